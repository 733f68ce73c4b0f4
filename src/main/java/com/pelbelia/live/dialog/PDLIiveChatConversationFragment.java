/*
 * Presents a private one-to-one chat as a bottom dialog that hosts a QuareFenConversationFragment in
 * its container, with an InputPanelViewHolder below it. The "targetId" argument drives everything.
 * initView builds the child conversation fragment and finds the views, then bindChatInfo fills the
 * title, preset text and admin state from Rong user info and loads the saved draft, so the two
 * must run in that order. Image sending goes from the input panel's choosePic callback, through
 * jumpPic's permission check, to openImagePicker, which starts SelectImageActivity for a result.
 */
package com.pelbelia.live.dialog;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.GsonUtils;
import com.pelbelia.common.activity.SelectImageActivity;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.NoviceInstructorModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.manager.NoviceInstructorManager;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.SearchUserBean;
import com.pelbelia.live.views.InputPanelViewHolder;
import com.pelbelia.live.views.QuareFenConversationFragment;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

public class PDLIiveChatConversationFragment extends AbsDialogFragment implements View.OnClickListener {

    private QuareFenConversationFragment chatFragment;
    private String targetId = "";
    private final int typeOther=0;
    private InputPanelViewHolder inputPanel;
    private TextView titleView;
    private ImageView moreButton;
    private ImageView backButton;
    private final int requestCodeMulti=2;
    private final int requestCodeSingle=1;
    private ArrayList selectedImages = new ArrayList<>();
    /**
     * True when the chat partner's user info marks them as admin. It is passed to the input panel
     * and decides whether the more button is hidden.
     */
    private boolean isAdmin = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_conversation;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    /**
     * intoIndex 3 launches the picker with requestCodeMulti (2), and any other value, for example
     * 1, uses requestCodeSingle (1). A result handler can therefore tell multi-selection from
     * single selection by request code. The selection list is cleared first, so the picker always
     * starts empty.
     */
    private void openImagePicker(int intoIndex) {
        selectedImages.clear();
        Intent intent = new Intent(mContext, SelectImageActivity.class);
        intent.putParcelableArrayListExtra("selected_images", selectedImages);
        intent.putExtra("intoIndex",intoIndex);
        if (intoIndex==3){
            startActivityForResult(intent, requestCodeMulti);
        }else {
            startActivityForResult(intent, requestCodeSingle);
        }

    }

    public void jumpPic(int type){
        String[] PERMISSIONS;
        String photo;
        // From API 33 the same READ_MEDIA_IMAGES permission fills both slots, so the two-entry
        // check below still works. Earlier versions need both read and write external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            photo=Manifest.permission.READ_MEDIA_IMAGES;
            PERMISSIONS = new String[]{photo, photo};
        }else {
            photo=Manifest.permission.READ_EXTERNAL_STORAGE;
            PERMISSIONS = new String[]{photo, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        int result1=ContextCompat.checkSelfPermission(mContext, PERMISSIONS[0]);
        int result2=ContextCompat.checkSelfPermission(mContext, PERMISSIONS[1]);
        // The picker opens only when both entries are granted. Otherwise this call just requests
        // them with request code 0 and does not open the picker itself.
        if (result1==PackageManager.PERMISSION_GRANTED&&result2==PackageManager.PERMISSION_GRANTED){
            openImagePicker(type);
        }else {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, 0);
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindChatInfo();
    }

    private void initView() {
        // Requires arguments with a "targetId" entry. The same id is used for the conversation
        // fragment, the input panel, the user info lookup and the draft.
        targetId = getArguments().getString("targetId");
        chatFragment = new QuareFenConversationFragment();
        chatFragment.initConversation(targetId, Conversation.ConversationType.PRIVATE, null);
        FragmentManager fragment = getChildFragmentManager();
        FragmentTransaction transaction = fragment.beginTransaction();
        // The conversation fragment goes into R.id.container through the child fragment manager,
        // which ties its lifecycle to this dialog.
        transaction.replace(R.id.container, chatFragment);
        transaction.commit();
        inputPanel = findViewById(R.id.input_panel);
        titleView = findViewById(R.id.titleView);
        moreButton = findViewById(R.id.img_more);
        backButton = findViewById(R.id.btn_back);
        moreButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        inputPanel.addMediaMessageCallback(new InputPanelViewHolder.MediaMessageCallback() {
            @Override
            public void choosePic(int pic) {
                jumpPic(pic);
            }
        });
    }

    private void loadDraft() {
        // Reads the saved text draft for this private conversation asynchronously; an error leaves
        // the input panel unchanged.
        RongIMClient.getInstance()
                .getTextMessageDraft(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String draft) {
                        if (TextUtils.isEmpty(inputPanel.getPresetInformation())) {
                            inputPanel.setPresetInformation(draft);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
    }

    private void bindChatInfo() {
        // A non-empty novice instructor send text is set as the preset input before the rest of
        // the chat info is bound.
        NoviceInstructorModel noviceInstructor = NoviceInstructorManager.get(getActivity()).getNoviceInstructor();
        if (noviceInstructor != null) {
            String msgZdySendText = noviceInstructor.getMsgZdySendText();
            if (!TextUtils.isEmpty(msgZdySendText)) {
                inputPanel.setPresetInformation(msgZdySendText);
            }
        }
        inputPanel.setTargetId(targetId);
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
        if (userInfo != null) {
            titleView.setText(userInfo.getName());
            if (!TextUtils.isEmpty(userInfo.getExtra())) {
                // The user info extra is parsed from JSON as a SearchUserBean. An is_admin value
                // of exactly "1" hides the more menu; anything else, including empty, shows it.
                UserBean searchUserBean = GsonUtils.fromJson(userInfo.getExtra(), SearchUserBean.class);
                if (!TextUtils.isEmpty(searchUserBean.getIs_admin())&&TextUtils.equals(searchUserBean.getIs_admin(), "1")){
                    isAdmin = true;
                    moreButton.setVisibility(View.GONE);
                }else {
                    isAdmin = false;
                    moreButton.setVisibility(View.VISIBLE);
                }
                inputPanel.setAdmin(isAdmin);
                Log.e("QuareFenConversation",userInfo.getExtra());
            }
        } else {
            // With no user info for targetId, the chat is titled as a system message thread and
            // the input panel is hidden, so nothing can be typed.
            titleView.setText("系統消息");
            inputPanel.setVisibility(View.GONE);
        }
        loadDraft();
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_more) {
            // The popup gets the logged-in user's own admin flag, not the partner's isAdmin,
            // together with targetId, and is anchored to the more button.
            IMLoginModel userInfo = IMLoginManager.get(mContext).getUserInfo();
            new MenuPopuwWindow(getActivity())
                    .setIsAdmin(userInfo.getIsAdmin(),targetId)
                    .show(moreButton);
        }else if (v.getId() == R.id.btn_back) {
            dismiss();
        }
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width, wrapped height, anchored to the bottom of the screen and animated with
        // bottomToTopAnim.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

}
