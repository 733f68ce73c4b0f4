/*
 * Shows a user's or anchor's gift wall: two lists of gift cards with lit/total counters, a spinner
 * that filters the classic list, and a panel shown when the wall is hidden. Callers configure it
 * through chained setters, and initViews copies those values into two GiftWallMainTab1List2Adapter
 * instances, so the setters must run before the view is built. initViews also starts decoding a
 * bundled SVGA animation, and the first request is made only once that decode completes. Every
 * later spinner choice sends a new request with an updated rankType. Each response goes through
 * showGiftHall, which first reports it to the item listener and then either shows the hidden panel
 * or fills both lists, the counters and the date range.
 */
package com.pelbelia.common.fragment;

import com.lxj.xpopup.XPopup;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.GiftWallMainTab1List2Adapter;
import com.pelbelia.common.bean.GiftWallBean;
import com.pelbelia.common.custom.ItemDecoration;
import com.pelbelia.common.dialog.GiftWallMainTab1List2SpinnerDialog;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.Locale;

/**
 * 流光礼堂
 */
public class GiftWallMainTab1Fragment extends BaseFragment {
    TextView classicGiftsTitle;
    TextView starGiftsTitle;
    TextView classicGiftsNumber;
    TextView starGiftsNumber;
    RecyclerView classicRecyclerView;
    RecyclerView starRecyclerView;
    View classicGiftSpinner;
    TextView classicGiftSpinnerText;
    ImageView classicGiftSpinnerIcon;
    GiftWallMainTab1List2Adapter classicAdapter;
    GiftWallMainTab1List2Adapter starAdapter;

    /**
     * This is the filter sent with every request. It starts at 0 and changes only when the spinner
     * reports a value above -1.
     */
    int rankType;
    String toUserId;
    String anchorId;
    /**
     * When true, requests go to liveGiftHall and the time row and star section stay visible. When
     * false, requests go to singleUserGiftHall and both are hidden.
     */
    boolean anchor;
    boolean liveRoom;

    /**
     * This is the decoded animation handed to classicAdapter. It is null until decoding completes,
     * and no request is made before then.
     */
    SVGAVideoEntity giftAnimation;

    View classicLayout;
    View starLayout;

    TextView showTimeText;
    View showTimeLayout;

    View hideLayout;
    View appBar;

    /**
     * Receives every response in showGiftHall, with the hide flag passed as the position argument;
     * it must be set before the first response arrives.
     */
    OnItemClickListener<GiftWallBean> itemClickListener;

