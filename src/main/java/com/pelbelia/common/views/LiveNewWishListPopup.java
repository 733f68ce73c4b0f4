/*
 * Bottom popup that edits four wish lists, types 1 to 4, in a ViewPager2 whose pages are
 * LiveNewWishListFragment instances and that changes page only through custom tabs. Selecting a
 * tab sets currentWishType, which picks the header image and hint text and is passed to the
 * replacement popup, whose callback submits the list for that type. Gift picks arrive in
 * onLiveNewWishListEvent and are routed by type to a fragment, while onLiveNewWishListCloseEvent
 * sets the four pending flags. Those flags are shared state: while any is true, leaving a tab or
 * dismissing first opens a save-or-discard confirm.
 */
package com.pelbelia.common.views;

import com.lxj.xpopup.XPopup;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.LiveNewWishListAdapter;
import com.pelbelia.common.bean.WishModel;
import com.pelbelia.common.event.LiveNewWishListCloseEvent;
import com.pelbelia.common.event.LiveNewWishListEvent;
import com.pelbelia.common.event.PopupViewDismissEvent;
import com.pelbelia.common.fragment.LiveNewWishListFragment;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static java.util.Locale.SIMPLIFIED_CHINESE;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/*新的清单弹窗*/
public class LiveNewWishListPopup extends BottomPopupView {

    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private ImageView wishListTopImage;
    private TextView replacementWishView;

    /**
     * Page order here is the order the adapter is given, and each index plus one equals the type
     * its fragment was created with: index 0 is type 1, day.
     */
    private ArrayList wishFragments = new ArrayList();
    private FragmentActivity  activity;
    /**
     * The fragments are also kept as fields so that events, submits and the confirm callbacks can
     * reach a type's fragment directly by type.
     */
    private LiveNewWishListFragment dayWishFragment;
    private LiveNewWishListFragment zhouXinWishFragment;
    private LiveNewWishListFragment lunarWishFragment;
    private LiveNewWishListFragment seasonalWishFragment;
    //记录是否有未保存的愿望清单
    private boolean dayWishPending;
    private boolean zhouXinPending;
    private boolean lunarWishPending;
    private boolean seasonalWishPending;
    //当前选中的愿望清单是哪个
    private int currentWishType=1;

    private String language;
    /**
     * Non-null only while a confirm is open; showResetConfirm returns early while it is set, and
     * both confirm callbacks null it again, so at most one confirm shows at a time.
     */
    private HintCustomPopup confirmPopup;

    /**
     * A FragmentActivity is needed because the pager adapter is built from it in initViews.
     */
    public LiveNewWishListPopup(@NonNull FragmentActivity  context) {
        super(context);
        activity = context;
        language = Locale.getDefault().getLanguage();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Bus.getOn runs before initViews and is paired with Bus.getOff in onDismiss; the event
        // methods below dereference the fragment fields that initViews assigns.
        Bus.getOn(this);
        initViews();
        initDate();
    }

    @Override
    protected void onDismiss() {
        Bus.getOff(this);
        super.onDismiss();
    }

    @Override
    public void dismiss() {
        // Any pending flag blocks the close. The confirm opens with dismiss=true, so cancel clears
        // the flags and calls back into this method, which then reaches super.dismiss; save leaves
        // the popup open.
        if(dayWishPending||zhouXinPending||lunarWishPending||seasonalWishPending){
            showResetConfirm(true);
            return;
        }
        super.dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_live_new_wish_list;
    }

    private void initDate() {

    }

    private void initViews() {
        viewPager = findViewById(R.id.context_layout);
        tabLayout = findViewById(R.id.wish_tab);
        wishListTopImage = findViewById(R.id.wish_list_top);
        replacementWishView = findViewById(R.id.replacement_wish);

        // Selection is shown by each custom tab view's setSelected in the listener below, not by
        // the indicator.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.setFocusableInTouchMode(false);

        // The arguments 1 to 4 are the same type numbers used by currentWishType, submitWishList
        // and the event handlers.
        dayWishFragment = LiveNewWishListFragment.newInstance(1);
        zhouXinWishFragment = LiveNewWishListFragment.newInstance(2);
        lunarWishFragment = LiveNewWishListFragment.newInstance(3);
        seasonalWishFragment = LiveNewWishListFragment.newInstance(4);
        wishFragments.add(dayWishFragment);
        wishFragments.add(zhouXinWishFragment);
        wishFragments.add(lunarWishFragment);
        wishFragments.add(seasonalWishFragment);

        // The first header matches the default currentWishType of 1. The zh drawable is used only
        // when getLocaleLanguage() returns the SIMPLIFIED_CHINESE constant; every other value gets
        // the en one.
        if(IMLoginManager.get(activity).getLocaleLanguage() == SIMPLIFIED_CHINESE){
            wishListTopImage.setBackgroundResource(R.drawable.wish_list_day_zh);
        }else {
            wishListTopImage.setBackgroundResource(R.drawable.wish_list_day_en);
        }

        LiveNewWishListAdapter adapter = new LiveNewWishListAdapter(activity, wishFragments);
        viewPager.setAdapter(adapter);
        // Swiping is off, so pages change only through the tab listener's setCurrentItem call; the
        // offscreen limit of 1 keeps one page on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setUserInputEnabled(false);

        //自定义tab样式
        for (int i = 0; i < 4; i++) {
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_tablaout_wish_item, null, false);
            switch (i) {
                case 0:
                    textView.setText(com.pelbelia.common.R.string.day_wish);
                    break;
                case 1:
                    textView.setText(com.pelbelia.common.R.string.zhou_xin);
                    break;
                case 2:
                    textView.setText(com.pelbelia.common.R.string.lunar_wish);
                    break;
                case 3:
                    textView.setText(com.pelbelia.common.R.string.seasonal_wish);
                    break;
            }
            TabLayout.Tab mTabAt = tabLayout.newTab().setCustomView(textView).setId(i);

            // Only the first tab, i == 0, gets true as the second argument, matching the default
            // currentWishType of 1.
            tabLayout.addTab(mTabAt, i == 0);
        }

