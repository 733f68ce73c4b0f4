/*
 * Shows recommended anchors in a RecyclerView and forwards a row's goToLive request to an optional
 * RecommendCallback. Rows are replaced through updateData.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.views.RecommendChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter {

    private Context context;
    private List anchors = new ArrayList();
    /**
     * Optional; when it is null, goToLive requests from rows are dropped.
     */
    private RecommendCallback callback;

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return anchors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecommendChildViewHolder viewHolder = (RecommendChildViewHolder) holder;
        viewHolder.setData((AnchorRecommendItemModel) anchors.get(position));
        // A new listener is set on every bind, so a recycled holder always forwards to this
        // adapter's current callback.
        viewHolder.setListener(new RecommendChildViewHolder.RecommendChildListener() {
            @Override
            public void goToLive(AnchorRecommendItemModel model) {
                // The callback is read when the row fires, not at bind time, so a callback set
                // later still receives requests from rows already shown.
                if (callback != null) {
                    callback.goToLive(model);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the stored context rather than from the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sidebar_lives_new, parent, false);
        return new RecommendChildViewHolder(view);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public RecommendAdapter setCallback(RecommendCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Replaces the anchors rather than appending, then redraws every row.
     */
    public void updateData(List<AnchorRecommendItemModel> datas) {
        anchors.clear();
        anchors.addAll(datas);
        notifyDataSetChanged();
    }

    public interface RecommendCallback {
        void goToLive(AnchorRecommendItemModel model);
    }
}
