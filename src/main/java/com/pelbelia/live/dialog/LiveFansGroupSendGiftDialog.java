/*
 * Lists the current user's fans-group exclusive gift packs for one anchor and sends a pack when
 * its item is tapped. liveUid and stream must be set through the chained setters before the dialog
 * is created. After a send reports code 0, the list is fetched again so it reflects the change.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.FansGroupGiftPack;
import com.pelbelia.common.dialog.AbsDialogCenterPopupWindow;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.LiveFansGroupSendGiftAdapter;

import java.util.List;

public class LiveFansGroupSendGiftDialog extends AbsDialogCenterPopupWindow {

    private RecyclerView giftListView;
    private LiveFansGroupSendGiftAdapter adapter;

    private String liveUid;
    private String stream;




    public LiveFansGroupSendGiftDialog(@NonNull Context context) {
        super(context);
    }

    private void loadGiftPacks() {
        // Requests the packs for liveUid. On success the whole adapter list is replaced rather
        // than merged.
        LiveNetManager.get(context).userFansExclusivePackList(liveUid, new HttpCallback<List<FansGroupGiftPack>>() {
            @Override
            public void onSuccess(List<FansGroupGiftPack> packList) {
                adapter.setList(packList);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }


    private void sendGift(FansGroupGiftPack pack, int position) {
        // Sends the tapped pack's id together with liveUid and stream. All other arguments are the
        // same constants on every send.
        LiveHttpUtil.sendGiftForFansGroup("0", liveUid, stream, pack.getId(), "1", 0,true, new com.pelbelia.common.http.HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The server message is toasted whatever the code is, so failures are shown to the
                // user too.
                ToastUtil.show(msg);
                System.err.println(">>>>>>>>>>>>>>>>>> code = " + code + "|msg = " + msg);
                // The list is reloaded only when code is 0. Any other code leaves the list
                // unchanged.
                if (code == 0) {
                    loadGiftPacks();
                }
            }
        });

    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_fans_group_send;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {
        builder.popupWidth(DpUtil.dp2px(370));
        builder.maxHeight(DpUtil.dp2px(370));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        giftListView = findViewById(R.id.giftList);
        adapter = new LiveFansGroupSendGiftAdapter(context);
        // Each tap sends that pack at once, with no confirmation step.
        adapter.setOnItemClickListener(((item, position) ->
                sendGift(item, position)
        ));
        giftListView.setAdapter(adapter);
        // Loading starts only after the adapter is attached, because the callback writes into it.
        loadGiftPacks();
    }

    public LiveFansGroupSendGiftDialog setLiveUid(String liveUid) {
        this.liveUid = liveUid;
        return this;
    }

    public LiveFansGroupSendGiftDialog setStream(String stream) {
        this.stream = stream;
        return this;
    }
}
