/*
 * Popup for choosing how many tickets to exchange for points and submitting the exchange. count
 * holds the ticket amount as a string that starts at 1. The minus and plus buttons step it by one
 * within limits and redisplay both the amount and its point cost, which is count multiplied by
 * unitPoints. Pressing the exchange area sends exchangeId and the current count to
 * LiveNetManager.pointsExchange and reports the outcome through the optional callback.
 */
package com.pelbelia.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.ResponseModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.math.BigDecimal;

public class WarOrderExchangeDetailsPopupWindow extends CenterPopupView {
    private TextView ticketsText;           //点券兑换
    private TextView pointsText;            //点数兑换
    private ImageView exchangeImage;
    /**
     * Upper limit on points; the plus button checks it against the cost of the count after
     * increasing.
     */
    private int maxExchange;                //最大兑换
    private int maxCount;                   //最大兑换点券
    /**
     * Kept as a string because it is sent as-is to pointsExchange. Every change goes through
     * BigDecimal and back through intValue, so it stays a whole number.
     */
    private String count = "1";             //点券
    private int unitPoints;                 //单次消耗积分
    private String imageUrl;
    private String exchangeId;
    private WarOrderExchangeDetailsCallback callback;

    public WarOrderExchangeDetailsPopupWindow(Context context, int maxCount, int maxExchange, int unitPoints, String imageUrl, String exchangeId, WarOrderExchangeDetailsCallback callback) {
        super(context);
        this.maxExchange = maxExchange;
        this.maxCount = maxCount;
        this.unitPoints = unitPoints;
        this.imageUrl = imageUrl;
        this.exchangeId = exchangeId;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.war_order_exchange_details_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ticketsText = findViewById(R.id.tickets_plus_minus);
        exchangeImage = findViewById(R.id.exchange_particulars);
        pointsText = findViewById(R.id.point_exchange);
        ticketsText.setText(count);
        // The first cost shown is 1 × unitPoints, for example 50 when unitPoints is 50.
        BigDecimal tick = new BigDecimal(count);
        BigDecimal point = new BigDecimal(unitPoints);
        BigDecimal multiply = tick.multiply(point);
        pointsText.setText(String.format("%s", multiply));
        ImgLoader.display(getContext(), imageUrl, exchangeImage);
        //减少点券
        findViewById(R.id.sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements only above 1, so this button never takes the amount below 1. At 1 a
                // press does nothing and shows no message.
                if (new BigDecimal(count).floatValue() > 1) {
                    BigDecimal bigDecimal = new BigDecimal(count);;
                    BigDecimal tickets = bigDecimal.subtract(new BigDecimal("1"));
                    //点券
                    count = String.valueOf(tickets.intValue());
                    ticketsText.setText(count);
                    //点数
                    BigDecimal bigDecimalIntegral = new BigDecimal(unitPoints);
                    BigDecimal Points = tickets.multiply(bigDecimalIntegral);
                    pointsText.setText(String.format("%s", Points));
                }
            }
        });
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count limit is tested before adding one and the points limit on the cost after
                // adding one. Example: with unitPoints 100, maxCount 5, maxExchange 300 and count 3,
                // Exchange is 400, which exceeds 300, so the points toast shows and count stays 3.
                int Exchange = new BigDecimal(unitPoints).multiply(new BigDecimal(count).add(BigDecimal.ONE)).intValue();
                int exhibition = new BigDecimal(count).intValue();
                if (exhibition < maxCount && Exchange <= maxExchange) {
                    BigDecimal bigDecimal = new BigDecimal(count);;
                    BigDecimal tickets = bigDecimal.add(new BigDecimal("1"));
                    //点券
                    count = String.valueOf(tickets.intValue());
                    ticketsText.setText(count);
                    //点数
                    BigDecimal bigDecimalIntegral = new BigDecimal(unitPoints);
                    BigDecimal Points = tickets.multiply(bigDecimalIntegral);
                    pointsText.setText(String.format("%s", Points));
                } else if (exhibition >= maxCount) {
                    ToastUtil.show(WordUtil.getNewString(R.string.battlepass_exchange_buy_max));
                } else {
                    ToastUtil.show(WordUtil.getNewString(R.string.battlepass_exchange_buy_integral));
                }
            }
        });
        //退出页面
        findViewById(R.id.war_order_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.point_exchange_linear), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Sends the count currently shown. The response is not checked here, only
                // forwarded.
                LiveNetManager.get(getContext())
                        .pointsExchange(exchangeId, count, new HttpCallback<ResponseModel<Object>>() {

                            @Override
                            public void onError(String error) {
                                WarOrderExchangeDetailsPopupWindow.this.dialog.dismiss();
                                if (callback != null) {
                                    // Request errors are reported with the fixed type 102 and the
                                    // error text.
                                    callback.onCallback(102, error);
                                }
                            }

                            @Override
                            public void onSuccess(ResponseModel<Object> data) {
                                WarOrderExchangeDetailsPopupWindow.this.dialog.dismiss();
                                if (callback != null) {
                                    // On success the code and message are read from the response's
                                    // inner data object, so the caller decides whether the
                                    // exchange really succeeded.
                                    callback.onCallback(data.getData().getCode(), data.getData().getMsg());
                                }
                            }
                        });
            }
        });
    }

    //回调弹框 成功/失败
    public interface WarOrderExchangeDetailsCallback {
        /**
         * type is 102 for request errors and otherwise the code supplied by the server.
         */
        void onCallback(int type, String msg);
    }

}
