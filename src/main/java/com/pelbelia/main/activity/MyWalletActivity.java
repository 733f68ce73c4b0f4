/*
 * Shows a wallet screen with three swipeable tabs (diamond, coins, golden beans), each backed by a
 * fragment that loads a server page, and handles recharges for the channel that
 * CommonAppConfig.PAY_CHANNEL selects. main() first builds that channel's helper (GoogleUtils,
 * HwBuilder or SamsungUtil), then the per-channel fragments, then wires the MagicIndicator tab
 * strip and the ViewPager to the same titleArray and fragments array, so index i means the same
 * tab in both. The right-hand title view re-queries purchases through the helper made in main(),
 * driving a LoadingDialog through runnables posted to one Handler. onActivityResult parses the
 * result for request code 6666 through huaweiBuilder. The static instance lets dis() finish the
 * screen from elsewhere, and onPause/onDestroy cancel the Google_sec_pay request tag and drop
 * queued runnables.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.fragment.LoadingDialog;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.pay.hw.HwBuilder;
import com.pelbelia.common.pay.samsung.SamsungUtil;
import com.pelbelia.common.utils.GoogleUtils;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.utils.HXLinePagerIndicator;
import com.pelbelia.main.utils.LinePagerIndicatorEx;

import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包
 */
@Route(path = "/main/MyWalletActivity")
public class MyWalletActivity extends AbsActivity {


    /**
     * Kept as a field so the tab title click listeners can switch pages on it.
     */
    ViewPager viewPager;
    /**
     * Filled once at the end of main() in channel order and read by the pager adapter; it always
     * has three entries, matching titleArray.
     */
    Fragment[] fragments = null;

    /**
     * Only created when PAY_CHANNEL is 2 and null otherwise, so its uses sit behind channel
     * checks.
     */
    HwBuilder huaweiBuilder;
    /**
     * Static and shared by every instance; this class never assigns it, so hwNotify receives
     * whatever value was last stored here from outside. The local tradeNo in queryPayResult
     * shadows it.
     */
    public static String tradeNo;

    /**
     * Created for channel 1 and for any channel value other than 2 or 3; only channel 1 queries it
     * from the title button.
     */
    GoogleUtils googleUtils;
    /**
     * Only created when PAY_CHANNEL is 3.
     */
    SamsungUtil samsungUtil;

