/*
 * Shows a bottom sheet of gifts paged in a ViewPager, with one radio indicator per page, and lets
 * the user pick a gift and a count. On send it posts the chosen LiveGiftBean, carrying its count,
 * through EventBus.getDefault() and then closes. The gift list is built from the string cached in
 * CommonAppConfig, or fetched with getGiftList when no list can be built from it; the fetch also
 * refills that cache. Once the pager is set up, setupGifts starts GiftCacheUtil downloading the
 * gift files, and each finished file is posted through Bus as a GiftDownloadStatus. updateDownload
 * receives that status and asks the pager adapter to refresh the gift with that id.
 */
package com.pelbelia.live.dialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.GiftCacheUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.LiveGiftCountAdapter;
import com.pelbelia.live.adapter.LiveGiftPagerAdapter;
import com.pelbelia.live.bean.LiveGuardInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class LiveGiftDialogFragment4Wishlist extends AbsDialogFragment implements View.OnClickListener, OnItemClickListener<String>, LiveGiftPagerAdapter.ActionListener {

    private ViewPager mViewPager;
    private RadioGroup mRadioGroup;
    private TextView mCoinText;
    private View mLoadingView;
    private View mArrowView;
    private View mBtnSend;
    private View mBtnSendGroup;
    private View mBtnLian;
    private TextView mBtnChoose;
    private PopupWindow mCountPopup;
    /**
     * Count sent with the gift, kept as text because it is shown on mBtnChoose and set straight
     * onto the bean; onItemChecked puts it back to "1" for each newly picked gift.
     */
    private String mGiftCount = "1";
    private Drawable mBtnSendBg;
    private Drawable mBtnSendBg2;
    private LiveGiftPagerAdapter mPagerAdapter;
    private TextView mLianTextCount;

    /**
     * Only ever set to false here, in resetSendButtons.
     */
    private boolean mLianSelected;
    private String mLiveUid;
    /**
     * Gift last reported through onItemChecked; it is null until the user picks one, and while it
     * is null sendGift returns without doing anything.
     */
    private LiveGiftBean mCheckedGiftBean;
    private LiveGuardInfo mGuardInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_gift_wishlist;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with Bus.getOff in onDestroy; updateDownload relies on this registration to
        // receive download status.
        Bus.getOn(this);
        mCoinText = (TextView) mRootView.findViewById(R.id.coin);
        mLoadingView = mRootView.findViewById(R.id.loading);
        mArrowView = mRootView.findViewById(R.id.arrow);
        mBtnSend = mRootView.findViewById(R.id.btn_send);
        mBtnSendGroup = mRootView.findViewById(R.id.btn_send_group);
        mBtnLian = mRootView.findViewById(R.id.btn_send_lian);
        mBtnChoose = (TextView) mRootView.findViewById(R.id.btn_choose);
        mLianTextCount = (TextView) mRootView.findViewById(R.id.lian_text);
        mBtnSendBg = ContextCompat.getDrawable(mContext, R.drawable.bg_live_gift_send);
        mBtnSendBg2 = ContextCompat.getDrawable(mContext, R.drawable.bg_live_gift_send_2);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.viewPager);
        // Keeps up to five pages on each side alive, so swiping back and forth does not rebuild
        // gift pages.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener is added before mRadioGroup is looked up, hence the null check; the
                // indicator is found by child position, not by the 10000-based id given in
                // setupGifts.
                if (mRadioGroup != null) {
                    ((RadioButton) mRadioGroup.getChildAt(position)).setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mRadioGroup = (RadioGroup) mRootView.findViewById(R.id.radio_group);
        mBtnSend.setOnClickListener(this);
        mBtnLian.setOnClickListener(this);
        mBtnChoose.setOnClickListener(this);
        mCoinText.setOnClickListener(this);
        mRootView.findViewById(R.id.btn_close).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_luck_gift_tip).setOnClickListener(this);
        // Runs last, so every view that loadData and setupGifts touch has already been found.
        loadData();
    }

    private void sendGift(LiveGiftBean liveGiftBean, String giftCount) {

        if (liveGiftBean == null) {
            return;
        }
        // A count of "" sends nothing and leaves the dialog open.
        if (giftCount.isEmpty()) {
            return;
        }
        // Dismisses first, then writes the count onto the bean itself and posts it, so the
        // receiver gets the same object the pager holds.
        dismiss();
        liveGiftBean.setNum(giftCount);
        EventBus.getDefault().post(liveGiftBean);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_send_lian || i == R.id.btn_send) {
            sendGift(mCheckedGiftBean, mGiftCount);
        } else if (i == R.id.btn_choose) {
            showCountPopup();
        } else if (i == R.id.btn_close) {
            dismiss();
        }
    }

    private void dismissCountPopup() {
        if (mCountPopup != null) {
            mCountPopup.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        Bus.getOff(this);
        dismissCountPopup();
        // Cancels, by the tag "getGiftList", the request that loadData may still have in flight.
        LiveHttpUtil.cancel("getGiftList");

        if (mPagerAdapter != null) {
            mPagerAdapter.release();
        }
        super.onDestroy();
    }

    private void loadData() {
        List<LiveGiftBean> list = null;
        // When the stored string yields a list, no request is made, and the coin text is filled
        // only on the network path.
        String giftJson = CommonAppConfig.getInstance().getGiftListJson();
        if (!TextUtils.isEmpty(giftJson)) {
            try {
                // Any exception is caught and list stays null, which falls through to the network
                // request.
                list = JSON.parseArray(giftJson, LiveGiftBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (list == null) {
            LiveHttpUtil.getGiftList(new HttpCallback() {
                @Override
                public void onFinish() {
                    if (mLoadingView != null) {
                        mLoadingView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // A non-zero code or empty info leaves the pager empty; onFinish still hides
                    // the loading view.
                    if (code == 0 && info.length > 0) {
                        JSONObject obj = JSON.parseObject(info[0]);
                        String giftlist = obj.getString("giftlist");
                        List<LiveGiftBean> list = JSON.parseArray(giftlist, LiveGiftBean.class);
                        // Stores only the giftlist part, so the next opening can skip the request.
                        CommonAppConfig.getInstance().setGiftListJson(giftlist);
                        setupGifts(list);
                        mCoinText.setText(obj.getString("coin"));
                    }
                }
            });
        } else {
            // Cached beans may still carry a checked flag from an earlier opening; clearing it
            // means no gift looks selected until onItemChecked runs.
            for (LiveGiftBean liveGiftBean : list) {
                liveGiftBean.setChecked(false);
            }
            mLoadingView.setVisibility(View.INVISIBLE);
            setupGifts(list);
        }
    }


    public void setLiveGuardInfo(LiveGuardInfo guardInfo) {
        mGuardInfo = guardInfo;

    }

    private void showCountPopup() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_gift_count, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Reverse layout puts the first count item at the bottom, next to the button the popup
        // opens from.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, true));
        LiveGiftCountAdapter mAdapter = new LiveGiftCountAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // -2 is WRAP_CONTENT for both sides and true makes the popup focusable; each call builds a
        // new popup, and only the newest is kept in mCountPopup.
        mCountPopup = new PopupWindow(contentView, -2, -2, true);
        // A background drawable together with setOutsideTouchable lets a tap outside the popup
        // close it.
        mCountPopup.setBackgroundDrawable(new ColorDrawable());
        mCountPopup.setOutsideTouchable(true);
        mCountPopup.showAtLocation(mBtnChoose, Gravity.BOTTOM | Gravity.RIGHT, DpUtil.dp2px(70), DpUtil.dp2px(40));
    }

    @Override
    public void onItemClick(String bean, int position) {
        // The count string picked in LiveGiftCountAdapter becomes both the count that is sent and
        // the button label.
        mGiftCount = bean;
        mBtnChoose.setText(bean);
        dismissCountPopup();
    }

    private void setupGifts(List<LiveGiftBean> list) {
        mPagerAdapter = new LiveGiftPagerAdapter(mContext, list, mLiveUid);
        mPagerAdapter.setActionListener(this);
        mViewPager.setAdapter(mPagerAdapter);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        int pageCount = mPagerAdapter.getCount();
        for (int i = 0; i < pageCount; i++) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.view_gift_indicator, mRadioGroup, false);
            // Page i gets id 10000 + i, so the third page gets 10002; only the first button starts
            // checked, matching the pager's initial page.
            radioButton.setId(10000 + i);
            if (i == 0) {
                radioButton.setChecked(true);
            }
            mRadioGroup.addView(radioButton);
        }
        // While an earlier download is still running, no new list or callback is set, and that run
        // keeps its own callback.
        if (GiftCacheUtil.getInstance().isDownloading()) {
            return;
        }
        GiftCacheUtil.getInstance().setDownloadList(list);

        GiftCacheUtil.getInstance().setCallback(new CommonCallback<File>() {
            // Counts only non-null files; with 20 gifts, the third file delivered posts a status
            // of 3 of 20, with the id taken from that file's name.
            int count = 0;
            @Override
            public void callback(File file) {
                if (null != file) {
                    ++count;
                    Bus.get().post(new GiftCacheUtil.GiftDownloadStatus(count, list.size(), GiftCacheUtil.getIdForFileName(file.getName())));
                }
            }
        });
        // Started only after the list and callback are in place, because the callback reads
        // list.size().
        GiftCacheUtil.getInstance().downloadAllGift();
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Slides in from the bottom and spans the full width at content height.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownload(GiftCacheUtil.GiftDownloadStatus event) {
        // Marked with ThreadMode.MAIN, so the adapter refresh for the downloaded gift's id runs on
        // the main thread.
        mPagerAdapter.refreshId(event.getId());
    }

    @Override
    public void onItemChecked(LiveGiftBean bean) {
        mCheckedGiftBean = bean;
        resetSendButtons();

        mBtnSend.setEnabled(true);
        // A new pick always starts at a count of 1; after choosing 10 for one gift, picking
        // another shows "1" again.
        if (!"1".equals(mGiftCount)) {
            mGiftCount = "1";
            mBtnChoose.setText("1");
        }
        // First pick only: the count button and arrow appear and the send button gets its normal
        // background.
        if (mBtnChoose != null && mBtnChoose.getVisibility() != View.VISIBLE) {
            mBtnChoose.setVisibility(View.VISIBLE);
            mArrowView.setVisibility(View.VISIBLE);
            mBtnSend.setBackground(mBtnSendBg);
        }
    }

    private void resetSendButtons() {
        mLianSelected = false;

        // Hides the combo send button and shows the normal send group, changing each view only
        // when its visibility differs.
        if (mBtnLian != null && mBtnLian.getVisibility() == View.VISIBLE) {
            mBtnLian.setVisibility(View.INVISIBLE);
        }
        if (mBtnSendGroup != null && mBtnSendGroup.getVisibility() != View.VISIBLE) {
            mBtnSendGroup.setVisibility(View.VISIBLE);
        }
    }
}
