/*
 * Builds the scrolling sidebar of a drawer popup from CustomSidebarInfoModel entries, where each
 * entry's type string picks one of several section layouts and view holders. The host supplies the
 * sections through updateData, and before the recommend section is bound it sets the initial
 * recommendation list with setList, the current live's uid with setLiveId and a listener with
 * setListener. The recommend holder can ask for a new batch: the adapter then requests nine
 * sidebar recommendations from MainNetManager, removes the current live from the result and gives
 * the list straight to that holder. Taps on a recommended live are passed up through
 * CustomDrawerListener.
 */
package com.pelbelia.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.bean.AnchorRecommendModel;
import com.pelbelia.common.bean.CustomSidebarInfoModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.main.MainNetManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.DrawerRecommendViewHolder;
import com.pelbelia.common.views.DrawerTaskViewHolder;
import com.pelbelia.common.views.FunGamesViewHolder;
import com.pelbelia.common.views.InteractionGamesViewHolder;
import com.pelbelia.common.views.RecommendViewHolder;
import com.pelbelia.common.views.RigtsInterestsViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomDrawerPopupAdapter extends RecyclerView.Adapter {

    /**
     * View type ids returned by getItemViewType; onCreateViewHolder matches each one to a layout
     * and holder class.
     */
    private final int typeDrawerRecommend = 1;
    private final int typeTask = 2;
    private final int typeFunGames = 3;
    private final int typeRightsInterests = 4;
    private final int typeRecommend = 5;

    private Context context;
    /**
     * Fixed at construction and sent with every batch refresh as "1" or "0".
     */
    private boolean shengWangEnabled;
    private List items;
    /**
     * Initial recommendations for the recommend section, kept by reference from setList and passed
     * unchanged to the holder on every bind.
     */
    private List recommendList;
    /**
     * Compared with each fetched item's uid, so the live being watched is removed from a refreshed
     * batch.
     */
    private String liveId;
    private CustomDrawerListener listener;

    public CustomDrawerPopupAdapter(Context context, boolean shengWangEnabled) {
        recommendList = new ArrayList();
        items = new ArrayList();
        this.context = context;
        this.shengWangEnabled = shengWangEnabled;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each sidebar model carries its section type as a string, and "1" to "5" map to the
        // constants above.
        String type = ((CustomSidebarInfoModel) items.get(position)).getType();
        switch (type) {
            case "1":
                return typeDrawerRecommend;
            case "2":
                return typeTask;
            case "3":
                return typeFunGames;
            case "4":
                return typeRightsInterests;
            case "5":
                return typeRecommend;
            default:
        }
        // Any other type string falls back to the default view type 0, which the final else in
        // onCreateViewHolder turns into an InteractionGamesViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        // Dispatches on the holder class made by onCreateViewHolder. Every branch binds the same
        // sidebar model; only the recommend holder also gets the cached list and a refresh and tap
        // listener.
        if (viewholder instanceof DrawerRecommendViewHolder) {
            ((DrawerRecommendViewHolder) viewholder).setData((CustomSidebarInfoModel) items.get(position));
        } else if (viewholder instanceof DrawerTaskViewHolder) {
            ((DrawerTaskViewHolder) viewholder).setData((CustomSidebarInfoModel) items.get(position));
        } else if (viewholder instanceof FunGamesViewHolder) {
            ((FunGamesViewHolder) viewholder).setData((CustomSidebarInfoModel) items.get(position));
        } else if (viewholder instanceof RigtsInterestsViewHolder) {
            ((RigtsInterestsViewHolder) viewholder).setData((CustomSidebarInfoModel) items.get(position));
        } else if (viewholder instanceof InteractionGamesViewHolder) {
            ((InteractionGamesViewHolder) viewholder).setData((CustomSidebarInfoModel) items.get(position));
        }else if (viewholder instanceof RecommendViewHolder) {
            ((RecommendViewHolder) viewholder).setData((CustomSidebarInfoModel) items.get(position));
            ((RecommendViewHolder) viewholder).updateData(recommendList);
            ((RecommendViewHolder) viewholder).setListener(new RecommendViewHolder.RecommendViewListener() {
                // Asks the server for a fresh batch of nine sidebar recommendations and replaces
                // what this holder shows.
                @Override
                public void changeOneBatch() {
                    Map<String, Object> map = new HashMap<>();
                    map.put("num", "9");
                    map.put("live_recommend", "sidebar");
                    map.put("refresh", "1");
                    map.put("is_shengwang", shengWangEnabled ? "1" : "0");
                    // Casts context to Activity, so the adapter must be built with an Activity
                    // context for this refresh to work.
                    MainNetManager.get((Activity) context).anchorRecommend(map, new HttpCallback<AnchorRecommendModel>() {

                        @Override
                        public void onSuccess(AnchorRecommendModel model) {
                            List<AnchorRecommendItemModel> list = model.getList();
                            // The loop keeps the last index whose uid equals liveId. For example,
                            // uids [a, b, c] with liveId b remove index 1 and show [a, c]; if
                            // several entries match, only the last one is removed.
                            int removeIndex = -1;
                            for (int i = 0; i < list.size(); i++) {
                                if (TextUtils.equals(list.get(i).getUid(), liveId)) {
                                    removeIndex = i;
                                }
                            }
                            // The refreshed list goes only to the holder and is not stored in
                            // recommendList, so a later rebind of this row shows the list from
                            // setList again.
                            if (removeIndex != -1) {
                                list.remove(removeIndex);
                            }
                            ((RecommendViewHolder) viewholder).updateData(list);
                        }

                        @Override
                        public void onError(String error) {
                            // On failure the holder keeps its current batch and only a toast is
                            // shown.
                            ToastUtil.show(context.getString(R.string.net_error));
                        }
                    });
                }

                @Override
                public void goToLive(AnchorRecommendItemModel model) {
                    // Taps are forwarded only once a listener is set; before that they are
                    // ignored.
                    if (listener != null) {
                        listener.goToLive(model);
                    }
                }
            });
        }
    }

    //创建ViewHolder
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == typeDrawerRecommend) {
            //推荐好礼
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_good_gifts, viewGroup, false);
            return new DrawerRecommendViewHolder(view);
        } else if (type == typeTask) {
            //任务中心
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_tsak_center, viewGroup, false);
            return new DrawerTaskViewHolder(view);
        } else if (type == typeFunGames) {
            //趣味游戏
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_fun_games_view, viewGroup, false);
            return new FunGamesViewHolder(view);
        } else if (type == typeRightsInterests) {
            //权益
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_rights_interests, viewGroup, false);
            return new RigtsInterestsViewHolder(view);
        } else if (type == typeRecommend) {
            //推荐
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_recommend, viewGroup, false);
            return new RecommendViewHolder(view);
        } else  {
            // Reached for view type 0, that is, any sidebar type outside "1" to "5".
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_interaction_games_view, viewGroup, false);
            return new InteractionGamesViewHolder(view);
        }
    }

    /**
     * Keeps the given reference without copying it and starts no redraw, so call it before the
     * recommend row is bound.
     */
    public CustomDrawerPopupAdapter setList(List<AnchorRecommendItemModel> list) {
        recommendList = list;
        return this;
    }

    public CustomDrawerPopupAdapter setListener(CustomDrawerListener listener) {
        this.listener = listener;
        return this;
    }

    public CustomDrawerPopupAdapter setLiveId(String liveId){
        this.liveId = liveId;
        return this;
    }
    

    //让页面显示数据
    public void updateData(List<CustomSidebarInfoModel> list) {
        // Copies into the adapter's own list, so later changes to the caller's list do not show
        // until updateData is called again.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Implemented by the host to open the live chosen in the recommend section.
     */
    public interface CustomDrawerListener {
        void goToLive(AnchorRecommendItemModel model);
    }
}