    /**
     * Replaced by a new dialog on every query click; the posted runnables read this field when
     * they run, so they act on the newest dialog.
     */
    LoadingDialog loadingDialog;
    /**
     * Set in main() so the static dis() can reach the most recently created screen.
     */
    static MyWalletActivity instance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void main() {
        super.main();
        instance = this;
        // super.main() runs first, then instance is recorded before any view or payment setup.
        setTitle(mContext.getString(R.string.wallet));
        // pay channel: 1 Google, 2 Huawei, 3 Samsung, otherwise Google
        if (CommonAppConfig.PAY_CHANNEL == 1) {
            googleUtils = new GoogleUtils(mContext);
            // Initialised here, before any click can reach queryPayResult, which registers a
            // listener on it and queries through it.
            googleUtils.initGooglePay();
        } else if (CommonAppConfig.PAY_CHANNEL == 2) {
            // The Activity itself is passed in, unlike the other helpers, which get mContext.
            huaweiBuilder = new HwBuilder(this);
        } else if (CommonAppConfig.PAY_CHANNEL == 3) {
            samsungUtil = SamsungUtil.newInstance(mContext);
            // init() runs here, once per screen, before the query() calls at the end of main() and
            // in queryPayResult.
            samsungUtil.init();
        } else {
            googleUtils = new GoogleUtils(mContext);
            googleUtils.initGooglePay();
        }

        viewPager = (ViewPager) findViewById(R.id.vp_content);
        // Acts as the order query button; setVisibility(VISIBLE) is only called for channels 1 to
        // 3, never in the default branches.
        final TextView rightView = (TextView) findViewById(R.id.rView);
        findViewById(R.id.redPacketMain).setVisibility(View.VISIBLE);
        // Always shown; the handler is a static method reference because it needs no activity
        // state.
        findViewById(R.id.redPacketMain).setOnClickListener(MyWalletActivity::onRedPacketClick);
        rightView.setOnClickListener(this::queryPayResult);
        // Fixed tab order: index 0 diamond, 1 coins, 2 golden beans. Every channel puts its two
        // purchase pages at 0 and 1 and the WalletFragment at 2.
        final String[] titleArray = {mContext.getString(R.string.diamond), mContext.getString(R.string.coins), mContext.getString(R.string.golden_beans)};
        // Only whether this extra is present matters; its value is never read. Any non-null tag
        // picks the first-recharge branch.
        String tag = getIntent().getStringExtra("tag");
        // Five slots, of which each channel fills three: channel 1 and the default use 1, 2 and 3,
        // channels 2 and 3 use 3, 4 and 5. The unused slots stay null and never reach the
        // fragments array.
        Fragment fragment1 = null, fragment2 = null, fragment3 = null, fragment4 = null, fragment5 = null;
        if (tag != null) {
            Log.i("tss", "首充");
            // Cases 1 to 3 build exactly the same pages as the non-first-recharge switch below;
            // only the default case differs, adding first_page=1 to all three page URLs.
            switch (CommonAppConfig.PAY_CHANNEL) {
                case 1:
                    rightView.setVisibility(View.VISIBLE);
                    fragment3 = new WalletFragment();
                    Bundle b3 = new Bundle();
                    // Each page URL is HOST plus a query carrying the uid and token from
                    // CommonAppConfig and isZh, which is "1" only when IMLoginManager reports the
                    // Locale.SIMPLIFIED_CHINESE constant, otherwise "0". This wallet page gets no
                    // package_name parameter, unlike the two purchase pages.
                    b3.putString("url", CommonAppConfig.HOST + "/index.php?g=Appapi&m=Mall&first_page=1&a=walletbean&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken()+"&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment3.setArguments(b3);
                    fragment1 = new GoogleFragment();
                    Bundle sb = new Bundle();
                    sb.putString("url", CommonAppConfig.HOST + "/index.php?g=Appapi&m=Mall&a=googlepaycoin&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd"+"&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment1.setArguments(sb);
                    fragment2 = new GoogleFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", CommonAppConfig.HOST + "/index.php?g=Appapi&m=Mall&a=googlepaygole&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd"+"&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment2.setArguments(bundle);
                    break;
                case 2:
                    rightView.setVisibility(View.VISIBLE);
                    fragment3 = new WalletFragment();
                    Bundle b4 = new Bundle();
                    b4.putString("url", CommonAppConfig.HOST + "/index.php?g=Appapi&m=Mall&first_page=1&a=walletbean&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken()+"&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment3.setArguments(b4);
                    // Channel 2 shows static html pages under the themes path; unlike the other
                    // channels, neither of its two URLs carries isZh.
                    fragment4 = new HuaWeiFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("url", CommonAppConfig.HOST + "/themes/simplebootx/appapi/mall/huaweipaycoin.html?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd");
                    fragment4.setArguments(bundle1);
                    fragment5 = new HuaWeiFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url", CommonAppConfig.HOST + "/themes/simplebootx/appapi/mall/huaweipaygole.html?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd");
                    fragment5.setArguments(bundle2);
                    break;
                case 3:
                    rightView.setVisibility(View.VISIBLE);
                    fragment3 = new WalletFragment();
                    Bundle b5 = new Bundle();
                    b5.putString("url", CommonAppConfig.HOST + "/index.php?g=Appapi&m=Mall&first_page=1&a=walletbean&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken()+"&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment3.setArguments(b5);
                    // Channel 3 pages are also static html, but they do carry the package_name and
                    // isZh parameters.
                    fragment4 = new SamsungFragment();
                    Bundle b6 = new Bundle();
                    b6.putString("url", CommonAppConfig.HOST + "/themes/simplebootx/appapi/mall/samsungpaycoin.html?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment4.setArguments(b6);
                    fragment5 = new SamsungFragment();
                    Bundle b7 = new Bundle();
                    b7.putString("url", CommonAppConfig.HOST + "/themes/simplebootx/appapi/mall/samsungpaygole.html?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment5.setArguments(b7);
                    break;
                // Reached for every PAY_CHANNEL value other than 1, 2 and 3; the query button's
                // visibility is left untouched here.
                default:
                    fragment3 = new WalletFragment();
                    Bundle bundle0 = new Bundle();
                    bundle0.putString("url", CommonAppConfig.HOST + "/index.php?g=Appapi&m=Mall&first_page=1&a=walletbean&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd"+"&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment3.setArguments(bundle0);
                    fragment1 = new GoogleFragment();
                    Bundle bundle3 = new Bundle();
                    // first_page=1 is placed before m=Mall here; the parameter order differs from
                    // the other URLs, but the set of parameters is the same as in the sibling
                    // pages.
                    bundle3.putString("url", CommonAppConfig.HOST + "/index.php?g=Appapi&first_page=1&m=Mall&a=walletcoin&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd"+"&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment1.setArguments(bundle3);
                    fragment2 = new GoogleFragment();
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("url", CommonAppConfig.HOST + "/index.php?g=Appapi&m=Mall&first_page=1&a=walletgold&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd"+"&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment2.setArguments(bundle4);

            }
        } else {
            // Non-first-recharge branch. Its cases 1 to 3 duplicate the ones above, so a change to
            // a channel's pages must be made in both switches.
            switch (CommonAppConfig.PAY_CHANNEL) {
                case 1:
                    rightView.setVisibility(View.VISIBLE);
                    fragment3 = new WalletFragment();
                    Bundle b3 = new Bundle();
                    b3.putString("url", CommonAppConfig.HOST + "/index.php?g=Appapi&m=Mall&first_page=1&a=walletbean&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken()+"&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment3.setArguments(b3);
                    fragment1 = new GoogleFragment();
                    Bundle sb = new Bundle();
                    sb.putString("url", CommonAppConfig.HOST + "/index.php?g=Appapi&m=Mall&a=googlepaycoin&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd"+"&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment1.setArguments(sb);
                    fragment2 = new GoogleFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", CommonAppConfig.HOST + "/index.php?g=Appapi&m=Mall&a=googlepaygole&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd"+"&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment2.setArguments(bundle);
                    break;
                case 2:
                    rightView.setVisibility(View.VISIBLE);
                    fragment3 = new WalletFragment();
                    Bundle b4 = new Bundle();
                    b4.putString("url", CommonAppConfig.HOST + "/index.php?g=Appapi&m=Mall&first_page=1&a=walletbean&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken()+"&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment3.setArguments(b4);
                    fragment4 = new HuaWeiFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("url", CommonAppConfig.HOST + "/themes/simplebootx/appapi/mall/huaweipaycoin.html?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd");
                    fragment4.setArguments(bundle1);
                    fragment5 = new HuaWeiFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url", CommonAppConfig.HOST + "/themes/simplebootx/appapi/mall/huaweipaygole.html?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd");
                    fragment5.setArguments(bundle2);
                    break;
                case 3:
                    rightView.setVisibility(View.VISIBLE);
                    fragment3 = new WalletFragment();
                    Bundle b5 = new Bundle();
                    b5.putString("url", CommonAppConfig.HOST + "/index.php?g=Appapi&m=Mall&first_page=1&a=walletbean&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken()+"&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment3.setArguments(b5);
                    fragment4 = new SamsungFragment();
                    Bundle b6 = new Bundle();
                    b6.putString("url", CommonAppConfig.HOST + "/themes/simplebootx/appapi/mall/samsungpaycoin.html?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment4.setArguments(b6);
                    fragment5 = new SamsungFragment();
                    Bundle b7 = new Bundle();
                    b7.putString("url", CommonAppConfig.HOST + "/themes/simplebootx/appapi/mall/samsungpaygole.html?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment5.setArguments(b7);
                    break;
                default:
                    Log.i("tss", "不是首充");
                    fragment3 = new WalletFragment();
                    Bundle bundle0 = new Bundle();
                    // Same pages as the first-recharge default case, without first_page=1.
                    bundle0.putString("url", CommonAppConfig.HOST + "/index.php?g=Appapi&m=Mall&a=walletbean&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd"+"&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment3.setArguments(bundle0);
                    fragment1 = new GoogleFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("url", CommonAppConfig.HOST + "/index.php?g=Appapi&m=Mall&a=walletcoin&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd"+"&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment1.setArguments(bundle3);
                    fragment2 = new GoogleFragment();
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("url", CommonAppConfig.HOST + "/index.php?g=Appapi&m=Mall&a=walletgold&uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&package_name=pd"+"&isZh="+(IMLoginManager.get(mContext).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE?"1":"0"));
                    fragment2.setArguments(bundle4);

            }
        }
        // Picks the three filled slots in tab order. Example: PAY_CHANNEL 3 gives {SamsungFragment
        // coin page, SamsungFragment gole page, WalletFragment}, so the golden beans tab shows the
        // wallet page.
        if (CommonAppConfig.PAY_CHANNEL == 1) {
            fragments = new Fragment[]{fragment1, fragment2, fragment3};
        } else if (CommonAppConfig.PAY_CHANNEL == 2) {
            fragments = new Fragment[]{fragment4, fragment5, fragment3};
        } else if (CommonAppConfig.PAY_CHANNEL == 3) {
            fragments = new Fragment[]{fragment4, fragment5, fragment3};
        } else {
            fragments = new Fragment[]{fragment1, fragment2, fragment3};
        }
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);//均分效果
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // titleArray is a local array literal, so this always returns 3.
                return titleArray == null ? 0 : titleArray.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline is sized in dp and converted to pixels for the given context: 4 dp
                // high, 20 dp wide, 3 dp corner radius.
                LinePagerIndicatorEx indicator = new HXLinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // The start edge accelerates and the end edge decelerates, so during a swipe the
                // line stretches before it settles on the new tab.
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // ARGB colours, fully opaque: grey for unselected titles and black for the
                // selected one.
                colorTransitionPagerTitleView.setNormalColor(0xff888888);
                colorTransitionPagerTitleView.setSelectedColor(0xff000000);
                colorTransitionPagerTitleView.setTextAppearance(MyWalletActivity.this, R.style.TabLayoutTextStyle);
                colorTransitionPagerTitleView.setText(titleArray[index]);
                // The analytics events below fire only when a title is tapped; swiping the pager
                // changes the page without calling this listener.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the title's position, which equals the fragment's position,
                        // because titleArray and fragments share one order.
                        viewPager.setCurrentItem(index);
                        if (index == 0) {
                            MobclickAgent.onEvent(mContext, "recharge_zs", "用户在充值页面选择左右切换到钻石或者点到钻石");
                        }
                        if (index == 1) {
                            MobclickAgent.onEvent(mContext, "recharge_xb", "用户在充值页面选择左右切换到星币或者点到星币");
                        }
                        if (index == 2) {
                            MobclickAgent.onEvent(mContext, "recharge_jd", "用户在充值页面选择左右切换到金豆或者点到金豆");
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // getItem hands back the prebuilt instances from fragments instead of creating new ones,
        // so each tab keeps the arguments set in main().
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from the same titleArray the navigator uses, so the pager and the
                // strip always agree.
                return titleArray[position];
            }
        });
        // After binding, page scrolls and selections on the pager move the indicator line and
        // title colours.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // The starting tab comes from the "p" extra, defaulting to 0, and the indicator and the
        // pager receive the same value. ViewPager clamps an out-of-range position to the last
        // page, so p=5 opens tab 2.
        magicIndicator.onPageSelected(getIntent().getIntExtra("p", 0));
        viewPager.setCurrentItem(getIntent().getIntExtra("p", 0));

        // Runs the same calls the query button makes for channels 2 and 3, so pending purchases
        // are processed every time the screen opens, not only on request.
        if (CommonAppConfig.PAY_CHANNEL == 2 && huaweiBuilder != null) {
            huaweiBuilder.consume();
        }
        if (CommonAppConfig.PAY_CHANNEL == 3 && samsungUtil != null) {
            samsungUtil.query();
        }
    }

    private static void onRedPacketClick(View view) {
        RouteUtil.forwardRedPacketList();
    }

    private void queryPayResult(View view) {
        // A fresh dialog is shown for each click before any channel work starts; the runnables
        // posted below dismiss it later.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager(), "LoadingDialog");
        loadingDialog.setShowText(getString(R.string.order_query));
        if (CommonAppConfig.PAY_CHANNEL == 1) {
            // The listener is registered before queryPurchasesAsync() so that the asynchronous
            // result reaches it.
            googleUtils.setQueryPurchaseListener(mContext, new GoogleUtils.QueryPurchasesListener() {
                @Override
                public void onResult(JSONObject result) {
                    try {
                        // No purchases found: the success text is shown at once and the dialog is
                        // dismissed 1000 ms later.
                        if (result.getInt("querySize")==0){
                            handler.post(showSuccessRunnable);
                            handler.postDelayed(dismissRunnable, 1000);
                            return;
                        }

                        // tokenList and orderList are parallel arrays: entry i of each belongs to
                        // the same purchase, and both are sent together below.
                        JSONArray tokenList = result.getJSONArray("tokenList");
                        JSONArray orderList = result.getJSONArray("orderList");
                        String tradeNo = result.getString("tradeNo");
                        final int[] verified = {0};
                        for (int i = 0; i < tokenList.length(); i++) {
                            // A per-iteration copy, because the anonymous classes below can only
                            // capture an effectively final variable.
                            int index = i;
                            // Each purchase is posted as its own runnable, so one Google_sec_pay
                            // request goes out per token, all under the same tradeNo.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Only onSuccess is overridden, so nothing here reacts to
                                        // a failed request; the dialog stays up until another path
                                        // dismisses it.
                                        CommonHttpUtil.Google_sec_pay(tokenList.getString(index), orderList.getString(index), tradeNo, new HttpCallback() {
                                            @Override
                                            public void onSuccess(int code, String msg, String[] info) {
                                                //当成功时，关闭dialog 并且finish
                                                ToastUtil.show("充值已到账");
                                                if (++verified[0] == tokenList.length()) {
                                                    loadingDialog.setShowText(getString(R.string.order_query_success));
                                                    loadingDialog.dismiss();
                                                    finish();
                                                }
                                            }
                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Starts the query whose result arrives in the listener registered above.
            googleUtils.queryPurchasesAsync();
        } else if (CommonAppConfig.PAY_CHANNEL == 2) {
            // Channel 2 shows the success text right after consume() returns, whatever consume()
            // found, and dismisses after 1000 ms.
            huaweiBuilder.consume();
            handler.post(showSuccessRunnable);
            handler.postDelayed(dismissRunnable, 1000);
        } else if (CommonAppConfig.PAY_CHANNEL == 3) {
            samsungUtil.query();
            handler.post(showSuccessRunnable);
            // Channel 3 keeps the dialog up for 2000 ms instead of the 1000 ms the other channels
            // use.
            handler.postDelayed(dismissRunnable, 2000);
        } else {
            // Channels other than 1 to 3 run no query at all; the dialog only shows the success
            // text and closes.
            handler.post(showSuccessRunnable);
            handler.postDelayed(dismissRunnable, 1000);
        }

    }

    /**
     * Created while the activity is constructed, so it posts to the thread that built the
     * activity; both runnables below therefore run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Reads loadingDialog when it runs, not when it is posted, so it always updates the newest
     * dialog.
     */
    private Runnable showSuccessRunnable = new Runnable() {
        @Override
        public void run() {
            loadingDialog.setHintText(getString(R.string.order_query_success));
        }
    };
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Dismisses only when a dialog exists and its ready flag is true; otherwise the dialog
            // is left as it is.
            if (loadingDialog != null && loadingDialog.ready) {
                loadingDialog.dismiss();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6666 is handled here, and its result is parsed through huaweiBuilder.
        if (requestCode == 6666) {
            // A missing result Intent is logged and ignored; consume() is not called on this path.
            if (data == null) {
                Log.e("TAG", "onActivityResult__data is null");
                return;
            }
            // The parsed object supplies code, inAppPurchaseData and inAppPurchaseDataSignature,
            // which are all read below.
            JSONObject jsonObject = huaweiBuilder.getPayResult(data);
            try {
                int returnCode = jsonObject.getInt("code");
                Log.e("TAG", "code:" + returnCode);
                // consume() runs before the code is checked, so it runs after failures and
                // cancellations as well as after a success.
                if (huaweiBuilder != null) {
                    huaweiBuilder.consume();
                }
                // -1 and 60051 both show the failure toast, 0 is success, 60000 shows the cancel
                // toast, and every other code is ignored without a message.
                switch (returnCode) {
                    case -1:
                    case 60051:
                        ToastUtil.show(getString(R.string.pay_fail));
                        break;
                    case 0:
                        ToastUtil.show(getString(R.string.pay_suc));
                        //华为回调
                        MainHttpUtil.hwNotify(jsonObject.getString("inAppPurchaseData"), jsonObject.getString("inAppPurchaseDataSignature"), tradeNo, new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                if (code == 0) {
                                    finish();
                                }
                            }
                        });
                        break;
                    case 60000:
                        ToastUtil.show(getString(R.string.pay_cancel));
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finishes whichever screen last ran main(), if it still exists; instance is set there and
     * cleared when that screen is destroyed.
     */
    public static void dis(){
        if (instance != null) {
            instance.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        // Cancels requests under the Google_sec_pay tag and removes both pending runnables, so no
        // queued dialog update runs once the screen is gone.
        CommonHttpUtil.cancel("Charge.Google_sec_pay");
        if(handler!=null) {
            handler.removeCallbacks(showSuccessRunnable);
            handler.removeCallbacks(dismissRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Does the same cleanup on pause, so leaving the screen mid-query stops the Google_sec_pay
        // requests and the queued dialog updates.
        CommonHttpUtil.cancel("Charge.Google_sec_pay");
        if(handler!=null) {
            handler.removeCallbacks(showSuccessRunnable);
            handler.removeCallbacks(dismissRunnable);
        }
    }
}
