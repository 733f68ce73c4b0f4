/*
 * Describes one entry of a red packet list: amounts, creation time, the host's name and uid, and
 * two status codes. The constants give the values 1 and 2 that the two status fields hold. The
 * fields have plain void setters with no chaining, and toString prints every field.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 红包列表实体
 */

public class RedPacketListBean extends BaseModel {

    /**
     * 当前状态-成功
     */
    public static final int RED_PACKET_CURRENT_STATUS_SUCCESS = 1;
    /**
     * 当前状态-退回
     */
    public static final int RED_PACKET_CURRENT_STATUS_TIMEOUT = 2;

    // 红包状态
    /**
     * 抢购成功
     */
    public static final int RED_PACKET_STATUS_SUCCESS = 1;
    /**
     * 抢购失败
     */
    public static final int RED_PACKET_STATUS_BACK = 2;

    /**
     * Amounts here are held as long, not as strings as in RedPacketInfoModel.
     */
    @SerializedName("amount_diamond")
    private long amountDiamond;//使用金币
    @SerializedName("amount_refund")
    private long amountRefund;//退回金币
    @SerializedName("create_time")
    private String createTime;//发放时间
    /**
     * Takes the values RED_PACKET_CURRENT_STATUS_SUCCESS (1) and RED_PACKET_CURRENT_STATUS_TIMEOUT
     * (2); the default zero matches neither.
     */
    @SerializedName("current_status")
    private int currentStatus;//1成功，2退回
    @SerializedName("id")
    private int id;//红包id

    @SerializedName("live_nicename")
    private String liveNicename;//主播昵称
    @SerializedName("red_packet_money")
    private long redPacketMoney;//红包总数
    /**
     * Matches RED_PACKET_STATUS_SUCCESS (1) and RED_PACKET_STATUS_BACK (2). These share their
     * numbers with the current-status constants, so a value alone does not tell which field it
     * came from.
     */
    @SerializedName("red_packet_status")
    private int redPacketStatus;//1抢购完成，2抢购失败
    @SerializedName("uid")
    private long uid;//主播uid

    public long getAmountDiamond() {
        return amountDiamond;
    }

    public long getAmountRefund() {
        return amountRefund;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public int getId() {
        return id;
    }

    public String getLiveNicename() {
        return liveNicename;
    }

    public long getRedPacketMoney() {
        return redPacketMoney;
    }

    public int getRedPacketStatus() {
        return redPacketStatus;
    }

    public long getUid() {
        return uid;
    }

    public void setAmountDiamond(long amountDiamond) {
        this.amountDiamond = amountDiamond;
    }

    public void setAmountRefund(long amountRefund) {
        this.amountRefund = amountRefund;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLiveNicename(String liveNicename) {
        this.liveNicename = liveNicename;
    }

    public void setRedPacketMoney(long redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }

    public void setRedPacketStatus(int redPacketStatus) {
        this.redPacketStatus = redPacketStatus;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Lists every field, in a different order from their declaration, with the two string fields
     * in single quotes; a null name or time prints as null.
     */
    @Override
    public String toString() {
        return "RedPacketListBean{" +
                "id=" + id +
                ", liveNicename='" + liveNicename + '\'' +
                ", createTime='" + createTime + '\'' +
                ", redPacketMoney=" + redPacketMoney +
                ", redPacketStatus=" + redPacketStatus +
                ", currentStatus=" + currentStatus +
                ", uid=" + uid +
                ", amountDiamond=" + amountDiamond +
                ", amountRefund=" + amountRefund +
                '}';
    }
}
