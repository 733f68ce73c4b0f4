/*
 * Wraps live-room network requests. Each public instance method gets an endpoint from
 * API.get().quareFenApi(context), passes Ta.a_2.b() to subscribeOn and a_2.a() to observeOn, then
 * turns the response or throwable into onSuccess or onError calls on the caller's callback. Most
 * handlers unwrap getData().getInfo(). Others build an HttpCallbackModel from code and msg, or map
 * status codes to fixed strings. The static invoke* methods hand a callback plus a ResponseModel
 * or Throwable to the helper of the matching name, and cancelLive disposes the four b_2 fields.
 */
package com.pelbelia.common.http.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.pelbelia.common.ResourceIds;
import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.CheckLiveModel;
import com.pelbelia.common.bean.CheckRemainingBalance;
import com.pelbelia.common.bean.CheckUpgradesModel;
import com.pelbelia.common.bean.CreateSudRoomModel;
import com.pelbelia.common.bean.GiftWallTab2Bean;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.LiveRoomVoteModel;
import com.pelbelia.common.bean.LiveTaskModel;
import com.pelbelia.common.bean.NobleRankHideUserListModel;
import com.pelbelia.common.bean.NobleTrumpetModel;
import com.pelbelia.common.bean.OpenAdModel;
import com.pelbelia.common.bean.QiniuLog;
import com.pelbelia.common.event.CheckCurrencyModel;
import com.pelbelia.common.http.API;
import com.pelbelia.common.http.ResponseModel;
import com.pelbelia.common.http.base.CheckLiveCallBack;
import com.pelbelia.common.http.base.HttpCallback;
import java.util.List;

import ya.a_2;

import za.b_2;

/**
 * Every request method reads context, both to build the API service and in the net_error branches
 * that call context.getString, so a null context fails on the first request.
 */
public class LiveNetManager {


    /**
     * Resolves the localized net_error and try_again_later strings, and is passed to quareFenApi for
     * every request.
     */
    private Context context;
    /**
     * disposableD, disposableC, callbackListener and contactMsgDisposable are the four handles
     * cancelLive releases; each is null-checked there, so unset ones are skipped.
     */
    private b_2 disposableD;
    private b_2 disposableC = null;
    private b_2 callbackListener = null;
    private b_2 contactMsgDisposable;

    // 回调列表数据，不判断回调是否为空
    private static void deliverList(HttpCallback callback, ResponseModel model) {
        // The info payload is cast to a raw List, so element types are not checked here; a
        // non-List info throws ClassCastException.
        callback.onSuccess((List) model.getData().getInfo());
    }

    /**
     * Static forwarder to handleResponse with the same callback and model; the other
     * ResponseModel-taking invoke* methods follow this pattern for their own helpers.
     */
    public static void invokeHandleResponse(HttpCallback callback, ResponseModel model) {
        handleResponse(callback, model);
    }

    public static void invokeProcessResponse(HttpCallback callback, ResponseModel model) {
        processResponse(callback, model);
    }

    /**
     * A null callback is skipped, but the stack trace is printed in every case, including when no
     * one is told of the error.
     */
    private static void reportErrorAndTrace(HttpCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
        throwable.printStackTrace();
    }

    public static void invokeDispatchResponse(HttpCallback callback, ResponseModel model) {
        dispatchResponse(callback, model);
    }

    /**
     * Same as calling deliverQiniuLog, so a null callback is allowed here.
     */
    public static void invokeDeliverQiniuLog(HttpCallback callback, ResponseModel model) {
        deliverQiniuLog(callback, model);
    }

    private static void deliverLiveTask(HttpCallback callback, ResponseModel model) {
        // There is no null guard, so a null callback throws NullPointerException; the info payload
        // is cast to LiveTaskModel.
        callback.onSuccess((LiveTaskModel) model.getData().getInfo());
    }

    public static void invokeApplyResponse(HttpCallback callback, ResponseModel model) {
        applyResponse(callback, model);
    }

    /**
     * Error-side counterpart of the ResponseModel forwarders: the throwable goes to handleFailure
     * unchanged.
     */
    public static void invokeHandleFailure(HttpCallback callback, Throwable throwable) {
        handleFailure(callback, throwable);
    }

    // 回调错误信息，不判断回调是否为空
    private static void reportErrorDirectly(HttpCallback callback, Throwable throwable) {
        // getMessage may return null, and that null is handed to onError as is.
        callback.onError(throwable.getMessage());
    }

