/*
 * Ranking screen with three swipeable pages, titled from glamour_list, magnificent_list and
 * blind_box_list, driven by a ViewPager, a MagicIndicator tab strip and day/week toggles. Each
 * page is an empty FrameLayout. ensureHolder builds that page's view holder the first time it is
 * needed, reuses it afterwards, and on every call passes the page and period through setType.
 * main() must create pageLayouts and holders before initView(), which hands them to the adapter
 * and calls ensureHolder. A hide list fetched from LiveNetManager goes to the second and third
 * holders.
 */
package com.pelbelia.main.activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.ViewPagerAdapter;
import com.pelbelia.common.bean.NobleRankHideUserListModel;
import com.pelbelia.common.event.FollowEvent;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.ListBean;
import com.pelbelia.main.views.AbsMainListChildViewHolder;
import com.pelbelia.main.views.MainListBoxBlindViewHolder;
import com.pelbelia.main.views.MainListContributeViewHolder;
import com.pelbelia.main.views.MainListProfitViewHolder;
import com.pelbelia.main.views.MyClipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.ThreadMode;

public class MainListActivity extends AbsActivity implements OnItemClickListener<ListBean> {


    private MagicIndicator magicIndicator;
    protected String tabType;
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private RadioButton dayButton;
    private RadioButton weekButton;
    private ImageView backButton;
    /**
     * Page last reported by onPageSelected, starting at 0; the day and week buttons apply their
     * period to this page.
     */
    private int currentPage;
    /**
     * One slot per page, indexed by pager position. A slot stays null until ensureHolder builds
     * that page's holder, so each holder is created and attached only once.
     */
    private AbsMainListChildViewHolder[] holders;
    /**
     * Three full-size FrameLayouts that serve as the adapter's pages and as the parents the
     * holders attach to.
     */
    private List pageLayouts;
    /**
     * Starts as an empty list so holders built before the hide-list request answers still get a
     * non-null list; onSuccess replaces the reference.
     */
    private List hideUsers = new ArrayList();

    private void onDayClick(View v) {
        ensureHolder(currentPage, "day");
        updateTabTextColor(viewPager.getCurrentItem(), dayButton, weekButton);
    }

