/*
 * Shows a list of PrankList entries in one of two row styles chosen by the viewType field. Type 1
 * is a prank progress row with gift, counts and a progress bar; any other value is a combo vote
 * row with an icon and send count. setList and showAnView replace the data, and showAnView also
 * toggles the anLayout mode, which hides the progress and name areas in favour of a name with a
 * remove button. Row clicks and remove clicks go to the single OnItemClickListener registered
 * through addOnItemClickListener, always keyed by the entry's gift id.
 */
package com.pelbelia.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.PrankProgressBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.MarqueeTextView;
import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;

public class PrankAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<PrankProgressBean.PrankList> items = new ArrayList<>();
    /**
     * Applies to every progress row at once. Only showAnView changes it, and setList leaves it as
     * it was.
     */
    private boolean showAn;        //是否显示 anLayout
    private OnItemClickListener onItemClickListener;
    /**
     * 1、捣蛋进度样式，其他为连击投票样式
     */
    private int viewType = 1;

    /**
     * 清空并设置一个集合
     * @param list
     */
    public void setList(List<PrankProgressBean.PrankList> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 设置view类型
     * @param viewType
     */
    public void setViewType(int viewType) {
        // Only stores the value without notifying, so it affects holders created after the change.
        // Rows already built keep their old style until they are recreated.
        this.viewType = viewType;
    }

    /**
     * 传入集合，并设置是否显示 anLayout
     * @param list
     * @param showAn
     */
    public void showAnView(List<PrankProgressBean.PrankList> list, boolean showAn) {
        this.showAn = showAn;
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public PrankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds one listener; a later call replaces the earlier one rather than adding to it.
     */
    public void addOnItemClickListener(OnItemClickListener itemClickListener) {
        onItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The whole list uses one style, so the two holder kinds never appear together.
        if (this.viewType == 1) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_prank_progress, parent, false));
        } else {
            return new MyComboViewHolder(LayoutInflater.from(context).inflate(R.layout.item_combo_vote, parent, false));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PrankProgressBean.PrankList prank = items.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The lambda captures this row's entry. The listener is set again on every bind so a
            // reused holder does not report the entry it showed before.
            myViewHolder.itemView.setOnClickListener(view -> onPrankItemClick(prank, view));
            // The badge caps at two digits: a completed_num of 150 shows "99+", and 42 shows "42".
            if (prank.getCompleted_num() > 99) {
                myViewHolder.subscriptText.setText("99+");
            } else {
                myViewHolder.subscriptText.setText(String.valueOf(prank.getCompleted_num()));
            }
            myViewHolder.prankNameText.setText(prank.getPrank_content());
            // The gift name switches between the Chinese and English fields according to
            // WordUtil.isNewZh.
            myViewHolder.giftNameText.setText(WordUtil.isNewZh() ? prank.getGift_name() : prank.getGift_name_en());
            myViewHolder.nowProgressText.setText(String.valueOf(prank.getSend_num()));
            // Counts read as current over total. For example, send_num 3 and gift_num 10 show "3"
            // then "/10", and the bar below uses the same two numbers as its progress and max.
            myViewHolder.totalProgressText.setText("/" + prank.getGift_num());
            ImgLoader.display(this.context, prank.getGift_icon(), myViewHolder.iconView);
            myViewHolder.progressBar.setMax(prank.getGift_num());
            myViewHolder.progressBar.setProgress(prank.getSend_num());
            myViewHolder.anPrankName.setText(prank.getPrank_content());
            myViewHolder.anPrankRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remove passes the gift id, the same key used for item clicks, to onItemDel.
                    onItemClickListener.onItemDel(prank.getGift_id());
                }
            });
            // Both branches set all three layouts, so a recycled holder never keeps the visibility
            // from its previous row.
            if (showAn) {
                myViewHolder.anLayout.setVisibility(View.VISIBLE);
                myViewHolder.progressLayout.setVisibility(View.GONE);
                myViewHolder.nameLayout.setVisibility(View.GONE);
            } else {
                myViewHolder.anLayout.setVisibility(View.GONE);
                myViewHolder.progressLayout.setVisibility(View.VISIBLE);
                myViewHolder.nameLayout.setVisibility(View.VISIBLE);
            }
        } else {
            MyComboViewHolder myComboViewHolder = (MyComboViewHolder) holder;
            // Combo rows show only the name, the icon and send_num as the combo count; they have
            // no remove button and no anLayout mode.
            myComboViewHolder.itemView.setOnClickListener(view -> onComboItemClick(prank, view));
            myComboViewHolder.prankNameText.setText(prank.getPrank_content());
            ImgLoader.display(this.context, prank.getGift_icon(), myComboViewHolder.iconView);
            myComboViewHolder.comboText.setText(String.valueOf(prank.getSend_num()));
        }
    }
    /**
     * Combo clicks and progress clicks call onItemClick the same way, with the clicked view and
     * the gift id.
     */
    private void onComboItemClick(PrankProgressBean.PrankList prank, View view) {
        onItemClickListener.onItemClick(view, prank.getGift_id());
    }

    private void onPrankItemClick(PrankProgressBean.PrankList prank, View view) {
        onItemClickListener.onItemClick(view, prank.getGift_id());
    }

    /**
     * Views of the progress style. nameLayout and progressLayout form the normal mode, and
     * anLayout with its name and remove button forms the alternative mode.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout nameLayout;
        private TextView subscriptText;
        private TextView prankNameText;
        private TextView giftNameText;
        private TextView nowProgressText;
        private TextView totalProgressText;
        private ImageView iconView;
        private ProgressBar progressBar;
        private LinearLayout progressLayout;
        private LinearLayout anLayout;
        private MarqueeTextView anPrankName;
        private TextView anPrankRemove;

        public MyViewHolder(View itemView) {
            super(itemView);
            subscriptText = itemView.findViewById(R.id.prank_item_subscript);
            prankNameText = itemView.findViewById(R.id.prank_item_prank_name);
            giftNameText = itemView.findViewById(R.id.prank_item_gift_name);
            nowProgressText = itemView.findViewById(R.id.prank_item_now_progress);
            totalProgressText = itemView.findViewById(R.id.prank_item_total_progress);
            iconView = itemView.findViewById(R.id.prank_item_icon);
            progressBar = itemView.findViewById(R.id.prank_item_progress);
            nameLayout = itemView.findViewById(R.id.nameLayout);
            progressLayout = itemView.findViewById(R.id.progressLayout);
            anLayout = itemView.findViewById(R.id.anLayout);
            anPrankName = itemView.findViewById(R.id.an_prank_name);
            anPrankRemove = itemView.findViewById(R.id.an_prank_remove);
        }
    }

    /**
     * Views of the combo vote style: the prank name, the gift icon and the combo count.
     */
    class MyComboViewHolder extends RecyclerView.ViewHolder{
        private TextView prankNameText;
        private TextView comboText;
        private ImageView iconView;

        public MyComboViewHolder(View itemView) {
            super(itemView);
            prankNameText = itemView.findViewById(R.id.combo_item_prank_name);
            comboText = itemView.findViewById(R.id.combo_item_combo);
            iconView = itemView.findViewById(R.id.combo_item_icon);
        }
    }

    /**
     * onItemClick receives the tapped row view and its gift id. onItemDel receives the gift id of
     * the row whose remove button was pressed.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int giftId);
        void onItemDel(int id);
    }
}
