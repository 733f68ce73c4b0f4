/*
 * Shows a user's medals, each with an icon, name and end time, taken from MedallistBean entries of
 * MedalCarBean. RecyclerView binds through the payload form of onBindViewHolder, which this
 * adapter routes to its own typed overload. That overload takes the first payload, if any, and
 * passes it with the bean and position to MedalViewHolder.bind.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.MedalCarBean;

import java.util.ArrayList;
import java.util.List;

public class UserInfoMedalAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter: setList copies the given entries in rather than keeping the caller's
     * list.
     */
    private List items;

    public UserInfoMedalAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void onBindViewHolder(MedalViewHolder vh, int position) {

    }

    public void setList(List<MedalCarBean.DataBean.InfoBean.MedallistBean> list) {
        // A null or empty list is ignored, so the previous medals stay shown; this method can't
        // clear the list.
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((MedalViewHolder) holder, position);
    }

    @Override
    public MedalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the item_medal layout with the car list, so both holders look up the same ids.
        return new MedalViewHolder(inflater.inflate(R.layout.item_medal, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // RecyclerView calls this three-argument form when it binds, so all binding goes through
        // the typed payload overload below.
        onBindViewHolder((MedalViewHolder) holder, position, payloads);
    }

    public void onBindViewHolder(MedalViewHolder vh, int position, List<Object> payloads) {
        Object payload = null;
        // Only the first payload is taken; with none, null is passed on.
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        MedalCarBean.DataBean.InfoBean.MedallistBean medallistBean = (MedalCarBean.DataBean.InfoBean.MedallistBean) items.get(position);
        vh.bind(medallistBean, position, payload);
    }

    class MedalViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView nameText;
        TextView dateText;

        public MedalViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.ico);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
            dateText = (TextView) itemView.findViewById(R.id.dete_text);
        }

        void bind(MedalCarBean.DataBean.InfoBean.MedallistBean medallistBean, int position, Object payload) {
            itemView.setTag(position);
            nameText.setText(medallistBean.getDress_name());
            dateText.setText(medallistBean.getEnd_time());
            // The icon loads through ImgLoader with the adapter's context, not the item view's.
            ImgLoader.display(context, medallistBean.getDisplay_src(), icon);
        }
    }

}