    /**
     * Like the other setters, this returns this so the calls can be chained. The flag is read in
     * initViews and again on every request.
     */
    public GiftWallMainTab1Fragment setAnchor(boolean anchor) {
        this.anchor = anchor;
        return this;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_gift_wall_man_tab_1, container, false);
    }

    public GiftWallMainTab1Fragment setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public GiftWallMainTab1Fragment setLiveRoom(boolean liveRoom) {
        this.liveRoom = liveRoom;
        return this;
    }

    public GiftWallMainTab1Fragment setOnItemClickListener(OnItemClickListener<GiftWallBean> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
        return this;
    }

    /**
     * toUserId is both the user whose wall is requested and the id compared with the logged-in
     * user to decide whether a hidden wall may still be shown.
     */
    public GiftWallMainTab1Fragment setToUserId(String toUserId) {
        this.toUserId = toUserId;
        return this;
    }

    @Override
    protected void initViews(Bundle bundle, View convertView) {
        classicGiftsTitle = convertView.findViewById(R.id.classic_gifts_title);
        classicGiftsNumber = convertView.findViewById(R.id.classic_gifts_number);

        classicRecyclerView = convertView.findViewById(R.id.recyclerView1);
        starRecyclerView = convertView.findViewById(R.id.recyclerView2);

        starGiftsTitle = convertView.findViewById(R.id.star_gifts_title);
        starGiftsNumber = convertView.findViewById(R.id.star_gifts_number);

        classicGiftSpinner = convertView.findViewById(R.id.classic_gift_spinner);
        classicGiftSpinnerText = convertView.findViewById(R.id.classic_gift_spinner_text);
        classicGiftSpinnerIcon = convertView.findViewById(R.id.classic_gift_spinner_ic);

        classicLayout = convertView.findViewById(R.id.classic_layout);
        starLayout = convertView.findViewById(R.id.star_layout);

        showTimeText = convertView.findViewById(R.id.show_time);
        showTimeLayout = convertView.findViewById(R.id.show_time_layout);

        hideLayout = convertView.findViewById(R.id.hideLayout);
        appBar = convertView.findViewById(R.id.appbar);

        classicAdapter = new GiftWallMainTab1List2Adapter(getContext());
        starAdapter = new GiftWallMainTab1List2Adapter(getContext());

        // The adapters receive the values the fields hold at this moment. A setter called later
        // changes future requests but not what the adapters already hold.
        classicAdapter.setToUid(toUserId);
        starAdapter.setToUid(toUserId);

        classicAdapter.setAnchor(anchor);
        starAdapter.setAnchor(anchor);

        classicAdapter.setAnchorId(anchorId);
        starAdapter.setAnchorId(anchorId);
        // Only classicAdapter gets setStar(true). In showGiftHall it is also the adapter fed
        // week-star data and the animation.
        classicAdapter.setStar(true);
        classicRecyclerView.setAdapter(classicAdapter);
        starRecyclerView.setAdapter(starAdapter);
        classicRecyclerView.addItemDecoration(new ItemDecoration(getContext(), 0, DpUtil.dp2px(10), DpUtil.dp2px(5)));
        starRecyclerView.addItemDecoration(new ItemDecoration(getContext(), 0, DpUtil.dp2px(2), DpUtil.dp2px(5)));

        // The gradient runs vertically from the top of the text down one text size, and CLAMP
        // repeats the edge colours beyond that. Both titles take this height from
        // classicGiftsTitle's paint.
        starGiftsTitle.getPaint().setShader(new LinearGradient(0, 0, 0, classicGiftsTitle.getPaint().getTextSize(),
                Color.parseColor("#FEE8C6"), Color.parseColor("#FFD5A3"), Shader.TileMode.CLAMP));

        classicGiftsTitle.getPaint().setShader(new LinearGradient(0, 0, 0, classicGiftsTitle.getPaint().getTextSize(),
                Color.parseColor("#A0E9FF"), Color.parseColor("#72D1FF"), Shader.TileMode.CLAMP));

        // The object built for the spinner is kept as the spinner's tag, so the click handler
        // below retrieves that same instance.
        XPopup.Builder classicGiftSpinnerPopup = new XPopup.Builder(getContext()).atView(classicGiftSpinner);
        classicGiftSpinner.setTag(classicGiftSpinnerPopup);
        // Viewers who are not the anchor never see the time row or the star section; nothing in
        // this class makes them visible again.
        if (!anchor) {
            showTimeLayout.setVisibility(View.GONE);
            starLayout.setVisibility(View.GONE);
        }

        ViewClicksAntiShake.clicksAntiShake(classicGiftSpinner, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The icon flips while the dialog is open and is reset to 0 in the selection
                // callback.
                classicGiftSpinnerIcon.setRotation(180);
                ((XPopup.Builder) classicGiftSpinner.getTag()).asCustom(new GiftWallMainTab1List2SpinnerDialog(getContext(), 0, new OnItemClickListener<Integer>() {
                    @Override
                    public void onItemClick(Integer bean, int position) {

                        // Values above -1 are stored and trigger a new request. For example,
                        // choosing 2 sets rankType to 2, requests again and labels the spinner
                        // with the down string. A value of -1 skips both the request and the label
                        // change and only resets the icon.
                        if (bean > -1) {
                            rankType = bean;
                            requestGiftHall();
                        }

                        switch (bean) {
                            case 2:
                                classicGiftSpinnerText.setText(R.string.dialog_gift_wall_list_spinner_down);
                                break;
                            case 1:
                                classicGiftSpinnerText.setText(R.string.dialog_gift_wall_list_spinner_up);
                                break;
                            case 0:
                                classicGiftSpinnerText.setText(R.string.dialog_gift_wall_list_spinner_all);
                                break;
                        }

                        classicGiftSpinnerIcon.setRotation(0);
                    }
                })).show();
            }
        });

        SVGAParser svgaParser = new SVGAParser(getContext());
        // Decoding comes before any data request, so giftAnimation is already set when the lists
        // are first filled. If decoding fails, only a line goes to stderr and no request is made.
        svgaParser.decodeFromAssets("gift_wall_light_up.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                giftAnimation = svgaVideoEntity;
                requestGiftHall();
            }

            @Override
            public void onError() {
                System.err.println("-------------SVGA报错了");
            }
        }, null);
    }

    private void requestGiftHall() {
        // Both endpoints receive the same toUserId and rankType. Errors from either are ignored,
        // so whatever was shown before stays on screen.
        if (anchor)
            LiveNetManager.get(getContext()).liveGiftHall(toUserId, rankType, new HttpCallback<GiftWallBean>() {
                @Override
                public void onSuccess(GiftWallBean data) {
                    showGiftHall(data);
                }

                @Override
                public void onError(String error) {

                }
            });
        else
            LiveNetManager.get(getContext()).singleUserGiftHall(toUserId, rankType, new HttpCallback<GiftWallBean>() {
                @Override
                public void onSuccess(GiftWallBean data) {
                    showGiftHall(data);
                }

                @Override
                public void onError(String error) {

                }
            });
    }

    private void showGiftHall(GiftWallBean rankData) {

        // The listener is called before the hide check, so it sees every response, including ones
        // that end up hidden.
        itemClickListener.onItemClick(rankData, rankData.getGift_hall_rank_hide());

        // A wall flagged 1 stays visible only to its owner: the logged-in id is turned into a
        // string and compared with toUserId. For example, flag 1, toUserId "100" and own id 200
        // show the hidden panel and stop here.
        if (rankData.getGift_hall_rank_hide() == 1 && !toUserId.equals(IMLoginManager.get(getContext()).getUserInfo().getId() + "")) {
            hideLayout.setVisibility(View.VISIBLE);
            appBar.setVisibility(View.GONE);
            classicLayout.setVisibility(View.GONE);
            return;
        }

        // All three views are reset because an earlier response may have hidden them.
        hideLayout.setVisibility(View.GONE);
        appBar.setVisibility(View.VISIBLE);
        classicLayout.setVisibility(View.VISIBLE);

        classicAdapter.setDrawable(giftAnimation);
        // The classic list receives the week-star data, and the star list receives the gift data.
        classicAdapter.setList(rankData.getIlluminate_data().getWeek_star_data());
        starAdapter.setList(rankData.getIlluminate_data().getGift_data());

        classicAdapter.setLiveRoom(liveRoom);
        starAdapter.setLiveRoom(liveRoom);

        // Each counter is the prefix string followed by lit/total; for example, 3 lit out of 10
        // gives the prefix then "3/10". Both counters use the same prefix string.
        starGiftsNumber.setText(String.format(Locale.getDefault(), "%s%d/%d",
                WordUtil.getNewString(R.string.dialog_gift_wall_list_spinner_up),
                rankData.getIlluminate_data().getWeek_gift_illuminate_num(),
                rankData.getIlluminate_data().getWeek_star_gift_num()));

        classicGiftsNumber.setText(String.format(Locale.getDefault(), "%s%d/%d",
                WordUtil.getNewString(R.string.dialog_gift_wall_list_spinner_up),
                rankData.getIlluminate_data().getGift_illuminate_num(),
                rankData.getIlluminate_data().getGift_num()));

        // The date range is written only when week-star data is present. Otherwise the text from
        // an earlier response or from the layout stays.
        if (rankData.getIlluminate_data().getWeek_star_data() != null) {
            showTimeText.setText(String.format(Locale.getDefault(), "%s%s - %s", WordUtil.getNewString(R.string.dialog_gift_wall_time_now),
                    rankData.getIlluminate_data().getGift_hall_start_date(),
                    rankData.getIlluminate_data().getGift_hall_end_date()));
        }
    }

    @Override
    public void updateData() {
        super.updateData();
        if (classicAdapter != null) classicAdapter.notifyDataSetChanged();
        if (starAdapter != null) starAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initVariables(Bundle bundle) {

    }
}
