/*
 * A bottom sheet dialog that shows a streamer's gift wall. It has a header with avatar and
 * nickname, three tabs that swap a child fragment in context_layout_gift, and buttons that open
 * popups for the regular bubble, the codex and medal achievements. onActivityCreated registers
 * with Bus, builds views and click handlers in initView, then reads the Bundle in loadArguments
 * and places the first lit-gift fragment; onDismiss unregisters from Bus. The room and streamer
 * fields loaded from the arguments are shared by every tab fragment, popup and event handler. Two
 * Bus events drive it: a GiftWallItemEvent opens GiftWallItemPopup, and a LiveGiftDialogEvent
 * closes this dialog.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.event.GiftWallItemEvent;
import com.pelbelia.common.event.LiveGiftDialogEvent;
import com.pelbelia.common.fragment.AllServiceChampionFragment;
import com.pelbelia.common.fragment.GiftWithoutWallFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.views.GiftAlreadyWallFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class GiftWallDialog extends AbsDialogFragment{
    private LinearLayout layoutLitIcon;//点亮徽章
    private LinearLayout layoutUnlitIcon;//未点亮的徽章
    private LinearLayout layoutAllServiceChampion;//全服战力榜
    private TextView textLitIcon;//点亮徽章
    private TextView textUnlitIcon;//未点亮的徽章
    private TextView textAllServiceChampion;//全服战力榜
    private TextView textAnchorName;//主播昵称
    private TextView textRegularBubble;//常驻气泡
    private View viewAllServiceChampion;//全服战力榜
    private View viewUnlitIcon;//未点亮的徽章
    private View viewLitIcon;//点亮徽章
    private RoundedImageView avatarImage;//主播头像
    /**
     * Parallel lists: entry i of textViews is the tab label whose indicator is entry i of views,
     * so both must be filled in the same order, as initView does.
     */
    private List textViews = new ArrayList();
    private List views = new ArrayList();
    private String liveUid;//直播间UID
    private String stream;//直播间标识
    private String anchorName;//主播昵称
    private String avatarUrl;//主播头像
    private String toUid;//主播UID
    private int attentionState = 0;//关注状态
    private boolean isLive = false;//是否是直播状态
    /**
     * Read from the "SBW" argument and passed on unchanged to GiftAlreadyWallFragment, CodexDialog
     * and GiftWallItemPopup.
     */
    private boolean isSbw = false;


    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_gift_wall;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration pairs with Bus.getOff in onDismiss, so the subscriber methods below only
        // receive events while the dialog is up.
        Bus.getOn(this);
        // initView must run before loadArguments, which writes into avatarImage, textAnchorName
        // and textLitIcon; reversed, those fields would still be null.
        initView();
        loadArguments();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Bus.getOff(this);
    }

    private void initView() {
        layoutLitIcon = (LinearLayout) mContentView.findViewById(R.id.layout_lit_icon);
        layoutUnlitIcon = (LinearLayout) mContentView.findViewById(R.id.layout_unlit_icon);
        layoutAllServiceChampion = (LinearLayout) mContentView.findViewById(R.id.layout_all_service_champion);
        textLitIcon = (TextView) mContentView.findViewById(R.id.text_lit_icon);
        textUnlitIcon = (TextView) mContentView.findViewById(R.id.text_unlit_icon);
        textAllServiceChampion = (TextView) mContentView.findViewById(R.id.text_all_service_champion);
        viewAllServiceChampion = mContentView.findViewById(R.id.view_all_service_champion);
        viewUnlitIcon = mContentView.findViewById(R.id.view_unlit_icon);
        viewLitIcon = mContentView.findViewById(R.id.view_lit_icon);
        avatarImage = (RoundedImageView) mContentView.findViewById(R.id.avatar);
        textAnchorName = (TextView) mContentView.findViewById(R.id.anchor_name);
        textRegularBubble = (TextView) mContentView.findViewById(R.id.regular_bubble);


        textViews.add(textLitIcon);
        textViews.add(textUnlitIcon);
        textViews.add(textAllServiceChampion);
        views.add(viewLitIcon);
        views.add(viewUnlitIcon);
        views.add(viewAllServiceChampion);
        // Marks the lit tab as selected before any fragment exists; loadArguments then places the
        // matching GiftAlreadyWallFragment.
        selectTab(textLitIcon, viewLitIcon);

        // The click handlers read stream, liveUid, toUid, isLive and isSbw when clicked, not when
        // registered, so they see the values loadArguments sets after this method returns.
        ViewClicksAntiShake.clicksAntiShake(layoutLitIcon, () ->
                showGiftAlreadyWall());
        ViewClicksAntiShake.clicksAntiShake(layoutUnlitIcon, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                selectTab(textUnlitIcon, viewUnlitIcon);
                // The unlit tab gets a GiftWithoutWallFragment built from stream, liveUid and
                // toUid.
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.context_layout_gift, GiftWithoutWallFragment.newInstance(stream,
                        liveUid,
                        toUid));
                fragmentTransaction.commit();
            }
        });
        ViewClicksAntiShake.clicksAntiShake(layoutAllServiceChampion, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                selectTab(textAllServiceChampion, viewAllServiceChampion);
                // The champion fragment is given only stream and liveUid, not toUid.
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.context_layout_gift, AllServiceChampionFragment.newInstance(stream,
                        liveUid));
                fragmentTransaction.commit();
            }
        });
        ViewClicksAntiShake.clicksAntiShake(textRegularBubble, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                new XPopup.Builder(getContext())
                        .asCustom(new RegularIntroducePopup(getContext()))
                        .show();
            }
        });
        //Codex
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.codex_layout), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                new XPopup.Builder(getContext()).enableDrag(false)
                        .asCustom(new CodexDialog(getContext(), stream, liveUid, toUid, false, isSbw))
                        .show();
            }
        });
        //勋章成就
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.medal_achievement), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                new XPopup.Builder(getContext()).enableDrag(false)
                        .asCustom(new MedalAchievementPopup(getContext(), isLive, toUid, liveUid))
                        .show();
            }
        });
        // The avatar and the nickname both lead to the same user home page for toUid.
        ViewClicksAntiShake.clicksAntiShake(avatarImage, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                navigateToUserHome();
            }
        });
        ViewClicksAntiShake.clicksAntiShake(textAnchorName, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                navigateToUserHome();
            }
        });
    }

    private void navigateToUserHome() {
        // Dismisses first so the dialog is not left on top, then opens toUid's home page with
        // liveUid as the room.
        dismiss();
        RouteUtil.forwardUserHome(mContext, toUid, false, liveUid, 0);
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        // Without arguments the method returns before placing any fragment or filling the header,
        // so the content area stays empty and every id field stays null while the lit tab still
        // looks selected.
        if (bundle == null) {
            return;
        }

        liveUid = bundle.getString("liveUid");
        stream = bundle.getString("stream");
        anchorName = bundle.getString("mAnchorName");
        avatarUrl = bundle.getString("mAvatarUrl");
        toUid = bundle.getString("toUid");
        attentionState = bundle.getInt("isAttention");
        isLive = bundle.getBoolean("isLive");
        isSbw = bundle.getBoolean("SBW");

        // Initial content, built with the same arguments showGiftAlreadyWall uses when the lit tab
        // is clicked again.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.context_layout_gift, GiftAlreadyWallFragment.newInstance(stream,
                liveUid,
                toUid,
                isLive,
                isSbw));
        fragmentTransaction.commit();

        ImgLoader.display(getContext(), avatarUrl, avatarImage);
        textAnchorName.setText(anchorName);
        // The first tab's label depends on live state: lit_icon while live, been_sent otherwise.
        if (isLive) {
            textLitIcon.setText(getContext().getString(R.string.lit_icon));
        } else {
            textLitIcon.setText(getContext().getString(R.string.been_sent));
        }
    }

    //选中的标签用粗斜体，其余用斜体；只显示选中标签对应的指示条
    private void selectTab(TextView tab, View view) {
        // Compared by reference, so tab must be one of the three labels held in textViews; passing
        // any other view leaves every label in plain italic.
        for (TextView menuTab : (List<TextView>) textViews) {
            if (tab == menuTab) {
                menuTab.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
            } else {
                menuTab.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
            }
        }
        for (View contentView : (List<View>) views) {
            // Likewise, passing a view not in views hides all three indicators.
            contentView.setVisibility(contentView == view ? View.VISIBLE : View.GONE);
        }
    }

    private void showGiftAlreadyWall() {
        selectTab(textLitIcon, viewLitIcon);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.context_layout_gift, GiftAlreadyWallFragment.newInstance(stream,
                liveUid,
                toUid,
                isLive,
                isSbw));
        fragmentTransaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftWallItemEvent(GiftWallItemEvent event) {
        // Uses the activity as context; the popup gets the model and the unlit and Csb flags from
        // the event, plus this dialog's liveUid, toUid, stream and isSbw.
        new XPopup.Builder(getActivity())
                .asCustom(new GiftWallItemPopup(getActivity(), event.getGiftWallModel(), event.isUnlit(), liveUid, toUid, stream, isSbw, event.isCsb()))
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGiftDialogEvent(LiveGiftDialogEvent event) {
        // GiftWallItemPopup posts this event when its action button is pressed, so the wall closes
        // together with the popup.
        dismiss();
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(com.pelbelia.common.R.style.bottomToTopAnim);
        // With zero dim the screen behind is not darkened; the window spans full width at
        // wrap-content height and sits at the bottom.
        window.setDimAmount(0f);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
