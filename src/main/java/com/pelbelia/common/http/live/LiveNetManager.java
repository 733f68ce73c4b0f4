/*
 * Sends live-room requests through API.get().quareFenApi(context) on Schedulers.io(), observes them
 * on the main thread, and turns responses and failures into calls on an HttpCallback. Private static
 * helpers read model.getData() and do one of two things: cast its info to the expected bean, list,
 * string or integer, or wrap the code and message into an HttpCallbackModel. They then call
 * onSuccess. Error helpers call onError with the throwable's message or with a localized
 * network-error string. The static forwarders that take a LiveNetManager reach helpers that read
 * its context or fields. A shared instance comes from get. The four Disposable fields hold the
 * requests cancelLive can stop; some are cleared once the matching request settles.
 */
package com.pelbelia.common.http.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.alibaba.fastjson.JSONArray;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.ActiveModel;
import com.pelbelia.common.bean.AvatarBean;
import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.BattlePassPoints;
import com.pelbelia.common.bean.BattlePassTask;
import com.pelbelia.common.bean.BattlePassUserInfoBean;
import com.pelbelia.common.bean.BlindBoxInfoModel;
import com.pelbelia.common.bean.CheckLiveModel;
import com.pelbelia.common.bean.CheckRemainingBalance;
import com.pelbelia.common.bean.CheckUpgradesModel;
import com.pelbelia.common.bean.CoolConfig;
import com.pelbelia.common.bean.CreateSudRoomModel;
import com.pelbelia.common.bean.CustomSidebarInfoModel;
import com.pelbelia.common.bean.DiscountsModel;
import com.pelbelia.common.bean.EnterRoomNewModel;
import com.pelbelia.common.bean.FansCheckRed;
import com.pelbelia.common.bean.FansGroupGiftPack;
import com.pelbelia.common.bean.FansGroupGiftPackInfo;
import com.pelbelia.common.bean.GiftAlreadyWallModel;
import com.pelbelia.common.bean.GiftGuideModel;
import com.pelbelia.common.bean.GiftNamingInfoModel;
import com.pelbelia.common.bean.GiftWallBean;
import com.pelbelia.common.bean.GiftWallGiftDetail;
import com.pelbelia.common.bean.GiftWallInfoBean;
import com.pelbelia.common.bean.GiftWallMainTab2ClassicInfoBean;
import com.pelbelia.common.bean.GiftWallModel;
import com.pelbelia.common.bean.GiftWallTab2Bean;
import com.pelbelia.common.bean.GuardGetGuardOpenInfoModel;
import com.pelbelia.common.bean.GuardGetGuardUserInfoModel;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.LinkMicUserBean;
import com.pelbelia.common.bean.LinkMicUserBeanV2;
import com.pelbelia.common.bean.ListInfoMessageModel;
import com.pelbelia.common.bean.LiveAiRobotBean;
import com.pelbelia.common.bean.LiveAnchorCallMeModel;
import com.pelbelia.common.bean.LiveAnchorSayModel;
import com.pelbelia.common.bean.LiveBattlePassRewardsBean;
import com.pelbelia.common.bean.LiveDataInfoModel;
import com.pelbelia.common.bean.LiveInfoModel;
import com.pelbelia.common.bean.LiveRoomActivityBanner;
import com.pelbelia.common.bean.LiveRoomVoteModel;
import com.pelbelia.common.bean.LiveStetUpStatusModel;
import com.pelbelia.common.bean.LiveTaskModel;
import com.pelbelia.common.bean.LiveUserMailBoxModel;
import com.pelbelia.common.bean.MedalAchievementModel;
import com.pelbelia.common.bean.NobleRankHideUserListModel;
import com.pelbelia.common.bean.NobleTrumpetModel;
import com.pelbelia.common.bean.OpenAdModel;
import com.pelbelia.common.bean.PkRankBean;
import com.pelbelia.common.bean.PrankGiftResultBean;
import com.pelbelia.common.bean.PrankHttpTurntableBean;
import com.pelbelia.common.bean.PrankProgressBean;
import com.pelbelia.common.bean.QiniuLog;
import com.pelbelia.common.bean.QuickGiftSendGiftModel;
import com.pelbelia.common.bean.RandomPkUserBean;
import com.pelbelia.common.bean.RankPkInfoBean;
import com.pelbelia.common.bean.RedPacketDetailsBean;
import com.pelbelia.common.bean.RedPacketGiftModel;
import com.pelbelia.common.bean.RedPacketInfoModel;
import com.pelbelia.common.bean.RedPacketListBean;
import com.pelbelia.common.bean.RoomMicStatusModel;
import com.pelbelia.common.bean.SendMoneyLongModel;
import com.pelbelia.common.bean.SetAttentsModel;
import com.pelbelia.common.bean.StarChallengeStatusModel;
import com.pelbelia.common.bean.SudGameInfoBean;
import com.pelbelia.common.bean.SudGameScoreBean;
import com.pelbelia.common.bean.SudGameUserModel;
import com.pelbelia.common.bean.SudRoomListModel;
import com.pelbelia.common.bean.SudgameCodeModel;
import com.pelbelia.common.bean.SwTokenModel;
import com.pelbelia.common.bean.UserAreaBean;
import com.pelbelia.common.bean.UserAvatarSelectBean;
import com.pelbelia.common.bean.VipModel;
import com.pelbelia.common.bean.WishListGiftConfModel;
import com.pelbelia.common.bean.WishListModel;
import com.pelbelia.common.bean.sendMoneyLongListModel;
import com.pelbelia.common.event.CheckCurrencyModel;
import com.pelbelia.common.http.API;
import com.pelbelia.common.http.ResponseModel;
import com.pelbelia.common.http.base.CheckLiveCallBack;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.utils.WordUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

// Network manager for live rooms.
// Each response helper forwards a successful payload or an error to an optional callback.
public class LiveNetManager {

    /**
     * Shared instance created lazily by get; the public constructor can still build separate
     * managers that never touch this field.
     */
    private static LiveNetManager instance;
    /**
     * Holds the latest getRandomPk request.
     */
    private Disposable randomPkDisposable;
    /**
     * Holds the latest getContactMsg request. Reset to null by notifyListAndClearCall and
     * notifyErrorAndClearCall, so after either a list result or an error it holds no value.
     */
    private Disposable contactMsgDisposable;
    /**
     * Holds the enterRoomNew request while it is in flight (also set through setEnterRoomCall).
     */
    private Disposable enterRoomDisposable = null;
    /**
     * Holds the userJoinRoomNew request until it settles (set through setJoinRoomCall).
     */
    private Disposable joinRoomDisposable = null;
    /**
     * Read by the network-failure helpers to look up the net_error string resource, and exposed to
     * package code through getContext.
     */
    private Context context;

    /**
     * Stores the context exactly as given; because get builds the shared instance through here
     * only once, the context used for resources is whichever one was passed first.
     */
    public LiveNetManager(Context context) {
        this.context = context;
    }

    /**
     * Sends the throwable's message to onError; getMessage can return null for exceptions built
     * without a message, in which case onError receives null. A null callback makes this a no-op.
     */
    private static void handleDelContactInfoError(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    /**
     * The cast sits inside the null check, so when no callback is given the payload is never read
     * or cast; a payload of another type throws ClassCastException here.
     */
    private static void onPrankGiftListSuccess(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((PrankGiftResultBean) model.getData().getInfo());
        }
    }

    /**
     * Instance forwarders take the manager explicitly because the failure helper they call reads
     * that manager's context.
     */
    public static void reportScoreError(LiveNetManager manager, HttpCallback callback, Throwable e) {
        manager.notifyNetFailureSecond(callback, e);
    }

