package com.pelbelia.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftWallBean;
import com.pelbelia.common.dialog.GiftWallGiftInfoDialog;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.ArrayList;
import java.util.List;

public class GiftWallMainTab1List2Adapter extends RecyclerView.Adapter {
    String toUid, anchorId;
    Context context;
    /**
     * Raw list of GiftWallBean.Gift; setList stores the caller's list itself, and a null from the
     * caller becomes an empty list.
     */
    List list;
    /**
     * One parsed SVGA shared by every lit row, and each bind wraps it in its own SVGADrawable;
     * while it is null, lit rows get no animation.
     */
    SVGAVideoEntity drawable;
    /**
     * star picks between the two selected/unselected icon sets and is passed to the dialog; anchor
     * switches the progress bar between a count out of illuminate_num and a plain 0 or 1.
     */
    boolean star, anchor;
    private boolean liveRoom;

    public GiftWallMainTab1List2Adapter(Context context) {
        this.context = context;
        list = new ArrayList();
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public void setLiveRoom(boolean liveRoom) {
        this.liveRoom = liveRoom;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public void setStar(boolean star) {
        this.star = star;
    }

    public void addList(List<GiftWallBean.Gift> gifts) {
        if (list == null)
            list = new ArrayList();
        // The index is taken before the append, so with 3 existing items and 2 new ones the
        // insertion covers positions 3 and 4.
        int index = list.size();
        list.addAll(gifts);
        notifyItemRangeInserted(index, gifts.size());
    }

    public void setDrawable(SVGAVideoEntity drawable) {
        this.drawable = drawable;
    }

    public void setList(List<GiftWallBean.Gift> list) {
        if (list == null)
            list = new ArrayList();
        this.list = list;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((VH) holder, position);
    }

    public void onBindViewHolder(VH holder, int position) {
        holder.setData((GiftWallBean.Gift) list.get(position), position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_gift_wall_man_tab1_list_2, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        onViewAttachedToWindow((VH) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        onViewDetachedFromWindow((VH) holder);
    }

    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        // Restarts the background when a row scrolls back on screen; the detach hook stops it, so
        // off-screen rows don't keep playing.
        holder.giftBg.startAnimation();
    }

    public void onViewDetachedFromWindow(VH holder) {
        super.onViewDetachedFromWindow(holder);
        holder.giftBg.stopAnimation();
    }


    public class VH extends RecyclerView.ViewHolder {
        SVGAImageView giftBg;
        ImageView giftSoles, gift;
        TextView giftName, giftStatus;
        ProgressBar progressBar;

        public VH(@NonNull View itemView) {
            super(itemView);
            giftBg = itemView.findViewById(R.id.gift_bg);
            giftSoles = itemView.findViewById(R.id.gift_soles);
            gift = itemView.findViewById(R.id.gift);
            giftName = itemView.findViewById(R.id.gift_name);
            giftStatus = itemView.findViewById(R.id.gift_status);
            progressBar = itemView.findViewById(R.id.progressBar);
        }

        private int selectedIconRes() {
            return GiftWallMainTab1List2Adapter.this.star ? R.mipmap.gift_wall_main_item_select : R.mipmap.gift_wall_main_item_select1;
        }

        private int unselectedIconRes() {
            return GiftWallMainTab1List2Adapter.this.star ? R.mipmap.gift_wall_main_item_unselect : R.mipmap.gift_wall_main_item_unselect1;
        }

        private void startBgAnimation() {
            giftBg.setImageDrawable(new SVGADrawable(GiftWallMainTab1List2Adapter.this.drawable));
            giftBg.setLoops(0);
            giftBg.startAnimation();
        }

        @SuppressLint("DefaultLocale")
        public void setData(GiftWallBean.Gift item, int position) {
            giftName.setText(WordUtil.isNewZh() ? item.getGift_name() : item.getGift_name_en());
            ImgLoader.display(itemView.getContext(), item.getGift_icon(), gift, 40, 40);
            // Keeping the last frame after stop or detach stops a reattached row from showing
            // blank until its animation starts again.
            giftBg.setClearsAfterDetached(false);
            giftBg.setClearsAfterStop(false);
            progressBar.setVisibility(View.GONE);

            // For the anchor the bar shows real progress, e.g. 3 sent out of 10 needed; for others
            // the maximum is 1 and the status branch below sets it to 0 or 1.
            if (anchor) {
                progressBar.setMax(item.getIlluminate_num());
                progressBar.setProgress(item.getGift_hall_send_num());
            } else {
                progressBar.setMax(1);
            }
            progressBar.setVisibility(View.VISIBLE);

            // Lit gift: the label plus the send count in white, the selected icon, and the
            // background animation queued with post so it starts after this bind returns.
            if (item.getIlluminate_status() == 1) {
                giftStatus.setText(String.format("%s%s", WordUtil.getNewString(R.string.dialog_gift_wall_list_spinner_up), item.getGift_hall_send_numForString()));
                giftStatus.setTextColor(Color.parseColor("#FFFFFF"));
                giftSoles.setImageResource(selectedIconRes());
                if (drawable != null) {
                    giftBg.post(() -> {
                        startBgAnimation();
                    });
                }
                if (!anchor) progressBar.setProgress(1);
            } else {
                // Unlit gift: the anchor sees "label count/needed", such as "... 3/10", while
                // others see the plain label with progress 0.
                if (anchor)
                    giftStatus.setText(String.format("%s %s/%s", WordUtil.getNewString(R.string.dialog_gift_wall_list_spinner_down2), item.getGift_hall_send_numForString(), item.getIlluminate_num()));
                else {
                    progressBar.setProgress(0);
                    giftStatus.setText(WordUtil.getNewString(R.string.dialog_gift_wall_list_spinner_down));
                }
                giftStatus.setTextColor(Color.parseColor("#01071A"));
                giftSoles.setImageResource(unselectedIconRes());
                // A static image replaces any SVGA drawable this holder got from an earlier lit
                // bind.
                giftBg.setImageResource(R.mipmap.gift_wall_main_item_bg1);
            }
            // The listener is set again on every bind so it captures this row's item; the dialog
            // gets the gift id as a string, toUid and anchor, and fills the whole window only
            // outside a live room.
            ViewClicksAntiShake.clicksAntiShake(itemView, new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    new GiftWallGiftInfoDialog(context, item.getGift_id() + "", toUid, anchor)
                            .setFullWindows(!liveRoom)
                            .setLiveRoom(liveRoom)
                            .setAnchorId(anchorId)
                            .setStar(star)
                            .showDialog();
                }
            });
        }
    }
}
