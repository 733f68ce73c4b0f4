/*
 * Shows gifts through FrameGiftViewHolder and keeps one of them marked as checked. A default gift
 * id is matched once, when its row first binds, and then posts a LiveGiftItemEvent on Bus just as
 * a tap would. Each tap posts the same event and moves the checked mark.
 */
package com.pelbelia.live.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.live.R;
import com.pelbelia.live.event.LiveGiftItemEvent;
import com.pelbelia.live.views.FrameGiftViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 礼物列表
 *
 */
public class FrameGiftAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this with the caller's own list, so checked flags and ticket counts
     * set here are shared with the caller.
     */
    private List gifts = new ArrayList();
    private int viewStyle;
    private String liveUid;
    private String streamId;
    private String selectedGiftId;

    public FrameGiftAdapter(int style, List<LiveGiftBean> value, String liveUid, String streamId,
                            String defaultGiftId) {
        this.viewStyle = style;
        this.gifts = value;
        this.liveUid = liveUid;
        this.streamId = streamId;
        this.selectedGiftId = defaultGiftId;
    }



    @Override
    public int getItemCount() {
        return gifts.size();
    }

    /**
     * Only gifts whose id equals the model's id are checked and all others are cleared, then every
     * row rebinds.
     */
    public void giftSelect(LiveGiftBean model) {
        for (int i = 0; i < gifts.size(); i++) {
            LiveGiftBean giftBean = (LiveGiftBean) gifts.get(i);
            ((LiveGiftBean) gifts.get(i)).setChecked(giftBean.getId() == model.getId());
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The id is turned into a string for the match, e.g. id 12 gives "12". Clearing
        // selectedGiftId afterwards makes this fire only once.
        if(!TextUtils.isEmpty(selectedGiftId) && TextUtils.equals("" + ((LiveGiftBean) gifts.get(position)).getId(),selectedGiftId)){
            Bus.get().post(new LiveGiftItemEvent().setLiveGiftModel((LiveGiftBean) gifts.get(position)));
            selectedGiftId = null;
        }
        FrameGiftViewHolder vh = (FrameGiftViewHolder) holder;
        vh.showData(viewStyle, (LiveGiftBean) gifts.get(position));
        // A tap also drops any pending default, so a later bind cannot post a second event for it.
        vh.giftSelect((LiveGiftBean) gifts.get(position), position, liveUid, streamId, new FrameGiftViewHolder.FrameGiftClickListener() {
            @Override
            public void onCallBack(int type, LiveGiftBean model) {
                Bus.get().post(new LiveGiftItemEvent().setLiveGiftModel(model));
                selectedGiftId = null;
                giftSelect(model);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame_gift, parent, false);
        return new FrameGiftViewHolder(v);
    }

    /**
     * Takes one ticket from each gift with a matching id, e.g. 3 becomes 2, then rebinds all rows.
     */
    public void refreshWrapListAfterSend(LiveGiftBean model) {
        for (int i = 0; i < gifts.size(); i++) {
            LiveGiftBean giftBean = (LiveGiftBean) gifts.get(i);
            if (giftBean.getId() == model.getId()) {
                int blindBoxTicket = giftBean.getBlindBoxTicket();
                ((LiveGiftBean) gifts.get(i)).setBlindBoxTicket(blindBoxTicket - 1);
            }
        }
        notifyDataSetChanged();
    }
}
