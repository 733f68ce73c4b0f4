/*
 * Shows a bottom dialog for picking a streamer to PK against, with a search tab and a follow-list
 * tab that share one `CommonRefreshView` and one `FreePkRecyclerAdapter`. `DataHelper.status`
 * decides what a reload does: 0 runs the keyword search and 1 loads the paged follow list. Search
 * results bypass the refresh callback and are written straight into the adapter. `drPkNum` picks
 * the mode: -1 fetches the free PK count from the server, and any other value is shown as the
 * multi-user count. `setDrPkNum` and `setLiveUid` must be called before `onActivityCreated`, which
 * runs `initView` (and through it `setupList`), then `setupTabs`, then `fetchFreePkNumber`.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.RandomPkUserBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.utils.WordsTypeUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.FreePkRecyclerAdapter;
import com.pelbelia.live.bean.LivePkBean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FreePkDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private CommonRefreshView refreshView;
    /**
     * -1 marks free PK mode. Any other value is the multi-user PK count, shown without a network
     * request.
     */
    private int drPkNum = -1;

    public class DataHelper implements CommonRefreshView.DataHelper<RandomPkUserBean> {
        /**
         * 0 means the search tab and 1 means the follow tab. It is read by `loadData` and by the
         * reset button.
         */
        private int status;
        /**
         * Null while no search is active. It is set by `search` and cleared when the search text
         * becomes empty.
         */
        private String keyword;
        /**
         * Page number of the last follow-list request.
         */
        private int page;

        
        public void setStatus(int init) {
            this.status = init;
        }

        @Override
        public RefreshAdapter<RandomPkUserBean> getAdapter() {
            return adapter;
        }

        @Override
        public void loadData(int p, com.pelbelia.common.http.HttpCallback callback) {
            // In search mode with no keyword, the callback gets an empty success and the empty
            // view is shown. With a keyword, the search is rerun; it fills the adapter itself and
            // never uses `callback`. The page number `p` is only used for the follow list.
            if (status == 0) {
                if (keyword == null) {
                    callback.onSuccess(0, "", new String[0]);
                    refreshView.showEmpty();
                } else {
                    search(keyword);
                }
            } else {
                //加载关注
                page = p;
                LiveHttpUtil.getHomeFollow(p, callback);
            }
        }


        @Override
        public List<RandomPkUserBean> processData(String[] info) {
            Log.i("自由PK", "processData: 获取数据成功");
            List<RandomPkUserBean> list = new ArrayList<>();
            if (info == null || info.length == 0) {
                return list;
            }
            // `Arrays.toString` joins the element strings into one JSON array text, e.g. `["{a}",
            // "{b}"]` becomes `[{a}, {b}]`.
            String arrayString = Arrays.toString(info);
            //将通用的数据类型转换成所需的数据类型
            List<LivePkBean> livePkBeanList = JSON.parseArray(arrayString, LivePkBean.class);
            // On the first page a leading null entry goes in before the users, in the same way
            // `search` builds its list.
            if (page == 1) {
                list.add(null);
            }
            for (LivePkBean livePkBean : livePkBeanList) {
                RandomPkUserBean randomPkUserBean = new RandomPkUserBean();
                randomPkUserBean.setId(livePkBean.getUid());
                randomPkUserBean.setUserNiceName(livePkBean.getUserNiceName());
                randomPkUserBean.setAvatar(livePkBean.getAvatar());
                // PK is 1 only when both `pkUid` and `drpkStatus` differ from "0". For example,
                // `pkUid` "123" with `drpkStatus` "0" gives 0.
                if (!livePkBean.getPkUid().equals("0") && !livePkBean.getDrpkStatus().equals("0")) {
                    randomPkUserBean.setPk(1);
                } else {
                    randomPkUserBean.setPk(0);
                }
                // Always "1", since these rows come from the follow list.
                randomPkUserBean.setAttention("1");
                list.add(randomPkUserBean);
            }
            return list;
        }

        @Override
        public void onRefreshFailure() {
            refreshView.showEmpty();
        }

        @Override
        public void onRefreshSuccess(List<RandomPkUserBean> list, int listCount) {
        }

        @Override
        public void onLoadMoreSuccess(List<RandomPkUserBean> loadItemList, int loadItemCount) {
        }

        @Override
        public void onLoadMoreFailure() {
        }

        //搜索
        public void search(String text) {
            // Empty text clears the list, shows the empty view and resets `keyword`, so later
            // reloads report empty instead of searching again.
            if (StringUtil.isEmpty(text)) {
                adapter.getList().clear();
                adapter.notifyDataSetChanged();
                refreshView.showEmpty();
                keyword = null;
                return;
            }
            keyword = text;
            LiveNetManager.get(mContext)
                    .randomPkSearchUser(text, WordsTypeUtil.changeTraditional(text), new HttpCallback<List<RandomPkUserBean>>() {
                        @Override
                        public void onSuccess(List<RandomPkUserBean> freePkUserBeanList) {
                            if (status != 0 || !text.equals(keyword)) {
                                return;
                            }
                            // The empty view is hidden only for a non-empty result. Even an empty
                            // result leaves the adapter with the single leading null.
                            if (!freePkUserBeanList.isEmpty()) {
                                refreshView.hideEmpty();
                            }
                            List<RandomPkUserBean> list = new ArrayList<>();
                            list.add(null);
                            list.addAll(freePkUserBeanList);
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                        }

                        // On error the list is left as it was.
                        @Override
                        public void onError(String error) {
                        }
                    });

        }
    }

    private EditText searchEdit;
    private View searchLayout;
    private TabLayout tabLayout;
    private View menuReset;
    private DataHelper dataHelper;
    private FreePkRecyclerAdapter adapter;
    private String liveUid;
    /**
     * 1 means the search tab and 2 means the follow tab, matching the values read in
     * `onTabSelected`.
     */
    private int tabType;
    private TextView freePkNum;
    private ImageView searchClear;
    private TextView titleText;

    private void initView() {
        tabLayout = ((TabLayout) findViewById(R.id.menu_tab));
        menuReset = findViewById(R.id.menu_reset);
        refreshView = (CommonRefreshView) findViewById(R.id.random_container_view);
        searchLayout = findViewById(R.id.random_pk_search_layout);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchClear = (ImageView) findViewById(R.id.search_clear);
        freePkNum = (TextView) findViewById(R.id.free_pk_num);
        titleText = (TextView) findViewById(R.id.tmp_text1);
        searchClear.setOnClickListener(this);
        menuReset.setOnClickListener(this);
        // Every edit, including `setText("")`, triggers a search. An edit that empties the field
        // goes through the clearing path of `search`.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataHelper.search(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        if (!WordUtil.isNewZh()) {
            titleText.setText("Free PK number");
            TextView viewById = (TextView) findViewById(R.id.tmp_text2);
            viewById.setText("Updated daily at 6am");
        }
        // Runs after the language branch so the multi-user title replaces the free-PK title.
        if (drPkNum != -1) {
            titleText.setText("多人PK剩余次數");
            if (!WordUtil.isNewZh()) {
                titleText.setText("multi-user PK number");
            }
        }

        //初始化列表
        setupList();
    }

    /**
     * 获取自由PK次数
     */
    private void fetchFreePkNumber() {
        // In multi-user mode the count is shown directly and `adapter.setFreePkNum` is not called.
        // In free mode the fetched count goes to both the label and the adapter.
        if (drPkNum != -1) {
            freePkNum.setText(drPkNum + "");
            return;
        }
        LiveNetManager.get(mContext)
                .getFreePkNumber(new HttpCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer freePkNumber) {
                        freePkNum.setText(freePkNumber + "");
                        adapter.setFreePkNum(freePkNumber);
                    }

                    @Override
                    public void onError(String error) {
                        // On failure the count label keeps its layout text.
                        ToastUtil.show(mContext.getString(com.pelbelia.common.R.string.net_error));
                    }
                });
    }

    /**
     * 初始化列表
     */
    private void setupList() {
        dataHelper = new DataHelper();
        // The status is set before `setDataHelper` and `initData`, so the first load takes the
        // search branch with no keyword and ends on the empty view.
        dataHelper.setStatus(0);
        // Created before the refresh view is set up, because `getAdapter` returns this field.
        adapter = new FreePkRecyclerAdapter(mContext);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        refreshView.setDataHelper(dataHelper);
        refreshView.initData();
        refreshView.setRefreshEnable(false);
        refreshView.setEmptyLayoutId(R.layout.view_live_search_list_empty);
        adapter.setDrPkNum(drPkNum);
        adapter.setLiveUid(liveUid);
        adapter.setFreePkRecyclerListener(new FreePkRecyclerAdapter.FreePkRecyclerListener() {
            @Override
            public void onClose() {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<RandomPkUserBean>() {
            @Override
            public void onItemClick(RandomPkUserBean bean, int position) {
                // Position -1 closes the dialog. Any other click reloads the current tab's data.
                if (position == -1) {
                    dismiss();
                } else {
                    refreshView.initData();
                }
            }
        });
    }

    /**
     * 设置分页
     */
    private void setupTabs() {
        TabLayout.Tab tabAll = tabLayout.newTab();
        TabLayout.Tab tabRank = tabLayout.newTab();
        tabAll.setTag(1);
        tabAll.setText("主播搜索");
        tabRank.setTag(2);
        tabRank.setText("關注列表");
        if (!WordUtil.isNewZh()) {
            tabAll.setText("search");
            tabRank.setText("follow list");
        }
        tabLayout.addTab(tabAll);
        tabLayout.addTab(tabRank);

        // Starts at 1 to match the search tab, which is added first.
        tabType = 1;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both panels are hidden first and then only the ones for the selected type are
                // shown. Tabs with a null tag are ignored.
                if (tab.getTag() != null) {
                    tabType = (int) tab.getTag();
                    refreshView.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.GONE);
                    switch (tabType) {
                        case 1:
                            dataHelper.setStatus(0);
                            searchLayout.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.VISIBLE);
                            refreshView.initData();
                            refreshView.setRefreshEnable(false);
                            refreshView.showEmpty();

                            break;
                        case 2:
                            // The text is cleared before switching status, so the watcher's
                            // `search("")` empties the list and resets `keyword` while still in
                            // search mode.
                            searchEdit.setText("");
                            dataHelper.setStatus(1);
                            refreshView.setVisibility(View.VISIBLE);
                            refreshView.initData();
                            // Pull-to-refresh is enabled only for the paged follow list.
                            refreshView.setRefreshEnable(true);
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_free_pk_function;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setupTabs();
        fetchFreePkNumber();
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The window is 400 dp tall, full width and anchored to the bottom.
        params.height = DpUtil.dp2px(400);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.menu_reset) {
            // In the search tab, reset clears the text (which empties the list through the
            // watcher), reloads, and shows the empty view. In the follow tab, reset reloads the
            // follow list.
            if (dataHelper.status == 0) {
                searchEdit.setText("");
                refreshView.initData();
                refreshView.showEmpty();
            } else {
                refreshView.initData();
            }
        } else if (id == R.id.search_clear) {
            // Clearing the text also clears the results and the keyword, through the text watcher.
            searchEdit.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must be called before the dialog's activity is created, because `initView` reads this value
     * and `setupList` passes it to the adapter.
     */
    public void setDrPkNum(int drPkNum) {
        this.drPkNum = drPkNum;
    }

    /**
     * Must be set before `setupList` runs, which passes it to the adapter.
     */
    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }
}
