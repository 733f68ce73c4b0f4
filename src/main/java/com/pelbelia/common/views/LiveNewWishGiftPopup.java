/*
 * Shows a bottom sheet where the user picks a wish gift from three tabbed pages: gifts, noble and
 * guard items. onCreate registers the popup on the event bus, builds the tabs, then requests the
 * gift configuration for the given type. When the configuration arrives, one fragment per list
 * goes into the ViewPager2 in the same order as the tabs. A LiveNewWishGiftEvent delivered on the
 * main thread stores the chosen gift, and the confirm button posts it as a LiveNewWishListEvent
 * with the type before closing. onDismiss unregisters from the bus.
 */
package com.pelbelia.common.views;

import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.LiveNewWishListAdapter;
import com.pelbelia.common.bean.GiftListModel;
import com.pelbelia.common.bean.WishListGiftConfModel;
import com.pelbelia.common.event.LiveNewWishGiftEvent;
import com.pelbelia.common.event.LiveNewWishListEvent;
import com.pelbelia.common.fragment.LiveNewWishGiftFragment;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveNewWishGiftPopup extends BottomPopupView {

    /**
     * Passed to the configuration request and copied into the result event posted on confirm.
     */
    private int type = 0;
    private FragmentActivity activity;
    private ArrayList fragments = new ArrayList<>();
    private ViewPager2 viewPager;
    private Button giftButton;

    private TabLayout tabLayout;
    /**
     * Stays null until a LiveNewWishGiftEvent arrives; while it is null, confirming only closes
     * the popup.
     */
    private GiftListModel selectedModel= null;

    public LiveNewWishGiftPopup(FragmentActivity context, int type) {
        super(context);
        this.type = type;
        this.activity = context;
    }

    private void initDate() {
        LiveNetManager.get(getContext()).getWishListGiftConf(type, new HttpCallback<WishListGiftConfModel>() {
            @Override
            public void onError(String msg) {
                // On failure no fragments are added, so the pager gets no adapter and stays empty.
                ToastUtil.show(WordUtil.isNewZh()?"抱歉！出錯了！":"I'm sorry! An error occurred");
            }

            @Override
            public void onSuccess(WishListGiftConfModel model) {
                // The order must match the tab indices built in initViews, because tab position N
                // is used as pager page N: 0 gifts, 1 noble, 2 guard.
                fragments.add(LiveNewWishGiftFragment.newInstance(model.getGiftList()));
                fragments.add(LiveNewWishGiftFragment.newInstance(model.getNobleList()));
                fragments.add(LiveNewWishGiftFragment.newInstance(model.getGuardList()));

                LiveNewWishListAdapter adapter = new LiveNewWishListAdapter(activity, fragments);
                viewPager.setAdapter(adapter);

                viewPager.setOffscreenPageLimit(1);
                // Swiping is off, so pages change only through tab selection.
                viewPager.setUserInputEnabled(false);
            }
        });
    }

    private void initViews() {
        viewPager = findViewById(R.id.context_layout);
        giftButton = findViewById(R.id.wish_gitf_button);
        tabLayout = findViewById(R.id.wish_tab);
        // A fully transparent color hides the indicator, so the selected tab is marked only by its
        // text color.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.setFocusableInTouchMode(false);

        for (int ii = 0; ii < 3; ii++) {
            TextView ivBadge = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_tablaout_wish_item, null, false);
            ivBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            switch (ii) {
                case 0:
                    ivBadge.setText(R.string.live_gift);
                    ivBadge.setTextColor(Color.parseColor("#FFBE41"));
                    break;
                case 1:
                    ivBadge.setText(R.string.aristocrat);
                    ivBadge.setTextColor(Color.parseColor("#B6B6B6"));
                    break;
                case 2:
                    ivBadge.setText(R.string.live_guard);
                    ivBadge.setTextColor(Color.parseColor("#B6B6B6"));
                    break;
            }
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(ivBadge).setId(ii);
            // Only the first tab is selected when added, so it starts in the highlight color and
            // the others in grey, matching what the listener sets later.
            tabLayout.addTab(tab, ii == 0 ? true : false);

        }


        // Fixed width and spacing for every tab but the last
        ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int ii = 0; ii < slidingTabStrip.getChildCount() -1; ii++) {
            final View tabView = slidingTabStrip.getChildAt(ii);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            layoutParams.setMarginEnd(DpUtil.dp2px(4));
            layoutParams.width = DpUtil.dp2px(90);
            tabView.setLayoutParams(layoutParams);
            tabLayout.requestLayout();
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView()).setTextColor(Color.parseColor("#FFBE41"));
                // Passing false jumps straight to the page without the scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView()).setTextColor(Color.parseColor("#B6B6B6"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        ViewClicksAntiShake.clicksAntiShake(giftButton, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if (selectedModel != null) {
                    // The event carries both the selected gift and the popup's type.
                    Bus.get().post(new LiveNewWishListEvent().setModel(selectedModel).setType(type));
                }
                dismiss();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_live_new_wish_gitf;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Registering first means a LiveNewWishGiftEvent posted while the popup is open reaches
        // onLiveNewWishGiftEvent; onDismiss undoes this registration.
        Bus.getOn(this);
        initViews();
        // The views must exist before the request, because onSuccess writes into viewPager.
        initDate();
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        Bus.getOff(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveNewWishGiftEvent(LiveNewWishGiftEvent event) {
        // Each event replaces the previous choice, so only the latest one is sent on confirm.
        selectedModel = event.getModel();
        Log.e("LiveNewWishGiftPopup",selectedModel.toString());

    }
}
