/*
 * Wraps the live-room HTTP endpoints of quareFenApi as callback-style methods. Each method builds a
 * request from API.get().quareFenApi(context), subscribes it on the IO worker scheduler, and in most
 * cases observes the result on the main thread. The response is then turned into an onSuccess or
 * onError call on an HttpCallback. The methods share no call order; only enterRoomNew and
 * getContactMsg keep their request handle in a field, and the others hold it in a local. Failures
 * become the localized net_error text, the raw throwable message, or a fixed text, depending on
 * the method.
 */
package com.pelbelia.common.http.live;

import android.content.Context;
import android.util.Log;
import com.pelbelia.common.ResourceIds;
import com.pelbelia.common.bean.ActiveModel;
import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.BattlePassPoints;
import com.pelbelia.common.bean.BattlePassTask;
import com.pelbelia.common.bean.BattlePassUserInfoBean;
import com.pelbelia.common.bean.BlindBoxInfoModel;
import com.pelbelia.common.bean.CheckRemainingBalance;
import com.pelbelia.common.bean.CreateSudRoomModel;
import com.pelbelia.common.bean.EnterRoomNewModel;
import com.pelbelia.common.bean.FansCheckRed;
import com.pelbelia.common.bean.GiftWallModel;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.ListInfoMessageModel;
import com.pelbelia.common.bean.LiveAiRobotBean;
import com.pelbelia.common.bean.LiveAnchorCallMeModel;
import com.pelbelia.common.bean.LiveUserMailBoxModel;
import com.pelbelia.common.bean.PrankHttpTurntableBean;
import com.pelbelia.common.bean.SendMoneyLongModel;
import com.pelbelia.common.bean.SudgameCodeModel;
import com.pelbelia.common.http.API;
import com.pelbelia.common.http.ResponseModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.utils.WordUtil;
import java.util.List;

import payload.FeedbackContent;

import uithread.MainThreadSchedulers;

import workers.WorkerSchedulers;

import handles.RequestHandle;

/**
 * Holds no per-request state beyond two handle fields, so one instance can serve many unrelated
 * requests at once; each callback receives only the outcome of its own request.
 */
public class LiveNetManager {

    /**
     * Read by every method, both to obtain the quareFenApi service and, in the failure handlers, to
     * resolve the net_error string resource.
     */
    private Context context;
    /**
     * Handle of the most recent getContactMsg request. The handlers receive this manager as an
     * argument, so they can reach this field.
     */
    private RequestHandle contactMsgDisposable;
    /**
     * Handle of the enterRoomNew request while it is in flight. Both handlers reset it to null, so
     * a non-null value means a room entry has not answered yet. A second call overwrites it with
     * the newer handle.
     */
    private RequestHandle callbackListener = null;


