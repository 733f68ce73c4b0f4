/*
 * The battle-pass task tab lists daily and season tasks fetched from the server, puts a marker
 * item before each group, and reloads on every resume. A click reported with position -2 opens an
 * OrderLevelPopupWindow for buying levels, using the host's user info and the logged-in user's
 * coin balance. Any other click reloads the tasks and posts a type 0 BattlePassTypeEvent. For a
 * purchase result, code 1001 offers a jump to the wallet; any other code shows the message,
 * notifies the Bus and reloads.
 */
package com.pelbelia.main.fragment;

import com.lxj.xpopup.XPopup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelbelia.common.bean.BattlePassTask;
import com.pelbelia.common.bean.BattlePassUserInfoBean;
import com.pelbelia.common.custom.ItemDecoration;
import com.pelbelia.common.dialog.OrderLevelPopupWindow;
import com.pelbelia.common.fragment.BaseFragment;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.BattlePassMissionAdapter;
import com.pelbelia.main.event.BattlePassTypeEvent;
import com.pelbelia.main.interfaces.BattlePassUserInfoListener;

import java.util.ArrayList;
import java.util.List;

public class BattlePassMissionFragment extends BaseFragment {

    RecyclerView recyclerView;
    /**
     * The host supplies this battle-pass user info, and it is read only when a purchase is
     * started.
     */
    BattlePassUserInfoListener userInfoListener;
    BattlePassMissionAdapter adapter;

    public BattlePassMissionFragment() {
    }

    public BattlePassMissionFragment(BattlePassUserInfoListener userInfoListener) {
        this.userInfoListener = userInfoListener;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_battlepass_mission, container, false);
    }

    @Override
    protected void initVariables(Bundle args) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState, View v) {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        adapter = new BattlePassMissionAdapter(getContext());
        ItemDecoration decoration = new ItemDecoration(getContext(), 0, 1f, DpUtil.dp2px(10));
        decoration.setOnlySetItemOffsetsButNoDraw(true);
        recyclerView.addItemDecoration(decoration);
        adapter.setOnItemClickListener(new OnItemClickListener<BattlePassTask.Task>() {
            @Override
            public void onItemClick(BattlePassTask.Task bean, int position) {
                // Position -2 is a purchase signal from the adapter rather than a list index, and
                // the bean is not used in either branch.
                if (position == -2) {//订购
                    if (userInfoListener == null) {
                        return;
                    }
                    BattlePassUserInfoBean userInfoBean = userInfoListener.getBattlePassUserInfo();
                    // A next-level experience of 0 stops here with the max-level toast, before any
                    // popup opens.
                    if (userInfoBean.getNextLevelExp() == 0) {
                        ToastUtil.show(WordUtil.getNewString(R.string.battlepass_user_level_max));
                        return;
                    }
                    // This is the experience still needed to reach the top level; for example, a
                    // max of 1000 with 350 earned gives 650.
                    long leveExp = userInfoBean.getMaxLevelExp() - userInfoBean.getBattlePassExp();
                    // The popup receives the progress inside the current level and that level's
                    // span. With lastLevelExp 200, battlePassExp 350 and nextLevelExp 500, these
                    // are 150 and 300. The level and the coin balance are passed as strings.
                    new XPopup.Builder(getContext())
                            .enableDrag(false)
                            .maxHeight(DeviceUtils.getScreenHeight((Activity) getContext()) - DpUtil.dp2px(34))
                            .asCustom(new OrderLevelPopupWindow(getContext(), userInfoBean,
                                    userInfoBean.getBattlePassExp() - userInfoBean.getLastLevelExp(),
                                    userInfoBean.getNextLevelExp() - userInfoBean.getLastLevelExp(),
                                    String.valueOf(userInfoBean.getLevel()),
                                    String.valueOf(IMLoginManager.get(getContext()).getUserInfo().getCoin()),
                                    leveExp, new OrderLevelPopupWindow.OrderLevelCallback() {
                                @Override
                                public void onCallback(int code, String msg) {
                                    // Every other code falls through to showing msg and
                                    // refreshing.
                                    if (code == 1001) {// 余额不足跳转充值
                                        // 余额不足
                                        new DialogUitl.Builder(getContext())
                                                .setView(com.pelbelia.live.R.layout.dialog_live_unfollow)
                                                .setConfirmString(getString(com.pelbelia.live.R.string.charge))
                                                .setContent(getString(com.pelbelia.live.R.string.insufficient_balance))
                                                .setClickCallback(new DialogUitl.SimpleCallback() {
                                                    @Override
                                                    public void onConfirmClick(Dialog dialog, String content) {
                                                        // Confirm opens MyWalletActivity with "p" set to 0,
                                                        // and this path triggers no task refresh.
                                                        ARouter.getInstance().build("/main/MyWalletActivity")
                                                                .withInt("p", 0)
                                                                .navigation();
                                                    }
                                                }).build().show();
                                    } else {
                                        ToastUtil.show(msg);
                                        // Other subscribers are notified before this tab refetches
                                        // its own tasks.
                                        Bus.get().post(new BattlePassTypeEvent(0));
                                        updateData();
                                    }
                                }
                            })).show();
                } else {
                    //刷新列表数据
                    updateData();
                    Bus.get().post(new BattlePassTypeEvent(0));
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume keeps the tasks current after the user comes back from the
        // wallet or another page.
        updateData();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void updateData() {
        super.updateData();
        LiveNetManager.get(getContext())
                .getBattlePassTask(new HttpCallback<BattlePassTask>() {
                    @Override
                    public void onSuccess(BattlePassTask data) {
                        // Marker items -1 and -2 head the daily and season groups, so the list
                        // reads [-1, daily…, -2, season…]. With 3 daily and 2 season tasks, the
                        // adapter gets 7 items.
                        List<BattlePassTask.Task> bean = new ArrayList<>();
                        bean.add(new BattlePassTask.Task(-1));
                        bean.addAll(data.getDaily());
                        bean.add(new BattlePassTask.Task(-2));
                        bean.addAll(data.getSeason());
                        adapter.setList(bean);
                        adapter.notifyDataSetChanged();
                    }

                    // Failures are ignored, and the current list stays on screen.
                    @Override
                    public void onError(String error) {

                    }
                });
    }

}
