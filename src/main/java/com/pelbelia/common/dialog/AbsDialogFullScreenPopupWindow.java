/*
 * Full-screen version of the same pattern: the layout comes from bindLayoutId, and showDialog
 * builds an XPopup.Builder with isDestroyOnDismiss(true) and enableDrag(false), passes it to buildDialog, then shows this view. No
 * dismiss listener is offered here.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;

import com.lxj.xpopup.impl.FullScreenPopupView;

public abstract class AbsDialogFullScreenPopupWindow extends FullScreenPopupView {
    public final Context context;

    public AbsDialogFullScreenPopupWindow(Context context) {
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
        // Subclass settings are applied after the two defaults and before this view is attached
        // and shown.
        buildDialog(builder);
        builder.asCustom(this).show();
    }

}
