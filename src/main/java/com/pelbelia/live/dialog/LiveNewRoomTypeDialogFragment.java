/*
 * Presents a bottom sheet where the user picks a public or private live room and reports the
 * choice through a callback. onActivityCreated binds the two option panels and the submit button,
 * applies the initial selection from the "checkedId" argument, and loads room types from the app
 * config. Tapping a panel only updates isPublic and restyles both panels through setRoomType. On
 * submit, a public choice builds a new bean with id 0. A private choice looks up the loaded type
 * with id 1, marks it checked and passes it to the callback. The dialog then dismisses.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.LiveRoomTypeBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class LiveNewRoomTypeDialogFragment extends AbsDialogFragment implements OnItemClickListener<LiveRoomTypeBean> {
    private CommonCallback callback;
    /**
     * Raw list of LiveRoomTypeBean items built from the config by loadLiveTypes; it stays empty
     * when the config has no live-type table.
     */
    private List roomTypes;
    private ConstraintLayout publicRoomLayout = null, privateRoomLayout;
    private ImageView publicSelectIcon, privateSelectIcon;
    /**
     * Defaults to public until setRoomType applies the argument or a tap changes it; onSubmitClick
     * branches on it.
     */
    private boolean isPublic = true;


    /**
     * Replaces roomTypes on each call, so repeated calls never accumulate duplicates. A null table
     * leaves the list empty, and a private submit then finds nothing to send.
     */
    private void loadLiveTypes() {
        roomTypes = new ArrayList();
        String[][] liveType = CommonAppConfig.getInstance().getLiveType();
        if (liveType != null) {
            Log.i("tag", Arrays.toString(liveType));
            List<LiveRoomTypeBean> liveTypeList = LiveRoomTypeBean.getLiveTypeList(liveType);
            roomTypes.addAll(liveTypeList);
        }
    }


    private void onPublicClick(View view) {
        setRoomType(true);
    }

    private void onPrivateClick(View view) {
        setRoomType(false);
    }

    /**
     * Reads isPublic at submit time and dismisses in every case, whether or not a callback ran.
     */
    private void onSubmitClick(View view) {
        if (!isPublic) {
            Iterator iterator = roomTypes.iterator();
            while (iterator.hasNext()) {
                LiveRoomTypeBean liveRoomTypeBean = (LiveRoomTypeBean) iterator.next();
                // Only the first entry with id 1 is marked and sent. With no such entry, the loop
                // ends without calling back.
                if (liveRoomTypeBean.getId() == 1) { // Private
                    liveRoomTypeBean.setChecked(true);
                    if (callback != null) {
                        callback.callback(liveRoomTypeBean);
                    }
                    break;
                }
            }
        } else {
            // The public choice is not looked up in roomTypes; each submit creates a new bean with
            // id 0 and the localized public label.
            LiveRoomTypeBean liveRoomTypeBean = new LiveRoomTypeBean(0, context.getString(R.string.live_room_public));
            if (callback != null) {
                callback.callback(liveRoomTypeBean);
            }
        }
        dismiss();
    }

    /**
     * Swaps background and tick icon between the two panels so exactly one looks selected. It
     * dereferences the views bound in onActivityCreated, so it must not run before they are found.
     */
    private void setRoomType(boolean isPublic) {
        this.isPublic = isPublic;
        if (isPublic) {
            publicRoomLayout.setBackgroundResource(R.drawable.bg_new_live_room_type_select);
            privateRoomLayout.setBackgroundResource(R.drawable.bg_new_live_room_type_uncheck);
            publicSelectIcon.setImageResource(R.mipmap.icon_selected);
            privateSelectIcon.setImageResource(R.mipmap.icon_uncheck);
        } else {
            publicRoomLayout.setBackgroundResource(R.drawable.bg_new_live_room_type_uncheck);
            privateRoomLayout.setBackgroundResource(R.drawable.bg_new_live_room_type_select);
            publicSelectIcon.setImageResource(R.mipmap.icon_uncheck);
            privateSelectIcon.setImageResource(R.mipmap.icon_selected);
        }
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_live_room_type;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        publicRoomLayout = rootView.findViewById(R.id.public_room);
        privateRoomLayout = rootView.findViewById(R.id.private_room);
        View submit = rootView.findViewById(R.id.submit);

        publicSelectIcon = publicRoomLayout.findViewById(R.id.public_select);
        privateSelectIcon = privateRoomLayout.findViewById(R.id.private_select);

        Bundle bundle = getArguments();
        // Without arguments this returns before the initial selection, the click listeners and the
        // room-type load are set up.
        if (bundle == null) {
            return;
        }
        // A missing key reads as 0. A checkedId of 0 selects public; any other value, e.g. 1,
        // selects private.
        int checkedId = bundle.getInt("checkedId", 0);
        setRoomType(checkedId == 0);
        publicRoomLayout.setOnClickListener(this::onPublicClick);
        privateRoomLayout.setOnClickListener(this::onPrivateClick);
        submit.setOnClickListener(this::onSubmitClick);
        // Runs on the same main-thread call that installs the submit listener, so roomTypes is
        // filled before any submit tap can be handled.
        loadLiveTypes();
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so no result is delivered to the owner after the dialog
        // is gone.
        callback = null;
        super.onDestroy();
    }

    public void setCallback(CommonCallback<LiveRoomTypeBean> callback) {
        this.callback = callback;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixed 236 dp sheet, full width and anchored to the bottom.
        wlp.height = DpUtil.dp2px(236);
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
    }

    @Override
    public void onItemClick(LiveRoomTypeBean bean, int position) {
        dismiss();
        if (callback != null) {
            callback.callback(bean);
        }
    }
}
