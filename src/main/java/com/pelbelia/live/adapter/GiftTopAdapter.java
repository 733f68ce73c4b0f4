/*
 * Shows gift category names in rows, colors the row at selectedPosition differently, and reports
 * taps to an OnItemClickListener. One click listener built in the constructor is shared by all
 * rows, and it finds the tapped item through the position that bind stores in the row tag.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.GiftTopBean;

import java.util.ArrayList;
import java.util.List;

public class GiftTopAdapter extends RecyclerView.Adapter<GiftTopAdapter.GiftTopViewHolder> {

    private LayoutInflater inflater;
    private List items;

    private View.OnClickListener clickListener;

    private OnItemClickListener itemClickListener;

    private Context context;

    /**
     * Public, and changed by setChoice and by taps without any notify call, so the colors follow
     * it only when rows are next bound, e.g. after setList.
     */
    public int selectedPosition = 0;

    public void setChoice(int choiced){
        selectedPosition = choiced;
    }

    public GiftTopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList();
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the position from the last bind; views without a tag are ignored.
                Object tag = v.getTag();
                if (tag != null) {
                    int position = (int) tag;
                    GiftTopBean item = (GiftTopBean) items.get(position);
                    // The selection is stored before the listener runs, so the listener already
                    // sees the new selectedPosition.
                    selectedPosition = position;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item, position);
                    }
                }
            }
        };
    }

    public void setList(List<GiftTopBean> list) {
        Log.i("tags", selectedPosition + "choice");
        // A null or empty list is ignored and the old items stay; otherwise the items are replaced
        // and all rows rebind.
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<GiftTopBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public GiftTopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftTopViewHolder(inflater.inflate(R.layout.item_gift_top, parent, false));
    }

    @Override
    public void onBindViewHolder(GiftTopViewHolder vh, int position) {
        vh.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class GiftTopViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;


        public GiftTopViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name);
            itemView.setOnClickListener(clickListener);
        }

        void bind(int position) {
            itemView.setTag(position);
            nameText.setText(((GiftTopBean) items.get(position)).getName());
            // Only the row whose position equals selectedPosition gets the first color. Every
            // other row gets the second, which also resets recycled rows.
            if (position == selectedPosition) {
                nameText.setTextColor(Color.parseColor("#FFBE41"));
            } else {
                nameText.setTextColor(Color.parseColor("#B6B6B6"));

            }
        }
    }
}
