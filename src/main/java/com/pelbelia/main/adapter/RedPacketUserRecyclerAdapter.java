/*
 * Shows a red-packet recipient list in a RecyclerView. setList swaps in the backing list and
 * refreshes. onCreateViewHolder inflates item_user_red_packet into an ItemViewHolder. The
 * framework's onBindViewHolder casts the holder and passes it to the typed overload, which fills
 * the row from the entry at that position. A row shows either a gift icon with a fixed "x1"
 * quantity or a coin icon with the money amount.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.bean.RedPacketDetailsBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.main.R;

import java.util.ArrayList;
import java.util.List;

public class RedPacketUserRecyclerAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setList is called. setList then holds the
     * caller's list directly, so later changes to that list appear on the next refresh.
     */
    private List<RedPacketDetailsBean.Detail> list;

    public RedPacketUserRecyclerAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast gives an ItemViewHolder, so Java resolves this call to the typed overload below
        // and does not recurse into this method.
        onBindViewHolder((ItemViewHolder) viewHolder, position);
    }

    /**
     * Non-static inner class, so bindData can use the adapter's context when it loads images.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView timeView;
        private TextView moneyView;
        private RoundedImageView avatarView;
        private ImageView iconView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.time);
            moneyView = (TextView) itemView.findViewById(R.id.money);
            avatarView = (RoundedImageView) itemView.findViewById(R.id.avatar);
            iconView = (ImageView) itemView.findViewById(R.id.icon2);
        }

        void bindData(RedPacketDetailsBean.Detail bean) {
            titleView.setText(bean.getNiceName());
            timeView.setText(bean.getTime());
            // Concatenating an empty string turns the money value into text. The text is
            // overwritten below when the entry carries a gift icon.
            moneyView.setText(bean.getMoney() + "");
            ImgLoader.display(context, bean.getAvatar(), avatarView);
            itemView.setTag(bean);
            // A non-empty gift icon marks a gift entry: the icon is loaded from that value and the
            // amount text becomes "x1". Otherwise the coin image is set, which also replaces a
            // gift icon left on a recycled row.
            if (!StringUtil.isEmpty(bean.getGifticon())) {
                ImgLoader.display(context, bean.getGifticon(), iconView);
                moneyView.setText("x1");
            } else {
                iconView.setImageResource(R.mipmap.gold_coin);
            }
        }
    }

    public void setList(List<RedPacketDetailsBean.Detail> list) {
        // A null list keeps the current data, but notifyDataSetChanged still runs.
        if (list != null) {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        itemViewHolder.bindData(list.get(position));
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_red_packet, viewGroup, false));
    }

}
