/*
 * A dialog fragment that places a FaceUnityView, created in code, in a full-width panel at the
 * bottom of the screen. setManager must supply a FaceManager before the fragment's activity is
 * created. The manager then receives the view and loads its config. When no manager is present,
 * the fragment dismisses itself immediately. On dismiss, a view supplied through setDismissShowUi
 * becomes visible.
 */
package com.pelbelia.live.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.faceunity.FaceManager;
import com.pelbelia.faceunity.ui.FaceUnityView;
import com.pelbelia.live.R;

/**
 * 美颜
 */

public class LiveFaceUnityDialogNewFragment extends AbsDialogFragment {

    private FaceUnityView faceUnityView;
    private FaceManager faceManager;
    private View dismissShowUi;
    private Context context;

    public LiveFaceUnityDialogNewFragment() {
    }

    public LiveFaceUnityDialogNewFragment(Context context) {
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        // No layout resource is used; getLayoutView supplies the content instead.
        return 0;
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
    protected View getLayoutView() {
        // Created from the base class's mContext and kept for handing to the manager in
        // onActivityCreated.
        faceUnityView = new FaceUnityView(mContext);
        return faceUnityView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restored with a recreated screen, it has no face manager (the screen sets one on each
        // panel it opens), so it closes.
        if (faceManager == null) {
            dismiss();
            return;
        }
        // The manager gets the view first, then loads its config.
        faceManager.setFaceUnityView(faceUnityView);
        faceManager.loadConfig();
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Full width, height wrapped to content, gravity at the bottom.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The view given through setDismissShowUi becomes visible once the panel is dismissed.
        if (dismissShowUi != null) {
            dismissShowUi.setVisibility(View.VISIBLE);
        }
    }

    public void setDismissShowUi(View dismissShowUi) {
        this.dismissShowUi = dismissShowUi;
    }

    public void setManager(FaceManager manager) {
        faceManager = manager;
    }
}
