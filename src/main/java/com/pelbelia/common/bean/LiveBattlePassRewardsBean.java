/*
 * Holds battle pass data: rewards in a map keyed twice by Integer, the list of pass types, a
 * received flag and a level. Each LiveBattlePassReward records its own level and
 * liveBattlePassTypeId, and each BattlePassType has an id, so a reward can be related to its type
 * by comparing those two ids. No lookup or grouping logic lives in this file. The getters hand
 * back the stored collections, and callers do the navigation and null checks.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class LiveBattlePassRewardsBean extends BaseModel {

    /**
     * A map of maps of rewards. The setter stores the given map and the getter returns that same
     * map, so edits made by a caller are visible here too.
     */
    private Map<Integer, Map<Integer, LiveBattlePassReward>> live_battle_pass_rewards;
    /**
     * Pass types are kept in the order received. Nothing sorts them by their sort field.
     */
    private List<BattlePassType> live_battle_pass_type;
    /**
     * Both ints default to 0 until set. This class gives no meaning to specific values of
     * is_received.
     */
    private int is_received;
    private int level;

    public int getIs_received() {
        return is_received;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Returns the stored map or null. A lookup such as get(a).get(b) can hit null at the outer
     * map, at the inner map, or at the missing key.
     */
    public Map<Integer, Map<Integer, LiveBattlePassReward>> getLive_battle_pass_rewards() {
        return live_battle_pass_rewards;
    }

    /**
     * Returns the list itself, or null if it was never set.
     */
    public List<BattlePassType> getLive_battle_pass_type() {
        return live_battle_pass_type;
    }

    public void setIs_received(int is_received) {
        this.is_received = is_received;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLive_battle_pass_rewards(Map<Integer, Map<Integer, LiveBattlePassReward>> live_battle_pass_rewards) {
        this.live_battle_pass_rewards = live_battle_pass_rewards;
    }

    public void setLive_battle_pass_type(List<BattlePassType> live_battle_pass_type) {
        this.live_battle_pass_type = live_battle_pass_type;
    }

    /**
     * One pass type with a name, a diamond value, an id, a lock flag and a sort value. The
     * snake_case field names carry no SerializedName keys, unlike most fields of LiveBattlePassReward.
     */
    public static class BattlePassType extends BaseModel {
        private int diamond_value;
        private String battle_pass_name;
        private int id;
        /**
         * Both ints are stored as received; no ordering or locking logic in this file reads them.
         */
        private int lock;
        private int sort;

        public String getBattle_pass_name() {
            return battle_pass_name;
        }

        public int getDiamond_value() {
            return diamond_value;
        }

        public int getId() {
            return id;
        }

        public int getLock() {
            return lock;
        }

        public int getSort() {
            return sort;
        }

        public void setBattle_pass_name(String battle_pass_name) {
            this.battle_pass_name = battle_pass_name;
        }

        public void setDiamond_value(int diamond_value) {
            this.diamond_value = diamond_value;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLock(int lock) {
            this.lock = lock;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * One reward entry. Most fields map from snake_case SerializedName keys, while id, lock and
     * received have no key annotation. sendRewardNeedcoin and sendRewardRestrictTime are Strings,
     * so any numeric use of them needs parsing by the caller, which can throw on non-numeric text.
     */
    public static class LiveBattlePassReward extends BaseModel {
        private int id;
        @SerializedName("live_battle_pass_level")
        private int liveBattlePassLevel;
        /**
         * This type id matches BattlePassType.id, so it links the reward to its pass type.
         */
        @SerializedName("live_battle_pass_type_id")
        private int liveBattlePassTypeId;
        @SerializedName("reward_name")
        private String rewardName;
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("send_reward_type")
        private int sendRewardType;
        @SerializedName("send_gift_type")
        private int sendGiftType;
        @SerializedName("send_reward_needcoin")
        private String sendRewardNeedcoin;
        @SerializedName("send_reward_restrict_time")
        private String sendRewardRestrictTime;
        /**
         * These two ints default to 0 and have no SerializedName key; they are changed through setLock
         * and setReceived.
         */
        private int lock;
        private int received;

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getLiveBattlePassLevel() {
            return liveBattlePassLevel;
        }

        public int getLiveBattlePassTypeId() {
            return liveBattlePassTypeId;
        }

        public int getLock() {
            return lock;
        }

        public int getReceived() {
            return received;
        }

        public String getRewardName() {
            return rewardName;
        }

        public int getSendGiftType() {
            return sendGiftType;
        }

        public String getSendRewardNeedcoin() {
            return sendRewardNeedcoin;
        }

        public String getSendRewardRestrictTime() {
            return sendRewardRestrictTime;
        }

        public int getSendRewardType() {
            return sendRewardType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLiveBattlePassLevel(int liveBattlePassLevel) {
            this.liveBattlePassLevel = liveBattlePassLevel;
        }

        public void setLiveBattlePassTypeId(int liveBattlePassTypeId) {
            this.liveBattlePassTypeId = liveBattlePassTypeId;
        }

        public void setLock(int lock) {
            this.lock = lock;
        }

        public void setReceived(int received) {
            this.received = received;
        }

        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        public void setSendGiftType(int sendGiftType) {
            this.sendGiftType = sendGiftType;
        }

        public void setSendRewardNeedcoin(String sendRewardNeedcoin) {
            this.sendRewardNeedcoin = sendRewardNeedcoin;
        }

        public void setSendRewardRestrictTime(String sendRewardRestrictTime) {
            this.sendRewardRestrictTime = sendRewardRestrictTime;
        }

        public void setSendRewardType(int sendRewardType) {
            this.sendRewardType = sendRewardType;
        }

        /**
         * Prints all eleven fields, with the String ones in single quotes, so a null String prints
         * as 'null'.
         */
        @Override
        public String toString() {
            return "LiveBattlePassReward{" +
                    "id=" + id +
                    ", liveBattlePassLevel=" + liveBattlePassLevel +
                    ", liveBattlePassTypeId=" + liveBattlePassTypeId +
                    ", rewardName='" + rewardName + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", sendRewardType=" + sendRewardType +
                    ", sendGiftType=" + sendGiftType +
                    ", sendRewardNeedcoin='" + sendRewardNeedcoin + '\'' +
                    ", sendRewardRestrictTime='" + sendRewardRestrictTime + '\'' +
                    ", lock=" + lock +
                    ", received=" + received +
                    '}';
        }
    }
}
