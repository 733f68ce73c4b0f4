/*
 * Shows a list of GuardRightBean rows in a RecyclerView, each with a title, a description and one
 * of two icons. onCreateViewHolder inflates R.layout.guard_right into a GuardHolder, and the
 * framework's onBindViewHolder casts the holder and hands the bean at that position to
 * GuardHolder.bind.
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
import com.pelbelia.live.bean.GuardRightBean;

import java.util.List;

/**
 * 守护特权
 */
public class GuardRightAdapter extends RecyclerView.Adapter {

    private List list;
    private LayoutInflater inflater;
    private Context context;

    public GuardRightAdapter(Context context, List<GuardRightBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls this generic override; the cast holds because onCreateViewHolder only
        // ever returns GuardHolder.
        onBindViewHolder((GuardHolder) holder, position);
    }

    /**
     * Swaps the backing list without notifying the adapter, so the caller must trigger a refresh
     * such as notifyDataSetChanged before the rows change.
     */
    public void setList(List<GuardRightBean> list) {
        this.list = list;
    }

    public void onBindViewHolder(GuardHolder vh, final int position) {
        vh.bind((GuardRightBean) list.get(position));

    }

    @Override
    public GuardHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GuardHolder(inflater.inflate(R.layout.guard_right, viewGroup, false));
    }

    class GuardHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView description;

        public GuardHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.des);
        }



        void bind(GuardRightBean bean){

            title.setText(bean.getTitle());
            description.setText(bean.getDes());
            // The checked state picks the icon: getIcon1 when checked and getIcon0 otherwise,
            // loaded with the adapter's context.
            if(bean.isChecked()){
                ImgLoader.display(context,bean.getIcon1(),icon);
            }else{
                ImgLoader.display(context,bean.getIcon0(),icon);

            }

        }

    }


}
