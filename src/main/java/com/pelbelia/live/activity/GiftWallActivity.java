/*
 * Shows an anchor's gift wall: three tabs (lit, unlit, all-server champion) each swap a fresh
 * fragment into context_layout_gift, and header buttons open popups or the anchor's home page.
 * onCreate registers with Bus, then runs initView, which binds views and click handlers, before
 * initData, which reads intent extras, shows the lit tab's fragment and fills the header. Gift
 * item events from the fragments open a detail popup, and live-room gift events only show a toast.
 */
package com.pelbelia.live.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.event.GiftWallItemEvent;
import com.pelbelia.common.event.LiveGiftDialogEvent;
import com.pelbelia.common.fragment.AllServiceChampionFragment;
import com.pelbelia.common.fragment.GiftWithoutWallFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.dialog.CodexDialog;
import com.pelbelia.live.dialog.GiftWallItemPopup;
import com.pelbelia.live.dialog.MedalAchievementPopup;
import com.pelbelia.live.views.GiftAlreadyWallFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.XPopup;

/**
 * 礼物墙
 */
@Route(path = "/live/GiftWallActivity")
public class GiftWallActivity extends AbsActivity {

    private TextView unlitIconText,// 未点亮图标
            litIconText, // 点亮图标
            allServiceChampionText;// 全服之冠
    private LinearLayout unlitIconLayout, // 未点亮图标 可点击
            litIconLayout, // 点亮图标 可点击
            allServiceChampionLayout;// 全服之冠 可点击
    private View unlitIconView,
            litIconView,
            allServiceChampionView;
    /**
     * Together with tabViews this holds every tab label and underline that switchTab restyles on
     * each switch; a new tab must be added to both lists.
     */
    private List<TextView> litTextViews = new ArrayList<>(); // 点亮控件 集合
    private List<View> tabViews = new ArrayList<>(); // 点亮view 集合
    /**
     * Chooses the first tab's label and is forwarded to the lit fragment and the medal popup.
     */
    private boolean isLive;
    private String liveUid;
    private String stream;
    private RoundedImageView avatar;
    private String anchorName;
    private String avatarUrl;
    private int attentionState = 0;
    private TextView anchorNameText;

