/*
 * Signs in with a phone number and password. main wires the two buttons, builds the loading dialog
 * and registers for RegSuccessEvent. login checks the inputs and calls MainHttpUtil.login. On
 * success it stores the id and token, sets up and connects the IM user, and then loadBaseInfo
 * opens MainActivity. The loading dialog stays up from the request until base info returns or a
 * step fails.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.event.RegSuccessEvent;
import com.pelbelia.main.http.MainHttpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sign-in with phone and password. On success the login is stored, the IM user is set up and
 * connected, the base info is loaded and the main screen opens. Forgotten passwords go to
 * FindPwdActivity, which signs in itself and closes this screen through RegSuccessEvent.
 */
public class LoginActivity extends AbsActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText pwdEdit;
    private Dialog loadingDialog;

    /** Opens the sign-in screen from anywhere (a logged-out session). */
    public static void forward() {
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to
        // start from it.
        Intent intent = new Intent(CommonAppContext.sInstance, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CommonAppContext.sInstance.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void main() {
        phoneEdit = findViewById(R.id.edit_phone);
        pwdEdit = findViewById(R.id.edit_pwd);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_forget_pwd).setOnClickListener(this);
        // A single dialog is created and reused for every login attempt.
        loadingDialog = DialogUitl.loadingDialog(mContext, getString(R.string.login_wait));
        // The subscription to RegSuccessEvent lets another screen close this one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            login();
        } else if (id == R.id.btn_forget_pwd) {
            startActivity(new Intent(mContext, FindPwdActivity.class));
        }
    }

    private void login() {
        String phone = phoneEdit.getText().toString().trim();
        // An empty phone shows an inline error and stops before any request is made. The password
        // check works the same way.
        if (TextUtils.isEmpty(phone)) {
            phoneEdit.setError(getString(R.string.reg_input_phone));
            phoneEdit.requestFocus();
            return;
        }
        // The password is trimmed too, so leading or trailing spaces never reach the server.
        String pwd = pwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            pwdEdit.setError(getString(R.string.reg_input_pwd_1));
            pwdEdit.requestFocus();
            return;
        }
        // Shown here, and dismissed on each failure path or once base info returns.
        loadingDialog.show();
        MainHttpUtil.login(phone, pwd, DeviceUtils.getUniqueDeviceId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Success needs code 0 and at least one info element, because info[0] holds the
                // login data.
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    // The id and token from info[0] become the stored login, which
                    // LauncherActivity later checks.
                    CommonAppConfig.getInstance().setLoginInfo(obj.getString("id"), obj.getString("token"), true);
                    // The same info[0] string is parsed a second time with Gson, into the IM login
                    // model.
                    IMLoginManager.get(mContext).setupLoginUser(new Gson().fromJson(info[0], IMLoginModel.class));
                    RongcloudIMManager.connectIM(LoginActivity.this);
                    // The dialog stays up because base info must load before the main screen
                    // opens.
                    loadBaseInfo();
                } else {
                    loadingDialog.dismiss();
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onError() {
                // On a transport error the dialog is only dismissed, and the user can try again.
                loadingDialog.dismiss();
            }
        });
    }

    private void loadBaseInfo() {
        MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                loadingDialog.dismiss();
                // A null bean dismisses the dialog and leaves the user on this screen with no
                // message.
                if (bean != null) {
                    MainActivity.forward(mContext);
                    finish();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegSuccessEvent(RegSuccessEvent e) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus, cancels pending requests and dismisses a dialog that is still
        // showing before the activity goes away.
        EventBus.getDefault().unregister(this);
        MainHttpUtil.cancel("setLoginInfo");
        MainHttpUtil.cancel("getBaseInfo");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
