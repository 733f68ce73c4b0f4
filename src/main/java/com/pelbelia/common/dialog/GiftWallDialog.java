/*
 * Shows a user's gift hall as a popup with two pages in a ViewPager2, either as a full window or
 * as an 80%-height sheet inside a live room. The constructor stores the target user, display name,
 * anchor id and anchor flag. setFullWindows and setTab2 must be called before the popup is
 * created, because onCreate runs initViews, which reads both flags to build the pages, pick the
 * first tab and adjust the layout. Tab labels restyle the header and switch pages; each page
 * change refreshes that page and recolors the name. The achievement and rule icons open further
 * dialogs in the same mode.
 */
package com.pelbelia.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.lxj.xpopup.XPopup;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftWallBean;
import com.pelbelia.common.fragment.BaseFragment;
import com.pelbelia.common.fragment.GiftWallMainTab1Fragment;
import com.pelbelia.common.fragment.GiftWallMainTab2Fragment;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ScreenDimenUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.CustomEllipsizeTextView;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 礼物对话框
 */
public class GiftWallDialog extends AbsDialogPopupWindow {

    private ImageView rootBg;

    private ImageView tipsIcon;

    private ImageView backIcon;

    private CustomEllipsizeTextView userNameText;

    private View achievementView;

    private TextView tab1Text;

    private TextView tab2Text;

    private ViewPager2 viewPager;

    /**
     * Holds the two page fragments in page order: index 0 is the tab-1 fragment and index 1 the
     * tab-2 fragment. It is a raw list, so every read needs a cast.
     */
    private List fragments = new ArrayList();

    private LinearLayout tabLayout;

    /**
     * Chooses full-window mode (true) or in-room mode (false). It is read during creation and
     * passed to the child dialogs, so changing it after the popup is built has no effect on the
     * layout.
     */
    private boolean fullWindows;

    String toUserId;
    boolean anchor;

    String userName;

    private String anchorId;


    /**
     * When true, the dialog opens on the second page instead of the first.
     */
    boolean showTab2;

    public GiftWallDialog(@NonNull Context context, String userId, String userName, String anchorId, boolean anchor) {
        super(context);
        this.toUserId = userId;
        this.anchor = anchor;
        this.userName = userName;
        this.anchorId = anchorId;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_gift_wall;
    }

