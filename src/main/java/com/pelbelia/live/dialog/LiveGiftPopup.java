/*
 * Runs the bottom gift panel of a live room: it loads the gift tabs, shows the chosen tab or the
 * user's parcel in a child fragment, and sends the selected gift over one of three HTTP paths.
 * Selections reach it as events: a tab choice, a gift choice and a chosen count each update the
 * shared fields currentGift, sendCount and parcelMode. sendGiftRunnable reads those fields to pick
 * between a blind-box ticket, a paged gift and a regular gift. After a send, a five-second combo
 * countdown replaces the send row until showGiftDetail restores it. Blind-box progress events
 * update the box header and feed a queue of win messages that rotates every 1.5 seconds.
 */
package com.pelbelia.live.dialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.BlindBoxInfoModel;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.event.GiftNumberEvent;
import com.pelbelia.common.event.LiveGiftDialogEvent;
import com.pelbelia.common.event.SendBlindGiftEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.AppManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.L;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.NobleUtil;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.GiftNumberPopup;
import com.pelbelia.common.views.weight.MarqueeTextView;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.adapter.GiftTitleAdapter;
import com.pelbelia.live.bean.CoinModel;
import com.pelbelia.live.bean.GiftTopBean;
import com.pelbelia.live.bean.LiveGuardInfo;
import com.pelbelia.live.event.GiftTitleEvent;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.event.LiveGiftItemEvent;
import com.pelbelia.live.event.LiveParcelItemRefreshEvent;
import com.pelbelia.live.views.LiveGiftFragment;
import com.pelbelia.live.views.LiveParcelFragment;
import com.pelbelia.live.views.LiveRoomViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import com.lxj.xpopup.XPopup;

/**
 * A dialog fragment whose views are all looked up in initView, so any method that touches a view
 * assumes onActivityCreated has already run.
 */
public class LiveGiftPopup extends AbsDialogFragment {

    private ImageView arrowIcon;
    private FrameLayout baseDialogContainer;
    private TextView goldText;
    private TextView diamondText;
    private FragmentManager childFragmentManager;
    private TextView sendText;
    private ImageView descriptionIcon;
    private LiveGuardInfo guardInfo;
    private TextView liveWrapText;
    private TextView leaveHint;
    private ProgressBar mainProgress;
    private String liveUid;
    private int contactGift;
    private String stream;
    private int countdown;
    private String wishGiftId;
    private int blindBoxType;
    private FrameLayout noNobilityLayout;
    private LinearLayout establishedNobility;
    private ImageView nobilityIcon;
    private TextView vipGoldDescText;
    private TextView vipGoldTitleText;
    private TextView giftNumberText;
    private JSONArray giftArray;
    private FrameLayout numberRowLayout;
    private MarqueeTextView namingName;
    private ImageView backgroundImage;
    private GiftTitleAdapter titleAdapter;
    private ImageView giftProductTitle;
    private RecyclerView giftCategoryRecyclerList;
    private LinearLayout levelingLayout;
    private FrameLayout blindBoxTopSection;
    private ProgressBar blindBoxOneProgress;
    private ProgressBar blindBoxTwoProgress;
    private SVGAImageView blindBoxSvga;
    private SVGAImageView blindBoxOpen;
    private TextView blindNumberView;
    private TextView blindProgressText;
    private View sendLianButton;
    private ProgressBar blindBoxThreeProgress;
    private ImageView operateImage;
    private ImageView namingAvatar;
    private boolean isPk;
    private MarqueeTextView giftDescription;
    private FrameLayout overLayout;
    private View iconMasking;

    private Fragment currentFragment;
    private FragmentTransaction fragmentTransaction = null;
    /**
     * Diamond balance taken from the last coin response; the blind-box send path compares it with
     * price times sendCount to decide whether to offer the ticket dialog.
     */
    long coinBalance = 0L;
    /**
     * Created while the fragment is constructed, so it posts to that thread's looper; send clicks
     * go through it instead of calling the send methods directly.
     */
    private Handler handler = new Handler();
    private TextView blindGiftName;
    private TextView levelText;
    /**
     * Chosen gift count kept as text; it is parsed with BigDecimal for the cost check and with
     * Integer.parseInt for the parcel refresh event, so it must always hold a plain integer
     * string.
     */
    private String sendCount = "1";

