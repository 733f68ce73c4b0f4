/*
 * Wraps the live-room HTTP endpoints reached through API.get().quareFenApi(context) behind
 * callback-style methods. These cover rankings, red packets, room lists and mic data, game info
 * and score, tokens, avatars, user area, medals, wish lists and gift walls. Every method builds
 * one request observable, subscribes it on Ta.a_2.b(), observes results on a_2.a(), and unwraps
 * responseModel.getData().getInfo() for callback.onSuccess, or turns a failure into a text for
 * callback.onError. The only state the methods share is the context field, which builds the API
 * and, through getContext(this), resolves the localized net_error string. Methods are independent
 * of each other and may be called in any order.
 */
package com.pelbelia.common.http.live;

import Ba.f_2;

import android.content.Context;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftAlreadyWallModel;
import com.pelbelia.common.bean.GiftWallGiftDetail;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.MedalAchievementModel;
import com.pelbelia.common.bean.RankPkInfoBean;
import com.pelbelia.common.bean.RedPacketDetailsBean;
import com.pelbelia.common.bean.RedPacketGiftModel;
import com.pelbelia.common.bean.RedPacketInfoModel;
import com.pelbelia.common.bean.RedPacketListBean;
import com.pelbelia.common.bean.RoomMicStatusModel;
import com.pelbelia.common.bean.StarChallengeStatusModel;
import com.pelbelia.common.bean.SudGameInfoBean;
import com.pelbelia.common.bean.SudGameScoreBean;
import com.pelbelia.common.bean.SudGameUserModel;
import com.pelbelia.common.bean.SudRoomListModel;
import com.pelbelia.common.bean.SwTokenModel;
import com.pelbelia.common.bean.UserAreaBean;
import com.pelbelia.common.bean.UserAvatarSelectBean;
import com.pelbelia.common.bean.VipModel;
import com.pelbelia.common.bean.WishListGiftConfModel;
import com.pelbelia.common.bean.WishListModel;
import com.pelbelia.common.http.API;
import com.pelbelia.common.http.ResponseModel;
import com.pelbelia.common.http.base.HttpCallback;
import java.util.List;

import ya.a_2;

import za.b_2;

/**
 * Each public method starts exactly one request and answers through the HttpCallback it was given.
 * Some methods handle results inline with anonymous consumers, and others hand them to deliverX
 * and reportXError helpers.
 */
public class LiveNetManager {

    /**
     * Passed to quareFenApi on every request, and read back by the error handlers through
     * getContext(this) to load R.string.net_error. No method here checks it before use, so it has
     * to hold a usable Context before the first call.
     */
    private Context context;

