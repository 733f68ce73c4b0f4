/*
 * Turns live-room HTTP responses and failures into calls on an HttpCallback. Private static
 * helpers read model.getData() and do one of two things: cast its info to the expected bean, list,
 * string or integer, or wrap the code and message into an HttpCallbackModel. They then call
 * onSuccess. Error helpers call onError with the throwable's message or with a localized
 * network-error string. Public forward methods expose each private helper to callers outside the
 * class. The instance-based forwarders need a LiveNetManager because those helpers read its
 * context or fields. A shared instance comes from get. A few b_2 fields are stored through static
 * setters, or cleared once the matching request settles.
 */
package com.pelbelia.common.http.live;

import android.content.Context;
import com.pelbelia.common.ResourceIds;
import com.pelbelia.common.bean.BattlePassTask;
import com.pelbelia.common.bean.BattlePassUserInfoBean;
import com.pelbelia.common.bean.GiftWallBean;
import com.pelbelia.common.bean.GiftWallInfoBean;
import com.pelbelia.common.bean.GiftWallMainTab2ClassicInfoBean;
import com.pelbelia.common.bean.GiftWallTab2Bean;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.LiveAiRobotBean;
import com.pelbelia.common.bean.LiveAnchorCallMeModel;
import com.pelbelia.common.bean.LiveAnchorSayModel;
import com.pelbelia.common.bean.LiveBattlePassRewardsBean;
import com.pelbelia.common.bean.LiveDataInfoModel;
import com.pelbelia.common.bean.LiveInfoModel;
import com.pelbelia.common.bean.PkRankBean;
import com.pelbelia.common.bean.PrankGiftResultBean;
import com.pelbelia.common.bean.PrankHttpTurntableBean;
import com.pelbelia.common.bean.PrankProgressBean;
import com.pelbelia.common.bean.RedPacketInfoModel;
import com.pelbelia.common.bean.SetAttentsModel;
import com.pelbelia.common.bean.StarChallengeStatusModel;
import com.pelbelia.common.bean.SudGameScoreBean;
import com.pelbelia.common.http.ResponseModel;
import com.pelbelia.common.http.base.HttpCallback;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import za.b_2;

// Network manager for live rooms.
// Each response helper forwards a successful payload or an error to an optional callback.
public class LiveNetManager {

    /**
     * Shared instance created lazily by get; the public constructor can still build separate
     * managers that never touch this field.
     */
    private static LiveNetManager instance;
    private b_2 disposableD;
    /**
     * Reset to null by notifyListAndClearCall and notifyErrorAndClearCall, so after either a list
     * result or an error has been delivered it holds no value.
     */
    private b_2 contactMsgDisposable;
    /**
     * Written only through setLiveCall; starts out null.
     */
    private b_2 callbackListener = null;
    /**
     * Written only through setRewardCall; starts out null.
     */
    private b_2 disposableC = null;
    /**
     * Read by the network-failure helpers to look up the net_error string resource, and exposed to
     * package code through contextOf.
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
     * Public static forwarders like this one let code outside the class reach a private helper
     * without an instance; each passes its arguments through unchanged and adds no checks of its
     * own.
     */
    public static void forwardReportErrorAndPrint(HttpCallback callback, Throwable e) {
        reportErrorAndPrint(callback, e);
    }

    public static void forwardNotifyNullSuccessSecond(HttpCallback callback, ResponseModel model) {
        notifyNullSuccessSecond(callback, model);
    }

    /**
     * Sends the throwable's message to onError; getMessage can return null for exceptions built
     * without a message, in which case onError receives null. A null callback makes this a no-op.
     */
    private static void notifyError(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    public static void forwardNotifyNullSuccessFifth(HttpCallback callback, ResponseModel model) {
        notifyNullSuccessFifth(callback, model);
    }

    public static void forwardNotifyErrorDirect(HttpCallback callback, Throwable e) {
        notifyErrorDirect(callback, e);
    }

    /**
     * The cast sits inside the null check, so when no callback is given the payload is never read
     * or cast; a payload of another type throws ClassCastException here.
     */
    private static void notifyPrankGiftResult(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((PrankGiftResultBean) model.getData().getInfo());
        }
    }

