/*
 * Binds the weekly-star card in the home list. The constructor shows the week-list panel of the
 * shared item layout and hides the live-info panel. loadViewDate fills a ViewFlipper with one
 * inflated banner per WeekListBean. A Handler-driven Runnable then flips the banners one at a time
 * and reschedules itself with each entry's own seconds value, using currentIndex to track whose
 * delay is in use. Every bind also decodes an SVGA background from assets, and a throttled tap
 * maps the banner on screen to its anchor id before reporting to the listener.
 */
package com.pelbelia.main.views;

import com.jakewharton.rxbinding3.view.RxView;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.WeekListBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.main.R;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

/**
 * 首页 周星榜单直播界面
 */

public class MainHomeLiveWeekItemViewHolder<T> extends RecyclerView.ViewHolder {
    private ImageView weekHeadImage;
    private ViewFlipper bannerFlipper;
    private View redPacketView;

    private final int requestCode = 1003;
    /**
     * Created when the holder is built, so flipRunnable runs on that thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Current flip delay in milliseconds; 3000 is the fallback when an entry's seconds field
     * cannot be parsed.
     */
    private int delayMillis = 3000;

    /**
     * Copy of the bound week entries, in the same order as the flipper's children, so flipper
     * indexes can be used directly as list indexes.
     */
    private List weekList = new ArrayList<WeekListBean>();
    /**
     * Index into weekList of the entry now shown, kept in step with the flipper by flipRunnable.
     */
    private int currentIndex = 0;

    public SVGAImageView weekSvgaView;

    public MainHomeLiveWeekItemViewHolder(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.live_info_view).setVisibility(View.GONE);
        itemView.findViewById(R.id.lt_week_list).setVisibility(View.VISIBLE);
        weekHeadImage = (ImageView) itemView.findViewById(R.id.img_week_head);
        redPacketView = itemView.findViewById(R.id.red_packet);
        weekSvgaView = (SVGAImageView) itemView.findViewById(R.id.week_svga);

