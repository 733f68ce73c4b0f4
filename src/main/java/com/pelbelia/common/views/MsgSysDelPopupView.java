/*
 * An anchored popup with a single delete row. A click dismisses the popup and hands the action to
 * the ItemDelListener given at construction. The popup deletes nothing itself; the listener
 * decides what is removed.
 */
package com.pelbelia.common.views;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class MsgSysDelPopupView  extends AttachPopupView {

    /**
     * Must be non-null, because the delete handler calls it without a check.
     */
    ItemDelListener listener;
    public MsgSysDelPopupView(Context context, ItemDelListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_msg_sys_del;
    }

    @Override
    protected void onCreate() {
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.del), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
                listener.onItemDel();
            }
        });

    }

    public interface ItemDelListener {
        void onItemDel();
    }

}
