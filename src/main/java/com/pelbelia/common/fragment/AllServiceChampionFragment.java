/*
 * Hosts a two-tab champion panel in which each tab puts a child gift-naming fragment into one
 * shared container. newInstance stores stream and liveUid in the argument bundle under "mStream"
 * and "mLiveUid", and initVariables reads them back. initViews passes that same pair to every
 * child it creates. The first tab and its current-month child are shown straight away. After that,
 * each click toggles the tabs' selected state and puts a new current-month or last-month child
 * into the same container.
 */
package com.pelbelia.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.pelbelia.common.R;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

/**
 * 全服冠军
 */
public class AllServiceChampionFragment extends BaseFragment {

    private TextView winnerOfTheMonthTab, lastMonthWinnerTab;
    private String stream, liveUid;

    /**
     * The bundle keys must match the ones initVariables reads. A null stream or liveUid is stored
     * as it is and passed on to every child.
     */
    public static AllServiceChampionFragment newInstance(String stream, String liveUid) {
        AllServiceChampionFragment allServiceChampionFragment = new AllServiceChampionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mStream", stream);
        bundle.putString("mLiveUid", liveUid);
        allServiceChampionFragment.setArguments(bundle);
        return allServiceChampionFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_all_service_champion, container, false);
    }

    @Override
    protected void initVariables(Bundle bundle) {
        stream = bundle.getString("mStream");
        liveUid = bundle.getString("mLiveUid");
    }

    @Override
    protected void initViews(Bundle bundle, View view) {
        winnerOfTheMonthTab = view.findViewById(R.id.winner_of_the_month);
        lastMonthWinnerTab = view.findViewById(R.id.last_month_winner);
        // The tab selection mirrors the child placed below, so the current-month tab starts
        // selected.
        winnerOfTheMonthTab.setSelected(true);
        lastMonthWinnerTab.setSelected(false);
        // The child fragment manager is used so the inner fragments are tied to this fragment's
        // lifecycle rather than the activity's.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.context_layout_gift, CurrentMonthGiftNamingFragment.newInstance(stream, liveUid));
        fragmentTransaction.commit();
        // Every click builds a new child instance, even when that tab is already selected.
        ViewClicksAntiShake.clicksAntiShake(winnerOfTheMonthTab, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                winnerOfTheMonthTab.setSelected(true);
                lastMonthWinnerTab.setSelected(false);
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.context_layout_gift, CurrentMonthGiftNamingFragment.newInstance(stream, liveUid));
                fragmentTransaction.commit();
            }
        });
        ViewClicksAntiShake.clicksAntiShake(lastMonthWinnerTab, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                lastMonthWinnerTab.setSelected(true);
                winnerOfTheMonthTab.setSelected(false);
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.context_layout_gift, LastMonthGiftNamingFragment.newInstance(stream, liveUid));
                fragmentTransaction.commit();
            }
        });
    }

    /**
     * Nothing is fetched here; each child fragment loads its own list.
     */
    @Override
    protected void loadData() {

    }
}
