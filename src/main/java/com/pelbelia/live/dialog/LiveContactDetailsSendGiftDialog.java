/*
 * A popup that shows one gift, picked by id, and lets the user send it in a live room. onCreate
 * binds the views, wires the back and send buttons, then fetches the gift catalogue. The first
 * entry whose id equals giftId fills the views and becomes the gift to send. Sending posts that
 * gift with liveUid and stream: codes 1001 or 1005 offer a recharge dialog, code 0 logs an event
 * and closes, and any other code toasts the server message. The fluent setters should run before
 * the popup is shown, since the request callback reads giftId and setData reads anchorName.
 */
package com.pelbelia.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.lxj.xpopup.XPopup;

public class LiveContactDetailsSendGiftDialog extends AbsDialogPopupWindow {

    /**
     * Called from onDismiss, receiving null in place of a DialogInterface.
     */
    DialogInterface.OnDismissListener dismissListener;
    TextView diamondText;
    TextView giftName;
    ImageView giftIcon;
    TextView title;
    LiveGiftBean gift;
    View sendButton;
    String anchorName;
    /**
     * Compared with getId() of each catalogue entry; stays 0 if setGiftId is never called.
     */
    int giftId;
    private String liveUid;
    private String stream;

    public LiveContactDetailsSendGiftDialog(Context context) {
        super(context);
    }

    /**
     * Forwards to setData so the anonymous callback can hand over the matched gift.
     */
    static void applyGift(LiveContactDetailsSendGiftDialog dialog, LiveGiftBean bean) {
        dialog.setData(bean);
    }

    /**
     * Flattens the "giftlist" array of every category under "listarray" into one list, then scans
     * it in order for giftId.
     */
    private void loadGiftList() {
        LiveHttpUtil.getNewGiftList(new HttpCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A failed or empty response leaves gift null, so later send taps return early.
                if (code != 0 || info.length <= 0) {
                    return;
                }

                // For example, two categories holding 3 and 5 gifts give one list of 8 entries,
                // searched front to back.
                JSONArray jsonArray = JSON.parseObject(info[0]).getJSONArray("listarray");
                List list = new ArrayList();
                for (int i = 0; i < jsonArray.size(); i++) {
                    String giftListJson = jsonArray.getJSONObject(i).getJSONArray("giftlist").toJSONString();
                    list.addAll(JSON.parseArray(giftListJson, LiveGiftBean.class));
                }
                // Show the first gift whose id matches the requested one
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    LiveGiftBean bean = (LiveGiftBean) it.next();
                    // If nothing matches, the views keep their layout contents and gift stays
                    // null.
                    if (bean.getId() == giftId) {
                        applyGift(LiveContactDetailsSendGiftDialog.this, bean);
                        return;
                    }
                }
            }
        });
    }

    private void onBackClicked(View view) {
        dismiss();
    }

    private void sendGift() {
        // gift is set only once the catalogue request finds a match; taps before that do nothing.
        if (gift == null) {
            return;
        }
        MobclickAgent.onEvent(context, "contact_obtain", "点获取联系方式");
        // Sends the selected gift's id together with the liveUid and stream given through the
        // setters.
        LiveHttpUtil.sendGift("0", liveUid, stream, this.gift.getId(), "1", 1, new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // 1001 / 1005: balance too low, offer to recharge
                if (code == 1001 || code == 1005) {
                    // The recharge prompt first closes this popup, then routes to the wallet
                    // screen with int extra "p" set to 0.
                    new DialogUitl.Builder(LiveContactDetailsSendGiftDialog.this.context).setView(R.layout.dialog_live_unfollow).setConfirmString(LiveContactDetailsSendGiftDialog.this.context.getString(R.string.charge)).setContent(LiveContactDetailsSendGiftDialog.this.context.getString(R.string.insufficient_balance)).setClickCallback(new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String str) {
                            LiveContactDetailsSendGiftDialog.this.dismiss();
                            ARouter.getInstance().build("/main/MyWalletActivity").withInt("p", 0).navigation();
                        }
                    }).build().show();
                } else if (code == 0) {
                    MobclickAgent.onEvent(LiveContactDetailsSendGiftDialog.this.context, "contact_obtain_send_gif", "送出联系方式礼物");
                    // Success closes the popup, which also fires dismissListener through
                    // onDismiss.
                    LiveContactDetailsSendGiftDialog.this.dismiss();
                } else {
                    // Any other code shows the server's own message.
                    Toast.makeText(LiveContactDetailsSendGiftDialog.this.context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Stores the bean as the gift to send, then fills the icon, price and name, and builds a
     * coloured sentence from three string resources with the gift name and anchorName in
     * parentheses.
     */
    private void setData(LiveGiftBean bean) {
        gift = bean;
        ImgLoader.display(context, bean.getIcon(), giftIcon);
        diamondText.setText(bean.getPrice());
        giftName.setText(bean.getName());
        // anchorName is concatenated as it is, so if it was never set the sentence shows the text
        // "null".
        Spanned fromHtml = Html.fromHtml("<font color='#5993FF'>" + context.getString(R.string.live_details_sned_gift_text1) + "</font>&nbsp<font color='#FFC300'>(" + bean.getName() + ")</font>&nbsp<font color='#5993FF'>" + context.getString(R.string.live_details_sned_gift_text2) + "</font>&nbsp<font color='#FFC300'>(" + anchorName + ")</font><font color='#5993FF'>" + context.getString(R.string.live_details_sned_gift_text3) + "</font>");
        title.setText(fromHtml);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_live_contact_details_gift;
    }

    @Override
    public void buildDialog(XPopup.Builder xPopupBuilder) {

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.back).setOnClickListener(view -> onBackClicked(view));
        // Send taps go through ViewClicksAntiShake before reaching sendGift.
        ViewClicksAntiShake.clicksAntiShake(sendButton = findViewById(R.id.send), () -> sendGift());
        title = (TextView) findViewById(R.id.title);
        giftIcon = (ImageView) findViewById(R.id.gift_icon);
        giftName = (TextView) findViewById(R.id.gift_name);
        diamondText = (TextView) findViewById(R.id.diamond);
        // Runs last so every view field that setData writes is already bound when the response
        // arrives.
        loadGiftList();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
    }

    /**
     * Setters return this so they can be chained before showing.
     */
    public LiveContactDetailsSendGiftDialog setAnchorName(String anchorName) {
        this.anchorName = anchorName;
        return this;
    }

    public LiveContactDetailsSendGiftDialog setGiftId(int giftId) {
        this.giftId = giftId;
        return this;
    }

    public LiveContactDetailsSendGiftDialog setLiveUid(String liveUid) {
        this.liveUid = liveUid;
        return this;
    }

    public LiveContactDetailsSendGiftDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dismissListener = onDismissListener;
        return this;
    }

    public LiveContactDetailsSendGiftDialog setStream(String stream) {
        this.stream = stream;
        return this;
    }

}
