/*
 * Binds one seasonal wish slot in a RecyclerView list from a WishModel, or shows the slot as empty
 * when the model is null. steSeasonalWish fills the label, icon, name, progress bar and count
 * texts, then sets anti-shake click handlers on the cancel, plus and minus views. The plus and
 * minus handlers change the model's wishlistNum in place and report it through
 * SeasonalWishItemListener.onUpdate. Cancel reports only the index through onDelete. Saving the
 * change and rebinding the row are left to whoever implements the listener.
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

public class SeasonalWishItemViewHolder extends RecyclerView.ViewHolder {

    private TextView wishTabText;
    private ImageView wishIcon;
    private FrameLayout tabBackground;
    private FrameLayout wishIconBackground;
    private FrameLayout iconCancel;
    private TextView wishlistName;
    private ProgressBar progressBar;
    private TextView wishlistProgress;
    private TextView wishlistNum;
    private TextView wishlistNum2;
    private TextView subtractionButton;
    private TextView additionButton;

    public SeasonalWishItemViewHolder(View itemView) {
        super(itemView);
        wishTabText = itemView.findViewById(R.id.wish_tab);
        wishIcon = itemView.findViewById(R.id.wish_icon);
        tabBackground = itemView.findViewById(R.id.tab_bg);
        wishIconBackground = itemView.findViewById(R.id.wish_icon_bg);
        iconCancel = itemView.findViewById(R.id.icon_cancel);
        wishlistName = itemView.findViewById(R.id.wishlist_name);
        progressBar = itemView.findViewById(R.id.progressBar);
        wishlistProgress = itemView.findViewById(R.id.wishlist_progress);
        wishlistNum = itemView.findViewById(R.id.wishlist_num);
        wishlistNum2 = itemView.findViewById(R.id.wishlist_num2);
        subtractionButton = itemView.findViewById(R.id.subtraction);
        additionButton = itemView.findViewById(R.id.addition);
    }


    /**
     * @param model    数据
     * @param index    心愿在列表中的位置
     * @param listener 删除和数量变更回调
     */
    public void steSeasonalWish(WishModel model, int index, SeasonalWishItemListener listener) {

        // Every view that the null branch hides is made visible again here, because a recycled
        // holder may last have been bound to an empty slot.
        if (model != null) {
            itemView.findViewById(R.id.hind_layout).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.wish_icon_bg).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            iconCancel.setVisibility(View.VISIBLE);
            wishTabText.setVisibility(View.VISIBLE);
            wishlistName.setVisibility(View.VISIBLE);
            // The label number is one-based: index 0 passes 1 to
            // WordsTypeUtil.numberConvertToUppercase, and the result fills the wish_number format
            // string.
            wishTabText.setText(String.format(itemView.getContext().getString(R.string.wish_number), WordsTypeUtil.numberConvertToUppercase(index + 1)));
            ImgLoader.display(itemView.getContext(), model.getWishlistIcon(), wishIcon);
            tabBackground.setBackgroundResource(R.mipmap.bg_seasonal_wish);
            wishIconBackground.setBackgroundResource(R.mipmap.background_wish_item);
            wishlistName.setText(model.getWishlistName());
            // The bar's maximum comes from wishProgress() and its position from wishCurrent(), so
            // the fill shows the current amount against that total.
            progressBar.setMax(model.wishProgress());
            progressBar.setProgress(model.wishCurrent());
            wishlistProgress.setText(model.getWishlistProgress());
            // Both count views show the same wishlistNum: this one as "/num" beside the progress
            // text, and the next as "xnum".
            wishlistNum.setText(String.format("/%s", model.getWishlistNum()));
            wishlistNum2.setText(String.format("x%s", model.getWishlistNum()));

            // The callbacks capture index and model as they were at bind time, so the adapter must
            // rebind the row after items shift, or the old position is reported.
            ViewClicksAntiShake.clicksAntiShake(iconCancel, new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    if (listener != null) {
                        listener.onDelete(index);
                    }
                }
            });

            ViewClicksAntiShake.clicksAntiShake(additionButton, new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    // Writes wishProgress() plus one into wishlistNum, so a value of 3 becomes
                    // "4". The model is changed before onUpdate is called, and it is changed even
                    // when there is no listener.
                    int current = model.wishProgress();
                    model.setWishlistNum(String.valueOf(current + 1));
                    if (listener != null) {
                        listener.onUpdate(model, index);
                    }
                }
            });

            ViewClicksAntiShake.clicksAntiShake(subtractionButton, new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    int num = model.wishProgress();
                    // Keeps the count at least 1: from 2 it drops to "1", but at 1 the click does
                    // nothing and onUpdate is not called.
                    if (num > 1) {
                        model.setWishlistNum(String.valueOf(num - 1));
                        if (listener != null) {
                            listener.onUpdate(model, index);
                        }
                    }
                }
            });

        } else {
            // Empty slot: the content, progress, label, name, cancel and icon background are
            // hidden and the tab background is cleared. This branch registers no click handlers.
            itemView.findViewById(R.id.hind_layout).setVisibility(View.GONE);
            itemView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            tabBackground.setBackground(null);
            wishTabText.setVisibility(View.GONE);
            wishlistName.setVisibility(View.GONE);
            iconCancel.setVisibility(View.GONE);
            itemView.findViewById(R.id.wish_icon_bg).setVisibility(View.GONE);
        }
    }

    /**
     * onUpdate receives the model after it has already been changed, while onDelete receives only
     * the slot index.
     */
    public interface SeasonalWishItemListener {
        void onUpdate(WishModel model, int index);

        void onDelete(int index);
    }
}
