/*
 * Bottom popup that lists an anchor's messages page by page. onCreate sets up the list and its
 * scroll listener, then requests page 1. Each successful response stores its size in lastSize.
 * Reaching the bottom requests the next page only when that size was positive. An empty first page
 * replaces the list with the no-new image; otherwise each page is appended to the adapter.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.LiveSystemMessageAdapter;
import com.pelbelia.common.bean.ListInfoMessageModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.OnRecyclerViewScrollListener;

import java.util.List;

public class LiveAnchorMessageCustomPopup extends BottomPopupView {
    private RecyclerView recyclerView;
    private LiveSystemMessageAdapter adapter;
    /**
     * Page number sent with each request, starting at 1. It is incremented before every follow-up
     * load.
     */
    private int page = 1;
    /**
     * Size of the last page received. While it is 0, whether before the first response or after an
     * empty page, onBottom loads nothing more.
     */
    private int lastSize = 0;
    private String anchorId;

    public LiveAnchorMessageCustomPopup(@NonNull Context context, String anchorId) {
        super(context);
        this.anchorId = anchorId;
    }

    /**
     * Leaves anchorId null, and that null is passed as is to getAnchorMsg.
     */
    public LiveAnchorMessageCustomPopup(@NonNull Context context) {
        super(context);
    }

    private void initDate() {
        LiveNetManager.get(getContext()).getAnchorMsg(anchorId, page,
                new HttpCallback<List<ListInfoMessageModel>>() {
                    @Override
                    public void onSuccess(List<ListInfoMessageModel> listInfoMessageModels) {
                        lastSize = listInfoMessageModels.size();
                        // Only an empty first page shows the placeholder. An empty later page
                        // keeps the list visible and appends nothing, and its zero size stops
                        // further paging.
                        if (page == 1 && lastSize == 0) {
                            recyclerView.setVisibility(View.GONE);
                            findViewById(R.id.img_no_new).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.img_no_new).setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.addData(listInfoMessageModels);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A failed follow-up page is rolled back. lastSize keeps its earlier value,
                        // so the next bottom scroll requests the same page again.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！" : "i \\'m sorry! An error occurred");
                    }
                });
    }

    private void initView() {
        recyclerView = findViewById(R.id.live_message);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new LiveSystemMessageAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // The listener's onBottom increments page before calling initDate, so the request asks for
        // the page after the last one loaded.
        recyclerView.addOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onBottom() {
                if (lastSize > 0) {
                    page++;
                    initDate();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_live_anchor_message;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must run first, because the response handler in initDate uses recyclerView and
        // adapter, which are created there.
        initView();
        initDate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
