/*
 * Binds one wish slot in a weekly wish list. A non-null WishModel shows the slot's tab, icon,
 * name, progress and count, and wires delete, add and subtract buttons. A null model hides those
 * parts to show an empty slot. The add and subtract buttons change the model in place and then
 * pass it with its position to WeekWishItemListener.onUpdate, so the listener must save or redraw
 * the change.
 */
package com.pelbelia.common.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.WishModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.WordsTypeUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class WeekWishItemViewHolder extends RecyclerView.ViewHolder {
    private TextView wishTab;
    private ImageView wishIcon;
    private FrameLayout tabBg;
    private FrameLayout wishIconBg;
    private FrameLayout cancelIcon;
    private TextView wishlistName;
    private ProgressBar progressBar;
    private TextView wishlistProgress;
    private TextView wishlistNum;
    private TextView wishlistCount;
    private TextView subtractButton;
    private TextView addButton;


    public WeekWishItemViewHolder(View itemView) {
        super(itemView);
        wishTab = itemView.findViewById(R.id.wish_tab);
        wishIcon = itemView.findViewById(R.id.wish_icon);
        tabBg = itemView.findViewById(R.id.tab_bg);
        wishIconBg = itemView.findViewById(R.id.wish_icon_bg);
        cancelIcon = itemView.findViewById(R.id.icon_cancel);
        wishlistName = itemView.findViewById(R.id.wishlist_name);
        progressBar = itemView.findViewById(R.id.progressBar);
        wishlistProgress = itemView.findViewById(R.id.wishlist_progress);
        wishlistNum = itemView.findViewById(R.id.wishlist_num);
        wishlistCount = itemView.findViewById(R.id.wishlist_num2);
        subtractButton = itemView.findViewById(R.id.subtraction);
        addButton = itemView.findViewById(R.id.addition);
    }

    /**
     * Every element shown in the non-null branch is hidden again in the null branch, because a
     * recycled holder may show a filled slot and then an empty one.
     */
    public void steWeekWishData(WishModel model, int position, WeekWishItemListener callback) {
        if (model != null) {
            itemView.findViewById(R.id.hind_layout).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.wish_icon_bg).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            cancelIcon.setVisibility(View.VISIBLE);
            wishTab.setVisibility(View.VISIBLE);
            wishlistName.setVisibility(View.VISIBLE);
            // The tab number is position + 1, converted by WordsTypeUtil.numberConvertToUppercase
            // and placed into the wish_number string. For example, position 0 becomes the
            // converted form of 1.
            wishTab.setText(String.format(itemView.getContext().getString(R.string.wish_number), WordsTypeUtil.numberConvertToUppercase(position + 1)));
            ImgLoader.display(itemView.getContext(), model.getWishlistIcon(), wishIcon);
            tabBg.setBackgroundResource(R.mipmap.bg_day_wish);
            wishIconBg.setBackgroundResource(R.mipmap.background_wish_item);
            wishlistName.setText(model.getWishlistName());
            // The bar's max comes from wishProgress() and its current value from wishCurrent().
            // The max is set first so the progress is measured against the new scale.
            progressBar.setMax(model.wishProgress());
            progressBar.setProgress(model.wishCurrent());
            wishlistProgress.setText(model.getWishlistProgress());
            // The same wishlistNum value is shown twice: after a slash beside the progress text,
            // and with an x prefix, such as "/5" and "x5".
            wishlistNum.setText(String.format("/%s", model.getWishlistNum()));
            wishlistCount.setText(String.format("x%s", model.getWishlistNum()));
            ViewClicksAntiShake.clicksAntiShake(cancelIcon, new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    // Only the bound position is reported. Removing the item is left to the
                    // listener.
                    if (callback != null) callback.onDelete(position);
                }
            });
            ViewClicksAntiShake.clicksAntiShake(addButton, new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    // The new count is computed from wishProgress() and stored as a string in
                    // wishlistNum. For example, 3 becomes "4".
                    int wishlistNum = model.wishProgress();
                    model.setWishlistNum(String.valueOf(wishlistNum + 1));
                    if (callback != null) callback.onUpdate(model, position);
                }
            });
            ViewClicksAntiShake.clicksAntiShake(subtractButton, new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    int wishlistNum = model.wishProgress();
                    // The count never drops below 1. At 1 the tap returns early, so the model is
                    // left unchanged and no update is sent.
                    if (wishlistNum <= 1) return;
                    model.setWishlistNum(String.valueOf(wishlistNum - 1));
                    if (callback != null) callback.onUpdate(model, position);
                }
            });
        } else {
            // Only the layout parts are hidden and the tab background is cleared. No click
            // handlers are bound, so the delete, add and subtract handlers are not registered
            // again for an empty slot.
            itemView.findViewById(R.id.hind_layout).setVisibility(View.GONE);
            itemView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            tabBg.setBackground(null);
            wishTab.setVisibility(View.GONE);
            wishlistName.setVisibility(View.GONE);
            cancelIcon.setVisibility(View.GONE);
            itemView.findViewById(R.id.wish_icon_bg).setVisibility(View.GONE);
        }
    }

    /**
     * onUpdate receives the model already changed in place. onDelete receives only the slot
     * position.
     */
    public interface WeekWishItemListener {
        void onUpdate(WishModel model, int position);

        void onDelete(int position);
    }
}
