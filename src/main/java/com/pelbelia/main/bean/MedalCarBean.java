package com.pelbelia.main.bean;

/**
 * The reply of User.medalCarList: the user's medals and cars (its info holds medallist and
 * carlist).
 */
public class MedalCarBean {

    public static class DataBean {

        public static class InfoBean {

            /** A medal the user wears, until end_time. */
            public static class MedallistBean extends DressBean {
            }

            /** A car the user owns, until end_time. */
            public static class CarlistBean extends DressBean {
            }
        }
    }

    /** What medals and cars have in common: a name, a picture and an end time. */
    public static class DressBean {
        private String dress_name;
        private String display_src;
        private String end_time;

        public String getDress_name() {
            return dress_name;
        }

        public void setDress_name(String dress_name) {
            this.dress_name = dress_name;
        }

        public String getDisplay_src() {
            return display_src;
        }

        public void setDisplay_src(String display_src) {
            this.display_src = display_src;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
