/*
 * Shows an editable wish list. Each row displays an icon, a name, a target count and the progress
 * toward it, and lets the user raise, lower or type the count or delete the wish. Edits are
 * written straight into the LiveWishlistBean objects of the list given to setData, and deletes
 * remove from that same list, so the caller reads the results from its own list. Tapping a row
 * sends its bean, taken from the view tag, to the registered OnItemClickListener with position 0.
 * Each bind reattaches every button listener, so recycled rows always act on their current bean.
 */
package com.pelbelia.live.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveWishlistBean;

import java.util.List;

public class LiveWishListAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List items;
    /**
     * Shared by all rows. bind stores the bean itself as the tag, so no index lookup is needed.
     */
    private View.OnClickListener clickListener;
    private OnItemClickListener itemClickListener;

    public LiveWishListAdapter(Context context, boolean isAudioRoom) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag();
                if (tag != null && itemClickListener != null) {
                    // The position is always passed as 0, so listeners must identify the wish from
                    // the bean.
                    itemClickListener.onItemClick((LiveWishlistBean) tag, 0);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes the framework's call to the typed overload below.
        onBindViewHolder((LiveWishViewHolder) holder, position);
    }

    /**
     * Keeps the caller's list by reference and does not notify, so the caller must refresh
     * afterwards. It must be called before the adapter is asked for its item count.
     */
    public void setData(List<LiveWishlistBean> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<LiveWishlistBean> listener) {
        this.itemClickListener = listener;
    }

    public void onBindViewHolder(LiveWishViewHolder vh, int i) {
        vh.bind((LiveWishlistBean) items.get(i), i);
    }

    @Override
    public LiveWishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveWishViewHolder(inflater.inflate(R.layout.item_live_wish_list, parent, false));
    }

    class LiveWishViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        TextView num;
        TextView increaseButton;
        TextView decreaseButton;
        View deleteButton;
        ProgressBar progressBar;
        TextView progressText;
        TextView wishIndexText;

        public LiveWishViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            num = itemView.findViewById(R.id.tv_num);
            //数量增加
            increaseButton = itemView.findViewById(R.id.tv_increase);
            //数量减少
            decreaseButton = itemView.findViewById(R.id.tv_decrease);
            //删除心愿
            deleteButton = itemView.findViewById(R.id.rl_delete);
            //进度条
            progressBar = itemView.findViewById(R.id.pb_wishlist);
            progressText = itemView.findViewById(R.id.tvProgress);
            //心愿序号
            wishIndexText = itemView.findViewById(R.id.tvWishIndex);
            itemView.setOnClickListener(clickListener);
        }

        /**
         * Lowers the count by one, with a floor of 1, reading the current value from the displayed
         * text rather than from the bean. Text that is not a number is caught and ignored.
         */
        private void bindDecreaseClick(LiveWishlistBean bean) {

            //点击事件
            decreaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int currentNum = Integer.parseInt(num.getText().toString());
                        if (currentNum > 1) {
                            currentNum -= 1;
                            num.setText(currentNum + "");
                            bean.setWishlist_num(currentNum + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        /**
         * Maps a zero-based row index to the numerals one through ten, so 0 gives 一 and 9 gives 十.
         * An index outside 0 to 9 is caught and gives a blank result.
         */
        private String chineseNumber(int num) {
            String[] chineseNumbers = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
            String currentChineseNumber = "";
            try {
                currentChineseNumber = chineseNumbers[num];
            } catch (Exception e) {
                e.printStackTrace();
            }

            return currentChineseNumber;
        }

        /**
         * Raises the count by one with no upper limit. It parses the displayed text the same way
         * and copies the new value into the bean.
         */
        private void bindIncreaseClick(LiveWishlistBean bean) {
            //点击事件
            increaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int currentNum = Integer.parseInt(num.getText().toString());
                        currentNum += 1;
                        num.setText(currentNum + "");
                        bean.setWishlist_num(currentNum + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * The position is the one captured at bind time. notifyDataSetChanged rebinds every row
         * afterwards, so the remaining rows get fresh positions before their next click.
         */
        private void bindDeleteClick(LiveWishlistBean bean,int position
        ) {
            //点击事件
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This also removes the wish from the caller's list, because items is the same
                    // list that was passed to setData.
                    items.remove(position);
                    ToastUtil.show("删除" + bean.getWishlist_name() + "成功");
                    notifyDataSetChanged();
                }
            });

        }

        private void bindNumInput(LiveWishlistBean bean) {
            //点击事件
            num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty input shows a toast and leaves the dialog open. Input that is not an
                    // integer closes the dialog with no change. Zero or a negative number shows a
                    // toast and then closes the dialog.
                    DialogUitl.showSimpleInputDialog(context, "请输入" + bean.getWishlist_name() + "的数量", 1, 5, new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            if (TextUtils.isEmpty(content)) {
                                ToastUtil.show(context.getString(R.string.live_set_wishlist_num));
                            } else {
                                if (StringUtil.isInt(content)) {
                                    int wishNum = Integer.parseInt(content);
                                    if (wishNum <= 0) {
                                        ToastUtil.show("数字必须大于0");
                                    } else {
                                        num.setText(wishNum + "");
                                        bean.setWishlist_num(wishNum + "");
                                    }
                                }
                                // Reached for every non-empty input, whether or not the count was
                                // accepted.
                                dialog.dismiss();
                            }
                        }
                    });
                }
            });

        }

        void bind(LiveWishlistBean bean, int position) {
            itemView.setTag(bean);
            ImgLoader.display(context, bean.getWishlist_icon(), icon);
            name.setText(bean.getWishlist_name());
            num.setText(bean.getWishlist_num());
            // Stays 0 if either field fails to parse or the target count is 0, because the
            // exception is caught below.
            int progress = 0;
            deleteButton.setVisibility(View.VISIBLE);
            try {
                //            进度条
                int max = Integer.parseInt(bean.getWishlist_progress());
                // Any recorded progress hides the delete button, so only wishes with zero progress
                // can be removed from here.
                if (max > 0) {
                    deleteButton.setVisibility(View.INVISIBLE);
                } else {
                    deleteButton.setVisibility(View.VISIBLE);
                }
                // Percent of the target reached, using the progress field held in max. For
                // example, progress 3 of target 5 gives 300 / 5 = 60. Integer division rounds
                // down.
                progress = max * 100 / Integer.parseInt(bean.getWishlist_num());

            } catch (Exception e) {
                e.printStackTrace();
            }
            progressBar.setProgress(progress);
            // The progress label is blank when either field is empty. Otherwise it shows
            // progress/target, for example 3/5.
            if (bean.getWishlist_num().isEmpty() || bean.getWishlist_progress().isEmpty()) {
                progressText.setText("");
            } else {
                progressText.setText(bean.getWishlist_progress() + "/" + bean.getWishlist_num());
            }
            // At or past the target, the label shows the achieved text. Otherwise it uses the row
            // position, so row 2 becomes 心愿三.
            if (progress >= 100) {
                wishIndexText.setText("已达成");
            } else {
                wishIndexText.setText("心愿" + chineseNumber(position));
            }
            //数字减
            bindDecreaseClick(bean);
            //数字加
            bindIncreaseClick(bean);
            //数字键盘
            bindNumInput(bean);
            //删除
            bindDeleteClick(bean,position);

        }
    }


}
