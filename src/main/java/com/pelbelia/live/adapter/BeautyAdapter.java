/*
 * Shows a list of beauty options with a title, icon and value for each, and one highlighted
 * selection. A shared click listener reads the position stored in the tapped row's tag, updates
 * selectedPosition, reports the bean to the item listener and redraws every row, which moves the
 * highlight.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.BeautyFaceBean;

import java.util.ArrayList;
import java.util.List;

public class BeautyAdapter extends RecyclerView.Adapter {
    /**
     * Index of the highlighted row, starting at the first; setList does not reset it.
     */
    public int selectedPosition = 0;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The click listener casts entries to BeautyFaceBean, so only BeautyFaceBean items belong
     * here.
     */
    private List beautyList;
    private View.OnClickListener clickListener;

    public BeautyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        beautyList = new ArrayList();
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    // The tag was set in bind, so it always holds the row's current adapter
                    // position.
                    int position = (Integer) tag;
                    BeautyFaceBean bean = (BeautyFaceBean) beautyList.get(position);
                    selectedPosition = position;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean, position);
                    }
                    // A full redraw is needed because both the old and the new selected rows
                    // change background.
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(inflater.inflate(R.layout.item_beauty, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((Vh) holder, position);
    }

    public void onBindViewHolder(Vh vh, int position) {
        vh.bind(position);
    }

    @Override
    public int getItemCount() {
        return beautyList.size();
    }

    /**
     * A null or empty list is ignored and the current contents stay. A non-empty list replaces
     * them.
     */
    public void setList(List<BeautyFaceBean> list) {
        Log.i("tags", selectedPosition + "choice");
        if (list != null && list.size() > 0) {
            beautyList.clear();
            beautyList.addAll(list);
            notifyDataSetChanged();
        }
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener<BeautyFaceBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class Vh extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView valueView;
        LinearLayout bgLayout;
        ImageView iconView;

        public Vh(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            valueView = (TextView) itemView.findViewById(R.id.value);
            bgLayout = (LinearLayout) itemView.findViewById(R.id.bg);
            iconView = (ImageView) itemView.findViewById(R.id.ico);
            // One listener instance serves all rows; it tells rows apart only by the position in
            // the tag.
            itemView.setOnClickListener(clickListener);
        }

        void bind(int position) {
            itemView.setTag(position);
            // Items with a b_name hide the value. INVISIBLE keeps its space, so the row layout
            // does not shift.
            if (((BeautyFaceBean) beautyList.get(position)).getB_name() != null){
                valueView.setVisibility(View.INVISIBLE);
            }else
                valueView.setVisibility(View.VISIBLE);
            nameView.setText(((BeautyFaceBean) beautyList.get(position)).getTitle());
            valueView.setText(((BeautyFaceBean) beautyList.get(position)).getValue() + "");
            iconView.setImageResource(((BeautyFaceBean) beautyList.get(position)).getImg_id());
            // Only the row at selectedPosition gets the box_c background; every other row gets
            // box.
            if (position == selectedPosition) {
                bgLayout.setBackgroundResource(R.mipmap.box_c);
            } else {
                bgLayout.setBackgroundResource(R.mipmap.box);
            }
        }
    }
}
