/*
 * Shows one gift's gift-wall details in a popup: a header with the gift, its price and lighting
 * progress, a ranking list, and a bottom bar with the logged-in user's own count and action
 * button. Callers chain the setters (star, liveRoom, fullWindows, tab2Enter) before the popup is
 * created, because onCreate runs initViews, which copies them into the list adapter, header texts
 * and layout, and then requests data. requestGiftHallDetail picks the live-room or single-user
 * endpoint, and its success callback passes the result to bindGiftInfo, which fills every view and
 * starts the light animation. Switching tabs only changes listType and requests again, so every
 * switch rebinds the whole dialog.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.GiftWallGiftInfoListItemAdapter;
import com.pelbelia.common.bean.GiftWallInfoBean;
import com.pelbelia.common.bean.JsWishBean;
import com.pelbelia.common.custom.ItemDecoration;
import com.pelbelia.common.event.ClosePopupDialogEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ScreenDimenUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.Locale;

public class GiftWallGiftInfoDialog extends AbsDialogPopupWindow {

    private ImageView ivRootBg;
    private ImageView ivBack;
    /**
     * Chooses the star or champion texts and bottom rules, and makes live requests send type 2
     * instead of 1; initViews reads it into the adapter, so set it before the popup is created.
     */
    private boolean star;
    TextView giftNameText;
    ImageView giftImage;
    SVGAImageView giftBg;
    TextView diamondText;
    TextView progressText;
    TextView maxText;
    ProgressBar progressBar;
    Button giftButton;
    Button tab1Button;
    Button tab2Button;
    ImageView tipsTimer;
    TextView listTitle;
    RoundedImageView bottomAvatar;
    TextView bottomUserName;
    TextView sendNumText;
    TextView oneButton;
    Button oneTipsButton;
    Button lightenButton;
    /**
     * Full-window mode keeps the parent popup height, adds a 47dp top margin to the gift name and
     * center-crops the background; otherwise the popup is 80% of the screen height.
     */
    private boolean fullWindows;
    int giftHallType = 1; // 1.主播  2 明星
    /**
     * Sent with every live request and pushed to the adapter before each request, so the list and
     * the request always use the same type.
     */
    int listType = 2; // 1.助力人 2.冠名用户

    String anchorId;
    View tabLayout;
    View bottomLayout;
    View giftSchedule;
    ImageView diamondIcon;
    private boolean tab2Enter = false; // 打开弹窗的时候是进入到第二个tab还是第一个
    String liveUid;  // 主播uid
    String userId;  // 用户uid
    boolean isLive; // 是否是直播间进入

    /**
     * Created in initViews, so requestGiftHallDetail and the tab handlers must not run before
     * initViews.
     */
    GiftWallGiftInfoListItemAdapter listAdapter;
    RecyclerView recyclerView;

    /**
     * @param context context
     * @param liveUid 主播uid
     * @param userId  用户uid
     * @param isLive  是否在直播间
     */
    public GiftWallGiftInfoDialog(@NonNull Context context, @NonNull String liveUid, @NonNull String userId, boolean isLive) {
        super(context);
        this.liveUid = liveUid;
        this.userId = userId;
        this.isLive = isLive;
    }

    /**
     * Hides the bottom action button and its tips, because those belong to the second tab only.
     * The request it starts rebinds the whole dialog.
     */
    private void showTab1() {
        oneButton.setVisibility(View.GONE);
        oneTipsButton.setVisibility(View.GONE);
        tab1Button.setBackgroundResource(R.drawable.gift_wall_gift_info_list_btn_up);
        tab1Button.setTextColor(Color.parseColor("#31326D"));
        tab2Button.setBackgroundResource(R.drawable.gift_wall_gift_info_list_btn_down);
        tab2Button.setTextColor(Color.parseColor("#FFFFFF"));
        listType = 1;
        listAdapter.setList_type(listType);
        ((TextView) findViewById(R.id.user_name)).setText(WordUtil.getNewString(R.string.dialog_gift_wall_assistance_user));
        ((TextView) findViewById(R.id.tv_rename)).setText(WordUtil.getNewString(R.string.dialog_gift_wall_assistance_star));
        requestGiftHallDetail();
    }

    /**
     * Sets the second-tab labels and the column headers for star or champion mode. It runs once in
     * initViews and again from showTab2, because showTab1 overwrites the user_name and tv_rename
     * headers with its own texts.
     */
    private void setHeaderTexts() {
        if (star) {
            tab2Button.setText(WordUtil.getNewString(R.string.dialog_gift_wall_gfit_info_list_title_star));
            ((TextView) findViewById(R.id.user_name)).setText(WordUtil.getNewString(R.string.dialog_gift_wall_list_info_list_header_rename1));
            ((TextView) findViewById(R.id.tv_rename)).setText(WordUtil.getNewString(R.string.dialog_gift_wall_list_info_list_header_rename_value1));
            listTitle.setText(WordUtil.getNewString(R.string.dialog_gift_wall_gfit_info_list_title_star));
        } else {
            tab2Button.setText(WordUtil.getNewString(R.string.dialog_gift_wall_gfit_info_list_title_champion));
            listTitle.setText(WordUtil.getNewString(R.string.dialog_gift_wall_gfit_info_list_title_champion));

            ((TextView) findViewById(R.id.user_name)).setText(WordUtil.getNewString(R.string.dialog_gift_wall_list_info_list_header_rename));
            ((TextView) findViewById(R.id.tv_rename)).setText(WordUtil.getNewString(R.string.dialog_gift_wall_list_info_list_header_rename_value));
        }
    }

    /**
     * Shows the bottom action button again and restores the headers that showTab1 replaced before
     * requesting the list for type 2.
     */
    private void showTab2() {
        oneButton.setVisibility(View.VISIBLE);
        oneTipsButton.setVisibility(View.VISIBLE);
        tab2Button.setBackgroundResource(R.drawable.gift_wall_gift_info_list_btn_up);
        tab2Button.setTextColor(Color.parseColor("#31326D"));
        tab1Button.setBackgroundResource(R.drawable.gift_wall_gift_info_list_btn_down);
        tab1Button.setTextColor(Color.parseColor("#FFFFFF"));
        listType = 2;
        listAdapter.setList_type(listType);
        setHeaderTexts();
        requestGiftHallDetail();
    }


    /**
     * 设置文字
     */
    private void setTips(String text) {
        // Makes the tips visible on the second tab only, so a caller that wants them hidden must
        // set GONE after calling it, as the lit branches of the update methods do.
        oneTipsButton.setVisibility(listType == 2 ? View.VISIBLE : View.GONE);
        // Chinese mode prefixes the count with "需 ", any other language with "Need ", for example
        // "Need 31".
        oneTipsButton.setText(String.format(Locale.getDefault(), "%s%s%s",
                (WordUtil.isNewZh() ? "需 " : "Need "), text, (WordUtil.isNewZh() ? "" : "")));
    }

    /**
     * 更新主播样式
     *
     * @param model
     */
    private void updateChampionBottom(GiftWallInfoBean model) {
        // houPlay is the user's own sent count; shouPlay is how many more gifts are needed to pass
        // first place, and it stays 0 when the list is empty.
        int houPlay = model.getGift_info().getUser_gift_hall_send_num();
        int shouPlay = 0;
        if (model.getData() != null && !model.getData().isEmpty()) {
            // Example: first place has sent 50 and the user 20, so shouPlay = 50 - 20 + 1 = 31.
            shouPlay = model.getData().get(0).getGift_hall_send_num() - model.getGift_info().getUser_gift_hall_send_num() + 1;
        }
        System.out.println("冠名数据 我发的 = " + houPlay + " 检测的 = " + shouPlay + " 第一名id = " + (model.getData() != null && !model.getData().isEmpty() ? model.getData().get(0).getUser_id() : "") + " 我的id = " + IMLoginManager.get(context).getUserInfo().getId());
        // The champion text and "Need N" tips are shown while the gap is positive and the
        // first-place user id differs from the logged-in id. Example: a gap of 31 for
        // another user at the top shows "Need 31". Otherwise the button shows the "get" text and
        // the tips are hidden.
        if (shouPlay > 0 && !model.getData().get(0).getUser_id().equals("" + IMLoginManager.get(context).getUserInfo().getId())) {
            oneButton.setText(WordUtil.getNewString(R.string.dialog_gift_wall_gfit_info_list_bottom_btn_one_champion));
            setTips(shouPlay + "");
        } else {
            oneButton.setText(WordUtil.getNewString(R.string.dialog_gift_wall_gfit_info_list_bottom_btn_one_champion_get));
            oneTipsButton.setVisibility(View.GONE);
        }
    }

    /**
     * 更新明星样式
     * oneButton oneTips
     */
    private void updateStarBottom(GiftWallInfoBean model) {
        int houPlay = model.getGift_info().getUser_gift_hall_send_num();
        int shouPlay = 0;

        if (model.getData() != null && !model.getData().isEmpty()) {
            shouPlay = model.getData().get(0).getGift_hall_send_num() - model.getGift_info().getUser_gift_hall_send_num() + 1;
        }

        // Same rule as the champion bottom, but with the star strings: it shows the gap while the
        // user trails someone else, and the "get" text when the user already leads or the list
        // is empty.
        if (shouPlay > 0 && !model.getData().get(0).getUser_id().equals("" + IMLoginManager.get(context).getUserInfo().getId())) {
            oneButton.setText(WordUtil.getNewString(R.string.dialog_gift_wall_gfit_info_list_bottom_btn_one_star));
            setTips(shouPlay + "");

        } else {
            oneButton.setText(WordUtil.getNewString(R.string.dialog_gift_wall_gfit_info_list_bottom_btn_one_star_get));
            oneTipsButton.setVisibility(View.GONE);
        }
    }


    private void adjustGiftNameMargin() {
        if (fullWindows) {
            // The cast requires gift_name's parent to be a ConstraintLayout; the margin is applied
            // only in full-window mode.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.gift_name).getLayoutParams();
            layoutParams.topMargin = DpUtil.dp2px(47);
            findViewById(R.id.gift_name).setLayoutParams(layoutParams);
        }
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_gift_wall_gift_info;
    }

    @Override
    public void buildDialog(XPopup.Builder dialogBuilder) {
    }

    @Override
    protected int getPopupHeight() {
        // Example: on a 2000px-tall screen the non-full-window popup is (int) (2000 * 0.8) =
        // 1600px high.
        if (fullWindows) {
            return super.getPopupHeight();
        } else {
            return (int) (ScreenDimenUtil.getInstance().getScreenHeight() * 0.8);
        }
    }

    // 点亮动画
    void startLightAnimation() {
        // 如果已经开始了 直接返回
        if (giftImage.getTag() != null) {
            // bindGiftInfo calls this after every successful request, including tab switches; the
            // tag check stops a second animator pair and a second SVGA decode from starting on the
            // same view.
            return;
        }
        // The two animators form an endless loop: up 10px over one second, back down over one
        // second, a one-second pause, then up again.
        ObjectAnimator animator = ObjectAnimator.ofFloat(giftImage, "translationY", 0, -10);
        animator.setDuration(1000);
        ObjectAnimator reverseAnimator = ObjectAnimator.ofFloat(giftImage, "translationY", -10, 0);
        reverseAnimator.setDuration(1000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                reverseAnimator.start();
            }
        });
        reverseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The pause goes through postDelayed on the view, so the loop restarts only while
                // the view's message queue still runs it.
                giftImage.postDelayed(animator::start, 1000);
            }
        });
        animator.start();
        // Tagging only after start marks the loop as running; any non-null tag blocks later calls.
        giftImage.setTag("start");

        // SVGA
        SVGAParser parser = new SVGAParser(getContext());
        parser.decodeFromAssets("gift_wall_gift_info_light.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                giftBg.setImageDrawable(drawable);
                // With the SVGA player, 0 loops means the light effect repeats without end once
                // decoding finishes.
                giftBg.setLoops(0);
                giftBg.startAnimation();
            }

            @Override
            public void onError() {
                // A decode failure is only logged; giftBg keeps whatever image it had, and the
                // bobbing animation keeps running.
                System.err.println("-------------SVGA报错了");
            }
        }, null);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initViews must come first because the request writes to listAdapter, and its callback
        // binds into views that initViews finds.
        initViews();
        requestGiftHallDetail();
    }

    void requestGiftHallDetail() {
        // The list type is pushed to the adapter even in single-user mode, where the request
        // itself does not carry it.
        listAdapter.setList_type(listType);
        if (isLive) {
            // The type follows the star flag on every request, so a setStar call after creation
            // would change the request type but not the texts set in initViews.
            if (star) {
                giftHallType = 2;
            } else {
                giftHallType = 1;
            }
            LiveNetManager.get(context).liveGiftHallDetail(userId, liveUid, giftHallType, listType, new HttpCallback<GiftWallInfoBean>() {
                @Override
                public void onSuccess(GiftWallInfoBean model) {
                    bindGiftInfo(model);
                }

                // A failed request changes nothing on screen, so the dialog keeps the last bound
                // data or the layout defaults.
                @Override
                public void onError(String error) {

                }
            });
        } else {
            // The single-user endpoint takes only the two ids; neither giftHallType nor listType
            // is sent.
            LiveNetManager.get(context).singleUserGiftHallDetail(userId, liveUid, new HttpCallback<GiftWallInfoBean>() {
                @Override
                public void onSuccess(GiftWallInfoBean model) {
                    bindGiftInfo(model);
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    // 绑定数据
    // model.getData() = 可能为空
    @SuppressLint("SetTextI18n")
    void bindGiftInfo(@NonNull GiftWallInfoBean model) {
        // 上半部分绑定
        giftNameText.setText(WordUtil.isNewZh() ? model.getGift_info().getGiftname() : model.getGift_info().getGiftname_en());
        ImgLoader.display(context, model.getGift_info().getGifticon(), giftImage);
        diamondText.setText(String.format(Locale.getDefault(), "%d", model.getGift_info().getNeedcoin()));
        // Example: an illuminate count of 100 shows "/100" next to the progress text.
        maxText.setText(String.format(Locale.getDefault(), "/%s", model.getGift_info().getIlluminate_num()));
        progressText.setText(String.format(Locale.getDefault(), "%s", model.getGift_info().getGift_hall_send_num()));
        progressBar.setMax(model.getGift_info().getIlluminate_num());
        // The sent count arrives as a string and must be a decimal integer here; a non-numeric
        // value makes Integer.parseInt throw before the rest of the binding runs.
        progressBar.setProgress(Integer.parseInt(model.getGift_info().getGift_hall_send_num()));
        // Send type 0 shows the diamond icon; any other value shows the gold coin.
        if (model.getGift_info().getSendtype() == 0) {
            diamondIcon.setImageResource(R.mipmap.diamond);
        } else {
            diamondIcon.setImageResource(R.mipmap.gold_coin);
        }
        // 点亮按钮的文字
        if (model.getGift_info().getIlluminate_status() == 1) {
            // Illuminate status 1 gives the continue text and the lit badge; any other value gives
            // the "to" text and the unlit badge.
            giftButton.setText(WordUtil.getNewString(R.string.dialog_gift_wall_list_info_top_btn_continue));
            lightenButton.setText(WordUtil.getNewString(R.string.dialog_gift_wall_list_spinner_up));
            lightenButton.setBackgroundResource(R.drawable.gift_wall_gift_info_lighten); // 设置已经点亮了
        } else {
            giftButton.setText(WordUtil.getNewString(R.string.dialog_gift_wall_list_info_top_btn_to));
            lightenButton.setText(WordUtil.getNewString(R.string.dialog_gift_wall_list_spinner_down));
            lightenButton.setBackgroundResource(R.drawable.gift_wall_gift_info_un_lighten); // 设置没点亮的
        }
        // The adapter receives the same status, so the list rows follow the header's lit state.
        listAdapter.setGiftStatus(model.getGift_info().getIlluminate_status());

        if (isLive) {
            // 切换tab 判断一下
            tabLayout.setVisibility(View.VISIBLE);
            // In the live room the tabs and personal bottom bar are shown, unless the dialog was
            // opened on the second tab, which keeps only the list title.
            bottomLayout.setVisibility(View.VISIBLE);
            listTitle.setVisibility(View.GONE);
            if (tab2Enter) {
                tabLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                listTitle.setVisibility(View.VISIBLE);
            }
        } else {
            // 非直播间: 隐藏tab 、 隐藏个人排行(包括分割线)
            tabLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            listTitle.setVisibility(View.VISIBLE);
            // Outside the live room the progress bar and schedule block are hidden as well as the
            // tabs and bottom bar.
            progressBar.setVisibility(View.GONE);
            giftSchedule.setVisibility(View.GONE);

            // 非直播间: 当前用户userId == 我的uid ? 显示按钮:隐藏按钮
            if (!tab2Enter && (userId.equals("" + IMLoginManager.get(context).getUserInfo().getId()) || tab2Enter)) {
                // This branch is taken only when tab2Enter is false and userId equals the
                // logged-in user's id; every other case hides giftButton.
                System.out.println("---------------显示 " + userId + " " + IMLoginManager.get(context).getUserInfo().getId() + "|" + tab2Enter);
            } else {
                giftButton.setVisibility(View.GONE);
            }
        }

        // Buttons are disabled when the dialog was not opened from a live room or the gift status
        // is 0. Nothing in this class enables them again, so they stay disabled through later
        // rebinds.
        if (!liveRoom || model.getGift_info().getGift_status() == 0) {
            // 禁用下面的按钮
            giftButton.setEnabled(false);
            oneButton.setEnabled(false);
            giftButton.setBackgroundResource(R.drawable.gift_wall_gift_info_btn_un);
            oneButton.setBackgroundResource(R.drawable.gift_wall_gift_info_btn_un);
        }

        // list ------------------
        listAdapter.setData(model.getData());
        // Stored for the settlement-time tips popup, which reads it when tipsTimer is tapped;
        // until the first successful bind it is null.
        settlementTime = (WordUtil.isNewZh() ? "榜單結算時間:" : "Settlement time:") + model.getGift_info().getGift_hall_start() + " - " + model.getGift_info().getGift_hall_end();

        // 底部 ------------------
        ImgLoader.display(context, IMLoginManager.get(context).getUserInfo().getAvatar(), bottomAvatar);
        // The bottom bar always shows the logged-in user's avatar and name, not the userId passed
        // in.
        bottomUserName.setText(IMLoginManager.get(context).getUserInfo().getUserNicename());
        sendNumText.setText(String.format(Locale.getDefault(), "%s", model.getGift_info().getUser_gift_hall_send_num()));

        // While the gift is unlit, the bottom shows the lighten text and the remaining count.
        // Example: an illuminate count of 100 and a sent count of "35" gives "Need 65". Once the
        // gift is lit, the star or champion rules take over.
        if (model.getGift_info().getIlluminate_status() != 1) {
            oneButton.setText(R.string.dialog_gift_wall_gfit_info_list_bottom_btn_one_light);
            setTips(String.format(Locale.getDefault(), "%s", model.getGift_info().getIlluminate_num() - Integer.parseInt(model.getGift_info().getGift_hall_send_num())));
        } else if (star) { // 明星
            updateStarBottom(model);
        } else {
            updateChampionBottom(model);
        }

        // This runs on every bind; the tag guard inside keeps it to a single running animation.
        startLightAnimation();
    }

    /**
     * Null until bindGiftInfo succeeds; the tips popup is built with whatever value is here at tap
     * time.
     */
    private String settlementTime;

    /**
     * @param anchorId 主播id
     * @return self
     */
    public GiftWallGiftInfoDialog setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public GiftWallGiftInfoDialog setFullWindows(boolean fullWindows) {
        this.fullWindows = fullWindows;
        return this;
    }

    /**
     * Read twice: copied to the adapter in initViews, and checked in bindGiftInfo to disable the
     * buttons, so set it before the popup is created.
     */
    private boolean liveRoom; // 是不是直播间开起来的

    public GiftWallGiftInfoDialog setLiveRoom(boolean liveRoom) {
        this.liveRoom = liveRoom;
        return this;
    }

    public GiftWallGiftInfoDialog setStar(boolean star) {
        this.star = star;
        return this;
    }

    // 设置tab
    public GiftWallGiftInfoDialog setTab2Enter(boolean tab2Enter) {
        this.tab2Enter = tab2Enter;
        return this;
    }


    @SuppressLint("SetTextI18n")
    void initViews() {
        // top
        ivRootBg = findViewById(R.id.iv_root_bg);
        // All lookups rely on the layout from bindLayoutId; any missing id leaves a null field
        // that later binding would dereference.
        ivBack = findViewById(R.id.iv_back);
        diamondIcon = findViewById(R.id.diamond_icon);
        giftNameText = findViewById(R.id.gift_name);
        giftImage = findViewById(R.id.gift);
        diamondText = findViewById(R.id.diamond_text);
        progressText = findViewById(R.id.gift_tv_progress);
        maxText = findViewById(R.id.gift_tv_max);
        progressBar = findViewById(R.id.gift_progress);
        giftButton = findViewById(R.id.gift_btn);
        tab1Button = findViewById(R.id.tab1);
        tab2Button = findViewById(R.id.tab2);
        tipsTimer = findViewById(R.id.tips_timer);
        listTitle = findViewById(R.id.tv_list_title);
        // bottom
        bottomAvatar = findViewById(R.id.bottom_avatar);
        bottomUserName = findViewById(R.id.bottom_user_name);
        sendNumText = findViewById(R.id.send_num);
        oneButton = findViewById(R.id.btn_one);
        oneTipsButton = findViewById(R.id.btn_one_tips);
        giftBg = findViewById(R.id.gift_bg);
        lightenButton = findViewById(R.id.btn_lighten);
        recyclerView = findViewById(R.id.recyclerView);
        // tabLayout
        tabLayout = findViewById(R.id.tab_layout);
        bottomLayout = findViewById(R.id.bottom_layout);

        giftSchedule = findViewById(R.id.gift_schedule);

        // 初始化list
        listAdapter = new GiftWallGiftInfoListItemAdapter();
        // The adapter's anchor flag is given the isLive value, and its live-room and star flags
        // are copied once here, so later setter calls do not reach the adapter.
        listAdapter.setAnchor(isLive);
        listAdapter.setLiveRoom(liveRoom);
        listAdapter.setStar(star);
        recyclerView.setAdapter(listAdapter);

        recyclerView.addItemDecoration(new ItemDecoration(context, 0, 0, 10));

        // tab
        setHeaderTexts();

        // The anchor name column in the header is always hidden in this dialog.
        findViewById(R.id.item_anchor_name).setVisibility(View.GONE);

        // Tab clicks go through the anti-shake wrapper, so rapid taps do not start overlapping
        // requests for each tap.
        ViewClicksAntiShake.clicksAntiShake(tab1Button, this::showTab1);
        ViewClicksAntiShake.clicksAntiShake(tab2Button, this::showTab2);
        // 结算时间提示弹窗的构建器, 挂在tipsTimer的tag上
        XPopup.Builder popupBuilder = new XPopup.Builder(getContext()).atView(tipsTimer);
        popupBuilder.hasShadowBg(false);
        // The builder is kept on the view's tag and read back on each click.
        tipsTimer.setTag(popupBuilder);
        // A new tips popup is built on every tap with the current settlementTime, so it shows the
        // latest bound period.
        ViewClicksAntiShake.clicksAntiShake(tipsTimer, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                ((XPopup.Builder) tipsTimer.getTag()).asCustom(
                        new GiftWallMainTab1TipsDialog(context, new OnItemClickListener<Integer>() {
                            @Override
                            public void onItemClick(Integer bean, int position) {

                            }
                        }).setTime(settlementTime)
                ).show();
            }
        });

        // Both action buttons post the same two events in this order: a wish event carrying the
        // anchor uid, then a request to close popups. The dialog does not dismiss itself here.
        ViewClicksAntiShake.clicksAntiShake(oneButton, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                Bus.get().post(new JsWishBean(liveUid));
                Bus.get().post(new ClosePopupDialogEvent());
            }
        });
        ViewClicksAntiShake.clicksAntiShake(giftButton, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                Bus.get().post(new JsWishBean(liveUid));
                Bus.get().post(new ClosePopupDialogEvent());
            }
        });

        // 调整一下返回键
        ViewGroup.MarginLayoutParams backLayoutParams = (ConstraintLayout.LayoutParams) ivBack.getLayoutParams();
        // Both branches set a 20dp width and make the back button visible; only the background
        // scale type differs, center-crop in full-window mode and fit-xy otherwise.
        if (fullWindows) {
            backLayoutParams.width = DpUtil.dp2px(20);
            ivBack.setVisibility(View.VISIBLE);
            ivRootBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            backLayoutParams.width = DpUtil.dp2px(20);
            ivBack.setVisibility(View.VISIBLE);
            ivRootBg.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        ivBack.setLayoutParams(backLayoutParams);

        ViewClicksAntiShake.clicksAntiShake(ivBack, this::dismiss);
        // Runs last so the margin applies to the already-found gift name view; it has no effect
        // outside full-window mode.
        adjustGiftNameMargin();
    }
}