        bannerFlipper = (ViewFlipper) itemView.findViewById(R.id.viewflipper_banner);
        weekHeadImage.setVisibility(View.GONE);
        bannerFlipper.setVisibility(View.VISIBLE);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.removeCallbacks(flipRunnable);
                handler.postDelayed(flipRunnable, delayMillis);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(flipRunnable);
            }
        });
    }

    public void loadViewDate(LiveBean bean, int position,int phoneWith,OnItemClickListener onItemClickListener) {
        Log.e("loadView","loadView");
        // Restarts the delay sequence from the first entry, because the rebuilt flipper starts on
        // its first child.
        currentIndex = 0;
        List<WeekListBean> weekListBean = bean.getmWeekList();
        // Only a non-empty list replaces the old banners and entries; an empty list leaves the
        // previous ones in place and the loop below adds nothing.
        if (!(weekListBean == null) && weekListBean.size() > 0){
            bannerFlipper.removeAllViews();
            weekList.clear();
            weekList.addAll(weekListBean);
            itemView.setTag(position);
        }
        try {
            // The background animation is decoded again on every bind, asynchronously.
            upSvga();
            for (WeekListBean weekBean : weekListBean == null ? new ArrayList<WeekListBean>() : weekListBean){
                View bannerView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_live_week_item, null, false);
                TextView nameText = (TextView) bannerView.findViewById(R.id.name2);
                TextView titleText = (TextView) bannerView.findViewById(R.id.title);
                ImageView imageView = (ImageView) bannerView.findViewById(R.id.week_live);
                // 网络图片获取
                ImgLoader.display2(itemView.getContext(), weekBean.getAnchor_avatar(), imageView,400,400);

                nameText.setText(weekBean.getAnchor_name());
                titleText.setText(weekBean.getContent());
                bannerFlipper.addView(bannerView);
            }
            // The first delay is the first entry's seconds value times 1000. For example, "5"
            // gives 5000 ms, while a non-numeric value such as "abc" falls back to 3000.
            if (weekList.size() > 0) {
                WeekListBean currentBean = (WeekListBean) weekList.get(currentIndex);
                try {
                    delayMillis = Integer.parseInt(currentBean.getSeconds()) * 1000;
                } catch (NumberFormatException e) {
                    delayMillis = 3000;
                }
            }
            // Pending flips are removed first so a rebind does not start a second flip chain on
            // the same handler.
            handler.removeCallbacks(flipRunnable);
            handler.postDelayed(flipRunnable,delayMillis);


            int redPacketStatus = bean.getRedPacketStatus();
            if (redPacketStatus == 1) {
                redPacketView.setVisibility(View.VISIBLE);
            }else{
                redPacketView.setVisibility(View.GONE);
            }
            // Taps are throttled to one every two seconds.
            RxView.clicks(itemView)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Observer() {
                        @Override
                        public void onNext(Object o) {
                            onNext((Unit) o);
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        public void onNext(Unit viewClickEvent) {
                            if (onItemClickListener != null) {
                                // getDisplayedChild matches the weekList index because both were
                                // filled in the same order. The shared bean's uid is overwritten
                                // with that anchor's id before the listener receives it.
                                WeekListBean weekBean = (WeekListBean) weekList.get(bannerFlipper.getDisplayedChild());
                                bean.setUid(weekBean.getAnchor_id());
                                onItemClickListener.onItemClick(bean, position);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        } catch (Exception e) {
            // Any exception while binding, parsing or subscribing is only printed, so the card may
            // be left partly filled.
            e.printStackTrace();
        }
    }

    /**
     * Shows the next banner, moves currentIndex in step and wraps to 0 after the last entry, then
     * reschedules with that entry's delay, so each banner stays up for its own seconds. For
     * example, entries of 2, 4 and 6 seconds give flips 2 s, 4 s and 6 s apart, and then the cycle
     * repeats.
     */
    private final Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            bannerFlipper.showNext();

            if (weekList.size() - 1 > currentIndex) {
                currentIndex++;
                //取出当前item，然后动态获取当前item的时间，并每次都给handler设置，就可以不定时。
                WeekListBean currentBean = (WeekListBean) weekList.get(currentIndex);
                try {
                    delayMillis = Integer.parseInt(currentBean.getSeconds()) * 1000;
                } catch (NumberFormatException e) {
                    delayMillis = 3000;
                }
            } else {
                currentIndex = 0;
                // With an empty list, delayMillis keeps its previous value.
                if (weekList.size() > 0) {
                    WeekListBean currentBean = (WeekListBean) weekList.get(currentIndex);
                    try {
                        delayMillis = Integer.parseInt(currentBean.getSeconds()) * 1000;
                    } catch (NumberFormatException e) {
                        delayMillis = 3000;
                    }
                }
            }

            // Reschedules every time; the chain is cancelled by loadViewDate before a rebind and
            // when the card is detached from the window.
            handler.postDelayed(this,  delayMillis);
        }
    };

    /**
     * Decodes week_bg.svga from assets. On success it sets the drawable, tags the view "save",
     * calls playEndClear with false and turns off clearing after stop. On failure it only logs.
     */
    public void upSvga() {
        new SVGAParser(itemView.getContext()).decodeFromAssets("week_bg.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                weekSvgaView.setImageDrawable(drawable);
                weekSvgaView.setTag("save");
                SVGAViewUtils.playEndClear(weekSvgaView,false);
                weekSvgaView.setClearsAfterStop(false);
            }

            @Override
            public void onError() {
                Log.e("errqs","errl");
            }
        }, null);
    }

    public interface OnItemClickListener {
        /**
         * Receives the card's bean, with its uid set to the shown anchor, and the list position.
         */
        void onItemClick(LiveBean bean, int position);
    }
}
