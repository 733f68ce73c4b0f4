/*
 * Wraps a set of live-room server requests, each sent through the API singleton and delivered back
 * to the caller through an HttpCallback. Every public method follows the same path: it builds the
 * request from its arguments, chooses threads with subscribeOn and observeOn, and subscribes two
 * handlers, one for the response model and one for the Throwable. Success handlers mostly unwrap
 * getData() and pass either its info or its msg on to the callback. Error handlers pass on either
 * the throwable's message or a localized net_error string read from the shared mContext. Apart
 * from mContext, the only state a request leaves behind is the subscription that userJoinRoomNew
 * keeps in disposableC.
 */
package com.pelbelia.common.http.live;

import Ba.f_2;

import android.content.Context;
import android.util.Log;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.ResourceIds;
import com.pelbelia.common.bean.AvatarBean;
import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.FansGroupGiftPack;
import com.pelbelia.common.bean.GiftWallBean;
import com.pelbelia.common.bean.GiftWallInfoBean;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.LiveAnchorCallMeModel;
import com.pelbelia.common.bean.PrankHttpTurntableBean;
import com.pelbelia.common.bean.QuickGiftSendGiftModel;
import com.pelbelia.common.bean.SetAttentsModel;
import com.pelbelia.common.http.API;
import com.pelbelia.common.http.ResponseModel;
import com.pelbelia.common.http.base.HttpCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.MultipartBody;

import ya.a_2;

import za.b_2;

public class LiveNetManager {

    /**
     * Shared by every request: passed to quareFenApi to build the service, and read back through
     * getContext when an error handler needs the localized net_error string.
     */
    private Context mContext;
    private b_2 callbackListener = null;
    /**
     * Holds the subscription returned by userJoinRoomNew; each call replaces whatever the previous
     * call stored here. The other methods keep no reference to their subscriptions.
     */
    private b_2 disposableC = null;
    private b_2 contactMsgDisposable;

    public void deductMoney(String id){

    }

