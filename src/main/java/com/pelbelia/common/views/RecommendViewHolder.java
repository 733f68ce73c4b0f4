/*
 * Binds a recommendation section: a title, a clickable subtitle and a three-column grid of anchors
 * backed by a RecommendAdapter that the holder creates. Clicks flow upward. The subtitle asks the
 * listener to change one batch, and a tile click travels from the adapter callback to the same
 * listener's goToLive. setData fills only the header text. updateData feeds the grid and hides the
 * whole section when the list is empty.
 */
package com.pelbelia.common.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.adapter.RecommendAdapter;
import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.bean.CustomSidebarInfoModel;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.List;

public class RecommendViewHolder extends RecyclerView.ViewHolder {
    private TextView sendGoodGift;
    private TextView subtitle;
    private RecyclerView childList;
    private RecommendViewListener listener;
    /**
     * Created once in the constructor, so every updateData call goes to the same adapter instance.
     */
    private RecommendAdapter adapter;

    public RecommendViewHolder(View itemView) {
        super(itemView);

        sendGoodGift = itemView.findViewById(R.id.send_good_gift);
        subtitle = itemView.findViewById(R.id.subtitle);
        childList = itemView.findViewById(R.id.child_list);
        adapter = new RecommendAdapter(itemView.getContext());
        childList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        childList.setAdapter(adapter);

        // Both handlers read the listener field at click time, so setListener may come after
        // construction. Clicks made before a listener is set are ignored.
        ViewClicksAntiShake.clicksAntiShake(subtitle, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if(listener != null) {
                    listener.changeOneBatch();
                }
            }
        });

        adapter.setCallback(new RecommendAdapter.RecommendCallback() {
            @Override
            public void goToLive(AnchorRecommendItemModel model) {
                if(listener != null) {
                    listener.goToLive(model);
                }
            }
        });

    }

    /**
     * Touches only the two header texts; the grid content comes only from updateData.
     */
    public void setData(CustomSidebarInfoModel model) {

        sendGoodGift.setText(model.getTitle());
        subtitle.setText(model.getSubtitle());

    }

    /**
     * list must be non-null. An empty list hides itemView but is still passed to the adapter. For
     * example, size 0 sets GONE and then calls adapter.updateData with the empty list, while size
     * 5 sets VISIBLE.
     */
    public void updateData(List<AnchorRecommendItemModel> list) {
        if(list.size() == 0) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        adapter.updateData(list);
    }

    public RecommendViewHolder setListener(RecommendViewListener listener) {
        this.listener = listener;
        return this;
    }

    static RecommendViewListener getListener(RecommendViewHolder viewHolder) {
        return viewHolder.listener;
    }

    public interface RecommendViewListener {
        void changeOneBatch();
        void goToLive(AnchorRecommendItemModel model);
    }
}
