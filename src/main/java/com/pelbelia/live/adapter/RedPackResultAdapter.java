/*
 * Shows red packet results, one row per RedPackResultBean, with avatar, nickname, time and coins
 * won. The list is kept exactly as passed to the constructor, not copied, and nothing here
 * notifies the view, so later changes and their refresh are left to the holder of that list.
 * onBindViewHolder casts to Vh and hands the bean to Vh.bind, which fills the views.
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
import com.pelbelia.live.bean.RedPackResultBean;

import java.util.List;

public class RedPackResultAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<RedPackResultBean> list;

    public RedPackResultAdapter(Context context, List<RedPackResultBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(inflater.inflate(R.layout.item_red_pack_result, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Delegates to the typed overload; the cast holds because onCreateViewHolder only ever
        // returns Vh.
        onBindViewHolder((Vh) holder, position);
    }

    public void onBindViewHolder(Vh vh, int position) {
        vh.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Vh extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView winCoinView;

        public Vh(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            timeView = (TextView) itemView.findViewById(R.id.time);
            winCoinView = (TextView) itemView.findViewById(R.id.win_coin);
        }

        /**
         * The avatar loads through ImgLoader.displayAvatar with the adapter's context, and the
         * text fields are set straight from the bean's getters.
         */
        void bind(RedPackResultBean bean) {
            ImgLoader.displayAvatar(context, bean.getAvatar(), avatarView);
            nameView.setText(bean.getUserNiceName());
            timeView.setText(bean.getTime());
            winCoinView.setText(bean.getWinCoin());
        }
    }
}
