/*
 * Holds one wish category's list of WishModel rows for a RecyclerView and lets the user add, edit
 * and remove them. addData loads the rows and sets wishType. wishType decides which holder class
 * onCreateViewHolder builds and which flag each posted LiveNewWishListCloseEvent carries. Every
 * change (adding a gift, or deleting or updating a row through a holder's listener) first posts
 * that event on Bus, then changes wishes and refreshes the view. After addData the list ends with
 * one null entry, and new gifts are inserted in front of it.
 */
package com.pelbelia.common.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.WishModel;
import com.pelbelia.common.event.LiveNewWishListCloseEvent;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.DayWishItemViewHolder;
import com.pelbelia.common.views.LunarWishItemViewHolder;
import com.pelbelia.common.views.SeasonalWishItemViewHolder;
import com.pelbelia.common.views.WeekWishItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveNewWishAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of WishModel rows followed by a null entry; binding, the holder callbacks and
     * getWishList all share this one instance.
     */
    private List wishes = new ArrayList();
    /**
     * Wish category set by addData. 1, 2 and 3 pick the day, week and lunar holders, and any other
     * value picks the seasonal one; the same value chooses the flag on each posted event.
     */
    private int wishType =0;

    public LiveNewWishAdapter() {

    }

    /**
     * Replaces the contents rather than appending. For data [A, B] and type 1, the list becomes
     * [A, B, null] and getItemCount returns 3.
     */
    public void addData(List<WishModel> data, int type) {
        this.wishType = type;
        wishes.clear();
        wishes.addAll(data);
        // The trailing null adds one extra row, bound with a null model; addGiftListModel inserts
        // at index 0, so this entry stays last.
        wishes.add(null);
        notifyDataSetChanged();
    }

    public void addGiftListModel(WishModel model) {

        // The event is posted before the duplicate check, so it is sent even when the gift is
        // rejected; a wishType outside 1 to 4 posts nothing.
        switch (wishType){
            case 1:
                Bus.get().post(new LiveNewWishListCloseEvent().setDayWish(true));
                break;
            case 2:
                Bus.get().post(new LiveNewWishListCloseEvent().setZhouXin(true));
                break;
            case 3:
                Bus.get().post(new LiveNewWishListCloseEvent().setLunarWish(true));
                break;
            case 4:
                Bus.get().post(new LiveNewWishListCloseEvent().setSeasonalWish(true));
                break;
        }

        // Set to true when a row with the same non-empty lid already exists, and then the model is
        // not inserted.
        boolean isNew = false;

        for (int i = 0; i < wishes.size(); i++) {
            // Null entries such as the trailing placeholder are skipped before their lid is read.
            if (wishes.get(i)!=null) {
                // A blank lid on either side never counts as a match, so a model without a lid is
                // always inserted.
                if (!TextUtils.isEmpty(((WishModel)wishes.get(i)).getLid()) && !TextUtils.isEmpty(model.getLid())) {
                    if (TextUtils.equals(((WishModel)wishes.get(i)).getLid(), model.getLid())) {
                        // The toast is shown once for each matching row found.
                        ToastUtil.show(WordUtil.isNewZh() ? "重複添加禮物" : "Too many gifts");
                        isNew = true;
                    }
                }
            }
        }
        // Example: [A, B, null] plus a new C gives [C, A, B, null]; adding A again leaves the list
        // unchanged but still refreshes the view.
        if (!isNew) {
            wishes.add(0,model);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return wishes.size();
    }

    /**
     * Returns the live list itself, including the trailing null, so callers see later edits and
     * must skip null entries.
     */
    public List<WishModel> getWishList() {
        return wishes;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position==wishes.size()){
            return;
        }
        // The branch is chosen by the holder's class, which onCreateViewHolder picked from
        // wishType; each branch casts the entry at position, which is null for the last row.
        if (holder instanceof DayWishItemViewHolder) {
            ((DayWishItemViewHolder) holder).steDayWishData((WishModel) wishes.get(position), position, new DayWishItemViewHolder.DayWishItemListener() {
                @Override
                public void onDelete(int position) {
                    Bus.get().post(new LiveNewWishListCloseEvent().setDayWish(true));
                    wishes.remove(position);
                    notifyDataSetChanged();
                }

                @Override
                public void onUpdate(WishModel model, int position) {
                    Bus.get().post(new LiveNewWishListCloseEvent().setDayWish(true));
                    wishes.remove(position);
                    wishes.add(position,model);
                    notifyItemChanged(position);
                }
            });
        } else if (holder instanceof WeekWishItemViewHolder) {
            ((WeekWishItemViewHolder) holder).steWeekWishData((WishModel) wishes.get(position), position, new WeekWishItemViewHolder.WeekWishItemListener() {
                @Override
                public void onDelete(int position) {
                    Bus.get().post(new LiveNewWishListCloseEvent().setZhouXin(true));
                    wishes.remove(position);
                    notifyDataSetChanged();
                }

                @Override
                public void onUpdate(WishModel model, int position) {
                    Bus.get().post(new LiveNewWishListCloseEvent().setZhouXin(true));
                    wishes.remove(position);
                    wishes.add(position,model);
                    notifyItemChanged(position);
                }
            });
        }else if (holder instanceof LunarWishItemViewHolder) {
            ((LunarWishItemViewHolder) holder).steLunarWishData((WishModel) wishes.get(position), position, new LunarWishItemViewHolder.LunarWishItemListener() {
                @Override
                public void onDelete(int position) {
                    Bus.get().post(new LiveNewWishListCloseEvent().setLunarWish(true));
                    wishes.remove(position);
                    notifyDataSetChanged();
                }

                @Override
                public void onUpdate(WishModel model, int position) {
                    Bus.get().post(new LiveNewWishListCloseEvent().setLunarWish(true));
                    wishes.remove(position);
                    wishes.add(position,model);
                    notifyItemChanged(position);
                }
            });
        }else if (holder instanceof SeasonalWishItemViewHolder) {
            ((SeasonalWishItemViewHolder) holder).steSeasonalWish((WishModel) wishes.get(position), position, new SeasonalWishItemViewHolder.SeasonalWishItemListener() {
                @Override
                public void onDelete(int position) {
                    Bus.get().post(new LiveNewWishListCloseEvent().setSeasonalWish(true));
                    wishes.remove(position);
                    notifyDataSetChanged();
                }

                @Override
                public void onUpdate(WishModel model, int position) {
                    Bus.get().post(new LiveNewWishListCloseEvent().setSeasonalWish(true));
                    wishes.remove(position);
                    wishes.add(position,model);
                    notifyItemChanged(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // viewType is ignored: every row gets the holder for the current wishType. The seasonal
        // layout is the fallback for any value other than 1 to 3, including the initial 0.
        if (wishType==1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_wish, parent, false);
            return new DayWishItemViewHolder(view);
        }else if (wishType==2){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_week_wish, parent, false);
            return new WeekWishItemViewHolder(view);
        }else if (wishType==3){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lunar_wish, parent, false);
            return new LunarWishItemViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seasonal_wish, parent, false);
            return new SeasonalWishItemViewHolder(view);
        }

    }
}
