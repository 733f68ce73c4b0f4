/*
 * The battle-pass exchange tab lists exchangeable point items from the server and shows the user's
 * current points from the host's user info. Every resume and every item click reload both. The
 * points are pushed to the adapter first, and then the fetched list replaces the adapter's data.
 * After a click the tab also posts a type 0 BattlePassTypeEvent on the Bus so that other
 * subscribers can react.
 */
package com.pelbelia.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.BattlePassPoints;
import com.pelbelia.common.bean.BattlePassUserInfoBean;
import com.pelbelia.common.fragment.BaseFragment;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.BattlePassExchangeAdapter;
import com.pelbelia.main.event.BattlePassTypeEvent;
import com.pelbelia.main.interfaces.BattlePassUserInfoListener;

import java.util.List;

public class BattlePassExchangeFragment extends BaseFragment {

    RecyclerView recyclerView;
    /**
     * The host supplies this source of the current battle-pass user info, and it is read again on
     * each refresh.
     */
    BattlePassUserInfoListener userInfoListener;
    BattlePassExchangeAdapter adapter;

    public BattlePassExchangeFragment() {
    }

    public BattlePassExchangeFragment(BattlePassUserInfoListener userInfoListener) {
        this.userInfoListener = userInfoListener;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_battlepass_exchange, container, false);
    }

    private void refreshPoints() {
        if (userInfoListener == null) {
            return;
        }
        BattlePassUserInfoBean bean = userInfoListener.getBattlePassUserInfo();
        // The update is skipped before initViews has created the adapter, or while the host has no
        // user info yet.
        if (adapter != null && bean != null) {
            adapter.setPoint(bean.getPoints());
        }
    }

    @Override
    protected void initVariables(Bundle args) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState, View v) {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        adapter = new BattlePassExchangeAdapter(getContext());
        adapter.setOnItemClickListener(new OnItemClickListener<BattlePassPoints>() {
            @Override
            public void onItemClick(BattlePassPoints bean, int position) {
                // A click only triggers a reload and a Bus notification; the clicked item and its
                // position are not used here.
                updateData();
                Bus.get().post(new BattlePassTypeEvent(0));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void updateData() {
        super.updateData();
        refreshPoints();
        // Errors are ignored, so the previous list stays on screen. onSuccess uses the adapter, so
        // this must run after initViews.
        LiveNetManager.get(getContext())
                .getBattlePassPoints(new HttpCallback<List<BattlePassPoints>>() {
                    @Override
                    public void onSuccess(List<BattlePassPoints> data) {
                        adapter.setList(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

}
