/*
 * Implements a chat input bar for a private RongCloud IM conversation. Typing updates the send
 * button's look and sends typing status. The send button sends the edit box text as a TextMessage.
 * The add button toggles a plugin panel whose three buttons ask the host, through
 * MediaMessageCallback, to pick media. The host then calls sendImageFile or sendVideoFile with a
 * local path. All messages and typing status go to targetId, so setTargetId must be called first.
 * Each send attempt also removes the novice-instructor entry for that target.
 */
package com.pelbelia.live.views;

import com.facebook.appevents.AppEventsLogger;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelbelia.common.manager.NoviceInstructorManager;
import com.pelbelia.common.utils.FileUtil;
import com.pelbelia.common.utils.TimeUtils;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.utils.FileSizeUtil;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

public class InputPanelViewHolder extends LinearLayout implements View.OnClickListener {

    private ImageView addBtn;
    private EditText editText;
    public Button sendBtn;
    /**
     * This flag mirrors whether the edit box is non-empty. The text watcher updates it, and
     * sendTextMessage checks it before sending.
     */
    private boolean hasText = false;
    private LinearLayout pluginList;
    private String presetInformation = "";
    private MediaMessageCallback mediaMessageCallback;
    /**
     * Only read after a successful text send, to fire the director chat tracking event.
     */
    private boolean admin = false;
    /**
     * This stays null until setTargetId is called, and every send and typing-status call uses it.
     */
    private String targetId;

    /**
     * Only the two-argument constructor, used when inflating from XML, inflates the layout and
     * binds the child views. This one leaves them all null.
     */
    public InputPanelViewHolder(Context context) {
        super(context);
    }

