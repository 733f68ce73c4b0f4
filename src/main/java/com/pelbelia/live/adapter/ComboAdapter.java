/*
 * Lists prank entries from PrankProgressBean, each showing its prank text, gift icon and send
 * count. A click on any row goes through dispatchItemClick to the one registered listener. The
 * listener receives the row's gift id, not its adapter position.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.PrankProgressBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;

public class ComboAdapter extends RecyclerView.Adapter {

    /**
     * The int argument carries a gift id when called from this adapter, despite its name.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }
    private List<PrankProgressBean.PrankList> dataList;
    private Context context;
    private OnItemClickListener itemClickListener;

    /**
     * Only one listener is kept; registering again replaces the earlier one.
     */
    public void addOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }


    public ComboAdapter(Context context){
        this.context = context;
        dataList = new ArrayList<>();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_combo_vote,parent,false));
    }

    /**
     * Passes the bean's gift id as the second argument. The listener must be registered before any
     * row is clicked.
     */
    private void dispatchItemClick(PrankProgressBean.PrankList bean,View view){
        itemClickListener.onItemClick(view ,bean.getGift_id());
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((MyViewHolder) holder, position);
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        PrankProgressBean.PrankList bean = dataList.get(position);
        // The click lambda captures the bean bound here, so each rebind attaches a listener for
        // the row's current entry.
        holder.itemView.setOnClickListener((v) -> {
            dispatchItemClick(bean,v);
        });
        holder.prankNameView.setText(bean.getPrank_content());
        ImgLoader.display(context,bean.getGift_icon(),holder.iconView);
        // The send count is turned into a String so that setText shows the number itself.
        holder.comboView.setText(String.valueOf(bean.getSend_num()));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Replaces every entry and redraws the whole list.
     */
    public void setList(List<PrankProgressBean.PrankList> pranks){
        dataList.clear();
        dataList.addAll(pranks);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView prankNameView;
        private TextView comboView;
        private ImageView iconView;
         public MyViewHolder(View itemView) {
            super(itemView);
            prankNameView = itemView.findViewById(R.id.combo_item_prank_name);
            comboView = itemView.findViewById(R.id.combo_item_combo);
            iconView = itemView.findViewById(R.id.combo_item_icon);
        }
    }
}
