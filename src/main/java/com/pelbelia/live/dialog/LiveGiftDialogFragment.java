/*
 * Shows a bottom-sheet panel in a live room where the viewer picks a gift from category tabs or
 * from their backpack, picks a count and sends it to the streamer. onActivityCreated binds the
 * views and reads the arguments, then starts loadGiftList, loadNobleInfo and loadBlindBoxInfo;
 * upData turns giftListData into tabs and hands one tab's gifts to showGiftList, whose pager
 * adapter reports taps to onItemChecked and then selectGift. The send buttons call sendGift, and
 * SendGiftCallback updates balances, starts the five-second combo countdown driven by
 * countdownHandler, and refreshes backpack counts. Blind-box gifts (type 7) show progress from
 * blindBoxInfoList, which SendBlindGiftEvent updates through the event bus while
 * blindMessageRunnable rotates the result messages. Bus registration happens in onActivityCreated
 * and is dropped in both onDismiss and onDestroy.
 */
package com.pelbelia.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.BlindBoxInfoModel;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.event.LiveGiftDialogEvent;
import com.pelbelia.common.event.SendBlindGiftEvent;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.AppManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.GiftCacheUtil;
import com.pelbelia.common.utils.NobleUtil;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.adapter.GiftTopAdapter;
import com.pelbelia.live.adapter.LiveGiftCountAdapter;
import com.pelbelia.live.adapter.LiveGiftPagerAdapter;
import com.pelbelia.live.bean.GiftTopBean;
import com.pelbelia.live.bean.LiveGuardInfo;
import com.pelbelia.live.custom.GiftViewPager;
import com.pelbelia.live.event.LiveAudienceEvent;
import com.pelbelia.live.utils.ToolsButton;
import com.pelbelia.live.views.LiveRoomViewHolder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveGiftDialogFragment extends AbsDialogFragment implements View.OnClickListener, OnItemClickListener<String>, LiveGiftPagerAdapter.ActionListener {

    /**
     * Static, but reset to this literal in onActivityCreated, so each new dialog starts on the first tab.
     * showGiftList compares it with this same escaped literal or "Hot" to decide whether to
     * prepend the new-user gift. Until a tab is clicked, the first tab is treated as matching.
     */
    private static String currentTabName = "\u71b1\u9580";
    private String sendBy;
    private SVGAImageView blindBoxOpenView;
    private Handler countdownHandler;//连送倒计时
    private View closeView;
    private String wishGiftId; // 选中的 愿望礼物 的 gift_id
    /**
     * Seconds left on the combo button. showLianButton sets it to 5, and each message 100 handled
     * by countdownHandler takes one off.
     */
    private int countdownSeconds;
    private TextView lianTextView;
    /**
     * Type last passed to showBlindBox. onSendBlindGiftEvent redraws the progress panel only when
     * the event's box type parses to this value.
     */
    private int blindBoxType;
    /**
     * True while the combo group is showing in place of the normal send group. showLianButton uses
     * it to skip the view swap when only the timer needs restarting.
     */
    private boolean countdownRunning;
    private LiveGuardInfo guardInfo;//直播间守护信息
    private JSONObject lastSendResult; // 上一次sendGift 的结果
    private List<LiveGiftBean> giftList;//礼物列表
    /**
     * Backpack gifts shown in wrapPager. refreshWrapGiftNum changes their counts in place after a
     * send.
     */
    private List<LiveGiftBean> wrapGiftList;
    /**
     * Gift that was marked checked, for example by the wish preselection in showGiftList.
     * onItemChecked unchecks it when another gift is tapped and then forgets it.
     */
    private LiveGiftBean checkedGift;
    private RecyclerView topRecyclerView;
    private LinearLayout luckGiftTipLayout;
    private FrameLayout blindBoxLayout;
    private FrameLayout blindTopFrame;
    private ProgressBar blindProgress1;
    private ProgressBar blindProgress2;
    private ProgressBar blindProgress3;
    private GiftTopAdapter giftTopAdapter;
    /**
     * Array of tab objects, each with a "name" and a "giftlist" JSON string. It is filled from the
     * cached JSON or from the server, and upData needs it to be non-null.
     */
    JSONArray giftListData;
    private ImageView vipGoldIconView;
    private ImageView descriptionView;
    private TextView vipGoldTitleView;
    private TextView coinView;//用户余额
    private TextView goldCoinView;
    private TextView goChargeView;
    private GiftViewPager giftPager;
    private ViewPager wrapPager;
    private RadioGroup radioGroup;
    private RadioGroup radioGroupWrap;
    private View loadingView;
    private View arrowView;
    private View maskingView;
    private View sendButton;//发送礼物按钮
    private View sendGroup;
    private View sendLianGroup;
    private TextView chooseButton;
    private TextView vipGoldDescView;
    private PopupWindow giftCountPopup;
    private TextView giftPackageButton;
    private Drawable sendDrawable;
    private TextView blindNumberView;
    private Drawable sendDrawableAlt;
    private TextView blindProgressText;
    private LiveGiftPagerAdapter giftPagerAdapter;
    private TextView blindGiftNameView;
    private LiveGiftPagerAdapter wrapPagerAdapter;
    private boolean pkStatus;
    /**
     * Gift that sendGift sends, set only by selectGift. SendGiftCallback reads this field, not its
     * own giftBean, when the response arrives.
     */
    private LiveGiftBean selectedGift;
    DialogInterface.OnDismissListener onDismissListener;
    private String liveUid;
    DialogInterface.OnShowListener onShowListener;
    private String liveStream;
    private SVGAImageView blindSvgaView;
    private String giftCount = "1";//当前选中的礼物数量
    private int tabType = 0;// 0 礼物 1 背包
    private JSON emptyJson = new JSONObject();
    /**
     * Index into giftListData of the tab that upData shows. Set by selectTopTab.
     */
    public int selectedTopIndex = 0;
    /**
     * 1 when the "isContactGift" argument is true, otherwise 0. It is passed along with every
     * send, and a non-zero value makes loadGiftList skip the cached list. sendGift sets it back to
     * 0 once a gift other than wishGiftId is sent.
     */
    private int contactGiftFlag = 0;
    /**
     * Replaced as a whole when loadBlindBoxInfo succeeds. If a blind-box gift is picked before
     * that, showBlindBox finds no model and returns early.
     */
    public List<BlindBoxInfoModel> blindBoxInfoList = new ArrayList<>();
    /**
     * Names of the gifts a box can yield, rebuilt by each showBlindBox call. blindMessageRunnable
     * shows them once its queue is empty. The field is null until showBlindBox has run.
     */
    private StringBuffer blindGiftNames = null;
    /**
     * Queue of styled opening results, one added per matching SendBlindGiftEvent. The runnable
     * takes them from the head; selectGift clears the queue.
     */
    private List<SpannableStringBuilder> blindMessageList = new ArrayList<>();
    private Handler blindHandler = new Handler();
    // 依次显示盲盒开出的礼物，全部显示完后恢复显示可获得的礼物
    private Runnable blindMessageRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: the first post is delayed by 1.5 s and three messages are queued. They
            // appear at 1.5 s, 3 s and 4.5 s, and at 6 s the queue is empty, so the label returns
            // to the available-gifts text.
            if (blindMessageList != null && blindMessageList.size() > 0) {
                SpannableStringBuilder builder = blindMessageList.get(0);
                blindGiftNameView.setText(builder);
                blindHandler.postDelayed(this, 1500L);
                blindMessageList.remove(0);
            } else {
                blindGiftNameView.setText(String.format(mContext.getString(R.string.random_availability),
                        blindGiftNames.toString()));
            }
        }
    };

    /**
     * Closes the dialog, then opens the wallet screen on tab "p". Balance and charge clicks pass
     * 0; gold clicks pass 2.
     */
    private void forwardMyCoin(int page) {
        dismiss();
        ARouter.getInstance().build("/main/MyWalletActivity").withInt("p", page).navigation();
    }

    /**
     * Runs once per dialog. Errors only show a toast, which leaves blindBoxInfoList empty, so
     * blind-box gifts then show no panel update.
     */
    private void loadBlindBoxInfo() {
        LiveNetManager.get(mContext).getBlindBoxInfo(new HttpCallback<List<BlindBoxInfoModel>>() {
            @Override
            public void onError(String error) {
                ToastUtil.show(error);
            }

            @Override
            public void onSuccess(List<BlindBoxInfoModel> list) {
                blindBoxInfoList = list;
            }
        });
    }

    private void hideGiftCountPopup() {
        if (giftCountPopup != null) {
            giftCountPopup.dismiss();
        }
    }

    /**
     * Ends the combo: clears the running flag, drops any pending tick (message 100) and brings
     * back the normal send group. Called on a new selection, when the countdown reaches zero, and
     * on any failed send.
     */
    private void hideLianButton() {
        countdownRunning = false;
        if (countdownHandler != null) {
            countdownHandler.removeMessages(100);
        }
        if (sendLianGroup != null && sendLianGroup.getVisibility() == View.VISIBLE) {
            this.sendLianGroup.setVisibility(View.INVISIBLE);
        }
        if (sendGroup != null && sendGroup.getVisibility() != View.VISIBLE) {
            this.sendGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets everything tied to the previous gift: clears queued blind-box messages, ends the
     * combo, sets the count back to "1" and re-enables send and the count chooser. It then shows
     * the blind-box panel for type 7, or otherwise the luck tip (hidden during PK) with the
     * blind-box panel hidden.
     */
    private void selectGift(LiveGiftBean bean) {
        blindMessageList.clear();
        this.selectedGift = bean;
        hideLianButton();
        sendButton.setEnabled(true);
        // Stops a count picked for the previous gift from carrying over to this one.
        if (!"1".equals(giftCount)) {
            giftCount = "1";
            this.chooseButton.setText("1");
        }
        if (chooseButton != null) {
            chooseButton.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.VISIBLE);
            sendButton.setBackground(sendDrawable);
            this.chooseButton.setEnabled(true);
        }
        // Type 7 marks a blind-box gift. Its box kind comes from getBlind_box_type.
        if (bean.getType() == 7) {
            showBlindBox(bean.getBlind_box_type());
        } else {
            if (pkStatus) {
                luckGiftTipLayout.setVisibility(View.GONE);
            } else {
                luckGiftTipLayout.setVisibility(View.VISIBLE);
            }
            blindBoxLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handles a tab click from GiftTopAdapter. It scrolls the tab to the left edge, records the
     * index and name, and rebuilds the pager through upData. Nothing is selected in the new tab
     * yet, so the chooser is hidden and send is disabled with the alternate background. It also
     * switches back from the backpack (tabType 0) to the gift pager.
     */
    private void selectTopTab(LinearLayoutManager manager, GiftTopBean bean, int position) {
        manager.scrollToPositionWithOffset(position, 0);
        giftTopAdapter.notifyDataSetChanged();
        selectedTopIndex = position;
        currentTabName = bean.getName();
        // Needs giftListData to be non-null. Tabs only exist once upData has filled the adapter,
        // so clicks can only come after a list has loaded.
        upData();
        if (sendGroup != null && sendGroup.getVisibility() == View.VISIBLE) {
            chooseButton.setVisibility(View.INVISIBLE);
            arrowView.setVisibility(View.INVISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            sendButton.setEnabled(false);
            sendButton.setBackgroundDrawable(sendDrawableAlt);
        }
        tabType = 0;
        if (giftPager != null) {
            giftPager.setVisibility(View.VISIBLE);
            this.radioGroup.setVisibility(View.VISIBLE);
        }
        if (wrapPager != null) {
            wrapPager.setVisibility(View.GONE);
            radioGroupWrap.setVisibility(View.GONE);
        }
    }

    /**
     * Picks where the list comes from. After a successful send, giftListChanged is set; this call
     * clears it and does not read the cache. Otherwise, with no contact-gift flag, the cached JSON
     * is parsed. If giftListData is still null, the list and balances are fetched from the server;
     * if not, the cached list is shown and only the balances are fetched.
     */
    private void loadGiftList() {
        if (CommonAppConfig.giftListChanged) {
            CommonAppConfig.giftListChanged = false;
        } else if (contactGiftFlag == 0) {
            String giftListJson = CommonAppConfig.getInstance().getGiftListJson();
            if (!TextUtils.isEmpty(giftListJson)) {
                try {
                    giftListData = JSON.parseArray(giftListJson);
                    Bus.getOn(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (giftListData == null) {
            LiveHttpUtil.getNewGiftList(new com.pelbelia.common.http.HttpCallback() {
                @Override
                public void onFinish() {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // info[0] carries the "listarray" tab array plus the "coin" and "gold"
                    // balances in one object.
                    if (code == 0 && info.length > 0) {
                        JSONObject obj = JSON.parseObject(info[0]);
                        giftListData = obj.getJSONArray("listarray");
                        Log.i("tttts", "" + obj.getString("listarray"));
                        // Stores the raw array string so the next dialog can take the cache path
                        // and skip the full fetch.
                        CommonAppConfig.getInstance().setGiftListJson(obj.getString("listarray"));
                        upData();
                        coinView.setText(obj.getString("coin"));
                        goldCoinView.setText(obj.getString("gold"));
                    }
                }
            });
        } else {
            loadingView.setVisibility(View.INVISIBLE);
            upData();
            LiveHttpUtil.getCoin(new com.pelbelia.common.http.HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && info.length > 0) {
                        coinView.setText(JSON.parseObject(info[0]).getString("coin"));
                        goldCoinView.setText(JSON.parseObject(info[0]).getString("gold"));
                    }
                }
            });
        }
    }

    /**
     * Fetches the current user's base info using their uid and token. A noble_id that maps to an
     * image (anything but -1) replaces the icon, title and description of the membership area;
     * otherwise the defaults stay.
     */
    private void loadNobleInfo() {
        HttpClient.getInstance().get("User.getBaseInfos", "getBaseInfo")
                .params("uid", IMLoginManager.get(mContext).getUserInfo().getId())
                .params("token", IMLoginManager.get(mContext).getUserInfo().getToken())
                .execute(new com.pelbelia.common.http.HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0 && info.length > 0) {
                            JSONObject obj = JSON.parseObject(info[0]);
                            int nobleIdToImageResId = NobleUtil.nobleIdToImageResId(obj.getIntValue("noble_id"));
                            if (nobleIdToImageResId != -1) {
                                vipGoldIconView.setImageResource(nobleIdToImageResId);
                                vipGoldTitleView.setText(obj.getString("noble_name"));
                                vipGoldDescView.setText(R.string.live_gift_buy_gold_desc_to);
                            }
                        }
                    }
                });
    }

    /**
     * Called every time the backpack button is clicked, so counts are fetched fresh. It queues the
     * returned gifts' assets for download and starts the downloader only when it is idle. An empty
     * list sets the empty-state background, and showWrapList rebuilds the pager in every case.
     */
    private void loadWrapList() {
        LiveHttpUtil.getWrapList(new com.pelbelia.common.http.HttpCallback() {
            @Override
            public void onFinish() {
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    List<LiveGiftBean> list = JSON.parseArray(JSON.parseObject(info[0]).getString("giftlist"), LiveGiftBean.class);
                    GiftCacheUtil.getInstance().addDownloadList(list);
                    if (!GiftCacheUtil.getInstance().isDownloading()) {
                        GiftCacheUtil.getInstance().downloadAllGift();
                    }
                    if (list.size() == 0) {
                        wrapPager.setBackgroundResource(R.mipmap.wrap_empty);
                    }
                    showWrapList(list);
                }
            }
        });
    }

    // 送出背包礼物后刷新背包中该礼物的数量
    private void refreshWrapGiftNum() {
        // After a send, finds the selected gift's id in the backpack list and copies the server's
        // remaining "wrap_gift_num" onto it. Only a positive count is written; 0, or -1 from a
        // failed read, leaves the cell as it was. Example: a reply with 4 sets the matching bean
        // to "4" and refreshes cell i of the backpack adapter.
        if (lastSendResult != null) {
            List<LiveGiftBean> list = wrapGiftList;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    LiveGiftBean bean = wrapGiftList.get(i);
                    if (selectedGift.getId() == bean.getId()) {
                        int num;
                        try {
                            num = lastSendResult.getIntValue("wrap_gift_num");
                        } catch (Exception e) {
                            e.printStackTrace();
                            num = -1;
                        }
                        if (num != -1 && num != 0 && num > 0) {
                            bean.setGiftNum("" + num);
                            if (wrapPagerAdapter != null) {
                                wrapPagerAdapter.notifyRefresh(i);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the blind-box panel for one box type. It looks up the matching BlindBoxInfoModel and
     * returns early if there is none, with blindGiftNames already reset to empty. Otherwise it
     * hides any leftover opening animation, loads the threshold effect, picks a progress bar and
     * theme by type, writes the progress text and mask, and lists the gifts the box can yield.
     */
    private void showBlindBox(int type) {
        blindBoxType = type;
        blindGiftNames = new StringBuffer();
        BlindBoxInfoModel model = null;
        // Compares as strings and keeps the last match if the type appears more than once.
        for (BlindBoxInfoModel item : blindBoxInfoList) {
            if (TextUtils.equals(String.valueOf(type), item.getBlindBoxType())) {
                model = item;
            }
        }
        if (model == null) {
            return;
        }
        blindBoxOpenView.clear();
        blindBoxOpenView.setVisibility(View.GONE);
        try {
            blindSvgaView.clear();
            // Parsing runs asynchronously, and a malformed URL is only logged. The rest of the
            // panel is still set up either way.
            new SVGAParser(mContext).parse(new URL(model.getThresholdEffectSrc()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity entity) {
                    SVGADrawable drawable = new SVGADrawable(entity);
                    blindSvgaView.setImageDrawable(drawable);
                    SVGAViewUtils.playEndClear(blindSvgaView, false);
                }

                @Override
                public void onError() {
                    Log.e("errqs", "errl");
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        arrowView.setVisibility(View.GONE);
        chooseButton.setEnabled(false);
        luckGiftTipLayout.setVisibility(View.GONE);
        blindBoxLayout.setVisibility(View.VISIBLE);
        // Type 1 uses bar 1 with the first theme, type 2 uses bar 2, and any other type falls
        // through to bar 3.
        if (type != 1) {
            if (type != 2) {
                mContext.getString(R.string.pd_blind_box);
                blindProgress1.setVisibility(View.GONE);
                blindProgress2.setVisibility(View.GONE);
                blindProgress3.setVisibility(View.VISIBLE);
                blindTopFrame.setBackgroundResource(R.mipmap.bg_dragon);
                maskingView.setBackgroundResource(R.mipmap.icon_masking_dragon);
                // Max is the threshold and progress is the current count. Both are strings parsed
                // with Integer.parseInt, so a non-numeric value throws here.
                blindProgress3.setMax(Integer.parseInt(model.getThresholdValue()));
                blindProgress3.setProgress(Integer.parseInt(model.getDressThresholdValue()));
                blindProgressText.setTextColor(Color.parseColor("#905E01"));
            } else {
                mContext.getString(R.string.collection_blind_box);
                blindProgress1.setVisibility(View.GONE);
                blindProgress2.setVisibility(View.VISIBLE);
                blindProgress3.setVisibility(View.GONE);
                blindTopFrame.setBackgroundResource(R.mipmap.bg_phoenix);
                maskingView.setBackgroundResource(R.mipmap.icon_masking_phoenix);
                blindProgress2.setMax(Integer.parseInt(model.getThresholdValue()));
                blindProgress2.setProgress(Integer.parseInt(model.getDressThresholdValue()));
                blindProgressText.setTextColor(Color.parseColor("#6D2E0F"));
            }
        } else {
            mContext.getString(R.string.mini_blind_box);
            blindProgress1.setVisibility(View.VISIBLE);
            blindProgress2.setVisibility(View.GONE);
            blindProgress3.setVisibility(View.GONE);
            blindTopFrame.setBackgroundResource(R.mipmap.bg_kirin);
            maskingView.setBackgroundResource(R.mipmap.icon_masking_kirin);
            blindProgress1.setMax(Integer.parseInt(model.getThresholdValue()));
            blindProgress1.setProgress(Integer.parseInt(model.getDressThresholdValue()));
            blindProgressText.setTextColor(Color.parseColor("#047771"));
        }
        // The two values are compared as strings. When they are equal, the reward has been
        // reached: the dress name and the dressing word are highlighted and the mask becomes fully
        // transparent. Otherwise remain = threshold - current; for example, threshold 100 and
        // current 30 give remain 70, the text "30/100" and a mask alpha of 0.7.
        if (TextUtils.equals(model.getThresholdValue(), model.getDressThresholdValue())) {
            String dressing = mContext.getString(R.string.individual_dressing);
            String text = String.format(mContext.getString(R.string.have_already_win), model.getThresholdDressName());
            int dressNameStart = text.indexOf(model.getThresholdDressName());
            int dressingStart = text.indexOf(String.valueOf(dressing));
            int dressNameLength = model.getThresholdDressName().length();
            int dressingLength = String.valueOf(dressing).length();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(text);
            // Each span covers the first occurrence of the inserted value in the formatted text.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF682")), dressNameStart, dressNameLength + dressNameStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF682")), dressingStart, dressingLength + dressingStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            blindNumberView.setText(builder);
            maskingView.setAlpha(0.0F);
        } else {
            int remain = Integer.parseInt(model.getThresholdValue()) - Integer.parseInt(model.getDressThresholdValue());
            String text = String.format(mContext.getString(R.string.resend_win), String.valueOf(remain),
                    model.getThresholdDressName());
            int dressNameStart = text.indexOf(model.getThresholdDressName());
            int remainStart = text.indexOf(String.valueOf(remain));
            int dressNameLength = model.getThresholdDressName().length();
            int remainLength = String.valueOf(remain).length();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(text);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF682")), dressNameStart, dressNameLength + dressNameStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF682")), remainStart, remainLength + remainStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            blindNumberView.setText(builder);
            StringBuffer buffer = new StringBuffer().append(model.getDressThresholdValue()).append("/")
                    .append(model.getThresholdValue());
            blindProgressText.setText(buffer.toString());
            float alpha = remain / Float.parseFloat(model.getThresholdValue());
            maskingView.setAlpha(alpha);
        }
        // Joins the item names with the separator literal, leaving no separator after the last
        // one. For example, [A, B, C] becomes A, separator, B, separator, C.
        for (int i = 0; i < model.getItemName().size(); i++) {
            blindGiftNames.append(model.getItemName().get(i));
            if (i != model.getItemName().size() - 1) {
                blindGiftNames.append("\uff0c");
            }
        }
        blindGiftNameView.setText(String.format(mContext.getString(R.string.random_availability), blindGiftNames.toString()));
    }

    /**
     * Builds a new popup on every chooser click. The list is vertical and reversed, so items stack
     * from the bottom, and taps return to onItemClick on this fragment. It is focusable and closes
     * on an outside tap, anchored at the bottom-end corner 70dp and 40dp in from the edges.
     */
    private void showGiftCountPopup() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_gift_count, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true));
        LiveGiftCountAdapter adapter = new LiveGiftCountAdapter(mContext);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        giftCountPopup = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A non-null background is set together with setOutsideTouchable so that outside taps
        // actually close the popup.
        giftCountPopup.setBackgroundDrawable(new ColorDrawable());
        giftCountPopup.setOutsideTouchable(true);
        giftCountPopup.showAtLocation(chooseButton, Gravity.BOTTOM | Gravity.END, DpUtil.dp2px(70), DpUtil.dp2px(40));
    }

    /**
     * Renders one tab's gifts. When a new-user gift exists, the user still qualifies, and the
     * current tab name matches the escaped literal or "Hot", the gift is inserted at index 0 of
     * the given list. If no wish id was passed in, that gift's id becomes the wish id so it is
     * preselected. One indicator button is added per pager page, and the first is checked.
     */
    private void showGiftList(List<LiveGiftBean> list) {
        LiveGiftBean bean = LiveRoomViewHolder.newUserGiftBean;
        if (bean != null && IMLoginManager.get(mContext).isNewUserGif() && (currentTabName.equals("\u71b1\u9580") || currentTabName.equals("Hot"))) {
            list.add(0, LiveRoomViewHolder.newUserGiftBean);
            if (wishGiftId == null) {
                wishGiftId = "" + LiveRoomViewHolder.newUserGiftBean.getId();
            }
        }
        giftList = list;
        giftPagerAdapter = new LiveGiftPagerAdapter(mContext, list, liveUid);
        giftPagerAdapter.setActionListener(this);
        giftPager.setAdapter(giftPagerAdapter);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        this.radioGroup.removeAllViews();
        int count = giftPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            RadioButton button = (RadioButton) inflater.inflate(R.layout.view_gift_indicator, this.radioGroup, false);
            // Page i gets the id 10000 + i. The page listener looks buttons up by child position,
            // not by id.
            button.setId(i + 10000);
            if (i == 0) {
                button.setChecked(true);
            }
            this.radioGroup.addView(button);
        }
        // Preselects the first gift whose id string equals wishGiftId and jumps to its page.
        // Example: index 17 with 8 gifts per page gives page 2. It returns after the first match,
        // and a parse error during selection is only logged.
        if (!TextUtils.isEmpty(wishGiftId)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (wishGiftId.equals("" + list.get(i).getId())) {
                    try {
                        LiveGiftBean wishGift = list.get(i);
                        checkedGift = wishGift;
                        wishGift.setChecked(true);
                        selectGift(wishGift);
                        // 每页 8 个礼物
                        giftPager.setCurrentItem(i / 8);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }
    }

    /**
     * Called after each combo-eligible send. It resets the label and counter to 5 and re-arms a
     * single tick one second later; removing the pending tick first keeps only one in flight. When
     * the combo is already showing it stops there; otherwise it swaps the send group for the combo
     * group.
     */
    private void showLianButton() {
        if (lianTextView != null) {
            lianTextView.setText("5s");
        }
        countdownSeconds = 5;
        if (countdownHandler != null) {
            countdownHandler.removeMessages(100);
            countdownHandler.sendEmptyMessageDelayed(100, 1000L);
        }
        if (countdownRunning) {
            return;
        }
        countdownRunning = true;
        if (sendGroup != null && sendGroup.getVisibility() == View.VISIBLE) {
            this.sendGroup.setVisibility(View.INVISIBLE);
        }
        if (sendLianGroup != null && sendLianGroup.getVisibility() != View.VISIBLE) {
            this.sendLianGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Backpack counterpart of showGiftList, with one indicator per page. It also highlights the
     * backpack button and clears the tab choice (-1), so no gift tab looks active.
     */
    private void showWrapList(List<LiveGiftBean> list) {
        wrapGiftList = list;
        wrapPagerAdapter = new LiveGiftPagerAdapter(mContext, list, liveUid);
        wrapPagerAdapter.setActionListener(this);
        wrapPager.setAdapter(wrapPagerAdapter);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        radioGroupWrap.removeAllViews();
        int count = wrapPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            RadioButton button = (RadioButton) inflater.inflate(R.layout.view_gift_indicator, radioGroupWrap, false);
            button.setId(i + 10000);
            if (i == 0) {
                button.setChecked(true);
            }
            radioGroupWrap.addView(button);
        }
        giftPackageButton.setTextColor(Color.parseColor("#FFBE41"));
        giftTopAdapter.setChoice(-1);
        giftTopAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_gift_wrap;
    }

    /**
     * Order matters here. Views are bound before any loading because the callbacks write into
     * them, and arguments are read before loadGiftList because contactGiftFlag decides whether the
     * cache is used and wishGiftId drives preselection.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bus.getOn(this);
        currentTabName = "\u71b1\u9580";
        coinView = (TextView) mRootView.findViewById(R.id.coin);
        goldCoinView = (TextView) mRootView.findViewById(R.id.goldCoin);
        goChargeView = (TextView) mRootView.findViewById(R.id.go_charge);
        topRecyclerView = (RecyclerView) mRootView.findViewById(R.id.items);
        loadingView = mRootView.findViewById(R.id.loading);
        blindBoxLayout = (FrameLayout) mRootView.findViewById(R.id.blind_box);
        blindTopFrame = (FrameLayout) mRootView.findViewById(R.id.frame_blind_top);
        blindProgress1 = (ProgressBar) mRootView.findViewById(R.id.progress_blind1);
        blindProgress2 = (ProgressBar) mRootView.findViewById(R.id.progress_blind2);
        blindProgress3 = (ProgressBar) mRootView.findViewById(R.id.progress_blind3);
        arrowView = mRootView.findViewById(R.id.arrow);
        maskingView = mRootView.findViewById(R.id.icon_masking);
        blindSvgaView = (SVGAImageView) mRootView.findViewById(R.id.blind_svga);
        blindBoxOpenView = (SVGAImageView) mRootView.findViewById(R.id.blind_box_open);
        sendButton = mRootView.findViewById(R.id.btn_send);
        sendGroup = mRootView.findViewById(R.id.btn_send_group);
        sendLianGroup = mRootView.findViewById(R.id.btn_send_lian);
        chooseButton = (TextView) mRootView.findViewById(R.id.btn_choose);
        lianTextView = (TextView) mRootView.findViewById(R.id.lian_text);
        sendDrawable = ContextCompat.getDrawable(mContext, R.drawable.bg_live_gift_send);
        sendDrawableAlt = ContextCompat.getDrawable(mContext, R.drawable.bg_live_gift_send_2);
        giftPager = (GiftViewPager) mRootView.findViewById(R.id.viewPager);
        wrapPager = (ViewPager) mRootView.findViewById(R.id.vpWrapList);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        topRecyclerView.setLayoutManager(manager);
        giftTopAdapter = new GiftTopAdapter(mContext);
        topRecyclerView.setAdapter(giftTopAdapter);
        topRecyclerView.setOnClickListener(this);
        // The lambda captures this layout manager so selectTopTab can scroll the clicked tab into
        // place.
        giftTopAdapter.setOnItemClickListener((bean, position) -> selectTopTab(manager, bean, position));
        // Keeps up to five pages on each side of the current one alive, so their cells are not
        // rebuilt while swiping.
        giftPager.setOffscreenPageLimit(5);
        giftPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator dot in step with the visible page; a missing child is
                // skipped.
                if (radioGroup != null && radioGroup.getChildAt(position) != null) {
                    ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
        wrapPager.setOffscreenPageLimit(5);
        wrapPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (radioGroupWrap != null) {
                    ((RadioButton) radioGroupWrap.getChildAt(position)).setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
        // The radio groups are bound after the listeners are attached. That works because the
        // listeners read these fields only when a page changes.
        radioGroup = (RadioGroup) mRootView.findViewById(R.id.radio_group);
        radioGroupWrap = (RadioGroup) mRootView.findViewById(R.id.radio_group_wrap);
        sendButton.setOnClickListener(this);
        sendLianGroup.setOnClickListener(this);
        chooseButton.setOnClickListener(this);
        coinView.setOnClickListener(this);
        goChargeView.setOnClickListener(this);
        goldCoinView.setOnClickListener(this);
        luckGiftTipLayout = (LinearLayout) mRootView.findViewById(R.id.btn_luck_gift_tip);
        vipGoldIconView = (ImageView) mRootView.findViewById(R.id.vipGoldIcon);
        descriptionView = (ImageView) mRootView.findViewById(R.id.description);
        vipGoldTitleView = (TextView) mRootView.findViewById(R.id.vipGoldTitle);
        vipGoldDescView = (TextView) mRootView.findViewById(R.id.vipGoldDesc);
        closeView = mRootView.findViewById(R.id.close_view);
        luckGiftTipLayout.setOnClickListener(this);
        giftPackageButton = (TextView) mRootView.findViewById(R.id.btn_gift_package);
        blindNumberView = (TextView) mRootView.findViewById(R.id.blind_number);
        blindProgressText = (TextView) mRootView.findViewById(R.id.text_blind_progress);
        blindGiftNameView = (TextView) mRootView.findViewById(R.id.text_blind_gift_name);
        giftPackageButton.setOnClickListener(this);
        mRootView.findViewById(R.id.live_gift_download_all).setOnClickListener(this);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Runs on the thread that builds it. Each tick takes one off countdownSeconds: at 0 it
        // hides the combo, otherwise it updates the label and posts the next tick. Trace: 5 is
        // shown, then 4, 3, 2 and 1 at one-second steps, and the combo closes at the fifth tick.
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                countdownSeconds = countdownSeconds - 1;
                if (countdownSeconds == 0) {
                    hideLianButton();
                } else if (lianTextView != null) {
                    lianTextView.setText(countdownSeconds + "s");
                    if (countdownHandler != null) {
                        countdownHandler.sendEmptyMessageDelayed(100, 1000L);
                    }
                }
            }
        };
        // Reads the streamer uid, the stream, an optional gift to preselect, the "by" marker that
        // switches the send source to "1", and the contact-gift flag.
        Bundle arguments = getArguments();
        if (arguments != null) {
            liveUid = arguments.getString("liveUid");
            liveStream = arguments.getString("liveStream");
            wishGiftId = arguments.getString("wishGiftId");
            sendBy = arguments.getString("by");
            contactGiftFlag = arguments.getBoolean("isContactGift", false) ? 1 : 0;
        }
        loadGiftList();
        loadNobleInfo();
        // setPkStatus must be called before this point for the luck tip to start hidden.
        if (pkStatus) {
            luckGiftTipLayout.setVisibility(View.GONE);
        }
        loadBlindBoxInfo();
        // Opens an in-app page under CommonAppConfig.HOST with the user's uid, token and a
        // language flag of 1 or 0. The cast requires the host activity to be a
        // LiveAudienceActivity.
        ViewClicksAntiShake.clicksAntiShake(descriptionView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                IMLoginModel userInfo = IMLoginManager.get(mContext).getUserInfo();
                StringBuffer buffer = new StringBuffer().append(CommonAppConfig.HOST).append("/h5/info/index.html?uid=")
                        .append(userInfo.getId()).append("&token=").append(userInfo.getToken()).append("&isZh=")
                        .append(WordUtil.isNewZh() ? "1" : 0);
                Bundle bundle = new Bundle();
                bundle.putString("url", buffer.toString());
                LiveHDDialogFragment fragment = new LiveHDDialogFragment();
                fragment.setArguments(bundle);
                fragment.show(((LiveAudienceActivity) mContext).getSupportFragmentManager(),
                        "LiveHDDialogFragment");
            }
        });
    }

    /**
     * The send button and the combo button both lead to sendGift. The other ids open the count
     * chooser, the wallet (page 0 for balance and charge, 2 for gold), the luck-gift tip through
     * the host LiveActivity, or the backpack. The backpack click sets tabType to 1, reloads the
     * backpack and swaps the pagers.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.btn_send && id != R.id.btn_send_lian) {
            if (id == R.id.btn_choose) {
                showGiftCountPopup();
            } else if (id == R.id.coin) {
                forwardMyCoin(0);
            } else if (id == R.id.goldCoin) {
                forwardMyCoin(2);
            } else if (id == R.id.go_charge) {
                forwardMyCoin(0);
            } else if (id == R.id.btn_luck_gift_tip) {
                dismiss();
                ((LiveActivity) mContext).openLuckGiftTip();
            } else if (id == R.id.btn_gift_package) {
                tabType = 1;
                loadWrapList();
                if (giftPager != null) {
                    giftPager.setVisibility(View.GONE);
                    radioGroup.setVisibility(View.GONE);
                }
                if (wrapPager != null) {
                    wrapPager.setVisibility(View.VISIBLE);
                    radioGroupWrap.setVisibility(View.VISIBLE);
                }
            }
        } else if (ToolsButton.isFastDoubleClick() && selectedGift.getSwf().contains("svga")) {
            ToastUtil.show("\u624b\u901f\u592a\u5feb\u4e86");
        } else {
            sendGift();
        }
    }

    /**
     * Clears every pending tick and nulls the handler so no late tick touches views, closes the
     * popup, cancels in-flight requests by tag and releases both pager adapters before calling the
     * superclass.
     */
    @Override
    public void onDestroy() {
        Bus.getOff(this);
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownHandler = null;
        if (giftCountPopup != null) {
            giftCountPopup.dismiss();
        }
        LiveHttpUtil.cancel("getGiftList");
        LiveHttpUtil.cancel("getCoin");
        LiveHttpUtil.cancel("sendGift");
        if (giftPagerAdapter != null) {
            giftPagerAdapter.release();
        }
        if (wrapPagerAdapter != null) {
            wrapPagerAdapter.release();
        }
        super.onDestroy();
    }

    /**
     * Unregisters from the bus here too, so a dismissed dialog gets no further events, then
     * forwards to the listener set by the caller.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Bus.getOff(this);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Called by the pager adapter when a gift is tapped. A different previously checked gift is
     * unchecked and the gift pager refreshed; checkedGift is cleared whether or not the ids
     * differ. Beans with type 9999999 are not passed to selectGift.
     */
    @Override
    public void onItemChecked(LiveGiftBean bean) {
        if (checkedGift != null) {
            if (checkedGift.getId() != bean.getId()) {
                checkedGift.setChecked(false);
                LiveGiftPagerAdapter adapter = this.giftPagerAdapter;
                if (adapter != null) {
                    adapter.notifyRefresh();
                }
            }
            checkedGift = null;
        }
        if (bean.getType() != 9999999) {
            selectGift(bean);
        }
    }

    /**
     * Any LiveGiftDialogEvent closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGiftDialogEvent(LiveGiftDialogEvent event) {
        dismiss();
    }

    /**
     * Ignores results for other users. It writes the new threshold values into the cached model
     * for the event's box type, so a later showBlindBox starts from them. It plays the box's
     * opening animation once unless one is already playing. When the box type matches the open
     * panel, it redraws the progress and queues a result message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendBlindGiftEvent(SendBlindGiftEvent event) {
        if (!TextUtils.equals(String.valueOf(IMLoginManager.get(mContext).getUserInfo().getId()), event.getUid())) {
            return;
        }
        BlindBoxInfoModel model = null;
        for (int i = 0; i < blindBoxInfoList.size(); i++) {
            if (TextUtils.equals(blindBoxInfoList.get(i).getBlindBoxType(), event.getBoxType())) {
                blindBoxInfoList.get(i).setDressThresholdValue(event.getDressThresholdValue());
                blindBoxInfoList.get(i).setThresholdValue(event.getThresholdValue());
                model = blindBoxInfoList.get(i);
            }
        }
        if (model == null) {
            return;
        }
        long uid = IMLoginManager.get(mContext).getUserInfo().getId();
        try {
            // While an opening animation is still running, a new event does not restart it; only
            // the data and text update.
            if (!blindBoxOpenView.isAnimating()) {
                new SVGAParser(mContext).parse(new URL(model.getBlindBoxSwf()), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity entity) {
                        blindBoxOpenView.setVisibility(View.VISIBLE);
                        SVGADrawable drawable = new SVGADrawable(entity);
                        blindBoxOpenView.setImageDrawable(drawable);
                        blindBoxOpenView.setLoops(1);
                        blindBoxOpenView.startAnimation();
                    }

                    @Override
                    public void onError() {}
                });
                // After its single loop, the animation is cleared and hidden again.
                blindBoxOpenView.setCallback(new SVGACallback() {
                    @Override
                    public void onFinished() {
                        blindBoxOpenView.clear();
                        blindBoxOpenView.setVisibility(View.GONE);
                        Log.e("\u793c\u7269\u76f2\u76d2", "\u7ed3\u675f\u64ad\u653e");
                    }

                    @Override
                    public void onStep(int frame, double percentage) {
                        Log.e("\u793c\u7269\u76f2\u76d2", "onStep: frame " + frame + " percentage " + percentage);
                    }

                    @Override
                    public void onPause() {}

                    @Override
                    public void onRepeat() {}
                });
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Integer.parseInt on the event's box type throws if it is not numeric.
        if (TextUtils.equals(String.valueOf(uid), event.getUid()) && blindBoxType == Integer.parseInt(event.getBoxType())) {
            int type = blindBoxType;
            if (type != 1) {
                if (type != 2) {
                    mContext.getString(R.string.pd_blind_box);
                    blindProgress3.setMax(Integer.parseInt(model.getThresholdValue()));
                    blindProgress3.setProgress(Integer.parseInt(model.getDressThresholdValue()));
                } else {
                    mContext.getString(R.string.collection_blind_box);
                    blindProgress2.setMax(Integer.parseInt(model.getThresholdValue()));
                    blindProgress2.setProgress(Integer.parseInt(model.getDressThresholdValue()));
                }
            } else {
                mContext.getString(R.string.mini_blind_box);
                blindProgress1.setMax(Integer.parseInt(model.getThresholdValue()));
                blindProgress1.setProgress(Integer.parseInt(model.getDressThresholdValue()));
            }
            // Equal string values mean the reward is complete, so "done" replaces the count text.
            // The mask alpha is left as it was on this branch.
            if (TextUtils.equals(model.getThresholdValue(), model.getDressThresholdValue())) {
                String dressing = mContext.getString(R.string.individual_dressing);
                String text = String.format(mContext.getString(R.string.have_already_win), model.getThresholdDressName());
                int dressNameStart = text.indexOf(model.getThresholdDressName());
                int dressingStart = text.indexOf(String.valueOf(dressing));
                int dressNameLength = model.getThresholdDressName().length();
                int dressingLength = String.valueOf(dressing).length();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(text);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF682")), dressNameStart, dressNameLength + dressNameStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF682")), dressingStart, dressingLength + dressingStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                blindNumberView.setText(builder);
                blindProgressText.setText(R.string.get_it_done);
            } else {
                int remain = Integer.parseInt(model.getThresholdValue()) - Integer.parseInt(model.getDressThresholdValue());
                String text = String.format(mContext.getString(R.string.resend_win), String.valueOf(remain),
                        model.getThresholdDressName());
                int dressNameStart = text.indexOf(model.getThresholdDressName());
                int remainStart = text.indexOf(String.valueOf(remain));
                int dressNameLength = model.getThresholdDressName().length();
                int remainLength = String.valueOf(remain).length();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(text);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF682")), dressNameStart, dressNameLength + dressNameStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF682")), remainStart, remainLength + remainStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                blindNumberView.setText(builder);
                StringBuffer buffer = new StringBuffer().append(model.getDressThresholdValue()).append("/")
                        .append(model.getThresholdValue());
                blindProgressText.setText(buffer.toString());
                float alpha = remain / Float.parseFloat(model.getThresholdValue());
                maskingView.setAlpha(alpha);
            }
            // Starts the rotation only when the queue was empty, so a rotation already running is
            // not doubled. The first message is added just below, before the 1.5 s delay ends.
            if (blindMessageList.size() == 0) {
                blindHandler.postDelayed(blindMessageRunnable, 1500L);
            }
            // With both a dress name and a dress message, the text names the gift (Chinese or
            // English, by WordUtil.isNewZh) and the dress, each coloured by the event's own colour
            // string. Otherwise only the gift name is shown and coloured.
            if (!TextUtils.isEmpty(event.getDressName()) && !TextUtils.isEmpty(event.getDressMsg())) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String text = String.format(mContext.getString(R.string.random_availability2),
                        WordUtil.isNewZh() ? event.getGiftname() : event.getGiftname_en(), event.getDressName());
                builder.append(text);
                int dressNameStart = text.indexOf(event.getDressName());
                int dressNameLength = event.getDressName().length();
                int giftNameStart = text.indexOf(WordUtil.isNewZh() ? event.getGiftname() : event.getGiftname_en());
                int giftNameLength = (WordUtil.isNewZh() ? event.getGiftname() : event.getGiftname_en()).length();
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(event.getDressColour())), dressNameStart,
                        dressNameLength + dressNameStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(event.getGiftColour())), giftNameStart,
                        giftNameLength + giftNameStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                blindMessageList.add(builder);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String text = String.format(mContext.getString(R.string.random_availability3),
                        WordUtil.isNewZh() ? event.getGiftname() : event.getGiftname_en());
                builder.append(text);
                int indexOf = text.indexOf(WordUtil.isNewZh() ? event.getGiftname() : event.getGiftname_en());
                int length = (WordUtil.isNewZh() ? event.getGiftname() : event.getGiftname_en()).length();
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(event.getGiftColour())), indexOf,
                        length + indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                blindMessageList.add(builder);
            }
        }
    }

    /**
     * Notifies the show listener on every start of the fragment, not only on the first display.
     */
    @Override
    public void onStart() {
        super.onStart();
        DialogInterface.OnShowListener listener = this.onShowListener;
        if (listener != null) {
            listener.onShow(getDialog());
        }
    }

    /**
     * Gifts with a tag take a separate path: only a count of "1" is accepted, the request goes
     * through setFrontTask, stop events are posted and the dialog closes. Other gifts need a
     * non-empty uid and stream and a selection. A gift with mark 2 is refused when guard info is
     * known and the user's guard type is not 3. The first send argument is "1" when a "by"
     * argument was given, otherwise "0".
     */
    public void sendGift() {
        if (this.selectedGift.getTag() != null) {
            if (giftCount.equals("1")) {
                LiveHttpUtil.setFrontTask("sendgift", liveUid, new com.pelbelia.common.http.HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // These two stop events are posted whatever the result code; the third
                        // only on success.
                        EventBus.getDefault().post("stop_svga_new_user_gif");
                        EventBus.getDefault().post("stop_new_user_gif");
                        if (code == 0) {
                            EventBus.getDefault().post("stop_new_user_gif1");
                        }
                        dismiss();
                    }
                });
            } else {
                ToastUtil.show(mContext.getString(R.string.only_one));
            }
        } else if (!TextUtils.isEmpty(liveUid) && !TextUtils.isEmpty(liveStream)) {
            LiveGiftBean gift = this.selectedGift;
            if (gift != null) {
                if (guardInfo != null && gift.getMark() == 2 && guardInfo.getMyGuardType() != 3) {
                    ToastUtil.show(mContext.getString(R.string.guard_gift_tip));
                    return;
                }
                SendGiftCallback callback = new SendGiftCallback(this.selectedGift);
                try {
                    // Example: wishGiftId "12" with gift 15 selected sets the flag to 0 for this
                    // send and every later one. A non-numeric wishGiftId also clears it.
                    if (!StringUtil.isEmpty(wishGiftId) && this.selectedGift.getId() != Integer.parseInt(wishGiftId)) {
                        contactGiftFlag = 0;
                    }
                } catch (NumberFormatException e) {
                    contactGiftFlag = 0;
                }
                if (sendBy != null) {
                    LiveHttpUtil.sendGift("1", liveUid, liveStream, this.selectedGift.getId(), giftCount, contactGiftFlag, callback);
                } else {
                    LiveHttpUtil.sendGift("0", liveUid, liveStream, this.selectedGift.getId(), giftCount, contactGiftFlag, callback);
                }
            }
        }
    }

    public void setLiveGuardInfo(LiveGuardInfo info) {
        guardInfo = info;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    /**
     * Read by selectGift on each selection and once in onActivityCreated.
     */
    public void setPkStatus(boolean pkStatus) {
        this.pkStatus = pkStatus;
    }

    /**
     * Full-width sheet 433dp tall, pinned to the bottom, with no background dim and a
     * bottom-to-top animation.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        window.setDimAmount(0.0F);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DpUtil.dp2px(433);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Rebuilds the tab names from every entry of giftListData, then parses the "giftlist" string
     * of the selectedTopIndex entry into beans for showGiftList. It needs giftListData to be
     * non-null and the index to be in range. White text on the backpack button marks the gift tabs
     * as active.
     */
    public void upData() {
        List<GiftTopBean> list = new ArrayList<>();
        for (int i = 0; i < giftListData.size(); i++) {
            JSONObject obj = giftListData.getJSONObject(i);
            GiftTopBean bean = new GiftTopBean();
            bean.setName(obj.getString("name"));
            list.add(bean);
        }
        giftTopAdapter.setList(list);
        showGiftList(JSON.parseArray(giftListData.getJSONObject(selectedTopIndex).getString("giftlist"), LiveGiftBean.class));
        giftPackageButton.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Refreshes the gift cell whose asset download status changed. Events that arrive before the
     * gift pager adapter exists are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownload(GiftCacheUtil.GiftDownloadStatus status) {
        if (giftPagerAdapter != null) {
            giftPagerAdapter.refreshId(status.getId());
        }
    }

    /**
     * Stores the picked count string, which sendGift sends unchanged, and shows it on the chooser.
     * It lasts until selectGift resets it to "1".
     */
    @Override
    public void onItemClick(String item, int position) {
        this.giftCount = item;
        chooseButton.setText(item);
        hideGiftCountPopup();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * Handles the send response. Code 0 is success, 1007 with a non-zero gift type is a gift the
     * user may not send, 1001 is an insufficient balance, and anything else shows the server
     * message.
     */
    private class SendGiftCallback extends com.pelbelia.common.http.HttpCallback {
        private LiveGiftBean giftBean;

        public SendGiftCallback(LiveGiftBean giftBean) {
            this.giftBean = giftBean;
        }

        @Override
        public void onSuccess(int code, String msg, String[] info) {
            // Gifts whose swf contains "svga" close the dialog at once. From the reply it updates
            // the stored user's level, medal and balance and the balance views, starts the combo
            // for type 0 gifts that are not svga and for blind boxes, keeps the reply for
            // refreshWrapGiftNum and flags the list as changed.
            if (code == 0) {
                if (selectedGift.getSwf().contains("svga")) {
                    dismiss();
                }
                if (info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    String coin = obj.getString("coin");
                    String gold = obj.getString("gold");
                    UserBean userBean = CommonAppConfig.getInstance().getUserBean();
                    if (userBean != null) {
                        userBean.setLevel(obj.getIntValue("level"));
                        com.pelbelia.common.utils.L.eSw("___\u9001\u793c\u7269\u540e\u66f4\u65b0\u7c89\u4e1d\u5fbd\u7ae0\u7b49\u7ea7_\u4fee\u6539\u524d3333___ "
                                + obj.getIntValue("medal_level"));
                        userBean.setMedalLevel(obj.getIntValue("medal_level"));
                        userBean.setMedalName(obj.getString("medal_name"));
                        userBean.setCoin(coin);
                        com.pelbelia.common.utils.L.eSw("___\u9001\u793c\u7269\u540e\u66f4\u65b0\u7c89\u4e1d\u5fbd\u7ae0\u7b49\u7ea7_\u4fee\u6539\u540e3333___ "
                                + obj.getIntValue("medal_level"));
                    }
                    if (coinView != null) {
                        coinView.setText(coin);
                    }
                    if (goldCoinView != null) {
                        goldCoinView.setText(gold);
                    }
                    if (selectedGift.getType() == 0 && !selectedGift.getSwf().contains("svga")) {
                        showLianButton();
                    }
                    if (selectedGift.getType() == 7) {
                        showLianButton();
                    }
                    lastSendResult = obj;
                    // Makes the next loadGiftList skip the cached JSON, so a new dialog fetches a
                    // fresh list.
                    CommonAppConfig.giftListChanged = true;
                    refreshWrapGiftNum();
                }
            } else if (code == 1007 && selectedGift.getType() != 0) {
                hideLianButton();
                dismiss();
                String confirm = mContext.getString(R.string.dialog_fount_submit);
                int type = selectedGift.getType();
                LiveAudienceEvent.LiveAudienceType audienceType;
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            audienceType = null;
                        } else {
                            audienceType = LiveAudienceEvent.LiveAudienceType.FAN_CLUB;
                            msg = mContext.getString(R.string.dialog_live_gift_fans);
                            confirm = mContext.getString(R.string.dialog_live_gift_open_fans);
                        }
                    } else {
                        audienceType = LiveAudienceEvent.LiveAudienceType.GUARD;
                        msg = mContext.getString(R.string.dialog_live_gift_guard);
                        confirm = mContext.getString(R.string.dialog_live_gift_open_guard);
                    }
                } else {
                    audienceType = LiveAudienceEvent.LiveAudienceType.NOBLE;
                    msg = mContext.getString(R.string.dialog_live_gift_noble);
                    confirm = mContext.getString(R.string.dialog_live_gift_open_noble);
                }
                final LiveAudienceEvent.LiveAudienceType eventType = audienceType;
                new DialogUitl.Builder(mContext).setView(R.layout.dialog_live_unfollow)
                        .setConfirmString(confirm).setContent(msg).setClickCallback((dialog, content) -> {
                            LiveAudienceEvent event = new LiveAudienceEvent().setType(eventType);
                            if (eventType == LiveAudienceEvent.LiveAudienceType.GUARD) {
                                event = event.setObject("");
                            }
                            Bus.get().post(event);
                        })
                        .build().show();
                // Logs the selected gift only in debug runs.
                AppManager.runDebugCode(() -> Log.i("gifBean", selectedGift.toString()));
            } else if (code == 1001) {
                hideLianButton();
                new DialogUitl.Builder(mContext).setView(R.layout.dialog_live_unfollow)
                        .setConfirmString(getString(R.string.charge))
                        .setContent(getString(R.string.insufficient_balance))
                        .setClickCallback(new DialogUitl.SimpleCallback() {
                            @Override
                            public void onConfirmClick(Dialog dialog, String content) {
                                forwardMyCoin(0);
                            }
                        }).build().show();
            } else {
                // Any other code ends the combo and shows the server message.
                hideLianButton();
                ToastUtil.show(msg);
            }
        }
    }
}
