/*
 * Shows a cancellable, full-width, centred dialog holding a single image; tapping the image posts
 * an InstructorOperationEvent on the default EventBus and closes the dialog. The image URL depends
 * on CommonAppContext.language: the English image when it equals "english", the default image
 * otherwise. show does not call DialogFragment.show. Instead it sets the fragment's shown flags
 * itself through reflection and then adds the fragment with a transaction.
 */
package com.pelbelia.common.dialog;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.R;
import com.pelbelia.common.event.InstructorOperationEvent;
import com.pelbelia.common.glide.ImgLoader;

import java.lang.reflect.Field;

public class InstructorOperationDialog extends AbsDialogFragment {
    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_instructor_operation;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageView imgToMsgView = mRootView.findViewById(R.id.to_msg);
        // lang is the receiver of equals, so it must be non-null when the view is created. Any
        // value other than "english" gets the default image.
        if (CommonAppContext.language.equals("english")) {
            ImgLoader.display(mContext,CommonAppContext.instructorImageEn,imgToMsgView);
        } else {
            ImgLoader.display(mContext,CommonAppContext.instructorImageDefault,imgToMsgView);
        }
        mRootView.findViewById(R.id.to_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before dismiss is requested, so subscribers are notified
                // even though the dialog then closes.
                EventBus.getDefault().post(new InstructorOperationEvent());
                dismiss();
            }
        });
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // 通过反射设置显示状态，再以事务添加弹层
        try {
            // Sets DialogFragment's private mDismissed field to false. If reflection fails, the
            // exception is printed and ignored, and the transaction below still runs.
            Class cls = DialogFragment.class;
            Field dismissed = cls.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Class cls = DialogFragment.class;
            // Sets the private mShownByMe field to true. A failure is handled the same way as
            // above and does not stop the add.
            Field shownByMe = cls.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        // The fragment is added under the given tag with no container view, so only its dialog
        // window is shown.
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
