/*
 * Holds the two task lists of a battle pass, daily and season, each made of nested Task entries
 * that carry a Chinese and an English name and remark. Task chooses the language through
 * WordUtil.isNewZh: getNameText and getRemarkText return name and remark when it is true, and
 * nameEn and remarkEn otherwise. Both lists stay null until set, so callers must check them before
 * iterating.
 */
package com.pelbelia.common.bean;

import com.pelbelia.common.utils.WordUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BattlePassTask extends BaseModel {

    /**
     * Null until setDaily is called. The getter returns this same list reference, so changes made
     * through it show up here too.
     */
    private List<Task> daily;
    private List<Task> season;

    public List<Task> getDaily() {
        return daily;
    }

    public List<Task> getSeason() {
        return season;
    }

    public void setDaily(List<Task> daily) {
        this.daily = daily;
    }

    public void setSeason(List<Task> season) {
        this.season = season;
    }

    public static class Task {
        private int id;
        @SerializedName(value = "image_path")
        private String imagePath;
        private String name;
        @SerializedName(value = "name_en")
        private String nameEn;
        @SerializedName(value = "not_received_task")
        private int notReceivedTask;
        @SerializedName(value = "received_task")
        private int receivedTask;
        private String remark;
        @SerializedName(value = "remark_en")
        private String remarkEn;
        @SerializedName(value = "task_success")
        private int taskSuccess;
        private String type;
        @SerializedName(value = "user_task_success")
        private int userTaskSuccess;

        public Task() {
        }

        /**
         * Builds a Task holding only an id; every other int stays 0 and every String null, so
         * getNameText on such a task returns null.
         */
        public Task(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getName() {
            return name;
        }

        public String getNameEn() {
            return nameEn;
        }

        /**
         * For example, with isNewZh true and only name set, the Chinese name comes back; with
         * isNewZh false, the same task yields null because nameEn was never set.
         */
        public String getNameText() {
            return WordUtil.isNewZh() ? name : nameEn;
        }

        public int getNotReceivedTask() {
            return notReceivedTask;
        }

        public int getReceivedTask() {
            return receivedTask;
        }

        public String getRemark() {
            return remark;
        }

        public String getRemarkEn() {
            return remarkEn;
        }

        public String getRemarkText() {
            return WordUtil.isNewZh() ? remark : remarkEn;
        }

        public int getTaskSuccess() {
            return taskSuccess;
        }

        public String getType() {
            return type;
        }

        public int getUserTaskSuccess() {
            return userTaskSuccess;
        }

        /**
         * True only when taskSuccess is exactly 0; any other value, negative ones included, gives
         * false.
         */
        public boolean isBuy() {
            return taskSuccess == 0;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public void setNotReceivedTask(int notReceivedTask) {
            this.notReceivedTask = notReceivedTask;
        }

        public void setReceivedTask(int receivedTask) {
            this.receivedTask = receivedTask;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRemarkEn(String remarkEn) {
            this.remarkEn = remarkEn;
        }

        public void setTaskSuccess(int taskSuccess) {
            this.taskSuccess = taskSuccess;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserTaskSuccess(int userTaskSuccess) {
            this.userTaskSuccess = userTaskSuccess;
        }
    }
}