    public static void forwardNotifyErrorEighth(HttpCallback callback, Throwable e) {
        notifyErrorEighth(callback, e);
    }

    /**
     * Instance forwarders take the manager explicitly because the failure helper they call reads
     * that manager's context.
     */
    public static void forwardNotifyNetFailureSecond(LiveNetManager manager, HttpCallback callback, Throwable e) {
        manager.notifyNetFailureSecond(callback, e);
    }

    private static void notifyPrankProgress(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((PrankProgressBean) model.getData().getInfo());
        }
    }

    /**
     * Routes to notifyLiveInfo, which turns an empty live list into an error rather than a
     * success.
     */
    public static void forwardNotifyLiveInfo(HttpCallback callback, ResponseModel model) {
        notifyLiveInfo(callback, model);
    }

    public static void forwardNotifyErrorFourth(HttpCallback callback, Throwable e) {
        notifyErrorFourth(callback, e);
    }

    private static void notifyErrorSecond(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    public static void forwardNotifyGiftWallTab2(HttpCallback callback, ResponseModel model) {
        notifyGiftWallTab2(callback, model);
    }

    public static void forwardNotifyCallMeModel(HttpCallback callback, ResponseModel model) {
        notifyCallMeModel(callback, model);
    }

    /**
     * Unlike most helpers there is no null check: the info is cast first and the callback used
     * directly, so callback must be non-null or a NullPointerException follows.
     */
    private static void notifyPkRank(HttpCallback callback, ResponseModel model) {
        PkRankBean info = (PkRankBean) model.getData().getInfo();
        callback.onSuccess(info);
    }

    public static void forwardDiscardResponse(ResponseModel model) {
        discardResponse(model);
    }

    /**
     * Package-level accessor for a manager's context, for code that holds a manager but cannot
     * read the private field.
     */
    static Context contextOf(LiveNetManager manager) {
        return manager.context;
    }

    /**
     * Delivers only the first element of an Integer list; for info [7, 3] onSuccess receives 7. An
     * empty list makes get(0) throw IndexOutOfBoundsException before any result reaches the
     * callback.
     */
    private static void notifyFirstIntegerFromList(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(((List<Integer>) model.getData().getInfo()).get(0));
        }
    }

    public static void forwardNotifyGiftWallBeanSecond(HttpCallback callback, ResponseModel model) {
        notifyGiftWallBeanSecond(callback, model);
    }

    /**
     * Replaces whatever callbackListener held before; no earlier value is checked or released
     * here.
     */
    static void setLiveCall(LiveNetManager manager, b_2 disposable) {
        manager.callbackListener = disposable;
    }

    private static void notifyRedPacketInfo(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((RedPacketInfoModel) model.getData().getInfo());
        }
    }

    public static void forwardNotifyStringInfo(HttpCallback callback, ResponseModel model) {
        notifyStringInfo(callback, model);
    }

    /**
     * Same pattern as setLiveCall, but the value lands in disposableC.
     */
    static void setRewardCall(LiveNetManager manager, b_2 disposableC) {
        manager.disposableC = disposableC;
    }

    /**
     * Ignores the throwable entirely and reports the localized net_error string, so callers see
     * one fixed network message whatever the cause; the manager's context must be non-null.
     */
    private void notifyNetFailure(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(context.getString(ResourceIds.string.net_error));
        }
    }

    public static void forwardNotifyListInfoThird(HttpCallback callback, ResponseModel model) {
        notifyListInfoThird(callback, model);
    }

    /**
     * Wraps a file as a multipart form part with field name file, the file's own name as filename
     * and multipart/form-data as media type; for a file a.png the part carries field file and
     * filename a.png.
     */
    private MultipartBody.Part buildFilePart(File file) {
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part partBody = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
        return partBody;
    }

    /**
     * Passes the server code and message through as an HttpCallbackModel even when the code is
     * nonzero, so whoever receives onSuccess must check the code; code 1001 with message m yields
     * HttpCallbackModel(1001, m).
     */
    private static void notifyCodeMessage(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(new HttpCallbackModel(model.getData().getCode(), model.getData().getMsg()));
        }
    }

    public static void forwardNotifyErrorEleventh(HttpCallback callback, Throwable e) {
        notifyErrorEleventh(callback, e);
    }

    private static void notifyCodeMessageSecond(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(new HttpCallbackModel(model.getData().getCode(), model.getData().getMsg()));
        }
    }

    private static void notifySudGameScore(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((SudGameScoreBean) model.getData().getInfo());
        }
    }

    public static void forwardNotifyListDirectSecond(HttpCallback callback, ResponseModel model) {
        notifyListDirectSecond(callback, model);
    }

    private static void notifyCodeMessageThird(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(new HttpCallbackModel(model.getData().getCode(), model.getData().getMsg()));
        }
    }

    /**
     * Same effect as notifyNetFailure, reached through its own forwarder that takes a manager.
     */
    private void notifyNetFailureSecond(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(context.getString(ResourceIds.string.net_error));
        }
    }

    public static void forwardNotifyGiftWallMainTab2(HttpCallback callback, ResponseModel model) {
        notifyGiftWallMainTab2(callback, model);
    }

    /**
     * Casts to GiftWallTab2Bean; forwardNotifyGiftWallMainTab2 instead expects
     * GiftWallMainTab2ClassicInfoBean, so the two are not interchangeable for the same response.
     */
    private static void notifyGiftWallTab2(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((GiftWallTab2Bean) model.getData().getInfo());
        }
    }

    private static void notifyStarChallengeStatus(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((StarChallengeStatusModel) model.getData().getInfo());
        }
    }

    public static void forwardNotifyCodeMessage(HttpCallback callback, ResponseModel model) {
        notifyCodeMessage(callback, model);
    }

    private static void notifyCodeMessageFourth(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(new HttpCallbackModel(model.getData().getCode(), model.getData().getMsg()));
        }
    }

    private static void notifyErrorThird(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    public static void forwardNotifyListInfoFourth(HttpCallback callback, ResponseModel model) {
        notifyListInfoFourth(callback, model);
    }

    /**
     * Casts info to String; a null info passes through as null because casting null always
     * succeeds.
     */
    private static void notifyStringInfo(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((String) model.getData().getInfo());
        }
    }

    /**
     * Raw List cast: element types are not checked here, so a wrong element type only shows up
     * when the receiver reads an item.
     */
    private static void notifyListInfo(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((List) model.getData().getInfo());
        }
    }

    public static void forwardNotifyNetFailure(LiveNetManager manager, HttpCallback callback, Throwable e) {
        manager.notifyNetFailure(callback, e);
    }

    private static void notifyErrorFourth(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    private void notifyNetFailureThird(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(context.getString(ResourceIds.string.net_error));
        }
    }

    /**
     * Goes through a manager because the helper clears that manager's contactMsgDisposable after
     * delivering.
     */
    public static void forwardNotifyListAndClearCall(LiveNetManager manager, HttpCallback callback, ResponseModel model) {
        manager.notifyListAndClearCall(callback, model);
    }

    /**
     * Reports success with a null payload; the response is never read, so even a nonzero code or
     * missing data still yields onSuccess(null).
     */
    private static void notifyNullSuccess(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    private static void notifyListInfoSecond(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((List) model.getData().getInfo());
        }
    }

    public static void forwardNotifyStringInfoSecond(HttpCallback callback, ResponseModel model) {
        notifyStringInfoSecond(callback, model);
    }

    private static void notifyNullSuccessSecond(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    private static void notifyErrorFifth(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    public static void forwardNotifyBattlePassTask(HttpCallback callback, ResponseModel model) {
        notifyBattlePassTask(callback, model);
    }

    private static void notifyListInfoThird(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((List) model.getData().getInfo());
        }
    }

    // Intentionally ignores the response.
    private static void discardResponse(ResponseModel model) {
    }

    public static void forwardNotifyListInfoSixth(HttpCallback callback, ResponseModel model) {
        notifyListInfoSixth(callback, model);
    }

    private static void notifyErrorSixth(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    // Intentionally ignores the error.
    private static void discardError(Throwable throwable) {
    }

    public static void forwardNotifyErrorAndPrint(HttpCallback callback, Throwable e) {
        notifyErrorAndPrint(callback, e);
    }

    private static void notifyListInfoFourth(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((List) model.getData().getInfo());
        }
    }

    private static void notifyGiftWallMainTab2(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((GiftWallMainTab2ClassicInfoBean) model.getData().getInfo());
        }
    }

    public static void forwardDeliverLiveTask(HttpCallback callback, ResponseModel model) {
        deliverLiveTask(callback, model);
    }

    private static void notifyAiRobot(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((LiveAiRobotBean) model.getData().getInfo());
        }
    }

    /**
     * GiftWallBean payload; notifyGiftWallBeanSecond performs the same cast.
     */
    private static void notifyGiftWallBean(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((GiftWallBean) model.getData().getInfo());
        }
    }

    public static void forwardNotifyBattlePassRewards(HttpCallback callback, ResponseModel model) {
        notifyBattlePassRewards(callback, model);
    }

    private static void notifyListInfoFifth(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((List) model.getData().getInfo());
        }
    }

    private static void notifyGiftWallInfo(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((GiftWallInfoBean) model.getData().getInfo());
        }
    }

    public static void forwardNotifyNullSuccessSixth(HttpCallback callback, ResponseModel model) {
        notifyNullSuccessSixth(callback, model);
    }

    private static void notifyErrorSeventh(HttpCallback callback, Throwable e) {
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
    private static void notifyListOrError(HttpCallback callback, ResponseModel model) {
        if (model.getData().getCode() == 0 && callback != null) {
            callback.onSuccess((List) model.getData().getInfo());
        } else if (callback != null) {
            callback.onError(model.getData().getMsg());
        }
    }

    public static void forwardNotifyErrorSixth(HttpCallback callback, Throwable e) {
        notifyErrorSixth(callback, e);
    }

    private static void notifyPrankTurntable(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((PrankHttpTurntableBean) model.getData().getInfo());
        }
    }

    private static void notifyErrorEighth(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    public static void forwardNotifyErrorFifth(HttpCallback callback, Throwable e) {
        notifyErrorFifth(callback, e);
    }

    private static void notifyListInfoSixth(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((List) model.getData().getInfo());
        }
    }

    private static void notifyRedPacketInfoSecond(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((RedPacketInfoModel) model.getData().getInfo());
        }
    }

    public static void forwardNotifyErrorTenth(HttpCallback callback, Throwable e) {
        notifyErrorTenth(callback, e);
    }

    private static void notifyStringInfoSecond(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((String) model.getData().getInfo());
        }
    }

    private void notifyNetFailureFourth(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(context.getString(ResourceIds.string.net_error));
        }
    }

    public static void forwardNotifyStringInfoThird(HttpCallback callback, ResponseModel model) {
        notifyStringInfoThird(callback, model);
    }

    public static void forwardNotifyStarChallengeStatus(HttpCallback callback, ResponseModel model) {
        notifyStarChallengeStatus(callback, model);
    }

    private static void notifyBattlePassTask(HttpCallback callback, ResponseModel model) {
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

    public static void forwardNotifyErrorAndClearCall(LiveNetManager manager, HttpCallback callback, Throwable e) {
        manager.notifyErrorAndClearCall(callback, e);
    }

    public static void forwardNotifyNetFailureFourth(LiveNetManager manager, HttpCallback callback, Throwable e) {
        manager.notifyNetFailureFourth(callback, e);
    }

    private static void notifyCodeMessageFifth(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(new HttpCallbackModel(model.getData().getCode(), model.getData().getMsg()));
        }
    }

    /**
     * No null check, so a null callback throws NullPointerException; every Direct error variant
     * shares this precondition.
     */
    private static void notifyErrorDirect(HttpCallback callback, Throwable e) {
        callback.onError(e.getMessage());
    }

    public static void forwardNotifyErrorNinth(HttpCallback callback, Throwable e) {
        notifyErrorNinth(callback, e);
    }

    public static void forwardDeliverNobleTrumpet(HttpCallback callback, ResponseModel model) {
        deliverNobleTrumpet(callback, model);
    }

    private static void notifyBattlePassUserInfo(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((BattlePassUserInfoBean) model.getData().getInfo());
        }
    }

    private static void notifyNullSuccessThird(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public static void forwardNotifyErrorDirectFourth(HttpCallback callback, Throwable e) {
        notifyErrorDirectFourth(callback, e);
    }

    public static void forwardNotifyErrorSecond(HttpCallback callback, Throwable e) {
        notifyErrorSecond(callback, e);
    }

    private static void notifyCallMeModel(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((LiveAnchorCallMeModel) model.getData().getInfo());
        }
    }

    private static void notifyNullSuccessFourth(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public static void forwardNotifyFirstIntegerFromList(HttpCallback callback, ResponseModel model) {
        notifyFirstIntegerFromList(callback, model);
    }

    public static void forwardNotifyErrorDirectThird(HttpCallback callback, Throwable e) {
        notifyErrorDirectThird(callback, e);
    }

    /**
     * Prints the stack trace before notifying, so the trace is logged even when callback is null
     * or onError then throws.
     */
    private static void printAndNotifyError(HttpCallback callback, Throwable e) {
        e.printStackTrace();
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    private static void notifyStringInfoThird(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((String) model.getData().getInfo());
        }
    }

    public static void forwardNotifyListInfoSecond(HttpCallback callback, ResponseModel model) {
        notifyListInfoSecond(callback, model);
    }

    public static void forwardNotifyLiveAnchorSay(HttpCallback callback, ResponseModel model) {
        notifyLiveAnchorSay(callback, model);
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

    private static void notifyErrorNinth(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    public static void forwardNotifyGiftWallInfoSecond(HttpCallback callback, ResponseModel model) {
        notifyGiftWallInfoSecond(callback, model);
    }

    public static void forwardNotifyBattlePassUserInfo(HttpCallback callback, ResponseModel model) {
        notifyBattlePassUserInfo(callback, model);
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

    public static void forwardNotifyCodeMessageThird(HttpCallback callback, ResponseModel model) {
        notifyCodeMessageThird(callback, model);
    }

    public static void forwardNotifyRedPacketInfo(HttpCallback callback, ResponseModel model) {
        notifyRedPacketInfo(callback, model);
    }

    /**
     * No null check: callback must be non-null, as in notifyListDirectSecond.
     */
    private static void notifyListDirect(HttpCallback callback, ResponseModel model) {
        callback.onSuccess((List) model.getData().getInfo());
    }

    private static void notifyStringInfoFourth(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((String) model.getData().getInfo());
        }
    }

    public static void forwardNotifyNullSuccessFourth(HttpCallback callback, ResponseModel model) {
        notifyNullSuccessFourth(callback, model);
    }

    public static void forwardNotifyCodeMessageFourth(HttpCallback callback, ResponseModel model) {
        notifyCodeMessageFourth(callback, model);
    }

    /**
     * Notifies first and prints afterward, the reverse of printAndNotifyError; if onError throws,
     * the stack trace is never printed.
     */
    private static void notifyErrorAndPrint(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
        e.printStackTrace();
    }

    private static void notifyErrorTenth(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    public static void forwardReportErrorIfAttached(HttpCallback callback, Throwable e) {
        reportErrorIfAttached(callback, e);
    }

    public static void forwardNotifyPrankProgress(HttpCallback callback, ResponseModel model) {
        notifyPrankProgress(callback, model);
    }

    private static void notifyListDirectSecond(HttpCallback callback, ResponseModel model) {
        callback.onSuccess((List) model.getData().getInfo());
    }

    private static void notifyNullSuccessFifth(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public static void forwardNotifyErrorSeventh(HttpCallback callback, Throwable e) {
        notifyErrorSeventh(callback, e);
    }

    public static void forwardNotifyNetFailureThird(LiveNetManager manager, HttpCallback callback, Throwable e) {
        manager.notifyNetFailureThird(callback, e);
    }

    private static void notifyErrorDirectSecond(HttpCallback callback, Throwable e) {
        callback.onError(e.getMessage());
    }

    private static void notifyNullSuccessSixth(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /**
     * Routes by server code via notifyListOrError, unlike the plain list forwarders, which deliver
     * the info whatever the code.
     */
    public static void forwardNotifyListOrError(HttpCallback callback, ResponseModel model) {
        notifyListOrError(callback, model);
    }

    public static void forwardDiscardError(Throwable e) {
        discardError(e);
    }

    private static void notifyBattlePassRewards(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((LiveBattlePassRewardsBean) model.getData().getInfo());
        }
    }

    private static void notifyGiftWallBeanSecond(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((GiftWallBean) model.getData().getInfo());
        }
    }

    public static void forwardNotifyErrorDirectSecond(HttpCallback callback, Throwable e) {
        notifyErrorDirectSecond(callback, e);
    }

    /**
     * Suits callers that need completion rather than data: onSuccess(null) is sent whatever the
     * response contains.
     */
    public static void forwardNotifyNullSuccess(HttpCallback callback, ResponseModel model) {
        notifyNullSuccess(callback, model);
    }

    /**
     * Casts before touching the callback and has no null check, so callback must be non-null.
     */
    private static void notifyLiveDataInfo(HttpCallback callback, ResponseModel model) {
        final LiveDataInfoModel data = (LiveDataInfoModel) model.getData().getInfo();
        callback.onSuccess(data);
    }

    private static void notifyGiftWallInfoSecond(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess((GiftWallInfoBean) model.getData().getInfo());
        }
    }

    /**
     * Invokes the delivery helper on the given manager, so a manager instance is required.
     */
    public static void forwardDeliverNobleRankHideUsers(LiveNetManager manager, HttpCallback callback, ResponseModel model) {
        manager.deliverNobleRankHideUsers(callback, model);
    }

    public static void forwardNotifyCodeMessageSecond(HttpCallback callback, ResponseModel model) {
        notifyCodeMessageSecond(callback, model);
    }

    private static void notifyErrorDirectThird(HttpCallback callback, Throwable e) {
        callback.onError(e.getMessage());
    }

    private static void notifyCodeMessageSixth(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            callback.onSuccess(new HttpCallbackModel(model.getData().getCode(), model.getData().getMsg()));
        }
    }

    public static void forwardNotifyListInfo(HttpCallback callback, ResponseModel model) {
        notifyListInfo(callback, model);
    }

    public static void forwardNotifyStringInfoFourth(HttpCallback callback, ResponseModel model) {
        notifyStringInfoFourth(callback, model);
    }

    /**
     * Takes only the first live entry; with two entries onSuccess receives the first. An empty
     * list means no live data, and onError receives the fixed message 直播已结束 (the live has ended).
     */
    private static void notifyLiveInfo(HttpCallback callback, ResponseModel model) {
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

    public static void forwardNotifyListDirect(HttpCallback callback, ResponseModel model) {
        notifyListDirect(callback, model);
    }

    public static void forwardNotifyRedPacketInfoSecond(HttpCallback callback, ResponseModel model) {
        notifyRedPacketInfoSecond(callback, model);
    }

    private static void notifyErrorEleventh(HttpCallback callback, Throwable e) {
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    /**
     * Casts the info to LiveAiRobotBean inside the null check, like the other bean forwarders.
     */
    public static void forwardNotifyAiRobot(HttpCallback callback, ResponseModel model) {
        notifyAiRobot(callback, model);
    }

    public static void forwardNotifyPrankTurntable(HttpCallback callback, ResponseModel model) {
        notifyPrankTurntable(callback, model);
    }

    /**
     * No null check; a null callback throws NullPointerException after the cast.
     */
    private static void notifyLiveAnchorSay(HttpCallback callback, ResponseModel model) {
        LiveAnchorSayModel info = (LiveAnchorSayModel) model.getData().getInfo();
        callback.onSuccess(info);
    }

    public static void forwardNotifyPrankGiftResult(HttpCallback callback, ResponseModel model) {
        notifyPrankGiftResult(callback, model);
    }

    /**
     * Prints the trace before notifying; forwardNotifyErrorAndPrint gives the opposite order.
     */
    public static void forwardPrintAndNotifyError(HttpCallback callback, Throwable e) {
        printAndNotifyError(callback, e);
    }

    /**
     * Same non-null callback precondition as the other Direct error variants.
     */
    private static void notifyErrorDirectFourth(HttpCallback callback, Throwable e) {
        callback.onError(e.getMessage());
    }

    public static void forwardNotifyListInfoFifth(HttpCallback callback, ResponseModel model) {
        notifyListInfoFifth(callback, model);
    }

    /**
     * Like every code-and-message forwarder, this delivers onSuccess regardless of the server
     * code.
     */
    public static void forwardNotifyCodeMessageSixth(HttpCallback callback, ResponseModel model) {
        notifyCodeMessageSixth(callback, model);
    }
}
