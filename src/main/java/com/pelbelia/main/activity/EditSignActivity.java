/*
 * Lets the user edit a profile signature of at most 20 characters and save it to the server.
 * main() limits input and preloads the "sign" extra. onClick trims and validates the text and
 * sends it through MainHttpUtil.updateFields. On success it returns the new signature in the
 * result Intent and finishes the activity.
 */
package com.pelbelia.main.activity;

import com.alibaba.fastjson.JSON;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;

import org.json.JSONObject;

public class EditSignActivity extends AbsActivity implements View.OnClickListener {

    private EditText editText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_sign;
    }

    @Override
    protected void main() {
        setTitle(mContext.getString(R.string.edit_profile_update_sign));
        editText = (EditText) findViewById(R.id.edit);
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20)
        });
        findViewById(R.id.btn_save).setOnClickListener(this);
        String sign = getIntent().getStringExtra("sign");
        if (!TextUtils.isEmpty(sign)) {
            // The preloaded sign is cut to the same 20-character limit as the input filter, so a
            // 25-character value keeps its first 20 and setSelection places the cursor at position
            // 20.
            if (sign.length() > 20) {
                sign = sign.substring(0, 20);
            }
            editText.setText(sign);
            editText.setSelection(sign.length());
        }
    }

    @Override
    public void onClick(View v) {
        if (!canClick()) {
            return;
        }
        // Whitespace-only input trims to empty and is rejected with a toast, so a blank signature
        // is never sent.
        final String sign = editText.getText().toString().trim();
        if (TextUtils.isEmpty(sign)) {
            ToastUtil.show(R.string.edit_profile_sign_empty);
            return;
        }
        // 转义签名内容，保证生成合法的JSON
        String details = "{\"signature\":" + JSONObject.quote(sign) + "}";
        // With the input a"b the body becomes {"signature":"a\"b"}. The callback acts only on code
        // 0 with a non-empty info array, so code 0 with an empty info array leaves the screen open
        // and silent.
        MainHttpUtil.updateFields(details, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info.length > 0) {
                        ToastUtil.show(JSON.parseObject(info[0]).getString("msg"));
                        CommonAppConfig.getInstance().getUserBean();
                        // The launching Intent is reused as the result, with "sign" overwritten by
                        // the trimmed value that was saved.
                        Intent intent = getIntent();
                        intent.putExtra("sign", sign);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the request tagged updateFields when the screen is destroyed.
        MainHttpUtil.cancel("updateFields");
        super.onDestroy();
    }
}
