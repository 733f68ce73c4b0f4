/*
 * Abstract center-popup base. The subclass supplies the layout through bindLayoutId. showDialog
 * creates an XPopup.Builder builder, calls isDestroyOnDismiss(true) and enableDrag(false), lets the subclass adjust the builder in
 * buildDialog, then shows this view through asCustom(this). An optional listener is called after the
 * parent's onDismiss has run.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

public abstract class AbsDialogCenterPopupWindow extends CenterPopupView {
    public final Context context;
    private OnDismissListener dismissListener;

    public AbsDialogCenterPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The listener is optional, so dismissing works the same with none set. Each
        // setOnDismissListener call replaces the previous listener.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * 绑定布局
     */
    public abstract int bindLayoutId();

    //构建Dialog，此方法内构造Dialog不会显示
    public abstract void buildDialog(XPopup.Builder builder);

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void showDialog() {
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.isDestroyOnDismiss(true);
        builder.enableDrag(false);
        // The subclass hook runs after the two default calls and before asCustom(this). Whatever it sets
        // on the builder is therefore already there when this view is handed over.
        buildDialog(builder);
        builder.asCustom(this).show();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