    /**
     * Only a response code of 0 counts as success. For example, code 0 passes info to onSuccess,
     * while code 1 passes the server msg to onError. A null listener still sends the request but
     * drops the result.
     */
    public void createSudRoom(String sudGameAppid, String roomId, String uids, String flag, final HttpCallback<CreateSudRoomModel> listener) {
        RequestHandle d = API.get().quareFenApi(context).createSudRoom(sudGameAppid, roomId, uids, flag)
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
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
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                });
        d.isDisposed();
    }


    public void currentMonthGiftNaming(final HttpCallback<List<GiftWallModel>> listener) {
        RequestHandle d = API.get().quareFenApi(context).currentMonthGiftNaming()
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> {
                    if (listener != null) {
                        // No code check is made here: info is handed to onSuccess whatever code
                        // the server returned, so the caller must cope with the info of a rejected
                        // request.
                        listener.onSuccess(v.getData().getInfo());
                    }
                }, t -> {
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                });
        d.isDisposed();
    }

    /**
     * 删除身体
     */
    public void delAiRobotBody(int userId, int bodyType, final HttpCallback<HttpCallbackModel> callback) {
        // Both ints are sent as strings through "" + value, so userId 42 and bodyType 3 become
        // "42" and "3". Success handling is left to handleDelAiRobotBodyResult.
        RequestHandle d = API.get().quareFenApi(context).delAiAutomaticSpeech("" + userId, "" + bodyType)
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> handleDelAiRobotBodyResult(callback, v), t -> {
                    if (callback != null) {
                        // The raw throwable message is passed on, and Throwable.getMessage can be
                        // null, so onError may receive null here.
                        callback.onError(t.getMessage());
                    }
                });
        d.isDisposed();
    }

    /**
     * 删除联系信息
     */
    public void delContactInfo(int userId, final HttpCallback<String> callback) {
        // This method only builds and starts the request; both the result and the failure are
        // handed, with the callback, to the handleDelContactInfo helpers.
        RequestHandle d = API.get().quareFenApi(context).delContactMsg(userId)
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> handleDelContactInfoResult(callback, v), t -> handleDelContactInfoError(callback, t));
        d.isDisposed();
    }

    /**
     * 删除整蛊转盘礼物
     */
    public void deletePrankGift(String prankId, String ids, final HttpCallback<PrankHttpTurntableBean> callback) {
        // prankId and ids are forwarded unchanged, so any separator format for several ids in one
        // string is up to the caller. The response goes to handleDeletePrankGiftResult.
        RequestHandle d = API.get().quareFenApi(context).deletePrank(prankId, ids)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(WorkerSchedulers.ioThread())
                .subscribe(v -> handleDeletePrankGiftResult(callback, v), t -> {
                    if (callback != null) {
                        callback.onError(t.getMessage());
                    }
                });
        d.isDisposed();
    }

    /**
     * 关闭投票
     */
    public void endLiveVote(String roomNumber, final HttpCallback<String> callback) {
        RequestHandle d = API.get().quareFenApi(context).endLiveVote(roomNumber)
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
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
                });
        d.isDisposed();
    }

    /**
     * 结束整蛊转盘
     */
    public void endPrankTurntable(String prankId, final HttpCallback<BaseModel> callback) {
        // No observeOn to the main scheduler is chained here, unlike the other methods. The
        // handlers are therefore not moved to the main thread, and code reached from this callback
        // must not assume it runs there.
        RequestHandle d = API.get().quareFenApi(context).endPrankTurntable(prankId)
                .subscribeOn(WorkerSchedulers.ioThread())
                .subscribe(v -> {
                    handleEndPrankTurntableResult(callback, v);
                }, t -> {
                    if (callback != null) {
                        callback.onError(t.getMessage());
                    }
                });
        d.isDisposed();
    }

    /**
     * 结束红包
     */
    public void endRedPacket(String redPacketId, String currentDateTime, final HttpCallback<String> callback) {
        RequestHandle d = API.get().quareFenApi(context).endRedPacket(redPacketId, currentDateTime)
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> {
                    if (callback != null) {
                        // The response content is not read: any response that arrives is reported
                        // as success with an empty string, whatever its code.
                        callback.onSuccess("");
                    }
                }, t -> {
                    if (callback != null) {
                        callback.onError(context.getString(ResourceIds.string.net_error));
                    }
                });
        d.isDisposed();
    }

    /**
     * 长连刷结束
     */
    public void endSendMoneyLong(String giftId, String uniqueCode, final HttpCallback<SendMoneyLongModel> callback) {
        RequestHandle d = API.get().quareFenApi(context).endSendMoneyLong(giftId, uniqueCode)
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> {
                    if (callback != null) {
                        callback.onSuccess(v.getData().getInfo());
                    }
                }, t -> {
                    // The stack trace is printed for diagnosis, while the callback still sees only
                    // the generic net_error text.
                    t.printStackTrace();
                    if (callback != null) {
                        callback.onError(context.getString(ResourceIds.string.net_error));
                    }
                });
        d.isDisposed();
    }

    /**
     * 进入新房间
     */
    public void enterRoomNew(String uid, String touid, String token, final HttpCallback<EnterRoomNewModel> callback) {
        // touid is sent twice: once prefixed with "g" as the first argument (touid "1005" becomes
        // "g1005"), and once unchanged. The handle is kept in callbackListener instead of a
        // discarded local.
        callbackListener = API.get().quareFenApi(context).enterRoomNew("g" + touid, uid, touid, token)
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> {
                    // Written at error level on every successful room entry, so it shows in logs
                    // even when lower levels are filtered.
                    Log.e("进入房间", "enterRoomNew--------------------------------------------");
                    // The field is cleared before the callback runs. If the callback starts
                    // another entry, the new handle it stores is then not wiped by this reset.
                    callbackListener = null;
                    if (callback != null) {
                        callback.onSuccess(v.getData().getInfo());
                    }
                }, t -> {
                    // The failure path also clears the field, so a failed entry never leaves a
                    // stale handle behind.
                    callbackListener = null;
                    if (callback != null) {
                        callback.onError(t.getMessage());
                    }
                });
    }

    /**
     * 反馈
     */
    public void feedback(String content, FeedbackContent type, String contact, final HttpCallback<HttpCallbackModel> callback) {
        // type.toString() is evaluated while the request is built, so a null type throws in the
        // caller's thread and no request is sent.
        RequestHandle d = API.get().quareFenApi(context).feedback(content, type.toString(), contact)
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> {
                    if (callback != null) {
                        // Code and msg are copied into a new HttpCallbackModel and always go to
                        // onSuccess, even for a non-zero code. The caller must inspect getCode()
                        // to tell acceptance from rejection.
                        HttpCallbackModel callback1 = new HttpCallbackModel();
                        callback1.setCode(v.getData().getCode());
                        callback1.setMsg(v.getData().getMsg());
                        callback.onSuccess(callback1);
                    }
                }, t -> {
                    if (callback != null) {
                        callback.onError(context.getString(ResourceIds.string.net_error));
                    }
                });
        d.isDisposed();
    }

    public void gameStartCheckRemainingBalance(String coinType, String roomId, final HttpCallback<CheckRemainingBalance> listener) {
        // coinType and roomId are forwarded unchanged; this check runs before a game starts and
        // answers only whether the balance suffices.
        RequestHandle d = API.get().quareFenApi(context).gameStartCheckRemainingBalance(coinType,roomId)
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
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
                });
        d.isDisposed();
    }

    /**
     * 获取活动列表
     */
    public void getActiveList(HttpCallback<List<ActiveModel>> callback) {
        // callback is neither final nor null-checked here; both outcomes go, with the callback as
        // given, to the handleActiveList helpers.
        RequestHandle dis = API.get().quareFenApi(context).getActiveList()
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> handleActiveListResult(callback, v), t -> handleActiveListError(callback, t));
        dis.isDisposed();
    }

    /**
     * 获取用户AI身体
     */
    public void getAiRobotBody(int userId, final HttpCallback<List<LiveAiRobotBean.Message>> callback) {
        // userId is turned into a string as in delAiRobotBody. Extracting the message list from
        // the response happens in handleAiRobotBodyResult.
        RequestHandle d = API.get().quareFenApi(context).getAiAutomaticSpeech("" + userId)
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> handleAiRobotBodyResult(callback, v), t -> {
                    if (callback != null) {
                        callback.onError(t.getMessage());
                    }
                });
        d.isDisposed();
    }

    /**
     * 获取用户AI状态
     */
    public void getAiRobotStatus(final HttpCallback<LiveAiRobotBean> callback) {
        // No argument is sent with this request. The status result is passed to
        // handleAiRobotStatusResult, and failures forward the throwable message.
        RequestHandle d = API.get().quareFenApi(context).getAnchorAiState()
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> handleAiRobotStatusResult(callback, v), t -> {
                    if (callback != null) {
                        callback.onError(t.getMessage());
                    }
                });
        d.isDisposed();
    }

    /**
     * 获取联系信息
     */
    public void getAnchorMsg(String touid, int p, HttpCallback<List<ListInfoMessageModel>> callback) {
        // The page size is fixed at 10 items per request; p is passed through unchanged as the
        // page index, so the caller tracks which page comes next.
        RequestHandle d = API.get().quareFenApi(context).getAnchorMsg(touid, p, 10)
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> handleAnchorMsgResult(callback, v), t -> handleAnchorMsgError(callback, t));
        d.isDisposed();
    }

    /**
     * 获取当前整蛊转盘
     */
    public void getAnchorPrankTurntable(String touid, final HttpCallback<PrankHttpTurntableBean> callback) {
        // touid is forwarded unchanged. As in deletePrankGift, the result is delegated to a helper
        // and failures pass the raw throwable message.
        RequestHandle d = API.get().quareFenApi(context).getAnchorPrankTurntable(touid)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(WorkerSchedulers.ioThread())
                .subscribe(v -> handleAnchorPrankTurntableResult(callback, v), t -> {
                    if (callback != null) {
                        callback.onError(t.getMessage());
                    }
                });
        d.isDisposed();
    }

    /**
     * The battle-pass queries below share one failure path: print the stack trace, then report
     * net_error. Only the success handling differs, and each is delegated to its own handler.
     */
    public void getBattlePassPoints(final HttpCallback<List<BattlePassPoints>> listener) {
        RequestHandle d = API.get().quareFenApi(context).getBattlePassPoints()
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> handleBattlePassPointsResult(listener, v), t -> {
                    t.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                });
        d.isDisposed();
    }

    public void getBattlePassRule(final HttpCallback<String> listener) {
        // The service method is named battlePassRule, unlike its getter here; the rule text
        // reaches the listener through handleBattlePassRuleResult.
        RequestHandle d = API.get().quareFenApi(context).battlePassRule()
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> handleBattlePassRuleResult(listener, v), t -> {
                    t.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                });
        d.isDisposed();
    }

    /**
     * 获取任务列表
     */
    public void getBattlePassTask(final HttpCallback<BattlePassTask> listener) {
        // The whole task list arrives as one BattlePassTask object rather than a list.
        RequestHandle d = API.get().quareFenApi(context).getBattlePassTask()
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> handleBattlePassTaskResult(listener, v), t -> {
                    t.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                });
        d.isDisposed();
    }

    /**
     * 获取一个任务完成
     */
    public void getBattlePassTaskOver(String id, final HttpCallback<HttpCallbackModel> listener) {
        // id selects the task sent to the getTask endpoint, and the response goes to
        // handleBattlePassTaskOverResult as an HttpCallbackModel result.
        RequestHandle d = API.get().quareFenApi(context).getTask(id)
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> handleBattlePassTaskOverResult(listener, v), t -> {
                    t.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                });
        d.isDisposed();
    }

    public void getBattlePassUserInfo(final HttpCallback<BattlePassUserInfoBean> listener) {
        // The user's battle-pass info is delivered through handleBattlePassUserInfoResult.
        RequestHandle d = API.get().quareFenApi(context).getBattlePassUserInfo()
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> handleBattlePassUserInfoResult(listener, v), t -> {
                    t.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                });
        d.isDisposed();
    }

    public void getBlindBoxInfo(final HttpCallback<List<BlindBoxInfoModel>> listener) {
        RequestHandle d = API.get().quareFenApi(context).getBlindBoxInfo()
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> {
                    if (listener != null) {
                        // As in currentMonthGiftNaming, info is passed on without checking the
                        // response code.
                        listener.onSuccess(v.getData().getInfo());
                    }
                }, t -> {
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                });
        d.isDisposed();
    }

    /**
     * userId is forwarded as given. On success, info goes to the listener without a code check;
     * failures report net_error.
     */
    public void getCheckFansLevelUpgrade(String userId, final HttpCallback<FansCheckRed> listener) {
        RequestHandle d = API.get().quareFenApi(context).getCheckFansLevelUpgrade(userId)
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> {
                    if (listener != null) {
                        listener.onSuccess(v.getData().getInfo());
                    }
                }, t -> {
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                });
        d.isDisposed();
    }

    public void getCode(final HttpCallback<List<SudgameCodeModel>> listener) {
        RequestHandle d = API.get().quareFenApi(context).getCode()
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> {
                    if (listener != null) {
                        // The list of codes is passed through unchecked; an empty or failed
                        // response is the caller's to detect.
                        listener.onSuccess(v.getData().getInfo());
                    }
                }, t -> {
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                });
        d.isDisposed();
    }

    /**
     * 获取用户联系信息
     */
    public void getContactInfo(String userId, final HttpCallback<LiveAnchorCallMeModel> callback) {
        // Both outcomes go, together with the callback, to the handleContactInfo helpers; this
        // method only starts the request.
        RequestHandle d1 = API.get().quareFenApi(context).getContactInfo(userId)
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> handleContactInfoResult(callback, v), t -> handleContactInfoError(callback, t));
        d1.isDisposed();
    }

    /**
     * 获取联系信息
     */
    public synchronized void getContactMsg(int p, HttpCallback<List<LiveUserMailBoxModel>> callback) {
        contactMsgDisposable = API.get().quareFenApi(context).getContactMsg(p)
                .subscribeOn(WorkerSchedulers.ioThread())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(v -> handleContactMsgResult(this, callback, v), t -> handleContactMsgError(this, callback, t));
    }
}
