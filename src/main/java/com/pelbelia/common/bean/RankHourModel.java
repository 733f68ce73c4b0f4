/*
 * Holds one hourly ranking entry: starlight value, rank, liveuid, a show flag and an H5 page
 * address, all kept as strings. Each setter returns this, so several can be chained in one
 * expression.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 小时榜,数据结构
 */
public class RankHourModel extends BaseModel {

    /**
     * rank and starlightVal are strings, so comparing or sorting them numerically means parsing
     * them first.
     */
    @SerializedName("starlightVal")
    private String starlightVal;
    @SerializedName("rank")
    private String rank;
    @SerializedName("liveuid")
    private String liveuid;
    @SerializedName("isshow")
    private String isshow;
    @SerializedName("hourchart_h5_url")
    private String hourchartH5Url;

    public String getHourchartH5Url() {
        return hourchartH5Url;
    }

    public String getIsshow() {
        return isshow;
    }

    public String getLiveuid() {
        return liveuid;
    }

    public String getRank() {
        return rank;
    }

    public String getStarlightVal() {
        return starlightVal;
    }

    public RankHourModel setHourchartH5Url(String hourchartH5Url) {
        this.hourchartH5Url = hourchartH5Url;
        return this;
    }

    public RankHourModel setIsshow(String isshow) {
        this.isshow = isshow;
        return this;
    }

    public RankHourModel setLiveuid(String liveuid) {
        this.liveuid = liveuid;
        return this;
    }

    public RankHourModel setRank(String rank) {
        this.rank = rank;
        return this;
    }

    public RankHourModel setStarlightVal(String starlightVal) {
        this.starlightVal = starlightVal;
        return this;
    }
}
