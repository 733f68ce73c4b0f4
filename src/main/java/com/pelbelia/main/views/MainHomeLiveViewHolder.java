/*
 * Builds the home-screen live tab: a horizontal category strip above a two-column refreshable grid
 * of live rooms. The grid's first cell is a header that holds a banner and an optional ad image.
 * init wires everything up and must run first. Choosing a category stores classId and classEnglish
 * and reloads, and the data helper then fetches either the hot list (after a last-week anchor
 * request) or a category list. The week list from that request is shared with processData, which
 * attaches it to flagged entries, while banner and grid taps open web pages, dialogs, live rooms
 * or user pages.
 */
package com.pelbelia.main.views;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.ms.banner.Banner;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.Constants;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.AnchorRecommendModel;
import com.pelbelia.common.bean.BannerBean;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.LiveClassBean;
import com.pelbelia.common.bean.WeekListBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.custom.ItemDecoration;
import com.pelbelia.common.dialog.GiftWallDialog;
import com.pelbelia.common.event.LiveRoomChangeEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.manager.LiveClassManager;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.MicStatusManager;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.CustomViewHolder;
import com.pelbelia.live.views.LiveRoomViewHolder;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.adapter.MainHomeLiveAdapter;
import com.pelbelia.main.adapter.MainHomeLivesClassAdapter;
import com.pelbelia.main.http.MainHttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.agora.beautyapi.faceunity.agora.SWAuManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import com.ms.banner.listener.OnBannerClickListener;

public class MainHomeLiveViewHolder extends AbsMainHomeChildViewHolder implements OnItemClickListener<LiveBean> {

    private RecyclerView classRecyclerView;
    /**
     * Set by init; onUpdata reads it only after a null check.
     */
    public CommonRefreshView refreshView;
    private View shadowView;
    private MainHomeLiveAdapter liveAdapter;
    private View dismissButton;//收回圖標
    private ObjectAnimator hideAnimator;
    private ObjectAnimator showAnimator;
    private Banner banner;
    /**
     * Set once the banner has been configured; showBanner returns early on every later refresh, so
     * slides from later responses are not applied.
     */
    private boolean bannerShown;
    private Dialog loadingDialog;
    private String classEnglish;
    /**
     * Refilled by processData from the response's slide entry on every load; showBanner hands it
     * to the banner, whose clicks index by position into the list it was given.
     */
    private List bannerList;
    /**
     * Extra values for a live room opened from a banner. A type 2 banner adds OPEN=NEWUSER, and
     * enterLiveByUid turns an empty map into null.
     */
    private Map params;
    /**
     * Static: 1 while the hot list is loading, 0 for any other category; reassigned at the start
     * of each loadData call.
     */
    public static int listType;
    public ImageView useIconView;

    /**
     * 0 means no category is stored yet; init takes the first category's id, and category clicks
     * replace it.
     */
    int classId = 0;
    private int loadState = 0;//点击跳转之后为1，跳转之前为0

