/*
 * Lets the signed-in user change their avatar, nickname, signature and sex from one screen. Each
 * change goes to the server first. Only on a success code does it update the cached UserBean from
 * CommonAppConfig and the matching view. The avatar comes from ProcessImageUtil's camera or album
 * result, and the signature comes from EditSignActivity's result. An EditProfileEvent makes the
 * screen fetch the base info again and redraw every field.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.ActivityResultCallback;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.interfaces.ImageResultCallback;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ProcessImageUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.UpdateSexPopup;
import com.lxj.xpopup.XPopup;
import com.pelbelia.main.R;
import com.pelbelia.main.event.EditProfileEvent;
import com.pelbelia.main.http.MainHttpUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * The user's avatar, nickname, signature and sex, each changed in place. EditProfileEvent (a phone
 * bound elsewhere) reloads the profile.
 */
@Route(path = "/main/EditProfileActivity")
public class EditProfileActivity extends AbsActivity implements View.OnClickListener {

    private ImageView avatarImage;
    private TextView nameText;
    private TextView signText;
    private TextView sexText;
    /**
     * Used for picking images and also for launching EditSignActivity and receiving its result.
     */
    private ProcessImageUtil imageUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    protected void main() {
        setTitle(getString(R.string.edit_profile));
        avatarImage = findViewById(R.id.avatar);
        nameText = findViewById(R.id.name);
        signText = findViewById(R.id.sign);
        sexText = findViewById(R.id.sex);
        findViewById(R.id.btn_avatar).setOnClickListener(this);
        findViewById(R.id.btn_name).setOnClickListener(this);
        findViewById(R.id.btn_sign).setOnClickListener(this);
        findViewById(R.id.btn_sex).setOnClickListener(this);
        imageUtil = new ProcessImageUtil(this);
        imageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void onSuccess(File file) {
                // A null file is ignored, so a cancelled pick uploads nothing.
                if (file != null) {
                    updateAvatar(file);
                }
            }
        });
        // The screen first draws from the cached bean, which can be stale until the event-driven
        // reload.
        showUser(CommonAppConfig.getInstance().getUserBean());
        // Registers for EditProfileEvent, and onDestroy unregisters.
        Bus.getOn(this);
    }

    private void showUser(UserBean user) {
        // With no cached user, the views keep their layout defaults.
        if (user == null) {
            return;
        }
        ImgLoader.displayAvatar(mContext, user.getAvatar(), avatarImage);
        nameText.setText(user.getUserNiceName());
        signText.setText(user.getSignature());
        // Only 1 and 2 map to a label. Any other value, such as 0, shows an empty text.
        sexText.setText(user.getSex() == 1 ? getString(R.string.sex_male) : user.getSex() == 2 ? getString(R.string.sex_female) : "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_avatar) {
            DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.camera, R.string.alumb},
                    new DialogUitl.StringArrayDialogCallback() {
                        @Override
                        public void onItemClick(String text, int tag) {
                            // The tag is the string resource id of the tapped item, so anything
                            // but the camera entry opens the album.
                            if (tag == R.string.camera) {
                                imageUtil.getImageByCamera();
                            } else {
                                imageUtil.getImageByAlumb();
                            }
                        }
                    });
        } else if (id == R.id.btn_name) {
            DialogUitl.showSimpleInputDialog(mContext, getString(R.string.edit_profile_nickname), new DialogUitl.SimpleCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    dialog.dismiss();
                    // The input is trimmed before it is checked. Input made only of spaces becomes
                    // empty, and updateName drops it.
                    updateName(content.trim());
                }
            });
        } else if (id == R.id.btn_sign) {
            UserBean user = CommonAppConfig.getInstance().getUserBean();
            Intent intent = new Intent(mContext, EditSignActivity.class);
            // The current signature is passed as the "sign" extra, or "" when there is no cached
            // user.
            intent.putExtra("sign", user != null ? user.getSignature() : "");
            imageUtil.startActivityForResult(intent, new ActivityResultCallback() {
                @Override
                public void onSuccess(Intent data) {
                    String sign = data.getStringExtra("sign");
                    UserBean u = CommonAppConfig.getInstance().getUserBean();
                    if (u != null) {
                        // The cached bean and the text are set from the returned extra with no
                        // server call on this screen.
                        u.setSignature(sign);
                    }
                    signText.setText(sign);
                }
            });
        } else if (id == R.id.btn_sex) {
            UserBean user = CommonAppConfig.getInstance().getUserBean();
            // 0 is passed as the current sex when no user is cached.
            new XPopup.Builder(mContext).asCustom(new UpdateSexPopup(mContext, user != null ? user.getSex() : 0,
                    new UpdateSexPopup.UpdateSexCallBack() {
                        @Override
                        public void onSex(int sex) {
                            updateSex(sex);
                        }
                    })).show();
        }
    }

    private void updateSex(final int sex) {
        // The JSON is built by hand with the value quoted. For sex 2 the body is {"sex":"2"}.
        MainHttpUtil.updateFields("{\"sex\":\"" + sex + "\"}", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                UserBean u = CommonAppConfig.getInstance().getUserBean();
                // The cache and views change only on code 0. Any other code only shows the toast.
                if (code == 0 && u != null) {
                    u.setSex(sex);
                    showUser(u);
                }
                // On success with data, the toast shows the "msg" field of info[0]. Otherwise it
                // shows the callback's msg.
                ToastUtil.show(code == 0 && info.length > 0 ? JSON.parseObject(info[0]).getString("msg") : msg);
            }
        });
    }

    private void updateName(final String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // JSONObject.quote escapes the name into a valid JSON string. For a"b the body is
        // {"user_nicename":"a\"b"}.
        MainHttpUtil.updateFields("{\"user_nicename\":" + org.json.JSONObject.quote(name) + "}", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    UserBean u = CommonAppConfig.getInstance().getUserBean();
                    if (u != null) {
                        // Setting the cached bean keeps other screens that read it in step with
                        // the new name.
                        u.setUserNiceName(name);
                    }
                    nameText.setText(name);
                }
                ToastUtil.show(code == 0 && info.length > 0 ? JSON.parseObject(info[0]).getString("msg") : msg);
            }
        });
    }

    private void updateAvatar(File file) {
        MainHttpUtil.updateAvatar(file, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Success needs both code 0 and a non-empty info, because info[0] is parsed below.
                if (code == 0 && info.length > 0) {
                    ToastUtil.show(R.string.edit_profile_update_avatar_success);
                    JSONObject obj = JSON.parseObject(info[0]);
                    UserBean u = CommonAppConfig.getInstance().getUserBean();
                    if (u != null) {
                        // Both the full avatar and its thumbnail are stored from the reply.
                        u.setAvatar(obj.getString("avatar"));
                        u.setAvatarThumb(obj.getString("avatarThumb"));
                    }
                    // The new avatar is loaded from the returned URL, not from the local file.
                    ImgLoader.displayAvatar(mContext, obj.getString("avatar"), avatarImage);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditProfileEvent(EditProfileEvent e) {
        // Fetches fresh base info and redraws with it.
        MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                showUser(bean);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus before the pending requests are cancelled and imageUtil is
        // released.
        Bus.getOff(this);
        MainHttpUtil.cancel("updateFields");
        MainHttpUtil.cancel("updateAvatar");
        MainHttpUtil.cancel("getBaseInfo");
        imageUtil.release();
        super.onDestroy();
    }
}
