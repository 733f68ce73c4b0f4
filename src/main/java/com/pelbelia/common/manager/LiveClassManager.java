/*
 * Stores the live class list received as JSON and hands it back with one entry moved to the front,
 * chosen by the language that WordUtil.isNewZh reports. UpDataLiveClass parses and stores the
 * list. getLiveClass always reads the stored copy, not the liveClasses field.
 */
package com.pelbelia.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelbelia.common.bean.LiveClassBean;
import com.pelbelia.common.manager.base.BaseCacheManager;
import com.pelbelia.common.utils.WordUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveClassManager extends BaseCacheManager {
    private final String key="keyLiveClass";
    private List liveClasses;
    public LiveClassManager(Context context) {
        super(context);
        liveClasses =new ArrayList();
    }
    public void UpDataLiveClass(String levels){
        liveClasses = new Gson().fromJson(levels, new com.google.gson.reflect.TypeToken<List<LiveClassBean>>(){}.getType());
        put(key,liveClasses);
    }
    public List<LiveClassBean> getLiveClass(){
        List<LiveClassBean> list = new ArrayList();
        List<LiveClassBean> bean=getList(key, new com.google.gson.reflect.TypeToken<List<LiveClassBean>>(){}.getType());
        if (WordUtil.isNewZh()){
            // Matches are inserted at index 0 and the rest are appended, so [A, Hot, B] becomes
            // [Hot, A, B]; if several entries match, the last one seen ends up first.
            for (int i=0;i<bean.size();i++){
                if (TextUtils.equals(bean.get(i).getEnglish(),"Hot")||TextUtils.equals(bean.get(i).getEnglish(),"hot")||TextUtils.equals(bean.get(i).getEnglish(),"熱門")){
                    list.add(0,bean.get(i));
                }else {
                    list.add(bean.get(i));
                }
            }

        }else {
            // The same reordering, keyed on English, english or 英語 for the other languages.
            for (int i=0;i<bean.size();i++){
                if (TextUtils.equals(bean.get(i).getEnglish(),"English")||TextUtils.equals(bean.get(i).getEnglish(),"english")||TextUtils.equals(bean.get(i).getEnglish(),"英語")){
                    list.add(0,bean.get(i));
                }else {
                    list.add(bean.get(i));
                }
            }
        }
        return list;
    }
}
