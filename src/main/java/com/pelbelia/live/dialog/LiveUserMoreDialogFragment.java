/*
 * Shows a bottom sheet listing the people in a live room under five tabs: audience, guard, fan
 * club, today's ranking and this week's ranking. A tab click sets tabType, and refreshTabs
 * reconfigures the adapter, footer and empty-state views to match. Then refreshView.initData asks
 * the DataHelper to load. loadData fetches either the whole ranking through the RxJava API or a
 * paged user list through LiveHttpUtil. processData turns the JSON into beans and toggles the
 * empty and list views. The argument bundle must be present, and "By" must hold one of "1" to "5",
 * before onActivityCreated runs.
 */
package com.pelbelia.live.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.LiveUserGiftBean;
import com.pelbelia.common.bean.LiveUserRankBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.API;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.ResponseModel;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.live.adapter.UserMoreInfoAdapter;
import com.pelbelia.live.bean.LiveGuardInfo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveUserMoreDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private LiveGuardInfo guardInfo;
    private CommonRefreshView refreshView;
    /**
     * tabType "1" to "5" selects the tab; listType is the list name sent to the server for tabs 1
     * to 3 and is kept in step with tabType by refreshTabs.
     */
    private String liveUid, tabType = "1", listType = "guanzhong";
    private String stream;
    private Disposable rankDisposable;
    private UserMoreInfoAdapter adapter;
    public TextView titleView;
    private TextView noMoreText;
    private ConstraintLayout noMoreLayout;
    private View noDataView;
    private LinearLayout tabs;
    private RelativeLayout bottomMsg;
    /**
     * Read once from the arguments: nobleMode filters the audience to users with a noble level,
     * onlyMode hides the tab row, showBuyView controls the bottom purchase bar.
     */
    private boolean onlyMode, nobleMode , showBuyView;
    /**
     * Ids parsed from the "outRankHide" JSON argument and handed to the adapter on every tab
     * refresh.
     */
    private List hideList = new ArrayList();
    public TextView audienceBtn, guardBtn, fansBtn, tagText, actionBtn, guardTipView;
    public TextView dayRankBtn, weekRankBtn;
    ImageView noMoreImage;
    // 非 "0" 贵族等级的用户数
    int userCount = 0;
    // 当前加载的页码
    int page = 1;

    /**
     * Integer.parseInt means tabType must be a decimal string; "4" and "5" select rank mode, which
     * changes both loadData and processData.
     */
    private boolean isRankTab() {
        return Integer.parseInt(tabType) > 3; // 日榜 or 周榜
    }

    // 今日排行榜
    private void showDayRank(View view) {
        // tabType is set before refreshTabs because refreshTabs branches on it, and initData runs
        // last so loadData already sees rank mode.
        tabType = "4";
        noMoreImage.setImageResource(R.drawable.img_rank_empty);
        refreshTabs();
        listType = "dayRank";
        refreshView.initData();
    }

    // 本周排行榜
    private void showWeekRank(View view) {
        // Same order as showDayRank; processData reads tabType 5 to pick the "listWeek" array.
        tabType = "5";
        noMoreImage.setImageResource(R.drawable.img_rank_empty);
        refreshTabs();
        listType = "weekRank";
        refreshView.initData();
    }

    // 选中 tab
    private void highlightTab(TextView selected, TextView... others) {
        selected.setTextColor(Color.parseColor("#fff6f7fb"));
        for (TextView tv : others) {
            tv.setTextColor(Color.parseColor("#ff646464"));
        }
    }

    /**
     * These static accessors give the anonymous listeners and the DataHelper below read and write
     * access to the fragment's private state.
     */
    static String getTabType(LiveUserMoreDialogFragment fragment) {
        return fragment.tabType;
    }

    static String getLiveUid(LiveUserMoreDialogFragment fragment) {
        return fragment.liveUid;
    }

    static CommonRefreshView getRefreshView(LiveUserMoreDialogFragment fragment) {
        return fragment.refreshView;
    }

    static ConstraintLayout getNoMoreLayout(LiveUserMoreDialogFragment fragment) {
        return fragment.noMoreLayout;
    }

    static boolean isNoble(LiveUserMoreDialogFragment fragment) {
        return fragment.nobleMode;
    }

    static String getStream(LiveUserMoreDialogFragment fragment) {
        return fragment.stream;
    }

    static String getListType(LiveUserMoreDialogFragment fragment) {
        return fragment.listType;
    }

    static UserMoreInfoAdapter getInfoAdapter(LiveUserMoreDialogFragment fragment) {
        return fragment.adapter;
    }

    static View getNoDataView(LiveUserMoreDialogFragment fragment) {
        return fragment.noDataView;
    }

    static void setTabType(LiveUserMoreDialogFragment fragment, String tabType) {
        fragment.tabType = tabType;
    }

    static void setListType(LiveUserMoreDialogFragment fragment, String listType) {
        fragment.listType = listType;
    }

    static boolean isRankMode(LiveUserMoreDialogFragment fragment) {
        return fragment.isRankTab();
    }

    /**
     * Empties the list and restores the default layout first: footer visible, list visible, title
     * and empty text hidden, 65dp bottom margin to clear the footer. The tab branch then overrides
     * what it needs. A tabType outside "1" to "5" keeps only these defaults.
     */
    void refreshTabs() {
        adapter.clearData();
        if (adapter != null) {
            adapter.setHide(hideList);
        }
        bottomMsg.setVisibility(View.VISIBLE);
        refreshView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        noMoreText.setVisibility(View.GONE);
        // The cast requires refreshView's parent to be a LinearLayout; the edited params are
        // written back at the end of the method.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) refreshView.getLayoutParams();
        params.bottomMargin = DpUtil.dp2px(65);
        if (tabType.equals("1")) { // 观众
            tagText.setText(R.string.enjoy_a_lot);
            actionBtn.setBackgroundResource(R.mipmap.btn_openvip);
            actionBtn.setText(R.string.live_ktgz);
            highlightTab(audienceBtn, guardBtn, fansBtn, weekRankBtn, dayRankBtn);
            guardTipView.setVisibility(View.GONE);
            adapter.type = "1";
            listType = "guanzhong";
        } else if (tabType.equals("2")) { // 守护
            tagText.setText(R.string.guard_for_your);
            actionBtn.setBackgroundResource(R.mipmap.btn_openprotection);
            actionBtn.setText(R.string.daemon_list);
            highlightTab(guardBtn, audienceBtn, fansBtn, dayRankBtn, weekRankBtn);
            guardTipView.setVisibility(View.GONE);
            adapter.type = "2";
            noMoreImage.setImageResource(R.mipmap.ic_guard_not);
            noMoreText.setText(R.string.waiting_for_you);
            noMoreText.setVisibility(View.VISIBLE);
            listType = "guard";
        } else if (tabType.equals("3")) { // 粉丝团
            tagText.setText(R.string.favorite_host_fan);
            actionBtn.setText(R.string.Join_a_fan_club);
            actionBtn.setBackgroundResource(R.mipmap.btn_joinfans);
            highlightTab(fansBtn, audienceBtn, guardBtn, dayRankBtn, weekRankBtn);
            guardTipView.setVisibility(View.GONE);
            adapter.type = "3";
            listType = "fans";
            noMoreImage.setImageResource(R.mipmap.bixin);
        } else if (tabType.equals("4")) { // 今日贡献榜
            // Rank tabs have no purchase footer, so the list extends to the bottom edge.
            params.bottomMargin = DpUtil.dp2px(0);
            adapter.type = "4";
            bottomMsg.setVisibility(View.GONE);
            listType = "dayRank";
            highlightTab(dayRankBtn, audienceBtn, guardBtn, fansBtn, guardTipView, weekRankBtn);
            guardTipView.setVisibility(View.GONE);
            noMoreImage.setImageResource(R.drawable.img_rank_empty);
            noMoreText.setText(R.string.no_more_day_rank);
            noMoreText.setVisibility(View.VISIBLE);
        } else if (tabType.equals("5")) { // 周榜
            params.bottomMargin = DpUtil.dp2px(0);
            adapter.type = "5";
            bottomMsg.setVisibility(View.GONE);
            listType = "weekRank";
            guardTipView.setVisibility(View.GONE);
            noMoreImage.setImageResource(R.drawable.img_rank_empty);
            noMoreText.setText(R.string.no_more_day_rank);
            highlightTab(weekRankBtn, audienceBtn, guardBtn, fansBtn, guardTipView, dayRankBtn);
            noMoreText.setVisibility(View.VISIBLE);
        }
        // Applied after the tab branch so a hidden purchase bar wins over any tab that would show
        // it.
        if (!showBuyView) {
            bottomMsg.setVisibility(View.GONE);
            params.bottomMargin = DpUtil.dp2px(0);
        }
        refreshView.setLayoutParams(params);
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_more_list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the method returns before any view is bound or any listener is set.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        liveUid = bundle.getString("liveUid");
        stream = bundle.getString("stream");
        onlyMode = bundle.getBoolean("only", false);
        nobleMode = bundle.getBoolean("noble", false);
        showBuyView = bundle.getBoolean("showBuyView", true);
        String hide = bundle.getString("outRankHide");
        hideList = (List) GsonUtils.fromJson(hide, new TypeToken<List<String>>() {
        }.getType());
        // On first creation the adapter does not exist yet; refreshTabs later passes hideList to
        // the adapter built below.
        if (adapter != null) {
            adapter.setHide(hideList);
        }


        titleView = (TextView) mRootView.findViewById(R.id.title);
        tabs = (LinearLayout) mRootView.findViewById(R.id.tabs);
        audienceBtn = (TextView) mRootView.findViewById(R.id.audience_btn);
        bottomMsg = (RelativeLayout) mRootView.findViewById(R.id.bottom_msg);
        tagText = (TextView) mRootView.findViewById(R.id.tag);
        noMoreImage = (ImageView) mRootView.findViewById(R.id.no_more);
        // The initial tab comes from "By" and must be set before refreshTabs runs below.
        tabType = bundle.getString("By");
        actionBtn = mRootView.findViewById(R.id.btn);
        dayRankBtn = mRootView.findViewById(R.id.day_rank_btn);
        weekRankBtn = mRootView.findViewById(R.id.week_rank_btn);
        guardTipView = mRootView.findViewById(R.id.gz_view);
        noMoreLayout = (ConstraintLayout) mRootView.findViewById(R.id.no_more_layout);
        noMoreText = (TextView) mRootView.findViewById(R.id.no_more_text);
        // The footer button acts on the current tab and dismisses before asking LiveActivity to
        // open the next window. Tabs 4 and 5 do nothing here because their footer is hidden.
        // mContext must be a LiveActivity.
        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTabType(LiveUserMoreDialogFragment.this).equals("1")) {
                    dismiss();
                    ((LiveActivity) mContext).openLuckGiftTip();
                } else if (getTabType(LiveUserMoreDialogFragment.this).equals("2")) {
                    dismiss();
                    ((LiveActivity) mContext).openNewGuardListWindow(mContext instanceof LiveSwAnchorActivity);
                } else if (getTabType(LiveUserMoreDialogFragment.this).equals("3")) {
                    dismiss();
                    ((LiveActivity) mContext).openFansWindow();
                }
            }
        });
        audienceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabType(LiveUserMoreDialogFragment.this, "1");
                refreshTabs();
                setListType(LiveUserMoreDialogFragment.this, "guanzhong");
                getRefreshView(LiveUserMoreDialogFragment.this).initData();
                // Cleared after refreshTabs, because tab 1 has no empty-state image of its own and
                // would otherwise keep the previous tab's image.
                noMoreImage.setImageBitmap(null);
            }
        });
        guardBtn = (TextView) mRootView.findViewById(R.id.guard_btn);
        guardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabType(LiveUserMoreDialogFragment.this, "2");
                // refreshTabs replaces this image with ic_guard_not for tab 2.
                noMoreImage.setImageResource(R.mipmap.grayicon);
                refreshTabs();
                setListType(LiveUserMoreDialogFragment.this, "guard");
                getRefreshView(LiveUserMoreDialogFragment.this).initData();
            }
        });
        fansBtn = (TextView) mRootView.findViewById(R.id.fans_btn);
        fansBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabType(LiveUserMoreDialogFragment.this, "3");
                noMoreImage.setImageResource(R.mipmap.bixin);
                refreshTabs();
                setListType(LiveUserMoreDialogFragment.this, "fans");
                getRefreshView(LiveUserMoreDialogFragment.this).initData();
            }
        });
        dayRankBtn.setOnClickListener(view -> showDayRank(view));
        weekRankBtn.setOnClickListener(view -> showWeekRank(view));

        refreshView = (CommonRefreshView) mRootView.findViewById(R.id.refreshView);
        noDataView = mRootView.findViewById(R.id.view_no);
        // The adapter is created only here, so refreshTabs must not run before this line.
        adapter = new UserMoreInfoAdapter(mContext, this);
        refreshTabs();
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<UserBean>() {
            @Override
            public RefreshAdapter<UserBean> getAdapter() {
                // The adapter is returned every time CommonRefreshView asks for it, with a full
                // redraw signalled first.
                adapter.notifyDataSetChanged();
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                Log.i("tag111", p + "ssss");
                if (rankDisposable != null) {
                    rankDisposable.dispose();
                }
                // Rank mode ignores the page number p. The whole ranking is fetched on an IO
                // thread and delivered on the main thread, then handed to callback in the same
                // String[] form the HTTP path uses.
                if (isRankMode(LiveUserMoreDialogFragment.this)) {
                    rankDisposable = API.get().createQuareFenApi(false)
                            .getRanksList(getLiveUid(LiveUserMoreDialogFragment.this))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(responseModel -> onRankSuccess(callback, responseModel), throwable -> onRankError(callback, throwable));
                } else {
                    LiveHttpUtil.getUserList(getLiveUid(LiveUserMoreDialogFragment.this), getStream(LiveUserMoreDialogFragment.this), getListType(LiveUserMoreDialogFragment.this), p, callback);
                    // Remembered so processData knows whether it is handling the first page.
                    page = p;
                    // Page 1 starts from the empty state with the list hidden. processData reveals
                    // the list only when that page has users, so an empty first page leaves the
                    // placeholder showing.
                    if (p == 1) {
                        getNoMoreLayout(LiveUserMoreDialogFragment.this).setVisibility(View.VISIBLE);
                        getRefreshView(LiveUserMoreDialogFragment.this).setVisibility(View.GONE);
                    }
                }
            }

            private void onRankSuccess(HttpCallback callback, ResponseModel responseModel) {
                // The server payload is re-serialized as a JSON string in info[0]. This lets
                // processData parse both sources the same way.
                callback.onSuccess(0, "", new String[]{JSON.toJSONString(responseModel.getData().getData())});
            }

            private void onRankError(HttpCallback callback, Throwable throwable) {
                // Failures are printed and reported to the refresh view through callback.onError;
                // nothing else is recorded.
                throwable.printStackTrace();
                callback.onError();
            }

            @Override
            public List processData(String[] info) {
                JSONObject jsonObject = JSON.parseObject(info[0]);
                if (isRankMode(LiveUserMoreDialogFragment.this)) {
                    // Both rankings arrive in one response, and tabType 4 reads "listDay" while 5
                    // reads "listWeek". A missing array returns an empty list without touching the
                    // empty-state views.
                    JSONArray array = jsonObject.getJSONArray(Integer.parseInt(getTabType(LiveUserMoreDialogFragment.this)) == 4 ? "listDay" : "listWeek");
                    List<LiveUserRankBean> list = new ArrayList<>();
                    if (array == null) {
                        return list;
                    }
                    for (Object item : array) {
                        JSONObject entry = (JSONObject) item;
                        // Each entry carries the user as a JSON string under "userinfo" and the
                        // score under "total", merged into one bean.
                        LiveUserRankBean bean = JSON.parseObject(entry.getString("userinfo"), LiveUserRankBean.class);
                        bean.setTotal(entry.getLongValue("total"));
                        list.add(bean);
                    }

                    if (list.size() == 0) {
                        getNoMoreLayout(LiveUserMoreDialogFragment.this).setVisibility(View.VISIBLE);
                        getRefreshView(LiveUserMoreDialogFragment.this).setVisibility(View.GONE);
                    } else {
                        getNoMoreLayout(LiveUserMoreDialogFragment.this).setVisibility(View.GONE);
                    }
                    // Rankings are never paged, so load-more is turned off after every rank
                    // result.
                    getRefreshView(LiveUserMoreDialogFragment.this).setNotLoadMore();
                    return list;
                } else {
                    // In noble mode only users whose noble_id is not "0" are kept; otherwise every
                    // user passes.
                    List<LiveUserGiftBean> list = JSON.parseArray(jsonObject.getString("userlist"), LiveUserGiftBean.class);
                    List<UserBean> uList = new ArrayList<>();
                    for (LiveUserGiftBean u : list) {
                        if (isNoble(LiveUserMoreDialogFragment.this)) {
                            if (!TextUtils.equals(u.getNoble_id(), "0")) {
                                uList.add(u);
                            }
                        } else {
                            uList.add(u);
                        }
                    }
                    //根据贵族等级排序
                    Collections.sort(uList, (l, r) -> compareNoble((LiveUserGiftBean) l, (LiveUserGiftBean) r));
                    Log.i("tag222", "ssss");


                    // Only page 1 updates userCount, the adapter and the view states. Later pages
                    // are returned without changing them, and an empty page 1 changes nothing
                    // here.
                    if (uList.size() > 0 && page == 1) {
                        userCount = 0;
                        // Counts users with a noble level. In noble mode every kept user counts,
                        // so userCount equals the list size.
                        for (int i = 0; i < uList.size(); i++) {
                            if (!((LiveUserGiftBean) uList.get(i)).getNoble_id().equals("0")) {
                                userCount++;
                            }
                        }
                        // noDataView is shown only when the first page holds no noble users at
                        // all.
                        getNoDataView(LiveUserMoreDialogFragment.this).setVisibility(View.GONE);
                        if (userCount == 0) {
                            getNoDataView(LiveUserMoreDialogFragment.this).setVisibility(View.VISIBLE);
                        }

                        // The adapter receives the noble count, which also marks where the sorted
                        // nobles end and level 0 users begin.
                        getInfoAdapter(LiveUserMoreDialogFragment.this).sortMode = userCount;
                        // Sizes the recycled-view pool for view type 0 to the first page's length.
                        getRefreshView(LiveUserMoreDialogFragment.this).recyclerView.getRecycledViewPool().setMaxRecycledViews(0, uList.size());
                        getRefreshView(LiveUserMoreDialogFragment.this).setVisibility(View.VISIBLE);
                        getNoMoreLayout(LiveUserMoreDialogFragment.this).setVisibility(View.GONE);
                    }
                    return uList;
                }
            }

            private int compareNoble(LiveUserGiftBean l, LiveUserGiftBean r) {
                // The comparison is r minus l, so higher levels sort first.
                return Integer.parseInt(r.getNoble_id()) - Integer.parseInt(l.getNoble_id());
            }

            @Override
            public void onRefreshSuccess(List<UserBean> list, int listCount) {
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<UserBean> loadItemList, int loadItemCount) {
                // Load-more results need no handling here; CommonRefreshView appends them itself.
                Log.i("tag333", "是"+userCount);
            }

            @Override
            public void onLoadMoreFailure() {
            }
        });
        // Starts the first load for the tab from "By"; the mode changes below affect only
        // visibility and the adapter's noble flag.
        refreshView.initData();
        // Noble mode replaces the tab row with a fixed title, and onlyMode hides both, so the user
        // stays on the starting tab.
        if (nobleMode) {
            tabs.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(R.string.noble);
            adapter.setNoble(true);
        } else if (onlyMode) {
            tabs.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onDestroy() {
        guardInfo = null;
        // Cancels pending user-list requests filed under the "getUserLists" tag before the
        // fragment goes away.
        LiveHttpUtil.cancel("getUserLists");
        if (rankDisposable != null) {
            rankDisposable.dispose();
        }
        super.onDestroy();
    }


    /**
     * Stored for the guard data; onDestroy clears it.
     */
    public void setLiveGuardInfo(LiveGuardInfo liveGuardInfo) {
        guardInfo = liveGuardInfo;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DpUtil.dp2px(460);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected boolean canCancel() {
        return true;
    }
}
