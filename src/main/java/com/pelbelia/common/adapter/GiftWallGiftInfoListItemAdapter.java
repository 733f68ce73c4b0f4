/*
 * Shows a ranked list of gift-wall senders, one row per GiftWallInfoBean.Data. Callers set the
 * list type and star flag through setters, then call setData, which puts in a single placeholder
 * row with id -1 when the list is null or empty and refreshes every row. Each bind goes through
 * VH.setData, which clears the row and then shows either a waiting message for the placeholder or
 * the rank, names, avatars and send count. Binding reads listType and star when it runs, so set
 * them before setData or before the next refresh.
 */
package com.pelbelia.common.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftWallInfoBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.WordUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GiftWallGiftInfoListItemAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of GiftWallInfoBean.Data; after any setData call it holds at least one entry, but
     * before the first call it is empty and getItemCount returns 0.
     */
    List data = new ArrayList<>();
    /**
     * For the placeholder row, 1 picks the assistance wait message; with star set, 2 switches
     * filled rows to the two-avatar layout.
     */
    int listType = 1;
    boolean anchor;
    int giftStatus;
    private boolean liveRoom;
    private String anchorName, anchorAvatar;
    private boolean star;

    public void setGiftStatus(int giftStatus) {
        this.giftStatus = giftStatus;
    }

    public void setStar(boolean star) {
        this.star = star;
    }

    public GiftWallGiftInfoListItemAdapter() {
    }

    public void setLiveRoom(boolean liveRoom) {
        this.liveRoom = liveRoom;
    }

    /**
     * Keeps the caller's list itself, not a copy, and adds the placeholder into it, so an empty
     * list from the caller becomes [Data(id=-1)] and shows one row.
     */
    public void setData(List<GiftWallInfoBean.Data> data) {
        if (data == null)
            data = new ArrayList<>();
        if (data.isEmpty()) {
            // placeholder entry (id -1) shown when the list is empty
            GiftWallInfoBean.Data placeholder = new GiftWallInfoBean.Data();
            placeholder.setId(-1);
            data.add(placeholder);
        }
        this.data = data;
        notifyDataSetChanged();
    }

    public void setList_type(int list_type) {
        listType = list_type;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns VH.
        onBindViewHolder((VH) holder, position);
    }

    public void onBindViewHolder(VH holder, int position) {
        holder.setData((GiftWallInfoBean.Data) data.get(position), position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the layout params come from parent but RecyclerView
        // does the attaching.
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_gift_wall_gift_info, parent, false));
    }

    public class VH extends RecyclerView.ViewHolder {
        TextView rank, userName, rename, anchorNameView;
        RoundedImageView avatar, secondAvatar;

        public VH(@NonNull View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.tv_rank);
            userName = itemView.findViewById(R.id.user_name);
            rename = itemView.findViewById(R.id.tv_rename);
            avatar = itemView.findViewById(R.id.avatar);
            secondAvatar = itemView.findViewById(R.id.avatar2);
            anchorNameView = itemView.findViewById(R.id.item_anchor_name);
        }

        public void setData(GiftWallInfoBean.Data data, int position) {
            // Holders are recycled, so texts and avatars are cleared first; without this a
            // previous row's name or rank could show through.
            userName.setText("");
            anchorNameView.setText("");
            rank.setText("");
            avatar.setVisibility(View.INVISIBLE);
            secondAvatar.setVisibility(View.INVISIBLE);

            // Placeholder row: listType 1 shows the assistance wait text, otherwise star false
            // shows the classic text and star true the tab2 text.
            if (data.getId() == -1) {
                rank.setText("");
                rename.setText("");
                userName.setTextColor(Color.parseColor("#A2A2A2"));
                // GONE collapses the avatar for the message row; a later normal bind on this
                // holder makes it VISIBLE again at the end.
                avatar.setVisibility(View.GONE);
                if (listType == 1) {
                    userName.setText(WordUtil.getNewString(R.string.dialog_gift_wall_assistance_wait));
                } else {
                    if (!GiftWallGiftInfoListItemAdapter.this.star)
                        userName.setText(WordUtil.getNewString(R.string.dialog_gift_wall_classic_wait));
                    else
                        userName.setText(WordUtil.getNewString(R.string.dialog_gift_wall_tab2_list_wait));
                }
                return;
            }

            anchorNameView.setVisibility(View.GONE);
            // Two-avatar layout: the live user's avatar and name go in the first slot and the
            // sender goes in secondAvatar.
            if (GiftWallGiftInfoListItemAdapter.this.star && GiftWallGiftInfoListItemAdapter.this.listType == 2) {
                avatar.setVisibility(View.VISIBLE);
                ImgLoader.display(itemView.getContext(), data.getLive_avatar(), avatar);
                anchorNameView.setText(data.getLive_user_name());

                // The sender is masked only when gift_hall_rank_hide is 1 and user_id differs from
                // the logged-in id as a string; with hide 1, user_id "100" and logged-in id 100
                // the viewer still sees their own name.
                if (data.getGift_hall_rank_hide() == 1 && !data.getUser_id().equals("" + IMLoginManager.get(itemView.getContext()).getUserInfo().getId())) {
                    secondAvatar.setImageResource(R.mipmap.hide);
                    userName.setText(WordUtil.getNewString(R.string.mystery_man));
                } else {
                    ImgLoader.display(itemView.getContext(), data.getAvatar(), secondAvatar);
                    userName.setText(data.getUser_name());
                }
                anchorNameView.setVisibility(View.VISIBLE);
                secondAvatar.setVisibility(View.VISIBLE);
            } else {
                secondAvatar.setVisibility(View.INVISIBLE);
                anchorNameView.setVisibility(View.GONE);
                avatar.setVisibility(View.VISIBLE);
                if (data.getGift_hall_rank_hide() == 1 && !data.getUser_id().equals("" + IMLoginManager.get(itemView.getContext()).getUserInfo().getId())) {
                    avatar.setImageResource(R.mipmap.hide);
                    userName.setText(WordUtil.getNewString(R.string.mystery_man));
                } else {
                    ImgLoader.display(itemView.getContext(), data.getAvatar(), avatar);
                    userName.setText(data.getUser_name());
                }
            }
            // White replaces the grey that a placeholder bind may have left on this recycled
            // holder.
            userName.setTextColor(Color.parseColor("#FFFFFF"));

            // Rank is one-based: position 0 shows "1", position 4 shows "5".
            rank.setText(String.format(Locale.getDefault(), "%d", position + 1));
            rank.setTextColor(Color.parseColor("#FCC755"));
            rank.setTextSize(20);

            rename.setText(String.format(Locale.getDefault(), "%s", data.getGift_hall_send_numForString()));
            avatar.setVisibility(View.VISIBLE);
        }
    }
}
