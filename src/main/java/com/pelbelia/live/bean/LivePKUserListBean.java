/*
 * Holds up to six participants, three on a red side and three on a blue side, each a
 * DataPkUserList with a uid, an image and a liveuid. The fields are public and also have
 * snake-case getters and setters, and both paths reach the same slot. Any slot stays null until it
 * is assigned.
 */
package com.pelbelia.live.bean;

public class LivePKUserListBean {

    /**
     * Slot order within a side is fixed by the field, so redOne and blueOne are read independently
     * of how many slots are filled.
     */
    public DataPkUserList redOne;
    public DataPkUserList redTwo;
    public DataPkUserList redThree;

    public DataPkUserList blueOne;
    public DataPkUserList blueTwo;
    public DataPkUserList blueThree;

    public DataPkUserList getBlue_one() {
        return blueOne;
    }

    public DataPkUserList getBlue_three() {
        return blueThree;
    }

    public DataPkUserList getBlue_two() {
        return blueTwo;
    }

    public DataPkUserList getRed_one() {
        return redOne;
    }

    public DataPkUserList getRed_three() {
        return redThree;
    }

    public DataPkUserList getRed_two() {
        return redTwo;
    }

    public void setBlue_one(DataPkUserList blueOne) {
        this.blueOne = blueOne;
    }

    public void setBlue_three(DataPkUserList blueThree) {
        this.blueThree = blueThree;
    }

    public void setBlue_two(DataPkUserList blueTwo) {
        this.blueTwo = blueTwo;
    }

    public void setRed_one(DataPkUserList redOne) {
        this.redOne = redOne;
    }

    public void setRed_three(DataPkUserList redThree) {
        this.redThree = redThree;
    }

    public void setRed_two(DataPkUserList redTwo) {
        this.redTwo = redTwo;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing LivePKUserListBean, and
     * `new` needs that outer instance.
     */
    public class DataPkUserList {
        /**
         * The fields are public, so the setters are optional, and a write by either route lands in
         * the same field.
         */
        public String uid;
        public String img;
        public String liveuid;

        public String getImg() {
            return img;
        }

        public String getLiveuid() {
            return liveuid;
        }

        public String getUid() {
            return uid;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLiveuid(String liveuid) {
            this.liveuid = liveuid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
