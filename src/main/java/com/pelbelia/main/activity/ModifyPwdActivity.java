/*
 * Password change form: submitModifyPwd checks the three fields locally. It then sends the old,
 * new and confirmation passwords through MainHttpUtil.modifyPwd and closes the screen when the
 * server reports success.
 */
package com.pelbelia.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;

import com.alibaba.fastjson.JSON;

public class ModifyPwdActivity extends AbsActivity implements View.OnClickListener {

    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;

    /**
     * 获取布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void main() {
        setTitle(mContext.getString(R.string.modify_pwd));
        oldPwdEdit = findViewById(R.id.edit_old);
        newPwdEdit = findViewById(R.id.edit_new);
        confirmPwdEdit = findViewById(R.id.edit_confirm);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        submitModifyPwd();
    }


    /**
     * Checks run in order: old, new, confirm, then the match. The first failure puts an error on
     * that field and returns, so nothing is sent. Values are trimmed first, so a field of only
     * spaces counts as empty and " abc" matches "abc".
     */
    private void submitModifyPwd() {
        String oldPwd = oldPwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            oldPwdEdit.setError(mContext.getString(R.string.modify_pwd_old_1));
            return;
        }
        String newPwd = newPwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            newPwdEdit.setError(mContext.getString(R.string.modify_pwd_new_1));
            return;
        }
        String confirmPwd = confirmPwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPwd)) {
            confirmPwdEdit.setError(mContext.getString(R.string.modify_pwd_confirm_1));
            return;
        }
        if (!newPwd.equals(confirmPwd)) {
            confirmPwdEdit.setError(mContext.getString(R.string.reg_pwd_error));
            return;
        }
        MainHttpUtil.modifyPwd(oldPwd, newPwd, confirmPwd, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Code 0 is success: the toast text comes from the "msg" key of the JSON object in
                // info[0], not from msg, and the screen closes. Any other code shows msg and keeps
                // the form open for another try.
                if (code == 0) {
                    ToastUtil.show(JSON.parseObject(info[0]).getString("msg"));
                    ModifyPwdActivity.this.finish();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        MainHttpUtil.cancel("modifyPwd");
        super.onDestroy();
    }
}
