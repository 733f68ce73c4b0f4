/*
 * Runs the screen where an anchor sets up a broadcast before going live: the cover image, title,
 * location display, live category and room type, plus any fee, password or timed price. init binds
 * the views, wires every button to onClick, and builds the callbacks that the category chooser,
 * the room-type dialog and the image picker report back through, so it must run before any click
 * arrives. Those callbacks write the shared fields classId, roomTypeId, fee, coin and coverFile.
 * startLive then calls requestCreateRoom, which sends these fields to the server and hands the
 * returned room id to the hosting activity. The host context is cast to LiveRyAnchorActivity
 * throughout and to LiveActivity in init, so it must be both.
 */
package com.pelbelia.live.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.LiveRoomTypeBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.interfaces.ActivityResultCallback;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.interfaces.ImageResultCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DebugLog;
import com.pelbelia.common.utils.ProcessImageUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.activity.LiveChooseClassActivity;
import com.pelbelia.live.activity.LiveRyAnchorActivity;
import com.pelbelia.live.adapter.LiveReadyShareAdapter;
import com.pelbelia.live.dialog.LiveNewRoomTypeDialogFragment;
import com.pelbelia.live.dialog.LiveTimeDialogFragment;
import com.pelbelia.live.dialog.LiveWishListDialogFragment;

import java.io.File;

public class LiveReadyRyViewHolder extends AbsViewHolder implements View.OnClickListener {

    private ImageView avatarView;
    private TextView coverTextView;
    private EditText titleEdit;
    private TextView cityView;
    private ImageView locationImageView;
    /**
     * Starts true to match the city text that init shows, and refreshLocation flips it on each
     * toggle.
     */
    private boolean locationEnabled = true;
    private TextView liveClassView;
    private TextView roomTypeView;
    private TextView wishlistView;
    /**
     * Zero means no category has been chosen yet, and both startLive and requestCreateRoom refuse
     * to go on while it stays zero.
     */
    private int classId;
    /**
     * Room type id as used in roomTypeCallback: 0 normal, 1 password, 2 paid, 3 timed; the default
     * 0 is a normal room.
     */
    private int roomTypeId;
    /**
     * Set when a create-room request starts and cleared by that request's HTTP callbacks, so
     * repeated taps on the start button do not send duplicate requests.
     */
    boolean creating = false;
    /**
     * Value sent to the server with the room type: the fee for a paid room, the numeric entry for
     * a password room, the chosen coin value for a timed room, and 0 for a normal room.
     */
    private int fee;
    /**
     * Coin value last picked in the timed-room dialog, passed back to that dialog as its
     * preselected value.
     */
    private int coin;


    private ProcessImageUtil processImageUtil;
    /**
     * Stays null until the image picker returns a file; the first non-null file also switches the
     * cover label to its chosen-cover style.
     */
    private File coverFile;
    /**
     * Set from the first constructor argument in processArguments; a value of 1 limits the cover
     * choice to the album.
     */
    private int liveMode;

    private CommonCallback roomTypeCallback;
    private ActivityResultCallback activityResultCallback;
    private RecyclerView shareRecycler;
    private LiveReadyShareAdapter shareAdapter;

    public LiveReadyRyViewHolder(Context context, ViewGroup parentView, int liveMode) {
        super(context, parentView, liveMode);

    }


    private void openBeauty() {
        ((LiveRyAnchorActivity) context).beauty();
    }

    /**
     * Passes the current classId so the chooser can mark it, and the result comes back through
     * activityResultCallback set up in init. Any exception while launching is caught, so nothing
     * else happens then.
     */
    private void openClassChooser() {
        try {
            Intent intent = new Intent(context, LiveChooseClassActivity.class);
            intent.putExtra("classID", classId);
            processImageUtil.startActivityForResult(intent, activityResultCallback);
        } catch (Exception e) {
        }
    }


