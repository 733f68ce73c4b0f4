/*
 * Shows guard purchase options as a selectable list where each row carries its bean's id, and the
 * row whose id equals selectedId gets the selected background. A tap on a row's button stores that
 * id through changeItem, rebinds every row with notifyDataSetChanged and then reports the id to
 * the registered OnItemSelectListener. Callers fill the list with setItems and must refresh the
 * adapter themselves.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.live.R;
import com.pelbelia.live.bean.GuardBuyBean;

import java.util.ArrayList;
import java.util.List;

public class LiveNewGuardBuyItemsAdapter extends RecyclerView.Adapter {
    /**
     * Holds GuardBuyBean entries; setItems swaps in the caller's list without notifying, so a
     * refresh must follow.
     */
    List items = new ArrayList();
    private final Context context;
    /**
     * Holds a bean id, not an adapter position, because bindData compares it with the id passed as
     * its position argument; the row whose bean id is 1 starts selected.
     */
    private int selectedId = 1;
    private OnItemSelectListener listener;

    public LiveNewGuardBuyItemsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only records the id; rows change background once they are rebound.
     */
    public void changeItem(int id) {
        selectedId = id;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever builds GuardBuyViewHolder, so this cast holds and the call
        // goes to the typed overload.
        onBindViewHolder((GuardBuyViewHolder) holder, position);
    }

    public void setItems(List<GuardBuyBean> items) {
        this.items = items;
    }

    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.listener = itemSelectListener;
    }

    public interface OnItemSelectListener {
        void onSelectId(int id);
    }

    public void onBindViewHolder(@NonNull GuardBuyViewHolder holder, int position) {
        GuardBuyBean bean = (GuardBuyBean) items.get(position);
        // The bean id is passed in the position slot, so the title tag and the selection check
        // both work on ids.
        GuardBuyViewHolder.bind(holder, bean, bean.getId());
    }

    @NonNull
    @Override
    public GuardBuyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GuardBuyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_guard_buy, viewGroup, false));
    }

    protected class GuardBuyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout button;
        private TextView title;
        private TextView money;
        private TextView goBack;
        public GuardBuyViewHolder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.guard_buy_button);
            title = itemView.findViewById(R.id.guard_buy_title);
            goBack = itemView.findViewById(R.id.guard_buy_goback);
            money = itemView.findViewById(R.id.guard_buy_money);
            button.setOnClickListener(v -> onButtonClick(v));
        }

        static void bind(GuardBuyViewHolder holder, GuardBuyBean bean, int position) {
            holder.bindData(bean, position);
        }

        /**
         * The tapped row is highlighted at once, then notifyDataSetChanged rebinds all rows so
         * that only the one matching the new selectedId stays selected.
         */
        private void onButtonClick(View view) {
            button.setBackgroundResource(R.drawable.img_k_selected);
            changeItem((int) title.getTag());
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectId((int) title.getTag());
            }
        }

        private void bindData(GuardBuyBean bean, int position) {
            String coin = bean.getCoin() + "";
            title.setText(bean.getName());
            // Only the row at adapter position 2 gets the gradient title; its width is estimated
            // as text size times character count, e.g. 40px text with 4 characters spans 160px,
            // and CLAMP repeats the end colours past that.
            if (getAbsoluteAdapterPosition() == 2){
                int[] colors = {Color.parseColor("#E38100"), Color.parseColor("#F1B868"), Color.parseColor("#DA9505"), Color.parseColor("#FDB871"), Color.parseColor("#E57810")};
                LinearGradient linearGradient = new LinearGradient(0, 0, title.getPaint().getTextSize() * title.getText().length(), 0, colors, new float[]{0, 0.2f, 0.4f, 0.8f, 1.0f}, Shader.TileMode.CLAMP);
                title.getPaint().setShader(linearGradient);
                title.invalidate();
            } else {
                title.getPaint().setShader(null);
                title.invalidate();
            }
            // onButtonClick reads this tag back as an int, so it must be set on every bind.
            title.setTag(position);
            String backCoin = context.getString(R.string.buy_guard_back_coin);
            goBack.setText(backCoin + coin);
            money.setText(coin);
            // Both branches set the background so a recycled row never keeps another row's
            // selection look.
            if (position == selectedId) {
                button.setBackgroundResource(R.drawable.img_k_selected);
            } else {
                button.setBackgroundResource(R.drawable.img_k_uncheck);
            }
        }
    }
}
