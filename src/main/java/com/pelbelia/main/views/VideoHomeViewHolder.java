/*
 * Lists one user's posted videos in a three-column refreshable grid, fetching pages from
 * Video.getHomeVideo with that user's uid and the page number. The uid passed to the constructor
 * reaches toUid through processArguments. A tap stores the adapter's loaded list in VideoStorge
 * under VIDEO_KEY and opens the player at the tapped position, so the player works from that same
 * list. loadData needs init to have run first, and release cancels requests carrying the
 * getHomeVideo tag.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.VideoBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.VideoHomeAdapter;
import com.pelbelia.video.activity.VideoPlayActivity;
import com.pelbelia.video.utils.VideoStorge;

import java.util.Arrays;
import java.util.List;

/**
 * The videos a user (the third constructor argument, a uid) posted, three a row; a tap plays them
 * from there.
 */
public class VideoHomeViewHolder extends AbsViewHolder implements OnItemClickListener<VideoBean> {

    /**
     * The key under which the list is stored and which is passed to the player so it can look the
     * list up.
     */
    private static final String VIDEO_KEY = "videoHome";

    private String toUid;
    private CommonRefreshView refreshView;
    private VideoHomeAdapter adapter;

    public VideoHomeViewHolder(Context context, ViewGroup parentView, String toUid) {
        super(context, parentView, toUid);
    }

    @Override
    protected void processArguments(Object... args) {
        // args[0] is the toUid handed to super in the constructor; any value that is not a String
        // would throw ClassCastException here.
        toUid = (String) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_video;
    }

    @Override
    public void init() {
        refreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        refreshView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<VideoBean>() {
            @Override
            public RefreshAdapter<VideoBean> getAdapter() {
                if (adapter == null) {
                    adapter = new VideoHomeAdapter(mContext);
                    adapter.setOnItemClickListener(VideoHomeViewHolder.this);
                }
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // The second argument is the request tag, the one release cancels by.
                HttpClient.getInstance().get("Video.getHomeVideo", "getHomeVideo")
                        .params("touid", toUid)
                        .params("p", p)
                        .execute(callback);
            }

            @Override
            public List<VideoBean> processData(String[] info) {
                // Arrays.toString wraps the info strings as "[a, b]", which parses as a JSON array
                // when each string is one JSON object.
                return JSON.parseArray(Arrays.toString(info), VideoBean.class);
            }

            @Override
            public void onRefreshSuccess(List<VideoBean> list, int listCount) {
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<VideoBean> loadItemList, int loadItemCount) {
            }

            @Override
            public void onLoadMoreFailure() {
            }
        });
    }

    public void loadData() {
        // initData starts loading the first page; refreshView is assigned only in init, so init
        // must run before this.
        refreshView.initData();
    }

    @Override
    public void onItemClick(VideoBean bean, int position) {
        // The whole loaded list is stored, not only the tapped video, so position indexes into it
        // and the player can move between videos.
        VideoStorge.getInstance().put(VIDEO_KEY, adapter.getList());
        VideoPlayActivity.forward(mContext, position, VIDEO_KEY, 1);
    }

    @Override
    public void release() {
        // Cancels any pending page request by its tag once this holder is released.
        HttpClient.getInstance().cancel("getHomeVideo");
    }
}
