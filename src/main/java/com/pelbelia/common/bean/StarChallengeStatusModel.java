/*
 * Holds the state of a star challenge: a task count, current and target star values, current and
 * target assist counts, two source strings, two task names and an activity link, all kept as
 * strings. Only the link is set at construction; the rest stay null until their setters run, and
 * each setter returns this for chaining. A type string, "2" by default, travels with the data, and
 * toString lists every field for logging.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class StarChallengeStatusModel extends BaseModel{
    /**
     * Counts and values are strings, so a caller comparing them as numbers must parse them first
     * and handle null.
     */
    @SerializedName("taskNum")
    private String taskNum;
    @SerializedName("currentStarVal")
    private String currentStarVal;
    @SerializedName("targetStarVal")
    private String targetStarVal;
    @SerializedName("currentAssistNum")
    private String currentAssistNum;
    @SerializedName("targetAssistNum")
    private String targetAssistNum;
    @SerializedName("starSrc")
    private String starSrc;
    @SerializedName("assistSrc")
    private String assistSrc;
    @SerializedName("taskName1")
    private String taskName1;
    @SerializedName("taskName2")
    private String taskName2;
    @SerializedName("activityUrl")
    private String activityUrl;

    /**
     * Has no SerializedName key, unlike the fields above, and holds "2" until setType changes it.
     */
    private String type = "2";
    /**
     * The only constructor takes the link, so any code creating this type must supply one; passing
     * null leaves activityUrl null, as with the other fields.
     */
    public StarChallengeStatusModel(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getAssistSrc() {
        return assistSrc;
    }

    public String getCurrentAssistNum() {
        return currentAssistNum;
    }

    public String getCurrentStarVal() {
        return currentStarVal;
    }

    public String getStarSrc() {
        return starSrc;
    }

    public String getTargetAssistNum() {
        return targetAssistNum;
    }

    public String getTargetStarVal() {
        return targetStarVal;
    }

    public String getTaskName1() {
        return taskName1;
    }

    public String getTaskName2() {
        return taskName2;
    }

    public String getTaskNum() {
        return taskNum;
    }
    public String getType() {
        return type;
    }

    public StarChallengeStatusModel setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
        return this;
    }

    public StarChallengeStatusModel setAssistSrc(String assistSrc) {
        this.assistSrc = assistSrc;
        return this;
    }

    public StarChallengeStatusModel setCurrentAssistNum(String currentAssistNum) {
        this.currentAssistNum = currentAssistNum;
        return this;
    }

    public StarChallengeStatusModel setCurrentStarVal(String currentStarVal) {
        this.currentStarVal = currentStarVal;
        return this;
    }

    public StarChallengeStatusModel setStarSrc(String starSrc) {
        this.starSrc = starSrc;
        return this;
    }

    public StarChallengeStatusModel setTargetAssistNum(String targetAssistNum) {
        this.targetAssistNum = targetAssistNum;
        return this;
    }

    public StarChallengeStatusModel setTargetStarVal(String targetStarVal) {
        this.targetStarVal = targetStarVal;
        return this;
    }

    public StarChallengeStatusModel setTaskName1(String taskName1) {
        this.taskName1 = taskName1;
        return this;
    }

    public StarChallengeStatusModel setTaskName2(String taskName2) {
        this.taskName2 = taskName2;
        return this;
    }

    public StarChallengeStatusModel setTaskNum(String taskNum) {
        this.taskNum = taskNum;
        return this;
    }

    public StarChallengeStatusModel setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Prints each field in single quotes; a field never set appears as null inside its quotes,
     * which looks the same as the literal text null.
     */
    @Override
    public String toString() {
        return "StarChallengeStatusModel{" +
                "taskNum='" + taskNum + '\'' +
                ", currentStarVal='" + currentStarVal + '\'' +
                ", targetStarVal='" + targetStarVal + '\'' +
                ", currentAssistNum='" + currentAssistNum + '\'' +
                ", targetAssistNum='" + targetAssistNum + '\'' +
                ", starSrc='" + starSrc + '\'' +
                ", assistSrc='" + assistSrc + '\'' +
                ", taskName1='" + taskName1 + '\'' +
                ", taskName2='" + taskName2 + '\'' +
                ", activityUrl='" + activityUrl + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
