/*
 * Centered popup listing the lucky users of a red packet. The caller passes the records in the
 * constructor, and onCreate fills a vertical list from them once. A close button with anti-shake
 * dismisses it.
 */
package com.pelbelia.live.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.bean.RedPacketGiftModel;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.RedPacketLuckUserAdapter;

import java.util.List;

public class LuckUserRedPacketPopup extends CenterPopupView {

    private List redPacketList;

    private RecyclerView userList;

    private RedPacketLuckUserAdapter userAdapter;

    /**
     * The list is kept as given and read only when onCreate builds the adapter, so later changes
     * by the caller before creation are shown.
     */
    public LuckUserRedPacketPopup(Context context, List<RedPacketGiftModel> redPacketList) {
        super(context);
        this.redPacketList = redPacketList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_red_packet_user_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
    }

    private void initViews(){
        userList = findViewById(R.id.user_list);
        userAdapter = new RedPacketLuckUserAdapter();
        userAdapter.addData(redPacketList);
        userList.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        userList.setAdapter(userAdapter);
        // Uses anti-shake handling so repeated quick taps trigger only one dismiss.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.illustrate_close), () -> {dismissPopup();});
    }

    private void dismissPopup(){
        dismiss();
    }
}