    private void onWeekClick(View v) {
        ensureHolder(currentPage, "week");
        updateTabTextColor(viewPager.getCurrentItem(), weekButton, dayButton);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * INVISIBLE rather than GONE keeps the toggle group's space, so the layout around it does not
     * shift when a holder reports a visibility change.
     */
    private void setAppbarVisible(boolean visible) {
        if (visible) {
            radioGroup.setVisibility(View.VISIBLE);
        } else {
            radioGroup.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Example: the first swipe to page 1 makes a MainListContributeViewHolder with the hide list
     * and a blue app bar. It stores it in holders[1], attaches it, ties it to the activity
     * lifecycle, and calls setType(1, "day"). A later tap on week reuses that holder and only
     * calls setType(1, "week").
     */
    private void ensureHolder(int position, String type) {
        // holders is null until main() runs, so earlier calls are ignored.
        if (holders == null) {
            return;
        }
        AbsMainListChildViewHolder holder = holders[position];
        if (holder == null) {
            // Without a FrameLayout for this position there is no parent to build into, so the
            // call does nothing.
            if (pageLayouts != null && position < pageLayouts.size()) {
                FrameLayout pageLayout = (FrameLayout) pageLayouts.get(position);
                if (pageLayout == null) {
                    return;
                }
                if (position == 0) {
                    holder = new MainListProfitViewHolder(mContext, pageLayout);
                    holder.setAppbarColor(Color.parseColor("#FF73C3"));
                } else if (position == 1) {
                    holder = new MainListContributeViewHolder(mContext, pageLayout);
                    ((MainListContributeViewHolder) holder).setHide(hideUsers);
                    holder.setAppbarColor(Color.parseColor("#73B2FF"));
                } else if (position == 2) {
                    holder = new MainListBoxBlindViewHolder(mContext, pageLayout);
                    ((MainListBoxBlindViewHolder) holder).setHide(hideUsers);
                    holder.setAppbarColor(Color.parseColor("#ff9072"));
                }
                // Positions other than 0, 1 and 2 have no holder type and end here.
                if (holder == null) {
                    return;
                }
                holder.setAppbarListener(visible -> {
                    setAppbarVisible(visible);
                });
                holders[position] = holder;
                holder.addToParent();
                holder.subscribeActivityLifeCycle();
            }
        }
        if (holder != null) {
            holder.setType(position, type);
        }
    }

    /**
     * button1 is the selected period and takes the page's accent color, while button2 turns white;
     * positions outside 0 to 2 leave both colors unchanged.
     */
    private void updateTabTextColor(int position, RadioButton button1, RadioButton button2) {
        if (position == 0) {
            button1.setTextColor(Color.parseColor("#FF82C1"));
            button2.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (position == 1) {
            button1.setTextColor(Color.parseColor("#7BBAFF"));
            button2.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (position == 2) {
            button1.setTextColor(Color.parseColor("#ff9072"));
            button2.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * The page index travels in the "p" extra, which main() and initView() read to choose the
     * starting tab and page.
     */
    public static void forward(Context context, int page) {
        context.startActivity(new Intent(context, MainListActivity.class).putExtra("p", page));
    }

    private void initView() {
        tabType = "day";
        viewPager = findViewById(R.id.viewPager);
        backButton = findViewById(R.id.btn_back);
        dayButton = findViewById(R.id.btn_day);
        weekButton = findViewById(R.id.btn_week);
        radioGroup = findViewById(R.id.radioGroup);
        // With three pages, a limit of 2 keeps every built page alive when swiping to either end.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ViewPagerAdapter(pageLayouts));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(final int state) {

            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                currentPage = position;
                // setChecked does not fire the button's OnClickListener, so each newly selected
                // page is reset to day here and ensureHolder is called directly.
                dayButton.setChecked(true);
                updateTabTextColor(position, dayButton, weekButton);
                ensureHolder(position, "day");
            }
        });
        dayButton.setOnClickListener(v -> onDayClick(v));
        weekButton.setOnClickListener(v -> onWeekClick(v));
        backButton.setOnClickListener(v -> onBackClick(v));
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Selecting the page already shown reports no page change, so when "p" is 0 no
        // onPageSelected arrives. The next line builds page 0 itself, whatever the starting page.
        viewPager.setCurrentItem(getIntent().getIntExtra("p", 0));
        ensureHolder(0, "day");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_list;
    }

    @Override
    protected void main() {
        pageLayouts = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(frameLayout);
        }
        holders = new AbsMainListChildViewHolder[3];
        magicIndicator = findViewById(R.id.indicator);
        // Title order must match the holder order in ensureHolder: index 0 profit, 1 contribute, 2
        // blind box.
        String[] titles = new String[]{mContext.getString(R.string.glamour_list), mContext.getString(R.string.magnificent_list), mContext.getString(R.string.blind_box_list)};
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyClipPagerTitleView clipPagerTitleView = new MyClipPagerTitleView(context);
                clipPagerTitleView.setText(titles[index]);
                clipPagerTitleView.setTextColor(Color.parseColor("#FFFFFF"));
                clipPagerTitleView.setClipColor(Color.parseColor("#FFFFFF"));
                // A title tap calls magicIndicator.onPageSelected with its index and switches the pager. For a
                // different page, the pager then fires onPageSelected, which builds that page's
                // holder.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        magicIndicator.onPageSelected(index);
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineWidth(DpUtil.dp2px(14));
                // MODE_EXACTLY draws the line at the fixed 14dp width set above instead of the
                // title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setColors(Color.parseColor("#FFFFFF"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Reads the same "p" extra as initView(), so the tab strip and the pager start on the same
        // index.
        magicIndicator.onPageSelected(getIntent().getIntExtra("p", 0));
        loadData();
        EventBus.getDefault().register(this);
        //获取隐藏名单
        LiveNetManager.get(mContext).getNobleRankHideUserList(new HttpCallback<NobleRankHideUserListModel>() {
            @Override
            public void onError(String msg) {
                // On failure hideUsers keeps its current list, empty unless set before.
                ToastUtil.show(mContext.getString(R.string.net_error));
            }

            @Override
            public void onSuccess(NobleRankHideUserListModel model) {
                hideUsers = model.getOutRankHide();
                if (holders[1] != null) {
                    ((MainListContributeViewHolder) holders[1]).setHide(hideUsers);
                }
                if (holders[2] != null) {
                    ((MainListBoxBlindViewHolder) holders[2]).setHide(hideUsers);
                }
            }
        });
        // initView() runs last because it needs magicIndicator, pageLayouts and holders, all set
        // up above.
        initView();
    }

    public void loadData() {

    }

    @Override
    public void onItemClick(ListBean bean, int position) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent e) {

    }
}
