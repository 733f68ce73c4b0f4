/*
 * Sends live-room HTTP requests and hands each result to an HttpCallback. Every public method gets
 * a service from API.get(), subscribes the request with the subscribeOn and observeOn schedulers,
 * and on success passes ResponseModel.getData().getInfo() to onSuccess. Failures reach onError in
 * one of two forms: the localized net_error string, which is read through context, or the raw
 * exception message. Some methods hand both outcomes to helpers such as onLiveInfoSuccess instead
 * of handling them inline. Each callback is null-checked, so passing null still sends the request
 * but drops its outcome.
 */
package com.pelbelia.common.http.live;

import Ba.f_2;

import android.content.Context;
import android.util.Log;
import com.pelbelia.common.ResourceIds;
import com.pelbelia.common.bean.CoolConfig;
import com.pelbelia.common.bean.CustomSidebarInfoModel;
import com.pelbelia.common.bean.DiscountsModel;
import com.pelbelia.common.bean.FansGroupGiftPackInfo;
import com.pelbelia.common.bean.GiftGuideModel;
import com.pelbelia.common.bean.GiftNamingInfoModel;
import com.pelbelia.common.bean.GuardGetGuardOpenInfoModel;
import com.pelbelia.common.bean.GuardGetGuardUserInfoModel;
import com.pelbelia.common.bean.LinkMicUserBean;
import com.pelbelia.common.bean.LinkMicUserBeanV2;
import com.pelbelia.common.bean.ListInfoMessageModel;
import com.pelbelia.common.bean.LiveAnchorSayModel;
import com.pelbelia.common.bean.LiveBattlePassRewardsBean;
import com.pelbelia.common.bean.LiveDataInfoModel;
import com.pelbelia.common.bean.LiveInfoModel;
import com.pelbelia.common.bean.LiveRoomActivityBanner;
import com.pelbelia.common.bean.LiveStetUpStatusModel;
import com.pelbelia.common.bean.LiveTaskModel;
import com.pelbelia.common.bean.MedalAchievementModel;
import com.pelbelia.common.bean.NobleRankHideUserListModel;
import com.pelbelia.common.bean.NobleTrumpetModel;
import com.pelbelia.common.bean.PkRankBean;
import com.pelbelia.common.bean.PrankGiftResultBean;
import com.pelbelia.common.bean.PrankProgressBean;
import com.pelbelia.common.bean.QiniuLog;
import com.pelbelia.common.http.API;
import com.pelbelia.common.http.ResponseModel;
import com.pelbelia.common.http.base.HttpCallback;
import java.util.ArrayList;
import java.util.List;

import ya.a_2;

import za.b_2;

/**
 * Keeps no per-request state except disposableD. Each method builds a new request chain, so calls
 * can overlap and their callbacks may arrive in any order. Except in getRandomPk, the value
 * returned by subscribe is only queried with isDisposed and then dropped, so those requests cannot
 * be cancelled through this class.
 */
public class LiveNetManager {

    private b_2 contactMsgDisposable;
    /**
     * Holds the value returned by subscribe in getRandomPk. Each call overwrites it, so it only
     * ever refers to the most recent random-PK request.
     */
    private b_2 disposableD;

    private b_2 callbackListener = null;
    /**
     * Passed to quareFenApi to build the service for almost every request. Error handlers read it
     * again to resolve ResourceIds.string.net_error, so it must be non-null before those paths
     * run. getDRMicUserList is the only method that reads it on neither path.
     */
    private Context context;

    /**
     * 获取直播间配置
     */
    public void getCoolConfig(final HttpCallback<CoolConfig> listener) {
        // The first f_2 receives the response and the second receives the failure. The failure
        // path always reports the same localized net_error text and discards the exception.
        API.get().quareFenApi(context).getCoolConfig()
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The raw f_2 hands over a plain Object, so this cast is unchecked. A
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
                }, new f_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if (listener != null) {
                            // getString needs a non-null context. The throwable itself is neither
                            // logged nor forwarded, so the caller cannot tell a timeout from a
                            // parse failure.
                            listener.onError(context.getString(ResourceIds.string.net_error));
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(responseModel -> onCustomSidebarInfoSuccess(callback, responseModel),
                        throwable -> onCustomSidebarInfoError(callback, throwable)).isDisposed();
    }

