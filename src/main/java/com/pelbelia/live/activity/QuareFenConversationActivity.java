/*
 * Runs a one-to-one Rong conversation screen, with QuareFenConversationFragment showing the messages
 * and InputPanelViewHolder handling composing and media sending. main, the AbsActivity setup hook,
 * registers with EventBus and builds the views. initData then reads the "targetId" extra, takes
 * the title from Rong's cached user info, and sets admin mode and preset text from the peer's
 * extra JSON. Text drafts are loaded into the panel when the screen opens and saved from the panel
 * on destroy. A media pick goes through jumpPic, the permission check, openImagePicker,
 * SelectImageActivity and onActivityResult, where the request code decides whether the files are
 * sent as images or videos.
 */
package com.pelbelia.live.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.GsonUtils;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.activity.SelectImageActivity;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.ImageEntity;
import com.pelbelia.common.bean.NoviceInstructorModel;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.manager.NoviceInstructorManager;
import com.pelbelia.common.manager.imrongcloud.MessageIMManager;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.SearchUserBean;
import com.pelbelia.live.dialog.MenuPopuwWindow;
import com.pelbelia.live.event.InputPanelViewHolderEvent;
import com.pelbelia.live.utils.WindowSoftModeAdjustResizeExecutor;
import com.pelbelia.live.views.InputPanelViewHolder;
import com.pelbelia.live.views.QuareFenConversationFragment;

