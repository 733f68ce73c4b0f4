/*
 * Shows one page of gift items in a backpack (parcel) and keeps at most one of them checked. Each
 * row's click callback marks the bean as a page gift, posts a LiveGiftItemEvent on the Bus and
 * then calls giftSelect, which checks only items with that id and redraws. After a send,
 * refreshWrapListAfterSend lowers the stored count or drops the item.
 */
package com.pelbelia.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.live.R;
import com.pelbelia.live.event.LiveGiftItemEvent;
import com.pelbelia.live.event.LiveParcelItemRefreshEvent;
import com.pelbelia.live.views.LiveParcelItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveParcelItemAdapter extends RecyclerView.Adapter {

    private String sceneKey = "";//所属的场景
    private String sceneName = "";//所属的场景

    /**
     * Passed to the holder's showData as a display mode; it is not used as a RecyclerView view
     * type.
     */
    private int viewType;

    private List gifts = new ArrayList();


    public LiveParcelItemAdapter(int type,  List<LiveGiftBean> pageGiftBeans,String key,String name) {
        this.viewType = type;
        // Keeps the caller's list, so the removals and count changes below also affect that list.
        this.gifts = pageGiftBeans;
        this.sceneKey = key;
        this.sceneName = name;
    }


    @Override
    public int getItemCount() {
        return gifts.size();
    }

    /**
     * Compares by id, so every other item is unchecked even if it was checked before.
     */
    public void giftSelect(LiveGiftBean giftBean) {
        for (int i = 0; i < gifts.size(); i++) {
            ((LiveGiftBean) gifts.get(i)).setChecked(((LiveGiftBean) gifts.get(i)).getId() == giftBean.getId());

        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        LiveParcelItemViewHolder holder = (LiveParcelItemViewHolder) viewHolder;
        holder.showData(viewType, (LiveGiftBean) gifts.get(i));
        // The scene key and name go to the holder along with the callback that runs when the gift
        // is chosen.
        holder.giftSelect((LiveGiftBean) gifts.get(i), i,sceneKey,sceneName, new LiveParcelItemViewHolder.FrameGiftClickListener() {
            @Override
            public void onCallBack(int pos, LiveGiftBean giftBean) {
                giftBean.setPageGift(true);
                Bus.get().post(new LiveGiftItemEvent().setLiveGiftModel(giftBean));
                giftSelect(giftBean);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_parcel, viewGroup, false);
        return new LiveParcelItemViewHolder(view);
    }

    /**
     * 礼物发送成功,需要修改列在当前背包中的礼物数量
     */
    public void refreshWrapListAfterSend(LiveParcelItemRefreshEvent liveParcelItemRefreshEvent) {
        LiveGiftBean liveGiftBean = liveParcelItemRefreshEvent.getLiveGiftModel();
        int sendNum = liveParcelItemRefreshEvent.getSendCount();
        for (int i = 0; i < gifts.size(); i++) {
            // Every entry with the sent gift's id is updated.
            if(((LiveGiftBean) gifts.get(i)).getId() == liveGiftBean.getId()){
                //礼物背包减少数量
                String previousGiftNum = ((LiveGiftBean) gifts.get(i)).getGiftNum();
                int previousG_ = 0;
                try{
                    // A count that cannot be parsed falls back to 0, so the entry is removed.
                    previousG_ = Integer.parseInt(previousGiftNum);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                // An item is removed when its count was exactly 1 or nothing would remain; otherwise
                // the sent amount is subtracted, e.g. 5 with 2 sent leaves "3".
                if (previousG_ == 1 || previousG_ - sendNum <= 0) {
                    gifts.remove(i);
                }else{
                    ((LiveGiftBean) gifts.get(i)).setGiftNum(String.valueOf(previousG_ - sendNum));
                }

            }

        }
        notifyDataSetChanged();
    }


}
