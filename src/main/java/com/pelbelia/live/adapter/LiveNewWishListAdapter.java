/*
 * Renders an editable wish list in which each row shows a gift icon, name, wanted count and
 * progress, with minus, plus, tap-to-type and delete controls. Edits write the new count straight
 * into the row's LiveWishlistBean and update the row's text, while deletion removes the entry from
 * the shared data list and rebinds everything. A row tap forwards its bean to the
 * OnItemClickListener. setData must be called before the list is shown, since getItemCount reads
 * data directly.
 */
package com.pelbelia.live.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveWishlistBean;

import java.util.List;

public class LiveNewWishListAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private OnItemClickListener itemClickListener;
    private List data;

    public LiveNewWishListAdapter(Context context, boolean newLiveWishListStyle) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // One shared listener serves every row; it reads the bean stored as the row's tag in
        // bindData and always reports position 0.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveWishlistBean tag = (LiveWishlistBean) v.getTag();
                if (tag != null) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(tag, 0);
                    }
                }
            }
        };



    }

    @Override
    public int getItemCount() {
        // Throws if setData has not supplied a list yet.
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((WishListViewHolder) holder, position);
    }

    /**
     * Keeps the caller's list reference; delete clicks remove from this same list.
     */
    public void setData(List<LiveWishlistBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener<LiveWishlistBean> liveWishlistBeanOnItemClickListener) {
        this.itemClickListener = liveWishlistBeanOnItemClickListener;
    }

    public void onBindViewHolder(@NonNull WishListViewHolder holder, int position) {
        holder.bindData((LiveWishlistBean) data.get(position), position);
    }

    @NonNull
    @Override
    public WishListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new WishListViewHolder(inflater.inflate(R.layout.item_new_live_wish_list, viewGroup, false));

    }


    class WishListViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView numText;
        TextView increaseView;
        TextView decreaseView;
        View deleteView;
        ProgressBar progressBar;
        TextView progressText;
        TextView wishIndexText;



        public WishListViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            numText = itemView.findViewById(R.id.tv_num);
            increaseView = itemView.findViewById(R.id.tv_increase);
            decreaseView = itemView.findViewById(R.id.tv_decrease);
            deleteView = itemView.findViewById(R.id.iv_delete);
            progressBar = itemView.findViewById(R.id.pb_wishlist);
            progressText = itemView.findViewById(R.id.tvProgress);
            wishIndexText = itemView.findViewById(R.id.tvWishIndex);



            itemView.setOnClickListener(clickListener);
        }

        /**
         * Reads the count back from the displayed text without the leading x and never lets it
         * drop below 1, e.g. x3 becomes x2 and the progress text becomes progress/2. Only the text
         * and the bean change; the progress bar catches up on the next bind.
         */
        private void bindDecreaseListener(LiveWishlistBean wishlistBean) {
            decreaseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int num = Integer.parseInt(numText.getText().toString().replace("x", ""));
                        if (num > 1) {
                            num--;
                            numText.setText("x" + num);
                            wishlistBean.setWishlist_num(num + "");
                            progressText.setText(wishlistBean.getWishlist_progress() + "/" + num);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Maps row positions 0 to 9 to the Chinese numerals one to ten; any other position is
         * caught and yields an empty string, leaving the label without a number.
         */
        private String getWishIndexName(int position) {
            String[] nums = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
            String index = "";
            try{
                index = nums[position];
            }catch (Exception e) {
                e.printStackTrace();
            }
            return index;
        }

        /**
         * Same parsing as the minus button with no upper limit; text that is not a number is
         * caught and the tap does nothing.
         */
        private void bindIncreaseListener(LiveWishlistBean wishlistBean) {
            increaseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int num = Integer.parseInt(numText.getText().toString().replace("x", ""));
                        num++;
                        numText.setText("x" + num);
                        wishlistBean.setWishlist_num(num + "");
                        progressText.setText(wishlistBean.getWishlist_progress() + "/" + num);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * The position is captured at bind time; notifyDataSetChanged rebinds every row
         * afterwards, so later rows get fresh positions, numerals and delete listeners.
         */
        private void bindDeleteListener(int position) {
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show("删除" + ((LiveWishlistBean)data.get(position)).getWishlist_name() + "成功");
                    data.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * An empty entry shows a hint and returns without dismissing, so the dialog stays open.
         * Text that is not an integer closes the dialog with nothing changed. Zero or a negative
         * number shows an error and then closes.
         */
        private void bindInputListener(LiveWishlistBean wishlistBean) {
            numText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUitl.showSimpleInputDialog(context, "请输入" + wishlistBean.getWishlist_name()  + "的数量", 1, 5, new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {

                            if (TextUtils.isEmpty(content)) {
                                ToastUtil.show(context.getString(R.string.live_set_wishlist_num));
                                return;
                            }
                            if (StringUtil.isInt(content)){
                                int sum = Integer.parseInt(content);
                                if (sum > 0) {
                                    numText.setText("x" + sum);
                                    wishlistBean.setWishlist_num(sum + "");
                                    progressText.setText(wishlistBean.getWishlist_progress() + "/" + sum);
                                } else {
                                    ToastUtil.show("数字必须大于0");
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                }
            });
        }

        @SuppressLint("SetTextI18n")
        void bindData(LiveWishlistBean wishlistBean, int position) {
            // The row tag is what the shared click listener hands to itemClickListener.
            itemView.setTag(wishlistBean);
            ImgLoader.display(context, wishlistBean.getWishlist_icon(), icon);
            name.setText(wishlistBean.getWishlist_name());
            numText.setText("x" + wishlistBean.getWishlist_num());
            int progressNum = 0;
            deleteView.setVisibility(View.VISIBLE);
            try {
                int progress = Integer.parseInt(wishlistBean.getWishlist_progress());
                // Delete is offered only while nothing has been received toward the wish.
                if (progress > 0) {
                    deleteView.setVisibility(View.INVISIBLE);
                } else {
                    deleteView.setVisibility(View.VISIBLE);
                }
                int max = Integer.parseInt(wishlistBean.getWishlist_num());
                // Integer percentage, e.g. progress 3 of 4 gives 75. A count of 0 or a non-numeric
                // field throws and the catch keeps progressNum at 0.
                progressNum = progress * 100 / max;
            } catch (Exception e) {
                e.printStackTrace();
            }

            progressBar.setProgress(progressNum);
            // The fraction is shown only when both count and progress strings are non-empty.
            if (!wishlistBean.getWishlist_num().isEmpty() && !wishlistBean.getWishlist_progress().isEmpty()){
                progressText.setText(wishlistBean.getWishlist_progress() + "/" + wishlistBean.getWishlist_num());
            } else {
                progressText.setText("");
            }


            // A wish at or above 100 percent shows the completion label instead of its numbered
            // wish label.
            if (progressNum >= 100) {
                wishIndexText.setText("已达成");
            }else
                wishIndexText.setText("心愿" + getWishIndexName(position));

            // Listeners are rebound on every bind because each one captures this row's bean or
            // position.
            bindDecreaseListener(wishlistBean);
            bindIncreaseListener(wishlistBean);
            bindInputListener(wishlistBean);
            bindDeleteListener(position);




        }
    }
}