    /**
     * Builds its service with createQuareFenApi(false) instead of quareFenApi(context). It also merges
     * grouped link-mic users into one flat list before calling back.
     */
    public void getDRMicUserList(String liveuid, HttpCallback<List<LinkMicUserBean>> httpCallback) {
        API.get().createQuareFenApi(false).getDrLm(liveuid).subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a()).subscribe(new f_2() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<List<LinkMicUserBeanV2>> mReponseBena = (ResponseModel<List<LinkMicUserBeanV2>>) o;
                        List<LinkMicUserBean> linkMicUserBeans = new ArrayList<>();
                        // Each LinkMicUserBeanV2 carries its own user list, and every list is
                        // appended in server order. For example, groups of 2 and 3 users give one
                        // list of 5, which is the count logged afterwards. An empty info list
                        // gives an empty, non-null result.
                        for (LinkMicUserBeanV2 users : mReponseBena.getData().getInfo()) {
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
                }, new f_2<Throwable>() {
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<List<DiscountsModel>> responseModel = (ResponseModel<List<DiscountsModel>>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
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

    /**
     * 获取粉丝团专属礼包
     */
    public void getFansExclusivePack(String liveUid, String sVal, final HttpCallback<FansGroupGiftPackInfo> listener) {
        // Follows the same unpack-and-forward pattern as getCoolConfig. Any failure is reduced to
        // the generic net_error string.
        API.get().quareFenApi(context).getFansExclusivePack(liveUid, sVal)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<FansGroupGiftPackInfo> responseModel = (ResponseModel<FansGroupGiftPackInfo>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if (listener != null) {
                            listener.onError(context.getString(ResourceIds.string.net_error));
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
                .observeOn(a_2.a())
                .subscribeOn(Ta.a_2.b())
                .subscribe(new f_2() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<Integer> responseModel = (ResponseModel<Integer>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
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

    /**
     * 获取送礼物指南列表
     */
    public void getGiftGuide(String liveUid, String stream, final HttpCallback<List<GiftGuideModel>> listener) {
        // The request is keyed by liveUid and stream. The list is forwarded exactly as received,
        // with no sorting, filtering or empty-list check.
        API.get().quareFenApi(context).getGiftGuide(liveUid, stream)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<List<GiftGuideModel>> responseModel = (ResponseModel<List<GiftGuideModel>>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(context.getString(ResourceIds.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * 获取送礼物指南历史记录
     */
    public void getGiftGuideHistory(String liveUid, String stream, final HttpCallback<List<GiftGuideModel>> listener) {
        API.get().quareFenApi(context).getGiftGuideHistory(stream, liveUid)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<List<GiftGuideModel>> responseModel = (ResponseModel<List<GiftGuideModel>>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(context.getString(ResourceIds.string.net_error));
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<MedalAchievementModel> responseModel = (ResponseModel<MedalAchievementModel>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(context.getString(ResourceIds.string.net_error));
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<GiftNamingInfoModel> responseModel = (ResponseModel<GiftNamingInfoModel>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(context.getString(ResourceIds.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * 获取守护开通信息
     */
    public void getGuardOpenInfo(String liveUid, final HttpCallback<GuardGetGuardOpenInfoModel> listener) {
        API.get().quareFenApi(context).getGuardOpenInfo(liveUid)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<GuardGetGuardOpenInfoModel> responseModel = (ResponseModel<GuardGetGuardOpenInfoModel>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Guard requests print the stack trace before reporting net_error. The
                        // failure cause therefore shows up in logs even though the caller only
                        // receives the generic text.
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(context.getString(ResourceIds.string.net_error));
                        }
                    }
                }).isDisposed();
    }

    /**
     * 获取主播守护用户信息
     */
    public void getGuardUserInfo(String liveUid, final HttpCallback<GuardGetGuardUserInfoModel> listener) {
        API.get().quareFenApi(context).getGuardUserInfo(liveUid)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<GuardGetGuardUserInfoModel> responseModel = (ResponseModel<GuardGetGuardUserInfoModel>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onError(context.getString(ResourceIds.string.net_error));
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(responseModel -> onLiveBattlePassRewardsSuccess(listener, responseModel),
                        new f_2<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                if (listener != null) {
                                    listener.onError(context.getString(ResourceIds.string.net_error));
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(responseModel -> onLiveInfoSuccess(callback, responseModel),
                        throwable -> onLiveInfoError(callback, throwable)).isDisposed();
    }

    /**
     * 获取直播勋章实时成就
     */
    public void getLiveMedalList(String liveUid, final HttpCallback<MedalAchievementModel> listener) {
        API.get().quareFenApi(context).getLiveMedalList(liveUid)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<MedalAchievementModel> responseModel = (ResponseModel<MedalAchievementModel>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
                        }
                    }
                }, new f_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onError(context.getString(ResourceIds.string.net_error));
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(new f_2() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ResponseModel<LiveStetUpStatusModel> responseModel = (ResponseModel<LiveStetUpStatusModel>) o;
                        if (listener != null) {
                            listener.onSuccess(responseModel.getData().getInfo());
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

    /**
     * 获取直播间任务
     */
    public void getLiveTask(int type, String liveUid, HttpCallback<LiveTaskModel> callback) {
        // Arguments go to getLiveTaskList in the order type, then liveUid, matching this method's
        // own parameter order. Both outcomes are delegated to onLiveTaskSuccess and
        // onLiveTaskError.
        API.get().quareFenApi(context).getLiveTaskList(type, liveUid)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(responseModel -> onLiveTaskSuccess(callback, responseModel),
                        throwable -> onLiveTaskError(callback, throwable)).isDisposed();
    }

    /**
     * 获取日志更新状态
     */
    public void getLogUpdateStatus(String liveUid, final HttpCallback<QiniuLog> listener) {
        API.get().quareFenApi(context).getPrankList(liveUid)
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
                .subscribe(responseModel -> onLogUpdateStatusSuccess(listener, responseModel),
                        new f_2<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                if (listener != null) {
                                    listener.onError(context.getString(ResourceIds.string.net_error));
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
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
                .subscribeOn(Ta.a_2.b())
                .observeOn(a_2.a())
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
                .observeOn(a_2.a())
                .subscribeOn(Ta.a_2.b())
                .subscribe(responseModel -> onPrankGiftListSuccess(listener, responseModel),
                        new f_2<Throwable>() {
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
                .observeOn(a_2.a())
                .subscribeOn(Ta.a_2.b())
                .subscribe(responseModel -> onPrankProgressListSuccess(listener, responseModel),
                        throwable -> onPrankProgressListError(listener, throwable)).isDisposed();
    }

    /**
     * Unlike every other method, the value returned by subscribe is stored in disposableD instead
     * of being queried and dropped. That lets other code in this instance reach the latest
     * random-PK request. A second call replaces the stored value without acting on the earlier
     * one.
     */
    public void getRandomPk(String liveUid, String stream, final HttpCallback<PkRankBean> listener) {
        disposableD = API.get().quareFenApi(context).getPkRanksList(liveUid, stream)
                .observeOn(a_2.a())
                .subscribeOn(Ta.a_2.b())
                .subscribe(responseModel -> onRandomPkSuccess(listener, responseModel),
                        new f_2<Throwable>() {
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
                .observeOn(a_2.a())
                .subscribeOn(Ta.a_2.b())
                .subscribe(responseModel -> onRandomPkSwitchSuccess(listener, responseModel),
                        new f_2<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (listener != null) {
                                    listener.onError(throwable.getMessage());
                                }
                            }
                        }).isDisposed();
    }

}
