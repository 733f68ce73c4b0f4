/*
 * Lists the gift packs a fans group member can send, each with name, quantity and icon. Tapping a
 * row's send view hands that pack to the registered listener, which decides what happens next; the
 * adapter itself only displays items and forwards taps.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.FansGroupGiftPack;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;

public class LiveFansGroupSendGiftAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnItemClickListener onItemClickListener;
    List<FansGroupGiftPack>  giftList = new ArrayList<>();

    public LiveFansGroupSendGiftAdapter(Context context) {
        this.context = context;
    }


    public void setList(List<FansGroupGiftPack> datas) {
        // clear empties the list held so far before the reference is replaced, so a list passed to
        // an earlier setList call is emptied for its caller too, unless that same list is passed again.
        if (giftList != datas) {
            giftList.clear();
        }
        giftList = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return giftList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }
   public void setOnItemClickListener(OnItemClickListener<FansGroupGiftPack> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(giftList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fans_group_package_list, parent, false));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView giftIcon;
        private TextView dayView;
        private TextView titleView;
        private TextView sendView;
        public ViewHolder(View v) {
            super(v);
            giftIcon = v.findViewById(R.id.giftIcon);
            dayView = v.findViewById(R.id.day);
            titleView = v.findViewById(R.id.title);
            sendView = v.findViewById(R.id.send);
        }

        private void sendGift(FansGroupGiftPack data) {
            if (onItemClickListener != null) {
                // The position is always 0, so the listener must identify the gift from the pack
                // itself.
                onItemClickListener.onItemClick(data, 0);
            }
        }

        public void setData(FansGroupGiftPack item) {
            // A quantity of 3 for a gift named "Rose" shows "Rose *3"; zero or less shows only the
            // name.
            if (item.getQuantity()>0) {
                titleView.setText(item.getGiftName() + " *" + item.getQuantity());
            }else {
                titleView.setText(item.getGiftName());
            }
            ImgLoader.display(context, item.getIcon(), giftIcon);
            // The handler is attached on every bind and captures this item, so a recycled row
            // sends the pack it now shows, not the one it first displayed.
            ViewClicksAntiShake.clicksAntiShake(sendView, () -> sendGift(item));

        }

    }
}
