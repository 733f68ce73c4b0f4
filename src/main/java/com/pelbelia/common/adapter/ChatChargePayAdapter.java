/*
 * Lists payment methods as a single-choice list and lets the caller read the chosen method. A
 * shared click listener takes the row position from the view tag, unchecks the old row, checks the
 * new one and requests partial updates with a "payload" marker. Full binds store the tag and load
 * the icon, name and description; every bind then shows the check mark and hides the divider on
 * the checked row, and does the reverse on the others.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.CoinPayBean;
import com.pelbelia.common.glide.ImgLoader;

import java.util.List;

public class ChatChargePayAdapter extends RecyclerView.Adapter<ChatChargePayAdapter.PayViewHolder> {

    private Context context;
    private List<CoinPayBean> pays;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private Drawable wrapDrawable;//勾
    /**
     * Starts at 0, so getCheckedPayBean returns the first method before any tap, whether or not
     * that bean is flagged checked.
     */
    private int checkedPosition;//user checked pay item position

    public ChatChargePayAdapter(Context context, List<CoinPayBean> mPays) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        pays = mPays;
        checkedPosition =  0;
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags are set only during full binds; a view without one is ignored.
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                int pos = (int) tag;
                CoinPayBean bean = pays.get(pos);
                // Repeat taps on the current row change nothing and no outside listener is told;
                // callers read the choice through getCheckedPayBean.
                if(checkedPosition != pos)
                {
                    if(checkedPosition >= 0 && checkedPosition < pays.size())
                    {
                        pays.get(checkedPosition).setChecked(false);
                        notifyItemChanged(checkedPosition,"payload");
                    }
                    bean.setChecked(true);
                    notifyItemChanged(pos,"payload");
                    checkedPosition = pos;
                }
            }
        };
        wrapDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_coin_wrap);
    }

    public  CoinPayBean  getCheckedPayBean()
    {
        // Returns null when the list is null or the index is out of range, for example an empty
        // list with checkedPosition 0.
        if(pays != null && (checkedPosition >= 0 && checkedPosition < pays.size()))
        {
            return pays.get(checkedPosition);
        }
        return  null;
    }

    @Override
    public int getItemCount() {
        return pays.size();
    }

    @Override
    public PayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayViewHolder(inflater.inflate(R.layout.item_chat_charge_pay2, parent, false));
    }

    /**
     * Kept empty since the payload overload handles all binds, receiving an empty payload list for
     * full ones.
     */
    @Override
    public void onBindViewHolder(PayViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder( PayViewHolder holder, int position,List<Object> payloads) {
        // Only the first payload is looked at; a non-null one means the bind is just a selection
        // toggle.
        Object payload = payloads.size() > 0 ? payloads.get(0) :null;
        holder.bind(pays.get(position), position,payload);
    }

    class PayViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView nameText;
        ImageView payImage;
        TextView giveText;
        View giveGroup;
        ImageView wrapImage;
        View lineView;
        public PayViewHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.thumb);
            nameText = (TextView) itemView.findViewById(R.id.name);
            payImage =(ImageView) itemView.findViewById(R.id.img);
            giveText = (TextView) itemView.findViewById(R.id.give);
            giveGroup = itemView.findViewById(R.id.give_group);
            wrapImage =  itemView.findViewById(R.id.wrap);
            lineView = itemView.findViewById(R.id.viewLine);
            itemView.setOnClickListener(clickListener);
        }

        void bind(CoinPayBean bean, int position,Object payload) {
            if(payload == null)
            {
                itemView.setTag(position);
                ImgLoader.display(context, bean.getThumb(), thumb);
                // A null or empty description hides the group with GONE so it takes no space, and
                // the text is cleared so a recycled row shows nothing left over.
                if (bean.getPayDesc() != null && (!bean.getPayDesc().isEmpty())) {
                    giveGroup.setVisibility(View.VISIBLE);
                    giveText.setText(bean.getPayDesc());
                } else {
                    giveGroup.setVisibility(View.GONE);
                    giveText.setText("");
                }
                if(bean.getId().equals("payssion")){
                    nameText.setText(bean.getName());
                    nameText.setTextColor(Color.parseColor("#323232"));
                }else{
                    nameText.setText(bean.getName());
                    nameText.setTextColor(Color.parseColor("#323232"));
                }
            }

            // Checked rows show the check mark and hide the divider; unchecked rows make the mark
            // INVISIBLE, keeping its space, and show the divider.
            if(bean.isChecked())
            {
                if(wrapImage.getVisibility() != View.VISIBLE)
                {
                    wrapImage.setVisibility(View.VISIBLE);
                }
                lineView.setVisibility(View.GONE);
            }
            else {
                if(wrapImage.getVisibility() == View.VISIBLE)
                {
                    wrapImage.setVisibility(View.INVISIBLE);
                }
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }
}