    private static void onPrankProgressListSuccess(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((PrankProgressBean) model.getData().getInfo());
        }
    }

    private static void handleActiveListError(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    /**
     * Unlike most helpers there is no null check: the info is cast first and the callback used
     * directly, so callback must be non-null or a NullPointerException follows.
     */
    private static void onRandomPkSuccess(HttpCallback callback, ResponseModel model) {
        PkRankBean info = (PkRankBean) model.getData().getInfo();
        callback.onSuccess(info);
    }

    /**
     * Package-level accessor for a manager's context, for code that holds a manager but cannot
     * read the private field.
     */
    static Context getContext(LiveNetManager manager) {
        return manager.context;
    }

    /**
     * Delivers only the first element of an Integer list; for info [7, 3] onSuccess receives 7. An
     * empty list makes get(0) throw IndexOutOfBoundsException before any result reaches the
     * callback.
     */
    private static void onRandomPkSwitchSuccess(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(((List<Integer>) model.getData().getInfo()).get(0));
        }
    }

    /**
     * Replaces whatever enterRoomDisposable held before; no earlier value is checked or released
     * here.
     */
    static void setEnterRoomCall(LiveNetManager manager, Disposable disposable) {
        manager.enterRoomDisposable = disposable;
    }

    private static void deliverRedPacket(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((RedPacketInfoModel) model.getData().getInfo());
        }
    }

    /**
     * Same pattern as setEnterRoomCall, but the value lands in joinRoomDisposable.
     */
    static void setJoinRoomCall(LiveNetManager manager, Disposable joinRoomDisposable) {
        manager.joinRoomDisposable = joinRoomDisposable;
    }

    /**
     * Ignores the throwable entirely and reports the localized net_error string, so callers see
     * one fixed network message whatever the cause; the manager's context must be non-null.
     */
    private void notifyNetFailure(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(context.getString(R.string.net_error));
        }
    }

    /**
     * Wraps a file as a multipart form part with field name file, the file's own name as filename
     * and multipart/form-data as media type; for a file a.png the part carries field file and
     * filename a.png.
     */
    private MultipartBody.Part buildFilePart(File file) {
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
    }

    /**
     * Passes the server code and message through as an HttpCallbackModel even when the code is
     * nonzero, so whoever receives onSuccess must check the code; code 1001 with message m yields
     * HttpCallbackModel(1001, m).
     */
    private static void invokeAddAiRobotBodyResponse(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(new HttpCallbackModel(model.getData().getCode(), model.getData().getMsg()));
        }
    }

    private static void invokeAddChatCountResponse(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(new HttpCallbackModel(model.getData().getCode(), model.getData().getMsg()));
        }
    }

    private static void deliverScore(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((SudGameScoreBean) model.getData().getInfo());
        }
    }

    private static void handleDelAiRobotBodyResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(new HttpCallbackModel(model.getData().getCode(), model.getData().getMsg()));
        }
    }

    /**
     * Same effect as notifyNetFailure, reached through its own forwarder that takes a manager.
     */
    private void notifyNetFailureSecond(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(context.getString(R.string.net_error));
        }
    }

    /**
     * Casts to GiftWallTab2Bean; onWeekStarDetailResult instead expects
     * GiftWallMainTab2ClassicInfoBean, so the two are not interchangeable for the same response.
     */
    private static void invokeAllGiftHallResponse(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((GiftWallTab2Bean) model.getData().getInfo());
        }
    }

    private static void deliverStarChallengeStatus(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((StarChallengeStatusModel) model.getData().getInfo());
        }
    }

    private static void handleBattlePassTaskOverResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(new HttpCallbackModel(model.getData().getCode(), model.getData().getMsg()));
        }
    }

    private static void handleAnchorMsgError(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    /**
     * Casts info to String; a null info passes through as null because casting null always
     * succeeds.
     */
    private static void handleDelContactInfoResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((String) model.getData().getInfo());
        }
    }

    /**
     * Raw List cast: element types are not checked here, so a wrong element type only shows up
     * when the receiver reads an item.
     */
    private static void handleActiveListResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((List) model.getData().getInfo());
        }
    }

    public static void reportRedPacketError(LiveNetManager manager, HttpCallback callback, Throwable e) {
        manager.notifyNetFailure(callback, e);
    }

    private static void handleContactInfoError(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    private void notifyNetFailureThird(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(context.getString(R.string.net_error));
        }
    }

    /**
     * Goes through a manager because the helper clears that manager's contactMsgDisposable after
     * delivering.
     */
    public static void handleContactMsgResult(LiveNetManager manager, HttpCallback callback, ResponseModel model) {
        manager.notifyListAndClearCall(callback, model);
    }

    /**
     * Reports success with a null payload; the response is never read, so even a nonzero code or
     * missing data still yields onSuccess(null).
     */
    private static void handleDeletePrankGiftResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    private static void handleAiRobotBodyResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((List) model.getData().getInfo());
        }
    }

    private static void handleEndPrankTurntableResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    private static void onCustomSidebarInfoError(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    private static void handleAnchorMsgResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((List) model.getData().getInfo());
        }
    }

    // Intentionally ignores the response.
    private static void onJieshuDRPKResult(ResponseModel model) {
    }

    private static void onListInfoError(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    // Intentionally ignores the error.
    private static void onJieshuDRPKError(Throwable throwable) {
    }

    private static void handleBattlePassPointsResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((List) model.getData().getInfo());
        }
    }

    private static void onWeekStarDetailResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((GiftWallMainTab2ClassicInfoBean) model.getData().getInfo());
        }
    }

    private static void handleAiRobotStatusResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((LiveAiRobotBean) model.getData().getInfo());
        }
    }

    /**
     * GiftWallBean payload.
     */
    private static void onGiftHallResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((GiftWallBean) model.getData().getInfo());
        }
    }

    private static void onCustomSidebarInfoSuccess(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((List) model.getData().getInfo());
        }
    }

    private static void onGiftHallDetailResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((GiftWallInfoBean) model.getData().getInfo());
        }
    }

    private static void onLiveDataError(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    /**
     * Chooses by server code: 0 delivers the info list, any other code sends the server message to
     * onError. With code 0 and list [a, b] onSuccess gets [a, b]; with code 3 and message m
     * onError gets m. getCode is read before the callback check, so the data must be present even
     * when callback is null.
     */
    private static void onNobleUseTrumpetSuccess(HttpCallback callback, ResponseModel model) {
        if (model.getData().getCode() == 0 && callback != null) {
            callback.onSuccess((List) model.getData().getInfo());
        } else if (callback != null) {
            callback.onError(model.getData().getMsg());
        }
    }

    private static void handleAnchorPrankTurntableResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((PrankHttpTurntableBean) model.getData().getInfo());
        }
    }

    private static void onLiveInfoError(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    private static void onListInfoSuccess(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((List) model.getData().getInfo());
        }
    }

    private static void onRedPacketInfoSuccess(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((RedPacketInfoModel) model.getData().getInfo());
        }
    }

    private static void handleBattlePassRuleResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((String) model.getData().getInfo());
        }
    }

    private void notifyNetFailureFourth(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(context.getString(R.string.net_error));
        }
    }

    private static void handleBattlePassTaskResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((BattlePassTask) model.getData().getInfo());
        }
    }

    /**
     * Code 0 delivers an empty string instead of the info, and any other code sends the server
     * message; there is no null check, so callback must be non-null.
     */
    private static void notifyEmptyOrError(HttpCallback callback, ResponseModel model) {
        if (model.getData().getCode() == 0) {
            callback.onSuccess("");
        } else {
            callback.onError(model.getData().getMsg());
        }
    }

    public static void handleContactMsgError(LiveNetManager manager, HttpCallback callback, Throwable e) {
        manager.notifyErrorAndClearCall(callback, e);
    }

    public static void onRedPacketInfoError(LiveNetManager manager, HttpCallback callback, Throwable e) {
        manager.notifyNetFailureFourth(callback, e);
    }

    /**
     * No null check, so a null callback throws NullPointerException; onNobleUseTrumpetError shares this precondition.
     */
    private static void reportUserInstructorError(HttpCallback callback, Throwable e) {
        callback.onError(e.getMessage());
    }

    private static void handleBattlePassUserInfoResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((BattlePassUserInfoBean) model.getData().getInfo());
        }
    }

    private static void notifyNullSuccessThird(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    private static void handleContactInfoResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((LiveAnchorCallMeModel) model.getData().getInfo());
        }
    }

    /**
     * Prints the stack trace before notifying, so the trace is logged even when callback is null
     * or onError then throws.
     */
    private static void onNobleTrumpetNumError(HttpCallback callback, Throwable e) {
        e.printStackTrace();
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    // Delivers the list and clears the pending request.
    private void notifyListAndClearCall(HttpCallback callback, ResponseModel model) {
        // The list is delivered before the field is cleared, so code running inside onSuccess
        // still sees contactMsgDisposable set.
        if (callback != null) {
            callback.onSuccess((List) model.getData().getInfo());
        }
        // Cleared whether or not a callback was given, so the pending value never outlives a
        // delivered response.
        contactMsgDisposable = null;
    }

    private static void onLivePreviewInfoError(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    // Reports the error and clears the pending request.
    private void notifyErrorAndClearCall(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
        // Mirrors the success path: the field is cleared after onError runs, in every case.
        this.contactMsgDisposable = null;
    }

    /**
     * Uses only the first element of the info list as a SetAttentsModel, and an empty list reports
     * a fixed error message instead. The list is read before the callback is checked, so a null
     * info throws NullPointerException even when callback is null.
     */
    private static void notifyAttentSetResult(HttpCallback callback, ResponseModel model) {
        List info = (List) model.getData().getInfo();
        if (info.size() > 0) {
            if (callback != null) {
                callback.onSuccess((SetAttentsModel) info.get(0));
            }
        } else if (callback != null) {
            callback.onError("\u64cd\u4f5c\u5931\u6548");
        }
    }

    /**
     * Returns the one shared manager, creating it on the first call; later calls ignore their
     * context argument, so the first caller's context is the one kept.
     */
    public static LiveNetManager get(Context context) {
        if (instance == null) {
            instance = new LiveNetManager(context);
        }
        return instance;
    }

    /**
     * No null check: callback must be non-null, as in deliverSudGameInfo.
     */
    private static void onLiveRoomActivityBannerSuccess(HttpCallback callback, ResponseModel model) {
        callback.onSuccess((List) model.getData().getInfo());
    }

    /**
     * Notifies first and prints afterward, the reverse of onNobleTrumpetNumError; if onError throws,
     * the stack trace is never printed.
     */
    private static void onPrankProgressListError(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
        e.printStackTrace();
    }

    private static void onLiveRoomActivityBannerError(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    private static void deliverSudGameInfo(HttpCallback callback, ResponseModel model) {
        callback.onSuccess((List) model.getData().getInfo());
    }

    public static void reportSudGameInfoError(LiveNetManager manager, HttpCallback callback, Throwable e) {
        manager.notifyNetFailureThird(callback, e);
    }

    private static void onNobleUseTrumpetError(HttpCallback callback, Throwable e) {
        callback.onError(e.getMessage());
    }

    private static void onLiveBattlePassRewardsSuccess(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((LiveBattlePassRewardsBean) model.getData().getInfo());
        }
    }

    /**
     * Casts before touching the callback and has no null check, so callback must be non-null.
     */
    private static void onLiveDataSuccess(HttpCallback callback, ResponseModel model) {
        final LiveDataInfoModel data = (LiveDataInfoModel) model.getData().getInfo();
        callback.onSuccess(data);
    }

    /**
     * Invokes the delivery helper on the given manager, so a manager instance is required.
     */
    public static void onNobleRankHideUserListSuccess(LiveNetManager manager, HttpCallback callback, ResponseModel model) {
        manager.deliverNobleRankHideUserList(callback, model);
    }

    private static void deliverRewards(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(new HttpCallbackModel(model.getData().getCode(), model.getData().getMsg()));
        }
    }

    /**
     * Takes only the first live entry; with two entries onSuccess receives the first. An empty
     * list means no live data, and onError receives the fixed message 直播已结束 (the live has ended).
     */
    private static void onLiveInfoSuccess(HttpCallback callback, ResponseModel model) {
        List<LiveInfoModel> list = (List<LiveInfoModel>) model.getData().getInfo();
        if (list.size() > 0) {
            LiveInfoModel liveInfo = list.get(0);
            if (callback != null) {
                callback.onSuccess(liveInfo);
            }
        } else {
            if (callback != null) {
                callback.onError("直播已结束");
            }
        }
    }

    private static void onLiveTaskError(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    /**
     * No null check; a null callback throws NullPointerException after the cast.
     */
    private static void onLivePreviewInfoSuccess(HttpCallback callback, ResponseModel model) {
        LiveAnchorSayModel info = (LiveAnchorSayModel) model.getData().getInfo();
        callback.onSuccess(info);
    }

    // 回调列表数据，不判断回调是否为空
    private static void deliverUserInstructor(HttpCallback callback, ResponseModel model) {
        // The info payload is cast to a raw List, so element types are not checked here; a
        // non-List info throws ClassCastException.
        callback.onSuccess((List) model.getData().getInfo());
    }

    /**
     * A null callback is skipped, but the stack trace is printed in every case, including when no
     * one is told of the error.
     */
    private static void reportStarChallengeStatusError(HttpCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
        throwable.printStackTrace();
    }

    private static void onLiveTaskSuccess(HttpCallback callback, ResponseModel model) {
        // There is no null guard, so a null callback throws NullPointerException; the info payload
        // is cast to LiveTaskModel.
        callback.onSuccess((LiveTaskModel) model.getData().getInfo());
    }

    private static void onLogUpdateStatusSuccess(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            // Does nothing when the callback is null; otherwise the info payload is cast to
            // QiniuLog.
            callback.onSuccess((QiniuLog) model.getData().getInfo());
        }
    }

    // code 为 0 时回调数据，否则提示稍后再试
    private void deliverNobleRankHideUserList(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            // The numeric code is turned into a string and compared with "0". A code of 0 passes
            // and delivers the info payload, while any other value, such as 1, takes the error
            // branch.
            if (TextUtils.equals(String.valueOf(model.getData().getCode()), "0")) {
                callback.onSuccess((NobleRankHideUserListModel) model.getData().getInfo());
            } else {
                // The server's msg is dropped; the caller only sees the localized try_again_later
                // text, which needs context.
                callback.onError(context.getString(R.string.try_again_later));
            }
        }
    }

    private static void onNobleRankHideUserListError(HttpCallback callback, Throwable throwable) {
        // Same as reportStarChallengeStatusError except that no stack trace is printed.
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
    }

    private static void onNobleTrumpetNumSuccess(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            // Null-guarded; the info payload is cast to NobleTrumpetModel.
            callback.onSuccess((NobleTrumpetModel) model.getData().getInfo());
        }
    }

    //直播间活动弹窗或浮窗广告
    public void activityPopup(HttpCallback<List<OpenAdModel>> listener) {
        // The info list goes straight to the listener. On failure the stack trace is printed and
        // the listener gets the generic net_error text rather than the throwable's message.
        API.get().quareFenApi(context).activityPopup()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResponseModel -> {
                    if (listener != null) {
                        listener.onSuccess(listResponseModel.getData().getInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    public void addAiRobotBody(int liveType, String liveUid, HttpCallback<HttpCallbackModel> listener) {
        // liveType is sent as a string through concatenation, so 2 becomes "2". Success goes to
        // invokeAddAiRobotBodyResponse with the listener as given, null included, while failures
        // pass the raw throwable message.
        API.get().quareFenApi(context).addAiAutomaticSpeech(liveType + "", liveUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> invokeAddAiRobotBodyResponse(listener, model), throwable -> {
                    if (listener != null) {
                        listener.onError(throwable.getMessage());
                    }
                }).isDisposed();
    }

    //增加进房间人数接口
    public void addChatCount(String uid, HttpCallback<HttpCallbackModel> listener) {
        // Success is handed to invokeAddChatCountResponse without a null check on the listener;
        // failures print the trace and report net_error.
        API.get().quareFenApi(context).addChatCount(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResponseModel -> invokeAddChatCountResponse(listener, listResponseModel), throwable -> {
                    throwable.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    // 礼物大厅列表礼物
    public void allGiftHall(String giftTitle, HttpCallback<GiftWallTab2Bean> listener) {
        // Results go to invokeAllGiftHallResponse; errors are printed and then reported as
        // net_error.
        API.get().quareFenApi(context).allGiftHall(giftTitle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> invokeAllGiftHallResponse(listener, model), throwable -> {
                    throwable.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    public void anchorClickFinish(String giftTitle, String type, HttpCallback<List<BaseModel>> listener) {
        // giftTitle and type are passed to the endpoint in that order, and the returned info list
        // is passed through unchanged.
        API.get().quareFenApi(context).anchorClickFinish(giftTitle, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResponseModel -> {
                    if (listener != null) {
                        listener.onSuccess(listResponseModel.getData().getInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    //开通粉丝专属礼包
    public void buyFansExclusivePack(String fansPackId, String uid, String liveUid, HttpCallback<HttpCallbackModel> listener) {
        // Errors here are not printed, only reported to a non-null listener as net_error.
        API.get().quareFenApi(context).buyFansExclusivePack(fansPackId, uid, liveUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResponseModel -> {
                    if (listener != null && listResponseModel.getData().getCode() != 0) {
                        listener.onError(listResponseModel.getData().getMsg());
                    } else if (listener != null) {
                        listener.onSuccess(listResponseModel.getData().getInfo());
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    //门票购买
    public void buyTicket(String stageTicketId, HttpCallback<String> listener) {
        API.get().quareFenApi(context).buyTicket(stageTicketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (listener != null) {
                        // Maps status codes to fixed strings: 200 gives "1" and 500 gives "2",
                        // both through onSuccess, so callers must check the string. Any other
                        // code, such as 400, goes to onError with the server msg.
                        if (model.getData().getCode() == 200) {
                            listener.onSuccess("1");
                        } else if (model.getData().getCode() == 500) {
                            listener.onSuccess("2");
                        } else {
                            listener.onError(model.getData().getMsg());
                        }
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    public void buyingExperiencePoint(String userMedalId, HttpCallback<ResponseModel<Object>> listener) {
        // The whole ResponseModel is handed over rather than its info, so the caller reads code,
        // msg and payload itself.
        API.get().quareFenApi(context).buyingExperiencePoint(userMedalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResponseModel -> {
                    if (listener != null) {
                        listener.onSuccess(listResponseModel);
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    /**
     * 取消直播间全部订阅
     */
    public void cancelLive() {
        // Each handle is checked and disposed on its own, so one null field does not stop the
        // rest; the fields are not cleared afterwards.
        if (joinRoomDisposable != null) {
            joinRoomDisposable.dispose();
        }
        if (enterRoomDisposable != null) {
            enterRoomDisposable.dispose();
        }
        if (randomPkDisposable != null) {
            randomPkDisposable.dispose();
        }
        if (contactMsgDisposable != null) {
            contactMsgDisposable.dispose();
        }
    }

    //设置随机连接pk开关
    public void changeRandomPkSwitch(int type, HttpCallback<HttpCallbackModel> listener) {
        API.get().quareFenApi(context).changeRandomPkSwitch(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(listResponseModel -> {

                    if (listener != null) {
                        // Only code and msg are copied into a new HttpCallbackModel. A non-success
                        // code still arrives through onSuccess, so the listener must inspect
                        // getCode.
                        HttpCallbackModel model = new HttpCallbackModel();
                        model.setCode(listResponseModel.getData().getCode());
                        model.setMsg(listResponseModel.getData().getMsg());
                        listener.onSuccess(model);
                    }

                }, throwable -> {
                    if (listener != null) {
                        // Passes the raw throwable message, which may be null, instead of the
                        // localized net_error text.
                        listener.onError(throwable.getMessage());
                    }
                }).isDisposed();
    }

    //检测用户货币信息
    public void checkCurrency( HttpCallback<CheckCurrencyModel> listener) {
        API.get().quareFenApi(context).checkCurrency()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Model -> {
                    if (listener != null) {
                        // The currency info is passed through unchanged, and a null listener makes
                        // both branches no-ops.
                        listener.onSuccess(Model.getData().getInfo());
                    }

                }, throwable -> {
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    //检测更新意见反馈
    public void checkFeedback( HttpCallback<HttpCallbackModel> listener) {
        API.get().quareFenApi(context).checkFeedback()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResponseModel -> {
                    if (listener != null) {
                        // Same code-and-msg repackaging as changeRandomPkSwitch, but failures
                        // report net_error instead of the throwable message.
                        HttpCallbackModel model = new HttpCallbackModel();
                        model.setCode(listResponseModel.getData().getCode());
                        model.setMsg(listResponseModel.getData().getMsg());
                        listener.onSuccess(model);
                    }

                }, throwable -> {
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();

    }

    //检测进入直播间信息
    public void checkLive(String uid, String toUid, CheckLiveCallBack listener) {
        API.get().quareFenApi(context).checkLive(uid, toUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResponseModel -> {
                    // Only code 0 continues to the room checks; any other code sends the server
                    // msg to onError.
                    if (listResponseModel.getData().getCode() == 0) {
                        List<CheckLiveModel> list = listResponseModel.getData().getInfo();
                        // Only the first entry decides the room kind, and any further entries are
                        // ignored.
                        if (list.size() > 0) {
                            CheckLiveModel liveModel = list.get(0);
                            // Type 0 forwards a normal room, 1 a password room, and 2 or 3 a pay
                            // room. Any other type, such as 4, matches no case, so the listener
                            // receives no callback at all.
                            switch (liveModel.getType()) {
                                case 0:
                                    if (listener != null) {
                                        listener.forwardNormalRoom(liveModel);
                                    }
                                    break;
                                case 1:
                                    if (listener != null) {
                                        listener.forwardPwdRoom(liveModel);
                                    }
                                    break;
                                case 2:
                                case 3:
                                    if (listener != null) {
                                        listener.forwardPayRoom(liveModel);
                                    }
                                    break;
                            }
                        } else {
                            // An empty list with code 0 is still treated as an error and carries
                            // the server msg.
                            if (listener != null) {
                                listener.onError(listResponseModel.getData().getMsg());
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onError(listResponseModel.getData().getMsg());
                        }
                    }
                }, throwable -> {
                    // The throwable is logged with its stack under the tag 异常, and its message is
                    // forwarded to the listener.
                    Log.e("异常", "checkLive: ", throwable);
                    if (listener != null) {
                        listener.onError(throwable.getMessage());
                    }
                }).isDisposed();
    }

    //检查剩余余额
    public void checkRemainingBalance(String uid, HttpCallback<CheckRemainingBalance> listener) {
        API.get().quareFenApi(context).checkRemainingBalance(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (listener != null) {
                        // The balance model from info is passed through. On failure the trace is
                        // printed and net_error is reported.
                        listener.onSuccess(model.getData().getInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();

    }

    // 检测当前游戏房间状态
    public void checkRoomStatus(String roomId, HttpCallback<CreateSudRoomModel> listener) {
        API.get().quareFenApi(context).checkRoomStatus(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (listener != null) {
                        // Passes the room status from info through; failures are reported as
                        // net_error without printing.
                        listener.onSuccess(model.getData().getInfo());
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    public void checkUpgrades(String userId, HttpCallback<CheckUpgradesModel> listener) {
        API.get().quareFenApi(context).checkUpgrades(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (listener != null) {
                        // Passes the upgrade info through; on error the trace is printed and
                        // net_error is sent.
                        listener.onSuccess(model.getData().getInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    // 游戏订单生成
    public void createGameOrder(String roomId, String liveId, String code, String gameName, String userId, String userName,
                                String money, String currency, HttpCallback<HttpCallbackModel> listener) {
        // As in changeRandomPkSwitch, only code and msg reach the listener, so a failing server
        // code still arrives through onSuccess.
        API.get().quareFenApi(context).createGameOrder(roomId, liveId, code, gameName, userId, userName, money, currency)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResponseModel -> {
                    if (listener != null) {
                        HttpCallbackModel model = new HttpCallbackModel();
                        model.setCode(listResponseModel.getData().getCode());
                        model.setMsg(listResponseModel.getData().getMsg());
                        listener.onSuccess(model);
                    }

                }, throwable -> {
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    //创建投票
    public void createLiveVote(String roomId, String voteTitle, String firstOption, String secondOption, HttpCallback<LiveRoomVoteModel> listener) {
        // The created vote comes from info, and errors carry the raw throwable message rather than
        // net_error.
        API.get().quareFenApi(context).createLiveVote(roomId, voteTitle, firstOption, secondOption)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (listener != null) {
                        listener.onSuccess(model.getData().getInfo());
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.onError(throwable.getMessage());
                    }
                }).isDisposed();
    }


    //发送聊天红包
    public void createRedPacket(String liveId, String totalMoney, String totalNumber, String blessingWords, boolean isFixed, HttpCallback<String> listener) {
        // isFixed is encoded as 1 for true and 0 for false, and is sent as the second argument,
        // right after liveId.
        API.get().quareFenApi(context).createRedPacket(liveId, isFixed ? 1 : 0, totalMoney, totalNumber, blessingWords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResponseModel -> {
                    if (listener != null) {
                        // Code 0 is the only success. The listener then receives the server msg,
                        // not the info payload; any other code, such as 1, sends that msg to
                        // onError.
                        if (listResponseModel.getData().getCode() == 0) {
                            listener.onSuccess(listResponseModel.getData().getMsg());
                        } else {
                            listener.onError(listResponseModel.getData().getMsg());
                        }
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    /**
     * Only a response code of 0 counts as success. For example, code 0 passes info to onSuccess,
     * while code 1 passes the server msg to onError. A null listener still sends the request but
     * drops the result.
     */
    public void createSudRoom(String sudGameAppid, String roomId, String uids, String flag, final HttpCallback<CreateSudRoomModel> listener) {
        API.get().quareFenApi(context).createSudRoom(sudGameAppid, roomId, uids, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (listener != null) {
                        if (v.getData().getCode() == 0) {
                            listener.onSuccess(v.getData().getInfo());
                        } else {
                            listener.onError(v.getData().getMsg());
                        }
                    }
                }, t -> {
                    if (listener != null) {
                        // Transport failures never expose the throwable; the listener only gets
                        // the generic localized net_error text.
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }


    public void currentMonthGiftNaming(final HttpCallback<List<GiftWallModel>> listener) {
        API.get().quareFenApi(context).currentMonthGiftNaming()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (listener != null) {
                        // No code check is made here: info is handed to onSuccess whatever code
                        // the server returned, so the caller must cope with the info of a rejected
                        // request.
                        listener.onSuccess(v.getData().getInfo());
                    }
                }, t -> {
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    /**
     * 删除身体
     */
    public void delAiRobotBody(int userId, int bodyType, final HttpCallback<HttpCallbackModel> callback) {
        // Both ints are sent as strings through "" + value, so userId 42 and bodyType 3 become
        // "42" and "3". Success handling is left to handleDelAiRobotBodyResult.
        API.get().quareFenApi(context).delAiAutomaticSpeech("" + userId, "" + bodyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> handleDelAiRobotBodyResult(callback, v), t -> {
                    if (callback != null) {
                        // The raw throwable message is passed on, and Throwable.getMessage can be
                        // null, so onError may receive null here.
                        callback.onError(t.getMessage());
                    }
                }).isDisposed();
    }

    /**
     * 删除联系信息
     */
    public void delContactInfo(int userId, final HttpCallback<String> callback) {
        // This method only builds and starts the request; both the result and the failure are
        // handed, with the callback, to the handleDelContactInfo helpers.
        API.get().quareFenApi(context).delContactMsg(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> handleDelContactInfoResult(callback, v), t -> handleDelContactInfoError(callback, t)).isDisposed();
    }

    /**
     * 删除整蛊转盘礼物
     */
    public void deletePrankGift(String prankId, String ids, final HttpCallback<PrankHttpTurntableBean> callback) {
        // prankId and ids are forwarded unchanged, so any separator format for several ids in one
        // string is up to the caller. The response goes to handleDeletePrankGiftResult.
        API.get().quareFenApi(context).deletePrank(prankId, ids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(v -> handleDeletePrankGiftResult(callback, v), t -> {
                    if (callback != null) {
                        callback.onError(t.getMessage());
                    }
                }).isDisposed();
    }

    /**
     * 关闭投票
     */
    public void endLiveVote(String roomNumber, final HttpCallback<String> callback) {
        API.get().quareFenApi(context).endLiveVote(roomNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (callback != null) {
                        // Success reports the server msg rather than the info payload, so the
                        // String given to the callback is message text.
                        callback.onSuccess(v.getData().getMsg());
                    }
                }, t -> {
                    if (callback != null) {
                        callback.onError(t.getMessage());
                    }
                }).isDisposed();
    }

    /**
     * 结束整蛊转盘
     */
    public void endPrankTurntable(String prankId, final HttpCallback<BaseModel> callback) {
        // As in the other methods, the handlers are moved to the main thread, so code reached
        // from this callback runs there.
        API.get().quareFenApi(context).endPrankTurntable(prankId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    handleEndPrankTurntableResult(callback, v);
                }, t -> {
                    if (callback != null) {
                        callback.onError(t.getMessage());
                    }
                }).isDisposed();
    }

    /**
     * 结束红包
     */
    public void endRedPacket(String redPacketId, String currentDateTime, final HttpCallback<String> callback) {
        API.get().quareFenApi(context).endRedPacket(redPacketId, currentDateTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (callback != null) {
                        // The response content is not read: any response that arrives is reported
                        // as success with an empty string, whatever its code.
                        callback.onSuccess("");
                    }
                }, t -> {
                    if (callback != null) {
                        callback.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    /**
     * 长连刷结束
     */
    public void endSendMoneyLong(String giftId, String uniqueCode, final HttpCallback<SendMoneyLongModel> callback) {
        API.get().quareFenApi(context).endSendMoneyLong(giftId, uniqueCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (callback != null) {
                        callback.onSuccess(v.getData().getInfo());
                    }
                }, t -> {
                    // The stack trace is printed for diagnosis, while the callback still sees only
                    // the generic net_error text.
                    t.printStackTrace();
                    if (callback != null) {
                        callback.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    /**
     * 进入新房间
     */
    public void enterRoomNew(String uid, String touid, String token, final HttpCallback<EnterRoomNewModel> callback) {
        // touid is sent twice: once prefixed with "g" as the first argument (touid "1005" becomes
        // "g1005"), and once unchanged. The handle is kept in enterRoomDisposable instead of a
        // discarded local.
        enterRoomDisposable = API.get().quareFenApi(context).enterRoomNew("g" + touid, uid, touid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    // Written at error level on every successful room entry, so it shows in logs
                    // even when lower levels are filtered.
                    Log.e("进入房间", "enterRoomNew--------------------------------------------");
                    // The field is cleared before the callback runs. If the callback starts
                    // another entry, the new handle it stores is then not wiped by this reset.
                    enterRoomDisposable = null;
                    if (callback != null) {
                        callback.onSuccess(v.getData().getInfo());
                    }
                }, t -> {
                    // The failure path also clears the field, so a failed entry never leaves a
                    // stale handle behind.
                    enterRoomDisposable = null;
                    if (callback != null) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * 反馈
     */
    public void feedback(String content, JSONArray type, String contact, final HttpCallback<HttpCallbackModel> callback) {
        // type.toString() is evaluated while the request is built, so a null type throws in the
        // caller's thread and no request is sent.
        API.get().quareFenApi(context).feedback(content, type.toString(), contact)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (callback != null) {
                        // Code and msg are copied into a new HttpCallbackModel and always go to
                        // onSuccess, even for a non-zero code. The caller must inspect getCode()
                        // to tell acceptance from rejection.
                        HttpCallbackModel result = new HttpCallbackModel();
                        result.setCode(v.getData().getCode());
                        result.setMsg(v.getData().getMsg());
                        callback.onSuccess(result);
                    }
                }, t -> {
                    if (callback != null) {
                        callback.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    public void gameStartCheckRemainingBalance(String coinType, String roomId, final HttpCallback<CheckRemainingBalance> listener) {
        // coinType and roomId are forwarded unchanged; this check runs before a game starts and
        // answers only whether the balance suffices.
        API.get().quareFenApi(context).gameStartCheckRemainingBalance(coinType,roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (listener != null) {
                        // Success depends on the status inside info, not the response code. Status
                        // 1 delivers info; any other value, such as 0, sends the server msg to
                        // onError. info must be non-null for this check to run.
                        if (v.getData().getInfo().getStatus() == 1) {
                            listener.onSuccess(v.getData().getInfo());
                        } else {
                            listener.onError(v.getData().getMsg());
                        }
                    }
                }, t -> {
                    if (listener != null) {
                        // Every transport failure is reported as insufficient balance, in Chinese
                        // when WordUtil.isNewZh() is true and in English otherwise, instead of
                        // net_error.
                        listener.onError((WordUtil.isNewZh() ? "金豆不够" : "Insufficient money "));
                    }
                }).isDisposed();
    }

    /**
     * 获取活动列表
     */
    public void getActiveList(HttpCallback<List<ActiveModel>> callback) {
        // callback is neither final nor null-checked here; both outcomes go, with the callback as
        // given, to the handleActiveList helpers.
        API.get().quareFenApi(context).getActiveList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> handleActiveListResult(callback, v), t -> handleActiveListError(callback, t)).isDisposed();
    }

    /**
     * 获取用户AI身体
     */
    public void getAiRobotBody(int userId, final HttpCallback<List<LiveAiRobotBean.Message>> callback) {
        // userId is turned into a string as in delAiRobotBody. Extracting the message list from
        // the response happens in handleAiRobotBodyResult.
        API.get().quareFenApi(context).getAiAutomaticSpeech("" + userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> handleAiRobotBodyResult(callback, v), t -> {
                    if (callback != null) {
                        callback.onError(t.getMessage());
                    }
                }).isDisposed();
    }

    /**
     * 获取用户AI状态
     */
    public void getAiRobotStatus(final HttpCallback<LiveAiRobotBean> callback) {
        // No argument is sent with this request. The status result is passed to
        // handleAiRobotStatusResult, and failures forward the throwable message.
        API.get().quareFenApi(context).getAnchorAiState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> handleAiRobotStatusResult(callback, v), t -> {
                    if (callback != null) {
                        callback.onError(t.getMessage());
                    }
                }).isDisposed();
    }

    /**
     * 获取联系信息
     */
    public void getAnchorMsg(String touid, int p, HttpCallback<List<ListInfoMessageModel>> callback) {
        // The page size is fixed at 10 items per request; p is passed through unchanged as the
        // page index, so the caller tracks which page comes next.
        API.get().quareFenApi(context).getAnchorMsg(touid, p, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> handleAnchorMsgResult(callback, v), t -> handleAnchorMsgError(callback, t)).isDisposed();
    }

    /**
     * 获取当前整蛊转盘
     */
    public void getAnchorPrankTurntable(String touid, final HttpCallback<PrankHttpTurntableBean> callback) {
        // touid is forwarded unchanged. As in deletePrankGift, the result is delegated to a helper
        // and failures pass the raw throwable message.
        API.get().quareFenApi(context).getAnchorPrankTurntable(touid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(v -> handleAnchorPrankTurntableResult(callback, v), t -> {
                    if (callback != null) {
                        callback.onError(t.getMessage());
                    }
                }).isDisposed();
    }

    /**
     * The battle-pass queries below share one failure path: print the stack trace, then report
     * net_error. Only the success handling differs, and each is delegated to its own handler.
     */
    public void getBattlePassPoints(final HttpCallback<List<BattlePassPoints>> listener) {
        API.get().quareFenApi(context).getBattlePassPoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> handleBattlePassPointsResult(listener, v), t -> {
                    t.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    public void getBattlePassRule(final HttpCallback<String> listener) {
        // The service method is named battlePassRule, unlike its getter here; the rule text
        // reaches the listener through handleBattlePassRuleResult.
        API.get().quareFenApi(context).battlePassRule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> handleBattlePassRuleResult(listener, v), t -> {
                    t.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    /**
     * 获取任务列表
     */
    public void getBattlePassTask(final HttpCallback<BattlePassTask> listener) {
        // The whole task list arrives as one BattlePassTask object rather than a list.
        API.get().quareFenApi(context).getBattlePassTask()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> handleBattlePassTaskResult(listener, v), t -> {
                    t.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    /**
     * 获取一个任务完成
     */
    public void getBattlePassTaskOver(String id, final HttpCallback<HttpCallbackModel> listener) {
        // id selects the task sent to the getTask endpoint, and the response goes to
        // handleBattlePassTaskOverResult as an HttpCallbackModel result.
        API.get().quareFenApi(context).getTask(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> handleBattlePassTaskOverResult(listener, v), t -> {
                    t.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    public void getBattlePassUserInfo(final HttpCallback<BattlePassUserInfoBean> listener) {
        // The user's battle-pass info is delivered through handleBattlePassUserInfoResult.
        API.get().quareFenApi(context).getBattlePassUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> handleBattlePassUserInfoResult(listener, v), t -> {
                    t.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    public void getBlindBoxInfo(final HttpCallback<List<BlindBoxInfoModel>> listener) {
        API.get().quareFenApi(context).getBlindBoxInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (listener != null) {
                        // As in currentMonthGiftNaming, info is passed on without checking the
                        // response code.
                        listener.onSuccess(v.getData().getInfo());
                    }
                }, t -> {
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    /**
     * userId is forwarded as given. On success, info goes to the listener without a code check;
     * failures report net_error.
     */
    public void getCheckFansLevelUpgrade(String userId, final HttpCallback<FansCheckRed> listener) {
        API.get().quareFenApi(context).getCheckFansLevelUpgrade(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (listener != null) {
                        listener.onSuccess(v.getData().getInfo());
                    }
                }, t -> {
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    public void getCode(final HttpCallback<List<SudgameCodeModel>> listener) {
        API.get().quareFenApi(context).getCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (listener != null) {
                        // The list of codes is passed through unchecked; an empty or failed
                        // response is the caller's to detect.
                        listener.onSuccess(v.getData().getInfo());
                    }
                }, t -> {
                    if (listener != null) {
                        listener.onError(context.getString(R.string.net_error));
                    }
                }).isDisposed();
    }

    /**
     * 获取用户联系信息
     */
    public void getContactInfo(String userId, final HttpCallback<LiveAnchorCallMeModel> callback) {
        // Both outcomes go, together with the callback, to the handleContactInfo helpers; this
        // method only starts the request.
        API.get().quareFenApi(context).getContactInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> handleContactInfoResult(callback, v), t -> handleContactInfoError(callback, t)).isDisposed();
    }

    /**
     * 获取联系信息
     */
    public synchronized void getContactMsg(int p, HttpCallback<List<LiveUserMailBoxModel>> callback) {
        contactMsgDisposable = API.get().quareFenApi(context).getContactMsg(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> handleContactMsgResult(this, callback, v), t -> handleContactMsgError(this, callback, t));
    }

    /**
     * 获取直播间配置
     */
    public void getCoolConfig(final HttpCallback<CoolConfig> listener) {
        // The first Consumer receives the response and the second receives the failure. The failure
        // path always reports the same localized net_error text and discards the exception.
        API.get().quareFenApi(context).getCoolConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The raw Consumer hands over a plain Object, so this cast is unchecked. A
                        // response of any other shape fails here with ClassCastException instead
                        // of at compile time.
                        ResponseModel<CoolConfig> responseModel = (ResponseModel<CoolConfig>) o;
                        if (listener != null) {
                            // Only the inner info payload is forwarded. Anything else on the
                            // ResponseModel wrapper or on its getData container never reaches the
                            // caller.
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if (listener != null) {
                            // getString needs a non-null context. The throwable itself is neither
                            // logged nor forwarded, so the caller cannot tell a timeout from a
                            // parse failure.
                            listener.onError(context.getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * 获取自定义侧边栏信息
     */
    public void getCustomSidebarInfo(String liveId, HttpCallback<List<CustomSidebarInfoModel>> callback) {
        // Both outcomes go, together with the callback, to onCustomSidebarInfoSuccess and
        // onCustomSidebarInfoError. Those helpers decide how the list or the error reaches the
        // caller.
        API.get().quareFenApi(context).getCustomSidebarInfo(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> onCustomSidebarInfoSuccess(callback, responseModel),
                        throwable -> onCustomSidebarInfoError(callback, throwable)).isDisposed();
    }

    /**
     * Builds its service with createQuareFenApi(false) instead of quareFenApi(context). It also merges
     * grouped link-mic users into one flat list before calling back.
     */
    public void getDRMicUserList(String liveuid, HttpCallback<List<LinkMicUserBean>> httpCallback) {
        API.get().createQuareFenApi(false).getDrLm(liveuid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<List<LinkMicUserBeanV2>> responseModel = (ResponseModel<List<LinkMicUserBeanV2>>) o;
                        List<LinkMicUserBean> linkMicUserBeans = new ArrayList<>();
                        // Each LinkMicUserBeanV2 carries its own user list, and every list is
                        // appended in server order. For example, groups of 2 and 3 users give one
                        // list of 5, which is the count logged afterwards. An empty info list
                        // gives an empty, non-null result.
                        for (LinkMicUserBeanV2 users : responseModel.getData().getInfo()) {
                            linkMicUserBeans.addAll(users.getUserlist());
                            for (LinkMicUserBean userBean : users.getUserlist()) {
                                // Walks each group's user list a second time just to log every
                                // user under the same tag. Large rooms therefore produce one log
                                // line per user on every response.
                                Log.i("多人连麦", "list: " + userBean.toString());
                            }
                        }
                        Log.i("多人连麦", "accept: " + linkMicUserBeans.size());
                        if (httpCallback != null) {
                            // Called even when the merged list is empty, so callers must treat
                            // zero users as a success rather than a failure.
                            httpCallback.onSuccess(linkMicUserBeans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (httpCallback != null) {
                            // Forwards the raw exception message instead of net_error.
                            // Throwable.getMessage may return null, so the callback can receive
                            // null text.
                            httpCallback.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }

    /**
     *  获取折扣信息
     */
    public void getDiscountInfo(int giftType, final HttpCallback<List<DiscountsModel>> listener) {
        // giftType is passed to the discount endpoint unchanged. Failures surface as the exception
        // message rather than the localized net_error text.
        API.get().quareFenApi(context).getDiscountInfo(giftType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<List<DiscountsModel>> responseModel = (ResponseModel<List<DiscountsModel>>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }

    /**
     * 获取粉丝团专属礼包
     */
    public void getFansExclusivePack(String liveUid, String sVal, final HttpCallback<FansGroupGiftPackInfo> listener) {
        // Follows the same unpack-and-forward pattern as getCoolConfig. Any failure is reduced to
        // the generic net_error string.
        API.get().quareFenApi(context).getFansExclusivePack(liveUid, sVal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<FansGroupGiftPackInfo> responseModel = (ResponseModel<FansGroupGiftPackInfo>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if (listener != null) {
                            listener.onError(context.getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * 获取免费对战次数
     */
    public void getFreePkNumber(final HttpCallback<Integer> listener) {
        // observeOn comes before subscribeOn here, the reverse of most methods. subscribeOn still
        // decides where the upstream request starts, wherever it sits in the chain, and the
        // callbacks still run on the observeOn scheduler, so the behaviour matches the other
        // methods.
        API.get().quareFenApi(context).getFreePkNumber()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<Integer> responseModel = (ResponseModel<Integer>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }

    /**
     * 获取送礼物指南列表
     */
    public void getGiftGuide(String liveUid, String stream, final HttpCallback<List<GiftGuideModel>> listener) {
        // The request is keyed by liveUid and stream. The list is forwarded exactly as received,
        // with no sorting, filtering or empty-list check.
        API.get().quareFenApi(context).getGiftGuide(liveUid, stream)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<List<GiftGuideModel>> responseModel = (ResponseModel<List<GiftGuideModel>>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(context.getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * 获取送礼物指南历史记录
     */
    public void getGiftGuideHistory(String liveUid, String stream, final HttpCallback<List<GiftGuideModel>> listener) {
        API.get().quareFenApi(context).getGiftGuideHistory(stream, liveUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<List<GiftGuideModel>> responseModel = (ResponseModel<List<GiftGuideModel>>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(context.getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * 礼物展厅获取勋章实时成就
     */
    public void getGiftHallMedalList(String liveUid, String stream, final HttpCallback<MedalAchievementModel> listener) {
        // Returns the same MedalAchievementModel type as getLiveMedalList but also sends the
        // stream. The two methods reach different endpoints with the same result shape.
        API.get().quareFenApi(context).getGiftHallMedalList(liveUid, stream)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<MedalAchievementModel> responseModel = (ResponseModel<MedalAchievementModel>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(context.getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * 获取礼物命名信息
     */
    public void getGiftNamingInfo(String uid, final HttpCallback<GiftNamingInfoModel> listener) {
        // Keyed by a single uid. The result is passed through untouched, and any failure becomes
        // net_error.
        API.get().quareFenApi(context).getGiftNamingInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<GiftNamingInfoModel> responseModel = (ResponseModel<GiftNamingInfoModel>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(context.getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * 获取守护开通信息
     */
    public void getGuardOpenInfo(String liveUid, final HttpCallback<GuardGetGuardOpenInfoModel> listener) {
        API.get().quareFenApi(context).getGuardOpenInfo(liveUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<GuardGetGuardOpenInfoModel> responseModel = (ResponseModel<GuardGetGuardOpenInfoModel>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Guard requests print the stack trace before reporting net_error. The
                        // failure cause therefore shows up in logs even though the caller only
                        // receives the generic text.
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(context.getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * 获取主播守护用户信息
     */
    public void getGuardUserInfo(String liveUid, final HttpCallback<GuardGetGuardUserInfoModel> listener) {
        API.get().quareFenApi(context).getGuardUserInfo(liveUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<GuardGetGuardUserInfoModel> responseModel = (ResponseModel<GuardGetGuardUserInfoModel>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(context.getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * 获取直播间 榜单信息列表
     */
    public void getListInfo(String liveUid, int type, HttpCallback<List<ListInfoMessageModel>> callback) {
        // type is forwarded unchanged to choose which list is fetched. Both outcomes go through
        // onListInfoSuccess and onListInfoError together with the callback.
        API.get().quareFenApi(context).getListInfo(liveUid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> onListInfoSuccess(callback, responseModel),
                        throwable -> onListInfoError(callback, throwable)).isDisposed();
    }

    /**
     * 获取直播活动 战斗通行证信息
     */
    public void getLiveBattlePassRewards(final HttpCallback<LiveBattlePassRewardsBean> listener) {
        // Success is delegated to onLiveBattlePassRewardsSuccess, while failure is handled inline
        // by printing the stack trace and reporting net_error.
        API.get().quareFenApi(context).getLiveBattlePassRewards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> onLiveBattlePassRewardsSuccess(listener, responseModel),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                if (listener != null) {
                                    listener.onError(context.getString(R.string.net_error));
                                }
                            }
                        }).isDisposed();
    }

    /**
     * 获取直播间数据信息
     */
    public void getLiveData(String liveUid, HttpCallback<LiveDataInfoModel> callback) {
        // Delegates both outcomes with the callback to onLiveDataSuccess and onLiveDataError. This
        // method does not unpack the response itself.
        API.get().quareFenApi(context).getLiveDataInfo(liveUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> onLiveDataSuccess(callback, responseModel),
                        throwable -> onLiveDataError(callback, throwable)).isDisposed();
    }

    /**
     * 获取当前直播间信息
     */
    public void getLiveInfo(String liveUid, HttpCallback<LiveInfoModel> callback) {
        // The same delegation pattern as getLiveData, but against the getLiveInfo endpoint, using
        // onLiveInfoSuccess and onLiveInfoError.
        API.get().quareFenApi(context).getLiveInfo(liveUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> onLiveInfoSuccess(callback, responseModel),
                        throwable -> onLiveInfoError(callback, throwable)).isDisposed();
    }

    /**
     * 获取直播勋章实时成就
     */
    public void getLiveMedalList(String liveUid, final HttpCallback<MedalAchievementModel> listener) {
        API.get().quareFenApi(context).getLiveMedalList(liveUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<MedalAchievementModel> responseModel = (ResponseModel<MedalAchievementModel>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(context.getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * 获取直播间预览信息
     */
    public void getLivePreviewInfo(String liveUid, HttpCallback<LiveAnchorSayModel> callback) {
        // Delegates both outcomes to onLivePreviewInfoSuccess and onLivePreviewInfoError. The
        // LiveAnchorSayModel payload is unpacked there, not here.
        API.get().quareFenApi(context).getLivePreviewInfo(liveUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> onLivePreviewInfoSuccess(callback, responseModel),
                        throwable -> onLivePreviewInfoError(callback, throwable)).isDisposed();
    }

    /**
     * 获取直播间活动横幅
     */
    public void getLiveRoomActivityBanner(final HttpCallback<List<LiveRoomActivityBanner>> listener) {
        // Takes no room id, so from the client's side the banner request is identical for every
        // room. Both outcomes go to the banner helpers with the listener.
        API.get().quareFenApi(context).getLiveRoomActivityBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> onLiveRoomActivityBannerSuccess(listener, responseModel),
                        throwable -> onLiveRoomActivityBannerError(listener, throwable)).isDisposed();
    }

    /**
     * 获取直播间设置状态
     */
    public void getLiveStetUpStatus(String liveUid, HttpCallback<LiveStetUpStatusModel> listener) {
        // The error path forwards getMessage, so a failed setup-status request can reach the
        // callback with null text. Methods that use net_error never do this.
        API.get().quareFenApi(context).getLiveStetUpStatus(liveUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<LiveStetUpStatusModel> responseModel = (ResponseModel<LiveStetUpStatusModel>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }

    /**
     * 获取直播间任务
     */
    public void getLiveTask(int type, String liveUid, HttpCallback<LiveTaskModel> callback) {
        // Arguments go to getLiveTaskList in the order type, then liveUid, matching this method's
        // own parameter order. Both outcomes are delegated to onLiveTaskSuccess and
        // onLiveTaskError.
        API.get().quareFenApi(context).getLiveTaskList(type, liveUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> onLiveTaskSuccess(callback, responseModel),
                        throwable -> onLiveTaskError(callback, throwable)).isDisposed();
    }

    /**
     * 获取日志更新状态
     */
    public void getLogUpdateStatus(String liveUid, final HttpCallback<QiniuLog> listener) {
        API.get().quareFenApi(context).getPrankList(liveUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> onLogUpdateStatusSuccess(listener, responseModel),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                if (listener != null) {
                                    listener.onError(context.getString(R.string.net_error));
                                }
                            }
                        }).isDisposed();
    }

    /**
     * 获取贵族和神秘人名单
     */
    public void getNobleRankHideUserList(HttpCallback<NobleRankHideUserListModel> callback) {
        // The only delegating method that also passes this. onNobleRankHideUserListSuccess
        // therefore receives the manager instance along with the callback and response.
        API.get().quareFenApi(context).getNobleRankHideUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> onNobleRankHideUserListSuccess(this, callback, responseModel),
                        throwable -> onNobleRankHideUserListError(callback, throwable)).isDisposed();
    }

    /**
     * 获取贵族喇叭次数
     */
    public void getNobleTrumpetNum(HttpCallback<NobleTrumpetModel> callback) {
        // Takes no arguments beyond the callback. Both outcomes go to onNobleTrumpetNumSuccess and
        // onNobleTrumpetNumError.
        API.get().quareFenApi(context).getNobleTrumpetNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> onNobleTrumpetNumSuccess(callback, responseModel),
                        throwable -> onNobleTrumpetNumError(callback, throwable)).isDisposed();
    }

    /**
     * Success handling is delegated to onPrankGiftListSuccess, and errors are reported with the
     * raw message. As in getFreePkNumber, observeOn comes before subscribeOn, which does not
     * change which scheduler the callbacks run on.
     */
    public void getPrankGiftList(String liveUid, String stream, final HttpCallback<PrankGiftResultBean> listener) {
        API.get().quareFenApi(context).prankList(liveUid, stream)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(responseModel -> onPrankGiftListSuccess(listener, responseModel),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(throwable.getMessage());
                                }
                            }
                        }).isDisposed();
    }

    /**
     * Both outcomes are delegated to onPrankProgressListSuccess and onPrankProgressListError with
     * the listener. The request is keyed only by liveuid.
     */
    public void getPrankProgressList(String liveuid, final HttpCallback<PrankProgressBean> listener) {
        API.get().quareFenApi(context).getPrankProgressList(liveuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(responseModel -> onPrankProgressListSuccess(listener, responseModel),
                        throwable -> onPrankProgressListError(listener, throwable)).isDisposed();
    }

    /**
     * Unlike every other method, the value returned by subscribe is stored in randomPkDisposable instead
     * of being queried and dropped. That lets other code in this instance reach the latest
     * random-PK request. A second call replaces the stored value without acting on the earlier
     * one.
     */
    public void getRandomPk(String liveUid, String stream, final HttpCallback<PkRankBean> listener) {
        randomPkDisposable = API.get().quareFenApi(context).getPkRanksList(liveUid, stream)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(responseModel -> onRandomPkSuccess(listener, responseModel),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(throwable.getMessage());
                                }
                            }
                        });
    }

    /**
     * The Integer switch value is unpacked by onRandomPkSwitchSuccess. This method does not
     * interpret it, and it forwards the raw exception message on failure.
     */
    public void getRandomPkSwitch(final HttpCallback<Integer> listener) {
        API.get().quareFenApi(context).getRandomPkSwitch()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(responseModel -> onRandomPkSwitchSuccess(listener, responseModel),
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(throwable.getMessage());
                                }
                            }
                        }).isDisposed();
    }

//房间排行榜
 public void getRankPkInfoBean(final HttpCallback<RankPkInfoBean> callback) {
        // observeOn comes before subscribeOn here, unlike in the other methods. In RxJava the
        // position of subscribeOn does not change where the source is subscribed, and observeOn
        // still sits upstream of both consumers. Results and errors therefore arrive on AndroidSchedulers.mainThread()
        // exactly as elsewhere.
        API.get().quareFenApi(context).getRankingInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Consumer<ResponseModel<RankPkInfoBean>>() {
                @Override
                public void accept(ResponseModel<RankPkInfoBean> responseModel) throws Exception {
                    // The payload is taken from getData().getInfo() without looking at any status
                    // code in getData(). Passing a null callback makes the request
                    // fire-and-forget, with both outcomes ignored.
                    if (callback != null) {
                        callback.onSuccess(responseModel.getData().getInfo());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Reports the raw throwable message, which can be null, instead of the
                    // localized net_error text that most other methods send.
                    if (callback != null) {
                        callback.onError(throwable.getMessage());
                    }
                }
            }).isDisposed();
    }

//领取
    public void getRedPacket(String id, String use_id, String prize_index, final HttpCallback<RedPacketInfoModel> callback) {
        // Success goes to deliverRedPacket and failure to reportRedPacketError, which is also
        // given this manager. The callback is forwarded as is, and no null check on it happens at
        // this level. All three ids are forwarded to the API positionally, so their order must
        // match getRedPacket on the API side.
        API.get().quareFenApi(context).getRedPacket(id, use_id, prize_index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> deliverRedPacket(callback, responseModel), throwable -> reportRedPacketError(LiveNetManager.this, callback, throwable)).isDisposed();
    }

//获取自己发的红包列表
    public void getRedPacketList(final HttpCallback<List<RedPacketListBean>> callback) {
        // Delivers the whole list from info to onSuccess. Every failure, whatever its cause,
        // reaches the caller only as the localized net_error string, so the throwable's own
        // message is lost here.
        API.get().quareFenApi(context).getRedPacketList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<List<RedPacketListBean>>>() {
                    @Override
                    public void accept(ResponseModel<List<RedPacketListBean>> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            // The string lookup runs only when a callback exists. With a null
                            // callback the error is swallowed without touching the context at all.
                            callback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

//普通礼物详情
    public void getRedPacketReceive(String red_packet_id,final HttpCallback<List<RedPacketGiftModel>> callback) {
        // Takes the packet id as a String and yields a list of RedPacketGiftModel.
        // getRedPacketSuperPrizeReceive takes the same kind of id and returns the same element
        // type, so callers can render both lists with one adapter.
        API.get().quareFenApi(context).getRedPacketReceive(red_packet_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<List<RedPacketGiftModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<RedPacketGiftModel>> responseModel) throws Exception {
                        if (callback != null) {
                            // Hands the list through unchanged. An empty info list becomes an
                            // empty onSuccess call, not an error.
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

//超级红包参与整体
    public void getRedPacketSuperPrize(String red_packet_id, String user_id, final HttpCallback<RedPacketInfoModel> callback) {
        // Returns the same RedPacketInfoModel type as getRedPacket, but sends only the packet id
        // and user id with no prize index. It handles its result inline rather than through helper
        // methods.
        API.get().quareFenApi(context).getRedPacketSuperPrize(red_packet_id, user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<RedPacketInfoModel>>() {
                    @Override
                    public void accept(ResponseModel<RedPacketInfoModel> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            // Network and parse failures alike collapse into net_error, so the
                            // caller cannot tell them apart from this callback.
                            callback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

 //超级红包参与详情
    public void getRedPacketSuperPrizeReceive(String red_packet_id,final HttpCallback<List<RedPacketGiftModel>> callback) {
        // Same shape as getRedPacketReceive; only the endpoint differs. A change to result or
        // error handling in one of them usually has to be made in the other too.
        API.get().quareFenApi(context).getRedPacketSuperPrizeReceive(red_packet_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<List<RedPacketGiftModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<RedPacketGiftModel>> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

//红包详情
    public void getRedPacketUserList(int red_packet_id,final HttpCallback<RedPacketDetailsBean> callback) {
        // The id is an int here, while the other red packet methods take Strings. The endpoint
        // actually called is getRedPacketDetails, and it yields a single RedPacketDetailsBean
        // rather than a list.
        API.get().quareFenApi(context).getRedPacketDetails(red_packet_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<RedPacketDetailsBean>>() {
                    @Override
                    public void accept(ResponseModel<RedPacketDetailsBean> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

//领取超级红包
    public void getRewards(String id,String use_id, final HttpCallback<HttpCallbackModel> callback) {
        // Success is routed to deliverRewards, while the failure branch stays inline. The ids are
        // sent in the order id, then use_id.
        API.get().quareFenApi(context).getRewards(id,use_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> deliverRewards(callback, responseModel), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Prints the full trace because the callback receives only the generic
                        // net_error text, and the cause would otherwise leave no record.
                        throwable.printStackTrace();
                        if (callback != null) {
                            callback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }

                    }
                }).isDisposed();
    }

    /**
     * All six filters are forwarded positionally to getRoomList, so the argument order here must
     * stay identical to the API method's. Swapping live_type and special_type, for example, would
     * still compile but send each value under the wrong parameter. Only is_anchor is an int; the
     * rest are Strings.
     */
    public void getRoomList(String live_type, String special_type, String video_type, String user_id,String price_type,
                            int is_anchor, final HttpCallback<List<SudRoomListModel>> callback) {
        API.get().quareFenApi(context).getRoomList(live_type, special_type,video_type,user_id,price_type,is_anchor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<List<SudRoomListModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<SudRoomListModel>> responseModel) throws Exception {
                        if (callback != null) {
                            // The list is passed through untouched. Any filtering or sorting of
                            // rooms is left to the caller.
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * Fetches a list of SudGameUserModel for room_id. Failures print their stack trace before
     * reporting net_error, the same pattern as getRewards and getSwToken.
     */
    public void getRoomMicData(String room_id, final HttpCallback<List<SudGameUserModel>> callback) {
        API.get().quareFenApi(context).getRoomMicData(room_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<List<SudGameUserModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<SudGameUserModel>> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (callback != null) {
                            callback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }

                    }
                }).isDisposed();
    }


    /**
     * Takes no room id; the request carries only what quareFenApi(context) adds itself. The result
     * is a single RoomMicStatusModel.
     */
    public void getRoomMicStatus( final HttpCallback<RoomMicStatusModel> callback) {
        API.get().quareFenApi(context).getRoomMicStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<RoomMicStatusModel>>() {
                    @Override
                    public void accept(ResponseModel<RoomMicStatusModel> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Logged before the callback check, so the trace is printed even when no
                        // callback was supplied.
                        throwable.printStackTrace();
                        if (callback != null) {
                            callback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * Delegates both outcomes to helpers. deliverScore gets the callback and response, and
     * reportScoreError additionally receives this manager.
     */
    public void getScore(String room_id, final HttpCallback<SudGameScoreBean> callback) {
        API.get().quareFenApi(context).getScore(room_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> deliverScore(callback, responseModel), throwable -> reportScoreError(LiveNetManager.this, callback, throwable)).isDisposed();
    }

    /**
     * Its error helper is called with only the callback and throwable. reportScoreError and
     * reportSudGameInfoError are also handed this manager, so a change in how errors are worded
     * must allow for that difference.
     */
    public void getStarChallengeStatus(String room_id, final HttpCallback<StarChallengeStatusModel> callback) {
        API.get().quareFenApi(context).getStarChallengeStatus(room_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> deliverStarChallengeStatus(callback, responseModel), throwable -> reportStarChallengeStatusError(callback, throwable)).isDisposed();
    }

    /**
     * Yields a list of SudGameInfoBean for room_id. The unwrapping is done in deliverSudGameInfo
     * rather than inline.
     */
    public void getSudGameInfo(String room_id, final HttpCallback<List<SudGameInfoBean>> callback) {
        API.get().quareFenApi(context).getSudGameInfo(room_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> deliverSudGameInfo(callback, responseModel), throwable -> reportSudGameInfoError(LiveNetManager.this, callback, throwable)).isDisposed();
    }

    /**
     * Requests an SwTokenModel with no arguments. The model is handed to onSuccess as the server
     * sent it, so any expiry handling or caching is up to the caller.
     */
    public void getSwToken(final HttpCallback<SwTokenModel> callback) {
        API.get().quareFenApi(context).getSwToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<SwTokenModel>>() {
                    @Override
                    public void accept(ResponseModel<SwTokenModel> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (callback != null) {
                            // Same net_error fallback as the other inline handlers. The printed
                            // trace is the only place the real cause appears.
                            callback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }

                    }
                }).isDisposed();
    }

    /**
     * Returns a list of UserAvatarSelectBean and is the only method here that reads
     * getData().getCode().
     */
    public void getSystemUserAvatar(final HttpCallback<List<UserAvatarSelectBean>> callback) {
        API.get().quareFenApi(context).getSystemUserAvatar()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<List<UserAvatarSelectBean>>>() {
                    @Override
                    public void accept(ResponseModel<List<UserAvatarSelectBean>> responseModel) throws Exception {
                        // Code 0 passes info to onSuccess, and any other code passes the server's
                        // getMsg() text to onError. For example, code 0 with three avatars
                        // produces onSuccess with that three-item list, while a non-zero code
                        // produces onError carrying the server message even though the HTTP call
                        // itself succeeded.
                        if(responseModel.getData().getCode() == 0 ){
                            callback.onSuccess(responseModel.getData().getInfo());
                        }else {
                            callback.onError(responseModel.getData().getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * Returns the caller's UserAreaBean. Unlike most methods here, a failure reports
     * throwable.getMessage() rather than net_error.
     */
    public void getUserArea(final HttpCallback<UserAreaBean> callback) {
        API.get().quareFenApi(context).getUserArea()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<UserAreaBean>>() {
                    @Override
                    public void accept(ResponseModel<UserAreaBean> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            // The raw message may be null or technical, so a caller that shows it
                            // directly should be ready for either.
                            callback.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }

    /**
     * Fetches a list of VipModel. Both outcomes go to helpers, and reportUserInstructorError, like
     * the star challenge helper, is not given this manager.
     */
    public void getUserInstructor(final HttpCallback<List<VipModel>> callback) {
        API.get().quareFenApi(context).getUserInstructor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseModel -> deliverUserInstructor(callback, responseModel), throwable -> reportUserInstructorError(callback, throwable)).isDisposed();
    }

    /**
     * Loads the MedalAchievementModel for user_id as a single object. Failures surface as
     * net_error.
     */
    public void getUserMedalList(String user_id, final HttpCallback<MedalAchievementModel> callback) {
        API.get().quareFenApi(context).getUserMedalList(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<MedalAchievementModel>>() {
                    @Override
                    public void accept(ResponseModel<MedalAchievementModel> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * wishId is sent as an int. Errors pass the raw throwable message through, the same as
     * getWishlistV2 and getUserArea.
     */
    public void getWishListGiftConf(int wishId,final HttpCallback<WishListGiftConfModel> callback) {
       API.get().quareFenApi(context).getWishListGiftConf(wishId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Consumer<ResponseModel<WishListGiftConfModel>>() {
                   @Override
                   public void accept(ResponseModel<WishListGiftConfModel> responseModel) throws Exception {
                       if (callback != null) {
                           callback.onSuccess(responseModel.getData().getInfo());
                       }
                   }
               }, new Consumer<Throwable>() {
                   @Override
                   public void accept(Throwable throwable) throws Exception {
                       if (callback != null) {
                           callback.onError(throwable.getMessage());
                       }
                   }
               }).isDisposed();
    }

    /**
     * The endpoint replies with a list of WishListModel, but the callback is typed for a single
     * model, so the reply is narrowed to one element.
     */
    public void getWishlistV2(int id,final HttpCallback<WishListModel> callback) {
        API.get().quareFenApi(context).getWishlistV2(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<List<WishListModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<WishListModel>> responseModel) throws Exception {
                        if (callback != null) {
                            // Only element 0 is forwarded. For info [A, B] the caller receives A,
                            // and B is dropped.
                            callback.onSuccess(responseModel.getData().getInfo().get(0));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }

    /**
     * Returns a GiftAlreadyWallModel for other_user_id within live_uid, passed in that order.
     * giftUserSendWall returns the same model type from a different endpoint.
     */
    public void giftAlreadyWall(String other_user_id,String live_uid, final HttpCallback<GiftAlreadyWallModel> callback) {
        API.get().quareFenApi(context).giftAlreadyWall(other_user_id,live_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<GiftAlreadyWallModel>>() {
                    @Override
                    public void accept(ResponseModel<GiftAlreadyWallModel> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * Forwards gif_id, use_id and live_uid positionally to giftDetail and returns one
     * GiftWallGiftDetail. Failures are reported as net_error.
     */
    public void giftDetail(String gif_id, String use_id,String live_uid, final HttpCallback<GiftWallGiftDetail> callback) {
        API.get().quareFenApi(context).giftDetail(gif_id, use_id,live_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<GiftWallGiftDetail>>() {
                    @Override
                    public void accept(ResponseModel<GiftWallGiftDetail> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * Shares its result type with giftAlreadyWall, so the same UI can display either answer. Here
     * the arguments are user_id and then liveId.
     */
    public void giftUserSendWall(String user_id,String liveId, final HttpCallback<GiftAlreadyWallModel> callback) {
        API.get().quareFenApi(context).giftUserSendWall(user_id,liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<GiftAlreadyWallModel>>() {
                    @Override
                    public void accept(ResponseModel<GiftAlreadyWallModel> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            // As in the other gift wall calls, the throwable is discarded and only
                            // the localized net_error text reaches the caller.
                            callback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * Reports the GiftAlreadyWallModel from the response's info. A null listener makes the request
     * run with no result delivered.
     */
    public void giftWithoutWall(String giftId, String uid, final HttpCallback<GiftAlreadyWallModel> listener) {
        API.get().quareFenApi(context).giftWithoutWall(giftId, uid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<GiftAlreadyWallModel>>() {
                    @Override
                    public void accept(ResponseModel<GiftAlreadyWallModel> result) throws Exception {
                        if (listener != null) {
                            // Unwraps two levels, ResponseModel then getData(), so the listener
                            // gets only the info payload and never sees the response code or
                            // message.
                            listener.onSuccess(result.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            // The throwable is replaced by the localized net_error string and is
                            // not printed here, unlike most other methods in this class, so the
                            // cause of the failure is lost.
                            listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * Delivers the response's info as an untyped Object. The anchorId argument is forwarded
     * unchanged.
     */
    public void guardGetRewards(String uid, String anchorId, final HttpCallback<Object> listener) {
        // the first argument is always sent as "0"
        API.get().quareFenApi(context).guardGetRewards("0", anchorId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<Object>>() {
                    @Override
                    public void accept(ResponseModel<Object> result) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(result.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The stack trace is printed before the null check, so a failure is logged
                        // even when no listener was supplied.
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * Takes no callback. The response and any error go to onJieshuDRPKResult and
     * onJieshuDRPKError, so the caller gets no direct result from this method.
     */
    public void jieshuDRPK(String pkId) {
        // The same pkId value is sent as both request arguments.
        API.get().quareFenApi(context).jieshuDRPK(pkId, pkId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onJieshuDRPKResult(result),
                        throwable -> onJieshuDRPKError(throwable)).isDisposed();
    }

    /**
     * Reports the server's code and msg as an HttpCallbackModel and does not look at the list
     * payload.
     */
    public void joinMic(String uid, final HttpCallback<HttpCallbackModel> listener) {
        API.get().quareFenApi(context).joinMic(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseModel<List<BaseModel>>>() {
            public void accept(ResponseModel<List<BaseModel>> result) throws Exception {
                if (listener != null) {
                    // onSuccess fires for any server code, including non-zero ones, so callers
                    // must check the code inside HttpCallbackModel to tell acceptance from
                    // refusal.
                    listener.onSuccess(new HttpCallbackModel(result.getData().getCode(), result.getData().getMsg()));
                }
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                if (listener != null) {
                    listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                }
            }
        }).isDisposed();
    }

    /**
     * Success goes through onWeekStarDetailResult together with the listener, so the unwrapping
     * happens there. Only the error path is handled inline.
     */
    public void lastAllGiftHallWeekStarDetail(String uid, String anchorId, final HttpCallback<GiftWallMainTab2ClassicInfoBean> listener) {
        API.get().quareFenApi(context)
                .lastAllGiftHallWeekStarDetail(uid, anchorId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onWeekStarDetailResult(listener, result), new Consumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                if (listener != null) {
                    listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                }
            }
        }).isDisposed();
    }

    /**
     * Delivers the info list of GiftWallModel entries. A failure yields net_error and is not
     * printed.
     */
    public void lastMonthGiftNaming(final HttpCallback<List<GiftWallModel>> listener) {
        API.get().quareFenApi(context)
                .lastMonthGiftNaming()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<List<GiftWallModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<GiftWallModel>> result) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(result.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * Uses the same code-and-msg adaptation as joinMic, onMic and offMic, so a non-zero server
     * code still arrives through onSuccess.
     */
    public void leaveMic(String anchorId, final HttpCallback<HttpCallbackModel> listener) {
        API.get().quareFenApi(context).leaveMic(anchorId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<List<BaseModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<BaseModel>> result) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(new HttpCallbackModel(result.getData().getCode(), result.getData().getMsg()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * Reports completion only: success always passes null, and an error passes the raw throwable
     * message rather than net_error.
     */
    public void leaveRoomNew(String uid, String roomId, final HttpCallback<String> listener) {
        Log.e("观看时长", "leaveRoomNew-----------------------" + roomId);
        // The room id is sent with a "g" prefix, so roomId "123" goes out as "g123". The uid is
        // sent second, after the room id.
        API.get().quareFenApi(context).leaveRoomNew("g" + roomId, uid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<List<Object>>>() {
                    @Override
                    public void accept(ResponseModel<List<Object>> listResponseModel) throws Exception {
                        if (listener != null) {
                            // The response body is ignored, so the listener learns only that the
                            // request completed, not what the server answered.
                            listener.onSuccess(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            // getMessage() can be null for throwables built without a message, so
                            // listeners receiving errors from this method should handle a null
                            // string.
                            listener.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();

    }

    /**
     * The page number is forwarded unchanged. Success goes through onGiftHallResult with the
     * listener, and failure is printed and reported as net_error.
     */
    public void liveGiftHall(String uid, int page, final HttpCallback<GiftWallBean> listener) {
        API.get().quareFenApi(context)
                .liveGiftHall(uid, page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onGiftHallResult(listener, result), new Consumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                if (listener != null) {
                    listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                }
            }
        }).isDisposed();
    }

    /**
     * Forwards dateTime, uid, page and limit in that order. Success goes through
     * onGiftHallDetailResult, so this method only shapes the error path.
     */
    public void liveGiftHallDetail(String dateTime, String uid, int page, int limit, final HttpCallback<GiftWallInfoBean> listener) {
        API.get().quareFenApi(context)
                .liveGiftHallDetail(dateTime, uid, page, limit)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onGiftHallDetailResult(listener, result), new Consumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                if (listener != null) {
                    listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                }
            }
        }).isDisposed();
    }

    /**
     * Both outcomes go to the helpers onNobleUseTrumpetSuccess and onNobleUseTrumpetError together with the callback. This method
     * does no null check or unwrapping of its own.
     */
    public void nobleUseTrumpet(String uid, String content, final HttpCallback<List<BaseModel>> callback) {
        API.get().quareFenApi(context)
                .nobleUseTrumpet(uid, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> onNobleUseTrumpetSuccess(callback, r)
                        , r -> onNobleUseTrumpetError(callback, r)).isDisposed();
    }

    /**
     * Uses the same code-and-msg adaptation as onMic, keyed by anchorId. A non-zero server code
     * still reaches onSuccess.
     */
    public void offMic(String anchorId, final HttpCallback<HttpCallbackModel> listener) {
        API.get().quareFenApi(context)
                .offMic(anchorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<List<BaseModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<BaseModel>> result) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(new HttpCallbackModel(result.getData().getCode(), result.getData().getMsg()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * Keyed by the user id. The server's code and msg are passed through unchanged inside
     * HttpCallbackModel.
     */
    public void onMic(String uid, final HttpCallback<HttpCallbackModel> listener) {
        API.get().quareFenApi(context)
                .onMic(uid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<List<BaseModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<BaseModel>> result) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(new HttpCallbackModel(result.getData().getCode(), result.getData().getMsg()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * All six arguments are forwarded in order. The server code decides between success and error
     * here, unlike the mic methods, which always report success.
     */
    public void openGuard(String anchorId, String uid, String guardId, String type, String btType, String year, final HttpCallback<String> listener) {
        API.get().quareFenApi(context)
                .openGuard(anchorId, uid, guardId, type, btType, year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<Object>>() {
                    @Override
                    public void accept(ResponseModel<Object> objectResponseModel) throws Exception {
                        if (listener != null) {
                            // Code 0 passes the server msg to onSuccess, so callers get a
                            // human-readable message rather than a payload.
                            if (objectResponseModel.getData().getCode() == 0) {
                                listener.onSuccess(objectResponseModel.getData().getMsg());
                            } else if (objectResponseModel.getData().getCode() == 1001) {
                                // code 1001 is reported to the caller as success with the marker "22"
                                listener.onSuccess("22");
                            } else {
                                // Any other code, for example 2, calls onError with the server's
                                // msg, so server-side refusals reach the same error callback as
                                // network failures, just with a different text.
                                listener.onError(objectResponseModel.getData().getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * Delivers the info string from the response. A network failure is printed and reported as
     * net_error.
     */
    public void participateMoneyLong(String moneyId, String uid, final HttpCallback<String> listener) {
        API.get().quareFenApi(context)
                .participateMoneyLong(moneyId, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<String>>() {
                    @Override
                    public void accept(ResponseModel<String> stringResponseModel) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(stringResponseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * Passes the whole ResponseModel to onSuccess without unwrapping, so the caller must read
     * getData() itself to find the server code and message.
     */
    public void pointsExchange(String id, String info, final HttpCallback<ResponseModel<Object>> listener) {
        API.get().quareFenApi(context)
                .pointsExchange(id, info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<Object>>() {
                    @Override
                    public void accept(ResponseModel<Object> objectResponseModel) throws Exception {
                        if (listener != null) {
                            // Called for every response that arrives, whatever its server code, so
                            // only transport failures reach onError.
                            listener.onSuccess(objectResponseModel);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * Delivers the QuickGiftSendGiftModel from info. A failure is reported as net_error without
     * printing the stack trace.
     */
    public void quickGiftSendGift(String uid, String giftId, String liveId, final HttpCallback<QuickGiftSendGiftModel> listener) {
        API.get().quareFenApi(context)
                .quickGiftSendGift(uid, giftId, liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<QuickGiftSendGiftModel>>() {
                    @Override
                    public void accept(ResponseModel<QuickGiftSendGiftModel> responseModel) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * Delivers the info string on success, and forwards the raw throwable message on failure
     * instead of net_error.
     */
    public void randomPK(final HttpCallback<String> listener) {
        // observeOn is written before subscribeOn here, the reverse of most methods in this class.
        // The same two schedulers are still used.
        API.get().quareFenApi(context)
                .randomPK()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseModel<String>>() {
                    @Override
                    public void accept(ResponseModel<String> stringResponseModel) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(stringResponseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }

    /**
     * Forwards the uid and the search content. A failure reports the raw throwable message, which
     * may be null.
     */
    public void randomPkSearchUser(String uid, String content, final HttpCallback<List<RandomPkUserBean>> listener) {
        API.get().quareFenApi(context)
                .randomPkSearchUser(uid, content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseModel<List<RandomPkUserBean>>>() {
                    @Override
                    public void accept(ResponseModel<List<RandomPkUserBean>> listResponseModel) throws Exception {
                        // Only code 0 triggers onSuccess. For any other code neither callback
                        // fires, so the caller must not wait for a response in that case.
                        if (listResponseModel.getData().getCode() == 0 && listener != null) {
                            listener.onSuccess(listResponseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }

    /**
     * Forwards gameId, threshold and roomHolderType in order and delivers the CreateSudRoomModel from
     * info.
     */
    public void randomRoom(String gameId, String threshold, String roomHolderType, final HttpCallback<CreateSudRoomModel> listener) {
        API.get().quareFenApi(context)
                .randomRoom(gameId, threshold, roomHolderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<CreateSudRoomModel>>() {
                    @Override
                    public void accept(ResponseModel<CreateSudRoomModel> responseModel) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * Both outcomes go to helpers. onRedPacketInfoError also receives this manager, so it can reach its state,
     * and the callback parameter is not declared final because lambdas capture it.
     */
    public void redPacketInfo(String id, String uid, HttpCallback<RedPacketInfoModel> callback) {
        API.get().quareFenApi(context)
                .redPacketInfo(id, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> onRedPacketInfoSuccess(callback, r)
                        , r -> onRedPacketInfoError(this, callback, r)).isDisposed();
    }

    /**
     * Forwards the caller's arguments in the order channelcode, uid, keyword, then the fixed
     * value, then direction, type and page. Success delivers the info list.
     */
    public void searchRoomList(String channelcode, String uid, String keyword, String direction, String type, int page, final HttpCallback<List<SudRoomListModel>> listener) {
        // room type is always sent as "0"
        API.get().quareFenApi(context)
                .searchRoomList(channelcode, uid, keyword, "0", direction, type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<List<SudRoomListModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<SudRoomListModel>> listResponseModel) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(listResponseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * On success the listener receives the server's msg, not the info payload, so the result is a
     * human-readable text.
     */
    public void sendMoneyLong(String moneyId, String uid, final HttpCallback<String> listener) {
        API.get().quareFenApi(context)
                .sendMoneyLong(moneyId, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<Object>>() {
                    @Override
                    public void accept(ResponseModel<Object> objectResponseModel) throws Exception {
                        if (listener != null) {
                            // The msg is taken regardless of the server code, so a non-zero code
                            // still arrives through onSuccess.
                            listener.onSuccess(objectResponseModel.getData().getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * The single string argument is forwarded as the whole request. The info list is delivered
     * unchanged, and a failure is printed and reported as net_error.
     */
    public void sendMoneyLongList(String liveUid, final HttpCallback<List<sendMoneyLongListModel>> listener) {
        API.get().quareFenApi(context)
                .sendMoneyLongList(liveUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<List<sendMoneyLongListModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<sendMoneyLongListModel>> listResponseModel) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(listResponseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    public void deductMoney(String id){
        // The server takes the room's stake; its answer carries nothing to show.
        API.get().quareFenApi(context)
                .deductMoney(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                }, Throwable::printStackTrace).isDisposed();
    }

    /*新的进入房间接口*/
    public void userJoinRoomNew(String anchorId, String toUid) {
        // Sends toUid with a "g" prefix as the first argument and anchorId as the second; for
        // toUid "1024" the server receives "g1024". Nothing is reported to a caller, because this
        // method takes no callback.
        joinRoomDisposable=API.get().quareFenApi(context)
                .userJoinRoomNew("g"+toUid, anchorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseModel<String>>(){
                            @Override
                            public void accept(ResponseModel<String> response) throws Exception {
                                // Success and failure both end in the same setJoinRoomCall(this,
                                // null) call, so code that follows this join sees the same state
                                // whether or not the request succeeded.
                                Log.e("进入房间","userJoinRoomNew--------------------------------------------");
                                LiveNetManager.setJoinRoomCall(LiveNetManager.this, null);
                            }
                        },
                        new Consumer<Throwable>(){
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Same call as on success, so a failed join does not leave a
                                // different value behind than a successful one.
                                LiveNetManager.setJoinRoomCall(LiveNetManager.this, null);
                            }
                        }
                );
    }

    //使用装扮
    public void userUseDress(String dressId, HttpCallback<HttpCallbackModel> httpCallback) {
        // The second argument is always the constant 3; only the dress id varies between calls.
        API.get().quareFenApi(context)
                .userUseDress(dressId,3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseModel<List<BaseModel>>>(){
                            @Override
                            public void accept(ResponseModel<List<BaseModel>> listResponseModel) throws Exception {
                                // The result is built from the code and msg of the response data
                                // rather than its info list, so the caller must inspect the code
                                // to tell whether the server accepted the dress.
                                if (httpCallback != null){
                                    HttpCallbackModel httpCallbackModel = new HttpCallbackModel();
                                    httpCallbackModel.setCode(listResponseModel.getData().getCode());
                                    httpCallbackModel.setMsg(listResponseModel.getData().getMsg());
                                    httpCallback.onSuccess(httpCallbackModel);
                                }
                            }
                        },
                        new Consumer<Throwable>(){
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (httpCallback != null){
                                    // The throwable itself is dropped; the caller only receives
                                    // the generic localized network-error text.
                                    httpCallback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                                }
                            }
                        }
                ).isDisposed();
    }

    //更新文件
    public void updateFile(File file, final HttpCallback<AvatarBean> callback) {
        // The file is turned into one multipart part before the request is built, so the upload
        // goes as a multipart body.
        MultipartBody.Part filePart = buildFilePart(file);

        // The current uid and token come from CommonAppConfig at call time rather than from this
        // object, so the upload uses whichever account is signed in when the method runs.
        API.get().quareFenApi(context)
                .updateFile(filePart, CommonAppConfig.getInstance().getUid(), CommonAppConfig.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseModel<AvatarBean>>() {
                            @Override
                            public void accept(ResponseModel<AvatarBean> avatarBeanResponseModel) throws Exception {
                                if (callback != null){
                                    // Only the info payload (an AvatarBean) reaches the callback;
                                    // the response code and msg are not checked here, so the
                                    // callback also receives whatever info the server returns with
                                    // a non-zero code.
                                    callback.onSuccess(avatarBeanResponseModel.getData().getInfo());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (callback != null){
                                    callback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                                }
                            }
                        }
                ).isDisposed();
    }

    //设置消息为已读
    public void setMessageReadAll(HttpCallback<String> httpCallback) {
        API.get().quareFenApi(context)
                .setMessageReadAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        model -> notifyEmptyOrError(httpCallback, model),
                        new Consumer<Throwable>(){
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (httpCallback != null){
                                    // Unlike userUseDress, the raw throwable message is forwarded;
                                    // Throwable.getMessage() can be null, so onError may receive
                                    // null here.
                                    httpCallback.onError(throwable.getMessage());
                                }
                            }
                        }
                ).isDisposed();
    }

    /**
     * Sends the request with no arguments and reports the result from the response's msg rather
     * than its info list.
     */
    public void userInfoTask(HttpCallback<String> httpCallback) {
        API.get().quareFenApi(context)
                .userInfoTask()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseModel<List<Object>>>(){
                            @Override
                            public void accept(ResponseModel<List<Object>>responseModel) throws Exception {
                                if (httpCallback != null){
                                    // The List<Object> info payload is ignored; only the msg text
                                    // is passed to the callback.
                                    httpCallback.onSuccess(responseModel.getData().getMsg());
                                }
                            }
                        },
                        new Consumer<Throwable>(){
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (httpCallback != null){
                                    httpCallback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                                }
                            }
                        }
                ).isDisposed();
    }

    //更新直播投票结果
    public void updateLiveVote(String id, boolean isFirstOption, HttpCallback<String> httpCallback) {
        // Maps the boolean to the server's column name: true selects "option_content_first_num"
        // and false selects "option_content_second_num". The empty-string start value is always
        // overwritten before use.
        String optionColumnName = "";
        if (isFirstOption){
            optionColumnName = "option_content_first_num";
        }else {
            optionColumnName = "option_content_second_num";
        }
        // Sends the vote id together with the chosen column name, e.g. id "7" with isFirstOption
        // false becomes ("7", "option_content_second_num").
        API.get().quareFenApi(context)
                .updateLiveVote(id,optionColumnName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseModel<List<String>>>(){
                            @Override
                            public void accept(ResponseModel<List<String>> listResponseModel) throws Exception {
                                if (httpCallback != null){
                                    // The returned list is ignored; success is signalled with an
                                    // empty string, so callers can only tell that the request
                                    // completed.
                                    httpCallback.onSuccess("");
                                }
                            }
                        },
                        new Consumer<Throwable>(){
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (httpCallback != null){
                                    httpCallback.onError(throwable.getMessage());
                                }
                            }
                        }
                ).isDisposed();
    }

    //设置直播配置
    public void setLivePreviewInfo(String country, int price, String lawCaseUrl, String covetUrl, HttpCallback<String> httpCallback) {
        // Arguments are passed through in the same order they are received (country, price,
        // lawCaseUrl, covetUrl); no validation of price or the URLs happens here.
        API.get().quareFenApi(context)
                .setLivePreviewInfo(country,price,lawCaseUrl,covetUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseModel<String>>(){
                            @Override
                            public void accept(ResponseModel<String> stringResponseModel) throws Exception {
                                if (httpCallback != null){
                                    httpCallback.onSuccess(stringResponseModel.getData().getInfo());
                                }
                            }
                        },
                        new Consumer<Throwable>(){
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (httpCallback != null){
                                    httpCallback.onError(throwable.getMessage());
                                }
                            }
                        }
                ).isDisposed();
    }

    // 专属礼包领取
    public void userFansExclusivePackList(String fansUid, HttpCallback<List<FansGroupGiftPack>> listener) {
        // Fetches the exclusive-pack list for the given fans uid.
        API.get().quareFenApi(context)
                .userFansExclusivePackList(fansUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseModel<List<FansGroupGiftPack>>>() {
                            @Override
                            public void accept(ResponseModel<List<FansGroupGiftPack>> listResponseModel) throws Exception {
                                if (listener != null) {
                                    // The info list goes to the listener unchanged; an empty list
                                    // from the server arrives as an empty list.
                                    listener.onSuccess(listResponseModel.getData().getInfo());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                                }
                            }
                        }
                ).isDisposed();
    }

    /**
     * Unlike most methods here, the whole ResponseModel is handed to the listener, so the caller
     * unwraps the data, code and message itself.
     */
    public void upgradesBattlePass(String id, HttpCallback<ResponseModel<Object>> listener) {
        API.get().quareFenApi(context)
                .upgradesBattlePass(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseModel<Object>>() {
                            @Override
                            public void accept(ResponseModel<Object> objectResponseModel) throws Exception {
                                if (listener != null) {
                                    // Passes the model as received, with no check of its code.
                                    listener.onSuccess(objectResponseModel);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                                }
                            }
                        }
                ).isDisposed();
    }

    public void setWishlistV2(int wishId, String roomId, HttpCallback<String> listener) {
        // Sends the wish id and room id, with the id as an int.
        API.get().quareFenApi(context).setWishlistV2(wishId, roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseModel<List<String>>>() {
                            @Override
                            public void accept(ResponseModel<List<String>> listResponseModel) throws Exception {
                                if (listener != null) {
                                    // Only the first element of the returned info list is
                                    // reported; any further elements are dropped.
                                    listener.onSuccess(listResponseModel.getData().getInfo().get(0));
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(throwable.getMessage());
                                }
                            }
                        }
                ).isDisposed();
    }

    public void setBanRandomPK(HttpCallback<HttpCallbackModel> listener) {
        // subscribeOn applies to the whole upstream chain wherever it appears, so placing
        // observeOn first does not change which thread runs the request or the handlers.
        API.get().quareFenApi(context).setBanRandomPK()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe
                        (
                                new Consumer<ResponseModel<BaseModel>>() {
                                    // The success handler does nothing, so the listener only ever
                                    // hears from this request when it fails.
                                    @Override
                                    public void accept(ResponseModel<BaseModel> baseModelResponseModel) throws Exception {
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        if (listener != null) {
                                            listener.onError(throwable.getMessage());
                                        }
                                    }
                                }
                        ).isDisposed();
    }

    /**
     * Turns the response code into a Boolean: code 0 reports TRUE and any other code reports
     * FALSE. Both outcomes go through onSuccess, and only transport failures reach onError.
     */
    public void startRandomPK(String id, HttpCallback<Boolean> listener) {
        API.get().quareFenApi(context).startRandomPK(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Consumer<ResponseModel<BaseModel>>() {
                            @Override
                            public void accept(ResponseModel<BaseModel> baseModelResponseModel) throws Exception {
                                // For example, code 0 gives onSuccess(TRUE), while code 1 gives
                                // onSuccess(FALSE) with no message.
                                if (baseModelResponseModel.getData().getCode() == 0) {
                                    if (listener != null) {
                                        listener.onSuccess(Boolean.TRUE);
                                    }
                                } else {
                                    listener.onSuccess(Boolean.FALSE);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(throwable.getMessage());
                                }
                            }
                        }
                ).isDisposed();
    }

    public void setAiRobotDate(String field, String message, HttpCallback<HttpCallbackModel> listener) {
        // Builds a single-entry map from the two arguments. For field "greeting" and message "hi"
        // the request body is {greeting=hi}, so one call updates one field.
        Map<String, Object> map = new HashMap<>();
        map.put(field, message);
        // Uses the map overload of setAnchorAiState; setAiRobotStatus calls the same endpoint name
        // with one string instead.
        API.get().quareFenApi(context).setAnchorAiState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseModel<Integer>>() {
                            @Override
                            public void accept(ResponseModel<Integer> baseModelResponseModel) throws Exception {
                                if (listener != null) {
                                    // As in userUseDress, code and msg are copied into an
                                    // HttpCallbackModel, leaving the caller to judge success by
                                    // the code.
                                    HttpCallbackModel httpCallbackModel = new HttpCallbackModel();
                                    httpCallbackModel.setCode(baseModelResponseModel.getData().getCode());
                                    httpCallbackModel.setMsg(baseModelResponseModel.getData().getMsg());
                                    listener.onSuccess(httpCallbackModel);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(throwable.getMessage());
                                }
                            }
                        }
                ).isDisposed();

    }

    public void setSystemUserAvatar(int avatar, HttpCallback<String> listener) {
        // The avatar is chosen by an int value and sent as given.
        API.get().quareFenApi(context).setSystemUserAvatar(avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseModel<Object>>() {
                            @Override
                            public void accept(ResponseModel<Object> stringResponseModel) throws Exception {
                                // Server-side failure is detected here rather than left to the
                                // caller: code 0 sends msg through onSuccess, and any other code
                                // sends the same msg through onError. Only transport failures
                                // produce the generic net_error text.
                                if (stringResponseModel.getData().getCode() == 0) {
                                    listener.onSuccess(stringResponseModel.getData().getMsg());
                                } else {
                                    listener.onError(stringResponseModel.getData().getMsg());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                                }

                            }
                        }
                ).isDisposed();
    }

    public void startRedPacketRobot(String liveUid, String stream, String redPacketId, HttpCallback<String> listener) {
        // The three string arguments are passed in order as the request's parameters.
        API.get().quareFenApi(context).startRedPacketRobot(liveUid, stream, redPacketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseModel<Object>>() {
                            @Override
                            public void accept(ResponseModel<Object> objectResponseModel) throws Exception {
                                // Same code-based split as setSystemUserAvatar: msg goes to
                                // onSuccess when the code is 0 and to onError otherwise.
                                if (objectResponseModel.getData().getCode() == 0) {
                                    listener.onSuccess(objectResponseModel.getData().getMsg());
                                } else {
                                    listener.onError(objectResponseModel.getData().getMsg());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                                }
                            }
                        }
                ).isDisposed();
    }

    public void setAiRobotStatus(String aiState, HttpCallback<HttpCallbackModel> listener) {
        // Sends one string as the whole request, where setAiRobotDate sends a field-to-value map.
        API.get().quareFenApi(context).setAnchorAiState(aiState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseModel<HttpCallbackModel>>() {
                            @Override
                            public void accept(ResponseModel<HttpCallbackModel> baseModelResponseModel) throws Exception {
                                if (listener != null) {
                                    // The result is wrapped the same way as in setAiRobotDate, so
                                    // both methods give their callers the same model.
                                    HttpCallbackModel httpCallbackModel = new HttpCallbackModel();
                                    httpCallbackModel.setCode(baseModelResponseModel.getData().getCode());
                                    httpCallbackModel.setMsg(baseModelResponseModel.getData().getMsg());
                                    listener.onSuccess(httpCallbackModel);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(throwable.getMessage());
                                }
                            }
                        }
                ).isDisposed();
    }

    public void updateAiRobotBody(int type, int index, String content, HttpCallback<HttpCallbackModel> listener) {
        // The two ints are converted to strings by concatenating them with "". For type 2 and
        // index 5 the request carries "2", "5" and the content.
        API.get().quareFenApi(context).updateAiAutomaticSpeech("" + type, "" + index, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseModel<List<String>>>() {
                            @Override
                            public void accept(ResponseModel<List<String>> baseModelResponseModel) throws Exception {
                                if (listener != null) {
                                    // Reports the server's code and msg without judging them; the
                                    // caller decides whether the update succeeded.
                                    HttpCallbackModel httpCallbackModel = new HttpCallbackModel();
                                    httpCallbackModel.setCode(baseModelResponseModel.getData().getCode());
                                    httpCallbackModel.setMsg(baseModelResponseModel.getData().getMsg());
                                    listener.onSuccess(httpCallbackModel);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(throwable.getMessage());
                                }
                            }
                        }
                ).isDisposed();
    }

    public void sendTaskGift(String taskId, HttpCallback<String> listener) {
        // The second parameter is always the constant "2"; only the task id comes from the caller.
        API.get().quareFenApi(context).sendTaskGift(taskId,"2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<List<Object>>>() {
                    @Override
                    public void accept(ResponseModel<List<Object>> listResponseModel) throws Exception {
                        if (listener != null) {
                            // The info list carries nothing the caller uses, so success is an
                            // empty string, as in setLogOff.
                            listener.onSuccess("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable.getMessage());

                        }

                    }
                }).isDisposed();
    }


    public void singleUserGiftHall(String toUid, int page, HttpCallback<GiftWallBean> listener) {
        // Requests one page of the gift wall for toUid; the page number is passed through without
        // a range check.
        API.get().quareFenApi(context).singleUserGiftHall(toUid,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<GiftWallBean>>() {
                    @Override
                    public void accept(ResponseModel<GiftWallBean> giftWallBeanResponseModel) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(giftWallBeanResponseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Prints the stack trace before replacing the error with the generic
                        // net_error text, so the real cause appears only in the log.
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * 观看直播时长送礼
     */
    public void viewingDurationGetGift(String anchorId, HttpCallback<QuickGiftSendGiftModel> listener) {
        // Sends only the anchor id; the response carries the gift model that is handed to the
        // listener.
        API.get().quareFenApi(context)
                .viewingDurationGetGift(anchorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<QuickGiftSendGiftModel>>() {
                    @Override
                    public void accept(ResponseModel<QuickGiftSendGiftModel> quickGiftSendGiftModelResponseModel) throws Exception {
                        if (listener != null) {
                            // Passes the QuickGiftSendGiftModel from the response info with no
                            // check of the code.
                            listener.onSuccess(quickGiftSendGiftModelResponseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    public void singleUserGiftHallDetail(String toUid, String giftId, HttpCallback<GiftWallInfoBean> listener) {
        // Looks up a single gift on toUid's wall; pairs with singleUserGiftHall, which lists the
        // wall page by page.
        API.get().quareFenApi(context).singleUserGiftHallDetail(toUid,giftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<GiftWallInfoBean>>() {
                    @Override
                    public void accept(ResponseModel<GiftWallInfoBean> giftWallInfoBeanResponseModel) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(giftWallInfoBeanResponseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As in singleUserGiftHall, the cause is written to the stack trace and
                        // the listener only gets the generic message.
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(LiveNetManager.getContext(LiveNetManager.this).getString(R.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    public void setAttents(String toUid, HttpCallback<SetAttentsModel> listener) {
        // Sends only the target uid; the first SetAttentsModel in the response info is passed to
        // the listener.
        API.get().quareFenApi(context).setAttents(toUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> notifyAttentSetResult(listener, model), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }

    public void setLogOff(HttpCallback<String> listener) {
        // Sends a request with no parameters; the response list is ignored.
        API.get().quareFenApi(context).setLogOff()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<List<Object>>>() {
                    @Override
                    public void accept(ResponseModel<List<Object>> listResponseModel) throws Exception {
                        if (listener != null) {
                            // Success is signalled with an empty string, because the response
                            // carries nothing this caller uses.
                            listener.onSuccess("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }

    public void setPrankGift(String money, String uid, String anchorId, String liveId, String reason, HttpCallback<PrankHttpTurntableBean> listener) {
        // Forwards money, uid, anchorId, liveId and reason in that order; money stays a string and
        // is not parsed or checked here.
        API.get().quareFenApi(context).setPrank(money,uid,anchorId,liveId,reason)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(model -> notifyNullSuccessThird(listener, model), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }

    public void setAnchorPrankTurntable(String anchorId, String coin, String turntableOne, String turntableTwo, String turntableThree, String turntableFour, String turntableFive, String turntableSix, String status, HttpCallback<Object> listener) {
        // The nine string fields are passed through positionally, so the order of the arguments
        // must match the parameter order of the API method.
        API.get().quareFenApi(context).setAnchorPrankTurntable(anchorId, coin, turntableOne, turntableTwo, turntableThree, turntableFour, turntableFive, turntableSix, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseModel<List<BaseModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<BaseModel>> listResponseModel) throws Exception {
                        if (listener != null) {
                            // The response list is discarded and an empty string is reported as
                            // the result.
                            listener.onSuccess("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }

    public void setFreePkNum(HttpCallback<HttpCallbackModel> listener) {
        // Same shape as setBanRandomPK: the success handler is empty, so only failures reach the
        // listener.
        API.get().quareFenApi(context).setFreePkNum()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseModel<List<BaseModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<BaseModel>> listResponseModel) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }

    public void setAnchorCallMe(String toUid, LiveAnchorCallMeModel response, HttpCallback<String> listener) {
        // Builds the service with createQuareFenApi(false, false) instead of quareFenApi(context), so
        // context does not take part in this request. The three contact entries of the model are
        // converted with toJSONObject before sending; the show flag, gift id and content are sent
        // as read from the model.
        API.get().createQuareFenApi(false,false).setAnchorContact(toUid,response.getIsShow(),response.getGiftId(),response.getContent(),response.getWechat().toJSONObject(),response.getLine().toJSONObject(),response.getWhatsApp().toJSONObject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<String>>() {
                    @Override
                    public void accept(ResponseModel<String> stringResponseModel) throws Exception {
                        if (listener != null) {

                            // Forwards the info string of the response data as the result.
                            listener.onSuccess(stringResponseModel.getData().getInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }
}
