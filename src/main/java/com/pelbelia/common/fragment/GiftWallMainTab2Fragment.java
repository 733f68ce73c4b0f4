/*
 * Shows two gift-wall lists for one of two periods, chosen by rankIndex (1 or 2), with a filter
 * spinner and a period caption. The setters must run before initViews, which copies their values
 * into both adapters, builds the title gradients, wires the tab lambdas and the spinner, then
 * either loads directly or, in tab2 mode, calls tabLayout.setCurrentItem(1). Every load goes through
 * reloadGifts: it clears both adapters and asks allGiftHall for the current rankIndex. On success
 * it runs filterGifts when filterType is not 0, then bindGifts. rankIndex and filterType are the
 * shared state that the tab lambda and the spinner change before each reload.
 */
package com.pelbelia.common.fragment;

import com.lxj.xpopup.XPopup;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.angcyo.tablayout.DslTabLayout;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.GiftWallMainTab2ListAdapter;
import com.pelbelia.common.bean.GiftWallTab2Bean;
import com.pelbelia.common.dialog.GiftWallMainTab1List2SpinnerDialog;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class GiftWallMainTab2Fragment extends BaseFragment {

    /**
     * Read only in initViews, so setTab2 must be called before the views are built to change how
     * the first load starts.
     */
    private boolean tab2Mode;
    /**
     * These values are copied into both adapters in initViews; changing them later does not reach
     * the adapters.
     */
    boolean anchor;
    String anchorId;
    private boolean liveRoom;
    String toUserId;

    public GiftWallMainTab2Fragment setAnchor(boolean anchor) {
        this.anchor = anchor;
        return this;
    }

    public GiftWallMainTab2Fragment setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public GiftWallMainTab2Fragment setLiveRoom(boolean liveRoom) {
        this.liveRoom = liveRoom;
        return this;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_gift_wall_man_tab_2, container, false);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    TextView classicGiftsTitle;
    TextView starGiftsTitle;
    RecyclerView classicRecyclerView;
    RecyclerView starRecyclerView;
    View classicGiftSpinner;
    TextView classicGiftSpinnerText;
    ImageView classicGiftSpinnerIcon;
    TextView showTimeText;
    GiftWallMainTab2ListAdapter classicAdapter;
    GiftWallMainTab2ListAdapter starAdapter;
    DslTabLayout tabLayout;
    TextView tab1;
    TextView tab2;

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        classicGiftsTitle = rootView.findViewById(R.id.classic_gifts_title);
        classicRecyclerView = rootView.findViewById(R.id.recyclerView1);
        starRecyclerView = rootView.findViewById(R.id.recyclerView2);
        starGiftsTitle = rootView.findViewById(R.id.star_gifts_title);
        classicGiftSpinner = rootView.findViewById(R.id.classic_gift_spinner);
        classicGiftSpinnerText = rootView.findViewById(R.id.classic_gift_spinner_text);
        classicGiftSpinnerIcon = rootView.findViewById(R.id.classic_gift_spinner_ic);
        showTimeText = rootView.findViewById(R.id.show_time);
        tabLayout = (DslTabLayout) findViewById(R.id.tab_layout);
        tab1 = (TextView) findViewById(R.id.dsl_tab1);
        tab2 = (TextView) findViewById(R.id.dsl_tab2);
        classicAdapter = new GiftWallMainTab2ListAdapter(getContext());
        starAdapter = new GiftWallMainTab2ListAdapter(getContext());
        classicAdapter.setToUid(toUserId);
        starAdapter.setToUid(toUserId);
        classicAdapter.setAnchor(anchor);
        starAdapter.setAnchor(anchor);
        classicAdapter.setAnchorId(anchorId);
        starAdapter.setAnchorId(anchorId);
        classicAdapter.setLiveRoom(liveRoom);
        starAdapter.setLiveRoom(liveRoom);
        // Only classicAdapter gets setStar(true); starAdapter keeps the adapter's own default.
        classicAdapter.setStar(true);
        classicRecyclerView.setAdapter(classicAdapter);
        starRecyclerView.setAdapter(starAdapter);
        Paint starTitlePaint = starGiftsTitle.getPaint();
        // Vertical gradient from y 0 down to the text size in pixels, with CLAMP repeating the end
        // colors past that height; the star title takes its gradient height from the classic
        // title's text size.
        starTitlePaint.setShader(new LinearGradient(0, 0, 0, classicGiftsTitle.getPaint().getTextSize(), Color.parseColor("#FEE8C6"), Color.parseColor("#FFD5A3"), Shader.TileMode.CLAMP));
        Paint classicTitlePaint = classicGiftsTitle.getPaint();
        classicTitlePaint.setShader(new LinearGradient(0, 0, 0, classicGiftsTitle.getPaint().getTextSize(), Color.parseColor("#A0E9FF"), Color.parseColor("#72D1FF"), Shader.TileMode.CLAMP));
        // Starts with tab1 highlighted, matching the initial rankIndex of 1.
        highlightTab(tab1, tab2);

        tabLayout.configTabLayoutConfig(config -> {
            config.setOnSelectItemView((view, position, select, fromUser) -> {
                // True only for the position equal to rankIndex - 1, so rankIndex 1 matches
                // position 0 and rankIndex 2 matches position 1.
                return position == rankIndex - 1;
            });
            config.setOnSelectViewChange((View view, List<? extends View> list, Boolean reselect, Boolean fromUser) -> {
                return null;
            });
            config.setOnSelectIndexChange((Integer index, List<Integer> indexList, Boolean reselect, Boolean fromUser) -> {
                // Maps the index the selection moves from to a tab number: an index of 0, or -1
                // while in tab2 mode, gives tab 1 and rankIndex 2; any other index, such as 1,
                // gives tab 0 and rankIndex 1.
                int tab = 0;
                if (isTab2() && index == -1) {
                    tab = 1;
                } else if (index == 0) {
                    tab = 1;
                }
                // Tab 0 highlights tab1 and dims tab2; tab 1 does the reverse.
                highlightTab(tab == 0 ? tab1 : tab2, tab == 1 ? tab1 : tab2);
                rankIndex = tab + 1;
                // Both adapters count only rankIndex 1 as the current ranking.
                classicAdapter.setNowRank(tab == 0);
                starAdapter.setNowRank(tab == 0);
                // A period switch resets the filter and its label to all, so the new period loads
                // unfiltered.
                filterType = 0;
                classicGiftSpinnerText.setText(R.string.dialog_gift_wall_list_spinner_all);
                reloadGifts();
                return null;
            });
            return null;
        });

        // The object built around the spinner is stored in the spinner's tag and fetched back on
        // each click to show a newly created dialog.
        XPopup.Builder popupBuilder = new XPopup.Builder(getContext()).atView(classicGiftSpinner);
        classicGiftSpinner.setTag(popupBuilder);
        ViewClicksAntiShake.clicksAntiShake(classicGiftSpinner, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The icon is flipped while the dialog is open and turned back after an item is
                // picked.
                classicGiftSpinnerIcon.setRotation(180);
                GiftWallMainTab1List2SpinnerDialog dialog = new GiftWallMainTab1List2SpinnerDialog(getContext(), 1, new OnItemClickListener<Integer>() {
                    @Override
                    public void onItemClick(Integer selected, int position) {
                        int type = selected;
                        // A negative selection leaves filterType and the lists unchanged and only
                        // resets the icon; 0, 1 and 2 reload with the new filter and update the
                        // label.
                        if (type > -1) {
                            filterType = type;
                            reloadGifts();
                        }
                        switch (type) {
                            case 0: {
                                classicGiftSpinnerText.setText(R.string.dialog_gift_wall_list_spinner_all);
                                break;
                            }
                            case 1: {
                                classicGiftSpinnerText.setText(R.string.dialog_gift_wall_gfit_info_list_bottom_btn_one_champion_get);
                                break;
                            }
                            case 2: {
                                classicGiftSpinnerText.setText(R.string.dialog_gift_wall_gfit_info_list_bottom_btn_one_champion_get_un);
                                break;
                            }
                        }
                        classicGiftSpinnerIcon.setRotation(0);
                    }
                });
                ((XPopup.Builder) classicGiftSpinner.getTag()).asCustom(dialog).show();
            }
        });
        // Outside tab2 mode the first load happens here. In tab2 mode this method makes no
        // reloadGifts call, and the index lambda and the spinner are the only other callers.
        if(tab2Mode) {
            tabLayout.setCurrentItem(1);
        } else {
            reloadGifts();
        }
    }

    /**
     * Holds 1 or 2 in the code shown. With 1 the caption uses the current-time label and
     * setNowRank(true). With 2 the caption uses the old-time label and the spinner is hidden.
     */
    int rankIndex = 1;
    /** Sequence number of the latest reloadGifts request; replies to older requests are ignored. */
    int reloadSeq;

    void reloadGifts() {
        // Because the lists are cleared first and onError does nothing, a failed request leaves
        // both lists empty.
        classicAdapter.clear();
        starAdapter.clear();
        if(rankIndex == 2) {
            // INVISIBLE rather than GONE keeps the spinner's space, so the layout does not shift
            // between periods.
            classicGiftSpinner.setVisibility(View.INVISIBLE);
        } else {
            classicGiftSpinner.setVisibility(View.VISIBLE);
        }
        // rankIndex is sent as text, for example "2" for the older period.
        final int seq = ++reloadSeq;
        LiveNetManager.get(getContext()).allGiftHall(String.valueOf(rankIndex), new HttpCallback<GiftWallTab2Bean>() {
            @Override
            public void onSuccess(GiftWallTab2Bean object) {
                if (seq != reloadSeq) {
                    return;
                }
                // Filtering edits the response's gift list in place before it is bound.
                if (filterType != 0) {
                    filterGifts(object);
                }
                bindGifts(object);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * 0 shows all gifts, 1 keeps only gifts whose illuminate status is 1, and 2 drops those gifts;
     * the default is 0.
     */
    int filterType;

    void filterGifts(GiftWallTab2Bean tab2Bean) {
        // Only getGiftData, which feeds starAdapter, is filtered; getWeekStartData reaches
        // classicAdapter unchanged. Removing through the iterator lets the list shrink while it is
        // walked, without a ConcurrentModificationException.
        Iterator<GiftWallTab2Bean.Gift> it = tab2Bean.getIlluminateData().getGiftData().iterator();
        while (it.hasNext()) {
            GiftWallTab2Bean.Gift next = it.next();
            if(filterType == 1 && next.getIlluminateStatus() != 1) {
                it.remove();
            } else if(filterType == 2 && next.getIlluminateStatus() == 1) {
                it.remove();
            }
        }
    }

    void bindGifts(GiftWallTab2Bean tab2Bean) {
        // The week-start list goes to classicAdapter and the gift list goes to starAdapter.
        classicAdapter.setList(tab2Bean.getIlluminateData().getWeekStartData());
        starAdapter.setList(tab2Bean.getIlluminateData().getGiftData());
        // The caption is the period label followed by the start and end dates joined by " - "; the
        // label is the current-time one only when rankIndex is 1.
        showTimeText.setText(
                String.format(Locale.getDefault(), "%s%s - %s",
                        WordUtil.getNewString(rankIndex == 1 ? R.string.dialog_gift_wall_time_now : R.string.dialog_gift_wall_time_old),
                        tab2Bean.getGift_hall_start_date(), tab2Bean.getGift_hall_end_date()));
    }

    void highlightTab(TextView selected, TextView other) {
        // The first view gets a gradient. The second gets a solid color with its shader cleared,
        // because a shader left on the paint would override that color.
        Paint paint = selected.getPaint();
        paint.setShader(new LinearGradient(0, 0, 0, selected.getPaint().getTextSize(), Color.parseColor("#FEE0B6"), Color.parseColor("#FFCF95"), Shader.TileMode.CLAMP));
        other.setTextColor(Color.parseColor("#FFEED8"));
        other.getPaint().setShader(null);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Like the other setters, this must be called before initViews for the value to reach the
     * adapters.
     */
    public GiftWallMainTab2Fragment setToUserId(String uid) {
        this.toUserId = uid;
        return this;
    }

    private boolean isTab2() {
        return tab2Mode;
    }

    /**
     * One-way: nothing shown sets tab2Mode back to false.
     */
    public void setTab2() {
        tab2Mode = true;
    }
}
