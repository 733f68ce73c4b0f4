/*
 * Holds one chat or notice message that Gson builds from JSON through objectFromData, with sender,
 * anchor, noble, task and star-progress values all kept as strings. Most setters return this so
 * calls can be chained. setAncherName, setCompetitionArea, setGiftName, setLiveUid, setStar and
 * setSystem_bubble return void and end a chain. getRoleType is the only member with logic: it
 * turns the noble id into a FullServiceNotificationView.RoleType, or null. Fields that start as ""
 * never read as null on an instance built with new; the rest start as null.
 */
package com.pelbelia.common.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.pelbelia.common.views.weight.FullServiceNotificationView;

public class MsgModel extends BaseModel {
	@SerializedName("_method_")
	private String method = "";
	@SerializedName("user_id")
	private String userId = "";
	/**
	 * Gson reads this from either "user_name" or "userName"; when writing JSON it always uses
	 * "user_name".
	 */
	@SerializedName(value = "user_name", alternate = "userName")
	private String userName = "";
	@SerializedName("noble_id")
	private String nobleId = "";
	@SerializedName("trumpet_msg")
	private String trumpetMsg = "";
	/**
	 * Separate from systemBubble below: this binds to the key "system_bubble" and starts as null,
	 * while systemBubble binds to "systemBubble" and starts as "".
	 */
	@SerializedName("system_bubble")
	private String system_bubble;
	/**
	 * Filled from "anchor_id" or "liveuid". The liveUid field further down binds to "liveUid", and
	 * because Gson matches keys case-sensitively the two never share a value.
	 */
	@SerializedName(value = "anchor_id", alternate = "liveuid")
	private String anchorId = "";
	@SerializedName("action")
	private String action = "";
	@SerializedName("activityUrl")
	private String activityUrl;
	@SerializedName("msgtype")
	private String msgtype = "";
	@SerializedName("recommendCardType")
	private String recommendCardType = "";
	@SerializedName("anchorName")
	private String anchorName = "";
	/**
	 * Bound to its own key "ancherName", so it is independent of anchorName above; a message may
	 * fill one, both or neither.
	 */
	@SerializedName("ancherName")
	private String ancherName;
    @SerializedName("currentAssistNum")
    private String currentAssistNum;
    @SerializedName("assistSrc")
    private String assistSrc;
    @SerializedName("currentStarVal")
    private String currentStarVal;
    @SerializedName("starSrc")
    private String starSrc;

    @SerializedName("star")
    private String star;
    @SerializedName("systemBubble")
    private String systemBubble = "";

    @SerializedName("taskName1")
    private String taskName1;
	@SerializedName("competitionArea")
	private String competitionArea;

	@SerializedName("taskName2")
	private String taskName2;

	@SerializedName("taskNum")
	private String taskNum;

	@SerializedName("targetAssistNum")
	private String targetAssistNum;

	@SerializedName("targetStarVal")
	private String targetStarVal;

	@SerializedName("liveUid")
	private String liveUid;
	@SerializedName("gift_name")
	private String giftName;

	/**
	 * Creates a new Gson for each call. A null or empty input makes fromJson return null rather
	 * than an object. Malformed JSON throws JsonSyntaxException, so callers must handle both
	 * outcomes.
	 */
	public static MsgModel objectFromData(String json) {
		return new Gson().fromJson(json, MsgModel.class);
	}

