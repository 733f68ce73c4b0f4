/*
 * Popup that lets the user buy battle pass experience in steps of 100. A quantity is chosen with
 * the minus and plus buttons or typed into the field, and the purchase request sends that quantity
 * with "00" appended. The constructor only stores display values and the callback; onCreate binds
 * the views, fills the progress bar, experience text, level and balance, and then wires the
 * handlers. All handlers share the ticketCount string, which the text watcher keeps equal to the
 * field. The purchase outcome goes to OrderLevelCallback and the popup closes either way; the
 * balance is refreshed once from IMLoginManager when the popup is created.
 */
package com.pelbelia.common.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.BattlePassUserInfoBean;
import com.pelbelia.common.http.ResponseModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

public class OrderLevelPopupWindow extends CenterPopupView {

    private TextView diamondView;
    private TextView balanceView;
    private Context context;
    private BattlePassUserInfoBean battlePassUserInfo;
    /**
     * Experience still needed to reach the maximum level; the plus button and the purchase check
     * both refuse quantities past it, and its value is shown in the refusal toast.
     */
    private long maxExp;
    private EditText ticketsInput;
    /**
     * Current quantity as text, starting at 1; both buttons, the text watcher and the purchase
     * request read or write it, so it mirrors the field's latest text.
     */
    private String ticketCount = "1";
    private OrderLevelCallback callback;
    private TextView currentView;
    private ProgressBar progressBar;
    private int progressMax;
    private int progressValue;
    private TextView expTextView;
    private String balanceText;
    private String levelText;