    public InputPanelViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.view_input_panel, this);
        bindViews(view);
    }

    private void bindViews(View view) {
        addBtn = view.findViewById(R.id.input_panel_add_btn);
        editText = view.findViewById(R.id.edit_btn);
        sendBtn = view.findViewById(R.id.input_panel_send_btn);
        pluginList = view.findViewById(R.id.plugin_list);
        editText.addTextChangedListener(textWatcher);
        sendBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        editText.setOnClickListener(this);
        // All three media buttons and the plugin panel live in the same inflated layout. onClick
        // tells them apart by view id.
        view.findViewById(R.id.lt_photo_button).setOnClickListener(this);// 照片
        view.findViewById(R.id.lt_choospic_button).setOnClickListener(this);// 相册
        view.findViewById(R.id.lt_video_button).setOnClickListener(this);// 视频

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.input_panel_add_btn) {
            togglePluginList();
        } else if (id == R.id.input_panel_send_btn) {
            sendTextMessage();
        } else if (id == R.id.edit_btn) {
            // 编辑框点击时收起插件面板
            if (pluginList.getVisibility() == VISIBLE) {
                pluginList.setVisibility(GONE);
                // Closing the panel here keeps the editor focusable so the tap can bring up the
                // keyboard.
                editText.setFocusable(true);
            }
        } else if (id == R.id.lt_photo_button) {
            if (mediaMessageCallback != null) {
                // The codes passed are 1 for photo, 2 for album and 3 for video, as listed on
                // MediaMessageCallback. Nothing happens if no callback was added.
                mediaMessageCallback.choosePic(1);
            }
        } else if (id == R.id.lt_choospic_button) {
            if (mediaMessageCallback != null) {
                mediaMessageCallback.choosePic(2);
            }
        } else if (id == R.id.lt_video_button) {
            if (mediaMessageCallback != null) {
                mediaMessageCallback.choosePic(3);
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The button background switches between btn_sand for empty text and btn_sand1 for
            // non-empty text. This happens on every edit, including setText calls made by this
            // class.
            if (s == null || s.length() == 0) {
                hasText = false;
                sendBtn.setBackground(getResources().getDrawable(R.mipmap.btn_sand));
            } else {
                hasText = true;
                sendBtn.setBackground(getResources().getDrawable(R.mipmap.btn_sand1));
            }
            // The third argument is the number of characters inserted and the second is the number
            // replaced. For example, deleting 2 characters gives 0 inserted and 2 replaced, so
            // change is -2. Any non-zero change sends typing status, and this includes the clearing
            // done after a send.
            int change = count == 0 ? -before : count;
            if (change != 0) {
                RongIMClient.getInstance().sendTypingStatus(Conversation.ConversationType.PRIVATE, targetId, "RC:TxtMsg");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // 发送文本消息
    private void sendTextMessage() {
        // The method returns here when the box is empty, before the novice-instructor removal at
        // the end.
        if (!hasText) {
            // no text
            return;
        }
        // Text made only of whitespace is rejected with a toast and is not sent.
        if (TextUtils.isEmpty(editText.getText()) || TextUtils.isEmpty(editText.getText().toString().trim())) {
            ToastUtil.show("不可以发送空消息");
        } else {
            String text = editText.getText().toString();
            // The box is cleared before sending. Through the watcher, this resets hasText and the
            // button background right away.
            editText.setText("");
            Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
            TextMessage textMessage = TextMessage.obtain(text);
            Message msg = Message.obtain(targetId, type, textMessage);
            IMCenter.getInstance().sendMessage(msg,
                    null,
                    null,
                    new IRongCallback.ISendMessageCallback() {

                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            //当消息发送成功
                            if (isAdmin()) {
                                AppEventsLogger.newLogger(getContext()).logEvent("FB_director_chat");
                            }
                            // After a successful send, the conversation's saved text draft is
                            // cleared.
                            IMCenter.getInstance().clearTextMessageDraft(Conversation.ConversationType.PRIVATE, targetId, null);

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            //当消息发送失败
                            ToastUtil.show(errorCode.msg);

                        }
                    });

        }
        // This runs for both the empty-whitespace toast and a real send. It does not run when
        // hasText is false.
        NoviceInstructorManager.get(getContext()).removeNoviceInstructor(targetId);
    }


    /**
     * 发送图片消息
     *
     * @param imageUrl 图片路径
     */
    public void sendImageFile(String imageUrl) {
        if (pluginList.getVisibility() == VISIBLE) {
            pluginList.setVisibility(GONE);
        }
        Uri image = Uri.parse("file://" + imageUrl);
        final ImageMessage content = ImageMessage.obtain(image, image);

        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;


        Message msg = Message.obtain(targetId, type, content);
        IMCenter.getInstance()
                .sendMediaMessage(msg, null, null, new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onProgress(Message message, int progress) {

                    }

                    @Override
                    public void onCanceled(Message message) {

                    }

                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    // Image send failures show the IM error message as a toast, like the video
                    // and file paths.
                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        ToastUtil.show(errorCode.msg);

                    }
                });
        NoviceInstructorManager.get(getContext()).removeNoviceInstructor(targetId);

    }

    public void sendVideoFile(String videoUrl) {
        if (pluginList.getVisibility() == VISIBLE) {
            pluginList.setVisibility(GONE);
        }
        // The duration is treated as milliseconds. Integer division means only 3 whole minutes or
        // more go as a file: 179000 ms gives 179/60 = 2, which is sent as a sight, while 180000 ms
        // gives 3, which is sent as a file.
        long duration = FileUtil.getDuration(videoUrl);
        FileSizeUtil.getFileOrFilesSize(videoUrl, 3);
        // 超过两分钟按文件发送，否则按小视频发送
        if (duration / 1000 / 60 > 2) {
            sendFileMessage(videoUrl);
        } else {
            sendSightMessage(videoUrl, duration);
        }
        Log.e("InputPanelViewHolder", "时长" + duration + "文件大小");
    }

    /**
     * 发送小视频消息
     *
     * @param videoUrl 视频路径
     * @param length   视频时长
     */
    private void sendSightMessage(String videoUrl, long length) {
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        // The duration is converted with TimeUtils and cast to int seconds for the SightMessage.
        SightMessage content = SightMessage.obtain(Uri.parse("file://" + videoUrl), (int) TimeUtils.durationToSecond(length));
        Message msg = Message.obtain(targetId, type, content);
        IMCenter.getInstance()
                .sendMediaMessage(msg, null, null, new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onProgress(Message message, int progress) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // Sight send failures show the IM error message as a toast.
                        ToastUtil.show(errorCode.msg);

                    }

                    @Override
                    public void onCanceled(Message message) {

                    }
                });
        NoviceInstructorManager.get(getContext()).removeNoviceInstructor(targetId);
    }

    /**
     * Used for videos over the length limit, so long clips travel as generic file attachments.
     */
    private void sendFileMessage(String filePath) {
        Uri file = Uri.parse("file://" + filePath);
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        // FileMessage is built from the context and the file URI.
        FileMessage content = FileMessage.obtain(getContext(), file);
        Message msg = Message.obtain(targetId, type, content);
        IMCenter.getInstance()
                .sendMediaMessage(msg, null, null, new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onProgress(Message message, int progress) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // File send failures show the IM error message as a toast.
                        ToastUtil.show(errorCode.msg);

                    }

                    @Override
                    public void onCanceled(Message message) {

                    }
                });
        NoviceInstructorManager.get(getContext()).removeNoviceInstructor(targetId);
    }

    // 插件面板切换
    private void togglePluginList() {
        // Opening the panel calls showSoftInput and then immediately hides the keyboard for the
        // editor's window. The panel is left showing with the keyboard closed.
        if (pluginList.getVisibility() == VISIBLE) {
            pluginList.setVisibility(GONE);
        } else {
            pluginList.setVisibility(VISIBLE);
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Hides the panel unconditionally. Callers can use this, for example when the screen is
     * covered.
     */
    public void hidePluginList() {
        pluginList.setVisibility(GONE);
    }

    /**
     * Reads the current edit box text, trimmed, rather than the stored presetInformation field.
     */
    public String getPresetInformation() {
        return editText.getText().toString().trim();
    }

    public InputPanelViewHolder setPresetInformation(String presetInformation) {
        this.presetInformation = presetInformation;
        // Writing into the box fires the text watcher, so hasText, the button look and typing
        // status all update. Typing status needs targetId, so set it first.
        editText.setText(presetInformation);
        return this;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    private boolean isAdmin() {
        return admin;
    }

    public void addMediaMessageCallback(MediaMessageCallback mediaMessageCallback) {
        this.mediaMessageCallback = mediaMessageCallback;
    }

    /**
     * Returns this so it can be chained with setPresetInformation. It must be called before any
     * send or typing.
     */
    public InputPanelViewHolder setTargetId(String targetId) {
        this.targetId = targetId;
        return this;
    }

    /**
     * Implemented by the host, which launches the picker matching the type code and later calls
     * sendImageFile or sendVideoFile with the chosen path.
     */
    public interface MediaMessageCallback {
        //1:图片/照片 2：相册 3：视频
        void choosePic(int type);
    }
}
