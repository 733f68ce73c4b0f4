/*
 * Carries a user's message-notification settings as Gson reads them from JSON. There are four
 * switch values kept as raw strings, plus the list of followed anchors that those settings cover.
 * Callers read the switches through getters and compare the strings themselves, since nothing here
 * turns them into booleans.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MsgSwitchDetailModel extends BaseModel {
    /**
     * The four switch fields are package-private and start as null, so a key missing from the JSON
     * reads back as null.
     */
    @SerializedName("system_msg_switch")
    String system_msg_switch;

    @SerializedName("chat_msg_switch")
    String chat_msg_switch;

    @SerializedName("dynamic_msg_switch")
    String dynamic_msg_switch;

    @SerializedName("interaction_show_msg_switch")
    String interaction_show_msg_switch;

    /**
     * Starts as an empty list, so a response without "followList" still iterates safely.
     * setFollowList can replace it with null.
     */
    @SerializedName("followList")
    private List<MsgSwitchFollowlModel> followList = new ArrayList<>();

    public String getChat_msg_switch() {
        return chat_msg_switch;
    }

    public String getDynamic_msg_switch() {
        return dynamic_msg_switch;
    }

    /**
     * Returns the stored list itself, so changes made by a caller change this model.
     */
    public List<MsgSwitchFollowlModel> getFollowList() {
        return followList;
    }

    public String getInteraction_show_msg_switch() {
        return interaction_show_msg_switch;
    }

    public String getSystem_msg_switch() {
        return system_msg_switch;
    }

    public void setChat_msg_switch(String chat_msg_switch) {
        this.chat_msg_switch = chat_msg_switch;
    }

    public void setDynamic_msg_switch(String dynamic_msg_switch) {
        this.dynamic_msg_switch = dynamic_msg_switch;
    }

    public void setFollowList(List<MsgSwitchFollowlModel> followList) {
        this.followList = followList;
    }

    public void setInteraction_show_msg_switch(String interaction_show_msg_switch) {
        this.interaction_show_msg_switch = interaction_show_msg_switch;
    }

    public void setSystem_msg_switch(String system_msg_switch) {
        this.system_msg_switch = system_msg_switch;
    }
}
