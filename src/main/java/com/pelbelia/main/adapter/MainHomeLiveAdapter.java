/*
 * Feeds the home tab's grid from the list kept by RefreshAdapter, shifted by one because adapter
 * position 0 always holds the single head view. For each room, getItemViewType picks the plain
 * card or the week card by is_week. onCreateViewHolder inflates the same layout for both kinds and
 * records each week holder, so clearAnimator can stop its animation later. Week rooms with no
 * anchor list of their own take the one given to setWeekList at bind time, so setWeekList should
 * come before those rows are bound. Both card kinds report clicks through RefreshAdapter's
 * listener with the room's index in the list, not the adapter position.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.WeekListBean;
import com.pelbelia.main.R;
import com.pelbelia.main.views.MainHomeLiveItemViewHolder;
import com.pelbelia.main.views.MainHomeLiveWeekItemViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The hot grid of the home tab: a head (banner and ad image) at position 0, then one card per
 * room; rooms flagged is_week "1" show last week's star anchors instead.
 */
public class MainHomeLiveAdapter extends RefreshAdapter<LiveBean> {

    /**
     * View types: the head sits at adapter position 0 and the rooms follow, so room i of mList is
     * at position i + 1.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_LIVE = 1;
    private static final int TYPE_WEEK = 2;

    /** Screen width in pixels; the cards pick their corner picture by it. */
    private final int screenWidth;
    /**
     * Inflated once in the constructor with no parent and reused for every head holder, so callers
     * can fill the banner through getHeadView before or after binding.
     */
    private final View mHeadView;
    private List<WeekListBean> mWeekList;
    /**
     * Every week holder created so far; clearAnimator stops their animations and then empties this
     * list.
     */
    private final List<MainHomeLiveWeekItemViewHolder> mWeekHolders = new ArrayList<>();
    /**
     * Forwards a card click to the adapter's listener, checked at click time, so a listener set
     * after binding still gets it.
     */
    private final MainHomeLiveItemViewHolder.OnItemClickListener mCardClick = new MainHomeLiveItemViewHolder.OnItemClickListener() {
        @Override
        public void onItemClick(LiveBean bean, int position) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(bean, position);
            }
        }
    };
    private final MainHomeLiveWeekItemViewHolder.OnItemClickListener mWeekClick = new MainHomeLiveWeekItemViewHolder.OnItemClickListener() {
        @Override
        public void onItemClick(LiveBean bean, int position) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(bean, position);
            }
        }
    };

    public MainHomeLiveAdapter(Context context, int screenWidth) {
        super(context);
        this.screenWidth = screenWidth;
        mHeadView = mInflater.inflate(R.layout.item_main_home_live_head, null, false);
    }

    public View getHeadView() {
        return mHeadView;
    }

    /** Last week's star anchors, for the week cards that come without their own list. */
    public void setWeekList(List<WeekListBean> weekList) {
        mWeekList = weekList;
    }

    /** Drops the week cards when there is no week list. */
    public void moveWeekList() {
        // Clearing mWeekList first means week rows bound from now on get no fallback list. Every
        // room whose is_week equals "1" is then removed through the iterator, which avoids a
        // ConcurrentModificationException, and the whole grid is redrawn.
        mWeekList = null;
        Iterator<LiveBean> iterator = mList.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getIs_week(), "1")) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void insertList(List<LiveBean> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Computed before addAll. With 3 rooms already shown at positions 1 to 3, the new rooms
        // start at position 4, the extra one being the head.
        int start = mList.size() + 1;
        mList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** Stops the week cards' animations. */
    public void clearAnimator() {
        for (MainHomeLiveWeekItemViewHolder holder : mWeekHolders) {
            holder.weekSvgaView.stopAnimation(true);
        }
        mWeekHolders.clear();
    }

    @Override
    public int getItemCount() {
        // One more than the number of rooms, for the head, so an empty list still shows the head.
        return mList.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the slot, not the room in it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        // The room at position p is mList[p - 1]. Only an is_week of exactly "1" gives a week
        // card; any other value, null included, gives a plain card.
        return TextUtils.equals(mList.get(position - 1).getIs_week(), "1") ? TYPE_WEEK : TYPE_LIVE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            // The head view is wrapped in an anonymous holder because RecyclerView.ViewHolder is
            // abstract; onBindViewHolder skips position 0, so nothing is ever bound into it.
            return new RecyclerView.ViewHolder(mHeadView) {
            };
        }
        View itemView = mInflater.inflate(R.layout.item_main_home_lives, parent, false);
        if (viewType == TYPE_WEEK) {
            MainHomeLiveWeekItemViewHolder holder = new MainHomeLiveWeekItemViewHolder(itemView);
            mWeekHolders.add(holder);
            return holder;
        }
        return new MainHomeLiveItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            return;
        }
        LiveBean bean = mList.get(position - 1);
        if (holder instanceof MainHomeLiveWeekItemViewHolder) {
            // A week room keeps its own list if it has one; otherwise the adapter's list is stored
            // into the bean, so it stays there even after a later setWeekList or moveWeekList.
            if (bean.getmWeekList() == null) {
                bean.setmWeekList(mWeekList);
            }
            ((MainHomeLiveWeekItemViewHolder) holder).loadViewDate(bean, position - 1, screenWidth, mWeekClick);
        } else {
            ((MainHomeLiveItemViewHolder) holder).loadViewDate(bean, position - 1, screenWidth, mCardClick);
        }
    }
}
