/*
 * Draws one text tab per category from the list given to the constructor, kept by reference, and
 * highlights the tab at the static selectedPosition. A click is only passed to the listener; the
 * adapter never changes selectedPosition itself, so whoever handles the click must update it and
 * refresh the strip.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.LiveClassBean;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;

import java.util.List;

/**
 * The category strip above the hot grid. selectedPosition is the highlighted category;
 * equalWidth makes the categories share the strip's width instead of taking their text's.
 */
public class MainHomeLivesClassAdapter extends RecyclerView.Adapter<MainHomeLivesClassAdapter.Vh> {

    /**
     * Static, so every instance of this adapter shares the same highlighted index; an index
     * outside the list highlights nothing.
     */
    public static int selectedPosition;

    private final LayoutInflater mInflater;
    private final List<LiveClassBean> mList;
    private final boolean equalWidth;
    private OnItemClickListener<LiveClassBean> mOnItemClickListener;

    public MainHomeLivesClassAdapter(Context context, List<LiveClassBean> list, boolean equalWidth) {
        mInflater = LayoutInflater.from(context);
        mList = list;
        this.equalWidth = equalWidth;
    }

    public void setOnItemClickListener(OnItemClickListener<LiveClassBean> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_main_home_lives_class, parent, false);
        if (equalWidth) {
            // Each tab gets the parent's width divided by the number of categories, using integer
            // division. For example, 1080 px over 7 categories gives 154 px each and leaves 2 px
            // unused.
            itemView.getLayoutParams().width = parent.getWidth() / mList.size();
        }
        return new Vh(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int position) {
        LiveClassBean bean = mList.get(position);
        boolean selected = position == selectedPosition;
        // The name is shown when WordUtil.isNewZh is true; otherwise the English name is shown.
        vh.name.setText(WordUtil.isNewZh() ? bean.getName() : bean.getEnglish());
        vh.name.setTextColor(Color.parseColor(selected ? "#FFC621" : "#B1B1B1"));
        // The selected tab is drawn yellow and fake-bold; every other tab is grey and regular, so
        // rebinding after selectedPosition changes moves the highlight.
        vh.name.getPaint().setFakeBoldText(selected);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The adapter position is read at click time, so it stays correct even if rows
                    // have moved since binding.
                    mOnItemClickListener.onItemClick(bean, vh.getAdapterPosition());
                }
            }
        });
    }

    static class Vh extends RecyclerView.ViewHolder {
        final TextView name;

        Vh(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
