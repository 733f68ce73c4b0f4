/*
 * Splits one JSON gift list into pages of eight, builds one LiveGiftItemFragment per page, and
 * shows those pages in a ViewPager with a row of radio-button indicators. Arguments are parsed in
 * initVariables, which also fixes pageCount. initViews then waits for the pager's first global
 * layout, because each page is handed the pager's measured height, so the pages, adapter and
 * indicators are all created inside that one-shot callback. The page holding the gift whose id
 * equals wishGiftId becomes the opening page, and page changes keep the matching indicator
 * checked.
 */
package com.pelbelia.live.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.fragment.BaseFragment;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.LiveGiftFragmentPagerAdapter;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftFragment extends BaseFragment {

    private ViewPager viewPager;
    private RadioGroup indicatorGroup;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<LiveGiftBean> gifts = new ArrayList<>();
    private int height = 0;  // ContextLayout高度
    private int pageCount;  // 礼物数据的页数
    private String type;
    private LiveGiftFragmentPagerAdapter pagerAdapter;
    /**
     * Index of the last page holding the wished gift; stays 0 when no gift matches or wishGiftId
     * is empty.
     */
    private int wishPage = 0;
    private String wishGiftId;
    private String stream;
    private String liveUid;

    /**
     * Only these five strings go into the arguments; the page height is supplied later, per page,
     * from the measured pager.
     */
    public static LiveGiftFragment newInstance(String giftJson, String type, String stream, String liveUid, String wishGiftId) {
        LiveGiftFragment fragment = new LiveGiftFragment();

        Bundle args = new Bundle();
        args.putString("giftJson", giftJson);
        args.putString("type", type);
        args.putString("mStream", stream);
        args.putString("mLiveUid", liveUid);
        args.putString("wishGiftId", wishGiftId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_live_gift, container, false);
    }

    @Override
    protected void initVariables(Bundle arguments) {
        gifts = JSON.parseArray(arguments.getString("giftJson"), LiveGiftBean.class);
        // This value only lasts until onGlobalLayout overwrites it with the pager's measured
        // height.
        height = arguments.getInt("contextLayoutGiftHeight");
        stream = arguments.getString("mStream");

        wishGiftId = arguments.getString("wishGiftId");
        liveUid = arguments.getString("mLiveUid");
        type = arguments.getString("type");
        // Ceiling division: 19 gifts give 19 / 8 = 2 with remainder 3, so pageCount becomes 3; an
        // empty list gives 0 pages and no indicator buttons.
        pageCount = gifts.size() / 8;
        if (gifts.size() % 8 > 0) {
            pageCount++;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        viewPager = rootView.findViewById(R.id.context_layout);
        indicatorGroup = rootView.findViewById(R.id.radio_group);
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Read here rather than in initViews because the pager has no size before its
                // first layout; every page fragment receives this height.
                height = viewPager.getHeight();

                Log.e("giftJson", "height=" + height);
                int gFrom = 0;
                int size = gifts.size();
                for (int i = 0; i < pageCount; i++) {
                    // Each page takes the half-open slice [gFrom, gTo), clamped to the list size:
                    // with 19 gifts the slices are 0–8, 8–16 and 16–19.
                    int gTo = gFrom + 8;
                    if (gTo > size) {
                        gTo = size;
                    }
                    List<LiveGiftBean> giftSmall = new ArrayList<>();
                    for (int j = gFrom; j < gTo; j++) {
                        LiveGiftBean bean = gifts.get(j);
                        // Tags the bean with its page index before it is serialized into that
                        // page's JSON.
                        bean.setPage(i);
                        giftSmall.add(bean);
                        LiveGiftBean liveGiftBean = bean;
                        // The int id is turned into a string so it can be compared with
                        // wishGiftId; a later match overwrites an earlier one.
                        if (!TextUtils.isEmpty(wishGiftId) && TextUtils.equals("" + liveGiftBean.getId(), wishGiftId)) {
                            wishPage = i;
                            Log.e("LiveGiftItemFragment", type);
                        }

                    }

                    Fragment fragment = LiveGiftItemFragment.newInstance(JSON.toJSONString(giftSmall), height, stream, liveUid, wishGiftId);
                    fragments.add(fragment);
                    gFrom = gTo;
                }

                pagerAdapter = new LiveGiftFragmentPagerAdapter(getChildFragmentManager(), getActivity(), fragments);
                viewPager.setAdapter(pagerAdapter);
                LayoutInflater inflater = LayoutInflater.from(getContext());
                int fragmentCount = fragments.size();
                for (int i = 0; i < fragmentCount; i++) {
                    RadioButton rb = (RadioButton) inflater.inflate(R.layout.view_gift_indicator, indicatorGroup, false);
                    // Distinct ids let the RadioGroup keep exactly one button checked; child i
                    // stands for page i, which onPageSelected relies on.
                    rb.setId(i + 10000);
                    if (i == 0) {
                        rb.setChecked(true);
                    }
                    indicatorGroup.addView(rb);
                }

                // The page-change listener is already registered, so moving to a non-zero wishPage
                // fires onPageSelected and moves the check off button 0.
                viewPager.setCurrentItem(wishPage);
                // Removing the listener keeps this build one-shot; later layout passes would
                // otherwise append another full set of fragments and indicator buttons.
                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records a "gif_list_slide" event each time the user lands on a new page.
                MobclickAgent.onEvent(getContext(), "gif_list_slide", "用户左右滑动礼物列表");

                // Guarded because the page index may have no matching indicator child.
                if (indicatorGroup != null && indicatorGroup.getChildAt(position) != null) {
                    ((RadioButton) indicatorGroup.getChildAt(position)).setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
