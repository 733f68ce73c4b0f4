/*
 * Stores a noble level id and a trumpet count as longs. Both read 0 when their keys are missing.
 * Chained setters return this.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class NobleTrumpetModel extends BaseModel {

	@SerializedName("noble_id")
	private long nobleId;
	@SerializedName("trumpet_num")
	private long trumpetNum;

	public long getNobleId() {
		return nobleId;
	}

	public long getTrumpetNum() {
		return trumpetNum;
	}

	public NobleTrumpetModel setNobleId(long nobleId) {
		this.nobleId = nobleId;
		return this;
	}

	public NobleTrumpetModel setTrumpetNum(long trumpetNum) {
		this.trumpetNum = trumpetNum;
		return this;
	}
}
