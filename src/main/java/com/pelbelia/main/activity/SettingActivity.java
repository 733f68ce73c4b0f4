/*
 * Builds a fixed list of seven setting rows and passes it to SettingAdapter together with the
 * stored user's phone and the cache size. Row clicks are routed by bean id. Bus events rebuild the
 * adapter from the stored IM user, and logout clears local login data, signs out of IM and
 * restarts at the entry screen. Bus registration spans main() to onDestroy.
 */
package com.pelbelia.main.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.lxj.xpopup.XPopup;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.event.DataUserInfoEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.APKManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.APKUpdateCustomPopup;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.SettingAdapter;
import com.pelbelia.main.bean.SettingBean;
import com.pelbelia.main.event.EditProfileEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Settings: password, bound phone, message switches, language, cache, version, and logging out.
 * The row ids 16, 18, 19 and 25 are the ones SettingAdapter shows a value for (phone, cache size,
 * version, update). A phone bound from here (EditProfileEvent) reloads the stored user.
 */
@Route(path = "/main/SettingActivity")
public class SettingActivity extends AbsActivity implements OnItemClickListener<SettingBean> {

    /**
     * Row ids are matched in onItemClick; a value shared by two constants would send both rows to
     * the first matching case.
     */
    private static final int ID_MODIFY_PWD = 1;
    private static final int ID_MSG = 2;
    private static final int ID_LANGUAGE = 3;
    private static final int ID_BIND_PHONE = 16;
    private static final int ID_CACHE = 18;
    private static final int ID_VERSION = 19;
    private static final int ID_UPDATE = 25;

    private SettingAdapter adapter;
    private List<SettingBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void main() {
        setTitle(getString(R.string.settings_ser));
        IMLoginModel user = IMLoginManager.get(mContext).getUserInfo();
        list = new ArrayList<>();
        list.add(item(ID_MODIFY_PWD, R.string.change_the_password, false));
        list.add(item(ID_BIND_PHONE, R.string.bind_phone, false));
        list.add(item(ID_MSG, R.string.setting_msg, false));
        // The third argument sets the bean's last flag; here only the language and version rows
        // pass true.
        list.add(item(ID_LANGUAGE, R.string.setting_language, true));
        list.add(item(ID_CACHE, R.string.setting_clear_cache, false));
        list.add(item(ID_UPDATE, R.string.setting_update, false));
        list.add(item(ID_VERSION, R.string.setting_version, true));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The adapter is attached only here and in showList, so the layout manager must be set
        // before this call.
        showList(user);
        Bus.getOn(this);
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    private void showList(IMLoginModel user) {
        // A new adapter is built on every call, so the phone and cache size are read again; a null
        // user shows an empty phone.
        adapter = new SettingAdapter(mContext, list, user != null ? user.getMobile() : "", cacheSize());
        adapter.setOnItemClickListener(this);
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
    }

    /**
     * A phone was bound or changed: the stored user is read again from the server, under this
     * screen's own tag (the bind screen cancels "getBaseInfo" as it closes).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditProfileEvent(EditProfileEvent e) {
        HttpClient.getInstance().get("User.getBaseInfos", "SettingActivity").execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only a successful response with data updates the stored user and rebuilds the
                // list; failures leave the old list shown.
                if (code == 0 && info.length > 0) {
                    IMLoginManager.get(mContext).upDataUserInfo(info[0]);
                    showList(IMLoginManager.get(mContext).getUserInfo());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataUserInfoEvent(DataUserInfoEvent e) {
        showList(IMLoginManager.get(mContext).getUserInfo());
    }

    @Override
    protected void onDestroy() {
        Bus.getOff(this);
        super.onDestroy();
    }

    /**
     * Turns a row id and string resource into a SettingBean, resolving the name text now.
     */
    private SettingBean item(int id, int name, boolean last) {
        SettingBean bean = new SettingBean();
        bean.setId(id);
        bean.setName(getString(name));
        bean.setLast(last);
        return bean;
    }

    @Override
    public void onItemClick(SettingBean bean, int position) {
        switch (bean.getId()) {
            case ID_MODIFY_PWD:
                startActivity(new Intent(mContext, ModifyPwdActivity.class));
                break;
            case ID_BIND_PHONE:
                // Read at click time so the bind screen gets the current bind state ("1" only when
                // getIsBind() is 1, otherwise "0") and phone, plus uid and token from the config.
                IMLoginModel user = IMLoginManager.get(mContext).getUserInfo();
                startActivity(new Intent(mContext, BindUserActivity.class)
                        .putExtra("isBind", user != null && user.getIsBind() == 1 ? "1" : "0")
                        .putExtra("mobile", user != null ? user.getMobile() : "")
                        .putExtra("uid", CommonAppConfig.getInstance().getUid())
                        .putExtra("token", CommonAppConfig.getInstance().getToken()));
                break;
            case ID_MSG:
                startActivity(new Intent(mContext, MsgSettActivity.class));
                break;
            case ID_LANGUAGE:
                startActivity(new Intent(mContext, LanguageSettingActivity.class));
                break;
            case ID_CACHE:
                // Empties the cache directory first, then measures it again, so the row shows the
                // size after deletion.
                delete(getCacheDir());
                adapter.setCacheString(cacheSize());
                // Only this row is redrawn with the new size string.
                adapter.notifyItemChanged(position);
                break;
            // Both rows share one check: an up-to-date app gets a toast, otherwise the update
            // popup opens.
            case ID_VERSION:
            case ID_UPDATE:
                if (APKManager.get().getApkVerNew()) {
                    ToastUtil.show(R.string.latest_version);
                } else {
                    new XPopup.Builder(mContext).asCustom(new APKUpdateCustomPopup(this, false)).show();
                }
                break;
        }
    }

    private void logout() {
        // Local login data is cleared before IM logout and the restart, so the entry screen starts
        // signed out.
        CommonAppConfig.getInstance().clearLoginInfo();
        IMLoginManager.get(mContext).logout(this);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot return to
        // settings.
        startActivity(new Intent(mContext, EntryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    private String cacheSize() {
        // Bytes become megabytes with one decimal; 1572864 bytes gives 1.5M. Locale.US keeps the
        // decimal point a dot in every locale.
        return String.format(Locale.US, "%.1fM", size(getCacheDir()) / 1024f / 1024f);
    }

    private static long size(File file) {
        // listFiles returns null for a regular file, so a file's length counts and a directory's
        // children are summed recursively.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    /**
     * Deletes the contents depth-first, children before their parent, but keeps the directory
     * passed in.
     */
    private static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                child.delete();
            }
        }
    }
}
