/*
 * Lists the rooms where the signed-in user is an admin and opens a room's management screen when
 * one is tapped. init sets up a vertical list with LiveAdminRoomAdapter and finds the no-data
 * view. loadData requests the admin-room list, parses the reply into LiveAdminRoomBean items and
 * replaces the adapter's list. It shows the no-data view only when that list is empty.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.RoomManageDetailActivity;
import com.pelbelia.live.adapter.LiveAdminRoomAdapter;
import com.pelbelia.live.bean.LiveAdminRoomBean;

import java.util.Arrays;
import java.util.List;

/**
 * Room management tab "my rooms": the rooms where the user is an admin (Live.getMyAdminRoom);
 * a tap opens that room's management.
 */
public class LiveMyRoomViewHolder extends AbsCommonViewHolder {

    private LiveAdminRoomAdapter adapter;
    private View noData;

    public LiveMyRoomViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_my_room;
    }

    @Override
    public void init() {
        noData = findViewById(R.id.no_data);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LiveAdminRoomAdapter(mContext);
        adapter.setOnItemClickListener((bean, position) -> RoomManageDetailActivity.forward(mContext, bean));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        HttpClient.getInstance().get("Live.getMyAdminRoom", "getMyAdminRoom")
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // A non-zero code keeps whatever list is already showing.
                        if (code != 0) {
                            return;
                        }
                        // info holds one JSON object string per room; Arrays.toString joins them
                        // as "[a, b]", which parses as a JSON array. An empty info gives "[]", an
                        // empty list and the no-data view.
                        List<LiveAdminRoomBean> list = JSON.parseArray(Arrays.toString(info), LiveAdminRoomBean.class);
                        adapter.setList(list);
                        noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
