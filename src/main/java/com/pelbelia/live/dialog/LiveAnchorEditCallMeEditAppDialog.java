/*
 * Single-field text entry popup that edits one call-me value. The type given at construction (1
 * letter content, 2 WeChat, 3 Line, 4 WhatsApp) picks the title, hint and label set in onCreate,
 * and any text from setDefValue is pre-filled. Submit passes the typed text and the type to the
 * value listener and closes the popup; back only closes it. Every dismissal hides the soft
 * keyboard.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;

public class LiveAnchorEditCallMeEditAppDialog extends AbsDialogPopupWindow {

    private String defValue;
    /**
     * Defaults to letter content when the one-argument constructor is used. A value other than 1
     * to 4 leaves the title, hint and label as the layout defines them.
     */
    private int type = TMPTYPE_LETTER_CONTENT;

    /**
     * Type codes compared against type in onCreate; the chosen code is also passed back as the
     * listener's position argument.
     */
    private static int TMPTYPE_LETTER_CONTENT = 0x01;
    private static int TMPTYPE_LETTER_WECHET = 0x02;
    private static int TMPTYPE_LETTER_LINE = 0x03;
    private static int TMPTYPE_LETTER_WHATS_APP = 0x04;

    private TextView titleView;
    private TextView labelView;
    private EditText editText;

    public LiveAnchorEditCallMeEditAppDialog(Context context) {
        super(context);
    }

    public LiveAnchorEditCallMeEditAppDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_anchor_call_edit_app;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {
        builder.autoFocusEditText(false);
        builder.moveUpToKeyboard(Boolean.FALSE);
        builder.enableDrag(false);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
        // Runs after initViews because it writes into editText. WordUtil.isNewZh() then picks
        // between the Chinese and English captions below.
        fillDefValue();

        if(type == TMPTYPE_LETTER_CONTENT){
            titleView.setText(WordUtil.isNewZh() ? "填寫信內容" : "Fill in the letter");
            editText.setHint(R.string.live_anchor_edit_call_me_letter_content);
            labelView.setText(WordUtil.isNewZh() ? "信內容" : "Content of the letter");
        }else if(type == TMPTYPE_LETTER_WECHET){
            titleView.setText(WordUtil.isNewZh() ? "填寫聯系方式" : "Fill in the contact information");
            editText.setHint(WordUtil.isNewZh() ? "请输入" : "Please enter");
            labelView.setText(WordUtil.isNewZh() ? "Wechat账号" : "Wechat account");
        }else if(type == TMPTYPE_LETTER_LINE){
            titleView.setText(WordUtil.isNewZh() ? "填寫聯系方式" : "Fill in the contact information");
            editText.setHint(WordUtil.isNewZh() ? "请输入" : "Please enter");
            labelView.setText(WordUtil.isNewZh() ? "Line账号" : "Line account");
        }else if(type == TMPTYPE_LETTER_WHATS_APP){
            titleView.setText(WordUtil.isNewZh() ? "填寫聯系方式" : "Fill in the contact information");
            editText.setHint(WordUtil.isNewZh() ? "请输入" : "Please enter");
            labelView.setText(WordUtil.isNewZh() ? "WhatsApp账号" : "WhatsApp Account");
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Uses the popup's window token so the keyboard opened for the edit field does not stay up
        // after the popup closes.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    void initViews(){
        titleView = findViewById(R.id.titleView);
        labelView = findViewById(R.id.title);
        editText = findViewById(R.id.edit);
        findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.submit).setOnClickListener(this::onSubmitClick);
    }

    private void fillDefValue() {
        // A null or empty default leaves the field blank, so the hint shows instead.
        if (!StringUtil.isEmpty(defValue)) {
            editText.setText(defValue);
        }
    }

    OnItemClickListener valueListener;

    /**
     * Must be set before submit is pressed, because onSubmitClick calls this listener directly.
     */
    public LiveAnchorEditCallMeEditAppDialog setOnValueListener(OnItemClickListener<String> listener) {
        valueListener = listener;
        return this;
    }

    private void onBackClick(View v) {
        dismiss();
    }

    private void onSubmitClick(View v) {
        // The position argument carries the type code, so a single listener can tell which field
        // was edited.
        valueListener.onItemClick(editText.getText().toString(), type);
        dismiss();
    }

    /**
     * Only takes effect if it is called before onCreate runs fillDefValue. Later calls do not
     * update the field.
     */
    public LiveAnchorEditCallMeEditAppDialog setDefValue(String defValue) {
        this.defValue = defValue;
        return this;
    }
}
