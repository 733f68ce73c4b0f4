/*
 * Shows a list of image sources as selectable tiles and keeps one selected row in the adapter
 * rather than in the holders, so the choice survives view recycling. A click on the row, its text
 * or its icon funnels into selectItem. selectItem records the position, reports the item to the
 * listener and redraws every row, so setData can paint the selected background on one row and the
 * normal background on the rest.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;

public class LiveAnchorSayItemsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List list;
    /**
     * Index of the highlighted row; -1 means none, so no row matches in setData until the first
     * click.
     */
    private int selectedPosition = -1;
    private OnItemClickListener onItemClickListener;

    public LiveAnchorSayItemsAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList();
    }

    /**
     * Keeps the caller's list itself rather than a copy and leaves selectedPosition unchanged, so
     * an earlier index stays highlighted in the new data.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_anchor_say, parent, false));
    }

    public void onBindViewHolder(ItemsViewHolder holder, int position) {
        // Items are cast to String and used as image sources, so the list must hold strings.
        holder.setData((String) list.get(position), position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ItemsViewHolder) holder, position);
    }

    public class ItemsViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView textView;

        public ItemsViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.anchor_say_text);
            iconView = (ImageView) itemView.findViewById(R.id.anchor_say_icon);
            // The text and icon get their own listeners because a clickable child handles its own
            // touches instead of passing them to the row.
            itemView.setOnClickListener(v -> onItemViewClick(v));
            textView.setOnClickListener(v -> onTextClick(v));
            iconView.setOnClickListener(v -> onIconClick(v));
        }

        private void selectItem() {
            selectedPosition = getAbsoluteAdapterPosition();

            if (onItemClickListener != null) {
                onItemClickListener.onItemClick((String) list.get(selectedPosition), selectedPosition);
            }
            // A full refresh is needed because the previously selected row, wherever it is, must
            // be rebound to lose its highlighted background.
            notifyDataSetChanged();
        }

        /**
         * 列表的点击
         */
        private void onItemViewClick(View view) {
            selectItem();
        }

        /**
         * 文本点击
         */
        private void onTextClick(View view) {
            selectItem();
        }

        /**
         * 图标点击
         */
        private void onIconClick(View v) {
            selectItem();
        }

        public void setData(String item, int position) {
            // Only the icon is loaded from the item; the text view is never filled here.
            ImgLoader.display(context, item, this.iconView);
            if (position == selectedPosition) {
                this.itemView.setBackgroundResource(R.drawable.bg_anchor_say_select);
            } else {
                this.itemView.setBackgroundResource(R.drawable.bg_anchor_say);
            }
        }
    }
}
