/*
 * Shows a bottom dialog with a row of tabs built from a server-fetched activity list, and loads
 * the selected activity's web page in a WebView with the user's id, token, room and language added
 * as query parameters. The host sets the room id, the preferred tab and an optional show listener
 * before the view is created. When the list arrives, tabs are added, the activity id is mapped to
 * a tab position and that tab is selected. While the fragment is on the event bus,
 * JavascriptInterfaceEvent messages drive native actions such as closing the dialog, opening the
 * gift or sign-in window, showing a user card or switching rooms.
 */
package com.pelbelia.live.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.ActiveModel;
import com.pelbelia.common.bean.JsWishBean;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.event.JavascriptInterfaceEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.JavascriptInterfaceUtils;
import com.pelbelia.common.utils.L;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.activity.LiveSwAnchorActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on the base class's context field, which several branches below check against concrete
 * live activity types before casting.
 */
public class LiveGameDialogFragment extends AbsDialogFragment {

    private WebView webView;
    private TabLayout tabLayout;
    private LinearLayout bgLayout;

    /**
     * Tab position opened after the list loads. It defaults to the first tab and is replaced by
     * activityToPosition when an activity id matches.
     */
    private int selectedIndex = 0;
    /**
     * The value -1 stands for no requested activity. It is compared as a decimal string with each
     * model's id, so it only matches a tab whose id is literally "-1".
     */
    private int activityId = -1;
    /**
     * Notified at most once, after the first page load finishes, and then cleared so later tab
     * switches do not notify again.
     */
    private DialogInterface.OnShowListener showListener;
    /**
     * Sent to pages as anchorUid and compared with the live id a page asks to jump to.
     */
    private String roomId;
    private boolean fullScreen = false;

    /**
     * The no-arg constructor below leaves fullScreen false, so the bottom-sheet height is used.
     */
    public LiveGameDialogFragment(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
    public LiveGameDialogFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_game;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full-screen mode hides the system bars and sizes the decor view to the display's
        // physical pixel size, so the dialog covers the whole screen.
        if (fullScreen) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
         Display   display;
            // The insets controller exists from Android 11. Older versions fall back to the legacy
            // full-screen window flag and the window manager's default display.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                display= requireContext().getDisplay();
                window.getInsetsController().hide(WindowInsets.Type.statusBars());//隐藏状态栏
                window.getInsetsController().hide(WindowInsets.Type.navigationBars());//隐藏虚拟按键
            } else {
                // 老版本的
                display = window.getWindowManager().getDefaultDisplay();
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.getDecorView().setBackgroundColor(Color.parseColor("#10000000"));

            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Uses the current display mode's physical pixels rather than the app's usable area,
            // which is why the bars are hidden first.
            window.getDecorView().setMinimumHeight(display.getMode().getPhysicalHeight());
            window.getDecorView().setMinimumWidth(display.getMode().getPhysicalWidth());
            window.getDecorView().setPadding(10, -10, 0, 0);
        } else {
            // Otherwise the dialog is a fixed 540dp sheet anchored to the bottom by the gravity
            // set below.
            params.height = DpUtil.dp2px(540);
        }

        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is required before any @Subscribe method can receive events, and it lasts
        // until onDetach.
        Bus.getOn(this); // 注册事件总线
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These views exist only once the base class has inflated the layout, which is why lookups
        // happen here and not in onCreate.
        webView = (WebView) findViewById(R.id.rlWebview);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        bgLayout = (LinearLayout) findViewById(R.id.bg_layout);

