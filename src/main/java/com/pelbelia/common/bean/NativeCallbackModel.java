/*
 * Wraps a single uid string, which a setter that returns this can fill in one chained call.
 */
package com.pelbelia.common.bean;

public class NativeCallbackModel extends BaseModel {
	private String uid;

	public String getUid() {
		return uid;
	}

	public NativeCallbackModel setUid(String uid) {
		this.uid = uid;
		return this;
	}
}
