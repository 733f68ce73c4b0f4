/*
 * Keeps a map of instructor remarks keyed by id, held in memory and mirrored as one JSON string
 * under the InstructorRemark key. getInstructorRemark loads the map lazily from that string and
 * falls back to an empty HashMap. add and remove edit the map and then rewrite the whole JSON.
 * getNetInstructorRemark replaces the map with the server copy through setInstructorRemark. The
 * map starts null, so getInstructorRemark, a fetch or setInstructorRemark must run before add or
 * remove.
 */
package com.pelbelia.common.manager;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.manager.base.BaseCacheManager;

import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>描述：助教备注管理</p>
 */
public class InstructorRemarkManager extends BaseCacheManager {
    private static  InstructorRemarkManager instance;
    private Context context;
    private  Map remarks;
    /**
     * Built on the thread that creates the singleton, so remarkTask runs on that thread's looper
     * and a looper must exist there.
     */
    private Handler handler = new Handler();
    private InstructorRemarkManager(Context ctx){
        super(ctx);
        context = ctx;
    }
    public static InstructorRemarkManager get(Context context){
        if(instance == null){
            instance = new InstructorRemarkManager(context);
        }
        return instance;
    }
    /**
     * Every change serializes the full map again; adding a second entry writes both pairs, not
     * just the new one.
     */
    public void addInstructorRemark(String id,String remark){
         remarks.put(id,remark);
         put("InstructorRemark",new Gson().toJson(remarks).toString());
    }
    public Map<String,String> getInstructorRemark(){
        if(remarks==null){
            remarks = JSON.parseObject(getString("InstructorRemark"), new TypeReference<Map<String, String>>() {});
        }
        if(remarks==null){
            remarks = new HashMap();
        }
        return remarks;
    }

    public void getNetInstructorRemark(){
        handler.post(remarkTask);
    }
    private Runnable remarkTask = new Runnable() {
        @Override
        public void run() {
            final IMLoginModel loginModel = IMLoginManager.get(context).getUserInfo();
            // Sends the logged-in user's id and token. Only a code of 0 with at least one info
            // item replaces the remarks; any other reply leaves memory and storage as they were.
            HttpClient.getInstance().get("User.getInstructorRemark", "getInstructorRemark")
                    .params("uid", loginModel.getId(), true)
                    .params("token", loginModel.getToken(), true)
                    .execute(new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code == 0 && info.length > 0) {
                                remarks = JSON.parseObject(info[0], new TypeReference<Map<String, String>>() {});
                                setInstructorRemark(info[0]);
                            }
                        }
                    });
        }
    };
    public void removeInstructorRemark(String hxid){
       remarks.remove(hxid);
       put("InstructorRemark",new Gson().toJson(remarks).toString());
    }
    public void setInstructorRemark(String sJson){
        remarks = JSON.parseObject(sJson,  new TypeReference<Map<String, String>>() {});;
        put("InstructorRemark",sJson);
    }
}
