/*
 * Lists the users ranked under one gift, numbered from rank 4 onward, with each row showing the
 * rank, a name or the mystery label, the send count and an avatar. setData supplies the rows and
 * guarantees at least one; tapping a visible avatar opens that user's home page.
 */
package com.pelbelia.common.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftWallMainTab2ClassicInfoBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GiftWallTab2GiftInfoListItemAdapter extends RecyclerView.Adapter<GiftWallTab2GiftInfoListItemAdapter.VH> {
    /**
     * Never empty after setData, because a null or empty input is replaced by one placeholder
     * entry.
     */
    List<GiftWallMainTab2ClassicInfoBean.GiftData> gifts;

    public GiftWallTab2GiftInfoListItemAdapter() {
        gifts = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.setData(gifts.get(position), position);
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_gift_wall_tab2_gift_info, parent, false));
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView rankText;
        TextView nameText;
        TextView renameText;
        RoundedImageView avatar;

        public VH(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tv_rank);
            nameText = itemView.findViewById(R.id.user_name);
            renameText = itemView.findViewById(R.id.tv_rename);
            avatar = itemView.findViewById(R.id.avatar);
        }

        public void setData(GiftWallMainTab2ClassicInfoBean.GiftData giftData, int position) {
            // The list index is offset by four: index 0 shows rank 4, and index 6 shows rank 10.
            rankText.setText(String.format(Locale.getDefault(), "%d", position + 4));
            // Colour, size (20 in sp) and avatar visibility are set again on every bind, because
            // holders are reused.
            rankText.setTextColor(Color.parseColor("#FCC755"));
            rankText.setTextSize(20);
            renameText.setText(String.format(Locale.getDefault(), "%s", giftData.getGiftHallSendNumForString()));
            avatar.setVisibility(View.VISIBLE);
            // A hide flag of 1 swaps the name and avatar for the mystery label and the hide image;
            // any other value shows the real name and avatar.
            if (giftData.getActiveRankHide() == 1) {
                nameText.setText(WordUtil.getNewString(R.string.mystery_man));
                avatar.setImageResource(R.mipmap.hide);
            } else {
                nameText.setText(giftData.getUserName());
                ImgLoader.display(itemView.getContext(), giftData.getAvatar(), avatar);
            }
            // Only the avatar takes clicks, and the home page opens only when the hide flag is 0,
            // so masked users cannot be opened; the user id is passed as a string.
            ViewClicksAntiShake.clicksAntiShake(avatar, new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    if (giftData.getActiveRankHide() == 0) {
                        RouteUtil.forwardUserHome(itemView.getContext(), String.valueOf(giftData.getUserId()), 0);
                    }
                }
            });
        }
    }

    public void setData(List<GiftWallMainTab2ClassicInfoBean.GiftData> gifts) {
        // The placeholder has user id "-1" and keeps one row on screen when there is no data; its
        // other fields stay at the GiftData defaults.
        if (gifts == null || gifts.isEmpty()) {
            gifts = new ArrayList<>();
            GiftWallMainTab2ClassicInfoBean.GiftData data = new GiftWallMainTab2ClassicInfoBean.GiftData();
            data.setUserId("-1");
            gifts.add(data);
        }
        // The given list is stored by reference, not copied.
        this.gifts = gifts;
        notifyDataSetChanged();
    }
}
