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

/**
 * One slot of the lunar-month wish list: the wish and its progress, with delete, plus and minus;
 * an empty slot when there is no wish.
 */
public class LunarWishItemViewHolder extends RecyclerView.ViewHolder {

    private final TextView wishTabText;
    private final ImageView wishIcon;
    private final FrameLayout tabBackground;
    private final FrameLayout iconCancel;
    private final TextView wishlistName;
    private final ProgressBar progressBar;
    private final TextView wishlistProgress;
    private final TextView wishlistNum;
    private final TextView wishlistNum2;

    public LunarWishItemViewHolder(View itemView) {
        super(itemView);
        wishTabText = itemView.findViewById(R.id.wish_tab);
        wishIcon = itemView.findViewById(R.id.wish_icon);
        tabBackground = itemView.findViewById(R.id.tab_bg);
        iconCancel = itemView.findViewById(R.id.icon_cancel);
        wishlistName = itemView.findViewById(R.id.wishlist_name);
        progressBar = itemView.findViewById(R.id.progressBar);
        wishlistProgress = itemView.findViewById(R.id.wishlist_progress);
        wishlistNum = itemView.findViewById(R.id.wishlist_num);
        wishlistNum2 = itemView.findViewById(R.id.wishlist_num2);
    }

    public void steLunarWishData(final WishModel model, final int index, final LunarWishItemListener listener) {
        int visibility = model != null ? View.VISIBLE : View.GONE;
        itemView.findViewById(R.id.hind_layout).setVisibility(visibility);
        itemView.findViewById(R.id.progress_bar).setVisibility(visibility);
        itemView.findViewById(R.id.wish_icon_bg).setVisibility(visibility);
        wishTabText.setVisibility(visibility);
        wishlistName.setVisibility(visibility);
        iconCancel.setVisibility(visibility);
        if (model == null) {
            tabBackground.setBackground(null);
            return;
        }
        wishTabText.setText(String.format(itemView.getContext().getString(R.string.wish_number), WordsTypeUtil.numberConvertToUppercase(index + 1)));
        ImgLoader.display(itemView.getContext(), model.getWishlistIcon(), wishIcon);
        tabBackground.setBackgroundResource(R.mipmap.bg_seasonal_wish);
        itemView.findViewById(R.id.wish_icon_bg).setBackgroundResource(R.mipmap.background_wish_item);
        wishlistName.setText(model.getWishlistName());
        progressBar.setMax(model.wishProgress());
        progressBar.setProgress(model.wishCurrent());
        wishlistProgress.setText(model.getWishlistProgress());
        wishlistNum.setText(String.format("/%s", model.getWishlistNum()));
        wishlistNum2.setText(String.format("x%s", model.getWishlistNum()));
        ViewClicksAntiShake.clicksAntiShake(iconCancel, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if (listener != null) {
                    listener.onDelete(index);
                }
            }
        });
        ViewClicksAntiShake.clicksAntiShake(itemView.findViewById(R.id.addition), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                model.setWishlistNum(String.valueOf(model.wishProgress() + 1));
                if (listener != null) {
                    listener.onUpdate(model, index);
                }
            }
        });
        ViewClicksAntiShake.clicksAntiShake(itemView.findViewById(R.id.subtraction), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                int num = model.wishProgress();
                if (num > 1) {
                    model.setWishlistNum(String.valueOf(num - 1));
                    if (listener != null) {
                        listener.onUpdate(model, index);
                    }
                }
            }
        });
    }

    public interface LunarWishItemListener {
        void onUpdate(WishModel model, int position);

        void onDelete(int position);
    }
}
