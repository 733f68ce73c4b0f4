/*
 * Shows a centered popup where the user enters a gold-bean amount to send to the user `toUid`. On
 * creation it binds the close, rule and confirm buttons and then calls `getCoin`, which loads the
 * balance into the label and into `goldMoney`. The confirm handler checks the typed amount against
 * `goldMoney` and a minimum of 1000 before calling `sendMoneyLong`, and it dismisses the popup
 * only when that request succeeds.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.dialog.DragonRulePopup;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.CoinModel;

public class DragonSendsMoneyPopup extends CenterPopupView {


    FragmentActivity _activity;
    TextView myGoldCoin;
    EditText moneyEdit;
    /**
     * Balance used by the confirm check; it stays 0 until `getCoin` succeeds, so until then any
     * positive amount fails the balance check.
     */
    long goldMoney;
    String toUid;

    public interface DragonSendsMoneyCallBack {

        void onSendMoneyLong();

    }

    /**
     * The context is cast to FragmentActivity, so passing any other kind of Context throws
     * ClassCastException here.
     */
    public DragonSendsMoneyPopup(Context context, String toUid) {
        super(context);
        this._activity = (FragmentActivity)context;
        this.toUid = toUid;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dragon_sends_money_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        myGoldCoin = findViewById(R.id.my_gold_coin);
        moneyEdit = findViewById(R.id.dragon_money);

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.dragon_close), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.dragon_rule), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                new XPopup.Builder(getContext())
                        .asCustom(new DragonRulePopup(getContext(), false)).show();
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.open_an_activity), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Checks run in this order: empty input, then balance, then the 1000 minimum. With
                // a balance of 800, typing 900 fails the balance check and typing 500 fails the
                // minimum. With a balance of 5000, typing 1200 passes both and is sent as "1200".
                String moneyStr = moneyEdit.getText().toString().trim();
                if(!TextUtils.isEmpty(moneyStr)){
                    long money = Long.parseLong(moneyStr);
                    //总金额不够
                    if(goldMoney < money){
                        ToastUtil.show(WordUtil.isNewZh() ? "輸入數量不能大於自己的金豆總數量": "The input quantity cannot be greater than the total number of gold beans");
                        return;
                    }
                    //未达到最小数量
                    if(money < 1000){
                        ToastUtil.show(WordUtil.isNewZh() ? "金豆數量不低於1000":"The number of golden beans is not less than 1000");
                        return;
                    }
                    // On failure the server's error text is shown and the popup stays open so the
                    // amount can be changed.
                    LiveNetManager.get(getContext())
                            .sendMoneyLong(toUid, String.valueOf(money), new com.pelbelia.common.http.base.HttpCallback<String>() {
                                @Override
                                public void onError(String error) {
                                    ToastUtil.show(error);
                                }

                                @Override
                                public void onSuccess(String data) {
                                    dismiss();
                                    ToastUtil.show(WordUtil.isNewZh() ? "\u958b\u5553\u6210\u529f":"Open successfully");
                                }
                            });
                }else {
                    ToastUtil.show(WordUtil.isNewZh() ? "輸入數量不能爲空":"The input quantity cannot be empty");
                }
            }
        });

        // Runs after the views are bound, because the callback writes to `myGoldCoin`.
        getCoin();

    }

    /**
     * Updates the label and `goldMoney` only when the response code is 0 and `info[0]` is
     * non-empty. In any other case both keep their previous values.
     */
    private void getCoin(){
        LiveHttpUtil.getCoin(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    if(!TextUtils.isEmpty(info[0])){
                        CoinModel entity = GsonUtils.fromJson(info[0], CoinModel.class);
                        // The label shows the `getGold()` text, while the comparison uses the
                        // numeric `getGoldMoney()`.
                        myGoldCoin.setText(entity.getGold());
                        goldMoney = entity.getGoldMoney();
                    }
                }
            }

        });
    }
}
