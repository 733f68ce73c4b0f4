/*
 * Bottom-sheet base that takes its layout from bindLayoutId and is shown through showDialog, like
 * the other bases. It also listens for ClosePopupDialogEvent. It calls Bus.getOn(this) when
 * constructed and Bus.getOff(this) in dismiss, which ties the event handler to the span from
 * construction to dismissal.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.Subscribe;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.event.ClosePopupDialogEvent;
import com.pelbelia.common.utils.Bus;

import org.greenrobot.eventbus.ThreadMode;

public abstract class AbsDialogPopupWindow extends BottomPopupView {
    public final Context context;

    public AbsDialogPopupWindow(Context context) {
        super(context);
        this.context = context;
        Bus.getOn(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Bus.getOff(this);
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId();
    }


    /**
     * ThreadMode.MAIN runs this handler on the main thread, where calling dismiss on a view is
     * allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishSendGift(ClosePopupDialogEvent e) {
        // A null id dismisses every open popup of this kind. Otherwise only the popup whose
        // getTag() equals the id is dismissed, so an event with id "gift" leaves a popup tagged
        // "rank" open.
        if (e.getId() == null) {
            dismiss();
        } else if (e.getId().equals(getTag())) {
            dismiss();
        }
    }

    /**
     * 绑定布局
     */
    public abstract int bindLayoutId();

    //构建Dialog，此方法内构造Dialog不会显示
    public abstract void buildDialog(XPopup.Builder builder);

    public void showDialog() {
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.isDestroyOnDismiss(true);
        builder.enableDrag(false);
        buildDialog(builder);
        builder.asCustom(this).show();
    }

}
