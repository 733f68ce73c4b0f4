/*
 * Shows a bottom dialog for a live room's guard list, with the first guard drawn as a header, a
 * paged list below it, a tip for the viewer's own guard type and a text buy button. setList and
 * setLiveGuardInfo may supply data before showing. onActivityCreated reads the arguments, binds
 * views and calls initView. initView loads the current list into a new adapter, draws the header
 * with updateView and lets the refresh view fetch pages through LiveHttpUtil.getGuardList. A first
 * page that is not empty replaces userList and redraws the header, and the buy button closes the
 * dialog and opens the hosting LiveActivity's buy window.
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
 * 新版房间守护列表弹窗
 */
public class LiveNewGuardListDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    /**
     * Room owner id passed to each page request; null when the argument is absent.
     */
    private String liveUid;
    /**
     * Selects one of two empty-list layouts for the refresh view.
     */
    private boolean anchor;
    /**
     * True unless the arguments say otherwise; false hides relativeLayout once initView finishes.
     */
    private boolean showBuyView;
    private ImageView avatarView;
    private ImageView levelView;
    /**
     * A TextView here, so its label is set by text resources rather than images.
     */
    private TextView buyView;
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
     * Holds the guards; the header uses only index 0. It starts as an empty list so isEmpty checks
     * work before data arrives.
     */
    private List<GuardUserBean> userList = new ArrayList<>();
    /**
     * Viewer's guard status; null means the tip text and button label are left alone.
     */
    private LiveGuardInfo guardInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_guard_list;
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
        // A missing bundle ends the method before views are bound or initView is called.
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
        // Default label; updateView changes it to guard_buy_3 for guard types 1, 2 and 3.
        buyView.setText(R.string.guard_buy_2);
        // Called last, since initView and updateView touch every view bound above.
        initView();
    }

    private void initView() {
        refreshView.setEmptyLayoutId(anchor ? R.layout.view_no_data_guard_anc : R.layout.view_no_data_guard_aud);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        refreshView.setLayoutManager(linearLayoutManager);
        // A new adapter each time over the current userList, so repeated initView calls reflect
        // the last setList.
        guardAdapter = new GuardAdapter(context, true, false);
        guardAdapter.setList(userList);
        // Renders the header from the preset list before the first page loads.
        updateView();
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<GuardUserBean>() {
            private int page;

            @Override
            public RefreshAdapter<GuardUserBean> getAdapter() {
                if (guardAdapter == null) {
                    guardAdapter = new GuardAdapter(context, true, false);
                }
                return guardAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                page = p;
                LiveHttpUtil.getGuardList(liveUid, p, callback);
            }

            @Override
            public List<GuardUserBean> processData(String[] info) {
                List<GuardUserBean> list = JSON.parseArray(Arrays.toString(info), GuardUserBean.class);
                if (page == 1 && !list.isEmpty()) {
                    userList = list;
                    updateView();
                }
                return list;
            }

            @Override
            public void onRefreshSuccess(List<GuardUserBean> list, int listCount) {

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
        // Set after the data helper, then notified so rows from the preset list appear.
        refreshView.setRecyclerViewAdapter(guardAdapter);
        guardAdapter.notifyDataSetChanged();
        if (!showBuyView) relativeLayout.setVisibility(View.GONE);
    }

    private void updateView() {
        // INVISIBLE keeps the header's space in the layout while there is no guard to show.
        if (userList.isEmpty()) {
            linearLayout.setVisibility(View.INVISIBLE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            GuardUserBean bean = userList.get(0);
            svgaView.setImageResource(R.mipmap.guardian_img_wings_p);
            ImgLoader.display(context, bean.getAvatar(), avatarView);
            avatarView.setVisibility(View.VISIBLE);
            nameView.setText(bean.getUserNiceName());
            String week = context.getString(R.string.guard_week_con);
            // Label, one space, then the value: a contribution of 50 shows as the label followed
            // by " 50".
            contributeView.setText(week + " " + bean.getContribute());
            sexView.setImageResource(CommonIconUtil.getSexIcon(bean.getSex()));
            LiveTextRender render = new LiveTextRender();            // 等级图标
            // Loaded asynchronously; a failed load leaves levelView unchanged.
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
        // Independent of the list. Type 0 sets a plain tip. Types 1 to 3 each append the end time
        // to their own tip and relabel the button to guard_buy_3. Other values change nothing.
        if (guardInfo != null) {
            int guardType = guardInfo.getMyGuardType();
            if (guardType == 0) {
                tip1View.setText(R.string.guard_tip_0);
            } else if (guardType == 1) {
                tip1View.setText(context.getString(R.string.guard_tip_day) + guardInfo.getMyGuardEndTime());
                buyView.setText(R.string.guard_buy_3);
            } else if (guardType == 2) {
                tip1View.setText(context.getString(R.string.guard_tip_1) + guardInfo.getMyGuardEndTime());
                buyView.setText(R.string.guard_buy_3);
            } else if (guardType == 3) {
                tip1View.setText(context.getString(R.string.guard_tip_2) + guardInfo.getMyGuardEndTime());
                buyView.setText(R.string.guard_buy_3);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the host context is cast to LiveActivity; any other host makes
        // the cast throw. The argument reports whether the room has no guards.
        dismiss();
        ((LiveActivity) context).openNewBuyGuardWindow(userList.isEmpty());
    }

    /**
     * Keeps the given list as is; it is drawn on the next initView.
     */
    public void setList(List<GuardUserBean> list) {
        this.userList = list;
    }

    /**
     * Only updateView reads this, so it must be set before the dialog draws to take effect.
     */
    public void setLiveGuardInfo(LiveGuardInfo guardInfo) {
        this.guardInfo = guardInfo;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // initView runs again after the base show returns, if the views are already bound, using
        // the newest list and guard info.
        int backStackId = super.show(transaction, tag);
        if (refreshView != null) initView();
        return backStackId;
    }
}
