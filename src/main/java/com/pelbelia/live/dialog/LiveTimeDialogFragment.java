/*
 * Builds one LiveTimeChargeBean per configured price from CommonAppConfig and shows them in a
 * three-column grid, where a tap makes that item the only checked one. On confirm, the checked
 * price is passed to the callback. Cancel and confirm both dismiss.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveTimeChargeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the price per minute of a timed room from the prices the server config offers; the one
 * chosen before (checkedCoin) starts checked.
 */
public class LiveTimeDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    /**
     * Read only when confirm is pressed, so it may be set any time before that; if it is null,
     * confirm just closes.
     */
    private CommonCallback<Integer> commonCallback;
    private final List<LiveTimeChargeBean> items = new ArrayList<>();
    private RecyclerView recyclerView;

    public void setCommonCallback(CommonCallback<Integer> commonCallback) {
        this.commonCallback = commonCallback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_room_time;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        setLayout(window, DpUtil.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing arguments or a missing key give 0, which the first-item default below treats as
        // no previous choice.
        int checkedCoin = getArguments() != null ? getArguments().getInt("checkedCoin", 0) : 0;
        ConfigBean config = CommonAppConfig.getInstance().getConfig();
        if (config != null && config.getLiveTimeCoin() != null) {
            for (String coin : config.getLiveTimeCoin()) {
                // Each config entry must be an integer string; Integer.parseInt throws
                // NumberFormatException otherwise.
                int value = Integer.parseInt(coin);
                // An item starts checked only when it equals checkedCoin; duplicate prices equal
                // to it would both start checked.
                items.add(new LiveTimeChargeBean(value, value == checkedCoin));
            }
        }
        // With no previous choice the first price is preselected; if checkedCoin is set but
        // matches no price, nothing starts checked and confirm sends nothing.
        if (checkedCoin == 0 && !items.isEmpty()) {
            items.get(0).setChecked(true);
        }
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(new Adapter());
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm && commonCallback != null) {
            // Sends only the first checked item's coin; with none checked the callback is not
            // called, but the dialog still closes.
            for (LiveTimeChargeBean bean : items) {
                if (bean.isChecked()) {
                    commonCallback.callback(bean.getCoin());
                    break;
                }
            }
        }
        dismiss();
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_time_charge, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final LiveTimeChargeBean bean = items.get(position);
            TextView coin = holder.itemView.findViewById(R.id.coin);
            coin.setText(String.valueOf(bean.getCoin()));
            // The checked flag is shown through the row's selected state.
            holder.itemView.setSelected(bean.isChecked());
            holder.itemView.setOnClickListener(v -> {
                // Unchecks every other item so exactly one stays checked, then rebinds all rows;
                // for example, tapping the third of 10, 20 and 30 leaves only 30 checked.
                for (LiveTimeChargeBean b : items) {
                    b.setChecked(b == bean);
                }
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
