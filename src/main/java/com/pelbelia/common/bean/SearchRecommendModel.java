/*
 * Pairs a map of history records with a list of recommended anchor items, both read from JSON
 * keys. Both start empty, so the getters return non-null collections until a setter replaces them.
 */
package com.pelbelia.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索推荐model
 */

public class SearchRecommendModel extends BaseModel {
    @SerializedName("historyRecordMap")
    private Map<String,String> historyRecordMap=new HashMap<>();
    @SerializedName("list")
    private List<AnchorRecommendItemModel> list=new ArrayList<>();

    /**
     * Returns the live map, not a copy, so a caller's changes alter this model directly; the same
     * holds for getList.
     */
    public Map<String, String> getHistoryRecordMap() {
        return historyRecordMap;
    }

    public List<AnchorRecommendItemModel> getList() {
        return list;
    }

    public SearchRecommendModel setHistoryRecordMap(Map<String, String> historyRecordMap) {
        this.historyRecordMap = historyRecordMap;
        return this;
    }

    public SearchRecommendModel setList(List<AnchorRecommendItemModel> list) {
        this.list = list;
        return this;
    }
}
