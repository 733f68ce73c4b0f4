/*
 * Shows a bottom dialog for a live room's guards: a header for the first guard in the list, a
 * paged list below it, a tip based on the viewer's own guard type, and an image buy button.
 * Callers may pass an initial list and the viewer's guard info through setList and
 * setLiveGuardInfo. onActivityCreated reads the arguments, binds the views and calls initView,
 * which gives the list to the adapter, draws the header through updateView and hands paging to the
 * refresh view. A fetched first page that is not empty replaces userList and redraws the header. A
 * tap on the buy button closes the dialog and asks the hosting LiveActivity to open its buy
 * window.
 */
package com.pelbelia.live.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.adapter.GuardAdapter;
import com.pelbelia.live.bean.GuardUserBean;
import com.pelbelia.live.bean.LiveGuardInfo;
import com.pelbelia.live.utils.LiveTextRender;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/***
 * 新版房间守护弹窗
 */
public class LiveNewGuardDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    /**
     * Room owner id sent with every page request in loadData; null if the arguments lack the key.
     */
    private String liveUid;
    /**
     * Chooses which of two empty-list layouts the refresh view shows when there are no guards.
     */
    private boolean anchor;
    /**
     * Defaults to true when the argument is missing; false hides relativeLayout at the end of
     * initView.
     */
    private boolean showBuyView;
    private ImageView avatarView;
    private ImageView levelView;
    private ImageView buyView;
    private ImageView sexView;
    private SVGAImageView svgaView;
    private ConstraintLayout guardLayout;
    private TextView nameView;
    private TextView contributeView;
    private CommonRefreshView refreshView;
    private TextView tip2View, tip1View;
    private GuardAdapter guardAdapter;
    private LinearLayout linearLayout;
    private RelativeLayout relativeLayout;
    /**
     * Only the first entry is drawn, as the header. It starts empty so updateView can test isEmpty
     * before any data arrives, and it is replaced as a whole by setList or by a fetched first page
     * that is not empty.
     */
    private List<GuardUserBean> userList = new ArrayList<>();
    /**
     * Viewer's own guard status; while it is null, updateView leaves the tip text and the button
     * image as they are.
     */
    private LiveGuardInfo guardInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_guard;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the method returns before any view is bound, so initView is not called
        // from here and the dialog stays unfilled.
        if (bundle == null) {
            return;
        }
        anchor = bundle.getBoolean("anchor", false);
        liveUid = bundle.getString("liveUid");
        showBuyView = bundle.getBoolean("showBuyView", true);

        avatarView = rootView.findViewById(R.id.guard_imageView);
        guardLayout = rootView.findViewById(R.id.guard_constraintLayout);

        buyView = rootView.findViewById(R.id.guard_btn_buy);
        svgaView = rootView.findViewById(R.id.gift_svga);

        refreshView = rootView.findViewById(R.id.refreshView);
        nameView = rootView.findViewById(R.id.list_guard_list_user_name);
        contributeView = rootView.findViewById(R.id.list_guard_list_user_guard);
        levelView = rootView.findViewById(R.id.list_guard_list_user_level);
        sexView = rootView.findViewById(R.id.list_guard_list_user_sex);
        linearLayout = rootView.findViewById(R.id.guard_linearLayout);
        tip1View = rootView.findViewById(R.id.guard_tip1);
        tip2View = rootView.findViewById(R.id.guard_tip2);
        relativeLayout = rootView.findViewById(R.id.guard_relativeLayout);

        buyView.setOnClickListener(this);
        buyView.setEnabled(true);
        // Starting image for the buy button; updateView swaps it for guard_btn_buy_icon when the
        // viewer holds guard type 1, 2 or 3.
        buyView.setImageDrawable(getResources().getDrawable(R.mipmap.guard_btn_buy_first_icon));
        // Must come after the findViewById calls, because initView and updateView use every bound
        // view.
        initView();
    }

    private void initView() {
        refreshView.setEmptyLayoutId(anchor ? R.layout.view_no_data_guard_anc : R.layout.view_no_data_guard_aud);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        refreshView.setLayoutManager(linearLayoutManager);
        // Each call builds a new adapter over the current userList, so a later initView picks up
        // whatever setList last stored.
        guardAdapter = new GuardAdapter(context, true, false);
        guardAdapter.setList(userList);
        // Draws the header from the list already set, before any network page arrives.
        updateView();
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<GuardUserBean>() {
            @Override
            public RefreshAdapter<GuardUserBean> getAdapter() {
                if (guardAdapter == null) {
                    guardAdapter = new GuardAdapter(context, true, false);
                }
                return guardAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                LiveHttpUtil.getGuardList(liveUid, p, callback);
            }

            @Override
            public List<GuardUserBean> processData(String[] info) {
                return JSON.parseArray(Arrays.toString(info), GuardUserBean.class);
            }

            @Override
            public void onRefreshSuccess(List<GuardUserBean> list, int listCount) {
                if (!list.isEmpty()) {
                    userList = list;
                    updateView();
                }
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<GuardUserBean> list, int listCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // Attached after the data helper is set, then notified so that rows from the preset
        // userList appear.
        refreshView.setRecyclerViewAdapter(guardAdapter);
        guardAdapter.notifyDataSetChanged();
        if (!showBuyView) relativeLayout.setVisibility(View.GONE);
    }

    private void updateView() {
        // INVISIBLE rather than GONE, so the header's space in the layout is kept.
        if (userList.isEmpty()) {
            linearLayout.setVisibility(View.INVISIBLE);
        } else {
            GuardUserBean bean = userList.get(0);
            linearLayout.setVisibility(View.VISIBLE);
            svgaView.setImageResource(R.mipmap.guardian_img_wings_p);
            ImgLoader.display(context, bean.getAvatar(), avatarView);
            avatarView.setVisibility(View.VISIBLE);
            nameView.setText(bean.getUserNiceName());
            String week = context.getString(R.string.guard_week_con);
            // The label and the value are joined by one space, so a contribution of 120 reads as
            // the label followed by " 120".
            contributeView.setText(week + " " + bean.getContribute());
            sexView.setImageResource(CommonIconUtil.getSexIcon(bean.getSex()));
            LiveTextRender render = new LiveTextRender();            // 等级图标
            // The level image arrives asynchronously; on failure levelView keeps whatever it
            // showed before.
            render.getLevelImage(context, bean.getLevel(), new ImgLoader.DrawableCallback() {
                @Override
                public void onLoadSuccess(Drawable drawable) {
                    ImgLoader.display2(context, drawable, levelView);
                }

                @Override
                public void onLoadFailed() {
                }
            });
        }                                 // 按当前用户的守护类型显示提示
        // Runs whether or not the list is empty. Type 0 shows a plain tip. Types 1 to 3 each add
        // the guard end time to their own tip and switch the button image. Any other value changes
        // nothing.
        if (guardInfo != null) {
            int guardType = guardInfo.getMyGuardType();
            if (guardType == 0) {
                tip1View.setText(R.string.guard_tip_0);
            } else if (guardType == 1) {
                tip1View.setText(context.getString(R.string.guard_tip_day) + guardInfo.getMyGuardEndTime());
                buyView.setImageDrawable(getResources().getDrawable(R.mipmap.guard_btn_buy_icon));
            } else if (guardType == 2) {
                tip1View.setText(context.getString(R.string.guard_tip_1) + guardInfo.getMyGuardEndTime());
                buyView.setImageDrawable(getResources().getDrawable(R.mipmap.guard_btn_buy_icon));
            } else if (guardType == 3) {
                tip1View.setText(context.getString(R.string.guard_tip_2) + guardInfo.getMyGuardEndTime());
                buyView.setImageDrawable(getResources().getDrawable(R.mipmap.guard_btn_buy_icon));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then casts the host context to LiveActivity, so the dialog must be
        // shown from that activity or the cast throws. The flag tells the buy window whether the
        // room has no guards yet.
        dismiss();
        ((LiveActivity) context).openNewBuyGuardWindow(userList.isEmpty());
    }

    /**
     * Stores the caller's list as given; it reaches the screen the next time initView runs.
     */
    public void setList(List<GuardUserBean> list) {
        this.userList = list;
    }

    /**
     * Read only by updateView, so it has to be set before the dialog draws to affect the tip and
     * button.
     */
    public void setLiveGuardInfo(LiveGuardInfo guardInfo) {
        this.guardInfo = guardInfo;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // initView runs again once the base show returns if the views are already bound, redrawing
        // with the latest list and guard info.
        int i = super.show(transaction, tag);
        if (refreshView != null) {
            initView();
        }
        return i;
    }
}