import io.rong.imkit.IMCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuareFenConversationActivity extends AbsActivity implements View.OnClickListener {

    private QuareFenConversationFragment conversationFragment;
    private QuareFenConversationActivity activity;
    private InputPanelViewHolder inputPanel;
    private TextView titleView;

    private boolean isAdmin = false;

    private ImageView moreButton, backButton;

    private final int requestCodeNone = 0;
    /**
     * Request codes given to SelectImageActivity; onActivityResult uses them to send results as
     * images (1) or as videos (2).
     */
    private final int requestCodeVideo = 2;
    private final int requestCodeImage = 1;
    /**
     * Cleared before each picker launch and passed as the preselected list, so the picker always
     * opens with nothing selected.
     */
    private ArrayList<ImageEntity> selectedImages = new ArrayList<>();
    /**
     * Set from the intent in initData; it is also the key for loading and saving drafts and for
     * the menu popup.
     */
    private String targetId = "";

    private void initData() {
        targetId = getIntent().getStringExtra("targetId");

        //获取新手教程和预设文字
        NoviceInstructorModel noviceInstructorModel = NoviceInstructorManager.get(QuareFenConversationActivity.this).getNoviceInstructor();

        inputPanel.setTargetId(targetId);
        // A cached user means a person chat; null is treated as a system conversation, which gets
        // a fixed title and a hidden input panel.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
        if (userInfo != null) {
            titleView.setText(userInfo.getName());


            if (!TextUtils.isEmpty(userInfo.getExtra())) {
                // The extra JSON maps onto SearchUserBean. An is_admin of "1" hides the more
                // button, switches the panel to admin mode and, when the instructor model has
                // custom send text, prefills that text. Any other value shows the more button.
                SearchUserBean bean = GsonUtils.fromJson(userInfo.getExtra(), SearchUserBean.class);
                if (!TextUtils.isEmpty(bean.getIs_admin()) && TextUtils.equals(bean.getIs_admin(), "1")) {
                    if (noviceInstructorModel != null && !TextUtils.isEmpty(noviceInstructorModel.getMsgZdySendText())) {
                        //设置预设
                        inputPanel.setPresetInformation(noviceInstructorModel.getMsgZdySendText());
                    }
                    isAdmin = true;
                    moreButton.setVisibility(View.GONE);
                } else {
                    isAdmin = false;
                    moreButton.setVisibility(View.VISIBLE);
                }
                inputPanel.setAdmin(isAdmin);

                // Logged at error level each time a conversation with a non-empty extra opens.
                Log.e("QuareFenConversation", userInfo.getExtra());
            }

        } else {
            titleView.setText("系統消息");//找不到用户信息时显示系统消息并隐藏输入面板
            inputPanel.setVisibility(View.GONE);
        }


        //加载草稿
        loadTextDraft();

    }

    /**
     * The fragment transaction and all view lookups share one try block; if any step throws, the
     * stack trace is printed, the steps after it are skipped and their fields stay null.
     */
    private void initView() {
        try {
            conversationFragment = new QuareFenConversationFragment();

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, conversationFragment);
            transaction.commit();

            inputPanel = findViewById(R.id.input_panel);
            titleView = findViewById(R.id.titleView);
            moreButton = findViewById(R.id.img_more);
            backButton = findViewById(R.id.btn_back);
            moreButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            // The panel's picker callback passes its index on to jumpPic, and the picker receives
            // it as "intoIndex".
            inputPanel.addMediaMessageCallback(new InputPanelViewHolder.MediaMessageCallback() {
                @Override
                public void choosePic(int pic) {
                    jumpPic(pic);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The draft arrives through an asynchronous callback; a non-empty draft is written into the
     * panel and can replace an admin preset set just before. Errors are ignored.
     */
    private void loadTextDraft() {
        RongIMClient.getInstance().getTextMessageDraft(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String draft) {
                if (!TextUtils.isEmpty(draft)) {
                    inputPanel.setPresetInformation(draft);
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Index 3 launches with requestCodeVideo and every other index with requestCodeImage. For
     * example, choosePic(3) leads onActivityResult to call sendVideoFile for each returned entry.
     */
    private void openImagePicker(int intoIndex) {
        selectedImages.clear();
        Intent intent = new Intent(activity, SelectImageActivity.class);
        intent.putParcelableArrayListExtra("selected_images", selectedImages);
        intent.putExtra("intoIndex", intoIndex);
        if (intoIndex == 3) {
            startActivityForResult(intent, requestCodeVideo);
        } else {
            startActivityForResult(intent, requestCodeImage);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    //获取读写权限
    public void jumpPic(int type) {
        String per1, per2;
        // On Android 13 (TIRAMISU) and later the media read permissions replace the storage pair,
        // and both permissions in the pair must be granted before the picker opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            per1 = Manifest.permission.READ_MEDIA_IMAGES;
            per2 = Manifest.permission.READ_MEDIA_VIDEO;
        } else {
            per1 = Manifest.permission.READ_EXTERNAL_STORAGE;
            per2 = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        int storage = ContextCompat.checkSelfPermission(activity, per1);
        int storage1 = ContextCompat.checkSelfPermission(activity, per2);

        if (storage == PackageManager.PERMISSION_GRANTED && storage1 == PackageManager.PERMISSION_GRANTED) {
            openImagePicker(type);

        } else {
            // Requests both permissions with request code 0 and returns without opening the
            // picker.
            ActivityCompat.requestPermissions(activity, new String[]{per1, per2}, 0);
        }
    }

    /**
     * EventBus registration comes first so the subscriber methods can receive events. activity
     * must be set before initView because jumpPic and openImagePicker use it, and initView must
     * run before initData because initData writes into the panel and title views.
     */
    @Override
    protected void main() {
        super.main();
        EventBus.getDefault().register(this);
        activity = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView();
        initData();
        WindowSoftModeAdjustResizeExecutor.assistActivity(this);
        MessageIMManager.get(QuareFenConversationActivity.this).addConversationClickListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing; each selected entry's path
        // is sent as its own message.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestCodeImage && data != null) {
                List<ImageEntity> result = data.getParcelableArrayListExtra("EXTRA_RESULT");
                for (ImageEntity imageEntity : result) {
                    inputPanel.sendImageFile(imageEntity.getPath());
                }
            } else if (requestCode == requestCodeVideo && data != null) {
                List<ImageEntity> result = data.getParcelableArrayListExtra("EXTRA_RESULT");
                for (ImageEntity imageEntity : result) {
                    inputPanel.sendVideoFile(imageEntity.getPath());
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_more) {
            // The menu gets the logged-in user's admin flag, not the peer's isAdmin, together with
            // the target id, and is anchored to the more button.
            IMLoginModel userInfo = IMLoginManager.get(activity).getUserInfo();
            new MenuPopuwWindow(activity).setIsAdmin(userInfo.getIsAdmin(), targetId).show(moreButton);
        } else if (id == R.id.btn_back) {
            onBackPressed();
        }
    }

    /**
     * Saves the panel's current text as this conversation's draft, or clears the draft when the
     * text is empty; the panel is read after super.onDestroy has run.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        String presetInformation = inputPanel.getPresetInformation();
        if (!TextUtils.isEmpty(presetInformation)) {
            //保存草稿
            IMCenter.getInstance().saveTextMessageDraft(Conversation.ConversationType.PRIVATE, targetId, presetInformation, null);
        } else {
            //清空草稿
            IMCenter.getInstance().clearTextMessageDraft(Conversation.ConversationType.PRIVATE, targetId, null);
        }

        EventBus.getDefault().unregister(this);
    }

    /*关闭键盘和显示层*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputPanelViewHolderEvent(InputPanelViewHolderEvent e) {
        // Hides the soft keyboard using the focused view's window token, then collapses the
        // panel's plugin list.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        inputPanel.hidePluginList();
    }

    //获取消息后更新title
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageIMEvent(String title) {
        // Any String posted on the default EventBus becomes the title; empty strings leave the
        // title unchanged.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }
}
