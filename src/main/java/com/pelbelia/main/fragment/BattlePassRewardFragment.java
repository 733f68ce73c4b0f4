/*
 * Shows the battle pass reward list and lets the user buy the two paid pass tiers by tapping tab
 * images. updateData runs on every resume, after an item click and after a purchase attempt. It
 * fetches the rewards, stores the tier prices, posts a BattlePassTypeEvent carrying the response,
 * fills the adapter and then pulls the user's tier records from the listener to redraw the tabs.
 * The tab images' tags are shared state: a tagged tab refuses to open its purchase popup.
 * initViews must run before updateData, since the success callback uses the adapter.
 */
package com.pelbelia.main.fragment;

import com.lxj.xpopup.XPopup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelbelia.common.bean.BattlePassUserInfoBean;
import com.pelbelia.common.bean.LiveBattlePassRewardsBean;
import com.pelbelia.common.dialog.ActivateEliteBattleOrderPopupWindow;
import com.pelbelia.common.dialog.LiberalBattlePassPopupWindow;
import com.pelbelia.common.fragment.BaseFragment;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.main.adapter.BattlePassRewardAdapter;
import com.pelbelia.main.event.BattlePassTypeEvent;
import com.pelbelia.main.interfaces.BattlePassUserInfoListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class BattlePassRewardFragment extends BaseFragment {

    /**
     * Tab images for the first, second and third tiers. Only the last two get click handlers, and
     * their tags mark a tier that can no longer be bought.
     */
    ImageView normalTabView;
    ImageView upgradeTabView;
    ImageView ultimateTabView;
    RecyclerView recyclerView;
    BattlePassRewardAdapter rewardAdapter;
    BattlePassUserInfoListener userInfoListener;
    /**
     * Diamond prices of pass types 3 and 2, kept as strings and filled by updateData. They stay
     * empty until the first successful fetch, so a popup opened before then receives an empty
     * price.
     */
    String enjoySpendMoney = "";
    String quintessenceSpendMoney = "";

    public BattlePassRewardFragment() {
    }

    /**
     * The listener can only arrive through this constructor. When Android recreates the fragment
     * through the no-argument one, the listener stays null and the tabs are never updated.
     */
    public BattlePassRewardFragment(BattlePassUserInfoListener userInfoListener) {
        this.userInfoListener = userInfoListener;
    }

    /**
     * Called at the end of each successful fetch, so the tab images and the adapter's user type
     * follow the newest records. It does nothing when there is no listener or no user info.
     */
    private void updateBattlePassUserInfo(){
        if(userInfoListener == null){
            return;
        }
        BattlePassUserInfoBean battlePassUserInfo = userInfoListener.getBattlePassUserInfo();
        if(battlePassUserInfo!=null){
            updateTabImages(battlePassUserInfo);
            rewardAdapter.setUserType(battlePassUserInfo);
            rewardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_battlepass_reward, container, false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View contentView) {
        this.normalTabView = findViewById(R.id.tab_1);
        this.upgradeTabView = findViewById(R.id.tab_2);
        this.ultimateTabView = findViewById(R.id.tab_3);

        this.recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rewardAdapter = new BattlePassRewardAdapter(getContext());
        // Any item click reloads everything and posts a type-0 event; the clicked reward and its
        // position are not used here.
        rewardAdapter.setOnItemClickListener(new OnItemClickListener<LiveBattlePassRewardsBean.LiveBattlePassReward>() {

            @Override
            public void onItemClick(LiveBattlePassRewardsBean.LiveBattlePassReward reward, int position) {
                updateData();
                Bus.get().post(new BattlePassTypeEvent(0));
            }
        });
        recyclerView.setAdapter(rewardAdapter);

        // Both purchase tabs go through the anti-shake wrapper, so a quick burst of taps opens a
        // single popup. The normal tab gets no handler.
        ViewClicksAntiShake.clicksAntiShake(upgradeTabView, () -> showQuintessencePurchase());
        ViewClicksAntiShake.clicksAntiShake(ultimateTabView, () -> showEnjoyPurchase());
    }

    private void showQuintessencePurchase(){
        // updateTabImages sets this tag when the record for the tier is 2. A set tag replaces the
        // popup with a toast.
        if(upgradeTabView.getTag() != null) {
            ToastUtil.show(WordUtil.getNewString(R.string.battlepass_buy_max));
            return;
        }

        // The popup may be at most the screen height minus 34dp. The cast requires the fragment to
        // be hosted in an Activity context. The trailing "2" is the same type id whose price
        // updateData stores in quintessenceSpendMoney.
        new XPopup.Builder(getContext()).enableDrag(false).maxHeight(DeviceUtils.getScreenHeight((Activity) getContext()) - DpUtil.dp2px(34))
                .asCustom(new ActivateEliteBattleOrderPopupWindow(getContext(), quintessenceSpendMoney, true, new LiberalBattlePassPopupWindow.LiberalBattlePassCallback() {
                    @Override
                    public void onCallback(int code, String message) {
                        // Code 1001 is treated as insufficient balance: a dialog offers to open
                        // the wallet screen with extra p=0. Any other code shows the message,
                        // reloads the data and posts a type-0 event.
                        if(code == 1001){
                            DialogUitl.Builder b = new DialogUitl.Builder(getContext());
                            Dialog build = b.setView(R.layout.dialog_live_unfollow).setConfirmString(getString(R.string.charge)).setContent(getString(R.string.insufficient_balance))
                                    .setClickCallback(new DialogUitl.SimpleCallback() {
                                        @Override
                                        public void onConfirmClick(Dialog dialog, String content) {
                                            ARouter.getInstance().build("/main/MyWalletActivity")
                                                    .withInt("p",0)
                                                    .navigation();
                                        }
                                    }).build();
                            build.show();
                        } else {
                            ToastUtil.show(message);
                            updateData();
                            Bus.get().post(new BattlePassTypeEvent(0));
                        }
                    }
                },"2")).show();
    }

    private void showEnjoyPurchase(){
        // Same flow as showQuintessencePurchase, but for the third tier. It checks the third tab's
        // tag and passes the type-3 price, false and "3".
        if(ultimateTabView.getTag() != null) {
            ToastUtil.show(WordUtil.getNewString(R.string.battlepass_buy_max));
            return;
        }

        new XPopup.Builder(getContext()).enableDrag(false).maxHeight(DeviceUtils.getScreenHeight((Activity) getContext()) - DpUtil.dp2px(34))
                .asCustom(new ActivateEliteBattleOrderPopupWindow(getContext(), enjoySpendMoney, false, new LiberalBattlePassPopupWindow.LiberalBattlePassCallback() {
                    @Override
                    public void onCallback(int code, String message) {
                        // Same 1001 split as the second-tier popup.
                        if(code == 1001){
                            DialogUitl.Builder b = new DialogUitl.Builder(getContext());
                            Dialog build = b.setView(R.layout.dialog_live_unfollow).setConfirmString(getString(R.string.charge)).setContent(getString(R.string.insufficient_balance))
                                    .setClickCallback(new DialogUitl.SimpleCallback() {
                                        @Override
                                        public void onConfirmClick(Dialog dialog, String content) {
                                            ARouter.getInstance().build("/main/MyWalletActivity")
                                                    .withInt("p",0)
                                                    .navigation();
                                        }
                                    }).build();
                            build.show();
                        } else {
                            ToastUtil.show(message);
                            updateData();
                            Bus.get().post(new BattlePassTypeEvent(0));
                        }
                    }
                },"3")).show();
    }

    /**
     * Tabs whose record value is 2 get a tag and their highlighted image.
     * @param bean
     */
    private void updateTabImages(BattlePassUserInfoBean bean){
        // Every call first resets all three images to the unowned look, then switches those whose
        // record is 2. Tags are only set here and never removed, so once a tier reads 2 its tab
        // stays blocked for the life of the view.
        normalTabView.setImageResource(R.mipmap.ic_reward_tab_normal);
        upgradeTabView.setImageResource(R.mipmap.ic_reward_tab_upgrade_unselect);
        ultimateTabView.setImageResource(R.mipmap.ic_reward_tab_ultimate_unselect);
        if(bean.getBattlePassUserRecords1() == 2){
            normalTabView.setTag(true);
            normalTabView.setImageResource(R.mipmap.ic_reward_tab_normal);
        }
        if(bean.getBattlePassUserRecords2() == 2){
            upgradeTabView.setTag(true);
            upgradeTabView.setImageResource(R.mipmap.ic_reward_tab_upgrade);
        }
        if(bean.getBattlePassUserRecords3() == 2){
            ultimateTabView.setTag(true);
            ultimateTabView.setImageResource(R.mipmap.ic_reward_tab_ultimate);
        }

    }
    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means a return from the wallet screen also refreshes the prices
        // and the list.
        updateData();
    }

    @Override
    public void updateData() {
        super.updateData();
        // Errors are ignored, so after a failure the list, prices and tabs keep whatever the last
        // success left.
        LiveNetManager.get(getContext()).getLiveBattlePassRewards(new HttpCallback<LiveBattlePassRewardsBean>() {
            @Override
            public void onSuccess(LiveBattlePassRewardsBean bean) {
                int level = bean.getLevel();
                // Only types with id 2 and 3 are read; other ids are skipped. For example, a type
                // 2 with diamond_value 680 sets quintessenceSpendMoney to "680" and hands it to
                // the adapter.
                for(LiveBattlePassRewardsBean.BattlePassType type :  bean.getLive_battle_pass_type()){
                    if(type.getId() == 2){
                        quintessenceSpendMoney = String.valueOf(type.getDiamond_value());
                        rewardAdapter.setQuintessenceSpendMoney(quintessenceSpendMoney);
                    }
                    if(type.getId() == 3){
                        enjoySpendMoney = String.valueOf(type.getDiamond_value());
                        rewardAdapter.setEnjoySpendMoney(enjoySpendMoney);
                    }
                }
                // An is_received of 2 or more posts event type 1, and anything lower posts type 2.
                // Each event carries the whole response.
                if(bean.getIs_received()>=2) {
                    Bus.get().post(new BattlePassTypeEvent(1).setBean(bean));
                }else{
                    Bus.get().post(new BattlePassTypeEvent(2).setBean(bean));
                }
                // The rewards map's values become the adapter rows in the map's own iteration
                // order. Each row is itself a map of rewards keyed by integer.
                Collection<Map<Integer, LiveBattlePassRewardsBean.LiveBattlePassReward>> rewards = bean.getLive_battle_pass_rewards().values();
                ArrayList<Map<Integer, LiveBattlePassRewardsBean.LiveBattlePassReward>> list = new ArrayList<>(rewards);
                // Level and list are set before updateBattlePassUserInfo, so its
                // notifyDataSetChanged redraws with all three in place.
                rewardAdapter.setUserLevel(level);
                rewardAdapter.setList(list);
                updateBattlePassUserInfo();
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