    public OrderLevelPopupWindow(Context context, BattlePassUserInfoBean battlePassUserInfo, int progressValue, int progressMax, String levelText, String balanceText, long maxExp, OrderLevelCallback callback) {
        super(context);
        this.context = context;
        this.battlePassUserInfo = battlePassUserInfo;
        this.progressValue = progressValue;
        this.progressMax = progressMax;
        this.levelText = levelText;
        this.balanceText = balanceText;
        this.maxExp = maxExp;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.order_level_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ticketsInput = findViewById(R.id.tickets_plus_minus); //輸入欄
        diamondView = findViewById(R.id.order_level_diamond); //輸入鑽石數量
        balanceView = findViewById(R.id.balance_diamond);     //剩餘
        currentView = findViewById(R.id.current);
        progressBar = findViewById(R.id.progressBar);
        expTextView = findViewById(R.id.exp_text);

        // The watcher is added further down, so this first setText does not rewrite the diamond
        // line, which keeps its layout text until the first change.
        ticketsInput.setText(ticketCount);
        progressBar.setMax(progressMax);
        progressBar.setProgress(progressValue);

        // Shows current experience over the experience for the next level, e.g. "350/500"; the
        // progress bar above uses the separately passed progressValue and progressMax instead.
        expTextView.setText(String.format("%s/%s", battlePassUserInfo.getBattlePassExp(), battlePassUserInfo.getNextLevelExp()));
        currentView.setText(String.format("Lv%s", levelText));
        // The label prefix follows WordUtil.isNewZh(), and the same format is reused when the
        // balance is refreshed at the end of onCreate.
        balanceView.setText((WordUtil.isNewZh() ? "剩餘：" :  "Balance：") + balanceText);

        //減
        findViewById(R.id.sub).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps down only while the count is above 1, so the buttons never go below 1;
                // e.g. 3 becomes 2 and the line reads "00 = 200".
                if (!StringUtil.isEmpty(ticketCount) && new BigDecimal(ticketCount).floatValue() > 1) {
                    BigDecimal subtract = new BigDecimal(ticketCount).subtract(new BigDecimal("1"));
                    ticketCount = String.valueOf(subtract.intValue());
                    diamondView.setText("00 = " + ticketCount + "00");
                    // setText also fires the text watcher, which writes the same value back into
                    // ticketCount and redraws the diamond line.
                    ticketsInput.setText(ticketCount);
                }
            }
        });
        //加
        findViewById(R.id.add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                float floatValue = StringUtil.isEmpty(ticketCount) ? 0 : new BigDecimal(ticketCount).floatValue();
                // Steps up only while the new count times 100 stays within maxExp and the new count
                // stays under 10000, so the buttons stop at 9999. Hitting the 10000 limit shows
                // nothing, while a new count past maxExp shows the toast.
                if ((floatValue + 1) * 100 <= maxExp && floatValue + 1 < 10000) {
                    BigDecimal add = new BigDecimal(StringUtil.isEmpty(ticketCount) ? "0" : ticketCount).add(new BigDecimal("1"));
                    ticketCount = String.valueOf(add.intValue());
                    diamondView.setText("00 = " + ticketCount +"00");
                    ticketsInput.setText(ticketCount);
                } else if((floatValue + 1) * 100 > maxExp) {
                        ToastUtil.show(WordUtil.isNewZh() ? "經驗超出，僅需" + maxExp + "經驗可達滿级"
                                :"Exp exceeds.Only " + maxExp + " exp is needed to reach the max level.");
                    }
                }
        });

        //關閉
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.war_order_close), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                OrderLevelPopupWindow.this.dialog.dismiss();
            }
        });

        //监听值变化
        ticketsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, typed or set by the buttons, lands in ticketCount and redraws the
                // diamond line; e.g. typing 12 shows "00 = 1200".
                ticketCount = s.toString();
                diamondView.setText("00 = " + s.toString() + "00");
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        //點擊購買經驗
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.buying_experience), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // number stays 0 when the text is not a whole number that fits an int, so such
                // input gets the same zero toast as an empty field.
                int number = 0;
                try {
                    number = Integer.parseInt(ticketsInput.getText().toString());
                } catch (Exception e) {}
                if (StringUtil.isEmpty(ticketsInput.getText().toString()) || number == 0) {
                    ToastUtil.show(WordUtil.isNewZh() ? "輸入數字不可為0" : "The input number cannot be 0");
                    return;
                }

                // Appending "00" multiplies the quantity by 100 before comparing it with maxExp;
                // e.g. 6 becomes 600 and is refused when maxExp is 550.
                if (Long.parseLong(ticketsInput.getText().toString() + "00") > maxExp) {
                    ToastUtil.show(WordUtil.isNewZh() ? "經驗超出，僅需" + maxExp + "經驗可達滿级" : "Exp exceeds.Only " + maxExp + " exp is needed to reach the max level.");
                    return;
                }

                // Sends the same quantity times 100 as a string; ticketCount equals the field text
                // here because the watcher copies every change.
                LiveNetManager.get(getContext()).buyingExperiencePoint(ticketCount + "00", new HttpCallback<ResponseModel<Object>>() {
                    @Override
                    public void onSuccess(ResponseModel<Object> data) {
                        if (callback != null) {
                            // On success the caller gets the code carried in the response data
                            // together with the response message.
                            callback.onCallback(data.getData().getCode(), data.getMsg());
                        }
                        OrderLevelPopupWindow.this.dialog.dismiss();
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            // A failed request is reported with the fixed code 102 and the error
                            // text.
                            callback.onCallback(102, error);
                        }
                        OrderLevelPopupWindow.this.dialog.dismiss();
                    }
                });
            }
        });

        // Replaces the constructor's balance with the "coin" value returned here, keeping the
        // language-dependent prefix; a null result leaves the first value showing.
        IMLoginManager.get(getContext()).updateUserCoin(new OnItemClickListener<JSONObject>() {
            @Override
            public void onItemClick(JSONObject bean, int position) {
                if (bean!=null){
                    balanceText = bean.getString("coin");
                    balanceView.setText((WordUtil.isNewZh() ? "剩餘：" :  "Balance：") + balanceText);
                }
            }
        });
    }

    /**
     * Receives the purchase outcome: the response code and message on success, or 102 and the
     * error text on failure.
     */
    public interface OrderLevelCallback{
        void onCallback(int code, String msg);
    }
}