    public static void invokeConsumeResponse(HttpCallback callback, ResponseModel model) {
        consumeResponse(callback, model);
    }

    public static void invokeRelayResponse(HttpCallback callback, ResponseModel model) {
        relayResponse(callback, model);
    }

    private static void deliverQiniuLog(HttpCallback callback, ResponseModel model) {
        if (callback != null) {
            // Does nothing when the callback is null; otherwise the info payload is cast to
            // QiniuLog.
            callback.onSuccess((QiniuLog) model.getData().getInfo());
        }
    }

    public static void invokeForwardResponse(HttpCallback callback, ResponseModel model) {
        forwardResponse(callback, model);
    }

    public static void invokeDeliverList(HttpCallback callback, ResponseModel model) {
        // deliverList has no null guard, so callers of this forwarder must supply a non-null
        // callback.
        deliverList(callback, model);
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
                callback.onError(context.getString(ResourceIds.string.try_again_later));
            }
        }
    }

    public static void invokePassResponse(HttpCallback callback, ResponseModel model) {
        passResponse(callback, model);
    }

    public static void invokeProcessFailure(HttpCallback callback, Throwable throwable) {
        processFailure(callback, throwable);
    }

    private static void reportError(HttpCallback callback, Throwable throwable) {
        // Same as reportErrorAndTrace except that no stack trace is printed.
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
    }

    public static void invokeSettleResponse(HttpCallback callback, ResponseModel model) {
        settleResponse(callback, model);
    }

    public static void invokeReportErrorDirectly(HttpCallback callback, Throwable throwable) {
        // Exposes reportErrorDirectly, which has no null guard, so the callback must be non-null.
        reportErrorDirectly(callback, throwable);
    }

    private static void deliverNobleTrumpet(HttpCallback callback, ResponseModel model) {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(listResponseModel -> {
                    if (listener != null) {
                        listener.onSuccess(listResponseModel.getData().getInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                }).isDisposed();
    }

    public void addAiRobotBody(int liveType, String liveUid, HttpCallback<HttpCallbackModel> listener) {
        // liveType is sent as a string through concatenation, so 2 becomes "2". Success goes to
        // invokeAddAiRobotBodyResponse with the listener as given, null included, while failures
        // pass the raw throwable message.
        API.get().quareFenApi(context).addAiAutomaticSpeech(liveType + "", liveUid)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(listResponseModel -> invokeAddChatCountResponse(listener, listResponseModel), throwable -> {
                    throwable.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                }).isDisposed();
    }

    // 礼物大厅列表礼物
    public void allGiftHall(String giftTitle, HttpCallback<GiftWallTab2Bean> listener) {
        // Results go to invokeAllGiftHallResponse; errors are printed and then reported as
        // net_error.
        API.get().quareFenApi(context).allGiftHall(giftTitle)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(model -> invokeAllGiftHallResponse(listener, model), throwable -> {
                    throwable.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                }).isDisposed();
    }

    public void anchorClickFinish(String giftTitle, String type, HttpCallback<List<BaseModel>> listener) {
        // giftTitle and type are passed to the endpoint in that order, and the returned info list
        // is passed through unchanged.
        API.get().quareFenApi(context).anchorClickFinish(giftTitle, type)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(listResponseModel -> {
                    if (listener != null) {
                        listener.onSuccess(listResponseModel.getData().getInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                }).isDisposed();
    }

    //开通粉丝专属礼包
    public void buyFansExclusivePack(String fansPackId, String uid, String liveUid, HttpCallback<HttpCallbackModel> listener) {
        // Errors here are not printed, only reported to a non-null listener as net_error.
        API.get().quareFenApi(context).buyFansExclusivePack(fansPackId, uid, liveUid)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(listResponseModel -> {
                    if (listener != null) {
                        listener.onSuccess(listResponseModel.getData().getInfo());
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                }).isDisposed();
    }

    //门票购买
    public void buyTicket(String stageTicketId, HttpCallback<String> listener) {
        API.get().quareFenApi(context).buyTicket(stageTicketId)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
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
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                }).isDisposed();
    }

    public void buyingExperiencePoint(String userMedalId, HttpCallback<ResponseModel<Object>> listener) {
        // The whole ResponseModel is handed over rather than its info, so the caller reads code,
        // msg and payload itself.
        API.get().quareFenApi(context).buyingExperiencePoint(userMedalId)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(listResponseModel -> {
                    if (listener != null) {
                        listener.onSuccess(listResponseModel);
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                }).isDisposed();
    }

    /**
     * 取消直播间全部订阅
     */
    public void cancelLive() {
        // Each handle is checked and disposed on its own, so one null field does not stop the
        // rest; the fields are not cleared afterwards.
        if (disposableC != null) {
            disposableC.dispose();
        }
        if (callbackListener != null) {
            callbackListener.dispose();
        }
        if (disposableD != null) {
            disposableD.dispose();
        }
        if (contactMsgDisposable != null) {
            contactMsgDisposable.dispose();
        }
    }

    //设置随机连接pk开关
    public void changeRandomPkSwitch(int type, HttpCallback<HttpCallbackModel> listener) {
        API.get().quareFenApi(context).changeRandomPkSwitch(type)
                .observeOn(a_2.a())
                .subscribeOn(Ta.a_2.b())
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(Model -> {
                    if (listener != null) {
                        // The currency info is passed through unchanged, and a null listener makes
                        // both branches no-ops.
                        listener.onSuccess(Model.getData().getInfo());
                    }

                }, throwable -> {
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                }).isDisposed();
    }

    //检测更新意见反馈
    public void checkFeedback( HttpCallback<HttpCallbackModel> listener) {
        API.get().quareFenApi(context).checkFeedback()
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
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
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                }).isDisposed();

    }

    //检测进入直播间信息
    public void checkLive(String uid, String toUid, CheckLiveCallBack listener) {
        API.get().quareFenApi(context).checkLive(uid, toUid)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(listResponseModel -> {
                    // Only code 0 continues to the room checks; any other code sends the server
                    // msg to onError.
                    if (listResponseModel.getData().getCode() == 0) {
                        List<CheckLiveModel> list = (List<CheckLiveModel>) listResponseModel.getData().getInfo();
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(model -> {
                    if (listener != null) {
                        // The balance model from info is passed through. On failure the trace is
                        // printed and net_error is reported.
                        listener.onSuccess(model.getData().getInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                }).isDisposed();

    }

    // 检测当前游戏房间状态
    public void checkRoomStatus(String roomId, HttpCallback<CreateSudRoomModel> listener) {
        API.get().quareFenApi(context).checkRoomStatus(roomId)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(model -> {
                    if (listener != null) {
                        // Passes the room status from info through; failures are reported as
                        // net_error without printing.
                        listener.onSuccess(model.getData().getInfo());
                    }
                }, throwable -> {
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                }).isDisposed();
    }

    public void checkUpgrades(String userId, HttpCallback<CheckUpgradesModel> listener) {
        API.get().quareFenApi(context).checkUpgrades(userId)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(model -> {
                    if (listener != null) {
                        // Passes the upgrade info through; on error the trace is printed and
                        // net_error is sent.
                        listener.onSuccess(model.getData().getInfo());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                }).isDisposed();
    }

    // 游戏订单生成
    public void createGameOrder(String roomId, String liveId, String code, String gameName, String userId, String userName,
                                String money, String currency, HttpCallback<HttpCallbackModel> listener) {
        // As in changeRandomPkSwitch, only code and msg reach the listener, so a failing server
        // code still arrives through onSuccess.
        API.get().quareFenApi(context).createGameOrder(roomId, liveId, code, gameName, userId, userName, currency)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(listResponseModel -> {
                    if (listener != null) {
                        HttpCallbackModel model = new HttpCallbackModel();
                        model.setCode(listResponseModel.getData().getCode());
                        model.setMsg(listResponseModel.getData().getMsg());
                        listener.onSuccess(model);
                    }

                }, throwable -> {
                    if (listener != null) {
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                }).isDisposed();
    }

    //创建投票
    public void createLiveVote(String roomId, String voteTitle, String firstOption, String secondOption, HttpCallback<LiveRoomVoteModel> listener) {
        // The created vote comes from info, and errors carry the raw throwable message rather than
        // net_error.
        API.get().quareFenApi(context).createLiveVote(roomId, voteTitle, firstOption, secondOption)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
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
                        listener.onError(context.getString(ResourceIds.string.net_error));
                    }
                }).isDisposed();
    }


}
