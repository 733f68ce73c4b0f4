/*
 * Bottom sheet that lists sidebar roles fetched from the server. onCreate registers the sheet on
 * the event bus, builds a vertical list backed by LiveNewRolerPopupAdapter, then requests the
 * sidebar info with the argument "1". A successful reply goes to the adapter. An error shows a
 * toast whose language depends on WordUtil.isNewZh(). A LiveNewRoleEvent delivered on the main
 * thread closes the sheet, and onDismiss unregisters it from the bus.
 */
package com.pelbelia.common.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.LiveNewRolerPopupAdapter;
import com.pelbelia.common.bean.CustomSidebarInfoModel;
import com.pelbelia.common.event.LiveNewRoleEvent;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveNewRolePopup extends BottomPopupView {

    private Context context;
    private RecyclerView roleList;
    /**
     * Passed unchanged to the adapter when it is built in initView; this class reads it nowhere
     * else.
     */
    private boolean showFlag;
    private LiveNewRolerPopupAdapter roleAdapter;

    public LiveNewRolePopup(Context context, boolean showFlag) {
        super(context);
        this.context = context;
        this.showFlag = showFlag;
    }

    /**
     * Must run after initView, because the success callback writes into roleAdapter, which stays
     * null until initView creates it.
     */
    private void initDate() {
        LiveNetManager.get(context).getCustomSidebarInfo("1", new HttpCallback<List<CustomSidebarInfoModel>>() {
            @Override
            public void onError(String message) {
                ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！" : "i \\'m sorry! An error occurred");
            }

            @Override
            public void onSuccess(List<CustomSidebarInfoModel> data) {
                roleAdapter.updateData(data);
            }
        });
    }

    private void initView() {
        roleList = findViewById(R.id.drawerList);
        roleAdapter = new LiveNewRolerPopupAdapter(context, showFlag);
        roleList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        roleList.setAdapter(roleAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_live_new_role;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registration happens before the request is sent, so a LiveNewRoleEvent posted while the
        // list is loading still closes the sheet.
        Bus.getOn(this);
        initView();
        initDate();
    }

    @Override
    protected void onDismiss() {
        // Unregistering before super.onDismiss() stops the closed sheet from receiving further
        // LiveNewRoleEvent calls.
        Bus.getOff(this);
        super.onDismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveNewRoleEvent(LiveNewRoleEvent liveNewRoleEvent) {
        dismiss();
    }
}
