/*
 * Shows a live-task popup: on creation it binds its views, sets the banner and rule images, then
 * requests type-1 tasks for liveUid behind a loading dialog. The response drives the new-user
 * banner and a two-page ViewPager2 of TaskFragment pages. Page 1 renders the already fetched
 * type-1 data, while page 2 fetches type-2 tasks itself. liveUid and liveTimer are read when the
 * request and the pages are created, so setLiveUid and updateLiveTimer must run before the dialog
 * is shown.
 */
package com.pelbelia.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelbelia.common.bean.LiveTaskModel;
import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.LiveTaskRecyclerAdapter;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class LiveTaskDialog extends AbsDialogPopupWindow {
    private TextView newStarTime;

    private ImageView bannerImage1;
    private ImageView bannerImage2;
    private ImageView tipImage;
    private TabLayout taskTabLayout;
    private ViewPager2 taskViewPager;

    /**
     * Host passed to the constructor; setupTabs casts it to AppCompatActivity for its fragment
     * manager, so any other context fails there with ClassCastException.
     */
    private Context context;

    private Dialog loadingDialog;
    private TabLayoutMediator tabMediator;

    /**
     * Anchor id sent with both the type-1 and the type-2 task requests; null unless setLiveUid
     * runs first.
     */
    String liveUid;
    /**
     * Elapsed live time in whole minutes, copied into each page's arguments.
     */
    int liveTimer;


    public LiveTaskDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {
        builder.enableDrag(false);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_live_task;
    }


    private void loadTaskData() {
        loadingDialog = DialogUitl.loadingDialog(getContext());
        loadingDialog.show();
        // Type 1 is the first tab's task set; its result reaches page 1 through the page
        // arguments, so that page makes no request of its own.
        LiveNetManager.get(getContext()).getLiveTask(1, liveUid, new HttpCallback<LiveTaskModel>() {
            @Override
            public void onError(String error) {
                Log.e("直播任务", "onError: " + error);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！" : "i \\'m sorry! An error occurred");
            }

            @Override
            public void onSuccess(LiveTaskModel data) {
                Log.i("直播任务", "onSuccess: " + data);
                showNewUser(data.getUser());
                setupTabs(data);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void setupImages() {
        bannerImage1.setImageResource(R.mipmap.dialog_task_new_star);
        bannerImage2.setImageResource(R.mipmap.dialog_task_info);

        // 设置信息图标
        tipImage.setImageResource(R.mipmap.icon_guize);

        // 设置信息按钮点击事件
        tipImage.setOnClickListener(v -> showInfoDialog(v));
    }

    private void setupTabs(LiveTaskModel data) {
        LiveTaskModel model = data;

        // 添加两个Tab项
        TabLayout.Tab firstTab = taskTabLayout.newTab();
        TabLayout.Tab secondTab = taskTabLayout.newTab();

        firstTab.setText(R.string.live_task_tab1);
        secondTab.setText(R.string.live_task_tab2);
        taskTabLayout.addTab(firstTab);
        taskTabLayout.addTab(secondTab);

        // 设置ViewPager2适配器
        taskViewPager.setAdapter(new FragmentStateAdapter(((androidx.appcompat.app.AppCompatActivity) context).getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                TaskFragment fragment = new TaskFragment();
                Bundle args = new Bundle();
                // Positions become one-based: page 0 gets 1 and binds the supplied data, page 1
                // gets 2 and fetches type 2, matching the check in onViewCreated.
                args.putInt("position", position + 1);
                // A snapshot taken when the page is created; later updateLiveTimer calls do not
                // reach an existing page.
                args.putInt("liveTimer", liveTimer);
                args.putString("liveUid", liveUid);
                args.putSerializable("data", model);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });

        // 连接TabLayout和ViewPager2
        tabMediator = new TabLayoutMediator(taskTabLayout, taskViewPager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // 设置Tab文字
                if (position == 0) {
                    tab.setText(R.string.live_task_tab1);
                } else {
                    tab.setText(R.string.live_task_tab2);
                }
            }
        });
        tabMediator.attach();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        bindViews();
    }

    public static class TaskFragment extends Fragment {

        private RecyclerView taskList;
        private LiveTaskRecyclerAdapter taskAdapter;
        private int position;
        private String liveUid;
        private int liveTimer;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // The RecyclerView is the whole page; onViewCreated casts the view back to
            // RecyclerView, so this must stay one.
            return new RecyclerView(getActivity());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            position = getArguments().getInt("position", -1);
            liveTimer = getArguments().getInt("liveTimer",-1);
            liveUid = getArguments().getString("liveUid","0");
            taskList = (RecyclerView) view;
            setupList();
            // Only page 2 hits the network; page 1 reuses the model the dialog already loaded and
            // always binds as type 1.
            if (position == 2) {
                loadTasks(position);
            } else {
                bindTasks((LiveTaskModel) getArguments().getSerializable("data"), 1);
            }
        }

        /**
         * Failures are only logged, so the page keeps an empty list with no retry.
         */
        private void loadTasks(int type) {
            LiveNetManager.get(getContext()).getLiveTask(type, liveUid, new HttpCallback<LiveTaskModel>() {
                @Override
                public void onError(String error) {
                    Log.e("直播任务", "onError: " + error);
                }
                @Override
                public void onSuccess(LiveTaskModel data) {
                    Log.i("直播任务", "onSuccess: " + data);
                    bindTasks(data, type);
                }
            });
        }

        private void setupList() {
            taskAdapter = new LiveTaskRecyclerAdapter(getContext());
            taskList.setAdapter(taskAdapter);
            taskList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        }

        /**
         * Builds one flat list: header1, the tasks of group 0, header2, the tasks of group 1, so
         * data.getList() must hold at least two groups. Groups of 3 and 2 tasks give 7 rows, with
         * headers at indices 0 and 4.
         */
        private void bindTasks(LiveTaskModel data, int type) {
            LiveTaskModel.Task header1 = new LiveTaskModel.Task();
            LiveTaskModel.Task header2 = new LiveTaskModel.Task();
            if (type == 1) {
                header1.setTaskName(getContext().getString(R.string.live_task_no1));
                header2.setTaskName(getContext().getString(R.string.live_task_no2));
            } else {
                header1.setTaskName(getContext().getString(R.string.live_task_fans_no1));
                header2.setTaskName(getContext().getString(R.string.live_task_fans_no2));
            }
            // Type 0 marks a row as a section header.
            header1.setType(0);
            header2.setType(0);

            List<LiveTaskModel.Task> taskList = new ArrayList<>();
            taskList.add(header1);
            taskList.addAll(data.getList().get(0));
            // For type 1 only, every row collected so far gets liveTimer as its current value,
            // header1 included. Tasks of the second group are added afterwards and keep the server
            // values. With liveTimer 45, each first-group task shows 45.
            if (type == 1){
                for (LiveTaskModel.Task task : taskList) {
                    task.setNowValue(liveTimer);
                }
            }
            taskList.add(header2);
            taskList.addAll(data.getList().get(1));


            taskAdapter.setTasks(taskList);
        }
    }

    /**
     * Runs from onCreate; the lookups must come before loadTaskData because its callbacks write to
     * newStarTime, the banner and the tabs.
     */
    private void bindViews() {
        newStarTime = findViewById(R.id.task_new_star_time);
        bannerImage1 = findViewById(R.id.live_task_banner1);
        bannerImage2 = findViewById(R.id.live_task_banner2);
        tipImage = findViewById(R.id.live_task_tip);
        taskTabLayout = findViewById(R.id.live_task_menu);
        taskViewPager = findViewById(R.id.live_task_viewpager);

        setupImages();
        loadTaskData();
    }


    private void showInfoDialog(View view) {
        new LiveTaskInfoDialog(context).showDialog();
    }



    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    /**
     * Shows the banner and end time only for new users; otherwise those views keep whatever state
     * the layout gives them.
     */
    private void showNewUser(LiveTaskModel.NewUser user) {
        if (user.isNew()) {
            bannerImage1.setVisibility(View.VISIBLE);
            newStarTime.setVisibility(View.VISIBLE);
            newStarTime.setText(user.getEndTime());
        }
    }

    /**
     * Integer division truncates to whole minutes: 150000 ms gives 2.
     */
    public void updateLiveTimer(long millis) {
        liveTimer = (int) millis / 60000;
    }
}
