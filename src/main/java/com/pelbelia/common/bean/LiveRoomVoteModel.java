/*
 * Holds one live-room vote as it arrives from the server: the question, two answer labels with
 * their vote counts, the end time, the voter ids and the result text in two languages. Two reads
 * are derived from these fields. getResult picks between resultZh and resultEn on every call.
 * isVote and isVoteLeft both read the vote field, which holds the key of the option the current
 * user chose.
 */
package com.pelbelia.common.bean;

import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.WordUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * liveUid is the only field here without a SerializedName key.
 */
public class LiveRoomVoteModel extends BaseModel {
    /**
     * 投票状态
     */
    @SerializedName(value = "vote_status")
    private int status;
    /**
     * 投票id
     */
    @SerializedName(value = "live_vote_id")
    private String voteId;
    /**
     * 投票问题内容
     */
    @SerializedName(value = "question_content")
    private String content;
    /**
     * 投票结束时间
     */
    @SerializedName(value = "vote_end_time")
    private int time;
    /**
     * 投给左
     */
    @SerializedName(value = "option_content_first_num")
    private int answer1Num;
    /**
     * 投给右
     */
    @SerializedName(value = "option_content_second_num")
    private int answer2Num;
    /**
     * 投票用户
     */
    @SerializedName(value = "users_id")
    private List<String> userIds;
    /**
     * 答案1名称
     */
    @SerializedName(value = "option_content_first")
    private String answer1;
    /**
     * 答案2名称
     */
    @SerializedName(value = "option_content_second")
    private String answer2;
    /**
     * 结果-简体
     */
    @SerializedName(value = "result_zh")
    private String resultZh;
    /**
     * 结果-英语
     */
    @SerializedName(value = "result_en")
    private String resultEn;
    /**
     * 左右
     */
    @SerializedName(value = "option_text")
    private String optionText;

    /**
     * 是否参与投票
     */
    @SerializedName(value = "option_content_key")
    private String vote;
    /**
     * 主播id
     */
    private String liveUid;

    public String getAnswer1() {
        return answer1;
    }

    public int getAnswer1Num() {
        return answer1Num;
    }

    public String getAnswer2() {
        return answer2;
    }

    public int getAnswer2Num() {
        return answer2Num;
    }

    public String getContent() {
        return content;
    }

    public String getLiveUid() {
        return liveUid;
    }

    public String getOptionText() {
        return optionText;
    }

    /**
     * The language is chosen on each call rather than cached, so a language switch shows at once:
     * when WordUtil.isNewZh() is true you get resultZh, otherwise resultEn.
     */
    public String getResult() {
        return WordUtil.isNewZh() ? resultZh : resultEn;
    }

    public String getResultEn() {
        return resultEn;
    }

    public String getResultZh() {
        return resultZh;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this model.
     */
    public List<String> getUserIds() {
        return userIds;
    }

    /**
     * Returns the raw option key; isVote and isVoteLeft give boolean answers based on it.
     */
    public String getVote() {
        return vote;
    }

    public String getVoteId() {
        return voteId;
    }

    /**
     * 是否已参与投票
     */
    public boolean isVote() {
        // Null or empty vote means the user has not voted; any non-empty text, whichever option it
        // names, counts as a vote.
        return !StringUtil.isEmpty(vote);
    }

    /**
     * 是否投“左”
     */
    public boolean isVoteLeft() {
        // Compares against the literal option_content_first_num, which is the same name as the key
        // behind answer1Num, so a vote for the first option reads as left. Any other non-null
        // value reads as right. vote must be non-null here, so call this only after isVote()
        // returns true.
        return vote.equals("option_content_first_num");
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public void setAnswer1Num(int answer1Num) {
        this.answer1Num = answer1Num;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public void setAnswer2Num(int answer2Num) {
        this.answer2Num = answer2Num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public void setResultEn(String resultEn) {
        this.resultEn = resultEn;
    }

    public void setResultZh(String resultZh) {
        this.resultZh = resultZh;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Stores the given list by reference; later changes to it show through getUserIds.
     */
    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    @Override
    public String toString() {
        return "LiveRoomVoteModel{" +
                "status=" + status +
                ", voteId='" + voteId + '\'' +
                ", content='" + content + '\'' +
                ", time=" + time +
                ", answer1Num=" + answer1Num +
                ", answer2Num=" + answer2Num +
                ", userIds=" + userIds +
                ", answer1='" + answer1 + '\'' +
                ", answer2='" + answer2 + '\'' +
                ", resultZh='" + resultZh + '\'' +
                ", resultEn='" + resultEn + '\'' +
                ", optionText='" + optionText + '\'' +
                ", vote='" + vote + '\'' +
                ", liveUid='" + liveUid + '\'' +
                '}';
    }
}
