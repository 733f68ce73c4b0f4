/*
 * Shows the gifts of the gift wall's second tab and opens a matching detail view when a row is
 * tapped. The host sets the mode flags (star, nowRank, liveRoom, anchor) and the ids through the
 * setters, and supplies rows with setList or addList. star picks the row layout when rows are
 * inflated, while the inner VH reads every flag from the adapter only when a row is clicked. Each
 * bound row shows the gift's localized name and icon, then either the two naming users with the
 * send count or a waiting text. Clicks pass through ViewClicksAntiShake to onGiftClick, which
 * either posts bus events or opens one of three dialogs.
 */
package com.pelbelia.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftWallTab2Bean;
import com.pelbelia.common.bean.JsWishBean;
import com.pelbelia.common.dialog.GiftWallGiftInfoDialog;
import com.pelbelia.common.dialog.GiftWallMainTab2ClassicInfoDialog;
import com.pelbelia.common.dialog.GiftWallTab2List2Dialog;
import com.pelbelia.common.event.ClosePopupDialogEvent;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GiftWallMainTab2ListAdapter extends RecyclerView.Adapter<GiftWallMainTab2ListAdapter.VH> {
    /**
     * Read only when a row is clicked: false makes the dialogs full-window and keeps the wish
     * event from being posted.
     */
    private boolean liveRoom;
    /**
     * In onGiftClick, true opens the per-gift info dialog; false opens the classic dialog or the
     * list dialog.
     */
    boolean nowRank;
    /**
     * Chooses the row layout in onCreateViewHolder and also steers onGiftClick; set it before rows
     * are created, because holders that are already inflated keep their layout.
     */
    boolean star;
    Context context;
    /**
     * After setList this is the caller's own list, held by reference, so addList and clear change
     * that list as well.
     */
    List<GiftWallTab2Bean.Gift> list;
    String anchorId;
    String toUid;
    boolean anchor;

    public GiftWallMainTab2ListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * A null list is swapped for an empty one, so getItemCount and clear always have a list to
     * read.
     */
    public void setList(List<GiftWallTab2Bean.Gift> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to whatever list setList stored; the list passed in must not be null,
     * because addAll reads it.
     */
    public void addList(List<GiftWallTab2Bean.Gift> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        int size = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(size, list.size());
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.setData(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row in one adapter uses the layout that star selects.
        if (star) {
            return new VH(LayoutInflater.from(context).inflate(R.layout.item_gift_wall_man_tab2_list_1, parent, false));
        }
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_gift_wall_man_tab2_list_2, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public void setLiveRoom(boolean liveRoom) {
        this.liveRoom = liveRoom;
    }

    public void setStar(boolean star) {
        this.star = star;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setNowRank(boolean nowRank) {
        this.nowRank = nowRank;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    /**
     * Inner class, so binding and clicks read the adapter's context and mode flags directly, with
     * their values at the moment of use.
     */
    public class VH extends RecyclerView.ViewHolder {
        ImageView giftImage;
        TextView giftName;
        TextView giftNumber;
        RoundedImageView userAvatar1;
        RoundedImageView userAvatar2;
        TextView anchorNickname;
        TextView userNickname;
        TextView waitText;
        View divider;

        public VH(View itemView) {
            super(itemView);
            giftImage = itemView.findViewById(R.id.gift);
            giftName = itemView.findViewById(R.id.gift_name);
            giftNumber = itemView.findViewById(R.id.gift_number);
            userAvatar1 = itemView.findViewById(R.id.user1_avatar);
            userAvatar2 = itemView.findViewById(R.id.user2_avatar);
            anchorNickname = itemView.findViewById(R.id.anchor_nickname);
            userNickname = itemView.findViewById(R.id.user_nickname);
            waitText = itemView.findViewById(R.id.tv_wait);
            divider = itemView.findViewById(R.id.imageView8);
        }

        // Loads the image once the view is attached; -1 for both sizes keeps the original size
        void loadImage(Context context, String url, ImageView img, int sw, int sh) {
            img.post(new Runnable() {
                @Override
                public void run() {
                    RequestBuilder<Drawable> builder = Glide.with(context).load(url);
                    if (sw != -1 && sh != -1) {
                        builder = builder.override(sw, sh);
                    }
                    // skipMemoryCache forces each bind to decode again from the disk cache or the
                    // network, while DiskCacheStrategy.ALL keeps both the source and the resized
                    // copies on disk; RGB_565 halves the bytes per pixel compared with ARGB_8888.
                    builder.thumbnail(1f)
                            .format(DecodeFormat.PREFER_RGB_565)
                            .skipMemoryCache(true)
                            .addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Clearing the view on failure stops a recycled row from
                                    // keeping the previous gift's image; returning false still
                                    // lets Glide run its own failure handling.
                                    img.setImageDrawable(null);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide put the drawable into the view
                                    // itself.
                                    return false;
                                }
                            })
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
                }
            });
        }

        @SuppressLint("DefaultLocale")
        public void setData(GiftWallTab2Bean.Gift gift, int position) {
            // The Chinese name is used when WordUtil.isNewZh() is true, otherwise the English
            // name.
            giftName.setText(WordUtil.isNewZh() ? gift.getGiftName() : gift.getGiftNameEn());
            loadImage(itemView.getContext(), gift.getGiftIcon(), giftImage,-1,-1);
            // Both branches set the visibility of every view, because holders are reused and would
            // otherwise keep the state of the last gift they showed.
            if (!StringUtil.isEmpty(gift.getNamingLiveNicename(),gift.getNamingUserNicename())) {
                anchorNickname.setVisibility(View.VISIBLE);
                userNickname.setVisibility(View.VISIBLE);
                giftNumber.setVisibility(View.VISIBLE);
                userAvatar1.setVisibility(View.VISIBLE);
                userAvatar2.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                waitText.setVisibility(View.GONE);
                // Formatting with the default locale means the count is written with the device
                // locale's digits.
                giftNumber.setText(String.format(Locale.getDefault(), "%d",gift.getGiftHallSendNum()));
                // The anchor's avatar and name are replaced by the hide image and the mystery-man
                // label only when their rank-hide flag is 1 and their id differs from the
                // logged-in user's id, so hidden users still see themselves.
                if (gift.getNamingLiveActiveRankHide() == 1&&gift.getNamingLiveId() != IMLoginManager.get(context).getUserInfo().getId()){
                    userAvatar1.setImageResource(R.mipmap.hide);
                    anchorNickname.setText(WordUtil.getNewString(R.string.mystery_man));
                }else {
                    // Avatars are requested at 60 by 60 pixels, while the gift icon loads at its
                    // own size.
                    loadImage(context,gift.getNamingLiveAvatar(),userAvatar1,60,60);
                    anchorNickname.setText(gift.getNamingLiveNicename());
                }
                // Same masking rule, applied to the naming user.
                if (gift.getNamingUserActiveRankHide() == 1&&gift.getNamingUserId() != IMLoginManager.get(context).getUserInfo().getId()){
                    userAvatar2.setImageResource(R.mipmap.hide);
                    userNickname.setText(WordUtil.getNewString(R.string.mystery_man));
                }else {
                    loadImage(context,gift.getNamingUserAvatar(),userAvatar2,60,60);
                    userNickname.setText(gift.getNamingUserNicename());
                }
            } else {
                userAvatar1.setVisibility(View.GONE);
                userAvatar2.setVisibility(View.GONE);
                anchorNickname.setVisibility(View.GONE);
                userNickname.setVisibility(View.GONE);
                giftNumber.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                waitText.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(null);
            }
            // Registered on every bind and in both branches, so the click always refers to the
            // gift currently bound to this row.
            ViewClicksAntiShake.clicksAntiShake(itemView, () -> {
                onGiftClick(gift);
            });
        }

        /**
         * Picks the click result from star and nowRank. For example, star true, nowRank true and
         * liveRoom false opens GiftWallGiftInfoDialog full-window; star false and nowRank false
         * opens GiftWallTab2List2Dialog.
         */
        private void onGiftClick(GiftWallTab2Bean.Gift gift) {
            if (star) {
                if (nowRank) {
                    // Only in a live room does a gift without naming users post its id as a wish
                    // event and then ask the popup to close, instead of opening a dialog.
                    if (StringUtil.isEmpty(gift.getNamingLiveNicename(), gift.getNamingUserNicename())&&liveRoom){
                        Bus.get().post(new JsWishBean(gift.getGiftId()+""));
                        Bus.get().post(new ClosePopupDialogEvent());
                    }else {
                        // The dialog receives the toUid, anchor and anchorId values as they are at
                        // click time, not at bind time.
                        new GiftWallGiftInfoDialog(context, gift.getGiftId() + "", toUid, anchor)
                                .setFullWindows(!liveRoom)
                                .setAnchorId(anchorId)
                                .setTab2Enter(true)
                                .setLiveRoom(liveRoom)
                                .setStar(star)
                                .showDialog();
                    }
                } else {
                    new GiftWallMainTab2ClassicInfoDialog(context, gift, anchor)
                            .setFullWindows(!liveRoom)
                            .showDialog();
                }
            } else {
                if (nowRank) {
                    new GiftWallGiftInfoDialog(context, gift.getGiftId() + "", toUid, anchor)
                            .setFullWindows(!liveRoom)
                            .setAnchorId(anchorId)
                            .setTab2Enter(true)
                            .setLiveRoom(liveRoom)
                            .setStar(star)
                            .showDialog();
                } else {
                    new GiftWallTab2List2Dialog(context).setGift(gift).showDialog();
                }
            }
        }

    }
}
