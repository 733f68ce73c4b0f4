/*
 * Binds one gift to a codex row: its icon, its name in the gift's font colour, and a wall label
 * whose text, colour and selected state depend on whether the gift is lit. Only lit gifts get a
 * click handler. That handler either asks for the gift dialog and a wish-gift popup through Bus,
 * or shows a toast.
 */
package com.pelbelia.live.views;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.GiftWallModel;
import com.pelbelia.common.event.LiveGiftDialogEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.event.LiveAudienceEvent;

import java.util.Locale;

public class CodexItemViewHolder extends RecyclerView.ViewHolder {
    private ImageView giftImage;
    private TextView giftName;
    private TextView wallView;

    public CodexItemViewHolder(View itemView) {
        super(itemView);
        giftImage = itemView.findViewById(com.pelbelia.common.R.id.gift_img);
        giftName = itemView.findViewById(com.pelbelia.common.R.id.gift_name);
        wallView = itemView.findViewById(com.pelbelia.common.R.id.gift_wall);
    }

    /**
     * The status is turned into a string before the comparison, so only a value whose text is
     * exactly "2" counts as lit. Any other value, including null, goes to the unlit branch.
     */
    public void showData(GiftWallModel model, String userId, String anchorId, boolean canSend) {
        ImgLoader.display(itemView.getContext(), model.getGifticon(), giftImage);
        giftName.setText(model.getGiftname());
        // getFontColor must be a colour string that Color.parseColor accepts, such as #RRGGBB, or
        // binding throws.
        giftName.setTextColor(Color.parseColor(model.getFontColor()));
        wallView.setSelected(TextUtils.equals(String.valueOf(model.getIlluminateStatus()), "2"));
        if (TextUtils.equals(String.valueOf(model.getIlluminateStatus()), "2")) {
            wallView.setText(itemView.getContext().getString(com.pelbelia.common.R.string.received_wall2));
            wallView.setTextColor(Color.parseColor("#FFFFFF"));
            ViewClicksAntiShake.clicksAntiShake(wallView, new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    // TextUtils.equals is null-safe, so two null ids count as equal. The gift
                    // dialog event is posted before the audience event, which carries this gift's
                    // id as the wish gift and an empty live uid and stream.
                    if (canSend && TextUtils.equals(anchorId, userId)) {
                        Bus.get().post(new LiveGiftDialogEvent());
                        Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.GIFT_POPUP).setmWishGiftId(model.getId()).setmLiveUid("").setmStream(""));
                    } else {
                        // The locales are compared by reference, so the Chinese text appears only
                        // when the manager returns the Locale.SIMPLIFIED_CHINESE constant itself.
                        if(IMLoginManager.get(itemView.getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                            ToastUtil.show("當前用戶未開播時無法點亮哦~");
                        } else  {
                            ToastUtil.show("It cannot be lit when the current user is not broadcasting~~");
                        }

                    }
                }
            });
        } else {
            wallView.setText(itemView.getContext().getString(com.pelbelia.common.R.string.received_wall));
            wallView.setTextColor(Color.parseColor("#49669F"));
            wallView.setOnClickListener(null);
        }
    }
}
