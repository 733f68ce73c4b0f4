/*
 * Holds the gift quantity presets a user can pick from. UpGiftQuantity parses a JSON array into
 * GiftQuantityModel items and caches the list under the GiftQuantity key. getGiftQuantity reads
 * that list back and substitutes seven built-in presets when nothing usable is cached.
 */
package com.pelbelia.common.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelbelia.common.bean.GiftQuantityModel;
import com.pelbelia.common.manager.base.BaseCacheManager;

import java.util.ArrayList;
import java.util.List;

public class GiftQuantityManager extends BaseCacheManager {

    /**
     * List from the most recent parse, kept here only as the value handed to the cache.
     */
    private List giftQuantityList;

    public GiftQuantityManager(Context context) {
        super(context);
    }

    /**
     * Expects a JSON array of GiftQuantityModel objects and stores the parsed list as is, so a
     * null or empty result makes getGiftQuantity fall back to the defaults.
     */
    public void UpGiftQuantity(String GiftQuantityBean) {
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<GiftQuantityModel>>() {
        }.getType();
        giftQuantityList = gson.fromJson(GiftQuantityBean, type);
        put("GiftQuantity", giftQuantityList);
    }

    public List<GiftQuantityModel> getGiftQuantity() {
        List list = getList("GiftQuantity", new TypeToken<List<GiftQuantityModel>>() {
        }.getType());
        if (list == null || list.size() == 0) {
            // nothing cached yet: fall back to the default quantities
            if (list == null) {
                list = new ArrayList<>();
            }
            // Defaults are appended in descending order, 1314 down to 1, each with its own font
            // colour. They are never written back to the cache, so every call on an empty cache
            // builds a new default list.
            list.add(new GiftQuantityModel().setGiftQuantity("1314").setFontColour("#05F3EC"));
            list.add(new GiftQuantityModel().setGiftQuantity("520").setFontColour("#65BFFB"));
            list.add(new GiftQuantityModel().setGiftQuantity("100").setFontColour("#9B62FF"));
            list.add(new GiftQuantityModel().setGiftQuantity("88").setFontColour("#FA62A1"));
            list.add(new GiftQuantityModel().setGiftQuantity("66").setFontColour("#ffffff"));
            list.add(new GiftQuantityModel().setGiftQuantity("10").setFontColour("#ffffff"));
            list.add(new GiftQuantityModel().setGiftQuantity("1").setFontColour("#ffffff"));
        }
        return list;
    }
}
