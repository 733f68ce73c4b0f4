/*
 * Tracks users who have asked to go on mic as a list of UserBean, kept in memory and stored under
 * the TYPE_MIC_REQUEST key. get returns a shared instance built from the application context.
 * getMicUserList reloads from storage whenever the in-memory list is empty. The remove methods go
 * through it, drop entries with a matching id and store the result. upDataMicUser appends a new
 * entry built from a JSON message.
 */
package com.pelbelia.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.manager.base.BaseCacheManager;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：上麦存储的信息</p>
 */
public class MicUserManager extends BaseCacheManager {
    private static MicUserManager instance;
    private String key ="TYPE_MIC_REQUEST";
    public MicUserManager(Context ctx) {
        super(ctx);
    }
    public static MicUserManager get() {
        if(instance == null){
            instance = new MicUserManager(CommonAppContext.sInstance.getBaseContext());
        }
        return instance;
    }
    private List micUsers=new ArrayList<>();
    public List<UserBean> getMicUserList(){
        // An empty list counts as not loaded, so after removeAllMicUserList the next call reads
        // storage again.
        if(micUsers.size()<1){
            micUsers=getList(key,new com.google.gson.reflect.TypeToken<List<UserBean>>(){}.getType());
        }
        return micUsers;
    }
    public void removeAllMicUserList(){
        deleteByKey(key);
        micUsers.clear();
    }
    public void removeMiscUser(JSONObject info){
        micUsers=getMicUserList();
        if (micUsers==null){
            return;
        }
        for (int i=0;i<micUsers.size();i++){
            if (TextUtils.equals(((UserBean) micUsers.get(i)).getId(),info.getString("uid"))){
                    micUsers.remove(i);
            }
        }
        put(key,micUsers);
    }

    public void removeMiscUser(String id){
        micUsers=getMicUserList();
        if (micUsers==null){
            return;
        }
        for (int i=0;i<micUsers.size();i++){
            if (TextUtils.equals(((UserBean) micUsers.get(i)).getId(),id)){
                micUsers.remove(i);
            }
        }
        put(key,micUsers);
    }
    /**
     * The duplicate check runs on the list from getMicUserList, which reloads storage when empty. An
     * id that is already present leaves both the list and storage untouched.
     */
    public void upDataMicUser(JSONObject info){
        micUsers=getMicUserList();
        if (micUsers==null){
            micUsers=new ArrayList<>();
        }
        boolean isAndata=false;
        for (int i=0;i<micUsers.size();i++){
            if(TextUtils.equals(((UserBean) micUsers.get(i)).getId(),info.getString("uid"))){
                isAndata=true;
            }
        }
        if (!isAndata){
            UserBean.DressBean dressBean = null;
            UserBean bean=new UserBean();
            // No dress object is built when dress_avatar is empty, so setDress receives null.
            if (!TextUtils.isEmpty(info.getString("dress_avatar"))){
                dressBean=new UserBean.DressBean();
                dressBean.setAvatar_frame(info.getString("dress_avatar"));
            }
            bean.setAvatar(info.getString("avatar"));
            bean.setId(info.getString("uid"));
            bean.setUserNiceName(info.getString("uname"));
            bean.setDress(dressBean);
            bean.setSex(info.getIntValue("sex"));
            bean.setLevel(info.getIntValue("level"));
            // Entries made here are tagged 2, while MicedUserManager tags its entries 1.
            bean.setTypeMic(2);
            micUsers.add(bean);
            put(key,micUsers);
        }
    }

}
