/*
 * Exposes native actions to H5 pages loaded in a WebView, whose script calls the
 * @JavascriptInterface methods. Most methods either post a JavascriptInterfaceEvent through
 * Bus.get(), tagged with the method's own name, for a screen to handle, or route straight to an
 * activity or ARouter path; a few show dialogs, update stored user data or call the server.
 * getInstance returns a new object on each call, so the host must chain setmContext(activity,
 * webView) and the optional setPageClose, setDialogClose and setLiveZhuangBana before giving it to
 * the WebView. Bridge calls arrive on a WebView background thread, so the methods that change
 * views first move that work onto the main thread.
 */
package com.pelbelia.common.utils;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.Constants;
import com.pelbelia.common.bean.CheckUpgradesModel;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.ReportCommunityBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.bean.VideoBean;
import com.pelbelia.common.bean.VideoListBean;
import com.pelbelia.common.dialog.GiftWallDialog;
import com.pelbelia.common.dialog.GuardUpgradePopup;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.event.LiveRoomChangeEvent;
import com.pelbelia.common.event.QuickGiftingEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.R;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.manager.IMLoginManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.request.GetRequest;

public class JavascriptInterfaceUtils {
    private static JavascriptInterfaceUtils instance;
    private WebView webView;
    private Activity activity;
    /**
     * When true, androidGoBack finishes the whole activity instead of stepping back in the page.
     */
    private boolean pageClose = false;
    /**
     * Read by androidGoBack only when pageClose is false; when true, closing is handed to an event
     * listener instead of WebView history.
     */
    private boolean dialogClose = false;
    /**
     * Set through setLiveZhuangBana; both overloads of androidClickToNewH5PageView read it to pick
     * the target activity.
     */
    private boolean liveZhuangBana = true;//装扮是否是直播入口


    /**
     * Called only from androidGoBack through runOnUiThread, because WebView navigation has to run
     * on the UI thread.
     */
    private void goBackWebView() {
        webView.goBack();
    }

    /**
     * Applies a height string sent by the page: "-1" means MATCH_PARENT, and anything else must
     * parse as an int or parseInt throws. With pixel true the number is treated as dp, so "300"
     * becomes DpUtil.dp2px(300); with pixel false, 300 is used as raw pixels. It is reached only
     * through setHeight, on the main looper.
     */
    private void setWebViewHeight(String height, boolean pixel) {
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        if ("-1".equals(height)){
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }else {
            int h = Integer.parseInt(height);
            if (pixel) {
                //像素转换
                params.height = DpUtil.dp2px(h);
            } else {
                params.height = h;
            }
        }
        webView.setLayoutParams(params);
        // The view is shown only after a height has been applied.
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Each call builds a new object and replaces the static field, so context and flags set later
     * live only on the instance returned here.
     */
    public static JavascriptInterfaceUtils getInstance() {
        synchronized (JavascriptInterfaceUtils.class) {
            instance = new JavascriptInterfaceUtils();
            return instance;
        }
    }

    /**
     * 关闭webview  判断 pageClose
     */
    @JavascriptInterface
    public void androidGoBack() {
        // Three outcomes in priority order: pageClose finishes the activity, dialogClose posts an
        // "androidGoBack" event for a listener to handle, and otherwise the WebView steps back one
        // history entry.
        if (pageClose) {
            activity.finish();
        } else {
            if (dialogClose) {
                Bus.get().post(new JavascriptInterfaceEvent().setMethod("androidGoBack"));
            } else {
                // Bridge calls come in on a background thread, so the history step is moved to the
                // UI thread.
                activity.runOnUiThread(this::goBackWebView);
            }
        }
    }

    @JavascriptInterface
    public void AndroidClose() {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("AndroidClose"));
    }

