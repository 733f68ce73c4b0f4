/*
 * Models a task list response: Task items grouped into inner lists, plus a NewUser block that says
 * whether the user gets new-user rewards and until when. getList connects the two. When the user
 * is new it flags every Task, and from then on each Task's getHot and getExp return the new-user
 * rewards instead of the normal ones. Reward reads therefore switch to new-user values only after
 * getList has run. NewUser.getEndTime turns a seconds timestamp into a localized label.
 */
package com.pelbelia.common.bean;

import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.WordUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveTaskModel extends BaseModel {

    public static final int TASK_TYPE_TIP = 0;
    public static final int TASK_TYPE_ITEM = 1;
    /**
     * type is the only field here without a SerializedName key; TASK_TYPE_TIP and TASK_TYPE_ITEM name the two
     * values declared for it.
     */
    int type;
    @SerializedName(value = "new")
    NewUser user;
    @SerializedName(value = "list")
    List<List<Task>> list;

    /**
     * Marks the tasks on every call, not just once, and only ever sets the flag to true. When user
     * is null or not new, each task keeps whatever flag it already had. The Task objects are
     * changed in place, so any earlier reference to the same list sees the change too.
     */
    public List<List<Task>> getList() {
        if (null != user && user.isNew()){
            for (List<Task> items: list){
                for (Task task: items) Task.markNewUser(task,true);
            }
        }
        return list;
    }

    public int getType() {
        return type;
    }

    public NewUser getUser() {
        return user;
    }

    public void setList(List<List<Task>> list) {
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(NewUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "LiveTaskModel{" +
                "type=" + type +
                ", user=" + user +
                ", list=" + list +
                '}';
    }

    /**
     * isNew is an int flag, and endTime holds a seconds-since-epoch timestamp as text.
     */
    public static class NewUser implements Serializable {
        @SerializedName(value = "isNew")
        private int isNew;
        @SerializedName(value = "endTime")
        private String endTime;

        /**
         * Builds the label by multiplying the stored seconds by 1000 to get milliseconds for Date;
         * for example, 90 becomes 90000. The date is formatted as year/month/day hour:minute in
         * the device locale and prefixed with the live_task_new_user_timer string. endTime keeps
         * the timestamp. A null or empty endTime is returned unchanged.
         */
        public String getEndTime() {
            if (!StringUtil.isEmpty(endTime)){
                return WordUtil.getString(com.pelbelia.common.R.string.live_task_new_user_timer) +
                        new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).
                                format(new Date(Long.parseLong(endTime)*1000));
            }
            return endTime;
        }

        /**
         * Only the exact value 1 counts as new; 0 or any other number does not.
         */
        public boolean isNew() {
            return isNew == 1;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setNew(int aNew) {
            isNew = aNew;
        }

        @Override
        public String toString() {
            return "NewUser{" +
                    "isNew=" + isNew +
                    ", endTime='" + endTime + '\'' +
                    '}';
        }
    }

    /**
     * One task with its goal and two reward pairs: hot and exp for normal users, newUserHot and
     * newUserExp for new users. isNewUser has no SerializedName key, so it starts false and is changed only
     * by markNewUser.
     */
    public static class Task implements Serializable{
        @SerializedName(value = "id")
        private int id;
        @SerializedName(value = "type")
        private int type;
        @SerializedName(value = "task_type")
        private int taskType;
        @SerializedName(value = "task_name")
        private String taskName;
        @SerializedName(value = "task_num")
        private int taskNum;
        @SerializedName(value = "hot")
        private long hot;
        @SerializedName(value = "exp")
        private long exp;
        @SerializedName(value = "new_hot")
        private long newUserHot;
        @SerializedName(value = "new_exp")
        private long newUserExp;
        @SerializedName(value = "sort")
        private int sort;
        @SerializedName(value = "status")
        private int status;
        @SerializedName(value = "now_num")
        private int nowValue;
        private boolean isNewUser = false;

        /**
         * When the task is flagged for a new user, copies newUserExp into exp before returning it.
         * From then on exp, and toString, show the new-user value even if the flag is cleared
         * later.
         */
        public long getExp() {
            if (isNewUser){
                exp = newUserExp;
            }
            return exp;
        }

        /**
         * Works like getExp: when flagged, newUserHot overwrites hot before it is returned.
         */
        public long getHot() {
            if (isNewUser){
                hot = newUserHot;
            }
            return hot;
        }

        public int getId() {
            return id;
        }

        public long getNewUserExp() {
            return newUserExp;
        }

        public long getNewUserHot() {
            return newUserHot;
        }

        public int getNowValue() {
            return nowValue;
        }

        public int getSort() {
            return sort;
        }

        /**
         * Turns the int status into a boolean; only 1 is true.
         */
        public boolean getStatus() {
            return status == 1;
        }

        public String getTaskName() {
            return taskName;
        }

        public int getTaskNum() {
            return taskNum;
        }

        public int getTaskType() {
            return taskType;
        }

        public int getType() {
            return type;
        }

        public void setExp(long exp) {
            this.exp = exp;
        }

        public void setHot(long hot) {
            this.hot = hot;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNewUserExp(long newUserExp) {
            this.newUserExp = newUserExp;
        }

        public void setNewUserHot(long newUserHot) {
            this.newUserHot = newUserHot;
        }

        public void setNowValue(int nowValue) {
            this.nowValue = nowValue;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public void setTaskNum(int taskNum) {
            this.taskNum = taskNum;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "Task{" +
                    "id=" + id +
                    ", type=" + type +
                    ", taskType=" + taskType +
                    ", taskName='" + taskName + '\'' +
                    ", taskNum=" + taskNum +
                    ", hot=" + hot +
                    ", exp=" + exp +
                    ", newUserHot=" + newUserHot +
                    ", newUserExp=" + newUserExp +
                    ", sort=" + sort +
                    ", status=" + status +
                    '}';
        }

        /**
         * Package-private, so classes in this package, such as LiveTaskModel.getList, set the
         * flag. The flag decides which reward fields getHot and getExp return.
         */
        static void markNewUser(Task task, boolean newUser){
            task.isNewUser = newUser;
        }
    }
}
