/*
 * RecyclerView row that holds a slide banner and an "in batch" refresh control. onBanner starts
 * the banner the first time and updates it on later calls. A click on a slide shows the shared
 * loading dialog, then either opens a web page or looks up live-room info for the slide's value.
 * The lookup leads to the live room or the user's home page, and in both cases the hosting
 * activity is finished. Debounced clicks on the refresh view reach the SidebarListener set through
 * setListener, which may be null until then.
 */
package com.pelbelia.live.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.banner.Banner;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.SlideInfoModel;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.views.SlideInBannerViewHolder;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class SidebarViewHoler extends RecyclerView.ViewHolder {

    private Banner banner;
    /**
     * Latest non-empty list passed to onBanner. The click lambda reads this field rather than its
     * captured argument, so after update() clicks index into the newest slides.
     */
    private List<SlideInfoModel> mBanners;

    private TextView inBatchView;
    /**
     * Built once for the item's context and reused for every slide click; each exit path of
     * onSlideClicked and onSuccess dismisses it only if it is showing.
     */
    private Dialog loadingDialog;

    private SidebarListener listener;

    public interface SidebarListener{
        void refresh();
    }

    public SidebarViewHoler(View itemView) {
        super(itemView);
        banner = itemView.findViewById(R.id.banner);
        inBatchView = itemView.findViewById(R.id.in_batch);
        loadingDialog = DialogUitl.loadingDialog(itemView.getContext());
        // Clicks are debounced and silently dropped while no listener has been set.
        ViewClicksAntiShake.clicksAntiShake(inBatchView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if (listener != null){
                    listener.refresh();
                }
            }
        });
    }

    /**
     * A null or empty list, or a layout without the banner view, leaves the current slides
     * untouched.
     */
    public void onBanner(List<SlideInfoModel> banners) {
        if (banners == null || banner == null || banners.size() == 0) {
            return;
        }

        mBanners = banners;
        if (banner.isStart()) {
            banner.update(banners);
        } else {
            // First call only: autoplay with 3000 ms between slides, then start(); later calls go
            // through update() so the listener is not re-registered.
            banner.setAutoPlay(true)
                    .setPages(banners, new SlideInBannerViewHolder())
                    .setDelayTime(3000)
                    .setOnBannerClickListener((clickedList, position) -> onSlideClicked(mBanners, clickedList, position))
                    .start();
        }
    }

    /**
     * Indexes into mSlideInfoModels by position and ignores clickedList; a position outside
     * 0..size-1 does nothing and shows no dialog.
     */
    private void onSlideClicked(List<SlideInfoModel> mSlideInfoModels, List<?> clickedList, int position) {
        if (position < 0 || position >= mSlideInfoModels.size()) {
            return;
        }
        SlideInfoModel slideBean = mSlideInfoModels.get(position);
        if (slideBean != null) {
            showLoading();
            String slideUrl = slideBean.getSlideUrl();
            if (slideUrl.contains("http")) {
                WebViewActivity.forward(itemView.getContext(), slideUrl, true,false);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } else {
                loadLiveInfo(slideUrl, slideBean.getType());
            }
        }
    }

    /**
     * Only onSuccess is handled. Code 0 with at least one info entry parses info[0] as a LiveBean;
     * any other result opens the user's home page. Both branches cast the item's context to
     * Activity, so this holder must live inside an Activity.
     */
    private void loadLiveInfo(String toUid, int type) {
        LiveHttpUtil.getLiveInfo(toUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                    // Unparseable live info just closes the dialog and leaves the current screen
                    // open.
                    if (liveBean == null) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        return;
                    }
                    // The presenter's callback opens the audience screen. positionName and
                    // liveClassName go through Integer.parseInt, so they must be decimal integer
                    // strings.
                    new LiveRoomCheckLivePresenter(itemView.getContext(), liveBean.getUid(),liveBean.getStream(),new LiveRoomCheckLivePresenter.NewActionListener() {

                        @Override
                        public void onLiveRoomChanged(String liveUid, String stream,int liveType, String liveClassName,String positionName,boolean isReplay) {
                            RouteUtil.forwardLiveAudienceActivity(liveBean, liveType, Integer.parseInt(positionName), Integer.parseInt(liveClassName),isReplay);
                        }

                        @Override
                        public void onCheckError(String error) {

                        }
                    });
                    // Dismissed as soon as the check is started, not when its callback runs; the
                    // activity is then finished right away.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ((Activity) itemView.getContext()).finish();
                } else {

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Fallback when the id has no usable live info: the slide value is treated as
                    // a user id for the home page.
                    RouteUtil.forwardUserHome(itemView.getContext(), toUid, 0);
                    ((Activity) itemView.getContext()).finish();
                }

            }
        });
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public SidebarViewHoler setListener(SidebarListener listener) {
        this.listener = listener;
        return this;
    }

    private void showLoading(){
        loadingDialog.show();
    }
}
