/*
 * Bottom sheet where the user picks how many of a gift to send. It lists preset quantities from
 * GiftQuantityManager and has a cancel button and a custom-entry button; custom entry opens
 * InputCustomPopup, limited to four numeric characters. Every outcome is reported as a
 * GiftNumberEvent on the Bus, with "-1" meaning no valid choice. The sheet also subscribes to that
 * event, so any choice closes it, including a tap on a GiftNumber row. It registers on the Bus in
 * onCreate and unregisters in onDismiss.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.GiftNumberAdapter;
import com.pelbelia.common.event.GiftNumberEvent;
import com.pelbelia.common.manager.GiftQuantityManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftNumberPopup extends BottomPopupView {
    public GiftNumberPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_live_gift_number;
    }

    @Override
    protected void onCreate() {
        // Paired with Bus.getOff in onDismiss. Without this registration onGiftNumberEvent never
        // runs, and picking a preset row would leave the sheet open.
        Bus.getOn(this);
        super.onCreate();
        RecyclerView mList = findViewById(R.id.gift_list);
        mList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        GiftQuantityManager giftQuantityManager = new GiftQuantityManager(getContext());
        mList.setAdapter(new GiftNumberAdapter(giftQuantityManager.getGiftQuantity()));
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.to_can), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
                // Cancel reports "-1", so listeners learn that no quantity was chosen.
                Bus.get().post(new GiftNumberEvent().setmCount("-1"));
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.custom_quantity), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The sheet closes before the input popup opens, so the two are never on screen
                // together.
                dismiss();
                // hintMode true makes the field numeric, with the title string as its placeholder.
                // setMaxValue(4) is a length limit of four characters, which keeps any entry at or
                // below 9999.
                new XPopup.Builder(getContext()).asCustom(new InputCustomPopup(getContext(), getContext().getString(R.string.the_title_financier3), R.string.custom_quantity, true).setMaxValue(4).setListener(new InputCustomPopup.InputCustomListener() {
                    @Override
                    public void onConfirm(String content) {
                        if (!TextUtils.isEmpty(content)) {
                            // With at most four digits, parseInt cannot overflow. Entries such as
                            // "0" or "0000" parse to 0 and fall outside the range.
                            int mInteger = Integer.parseInt(content);
                            // Example: "0" shows the 1~9999 toast and reports "-1", while "25" is
                            // reported as "25", the raw text rather than the parsed number.
                            if (!(1 <= mInteger && mInteger <= 9999)) {
                                ToastUtil.show(String.format(getContext().getString(R.string.range_range_is), "1~9999"));
                                Bus.get().post(new GiftNumberEvent().setmCount("-1"));
                            } else {
                                Bus.get().post(new GiftNumberEvent().setmCount(content));
                            }
                        } else {
                            // Empty text is handled the same way as an out-of-range value.
                            ToastUtil.show(String.format(getContext().getString(R.string.range_range_is), "1~9999"));
                            Bus.get().post(new GiftNumberEvent().setmCount("-1"));
                        }
                    }
                })).show();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Bus.getOff(this);
    }

    /**
     * Every GiftNumberEvent closes the sheet, whether this sheet posted it or a GiftNumber row
     * did.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftNumberEvent(GiftNumberEvent e) {
        dismiss();
    }
}
