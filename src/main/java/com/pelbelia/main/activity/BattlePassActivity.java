/*
 * Hosts the battle pass screen: a three-page pager (rewards, missions, exchange) under a header
 * showing season, time window, level, experience and points. initData fetches the user's battle
 * pass info from LiveNetManager, stores it in the shared userInfo field, fills the header and then
 * asks the visible page to refresh. The pages never receive the bean directly; each holds a lambda
 * that reads userInfo on demand, so they always see the latest fetched value. BattlePassTypeEvent
 * messages from the bus, and from selectTab itself, reload the data or show and hide the "claim
 * all" button.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.BattlePassUserInfoBean;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.LiveBattlePassRewardsBean;
import com.pelbelia.common.dialog.ActivityEndPopupWindow;
import com.pelbelia.common.dialog.LiberalBattlePassPopupWindow;
import com.pelbelia.common.dialog.PromotionElitePopupWindow;
import com.pelbelia.common.dialog.RuleOfWarPopupWindow;
import com.pelbelia.common.fragment.BaseFragment;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.main.event.BattlePassTypeEvent;
import com.pelbelia.main.fragment.BattlePassExchangeFragment;
import com.pelbelia.main.fragment.BattlePassMissionFragment;
import com.pelbelia.main.fragment.BattlePassRewardFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.lxj.xpopup.XPopup;

@Route(path = "/main/BattlePassActivity")
public class BattlePassActivity extends AbsActivity {
    ImageView ruleIcon;
    ImageView tab1Icon;
    ImageView tab2Icon;
    ImageView tab3Icon;
    ViewPager2 contextPager;
    Button allGetButton;
    /**
     * Built once in initView and returned by the adapter for every position, so index 0, 1 and 2
     * always map to the reward, mission and exchange fragments.
     */
    List<BaseFragment> pageFragments;
    TextView sessionText, timeText, levelText, expText, integralText;
    ProgressBar levelProgress;
    Button moreIntegralButton;
    /**
     * Null until the first successful fetch; replaced on every refresh, which the fragment
     * suppliers pick up automatically.
     */
    BattlePassUserInfoBean userInfo;
    /**
     * Filled from the pass types with id 2 (promotion) and id 3 (elite); they stay empty strings
     * until data arrives or if no such type is returned.
     */
    String eliteDiamondValue = "", promotionDiamondValue = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battlepass;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        super.main(savedInstanceState);
        // Registration comes before initView and initData so events posted while the pages start
        // are received; onDestroy undoes it.
        Bus.getOn(this);
        // initView must run first because the fetch callback writes into the header views and
        // pageFragments.
        initView();
        initData();
    }

    /**
     * Swaps the three tab icons to show the chosen one and jumps the pager without animation;
     * index must be 0, 1 or 2 for the pager call to match a page.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                // Restore the "claim all" button if rewards were reported as claimable
                if (allGetButton.getTag()!=null){
                    allGetButton.setVisibility(View.VISIBLE);
                }
                tab1Icon.setImageResource(R.mipmap.ic_zl_tab1);
                tab2Icon.setImageResource(R.mipmap.ic_zl_tab2_unselect);
                tab3Icon.setImageResource(R.mipmap.ic_zl_tab3_unselect);
                break;
            case 1:
                // Calls the subscriber directly with type 2 to hide the claim-all button on pages
                // that don't claim rewards; its tag is kept, so returning to tab 0 restores it.
                event(new BattlePassTypeEvent(2));
                tab1Icon.setImageResource(R.mipmap.ic_zl_tab1_unselect);
                tab2Icon.setImageResource(R.mipmap.ic_zl_tab2);
                tab3Icon.setImageResource(R.mipmap.ic_zl_tab3_unselect);
                break;
            case 2:
                event(new BattlePassTypeEvent(2));
                tab1Icon.setImageResource(R.mipmap.ic_zl_tab1_unselect);
                tab2Icon.setImageResource(R.mipmap.ic_zl_tab2_unselect);
                tab3Icon.setImageResource(R.mipmap.ic_zl_tab3);
                break;
        }
        contextPager.setCurrentItem(index, false);
    }
    /**
     * All three suppliers return the same field; they exist so each fragment can pull the current
     * bean lazily instead of holding a copy.
     */
    private BattlePassUserInfoBean getRewardUserInfo() {
        return userInfo;
    }
    private BattlePassUserInfoBean getMissionUserInfo() {
        return userInfo;
    }
    private BattlePassUserInfoBean getExchangeUserInfo() {
        return userInfo;
    }
    private void selectRewardTab() {
        selectTab(0);
    }

    private void selectMissionTab() {
        selectTab(1);
    }

    private void selectExchangeTab() {
        selectTab(2);
    }

    /**
     * Opens the upgrade popup with the cached diamond prices and the ids of the second and third
     * pass types; it does nothing until userInfo is loaded and its type list holds at least three
     * entries.
     */
    private void showPromotionPopup() {
        if (userInfo == null || userInfo.getLive_battle_pass_type() == null || userInfo.getLive_battle_pass_type().size() < 3) {
            return;
        }
        new XPopup.Builder(mContext)
                .enableDrag(false)
                .maxHeight(DeviceUtils.getScreenHeight(mContext) - DpUtil.dp2px(34))
                .asCustom(new PromotionElitePopupWindow(mContext, eliteDiamondValue, promotionDiamondValue, new LiberalBattlePassPopupWindow.LiberalBattlePassCallback() {
                    @Override
                    public void onCallback(int type, String tip) {
                        // 1001: balance too low, offer to open the wallet
                        if(type == 1001){
                            new DialogUitl.Builder(mContext).setView(R.layout.dialog_live_unfollow)
                                    .setConfirmString(getString(R.string.charge))
                                    .setContent(getString(R.string.insufficient_balance)).setClickCallback(new DialogUitl.SimpleCallback() {
                                        @Override
                                        public void onConfirmClick(Dialog dialog, String content) {
                                            ARouter.getInstance().build("/main/MyWalletActivity").withInt("p", 0).navigation();
                                        }
                                    }).build().show();
                            return;
                        }
                        // Any other result shows the server's tip and refetches, so the header and
                        // pages reflect the upgrade.
                        ToastUtil.show(tip);
                        initData();
                    }
                }, String.valueOf(userInfo.getLive_battle_pass_type().get(1).getId()), String.valueOf(userInfo.getLive_battle_pass_type().get(2).getId())).setUserData(userInfo))
                .show();
    }
    /**
     * Fetches the user's pass data; it is called on start, after claiming, after an upgrade and on
     * a type-0 event. Failures are ignored, leaving the previous values on screen.
     */
    private void initData() {
        LiveNetManager.get(mContext).getBattlePassUserInfo(new HttpCallback<BattlePassUserInfoBean>() {
            @Override
            public void onSuccess(BattlePassUserInfoBean bean) {
                userInfo = bean;
                sessionText.setText(bean.getBattlePassName());
                timeText.setText(String.format("%s%s - %s", WordUtil.getNewString(R.string.battlepass_user_time), bean.getStartTime(), bean.getEndTime()));
                levelText.setText("Lv." + bean.getLevel());
                // When nextLevelExp is 0 the denominator falls back to the current experience,
                // e.g. 1200 exp with next 0 shows "1200/1200" instead of "1200/0".
                expText.setText(bean.getBattlePassExp() + "/" + (bean.getNextLevelExp() == 0 ? bean.getBattlePassExp() : bean.getNextLevelExp()));
                // Progress is relative to the current level band: last 1000, next 1500, current
                // 1200 gives max 500 and progress 200.
                levelProgress.setMax((bean.getNextLevelExp() == 0 ? bean.getBattlePassExp() : bean.getNextLevelExp()) - bean.getLastLevelExp());
                levelProgress.setProgress(bean.getBattlePassExp() - bean.getLastLevelExp());
                integralText.setText(String.format(WordUtil.getNewString(R.string.battlepass_user_my_integral), bean.getPoints()));
                // Only type ids 2 and 3 carry prices used here; other ids are skipped, and a later
                // duplicate id overwrites the earlier value.
                for (LiveBattlePassRewardsBean.BattlePassType item: bean.getLive_battle_pass_type()) {
                    if (item.getId() == 2){
                        promotionDiamondValue = String.valueOf(item.getDiamond_value());
                    }
                    if (item.getId() == 3){
                        eliteDiamondValue = String.valueOf(item.getDiamond_value());
                    }
                }
                // Show the season-ended popup only once until the pass is active again
                if(bean.isBattlePassStatus() || SpUtil.getInstance().getBooleanValue("is_battle_pass_status")){

                } else {
                    // The flag is stored before the popup is shown, so an inactive season shows
                    // the end popup at most once across refreshes and launches.
                    SpUtil.getInstance().setBooleanValue("is_battle_pass_status", true);
                    new XPopup.Builder(BattlePassActivity.this)
                            .enableDrag(false)
                            .maxHeight(DeviceUtils.getScreenHeight(BattlePassActivity.this) - DpUtil.dp2px(34))
                            .asCustom(new ActivityEndPopupWindow(BattlePassActivity.this))
                            .show();
                }
                // Clearing the flag while the pass is active lets the end popup appear again when
                // the next season ends.
                if (bean.isBattlePassStatus()){
                    SpUtil.getInstance().removeValue("is_battle_pass_status");
                }
                // Only the page currently shown is told to refresh; the others read userInfo
                // through their suppliers when they update.
                pageFragments.get(contextPager.getCurrentItem()).updateData();
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Binds the views, builds the pager and wires the tabs, rule icon, points button and claim-all
     * button to their actions.
     */
    private void initView() {
        pageFragments = new ArrayList<>();
        ruleIcon = findViewById(R.id.rule);
        tab1Icon = findViewById(R.id.tab_1);
        tab2Icon = findViewById(R.id.tab_2);
        tab3Icon = findViewById(R.id.tab_3);
        expText = findViewById(R.id.exp_text);

        contextPager = findViewById(R.id.context_layout);
        allGetButton = findViewById(R.id.all_get);
        // Each fragment receives a lambda rather than the bean, because userInfo is still null at
        // this point and changes on every refresh.
        pageFragments.add(new BattlePassRewardFragment(() -> BattlePassActivity.this.getRewardUserInfo()));
        pageFragments.add(new BattlePassMissionFragment(() -> BattlePassActivity.this.getMissionUserInfo()));
        pageFragments.add(new BattlePassExchangeFragment(() -> BattlePassActivity.this.getExchangeUserInfo()));
        // createFragment hands back the prebuilt instances, so the pager reuses the same three
        // fragment objects instead of creating new ones.
        contextPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return pageFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return pageFragments.size();
            }
        });
        // Swiping is disabled, so pages change only through the tab icons and selectTab keeps the
        // icons and the claim-all button in sync.
        contextPager.setUserInputEnabled(false);

        // The tab clicks are routed through ViewClicksAntiShake, as are the other buttons here.
        ViewClicksAntiShake.clicksAntiShake(tab1Icon, this::selectRewardTab);

        ViewClicksAntiShake.clicksAntiShake(tab2Icon, this::selectMissionTab);

        ViewClicksAntiShake.clicksAntiShake(tab3Icon, this::selectExchangeTab);

        sessionText = findViewById(R.id.session);
        timeText = findViewById(R.id.time);
        levelText = findViewById(R.id.level);
        levelProgress = findViewById(R.id.level_progress);
        integralText = findViewById(R.id.integral);

        moreIntegralButton = findViewById(R.id.more_integral);
        // The points button opens the upgrade popup.
        ViewClicksAntiShake.clicksAntiShake(moreIntegralButton, this::showPromotionPopup);

        ViewClicksAntiShake.clicksAntiShake(ruleIcon, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                new XPopup.Builder(BattlePassActivity.this)
                        .enableDrag(false)
                        .maxHeight(DeviceUtils.getScreenHeight(BattlePassActivity.this) - DpUtil.dp2px(34))
                        .asCustom(new RuleOfWarPopupWindow(BattlePassActivity.this))
                        .show();
            }
        });

        ViewClicksAntiShake.clicksAntiShake(allGetButton, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Claims with both arguments "0"; errors only toast, while success toasts the
                // message and refetches so levels, points and pages update.
                LiveNetManager.get(mContext).getRewards("0", "0", new HttpCallback<HttpCallbackModel>() {
                    @Override
                    public void onError(String error) {
                        ToastUtil.show(error);
                    }

                    @Override
                    public void onSuccess(HttpCallbackModel model) {
                        ToastUtil.show(model.getMsg());
                        initData();
                    }
                });
            }
        });
    }

    /**
     * Type 0 refetches; type 1 shows the claim-all button and stores the event's bean as its tag,
     * which selectTab checks to restore the button on tab 0; type 2 hides it; any other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BattlePassTypeEvent e){
        if (e.getType() == 0) {
            initData();
        } else if (e.getType() == 1) {
            allGetButton.setVisibility(View.VISIBLE);
            allGetButton.setTag(e.getBean());
        } else if (e.getType() == 2){
            allGetButton.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in main so the bus no longer delivers events
        // to this destroyed activity.
        Bus.getOff(this);
    }
}