    /**
     * init view
     */
    private void initView() {
        // 点亮图标
        litIconLayout = findViewById(R.id.layout_lit_icon);
        // 未点亮图标
        unlitIconLayout = findViewById(R.id.layout_unlit_icon);
        // 全服之冠
        allServiceChampionLayout = findViewById(R.id.layout_all_service_champion);
        // 点亮图标
        litIconText = findViewById(R.id.text_lit_icon);
        // 未点亮图标
        unlitIconText = findViewById(R.id.text_unlit_icon);
        // 全服之冠
        allServiceChampionText = findViewById(R.id.text_all_service_champion);
        // 全服之冠 下面的线
        allServiceChampionView = findViewById(R.id.view_all_service_champion);
        // 未点亮图标 下方的线
        unlitIconView = findViewById(R.id.view_unlit_icon);
        // 点亮图标 下方的线
        litIconView = findViewById(R.id.view_lit_icon);
        // 头像
        avatar = findViewById(R.id.avatar);
        // 名称
        anchorNameText = findViewById(R.id.anchor_name);

        litTextViews.add(litIconText);
        litTextViews.add(unlitIconText);
        litTextViews.add(allServiceChampionText);
        tabViews.add(litIconView);
        tabViews.add(unlitIconView);
        tabViews.add(allServiceChampionView);

        // 默认选择第一个
        switchTab(litIconText, litIconView);

        // 点亮图标
        ViewClicksAntiShake.clicksAntiShake(litIconLayout, () -> showAlreadyWallGifts());
        // 未点亮图标
        ViewClicksAntiShake.clicksAntiShake(unlitIconLayout, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Selecting a tab restyles the labels first, then replaces whatever fragment fills
                // the content area; replace discards the previous tab's fragment, so coming back
                // to a tab builds a new one.
                switchTab(unlitIconText, unlitIconView);
                FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                // liveUid is passed for two parameters of the fragment factory, here and in
                // several popups below.
                fragmentManager.replace(R.id.context_layout_gift, GiftWithoutWallFragment.newInstance(stream, liveUid, liveUid));
                // commit() is asynchronous, so the new fragment attaches on a later main-thread
                // pass rather than before onViewClicks returns.
                fragmentManager.commit();
            }
        });
        // 全服之冠
        ViewClicksAntiShake.clicksAntiShake(allServiceChampionLayout, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                switchTab(allServiceChampionText, allServiceChampionView);
                FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                fragmentManager.replace(R.id.context_layout_gift, AllServiceChampionFragment.newInstance(stream, liveUid));
                fragmentManager.commit();
            }
        });

        // 爱豆图鉴
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.codex_layout), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Touches outside do not dismiss the codex popup; the last two CodexDialog flags
                // are false here.
                new XPopup.Builder(GiftWallActivity.this)
                        .dismissOnTouchOutside(false)
                        .asCustom(new CodexDialog(GiftWallActivity.this, stream, liveUid, liveUid, false, false))
                        .show();
            }
        });

        // 勋章成就
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.medal_achievement), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                new XPopup.Builder(GiftWallActivity.this)
                        .dismissOnTouchOutside(false)
                        .asCustom(new MedalAchievementPopup(GiftWallActivity.this, isLive, liveUid, liveUid))
                        .show();
            }
        });

        // 头像、名称 跳转主播主页
        ViewClicksAntiShake.clicksAntiShake(avatar, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                forwardToUserHome();
            }
        });
        ViewClicksAntiShake.clicksAntiShake(anchorNameText, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                forwardToUserHome();
            }
        });

        // 关闭按钮
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.close_btn), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                finish();
            }
        });
    }

    // 查看其他用户
    private void forwardToUserHome() {
        // The gift wall is finished before the home page opens, so going back from that page does
        // not return here.
        finish();
        RouteUtil.forwardUserHome(mContext, liveUid, false, liveUid, 0);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With no intent the method returns before any fragment is added, leaving the content area
        // and header empty.
        Intent intent = getIntent();
        if (intent == null)
            return;
        // Missing extras stay null, and isLive defaults to false.
        liveUid = intent.getStringExtra("liveUid");
        stream = intent.getStringExtra("stream");
        // 主播名称
        anchorName = intent.getStringExtra("mAnchorName");
        // 主播头像信息
        avatarUrl = intent.getStringExtra("mAvatarUrl");
        // 关注状态
        attentionState = intent.getIntExtra("isAttention", 0);
        isLive = intent.getBooleanExtra("isLive", false);

        // 默认已点亮
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        // Adds the lit tab's content, which initView's default switchTab call already marked as
        // selected.
        fragmentManager.replace(R.id.context_layout_gift, GiftAlreadyWallFragment.newInstance(stream, liveUid, liveUid, isLive, false));
        fragmentManager.commit();

        // 加载主播信息
        ImgLoader.display(this, avatarUrl, avatar);
        anchorNameText.setText(anchorName);
        // The first tab reads lit_icon when isLive is true and been_sent otherwise.
        if (isLive) {
            litIconText.setText(getString(R.string.lit_icon));
        } else {
            litIconText.setText(getString(R.string.been_sent));
        }
    }

    /**
     * 显示已点亮礼物墙内容
     */
    private void showAlreadyWallGifts() {
        switchTab(litIconText, litIconView);
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        // The same fragment initData adds by default, rebuilt each time the lit tab is pressed.
        fragmentManager.replace(R.id.context_layout_gift, GiftAlreadyWallFragment.newInstance(stream, liveUid, liveUid, isLive, false));
        fragmentManager.commit();
    }

    /**
     * 切换选中的标签
     */
    private void switchTab(TextView text, View view) {
        // Tabs are matched by identity; the chosen label becomes bold italic and all others plain
        // italic.
        for (TextView t : litTextViews) {
            if (text == t) {
                t.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
                continue;
            }
            t.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
        }
        for (View v : tabViews) {
            // Only the matching underline stays visible; the others are GONE, so they take no
            // layout space.
            v.setVisibility(v == view ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_gift_wall;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with Bus.getOff in onDestroy.
        Bus.getOn(this);

        // initView must come before initData, because initData writes to avatar, anchorNameText
        // and litIconText.
        initView();
        initData();
    }


    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Bus.getOff(this);
    }

    /**
     * 礼物墙礼物事件 ===》 弹出礼物详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftWallItemEvent(GiftWallItemEvent event) {

        // Each GiftWallItemEvent opens a new GiftWallItemPopup with the event's wall model and its
        // unlit and csb flags, plus this screen's liveUid and stream.
        new XPopup.Builder(this)
                .asCustom(new GiftWallItemPopup(this, event.getGiftWallModel(), event.isUnlit(), liveUid, liveUid, stream, false, event.isCsb()))
                .show();
    }

    /**
     * Only shows a toast about gifts in the live room; no dialog opens from this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGiftDialogEvent(LiveGiftDialogEvent event) {
        // 直播间内的礼物
        ToastUtil.show(getString(R.string.the__gifts_in_the_studio));
    }
}
