/*
 * Wraps the live-room endpoints of API.get().quareFenApi(context) as asynchronous calls that report
 * back through HttpCallback. Every method builds a request from its arguments, subscribes with
 * IoSchedulers.io() and MainThreadSchedulers.mainThread(), and adapts the ResponseModel to the
 * listener. The adaptation takes one of several forms: unwrapping getData().getInfo(), wrapping
 * code and msg in an HttpCallbackModel, passing only msg, or passing the whole model. Failures
 * usually become the localized net_error string, but a few methods forward the throwable's message
 * instead. Some methods hand their results to helper methods rather than handling them inline.
 */
package com.pelbelia.common.http.live;

import rxfunctions.SubscribeConsumer;

import android.content.Context;
import android.util.Log;
import com.pelbelia.common.ResourceIds;
import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.CreateSudRoomModel;
import com.pelbelia.common.bean.GiftAlreadyWallModel;
import com.pelbelia.common.bean.GiftWallBean;
import com.pelbelia.common.bean.GiftWallInfoBean;
import com.pelbelia.common.bean.GiftWallMainTab2ClassicInfoBean;
import com.pelbelia.common.bean.GiftWallModel;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.QuickGiftSendGiftModel;
import com.pelbelia.common.bean.RandomPkUserBean;
import com.pelbelia.common.bean.RedPacketInfoModel;
import com.pelbelia.common.bean.SudRoomListModel;
import com.pelbelia.common.bean.sendMoneyLongListModel;
import com.pelbelia.common.http.API;
import com.pelbelia.common.http.ResponseModel;
import com.pelbelia.common.http.base.HttpCallback;
import java.util.List;

import rxschedulers.IoSchedulers;

import rxandroid.MainThreadSchedulers;

import rxdisposables.DisposableHandle;

/**
 * Each method creates a new subscription and never stores its handle; the trailing isDisposed()
 * call only reads it. So nothing shown here can cancel a request in flight, and the callbacks may
 * still fire after the caller has gone away.
 */
public class LiveNetManager {
    private DisposableHandle callbackListener = null;
    private DisposableHandle contactMsgDisposable;
    /**
     * Passed to quareFenApi on every request, so it must be set before any of these methods are
     * used.
     */
    private Context context;