    /**
     * Passes roomTypeId as "checkedId" so the dialog opens with the current type selected; the
     * picked type is then routed by roomTypeCallback.
     */
    private void showRoomTypeDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("checkedId", roomTypeId);
        LiveNewRoomTypeDialogFragment fragment = new LiveNewRoomTypeDialogFragment();
        fragment.setArguments(bundle);
        fragment.setCallback(roomTypeCallback);
        fragment.show(((LiveRyAnchorActivity) context).getSupportFragmentManager(), "LiveRoomTypeDialogFragment");
    }

    private void endLive() {
        ((LiveRyAnchorActivity) context).endLives();
    }

    /**
     * The room id in info[0] is passed to the activity together with roomTypeId and fee, which
     * carry the type chosen through the room-type dialogs.
     */
    private void requestCreateRoom() {
        if (creating == false) {


            creating = true;

            if (classId == 0) {
                ToastUtil.show(WordUtil.getNewString(R.string.live_choose_live_class));
                return;
            }
            LiveHttpUtil.newcreateRoom(titleEdit.getText().toString().trim(), classId, roomTypeId, fee, coverFile, 0, false, new HttpCallback() {
                @Override
                public void onError() {
                    super.onError();
                    creating = false;


                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // A zero code with at least one info entry counts as success; any other reply
                    // shows the server message and clears creating so the anchor can retry.
                    if (code == 0 && info.length > 0) {
                        DebugLog.e("开播", "createRoom------->" + info[0]);
                        creating = false;
                        CommonAppConfig.getInstance().getUserBean();
                        ((LiveRyAnchorActivity) context).startLiveSuccess(info[0], roomTypeId, fee);

                    } else {
                        creating = false;
                        ToastUtil.show(msg);
                    }
                }
            });
        } else {
            ToastUtil.show("請求中,請勿重複點擊");
        }
    }


    /**
     * A normal room carries no price, so any fee or coin left by an earlier paid or timed choice
     * is reset to 0.
     */
    private void applyRoomType(LiveRoomTypeBean bean) {
        roomTypeId = bean.getId();
        roomTypeView.setText(bean.getName());
        fee = 0;
        coin = 0;
    }


    /**
     * The dialog takes at most 8 characters. An empty entry keeps it open with a hint. Otherwise
     * the room type is applied and a numeric entry becomes the fee, so "50" gives fee 50, while a
     * non-numeric entry leaves fee unchanged.
     */
    private void showFeeDialog(final LiveRoomTypeBean bean) {
        DialogUitl.showSimpleInputDialog(context, context.getString(R.string.live_set_fee), 1, 8, new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(context.getString(R.string.live_set_fee_empty));
                    return;
                }
                roomTypeId = bean.getId();
                roomTypeView.setText(bean.getName());
                if (StringUtil.isInt(content)) {
                    fee = Integer.parseInt(content);
                }
                coin = 0;
                dialog.dismiss();
            }
        });
    }


    /**
     * Similar flow to the fee dialog: an empty entry keeps it open, and a numeric entry such as
     * "1234" is stored in fee, which requestCreateRoom sends. A non-numeric entry also keeps it
     * open with a hint, and coin is reset to 0.
     */
    private void showPasswordDialog(final LiveRoomTypeBean bean) {
        DialogUitl.showSimpleInputDialog(context, context.getString(R.string.live_set_pwd), 2, 8, new DialogUitl.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(context.getString(R.string.live_set_pwd_empty));
                    return;
                }
                if (!StringUtil.isInt(content)) {
                    ToastUtil.show(context.getString(R.string.live_set_pwd));
                    return;
                }
                roomTypeId = bean.getId();
                roomTypeView.setText(bean.getName());
                fee = Integer.parseInt(content);
                coin = 0;
                dialog.dismiss();
            }
        });
    }


    /**
     * Passes coin as "checkedCoin" so reopening preselects the last choice. The picked value goes
     * into both fee and coin; picking 10 sets both to 10.
     */
    private void showTimeDialog(final LiveRoomTypeBean bean) {
        LiveTimeDialogFragment fragment = new LiveTimeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("checkedCoin", coin);
        fragment.setArguments(bundle);
        fragment.setCommonCallback(new CommonCallback<Integer>() {
            @Override
            public void callback(Integer coinValue) {
                roomTypeId = bean.getId();
                roomTypeView.setText(bean.getName());
                fee = coinValue;
                coin = coinValue;
            }
        });
        fragment.show(((LiveRyAnchorActivity) context).getSupportFragmentManager(), "LiveTimeDialogFragment");
    }


    /**
     * Mode 1 goes straight to the album. Other modes offer camera or album, and the picked file
     * comes back through the ImageResultCallback set in init.
     */
    private void chooseCover() {
        if (liveMode == 1) {
            processImageUtil.getImageByAlumb();
        } else {
            DialogUitl.showStringArrayDialog(context, new Integer[]{R.string.camera, R.string.alumb},
                    new DialogUitl.StringArrayDialogCallback() {
                        @Override
                        public void onItemClick(String text, int tag) {
                            if (tag == R.string.camera) {
                                processImageUtil.getImageByCamera();
                            } else {
                                processImageUtil.getImageByAlumb();
                            }
                        }
                    });
        }
    }


    /**
     * Checks the category first. The room request goes out only when the share adapter is absent
     * or has no share type selected, and requestCreateRoom checks the category again.
     */
    private void startLive() {
        (((LiveRyAnchorActivity) context)).isStartPreview();
        if (classId == 0) {
            ToastUtil.show(WordUtil.getNewString(R.string.live_choose_live_class));
            return;
        }
        if (shareAdapter != null) {
            if (TextUtils.isEmpty(shareAdapter.getShareType())) {
                requestCreateRoom();
            }
        } else {
            requestCreateRoom();
        }
    }


    /**
     * Turning location off needs a confirmation first. Turning it back on happens at once, since
     * refreshLocation just flips the current state.
     */
    private void onLocationClick() {
        if (locationEnabled) {
            DialogUitl.Builder builder = new DialogUitl.Builder(context)
                    .setContent(context.getString(R.string.live_location_close_3)).setCancelable(true)
                    .setConfirmString(context.getString(R.string.live_location_close_2))
                    .setClickCallback(new DialogUitl.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            refreshLocation();
                        }
                    });

            builder.build().show();
        } else {
            refreshLocation();


        }

    }


    /**
     * Flips locationEnabled and redraws both views from the new value: on shows the location icon
     * and the stored city, off shows the other icon and the location-closed text.
     */
    private void refreshLocation() {
        locationEnabled = !locationEnabled;
        if (locationImageView != null) {
            locationImageView.setImageResource(locationEnabled ? R.mipmap.address_choice : R.mipmap.icon_live_ready_location_0);
        }
        if (cityView != null) {
            cityView.setText(locationEnabled ? CommonAppConfig.getInstance().getCity() : context.getString(R.string.live_location_close));
        }
    }


    private void toggleCamera() {
        (((LiveRyAnchorActivity) context)).toggleCamera();
    }

    /**
     * 隐藏
     */
    public void hide() {
        // INVISIBLE keeps the panel's layout space, and show brings it back.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_live_ready;
    }


    @Override
    protected void processArguments(Object... args) {
        // With no argument, liveMode keeps its default 0.
        if (args.length > 0) {
            liveMode = (int) args[0];
        }
    }


    @Override
    public void init() {
        RelativeLayout traceroute_rootview = (RelativeLayout) findViewById(R.id.traceroute_rootview);
        // A tap on the root view hides the soft keyboard, so the title field loses focus when the
        // anchor taps outside it.
        traceroute_rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        avatarView = (ImageView) findViewById(R.id.avatar);
        UserBean u = CommonAppConfig.getInstance().getUserBean();
        ImgLoader.displayAvatar(context, u.getAvatar(), avatarView);
        coverTextView = (TextView) findViewById(R.id.cover_text);
        titleEdit = (EditText) findViewById(R.id.edit_title);
        cityView = (TextView) findViewById(R.id.city);
        // Matches locationEnabled starting at true, so the city is shown until the anchor turns
        // location off.
        cityView.setText(CommonAppConfig.getInstance().getCity());
        locationImageView = (ImageView) findViewById(R.id.location_img);
        findViewById(R.id.btn_locaiton).setOnClickListener(this);
        findViewById(R.id.btn_live_class).setOnClickListener(this);
        locationEnabled = true;
        liveClassView = (TextView) findViewById(R.id.live_class);
        roomTypeView = (TextView) findViewById(R.id.btn_room_type);
        // 预览镜像切换
        findViewById(R.id.btn_horizontally).setOnClickListener(this);
        wishlistView = (TextView) findViewById(R.id.btn_wishlist);
        shareRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        shareRecycler.setHasFixedSize(true);
        shareRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        shareAdapter = new LiveReadyShareAdapter(context);
        shareRecycler.setAdapter(shareAdapter);
        // The image helper comes from the host activity, and its result callback is replaced here,
        // so cover picks started from this panel report to the callback below.
        processImageUtil = ((LiveActivity) context).getProcessImageUtil();
        processImageUtil.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void beforeCamera() {
                (((LiveRyAnchorActivity) context)).beforeCamera();
            }

            @Override
            public void onSuccess(File file) {
                // A null file is ignored. The label and background change only on the first pick,
                // while coverFile is still null, and each later pick just replaces the file and
                // the preview.
                if (file != null) {
                    ImgLoader.display(context, file, avatarView);
                    if (coverFile == null) {
                        coverTextView.setText(context.getString(R.string.live_cover_2));
                        coverTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_live_cover));
                    }
                    coverFile = file;
                }
            }

            @Override
            public void onFailure() {

            }
        });
        findViewById(R.id.avatar_group).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_beauty).setOnClickListener(this);
        findViewById(R.id.btn_start_live).setOnClickListener(this);
        roomTypeView.setOnClickListener(this);
        wishlistView.setOnClickListener(this);
        //选择直播分类
        activityResultCallback = new ActivityResultCallback() {
            @Override
            public void onSuccess(Intent intent) {
                // A missing extra gives 0, which keeps starting blocked until a category comes
                // back.
                classId = intent.getIntExtra("classID", 0);
                liveClassView.setText(intent.getStringExtra("className"));
            }
        };
        // 房间类型: 0 普通, 1 密码, 2 收费, 3 计时
        roomTypeCallback = new CommonCallback<LiveRoomTypeBean>() {
            @Override
            public void callback(LiveRoomTypeBean bean) {
                // Normal applies at once. Password, paid and timed open a second dialog and only
                // change roomTypeId once it is confirmed. Ids outside 0–3 are ignored.
                switch (bean.getId()) {
                    case 0:
                        applyRoomType(bean);
                        break;
                    case 1:
                        showPasswordDialog(bean);
                        break;
                    case 2:
                        showFeeDialog(bean);
                        break;
                    case 3:
                        showTimeDialog(bean);
                        break;
                }
            }
        };


    }


    @Override
    public void onClick(View v) {
        // Returns early when canClick reports false, so no action runs for that tap.
        if (!canClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.avatar_group) {
            chooseCover();

        } else if (i == R.id.btn_camera) {
            toggleCamera();

        } else if (i == R.id.btn_close) {
            endLive();

        }
        //选择分类
        else if (i == R.id.btn_live_class) {
            openClassChooser();

        }
        //美颜功能
        else if (i == R.id.btn_beauty) {
            openBeauty();

        }
        //心愿单
        else if (i == R.id.btn_wishlist) {
            openWishListWindow();

        } else if (i == R.id.btn_room_type) {
            showRoomTypeDialog();

        }
        //点击直播
        else if (i == R.id.btn_start_live) {
            startLive();

        }
        else if (i == R.id.btn_locaiton) {
            onLocationClick();

        }else if (i == R.id.btn_horizontally) {
            // 切换预览镜像
            RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
            // Reads the current mirror state of the default camera stream and sets the opposite,
            // so each tap flips it.
            defaultVideoStream.setPreviewMirror(!defaultVideoStream.isPreviewMirror());

        }
    }

    @Override
    public void onDestroy() {
        // Cancels any outstanding request under the "createRoom" tag while the panel is destroyed.
        LiveHttpUtil.cancel("createRoom");
    }

    @Override
    public void release() {

        // Drops the image helper and the callbacks; actions that use them, such as the category
        // chooser or room-type selection, need init again afterwards.
        processImageUtil = null;
        activityResultCallback = null;
        roomTypeCallback = null;
    }


    public void openWishListWindow() {
        AbsDialogFragment fragment = new LiveWishListDialogFragment();
        // Shown only when the context is LiveRyAnchorActivity; other hosts get no dialog.
        if (context instanceof LiveRyAnchorActivity)
            fragment.show(((LiveRyAnchorActivity) context).getSupportFragmentManager(), "RY");
    }

    public void show() {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
