/*
 * A popup that lists eight live-room statistics in a RecyclerView. onCreate sets the header image,
 * attaches the adapter, then calls fillData. fillData shows eight placeholder rows with a loading
 * text and requests the statistics for liveUid. On success the same list is refilled in the same
 * order with the returned values; on error a network toast appears and the placeholders stay.
 * liveUid comes from the two-argument constructor or from setLiveUid and must be set before
 * onCreate.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.LiveDataInfoRecyclerAdapter;
import com.pelbelia.live.bean.LiveDataInfoModel;

import java.util.ArrayList;
import java.util.List;

public class LiveDataInfoDialog extends AbsDialogPopupWindow {

    private RecyclerView recyclerView;
    private ImageView img;
    private LiveDataInfoRecyclerAdapter adapter;
    /**
     * One list is shared by the placeholders and the response; it is cleared and refilled rather
     * than replaced.
     */
    private List dataList;
    private String liveUid;

    public LiveDataInfoDialog(Context context, String uid) {
        super(context);
        liveUid = uid;
    }

    public LiveDataInfoDialog(Context context) {
        super(context);
    }

    /**
     * Needs the adapter created in onCreate, so it must not run before it.
     */
    private void fillData() {
        // Placeholder rows shown until the request returns
        dataList = new ArrayList<>();
        // Only the first two rows carry a colour string; the rest use the two-argument
        // constructor. The row order here must match onSuccess so that values replace their own
        // placeholders.
        dataList.add(new LiveDataInfoModel("#00FFFF", getContext().getString(R.string.live_data_coin), getContext().getString(R.string.live_data_loading)));
        dataList.add(new LiveDataInfoModel("#FFF69F", getContext().getString(R.string.live_data_gold), getContext().getString(R.string.live_data_loading)));
        dataList.add(new LiveDataInfoModel(getContext().getString(R.string.live_data_accept), getContext().getString(R.string.live_data_loading)));
        dataList.add(new LiveDataInfoModel(getContext().getString(R.string.live_data_enter), getContext().getString(R.string.live_data_loading)));
        dataList.add(new LiveDataInfoModel(getContext().getString(R.string.live_data_attention), getContext().getString(R.string.live_data_loading)));
        dataList.add(new LiveDataInfoModel(getContext().getString(R.string.live_data_attention_rate), getContext().getString(R.string.live_data_loading)));
        dataList.add(new LiveDataInfoModel(getContext().getString(R.string.live_data_fan_group), getContext().getString(R.string.live_data_loading)));
        dataList.add(new LiveDataInfoModel(getContext().getString(R.string.live_data_fan_group_rate), getContext().getString(R.string.live_data_loading)));
        adapter.setList(dataList);
        // The response type from the common package shares its simple name with the row model
        // imported here, so it is written in full.
        LiveNetManager.get(getContext()).getLiveData(liveUid, new HttpCallback<com.pelbelia.common.bean.LiveDataInfoModel>() {
            @Override
            public void onError(String error) {
                // On error the rows keep their loading text.
                ToastUtil.show(LiveDataInfoDialog.this.context.getString(com.pelbelia.common.R.string.net_error));
            }

            @Override
            public void onSuccess(com.pelbelia.common.bean.LiveDataInfoModel data) {
                dataList.clear();
                // Each value becomes text by concatenating an empty string; for example, a total
                // coin value of 1200 shows as "1200".
                dataList.add(new LiveDataInfoModel("#00FFFF", LiveDataInfoDialog.this.getContext().getString(R.string.live_data_coin), data.getTotalCoin() + ""));
                dataList.add(new LiveDataInfoModel("#FFF69F", LiveDataInfoDialog.this.getContext().getString(R.string.live_data_gold), data.getTotalGold() + ""));
                dataList.add(new LiveDataInfoModel(LiveDataInfoDialog.this.getContext().getString(R.string.live_data_accept), data.getAcceptNum() + ""));
                dataList.add(new LiveDataInfoModel(LiveDataInfoDialog.this.getContext().getString(R.string.live_data_enter), data.getEnterNum() + ""));
                dataList.add(new LiveDataInfoModel(LiveDataInfoDialog.this.getContext().getString(R.string.live_data_attention), data.getAttentionNum() + ""));
                dataList.add(new LiveDataInfoModel(LiveDataInfoDialog.this.getContext().getString(R.string.live_data_attention_rate), data.getAttentionNumRate() + ""));
                dataList.add(new LiveDataInfoModel(LiveDataInfoDialog.this.getContext().getString(R.string.live_data_fan_group), data.getFanGroupNum() + ""));
                dataList.add(new LiveDataInfoModel(LiveDataInfoDialog.this.getContext().getString(R.string.live_data_fan_group_rate), data.getFanGroupNumRate() + ""));
                // The same list instance is passed again after it has been refilled.
                adapter.setList(dataList);
            }
        });
    }


    @Override
    public int bindLayoutId() {
        return R.layout.dialog_live_data;
    }

    @Override
    public void buildDialog(XPopup.Builder xPopupBuilder) {

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        img = findViewById(R.id.live_data_img);
        img.setImageResource(R.mipmap.icon_free_pk_waring);

        // The adapter is attached before fillData so the first setList reaches a list that is
        // already on screen.
        recyclerView = findViewById(R.id.live_data_list);
        adapter = new LiveDataInfoRecyclerAdapter(getContext());
        recyclerView.setAdapter(adapter);
        fillData();
    }

    /**
     * Only requests started afterwards use the new id; the one fired from onCreate keeps the old
     * value.
     */
    public void setLiveUid(String uid) {
        liveUid = uid;
    }
}