    @JavascriptInterface
    public void AndroidAdjustConsume() {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("AndroidAdjustConsume"));
    }

    @JavascriptInterface
    public void AndroidFellow() {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("AndroidFellow"));
    }

    @JavascriptInterface
    public void androidMethodBack() {
        activity.finish();
    }

    /**
     * The script always gets an empty string back; the id travels only in the event's data field.
     */
    @JavascriptInterface
    public String androidMethod(String userId) {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("androidMethod").setData(userId));
        return "";
    }

    /**
     * H5 关闭直播间Event
     */
    @JavascriptInterface
    public void closeLiveRoom() {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("closeLiveRoom"));
    }

    /**
     * 点击用户头像
     */
    @JavascriptInterface
    public String androidMethodClickUser(String liveUserId, String userId) {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("androidMethodClickUser").setLiveId(userId).setUserId(liveUserId));
        return "";
    }

    /**
     * 查看用户主页
     */
    @JavascriptInterface
    public String androidMethodLookLive(String userId, String liveId, String title) {
        RouteUtil.forwardUserHome(activity, liveId, 0);
        return "";
    }


    /**
     * 装扮商城
     */
    @JavascriptInterface
    public void androidClickToNewH5PageView(String url) {
        // The page passes a relative path; the host is put in front and the session is appended as
        // query parameters, joined with & when the path already has a query. Example: "/shop?id=5"
        // becomes HOST + "/shop?id=5&uid=<uid>&token=<token>&isZh=1" when WordUtil.isNewZh() is
        // true, while "/shop" gets "?uid=..." instead.
        String httpUrl = CommonAppConfig.HOST + url;
        if (httpUrl.contains("?")) {
            httpUrl += "&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&isZh=" + (WordUtil.isNewZh() ? "1" : "0");
        } else {
            httpUrl += "?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&isZh=" + (WordUtil.isNewZh() ? "1" : "0");
        }
        // The flag set by the host decides between the live-room and the standalone dress-up
        // activity.
        if (liveZhuangBana) {
            RouteUtil.forwardLiveZhuangBanActivity(httpUrl, false);
        } else {
            RouteUtil.forwardZhuangBanActivity(httpUrl, false);
        }
    }

    /**
     * 装扮商城 标题
     */
    @JavascriptInterface
    public void androidClickToNewH5PageView(String url, String titule) {
        // Same URL building as the one-argument overload; the title goes to the chosen activity in
        // place of the boolean argument.
        String httpUrl = CommonAppConfig.HOST + url;
        if (httpUrl.contains("?")) {
            httpUrl += "&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&isZh=" + (WordUtil.isNewZh() ? "1" : "0");
        } else {
            httpUrl += "?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&isZh=" + (WordUtil.isNewZh() ? "1" : "0");
        }
        if (liveZhuangBana) {
            RouteUtil.forwardLiveZhuangBanActivity(httpUrl, titule);
        } else {
            RouteUtil.forwardZhuangBanActivity(httpUrl, titule);
        }
    }


    /**
     * 魅力值兑换余额跳转连接
     */
    @JavascriptInterface
    public void androidGoToRe() {
        // Opens the wallet with extra p set to 1; the recharge paths below open it with p set to
        // 0.
        ARouter.getInstance().build("/main/MyWalletActivity").withInt("p", 1).navigation();
    }

    /**
     * 余额不足跳转充值
     */
    @JavascriptInterface
    public void androidLnsufficientBalanceClick(String message) {
        // Shows the page's message in a confirm dialog; only the confirm button dismisses it and
        // navigates, and cancel does nothing.
        DialogUitl.showSimpleDialog(activity, message, new DialogUitl.SimpleCallback2() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                dialog.dismiss();
                ARouter.getInstance().build("/main/MyWalletActivity").withInt("p", 0).navigation();
            }

            @Override
            public void onCancelClick() {

            }
        });

    }

    /**
     * 去充值界面
     */
    @JavascriptInterface
    public void androidGoTopUp() {
        // Both steps always happen, unlike androidLnsufficientBalanceClick, which only navigates
        // after confirmation; the wallet opens at p 0 with tag "&first_page=1".
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("androidGoTopUp"));
        ARouter.getInstance().build("/main/MyWalletActivity").withInt("p", 0).withString("tag", "&first_page=1").navigation();
    }

    /**
     * 签到
     */
    @JavascriptInterface
    public void androidSignGift(String giftId) {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("androidSignGift").setData(giftId));
    }

    /**
     * 任务分享
     */
    @JavascriptInterface
    public void androidInviteShare(String link) {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("androidInviteShare").setData(link));
    }


    /**
     * 验证砸蛋方法
     *
     * @param json
     */
    @JavascriptInterface
    public void onTrickerySendGift(String json) {
        // The whole JSON string is carried in the event's userId field, not in data.
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("onTrickerySendGift").setUserId(json));
    }


    /**
     * 快捷送礼 剩余数量
     */
    @JavascriptInterface
    public void androidQuickGiftRemainingQuantity(int num) {
        // The int count is turned into a String because the event's setter takes a String.
        Bus.get().post(new QuickGiftingEvent().setGiftRemainingQuantity(String.valueOf(num)));
    }

    /**
     * 点击任务领取奖励的回调
     */
    @JavascriptInterface
    public void androidClickToTaskPage() {
        // Builds the task page URL from HOST plus uid, token, tabIndex=1 and the isZh flag, then
        // opens RewardActivity with it through ARouter.
        ARouter.getInstance().build("/main/RewardActivity").withString("url", CommonAppConfig.HOST + "/index.php?g=Appapi&m=task&a=index&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&tabIndex=1&isZh=" + (WordUtil.isNewZh() ? "1" : "0")).navigation();
    }


    @JavascriptInterface
    public void androidNewGoToGooglePay(String productId, String moneyRmb, String moneyUsd) {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("androidNewGoToGooglePay")
                .setProductId(productId).setMoneyUsd(moneyUsd).setOrderNumber(moneyRmb));
    }

    //选择贵族成功
    @JavascriptInterface
    public void androidOpeningNoble(String svg) {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("androidOpeningNoble").setSvg(svg));
    }

    /**
     * 网页跳直播间
     *
     * @param uid
     */
    @JavascriptInterface
    public void androidMethodLookToLive(String uid) {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("androidMethodLookToLive").setLiveId(uid));
    }

    /**
     * 网页跳直播间并带上礼物id
     *
     * @param uid    主播id
     * @param giftId 礼物id
     */
    @JavascriptInterface
    public void androidMethodLookToLiveGift(String uid, String giftId) {
        // Looks up the anchor's live info first; nothing happens unless the reply has code 0 and
        // at least one entry, and a null parse of info[0] also stops here.
        LiveHttpUtil.getLiveInfo(uid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                    if (liveBean == null) {
                        return;
                    }
                    // Attaches the page's gift id to the bean that is later passed to the room
                    // change event or the audience activity.
                    liveBean.setGiftId(giftId);
                    // The presenter reports type and SDK values as strings; liveTypeVal and
                    // liveSdk are then parsed with Integer.parseInt, so non-numeric values throw.
                    new LiveRoomCheckLivePresenter(activity, liveBean.getUid(), liveBean.getStream(),
                            new LiveRoomCheckLivePresenter.NewActionListener() {
                        // "".endsWith(x) is true only for an empty x, so the first branch runs
                        // when Constants.currentLiveId is set. There, a user on the mic for
                        // liveUid gets the down-mic dialog and nothing more happens; otherwise a
                        // LiveRoomChangeEvent with setLiveEnd(true) is posted on EventBus. With no
                        // id the audience activity opens directly. Both of these paths then call
                        // androidGoBack, which applies the pageClose and dialogClose rules to this
                        // page.
                        @Override
                        public void onLiveRoomChanged(String liveUid, String stream, int liveType, String liveTypeVal,
                                                      String liveSdk, boolean isSwSmooth) {
                            //currentLiveId 不为空时切换直播间，否则直接打开直播间
                            if (!"".endsWith(Constants.currentLiveId)) {
                                if (MicStatusManager.getInstance().isMic(liveUid)) {
                                    MicStatusManager.getInstance().showDownMicDialog(activity);
                                    // Returning here also skips androidGoBack, so the page stays
                                    // as it is.
                                    return;
                                }
                                EventBus.getDefault()
                                        .post(new LiveRoomChangeEvent(liveBean, liveType, Integer.parseInt(liveTypeVal)).setLiveEnd(true));
                            } else {
                                RouteUtil.forwardLiveAudienceActivity(liveBean, liveType, Integer.parseInt(liveSdk),
                                        Integer.parseInt(liveTypeVal), isSwSmooth);
                            }
                            JavascriptInterfaceUtils.this.androidGoBack();
                        }

                        @Override
                        public void onCheckError(String contextError) {

                        }
                    });
                }
            }
        });
    }


    @JavascriptInterface
    public void androidSetColor(String startColor, String endColor, String contentColor) {
        // Each color gets a '#' prefix, so "FF8800" is stored as "#FF8800"; the changed user info
        // is then written back through upDataUserInfo.
        IMLoginModel userInfo = IMLoginManager.get(activity).getUserInfo();
        userInfo.setStartColor("#" + startColor)
                .setEndColor("#" + endColor)
                .setContentColor("#" + contentColor);
        IMLoginManager.get(activity).upDataUserInfo(userInfo);
    }


    /**
     * 视频详情
     */
    @JavascriptInterface
    public void androidPlayVideo(String returnData) {
        returnData.toString();
        // The literal string "undefined" is skipped; any other value is parsed as JSON with
        // video_index and video_list.
        if (!"undefined".equals(returnData)) {
            JSONObject jsonWrapper = JSON.parseObject(returnData);
            int index = jsonWrapper.getIntValue("video_index");
            List<VideoListBean> videoListBeans = JSON.parseArray(jsonWrapper.getString("video_list"), VideoListBean.class);
            List<VideoBean> videoBeans = new ArrayList<>();
            for (VideoListBean videoListBean : videoListBeans) {
                // Each item's content is itself a JSON string, and its msg field becomes the video
                // title.
                JSONObject jsonWrapperContent = JSON.parseObject(videoListBean.getContent());
                String title = jsonWrapperContent.getString("msg");
                VideoBean videoBean = new VideoBean();
                videoBean.setHref(videoListBean.getVideo());
                // Fields with no counterpart in VideoListBean are filled with empty strings or 0.
                videoBean.setCity("");
                videoBean.setCommentNum(videoListBean.getComment_num());
                videoBean.setAddtime(videoListBean.getCreate_time());
                videoBean.setDatetime("");
                videoBean.setDistance("");
                videoBean.setId(videoListBean.getId());
                videoBean.setLat("");
                videoBean.setLike(0);
                videoBean.setTitle(title);
                // Attention mapping: "0" or "2" gives 2, "1" gives 1 and anything else gives -1.
                // Because "2".endsWith("") is true, an empty is_attention also maps to 2.
                if ("2".endsWith(videoListBean.getIs_attention()) || "0".endsWith(videoListBean.getIs_attention())) {
                    videoBean.setAttent(2);
                } else if ("1".endsWith(videoListBean.getIs_attention())) {
                    videoBean.setAttent(1);
                } else {
                    videoBean.setAttent(-1);
                }
                UserBean userBean = new UserBean();
                userBean.setAvatar(videoListBean.getUser_avatar());
                userBean.setUserNiceName(videoListBean.getUser_name());
                userBean.setId(videoListBean.getUser_id());
                videoBean.setUserBean(userBean);
                videoBean.setUid(videoListBean.getUser_id());
                videoBeans.add(videoBean);
            }
            // The built list and the starting index reach the listener together in one event.
            Bus.get().post(new JavascriptInterfaceEvent().setMethod("androidPlayVideo").setVideoBeanList(videoBeans).setPosition(index));
        }
    }

    /**
     * 进社区
     */
    @JavascriptInterface
    public void androidtoCommunityVideo() {
        RouteUtil.forwardCommunityActivity();
    }

    /**
     * 关注主播通知
     */
    @JavascriptInterface
    public void androidCancelAnchorAttention() {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("androidCancelAnchorAttention"));
    }


    @JavascriptInterface
    public void androidClickSayHiBack(String uid, String name, String headImage) {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("androidClickSayHiBack")
                .setUserId(uid).setUserId(uid).setImage(headImage).setName(name));
    }

    @JavascriptInterface
    public void androidCommunityGift(String postsId) {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("androidCommunityGift").setPostsId(postsId));
    }


    //分享
    @JavascriptInterface
    public void androidCommunityShare(String userId, String link) {
        // Both arguments are packed into one JSON string, under the keys avatar and link, because
        // the event carries a single data value.
        JSONObject jsonWrapper = new JSONObject();
        jsonWrapper.put("avatar", userId);
        jsonWrapper.put("link", link);
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("androidCommunityShare").setData(jsonWrapper.toJSONString()));
    }


    //流失提醒关闭
    @JavascriptInterface
    public void androidLoseInterest() {
        // Unlike most methods here, this posts the plain String "blacklist" on the greenrobot
        // default EventBus, so only String subscribers there receive it.
        EventBus.getDefault().post("blacklist");
    }

    //粉丝团聊天 送礼按钮
    @JavascriptInterface
    public void androidFansGroupBuy(String uid) {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("androidFansGroupBuy").setUserId(uid));
    }

    @JavascriptInterface
    public void androidFansGroupInfo() {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("androidFansGroupInfo"));
    }

    @JavascriptInterface
    public void androidFansGroupPack() {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("androidFansGroupPack"));
    }

    //跳转到客服
    @JavascriptInterface
    public void androidGotoCustomerService(String url) {
        ToastUtil.showDebug("网页跳客服页面");
        RouteUtil.forwardCustomerService(url);
    }

    @JavascriptInterface
    public void androidClickFansList(String uid) {
        RouteUtil.forwardFansActivity(uid);
    }


    //直播间操作
    @JavascriptInterface
    public void openWebView(String url) {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("openWebView").setData(url));
        // Constants.isTitle is a shared static flag set just before routing: false here and in
        // openWebViewNew, true in openWebViewTitle.
        Constants.isTitle = false;
        RouteUtil.forwardZhuangBanActivity(url);
    }

    @JavascriptInterface
    public void openWebViewNew(String url) {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("openWebView").setData(url));
        Constants.isTitle = false;
        // The page gives a relative path, so HOST is put in front; the event still carries the
        // path as given and the name "openWebView".
        RouteUtil.forwardZhuangBanActivity(CommonAppConfig.HOST + url);
    }

    @JavascriptInterface
    public void openWebViewTitle(String url) {
        Constants.isTitle = true;
        RouteUtil.forwardZhuangBanActivity(url);
    }

    @JavascriptInterface
    public void openWrap() {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("openWrap"));
    }

    @JavascriptInterface
    public void sendFansCard(String liveId) {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("sendFansCard").setLiveId(liveId));
    }

    /**
     * 设置高度
     *
     * @param height        H5页面想要设置的高度
     * @param iS_FULLSCREEN 高度是否需要按dp换算成像素
     */
    @JavascriptInterface
    public void setHeight(String height, String identical, boolean iS_FULLSCREEN) {
        // A height of "0" is ignored; other values are applied on the main looper, since this call
        // arrives off the UI thread.
        if ("0".equals(height)) return;
        new Handler(Looper.getMainLooper()).post(() -> setWebViewHeight(height, iS_FULLSCREEN));
    }

    //在Android端实现js方法
    @JavascriptInterface
    public void toGiftNamingAlertAllPageView(String type, String giftId, String giftName, int num) {
        // num equal to 1 becomes the dialog's boolean argument; the dialog is shown full-window.
        GiftWallDialog giftNamingDialog = new GiftWallDialog(activity, giftId, type, null, num == 1);
        giftNamingDialog.setFullWindows(true).showDialog();
    }

    @JavascriptInterface
    public void AndroidAdjustPrank() {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("AndroidAdjustPrank"));
    }

    /**
     * 重新获取用户基本信息
     */
    @JavascriptInterface
    public void wearOrCancelFanMedal() {
        // Requests User.getBaseInfos with the uid and token of the user stored in IMLoginManager.
        GetRequest request = (GetRequest) ((GetRequest) HttpClient.getInstance().get("User.getBaseInfos", "getBaseInfo")
                .params("uid", IMLoginManager.get(activity).getUserInfo().getId()))
                .params("token", IMLoginManager.get(activity).getUserInfo().getToken());
        request.execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // On code 0 with data, the first entry refreshes two copies of the user: the raw
                // JSON in IMLoginManager and a parsed UserBean in CommonAppConfig.
                if (code == 0 && info.length > 0) {
                    IMLoginManager.get(activity).upDataUserInfo(info[0]);
                    JSONObject userJson = JSON.parseObject(info[0]);
                    UserBean self = JSON.toJavaObject(userJson, UserBean.class);
                    CommonAppConfig.getInstance().setUserBean(self);
                }
            }
        });
    }

    /**
     * 在Android端实现js方法
     */
    @JavascriptInterface
    public void modifyMydata() {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("modifyMydata").setIndexInto(1));
        RouteUtil.forwardEditProfileActivity();
    }

    /**
     * 取消账号弹窗
     */
    @JavascriptInterface
    public void clickLogOffAccount() {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("clickLogOffAccount"));
        // The event goes out at once; the account is deleted only after the user confirms the
        // dialog.
        DialogUitl.showSimpleDialog(activity, activity.getString(R.string.log_off_account_tip), new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                dialog.dismiss();
                LiveNetManager.get(activity).setLogOff(new com.pelbelia.common.http.base.HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Clears local login data and logs out of IM before leaving the screen.
                        CommonAppConfig.getInstance().clearLoginInfo();
                        IMLoginManager.get(activity).logout(activity);
                        // EntryActivity is named by string and started with NEW_TASK and
                        // CLEAR_TASK, which remove every activity in the current task, so back
                        // cannot return to a signed-in screen.
                        activity.startActivity(new Intent().setClassName(activity, "com.pelbelia.main.activity.EntryActivity")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        activity.finish();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * H5页面也可以利用WebView的对象调用这个方法，调用之前需要调用addJavascriptInterface
     * 利用addJavascriptInterface调用时的第二个参数，作为参数传递给调用方法。
     */
    @JavascriptInterface
    public void onBack() {
        activity.finish();
    }


    @JavascriptInterface
    public void BuyProtection(String data) { //开通守护
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("BuyProtection").setData(data));
    }

    @JavascriptInterface
    public void BuyVIP(String data) { //开通会员
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("BuyVIP").setData(data));
    }

    @JavascriptInterface
    public String androidGetNewWrap(String token) {
        // Only a non-null, non-empty token sets CommonAppConfig.isGetNewWrap; the flag is not
        // reset here, and the script always gets an empty string back.
        if (token != null && !token.isEmpty()) {
            CommonAppConfig.isGetNewWrap = true; //领取了新人礼包
        }
        return "";
    }

    @JavascriptInterface
    public void openUpdataAutograph() {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("openUpdataAutograph"));
    }

    @JavascriptInterface
    public void openUpdataAvater() {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("openUpdataAvater"));
    }

    @JavascriptInterface
    public void openUpdataName() {
        // Sets the shared modifyInfoType to 2, posts the event with updataUser true, then opens
        // the Modify-information H5 page with the current token and uid.
        Constants.modifyInfoType = 2;
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("openUpdataName").setUpdataUser(true));
        RouteUtil.forwardMyWebViewActivity2(CommonAppConfig.HOST + "/h5/table/Modify-information.html?token="
                + CommonAppConfig.getInstance().getToken() + "&uid=" + CommonAppConfig.getInstance().getUid());
    }

    @JavascriptInterface
    public void openUpdataAutograph(String userId) {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("openUpdataAutograph"));
    }

    @JavascriptInterface
    public void openUpdataAvater(String userId) {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("openUpdataAvater"));
    }

    @JavascriptInterface
    public void reportCommunity(String content) {
        // The page sends a JSON object; its dynamic id, community type and comment id are passed
        // on, with 1 as the second route argument.
        ReportCommunityBean reportCommunityBean = JSON.parseObject(content, ReportCommunityBean.class);
        RouteUtil.forwardLiveReportActivity(reportCommunityBean.getDynamic_id(), 1,
                reportCommunityBean.getCommunity_type(), reportCommunityBean.getComment_id());
    }

    @JavascriptInterface
    public void reportUser(String uid) {
        RouteUtil.forwardLiveReportActivity(uid);
    }

    @JavascriptInterface
    public void androidZBan(String img_url) {
        //直播间礼物id
        String[] segments = img_url.split("/");
        // The last path segment names the cache entry, so ".../car/abc.gif" gives the key
        // "gif_car_abc.gif". It is taken before HOST is added to URLs that lack "http", so
        // relative and absolute forms get the same key.
        String giftImgId = segments[segments.length - 1];
        if (!img_url.contains("http")) {
            img_url = CommonAppConfig.HOST + img_url;
        }
        GiftCacheUtil.getFile(activity, "gif_car_" + giftImgId, img_url, "0", new CommonCallback<File>() {
            @Override
            public void callback(File file) {

            }
        });
    }


    @JavascriptInterface
    public void isCloseNavigation(String isClose) {
        Bus.get().post(new JavascriptInterfaceEvent().setMethod("isCloseNavigation").setIsClose(isClose));
    }


    @JavascriptInterface
    public void gotoHomePage(String pageIndex) {
        // Empty or null input returns early; "".equals(null) is false, so the null check after it
        // still catches null.
        if ("".equals(pageIndex) || pageIndex == null) return;
        // Only "0" to "3" are accepted: "2" finishes the activity and stores 2 in
        // Constants.homePageIndex, while "7" does nothing.
        int indexInto = -1;
        if ("0".equals(pageIndex)) {
            indexInto = 0;
        } else if ("1".equals(pageIndex)) {
            indexInto = 1;
        } else if ("2".equals(pageIndex)) {
            indexInto = 2;
        } else if ("3".equals(pageIndex)) {
            indexInto = 3;
        }
        if (indexInto != -1) {
            activity.finish();
            Constants.homePageIndex = indexInto;
        }
    }

    @JavascriptInterface
    public void getRewards(String json) {
        Gson gson = new Gson();
        try {
            // Gson maps the JSON to CheckUpgradesModel; the popup is shown only when level is
            // non-empty, and malformed JSON is rethrown as an unchecked exception.
            CheckUpgradesModel model = gson.fromJson(json, CheckUpgradesModel.class);
            if (!TextUtils.isEmpty(model.getLevel())) {
                // webView.post moves the popup onto the UI thread, since this method runs on the
                // bridge thread.
                webView.post(() -> new XPopup.Builder(webView.getContext())
                        .asCustom(new GuardUpgradePopup(webView.getContext(), "", model, null))
                        .show());
            }
        } catch (JsonSyntaxException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * 初始化调用者环境
     */
    public JavascriptInterfaceUtils setmContext(Activity activity, WebView webView) {
        // Must be called on each new instance before the page uses methods that touch activity or
        // webView; it returns this for chaining.
        this.activity = activity;
        this.webView = webView;
        return this;
    }

    /**
     * The flag setters also return this, so the host can chain them after
     * getInstance().setmContext(...).
     */
    public JavascriptInterfaceUtils setPageClose(boolean close) {
        pageClose = close;
        return this;
    }

    public JavascriptInterfaceUtils setDialogClose(boolean dialogClose) {
        this.dialogClose = dialogClose;
        return this;
    }

    public JavascriptInterfaceUtils setLiveZhuangBana(boolean liveZhuangBana) {
        this.liveZhuangBana = liveZhuangBana;
        return this;
    }
}
