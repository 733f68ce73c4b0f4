/*
 * Reads a price, a coin name and an optional JSON-encoded user from its arguments, wires a danmu
 * checkbox, and routes both the send button and the keyboard's send action to send(). send() trims
 * the text and picks the LiveActivity call from the switch and the tagged user. It then clears the
 * field, hides the keyboard and dismisses.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.bean.OlineUserlistModel;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;

/**
 * The room's text input over the keyboard: sends a chat line, or a paid danmu when the danmu
 * switch is on. A user tagged beforehand (TagUser) is mentioned in the chat line.
 */
public class LiveInputDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private EditText input;
    private CheckBox danmuSwitch;
    private String danmuPrice;
    private String coinName;
    private OlineUserlistModel tagUser;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_chat_input;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Shows the keyboard on open and resizes the window so the bottom-anchored input sits
        // above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setLayout(window, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            danmuPrice = bundle.getString("danmuPrice");
            coinName = bundle.getString("coinName");
            String tag = bundle.getString("TagUser");
            if (!TextUtils.isEmpty(tag)) {
                // The TagUser argument is a JSON string parsed with fastjson; an empty or missing
                // one leaves tagUser null.
                tagUser = JSON.parseObject(tag, OlineUserlistModel.class);
            }
        }
        input = findViewById(R.id.input);
        danmuSwitch = findViewById(R.id.btn_danmu);
        // When checked, the hint shows the danmu price and coin name, in Chinese or English per
        // WordUtil.isNewZh(); unchecking clears it.
        danmuSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> input.setHint(isChecked
                ? (WordUtil.isNewZh() ? "彈幕 " : "Danmu ") + danmuPrice + " " + coinName
                : ""));
        findViewById(R.id.btn_send).setOnClickListener(this);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                // Other editor actions return false so the default handling still runs.
                return false;
            }
        });
        if (tagUser != null) {
            // Prefills "@name " with the cursor at the end, so the user types after the mention.
            input.setText("@" + tagUser.getUserNicename() + " ");
            input.setSelection(input.getText().length());
        }
        input.requestFocus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send) {
            send();
        }
    }

    private void send() {
        String content = input.getText().toString().trim();
        // Text that is empty after trimming, such as only spaces, is ignored and the dialog stays
        // open.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Requires the dialog to be shown from a LiveActivity; the cast fails otherwise.
        LiveActivity activity = (LiveActivity) mContext;
        // Danmu takes priority: with the switch on, the tagged user is not passed along even if
        // the text mentions them.
        if (danmuSwitch.isChecked()) {
            activity.sendDanmuMessage(content);
        } else if (tagUser != null) {
            activity.sendChatMessage(content, tagUser.getId(), tagUser.getUserNicename());
        } else {
            activity.sendChatMessage(content, null, null);
        }
        input.setText("");
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        dismiss();
    }
}
