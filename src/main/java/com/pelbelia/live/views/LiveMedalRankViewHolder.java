/*
 * Shows how many of the anchor's medals are lit, plus the medals themselves, in a four-column
 * grid. processArguments takes liveUid from the first extra argument. init binds the count label
 * and sets up MedalAchievementAdapter. loadData then fetches the medal list for that uid and fills
 * both. init has to run before loadData, because the request's callback writes to the label and
 * the adapter.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.MedalAchievementAdapter;
import com.pelbelia.common.bean.MedalAchievementModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;

/**
 * The anchor's medals (Gift.getLiveMedalList): how many are lit out of all, and the medals.
 */
public class LiveMedalRankViewHolder extends AbsLivePageViewHolder {

    private String liveUid;
    private TextView countView;
    private MedalAchievementAdapter adapter;

    public LiveMedalRankViewHolder(Context context, ViewGroup parentView, String liveUid) {
        super(context, parentView, liveUid);
    }

    @Override
    protected void processArguments(Object... args) {
        liveUid = (String) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_medal_rank;
    }

    @Override
    public void init() {
        super.init();
        countView = findViewById(R.id.count);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new MedalAchievementAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        LiveNetManager.get(mContext).getLiveMedalList(liveUid, new HttpCallback<MedalAchievementModel>() {
            @Override
            public void onSuccess(MedalAchievementModel data) {
                // The count reads lit/total: 3 lit out of 12 shows "3/12". The medal list goes to
                // the adapter as returned. A failed request only shows the error as a toast and
                // leaves the page as it was.
                countView.setText(data.getMedalLightNumber() + "/" + data.getMedalTotalNumber());
                adapter.addAllData(data.getMedalData());
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(error);
            }
        });
    }
}
