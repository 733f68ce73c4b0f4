/*
 * A single-choice list of CoinPayBean options. The chosen index lives in selectedPosition, and the
 * checked flag lives on each bean. One shared click listener moves the check, passes the newly
 * chosen bean to EventBus.getDefault().post, and refreshes both affected rows with a payload so that
 * only the checkmark is redrawn. getPayCoinPayBean gives the caller the current choice.
 */
package com.pelbelia.main.adapter;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.CoinPayBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.main.R;

import java.util.ArrayList;
import java.util.List;

public class CoinPayAdapter extends RecyclerView.Adapter<CoinPayAdapter.Vh>
{
    private List list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * This starts at 0, so the first setList checks the first item unless the caller has changed
     * the index.
     */
    private int selectedPosition; //已选中的位置
    private View.OnClickListener clickListener;

    public CoinPayAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        // One listener serves every row. It finds the row position in the item view's tag, which
        // bind sets on each full bind.
        clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Object tag = v.getTag();
                if (tag == null)
                {
                    return;
                }
                int position = (int) tag;
                // Tapping the row that is already selected does nothing, so a choice cannot be
                // cleared. The previous row is unchecked only while its index is still inside the
                // list.
                if (selectedPosition != position)
                {
                    if (selectedPosition >= 0 && selectedPosition < list.size())
                    {
                        ((CoinPayBean)list.get(selectedPosition)).setChecked(false);
                        notifyItemChanged(selectedPosition, "payload");

                    }
                    ((CoinPayBean)list.get(position)).setChecked(true);
                    EventBus.getDefault().post((CoinPayBean)list.get(position));
                    notifyItemChanged(position, "payload");
                    selectedPosition = position;
                }
            }
        };
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    public CoinPayBean getPayCoinPayBean()
    {
        // Returns null when the list is empty or the index is out of range.
        if(list != null && list.size() > 0 && selectedPosition >= 0 && selectedPosition < list.size()){
            CoinPayBean bean = (CoinPayBean)list.get(selectedPosition);
            if(bean != null){
                return bean;
            }
        }
        return null;
    }

    /**
     * Binds from the click listener carry the "payload" marker. Those skip the text and image and
     * update only the checkmark, while a full bind has no payload. The two-argument overload below
     * is left empty because RecyclerView sends binds to this overload.
     */
    @Override
    public void onBindViewHolder(Vh holder, int position, List<Object> payloads)
    {
        Object payload = null;
        if (payloads.size() > 0)
        {
            payload = payloads.get(0);
        }
        holder.bind((CoinPayBean) list.get(position), position, payload);
    }

    @Override
    public void onBindViewHolder(Vh holder, int position)
    {

    }


    /**
     * A null or empty input is ignored, so the old items stay. Before copying, the incoming item
     * at selectedPosition is marked checked. For example, a selectedPosition of 2 with three new
     * items checks the third one. If the new list is too short, no item is marked and
     * selectedPosition stays as it is.
     */
    public void setList(List<CoinPayBean> list){
        if(list == null || list.size() <= 0){
            return;
        }
        this.list.clear();
        if(selectedPosition >= 0 && selectedPosition < list.size()){
            list.get(selectedPosition).setChecked(true);
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new Vh(inflater.inflate(R.layout.item_coin_pay2, parent, false));
    }

    class Vh extends RecyclerView.ViewHolder
    {
        TextView nameText;
        ImageView thumbImage;
        ImageView wrapImage;
        TextView giveText;
        View giveGroup;

        public Vh(View itemView)
        {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            thumbImage = (ImageView) itemView.findViewById(R.id.thumb);
            wrapImage = (ImageView) itemView.findViewById(R.id.wrap);
            giveText = (TextView) itemView.findViewById(R.id.give);
            giveGroup = itemView.findViewById(R.id.give_group);
            itemView.setOnClickListener(clickListener);
        }

        void bind(CoinPayBean bean, int position, Object payload)
        {
            if (payload == null)
            {
                // The tag is refreshed on every full bind so the shared click listener reads the
                // current position.
                itemView.setTag(position);
                nameText.setText(bean.getName());
                ImgLoader.display(context, bean.getThumb(), thumbImage);
                if (bean.getPayDesc() != null && !bean.getPayDesc().isEmpty())
                {
                    giveGroup.setVisibility(View.VISIBLE);
                    giveText.setText(bean.getPayDesc());
                }
                else
                {
                    giveGroup.setVisibility(View.GONE);
                    giveText.setText("");
                }
            }
            if (bean.isChecked())
            {
                // The icon is changed only when its visibility actually changes. An unchecked row
                // uses INVISIBLE rather than GONE, so the row keeps its layout space.
                if (wrapImage.getVisibility() != View.VISIBLE)
                {
                    wrapImage.setVisibility(View.VISIBLE);
                    if (bean.getId().equals("payssion"))
                    {
                        wrapImage.setImageResource(R.mipmap.icon_coin_wrap);
                    }
                    else
                    {
                        wrapImage.setImageResource(R.mipmap.icon_coin_wrap);
                    }
                }
            }
            else
            {
                if (wrapImage.getVisibility() == View.VISIBLE)
                {
                    wrapImage.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
