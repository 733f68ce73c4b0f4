/*
 * Holds the guest list as UserBean entries, kept in memory and under the TYPE_MIC_LIST key, and
 * returned through a shared instance built from the application context. upDataMicUserList
 * rebuilds the whole list from LinkMicUserBean items, copying avatar, id, name, sex, level and
 * dress frame, and then stores it. getMicUserList reloads from storage when the in-memory list is
 * empty. removeMiscUser drops an id and stores the rest.
 */
package com.pelbelia.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.LinkMicUserBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.manager.base.BaseCacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：嘉賓列表</p>
 */
public class MicedUserManager extends BaseCacheManager {
    private static MicedUserManager instance;
    private String key ="TYPE_MIC_LIST";
    public MicedUserManager(Context ctx) {
        super(ctx);
    }
    public static MicedUserManager get() {
        if(instance == null){
            instance = new MicedUserManager(CommonAppContext.sInstance.getBaseContext());
        }
        return instance;
    }
    private List micUsers=new ArrayList<>();
    public List<UserBean> getMicUserList(){
        if(micUsers.size()<1){
            micUsers=getList(key,new com.google.gson.reflect.TypeToken<List<UserBean>>(){}.getType());
        }
        return micUsers;
    }
    public void removeAllMicUserList(){
        deleteByKey(key);
        micUsers.clear();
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

    public void upDataMicUserList(List<LinkMicUserBean>userBeans){
        // The in-memory list is cleared first. On null or empty input the empty list is stored
        // before returning, so the stored entry matches memory.
        micUsers.clear();
        if (userBeans==null||userBeans.size()<1){
            put(key,micUsers);
            return;
        }
        for (LinkMicUserBean bean:userBeans){
            // skip the logged-in user
            if (TextUtils.equals(bean.getId(), String.valueOf(IMLoginManager.get(CommonAppContext.sInstance.getBaseContext()).getUserInfo().getId()))){
                continue;
            }
            UserBean.DressBean dressBean = null;
                UserBean micUser=new UserBean();
                if (!TextUtils.isEmpty(bean.getDressAvatar())){
                    dressBean=new UserBean.DressBean();
                    dressBean.setAvatar_frame(bean.getDressAvatar());
                }
                micUser.setAvatar(bean.getAvatar());
                micUser.setId(bean.getId());
                micUser.setUserNiceName(bean.getUserNicename());
                micUser.setSex(bean.getSex());
                micUser.setDress(dressBean);
                micUser.setLevel(bean.getLevel());
                // Guests built here are tagged 1, unlike the 2 used by MicUserManager.
                micUser.setTypeMic(1);
                micUsers.add(micUser);
        }
        put(key,micUsers);
    }
}
