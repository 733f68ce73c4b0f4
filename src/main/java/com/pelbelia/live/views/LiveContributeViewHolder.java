/*
 * Shows a room's contribution ranking, with day and week tabs over one fetched result. loadData
 * disposes any earlier subscription, requests the ranks on an io thread and delivers them on the
 * main thread, keeping the response's inner data in rank. showList copies the day or week list
 * into items and refreshes the inner Adapter, which reads items directly. The tabs only switch
 * lists locally and never refetch. Row taps open the user's card through LiveActivity, so mContext
 * must be one.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.ContributeModel;
import com.pelbelia.common.bean.UserRankModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.API;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The anchor's contribution ranking (Contribute.index): today's or this week's top senders.
 */
public class LiveContributeViewHolder extends AbsLivePageViewHolder {

    private String liveUid;
    /**
     * Read by position in the inner Adapter; showList refills it in place.
     */
    private final List<ContributeModel> items = new ArrayList<>();
    private UserRankModel rank;
    /**
     * The tab shown, kept so a new load shows the same tab.
     */
    private boolean week;
    private RecyclerView recyclerView;
    private TextView dayButton;
    private TextView weekButton;
    private Disposable disposable;

    public LiveContributeViewHolder(Context context, ViewGroup parentView, String liveUid) {
        super(context, parentView, liveUid);
    }

    @Override
    protected void processArguments(Object... args) {
        liveUid = (String) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_contribute;
    }

    @Override
    public void init() {
        super.init();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(new Adapter());
        dayButton = findViewById(R.id.btn_day);
        weekButton = findViewById(R.id.btn_week);
        dayButton.setOnClickListener(this);
        weekButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_day) {
            showList(false);
        } else if (v.getId() == R.id.btn_week) {
            showList(true);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void loadData() {
        // Disposing the previous request keeps an older, slower response from overwriting a newer
        // one.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = API.get().quareFenApi(mContext).getRanksList(liveUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // Missing outer data gives a null rank, which showList renders as an empty
                    // list. Errors are only printed, so the last list stays.
                    rank = model.getData() != null ? model.getData().getData() : null;
                    showList(week);
                }, Throwable::printStackTrace);
    }

    @Override
    public void release() {
        // Stops a pending response from reaching showList once the page is released.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void showList(boolean week) {
        // Stored even while rank is null, so the chosen tab holds until data arrives.
        this.week = week;
        // Exactly one tab button is selected at a time.
        dayButton.setSelected(!week);
        weekButton.setSelected(week);
        items.clear();
        if (rank != null) {
            List<ContributeModel> list = week ? rank.getListWeek() : rank.getListDay();
            if (list != null) {
                items.addAll(list);
            }
        }
        // The inner Adapter set in init; the whole list may change, so everything is refreshed.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass, since RecyclerView.ViewHolder is abstract; the row's views
            // are found by id at each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_contribute, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The rank shown is position + 1, so the first row reads 1; votes shows getTotal as
            // given.
            final ContributeModel bean = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.order)).setText(String.valueOf(position + 1));
            ((TextView) holder.itemView.findViewById(R.id.votes)).setText(bean.getTotal());
            // Name and avatar are only set when the entry carries userinfo.
            if (bean.getUserinfo() != null) {
                ((TextView) holder.itemView.findViewById(R.id.name)).setText(bean.getUserinfo().getUserNicename());
                ImgLoader.displayAvatar(mContext, bean.getUserinfo().getAvatar(), (ImageView) holder.itemView.findViewById(R.id.avatar));
            }
            // The numeric uid is turned into text for showUserDialog.
            holder.itemView.setOnClickListener(v -> ((LiveActivity) mContext).showUserDialog(String.valueOf(bean.getUid())));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
