/*
 * Shows a panel for buying a guard tier for one anchor. It has a swipeable banner of tiers, a
 * duration picker, a grid of privileges and a buy button, and it leads the user through tip
 * dialogs to an openGuard request. onCreate requests the anchor's open info and builds one banner
 * model per tier. When a page is selected, that tier is copied into selectedGuardData, priceList
 * and selectedPrice, and every later click reads those fields. The picker can replace
 * selectedPrice, and the tags on discountPrice and discount carry the price-choice marker and the
 * coupon id to the purchase step. An upgrade check and a rules link run beside this path.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.enums.PopupPosition;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyjingfish.gradienttextviewlib.GradientTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.androidx.XBanner;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.adapter.LiveBuyGuardPrivilegeAdapter;
import com.pelbelia.common.bean.CheckUpgradesModel;
import com.pelbelia.common.bean.GuardDataTipModel;
import com.pelbelia.common.bean.GuardGetGuardOpenInfoModel;
import com.pelbelia.common.bean.GuardGetGuardUserInfoModel;
import com.pelbelia.common.bean.GuardPriceModel;
import com.pelbelia.common.bean.GuardUserInfoModel;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.custom.LiveGuardScalePageTransformer;
import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.common.dialog.GuardBuyCouponTipsDialog;
import com.pelbelia.common.dialog.GuardBuyTipsDialog;
import com.pelbelia.common.dialog.GuardBuyTipsNewDialog;
import com.pelbelia.common.dialog.GuardUpgradePopup;
import com.pelbelia.common.dialog.LiveBuyGuardSelectPopup;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.bean.BuyGuardBannerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog state lives in fields shared by the network callbacks, the banner listener and the click
 * handlers. Most of these fields stay null until the open-info request succeeds and a banner page
 * has been selected.
 */
public class LiveBuyGuardDialog extends AbsDialogPopupWindow {
    XBanner banner;
    FrameLayout bottomPanel; // 底部面板
    ImageView guardButton; // 守护開通按鈕
    TextView openGuardText; // 底部操作按钮
    TextView originalPrice; // 原价
    ImageView guardArrow; // 箭头
    TextView guardMonth; // 守护日期
    /**
     * Tiers from getGuardOpenInfo, in server order. Index i here matches index i of bannerModels
     * because both are filled in the same loop, so onPageSelected can use one position for both
     * lists.
     */
    List<GuardDataTipModel> guardDataList; // 守护数据列表
    TextView discountPrice; // 折后价格
    TextView discount; // 折扣
    /**
     * The price shown in the bottom panel. It is reset to the first entry of priceList on every
     * page selection and replaced when a duration is picked in the popup. The purchase code reads
     * its price key, its coupon fields and its prices.
     */
    GuardPriceModel selectedPrice; // 当前选中的价格
    RecyclerView privilegeRecycler; // 特权列表
    LiveBuyGuardPrivilegeAdapter privilegeAdapter; // 特权adapter
    /**
     * The tier on the visible banner page. It is null until onPageSelected first runs, and every
     * buy click dereferences it.
     */
    GuardDataTipModel selectedGuardData; // 当前选中的守护数据
    FragmentActivity activity;
    /**
     * User info from the open-info response. doPurchase reads its open flag and its previous guard
     * type to choose which dialog comes first.
     */
    GuardUserInfoModel userInfo;

    String anchorId;
    String roomId;
    /**
     * The guard the viewer already holds, passed in by the caller. It may be null, and every use
     * checks for that first. While its open flag is "1", its type preselects a banner page and
     * blocks buying a lower tier.
     */
    GuardGetGuardUserInfoModel currentGuard;

    List unusedList = new ArrayList();

    /**
     * One banner page per tier, built from guardDataList in the same order.
     */
    List<BuyGuardBannerModel> bannerModels = new ArrayList<>();
    /**
     * Duration in milliseconds of both arrow turns, so opening and closing the picker animate
     * equally long.
     */
    long animDuration = 500L;
    /**
     * Durations and prices of the selected tier. This list is handed to the picker popup as its
     * entries.
     */
    List<GuardPriceModel> priceList = new ArrayList<>();
    /**
     * Privilege items for the grid. They are replaced with the selected tier's privileges on each
     * page selection and pushed into the adapter there.
     */
    List privileges = new ArrayList<>();

