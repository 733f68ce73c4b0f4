/*
 * Holds an hour rank entry: liveuid, a url, rank, starlight value and an isshow flag. The fields
 * have no access modifier, so code in this package may read them directly and bypass the
 * accessors.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

public class HourRank extends BaseModel {

    @SerializedName("liveuid")
    String liveuid;
    /**
     * The field is url, but its key is hourchart_h5_url.
     */
    @SerializedName("hourchart_h5_url")
    String url;
    @SerializedName("rank")
    long rank;
    @SerializedName("starlightVal")
    long starlightVal;
    @SerializedName("isshow")
    int isshow;

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public String getLiveuid() { return liveuid; }

    public void setLiveuid(String liveuid) { this.liveuid = liveuid; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public long getRank() { return rank; }

    public void setRank(long rank) { this.rank = rank; }

    public long getStarlightVal() { return starlightVal; }

    public void setStarlightVal(long starlightVal) { this.starlightVal = starlightVal; }


    /**
     * Strings are quoted and numbers printed bare, so a null url shows as url='null', e.g.
     * HourRank{liveuid='7', url='null', rank=2, starlightVal=150, isshow=1}.
     */
    @Override
    public String toString() {
        return "HourRank{" +
                "liveuid='" + liveuid + '\'' +
                ", url='" + url + '\'' +
                ", rank=" + rank +
                ", starlightVal=" + starlightVal +
                ", isshow=" + isshow +
                '}';
    }
}
