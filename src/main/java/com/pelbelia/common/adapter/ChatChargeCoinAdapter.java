/*
 * Shows purchasable coin packages as a single-choice list. A shared click listener reads the row
 * position from the item view's tag, unchecks the previous choice, checks the new one and posts
 * partial updates with a "payload" marker, then hands the tapped bean to the outside listener.
 * Full binds set the tag, texts and bonus line, while payload binds redraw only the checked
 * background.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.CoinBean;
import com.pelbelia.common.interfaces.OnItemClickListener;

import java.util.List;

public class ChatChargeCoinAdapter extends RecyclerView.Adapter<ChatChargeCoinAdapter.CoinViewHolder> {

    private LayoutInflater inflater;
    private OnItemClickListener<CoinBean> itemClickListener;
    private List<CoinBean> coins;
    private String goldCoinName,coinName,giveText;
    private View.OnClickListener clickListener;
    private Drawable checkedBackground;
    private Drawable uncheckedBackground;
    /**
     * Index of the row currently marked checked; it starts at 0, and the click handler treats any
     * out-of-range value as having no previous choice.
     */
    private int selectedPosition;

    public ChatChargeCoinAdapter(Context context, List<CoinBean> mCoins) {
        inflater = LayoutInflater.from(context);
        coins = mCoins;
        coinName = CommonAppConfig.getInstance().getCoinName();
        goldCoinName = CommonAppConfig.getInstance().getGoldCoinName();
        giveText = context.getString(R.string.coin_give);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                // The tag is the row position stored during the last full bind; a view not yet
                // bound has no tag and is ignored.
                int pos = (int) tag;
                CoinBean bean =coins.get(pos);
                // Tapping the already selected row skips the state change but still reaches the
                // outside listener. Example: selectedPosition 0, tap row 2: row 0 is unchecked and
                // refreshed, row 2 is checked and refreshed, and selectedPosition becomes 2.
                if(selectedPosition != pos)
                {
                    if(selectedPosition >= 0 && selectedPosition < coins.size())
                    {
                        coins.get(selectedPosition).setChecked(false);
                        notifyItemChanged(selectedPosition,"payload");
                    }
                    bean.setChecked(true);
                    notifyItemChanged(pos,"payload");
                    selectedPosition = pos;
                }

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(bean, pos);
                }
            }
        };

        checkedBackground = ContextCompat.getDrawable(context,R.drawable.bg_coin_item_1);
        uncheckedBackground = ContextCompat.getDrawable(context,R.drawable.bg_coin_item_0);
    }




    @Override
    public int getItemCount() {
        return coins.size();
    }



    @Override
    public CoinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoinViewHolder(inflater.inflate(R.layout.item_coin, parent, false));
    }

    /**
     * Left empty because RecyclerView calls the payload overload for every bind, passing an empty
     * list for full binds.
     */
    @Override
    public void onBindViewHolder(CoinViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder( CoinViewHolder holder, int position,List<Object> payloads) {
        // An empty payload list means a full bind; any payload means only the checked state
        // changed.
        Object payload = payloads.size() > 0 ? payloads.get(0):null;
        holder.bind(coins.get(position), position,payload);
    }

    public void setOnItemClickListener(OnItemClickListener<CoinBean> onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    class CoinViewHolder extends RecyclerView.ViewHolder {
        TextView coinText;
        TextView moneyText;
        TextView giveText;
        View giveGroup;
        View background;


        public CoinViewHolder(View itemView) {
            super(itemView);
            coinText = (TextView) itemView.findViewById(R.id.coin);
            moneyText = (TextView) itemView.findViewById(R.id.money);
            giveText = (TextView) itemView.findViewById(R.id.give);
            giveGroup = itemView.findViewById(R.id.give_group);
            background = itemView.findViewById(R.id.bg);
            itemView.setOnClickListener(clickListener);
        }

        void bind(CoinBean bean, int position,Object payload) {
            if(payload == null)
            {
                itemView.setTag(position);
                coinText.setText(bean.getCoin());
                // Prefixes the price with the fullwidth yen/yuan sign.
                moneyText.setText("\uffe5" + bean.getMoney());
                // A bonus of "0" hides the bonus group with INVISIBLE, which keeps its space in
                // the layout; the visibility checks skip calls that would change nothing.
                if (!"0".equals(bean.getGive())) {
                    if (giveGroup.getVisibility() != View.VISIBLE) {
                        giveGroup.setVisibility(View.VISIBLE);
                    }
                    // The outer class qualifier is needed because the holder's own giveText field,
                    // a TextView, hides the adapter's label string.
                    giveText.setText(ChatChargeCoinAdapter.this.giveText + bean.getGive() + goldCoinName);
                } else {
                    if (giveGroup.getVisibility() == View.VISIBLE) {
                        giveGroup.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Runs on both full and payload binds, so it is the only part a selection change
            // redraws.
            background.setBackground(bean.isChecked() ? checkedBackground:uncheckedBackground);
        }



    }



}
