/*
 * Binds one wish slot in a RecyclerView row. A non-null WishModel shows its number, icon, name,
 * progress and count, with delete, plus and minus buttons, while a null model hides the slot.
 * Clicks report back through DayWishItemListener with the bound position. The plus and minus
 * buttons change the model's wish count before calling onUpdate; these clicks leave the holder's
 * own views unchanged.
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

public class DayWishItemViewHolder extends RecyclerView.ViewHolder {
    private TextView wishTab;//许愿的序号
    private ImageView wishIcon;//许愿图标
    private FrameLayout iconCancel;//取消按钮
    private TextView wishlistName;//许愿名称
    private ProgressBar progressBar;//许愿进度
    private TextView wishlistProgress;//许愿当前进度
    private TextView wishlistNum;//许愿数量
    private TextView wishlistNum2;//许愿数量2
    private TextView subtraction;//"-"许愿数量
    private TextView addition;//"+"许愿数量
    private FrameLayout wishIconBg;
    private FrameLayout tabBg;

    public DayWishItemViewHolder(View itemView) {
        super(itemView);
        wishTab = itemView.findViewById(R.id.wish_tab);
        wishIcon = itemView.findViewById(R.id.wish_icon);
        tabBg = itemView.findViewById(R.id.tab_bg);
        wishIconBg = itemView.findViewById(R.id.wish_icon_bg);
        iconCancel = itemView.findViewById(R.id.icon_cancel);
        wishlistName = itemView.findViewById(R.id.wishlist_name);
        progressBar = itemView.findViewById(R.id.progressBar);
        wishlistProgress = itemView.findViewById(R.id.wishlist_progress);
        wishlistNum = itemView.findViewById(R.id.wishlist_num);
        wishlistNum2 = itemView.findViewById(R.id.wishlist_num2);
        subtraction = itemView.findViewById(R.id.subtraction);
        addition = itemView.findViewById(R.id.addition);
    }

    /**
     * position is zero-based: it is shown as position + 1 and passed unchanged to the listener.
     */
    public void steDayWishData( WishModel model, int position, DayWishItemListener itemListener) {
        if (model!=null){
            this.itemView.findViewById(R.id.hind_layout).setVisibility(View.VISIBLE);
            this.itemView.findViewById(R.id.wish_icon_bg).setVisibility(View.VISIBLE);
            this.itemView.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            iconCancel.setVisibility(View.VISIBLE);
            wishTab.setVisibility(View.VISIBLE);
            wishlistName.setVisibility(View.VISIBLE);
            //编号
            wishTab.setText(String.format(itemView.getContext().getString(R.string.wish_number), WordsTypeUtil.numberConvertToUppercase(position + 1)));
            ImgLoader.display(itemView.getContext(),model.getWishlistIcon() ,wishIcon);
            tabBg.setBackgroundResource(R.mipmap.bg_day_wish);
            wishIconBg.setBackgroundResource(R.mipmap.background_wish_item);

            wishlistName.setText(model.getWishlistName());
            // The bar's maximum comes from wishProgress() and its fill from wishCurrent(). The
            // texts show getWishlistProgress() and the count as "/n" and "xn", so a count of "5"
            // shows "/5" and "x5".
            progressBar.setMax(model.wishProgress());
            progressBar.setProgress(model.wishCurrent());
            wishlistProgress.setText(model.getWishlistProgress());
            wishlistNum.setText(String.format("/%s", model.getWishlistNum()));
            wishlistNum2.setText(String.format("x%s", model.getWishlistNum()));


            // These click handlers capture the model and position passed to this bind.
            ViewClicksAntiShake.clicksAntiShake(iconCancel, new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    if (itemListener != null) {
                        itemListener.onDelete(position);
                    }
                }
            });

            // Plus reads wishProgress(), adds one and writes the result back as the count string,
            // so 3 becomes "4"; no upper limit is applied here.
            ViewClicksAntiShake.clicksAntiShake(addition, new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                        int num = model.wishProgress();
                        model.setWishlistNum(String.valueOf(num + 1));
                        if (itemListener != null) {
                            itemListener.onUpdate(model, position);
                        }
                }
            });
            ViewClicksAntiShake.clicksAntiShake(subtraction, new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    int num = model.wishProgress();
                    // Minus acts only above 1, so this button never takes the count below 1: 2
                    // becomes "1", and at 1 nothing happens and onUpdate is not called.
                    if (num>1){
                        model.setWishlistNum(String.valueOf(num - 1));
                        if (itemListener != null) {
                            itemListener.onUpdate(model, position);
                        }
                    }
                }
            });

        }else {
            //隐藏
            this.itemView.findViewById(R.id.hind_layout).setVisibility(View.GONE);
            // Views not touched in this branch, such as the icon and count texts, keep whatever an
            // earlier bind set.
            this.itemView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            // The tab background is cleared here; a later non-null bind restores it with
            // bg_day_wish.
            tabBg.setBackground(null);
            wishTab.setVisibility(View.GONE);
            wishlistName.setVisibility(View.GONE);
            iconCancel.setVisibility(View.GONE);
            this.itemView.findViewById(R.id.wish_icon_bg).setVisibility(View.GONE);
        }
    }

    /**
     * onDelete receives only the position; onUpdate receives the model already changed by the plus
     * or minus button.
     */
    public interface DayWishItemListener {
        void onDelete(int position);

        void onUpdate(WishModel model, int position);
    }
}