    public MainHomeLiveViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
        params = new HashMap();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_live;
    }

    /**
     * Last-week anchor list from the hot request, replaced on every hot load; processData attaches
     * it to entries flagged is_week "1".
     */
    List weekList;
    boolean hasWeekList = false;
    /**
     * Rebuilt by both processData and onLoadMoreSuccess, so it only ever holds the latest page.
     */
    List liveList;

    @Override
    public void init() {
        // The first category becomes the default selection; with no categories, classEnglish stays
        // null and classId stays 0.
        LiveClassManager liveClassManager = new LiveClassManager(mContext);
        List<LiveClassBean> classes = liveClassManager.getLiveClass();
        if (classes != null && !classes.isEmpty()) {
            classEnglish = classes.get(0).getEnglish();
            classId = classes.get(0).getId();
        }
        shadowView = findViewById(R.id.shadow);
        dismissButton = findViewById(R.id.btn_dismiss);
        dismissButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // canClick guards against repeat taps. Cancelling the show animator before
                // starting the hide one keeps the two from running at once.
                if (!canClick()) {
                    return;
                }
                if (showAnimator != null) {
                    showAnimator.cancel();
                }
                if (hideAnimator != null) {
                    hideAnimator.start();
                }

            }
        });
        refreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        useIconView = (ImageView) findViewById(R.id.btn_use_ico);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_live);
        // Registering here lets onUpdata receive string events posted on the bus.
        EventBus.getDefault().register(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header (banner and ad image) and spans both columns; every
                // other item takes one column, giving two rooms per row.
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        refreshView.setLayoutManager(gridLayoutManager);

        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, 5, 0);
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        refreshView.setItemDecoration(itemDecoration);
        liveAdapter = new MainHomeLiveAdapter(mContext, MainActivity.screenWidth);
        liveAdapter.setOnItemClickListener(this);
        // Stable ids let the RecyclerView match items across data changes.
        liveAdapter.setHasStableIds(true);
        refreshView.setLoadMoreEnable(true);
        refreshView.setRecyclerViewAdapter(liveAdapter);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveBean>() {
            @Override
            public RefreshAdapter<LiveBean> getAdapter() {

                return null;
            }


            @Override
            public void loadData(int p, HttpCallback callback) {
                Log.i("t2", "aaa" + p);
                // The hot category is recognised by any of three spellings of its name; every
                // other category loads by classId.
                if (TextUtils.equals(classEnglish, "Hot") || TextUtils.equals(classEnglish, "hot") || TextUtils.equals(classEnglish, "熱門")) {
                    listType = 1;
                    // Two chained requests: getHot, with page p and the helper's callback, is sent
                    // only after the week request answers. This lets processData attach the week
                    // list when the hot page is parsed; a failed week request goes on as a non-zero
                    // code, so the hot page is still requested without the week list.
                    LiveHttpUtil.getAnchorLastWeekList(new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (null != weekList) {
                                weekList = null;
                            }
                            if (code == 0 && info.length > 0) {
                                //解析主播上週的列表
                                String json = Arrays.toString(info);
                                weekList = JSON.parseArray(json, WeekListBean.class);
                            } else {
                                // A non-zero code or empty info leaves weekList null, and the
                                // branch below then removes the week block from the adapter.
                                weekList = null;
                            }
                            if (null != weekList && weekList.size() > 0) {
                                liveAdapter.setWeekList(weekList);
                                hasWeekList = true;
                            } else {
                                liveAdapter.moveWeekList();
                                hasWeekList = false;
                            }
                            // Counts every hot load, the first page and later pages alike.
                            Constants.hotRefreshCount++;
                            //獲取主頁热门列表
                            MainHttpUtil.getHot(p, callback);
                        }

                        @Override
                        public void onError() {
                            onSuccess(-1, "", new String[0]);
                        }
                    });
                } else {
                    listType = 0;
                    // Reached when no category id was stored; falls back to the first category's
                    // id.
                    if (classId == 0 && classes != null && !classes.isEmpty()) {
                        classId = classes.get(0).getId();
                    }
                    MainHttpUtil.getClassLive(classId, p, callback);
                }
            }

            @Override
            public List<LiveBean> processData(String[] info) {
                // A fresh list on every call. Empty info, a response without a list entry, or a
                // list that JSON.parseArray returns as null all yield an empty list.
                liveList = new ArrayList<>();
                if (info.length > 0) {
                    // Only info[0] is read; it carries both the slide and the list entries.
                    JSONObject obj = JSON.parseObject(info[0]);
                    bannerList = JSON.parseArray(obj.getString("slide"), BannerBean.class);
                    if (!obj.containsKey("list")) {
                        return liveList;
                    }
                    List<LiveBean> list = JSON.parseArray(obj.getString("list"), LiveBean.class);
                    if (list == null) {
                        return liveList;
                    }
                    // Holds the last entry flagged is_week "1" seen while no week list exists.
                    // Example: with flags on items 2 and 5 and no week list, only item 5 is
                    // removed; with a week list, both get it attached and nothing is removed.
                    LiveBean weekEntry = null;
                    for (LiveBean livebean : list) {
                        if (TextUtils.equals(livebean.getIs_week(), "1")) {
                            if (null != weekList && weekList.size() > 0) {
                                livebean.setmWeekList(weekList);
                            } else {
                                weekEntry = livebean;
                            }
                        }
                    }
                    if (null != weekEntry) {
                        list.remove(weekEntry);
                    }
                    // The filtered page is passed to SWAuManager before it is returned for
                    // display.
                    SWAuManager.get().preloadChannel(list);
                    liveList.addAll(list);
                }

                return liveList;

            }

            @Override
            public void onRefreshSuccess(List<LiveBean> list, int listCount) {
                // The banner is set up only after a successful refresh, because bannerList is
                // filled during that refresh's processData.
                showBanner();
                // A new AnchorRecommendModel event is posted after each successful refresh.
                EventBus.getDefault().post(new AnchorRecommendModel());
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<LiveBean> loadItemList, int loadItemCount) {
                // Entries with a null nickname are dropped. If the page had any items, the kept
                // ones are preloaded and appended, even when none survive the filter.
                liveList = new ArrayList<>();
                for (int i = 0; i < loadItemList.size(); i++) {
                    if (loadItemList.get(i).getUserNiceName() != null) {
                        liveList.add(loadItemList.get(i));
                    }
                }
                if (loadItemList.size() > 0) {
                    SWAuManager.get().preloadChannel(liveList);
                    liveAdapter.insertList(liveList);
                }
            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        classRecyclerView = (RecyclerView) findViewById(R.id.classRecyclerView_top);
        classRecyclerView.setHasFixedSize(true);
        classRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // The strip is built only when categories exist, and classBeans receives every category
        // whatever the count.
        if (classes != null && classes.size() > 0) {
            List<LiveClassBean> classBeans = new ArrayList<>();
            if (classes.size() <= 6) {
                classBeans.addAll(classes);
            } else {
                classBeans.addAll(classes);
            }
            MainHomeLivesClassAdapter classAdapter = new MainHomeLivesClassAdapter(mContext, classBeans, false);
            classAdapter.setOnItemClickListener(new OnItemClickListener<LiveClassBean>() {
                @Override
                public void onItemClick(LiveClassBean bean, int position) {
                    // The analytics event is sent before canClick runs, so a tap that is then
                    // throttled is still counted; unknown names fall under the "other" event.
                    switch (bean.getEnglish()) {
                        case "Hot":
                            MobclickAgent.onEvent(mContext, "home_page_recommend_hot", "热门");
                            break;
                        case "New":
                            MobclickAgent.onEvent(mContext, "home_page_recommend_new", "新秀");
                            break;
                        case "Pretty":
                            MobclickAgent.onEvent(mContext, "home_page_recommend_pretty", "颜值");
                            break;
                        case "Dance":
                            MobclickAgent.onEvent(mContext, "home_page_recommend_dance", "舞蹈");
                            break;
                        case "Music":
                            MobclickAgent.onEvent(mContext, "home_page_recommend_music", "音乐");
                            break;
                        case "Mr.Right":
                            MobclickAgent.onEvent(mContext, "home_page_recommend_mr.right", "男神");
                            break;
                        default:
                            MobclickAgent.onEvent(mContext, "home_page_recommend_other", "其他");
                            break;
                    }
                    if (!canClick()) {
                        return;
                    }
                    classId = bean.getId();
                    classEnglish = bean.getEnglish();
                    // initData reloads from the first page with the new classId and classEnglish.
                    // The static selectedPosition and a full notify then redraw the highlight.
                    refreshView.initData();
                    MainHomeLivesClassAdapter.selectedPosition = position;
                    classAdapter.notifyDataSetChanged();
                }

            });
            if (classRecyclerView != null) {
                classRecyclerView.setAdapter(classAdapter);
            }
        }

        // The banner lives in the adapter's header view, so it is looked up there rather than in
        // this holder's layout.
        View headView = liveAdapter.getHeadView();
        banner = (Banner) headView.findViewById(R.id.banner);
        refreshView.initData();
        //圆角
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Rounds the banner's corners with a 10-pixel radius. Clipping must also be
                // enabled, as on the next line, for the outline to cut the content.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
            }
        });
        banner.setClipToOutline(true);
        // The ad URL comes from the launching activity's intent, so mContext must be an Activity
        // here.
        String adUrl = ((Activity) mContext).getIntent().getStringExtra("ad_url");
        ImageView adImg = headView.findViewById(R.id.ad_img);
        // ActivityCompat.startPostponedEnterTransition is called exactly once on each of three paths: no URL, load failed, or image
        // ready.
        if (StringUtil.isEmpty(adUrl)) {
            ActivityCompat.startPostponedEnterTransition((Activity)mContext);
            adImg.setVisibility(View.GONE);
        }else {
            Glide.with(mContext).load(adUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    ActivityCompat.startPostponedEnterTransition((Activity) mContext);
                    // Returning false lets Glide go on and show the error drawable, the launcher
                    // icon.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ActivityCompat.startPostponedEnterTransition((Activity) mContext);
                    // Returning false lets Glide set the drawable on adImg itself.
                    return false;
                }
            }).error(R.mipmap.ic_launcher).into(new DrawableImageViewTarget(adImg));
        }
    }


    /**
     * 顯示轮播图
     */
    private void showBanner() {
        // Nothing happens without slides, or before the banner view has been found.
        if (bannerList == null || bannerList.size() == 0 || banner == null) {
            return;
        }
        if (bannerShown) {
            return;
        }
        bannerShown = true;
        final List shownList = bannerList;

        banner.setAutoPlay(true)
                .setPages(bannerList, new CustomViewHolder())
                .setDelayTime(3000)
                .setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void onBannerClick(List data, int position) {
                        // The position is checked against the list the banner was given rather
                        // than the data argument, so an out-of-range index is ignored.
                        if (shownList == null || position < 0 || position >= shownList.size()) {
                            return;
                        }
                        BannerBean bannerBean = (BannerBean) shownList.get(position);
                        if (bannerBean == null) {
                            return;
                        }
                        String link = bannerBean.getLink();
                        params = null;

                        //首页推荐直播，新手引导轮播图，跳转主播id
                        if (bannerBean.getType() == 2) {
                            if (bannerBean.getLink().isEmpty()) {
                                ToastUtil.show("暫無法簽到，請稍後再試");
                                return;
                            }
                            if (null == params) {
                                params = new HashMap();
                            }
                            // The marker reaches the live room through enterLiveByUid, which
                            // attaches params to the fetched LiveBean.
                            params.put("OPEN", "NEWUSER");

                        }
                        //显示loadingdialog，表示正在进行点击事件，不能再次点击
                        showLoadingDialog();

                        Map<String, String> map = new HashMap<>();
                        map.put("link", link);
                        MobclickAgent.onEvent(mContext, "home_page_recommend_banner", map);

                        // Routing order: any link containing "http" opens in the web view, two
                        // fixed keys open the battle pass or the gift wall, and anything else is
                        // taken as an anchor uid. Example: "12345" goes to enterLiveByUid.
                        if (link.contains("http")) {
                            WebViewActivity.forward(mContext, link, true, false);
                        } else if ("home_page_banner_battle".equals(link)) {
                            RouteUtil.forwardBattlePass();
                        } else if ("home_page_banner_giftwall".equals(link)) {
                            dismissLoadingDialog();
                            // The gift wall opens for the logged-in user's own id and nickname,
                            // full-window, on its second tab.
                            new GiftWallDialog(mContext, IMLoginManager.get(mContext).getUserInfo().getId() + "", IMLoginManager.get(mContext).getUserInfo().getUserNicename(), null, false).setFullWindows(true).setTab2(true).showDialog();
                        } else {
                            enterLiveByUid(link);
                        }

                    }
                })
                .start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here closes the banner-click dialog once the next screen covers this one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void loadData() {
        if (liveAdapter != null) {
            // Hands whatever the grid already holds to SWAuManager again, without a network
            // request.
            SWAuManager.get().preloadChannel(liveAdapter.getList());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        release();
    }

    @Override
    public void release() {
        // Cancels the pending hot request by its tag, then stops the animators. With both fields
        // null afterwards, the dismiss button does nothing.
        MainHttpUtil.cancel("getHot");
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (liveAdapter != null) {
            liveAdapter.clearAnimator();
        }
        showAnimator = null;
        hideAnimator = null;
    }


    //刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdata(String event) {
        // "Updata" shows the refresh bar and calls o1(0) on the inner list; "blacklist" only shows
        // the refresh bar; other strings are ignored.
        if ("Updata".equals(event)) {
            if (null != refreshView) {
                refreshView.showRefreshBar();
                refreshView.recyclerView.scrollToPosition(0);
            }
        } else if ("blacklist".equals(event)) {
            //更新刷新列表
            if (null != refreshView) {
                refreshView.showRefreshBar();
            }
        }
    }

    @Override
    public void onItemClick(LiveBean bean, int position) {
        // Rooms that are live go through watchLive. Offline entries flagged is_week "1" fetch the
        // anchor's live info first, and all others open the user's home page.
        if ("1".equals(bean.getIslive())) {

            loadState = 1;

            watchLive(bean, "liveHome", position);
        } else {
            if (null != bean.getIs_week() && bean.getIs_week().equals("1")) {
                String urlRecord = CommonAppConfig.liveUrlRecord;
                bean.getUrl();

                LiveHttpUtil.getLiveInfo(bean.getUid(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0 && info.length > 0) {
                            LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                            if (liveBean == null) {
                                return;
                            }
                            // LiveRoomCheckLivePresenter calls back with the target room's
                            // details; liveTypeVal and liveSdk are parsed as integers below.
                            new LiveRoomCheckLivePresenter(mContext,liveBean.getUid(), liveBean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                                @Override
                                public void onLiveRoomChanged(String liveUid, String stream, int liveType, String liveTypeVal, String liveSdk, boolean isSw) {
                                    // Clears callbacks still pending on LiveRoomViewHolder's
                                    // delayHandler before moving to another room.
                                    if (null != LiveRoomViewHolder.delayHandler) {
                                        LiveRoomViewHolder.delayHandler.removeCallbacksAndMessages(null);
                                    }
                                    //当前已在直播间内时切换直播间
                                    if (!"".endsWith(Constants.currentLiveId)) {
                                        if (MicStatusManager.getInstance().isMic(liveUid)) {
                                            MicStatusManager.getInstance().showDownMicDialog(mContext);
                                        } else {
                                            LiveRoomChangeEvent event = new LiveRoomChangeEvent(liveBean, liveType, Integer.parseInt(liveTypeVal));
                                            EventBus.getDefault().post(event);
                                        }
                                    } else {
                                        // Outside a room, the audience activity is started
                                        // directly.
                                        RouteUtil.forwardLiveAudienceActivity(liveBean, liveType, Integer.parseInt(liveSdk), Integer.parseInt(liveTypeVal), isSw);
                                    }
                                }

                                @Override
                                public void onCheckError(String msg) {
                                }
                            });
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });

            } else {
                loadState = 1;
                RouteUtil.forwardUserHome(mContext, bean.getUid(),0);
            }

        }
    }

    /**
     * 使用uid進入直播間
     *
     * @param uid 主播uid
     */
    private void enterLiveByUid(String uid) {
        LiveHttpUtil.getLiveInfo(uid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // On success the room is checked and opened. On a non-zero code or empty info, the
                // uid is treated as a user and that user's home page opens.
                if (code == 0 && info.length > 0) {
                    LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class)
                            ;
                    if (liveBean == null) {
                        dismissLoadingDialog();
                        return;
                    }

                    loadState = 1;

                    // An empty map becomes null, so the bean carries either null or a map with
                    // entries.
                    if (null != params) {
                        if (params.isEmpty()) {
                            params = null;
                        }
                    }
                    liveBean.setParams(params);
                    new LiveRoomCheckLivePresenter(mContext, liveBean.getUid(), liveBean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                        @Override
                        public void onLiveRoomChanged(String liveUid, String stream, int liveType, String liveTypeVal, String liveSdk, boolean isSw) {
                            // Always opens the audience activity; unlike the handler in
                            // onItemClick, no in-room switch is tried.
                            RouteUtil.forwardLiveAudienceActivity(liveBean, liveType, Integer.parseInt(liveSdk), Integer.parseInt(liveTypeVal), isSw);
                        }

                        @Override
                        public void onCheckError(String msg) {
                            dismissLoadingDialog();
                        }
                    });

                } else {
                    loadState = 1;
                    RouteUtil.forwardUserHome(mContext, uid,0);
                }
            }

            @Override
            public void onError() {
                dismissLoadingDialog();
            }
        });

    }

    /**
     * 顯示進度條dialog
     */
    private void showLoadingDialog() {
        // Each call creates a new dialog and replaces the field, so onPause dismisses only the
        // newest one.
        loadingDialog = DialogUitl.loadingDialog(mContext);
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

}
