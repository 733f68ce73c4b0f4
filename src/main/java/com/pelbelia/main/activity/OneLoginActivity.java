package com.pelbelia.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.main.R;
import com.pelbelia.main.dialog.OneLoginDialog;

/**
 * First sign-in of a promoted package: the user gives a nickname and the invite code of the
 * agent who brought them; OneLoginDialog confirms both and binds the agent.
 */
public class OneLoginActivity extends AbsActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText codeEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_login;
    }

    @Override
    protected void main() {
        nameEdit = findViewById(R.id.edit_name);
        codeEdit = findViewById(R.id.edit_code);
        UserBean user = CommonAppConfig.getInstance().getUserBean();
        if (user != null) {
            nameEdit.setText(user.getUserNiceName());
        }
        findViewById(R.id.btn_one).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("name", nameEdit.getText().toString().trim());
        bundle.putString("code", codeEdit.getText().toString().trim());
        OneLoginDialog dialog = new OneLoginDialog();
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "OneLoginDialog");
    }
}
