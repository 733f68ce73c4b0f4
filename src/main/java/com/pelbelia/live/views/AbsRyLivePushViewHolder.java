/*
 * Holds the view state shared by the anchor-side RTC pushers. init runs the base setup, then finds
 * every PK, multi-person PK, detail and timer container in the pusher's layout and caches it, so
 * the pushers and PK presenters can reach it through a public field or an ILiveLinkMicViewHolder
 * getter. setOpenCamera keeps the camera flag and the preview's visibility together. flashOpen is
 * only read here, through isFlashOpen, so subclasses that switch the flash must update it. The
 * containers stay null until init has run.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelbelia.live.R;
import com.pelbelia.live.interfaces.ILiveLinkMicViewHolder;

/**
 * Base of the anchor's RTC pushers (Rong and Agora): the flash and camera state, the camera views
 * the pushers fill, and the PK and multi-person PK containers the PK presenters put the other
 * anchors' videos in.
 */
public abstract class AbsRyLivePushViewHolder extends AbsPushViewHolder implements ILiveLinkMicViewHolder {

    /**
     * The context of the most recent pusher, for views the PK presenters create.
     */
    public static Context appContext;

    /**
     * Last flash state a subclass set; isFlashOpen reports it and nothing in this class changes
     * it.
     */
    protected boolean flashOpen;
    /**
     * Mirrors the last setOpenCamera call, and is stored even while cameraPreview is still null.
     */
    protected boolean openCamera;

    /**
     * Not looked up in init; it stays null until a subclass assigns it, which is why setOpenCamera
     * checks for null.
     */
    protected FrameLayout cameraPreview;
    protected View cameraLayout;
    protected FrameLayout cameraPreview1;
    protected FrameLayout cameraPreview3;
    protected FrameLayout drPreview1;
    protected FrameLayout drPreview2;
    protected FrameLayout drPreview3;
    protected FrameLayout drPreview4;
    protected View leaveView;
    protected ViewGroup anchorContainer;
    protected View pkLayout;
    protected ViewGroup pkSelfContainer;
    protected FrameLayout pkContainer;
    protected ViewGroup smallContainer;
    protected ViewGroup rightContainer;

    /**
     * Public so the PK presenters can reach these containers directly; of the protected fields
     * above, only pkContainer, smallContainer and rightContainer have getters.
     */
    public ViewGroup previewLayout;
    public ViewGroup pkPreviewLayout;
    public ViewGroup pkVideoContainer;
    public ViewGroup localVideoContainer;
    public ViewGroup myPkContainer;
    public ViewGroup pkContainer2;
    public ViewGroup pkContainer3;
    public ViewGroup pkContainer4;
    public ViewGroup multiPkLayout;
    public ViewGroup multiPkLayout2;
    public ViewGroup multiPkLayout3;
    public ViewGroup multiPkLayout4;
    public ViewGroup multiPkSelfLayout;
    /**
     * The spare layouts are typed as plain View, so through these fields they can be shown or
     * hidden but not given children.
     */
    public View multiPkSpareLayout1;
    public View multiPkSpareLayout2;
    public ViewGroup pkDetailContainer;
    public ViewGroup detailRootContainer;
    public View pkTimerLayout;
    public TextView pkTimerText;

    public AbsRyLivePushViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        // Base setup comes first; then each container is found once and kept in its field for the
        // life of the holder.
        super.init();
        anchorContainer = findViewById(R.id.anchor_container);
        pkLayout = findViewById(R.id.pk_layout);
        pkSelfContainer = findViewById(R.id.pk_self_container);
        pkContainer = findViewById(R.id.pk_container);
        smallContainer = findViewById(R.id.small_container);
        rightContainer = findViewById(R.id.right_container);
        previewLayout = findViewById(R.id.preview_layout);
        pkPreviewLayout = findViewById(R.id.pk_preview_layout);
        pkVideoContainer = findViewById(R.id.pk_video_container);
        localVideoContainer = findViewById(R.id.local_video_container);
        myPkContainer = findViewById(R.id.my_pk_container);
        pkContainer2 = findViewById(R.id.pk_container2);
        pkContainer3 = findViewById(R.id.pk_container3);
        pkContainer4 = findViewById(R.id.pk_container4);
        multiPkLayout = findViewById(R.id.multi_pk_layout);
        multiPkLayout2 = findViewById(R.id.multi_pk_layout2);
        multiPkLayout3 = findViewById(R.id.multi_pk_layout3);
        multiPkLayout4 = findViewById(R.id.multi_pk_layout4);
        multiPkSelfLayout = findViewById(R.id.multi_pk_self_layout);
        multiPkSpareLayout1 = findViewById(R.id.multi_pk_spare_layout1);
        multiPkSpareLayout2 = findViewById(R.id.multi_pk_spare_layout2);
        pkDetailContainer = findViewById(R.id.pk_detail_container);
        detailRootContainer = findViewById(R.id.detail_root_container);
        pkTimerLayout = findViewById(R.id.pk_timer_layout);
        pkTimerText = findViewById(R.id.pk_timer_text);
    }

    /**
     * Shows or hides the anchor's camera picture.
     */
    public void setOpenCamera(boolean open) {
        // The flag is stored first so it holds even with no preview attached. INVISIBLE, unlike
        // GONE, keeps the preview's space in the layout, so the views around it don't shift.
        openCamera = open;
        if (cameraPreview != null) {
            cameraPreview.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public boolean isFlashOpen() {
        return flashOpen;
    }

    @Override
    public ViewGroup getPkContainer() {
        // Returns the cached container, which is null before init.
        return pkContainer;
    }

    @Override
    public ViewGroup getSmallContainer() {
        return smallContainer;
    }

    @Override
    public ViewGroup getRightContainer() {
        return rightContainer;
    }
}
