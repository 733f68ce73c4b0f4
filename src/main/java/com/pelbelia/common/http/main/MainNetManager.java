/*
 * Wraps the main-screen requests of the live API. Each public method builds a request from
 * API.get().quareFenApi(activity), subscribes on Schedulers.io() and observes on AndroidSchedulers.mainThread(), then passes the
 * result to an HttpCallback through two private static helpers: one for success that unwraps the
 * payload, and one for errors that forwards only the message. Every method uses the one Activity
 * stored in the shared instance. No subscription is kept. A null callback still sends the request
 * and simply drops the result or error.
 */
package com.pelbelia.common.http.main;

import io.reactivex.functions.Consumer;

import android.app.Activity;

import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.bean.AnchorRecommendModel;
import com.pelbelia.common.bean.FaceBookUpModel;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.MsgSwitchDetailModel;
import com.pelbelia.common.bean.SearchModel;
import com.pelbelia.common.bean.SlideInBannerModel;
import com.pelbelia.common.bean.SlideInfoModel;
import com.pelbelia.common.http.API;
import com.pelbelia.common.http.ResponseData;
import com.pelbelia.common.http.ResponseModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.utils.WordUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no per-request state; the only shared data are the lazily built instance and its Activity.
 */
public class MainNetManager {
    /**
     * Created on the first get call and replaced whenever get receives a different Activity.
     */
    private static MainNetManager instance;
    /**
     * Passed to quareFenApi on every request; it is fixed for the life of this object.
     */
    private Activity activity;