    @Override
    protected int getPopupHeight() {
        // In full-window mode the popup is 10dp shorter than the base height. Otherwise it is 80%
        // of the screen, e.g. a 2000px screen gives 1600px.
        if (fullWindows)
            return super.getPopupHeight() - DpUtil.dp2px(10);
        else
            return (int) (ScreenDimenUtil.getInstance().getScreenHeight() * 0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
        // In room mode the back icon shrinks to 1dp and becomes INVISIBLE, not GONE, so views
        // constrained to it keep their anchor.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) backIcon.getLayoutParams();
        if (fullWindows) {
            layoutParams.width = DpUtil.dp2px(20);
            backIcon.setVisibility(View.VISIBLE);
            rootBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            layoutParams.width = DpUtil.dp2px(1);
            backIcon.setVisibility(View.INVISIBLE);
            rootBg.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        backIcon.setLayoutParams(layoutParams);

        ViewClicksAntiShake.clicksAntiShake(backIcon, this::dismiss);
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {

    }


    /**
     * Returns this for chaining; only takes effect if called before the popup is shown.
     */
    public GiftWallDialog setFullWindows(boolean fullWindows) {
        this.fullWindows = fullWindows;
        return this;
    }

    public GiftWallDialog setTab2(boolean showTab2) {
        this.showTab2 = showTab2;
        return this;
    }

    void initViews() {
        rootBg = findViewById(R.id.iv_root_bg);
        tipsIcon = findViewById(R.id.v_tips);
        backIcon = findViewById(R.id.iv_back);
        userNameText = findViewById(R.id.user_name);
        achievementView = findViewById(R.id.v_achievement);
        tab1Text = findViewById(R.id.tab1);
        tab2Text = findViewById(R.id.tab2);
        viewPager = findViewById(R.id.viewPager2);
        tabLayout = findViewById(R.id.tab_layout);
        // Appends a localized "gift hall" suffix to the user name, chosen by WordUtil.isNewZh.
        userNameText.setText(String.format(Locale.getDefault(), "%s%s", userName, WordUtil.isNewZh() ? "的禮物展館" : "'s Gift Hall"));

        fragments.add(new GiftWallMainTab1Fragment()
                .setToUserId(toUserId)
                .setAnchor(anchor)
                .setAnchorId(anchorId)
                .setLiveRoom(!fullWindows)
                .setOnItemClickListener(new OnItemClickListener<GiftWallBean>() {
                    @Override
                    public void onItemClick(GiftWallBean bean, int position) {
                        // On the second item, the achievement entry is shown only when the viewed
                        // user is the logged-in user, compared as strings. For every other
                        // position it is always shown.
                        if (position == 1) {
                            if (toUserId.equals(IMLoginManager.get(context).getUserInfo().getId() + "")) {
                                achievementView.setVisibility(View.VISIBLE);
                            } else {
                                achievementView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            achievementView.setVisibility(View.VISIBLE);
                        }
                    }
                }));
        // The tab-2 fragment gets the same user, anchor and room-mode settings as tab 1, but no
        // item click listener.
        fragments.add(new GiftWallMainTab2Fragment().setToUserId(toUserId)
                .setAnchorId(anchorId)
                .setAnchor(anchor)
                .setLiveRoom(!fullWindows)
        );

        // Casts context to FragmentActivity, so the dialog must be opened from one. The adapter
        // hands out the prebuilt instances rather than creating new ones.
        viewPager.setAdapter(new FragmentStateAdapter((FragmentActivity) context) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return (Fragment) fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        // 是否允许滑动
        viewPager.setUserInputEnabled(false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ((BaseFragment) fragments.get(position)).updateData();
                if (position == 0) {
                    userNameText.setTextColor(Color.parseColor("#6BCDFF"));
                } else {
                    userNameText.setTextColor(Color.parseColor("#FFCF94"));
                    if (showTab2)
                        ((GiftWallMainTab2Fragment) fragments.get(position)).setTab2();
                }
            }
        });
        // This only moves the page. The tab-2 background and label styles are applied later, by
        // the click on tab2Text.
        if (showTab2) {
            viewPager.setCurrentItem(1);
        }
        ViewClicksAntiShake.clicksAntiShake(tab1Text, this::selectTab1);

        ViewClicksAntiShake.clicksAntiShake(tab2Text, this::selectTab2);

        ViewClicksAntiShake.clicksAntiShake(achievementView, this::showAchievementDialog);

        ViewClicksAntiShake.clicksAntiShake(tipsIcon, this::showRuleDialog);

        adjustAchievementMargin();

        // Fires tab 2's click handler so the tab-2 background and label styles match the page.
        // When showTab2 is false, selectTab1 never runs here, so tab 1 keeps the layout's default
        // styles.
        if (showTab2)
            tab2Text.callOnClick();
    }

    /**
     * Makes tab 1 current: sets its background and switch image, enlarges and bolds the tab-1
     * label, resets tab 2 to 14sp normal, and jumps to page 0 with no animation.
     */
    private void selectTab1() {
        rootBg.setImageResource(R.mipmap.bg_gift_wall_main_root);
        tabLayout.setBackgroundResource(R.mipmap.icon_gift_wall_main_switch_main);
        tab1Text.setTextColor(Color.parseColor("#9CE7FF"));
        tab1Text.setTextSize(16);
        tab1Text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tab2Text.setTextColor(Color.parseColor("#FFFFFF"));
        tab2Text.setTextSize(14);
        tab2Text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        viewPager.setCurrentItem(0, false);
    }

    private void selectTab2() {
        rootBg.setImageResource(R.mipmap.bg_gift_wall_main_root2);
        tabLayout.setBackgroundResource(R.mipmap.icon_gift_wall_main_switch_full);
        tab1Text.setTextColor(Color.parseColor("#FDF5EE"));
        tab1Text.setTextSize(14);
        tab1Text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tab2Text.setTextColor(Color.parseColor("#FFC593"));
        // The bold tab-2 label is 16sp for Chinese and 14.5sp otherwise.
        if (WordUtil.isNewZh()) {
            tab2Text.setTextSize(16);
        } else {
            tab2Text.setTextSize(14.5f);
        }
        tab2Text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        viewPager.setCurrentItem(1, false);
    }

    /**
     * Opens the achievement dialog for the same user, with the same mode and anchor flag.
     */
    private void showAchievementDialog() {
        new GiftWallAchieveDialog(context)
                .setFullWindows(fullWindows)
                .setAnchor(anchor)
                .setToUid(toUserId)
                .showDialog();
    }

    private void showRuleDialog() {
        new GiftWallRuleDialog(context)
                .setFullWindows(fullWindows)
                .showDialog();
    }

    /**
     * Only full-window mode pushes the achievement entry down to a 47dp top margin; room mode
     * keeps the margin from the layout.
     */
    private void adjustAchievementMargin() {
        if (fullWindows){
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                    findViewById(R.id.v_achievement).getLayoutParams();
            params.topMargin = DpUtil.dp2px(47);
            findViewById(R.id.v_achievement).setLayoutParams(params);
        }
    }
}
