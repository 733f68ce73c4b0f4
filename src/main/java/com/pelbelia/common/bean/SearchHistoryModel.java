/*
 * Keeps one search history entry in two forms, simplified and traditional Chinese, both set at
 * construction and mapped to JSON keys. The setters return this so either form can be replaced in
 * a chain.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 搜索历史记录model
 */

public class SearchHistoryModel extends BaseModel {
    @SerializedName("simplified")
    private String simplified;
    @SerializedName("traditionalChinese")
    private String traditionalChinese;

    /**
     * The only constructor, so Java supplies no no-argument one; both values may be passed as
     * null.
     */
    public SearchHistoryModel(String simplified, String traditionalChinese) {
        this.simplified = simplified;
        this.traditionalChinese = traditionalChinese;
    }

    public String getSimplified() {
        return simplified;
    }

    public String getTraditionalChinese() {
        return traditionalChinese;
    }

    public SearchHistoryModel setSimplified(String simplified) {
        this.simplified = simplified;
        return this;
    }

    public SearchHistoryModel setTraditionalChinese(String traditionalChinese) {
        this.traditionalChinese = traditionalChinese;
        return this;
    }
}
