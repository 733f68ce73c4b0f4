/*
 * Debounces clicks: RxBinding turns the view's clicks into a stream, and throttleFirst passes only
 * the first click in each time window. Later clicks in that window are dropped. For example, with
 * 800 ms, clicks at 0, 300 and 900 ms run the callback at 0 and at 900.
 */
package com.pelbelia.common.views.weight;

import com.jakewharton.rxbinding3.view.RxView;

import android.view.View;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

/**
 * com.pelbelia.common.views.weight
 * <p>
 * 防重复点击
 **/
public class ViewClicksAntiShake {


    public interface ViewClicksCallBack {
        void onViewClicks();
    }

    /**
     * Uses the default window of 800 ms.
     */
    public static void clicksAntiShake(View view, ViewClicksCallBack callBack) {
        clicksAntiShake(800, view, callBack);
    }

    /**
     * 点击防抖，防重复点击
     *
     * @param time     防抖间隔时间
     * @param view     View
     * @param callBack 回调
     */
    public static void clicksAntiShake(int time, View view, ViewClicksCallBack callBack) {
        // RxView.clicks installs its own click listener on the view, replacing any listener that
        // was set earlier; the subscription is not kept.
        RxView.clicks(view)
                .throttleFirst(time, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Unit>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Unit viewClickEvent) {
                        // A null callback makes each passed click a no-op.
                        if (callBack != null) {
                            callBack.onViewClicks();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
