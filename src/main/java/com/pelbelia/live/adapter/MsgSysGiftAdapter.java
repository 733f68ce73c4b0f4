/*
 * Lists system gift entries, each row showing an item image, a name and a value text from a
 * MsgSysGiftInfoBean. The adapter starts with one blank bean so that a single row exists before
 * data arrives, and setList replaces it with the real entries. Binding takes place in the payload
 * overload of onBindViewHolder, which RecyclerView calls instead of the two-argument form.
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
import com.pelbelia.live.R;
import com.pelbelia.live.bean.MsgSysGiftInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MsgSysGiftAdapter extends RecyclerView.Adapter {

    private Context context;
    private List items;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;


    class MsgSysGiftViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView nameRemarks;

        public MsgSysGiftViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            nameRemarks = itemView.findViewById(R.id.name_remarks);
        }

        void bind(MsgSysGiftInfoBean bean, int position, Object payload) {
            itemView.setTag(position);

            ImgLoader.display(context, bean.getItem_image(), avatar);
            name.setText(bean.getItem_name());
            nameRemarks.setText(String.valueOf(bean.getStr_value()));

        }

    }

    public MsgSysGiftAdapter(Context context) {
        this.context = context;
        // Seeded with one blank bean, so getItemCount returns 1 until setList supplies entries.
        items = new ArrayList();
        items.add(new MsgSysGiftInfoBean());
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Left empty because the payload overload below does the binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is never recycled into a different
        // position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MsgSysGiftViewHolder(inflater.inflate(R.layout.item_msg_sys_gift, parent, false));
    }

    public void setList(List<MsgSysGiftInfoBean> list) {
        // A null or empty list is ignored, which keeps the current rows, including the initial
        // blank one.
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Only the first payload is taken, and it is null for a full bind.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        ((MsgSysGiftViewHolder) holder).bind((MsgSysGiftInfoBean) items.get(position), position, payload);
    }

    public interface ActionListener {
        void onItemClick(MsgSysGiftInfoBean type);
    }

}
