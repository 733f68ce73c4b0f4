/*
 * Builds and refreshes the "Me" tab screen, which shows the signed-in user's profile header,
 * balances, banner carousel and a grid of menu entries. init binds views and click handlers once.
 * loadData then fires three independent requests: a flag fetch, the base user info and the
 * balance. The base-info callback hands its UserBean and the cached menu list to applyUserInfo,
 * which fills the header, the grid and the banner. Click handlers in onClick and onItemClick build
 * H5 URLs from CommonAppConfig's host, token and uid, and open activities. onResume repeats
 * loadData after a pause while the tab is visible.
 */
package com.pelbelia.main.views;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.banner.Banner;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.Constants;
import com.pelbelia.common.HtmlConfig;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.bean.GoogleBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.bean.UserItemBean;
import com.pelbelia.common.event.CompleteInformationEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.APKManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.AbsMainViewHolder;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.activity.RoomManageActivity;
import com.pelbelia.live.activity.WebViewActivityMedal;
import com.pelbelia.live.bean.SlideBean;
import com.pelbelia.live.utils.LiveTextRender;
import com.pelbelia.live.views.CustomMyViewHolder;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.EditProfileActivity;
import com.pelbelia.main.activity.MyProfitActivity;
import com.pelbelia.main.activity.MyVideoActivity;
import com.pelbelia.main.activity.MyWalletActivity;
import com.pelbelia.main.activity.RewardActivity;
import com.pelbelia.main.activity.SettingActivity;
import com.pelbelia.main.activity.ThreeDistributActivity;
import com.pelbelia.main.activity.ZhuangBanActivity;
import com.pelbelia.main.adapter.MainMeAdapter;
import com.pelbelia.main.http.MainHttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import com.ms.banner.listener.OnBannerClickListener;

/**
 * 首页 我的
 */

public class MainMeViewHolder extends AbsMainViewHolder implements OnItemClickListener<UserItemBean>, View.OnClickListener {
    private RecyclerView recyclerView;
    private MainMeAdapter menuAdapter;
    /**
     * Set in onPause and cleared at the end of onResume, so a resume only reloads if a pause came
     * first.
     */
    private boolean paused;//是否暂停了
    private ImageView avatarImage;//头像
    private TextView nameText;//昵称
    private TextView nobleText;//是否贵族
    private TextView nobleTime;//贵族到期时间
    private TextView signatureText;//个性签名
    private TextView coinText;//钻石
    private TextView starCoinText;//星币
    private TextView goldText;
    private ImageView settingImage;
    private TextView settingText;
    private ImageView goodNubIcon;//靓号
    private TextView idValueText;//ID
    private TextView levelText;//等级
    private ImageView levelIcon;//等级图片
    private ImageView levelPicIcon;
    private View nobleView;
    private TextView copyButton;//复制
    private FrameLayout nobleLayout;//点贵族
    private ImageView nobleIcon;//贵族标志
    private ImageView levelAnchorIcon;
    private SVGAImageView giftSvgaView;
    /**
     * Both fields are pulled out of the menu list by applyUserInfo (id 13 and id 21) rather than
     * shown in the grid. They are not reset between calls, so a later list without these ids keeps
     * the earlier items.
     */
    private UserItemBean settingItem = null;//设置
    private UserItemBean serviceItem = null;//客服
    private boolean pendingLoad = true;
    private Banner banner;
    private LinearLayout advertisementLayout;

    private View redPoint; //非最新版本时显示的红点