        // Page scripts reach the shared helper through the name androidObject. Its builder-style
        // setters configure it for this WebView and host activity before it is attached.
        webView.addJavascriptInterface(JavascriptInterfaceUtils.getInstance().setmContext(getActivity(),webView).setLiveZhuangBana(true).setDialogClose(true).setPageClose(false), "androidObject");
        WebSettings ws = webView.getSettings();
        //是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        String path = context.getCacheDir().getAbsolutePath();
        ws.setAllowFileAccess(true);//设置可以访问文件
        ws.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        //混合内容兼容模式，https页面不加载http脚本
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);


        // The WebView gets a fixed 500dp height in both window modes. The rest of the dialog holds
        // the tab row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(500));
        webView.setLayoutParams(params);

        // Every navigation goes through this client, so page links never open in a separate
        // browser unless they leave the app's host.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (showListener != null) {
                    showListener.onShow(getDialog());
                    showListener = null;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e("H5-------->"+url);
                if (isAppHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });

        // 加载活动列表
        loadActiveList();
    }

    private boolean isAppHost(String url) {
        String host = Uri.parse(CommonAppConfig.HOST).getHost();
        // If HOST has no parsable host, this returns false and every link is sent to the system.
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * On failure, a localized toast is shown and the dialog is closed, so the user never sees an
     * empty tab row.
     */
    private void loadActiveList(){
        LiveNetManager.get(context).getActiveList(new com.pelbelia.common.http.base.HttpCallback<List<ActiveModel>>() {
            @Override
            public void onError(String error) {
                Log.i("debug","onError: "+error);
                ToastUtil.show(WordUtil.isNewZh() ?"抱歉！出錯了！":"i \\'m sorry! An error occurred");
                dismiss();
            }

            @Override
            public void onSuccess(List<ActiveModel> activeModelList) {
                // The order matters: tabs must exist before activityToPosition reads their tags,
                // and selectTab needs the final index.
                addTabs(activeModelList);
                activityToPosition();
                // 选中指定位置的标签
                selectTab(selectedIndex);
            }
        });
    }

    /**
     * Each model becomes one tab whose text is the activity name and whose tag is the model
     * itself. The listener is added after the loop, so the tabs added here do not trigger it.
     */
    private void addTabs(List<ActiveModel> activeModelList){
        for (ActiveModel activeModel:activeModelList){
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(activeModel.getActiveName());
            tab.setTag(activeModel);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab does nothing, so the page is not reloaded.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * A position with no tab, such as an empty list or selectIndex(5) with three tabs, dismisses
     * the dialog instead of loading anything.
     */
    private void selectTab(int position) {


        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab==null) {
            dismiss();
            return;
        }
        tab.select();
        ActiveModel activeModel = (ActiveModel)tab.getTag();
        Map<String, Object> map = new HashMap<>();
        map.put("link",activeModel.getActiveSrc());

        // Every selection logs the activity link. The switch below adds a page-specific event only
        // for the five listed names and nothing for any other name.
        MobclickAgent.onEvent(context, "live_room_slide", map);

        switch (activeModel.getActiveName()){
            case "幸运天使":
                MobclickAgent.onEvent(context, "angel_index", "进入幸运天使页面");
                break;
            case "闖關熱戀":
                MobclickAgent.onEvent(context, "through_index", "进入闯关页面");
                break;
            case "娛樂整蠱":
                MobclickAgent.onEvent(context, "tricky_index", "进入娱乐整蛊页面");
                break;
            case "怪物大作戰":
                MobclickAgent.onEvent(context, "plant_index", "进入怪物页面");
                break;
            case "甜蜜約會":
                MobclickAgent.onEvent(context, "sweet_index", "进入甜蜜页面");
                break;

        }
        // Colors apply only when the value is non-empty and not a lone "#". Other malformed
        // strings make Color.parseColor throw IllegalArgumentException.
        if (!StringUtil.isEmpty(activeModel.getBgColor()) && !"#".equals(activeModel.getBgColor())){
            tabLayout.setBackgroundColor(Color.parseColor(activeModel.getBgColor()));
            bgLayout.setBackgroundColor(Color.parseColor(activeModel.getBgColor()));

        }
        if (!StringUtil.isEmpty(activeModel.getTextColor())&& !"#".equals(activeModel.getTextColor() )){
            // The selected text and the indicator use the activity's text color, while unselected
            // tabs keep a fixed color.
            tabLayout.setTabTextColors(Color.parseColor("#B3FFFFFF"),Color.parseColor(activeModel.getTextColor()));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(activeModel.getTextColor()));
        }

        String src = activeModel.getActiveSrc();
        // A relative source is joined to the configured host. For example, "game/index.html"
        // becomes HOST + "/game/index.html".
        if (!src.startsWith("http")) {
            src = CommonAppConfig.HOST + "/"+ src;
        }
        // The parameters must extend any existing query. For example, "page?x=1" becomes
        // "page?x=1&uid=..." and "page" becomes "page?uid=...".
        if (src.contains("?")){
            src=src+"&";
        }else {
            src=src+"?";
        }
        src = src + "uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken()
                +"&anchorUid="+roomId+"&active_id="+activeModel.getActiveId()+"&isZh="+(WordUtil.isNewZh() ?"1":0);;
        // 日志中隐藏token
        Log.i("debug", "selectTab: "+src.replace("&token=" + CommonAppConfig.getInstance().getToken(), "&token=***"));
        webView.loadUrl(src);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources once the fragment is destroyed.
        webView.destroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Bus.getOff(this); // 反注册事件总线
    }

    /**
     * Runs on the main thread because several branches touch views and dialogs. Events with an
     * empty method name are ignored, and unknown names fall through every branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavascriptInterfaceEvent(JavascriptInterfaceEvent e) {
        if (TextUtils.isEmpty(e.getMethod())) {
            return;
        }
        if (TextUtils.equals(e.getMethod(), "androidGoTopUp")) {//去充值
            dismiss();
        } else if (TextUtils.equals(e.getMethod(), "androidMethod")){//打开礼物窗口
            // Gift requests without data are dropped, so the dialog stays open.
            if (e.getData() != null && !e.getData().isEmpty()){
                onTrickerySendGiftInto(new JsWishBean(e.getData()));
            }
        }else if (TextUtils.equals(e.getMethod(), "androidMethodClickUser")){//显示用户信息弹窗
            // On the anchor-side activity, user cards and room jumps are ignored.
            if (context instanceof LiveSwAnchorActivity)return;
            if (!TextUtils.isEmpty(e.getUserId()) && !TextUtils.isEmpty(e.getLiveId())){
                showLiveUserDialog(e.getUserId(),e.getLiveId());
            }
        } else if (TextUtils.equals(e.getMethod(), "onTrickerySendGift")) {//娱乐整蛊
            // This branch builds the wish bean from the event's user id field, not from its data.
            if (e.getUserId()!=null){
                onTrickerySendGiftInto(new JsWishBean(e.getUserId()));
            }

        }else if (TextUtils.equals(e.getMethod(), "openWrap")) {//打开礼物窗口
            dismiss();
            if (context instanceof LiveAudienceActivity) {
                ((LiveAudienceActivity)context).openGiftWindow();
            }

        }else if (TextUtils.equals(e.getMethod(), "androidGoBack")) {//关闭dialog
            dismiss();
        } else if (TextUtils.equals(e.getMethod(), "androidMethodLookToLive")) {//去主播直播间
            if (context instanceof LiveSwAnchorActivity)return;
            if (TextUtils.equals(roomId,e.getLiveId())){//判断是否是当前所在的直播间
                ToastUtil.show(context.getString(R.string.current_live_room));
                dismiss();
            }else {
                enterLiveRoom(e.getLiveId());
            }
        }else if (TextUtils.equals(e.getMethod(), "androidSignGift")) {//在直播间打开签到弹窗
            // The data is parsed as a JSON object. The sign window opens only when parsing yields
            // an object and the host is the audience activity, with the desc text placed inside a
            // fixed congratulation message.
            JSONObject jsonWrapper = JSON.parseObject(e.getData());

            if (jsonWrapper!=null && context instanceof LiveAudienceActivity){
                ((LiveAudienceActivity)context).openSignWindow(jsonWrapper.getString("icon"),jsonWrapper.getString("name"),"恭喜您"+jsonWrapper.getString("desc")+"簽到成功！");
            }

        } else if (TextUtils.equals(e.getMethod(), "androidtoCommunityVideo")) {//跳转到社区
            RouteUtil.forwardCommunityActivity();
        }
    }



    /**
     * 关闭弹窗并打开礼物窗口，选中对应礼物
     */
    public void onTrickerySendGiftInto(JsWishBean dynamicDetailBean) {
        Log.i("tvs", "來了" + dynamicDetailBean);
        if (dynamicDetailBean!=null){
            dismiss();
            Log.i("tvs", "來了111" + dynamicDetailBean);
            if (context instanceof LiveAudienceActivity){
                Log.i("tvs", "來了333" + dynamicDetailBean);
                ((LiveAudienceActivity)context).openGiftWindow(dynamicDetailBean.getGiftId(),"1");
            }
        }
    }




    /**
     * Requires the host to be a LiveActivity, since context is cast to it to reach the fragment
     * manager. The stream argument is passed as an empty string.
     */
    private void showLiveUserDialog(String  toUid, String liveUid) {
        if (!TextUtils.isEmpty(liveUid) && !TextUtils.isEmpty(toUid)) {
            LiveUserDialogFragment fragment = new LiveUserDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("liveUid", liveUid);
            bundle.putString("stream", "");
            bundle.putString("toUid", toUid);
            fragment.setArguments(bundle);
            fragment.show(((LiveActivity)context).getSupportFragmentManager(), "LiveUserDialogFragment");
        }


    }

    /**
     * Fetches the target room's info. With code 0 and at least one entry, the first entry is
     * parsed and the room check runs before routing to the audience screen. Otherwise the user's
     * home page for that id opens instead.
     */
    private void enterLiveRoom(String liveId) {

        // Repeats the same-room guard so a direct call cannot reload the current room.
        if (!TextUtils.equals(roomId,liveId)){
            LiveHttpUtil.getLiveInfo(liveId, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && info.length > 0) {
                        LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);

                        new LiveRoomCheckLivePresenter(context, liveBean.getUid(),liveBean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                            @Override
                            public void onLiveRoomChanged(String stream, String pull, int index, String type, String touid, boolean follow) {
                                // touid and type are parsed as integers, so non-numeric values
                                // throw NumberFormatException.
                                RouteUtil.forwardLiveAudienceActivity(liveBean,index,Integer.parseInt(touid),Integer.parseInt(type),follow);
                            }

                            @Override
                            public void onCheckError(String msg) {
                            }
                        });
                    } else {
                        RouteUtil.forwardUserHome(context, liveId, 0);
                    }
                }
            });
        }

    }

    /**
     * Linear scan where the first tab whose id equals the activity id as a string wins. For
     * example, id 7 with tab ids "3" and "7" gives index 1. With no match, selectedIndex keeps its
     * previous value.
     */
    public void activityToPosition(){
        int count = tabLayout.getTabCount();
        for (int i=0;i<count;i++){
             ActiveModel activeModel = (ActiveModel)tabLayout.getTabAt(i).getTag();
            if ((""+this.activityId).equals(activeModel.getActiveId())){
                selectedIndex = i;
                return;
            }
        }
    }
    /**
     * Must be called before the list loads. A matching activity id overrides it, because
     * activityToPosition runs afterwards.
     */
    public void selectIndex(int index){
        this.selectedIndex = index;
    }

    /**
     * Only takes effect if set before the activity list response arrives.
     */
    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    /**
     * Set before the first tab loads, since it is baked into each page URL and used by the
     * same-room checks.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setShowListener(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
    }
}
