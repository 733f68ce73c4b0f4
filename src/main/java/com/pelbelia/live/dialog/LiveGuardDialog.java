/*
 * Builds the live-room guard popup: it inflates the guard layout, lists the anchor's guards page
 * by page, and fills a header card with the first guard returned. In onCreate, the header views
 * start hidden and only showTopGuard reveals them, once the first non-empty page is parsed. Two
 * LiveNetManager requests run in parallel. getGuardUserInfo decides the hint text, expiry line,
 * button icon and whether the task and grade entries show; checkUpgrades may open a
 * GuardUpgradePopup. The open button, task entry and grade entry each lead to a purchase dialog,
 * an in-room web fragment or a routed web page.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.CheckUpgradesModel;
import com.pelbelia.common.bean.GuardGetGuardUserInfoModel;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.common.dialog.GuardUpgradePopup;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.TimeUtils;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.adapter.NewGuardAdapter;
import com.pelbelia.live.bean.GuardUserModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.alibaba.fastjson.JSON;

public class LiveGuardDialog extends AbsDialogPopupWindow {
    /**
     * Holds the constructor's context cast to FragmentActivity, so callers must pass a
     * FragmentActivity or construction throws ClassCastException.
     */
    FragmentActivity fragmentActivity;
    /**
     * Defaults to true but is always overwritten by the constructor; in onCreate it only toggles
     * the guardingTheAnchor block.
     */
    boolean isGuarded = true;
    FrameLayout guardianTask;
    FrameLayout myGuardGrade;
    FrameLayout guardingTheAnchor;
    NewGuardAdapter guardAdapter;
    CommonRefreshView refreshView;
    String anchorUid;
    String liveUid;
    /**
     * Raw list that stays empty until processData sees the first non-empty page; after that it is
     * never replaced, so the header keeps showing that page's first entry.
     */
    List guardList = new ArrayList();
    TextView userNickname;
    TextView weekContribution;
    TextView guardLevel;
    ImageView sexView;
    ImageView tagKing;
    RoundedImageView guardImageView;
    SVGAImageView giftSvga;
    ImageView btnGuardOpen;
    TextView guardHint;
    TextView guardTime;
    View guardianTaskView;
    /**
     * Stays null until getGuardUserInfo succeeds, and stays null if it fails; the open button
     * passes whatever it holds at click time to LiveBuyGuardDialog.
     */
    GuardGetGuardUserInfoModel guardUserInfo = null;

    public LiveGuardDialog(Context context, boolean isGuarded, String anchorUid, String liveUid) {
        super(context);
        fragmentActivity = (FragmentActivity) context;
        this.isGuarded = isGuarded;
        this.anchorUid = anchorUid;
        this.liveUid = liveUid;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {

    }

    @Override
    public int bindLayoutId() {
        // The views looked up in onCreate must exist in this layout, since none of the
        // findViewById results are null-checked before use.
        return R.layout.dialog_live_guard;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        guardianTask = findViewById(R.id.guardian_task);
        myGuardGrade = findViewById(R.id.my_graud_grade);
        guardingTheAnchor = findViewById(R.id.guarding_the_anchor);
        guardTime = findViewById(R.id.guard_time);
        guardHint = findViewById(R.id.guard_hint);
        guardianTaskView = findViewById(R.id.guardian_task_view);
        refreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        // The layout manager and adapter must be attached before setDataHelper and initData, so
        // the first page has somewhere to render.
        refreshView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        guardAdapter = new NewGuardAdapter(context);
        refreshView.setRecyclerViewAdapter(guardAdapter);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_admin_room2);
        userNickname = findViewById(R.id.user_nickname);
        weekContribution = findViewById(R.id.week_contribution);
        guardLevel = findViewById(R.id.guard_level);
        sexView = findViewById(R.id.sex);
        tagKing = findViewById(R.id.tag_king);
        guardImageView = findViewById(R.id.guard_imageView);
        giftSvga = findViewById(R.id.gift_svga);
        btnGuardOpen = findViewById(R.id.btn_guard_open);
        IMLoginManager.get(context).setGuardRedPoint();
        // The task entry gets a fixed width from the language flag: 48 dp when WordUtil.isNewZh()
        // is true and 68 dp otherwise, converted to pixels by DpUtil.dp2px.
        if (WordUtil.isNewZh()) {
            ViewGroup.LayoutParams layoutParams = guardianTaskView.getLayoutParams();
            layoutParams.width = DpUtil.dp2px(48);
            guardianTaskView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = guardianTaskView.getLayoutParams();
            layoutParams.width = DpUtil.dp2px(68);
            guardianTaskView.setLayoutParams(layoutParams);
        }
        // The helper ties the refresh view to the guard-list endpoint: loadData fetches page p for
        // anchorUid, processData parses the page, and onLoadMoreSuccess appends later pages to
        // guardAdapter.
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<GuardUserModel>() {

            @Override
            public RefreshAdapter<GuardUserModel> getAdapter() {
                return null;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                LiveHttpUtil.getGuardList(anchorUid, p, callback);
            }

            @Override
            public List<GuardUserModel> processData(String[] info) {
                // The response array is joined with Arrays.toString before parsing, so the parser
                // receives one bracketed string built from every element of info.
                List<GuardUserModel> list = JSON.parseArray(Arrays.toString(info), GuardUserModel.class);
                // Only the first non-empty page fills guardList and the header. An empty first
                // page leaves the header hidden and lets a later non-empty page take over. Once
                // guardList holds items, further pages skip this branch.
                if (guardList.isEmpty()) {
                    if (!list.isEmpty()) {
                        guardList = list;
                        showTopGuard();
                    }
                }
                return list;
            }

            @Override
            public void onRefreshSuccess(List<GuardUserModel> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<GuardUserModel> loadItemList, int loadItemCount) {
                // Empty pages are ignored, so insertList is only called when at least one item
                // arrived.
                if (loadItemList.size() > 0) {
                    guardAdapter.insertList(loadItemList);
                }
            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // Starts the first page load after the data helper is set, so processData can fill the
        // header.
        refreshView.initData();


        if (isGuarded) {
            guardingTheAnchor.setVisibility(View.VISIBLE);
        } else {
            guardingTheAnchor.setVisibility(View.GONE);
        }
        // The dialog is dismissed first, then the purchase dialog opens with the same anchorUid
        // and liveUid plus the current guardUserInfo, which may still be null if the info request
        // has not succeeded.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.btn_guard_open), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                MobclickAgent.onEvent(context, "guardian_renew_btn", "守护席开通守护/续费守护按钮点击次数及人数");
                dismiss();
                new LiveBuyGuardDialog(context, anchorUid, liveUid, guardUserInfo).showDialog();
            }
        });
        // The header fields stay hidden until showTopGuard runs, so an anchor with no guards shows
        // only the wings image set on the next line.
        userNickname.setVisibility(View.GONE);
        weekContribution.setVisibility(View.GONE);
        sexView.setVisibility(View.GONE);
        tagKing.setVisibility(View.GONE);
        guardLevel.setVisibility(View.GONE);
        guardImageView.setVisibility(View.GONE);
        giftSvga.setImageResource(R.mipmap.guardian_img_wings);
        LiveNetManager.get(context)
                .getGuardUserInfo(anchorUid, new com.pelbelia.common.http.base.HttpCallback<GuardGetGuardUserInfoModel>() {
                    @Override
                    public void onError(String error) {
                        // On failure the server message is toasted, and the user is treated as not
                        // guarding: task and grade entries are hidden and the first-purchase icon
                        // is shown.
                        ToastUtil.show(error);
                        guardianTask.setVisibility(View.GONE);
                        myGuardGrade.setVisibility(View.GONE);
                        btnGuardOpen.setImageDrawable(getResources().getDrawable(R.mipmap.guard_btn_buy_first_icon));
                    }

                    @Override
                    public void onSuccess(GuardGetGuardUserInfoModel mode) {
                        guardUserInfo = mode;
                        // An isOpen value of exactly "0", or a guardType of 0, selects the
                        // not-guarding state. In that state the task and grade entries are hidden,
                        // the button uses the first-purchase icon, and the hint invites the user
                        // to open a guard.
                        if (TextUtils.equals(mode.getIsOpen(), "0")) {
                            guardianTask.setVisibility(View.GONE);
                            myGuardGrade.setVisibility(View.GONE);
                            btnGuardOpen.setImageDrawable(getResources().getDrawable(R.mipmap.guard_btn_buy_first_icon));
                            guardHint.setText(WordUtil.isNewZh() ? "快為您喜歡的主播開通守護吧!" : "Turn on the guard for your favorite anchor!");
                        } else {
                            if (mode.getGuardType() == 0) {
                                guardianTask.setVisibility(View.GONE);
                                myGuardGrade.setVisibility(View.GONE);
                                btnGuardOpen.setImageDrawable(getResources().getDrawable(R.mipmap.guard_btn_buy_first_icon));
                                guardHint.setText(WordUtil.isNewZh() ? "快為您喜歡的主播開通守護吧!" : "Turn on the guard for your favorite anchor!");
                            } else {
                                // Any non-zero guardType makes the task and grade entries visible
                                // with the renew-style icon. Types 1, 2 and 3 get a rank-specific
                                // hint; any other value, such as 4, keeps the entries visible but
                                // falls back to the invitation hint.
                                guardianTask.setVisibility(View.VISIBLE);
                                myGuardGrade.setVisibility(View.VISIBLE);
                                btnGuardOpen.setImageDrawable(getResources().getDrawable(R.mipmap.guard_btn_buy_icon));
                                StringBuffer stringBuffer = new StringBuffer();
                                stringBuffer.append(WordUtil.isNewZh() ? "您是當前主播的" : "You are the ");
                                switch (mode.getGuardType()) {
                                    case 1:
                                        stringBuffer.append(WordUtil.isNewZh() ? "【星之守護】" : "star guardian")
                                                .append(WordUtil.isNewZh() ? " " : " of the current streamer");
                                        guardHint.setText(stringBuffer.toString());
                                        break;
                                    case 2:
                                        stringBuffer.append(WordUtil.isNewZh() ? "【王之守護】" : "king guardian")
                                                .append(WordUtil.isNewZh() ? " " : " of the current streamer");
                                        guardHint.setText(stringBuffer.toString());
                                        break;
                                    case 3:
                                        stringBuffer.append(WordUtil.isNewZh() ? "【神之守護】" : "god guardian")
                                                .append(WordUtil.isNewZh() ? " " : " of the current streamer");
                                        guardHint.setText(stringBuffer.toString());
                                        break;
                                    default:
                                        guardHint.setText(WordUtil.isNewZh() ? "快為您喜歡的主播開通守護吧!" : "Turn on the guard for your favorite anchor!");
                                }

                            }
                        }
                        // An end time of 0 hides the expiry line. Any other value is treated as
                        // seconds and multiplied by 1000 before formatting as yyyy-MM-dd; for
                        // example, 90 becomes 90000 milliseconds.
                        if (mode.getEndtime() == 0L) {
                            guardTime.setVisibility(View.GONE);
                        } else {
                            StringBuffer stringBuffer = new StringBuffer();
                            if (WordUtil.isNewZh()) {
                                stringBuffer.append("守護日期截止到 ");
                                stringBuffer.append(TimeUtils.getDateToString(mode.getEndtime() * 1000L, "yyyy-MM-dd"));
                            } else {
                                stringBuffer.append("Guardianship date is up to ");
                                stringBuffer.append(TimeUtils.getDateToString(mode.getEndtime() * 1000L, "yyyy-MM-dd"));
                            }
                            guardTime.setText(stringBuffer.toString());
                        }
                    }
                });


        // Errors are ignored here. On success, a non-empty reward list opens a GuardUpgradePopup
        // over this dialog, and its onGuardLevel callback dismisses this dialog.
        LiveNetManager.get(getContext()).checkUpgrades(anchorUid, new com.pelbelia.common.http.base.HttpCallback<CheckUpgradesModel>() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(CheckUpgradesModel model) {
                if (!model.getRewards().isEmpty()) {
                    new XPopup.Builder(context)
                            .asCustom(new GuardUpgradePopup(context, anchorUid, model, new GuardUpgradePopup.GuardUpgradeCallBack() {
                                @Override
                                public void onGuardLevel() {
                                    LiveGuardDialog.this.dismiss();
                                }
                            })).show();
                }
            }
        });


        // Builds a mission page URL from CommonAppConfig.HOST with the logged-in user's token and
        // id, the anchor uid, and isZh set to 1 or 0. It then shows the URL in a
        // LiveHDDialogFragment without dismissing this dialog.
        ViewClicksAntiShake.clicksAntiShake(guardianTask, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                MobclickAgent.onEvent(context, "my_guard_task_num", "守护任务页面访问次数和人数");
                StringBuffer stringBuffer = new StringBuffer();
                IMLoginModel imLoginModel = IMLoginManager.get(context).getUserInfo();
                stringBuffer.append(CommonAppConfig.HOST)
                        .append("/h5/Guard/mission.html?")
                        .append("token=")
                        .append(imLoginModel.getToken())
                        .append("&uid=")
                        .append(imLoginModel.getId())
                        .append("&anchorUid=")
                        .append(anchorUid)
                        .append("&isZh=")
                        .append(WordUtil.isNewZh() ? "1" : "0");
                Bundle bundle = new Bundle();
                bundle.putString("url", stringBuffer.toString());
                // The fragment height is three fifths of the screen height, using integer division
                // first; for example, 2001 / 5 = 400, then 400 * 3 = 1200, the same as for 2000.
                bundle.putInt("height", DeviceUtils.getScreenHeight(getActivity()) / 5 * 3);
                LiveHDDialogFragment liveHDDialogFragment = new LiveHDDialogFragment();
                liveHDDialogFragment.setArguments(bundle);
                // The fragment is shown through the context cast to LiveAudienceActivity, so this
                // click only works when the dialog was created from that activity.
                liveHDDialogFragment.show(((LiveAudienceActivity) context).getSupportFragmentManager(), "LiveHDDialogFragment");
            }
        });

        // Unlike the task entry, this one dismisses the dialog before building the level page URL
        // with the same query parameters and handing it to RouteUtil.forwardZhuangBanActivity.
        ViewClicksAntiShake.clicksAntiShake(myGuardGrade, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                MobclickAgent.onEvent(context, "my_guard_level_num", "我的等级页面访问次数和人数");
                dismiss();
                StringBuffer stringBuffer = new StringBuffer();
                IMLoginModel imLoginModel = IMLoginManager.get(context).getUserInfo();
                stringBuffer.append(CommonAppConfig.HOST)
                        .append("/h5/Guard/level.html?")
                        .append("token=")
                        .append(imLoginModel.getToken())
                        .append("&uid=")
                        .append(imLoginModel.getId())
                        .append("&anchorUid=")
                        .append(anchorUid)
                        .append("&isZh=")
                        .append(WordUtil.isNewZh() ? "1" : "0");
                RouteUtil.forwardZhuangBanActivity(stringBuffer.toString());
            }
        });
    }

    // Shows the first guard of the list in the header area
    private void showTopGuard() {
        // Guards against an empty list. processData only calls this after assigning a non-empty
        // list, but the check keeps direct calls from failing on get(0).
        if (guardList.isEmpty()) return;
        GuardUserModel info = (GuardUserModel) guardList.get(0);
        userNickname.setVisibility(View.VISIBLE);
        weekContribution.setVisibility(View.VISIBLE);
        sexView.setVisibility(View.VISIBLE);
        tagKing.setVisibility(View.VISIBLE);
        guardLevel.setVisibility(View.VISIBLE);
        guardImageView.setVisibility(View.VISIBLE);
        userNickname.setText(info.getUserNicename());
        // The contribution line is the localized "this week contribution" string, two spaces, then
        // the raw contribute value.
        weekContribution.setText(WordUtil.getNewString(R.string.this_week_contribution) + "  " + info.getContribute());
        sexView.setImageResource(CommonIconUtil.getSexIcon(info.getSex()));
        guardLevel.setText(String.valueOf(info.getGuardLevel()));
        ImgLoader.display(context, info.getAvatar(), guardImageView);
        giftSvga.setImageResource(R.mipmap.guardian_img_wings);
        // A level card of exactly "0" selects the *_hui tag images, and any other value selects
        // the plain ones. Within each branch, guard types 1, 2 and 3 map to the start, king and
        // god tags. Any other type loads no tag image, even though tagKing was just made visible.
        if (TextUtils.equals(info.getGuardLevelCard(), "0")) {
            switch (info.getGuardType()) {
                case 1:
                    ImgLoader.display(context, R.mipmap.tag_start_hui, tagKing);
                    break;
                case 2:
                    ImgLoader.display(context, R.mipmap.tag_king_hui, tagKing);
                    break;
                case 3:
                    ImgLoader.display(context, R.mipmap.tag_god_hui, tagKing);
                    break;
            }
        } else {
            switch (info.getGuardType()) {
                case 1:
                    ImgLoader.display(context, R.mipmap.tag_start, tagKing);
                    break;
                case 2:
                    ImgLoader.display(context, R.mipmap.tag_king, tagKing);
                    break;
                case 3:
                    ImgLoader.display(context, R.mipmap.tag_god, tagKing);
                    break;
            }
        }
    }
}
