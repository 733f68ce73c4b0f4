/*
 * Extends UserBean with two search-result fields, read and written under the keys isattention and
 * isblack, and rebuilds itself from a Parcel through CREATOR.
 */
package com.pelbelia.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelbelia.common.bean.UserBean;

import com.alibaba.fastjson.annotation.JSONField;

public class SearchUserBean extends UserBean {
    private int attention;
    private String black;

    public SearchUserBean() {
    }

    @JSONField(name = "isattention")
    public int getAttention() {
        return attention;
    }

    @JSONField(name = "isattention")
    public void setAttention(int attention) {
        this.attention = attention;
    }

    @JSONField(name = "isblack")
    public String getBlack() {
        return black;
    }

    @JSONField(name = "isblack")
    public void setBlack(String black) {
        this.black = black;
    }

    /**
     * The parent constructor reads its own fields first, then attention is taken as the next int,
     * so whatever writes the parcel must put this int right after the parent's data.
     */
    public SearchUserBean(Parcel parcel) {
        super(parcel);
        attention = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(attention);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances; newArray only
     * allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<SearchUserBean> CREATOR = new Parcelable.Creator<SearchUserBean>() {
        @Override
        public SearchUserBean createFromParcel(Parcel parcel) {
            return new SearchUserBean(parcel);
        }

        @Override
        public SearchUserBean[] newArray(int size) {
            return new SearchUserBean[size];
        }
    };
}
