/*
 * Holds two string values read from "msg_zdy_send_text" and "msg_zdy_send". Both start as null and
 * have chained setters that return this.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class NoviceInstructorModel extends BaseModel {

	@SerializedName("msg_zdy_send_text")
	private String msgZdySendText;
	@SerializedName("msg_zdy_send")
	private String msgZdySend;

	public String getMsgZdySend() {
		return msgZdySend;
	}

	public String getMsgZdySendText() {
		return msgZdySendText;
	}

	public NoviceInstructorModel setMsgZdySend(String msgZdySend) {
		this.msgZdySend = msgZdySend;
		return this;
	}

	public NoviceInstructorModel setMsgZdySendText(String msgZdySendText) {
		this.msgZdySendText = msgZdySendText;
		return this;
	}
}
