/*
 * Asks the user to confirm spending a diamond amount on the elite or luxury battle pass, then
 * sends the upgrade request once they confirm. onCreate builds a message in the current language
 * from amount and elite and colours the amount inside it. It also wires the cancel and confirm
 * buttons. The confirm path calls upgradesBattlePass with passId and reports the outcome through
 * LiberalBattlePassCallback; a successful response also refreshes the user's info and coin
 * balance.
 */
package com.pelbelia.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.http.ResponseModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class LiberalBattlePassPopupWindow extends CenterPopupView {
    private LiberalBattlePassCallback callback;
    /**
     * Inserted into the message as given and then searched for inside it, so it must not be null.
     */
    private String amount;
    private boolean elite;
    private TextView messageView;

    /**
     * Only stores the arguments; views are looked up later in onCreate, so nothing here touches
     * the layout.
     */
    public LiberalBattlePassPopupWindow(Context context, String amount, boolean elite, LiberalBattlePassCallback callback, String passId) {
        super(context);
        this.amount = amount;
        this.elite = elite;
        this.callback = callback;
        this.passId = passId;
    }

    private String passId;

    @Override
    protected int getImplLayoutId() {
        return R.layout.liberal_battle_pass_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        messageView = findViewById(R.id.liberal_battle_pass);
        // The language check picks both the prefix and the suffix, and elite picks the Elite or
        // Luxury wording.
        String message = new StringBuffer().
                append(WordUtil.isNewZh() ? "是否花費" : "Did you spend ").append(amount)
                .append(elite ? (WordUtil.isNewZh() ? "鑽石開通精英戰令！":"diamonds to activate the Elite BattlePass") : (WordUtil.isNewZh() ? "鑽石開通尊享戰令！":"diamonds to activate the Luxury BattlePass"))
                .toString();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(message);
        // indexOf takes the first match; for English and amount "300", the prefix "Did you spend "
        // is 14 characters, so start is 14 and end is 17.
        int start = message.indexOf(amount);
        int end = start + amount.length();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#CE2BFF"));
        // The colour covers exactly the amount characters found above.
        builder.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(builder);
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.cancel), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dialog.dismiss();
            }
        });
        // Both outcomes close the popup before reporting, so the caller never sees it still open.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.liberal_battle_sure), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                LiveNetManager.get(getContext())
                        .upgradesBattlePass(passId, new HttpCallback<ResponseModel<Object>>() {
                            @Override
                            public void onError(String error) {
                                dialog.dismiss();
                                if (callback != null) {
                                    // Network failures report the fixed code 102 with the error
                                    // text.
                                    callback.onCallback(102, error);
                                }
                            }

                            @Override
                            public void onSuccess(ResponseModel<Object> model) {
                                dialog.dismiss();
                                if (callback != null) {
                                    // Code and message come from the data payload, so the callback
                                    // fires whether or not the server accepted the upgrade.
                                    callback.onCallback(model.getData().getCode(), model.getData().getMsg());
                                }
                                // Runs only after a response arrives, and after the callback, so
                                // the caller is notified before the user and coin refresh starts.
                                IMLoginManager.get(getContext()).upDataUserInfo();
                                IMLoginManager.get(getContext()).updateUserCoin();
                            }
                        });
            }
        });
    }

    public interface LiberalBattlePassCallback {
        public void onCallback(int code, String msg);
    }
}
