/*
 * A bottom-anchored dialog fragment that lists promotions in a four-column grid inside a
 * CommonRefreshView. The refresh view drives loading through its DataHelper: loadData requests the
 * list with LiveHttpUtil.getHDList, and processData turns the returned strings into
 * LivePromotionBean objects. The adapter then displays those objects. Load-more is turned off, so
 * only the first request fills the list.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.adapter.LivePromotionAdapter;
import com.pelbelia.live.bean.LivePromotionBean;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.List;

public class LivePromotionDialogFragment extends AbsDialogFragment {
    private CommonRefreshView refreshView;
    private LivePromotionAdapter promotionAdapter;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_promotion;
    }

    @Override
    protected boolean canCancel() {
        return  true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshView = (CommonRefreshView) rootView.findViewById(R.id.refreshView);
        // The adapter gets the static LiveActivity.liveUid and this fragment as read at creation
        // time.
        promotionAdapter = new LivePromotionAdapter(context, LiveActivity.liveUid, this);
        refreshView.setLayoutManager(new GridLayoutManager(context, 4));
        refreshView.setLoadMoreEnable(false);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LivePromotionBean>() {
            @Override
            public RefreshAdapter<LivePromotionBean> getAdapter() {
                // Every time the refresh view asks for the adapter, a full rebind is also
                // triggered.
                getPromotionAdapter().notifyDataSetChanged();
                return getPromotionAdapter();
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // The page index p is not used, which fits with load-more being disabled above.
                LiveHttpUtil.getHDList(callback);
            }

            @Override
            public List<LivePromotionBean> processData(String[] info) {
                // Arrays.toString joins the elements as "[a, b]". For example, {"{\"id\":1}",
                // "{\"id\":2}"} becomes "[{\"id\":1}, {\"id\":2}]", which then parses as a JSON
                // array. This only holds while each element is one JSON object.
                return JSON.parseArray(Arrays.toString(info), LivePromotionBean.class);
            }

            @Override
            public void onRefreshSuccess(List<LivePromotionBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<LivePromotionBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // initData is called only after the layout manager and data helper are set, so the first
        // request has both available.
        refreshView.initData();
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is fixed at 250dp, converted to pixels; width spans the screen and gravity pins
        // the window to the bottom.
        params.height = DpUtil.dp2px(250);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private LivePromotionAdapter getPromotionAdapter() {
        return promotionAdapter;
    }
}
