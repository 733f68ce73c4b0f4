/*
 * Keeps up to ten search words, each a simplified form with its traditional form, in an in-memory
 * list that is saved as JSON under the key "HistoryRecord". getHistoryRecord loads the list
 * lazily. Call it before the other methods: addHistoryRecord does nothing until the list is
 * loaded, and both remove methods use the list directly.
 */
package com.pelbelia.common.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelbelia.common.bean.SearchHistoryModel;
import com.pelbelia.common.manager.base.BaseCacheManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHistoryRecordManager extends BaseCacheManager {

    /**
     * The single shared instance is built from the first context passed to get; later contexts are
     * ignored.
     */
    private static SearchHistoryRecordManager instance;
    private List<SearchHistoryModel> historyRecords;

    public SearchHistoryRecordManager(Context context) {
        super(context);
    }

    public static SearchHistoryRecordManager get(Context context) {
        if (instance == null) {
            instance = new SearchHistoryRecordManager(context);
        }

        return instance;
    }

    /**
     * 添加一条记录
     */

    public void addHistoryRecord(String word, String translateWord) {
        if (historyRecords == null) {
            return;
        }

        //检查该项是否已经存在
        for (SearchHistoryModel roomInfoClones : historyRecords) {
            // Duplicates are matched on the simplified word only, and the method returns without
            // saving.
            if (roomInfoClones.getSimplified().equals(word)) {
                return;
            }
        }

        // With ten entries, the oldest one (index 0) is dropped to make room, only once the word
        // is known to be new.
        if (historyRecords.size() == 10) {
            historyRecords.remove(0);
        }
        historyRecords.add(new SearchHistoryModel(word, translateWord));
        //保存到本地
        put("HistoryRecord", new Gson().toJson(historyRecords));

    }

    public List<SearchHistoryModel> getHistoryRecord() {

        if (historyRecords == null) {
            Type type = new TypeToken<List<SearchHistoryModel>>() {
            }.getType();

            // If nothing usable is stored, fromJson can give null, which the next check turns into
            // an empty list.
            historyRecords = (List) new Gson().fromJson(getString("HistoryRecord"), type);
        }

        if (historyRecords == null) {
            historyRecords = new ArrayList<>();
        }

        return historyRecords;
    }

    public Map<String, String> getHistoryRecordMap() {
        Map<String, String> map = new HashMap<>();
        // Loads the list first, so the loop never reads a null field.
        getHistoryRecord();
        for (SearchHistoryModel roomInfoClones : historyRecords) {
            map.put(roomInfoClones.getSimplified(), roomInfoClones.getTraditionalChinese());
        }
        return map;
    }


    public void removeAllHistoryRecord() {
        deleteByKey("HistoryRecord");
        historyRecords.clear();
    }

    //根据简体字去删除
    public void removeHistoryRecord(String word) {
        for (SearchHistoryModel roomInfoClones : historyRecords) {
            if (roomInfoClones.getSimplified().equals(word)) {
                // The break ends the loop straight after the removal, so the for-each never moves
                // on to a modified list.
                historyRecords.remove(roomInfoClones);
                break;
            }
        }
        // The list is saved even when no entry matched.
        put("HistoryRecord", new Gson().toJson(historyRecords));
    }
}