    /**
     * Building an object directly skips the shared instance, and the new object keeps its own
     * Activity.
     */
    public MainNetManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Not synchronized; a call with a different Activity replaces the shared object, so get(A)
     * then get(B) returns a new object bound to B.
     */
    public static MainNetManager get(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new MainNetManager(activity);
        }
        return instance;
    }

    /**
     * Unwraps the response through getData().getInfo() and hands that info object to the callback.
     */
    public void FaceBookUp(HttpCallback<FaceBookUpModel> callback) {
        API.get().quareFenApi(activity).faceBookUp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<FaceBookUpModel>>() {
                    @Override
                    public void accept(ResponseModel<FaceBookUpModel> model) throws Exception {
                        // The check sits inside the consumer, so the network call happens even
                        // when no callback is given.
                        if (callback != null) {
                            FaceBookUpModel info = model.getData().getInfo();
                            callback.onSuccess(info);
                        }
                    }
                }, throwable -> reportErrorSummary(callback, throwable))
                .isDisposed();
    }

    /**
     * Forwards only getMessage(), which can be null for some throwables, so onError may receive
     * null and never sees the exception type.
     */
    private static void reportErrorSummary(HttpCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
    }


    /**
     * 导入托管账号接口
     */
    public void login(String userName, String pwd, String type, HttpCallback<IMLoginModel> callback) {
        // Sends the user name, password and type with fixed platform and language values; the
        // language is "chinese" when WordUtil.isNewZh() is true and "english" otherwise.
        API.get().quareFenApi(activity).loginByManager(userName, pwd, type, "",
                "Android", WordUtil.isNewZh() ? "chinese" : "english")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseModel<IMLoginModel>>() {
                    @Override
                    public void accept(ResponseModel<IMLoginModel> model) throws Exception {
                        if (callback != null) {
                            IMLoginModel info = model.getData().getInfo();
                            callback.onSuccess(info);
                        }
                    }
                }, throwable -> reportErrorText(callback, throwable))
                .isDisposed();
    }

    /**
     * Same behaviour as the other error helpers: only the message text reaches the callback.
     */
    private static void reportErrorText(HttpCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
    }

    /**
     * 搜索接口
     *
     * @param page     页码
     * @param type     类型
     * @param keyWord  关键字
     * @param pageSize 每页多少条
     */
    public void search(String keyWord, String type, int page, int pageSize, HttpCallback<List<List<SearchModel>>> callback) {
        // The info payload is delivered as a list of lists of SearchModel, unchanged, through
        // onGroupListSuccess.
        API.get().quareFenApi(activity).search(keyWord, type, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onGroupListSuccess(callback, response),
                        throwable -> reportErrorInfo(callback, throwable))
                .isDisposed();
    }

    /**
     * Null callbacks are skipped, and the error message alone is passed on.
     */
    private static void reportErrorInfo(HttpCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
    }

    /**
     * The cast is unchecked because of erasure, so a payload of another shape fails only when the
     * caller reads an element.
     */
    private static void onGroupListSuccess(HttpCallback callback, ResponseModel response) {
        if (callback != null) {
            callback.onSuccess((List<List<SearchModel>>) response.getData().getInfo());
        }
    }

    /**
     * 搜索接口
     *
     * @param page     页码
     * @param type     类型
     * @param keyWord  关键字
     * @param pageSize 每页多少条
     */
    public void searchNew(String keyWord, String type, int page, int pageSize, HttpCallback<List<SearchModel>> callback) {
        // Takes the same arguments as search, but the info payload is a flat list of SearchModel.
        API.get().quareFenApi(activity).searchNew(keyWord, type, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onItemListSuccess(callback, response),
                        throwable -> reportErrorNotice(callback, throwable))
                .isDisposed();
    }

    private static void reportErrorNotice(HttpCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
    }

    /**
     * Unchecked cast of the info payload to List<SearchModel>, delivered as is.
     */
    private static void onItemListSuccess(HttpCallback callback, ResponseModel response) {
        if (callback != null) {
            callback.onSuccess((List<SearchModel>) response.getData().getInfo());
        }
    }

    /**
     * 获取热门轮播
     */
    public void getHot(int status, HttpCallback<List<SlideInfoModel>> callback) {
        // Sends the status value unchanged; the callback receives only slides, not the banner
        // wrappers.
        API.get().quareFenApi(activity).getHot(status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSlideBannerSuccess(callback, response),
                        throwable -> reportErrorMessage(callback, throwable))
                .isDisposed();
    }

    private static void reportErrorMessage(HttpCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
    }

    /**
     * Unwraps info into a list of SlideInBannerModel and passes on the slide list of the first
     * entry only.
     */
    private static void onSlideBannerSuccess(HttpCallback callback, ResponseModel response) {
        if (callback != null) {
            // With three banners only the first one's slides arrive; an empty info list makes
            // get(0) throw IndexOutOfBoundsException here.
            callback.onSuccess(((List<SlideInBannerModel>) response.getData().getInfo()).get(0).getSlide());
        }
    }

    /**
     * Builds the parameter map itself and then calls the same endpoint that anchorRecommend uses.
     */
    public void anchorRecommendType(String num, String isShen, HttpCallback<AnchorRecommendModel> callback) {
        // num and isShen are inserted as given, and the other two entries are fixed constants.
        Map<String, Object> map = new HashMap<>();
        map.put("num", num);
        map.put("live_recommend", "slide");
        map.put("type", "1");
        map.put("is_shengwang", isShen);
        // The map is sent to anchorRecommend, and the info payload comes back as
        // AnchorRecommendModel.
        API.get().quareFenApi(activity).anchorRecommend(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAnchorRecommendReceived(callback, response),
                        throwable -> reportErrorReason(callback, throwable))
                .isDisposed();
    }

    private static void reportErrorReason(HttpCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
    }

    private static void onAnchorRecommendReceived(HttpCallback callback, ResponseModel response) {
        if (callback != null) {
            callback.onSuccess((AnchorRecommendModel) response.getData().getInfo());
        }
    }


    /**
     * Sends the caller's map unchanged, so the caller must supply every parameter that
     * anchorRecommendType fills in.
     */
    public void anchorRecommend(Map<String, Object> map, HttpCallback<AnchorRecommendModel> callback) {
        API.get().quareFenApi(activity).anchorRecommend(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAnchorRecommendSuccess(callback, response),
                        throwable -> reportErrorStatus(callback, throwable))
                .isDisposed();
    }

    private static void reportErrorStatus(HttpCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
    }

    /**
     * Casts the info payload to AnchorRecommendModel, so a different payload throws
     * ClassCastException here.
     */
    private static void onAnchorRecommendSuccess(HttpCallback callback, ResponseModel response) {
        if (callback != null) {
            callback.onSuccess((AnchorRecommendModel) response.getData().getInfo());
        }
    }

    /**
     * 查询投放红包列表
     */
    public void getRedPacket(HttpCallback<List<AnchorRecommendItemModel>> callback) {
        // Takes no arguments; the info payload is read as a list of AnchorRecommendItemModel.
        API.get().quareFenApi(activity).getRedPacket()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onListSuccess(callback, response),
                        throwable -> reportErrorCode(callback, throwable))
                .isDisposed();
    }

    private static void reportErrorCode(HttpCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
    }

    /**
     * Unchecked list cast; the elements are not checked until the caller uses them.
     */
    private static void onListSuccess(HttpCallback callback, ResponseModel response) {
        if (callback != null) {
            callback.onSuccess((List<AnchorRecommendItemModel>) response.getData().getInfo());
        }
    }

    /**
     * 获取用户私聊信息开启/关闭状态以及自定义选择的某个主播
     */
    public void getMsgSwitchDetail(HttpCallback<MsgSwitchDetailModel> callback) {
        // Delivers the info object cast to MsgSwitchDetailModel.
        API.get().quareFenApi(activity).getMsgSwitchDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMsgSwitchDetailSuccess(callback, response),
                        throwable -> reportErrorDetail(callback, throwable))
                .isDisposed();
    }

    private static void reportErrorDetail(HttpCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
    }

    private static void onMsgSwitchDetailSuccess(HttpCallback callback, ResponseModel response) {
        if (callback != null) {
            callback.onSuccess((MsgSwitchDetailModel) response.getData().getInfo());
        }
    }

    /**
     * 设置用户私聊总开关
     */
    public void setMsgMasterSwitch(String status, String isShengWang, HttpCallback<ResponseData> callback) {
        // Both values are sent as strings unchanged, and the callback receives the whole
        // ResponseData, not its info.
        API.get().quareFenApi(activity).setMsgMasterSwitch(status, isShengWang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onDataReceived(callback, response),
                        throwable -> reportErrorAlert(callback, throwable))
                .isDisposed();
    }

    private static void reportErrorAlert(HttpCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
    }

    /**
     * Passes getData() itself, so the caller sees the full data wrapper.
     */
    private static void onDataReceived(HttpCallback callback, ResponseModel response) {
        if (callback != null) {
            callback.onSuccess(response.getData());
        }
    }

    /**
     * 选择开播推送的一位主播
     */
    public void setBeginShowMsgSwitch(String status, String touid, String isShengWang,
                                      HttpCallback<ResponseData> callback) {
        // Same flow as setMsgMasterSwitch, with the target touid sent as the second argument.
        API.get().quareFenApi(activity).setBeginShowMsgSwitch(status, touid, isShengWang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onDataSuccess(callback, response),
                        throwable -> reportErrorTrace(callback, throwable))
                .isDisposed();
    }

    private static void reportErrorTrace(HttpCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable.getMessage());
        }
    }

    /**
     * Like onDataReceived, this hands over the whole ResponseData.
     */
    private static void onDataSuccess(HttpCallback callback, ResponseModel response) {
        if (callback != null) {
            callback.onSuccess(response.getData());
        }
    }

}