    public MainMeViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_me;
    }

    /**
     * Must run before loadData or applyUserInfo, because those methods write into the views looked
     * up here without null checks, except the banner check in showBanner.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public void init() {
        avatarImage = (ImageView) findViewById(R.id.avatar);
        redPoint = findViewById(R.id.red_point);
        // Both the avatar and the frame drawn over it open the user's own home page with mode 2.
        // The frame view is a separate view that can sit on top and take the tap.
        ViewClicksAntiShake.clicksAntiShake(avatarImage, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                MobclickAgent.onEvent(mContext, "my_avatar", "个人头像按钮");
                RouteUtil.forwardUserHome(mContext, CommonAppConfig.getInstance().getUid(), 2);
            }
        });
        nameText = (TextView) findViewById(R.id.name);
        // This id comes from the live module's R class, not the main module's, so the layout must
        // include a view with that live-module id.
        giftSvgaView = (SVGAImageView) findViewById(com.pelbelia.live.R.id.gift_svga);
        ViewClicksAntiShake.clicksAntiShake(giftSvgaView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                MobclickAgent.onEvent(mContext, "my_avatar", "个人头像按钮");
                RouteUtil.forwardUserHome(mContext, CommonAppConfig.getInstance().getUid(), 2);
            }
        });
        nobleIcon = (ImageView) findViewById(R.id.user_noble_ico);//贵族图标
        levelAnchorIcon = (ImageView) findViewById(R.id.level_anchor);
        levelIcon = (ImageView) findViewById(R.id.level);//等级图标
        levelText = (TextView) findViewById(R.id.tv_level);
        goodNubIcon = (ImageView) findViewById(R.id.good_nub_ico);//靓号logo
        idValueText = (TextView) findViewById(R.id.id_val);//ID
        signatureText = (TextView) findViewById(R.id.signature);
        coinText = (TextView) findViewById(R.id.coin);
        starCoinText = (TextView) findViewById(R.id.star_coin);
        goldText = (TextView) findViewById(R.id.gold);
        copyButton = (TextView) findViewById(R.id.btn_copy);
        nobleText = (TextView) findViewById(R.id.user_noble_text);//是否贵族
        settingImage = (ImageView) findViewById(R.id.img_setting);
        nobleView = findViewById(R.id.v_noble);
        nobleLayout = (FrameLayout) findViewById(R.id.lt_noble);
        nobleTime = (TextView) findViewById(R.id.user_noble_time);//贵族到期时间
        banner = (Banner) findViewById(R.id.banner_me);
        advertisementLayout = (LinearLayout) findViewById(R.id.lt_advertisement);//广告栏
        levelPicIcon = (ImageView) findViewById(R.id.img_lv_pic);
        settingText = (TextView) findViewById(R.id.tv_setting);

        // All of these views share this class's onClick, which dispatches on the view id.
        findViewById(R.id.lt_star_coin).setOnClickListener(this);
        findViewById(R.id.btn_coin).setOnClickListener(this);
        findViewById(R.id.btn_gold).setOnClickListener(this);
        findViewById(R.id.rt_kefu).setOnClickListener(this);
        findViewById(R.id.rt_setting).setOnClickListener(this);
        findViewById(R.id.lt_noble).setOnClickListener(this);
        findViewById(R.id.lt_name).setOnClickListener(this);//修改资料
        findViewById(R.id.signature).setOnClickListener(this);
        findViewById(R.id.lt_guard).setOnClickListener(this);

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever the ID view currently shows: either the good number with its
                // leading space or the tip text set in applyUserInfo.
                String text = getIdValueView().getText()+"";
                clipboard.setText(text);
                Toast.makeText(mContext, "複製成功", Toast.LENGTH_SHORT).show();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // A four-column vertical grid. The adapter is attached later by applyUserInfo once menu
        // data arrives.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));

        // Gives the banner a rounded-rectangle outline with a corner radius of 10 pixels, sized to
        // the view's current width and height.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
            }
        });
        // The red dot shows only while APKManager reports that the installed build is not the
        // newest.
        redPoint.setVisibility(APKManager.get().getApkVerNew() ? View.GONE : View.VISIBLE);
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.complete_information), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                mContext.startActivity(new Intent(mContext, EditProfileActivity.class));
            }
        });
    }

    /**
     * Starts as "1" and is replaced by the server's is_hide value only when the flag request
     * returns a non-null bean.
     */
    String isHide="1";
    private CommonCallback googleCallback=new CommonCallback<GoogleBean>() {
        @Override
        public void callback(GoogleBean bean) {
            if(bean != null){
                isHide=bean.getIs_hide();
            }
        }
    };

    private CommonCallback baseInfoCallback = new CommonCallback<UserBean>() {
        @Override
        public void callback(UserBean bean) {
            // The menu list is read from the app-wide cache, not from this response. If the bean
            // is null, nothing on screen changes.
            List<UserItemBean> list = CommonAppConfig.getInstance().getUserItemList();
            if (bean != null) {
                applyUserInfo(bean, list);
            }
        }
    };

    /**
     * The three requests are sent together and handled by separate callbacks, so the header, the
     * balances and the hide flag update independently.
     */
    @Override
    public void loadData() {
        MainHttpUtil.getGoogle(googleCallback);
        MainHttpUtil.getBaseInfo(baseInfoCallback);
        MainHttpUtil.getBalance(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // Reads the first info entry as a JSON object holding the gold, coin and
                    // yuanbao fields as strings.
                    JSONObject obj = JSON.parseObject(info[0]);
                    String gold = obj.getString("gold");
                    String coin = obj.getString("coin");
                    String yuanbao = obj.getString("yuanbao");  //元宝：星币

                    // Abbreviates by string length, not by value. A 9-digit "123456789" drops six
                    // digits to show "123M", and a 7-digit "1234567" drops three to show "1234K".
                    // Anything of six characters or fewer is shown as is.
                    if (gold.length() > 8) {
                        goldText.setText(gold.substring(0, gold.length() - 6) + "M");
                    } else if (gold.length() > 6) {
                        goldText.setText(gold.substring(0, gold.length() - 3) + "K");
                    } else {
                        goldText.setText(gold);
                    }

                    if (coin.length() > 8) {
                        coinText.setText(coin.substring(0, coin.length() - 6) + "M");
                    } else if (coin.length() > 6) {
                        coinText.setText(coin.substring(0, coin.length() - 3) + "K");
                    } else {
                        coinText.setText(coin);
                    }

                    // yuanbao may carry decimals, so it is truncated to an int first. "12345678.9"
                    // becomes "12345678", whose 8 characters exceed 7 and give "12345K". Its
                    // thresholds are one character higher than for gold and coin, and the short
                    // case shows the raw yuanbao string, decimals included.
                    String amountString = String.valueOf(new BigDecimal(yuanbao).intValue());
                    if (amountString.length() > 9) {
                        starCoinText.setText(amountString.substring(0, amountString.length() - 6) + "M");
                    } else if (amountString.length() > 7) {
                        starCoinText.setText(amountString.substring(0, amountString.length() - 3) + "K");
                    } else {
                        starCoinText.setText(yuanbao);
                    }
                } else {
                    ToastUtil.show(msg);
                }
            }
        });

    }

    /**
     * Fills every header widget from the bean, rebuilds the banner slides and the menu grid, and
     * publishes two profile values plus the completion state. It runs only from baseInfoCallback
     * and only with a non-null bean.
     */
    private void applyUserInfo(UserBean bean, List list) {
        // Both slide lists are emptied first, so a response with no slide data hides the banner
        // instead of leaving old slides.
        bannerSlides.clear();

        slideList.clear();
        if (!StringUtil.isEmpty(bean.getSlide())) {
            slideList.addAll(JSON.parseArray(bean.getSlide(), SlideBean.class));
            for (SlideBean slide : (List<SlideBean>) slideList) {
                // Only slides whose status is exactly "1" reach the carousel; slideList keeps all
                // parsed slides.
                if (slide.getSlide_status().equals("1")) {
                    bannerSlides.add(slide);
                }
            }
        }
        showBanner();
        ImgLoader.displayAvatar(mContext, bean.getAvatar(), avatarImage);
        nameText.setText(bean.getUserNiceName());
        // "0".endsWith(id) is true for "0" and also for an empty id, so both show the generic
        // VIP-center text and the open-noble hint instead of a noble name and end time.
        if (!"0".endsWith(bean.getNoble_id())) {
            nobleText.setText(bean.getNoble_name());


            nobleTime.setText(bean.getNoble_end_time());
        } else {
            nobleText.setText(WordUtil.isNewZh() ? "貴族中心" : "VIP Center");
            nobleTime.setText(mContext.getResources().getString(R.string.open_noble_text));
        }

        String signature = bean.getSignature();
        // Both built-in placeholder signatures and an empty signature are replaced by a
        // placeholder in the current language: the Chinese one when WordUtil.isNewZh is true, else
        // the English sentence.
        if (TextUtils.equals(signature, "這個人很懶，什麼也沒留下") || TextUtils.equals(signature, "这家伙很懒，什么都没留下") || TextUtils.isEmpty(signature)) {
            if(WordUtil.isNewZh()) {
                signature = "這個人很懶，什麼也沒留下";
            }else{
                signature = "The guy was lazy and didn't write anything.";
            }
        }
        signatureText.setText(signature);
        CommonAppConfig.getInstance();
        // A frame URL containing "svga" is downloaded and parsed as an SVGA animation. Any other
        // URL is loaded as a plain image into the same view.
        if (bean.getDress().getAvatar_frame()!=null){
            if (bean.getDress().getAvatar_frame().contains("svga")){
                try {
                    SVGAParser parser = new SVGAParser(mContext);
                    parser.parse(new URL(bean.getDress().getAvatar_frame()), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            getGiftSvgaView().setImageDrawable(drawable);
                            SVGAViewUtils.playEndClear(getGiftSvgaView(),false);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (MalformedURLException e) {
                    // A malformed frame URL is only logged, so the frame view keeps whatever it
                    // showed before.
                    e.printStackTrace();
                }
            }else {
                ImgLoader.display(mContext,bean.getDress().getAvatar_frame(),giftSvgaView);
            }
        }
        // The medal image goes into the noble icon view, with the gold VIP icon as the fallback on
        // a load error and when there is no medal.
        if (bean.getDress().getMedal()!=null){
            Log.e("tag",bean.getDress().getMedal());
            ImgLoader.displayWithError(mContext,bean.getDress().getMedal(),nobleIcon,R.mipmap.icon_vip_gold);
        }else {
            nobleIcon.setImageResource(R.mipmap.icon_vip_gold);
        }

        int isBool = 0;//0主播 1普通用户
        // Only users_type "C" counts as an anchor. Any other value, null included, takes the
        // regular-user path.
        if( "C".equals(bean.getUsers_type()))
            isBool = 0;//主播
        else
            isBool = 1;//普通用户
        //主播
        if (isBool == 0) {
            // Constants.isAnchor is global state that other screens can read. It is overwritten on
            // every applyUserInfo call.
            Constants.isAnchor = true;
            goodNubIcon.setImageResource(R.mipmap.usercard_good_nub);
            ImgLoader.display(mContext,R.mipmap.icon_zhubolv,levelPicIcon);
            //主播等级
            levelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(mContext, "my_top_level", "个人中心最上面的等级");
                    // Both branches attach the same level-page handler. isZh is "1" only when the
                    // IM login manager's locale is exactly Locale.SIMPLIFIED_CHINESE.
                    String url = CommonAppConfig.HOST + "/h5/Grade/index.html?token=" + CommonAppConfig.getInstance().getToken() + "&uid=" + CommonAppConfig.getInstance().getUid() + "&isZh="+(IMLoginManager.get(CommonAppContext.sInstance.getBaseContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE?"1":"0");
                    ZhuangBanActivity.forward(mContext, url);
                }
            });
            levelText.setText(""+bean.getLevel());
        //普通用户
        } else {
            Constants.isAnchor = false;
            // For regular users the level badge is rendered asynchronously. On failure levelIcon
            // keeps its previous image.
            LiveTextRender render = new LiveTextRender();
            render.getLevelImage(mContext, bean.getLevel(), new ImgLoader.DrawableCallback() {
                @Override
                public void onLoadSuccess(Drawable drawable) {
                    ImgLoader.display2(mContext,drawable, levelIcon);
                }

                @Override
                public void onLoadFailed() {
                }
            });
            levelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(mContext, "my_top_level", "个人中心最上面的等级");
                    String url = CommonAppConfig.HOST + "/h5/Grade/index.html?token=" + CommonAppConfig.getInstance().getToken() + "&uid=" + CommonAppConfig.getInstance().getUid() + "&isZh="+(IMLoginManager.get(CommonAppContext.sInstance.getBaseContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE?"1":"0");
                    ZhuangBanActivity.forward(mContext, url);
                }
            });
            levelText.setText(""+bean.getLevel());
        }

        //靓号
        if(bean.getGoodnum()==null || bean.getGoodnum().equals("")){
            goodNubIcon.setVisibility(View.GONE);
            // With no good number, the special-number icon is hidden and the ID line shows the
            // bean's tip text. Otherwise the good number is shown with a leading space.
            idValueText.setText(bean.getLiangNameTip());
        } else {
            goodNubIcon.setVisibility(View.VISIBLE);
            idValueText.setText(" "+bean.getGoodnum());
        }
        // The grid is rebuilt only when the cached list is non-empty. An empty or null list leaves
        // the previous grid untouched.
        if (list != null && list.size() > 0) {
            List<UserItemBean> listData = new ArrayList<>();
            for (UserItemBean item : (List<UserItemBean>) list) {
                // Ids 21 and 13 are held back for the customer-service and settings rows, so the
                // grid gets every other item in its original order.
                if (item.getId() == 21 || item.getId() == 13) {
                    if (item.getId() == 21) {
                        serviceItem = item;
                    } else if (item.getId() == 13) {
                        settingItem = item;
                    }
                } else {
                    listData.add(item);
                }
            }
            // The adapter is created and wired to this class's onItemClick once. Later calls only
            // swap its list.
            if (menuAdapter == null) {
                menuAdapter = new MainMeAdapter(mContext, listData);
                menuAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(menuAdapter);
            } else {
                menuAdapter.setList(listData);
            }
        }
        // The settings row takes its icon and label from the server item. Without one, it keeps
        // the layout's defaults.
        if (settingItem != null) {
            ImgLoader.display(mContext, settingItem.getThumb(), settingImage);
            settingText.setText(settingItem.getName());
        }
        // Publishes the good number and avatar through static Constants fields for use outside
        // this screen.
        Constants.goodNum = bean.getGoodnum();
        Constants.avatar = bean.getAvatar();

        // Only a completion value of 1 hides the prompt; any other value shows it. The event below
        // reports the resulting visibility, so listeners see true exactly when the prompt is
        // shown.
        if (bean.getUserInfoComplete() == 1) {
            findViewById(R.id.complete_information_radius).setVisibility(View.INVISIBLE);
            findViewById(R.id.complete_information).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.complete_information_radius).setVisibility(View.VISIBLE);
            findViewById(R.id.complete_information).setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new CompleteInformationEvent().setCompleteInformation(findViewById(R.id.complete_information).getVisibility() == View.VISIBLE));
    }

    /**
     * Static, so it is shared by every instance of this class and readable from other classes. It
     * holds only the status-"1" slides from the latest applyUserInfo call.
     */
    public static List bannerSlides = new ArrayList<>();
    private List slideList = new ArrayList<>();

    // uid and token go only to a banner page on the app's own host
    private boolean isAppHost(String url) {
        // Matches the slide URL's host against the configured app host, ignoring case. A null host
        // in the app host, or a differing host, returns false, and then uid and token are left out
        // of the URL.
        String host = Uri.parse(CommonAppConfig.HOST).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Shows the advertisement row only when there is at least one slide and the banner view
     * exists; otherwise the row is hidden.
     */
    private void showBanner() {
        if (bannerSlides != null && bannerSlides.size() > 0 && banner != null) {
            advertisementLayout.setVisibility(View.VISIBLE);
            // A single slide turns auto-play off and opens its link in WebViewActivity. Two or
            // more auto-play every 3000 ms and open through RouteUtil.forwardCustomerService.
            if (bannerSlides.size() == 1) {
                banner.setAutoPlay(false);
                banner.setPages(bannerSlides, new CustomMyViewHolder())
                        .setDelayTime(3000)
                        .setBannerStyle(0)
                        //轮播图的监听
                        .setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void onBannerClick(List list, int position) {
                                // The position is checked against the current static list, because
                                // the list can be refilled after the banner was set up.
                                if (bannerSlides != null && position >= 0 && position < bannerSlides.size()) {
                                    SlideBean slide = (SlideBean) bannerSlides.get(position);
                                    if (!slide.getSlide_url().equals("")) {
                                        Constants.openWebPage = true;
                                        // A link with no "?" gets "?" and one with a "?" gets "&".
                                        // For the app's own host, "uid=…&token=…&" comes next, and
                                        // every link ends with "isZh=1" or "isZh=0".
                                        String url = slide.getSlide_url() + (slide.getSlide_url().contains("?") ? "&" : "?") + (isAppHost(slide.getSlide_url()) ? "uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&" : "") + "isZh=" + (WordUtil.isNewZh() ? "1" : "0");
                                        WebViewActivity.forward(mContext, url, false, false);

                                        Map<String, String> value = new HashMap<>();
                                        value.put("link", url);
                                        MobclickAgent.onEvent(mContext, "my_banner", value);
                                    }
                                }
                            }
                        }).start();
            } else {
                banner.setAutoPlay(true);
                banner.setPages(bannerSlides, new CustomMyViewHolder())
                        .setDelayTime(3000)
                        .setBannerStyle(0)
                        //轮播图的监听
                        .setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void onBannerClick(List list, int position) {
                                if (bannerSlides != null && position >= 0 && position < bannerSlides.size()) {
                                    SlideBean slide = (SlideBean) bannerSlides.get(position);
                                    if (!slide.getSlide_url().equals("")) {
                                        Constants.openWebPage = true;
                                        String url = slide.getSlide_url() + (slide.getSlide_url().contains("?") ? "&" : "?") + (isAppHost(slide.getSlide_url()) ? "uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&" : "") + "isZh=" + (WordUtil.isNewZh() ? "1" : "0");
                                        RouteUtil.forwardCustomerService(url);

                                        Map<String, String> value = new HashMap<>();
                                        value.put("link", url);
                                        MobclickAgent.onEvent(mContext, "my_banner", value);
                                    }
                                }
                            }
                        }).start();
            }
        } else {
            advertisementLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tap checks the view id against the listeners set in init. An unmatched id does
        // nothing.
        int id = v.getId();
        if (id == R.id.lt_name) {
            mContext.startActivity(new Intent(mContext, EditProfileActivity.class));

        } else if (id == R.id.signature) {
            mContext.startActivity(new Intent(mContext, EditProfileActivity.class));

        } else if (id == R.id.lt_star_coin) {
            // Star coin and diamond both open the wallet. The extra "p" is 1 for star coin and 0
            // for diamond, and the analytics "from" value is "xb" or "zs" to match.
            Map<String, String> value = new HashMap<>();
            value.put("from", "xb");
            MobclickAgent.onEvent(mContext, "my_recharge", value);
            mContext.startActivity(new Intent(mContext, MyWalletActivity.class).putExtra("p", 1));

        } else if (id == R.id.btn_coin) {
            Map<String, String> value = new HashMap<>();
            value.put("from", "zs");
            MobclickAgent.onEvent(mContext, "my_recharge", value);
            mContext.startActivity(new Intent(mContext, MyWalletActivity.class).putExtra("p", 0));

        } else if (id == R.id.btn_gold) {
            MobclickAgent.onEvent(mContext, "my_receive", "充值旁边领取金豆的按钮");
            String url = CommonAppConfig.HOST + "/index.php?g=Appapi&m=task&a=index";
            RewardActivity.forward(mContext, url);

        } else if (id == R.id.rt_kefu) {
            // Does nothing until applyUserInfo has found a menu item with id 21.
            if (serviceItem != null) {
                WebViewActivity.forward(mContext, serviceItem.getHref(), false);
            }


        } else if (id == R.id.rt_setting) {
            openSetting();

        } else if (id == R.id.lt_noble) {
            MobclickAgent.onEvent(mContext, "my_noble", "个人中心点贵族");
            Constants.openWebPage = true;
            UserBean userBean = CommonAppConfig.getInstance().getUserBean();
            // The nickname is URL-encoded with Uri.encode because it is user text. The noble id,
            // token and uid are appended as they are.
            String url = CommonAppConfig.HOST + "/h5/Noble/index.html?nickname=" + Uri.encode(userBean.getUserNiceName()) + "&usernobId=" + userBean.getNoble_id() + "&token=" + CommonAppConfig.getInstance().getToken() + "&uid=" + CommonAppConfig.getInstance().getUid() + "&isZh=" + (WordUtil.isNewZh() ? "1" : "0");
            ZhuangBanActivity.forward(mContext, url, false);

        } else if (id == R.id.lt_guard) {
            MobclickAgent.onEvent(mContext, "my_guard_btn", "我的-守护点击次数及人数");
            Constants.openWebPage = true;
            CommonAppConfig.getInstance().getUserBean();
            String url = CommonAppConfig.HOST + "/h5/Guard/index.html?token=" + CommonAppConfig.getInstance().getToken() + "&uid=" + CommonAppConfig.getInstance().getUid() + "&isZh=" + (WordUtil.isNewZh() ? "1" : "0");
            ZhuangBanActivity.forward(mContext, url, false);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request tagged "getBaseInfo", the one whose callback writes into the views.
        MainHttpUtil.cancel("getBaseInfo");
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the tab is showing and a pause came first, so the first resume after
        // creation does not trigger a second load.
        if (isShowed() && paused) {//可见的状态下 暂停了
            loadData();
        }
        paused = false;
    }

    @Override
    public void onItemClick(UserItemBean bean, int position) {
        // An empty href routes by item id to native screens; ids not listed in the switch do
        // nothing. A non-empty href routes by id to web or special screens.
        String href = bean.getHref();
        if (TextUtils.isEmpty(href)) {
            switch (bean.getId()) {
                case 1:
                    openMyProfit();
                    break;
                case 2:
                    MobclickAgent.onEvent(mContext, "my_wallet", "个人中心点钱包");
                    openMyCoin();
                    break;
                // Ids 17 and 26 both open the feedback screen through the router, with or without
                // an href.
                case 17:
                case 26:
                    RouteUtil.forwardActivity("/main/FeedbackActivity");
                    break;
                case 19:
                    openMyVideo();
                    break;
                case 20:
                    MobclickAgent.onEvent(mContext, "my_room", "个人中心点房间管理");
                    openRoomManage();
                    break;
            }
        } else {
            Log.i("tag", bean.getId() + "");


            // Id 8 passes the item's name and href to the invite screen. Id 31 opens the medal web
            // view and id 5 ignores the href and opens the personality page on the app host.
            if (bean.getId() == 8) {
                //三级邀请关系
                ThreeDistributActivity.forward(mContext, bean.getName(), href);

            } else if (bean.getId() == 31) {
                //点击勋章
                MobclickAgent.onEvent(mContext, "my_medal", "个人中心点勋章");
                WebViewActivityMedal.forward(mContext, href);
            } else if (bean.getId() == 5) {
                //点击装扮
                MobclickAgent.onEvent(mContext, "my_decorate", "个人中心点装扮");
                Constants.openWebPage = true;
                ZhuangBanActivity.forward(mContext, CommonAppConfig.HOST + "/h5/Personality.html");

            } else if (bean.getId() == 23) {
                MobclickAgent.onEvent(mContext, "my_award", "獎勵中心");
                Log.i("tsa", href);
                RewardActivity.forward(mContext, href);

            } else if (bean.getId() == 4) {
                // Builds the item page URL with a fresh random t value on each tap, plus uid,
                // token and the same Simplified-Chinese isZh test used for the level page.
                String url = HtmlConfig.ITEM_PAGE_URL + "?t=" + Math.random() + "&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&isZh=" + (IMLoginManager.get(mContext).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE ? "1" : "0");
                WebViewActivity.forward(mContext, url, false);

            } else if (bean.getId() == 3) {
                //点击我的等级
                MobclickAgent.onEvent(mContext, "my_level", "个人中心点我的等级");
                // Sets the forward type to 2 and clears openWebPage before opening the level page,
                // where the other web entries set openWebPage to true.
                Constants.forwardType = 2;
                Constants.openWebPage = false;
                ZhuangBanActivity.forward(mContext, href);

            } else {
                if (bean.getId() == 11) MobclickAgent.onEvent(mContext, "my_anchor", "个人中心点主播中心");//个人中心的主播中心
                if (bean.getId() == 25) MobclickAgent.onEvent(mContext, "my_friend_invitation", "个人中心点好友邀请");
                if (bean.getId() == 24)
                    MobclickAgent.onEvent(mContext, "my_pack", "个人中心点包裹");
                // Ids 11, 25 and 24 only add an analytics event before falling through. Every href
                // not matched above opens in WebViewActivity.
                if (bean.getId() == 17 || bean.getId() == 26) {
                    RouteUtil.forwardActivity("/main/FeedbackActivity");
                } else {
                    WebViewActivity.forward(mContext, href, false);
                }
            }
        }
    }

    private void openMyCoin() {
        RouteUtil.forwardMyCoin(mContext);
    }

    private void openMyProfit() {
        mContext.startActivity(new Intent(mContext, MyProfitActivity.class));
    }

    private void openMyVideo() {
        mContext.startActivity(new Intent(mContext, MyVideoActivity.class));
    }

    private void openRoomManage() {
        mContext.startActivity(new Intent(mContext, RoomManageActivity.class));
    }

    private void openSetting() {
        mContext.startActivity(new Intent(mContext, SettingActivity.class));
    }


    /**
     * Used by the SVGA parse callback to reach the frame view when the animation finishes loading.
     */
    private SVGAImageView getGiftSvgaView() {
        return giftSvgaView;
    }

    private TextView getIdValueView() {
        return idValueText;
    }
}
