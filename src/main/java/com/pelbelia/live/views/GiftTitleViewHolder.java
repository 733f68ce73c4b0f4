/*
 * Binds one gift-category tab in a RecyclerView. showData sets the label and attaches a debounced
 * click that reports the tab's position to a callback and posts a GiftTitleEvent on the bus.
 * selectData is called separately to style the tab as selected or not. When the tab is selected,
 * it also logs an analytics event chosen by the category label, which may be English or
 * traditional Chinese.
 */
package com.pelbelia.live.views;

import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.custom.DrawableTextView;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.GiftTopBean;
import com.pelbelia.live.event.GiftTitleEvent;

public class GiftTitleViewHolder extends RecyclerView.ViewHolder {
    /**
     * This is the label view taken from R.id.name. Both binding methods write to it, so the item
     * layout must contain a DrawableTextView with that id.
     */
    private DrawableTextView nameView;

    public GiftTitleViewHolder(View itemView) {
        super(itemView);
        nameView = (DrawableTextView) itemView.findViewById(R.id.name);
    }

    /**
     * name must not be null, because a switch on a null String throws NullPointerException. Each
     * English/Chinese pair maps to one event id. Any other label falls to default, which appends
     * the name itself to the description so new categories can still be told apart.
     */
    public void selectData(boolean isSelected,String name) {
        if (isSelected) {
            switch (name) {
                case "Hot":
                case "熱門":
                    MobclickAgent.onEvent(itemView.getContext(), "gif_list_hot_list", "用户点礼物栏热门礼物按钮");
                    break;
                case "Aristocrats":
                case "貴族":
                    MobclickAgent.onEvent(itemView.getContext(), "gif_list_noble_list", "用户点礼物栏贵族礼物按钮");
                    break;
                case "Fans":
                case "粉絲團":
                    MobclickAgent.onEvent(itemView.getContext(), "gif_list_fan_list", "用户点礼物栏粉丝团礼物按钮");
                    break;

                case "exclusive":
                case "專屬":
                    MobclickAgent.onEvent(itemView.getContext(), "gif_list_exclusive_list", "用户点礼物栏专属礼物按钮");
                    break;
                case "Guard":
                case "守護":
                    MobclickAgent.onEvent(itemView.getContext(), "gif_list_guard_list", "用户点礼物栏守护礼物按钮");
                    break;

                default:
                    MobclickAgent.onEvent(itemView.getContext(), "gif_list_other_list", "用户点礼物栏其他新配置的礼物分类按钮:"+name);
                    break;
            }
            // A selected tab is fully opaque and bold, and an unselected one is half transparent
            // and normal weight. The caller must call this for every tab to keep only one styled
            // as selected.
            nameView.setAlpha(1);
            nameView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

        } else {
            nameView.setAlpha(0.5f);
            nameView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }

    /**
     * position and bean are captured when the view is bound. A recycled holder only reports the
     * right tab if showData is called again on each rebind.
     */
    public void showData(final GiftTopBean bean, final int position, final ClicksCallBack callBack) {

        nameView.setText(bean.getName());
        ViewClicksAntiShake.clicksAntiShake(itemView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The bus event is posted only when a callback is supplied. Passing null therefore
                // silences both the direct callback and the GiftTitleEvent.
                if (callBack != null) {
                    callBack.onViewClicks(position);
                    Bus.get().post(new GiftTitleEvent()
                            .setmPosition(position).setGiftTitle(bean.getName()));
                }
            }
        });
    }

    public interface ClicksCallBack {
        void onViewClicks(int position);
    }
}
