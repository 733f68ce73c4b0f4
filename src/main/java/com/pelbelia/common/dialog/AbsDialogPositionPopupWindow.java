/*
 * Position-popup base using the same pattern: the layout comes from bindLayoutId, and showDialog
 * creates an XPopup.Builder, applies isDestroyOnDismiss(true) and enableDrag(false), hands it to buildDialog, then shows this view
 * with it.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;

import com.lxj.xpopup.core.PositionPopupView;

public abstract class AbsDialogPositionPopupWindow extends PositionPopupView {
    public final Context context;

    public AbsDialogPositionPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId();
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
        // The subclass hook runs after the defaults, so the builder reaches asCustom(this) with both the
        // defaults and the subclass's own settings.
        buildDialog(builder);
        builder.asCustom(this).show();
    }

}
