/*
 * Full-screen version of the same pattern: the layout comes from bindLayoutId, and showDialog
 * builds an a_2.a_3 with n(true) and i(false), passes it to buildDialog, then shows this view. No
 * dismiss listener is offered here.
 */
package com.pelbelia.common.dialog;

import N6.a_2;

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
    public abstract void buildDialog(a_2.a_3 builder);

    public void showDialog() {
        a_2.a_3 builder = new a_2.a_3(context);
        builder.n(true);
        builder.i(false);
        // Subclass settings are applied after the two defaults and before this view is attached
        // and shown.
        buildDialog(builder);
        builder.b(this).show();
    }

}