	public String getAction() {
		return action;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public String getAncherName() {
		return ancherName;
	}

	public String getAnchorId() {
		return anchorId;
	}

	public String getAnchorName() {
		return anchorName;
	}

    public String getAssistSrc() {
        return assistSrc;
    }

	public String getCompetitionArea() {
		return competitionArea;
	}

	public String getCurrentAssistNum() {
        return currentAssistNum;
    }

    public String getCurrentStarVal() {
        return currentStarVal;
    }

	public String getGiftName() {
		return giftName;
	}

	public String getLiveUid() {
		return liveUid;
	}

	public String getMethod() {
		return method;
	}

	public String getMsgtype() {
		return msgtype;
	}

	public String getNobleId() {
		return nobleId;
	}

    public String getRecommendCardType() {
        return recommendCardType;
    }

	/**
	 * Maps the noble id to a role badge type; a null result means no special role.
	 */
	public FullServiceNotificationView.RoleType getRoleType() {
		// Null and "" both return null here, before any comparison is made.
		if (TextUtils.isEmpty(nobleId)) {
			return null;
		}
		else {
			FullServiceNotificationView.RoleType roleType = null;
			// Only the exact strings "5", "6" and "7" match, giving KING, EMPEROR and
			// BETTER_EMPEROR. Any other value, e.g. "4" or " 5", leaves roleType null, and that
			// null is what gets returned.
			if (TextUtils.equals(nobleId, "5")) {
				roleType = FullServiceNotificationView.RoleType.KING;
			}
			else if (TextUtils.equals(nobleId, "6")) {
				roleType = FullServiceNotificationView.RoleType.EMPEROR;
			}
			else if (TextUtils.equals(nobleId, "7")) {
				roleType = FullServiceNotificationView.RoleType.BETTER_EMPEROR;
			}
			return roleType;
		}
	}

	public String getStar() {
		return star;
	}

	public String getStarSrc() {
		return starSrc;
	}

	public String getSystemBubble() {
        return systemBubble;
    }

	/**
	 * Reads the "system_bubble" field, not the "systemBubble" one returned by getSystemBubble.
	 */
	public String getSystem_bubble() {
		return system_bubble;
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

	public String getTrumpetMsg() {
		return trumpetMsg;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public MsgModel setAction(String action) {
		this.action = action;
		return this;
	}

	public MsgModel setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
		return this;
	}

	/**
	 * Returns void, unlike most setters here, so it cannot sit inside a chain.
	 */
	public void setAncherName(String ancherName) {
		this.ancherName = ancherName;
	}

	public MsgModel setAnchorId(String anchorId) {
		this.anchorId = anchorId;
		return this;
	}

	public MsgModel setAnchorName(String anchorName) {
		this.anchorName = anchorName;
		return this;
	}

    public MsgModel setAssistSrc(String assistSrc) {
        this.assistSrc = assistSrc;
        return this;
    }

	public void setCompetitionArea (String competitionArea) {
		this.competitionArea = competitionArea;
	}

	public MsgModel setCurrentAssistNum(String currentAssistNum) {
        this.currentAssistNum = currentAssistNum;
        return this;
    }

    public MsgModel setCurrentStarVal(String currentStarVal) {
        this.currentStarVal = currentStarVal;
        return this;
    }

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public void setLiveUid(String liveUid) {
		this.liveUid = liveUid;
	}

	public MsgModel setMethod(String method) {
		this.method = method;
		return this;
	}

	public MsgModel setMsgtype(String msgtype) {
		this.msgtype = msgtype;
		return this;
	}

	public MsgModel setNobleId(String nobleId) {
		this.nobleId = nobleId;
		return this;
	}

    public MsgModel setRecommendCardType(String recommendCardType) {
        this.recommendCardType = recommendCardType;
        return this;
    }

	public void setStar(String star) {
		this.star = star;
	}

	public MsgModel setStarSrc(String starSrc) {
        this.starSrc = starSrc;
        return this;
    }

	public MsgModel setSystemBubble(String systemBubble) {
        this.systemBubble = systemBubble;
        return this;
    }

	/**
	 * Writes only the "system_bubble" field; systemBubble is left unchanged.
	 */
	public void setSystem_bubble(String system_bubble) {
		this.system_bubble = system_bubble;
	}

	public MsgModel setTargetAssistNum(String targetAssistNum) {
        this.targetAssistNum = targetAssistNum;
        return this;
    }

	public MsgModel setTargetStarVal(String targetStarVal) {
        this.targetStarVal = targetStarVal;
        return this;
    }

	public MsgModel setTaskName1(String taskName1) {
        this.taskName1 = taskName1;
        return this;
    }

	public MsgModel setTaskName2(String taskName2) {
		this.taskName2 = taskName2;
		return this;
	}

	public MsgModel setTaskNum(String taskNum) {
		this.taskNum = taskNum;
		return this;
	}

	public MsgModel setTrumpetMsg(String trumpetMsg) {
		this.trumpetMsg = trumpetMsg;
		return this;
	}

	public MsgModel setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public MsgModel setUserName(String userName) {
		this.userName = userName;
		return this;
	}
}
