/*
 * Blocking notice shown when the login is no longer valid: it displays the "tip" text from the
 * intent. Its confirm button is the only way out, and it signs the user out and sends them to the
 * login screen.
 */
package com.pelbelia.main.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.event.LoginInvalidEvent;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.main.R;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/LoginInvalidActivity")
public class LoginInvalidActivity extends AbsActivity implements View.OnClickListener {

    /**
     * 获取布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_invalid;
    }

    @Override
    protected void main() {
        TextView textView = findViewById(R.id.content);
        textView.setText(getIntent().getStringExtra("tip"));
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Subscribers receive LoginInvalidEvent before the stored login info is cleared and the IM
        // session is logged out; the login screen opens last and then this notice finishes.
        EventBus.getDefault().post(new LoginInvalidEvent());
        CommonAppConfig.getInstance().clearLoginInfo();
        IMLoginManager.get(this).logout(this);
        LoginActivity.forward();
        finish();
    }

    @Override
    public void onBackPressed() {
        //禁用返回键
    }
}
