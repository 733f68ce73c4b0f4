/*
 * Holds the city list as a lazily created singleton. getCityListFromAssets reads the city.json
 * asset on a new thread, parses it into CityBean objects, appends them to the shared list and
 * posts the callback through the Handler made in the constructor. The callback gets the shared
 * list on success and null on an IOException. An empty file gets no callback at all. getCityList
 * returns the same live list, so it stays empty until a load has finished.
 */
package com.pelbelia.common.utils;

import city.CityBean;

import android.os.Handler;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.interfaces.CommonCallback;

import com.alibaba.fastjson.JSON;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CityUtil {

    /**
     * Created only by getInstance; the constructor is private.
     */
    private static CityUtil instance;
    private ArrayList<CityBean> cities;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs it. So the first
     * getInstance call must come from a thread with a Looper, and callbacks run on that thread.
     */
    private Handler handler;

    private CityUtil() {
        cities = new ArrayList<>();
        handler = new Handler();
    }

    public static CityUtil getInstance() {
        if (instance == null) {
            // Checking null again inside the lock means that of two threads racing past the first
            // check, only the first to take the lock builds the instance.
            synchronized (CityUtil.class) {
                if (instance == null) {
                    instance = new CityUtil();
                }
            }
        }
        return instance;
    }

    public ArrayList<CityBean> getCityList() {
        return cities;
    }

    /**
     * Every call appends the parsed entries again. Two calls therefore leave each city in the list
     * twice.
     */
    public void getCityListFromAssets(final CommonCallback<ArrayList<CityBean>> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;
                try {
                    InputStream in = CommonAppContext.sInstance.getAssets().open("city.json");
                    reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so the lines are joined with nothing between
                    // them, which the JSON parse does not need.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    final String result = sb.toString();
                    // For an empty asset nothing is added and the callback is never called.
                    if (!TextUtils.isEmpty(result)) {
                        if (cities == null) {
                            cities = new ArrayList<>();
                        }
                        List<CityBean> list = JSON.parseArray(result, CityBean.class);
                        cities.addAll(list);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    // The callback receives the shared field itself, not a copy,
                                    // so later loads change what it holds.
                                    callback.callback(cities);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Read or open failures reach the caller as a null list, posted on the
                    // Handler's thread like the success case.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.callback(null);
                            }
                        }
                    });
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();


    }
}