        // The first child of the TabLayout is cast to a ViewGroup holding one view per tab, and
        // each view's params are cast to LinearLayout.LayoutParams; any other layout type there
        // throws ClassCastException.
        ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
        // The loop stops at childCount - 1, so with four tabs only indices 0 to 2 get the 83dp
        // width and 6dp end margin; the last tab keeps its own params.
        for (int i = 0; i < tabs.getChildCount() - 1; i++) {
            View view = tabs.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMarginEnd(DpUtil.dp2px(6));
            layoutParams.width=DpUtil.dp2px(83);
            view.setLayoutParams(layoutParams);
            tabLayout.requestLayout();
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().setSelected(true);
                // The value of tab.getPosition() feeds both the pager page and, plus one, the wish type: 2
                // shows page 2 and sets type 3, with the lunar header and hint. Passing false
                // jumps to the page without smooth scrolling.
                viewPager.setCurrentItem(tab.getPosition(), false);
                currentWishType = tab.getPosition() + 1;
                switch (currentWishType) {
                    case 1:
                        // Each case repeats the locale test from initViews to pick the zh or en
                        // header for its type.
                        if (IMLoginManager.get(activity).getLocaleLanguage() == SIMPLIFIED_CHINESE) {
                            wishListTopImage.setBackgroundResource(R.drawable.wish_list_day_zh);
                        } else {
                            wishListTopImage.setBackgroundResource(R.drawable.wish_list_day_en);
                        }
                        replacementWishView.setText(com.pelbelia.common.R.string.replacement_wish_day);
                        break;
                    case 2:
                        if (IMLoginManager.get(activity).getLocaleLanguage() == SIMPLIFIED_CHINESE) {
                            wishListTopImage.setBackgroundResource(R.drawable.wish_list_week_zh);
                        } else {
                            wishListTopImage.setBackgroundResource(R.drawable.wish_list_week_en);
                        }
                        replacementWishView.setText(com.pelbelia.common.R.string.replacement_wish_zhou);
                        break;
                    case 3:
                        if (IMLoginManager.get(activity).getLocaleLanguage() == SIMPLIFIED_CHINESE) {
                            wishListTopImage.setBackgroundResource(R.drawable.wish_list_lunar_zh);
                        } else {
                            wishListTopImage.setBackgroundResource(R.drawable.wish_list_lunar_en);
                        }
                        replacementWishView.setText(com.pelbelia.common.R.string.replacement_wish_lunar);
                        break;
                    case 4:
                        if (IMLoginManager.get(activity).getLocaleLanguage() == SIMPLIFIED_CHINESE) {
                            wishListTopImage.setBackgroundResource(R.drawable.wish_list_seasonal_zh);
                        } else {
                            wishListTopImage.setBackgroundResource(R.drawable.wish_list_seasonal_en);
                        }
                        replacementWishView.setText(com.pelbelia.common.R.string.replacement_wish_seasonal);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().setSelected(false);
                // All four flags are checked, not only the one for the tab being left. The confirm
                // opens with dismiss=false, so cancel only clears the flags and the popup stays
                // open.
                if(dayWishPending||zhouXinPending||lunarWishPending||seasonalWishPending){
                    showResetConfirm(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Clicks on the hint text go through ViewClicksAntiShake before the replacement popup
        // opens for the current type.
        ViewClicksAntiShake.clicksAntiShake(replacementWishView, () -> showReplacementHint());
    }

    /**
     *
     * @param currentWishType 愿望清单类型
     */
    private void submitWishList(int currentWishType) {
        // The parameter shadows the field and holds the type returned by the replacement popup.
        // clearGiftListModel and the flag reset happen before the request is sent, and onError
        // restores neither; a type outside 1 to 4 skips both and still sends.
        switch (currentWishType) {
            case 1:
                dayWishFragment.clearGiftListModel();
                dayWishPending=false;
                break;
            case 2:
                zhouXinWishFragment.clearGiftListModel();
                zhouXinPending=false;
                break;
            case 3:
                lunarWishFragment.clearGiftListModel();
                lunarWishPending=false;
                break;
            case 4:
                seasonalWishFragment.clearGiftListModel();
                seasonalWishPending=false;
                break;
            default:
        }
        List<WishModel> wishModelList = new ArrayList<>();

        Gson gson = new Gson();
        if (wishModelList.size() > 10) {
            //大于10个数
            ToastUtil.show(activity.getString(com.pelbelia.common.R.string.must_hint));
            return;
        }

        // The type and the gson.toJson result for the list are sent. Both callbacks only show a toast,
        // in Chinese when WordUtil.isNewZh() is true and in English otherwise.
        LiveNetManager.get(getContext()).setWishlistV2(currentWishType, gson.toJson(wishModelList), new HttpCallback<String>() {
            @Override
            public void onError(String error) {
                ToastUtil.show(WordUtil.isNewZh()?"抱歉！出錯了！":"I'm sorry! An error occurred");
            }

            @Override
            public void onSuccess(String data) {
                ToastUtil.show(WordUtil.isNewZh()?"修改成功":"Success");
            }
        });
    }

    /**
     * 替换愿望单
     */
    private void showReplacementHint() {
        // ReplacementHintCustomPopup gets the current type and calls back with a type, which goes
        // straight to submitWishList.
        new XPopup.Builder(getContext())
                .asCustom(new ReplacementHintCustomPopup(getContext(), currentWishType, type -> submitWishList(type)))
                .show();
    }

    private void showResetConfirm(boolean dismiss) {
        // Repeated calls while a confirm is open are ignored, for example dismiss() followed by a
        // tab change.
        if(confirmPopup!=null)return;
        confirmPopup = new HintCustomPopup(getContext(),getContext().getString(R.string.replacement_reset_confirmed_cancel3),getContext().getString(R.string.replacement_reset_confirmed_cancel2))
                .setLiveOpenCancel(getContext().getString(R.string.replacement_reset_confirmed_cancel4))
                .setLiveOpenOk(getContext().getString(R.string.save))
                .setCallBack(new HintCustomPopup.HintCustomCallBack() {
                    @Override
                    public void onCancel() {
                        // Discard clears all four flags and the guard field before calling
                        // dismiss(). The overridden dismiss then sees no pending flag and closes
                        // the popup instead of reopening this confirm.
                        dayWishPending=false;
                        zhouXinPending=false;
                        lunarWishPending=false;
                        seasonalWishPending=false;
                        confirmPopup=null;
                        if(dismiss){
                            dismiss();
                        }
                    }

                    @Override
                    public void onSure() {
                        // Save calls saveWish only on the first pending fragment, in day, zhouXin,
                        // lunar, seasonal order. It leaves the flags as they are and does not
                        // close the popup.
                        confirmPopup=null;
                        if(dayWishPending){
                            dayWishFragment.saveWish();
                        }else if(zhouXinPending){
                            zhouXinWishFragment.saveWish();
                        }else if(lunarWishPending){
                            lunarWishFragment.saveWish();
                        }else if (seasonalWishPending){
                            seasonalWishFragment.saveWish();
                        }
                    }
                });
        new XPopup.Builder(getContext())
                .asCustom(confirmPopup)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveNewWishListEvent(LiveNewWishListEvent event) {
        // The WishModel is built from the picked gift with count "1", progress "0" and the
        // logged-in user's id as luid. Price and gift type go through Integer.parseInt, so a
        // non-numeric string throws NumberFormatException here.
        WishModel wishModel = new WishModel();
        wishModel.setLid(event.getModel().getId()).setWishlistName(event.getModel().getName())
                .setWishlistIcon(event.getModel().getImg()).setWishlistNum("1")
                .setLid(event.getModel().getId()).setLuid("" + IMLoginManager.get(activity).getUserInfo().getId())
                .setWishlistProgress("0").setPrice(Integer.parseInt(event.getModel().getPrice()))
                .setGiftType(Integer.parseInt(event.getModel().getGiftType()))
                .setType(event.getType());

        // The event's type picks the fragment; for types outside 1 to 4 the model is dropped.
        switch (event.getType()) {
            case 1:
                dayWishFragment.addGiftListModel(wishModel);
                break;
            case 2:
                zhouXinWishFragment.addGiftListModel(wishModel);
                break;
            case 3:
                lunarWishFragment.addGiftListModel(wishModel);
                break;
            case 4:
                seasonalWishFragment.addGiftListModel(wishModel);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopupViewDismissEvent(PopupViewDismissEvent event) {
        // This goes through the overridden dismiss, so a pending list still opens the confirm
        // instead of closing the popup.
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveNewWishListCloseEvent(LiveNewWishListCloseEvent event) {
        // All four flags are replaced by the event's values, so an event with every value false
        // clears any earlier pending state.
        dayWishPending=event.isDayWish();
        zhouXinPending=event.isZhouXin();
        lunarWishPending=event.isLunarWish();
        seasonalWishPending=event.isSeasonalWish();
    }

}
