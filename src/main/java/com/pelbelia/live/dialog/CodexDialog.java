/*
 * Shows a bottom popup listing gift-guide entries for an anchor's live session, either the current
 * guide or the history, depending on isHistory. onCreate registers on the event bus, builds the
 * list and adapter, and only then requests data, so the adapter exists before any callback can
 * fill it. Every result list goes to the adapter together with the constructor's ids and flags.
 * onDismiss unregisters from the bus, and a LiveGiftDialogEvent closes the popup.
 */
package com.pelbelia.live.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.bean.GiftGuideModel;
import com.pelbelia.common.event.CodexEvent;
import com.pelbelia.common.event.LiveGiftDialogEvent;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.CodexAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CodexDialog extends BottomPopupView {
    
    private RecyclerView recyclerView;
    private CodexAdapter adapter;
    /**
     * These ids are never read here except to pass them to the request and to the adapter.
     * isHistory picks the endpoint, and canSend is only forwarded to the adapter.
     */
    private String anchorId,userId,liveId;
    private boolean isHistory,canSend;
    
    public CodexDialog(Context context,String userId, String anchorId ,String liveId, boolean isHistory,boolean canSend) {
        super(context);
        this.anchorId = anchorId;
        this.userId=userId;
        this.isHistory=isHistory;
        this.liveId=liveId;
        this.canSend=canSend;
    }
    
    /**
     * The two endpoints take their ids in different orders: history takes (liveId, anchorId) and
     * current takes (anchorId, liveId), so keep the order when editing either call.
     */
    private void initDate() {
        if(isHistory){
            LiveNetManager.get(getContext()).getGiftGuideHistory(liveId,anchorId, new HttpCallback<List<GiftGuideModel>>(){
                
                @Override
                public void onError(String msg) {
                    // On failure only the message is shown and the adapter is not touched, so the
                    // list stays empty.
                    ToastUtil.show( msg);
                }
                
                @Override
                public void onSuccess(List<GiftGuideModel> giftGuidModels) {
                    adapter.addAllData(giftGuidModels,isHistory,userId,anchorId,liveId,canSend);
                }
            });
        }else{
            LiveNetManager.get(getContext()).getGiftGuide(anchorId,liveId, new HttpCallback<List<GiftGuideModel>>(){
                
                @Override
                public void onError(String msg) {
                    ToastUtil.show( msg);
                }
                
                @Override
                public void onSuccess(List<GiftGuideModel> giftGuidModels) {
                    adapter.addAllData(giftGuidModels,isHistory,userId,anchorId,liveId,canSend);
                }
            });
        }
  
        
    }
    
    private void initView() {
        recyclerView=findViewById(R.id.live_codex);
        // The adapter must be created here before initDate runs, because both success callbacks
        // call it directly.
        adapter=new CodexAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.close_btn), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dialog.dismiss();
            }
        });
    
    }
    
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_live_codex;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Registering before the requests start, and unregistering in onDismiss, gives one
        // registration per show-and-dismiss cycle.
        Bus.getOn(this);
        initView();
        initDate();
    }

    @Override
    protected void onDismiss() {
        Bus.getOff(this);
        super.onDismiss();
    }
    
    /**
     * MAIN thread mode makes dismiss() run on the UI thread even when the event is posted from
     * another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGiftDialogEvent(LiveGiftDialogEvent event) {
        dismiss();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodexEvent(CodexEvent event) {
    }
}