    /*新的进入房间接口*/
    public void userJoinRoomNew(String anchorId, String toUid) {
        // Sends toUid with a "g" prefix as the first argument and anchorId as the second; for
        // toUid "1024" the server receives "g1024". Nothing is reported to a caller, because this
        // method takes no callback.
        disposableC=API.get().quareFenApi(mContext)
                .userJoinRoomNew("g"+toUid, anchorId)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(
                        new f_2<ResponseModel<String>>(){
                            @Override
                            public void accept(ResponseModel<String> response) throws Exception {
                                // Success and failure both end in the same setRewardCall(this,
                                // null) call, so code that follows this join sees the same state
                                // whether or not the request succeeded.
                                Log.e("进入房间","userJoinRoomNew--------------------------------------------");
                                LiveNetManager.setRewardCall(LiveNetManager.this, null);
                            }
                        },
                        new f_2<Throwable>(){
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Same call as on success, so a failed join does not leave a
                                // different value behind than a successful one.
                                LiveNetManager.setRewardCall(LiveNetManager.this, null);
                            }
                        }
                );
    }

    //使用装扮
    public void userUseDress(String dressId, HttpCallback<HttpCallbackModel> httpCallback) {
        // The second argument is always the constant 3; only the dress id varies between calls.
        API.get().quareFenApi(mContext)
                .userUseDress(dressId,3)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(
                        new f_2<ResponseModel<List<BaseModel>>>(){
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
                        new f_2<Throwable>(){
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (httpCallback != null){
                                    // The throwable itself is dropped; the caller only receives
                                    // the generic localized network-error text.
                                    httpCallback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
        API.get().quareFenApi(mContext)
                .updateFile(filePart, CommonAppConfig.getInstance().getUid(), CommonAppConfig.getInstance().getToken())
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(
                        new f_2<ResponseModel<AvatarBean>>() {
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
                        new f_2<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (callback != null){
                                    callback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
                                }
                            }
                        }
                ).isDisposed();
    }

    //设置消息为已读
    public void setMessageReadAll(HttpCallback<String> httpCallback) {
        API.get().quareFenApi(mContext)
                .setMessageReadAll()
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(
                        new f_2<ResponseModel<String>>(){
                            @Override
                            public void accept(ResponseModel<String> stringResponseModel) throws Exception {
                                if (httpCallback != null){
                                    // Forwards the info string of the response data as the result.
                                    httpCallback.onSuccess(stringResponseModel.getData().getInfo());
                                }
                            }
                        },
                        new f_2<Throwable>(){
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
        API.get().quareFenApi(mContext)
                .userInfoTask()
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(
                        new f_2<ResponseModel<List<Object>>>(){
                            @Override
                            public void accept(ResponseModel<List<Object>>responseModel) throws Exception {
                                if (httpCallback != null){
                                    // The List<Object> info payload is ignored; only the msg text
                                    // is passed to the callback.
                                    httpCallback.onSuccess(responseModel.getData().getMsg());
                                }
                            }
                        },
                        new f_2<Throwable>(){
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (httpCallback != null){
                                    httpCallback.onError(LiveNetManager.getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
        API.get().quareFenApi(mContext)
                .updateLiveVote(id,optionColumnName)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(
                        new f_2<ResponseModel<List<String>>>(){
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
                        new f_2<Throwable>(){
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
        API.get().quareFenApi(mContext)
                .setLivePreviewInfo(country,price,lawCaseUrl,covetUrl)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(
                        new f_2<ResponseModel<String>>(){
                            @Override
                            public void accept(ResponseModel<String> stringResponseModel) throws Exception {
                                if (httpCallback != null){
                                    httpCallback.onSuccess(stringResponseModel.getData().getInfo());
                                }
                            }
                        },
                        new f_2<Throwable>(){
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
        API.get().quareFenApi(mContext)
                .userFansExclusivePackList(fansUid)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(
                        new f_2<ResponseModel<List<FansGroupGiftPack>>>() {
                            @Override
                            public void accept(ResponseModel<List<FansGroupGiftPack>> listResponseModel) throws Exception {
                                if (listener != null) {
                                    // The info list goes to the listener unchanged; an empty list
                                    // from the server arrives as an empty list.
                                    listener.onSuccess(listResponseModel.getData().getInfo());
                                }
                            }
                        },
                        new f_2<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(LiveNetManager.getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
        API.get().quareFenApi(mContext)
                .upgradesBattlePass(id)
                .subscribeOn(Ta.a_2.b()).observeOn(a_2.a())
                .subscribe(
                        new f_2<ResponseModel<Object>>() {
                            @Override
                            public void accept(ResponseModel<Object> objectResponseModel) throws Exception {
                                if (listener != null) {
                                    // Passes the model as received, with no check of its code.
                                    listener.onSuccess(objectResponseModel);
                                }
                            }
                        },
                        new f_2<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(LiveNetManager.getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
                                }
                            }
                        }
                ).isDisposed();
    }

    public void setWishlistV2(int wishId, String roomId, HttpCallback<String> listener) {
        // Sends the wish id and room id, with the id as an int.
        API.get().quareFenApi(mContext).setWishlistV2(wishId, roomId)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(
                        new f_2<ResponseModel<List<String>>>() {
                            @Override
                            public void accept(ResponseModel<List<String>> listResponseModel) throws Exception {
                                if (listener != null) {
                                    // Only the first element of the returned info list is
                                    // reported; any further elements are dropped.
                                    listener.onSuccess(listResponseModel.getData().getInfo().get(0));
                                }
                            }
                        },
                        new f_2<Throwable>() {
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
        API.get().quareFenApi(mContext).setBanRandomPK()
                .observeOn(a_2.a())
                .subscribeOn(Ta.a_2.b())
                .subscribe
                        (
                                new f_2<ResponseModel<BaseModel>>() {
                                    // The success handler does nothing, so the listener only ever
                                    // hears from this request when it fails.
                                    @Override
                                    public void accept(ResponseModel<BaseModel> baseModelResponseModel) throws Exception {
                                    }
                                }, new f_2<Throwable>() {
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
        API.get().quareFenApi(mContext).startRandomPK(id)
                .observeOn(a_2.a())
                .subscribeOn(Ta.a_2.b())
                .subscribe(
                        new f_2<ResponseModel<BaseModel>>() {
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
                        new f_2<Throwable>() {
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
        Map<String, String> map = new HashMap<>();
        map.put(field, message);
        // Uses the map overload of setAnchorAiState; setAiRobotStatus calls the same endpoint name
        // with one string instead.
        API.get().quareFenApi(mContext).setAnchorAiState(map)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(
                        new f_2<ResponseModel<BaseModel>>() {
                            @Override
                            public void accept(ResponseModel<BaseModel> baseModelResponseModel) throws Exception {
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
                        new f_2<Throwable>() {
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
        API.get().quareFenApi(mContext).setSystemUserAvatar(avatar)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(
                        new f_2<ResponseModel<Object>>() {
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
                        new f_2<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(LiveNetManager.getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
                                }

                            }
                        }
                ).isDisposed();
    }

    public void startRedPacketRobot(String field, String field1, String field2, HttpCallback<String> listener) {
        // The three string arguments are passed in order as the request's parameters.
        API.get().quareFenApi(mContext).startRedPacketRobot(field, field1, field2)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(
                        new f_2<ResponseModel<Object>>() {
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
                        new f_2<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(LiveNetManager.getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
                                }
                            }
                        }
                ).isDisposed();
    }

    public void setAiRobotStatus(String field, HttpCallback<HttpCallbackModel> listener) {
        // Sends one string as the whole request, where setAiRobotDate sends a field-to-value map.
        API.get().quareFenApi(mContext).setAnchorAiState(field)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(
                        new f_2<ResponseModel<BaseModel>>() {
                            @Override
                            public void accept(ResponseModel<BaseModel> baseModelResponseModel) throws Exception {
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
                        new f_2<Throwable>() {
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
        API.get().quareFenApi(mContext).updateAiAutomaticSpeech("" + type, "" + index, content)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(
                        new f_2<ResponseModel<BaseModel>>() {
                            @Override
                            public void accept(ResponseModel<BaseModel> baseModelResponseModel) throws Exception {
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
                        new f_2<Throwable>() {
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
        API.get().quareFenApi(mContext).sendTaskGift(taskId,"2")
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<String>>() {
                    @Override
                    public void accept(ResponseModel<String> stringResponseModel) throws Exception {
                        if (listener != null) {
                            // Forwards the info string of the response data.
                            listener.onSuccess(stringResponseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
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
        API.get().quareFenApi(mContext).singleUserGiftHall(toUid,page)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<GiftWallBean>>() {
                    @Override
                    public void accept(ResponseModel<GiftWallBean> giftWallBeanResponseModel) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(giftWallBeanResponseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Prints the stack trace before replacing the error with the generic
                        // net_error text, so the real cause appears only in the log.
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(LiveNetManager.getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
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
        API.get().quareFenApi(mContext)
                .viewingDurationGetGift(anchorId)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<QuickGiftSendGiftModel>>() {
                    @Override
                    public void accept(ResponseModel<QuickGiftSendGiftModel> quickGiftSendGiftModelResponseModel) throws Exception {
                        if (listener != null) {
                            // Passes the QuickGiftSendGiftModel from the response info with no
                            // check of the code.
                            listener.onSuccess(quickGiftSendGiftModelResponseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(LiveNetManager.getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    public void singleUserGiftHallDetail(String toUid, String giftId, HttpCallback<GiftWallInfoBean> listener) {
        // Looks up a single gift on toUid's wall; pairs with singleUserGiftHall, which lists the
        // wall page by page.
        API.get().quareFenApi(mContext).singleUserGiftHallDetail(toUid,giftId)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<GiftWallInfoBean>>() {
                    @Override
                    public void accept(ResponseModel<GiftWallInfoBean> giftWallInfoBeanResponseModel) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(giftWallInfoBeanResponseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As in singleUserGiftHall, the cause is written to the stack trace and
                        // the listener only gets the generic message.
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(LiveNetManager.getContext(LiveNetManager.this).getString(ResourceIds.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    public void setAttents(String toUid, HttpCallback<SetAttentsModel> listener) {
        // Sends only the target uid; the SetAttentsModel in the response info is passed to the
        // listener.
        API.get().quareFenApi(mContext).setAttents(toUid)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<SetAttentsModel>>() {
                    @Override
                    public void accept(ResponseModel<SetAttentsModel> setAttentsModelResponseModel) throws Exception {
                        if (listener != null) {
                            listener.onSuccess(setAttentsModelResponseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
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
        API.get().quareFenApi(mContext).setLogOff()
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<List<Object>>>() {
                    @Override
                    public void accept(ResponseModel<List<Object>> listResponseModel) throws Exception {
                        if (listener != null) {
                            // Success is signalled with an empty string, because the response
                            // carries nothing this caller uses.
                            listener.onSuccess("");
                        }
                    }
                }, new f_2<Throwable>() {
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
        API.get().quareFenApi(mContext).setPrank(money,uid,anchorId,liveId,reason)
                .observeOn(a_2.a())
                .subscribeOn(Ta.a_2.b())
                .subscribe(new f_2<ResponseModel<PrankHttpTurntableBean>>() {
                    @Override
                    public void accept(ResponseModel<PrankHttpTurntableBean> prankHttpTurntableBeanResponseModel) throws Exception {
                        if (listener != null) {
                            // Hands the PrankHttpTurntableBean from the response info to the
                            // listener.
                            listener.onSuccess(prankHttpTurntableBeanResponseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }

    public void setAnchorPrankTurntable(String field, String field1, String field2, String field3, String field4, String field5, String field6, String field7, String field8, HttpCallback<Object> listener) {
        // The nine string fields are passed through positionally, so the order of the arguments
        // must match the parameter order of the API method.
        API.get().quareFenApi(mContext).setAnchorPrankTurntable(field, field1, field2, field3, field4, field5, field6, field7, field8)
                .observeOn(a_2.a())
                .subscribeOn(Ta.a_2.b())
                .subscribe(new f_2<ResponseModel<List<BaseModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<BaseModel>> listResponseModel) throws Exception {
                        if (listener != null) {
                            // The response list is discarded and an empty string is reported as
                            // the result.
                            listener.onSuccess("");
                        }
                    }
                }, new f_2<Throwable>() {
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
        API.get().quareFenApi(mContext).setFreePkNum()
                .observeOn(a_2.a())
                .subscribeOn(Ta.a_2.b())
                .subscribe(new f_2<ResponseModel<List<BaseModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<BaseModel>> listResponseModel) throws Exception {
                    }
                }, new f_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }

    public void setAnchorCallMe(String toUid, LiveAnchorCallMeModel response, HttpCallback<String> listener) {
        // Builds the service with createQuareFenApi(false, false) instead of quareFenApi(mContext), so
        // mContext does not take part in this request. The three contact entries of the model are
        // converted with toJSONObject before sending; the show flag, gift id and content are sent
        // as read from the model.
        API.get().createQuareFenApi(false,false).setAnchorContact(toUid,response.getIsShow(),response.getGiftId(),response.getContent(),response.getWechat().toJSONObject(),response.getLine().toJSONObject(),response.getWhatsApp().toJSONObject())
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<String>>() {
                    @Override
                    public void accept(ResponseModel<String> stringResponseModel) throws Exception {
                        if (listener != null) {

                            // Forwards the info string of the response data as the result.
                            listener.onSuccess(stringResponseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(throwable.getMessage());
                        }
                    }
                }).isDisposed();
    }

}