    /**
     * Style the dialog is built with; setWindowAttributes below then adds the slide-in animation
     * and bottom placement.
     */
    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_gift_popup;
    }

    /**
     * Obtains a child FragmentTransaction only when none exists yet, then binds views before
     * loading data, because every network callback started by loadInitialData writes into views
     * that initView assigns.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (fragmentTransaction == null) {
            fragmentTransaction = getChildFragmentManager().beginTransaction();
        }
        // Paired with Bus.getOff in onDismiss; the event handlers below take effect only between
        // these two calls.
        Bus.getOn(this);
        initView();
        loadInitialData();
    }

    /**
     * The dialog is dismissed before navigating, so the wallet screen never opens under it; page 0
     * is used by the diamond row and the insufficient-balance prompt, page 2 by the gold row.
     */
    private void openWalletPage(int page) {
        dismiss();
        ARouter.getInstance().build("/main/MyWalletActivity")
                .withInt("p", page)
                .navigation();
    }

    /**
     * Full-width, content-high window pinned to the bottom of the screen with no dimming, so the
     * live video above stays fully visible.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        window.setDimAmount(0.0f);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posts the "checkNewLetter" string on dismiss before Bus.getOff, so listeners elsewhere
        // get it every time the panel closes, whatever closed it.
        EventBus.getDefault().post("checkNewLetter");
        Bus.getOff(this);
    }

    /**
     * Fetches the balances and level of the current user and fills the gold, diamond and level
     * labels, the pack red dot, and the level progress bar with its hint.
     */
    private void loadCoinInfo() {
        LiveHttpUtil.getCoin(new com.pelbelia.common.http.HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Nothing changes on a non-zero code, an empty info array or an empty first entry,
                // so the labels keep their earlier values.
                if (code == 0 && info.length > 0) {
                    if (TextUtils.isEmpty(info[0])) {
                        return;
                    }
                    // Highlight colour shared by both numbers in the level hint.
                    int grayColor = Color.parseColor("#FFc722");
                    CoinModel coinBean = GsonUtils.fromJson(info[0], CoinModel.class);
                    goldText.setText(coinBean.getGold());
                    diamondText.setText(coinBean.getCoin());
                    // Kept as a long for the blind-box price check; the labels above only show
                    // text.
                    coinBalance = coinBean.getCoinLong();
                    levelText.setText("Lv." + coinBean.getUserLevel());
                    // The red dot shows only when UsersPackRedDot is exactly "1"; empty or any
                    // other value hides it.
                    findViewById(R.id.red_point).setVisibility(TextUtils.isEmpty(coinBean.getUsersPackRedDot()) || !TextUtils.equals(coinBean.getUsersPackRedDot(), "1") ? View.GONE : View.VISIBLE);
                    // Below the top level the hint and progress bar come from the numbers in the
                    // response; at the top level the else branch shows a fixed full bar.
                    if (!TextUtils.equals(coinBean.getUserLevel(), coinBean.getUserLevelMax())) {
                        // The next reward level must parse as an int; a non-numeric value throws
                        // here, before the try block below.
                        int userNextLevelReward = Integer.parseInt(coinBean.getUserNextLevelRewards());
                        // The bar's maximum is the experience still needed plus the experience
                        // already used, so the bar shows how much of the current level is done;
                        // for example 300 needed and 700 used gives a maximum of 1000 with
                        // progress at 700.
                        BigDecimal progressMax = new BigDecimal(coinBean.getUserLevelUpgrades()).add(new BigDecimal(coinBean.getUserLevelCurrentConsumption()));
                        try {
                            String highlightString = String.valueOf(userNextLevelReward);
                            String szh = coinBean.getUserLevelUpgrades();
                            StringBuffer upgradeHint = new StringBuffer();
                            // Only the SIMPLIFIED_CHINESE locale gets the Chinese sentence; every
                            // other locale gets the English one, and both contain the same two
                            // numbers.
                            if (IMLoginManager.get(mContext).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                upgradeHint.append("升級還需");
                                upgradeHint.append(szh);
                                upgradeHint.append("經驗值，升至");
                                upgradeHint.append(highlightString);
                                upgradeHint.append("即可領取獎勵");
                            } else {
                                upgradeHint.append(szh);
                                upgradeHint.append(" experience upgrade,");
                                upgradeHint.append(highlightString);
                                upgradeHint.append(" receive rewards");
                            }

                            String s = upgradeHint.toString();
                            // Each span covers the first place its number occurs in the sentence;
                            // when both numbers are the same text, both spans land on the same
                            // range.
                            int startIndexen = s.indexOf(highlightString);
                            int endIndexen = startIndexen + highlightString.length();
                            int startIndex = s.indexOf(szh);
                            int endIndex = startIndex + szh.length();
                            SpannableStringBuilder spannableStringen = new SpannableStringBuilder();
                            spannableStringen.append(s);
                            final ForegroundColorSpan foregroundColorSpanen = new ForegroundColorSpan(grayColor);
                            final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(grayColor);
                            // Both spans use the same colour, so the two numbers stand out the
                            // same way from the rest of the hint.
                            spannableStringen.setSpan(foregroundColorSpanen, startIndexen, endIndexen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringen.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            leaveHint.setText(spannableStringen);
                            // Progress is set from the experience already used, and the maximum
                            // from the sum computed above.
                            mainProgress.setMax(progressMax.intValue());
                            mainProgress.setProgress(new BigDecimal(coinBean.getUserLevelCurrentConsumption()).intValue());
                        } catch (Exception e) {
                            // Any failure while building the hint is rethrown unchecked instead of
                            // being handled here.
                            throw new RuntimeException(e);
                        }
                    } else {
                        // At the top level a fixed string replaces the hint, and 10 of 10 fills
                        // the bar completely.
                        String highLightString = mContext.getString(R.string.reach_the_top);
                        leaveHint.setText(highLightString);
                        mainProgress.setMax(10);
                        mainProgress.setProgress(10);
                    }
                }
            }
        });
    }

    /**
     * Returns a fresh child FragmentTransaction for replacing the content area. When a fragment is
     * already shown, it is first passed to p on the previous transaction and currentFragment is
     * cleared, so callers must assign currentFragment only after this call returns.
     */
    private FragmentTransaction beginTransaction() {
        if (currentFragment != null && fragmentTransaction != null) {
            fragmentTransaction.remove(currentFragment);
            currentFragment = null;
        }
        // The child FragmentManager is fetched once and cached for later tab switches.
        if (childFragmentManager == null) {
            childFragmentManager = getChildFragmentManager();
        }
        fragmentTransaction = childFragmentManager.beginTransaction();
        return fragmentTransaction;
    }

    /**
     * The single send entry point, posted through handler by the combo button, the send text and
     * the ticket dialog's cancel button.
     */
    private Runnable sendGiftRunnable = new Runnable() {
        @Override
        public void run() {
            // A blind-box gift (type 7) chosen from the parcel is sent as a ticket; outside the
            // parcel the same type falls through to sendGift.
            if (parcelMode && currentGift.getType() == 7) {
                sendBlindBoxTicket();
            } else {
                // Paged gifts go through the page endpoint with getGift_id, every other gift
                // through sendGift with getId.
                if (currentGift.isPageGift()) {//Gift panel gift feature
                    sendPageGift();
                } else {
                    sendGift();
                }
            }
        }
    };
    private FrameLayout sendLayout;
    private FrameLayout namingLayout;
    private FrameLayout blindBoxLayout;
    private TextView lianTextView;
    /**
     * True while the parcel fragment is shown; it decides which id sendBlindBoxTicket sends and
     * whether send success posts LiveParcelItemRefreshEvent.
     */
    private boolean parcelMode;

    /**
     * Restores the normal send row, stops any running combo countdown, refreshes balances and
     * reloads naming info for the current gift; it is called after tab and gift changes and after
     * failed sends.
     */
    private void showGiftDetail() {
        sendLianButton.setVisibility(View.INVISIBLE);
        sendLayout.setVisibility(View.VISIBLE);
        // Removing countdownRunnable here stops the combo chain, so it cannot later call
        // showGiftDetail again on its own.
        sendLianButton.removeCallbacks(countdownRunnable);
        loadCoinInfo();
        // A paged gift is looked up by getGift_id and any other gift by getId, the same split
        // sendGiftRunnable makes.
        if (currentGift != null) {
            //Get gift naming information
            int giftId = currentGift.isPageGift() ? currentGift.getGift_id() : currentGift.getId();
            LiveGiftBean requestedGift = currentGift;
            LiveNetManager.get(mContext).getGiftNamingInfo("" + giftId, new HttpCallback<com.pelbelia.common.bean.GiftNamingInfoModel>() {
                @Override
                public void onSuccess(com.pelbelia.common.bean.GiftNamingInfoModel bean) {
                    if (currentGift != requestedGift) {
                        return;
                    }
                    // Only namingStatus "1" updates the naming row; any other status hides it, and
                    // onError leaves it as it was.
                    if (TextUtils.equals(bean.getNamingStatus(), "1")) {

                        // currentGift is reassigned on the next line; isPageGift is read first and
                        // set back on the new object with the gift id (the naming info has no
                        // gift_id), so sendGiftRunnable still sends a paged gift by sendPageGift.
                        boolean isPageGift = currentGift.isPageGift();//Compatible with on paging gifts
                        currentGift = JSON.parseObject(GsonUtils.toJson(bean), LiveGiftBean.class);
                        currentGift.setPageGift(isPageGift);
                        currentGift.setGift_id(giftId);
                        // The naming row is shown only when both the naming anchor uid and the
                        // naming user uid are non-empty and neither is "0".
                        if (TextUtils.isEmpty(currentGift.getNamingLiveuid()) || (TextUtils.isEmpty(currentGift.getNamingUid()) || (TextUtils.equals(currentGift.getNamingLiveuid(), "0") || TextUtils.equals(currentGift.getNamingUid(), "0")))) {
                            namingLayout.setVisibility(View.GONE);
                        } else {
                            namingLayout.setVisibility(View.VISIBLE);
                            ImgLoader.display(mContext, currentGift.getNamingLiveAvatar(), namingAvatar);
                            StringBuffer nameText = new StringBuffer();
                            // The coin figure is put in front of the text, with Chinese wording
                            // only for the SIMPLIFIED_CHINESE locale.
                            if (IMLoginManager.get(mContext).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                nameText.append("获取冠名：");
                                nameText.append(currentGift.getNamingUserCoin());
                                nameText.append("  ");
                            } else {
                                nameText.append("Get title:  ");
                                nameText.append(currentGift.getNamingUserCoin());
                                nameText.append("  ");
                            }
                            String getTitle = "";
                            // The financier's real name is used only when the signed-in user is
                            // that financier; anyone else sees the mystery_man string.
                            if (currentGift.getNamingUid().equals("" + IMLoginManager.get(mContext).getUserInfo().getId())) {
                                getTitle = currentGift.getNamingUserName();
                            } else {
                                getTitle = WordUtil.getNewString(R.string.mystery_man);
                            }
                            String liveTitle = "";
                            if (currentGift.getNamingLiveuid().equals("" + IMLoginManager.get(mContext).getUserInfo().getId())) {
                                liveTitle = currentGift.getNamingLiveName();
                            } else {
                                liveTitle = WordUtil.getNewString(R.string.mystery_man);
                            }
                            // When getNaming_user_gift_hall_rank_hide returns 0 the financier's
                            // name is always shown; otherwise it is shown only to the financier,
                            // as chosen above.
                            nameText.append(mContext.getText(com.pelbelia.live.R.string.title_anchor))
                                    .append(currentGift.getNamingLiveName())
                                    .append("  ")
                                    .append(mContext.getText(com.pelbelia.live.R.string.the_title_financier))
                                    .append("  ").append(currentGift.getNaming_user_gift_hall_rank_hide() == 0 ? currentGift.getNamingUserName() : getTitle);
                            namingName.setText(nameText.toString());
                        }
                    } else {
                        namingLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Reads the launch arguments, then starts three independent requests (gift list, blind-box
     * info, noble info) whose callbacks may finish in any order.
     */
    private void loadInitialData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveUid = bundle.getString("mLiveUid");
            stream = bundle.getString("mStream");
            guardInfo = bundle.getParcelable("GuardInfo");
            wishGiftId = bundle.getString("WishGiftId");
            // The "ContactGift" boolean becomes 1 or 0; sendGift may later force it to 0 when the
            // gift is not the wished gift.
            contactGift = bundle.getBoolean("ContactGift", false) ? 1 : 0;
            by = bundle.getString("by");
            // A missing "by" argument leaves the field null, which makes every send request pass
            // "0" as its first argument; any value passes "1".
            isPk = bundle.getBoolean("pk");
        }

        // Both onFinish and onSuccess call loadCoinInfo, so a successful list load fetches
        // balances twice and a failed one still fetches them once.
        LiveHttpUtil.getNewGiftList(new com.pelbelia.common.http.HttpCallback() {
            @Override
            public void onFinish() {
                loadCoinInfo();
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Tabs are built only on code 0 with a non-empty info array; otherwise giftArray
                // stays unset and no tab or fragment appears.
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    giftArray = obj.getJSONArray("listarray");
                    CommonAppConfig.getInstance().setGiftListJson(obj.getString("listarray"));

                    loadCoinInfo();
                    // The labels first show the values from this response; the coin request
                    // started just above later overwrites them.
                    goldText.setText(obj.getString("gold"));
                    diamondText.setText(obj.getString("coin"));
                    // Runs only after giftArray has been assigned, since setupGiftTabs walks it.
                    setupGiftTabs();
                }
            }
        });
        // The blind-box list is loaded in parallel; showBlindBox returns without drawing anything
        // if a blind-box gift is chosen before this list arrives.
        loadBlindBoxInfo();
        loadUserNobleInfo();

    }

    private void loadBlindBoxInfo() {
        LiveNetManager.get(mContext).getBlindBoxInfo(new HttpCallback<List<BlindBoxInfoModel>>() {

            @Override
            public void onSuccess(List<BlindBoxInfoModel> bean) {
                // The whole list is replaced, and onSendBlindGiftEvent later edits its entries in
                // place.
                blindBoxList = bean;
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(error);
            }
        });
    }

    /**
     * Holds the BlindBoxInfoModel entries from loadBlindBoxInfo; it starts empty, so the lookups
     * in showBlindBox and onSendBlindGiftEvent find nothing before the response comes in.
     */
    public List blindBoxList = new ArrayList<>();


    // Initialized from ChildViews
    private void initView() {
        // Binds every view, sets the starting state (send disabled, count row hidden, naming row
        // hidden, level row shown) and wires all click handlers.
        backgroundImage = (ImageView) mRootView.findViewById(R.id.git_background2);
        baseDialogContainer = (FrameLayout) mRootView.findViewById(R.id.context_layout_gift);
        diamondText = (TextView) mRootView.findViewById(R.id.diamond_text);
        goldText = (TextView) mRootView.findViewById(R.id.gold_text);
        giftCategoryRecyclerList = (RecyclerView) mRootView.findViewById(R.id.gift_title);
        liveWrapText = (TextView) mRootView.findViewById(R.id.live_wrap);
        giftDescription = (MarqueeTextView) mRootView.findViewById(R.id.gift_description);
        namingName = (MarqueeTextView) mRootView.findViewById(R.id.naming_name);
        blindBoxLayout = (FrameLayout) mRootView.findViewById(R.id.blind_box);
        blindBoxTopSection = (FrameLayout) mRootView.findViewById(R.id.frame_blind_top);
        blindBoxOneProgress = (ProgressBar) mRootView.findViewById(R.id.progress_blind1);
        blindBoxTwoProgress = (ProgressBar) mRootView.findViewById(R.id.progress_blind2);
        blindBoxThreeProgress = (ProgressBar) mRootView.findViewById(R.id.progress_blind3);
        iconMasking = mRootView.findViewById(R.id.icon_masking);
        blindBoxSvga = (SVGAImageView) mRootView.findViewById(R.id.blind_svga);
        blindBoxOpen = (SVGAImageView) mRootView.findViewById(R.id.blind_box_open);
        blindNumberView = (TextView) mRootView.findViewById(R.id.blind_number);
        blindProgressText = (TextView) mRootView.findViewById(R.id.text_blind_progress);
        blindGiftName = (TextView) mRootView.findViewById(R.id.text_blind_gift_name);
        noNobilityLayout = (FrameLayout) mRootView.findViewById(R.id.no_nobility);
        establishedNobility = (LinearLayout) mRootView.findViewById(R.id.established_nobility);
        nobilityIcon = (ImageView) mRootView.findViewById(R.id.nobility_icon);
        vipGoldDescText = (TextView) mRootView.findViewById(R.id.vipGoldDesc);
        vipGoldTitleText = (TextView) mRootView.findViewById(R.id.vipGoldTitle);

        giftNumberText = (TextView) mRootView.findViewById(R.id.gift_number);
        giftProductTitle = (ImageView) mRootView.findViewById(R.id.gift_itle);
        sendText = (TextView) mRootView.findViewById(R.id.live_gift_send);
        numberRowLayout = (FrameLayout) mRootView.findViewById(R.id.gift_number_layout);
        lianTextView = (TextView) mRootView.findViewById(R.id.lian_text);
        sendLianButton = mRootView.findViewById(R.id.btn_send_lian);
        sendLayout = (FrameLayout) mRootView.findViewById(R.id.gift_send_layout);
        namingLayout = (FrameLayout) mRootView.findViewById(R.id.naming_layout);
        descriptionIcon = (ImageView) mRootView.findViewById(R.id.description);
        levelText = (TextView) mRootView.findViewById(R.id.lv_str);
        arrowIcon = (ImageView) mRootView.findViewById(R.id.icon_arrow);
        operateImage = (ImageView) mRootView.findViewById(R.id.operate_image);
        namingAvatar = (ImageView) mRootView.findViewById(R.id.naming_avatar);
        leaveHint = (TextView) mRootView.findViewById(R.id.leave_hint);
        mainProgress = (ProgressBar) mRootView.findViewById(R.id.progressBar);
        levelingLayout = (LinearLayout) mRootView.findViewById(R.id.leveling_layout);
        overLayout = (FrameLayout) mRootView.findViewById(R.id.overlay);
        namingLayout.setVisibility(View.GONE);
        // The background image is drawn through the blur loader and then set almost opaque.
        ImgLoader.displayBlurLive(getContext(), R.drawable.backgroud_custom_gift2, backgroundImage);
        backgroundImage.setAlpha(0.97f);
        ImgLoader.display(getContext(), R.mipmap.icon_arrow_right_2, arrowIcon);

        // The gift category titles scroll horizontally in one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        giftCategoryRecyclerList.setLayoutManager(linearLayoutManager);
        titleAdapter = new GiftTitleAdapter();
        giftCategoryRecyclerList.setAdapter(titleAdapter);
        liveWrapText.setAlpha(0.5f);
        liveWrapText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        // Sending stays disabled until a gift is picked, either in onLiveGiftItemEvent or by the
        // parcel path.
        sendText.setEnabled(false);
        numberRowLayout.setVisibility(View.INVISIBLE);
        giftDescription.setVisibility(View.GONE);
        operateImage.setVisibility(View.GONE);
        levelingLayout.setVisibility(View.VISIBLE);
        resetGiftState();
        // These three touch listeners consume every touch and click only on ACTION_UP, so no touch
        // inside these areas reaches views underneath.
        blindBoxLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {

                v.performClick();
            }
            return true;
        });
        namingLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.performClick();
            }
            return true;
        });
        operateImage.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.performClick();
            }
            return true;
        });
        // Tapping the area outside the panel closes the dialog.
        overLayout.setOnClickListener(this::onCloseClick);
        // Switches to the parcel: it unchecks the category titles, bolds the parcel label,
        // replaces the content with LiveParcelFragment and sets parcelMode.
        ViewClicksAntiShake.clicksAntiShake(liveWrapText, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                MobclickAgent.onEvent(mContext, "gif_list_pack_list", "用户点礼物栏包裹礼物按钮");
                titleAdapter.uncheck();
                liveWrapText.setAlpha(1f);
                liveWrapText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                // beginTransaction is called before currentFragment is assigned, because it clears
                // currentFragment when it runs.
                fragmentTransaction = beginTransaction();
                currentFragment = LiveParcelFragment.newInstance(stream, liveUid);
                fragmentTransaction.replace(R.id.context_layout_gift, currentFragment);
                fragmentTransaction.commitAllowingStateLoss();


                parcelMode = true;
                // Opening the parcel hides the red dot locally; loadCoinInfo shows it again
                // whenever the server still reports "1".
                findViewById(R.id.red_point).setVisibility(View.GONE);
                showGiftDetail();
            }
        });
        // The combo button sends the same gift again through the posted runnable, with no ticket
        // check.
        sendLianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "gif_list_seed_gif", "用户送礼物");
                handler.post(sendGiftRunnable);
            }
        });
        // The main send button; a gift that still has blind-box tickets first checks whether
        // diamonds can cover the cost.
        ViewClicksAntiShake.clicksAntiShake(sendText, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                MobclickAgent.onEvent(mContext, "gif_list_seed_gif", "用户送礼物");
                if (currentGift != null && currentGift.getBlindBoxTicket() > 0) {
                    // Cost is price times sendCount, truncated to a long; for example price "10"
                    // and count "3" give 30.
                    long needCoinCount = new BigDecimal(currentGift.getPrice()).multiply(new BigDecimal(sendCount)).longValue();
                    // If the balance is smaller than the cost (30 against 20, for example), the
                    // ticket is sent at once; otherwise a dialog lets the user choose between the
                    // ticket and diamonds.
                    if (needCoinCount > coinBalance) {
                        sendBlindBoxTicket();
                    } else {
                        new DialogUitl.Builder(mContext)
                                .setView(R.layout.dialog_live_unfollow)
                                .setConfirmString(mContext.getString(R.string.aristocrat_determine))
                                .setCancelString(mContext.getString(R.string.use_diamonds))
                                .setContent(mContext.getString(R.string.trial_coupon))
                                .setClickCallback(new DialogUitl.SimpleCallback2() {
                                    @Override
                                    public void onCancelClick() {
                                        // Choosing diamonds sends through the normal path instead
                                        // of the ticket.
                                        handler.post(sendGiftRunnable);
                                    }

                                    @Override
                                    public void onConfirmClick(Dialog dialog, String content) {
                                        sendBlindBoxTicket();
                                    }
                                })
                                .setCancelable(true)
                                .build()
                                .show();
                    }
                } else {
                    // Gifts without tickets go straight to the posted send runnable.
                    handler.post(sendGiftRunnable);

                }
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.diamond_linear), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                MobclickAgent.onEvent(mContext, "gif_list_recharge_list", "用户点礼物栏充值按钮");
                // The diamond row opens wallet page 0 and the gold row opens page 2, both after
                // closing this dialog.
                openWalletPage(0);
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.gold_layout), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                openWalletPage(2);
            }
        });
        // Opens the blind-box description page in a web dialog; it casts mContext to
        // LiveAudienceActivity, so the host activity must be that type or this throws
        // ClassCastException.
        ViewClicksAntiShake.clicksAntiShake(descriptionIcon, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                MobclickAgent.onEvent(mContext, "gif_list_blind_box_info", "用户点开礼物列表盲盒页面的盲盒说明");
                IMLoginModel um = IMLoginManager.get(mContext).getUserInfo();
                StringBuffer buff = new StringBuffer();
                // The type parameter is blindBoxType minus one, so box type 1 sends type=0; isZh
                // is "1" for Chinese and 0 otherwise.
                buff.append(CommonAppConfig.HOST)
                        .append("/h5/blindBoxInfo/index.html")
                        .append("?uid=" + um.getId())
                        .append("&token=" + um.getToken())
                        .append("&no_back=1")
                        .append("&type=" + (blindBoxType - 1))
                        .append("&isZh=" + (WordUtil.isNewZh() ? "1" : 0));
                Bundle bundle = new Bundle();
                bundle.putString("url", buff.toString());
                LiveHDDialogFragment fragment = new LiveHDDialogFragment();
                fragment.setArguments(bundle);
                fragment.show(((LiveAudienceActivity) mContext).getSupportFragmentManager(), "LiveHDDialogFragment");
            }
        });
        // Closes this dialog first and then asks the host to open the luck gift tip, which
        // requires the host to be a LiveActivity.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.btn_luck_gift_tip), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                MobclickAgent.onEvent(mContext, "gif_list_opened_noble", "用户点击开通贵族");
                dismiss();
                ((LiveActivity) mContext).openLuckGiftTip();
            }
        });
        // Opens the grade page in a web dialog three fifths of the screen tall.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.leveling_layout), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                MobclickAgent.onEvent(mContext, "gif_list_grade", "用户点击等级页面");
                IMLoginModel um = IMLoginManager.get(mContext).getUserInfo();
                StringBuffer buff = new StringBuffer();
                buff.append(CommonAppConfig.HOST)
                        .append("/h5/Grade/index.html")
                        .append("?uid=" + um.getId())
                        .append("&token=" + um.getToken())
                        .append("&no_back=1")
                        .append("&for")
                        .append("&isZh=" + (WordUtil.isNewZh() ? "1" : 0));
                Bundle bundle = new Bundle();
                bundle.putString("url", buff.toString());
                // Integer division happens before the multiply: a 2340-pixel screen gives 2340 / 5
                // = 468, times 3 = 1404.
                bundle.putInt("height", (DeviceUtils.getScreenHeight(getActivity()) / 5 * 3));
                LiveHDDialogFragment fragment = new LiveHDDialogFragment();
                fragment.setArguments(bundle);
                fragment.show(((LiveAudienceActivity) mContext).getSupportFragmentManager(), "LiveHDDialogFragment");
            }
        });
        // Opens the count picker; blind-box gifts (type 7) ignore the tap, so their count stays
        // "1".
        ViewClicksAntiShake.clicksAntiShake(numberRowLayout, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // currentGift must already be set, which holds once the row is made visible in
                // onLiveGiftItemEvent.
                if (currentGift.getType() == 7) {
                    return;
                }
                new XPopup.Builder(getContext())
                        .enableDrag(false).asCustom(new GiftNumberPopup(getContext())).show();
                // The arrow points down while the picker is open; onGiftNumberEvent turns it right
                // again.
                ImgLoader.display(getContext(), R.mipmap.icon_arrow_down, arrowIcon);
            }
        });
        // Opens the gift's operation page; the path from getOperateUrl is joined to
        // CommonAppConfig.HOST before the query string.
        ViewClicksAntiShake.clicksAntiShake(operateImage, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                IMLoginModel um = IMLoginManager.get(mContext).getUserInfo();
                StringBuffer buff = new StringBuffer();
                buff.append(CommonAppConfig.HOST)
                        .append(currentGift.getOperateUrl())
                        .append("?uid=" + um.getId())
                        .append("&token=" + um.getToken())
                        .append("&for")
                        .append("&isZh=" + (WordUtil.isNewZh() ? "1" : 0));
                Bundle bundle = new Bundle();
                bundle.putString("url", buff.toString());
                bundle.putInt("height", (DeviceUtils.getScreenHeight(getActivity()) / 5 * 3));
                LiveHDDialogFragment fragment = new LiveHDDialogFragment();
                fragment.setArguments(bundle);
                fragment.show(((LiveAudienceActivity) mContext).getSupportFragmentManager(), "LiveHDDialogFragment");
            }
        });

        // The tab header image is picked by locale, with the Chinese artwork only for
        // SIMPLIFIED_CHINESE.
        if (IMLoginManager.get(mContext).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
            ImgLoader.display(mContext, R.mipmap.icon_live_gift_gift_itle, giftProductTitle);
        } else {
            ImgLoader.display(mContext, R.mipmap.icon_live_gift_gift_itle_en, giftProductTitle);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Loads the user's base info and shows either the noble badge with its name or the "no
     * nobility" layout.
     */
    private void loadUserNobleInfo() {
        //调用接口获取贵族信息
        HttpClient.getInstance().get("User.getBaseInfos", "getBaseInfo")
                .params("uid", IMLoginManager.get(mContext).getUserInfo().getId())
                .params("token", IMLoginManager.get(mContext).getUserInfo().getToken())
                .execute(new com.pelbelia.common.http.HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0 && info.length > 0) {
                            JSONObject obj = JSON.parseObject(info[0]);
                            // nobleIdToImageResId returns -1 when the user has no matching badge,
                            // and that selects the no-nobility layout.
                            int nobleId = NobleUtil.nobleIdToImageResId(obj.getIntValue("noble_id"));
                            if (nobleId != -1) {
                                nobilityIcon.setImageResource(nobleId);
                                vipGoldTitleText.setText(obj.getString("noble_name"));
                                vipGoldDescText.setText(com.pelbelia.live.R.string.live_gift_buy_gold_desc_to);
                                noNobilityLayout.setVisibility(View.GONE);
                                establishedNobility.setVisibility(View.VISIBLE);
                            } else {
                                noNobilityLayout.setVisibility(View.VISIBLE);
                                establishedNobility.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }

    /**
     * Counts down the combo button: startSendCountdown sets 5 and posts this at once, so the label
     * shows 4s, 3s, 2s, 1s and 0s a second apart, and the next tick, with the count at 0, calls
     * showGiftDetail.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {

            // At zero the chain ends by restoring the send row, and showGiftDetail also removes
            // any pending callback.
            if (countdown == 0) {
                showGiftDetail();
            } else {
                countdown--;
                if (lianTextView != null) {
                    lianTextView.setText(countdown + "s");
                    // The next tick is posted only while lianTextView is non-null, so a null label
                    // stops the countdown without restoring the send row.
                    sendLianButton.postDelayed(countdownRunnable, 1000);
                }
            }
        }
    };


    /**
     * A count of "-1" only turns the arrow back; any other value becomes sendCount and is shown
     * next to the gift.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftNumberEvent(GiftNumberEvent e) {
        if (TextUtils.equals(e.getmCount(), "-1")) {
            ImgLoader.display(getContext(), R.mipmap.icon_arrow_right_2, arrowIcon);
        } else {
            ImgLoader.display(getContext(), R.mipmap.icon_arrow_right_2, arrowIcon);

            sendCount = e.getmCount();
            giftNumberText.setText(sendCount);
        }
    }

    /**
     * A category tab was picked: sending is disabled until a gift inside it is chosen, the content
     * shows that tab's fragment, and the count goes back to "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftTitleEvent(GiftTitleEvent e) {

        liveWrapText.setAlpha(0.5f);
        liveWrapText.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        sendText.setEnabled(false);
        numberRowLayout.setVisibility(View.INVISIBLE);
        // The event position indexes giftArray directly, so tabs must come from the same giftArray
        // that setupGiftTabs built.
        String giftList = giftArray.getJSONObject(e.getmPosition()).getString("giftlist");
        fragmentTransaction = beginTransaction();
        currentFragment = LiveGiftFragment.newInstance(giftList, e.getGiftTitle(), stream, liveUid, wishGiftId);
        fragmentTransaction.replace(R.id.context_layout_gift, currentFragment);
        fragmentTransaction.commitAllowingStateLoss();

        // Leaving the parcel here means the next blind-box send uses the ticket id and not the
        // parcel id.
        parcelMode = false;
        // The send row is restored only when a combo countdown had hidden it.
        if (sendLayout.getVisibility() == View.INVISIBLE) {
            showGiftDetail();
        }
        sendCount = "1";
        giftNumberText.setText("1");
        giftDescription.setVisibility(View.GONE);
        levelingLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGiftDialogEvent(LiveGiftDialogEvent e) {

        dismiss();

    }

    /**
     * A gift was chosen in a child fragment: it becomes currentGift, and the naming row, blind-box
     * header, count row, description and operation image are all updated from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGiftItemEvent(LiveGiftItemEvent e) {
        currentGift = e.getLiveGiftModel();

        MobclickAgent.onEvent(mContext, "gif_list_choose", "用户选中某个礼物:" + currentGift.getName());
        resetGiftState();
        // Same visibility rule as in showGiftDetail: both naming uids must be present and not "0".
        if (TextUtils.isEmpty(currentGift.getNamingLiveuid()) || (TextUtils.isEmpty(currentGift.getNamingUid()) || (TextUtils.equals(currentGift.getNamingLiveuid(), "0") || TextUtils.equals(currentGift.getNamingUid(), "0")))) {
            namingLayout.setVisibility(View.GONE);
        } else {
            namingLayout.setVisibility(View.VISIBLE);
            ImgLoader.display(mContext, currentGift.getNamingLiveAvatar(), namingAvatar);
            StringBuffer nameText = new StringBuffer();
            if (IMLoginManager.get(mContext).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                nameText.append("获取冠名：");
                nameText.append(currentGift.getNamingUserCoin());
                nameText.append("  ");
            } else {
                nameText.append("Get title:  ");
                nameText.append(currentGift.getNamingUserCoin());
            }
            String getTitle = "";
            if (currentGift.getNamingUid().equals("" + IMLoginManager.get(mContext).getUserInfo().getId())) {
                getTitle = currentGift.getNamingUserName();
            } else {
                getTitle = WordUtil.getNewString(R.string.mystery_man);
            }
            String liveTitle = "";
            if (currentGift.getNamingLiveuid().equals("" + IMLoginManager.get(mContext).getUserInfo().getId())) {
                liveTitle = currentGift.getNamingLiveName();
            } else {
                liveTitle = WordUtil.getNewString(R.string.mystery_man);
            }
            nameText.append(mContext.getText(com.pelbelia.live.R.string.title_anchor))
                    .append(currentGift.getNamingLiveName())
                    .append("  ")
                    .append(mContext.getText(com.pelbelia.live.R.string.the_title_financier))
                    .append(currentGift.getNaming_user_gift_hall_rank_hide() == 0 ? currentGift.getNamingUserName() : getTitle);
            namingName.setText(nameText.toString());
        }
        // Type 7 marks a blind-box gift: the count arrow is hidden and the blind-box header is
        // drawn for its box type.
        if (currentGift.getType() == 7) {//盲盒礼物
            MobclickAgent.onEvent(mContext, "gif_list_blind_box", "用户点开礼物列表盲盒");
            arrowIcon.setVisibility(View.GONE);
            showBlindBox(currentGift.getBlind_box_type());
            // The box type is stored as the tag on the description icon.
            descriptionIcon.setTag(currentGift.getBlind_box_type());
        } else {
            // Other gifts hide the blind-box header but keep its space (INVISIBLE rather than
            // GONE).
            blindBoxLayout.setVisibility(View.INVISIBLE);
            sendCount = "1";
            giftNumberText.setText("1");
            arrowIcon.setVisibility(View.VISIBLE);
        }
        sendText.setEnabled(true);
        numberRowLayout.setVisibility(View.VISIBLE);

        // The count is reset to "1" on every selection, whatever the previous gift's count was.
        sendCount = "1";//Select send account to 1 each time
        giftNumberText.setText("1");
        if (sendLayout.getVisibility() == View.INVISIBLE) {
            showGiftDetail();
        }
        // The gift description and the level row share one place: a non-empty description hides
        // the level row, an empty one shows it.
        if (TextUtils.isEmpty(currentGift.getGiftDescription())) {//礼物完成的描述为空 不需要显示
            giftDescription.setVisibility(View.GONE);
            levelingLayout.setVisibility(View.VISIBLE);
        } else {
            giftDescription.setText(currentGift.getGiftDescription());//礼物完成的描述
            giftDescription.setVisibility(View.VISIBLE);
            levelingLayout.setVisibility(View.GONE);
        }

        // The operation image shows only when the gift has an image URL; a tap on it opens
        // getOperateUrl.
        if (!TextUtils.isEmpty(currentGift.getOperateImage())) {
            operateImage.setVisibility(View.VISIBLE);
            ImgLoader.display(getContext(), currentGift.getOperateImage(), operateImage);
        } else {
            operateImage.setVisibility(View.GONE);
        }

        showGiftDetail();
    }


        /*
            Subscription event for blind boxes
     */


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendBlindGiftEvent(SendBlindGiftEvent event) {
        // Events for other users are dropped; the uid check below is therefore always true.
        if (!TextUtils.equals(String.valueOf(IMLoginManager.get(mContext).getUserInfo().getId()), event.getUid())) {
            return;
        }
        // Every blindBoxList entry of the event's box type takes the new threshold and dress
        // values, and json ends up as the last such entry.
        BlindBoxInfoModel json = null;
        for (int i = 0; i < blindBoxList.size(); i++) {
            if (TextUtils.equals(((BlindBoxInfoModel) blindBoxList.get(i)).getBlindBoxType(), event.getBoxType())) {
                ((BlindBoxInfoModel) blindBoxList.get(i)).setDressThresholdValue(event.getDressThresholdValue());
                ((BlindBoxInfoModel) blindBoxList.get(i)).setThresholdValue(event.getThresholdValue());
                json = ((BlindBoxInfoModel) blindBoxList.get(i));
            }
        }
        if (json == null) {
            return;
        }
        // The current user's id is read again here for the check before the progress update.
        long uid = IMLoginManager.get(mContext).getUserInfo().getId();
        try {//播放通用svga
            // While the opening animation is still playing a new event does not restart it; the
            // progress update below still runs.
            if (blindBoxOpen.isAnimating()) {
            } else {
                SVGAParser parser = new SVGAParser(mContext);
                // The opening animation comes from the matched model's getBlindBoxSwf URL, is
                // shown when parsing finishes and plays once.
                parser.parse(new URL(json.getBlindBoxSwf()), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoEntity) {
                        blindBoxOpen.setVisibility(View.VISIBLE);
                        SVGADrawable drawable = new SVGADrawable(videoEntity);
                        blindBoxOpen.setImageDrawable(drawable);
                        blindBoxOpen.setLoops(1);
                        blindBoxOpen.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                });
                // When playback ends the view is cleared and hidden, so the next event can start a
                // new animation.
                blindBoxOpen.setCallback(new SVGACallback() {
                    @Override
                    public void onFinished() {
                        blindBoxOpen.clear();
                        blindBoxOpen.setVisibility(View.GONE);
                        Log.e("礼物盲盒", "结束播放");
                    }

                    @Override
                    public void onStep(int frame, double percentage) {
                        Log.e("礼物盲盒", "onStep: frame " + frame + " percentage " + percentage);
                    }

                    @Override
                    public void onPause() {
                    }

                    @Override
                    public void onRepeat() {
                    }
                });
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The header is updated only when the event's box type equals the box now on screen; the
        // type must be numeric text or parseInt throws.
        if (TextUtils.equals(String.valueOf(uid), event.getUid()) && blindBoxType == Integer.parseInt(event.getBoxType())) {
            switch (blindBoxType) {
                case 1:
                    mContext.getString(R.string.mini_blind_box);
                    blindBoxOneProgress.setMax(Integer.parseInt(json.getThresholdValue()));
                    blindBoxOneProgress.setProgress(Integer.parseInt(json.getDressThresholdValue()));
                    break;
                case 2:
                    mContext.getString(R.string.collection_blind_box);
                    blindBoxTwoProgress.setMax(Integer.parseInt(json.getThresholdValue()));
                    blindBoxTwoProgress.setProgress(Integer.parseInt(json.getDressThresholdValue()));
                    break;
                default:
                    mContext.getString(R.string.pd_blind_box);
                    blindBoxThreeProgress.setMax(Integer.parseInt(json.getThresholdValue()));
                    blindBoxThreeProgress.setProgress(Integer.parseInt(json.getDressThresholdValue()));
                    break;
            }

            // Progress equal to the threshold, compared as text, shows the won message and "done";
            // otherwise the remaining count and a "have/need" label are shown.
            if (TextUtils.equals(json.getThresholdValue(), json.getDressThresholdValue())) {
                String individualDressing = mContext.getString(R.string.individual_dressing);
                String getIt = String.format(mContext.getString(R.string.have_already_win), json.getThresholdDressName());
                int startIndex = getIt.indexOf(json.getThresholdDressName());
                int endIndex = startIndex + json.getThresholdDressName().length();
                int startIndexName = getIt.indexOf(String.valueOf(individualDressing));
                int endIndexName = startIndexName + String.valueOf(individualDressing).length();
                final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF682"));
                final ForegroundColorSpan foregroundColorSpanName = new ForegroundColorSpan(Color.parseColor("#FFF682"));
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append(getIt);
                spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(foregroundColorSpanName, startIndexName, endIndexName, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                blindNumberView.setText(spannableString);
                blindProgressText.setText(R.string.get_it_done);
            } else {
                // Remaining count is threshold minus progress; for threshold "10" and progress "4"
                // it is 6, and the label reads "4/10".
                int over = Integer.parseInt(json.getThresholdValue()) - Integer.parseInt(json.getDressThresholdValue());
                String getIt = String.format(mContext.getString(R.string.resend_win), String.valueOf(over), json.getThresholdDressName());
                int startIndex = getIt.indexOf(json.getThresholdDressName());
                int endIndex = startIndex + json.getThresholdDressName().length();
                int startIndexOver = getIt.indexOf(String.valueOf(over));
                int endIndexOver = startIndexOver + String.valueOf(over).length();
                final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF682"));
                final ForegroundColorSpan foregroundColorSpanOver = new ForegroundColorSpan(Color.parseColor("#FFF682"));
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append(getIt);
                spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(foregroundColorSpanOver, startIndexOver, endIndexOver, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                blindNumberView.setText(spannableString);
                StringBuffer sb = new StringBuffer();
                sb.append(json.getDressThresholdValue()).append("/").append(json.getThresholdValue());
                blindProgressText.setText(sb.toString());
                // The mask fades as progress grows: 6 remaining out of 10 gives alpha 0.6, and 0
                // remaining would give 0.
                float alpha = over / Float.parseFloat(json.getThresholdValue());
                iconMasking.setAlpha(alpha);
            }

            // The queue is checked before this event's message is added, so only the first message
            // of a burst starts the rotation and later ones join the running chain.
            if (pendingMessages.size() == 0) {
                messageHandler.removeCallbacks(messageRunnable);
                messageHandler.postDelayed(messageRunnable, 1500);
            }

            // With both a dress name and a dress message the line names the gift and the dress,
            // each in its own colour from the event; otherwise only the gift is named.
            if (!TextUtils.isEmpty(event.getDressName()) && !TextUtils.isEmpty(event.getDressMsg())) {

                SpannableStringBuilder msgText = new SpannableStringBuilder();
                // Chinese gift and dress names are used when WordUtil.isNewZh is true, English
                // ones otherwise, and the highlight ranges look up the same choice.
                String msgStr = String.format(mContext.getString(R.string.random_availability2), WordUtil.isNewZh() ? event.getGiftname() : event.getGiftname_en(), WordUtil.isNewZh() ? event.getDressName() : event.getDress_nameen());
                msgText.append(msgStr);
                int startIndexDress = msgStr.indexOf(WordUtil.isNewZh() ? event.getDressName() : event.getDress_nameen());
                int endIndexDress = startIndexDress + (WordUtil.isNewZh() ? event.getDressName() : event.getDress_nameen()).length();
                int startIndexgiftname = msgStr.indexOf(WordUtil.isNewZh() ? event.getGiftname() : event.getGiftname_en());
                int endIndexgiftname = startIndexgiftname + (WordUtil.isNewZh() ? event.getGiftname() : event.getGiftname_en()).length();
                final ForegroundColorSpan nameSpan = new ForegroundColorSpan(Color.parseColor(event.getDressColour()));
                msgText.setSpan(nameSpan, startIndexDress, endIndexDress, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                final ForegroundColorSpan nameSpan2 = new ForegroundColorSpan(Color.parseColor(event.getGiftColour()));
                msgText.setSpan(nameSpan2, startIndexgiftname, endIndexgiftname, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                pendingMessages.add(msgText);

            } else {

                SpannableStringBuilder msgText = new SpannableStringBuilder();
                String msgStr = String.format(mContext.getString(R.string.random_availability3), WordUtil.isNewZh() ? event.getGiftname() : event.getGiftname_en());
                msgText.append(msgStr);

                // The gift name is coloured only when the English gift name is non-empty, even
                // when the Chinese name is the one shown.
                if (!TextUtils.isEmpty(event.getGiftname_en())) {
                    int startIndexGiftname = msgStr.indexOf(WordUtil.isNewZh() ? event.getGiftname() : event.getGiftname_en());
                    int endIndexgiftname = startIndexGiftname + (WordUtil.isNewZh() ? event.getGiftname() : event.getGiftname_en()).length();
                    final ForegroundColorSpan nameSpan = new ForegroundColorSpan(Color.parseColor(event.getGiftColour()));
                    msgText.setSpan(nameSpan, startIndexGiftname, endIndexgiftname, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                pendingMessages.add(msgText);
            }
        }
    }

    /**
     * FIFO of styled win lines waiting for messageRunnable; events append at the end and the
     * runnable removes from the front.
     */
    private List pendingMessages = new ArrayList<>();
    /**
     * Separate from handler, so the message rotation never mixes with the send runnables.
     */
    private Handler messageHandler = new Handler();
    // 定义一个Runnable，用于处理消息
    private Runnable messageRunnable = new Runnable() {
        // Shows the oldest queued line and runs again 1.5 seconds later; once the queue is empty
        // it shows the item list from itemNames and stops posting itself.
        @Override
        public void run() {
            // 从队列中获取消息
            if (pendingMessages != null && pendingMessages.size() > 0) {
                SpannableStringBuilder message = (SpannableStringBuilder) pendingMessages.get(0);
                // 将消息显示到textView上
                blindGiftName.setText(message);
                // 延迟1.5秒后，再次运行Runnable，处理下一条消息
                messageHandler.postDelayed(this, 1500);
                // The line is removed after the next run is posted; both happen in the same run,
                // so the next run sees the shorter queue.
                pendingMessages.remove(0);
            } else {
                blindGiftName.setText(String.format(mContext.getString(R.string.random_availability), itemNames.toString()));
            }

        }
    };
    /**
     * Built by showBlindBox from the box's item names and read when the message queue runs dry; it
     * is null until a blind-box gift has been shown.
     */
    private StringBuffer itemNames = null;


    /**
     * Sends the current gift by blind-box ticket; it needs liveUid, stream and currentGift, and
     * returns silently when any is missing.
     */
    public void sendBlindBoxTicket() {
        if (TextUtils.isEmpty(liveUid) || TextUtils.isEmpty(stream)) {
            return;
        }
        LiveGiftBean blindBoxTicketInfo = currentGift;
        if (blindBoxTicketInfo == null) {
            return;
        }
        // In the parcel the gift's own getGift_id is sent; from a gift tab the ticket id tied to
        // that gift is sent.
        LiveHttpUtil.sendBlindBoxTicket(by != null ? "1" : "0", liveUid, stream, parcelMode ? blindBoxTicketInfo.getGift_id() : blindBoxTicketInfo.getBlindBoxTicketId(),
                new com.pelbelia.common.http.HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            // Gifts whose swf contains "svga" close the panel on success, the same
                            // rule as SendGiftCallback.
                            if (currentGift.getSwf().contains("svga")) {
                                dismiss();
                            }
                            if (info.length > 0) {
                                JSONObject obj = JSON.parseObject(info[0]);
                                String diamonds = obj.getString("coin");
                                String gold = obj.getString("gold");
                                // The shared user bean gets the level, medal level, medal name and
                                // diamond balance from the response, so other screens see the new
                                // values.
                                UserBean u = CommonAppConfig.getInstance().getUserBean();
                                if (u != null) {
                                    u.setLevel(obj.getIntValue("level"));
                                    L.eSw("___送礼物后更新粉丝徽章等级_修改前111___ " + obj.getIntValue("medal_level"));
                                    u.setMedalLevel(obj.getIntValue("medal_level"));
                                    L.eSw("___送礼物后更新粉丝徽章等级_修改后111___ " + CommonAppConfig.getInstance().getUserBean().getMedalLevel());
                                    u.setMedalName(obj.getString("medal_name"));
                                    u.setCoin(diamonds);
                                }
                                if (diamondText != null) {
                                    diamondText.setText(diamonds);
                                }
                                if (goldText != null) {
                                    goldText.setText(gold);
                                }

                                // From a gift tab the chosen gift's ticket count drops by one
                                // locally, so the next send from it re-checks tickets against that
                                // lower count.
                                if (!parcelMode) {
                                    currentGift.setBlindBoxTicket(currentGift.getBlindBoxTicket() - 1);
                                } else {
                                    // From the parcel, every tab's gifts whose ticket id equals
                                    // this gift's id and still have tickets lose one, and each
                                    // tab's list is written back.
                                    for (int i = 0; i < giftArray.size(); i++) {
                                        String giftListJson = giftArray.getJSONObject(i).getString("giftlist");
                                        List<LiveGiftBean> giftBeanList = JSON.parseArray(giftListJson, LiveGiftBean.class);
                                        List<LiveGiftBean> newGiftBeanList = new ArrayList<>();
                                        for (LiveGiftBean giftBean : giftBeanList) {
                                            if (giftBean.getBlindBoxTicketId() == currentGift.getId() && giftBean.getBlindBoxTicket() > 0) {
                                                giftBean.setBlindBoxTicket(giftBean.getBlindBoxTicket() - 1);
                                            }
                                            newGiftBeanList.add(giftBean);
                                        }
                                        giftArray.getJSONObject(i).put("giftlist", JSON.toJSONString(newGiftBeanList));
                                    }
                                    // The gift list is then fetched again and, on code 0, replaces
                                    // giftArray and the stored JSON.
                                    LiveHttpUtil.getNewGiftList(new com.pelbelia.common.http.HttpCallback() {
                                        @Override
                                        public void onFinish() {

                                        }

                                        @Override
                                        public void onSuccess(int code, String msg, String[] info) {
                                            if (code == 0 && info.length > 0) {
                                                JSONObject obj = JSON.parseObject(info[0]);
                                                giftArray = obj.getJSONArray("listarray");
                                                CommonAppConfig.getInstance().setGiftListJson(obj.getString("listarray"));
                                            }
                                        }
                                    });
                                }

                                // Flag set on every successful send with data, in both send paths.
                                CommonAppConfig.isGiftSent = true;
                                // The parcel is told which gift and how many were sent, so its
                                // fragment can refresh the item.
                                if (parcelMode) {
                                    Bus.get().post(new LiveParcelItemRefreshEvent()
                                            .setLiveGiftModel(currentGift)
                                            .setSendCount(Integer.parseInt(sendCount)));
                                }
                            }
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
    }


    /**
     * Sends a paged gift by getGift_id with the current count; the result goes through
     * SendGiftCallback like regular gifts.
     */
    private void sendPageGift() {

        if (currentGift == null) return;
        SendGiftCallback callback = new SendGiftCallback(currentGift);
        // A non-null "by" argument sends "1" as the first argument, otherwise "0".
        if (by != null) {
            LiveHttpUtil.sendGiftForPage("1", liveUid, stream, currentGift.getGift_id(), sendCount, 0, false, callback);
        } else {
            LiveHttpUtil.sendGiftForPage("0", liveUid, stream, currentGift.getGift_id(), sendCount, 0, false, callback);
        }
    }

    /**
     * Sends a regular gift: tagged gifts go through the front-task call, others through the gift
     * endpoint after the guard check, and then the combo countdown may start.
     */
    public void sendGift() {
        LiveGiftBean giftBean = currentGift;
        if (giftBean == null) {
            return;
        }
        if (giftBean.getType() == 7) {
            MobclickAgent.onEvent(mContext, "gif_list_blind_box_seed", "用户发送盲盒");
        }


        // A gift with a tag can be sent only with count "1"; any other count shows the only_one
        // toast and nothing is sent.
        if (currentGift.getTag() != null) {

            if (sendCount.equals("1")) {
                // Whatever the code, the two stop strings are posted and the dialog is dismissed;
                // a third string is posted only on code 0.
                LiveHttpUtil.setFrontTask("sendgift", liveUid, new com.pelbelia.common.http.HttpCallback() {

                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        EventBus.getDefault().post("stop_svga_new_user_gif");
                        EventBus.getDefault().post("stop_new_user_gif");
                        if (code == 0) {
                            EventBus.getDefault().post("stop_new_user_gif1");
                        }
                        dismiss();
                    }
                });

            } else {
                ToastUtil.show(mContext.getString(com.pelbelia.live.R.string.only_one));
            }
        } else {
            // Needs liveUid and stream from the arguments; without them nothing is sent and no
            // countdown starts.
            if (!TextUtils.isEmpty(liveUid) && !TextUtils.isEmpty(stream) && currentGift != null) {
                // A gift with mark 2 is blocked when guard info exists and the guard type is not
                // 3, with a toast and no request.
                if (guardInfo != null && currentGift.getMark() == 2 && guardInfo.getMyGuardType() != 3) {
                    ToastUtil.show(mContext.getString(com.pelbelia.live.R.string.guard_gift_tip));
                    return;
                }
                SendGiftCallback callback = new SendGiftCallback(currentGift);
                try {
                    // The contact flag stays as it is only when no wished gift is set or this gift
                    // is the wished one; a wished id that is not numeric also resets it to 0.
                    if (!StringUtil.isEmpty(wishGiftId) && currentGift.getId() != Integer.parseInt(wishGiftId)) {
                        contactGift = 0;
                    }
                } catch (NumberFormatException nfe) {
                    contactGift = 0;
                }
                if (by != null) {
                    LiveHttpUtil.sendGift("1", liveUid, stream, currentGift.getId(), sendCount, contactGift, callback);
                } else {
                    LiveHttpUtil.sendGift("0", liveUid, stream, currentGift.getId(), sendCount, contactGift, callback);

                }
                // The countdown starts for gifts whose swf does not contain "svga", and also for
                // blind boxes; the request's result does not change this.
                if (!currentGift.getSwf().contains("svga")) {
                    startSendCountdown();
                }
                if (currentGift.getType() == 7) {
                    startSendCountdown();
                }
            }
        }
    }

    /**
     * The gift all send paths act on; onLiveGiftItemEvent sets it, and showGiftDetail may replace
     * it with the naming-info version.
     */
    private LiveGiftBean currentGift = null;
    /**
     * Only null or non-null matters: it picks "0" or "1" as the first argument of every send
     * request.
     */
    private String by;


    private void resetGiftState() {
    }

    /**
     * Hides the send row, shows the combo button and restarts the countdown from 5; removing the
     * old callback first makes sure only one chain runs.
     */
    private void startSendCountdown() {
        sendLianButton.removeCallbacks(countdownRunnable);
        sendLianButton.setVisibility(View.VISIBLE);
        sendLayout.setVisibility(View.INVISIBLE);
        countdown = 5;
        sendLianButton.post(countdownRunnable);
    }


    /**
     * Builds the category titles from giftArray and opens the first tab, or the tab that holds the
     * wished gift.
     */
    private void setupGiftTabs() {
        List<GiftTopBean> tabs = new ArrayList<>();
        for (int i = 0; i < giftArray.size(); i++) {
            JSONObject obj = giftArray.getJSONObject(i);
            GiftTopBean giftTopBean = new GiftTopBean();
            giftTopBean.setName(obj.getString("name"));
            tabs.add(giftTopBean);
            // For a new user with a pending new-user gift, that gift is put first in the tab named
            // "熱門" or "Hot" and written back into giftArray.
            if (LiveRoomViewHolder.newUserGiftBean != null && IMLoginManager.get(mContext).isNewUserGif() && (obj.getString("name").equals("熱門") || obj.getString("name").equals("Hot"))) {
                List<LiveGiftBean> giftBeanList = JSON.parseArray(obj.getString("giftlist"), LiveGiftBean.class);
                giftBeanList.add(0, LiveRoomViewHolder.newUserGiftBean);
                // When no wished gift came in the arguments, the new-user gift becomes the wished
                // gift, so the lookup below opens its tab.
                if (wishGiftId == null) wishGiftId = LiveRoomViewHolder.newUserGiftBean.getId() + "";
                giftArray.getJSONObject(i).put("giftlist", JSON.toJSONString(giftBeanList));
            }
        }
        titleAdapter.addAllData(tabs);
        // With a wished id, the tab whose list holds a gift with that id is opened and its title
        // selected; if no tab holds it, no fragment is placed here.
        if (!TextUtils.isEmpty(wishGiftId) && giftArray.size() > 0) {
            for (int i = 0; i < giftArray.size(); i++) {
                String str = giftArray.getJSONObject(i).getString("giftlist");
                List<LiveGiftBean> list = JSON.parseArray(str, LiveGiftBean.class);
                for (int j = 0; j < list.size(); j++) {
                    if (TextUtils.equals(list.get(j).getId() + "", wishGiftId)) {
                        fragmentTransaction = beginTransaction();
                        currentFragment = LiveGiftFragment.newInstance(str, giftArray.getJSONObject(i).getString("name"), stream, liveUid, wishGiftId);
                        fragmentTransaction.replace(R.id.context_layout_gift, currentFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                        titleAdapter.setTitleIndex(i);
                        break;
                    }
                }
            }
        } else {
            // With no wished gift the first tab opens, which needs giftArray to have at least one
            // entry.
            String str = giftArray.getJSONObject(0).getString("giftlist");
            fragmentTransaction = beginTransaction();
            currentFragment = LiveGiftFragment.newInstance(str, giftArray.getJSONObject(0).getString("name"), stream, liveUid, wishGiftId);
            fragmentTransaction.replace(R.id.context_layout_gift, currentFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    /**
     * Draws the header for boxType: it finds the model in blindBoxList, plays its threshold
     * animation, picks one of three progress styles and writes the progress text and the item
     * list.
     */
    private void showBlindBox(int boxType) {
        // Stored so the description link and onSendBlindGiftEvent know which box is on screen.
        blindBoxType = boxType;
        // Reset on every call, so the item list never carries names over from a previously shown
        // box.
        itemNames = new StringBuffer();
        BlindBoxInfoModel json = null;
        // The last entry whose type text equals boxType wins; when none matches the method returns and
        // leaves the header as it was.
        for (BlindBoxInfoModel item : (List<BlindBoxInfoModel>) blindBoxList) {
            if (TextUtils.equals(String.valueOf(boxType), item.getBlindBoxType())) {
                json = item;
            }
        }
        if (json == null) {
            return;
        }
        // Any opening animation from the previous box is stopped and hidden before the new box is
        // drawn.
        blindBoxOpen.clear();
        blindBoxOpen.setVisibility(View.GONE);
        try {
            blindBoxSvga.clear();
            SVGAParser parser = new SVGAParser(mContext);
            parser.parse(new URL(json.getThresholdEffectSrc()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoEntity) {
                    SVGADrawable drawable = new SVGADrawable(videoEntity);
                    blindBoxSvga.setImageDrawable(drawable);
                    SVGAViewUtils.playEndClear(blindBoxSvga, false);
                }

                @Override
                public void onError() {
                    Log.e("errqs", "errl");
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        blindBoxLayout.setVisibility(View.VISIBLE);
        // Types 1 and 2 have their own bar, background, mask and text colour; every other type
        // uses the third set.
        switch (boxType) {
            case 1:
                mContext.getString(R.string.mini_blind_box);
                blindBoxOneProgress.setVisibility(View.VISIBLE);
                blindBoxTwoProgress.setVisibility(View.GONE);
                blindBoxThreeProgress.setVisibility(View.GONE);
                blindBoxTopSection.setBackgroundResource(com.pelbelia.live.R.mipmap.bg_kirin);
                iconMasking.setBackgroundResource(com.pelbelia.live.R.mipmap.icon_masking_kirin);
                blindBoxOneProgress.setMax(Integer.parseInt(json.getThresholdValue()));
                blindBoxOneProgress.setProgress(Integer.parseInt(json.getDressThresholdValue()));
                blindProgressText.setTextColor(Color.parseColor("#047771"));
                break;
            case 2:
                mContext.getString(com.pelbelia.live.R.string.collection_blind_box);
                blindBoxOneProgress.setVisibility(View.GONE);
                blindBoxTwoProgress.setVisibility(View.VISIBLE);
                blindBoxThreeProgress.setVisibility(View.GONE);
                blindBoxTopSection.setBackgroundResource(com.pelbelia.live.R.mipmap.bg_phoenix);
                iconMasking.setBackgroundResource(com.pelbelia.live.R.mipmap.icon_masking_phoenix);
                blindBoxTwoProgress.setMax(Integer.parseInt(json.getThresholdValue()));
                blindBoxTwoProgress.setProgress(Integer.parseInt(json.getDressThresholdValue()));
                blindProgressText.setTextColor(Color.parseColor("#6D2E0F"));
                break;
            default:
                mContext.getString(com.pelbelia.live.R.string.pd_blind_box);
                blindBoxOneProgress.setVisibility(View.GONE);
                blindBoxTwoProgress.setVisibility(View.GONE);
                blindBoxThreeProgress.setVisibility(View.VISIBLE);
                blindBoxTopSection.setBackgroundResource(com.pelbelia.live.R.mipmap.bg_dragon);
                iconMasking.setBackgroundResource(com.pelbelia.live.R.mipmap.icon_masking_dragon);
                blindBoxThreeProgress.setMax(Integer.parseInt(json.getThresholdValue()));
                blindBoxThreeProgress.setProgress(Integer.parseInt(json.getDressThresholdValue()));
                blindProgressText.setTextColor(Color.parseColor("#905E01"));
                break;
        }
        // A reached threshold shows the won text and removes the mask completely; otherwise the
        // remaining count and "have/need" label are shown as in onSendBlindGiftEvent.
        if (TextUtils.equals(json.getThresholdValue(), json.getDressThresholdValue())) {
            String individualDressing = mContext.getString(com.pelbelia.live.R.string.individual_dressing);
            String getIt = String.format(mContext.getString(com.pelbelia.live.R.string.have_already_win), json.getThresholdDressName());
            int startIndex = getIt.indexOf(json.getThresholdDressName());
            int endIndex = startIndex + json.getThresholdDressName().length();
            int startIndexName = getIt.indexOf(String.valueOf(individualDressing));
            int endIndexName = startIndexName + String.valueOf(individualDressing).length();
            final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF682"));
            final ForegroundColorSpan foregroundColorSpanName = new ForegroundColorSpan(Color.parseColor("#FFF682"));
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(getIt);
            spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(foregroundColorSpanName, startIndexName, endIndexName, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            blindNumberView.setText(spannableString);
            iconMasking.setAlpha(0f);
        } else {
            int over = Integer.parseInt(json.getThresholdValue()) - Integer.parseInt(json.getDressThresholdValue());
            String getIt = String.format(mContext.getString(com.pelbelia.live.R.string.resend_win), String.valueOf(over), json.getThresholdDressName());
            int startIndex = getIt.indexOf(json.getThresholdDressName());
            int endIndex = startIndex + json.getThresholdDressName().length();
            int startIndexOver = getIt.indexOf(String.valueOf(over));
            int endIndexOver = startIndexOver + String.valueOf(over).length();
            final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFF682"));
            final ForegroundColorSpan foregroundColorSpanOver = new ForegroundColorSpan(Color.parseColor("#FFF682"));
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(getIt);
            spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(foregroundColorSpanOver, startIndexOver, endIndexOver, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            blindNumberView.setText(spannableString);
            StringBuffer sb = new StringBuffer();
            sb.append(json.getDressThresholdValue()).append("/").append(json.getThresholdValue());
            blindProgressText.setText(sb.toString());
            // The mask's alpha is the share still missing; threshold "8" with progress "2" gives 6
            // / 8 = 0.75.
            float alpha = over / Float.parseFloat(json.getThresholdValue());
            iconMasking.setAlpha(alpha);
        }

        // Names are joined with a full-width comma and none after the last, so ["A","B","C"]
        // becomes "A，B，C".
        for (int k = 0; k < json.getItemName().size(); k++) {
            itemNames.append(json.getItemName().get(k));
            if (k != json.getItemName().size() - 1) {
                itemNames.append("，");
            }
        }


        // The item list shows at once; messageRunnable returns to this same text whenever the win
        // queue is empty.
        blindGiftName.setText(String.format(mContext.getString(com.pelbelia.live.R.string.random_availability), itemNames.toString()));
    }

    /**
     * Handles the reply of a regular or paged send for the gift captured when the request started,
     * so a later change of currentGift does not change which gift type decides the error prompt.
     */
    private class SendGiftCallback extends com.pelbelia.common.http.HttpCallback {

        private LiveGiftBean gift;

        public SendGiftCallback(LiveGiftBean gift) {
            this.gift = gift;
        }

        @Override
        public void onSuccess(int code, String msg, String[] info) {
            // On code 0 the panel closes for svga gifts, the shared user bean and labels get the
            // new balances, and the parcel is refreshed when it is open.
            if (code == 0) {
                if (gift.getSwf().contains("svga")) {
                    dismiss();
                }

                if (info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    String diamonds = obj.getString("coin");

                    String gold = obj.getString("gold");

                    UserBean u = CommonAppConfig.getInstance().getUserBean();
                    if (u != null) {
                        u.setLevel(obj.getIntValue("level"));
                        u.setMedalLevel(obj.getIntValue("medal_level"));
                        L.eSw("___送礼物后更新粉丝徽章等级_修改前2222___ " + obj.getIntValue("medal_level"));
                        u.setMedalName(obj.getString("medal_name"));
                        u.setCoin(diamonds);
                        L.eSw("___送礼物后更新粉丝徽章等级_修改后2222___ " + CommonAppConfig.getInstance().getUserBean().getMedalLevel());
                    }
                    if (diamondText != null) {
                        diamondText.setText(diamonds);
                    }
                    if (goldText != null) {
                        goldText.setText(gold);
                    }

                    CommonAppConfig.isGiftSent = true;
                    // The refresh event carries currentGift, not the captured gift, together with
                    // the current sendCount.
                    if (parcelMode) {
                        Bus.get().post(new LiveParcelItemRefreshEvent()
                                .setLiveGiftModel(currentGift)
                                .setSendCount(Integer.parseInt(sendCount)));
                    }
                }
            } else if (code == 1007 && !(gift.getType() == 0)) {

                // Code 1007 on a gift with non-zero type restores the send row, closes the panel
                // and shows a prompt to join the group the gift needs: type 1 noble, type 2 guard,
                // type 3 fan club.
                showGiftDetail();
                dismiss();
                String noblePromote = mContext.getString(com.pelbelia.live.R.string.dialog_fount_submit);
                LiveAudienceEvent.LiveAudienceType type = null;
                // Any other type keeps the original message, the default button text and a null
                // audience type.
                switch (gift.getType()) {
                    case 1:
                        msg = mContext.getString(com.pelbelia.live.R.string.dialog_live_gift_noble);
                        noblePromote = mContext.getString(com.pelbelia.live.R.string.dialog_live_gift_open_noble);
                        type = LiveAudienceEvent.LiveAudienceType.NOBLE;
                        break;
                    case 2:
                        msg = mContext.getString(com.pelbelia.live.R.string.dialog_live_gift_guard);
                        noblePromote = mContext.getString(com.pelbelia.live.R.string.dialog_live_gift_open_guard);
                        type = LiveAudienceEvent.LiveAudienceType.GUARD;
                        break;
                    case 3:
                        msg = mContext.getString(com.pelbelia.live.R.string.dialog_live_gift_fans);
                        noblePromote = mContext.getString(com.pelbelia.live.R.string.dialog_live_gift_open_fans);
                        type = LiveAudienceEvent.LiveAudienceType.FAN_CLUB;
                        break;
                }
                // Copied to a final local so the lambda passed to setClickCallback can use it.
                final LiveAudienceEvent.LiveAudienceType finalType = type;
                new DialogUitl.Builder(mContext)
                        .setView(com.pelbelia.live.R.layout.dialog_live_unfollow)
                        .setConfirmString(noblePromote)
                        .setContent(msg)
                        .setClickCallback((dialog, content) -> postAudienceEvent(finalType, dialog, content))
                        .build()
                        .show();
                AppManager.runDebugCode(this::logGift);

            } else if (code == 1001) {
                // Code 1001 restores the send row and offers a recharge, which opens wallet page
                // 0; the panel itself stays open.
                showGiftDetail();
                new DialogUitl.Builder(mContext)
                        .setView(com.pelbelia.live.R.layout.dialog_live_unfollow)
                        .setConfirmString(getString(com.pelbelia.live.R.string.charge))
                        .setContent(getString(com.pelbelia.live.R.string.insufficient_balance))
                        .setClickCallback(new DialogUitl.SimpleCallback() {
                            @Override
                            public void onConfirmClick(Dialog dialog, String content) {
                                //跳转到充值页面
                                openWalletPage(0);
                                MobclickAgent.onEvent(mContext, "user_to_recharge", "app内任意提示用户余额不足 用户充值点了提示里面的去充值");
                            }
                        })
                        .build()
                        .show();
                return;
            } else {
                // Any other code restores the send row and shows the server message as a toast.
                showGiftDetail();
                ToastUtil.show(msg);
            }
        }

        /**
         * Posts the audience event for the chosen group; only the guard type also gets an empty
         * object set on it.
         */
        private void postAudienceEvent(LiveAudienceEvent.LiveAudienceType type, Dialog dialog, String content) {
            LiveAudienceEvent event = new LiveAudienceEvent()
                    .setType(type);
            if (type == LiveAudienceEvent.LiveAudienceType.GUARD) {
                event = event.setObject("");
            }
            Bus.get().post(event);
        }

        /**
         * Logs the captured gift's toString output under the "gifBean" tag.
         */
        private void logGift() {
            Log.i("gifBean", gift.toString());
        }
    }

}
