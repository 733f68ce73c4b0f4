/*
 * Renders one task row in the drawer: an icon chosen by the task flag, a title with optional
 * progress, a subtitle, and a button whose text and background depend on the status codes "0", "1"
 * and "2". The button's click handler either posts a CustomDrawerPopupEvent on Bus or, for a
 * claimable task, sends the claim through LiveNetManager.sendTaskGift. A successful claim is
 * passed to the DrawerTaskChildListener set through setListener, together with the row's position,
 * so the owner can refresh that row.
 */
package com.pelbelia.common.views;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.event.CustomDrawerPopupEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class DrawerTaskChildViewHolder extends RecyclerView.ViewHolder {

    private ImageView iconView;
    private TextView titleView, subtitleView, toReceiveView;
    private RelativeLayout itemLayout;
    private FrameLayout toReceiveLayout;
    private ColorStateList defaultTextColors;
    /**
     * This field is optional; while it is null, a successful claim produces no callback.
     */
    private DrawerTaskChildListener listener;

    public DrawerTaskChildViewHolder(View view) {
        super(view);
        iconView = (ImageView) view.findViewById(R.id.icon);
        titleView = (TextView) view.findViewById(R.id.title);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);
        toReceiveView = (TextView) view.findViewById(R.id.to_receive);
        defaultTextColors = toReceiveView.getTextColors();
        itemLayout = (RelativeLayout) view.findViewById(R.id.layout);
        toReceiveLayout = (FrameLayout) view.findViewById(R.id.to_receive_layout);
    }

    public void setData(CustomSidebarChildModel model, int position) {
        String flag = model.getFlag();
        // Flags that match no case keep this default icon. A switch on a String throws
        // NullPointerException when the value is null, so the flag must be non-null.
        int flagId = R.mipmap.icon_013x;
        switch (flag) {
            case "bullet_screen":
                flagId = R.mipmap.icon_042x;
                break;
            case "send_coin_gift":
                flagId = R.mipmap.icon_012x;
                break;
            case "attention":
                flagId = R.mipmap.icon_032x;
                break;
            case "illumine":
                flagId = R.mipmap.icon_052x;
                break;
            case "send_gold_gift":
                flagId = R.mipmap.icon_022x;
                break;
            default:
                break;

        }
        ImgLoader.display(itemView.getContext(), flagId, iconView);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(model.getTitle());
        // The progress suffix appears only when nowNum is non-empty: a title of "Gift" with nowNum
        // "1" and needNum "3" shows as "Gift(1/3)".
        if (!TextUtils.isEmpty(model.getNowNum())) {
            stringBuffer.append("(").append(model.getNowNum()).append("/").append(model.getNeedNum()).append(")");
        }
        titleView.setText(stringBuffer.toString());
        subtitleView.setText(model.getSubtitle());
        // Status "0" (not yet complete) disables both the row and the button and shows the
        // to_complete text.
        if (TextUtils.equals(model.getStatus(), "0")) {
            itemLayout.setEnabled(false);
            toReceiveView.setText(R.string.to_complete);
            toReceiveLayout.setBackgroundResource(R.drawable.bg_drawer_popup_task_status);
            toReceiveLayout.setEnabled(false);
            toReceiveView.setTextColor(defaultTextColors);
        } else if (TextUtils.equals(model.getStatus(), "1")) {
            itemLayout.setEnabled(false);
            toReceiveView.setText(R.string.already_collected);
            toReceiveLayout.setBackgroundResource(R.drawable.bg_drawer_popup_task_status2);
            toReceiveView.setTextColor(Color.parseColor("#DDDDDD"));
        } else if (TextUtils.equals(model.getStatus(), "2")) {
            toReceiveLayout.setBackgroundResource(R.drawable.bg_drawer_popup_task_status);
            toReceiveLayout.setEnabled(true);
            itemLayout.setEnabled(true);
            toReceiveView.setText(R.string.to_receive);
            toReceiveView.setTextColor(defaultTextColors);
        }
        // The handler is registered again on each bind, so it captures this row's model and
        // position.
        ViewClicksAntiShake.clicksAntiShake(toReceiveView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // A src of "to_me_information" is checked before the status and is passed on as
                // the raw html value, whatever state the task is in.
                if (TextUtils.equals(model.getSrc(), "to_me_information")) {
                    Bus.get().post(new CustomDrawerPopupEvent()
                            .setDisMiss(true)
                            .setHtmlUrl(model.getSrc())
                            .setScreen(TextUtils.equals(model.getShowType(), "2")));
                } else if (TextUtils.equals(model.getStatus(), "2")) {
                    // Only status "2" sends a claim request, with the task flag identifying which
                    // task to claim.
                    LiveNetManager.get(itemView.getContext())
                            .sendTaskGift(model.getFlag(), new HttpCallback<String>() {
                                @Override
                                public void onError(String error) {
                                    // On failure the toast text is chosen by WordUtil.isNewZh();
                                    // the row is left as it is and no retry is made.
                                    ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！" : "i 'm sorry! An error occurred");
                                }

                                @Override
                                public void onSuccess(String data) {
                                    // The position is the one captured at bind time, not a value
                                    // read again at click time.
                                    if (listener != null) {
                                        listener.giftSuccess(model, position);
                                    }
                                }
                            });
                } else {
                    // In any other case the click only asks the drawer to close.
                    Bus.get().post(new CustomDrawerPopupEvent()
                            .setDisMiss(true));
                }
            }
        });
    }


    /**
     * Returns this holder so it can be chained right after construction.
     */
    public DrawerTaskChildViewHolder setListener(DrawerTaskChildListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Callback for a successful claim; it receives the model that was claimed and its adapter
     * position.
     */
    public interface DrawerTaskChildListener {
        void giftSuccess(CustomSidebarChildModel model, int position);
    }
}
