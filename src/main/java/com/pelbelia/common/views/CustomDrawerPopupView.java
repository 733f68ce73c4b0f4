/*
 * Shows a side drawer whose sidebar entries are loaded through LiveNetManager, and turns its
 * button taps and incoming CustomDrawerPopupEvent messages into calls on a host-supplied
 * CustomDrawerPopupCallBack. The host chains setList, setLiveId and setCallBack. onCreate then
 * registers on Bus, binds the views and loads data, and dismiss unregisters again. Most taps and
 * events dismiss the drawer first and then forward to the callback, and a refresh event re-runs
 * the sidebar request. All handlers share the callback field, which may be null; in that case
 * actions only dismiss.
 */
package com.pelbelia.common.views;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.enums.PopupPosition;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.DrawerPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.CustomDrawerPopupAdapter;
import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.bean.CustomSidebarInfoModel;
import com.pelbelia.common.event.CustomDrawerPopupEvent;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class CustomDrawerPopupView extends DrawerPopupView {
    //定义上下文
    private Context hostContext;
    /**
     * Raw-typed list handed to the adapter in initView; setList replaces the reference, so a new
     * list reaches the adapter only if set before onCreate.
     */
    private List list = new ArrayList();
    /**
     * Null until setCallBack; every handler checks it, so a popup without a callback still
     * dismisses but forwards nothing.
     */
    private CustomDrawerPopupCallBack callBack;
    private RecyclerView recyclerView;
    private CustomDrawerPopupAdapter adapter;
    private String liveId;
    private boolean anchorMode;

    public CustomDrawerPopupView(Context context, boolean anchorMode) {
        super(context);
        hostContext = context;
        this.anchorMode = anchorMode;
    }

    @Override
    public void dismiss() {
        // Unregisters from Bus before closing, pairing with Bus.getOn in onCreate so a dismissed
        // popup stops receiving CustomDrawerPopupEvent.
        Bus.getOff(this);
        super.dismiss();
    }

    //设置Popupwindow布局
    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_drawer_popup;
    }

    //注册事件
    @Override
    protected void onCreate() {
        // Registers for CustomDrawerPopupEvent. initView must run before initData(null) because
        // both data paths call adapter.updateData on the adapter that initView creates.
        Bus.getOn(this);
        super.onCreate();
        initView();
        initData(null);
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.drawerList);
        adapter = new CustomDrawerPopupAdapter(hostContext, anchorMode);
        // liveId and list are read only here, once, so calling setLiveId or setList after creation
        // does not reach the adapter.
        adapter.setList(list).setLiveId(liveId);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Recommendation taps in the list go to callBack.goToLive without dismissing the drawer.
        adapter.setListener(new CustomDrawerPopupAdapter.CustomDrawerListener() {
            @Override
            public void goToLive(AnchorRecommendItemModel model) {
                if (callBack != null) {
                    callBack.goToLive(model);
                }
            }
        });

        // Each action button below dismisses the drawer first and then forwards to its callback
        // method; note that the system_notice button maps to changeVideo.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.live_link_mic), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
                if (callBack != null) {
                    callBack.evenTheWheat();
                }
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.share_layout), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
                if (callBack != null) {
                    callBack.share();
                }
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.slide_settings_layout), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
                if (callBack != null) {
                    callBack.slideSetting();
                }
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.float_settings_layout), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
                if (callBack != null) {
                    callBack.floatSetting();
                }
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.system_notice), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
                if (callBack != null) {
                    callBack.changeVideo();
                }
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.online), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Unlike the buttons above, this opens MoreMenuPopupView, built with the more_menu
                // view passed into the builder chain, and leaves the drawer open; the play-setting
                // button below does the same with PlaySettingPopupView.
                XPopup.Builder builder = new XPopup.Builder(getContext())
                        .atView(findViewById(R.id.more_menu))
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .isRequestFocus(false)
                        .popupPosition(PopupPosition.Top);
                builder.asCustom(new MoreMenuPopupView(hostContext)).show();
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.live_play_setting), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                XPopup.Builder builder = new XPopup.Builder(getContext())
                        .atView(findViewById(R.id.more_menu))
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .isRequestFocus(false)
                        .popupPosition(PopupPosition.Top);
                builder.asCustom(new PlaySettingPopupView(hostContext)).show();
            }
        });
    }


    //遥控接收数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCustomDrawerPopupEvent(CustomDrawerPopupEvent event) {
        // Receives CustomDrawerPopupEvent posted on Bus, for example by
        // DrawerRecommendChildViewHolder when a sidebar child is tapped. The flags are not
        // exclusive, so one event can dismiss, fire several callbacks in the order below, and
        // refresh.
        if (event.isDisMiss()) {
            dismiss();
        }
        // All callback branches are skipped when callBack is null, but dismissal and refresh still
        // happen. An activity id of 0 forwards no game, and an empty rights string or html url is
        // ignored.
        if (callBack != null) {
            if (!TextUtils.isEmpty(event.getRightsInterests())) {
                callBack.informationTransfer(event);
            }
            if (event.getActivityId() != 0) {
                callBack.funGamesID(event.getActivityId());
            }
            if (!TextUtils.isEmpty(event.getHtmlUrl())) {
                callBack.showerHtml(event.getHtmlUrl(), event.isScreen());
            }
            //系统消息
            if (event.isSystemNotice()) {
               dismiss();
                callBack.systemNotice();
            }
            if (event.isOnline()) {
               dismiss();
                callBack.online();
            }
            //投诉
            if (event.isReportLayout()) {
                dismiss();
                callBack.reportLayout();
            }
            //美颜
            if (event.isEffects()) {
                dismiss();
                callBack.effectsSetting();
            }
            //悬浮窗
            if (event.isSmallWindow()) {
                dismiss();
                callBack.floatSetting();
            }
            //切换清晰度
            if (event.isQualitySelection()) {
                dismiss();
                callBack.changeVideo();
            }
            //字体大小
            if (event.isFontSize()){
                dismiss();
                callBack.changeFontSize();
            }
            //互动
            if (event.isInteraction()) {
                // Interaction is forwarded with its id and child list, without dismissing the
                // drawer.
                callBack.interaction(event.getInteractionID(),event.getChild());
            }
        }

        //内部靠它刷新自身
        if (event.isRefresh()) {
            // Refresh re-requests the sidebar list from the network and does not reuse any data
            // carried by the event.
            initData(null);//请求直播间链接数据
        }
    }

    /**
     * A non-null list is shown at once. Null starts the network request, and the adapter is
     * updated only when that request succeeds.
     */
    public void initData(List<CustomSidebarInfoModel> data) {
        if (data != null) {
            adapter.updateData(data);
        } else {
            LiveNetManager.get(hostContext)//请求直播间链接数据
                    .getCustomSidebarInfo("0", new HttpCallback<List<CustomSidebarInfoModel>>() {
                        @Override
                        public void onSuccess(List<CustomSidebarInfoModel> data) {
                            adapter.updateData(data);
                        }

                        @Override
                        public void onError(String message) {
                           // On failure the current list stays as it was and only a network error
                           // toast is shown.
                           ToastUtil.show(hostContext.getString(R.string.net_error));
                        }
                    });
        }

    }

    //定义回调
    public interface CustomDrawerPopupCallBack {
        /**
         * Implemented by the host; this popup calls each method only after a null check on
         * callBack.
         */
        void informationTransfer(CustomDrawerPopupEvent drawerPopupEvent);

        void showerHtml(String html,boolean screen);

        void funGamesID(int id);

        void goToLive(AnchorRecommendItemModel itemModel);

        //上麦
        void evenTheWheat();

        //美颜
        void effectsSetting();

        void share();

        //切清晰度
        void changeVideo();

        void systemNotice();

        void online();

        //投诉
        void reportLayout();

        void slideSetting();
        //字体大小
        void changeFontSize();

        void floatSetting();

        void interaction(long interactionId,List<CustomSidebarChildModel> child);

    }

    /**
     * The setters return this for chaining and must be called before the popup is created, since
     * list and liveId are consumed in onCreate.
     */
    public CustomDrawerPopupView setList(List<AnchorRecommendItemModel> list) {
        this.list = list;
        return this;
    }

    public CustomDrawerPopupView setCallBack(CustomDrawerPopupCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public CustomDrawerPopupView setLiveId(String liveId) {
        this.liveId = liveId;
        return this;
    }

}
