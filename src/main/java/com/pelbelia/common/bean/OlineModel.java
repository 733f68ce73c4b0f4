/*
 * Summarises a room's online state: a count, a vote total and medal figures kept as strings, plus
 * the list of online users. The user list starts empty, so callers can iterate it even when
 * "userlist" is missing. Setters return this for chaining, and setUserlist may store null.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OlineModel extends BaseModel {
	/**
	 * Kept as text exactly as received; callers must parse it themselves if they need a number.
	 */
	@SerializedName("nums")
	private String nums;
	@SerializedName("votestotal")
	private String votestotal;
	@SerializedName("userlist")
	private List<OlineUserlistModel> userlist = new ArrayList<>();
	@SerializedName("medalRankNum")
	private String medalRankNum;
	@SerializedName("medal_num")
	private String medalNum;

	public String getMedalNum() {
		return medalNum;
	}

	public String getMedalRankNum() {
		return medalRankNum;
	}

	public String getNums() {
		return nums;
	}

	/**
	 * Returns the stored list itself, so any change a caller makes to it is seen by this model.
	 */
	public List<OlineUserlistModel> getUserlist() {
		return userlist;
	}

	public String getVotestotal() {
		return votestotal;
	}

	public OlineModel setMedalNum(String medalNum) {
		this.medalNum = medalNum;
		return this;
	}

	public OlineModel setMedalRankNum(String medalRankNum) {
		this.medalRankNum = medalRankNum;
		return this;
	}

	public OlineModel setNums(String nums) {
		this.nums = nums;
		return this;
	}

	public OlineModel setUserlist(List<OlineUserlistModel> userlist) {
		this.userlist = userlist;
		return this;
	}

	public OlineModel setVotestotal(String votestotal) {
		this.votestotal = votestotal;
		return this;
	}
}
