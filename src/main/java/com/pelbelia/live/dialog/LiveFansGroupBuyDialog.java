/*
 * Shows the fans-group exclusive gift pack of one anchor and lets the viewer buy it. The chained
 * setters must run before the dialog is created, because onCreate reads anchorName and the network
 * calls read liveUid, giftId and stream. onCreate binds the views, sets up the list and starts the
 * pack request. A successful load fills the title, items, description and price. Tapping the buy
 * view posts the purchase, then toasts the server message and closes the dialog.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.FansGroupGiftPackInfo;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.dialog.AbsDialogCenterPopupWindow;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.adapter.LiveFansGroupBuyAdapter;

public class LiveFansGroupBuyDialog extends AbsDialogCenterPopupWindow {

    private TextView anchorNameView;
    private TextView giftInfoView;
    private TextView giftNameView;
    private TextView buyView;
    private RecyclerView giftListView;
    private LiveFansGroupBuyAdapter adapter;

    private String anchorName;
    private String giftId;
    private String liveUid;
    private String stream;

    public LiveFansGroupBuyDialog(@NonNull Context context) {
        super(context);
    }

    private void loadGiftPack() {
        // The pack is requested by liveUid and giftId, so the caller must set both beforehand.
        LiveNetManager.get(context).getFansExclusivePack(liveUid, giftId, new HttpCallback<FansGroupGiftPackInfo>() {
            @Override
            public void onSuccess(FansGroupGiftPackInfo packList) {
                // The title and buy-label resources are used as format patterns: the pack name
                // goes into the title and the coin price into the buy label.
                giftNameView.setText(String.format(context.getString(R.string.live_fans_group_buy_title), packList.getPackName()));
                // Replaces the adapter's contents with the items of the loaded pack.
                adapter.setList(packList.getData());
                giftInfoView.setText(packList.getDescription());
                buyView.setText(String.format(context.getString(R.string.live_fans_group_buy_buy), packList.getCoin()));
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Takes a View so it can serve as the buy view's click listener through a method reference.
     */
    private void buyPack(View view) {
        // Besides the ids, the purchase also sends the stream value stored by setSteam. A
        // successful response shows a message, makes the room a member's and dismisses the
        // dialog; a refusal shows its message.
        LiveNetManager.get(context).buyFansExclusivePack(liveUid, giftId, stream, new HttpCallback<HttpCallbackModel>() {
            @Override
            public void onSuccess(HttpCallbackModel packList) {
                ToastUtil.show(packList.getMsg());
                LiveAudienceActivity.fansClubStatus = "1";
                dismiss();
                ((LiveActivity) context).openFansMedalOkWindow();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_fans_group_buy;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {
        builder.popupWidth(DpUtil.dp2px(370));
        builder.maxHeight(DpUtil.dp2px(370));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        anchorNameView = findViewById(R.id.anchorName);
        giftInfoView = findViewById(R.id.giftInfo);
        giftNameView = findViewById(R.id.giftName);
        buyView = findViewById(R.id.buy);
        giftListView = findViewById(R.id.giftList);
        // The orientation value 0 is LinearLayoutManager.HORIZONTAL. Overriding
        // canScrollHorizontally to return false keeps the items in one row that the user can't
        // swipe.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        giftListView.setLayoutManager(layoutManager);
        adapter = new LiveFansGroupBuyAdapter(context);
        giftListView.setAdapter(adapter);
        // anchorName is read only here, so setting it after the dialog is created has no visible
        // effect.
        anchorNameView.setText(anchorName);
        buyView.setOnClickListener(this::buyPack);
        // The request starts last because its success callback writes into the adapter and the
        // views bound above.
        loadGiftPack();
    }

    /**
     * Every setter returns this, so calls can be chained before the dialog is shown.
     */
    public LiveFansGroupBuyDialog setAnchorName(String anchorName) {
        this.anchorName = anchorName;
        return this;
    }

    public LiveFansGroupBuyDialog setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public LiveFansGroupBuyDialog setLiveUid(String liveUid) {
        this.liveUid = liveUid;
        return this;
    }

    public LiveFansGroupBuyDialog setSteam(String stream) {
        this.stream = stream;
        return this;
    }
}
