package com.pelbelia.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

/**
 * A bottom popup with one text field and a send button. It shows the keyboard shortly after
 * creation. A non-empty message of at most 100 characters goes to the SudGameInputCallBack given
 * to the constructor.
 */
public class SudGameInputPopupWindow extends BottomPopupView {

    private EditText inputEdit;
    private InputMethodManager inputMethodManager;
    private SudGameInputCallBack callBack;

    public SudGameInputPopupWindow(Context context, SudGameInputCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_sud_game_input;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initDate();
        initViews();
    }

    private void initViews() {

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputEdit = findViewById(R.id.text_message);

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.send), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // With a null callback the click does nothing, not even a toast.
                if (callBack != null) {
                    // Trimmed text is measured and sent, so surrounding spaces neither count
                    // toward the limit nor reach the callback.
                    String input = inputEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(input)) {
                        // Over 100 characters, the user sees a limit toast and nothing is sent;
                        // the popup stays open with the text so it can be shortened.
                        if (input.length() > 100) {
                            ToastUtil.show(WordUtil.isNewZh() ? "超出字數限制" : "Exceed word limit");
                        } else {
                            callBack.sendMessage(input);
                            dialog.dismiss();
                        }
                    } else {
                        ToastUtil.show(WordUtil.getNewString(R.string.cannot_be_empty));
                    }
                }
            }
        });

        // The 200 ms delay gives the popup time to attach before the keyboard is asked to open.
        inputEdit.postDelayed(() -> showKeyboard(), 200);
    }

    private void showKeyboard() {
        inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
        inputEdit.requestFocus();

    }

    private void initDate() {
    }

    public interface SudGameInputCallBack {
        void sendMessage(String input);
    }
}
