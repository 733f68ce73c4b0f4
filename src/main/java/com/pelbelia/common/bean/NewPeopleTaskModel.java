/*
 * Groups a new-user task response into four parts: the task, a gift, and two reward entries that
 * share the RewardAllModel type. Each part starts as an empty instance, so getters return an
 * object even when a key is absent. A setter, or an explicit JSON null, can still put null in its
 * place.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class NewPeopleTaskModel extends BaseModel {
	@SerializedName("task")
	private TaskModel task = new TaskModel();
	@SerializedName("gift")
	private GiftModel gift = new GiftModel();
	@SerializedName("reward_all")
	private RewardAllModel rewardAll = new RewardAllModel();
	/**
	 * Uses the same RewardAllModel type as rewardAll and is told apart only by its JSON key
	 * "reward_one".
	 */
	@SerializedName("reward_one")
	private RewardAllModel rewardOne = new RewardAllModel();

	public GiftModel getGift() {
		return gift;
	}

	public RewardAllModel getRewardAll() {
		return rewardAll;
	}

	public RewardAllModel getRewardOne() {
		return rewardOne;
	}

	public TaskModel getTask() {
		return task;
	}

	public NewPeopleTaskModel setGift(GiftModel gift) {
		this.gift = gift;
		return this;
	}

	public NewPeopleTaskModel setRewardAll(RewardAllModel rewardAll) {
		this.rewardAll = rewardAll;
		return this;
	}

	public NewPeopleTaskModel setRewardOne(RewardAllModel rewardOne) {
		this.rewardOne = rewardOne;
		return this;
	}

	public NewPeopleTaskModel setTask(TaskModel task) {
		this.task = task;
		return this;
	}
}
