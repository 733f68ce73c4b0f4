/*
 * Shows the live room's backpack gifts as pages in a ViewPager, with a radio-button page
 * indicator. newInstance stores the stream and live-room uid in the arguments, and initVariables
 * reads them back. initViews binds the pager, the indicator and the two switchable layouts, and
 * keeps the checked indicator button in step with the selected page. loadData requests the
 * backpack list, queues its gifts for download through GiftCacheUtil, and then either shows the
 * empty layout or splits the gifts into pages of count items. Pages are built only after the pager
 * has been laid out, because each page fragment is given the pager's measured height.
 */
package com.pelbelia.live.views;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.fragment.BaseFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.GiftCacheUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.LiveGiftFragmentPagerAdapter;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class LiveParcelFragment extends BaseFragment {
    private ViewPager viewPager;
    private RadioGroup indicatorGroup;
    private LiveGiftFragmentPagerAdapter pagerAdapter;


    /**
     * One page fragment per page, in page order; the pager adapter and the indicator loop both
     * read it, so its size equals the number of indicator buttons.
     */
    private ArrayList fragments = new ArrayList();
    //礼物数据
    private List giftList = new ArrayList();

    //每页显示最大个数
    final int count = 8;

    /**
     * Number of pages, which is the gift count divided by count and rounded up; set in loadData
     * before the layout listener reads it.
     */
    int pageCount;
    private String stream, liveUid;
    private LinearLayout dataListLayout;
    private LinearLayout noDataLayout;

    /**
     * Pager height in pixels, captured in the first global layout callback and passed to every
     * page fragment; it stays 0 until then.
     */
    int height = 0;

    /**
     * Stores stream and liveUid under the mStream and mLiveUid keys, which initVariables reads
     * back; both are only passed on to the page fragments.
     */
    public static LiveParcelFragment newInstance(String stream, String liveUid) {

        Bundle args = new Bundle();

        LiveParcelFragment fragment = new LiveParcelFragment();
        args.putString("mStream", stream);
        args.putString("mLiveUid", liveUid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_live_parcel, container, false);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        stream = savedInstanceState.getString("mStream");
        liveUid = savedInstanceState.getString("mLiveUid");
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        viewPager = rootView.findViewById(R.id.context_layout);
        indicatorGroup = rootView.findViewById(R.id.radio_group);
        dataListLayout = rootView.findViewById(R.id.parcel_data_list);
        noDataLayout = rootView.findViewById(R.id.parcel_data_no);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The button at index position stands for that page because the buttons are added in page order;
                // the null check covers a selection before the buttons exist or an index past
                // them.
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
        //填充数据
        LiveHttpUtil.getWrapList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only a zero code with at least one info entry is handled; any other response
                // leaves both layouts unchanged and builds no pages.
                if (code == 0 && info.length > 0) {
                    final List giftList = JSON.parseArray(JSON.parseObject(info[0]).getString("giftlist"), LiveGiftBean.class);
                    // All received gifts are queued, but a new download run starts only when
                    // GiftCacheUtil is not already downloading, so a running download is not
                    // started twice.
                    GiftCacheUtil.getInstance().addDownloadList(giftList);
                    if (!GiftCacheUtil.getInstance().isDownloading()) {
                        GiftCacheUtil.getInstance().downloadAllGift();
                    }
                    if (giftList.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        dataListLayout.setVisibility(View.GONE);
                    } else {
                        dataListLayout.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        // Ceiling division: for 19 gifts and count 8, 19 / 8 = 2 and 19 % 8 = 3,
                        // so pageCount becomes 3.
                        pageCount = giftList.size() / count;
                        if (giftList.size() % count > 0) {
                            pageCount += 1;
                        }
                        // The pager height is 0 until layout, so pages are built in a global
                        // layout callback; the callback removes itself at the end, so pages and
                        // buttons are built once.
                        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                //获取礼物列表的viewPager高度
                                height = viewPager.getHeight();
                                Log.e("giftJson", "height=" + height);
                                int num = 0;
                                for (int i = 0; i < pageCount; i++) {
                                    List<LiveGiftBean> giftBeans = new ArrayList<>();
                                    // Each page takes the slice from num up to num + count,
                                    // clamped to the list end; with 19 gifts the slices are 0–7,
                                    // 8–15 and 16–18.
                                    int numEnd = num + count;
                                    if (numEnd > giftList.size()) {
                                        numEnd = giftList.size();
                                    }
                                    // Each gift is tagged with its page index before it is added
                                    // to that page's list.
                                    for (int p = num; p < numEnd; p++) {
                                        ((LiveGiftBean) giftList.get(p)).setPage(i);
                                        giftBeans.add((LiveGiftBean) giftList.get(p));
                                    }
                                    num = numEnd;
                                    // The page's gifts are handed over as a string argument
                                    // together with the measured height, and each page fragment
                                    // rebuilds its own list from that string.
                                    LiveParcelItemFragment giftGridViewFragment = LiveParcelItemFragment.newInstance(JSON.toJSONString(giftBeans), height, stream, liveUid);
                                    fragments.add(giftGridViewFragment);
                                }


                                pagerAdapter = new LiveGiftFragmentPagerAdapter(getChildFragmentManager(), getActivity(), fragments);
                                viewPager.setAdapter(pagerAdapter);
                                LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                                for (int h = 0; h < fragments.size(); h++) {
                                    RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.view_gift_indicator, indicatorGroup, false);
                                    // Ids are 10000 plus the page index, so each button in the
                                    // group has a distinct id; the first button starts checked to
                                    // match page 0.
                                    radioButton.setId(10000 + h);
                                    if (h == 0) {
                                        radioButton.setChecked(true);
                                    }
                                    indicatorGroup.addView(radioButton);
                                }
                                viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
