/*
 * Lists the gifts in a fans group gift pack, showing name, price text, icon, an optional day count
 * and a diamond icon for numeric prices. setList swaps in new data, and each row binds directly
 * from one FansGroupGiftPackInfo.Gift.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.FansGroupGiftPackInfo;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;

public class LiveFansGroupBuyAdapter extends RecyclerView.Adapter {

    private Context context;
    List<FansGroupGiftPackInfo.Gift>  giftList = new ArrayList<>();

    public LiveFansGroupBuyAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<FansGroupGiftPackInfo.Gift> datas) {
        // clear empties the adapter's own copy before it is replaced; the caller's list is copied
        // and never modified here.
        giftList.clear();
        giftList = new ArrayList<>(datas);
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
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(giftList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fans_group_buy_list, parent, false));
    }


    /**
     * Not static because binding reads the adapter's context for strings and image loading.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView giftIcon;
        private TextView dayView;
        private TextView titleView;
        private TextView introduceView;
        private ImageView diamondIcon;
        public ViewHolder(View v) {
            super(v);
            giftIcon = v.findViewById(R.id.giftIcon);
            dayView = v.findViewById(R.id.day);
            titleView = v.findViewById(R.id.title);
            introduceView = v.findViewById(R.id.introduce);
            diamondIcon = v.findViewById(R.id.diamondIcon);
        }

        public void setData(FansGroupGiftPackInfo.Gift item) {
            titleView.setText(item.getGiftName());
            // needCoin is shown as text whatever it holds; being numeric only decides the diamond
            // icon below.
            introduceView.setText(item.getNeedCoin());
            if (item.getRestrict() > 0) {
                // A restrict of 7 shows "7" followed by the bonus_day string; zero or a negative
                // value hides the day line entirely.
                dayView.setText(item.getRestrict() + context.getString(R.string.bonus_day));
                dayView.setVisibility(View.VISIBLE);
            } else {
                dayView.setVisibility(View.GONE);
            }
            // the diamond icon only shows when the price is numeric
            try {
                // Any exception counts as non-numeric, including null, decimals such as "1.5" and
                // values beyond the int range.
                Integer.parseInt(item.getNeedCoin());
                diamondIcon.setVisibility(View.VISIBLE);
            } catch (Exception e){
                diamondIcon.setVisibility(View.GONE);
            }
            ImgLoader.display(context, item.getGiftIcon(), giftIcon);
        }

    }

}
