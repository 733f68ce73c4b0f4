/*
 * Hosts two pages in a ViewPager2 with a MagicIndicator tab strip: a community page and a
 * short-video page. init looks up the views, builds both fragments once into a list and sets the
 * pager adapter, then calls initIndicator, which needs that pager. Swiping is disabled, so the
 * tabs alone drive the pager, and bind keeps the strip in step with the pager's scroll and
 * selection. The other public methods look up the fragment at the pager's current item and forward
 * pause, resume, close or upload-result calls to it when it has the matching type.
 */
package com.pelbelia.main.views;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.fragment.BaseFragment;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.fragment.MainHomeCommunityFragment;
import com.pelbelia.main.fragment.MainHomeCommunityVideoFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MainHomeCommunityViewHolder extends AbsMainHomeChildViewHolder implements OnItemClickListener<LiveBean> {

    public ValueCallback valueCallback;
    private MainActivity mainActivity;
    String[] titles;

    List fragments;

    private MagicIndicator indicator;
    ViewPager2 viewPager;

    public final int codeOne= 100;
    public final int codeTwo= 200;

    public MainHomeCommunityViewHolder(Context context, ViewGroup parentView, MainActivity mainActivity) {
        super(context, parentView);
        mContext=context;
        this.mainActivity = mainActivity;
    }

    /**
     * 初始化magic indicator
     */
    private void initIndicator() {
        // The two titles keep the same order as the fragments list, so title index i labels page
        // i. The English pair replaces the Chinese one whenever WordUtil.isNewZh() is false.
        titles = new String[]{"社區", "短劇"};
        if (!WordUtil.isNewZh()) {
            titles = new String[]{"Community", "Theater"};
        }
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode makes the two tabs share the strip's width instead of sizing to their text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setXOffset(DpUtil.dp2px(5));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(Color.parseColor("#FFC621"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#B1B1B1"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFC621"));
                colorTransitionPagerTitleView.setText(titles[position]);
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            // Tapping the second tab opens the community activity and leaves the
                            // pager where it is. Tapping the first tab selects page 0. Taps do
                            // nothing while viewPager is still null.
                            if(position==1){
                                RouteUtil.forwardCommunityActivity();
                            }else{
                                viewPager.setCurrentItem(position);
                            }

                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        // Order matters here: the navigator is attached first and then bound to the pager. The
        // last two calls mark tab 0 and page 0 as selected, so the strip and the pager start in
        // agreement.
        indicator.setNavigator(commonNavigator);
        bind(indicator, viewPager);
        indicator.onPageSelected(0);
        viewPager.setCurrentItem(0);
    }

    /**
     * Forwards every ViewPager2 scroll-state, scroll and selection callback to the indicator, so
     * the tab highlight follows the pager. The callback is registered on each call and is never
     * removed here.
     */
    public static void bind(MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                magicIndicator.onPageSelected(position);
            }
        });
    }


    public void loadNewUrl() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_community;
    }

    @Override
    public void init() {
        indicator = findViewById(R.id.indicator);

        viewPager = findViewById(R.id.community_viewpager);
        fragments = new ArrayList();

        fragments.add(new MainHomeCommunityFragment(mainActivity));

        fragments.add(new MainHomeCommunityVideoFragment());

        // The context must be an AppCompatActivity, or this cast throws. createFragment returns
        // the instances stored in fragments, so getItemCount and the positions map one-to-one onto
        // that list.
        viewPager.setAdapter(new FragmentStateAdapter((AppCompatActivity) mContext) {
            @Override
            public Fragment createFragment(int position) {

                return (Fragment) fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }

            @Override
            public long getItemId(int position) {
                return super.getItemId(position);
            }
        });
        // With user input disabled the pager changes pages only through setCurrentItem.
        viewPager.setUserInputEnabled(false);
        initIndicator();
    }

    @Override
    public void onItemClick(LiveBean bean, int position) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Needs init to have run, since fragments and viewPager are only set there. It has no
     * empty-list guard, unlike the two methods below.
     */
    public void closeFinger(){
        BaseFragment fragment = (BaseFragment) fragments.get(viewPager.getCurrentItem());
        if(fragment instanceof MainHomeCommunityFragment){
            ((MainHomeCommunityFragment) fragment).closeFinger();
        }
    }
    public void onPauseVideo(){
        // Returns quietly before init or when no fragments exist. The call reaches the video
        // fragment only when that page is the current item.
        if (fragments == null || fragments.isEmpty()) return;
        BaseFragment fragment = (BaseFragment) fragments.get(viewPager.getCurrentItem());
        if (fragment == null) {
            return;
        }

        if(fragment instanceof MainHomeCommunityVideoFragment){
            ((MainHomeCommunityVideoFragment) fragment).onPausePlay();
        }
    }

    public void onResumePlay(){
        if (fragments == null || fragments.isEmpty()) return;
        BaseFragment fragment = (BaseFragment) fragments.get(viewPager.getCurrentItem());
        if (fragment == null) {
            return;
        }

        if(fragment instanceof MainHomeCommunityVideoFragment){
            ((MainHomeCommunityVideoFragment) fragment).onResumePlay();
        }
    }

    /**
     * Hands the URIs to the community fragment's pending uploadCallbackAboveL and then sets it to
     * null, so each pending callback gets one value. It does nothing when the current page is
     * another fragment or no callback is waiting.
     */
    public void setValueCallback2(Uri[] results){
        BaseFragment fragment = (BaseFragment) fragments.get(viewPager.getCurrentItem());
        if(fragment instanceof MainHomeCommunityFragment){
            MainHomeCommunityFragment fragmentReal = (MainHomeCommunityFragment) fragment;
            if(fragmentReal.uploadCallbackAboveL==null) return;
            fragmentReal.uploadCallbackAboveL.onReceiveValue(results);
            fragmentReal.uploadCallbackAboveL=null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
