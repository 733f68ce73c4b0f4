/*
 * Fragment that shows a gift wall as a three-column grid with a lit count over a total, or an
 * empty state when the wall has no entries. newInstance packs the stream, the live and target user
 * ids and two flags into its arguments, and initVariables reads them back. initViews builds the
 * grid and sets the hint texts and the instant-light button, and loadData fetches the wall. The
 * anchor flag picks both the wording and the endpoint that is queried, while sendMode controls the
 * adapter and the instant-light button.
 */
package com.pelbelia.live.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.adapter.GiftAlreadyWallAdapter;
import com.pelbelia.common.bean.GiftAlreadyWallModel;
import com.pelbelia.common.event.LiveGiftDialogEvent;
import com.pelbelia.common.fragment.BaseFragment;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.event.LiveAudienceEvent;

/**
 * 已点亮礼物墙
 */
public class GiftAlreadyWallFragment extends BaseFragment {

    private LinearLayout dataLayout, noDataLayout;
    private RecyclerView listView;
    private TextView litNumberView;
    private TextView totalView;
    private TextView unlitHintView, litHintView;
    private TextView instantLightView;
    private String liveUid;
    private String toUid;
    private String stream;
    private GiftAlreadyWallAdapter adapter;
    private boolean anchor;
    private boolean sendMode;

    /**
     * anchor chooses between giftAlreadyWall and giftUserSendWall in loadData. sendMode goes to
     * GiftAlreadyWallAdapter and gates the instant-light button.
     */
    public static GiftAlreadyWallFragment newInstance(String stream, String liveUid, String toUid, boolean anchor,boolean sendMode) {
        GiftAlreadyWallFragment fragment = new GiftAlreadyWallFragment();
        Bundle args = new Bundle();
        args.putString("mStream", stream);
        args.putString("mLiveUid", liveUid);
        args.putString("mLiveUid", liveUid);
        args.putString("toUid", toUid);
        args.putBoolean("isAnchor", anchor);
        args.putBoolean("SBW", sendMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_gift_already_wall, container, false);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        // Reads the same keys newInstance writes ("mStream", "mLiveUid", "toUid", "isAnchor",
        // "SBW"). If a key is renamed on one side only, this side gets null or false.
        stream = savedInstanceState.getString("mStream");
        liveUid = savedInstanceState.getString("mLiveUid");
        toUid = savedInstanceState.getString("toUid");
        anchor = savedInstanceState.getBoolean("isAnchor");
        sendMode = savedInstanceState.getBoolean("SBW");
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View parentView) {
        noDataLayout = (LinearLayout) parentView.findViewById(R.id.gift_wall_no_data);
        dataLayout = (LinearLayout) parentView.findViewById(R.id.gift_wall_data);
        listView = (RecyclerView) parentView.findViewById(R.id.already_list);
        litNumberView = (TextView) parentView.findViewById(R.id.lit_icon);
        totalView = (TextView) parentView.findViewById(R.id.gift_all);
        instantLightView = (TextView) parentView.findViewById(R.id.instant_light);
        unlitHintView = (TextView) parentView.findViewById(R.id.unlit_icon_hint);
        litHintView = (TextView) parentView.findViewById(R.id.lit_icon_2);
        // sendMode must already be read here, so initVariables has to run before this method.
        adapter = new GiftAlreadyWallAdapter(sendMode);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

        // The button shows only in send mode when the target is the live user. TextUtils.equals
        // treats two nulls as equal, so it also shows when both ids are missing.
        if (sendMode && TextUtils.equals(liveUid, toUid)) {
            instantLightView.setVisibility(View.VISIBLE);
        } else {
            instantLightView.setVisibility(View.GONE);
        }
        // The anchor sees the lit/unlit wording; other users see the second unlit hint and the
        // been-sent label.
        if (anchor) {
            unlitHintView.setText(getContext().getString(R.string.unlit_icon_hint));
            litHintView.setText(getContext().getString(R.string.lit_icon));
        } else {
            unlitHintView.setText(getContext().getString(R.string.unlit_icon_hint2));
            litHintView.setText(getContext().getString(R.string.been_sent));
        }

        // A click posts a GIFT_POPUP LiveAudienceEvent with the live id and stream, then a
        // LiveGiftDialogEvent, both on the shared Bus.
        ViewClicksAntiShake.clicksAntiShake(parentView.findViewById(R.id.instant_light), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                Bus.get().post(new LiveAudienceEvent()
                        .setType(LiveAudienceEvent.LiveAudienceType.GIFT_POPUP)
                        .setmLiveUid(liveUid)
                        .setmStream(stream));
                Bus.get().post(new LiveGiftDialogEvent());
            }
        });
    }

    @Override
    protected void loadData() {
        // Both branches handle the reply the same way and differ only in the request. A non-empty
        // wall hides the empty state, passes the entries to the adapter and shows the lit count
        // next to "/" plus the total, so 5 and 12 read as 5/12. An empty list shows the empty
        // state instead. Errors do nothing and leave the layouts as they were.
        if (anchor) {
            LiveNetManager.get(getActivity()).giftAlreadyWall(liveUid, toUid, new HttpCallback<GiftAlreadyWallModel>() {
                @Override
                public void onSuccess(GiftAlreadyWallModel data) {
                    if (data.getGiftWall().size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        dataLayout.setVisibility(View.VISIBLE);
                        adapter.addAllData(data.getGiftWall());
                        litNumberView.setText(data.getGiftWallLightenNumber());
                        totalView.setText("/" + data.getGiftWallLightenTotal());
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        dataLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String error) {

                }
            });
        } else {
            // Users other than the anchor query giftUserSendWall with the same two ids.
            LiveNetManager.get(getActivity()).giftUserSendWall(liveUid, toUid, new HttpCallback<GiftAlreadyWallModel>() {
                @Override
                public void onSuccess(GiftAlreadyWallModel data) {
                    if (data.getGiftWall().size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        dataLayout.setVisibility(View.VISIBLE);
                        adapter.addAllData(data.getGiftWall());
                        litNumberView.setText(data.getGiftWallLightenNumber());
                        totalView.setText("/" + data.getGiftWallLightenTotal());
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        dataLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String error) {

                }
            });
        }

    }
}
