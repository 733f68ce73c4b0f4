/*
 * Center popup for exchanging cinema tickets. It shows the ticket count and yuanbao from a
 * CoolConfig, keeps the chosen quantity in a field, and displays quantity times the config's rate.
 * The quantity changes through the minus and plus buttons or by typing, and each path recomputes
 * the rate text. The exchange button checks the range and sends buyTicket with the quantity. On
 * success it passes the returned string to the callback and then calls dialog.dismiss().
 */
package com.pelbelia.common.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.CoolConfig;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.math.BigDecimal;

public class CinemaTicketPopupWindow extends CenterPopupView {
    private TextView ticketCountView, yuanbaoView, rateView;
    private EditText quantityEdit;
    private CoolConfig coolConfig;
    /**
     * Starts at 1. This field is the one value read by the rate text and the exchange request; the
     * edit box only feeds it.
     */
    private int quantity = 1;
    private CinemaTicketPopupWindowCallBack callBack;

    public CinemaTicketPopupWindow(Context context, CoolConfig coolConfig, CinemaTicketPopupWindowCallBack callBack) {
        super(context);
        this.coolConfig = coolConfig;
        this.callBack = callBack;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.cinema_ticket_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ticketCountView = findViewById(R.id.cinema_ticket);
        quantityEdit = findViewById(R.id.tickets_plus_minus);
        yuanbaoView = findViewById(R.id.quantity_need);
        rateView = findViewById(R.id.quantity_need2);
        ticketCountView.setText(coolConfig.getTicketCount());
        quantityEdit.setText(String.valueOf(quantity));
        // The product is computed with BigDecimal, then converted by floatValue() and string
        // concatenation. Quantity 3 with rate 2.5 shows "7.5", and a whole result such as 2 × 1.5
        // shows "3.0".
        rateView.setText(new BigDecimal(quantity).multiply(new BigDecimal(coolConfig.getRate())).floatValue() + "");
        yuanbaoView.setText(coolConfig.getYuanbao());
        quantityEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied box leaves quantity at its previous value. Clearing the text and
                // pressing exchange therefore still uses the last number parsed.
                if (!TextUtils.isEmpty(s.toString())) {
                    // intValue() drops any fraction, so "4.9" becomes 4. A typed 0 is accepted
                    // here and is only rejected later by the exchange range check.
                    quantity = new BigDecimal(s.toString()).intValue();
                    rateView.setText(new BigDecimal(quantity).multiply(new BigDecimal(coolConfig.getRate())).floatValue() + "");

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.cinema_ticket_close), new ViewClicksAntiShake.ViewClicksCallBack() {//关闭按钮
            @Override
            public void onViewClicks() {
                dialog.dismiss();
            }
        });

        findViewById(R.id.sub).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button stops at 1, but typing can still set 0 or a value above 9999.
                if (quantity > 1) {
                    quantity--;
                    // Setting the text fires onTextChanged, which parses the same number back and
                    // recomputes the rate text. The next line repeats that result.
                    quantityEdit.setText(String.valueOf(quantity));
                    rateView.setText(new BigDecimal(quantity).multiply(new BigDecimal(coolConfig.getRate())).floatValue() + "");
                }
            }
        });
        findViewById(R.id.add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper bound here, so 10000 can be reached; the exchange check
                // catches it.
                quantity++;
                quantityEdit.setText(String.valueOf(quantity));
                rateView.setText(new BigDecimal(quantity).multiply(new BigDecimal(coolConfig.getRate())).floatValue() + "");
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.cinema_ticket_exchange), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Out-of-range quantities, such as 0 or 10000, only show a toast in the current
                // language and send no request. The keyboard is hidden and the event is logged in
                // both cases.
                if (quantity < 1 || quantity > 9999) {
                    ToastUtil.show(WordUtil.isNewZh() ? "兌換數量區間為[1 - 9999]" : "The exchange quantity range is [1-9999]");
                } else {
                    LiveNetManager.get(getContext())
                            .buyTicket(String.valueOf(quantity), new HttpCallback<String>() {
                                @Override
                                public void onError(String error) {
                                    ToastUtil.show(error);
                                }

                                @Override
                                public void onSuccess(String data) {
                                    // The callback is optional, and dialog.dismiss() runs whether or
                                    // not one was given. dialog.dismiss() runs only after a successful
                                    // reply; an error just shows the toast.
                                    if (callBack != null) {
                                        callBack.onCallBack(data);
                                    }
                                    dialog.dismiss();
                                }
                            });
                }
                //自动关闭软键盘
                InputMethodManager manager = ((InputMethodManager) quantityEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                // Hides the keyboard for quantityEdit's window after every exchange tap, whether
                // or not a request was sent.
                manager.hideSoftInputFromWindow(quantityEdit.getWindowToken(), 0);
                // Reports dj_exchange through MobclickAgent.onEvent on every tap that passes the
                // anti-shake, whether the quantity is valid or not.
                MobclickAgent.onEvent(getContext(), "dj_exchange", "兑换按钮点");
            }
        });
        // Also runs once during setup, hiding the keyboard for quantityEdit's window before any
        // button is tapped.
        InputMethodManager manager = ((InputMethodManager) quantityEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(quantityEdit.getWindowToken(), 0);
    }


    public interface CinemaTicketPopupWindowCallBack {
        void onCallBack(String json);
    }
}
