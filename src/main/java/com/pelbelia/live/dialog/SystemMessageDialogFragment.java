/*
 * Bottom sheet, full width and 300 dp tall, that hosts a SystemMessageViewHolder inside an
 * otherwise empty layout. The holder is built on the root view and loads its data once the
 * activity is created, and it is released in onDestroy. Image picker results come back through
 * onActivityResult and replace the holder's selected image list.
 */
package com.pelbelia.live.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelbelia.common.bean.ImageEntity;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.views.SystemMessageViewHolder;

import java.util.ArrayList;

public class SystemMessageDialogFragment extends AbsDialogFragment {
    private SystemMessageViewHolder viewHolder;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_empty;

    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here rather than earlier because it needs both the inflated root view, as its
        // parent, and the host activity.
        viewHolder = new SystemMessageViewHolder(mContext, (ViewGroup) mRootView, getActivity());
        viewHolder.addToParent();
        viewHolder.loadData();
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onActivityCreated ever built the
        // holder.
        if (viewHolder != null) {
            viewHolder.release();
        }
        super.onDestroy();
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.leftToRightAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DpUtil.dp2px(300);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 or 2 and non-null data is handled; every other result
        // is ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 选择图片的回调
            if (requestCode == 1 && data != null) {
                onSelectResult(1, data.<ImageEntity>getParcelableArrayListExtra("EXTRA_RESULT"));
            } else if (requestCode == 2 && data != null) {
                onSelectResult(2, data.<ImageEntity>getParcelableArrayListExtra("EXTRA_RESULT"));
            }
        }
    }

    private void onSelectResult(int requestCode, ArrayList<ImageEntity> selectImages) {
        // The list is cleared and then refilled, so each pick replaces earlier selections instead
        // of adding to them.
        viewHolder.selectedImages.clear();
        viewHolder.selectedImages.addAll(selectImages);
        Log.i("Log", "mSystemMessageViewHolder.mSelectImages=" + viewHolder.selectedImages.size());
        if (viewHolder.selectedImages.size() > 0) {
            // Request code 1 (photo or gallery) sends every selected image through getPiclist;
            // code 2 (the video button) sends the first entry as a video.
            if (requestCode == 1) {
                viewHolder.getPiclist();
            } else if (requestCode == 2) {
                viewHolder.mediaVideo(((ImageEntity) viewHolder.selectedImages.get(0)).getPath());
            }
        }
    }
}
