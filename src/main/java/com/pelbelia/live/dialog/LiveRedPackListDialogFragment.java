/*
 * Fetches the user's red-packet records once the dialog's views are ready and shows them in a
 * bottom list half the screen tall. The network callback replaces the shared items list and
 * refreshes the inner Adapter. The Adapter binds each record to an item_red_pack row through the
 * Vh holder. If coinName is set before showing, it is appended to each amount.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.RedPacketListBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The red packets the user has sent (Live.redPacketRecord): when, how much, and whether they were
 * taken or refunded.
 */
public class LiveRedPackListDialogFragment extends AbsDialogFragment {

    private String stream;
    private String coinName;
    /**
     * Owned by this fragment and read directly by the Adapter; it changes only in the success
     * callback.
     */
    private final List<RedPacketListBean> items = new ArrayList<>();
    private RecyclerView recyclerView;

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_red_pack_list;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        // The window's existing attributes are edited and written back rather than going through
        // setLayout, with full width and half the display height.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = mContext.getResources().getDisplayMetrics().heightPixels / 2;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new Adapter());
        LiveNetManager.get(mContext).getRedPacketList(new HttpCallback<List<RedPacketListBean>>() {
            @Override
            public void onSuccess(List<RedPacketListBean> data) {
                // The list is cleared first so a reply replaces rather than appends; a null reply
                // leaves it empty.
                items.clear();
                if (data != null) {
                    items.addAll(data);
                }
                // The adapter was set above, before the request, so it is present when the reply
                // arrives.
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                // On failure the error text is toasted and the list stays as it was.
                ToastUtil.show(error);
            }
        });
    }

    private class Adapter extends RecyclerView.Adapter<Vh> {
        @NonNull
        @Override
        public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Vh(LayoutInflater.from(mContext).inflate(R.layout.item_red_pack, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Vh holder, int position) {
            RedPacketListBean bean = items.get(position);
            holder.name.setText(bean.getLiveNicename());
            holder.time.setText(bean.getCreateTime());
            // For example, money 100 and coin name "coins" give "100 coins"; with no coin name set
            // it shows "100 " with a trailing space.
            holder.money.setText(bean.getRedPacketMoney() + " " + (coinName != null ? coinName : ""));
            // Status 2 is shown as refunded, and every other value, including unknown ones, as
            // sent, in Chinese or English per WordUtil.isNewZh().
            holder.status.setText(bean.getCurrentStatus() == 2
                    ? (WordUtil.isNewZh() ? "已退回" : "Refunded")
                    : (WordUtil.isNewZh() ? "已發放" : "Sent"));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Looks up the row's four text views once, so binding does not repeat findViewById.
     */
    private static class Vh extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;
        final TextView money;
        final TextView status;

        Vh(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            money = itemView.findViewById(R.id.money);
            status = itemView.findViewById(R.id.status);
        }
    }
}