    /**
     * Reports the GiftAlreadyWallModel from the response's info. A null listener makes the request
     * run with no result delivered.
     */
    public void giftWithoutWall(String giftId, String uid, final HttpCallback<GiftAlreadyWallModel> listener) {
        API.get().quareFenApi(context).giftWithoutWall(giftId, uid)
                .subscribeOn(IoSchedulers.io()).observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new SubscribeConsumer<ResponseModel<GiftAlreadyWallModel>>() {
                    @Override
                    public void accept(ResponseModel<GiftAlreadyWallModel> result) throws Exception {
                        if (listener != null) {
                            // Unwraps two levels, ResponseModel then getData(), so the listener
                            // gets only the info payload and never sees the response code or
                            // message.
                            listener.onSuccess(result.getData().getInfo());
                        }
                    }
                }, new SubscribeConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            // The throwable is replaced by the localized net_error string and is
                            // not printed here, unlike most other methods in this class, so the
                            // cause of the failure is lost.
                            listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
                .subscribeOn(IoSchedulers.io()).observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new SubscribeConsumer<ResponseModel<Object>>() {
                    @Override
                    public void accept(ResponseModel<Object> result) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(result.getData().getInfo());
                        }
                    }
                }, new SubscribeConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The stack trace is printed before the null check, so a failure is logged
                        // even when no listener was supplied.
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
                .subscribeOn(IoSchedulers.io()).observeOn(MainThreadSchedulers.mainThread())
                .subscribe(result -> onJieshuDRPKResult(result),
                        throwable -> onJieshuDRPKError(throwable)).isDisposed();
    }

    /**
     * Reports the server's code and msg as an HttpCallbackModel and does not look at the list
     * payload.
     */
    public void joinMic(String uid, final HttpCallback<HttpCallbackModel> listener) {
        API.get().quareFenApi(context).joinMic(uid).subscribeOn(IoSchedulers.io()).observeOn(MainThreadSchedulers.mainThread()).subscribe(new SubscribeConsumer<ResponseModel<List<BaseModel>>>() {
            public void accept(ResponseModel<List<BaseModel>> result) throws Exception {
                if (listener != null) {
                    // onSuccess fires for any server code, including non-zero ones, so callers
                    // must check the code inside HttpCallbackModel to tell acceptance from
                    // refusal.
                    listener.onSuccess(new HttpCallbackModel(result.getData().getCode(), result.getData().getMsg()));
                }
            }
        }, new SubscribeConsumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                if (listener != null) {
                    listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
                .subscribeOn(IoSchedulers.io()).observeOn(MainThreadSchedulers.mainThread())
                .subscribe(result -> onWeekStarDetailResult(listener, result), new SubscribeConsumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                if (listener != null) {
                    listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
                .subscribeOn(IoSchedulers.io()).observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new SubscribeConsumer<ResponseModel<List<GiftWallModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<GiftWallModel>> result) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(result.getData().getInfo());
                        }
                    }
                }, new SubscribeConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
                .subscribeOn(IoSchedulers.io()).observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new SubscribeConsumer<ResponseModel<List<BaseModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<BaseModel>> result) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(new HttpCallbackModel(result.getData().getCode(), result.getData().getMsg()));
                        }
                    }
                }, new SubscribeConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
                .subscribeOn(IoSchedulers.io()).observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new SubscribeConsumer<ResponseModel<List<Object>>>() {
                    @Override
                    public void accept(ResponseModel<List<Object>> listResponseModel) throws Exception {
                        if (listener != null) {
                            // The response body is ignored, so the listener learns only that the
                            // request completed, not what the server answered.
                            listener.onSuccess(null);
                        }
                    }
                }, new SubscribeConsumer<Throwable>() {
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
                .subscribeOn(IoSchedulers.io()).observeOn(MainThreadSchedulers.mainThread())
                .subscribe(result -> onGiftHallResult(listener, result), new SubscribeConsumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                if (listener != null) {
                    listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
                .subscribeOn(IoSchedulers.io()).observeOn(MainThreadSchedulers.mainThread())
                .subscribe(result -> onGiftHallDetailResult(listener, result), new SubscribeConsumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                if (listener != null) {
                    listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
                }
            }
        }).isDisposed();
    }

    /**
     * Both outcomes go to the helpers start2_ and error2_ together with the callback. This method
     * does no null check or unwrapping of its own.
     */
    public void nobleUseTrumpet(String uid, String content, final HttpCallback<List<BaseModel>> callback) {
        API.get().quareFenApi(context)
                .nobleUseTrumpet(uid, content)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(r -> start2_(callback, r)
                        , r -> error2_(callback, r)).isDisposed();
    }

    /**
     * Uses the same code-and-msg adaptation as onMic, keyed by anchorId. A non-zero server code
     * still reaches onSuccess.
     */
    public void offMic(String anchorId, final HttpCallback<HttpCallbackModel> listener) {
        API.get().quareFenApi(context)
                .offMic(anchorId)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new SubscribeConsumer<ResponseModel<List<BaseModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<BaseModel>> result) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(new HttpCallbackModel(result.getData().getCode(), result.getData().getMsg()));
                        }
                    }
                }, new SubscribeConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
                .subscribeOn(IoSchedulers.io()).observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new SubscribeConsumer<ResponseModel<List<BaseModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<BaseModel>> result) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(new HttpCallbackModel(result.getData().getCode(), result.getData().getMsg()));
                        }
                    }
                }, new SubscribeConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new SubscribeConsumer<ResponseModel<Object>>() {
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
                }, new SubscribeConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new SubscribeConsumer<ResponseModel<String>>() {
                    @Override
                    public void accept(ResponseModel<String> stringResponseModel) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(stringResponseModel.getData().getInfo());
                        }
                    }
                }, new SubscribeConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new SubscribeConsumer<ResponseModel<Object>>() {
                    @Override
                    public void accept(ResponseModel<Object> objectResponseModel) throws Exception {
                        if (listener != null) {
                            // Called for every response that arrives, whatever its server code, so
                            // only transport failures reach onError.
                            listener.onSuccess(objectResponseModel);
                        }
                    }
                }, new SubscribeConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new SubscribeConsumer<ResponseModel<QuickGiftSendGiftModel>>() {
                    @Override
                    public void accept(ResponseModel<QuickGiftSendGiftModel> responseModel) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new SubscribeConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(IoSchedulers.io())
                .subscribe(new SubscribeConsumer<ResponseModel<String>>() {
                    @Override
                    public void accept(ResponseModel<String> stringResponseModel) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(stringResponseModel.getData().getInfo());
                        }
                    }
                }, new SubscribeConsumer<Throwable>() {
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
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(IoSchedulers.io())
                .subscribe(new SubscribeConsumer<ResponseModel<List<RandomPkUserBean>>>() {
                    @Override
                    public void accept(ResponseModel<List<RandomPkUserBean>> listResponseModel) throws Exception {
                        // Only code 0 triggers onSuccess. For any other code neither callback
                        // fires, so the caller must not wait for a response in that case.
                        if (listResponseModel.getData().getCode() == 0 && listener != null) {
                            listener.onSuccess(listResponseModel.getData().getInfo());
                        }
                    }
                }, new SubscribeConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }

    /**
     * Forwards uid, pankey2 and channelcode in order and delivers the CreateSudRoomModel from
     * info.
     */
    public void randomRoom(String uid, String pankey2, String channelcode, final HttpCallback<CreateSudRoomModel> listener) {
        API.get().quareFenApi(context)
                .randomRoom(uid, pankey2, channelcode)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new SubscribeConsumer<ResponseModel<CreateSudRoomModel>>() {
                    @Override
                    public void accept(ResponseModel<CreateSudRoomModel> responseModel) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new SubscribeConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * Both outcomes go to helpers. error3_ also receives this manager, so it can reach its state,
     * and the callback parameter is not declared final because lambdas capture it.
     */
    public void redPacketInfo(String id, String uid, HttpCallback<RedPacketInfoModel> callback) {
        API.get().quareFenApi(context)
                .redPacketInfo(id, uid)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(r -> start3_(callback, r)
                        , r -> error3_(this, callback, r)).isDisposed();
    }

    /**
     * Forwards the caller's arguments in the order channelcode, uid, keyword, then the fixed
     * value, then direction, type and page. Success delivers the info list.
     */
    public void searchRoomList(String channelcode, String uid, String keyword, String direction, String type, int page, final HttpCallback<List<SudRoomListModel>> listener) {
        // room type is always sent as "0"
        API.get().quareFenApi(context)
                .searchRoomList(channelcode, uid, keyword, "0", direction, type, page)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new SubscribeConsumer<ResponseModel<List<SudRoomListModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<SudRoomListModel>> listResponseModel) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(listResponseModel.getData().getInfo());
                        }
                    }
                }, new SubscribeConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new SubscribeConsumer<ResponseModel<Object>>() {
                    @Override
                    public void accept(ResponseModel<Object> objectResponseModel) throws Exception {
                        if (listener != null) {
                            // The msg is taken regardless of the server code, so a non-zero code
                            // still arrives through onSuccess.
                            listener.onSuccess(objectResponseModel.getData().getMsg());
                        }
                    }
                }, new SubscribeConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * The single string argument is forwarded as the whole request. The info list is delivered
     * unchanged, and a failure is printed and reported as net_error.
     */
    public void sendMoneyLongList(String str, final HttpCallback<List<sendMoneyLongListModel>> listener) {
        API.get().quareFenApi(context)
                .sendMoneyLongList(str)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(new SubscribeConsumer<ResponseModel<List<sendMoneyLongListModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<sendMoneyLongListModel>> listResponseModel) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(listResponseModel.getData().getInfo());
                        }
                    }
                }, new SubscribeConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
                        }
                    }
                }).isDisposed();
    }


}
