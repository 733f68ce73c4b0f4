/*
 * Shows a bottom dialog listing the live categories that the app config marks as shown, with the
 * room's current category checked. onActivityCreated sets up the list, then fetches the config
 * asynchronously and builds the adapter from the filtered categories. A tap marks the item, passes
 * it to the callback set through setCallback and closes the dialog.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.bean.LiveClassBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.LiveReadyClassAdapter;

import java.util.ArrayList;
import java.util.List;

/***
 * 新版房间直播分类弹窗
 */
public class LiveNewRoomClassDialogFragment extends AbsDialogFragment implements OnItemClickListener<LiveClassBean> {

    private RecyclerView recyclerView;
    private LiveReadyClassAdapter classAdapter;
    /**
     * Filled inside the config callback, which only appends to it.
     */
    private List<LiveClassBean> classes = new ArrayList<>();
    private CommonCallback callback;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_live_room_class;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog4;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set up before the arguments check, so the list exists even when no arguments were passed
        // and no adapter is ever set.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Defaults to 0 when the key is missing; if no shown category has that id, nothing starts
        // checked.
        final int classId = bundle.getInt("classID", 0);                                   //获取默认分类
        CommonAppConfig.getInstance().getConfig(new CommonCallback<ConfigBean>() {       //获取直播分类标签
            @Override
            public void callback(ConfigBean bean) {
                // A null config leaves the list without an adapter.
                if (bean != null) {
                    List<LiveClassBean> list = bean.getLiveClass();
                    for (int i = 0; i < list.size(); i++) {
                        // Only categories whose channel_show equals 1 are kept; ids 1, 2 and 3
                        // with flags 1, 0 and 1 leave categories 1 and 3.
                        if (list.get(i).getChannel_show() == 1)
                            classes.add(list.get(i));
                    }
                    int classSize = classes.size();
                    // Every category whose id equals classId is checked and all others are
                    // cleared, so the list opens with the current category marked.
                    for (int i = 0; i < classSize; i++) {
                        LiveClassBean classBean = classes.get(i);
                        if (classBean.getId() == classId) classBean.setChecked(true);
                        else classBean.setChecked(false);
                    }
                    classAdapter = new LiveReadyClassAdapter(context, classes);
                    // The dialog itself receives taps through onItemClick.
                    classAdapter.setOnItemClickListener(LiveNewRoomClassDialogFragment.this);
                    recyclerView.setAdapter(classAdapter);
                }
            }
        });
    }

    /**
     * Optional; without it a tap only marks the item and closes the dialog.
     */
    public void setCallback(CommonCallback<LiveClassBean> callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(LiveClassBean bean, int position) {
        // Only the tapped item is marked checked, and the others are not cleared here. The
        // callback runs before dismiss.
        bean.setChecked(true);
        if (callback != null) {
            callback.callback(bean);
        }
        dismiss();
    }
}
