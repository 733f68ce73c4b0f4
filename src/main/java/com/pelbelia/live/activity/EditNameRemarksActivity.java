/*
 * Edits the remark name the current user keeps for another user, whose id arrives in the
 * "NameRemark" extra. The field is prefilled from InstructorRemarkManager; saving sends the
 * trimmed text through LiveHttpUtil.setInstructorRemark, and on code 0 updates the local remark
 * store, after which addUserInfoProvider fetches the user's base info, refreshes the
 * RongUserInfoManager cache with the remark or original nickname, posts that name on EventBus and
 * closes the screen.
 */
package com.pelbelia.live.activity;

import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.GsonUtils;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.manager.InstructorRemarkManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.SearchUserBean;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改备注昵称
 */
public class EditNameRemarksActivity extends AbsActivity implements View.OnClickListener {

    private EditText editText;

    private String nameRemark; //备注对象的用户ID

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_remarks;
    }

    @Override
    protected void main() {
        setTitle(mContext.getString(R.string.edit_profile_update_remarks));
        nameRemark = getIntent().getStringExtra("NameRemark");
        editText = findViewById(R.id.edit);
        // Input is capped at 10 characters, so no remark saved here is longer.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        findViewById(R.id.btn_save).setOnClickListener(this);
        String remark = InstructorRemarkManager.get(mContext).getInstructorRemark().get(nameRemark);
        if (!TextUtils.isEmpty(remark)) {
            editText.setText(remark);
            editText.setSelection(remark.length());
        }
    }

    @Override
    public void onClick(View v) {
        if (!canClick()) {
            return;
        }
        // Trimming means whitespace-only input counts as clearing the remark.
        String s = editText.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            //备注清空 通知服务器并同步本地，恢复原昵称
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(nameRemark);
            // The original nickname is read from the JSON extra of the cached user before the
            // request; with no cached user or an empty extra, searchUserBean stays null.
            String extra = null != userInfo ? userInfo.getExtra() : null;
            SearchUserBean searchUserBean = TextUtils.isEmpty(extra) ? null : GsonUtils.fromJson(extra, SearchUserBean.class);
            LiveHttpUtil.setInstructorRemark(nameRemark, s, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    ToastUtil.show(msg);
                    if (code == 0) {
                        InstructorRemarkManager.get(mContext).removeInstructorRemark(nameRemark);
                        // Passing null makes addUserInfoProvider fall back to the nickname it
                        // fetches.
                        addUserInfoProvider(null != searchUserBean ? searchUserBean.getUserNiceName() : null);
                    }
                }
            });
        } else {
            //备注不为空 通知服务器和局部同步修改，正常修改
            LiveHttpUtil.setInstructorRemark(nameRemark, s, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    ToastUtil.show(msg);
                    if (code == 0) {
                        // The local store changes only after the server accepts, so a rejected
                        // request leaves the old remark in place.
                        InstructorRemarkManager.get(mContext).addInstructorRemark(nameRemark, s);
                        addUserInfoProvider(s);
                    }
                }
            });
        }
    }

    /**
     * remark is the display name to cache, or null to use the fetched nickname. Nothing happens,
     * and the screen stays open, unless the response has code 0 and at least one info entry.
     */
    public void addUserInfoProvider(String remark) {
        CommonHttpUtil.getUserBaseinfo(nameRemark, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info.length > 0) {
                        SearchUserBean mUserBean = JSON.toJavaObject(JSON.parseObject(info[0]), SearchUserBean.class);
                        String name = null != remark ? remark : mUserBean.getUserNiceName();
                        UserInfo userInfo = new UserInfo(nameRemark, name, Uri.parse(mUserBean.getAvatar()));
                        userInfo.setExtra(GsonUtils.toJson(mUserBean));
                        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                        if (null != name) {
                            // Subscribers receive the new display name as a plain String event.
                            EventBus.getDefault().post(name);
                        }
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