    private b_2 callbackListener = null;
    private b_2 disposable;

//房间排行榜
 public void getRankPkInfoBean(final HttpCallback<RankPkInfoBean> callback) {
        // observeOn comes before subscribeOn here, unlike in the other methods. In RxJava the
        // position of subscribeOn does not change where the source is subscribed, and observeOn
        // still sits upstream of both consumers. Results and errors therefore arrive on a_2.a()
        // exactly as elsewhere.
        API.get().quareFenApi(context).getRankingInfo()
            .observeOn(a_2.a())
            .subscribeOn(Ta.a_2.b())
            .subscribe(new f_2<ResponseModel<RankPkInfoBean>>() {
                @Override
                public void accept(ResponseModel<RankPkInfoBean> responseModel) throws Exception {
                    // The payload is taken from getData().getInfo() without looking at any status
                    // code in getData(). Passing a null callback makes the request
                    // fire-and-forget, with both outcomes ignored.
                    if (callback != null) {
                        callback.onSuccess(responseModel.getData().getInfo());
                    }
                }
            }, new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(responseModel -> deliverRedPacket(callback, responseModel), throwable -> reportRedPacketError(LiveNetManager.this, callback, throwable)).isDisposed();
    }

//获取自己发的红包列表
    public void getRedPacketList(final HttpCallback<List<RedPacketListBean>> callback) {
        // Delivers the whole list from info to onSuccess. Every failure, whatever its cause,
        // reaches the caller only as the localized net_error string, so the throwable's own
        // message is lost here.
        API.get().quareFenApi(context).getRedPacketList()
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<List<RedPacketListBean>>>() {
                    @Override
                    public void accept(ResponseModel<List<RedPacketListBean>> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<List<RedPacketGiftModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<RedPacketGiftModel>> responseModel) throws Exception {
                        if (callback != null) {
                            // Hands the list through unchanged. An empty info list becomes an
                            // empty onSuccess call, not an error.
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<RedPacketInfoModel>>() {
                    @Override
                    public void accept(ResponseModel<RedPacketInfoModel> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<List<RedPacketGiftModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<RedPacketGiftModel>> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<RedPacketDetailsBean>>() {
                    @Override
                    public void accept(ResponseModel<RedPacketDetailsBean> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(responseModel -> deliverRewards(callback, responseModel), new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<List<SudRoomListModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<SudRoomListModel>> responseModel) throws Exception {
                        if (callback != null) {
                            // The list is passed through untouched. Any filtering or sorting of
                            // rooms is left to the caller.
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<List<SudGameUserModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<SudGameUserModel>> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<RoomMicStatusModel>>() {
                    @Override
                    public void accept(ResponseModel<RoomMicStatusModel> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(responseModel -> deliverScore(callback, responseModel), throwable -> reportScoreError(LiveNetManager.this, callback, throwable)).isDisposed();
    }

    /**
     * Its error helper is called with only the callback and throwable. reportScoreError and
     * reportSudGameInfoError are also handed this manager, so a change in how errors are worded
     * must allow for that difference.
     */
    public void getStarChallengeStatus(String room_id, final HttpCallback<StarChallengeStatusModel> callback) {
        API.get().quareFenApi(context).getStarChallengeStatus(room_id)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(responseModel -> deliverStarChallengeStatus(callback, responseModel), throwable -> reportStarChallengeStatusError(callback, throwable)).isDisposed();
    }

    /**
     * Yields a list of SudGameInfoBean for room_id. The unwrapping is done in deliverSudGameInfo
     * rather than inline.
     */
    public void getSudGameInfo(String room_id, final HttpCallback<List<SudGameInfoBean>> callback) {
        API.get().quareFenApi(context).getSudGameInfo(room_id)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(responseModel -> deliverSudGameInfo(callback, responseModel), throwable -> reportSudGameInfoError(LiveNetManager.this, callback, throwable)).isDisposed();
    }

    /**
     * Requests an SwTokenModel with no arguments. The model is handed to onSuccess as the server
     * sent it, so any expiry handling or caching is up to the caller.
     */
    public void getSwToken(final HttpCallback<SwTokenModel> callback) {
        API.get().quareFenApi(context).getSwToken()
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<SwTokenModel>>() {
                    @Override
                    public void accept(ResponseModel<SwTokenModel> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<List<UserAvatarSelectBean>>>() {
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
                }, new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<UserAreaBean>>() {
                    @Override
                    public void accept(ResponseModel<UserAreaBean> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(responseModel -> deliverUserInstructor(callback, responseModel), throwable -> reportUserInstructorError(callback, throwable)).isDisposed();
    }

    /**
     * Loads the MedalAchievementModel for user_id as a single object. Failures surface as
     * net_error.
     */
    public void getUserMedalList(String user_id, final HttpCallback<MedalAchievementModel> callback) {
        API.get().quareFenApi(context).getUserMedalList(user_id)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<MedalAchievementModel>>() {
                    @Override
                    public void accept(ResponseModel<MedalAchievementModel> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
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
               .subscribeOn(Ta.a_2.b())
               .observeOn(a_2.a())
               .subscribe(new f_2<ResponseModel<WishListGiftConfModel>>() {
                   @Override
                   public void accept(ResponseModel<WishListGiftConfModel> responseModel) throws Exception {
                       if (callback != null) {
                           callback.onSuccess(responseModel.getData().getInfo());
                       }
                   }
               }, new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<List<WishListModel>>>() {
                    @Override
                    public void accept(ResponseModel<List<WishListModel>> responseModel) throws Exception {
                        if (callback != null) {
                            // Only element 0 is forwarded. For info [A, B] the caller receives A,
                            // and B is dropped.
                            callback.onSuccess(responseModel.getData().getInfo().get(0));
                        }
                    }
                }, new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<GiftAlreadyWallModel>>() {
                    @Override
                    public void accept(ResponseModel<GiftAlreadyWallModel> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<GiftWallGiftDetail>>() {
                    @Override
                    public void accept(ResponseModel<GiftWallGiftDetail> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2<ResponseModel<GiftAlreadyWallModel>>() {
                    @Override
                    public void accept(ResponseModel<GiftAlreadyWallModel> responseModel) throws Exception {
                        if (callback != null) {
                            callback.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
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

}