    /**
     * The context is cast to FragmentActivity, so callers must pass an activity of that type.
     * anchorId and roomId are sent with every guard request this dialog makes.
     */
    public LiveBuyGuardDialog(Context context, String anchorId, String roomId, GuardGetGuardUserInfoModel currentGuard) {
        super(context);
        activity = (FragmentActivity)context;
        this.anchorId = anchorId;
        this.roomId = roomId;
        this.currentGuard = currentGuard;
    }

    /**
     * Adds no builder options of its own.
     */
    @Override
    public void buildDialog(XPopup.Builder builder) {
    }

    /**
     * The layout inflated for the dialog body; every findViewById in onCreate looks up an id
     * inside it.
     */
    @Override
    public int bindLayoutId() {
        return R.layout.dialog_live_buy_guard;
    }

    /**
     * Binds views, starts the open-info and upgrade requests, and registers the banner adapter,
     * the page listener and all click handlers. Page-dependent state is filled only when the
     * banner reports a selected page, so the price and buy handlers assume a page has already been
     * selected.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        banner = findViewById(R.id.buy_guard_banner);
        bottomPanel = findViewById(R.id.bottom_panel);
        guardButton = findViewById(R.id.btn_guard);
        openGuardText = findViewById(R.id.open_the_guard);
        originalPrice = findViewById(R.id.original_price);
        guardArrow = findViewById(R.id.guard_arrow);
        guardMonth = findViewById(R.id.guard_month);
        discountPrice = findViewById(R.id.discount_price);
        discount = findViewById(R.id.discount);
        privilegeRecycler = findViewById(R.id.guard_privilege);

        // Strikes through the old price. This call sets the paint flags to the strike-through flag
        // alone; the posted runnables further down set strike-through plus anti-aliasing whenever
        // a discount is shown.
        originalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Four privilege icons per row.
        privilegeRecycler.setLayoutManager(new GridLayoutManager(getContext(),4));
        // The adapter starts with the still-empty privileges list. It gets real content only
        // through setGuardPrivilege in onPageSelected.
        privilegeAdapter = new LiveBuyGuardPrivilegeAdapter(privileges);
        privilegeRecycler.setAdapter(privilegeAdapter);
        // Two-colour label gradients for a page whose tier is not yet open, one array per guard
        // type. guard_open repeats one value twice, so an opened page gets a flat label colour
        // instead of a gradient.
        int[] bright_star_guard_open ={
            Color.parseColor("#68B4F9"),Color.parseColor("#DCE3F9")
        };
        int[] bright_king_guard_open ={
                Color.parseColor("#F5DBD5"),Color.parseColor("#FFF8F1")
        };
        int[] bright_god_guard_open ={
                Color.parseColor("#FFC179"),Color.parseColor("#FFF2D7")
        };
        int[] guard_open ={
                Color.parseColor("#FFFFFF"),Color.parseColor("#FFFFFF")
        };

        // Loads this anchor's tiers. On error only the server message is toasted; the banner stays
        // empty, no page is selected, and the price panel keeps its layout defaults.
        LiveNetManager.get(context).getGuardOpenInfo(anchorId, new HttpCallback<GuardGetGuardOpenInfoModel>() {

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(GuardGetGuardOpenInfoModel guardGetGuardOpenInfoModel) {
                guardDataList = guardGetGuardOpenInfoModel.getGuardData();
                userInfo = guardGetGuardOpenInfoModel.getUserInfo();
                // Each tier becomes a page: an opened tier uses its open image as the medal and an
                // unopened one its closed image. Both avatars come from the same userInfo on every
                // page.
                for (GuardDataTipModel guardData:guardDataList){
                    BuyGuardBannerModel tmp = new BuyGuardBannerModel();
                    tmp.setGuardianMedal(guardData.isOpen()?guardData.getOpenImg():guardData.getCloseImg())
                        .setName(guardData.getGuardName())
                        .setLiveAvatar(guardGetGuardOpenInfoModel.getUserInfo().getLiveAvatar())
                        .setUserAvatar(guardGetGuardOpenInfoModel.getUserInfo().getUserAvatar())
                        .setOpen(guardData.isOpen());
                    // Types 1 and 2 have their own artwork and gradient. Every other type value,
                    // not only 3, falls to the last branch. WordUtil.isNewZh picks the localised
                    // background image.
                    if(guardData.getGuardType()==1){
                        tmp.setGradientColors(bright_star_guard_open)
                        .setGuardOpen(R.mipmap.icon_bg_star_guard_open)
                        .setGuardImage(WordUtil.isNewZh() ? R.mipmap.bg_star_guard: R.mipmap.bg_star_guard_en);
                    }else if(guardData.getGuardType()==2){
                        tmp.setGuardOpen(R.mipmap.icon_bg_king_guard_open)
                        .setGradientColors(bright_king_guard_open)
                        .setGuardImage(WordUtil.isNewZh() ? R.mipmap.bg_king_guard: R.mipmap.bg_king_guard_en);
                    }else{
                        tmp.setGuardOpen(R.mipmap.icon_god_guard_open)
                        .setGradientColors(bright_god_guard_open)
                        .setGuardImage(WordUtil.isNewZh() ? R.mipmap.bg_god_guard: R.mipmap.bg_god_guard_en);
                    }
                    bannerModels.add(tmp);
                }
                // The page layout and the models go to the banner here. Each page is filled by the
                // loadBanner callback registered further down.
                banner.setBannerData(R.layout.banner_item_buy_guard, bannerModels);
                banner.setCustomPageTransformer(new LiveGuardScalePageTransformer());
                banner.setIsClipChildrenMode(true);
                // Stores the first tier's privileges in the field. get(0) assumes the response
                // holds at least one tier.
                privileges = guardGetGuardOpenInfoModel.getGuardData().get(0).getGuardPrivilege();
                // Runs 500 ms after the banner data is set. The page index is guard type minus
                // one, so an open type-2 guard selects page 1. A type of 0, a null guard or an
                // open flag other than "1" leaves the banner on its default page.
                banner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(currentGuard!=null && currentGuard.getGuardType()!=0 &&
                                TextUtils.equals(currentGuard.getIsOpen(),"1")){
                            // With three tiers, type 3 maps to the last page, index 2.
                            banner.setBannerCurrentItem(currentGuard.getGuardType()-1);
                        }
                    }
                },500);
            }
        });

        // Fills one page from its BuyGuardBannerModel and wires the tap on that page.
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                BuyGuardBannerModel requiredModel = (BuyGuardBannerModel) model;
                ImageView bg = view.findViewById(R.id.bg);
                ImageView guardianMedal = view.findViewById(R.id.guardian_medal);
                ImageView guardOpen = view.findViewById(R.id.guard_open);
                GradientTextView godGuard = view.findViewById(R.id.god_guard);
                RoundedImageView userAvatar = view.findViewById(R.id.user_avatar);
                RoundedImageView liveAvatar = view.findViewById(R.id.live_avatar);

                // An opened tier shows the have-opened text in the flat guard_open colours;
                // otherwise the not-yet-open text uses the tier's gradient.
                godGuard.setGradientColors(requiredModel.isOpen()?guard_open:requiredModel.getGradientColors());
                godGuard.setText(WordUtil.getNewString(requiredModel.isOpen()?R.string.have_opened:R.string.not_yet_open));
                ImgLoader.display(getContext(),requiredModel.getGuardImage(),bg);
                ImgLoader.display(getContext(),requiredModel.getGuardianMedal(),guardianMedal);
                ImgLoader.display(getContext(),requiredModel.getGuardOpen(),guardOpen);
                ImgLoader.display(getContext(), requiredModel.getUserAvatar(), userAvatar);
                ImgLoader.display(getContext(), requiredModel.getLiveAvatar(), liveAvatar);
                // Tapping the group area on any page replaces this dialog with LiveGuardDialog for
                // the same anchor and room. The new dialog is shown before this one is dismissed.
                ViewClicksAntiShake.clicksAntiShake(view.findViewById(R.id.tas_guardian_group), new ViewClicksAntiShake.ViewClicksCallBack() {
                    @Override
                    public void onViewClicks() {
                        LiveGuardDialog liveGuardDialog = new LiveGuardDialog(context,false,anchorId,roomId);
                        liveGuardDialog.showDialog();
                        dismiss();
                    }
                });
            }
        });

        // The page listener. Only onPageSelected changes state; the other two callbacks just log.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("LiveBuyGuardDialog","onPageScrollStateChanged  state="+state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int offsetPixels) {
                Log.e("LiveBuyGuardDialog","onPageScrolled  name = "+bannerModels.get(position).getName()+"   position="+position);
            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes both bannerModels and guardDataList, relying on their
                // shared build order.
                BuyGuardBannerModel m = bannerModels.get(position);
                selectedGuardData = guardDataList.get(position);
                priceList = selectedGuardData.getPrice();
                Log.e("LiveBuyGuardDialog","onPageSelected BuyGuardBannerModel  name = "+m.getName()+"   position="+position);
                // Positions 0, 1 and 2 pick star, king and god styling and analytics. An open tier
                // gets a renew label in the current language; an unopened one gets the localised
                // open string. Any other position keeps the previous panel look while price and
                // privileges still update.
                if (position == 0) {
                    MobclickAgent.onEvent(context,"star_guardian_people","星之守护页面观看次数及人数");
                    bottomPanel.setBackgroundResource(R.drawable.bg_star_guard_bottom_panel);
                    ImgLoader.display(getContext(), R.mipmap.btn_star_guard,guardButton);
                    openGuardText.setText(selectedGuardData.isOpen()?(WordUtil.isNewZh() ? "續費星之守護" : "Renew Star Guardian"):WordUtil.getNewString(R.string.open_the_start_guard));
                } else if (position == 1) {
                    MobclickAgent.onEvent(context,"king_guardian_people","王之守护页面观看次数及人数");
                    bottomPanel.setBackgroundResource(R.drawable.bg_king_guard_bottom_panel);
                    ImgLoader.display(getContext(), R.mipmap.btn_king_guard,guardButton);
                    openGuardText.setText(selectedGuardData.isOpen()?(WordUtil.isNewZh() ? "續費王之守護" : "Renew King Guardian"):WordUtil.getNewString(R.string.open_the_kings_guard));
                } else if (position == 2) {
                    MobclickAgent.onEvent(context,"god_guardian_people","神之守护页面观看次数及人数");
                    bottomPanel.setBackgroundResource(R.drawable.bg_god_guard_bottom_panel);
                    ImgLoader.display(getContext(), R.mipmap.btn_god_guard,guardButton);
                    openGuardText.setText(selectedGuardData.isOpen()?(WordUtil.isNewZh() ? "續費神之守護" : "Renew God Guardian"):WordUtil.getNewString(R.string.open_the_god_guard));
                }
                // Resets to the tier's first price on every page change, so a duration picked on
                // another tier never carries over; priceList must not be empty. Tag "1" on
                // discountPrice marks this default choice, and the coupon id travels on discount's
                // tag.
                selectedPrice = priceList.get(0);
                discountPrice.setTag("1");
                discount.setTag(selectedPrice.getCouponId());
                // With no discount price, the original price sits alone in the main slot and the
                // struck-through price and the discount badge are hidden.
                if(TextUtils.isEmpty(selectedPrice.getDiscountPrice())){
                    discountPrice.setText(String.valueOf(selectedPrice.getOriginalPrice()));
                    originalPrice.setVisibility(View.GONE);
                    discount.setVisibility(View.GONE);
                }else{
                    originalPrice.setVisibility(View.VISIBLE);
                    discount.setVisibility(View.VISIBLE);
                    discountPrice.setText(String.valueOf(selectedPrice.getDiscountPrice()));
                    discount.setText(String.valueOf(selectedPrice.getDiscount()));
                    // The struck-through original price is written in a posted runnable that also
                    // sets the strike-through and anti-alias flags. It reads selectedPrice when it
                    // runs, not when it is posted.
                    originalPrice.post(new Runnable() {
                        @Override
                        public void run() {
                            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            originalPrice.setText(String.valueOf(selectedPrice.getOriginalPrice()));
                        }
                    });


                }
                guardMonth.setText(selectedPrice.getOpeningTime());
                // The privilege grid follows the selected tier.
                privileges = selectedGuardData.getGuardPrivilege();
                if(privilegeAdapter!=null) {
                    privilegeAdapter.setGuardPrivilege(privileges);
                }
            }
        });



        // 下拉框的点击事件
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.guard_month_linear), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Turns the arrow from 0 to -90 degrees while the picker is open. The popup's
                // dismiss listener runs the reverse turn, so every opening turn is paired with a
                // closing one.
                ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(guardArrow, "rotation", 0f, -90f);
                rotationAnim.setDuration(animDuration);
                rotationAnim.setInterpolator(new LinearInterpolator());
                rotationAnim.start();
                XPopup.Builder builder = new XPopup.Builder(LiveBuyGuardDialog.this.getContext())
                        .atView(findViewById(R.id.guard_month_linear))
                        .hasShadowBg(Boolean.FALSE)
                        .isDestroyOnDismiss(true)
                        .isRequestFocus(false)
                        .popupPosition(PopupPosition.Top);
                // The picker is built from priceList and the current selectedPrice. Closing it in
                // any way resets the arrow; a pick arrives through the select listener.
                builder.asCustom(new LiveBuyGuardSelectPopup(getContext(), priceList, selectedPrice)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // Goes through the static helper, which animates the arrow from
                                // -90 back to 0.
                                resetGuardArrow(LiveBuyGuardDialog.this, guardArrow);
                            }
                        })
                        .setBuyGuardSelectListener(new LiveBuyGuardSelectPopup.LiveBuyGuardSelectListener() {
                            @Override
                            public void onLiveBuyGuardSelectListener(GuardPriceModel model) {
                                // A pick replaces selectedPrice and stores its price key as
                                // discountPrice's tag. The buy handler treats only tag "1" as the
                                // default choice. Picking a price with key 2 sets the tag to "2"
                                // and skips the coupon prompt, while a key of 1 keeps the prompt.
                                selectedPrice = model;
                                discountPrice.setTag(String.valueOf(selectedPrice.getPriceKey()));
                                discount.setTag(selectedPrice.getCouponId());
                                // Same discount display rules as on page selection: no discount
                                // price hides the struck-through price and the badge.
                                if(TextUtils.isEmpty(selectedPrice.getDiscountPrice())){
                                    discountPrice.setText(String.valueOf(selectedPrice.getOriginalPrice()));
                                    originalPrice.setVisibility(View.GONE);
                                    discount.setVisibility(View.GONE);
                                }else{
                                    originalPrice.setVisibility(View.VISIBLE);
                                    discount.setVisibility(View.VISIBLE);
                                    discountPrice.setText(String.valueOf(selectedPrice.getDiscountPrice()));
                                    discount.setText(String.valueOf(selectedPrice.getDiscount()));
                                    originalPrice.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                            originalPrice.setText(String.valueOf(selectedPrice.getOriginalPrice()));
                                        }
                                    });

                                }
                                // The month label shows the opening time of the chosen price.
                                guardMonth.setText(selectedPrice.getOpeningTime());
                            }
                        })).show();
            }
        });                   


        // 开通、續費、修改守护信息按钮
        ViewClicksAntiShake.clicksAntiShake(openGuardText, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if (selectedGuardData == null) {
                    return;
                }
                // Blocks a downgrade while a guard is open. Holding an open type 3 and selecting
                // type 1 (1 < 3) shows GuardBuyTipsNewDialog instead of buying. The analytics
                // switch below still fires in this case.
                if(currentGuard != null && TextUtils.equals(currentGuard.getIsOpen(),"1") && selectedGuardData.getGuardType()<currentGuard.getGuardType()){
                    GuardBuyTipsNewDialog.showBuyOrRenewDialog(context);
                }else{
                    // 判断是否有折扣，有的话且不是为未選擇才管
                    if(discountPrice.getTag().equals("1") && !discount.getTag().toString().equals("0")){
                        // Reached only with the default price (tag "1") and a coupon id other than
                        // "0". Confirming buys with the coupon, and cancelling still buys without
                        // it, so both answers lead to doPurchase.
                        GuardBuyCouponTipsDialog.showBuyOrRenewDialog(context,
                                WordUtil.isNewZh()?selectedPrice.getCouponDiscount():selectedPrice.getCouponDiscountEn(),
                                selectedPrice.getCouponDiscountPrice(),
                                selectedGuardData.getGuardName(), new DialogUitl.SimpleCallback3() {
                                    @Override
                                    public void onConfirmClick(Dialog dialog) {
                                        doPurchase(true);
                                    }

                                    @Override
                                    public void onCancel() {
                                        doPurchase(false);
                                    }
                                });
                    } else {
                        // No coupon applies, so the purchase flow starts without one.
                        doPurchase(false);
                    }

                }
                // Counts buy clicks per tier type; a type outside 1 to 3 logs nothing.
                switch (selectedGuardData.getGuardType()){
                    case 1:
                        MobclickAgent.onEvent(context,"star_guardian_renew_btn","星之守护开通/续费按钮点击次数及人数");
                        break;
                    case 2:
                        MobclickAgent.onEvent(context,"king_guardian_renew_btn","王之守护开通/续费按钮点击次数及人数");
                        break;
                    case 3:
                        MobclickAgent.onEvent(context,"god_guardian_renew_btn","神之守护开通/续费按钮点击次数及人数");
                        break;
                }
            }
        });

        // A request separate from the purchase flow. If the check returns any rewards, an upgrade
        // popup opens over this dialog, and its onGuardLevel callback closes this dialog. Errors
        // are ignored.
        LiveNetManager.get(getContext()).checkUpgrades(anchorId, new HttpCallback<CheckUpgradesModel>() {
            @Override
            public void onSuccess(CheckUpgradesModel checkUpgradesModel) {
                if (!checkUpgradesModel.getRewards().isEmpty()) {
                    new XPopup.Builder(context)
                            .asCustom(new GuardUpgradePopup(context,anchorId,checkUpgradesModel, new GuardUpgradePopup.GuardUpgradeCallBack() {
                                @Override
                                public void onGuardLevel() {
                                    dismiss();
                                }
                            })).show();
                }
            }

            @Override
            public void onError(String msg) {
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.guard_rule), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Builds the rules page address from the configured host, the logged-in user's
                // token and id, the anchor id and a language flag of "1" or "0".
                StringBuffer url = new StringBuffer();
                IMLoginModel im = IMLoginManager.get(context).getUserInfo();
                url.append(CommonAppConfig.HOST)
                        .append("/h5/Guard/rules.html").append("?token=").append(im.getToken())
                        .append("&uid=").append(im.getId())
                        .append("&anchorUid=").append(anchorId)
                        .append("&isZh=").append(WordUtil.isNewZh()?"1":"0");
                Bundle bundle = new Bundle();
                bundle.putString("url", url.toString());

                // The sheet is three fifths of the screen height, with integer division first. A
                // 2400 px screen gives 2400 / 5 = 480, and 480 * 3 = 1440.
                bundle.putInt("height", DeviceUtils.getScreenHeight(getActivity()) / 5 * 3);

                LiveHDDialogFragment dialogFragment = new LiveHDDialogFragment();
                dialogFragment.setArguments(bundle);
                // The context is cast to LiveAudienceActivity to reach its fragment manager, so
                // this button works only when the dialog runs inside that activity.
                dialogFragment.show(((LiveAudienceActivity) context).getSupportFragmentManager(), "LiveHDDialogFragment");
            }
        });

    }

    /**
     * Shows a confirmation and, on confirm, calls openGuard with the anchor, tier type, price key,
     * room, coupon flag and coupon id. The price shown is the coupon price when isUseCoupon is
     * set, otherwise the current text of discountPrice. userInfo and selectedGuardData must
     * already be loaded.
     */
    private void doPurchase(boolean isUseCoupon) {
            // Open flag "1" goes straight to confirmation. Otherwise the user's previous tier
            // decides whether an expiry warning comes first.
            if(TextUtils.equals(userInfo.getIsOpen(),"1")) {
                GuardBuyTipsDialog.showBuyOrRenewDialog(context,
                        isUseCoupon?selectedPrice.getCouponDiscountPrice():discountPrice.getText().toString(),
                        selectedGuardData.getGuardName(),
                        selectedGuardData.isOpen(),
                        currentGuard,
                        selectedGuardData.getGuardType(),
                        new DialogUitl.SimpleCallback2() {
                            @Override
                            public void onCancelClick() {
                                // Cancelling the confirmation closes this whole dialog, not only
                                // the tip.
                                dismiss();
                            }
                            @Override
                            public void onConfirmClick(Dialog dialog, String content) {
                                // The coupon flag is "1" or "0", and the coupon id from discount's
                                // tag is sent even when the flag is "0".
                                LiveNetManager.get(activity)
                                             .openGuard(anchorId,
                                                      String.valueOf(selectedGuardData.getGuardType()),
                                                                String.valueOf(selectedPrice.getPriceKey()),
                                                                roomId,
                                                                isUseCoupon?"1":"0",
                                                                discount.getTag().toString(),
                                                      new HttpCallback<String>() {
                                                          @Override
                                                          public void onError(String msg) {
                                                              ToastUtil.show(msg);
                                                          }

                                                          @Override
                                                          public void onSuccess(String data) {
                                                              // A reply of "22" is handled as low balance. The
                                                              // insufficient-balance dialog's charge button closes
                                                              // this dialog and opens MyWalletActivity with p = 0.
                                                              // Any other reply counts as success.
                                                              if (TextUtils.equals(data, "22")) {
                                                                  new DialogUitl.Builder(context)
                                                                            .setView(R.layout.dialog_live_unfollow)
                                                                            .setConfirmString(context.getString(R.string.charge))
                                                                            .setContent(context.getString(R.string.insufficient_balance))
                                                                            .setClickCallback(new DialogUitl.SimpleCallback() {
                                                                                @Override
                                                                                public void onConfirmClick(Dialog dialog, String content) {
                                                                                    dismiss();
                                                                                    ARouter.getInstance()
                                                                                            .build("/main/MyWalletActivity")
                                                                                            .withInt("p",0)
                                                                                            .navigation();
                                                                                }
                                                                            })
                                                                            .build().show();
                                                              }else{
                                                                  // On success the new tier type is stored in
                                                                  // IMLoginManager, the server text is toasted and the
                                                                  // dialog closes. Buying type 3 also shows
                                                                  // DragonSendsMoneyPopup for the anchor.
                                                                  IMLoginManager.get(context).setGuardType(selectedGuardData.getGuardType());
                                                                  ToastUtil.show(data);
                                                                  dismiss();
                                                                  if(selectedGuardData.getGuardType()==3){
                                                                      new XPopup.Builder(context).dismissOnTouchOutside(Boolean.FALSE).asCustom(new DragonSendsMoneyPopup(context,                                  anchorId)).show();
                                                                  }

                                                              }
                                                          }
                                                      });
                            }
                        });
            }else{
                // An expired user whose previous tier is higher sees a warning first. A lapsed
                // type 3 selecting type 2 (3 > 2) is warned; selecting type 3 goes straight to
                // confirmation.
                if (userInfo.getGuardType()>selectedGuardData.getGuardType()){
                    // Fallback name used if the stored type is outside 1 to 3.
                    String guardName = "星之守護";
                    switch (userInfo.getGuardType()){
                        case 1:
                            guardName = WordUtil.isNewZh() ? "星之守護" : "star guardian";
                            break;
                        case 2:
                            guardName = WordUtil.isNewZh() ? "王之守護" : "king guardian";
                            break;
                        case 3:
                            guardName = WordUtil.isNewZh() ? "神之守護" : "god guardian";
                            break;
                    }
                    // The warning text names the lapsed tier and says a same-or-higher tier keeps
                    // the level while a lower tier recalculates it. It is built in the current
                    // language.
                    StringBuffer guardTips = new StringBuffer();
                    if(WordUtil.isNewZh()){
                        guardTips.append("您的【").append(guardName)
                                .append("】已過期\n")
                                .append("開通相同或更高等級守護將會保留您的守護等級")
                                .append("開通低等級守護將重新計算您的守護等級");
                    }else {
                        guardTips.append("Your [").append(guardName).append("] has expired\n")
                                .append("active the same or higher level of guardian will retain your guardian " +" level\n")
                                .append("active lower level guardian will recalculate your guardian " + "  level");
                    }
                    // The warning reuses GuardBuyTipsDialog with no price, no current guard and
                    // type -200. Cancelling it leaves this dialog open, unlike cancelling the
                    // confirmation.
                    GuardBuyTipsDialog.showBuyOrRenewDialog(context,
                            null,
                            guardTips.toString(),
                            false,
                            null,
                            -200, new DialogUitl.SimpleCallback2() {
                                @Override
                                public void onCancelClick() {
                                }

                                // Confirming the warning opens the same confirmation and openGuard
                                // handling as the direct branch.
                                @Override
                                public void onConfirmClick(Dialog dialog, String content) {
                                    // 此处整个处理逻辑同上
                                    GuardBuyTipsDialog.showBuyOrRenewDialog(context,
                                            isUseCoupon?selectedPrice.getCouponDiscountPrice():discountPrice.getText().toString(),
                                            selectedGuardData.getGuardName(),
                                            selectedGuardData.isOpen(),
                                            currentGuard,
                                            selectedGuardData.getGuardType(),
                                            new DialogUitl.SimpleCallback2() {
                                                @Override
                                                public void onCancelClick() {
                                                    dismiss();
                                                }
                                                @Override
                                                public void onConfirmClick(Dialog dialog, String content) {
                                                    LiveNetManager.get(activity)
                                                            .openGuard(anchorId,
                                                                    String.valueOf(selectedGuardData.getGuardType()),
                                                                    String.valueOf(selectedPrice.getPriceKey()),
                                                                    roomId,
                                                                    isUseCoupon?"1":"0",
                                                                    discount.getTag().toString(),
                                                                    new HttpCallback<String>() {
                                                                        @Override
                                                                        public void onError(String msg) {
                                                                            ToastUtil.show(msg);
                                                                        }

                                                                        @Override
                                                                        public void onSuccess(String data) {
                                                                            // Same low-balance reply check as in the direct
                                                                            // branch.
                                                                            if (TextUtils.equals(data, "22")) {
                                                                                new DialogUitl.Builder(context)
                                                                                        .setView(R.layout.dialog_live_unfollow)
                                                                                        .setConfirmString(context.getString(R.string.charge))
                                                                                        .setContent(context.getString(R.string.insufficient_balance))
                                                                                        .setClickCallback(new DialogUitl.SimpleCallback() {
                                                                                            @Override
                                                                                            public void onConfirmClick(Dialog dialog, String content) {
                                                                                                dismiss();
                                                                                                ARouter.getInstance()
                                                                                                        .build("/main/MyWalletActivity")
                                                                                                        .withInt("p",0)
                                                                                                        .navigation();
                                                                                            }
                                                                                        })
                                                                                        .build().show();
                                                                            }else{
                                                                                // Same success handling as the direct branch,
                                                                                // including the extra popup for type 3.
                                                                                IMLoginManager.get(context).setGuardType(selectedGuardData.getGuardType());
                                                                                ToastUtil.show(data);
                                                                                dismiss();
                                                                                if(selectedGuardData.getGuardType()==3){
                                                                                    new XPopup.Builder(context).dismissOnTouchOutside(Boolean.FALSE).asCustom(new DragonSendsMoneyPopup(context,                                  anchorId)).show();
                                                                                }

                                                                            }
                                                                        }
                                                                    });
                                                }
                                            });
                                }
                            });
                }else{
                    // Not open, with no higher previous tier: the same confirmation as the open
                    // branch, with no warning.
                    GuardBuyTipsDialog.showBuyOrRenewDialog(context,
                            isUseCoupon?selectedPrice.getCouponDiscountPrice():discountPrice.getText().toString(),
                            selectedGuardData.getGuardName(),
                            selectedGuardData.isOpen(),
                            currentGuard,
                            selectedGuardData.getGuardType(),
                            new DialogUitl.SimpleCallback2() {
                                @Override
                                public void onCancelClick() {
                                    dismiss();
                                }
                                @Override
                                public void onConfirmClick(Dialog dialog, String content) {
                                    LiveNetManager.get(activity)
                                            .openGuard(anchorId,
                                                    String.valueOf(selectedGuardData.getGuardType()),
                                                    String.valueOf(selectedPrice.getPriceKey()),
                                                    roomId,
                                                    isUseCoupon?"1":"0",
                                                    discount.getTag().toString(),
                                                    new HttpCallback<String>() {
                                                        @Override
                                                        public void onError(String msg) {
                                                            ToastUtil.show(msg);
                                                        }

                                                        @Override
                                                        public void onSuccess(String data) {
                                                            // Same low-balance reply check as above.
                                                            if (TextUtils.equals(data, "22")) {
                                                                new DialogUitl.Builder(context)
                                                                        .setView(R.layout.dialog_live_unfollow)
                                                                        .setConfirmString(context.getString(R.string.charge))
                                                                        .setContent(context.getString(R.string.insufficient_balance))
                                                                        .setClickCallback(new DialogUitl.SimpleCallback() {
                                                                            @Override
                                                                            public void onConfirmClick(Dialog dialog, String content) {
                                                                                dismiss();
                                                                                ARouter.getInstance()
                                                                                        .build("/main/MyWalletActivity")
                                                                                        .withInt("p",0)
                                                                                        .navigation();
                                                                            }
                                                                        })
                                                                        .build().show();
                                                            }else{
                                                                // Same success handling as above.
                                                                IMLoginManager.get(context).setGuardType(selectedGuardData.getGuardType());
                                                                ToastUtil.show(data);
                                                                dismiss();
                                                                if(selectedGuardData.getGuardType()==3){
                                                                    new XPopup.Builder(context).dismissOnTouchOutside(Boolean.FALSE).asCustom(new DragonSendsMoneyPopup(context,                                  anchorId)).show();
                                                                }

                                                            }
                                                        }
                                                    });
                                }
                            });
                }


            }


    }

    /**
     * The reverse of the opening turn, from -90 back to 0 degrees over animDuration.
     */
    private void animateArrowRotation(View view) {
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(view, "rotation", -90f, 0f);
        rotationAnim.setDuration(animDuration);
        rotationAnim.setInterpolator(new LinearInterpolator());
        rotationAnim.start();
    }

    /**
     * Static bridge called from the popup's dismiss listener; it only forwards to the dialog's
     * arrow animation.
     */
    private static void resetGuardArrow(LiveBuyGuardDialog dialog, View view) {
        dialog.animateArrowRotation(view);
    }
}
