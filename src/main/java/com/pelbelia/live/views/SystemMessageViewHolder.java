/*
 * Shows one screen in two modes: a private chat with the user in SystemMessageActivity.uid through
 * RongIMClient, or, when that uid is empty, a paged notice list fetched over HTTP into a
 * CommonRefreshView. In chat mode, history pages of 20 are prepended to the shared messages list
 * behind a placeholder row at index 0, and sends of text, images and video append rows from SDK
 * callbacks. Callbacks never touch views directly; they post codes 1 to 5 to the handler built in
 * init. ImMessageAdapter draws each row on the left or right by sender and reads receivedTime as
 * the send state: 0 failed, 1 to 99 upload percent, anything higher delivered. init must run
 * first, and release undoes its EventBus registration.
 */
package com.pelbelia.live.views;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.Constants;
import com.pelbelia.common.R;
import com.pelbelia.common.activity.PreviewImageActivity;
import com.pelbelia.common.activity.PreviewVideoActivity;
import com.pelbelia.common.activity.SelectImageActivity;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.ImageEntity;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.common.views.MsgSysDelPopupView;
import com.pelbelia.common.views.TopGradual;
import com.pelbelia.live.activity.EditNameRemarksActivity;
import com.pelbelia.live.activity.SystemMessageActivity;
import com.pelbelia.live.adapter.InteractionMessageAdapter;
import com.pelbelia.live.adapter.SystemMessageAdapter;
import com.pelbelia.live.adapter.SystemMessageNewAdapter;
import com.pelbelia.live.adapter.YouLikeMessageAdapter;
import com.pelbelia.live.bean.SearchUserBean;
import com.pelbelia.live.bean.SystemMessageBean;
import com.pelbelia.live.bean.YouLikeBean;
import com.pelbelia.live.http.ImHttpUtil;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.enums.PopupPosition;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import com.alibaba.fastjson.JSON;

/**
 * Serves as the click listener for the media buttons and the more-features view, dispatching by
 * view id in onClick. titleText is static, and the static updataNkname writes through it, so the
 * label of whichever instance ran init last is the one changed.
 */
public class SystemMessageViewHolder extends AbsViewHolder implements View.OnClickListener {

    /**
     * View 视图层面的
     */
    private CommonRefreshView refreshView;

    /**
     * Adapter of the notice list. For types 1, 2 and 4 it is created once in getAdapter; for type
     * 3 it is replaced on every getAdapter call. delMsg removes entries from its list.
     */
    private RefreshAdapter refreshAdapter;
    /**
     * Public and assigned in init; no listener is attached to it in this class.
     */
    public ImageView backButton;
    private RecyclerView chatRecycler;
    public static TextView titleText;
    private LinearLayout chatLayout;
    private LinearLayout backJumpLayout;
    private EditText inputEdit;
    private TextView sendButton;
    private ImageView moreButton;
    private LinearLayout rootLayout;
    private LinearLayout photoLayout;
    private LinearLayout choosePicLayout;
    private LinearLayout videoLayout;
    private View moreFeaturesView;
    private LinearLayout controlsLayout;

    /**
     * 信息
     */
    private List messages;
    /**
     * Built lazily by whichever of the five list helpers runs first. It receives the same messages
     * list object, so every add or remove on messages is what the adapter shows after the next
     * notify call.
     */
    private ImMessageAdapter imAdapter;
    /**
     * Avatar for the current user's own rows, filled by onAvatar. It stays null until that sticky
     * event is delivered.
     */
    private String avatarUrl;
    /**
     * Anchor id for getHistoryMessages. -1 asks for the newest page. After each non-empty page it
     * holds the id of the oldest message loaded, and a stored 0 is turned back into -1 before the
     * next request.
     */
    private int oldestMessageId = -1;
    /**
     * True until a page returns fewer than 20 messages. The adapter reads it directly to decide
     * whether the load-more row at position 0 is visible.
     */
    private boolean hasMoreHistory = true;
    private long lastSendTime = 0;
    /**
     * Filled asynchronously by checkBlacklistStatus and updated after block or unblock succeeds.
     * It decides which of the two block options buttonclick offers.
     */
    private boolean blacklisted = false;
    /**
     * Gate for text sends. The send click clears it, and each sendChatMessage callback
     * (onAttached, onSuccess, onError) sets it again.
     */
    private boolean canSend = true;
    /**
     * Created in init, so its messages run on the thread that ran init. Codes: 1 full redraw, 2
     * open the controls panel, 3 redraw the tail and re-enable send, 4 redraw row 0, 5
     * scrollChatToEnd.
     */
    private Handler handler;
    /**
     * Passed to SelectImageActivity under "selected_images" and read back by getPiclist as
     * ImageEntity items. openImageSelector empties it before each pick.
     */
    public ArrayList selectedImages = new ArrayList<>();
    /**
     * Holds exactly one ImageEntity per preview. previewImage and previewVideo clear it before
     * adding, and the cast to ArrayList in those methods holds because it is created as an
     * ArrayList.
     */
    private List previewImages = new ArrayList<>();
    //上下文
    private Context context;
    /**
     * Used to start activities, request permissions, and change window alpha while popups are
     * open.
     */
    private Activity activity;

    /**
     * Stores context and activity, which init, the popups and the intent builders all read.
     */
    public SystemMessageViewHolder(Context context, ViewGroup parentView, Activity activity) {
        super(context, parentView);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        // Both modes share this one layout; init hides the parts the current mode does not use.
        return R.layout.view_sys_msg;
    }

    @Override
    public void init() {
        // Every view is looked up here whatever the mode, so fields such as rootLayout and
        // controlsLayout are non-null afterwards even on the notice-list screen.
        backButton = (ImageView) findViewById(R.id.btn_back);
        refreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        chatRecycler = (RecyclerView) findViewById(R.id.rv_chat);
        chatLayout = (LinearLayout) findViewById(R.id.lt_chat);
        titleText = (TextView) findViewById(R.id.titleView);
        backJumpLayout = (LinearLayout) findViewById(R.id.back_bt_jump);
        inputEdit = (EditText) findViewById(R.id.feedback_edittext);
        sendButton = (TextView) findViewById(R.id.rttext_fasong);
        moreButton = (ImageView) findViewById(R.id.img_more);
        rootLayout = (LinearLayout) findViewById(R.id.lt_root);
        photoLayout = (LinearLayout) findViewById(R.id.lt_photo_button);
        choosePicLayout = (LinearLayout) findViewById(R.id.lt_choospic_button);
        videoLayout = (LinearLayout) findViewById(R.id.lt_video_button);
        moreFeaturesView = findViewById(R.id.v_morefeatures);
        controlsLayout = (LinearLayout) findViewById(R.id.lt_controls);
        // Starts empty. The first history callback puts a placeholder Message at index 0, so from
        // then on real messages begin at index 1.
        messages = new ArrayList<>();
        // A non-empty remark is shown after the title in parentheses: title T with remark R gives
        // "T(R)". updataNkname uses the same format later.
        if (Constants.remarks != null && !"".equals(Constants.remarks)) {
            titleText.setText(SystemMessageActivity.title + "(" + Constants.remarks + ")");
        } else {
            titleText.setText(SystemMessageActivity.title);
        }

        // A non-empty uid selects chat mode; null or empty selects the notice list.
        // "".equals(null) is false, so the null check still runs without a NullPointerException.
        if (!"".equals(SystemMessageActivity.uid) && SystemMessageActivity.uid != null) {
            chatLayout.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
            backJumpLayout.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            // For chatUserType "1" the more button stays hidden. The block handlers in buttonclick
            // also refuse that type.
            if (Constants.chatUserType.equals("1")) {
                moreButton.setVisibility(View.GONE);
            }
            // Listeners are attached before the first history request, so input works while the
            // first page is still loading.
            setupInputListeners();
            loadHistoryMessages(0);
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonclick(moreButton);
                }
            });
            // Any ACTION_DOWN on the chat list collapses the controls panel, hides the keyboard
            // and drops input focus. Returning the superclass result means the touch is not
            // intercepted, so the list still scrolls and rows still get clicks.
            chatRecycler.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_DOWN) {
                        if (controlsLayout.getVisibility() == View.VISIBLE) {
                            controlsLayout.setVisibility(View.GONE);
                        }
                        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (manager != null)
                            manager.hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        inputEdit.clearFocus();
                    }
                    return super.onInterceptTouchEvent(recyclerView, e);
                }
            });
            // These four clicks go to onClick in this class. chatLayout has no branch there, so
            // its clicks do nothing.
            photoLayout.setOnClickListener(this);
            choosePicLayout.setOnClickListener(this);
            videoLayout.setOnClickListener(this);
            moreFeaturesView.setOnClickListener(this);
            chatLayout.setOnClickListener(this);
        } else {
            moreButton.setVisibility(View.GONE);
            chatLayout.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
            backJumpLayout.setVisibility(View.GONE);
            setupRefreshView();
        }
        // The handler gives SDK and worker-thread callbacks one way to reach the UI. Each case
        // maps to one list helper.
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 1: {
                        // Full redraw. refreshChatList subtracts one from the size, so 21 rows
                        // give index 20, the last row.
                        refreshChatList(messages.size());
                        break;
                    }
                    case 2: {
                        // Opens the panel only if it is still hidden, so a second tap during the
                        // 250 ms delay does not redo the scroll.
                        if (controlsLayout.getVisibility() == View.GONE) {
                            controlsLayout.setVisibility(View.VISIBLE);
                            scrollChatToEnd();
                        }
                        break;
                    }
                    case 3: {
                        // Besides redrawing the tail, this restores the send button that the send
                        // click made unclickable. It runs after both send success and send
                        // failure.
                        refreshChatAtEnd();
                        sendButton.setClickable(true);
                        break;
                    }
                    case 4: {
                        // Redraws only the placeholder row at position 0.
                        notifyChatItemChanged(0);
                        break;
                    }
                    case 5: {
                        scrollChatToEnd();
                        break;
                    }
                }
            }
        };
        // The blacklist check runs in both modes. Registration receives onAvatar and
        // refreshStatus, and release undoes it.
        checkBlacklistStatus();
        EventBus.getDefault().register(this);
    }

    /**
     * Asks RongIMClient for the peer's blacklist state. Only NOT_IN_BLACK_LIST clears the flag;
     * every other state, and any error, sets it, so on failure buttonclick offers "remove from
     * blacklist".
     */
    private void checkBlacklistStatus() {
        RongIMClient.getInstance().getBlacklistStatus(SystemMessageActivity.uid, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                if (blacklistStatus == RongIMClient.BlacklistStatus.NOT_IN_BLACK_LIST) {
                    blacklisted = false;
                } else {
                    blacklisted = true;
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                blacklisted = true;
            }
        });
    }

    // Returns true when no message with this id is in the list yet
    private boolean updateMessageReceivedTime(int messageId, int time, int type) {
        // Updates the first row whose message id matches. type 1 stores the given upload percent,
        // type 2 the current epoch millis, and any other type stores 0, which the adapter shows as
        // failed. Example: onProgress with 40 leaves receivedTime 40, drawn as an upload in
        // progress.
        for (int i = 0; i < messages.size(); i++) {
            if (((Message) messages.get(i)).getMessageId() == messageId) {
                if (type == 1)
                    ((Message) messages.get(i)).setReceivedTime(time);
                else if (type == 2) {
                    ((Message) messages.get(i)).setReceivedTime(new Date().getTime());
                } else
                    ((Message) messages.get(i)).setReceivedTime(0);
                // Only the first match is touched, and the caller is told not to append a
                // duplicate.
                return false;
            }
        }
        return true;
    }

    /**
     * Sends one local image as an RC:ImgMsg to the current peer. A null or empty path does
     * nothing.
     */
    private void sendImage(String path) {
        if (!"".equals(path) && path != null) {
            Message message;
            Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
            Uri uri = Uri.parse("file://" + path);
            ImageMessage msgObject = ImageMessage.obtain(uri, uri);
            message = Message.obtain(SystemMessageActivity.uid, conversationType, msgObject);
            message.setSenderUserId(Constants.currentUid);
            message.setObjectName("RC:ImgMsg");
            message.setExtra("");
            message.setSentTime(new Date().getTime());
            message.setTargetId(SystemMessageActivity.uid);
            // Type 0 marks a first send, so the index -1 is never used for a removal.
            sendMediaMessage2(message, 0, -1, 1);
        }
    }

    /**
     * Sends an image or video through RongIMClient and keeps its row in messages up to date from
     * each callback. A non-zero type is a retry: the old row at index is removed first, and the
     * same Message comes back at the end of the list through the callbacks.
     */
    private void sendMediaMessage2(Message message, int type, int index, int flag) {
        if (type != 0) {
            // Removal and notify come before the send, so the adapter never shows the failed copy
            // and the new one together.
            messages.remove(index);
            notifyChatItemRemoved(index);
        }
        // Each callback either updates the row that already has this message id or appends the
        // message when none does. Then it posts code 3 so the tail is redrawn on the handler's
        // thread.
        RongIMClient.getInstance().sendMediaMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                // Success stores the current millis, which is far above 100, so the adapter draws
                // the row as delivered.
                if (updateMessageReceivedTime(message.getMessageId(), 100, 2)) {
                    messages.add(message);
                }
                // An uptime of 0 is already past, so the handler processes code 3 without delay
                // once the message reaches it.
                handler.sendEmptyMessageAtTime(3, 0);
                if (!"".equals(SystemMessageActivity.uid)) {
                    // Records the peer as the last chat partner after any successful or
                    // in-progress media send.
                    Constants.lastChatUid = SystemMessageActivity.uid;
                }
            }

            @Override
            public void onProgress(Message message, int progress) {
                // Only percentages strictly between 0 and 100 are stored. A 0 would read as failed
                // and 100 would read as delivered; for example progress = 100 is ignored here and left to
                // onSuccess.
                if (progress < 100 && progress > 0) {
                    if (updateMessageReceivedTime(message.getMessageId(), progress, 1)) {
                        messages.add(message);
                    }
                    handler.sendEmptyMessageAtTime(3, 0);
                    if (!"".equals(SystemMessageActivity.uid)) {
                        Constants.lastChatUid = SystemMessageActivity.uid;
                    }
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Stores 0, so the adapter shows the retry icon, and tapping it calls this method
                // again with type 1.
                if (updateMessageReceivedTime(message.getMessageId(), 100, 0)) {
                    messages.add(message);
                }
                handler.sendEmptyMessageAtTime(3, 0);
            }

            @Override
            public void onCanceled(Message message) {

            }
        });
    }

    /**
     * Fetches up to 20 messages older than oldestMessageId and prepends them after the placeholder
     * row. The load-more row calls it with flag 1 and init with 0; the body does not branch on the
     * flag.
     */
    private void loadHistoryMessages(int flag) {
        // Turns an anchor of 0 back into -1, so the request starts from the newest message again.
        if (oldestMessageId == 0) {
            oldestMessageId = -1;
        }
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        RongIMClient.getInstance().getHistoryMessages(conversationType, SystemMessageActivity.uid, oldestMessageId, 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> msg) {
                // The list is reversed so index 0 is the oldest message. That is why
                // oldestMessageId is read from index 0 below and why the rows read top to bottom
                // in time order.
                Collections.reverse(msg);
                // Posts the reversed page on EventBus for other subscribers; this class has no
                // List subscriber.
                EventBus.getDefault().post(msg);
                if (msg.size() > 0) {
                    // A full page of 20 means more may exist. Seven results, for example, mark
                    // history as exhausted.
                    if (msg.size() < 20) {
                        hasMoreHistory = false;
                    } else {
                        hasMoreHistory = true;
                    }
                    // The oldest id of this page becomes the anchor for the next older page.
                    oldestMessageId = msg.get(0).getMessageId();
                    Log.i("chatlist", "oldestMessageId = " + oldestMessageId);
                    // On the first page a placeholder with sender "-1" goes in at index 0, ahead
                    // of the messages.
                    if (messages.size() == 0) {
                        Message m = new Message();
                        m.setSenderUserId("-1");
                        messages.add(m);
                        messages.addAll(msg);
                    } else {
                        // The placeholder's sender is set to "-1" or "-2" to match hasMoreHistory.
                        // The adapter itself reads hasMoreHistory, not this id.
                        if (hasMoreHistory)
                            ((Message) messages.get(0)).setSenderUserId("-1");
                        else
                            ((Message) messages.get(0)).setSenderUserId("-2");
                        // Later pages go in at index 1, just after the placeholder. For example,
                        // [P, m21..m40] plus page m1..m20 becomes [P, m1..m20, m21..m40].
                        messages.addAll(1, msg);
                    }
                    handler.sendEmptyMessageAtTime(1, 0);
                } else {
                    // An empty page ends history. The placeholder is still created if missing, so
                    // row 0 always exists and gets sender "-2".
                    hasMoreHistory = false;
                    if (messages.size() == 0) {
                        Message m = new Message();
                        m.setSenderUserId("-1");
                        messages.add(m);
                        messages.addAll(msg);
                    }
                    ((Message) messages.get(0)).setSenderUserId("-2");
                    handler.sendEmptyMessageAtTime(1, 0);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On error only a toast is shown; the anchor and flags stay as they were, so the
                // next tap retries the same page.
                ToastUtil.show("消息获取失败");
            }
        });
    }

    /**
     * Rebinds every row and passes the last index to o1. This lazy-setup block is repeated in the
     * other four helpers, so whichever runs first wires the RecyclerView; keep all five the same
     * if the setup changes.
     */
    private void refreshChatList(int length) {
        if (imAdapter == null) {
            imAdapter = new ImMessageAdapter(context, messages);
            chatRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            chatRecycler.addItemDecoration(new TopGradual());
            chatRecycler.setAdapter(imAdapter);
        }
        imAdapter.notifyDataSetChanged();
        // With handler code 1, length is messages.size(), so this is the last index.
        chatRecycler.scrollToPosition(length - 1);
    }

    /**
     * Used after a row is appended or updated at the tail: only the last position is redrawn, and
     * its index is passed to o1.
     */
    private void refreshChatAtEnd() {
        if (imAdapter == null) {
            imAdapter = new ImMessageAdapter(context, messages);
            chatRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            chatRecycler.addItemDecoration(new TopGradual());
            chatRecycler.setAdapter(imAdapter);
        }
        // Only the last row is rebound, so earlier rows keep their current bound state.
        imAdapter.notifyItemChanged(messages.size() - 1);
        chatRecycler.scrollToPosition(messages.size() - 1);
    }

    /**
     * Rebinds one row. Handler code 4 uses it for the placeholder at position 0.
     */
    private void notifyChatItemChanged(int position) {
        if (imAdapter == null) {
            imAdapter = new ImMessageAdapter(context, messages);
            chatRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            chatRecycler.addItemDecoration(new TopGradual());
            chatRecycler.setAdapter(imAdapter);
        }
        imAdapter.notifyItemChanged(position);
    }

    /**
     * Called by both retry paths right after a row is taken out of messages.
     */
    private void notifyChatItemRemoved(int position) {
        if (imAdapter == null) {
            imAdapter = new ImMessageAdapter(context, messages);
            chatRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            chatRecycler.addItemDecoration(new TopGradual());
            chatRecycler.setAdapter(imAdapter);
        }
        imAdapter.notifyItemRemoved(position);
        // Every remaining row is rebound as well, because click listeners capture their position
        // at bind time and those positions shift after a removal.
        imAdapter.notifyItemRangeChanged(0, messages.size());
    }

    /**
     * Wires the send button, the send-button background and the focus behaviour of the text field.
     */
    private void setupInputListeners() {
        sendButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View view) {
                if (canSend) {
                    // Text that is blank after trimming is ignored without a toast and without
                    // touching canSend.
                    if (!"".equals(inputEdit.getText().toString().trim())) {
                        // Cleared before the send starts so a double tap cannot send twice.
                        // sendChatMessage's callbacks set it again.
                        canSend = false;
                        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
                        TextMessage msgObject = TextMessage.obtain(inputEdit.getText().toString());
                        Message message = Message.obtain(SystemMessageActivity.uid, conversationType, msgObject);
                        message.setSenderUserId(Constants.currentUid);
                        message.setObjectName("RC:TxtMsg");
                        // The raw text is also stored as the extra. The adapter shows the extra
                        // when the content of an own message is empty.
                        message.setExtra(inputEdit.getText().toString());
                        message.setSentTime(new Date().getTime());
                        message.setTargetId(SystemMessageActivity.uid);
                        // Status 0 and index -1 mark a first send, with no row to remove.
                        sendChatMessage(message, 0, -1);
                        // Stays unclickable until handler code 3 runs after the send succeeds or
                        // fails.
                        sendButton.setClickable(false);
                    }
                } else {
                    // Shown only while a send is in flight, since canSend is false only then.
                    ToastUtil.show("消息发送中，请稍等");
                }
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The background swaps on trimmed emptiness, so typing only spaces keeps the
                // empty-state drawable.
                if (!editable.toString().trim().equals("")) {
                    sendButton.setBackground(context.getResources().getDrawable(R.mipmap.btn_sand1));
                } else {
                    sendButton.setBackground(context.getResources().getDrawable(R.mipmap.btn_sand));
                }
            }
        });
        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus closes the controls panel. Then a background thread sleeps 100 ms
                // and posts code 5 so scrollChatToEnd runs on the handler's thread; the sleep
                // never blocks the UI thread.
                if (hasFocus) {
                    if (controlsLayout.getVisibility() == View.VISIBLE) {
                        controlsLayout.setVisibility(View.GONE);
                    }
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep((long) 100);
                                handler.sendEmptyMessageAtTime(5, 0);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });
    }

    /**
     * Passes the last index of messages to o1, setting up the adapter first if no other helper has
     * yet.
     */
    private void scrollChatToEnd() {
        if (imAdapter == null) {
            imAdapter = new ImMessageAdapter(context, messages);
            chatRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            chatRecycler.addItemDecoration(new TopGradual());
            chatRecycler.setAdapter(imAdapter);
        }
        chatRecycler.scrollToPosition(messages.size() - 1);
    }

    /**
     * Configures the notice list by SystemMessageActivity.type. "1" and "4" share one empty
     * layout, "2" has its own and any other type gets a third. Types "1", "2" and "4" load
     * SystemMessageBean, "3" loads YouLikeBean, and any other type gets no data helper.
     */
    private void setupRefreshView() {
        if (SystemMessageActivity.type.equals("1") || SystemMessageActivity.type.equals("4")) {
            refreshView.setEmptyLayoutId(R.layout.view_no_data_sys);
        } else if (SystemMessageActivity.type.equals("2")) {//互动消息
            refreshView.setEmptyLayoutId(R.layout.view_no_data_mess);
        } else {
            refreshView.setEmptyLayoutId(R.layout.view_no_data_sys_msg);
        }
        refreshView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        if (SystemMessageActivity.type.equals("1") || SystemMessageActivity.type.equals("2") || SystemMessageActivity.type.equals("4")) {
            refreshView.setDataHelper(new CommonRefreshView.DataHelper<SystemMessageBean>() {

                @Override
                public RefreshAdapter<SystemMessageBean> getAdapter() {
                    // The adapter is made only once per holder. The type picks the class, and "2"
                    // also gets this holder so the adapter can call back into it.
                    if (refreshAdapter == null && SystemMessageActivity.type.equals("1")) {
                        refreshAdapter = new SystemMessageAdapter(context);
                    } else if (refreshAdapter == null && SystemMessageActivity.type.equals("2")) {//互动消息适配器
                        refreshAdapter = new InteractionMessageAdapter(context, SystemMessageViewHolder.this);
                    } else if (refreshAdapter == null && SystemMessageActivity.type.equals("4")) {
                        // Only type "4" rows support long-press deletion. The popup is built
                        // through XPopup.Builder with MsgSysDelPopupView as its content, anchored to the
                        // pressed view.
                        refreshAdapter = new SystemMessageNewAdapter(context, new SystemMessageNewAdapter.ItemLongListener() {
                            @Override
                            public void onItemLong(SystemMessageBean bean, int i, View view) {
                                new XPopup.Builder(context)
                                        .atView(view)
                                        .hasShadowBg(Boolean.FALSE)
                                        .isDestroyOnDismiss(true)
                                        .isRequestFocus(false)
                                        .popupPosition(PopupPosition.Top)
                                        .asCustom(new MsgSysDelPopupView(context, new MsgSysDelPopupView.ItemDelListener() {
                                            @Override
                                            public void onItemDel() {
                                                // A notice with system_message_type 2 and get_status
                                                // 2 always asks for confirmation with msg_del_sys01.
                                                // Other notices ask with msg_del_sys02 only while
                                                // FIRST_DEL is unset, and are deleted at once after
                                                // that.
                                                if (bean.getSystem_message_type() == 2 && bean.getGet_status() == 2) {
                                                    DialogUitl.showDelSysMsg(context, context.getString(R.string.msg_del_sys01), new DialogUitl.SimpleCallback() {
                                                        @Override
                                                        public void onConfirmClick(Dialog dialog, String content) {
                                                            // The list size is read when the user confirms, so
                                                            // delMsg can tell whether the last remaining item is
                                                            // the one being deleted.
                                                            delMsg(bean.getId(), i, refreshAdapter.getList().size());
                                                        }
                                                    });
                                                } else {
                                                    if (!SpUtil.getInstance().getBooleanValue("FIRST_DEL")) {
                                                        DialogUitl.showDelSysMsg(context, context.getString(R.string.msg_del_sys02), new DialogUitl.SimpleCallback() {
                                                            @Override
                                                            public void onConfirmClick(Dialog dialog, String content) {
                                                                delMsg(bean.getId(), i, refreshAdapter.getList().size());
                                                            }
                                                        });
                                                    } else {
                                                        delMsg(bean.getId(), i, refreshAdapter.getList().size());
                                                    }
                                                    // The flag is stored as soon as the dialog is shown,
                                                    // whether or not the user confirms, so the second
                                                    // deletion skips the prompt.
                                                    SpUtil.getInstance().setBooleanValue("FIRST_DEL", true);
                                                }
                                            }
                                        }))
                                        .show();
                            }
                        });
                    }
                    return refreshAdapter;
                }

                @Override
                public void loadData(int p, HttpCallback callback) {
                    // Page p of the notice list is requested for the current type.
                    ImHttpUtil.getSystemMessageList(SystemMessageActivity.type, p, callback);
                }

                @Override
                public List<SystemMessageBean> processData(String[] info) {
                    // Arrays.toString joins the info strings as "[a, b]". For example, two JSON
                    // objects become "[{...}, {...}]", which is then passed to JSON.parseArray with the
                    // bean class.
                    return JSON.parseArray(Arrays.toString(info), SystemMessageBean.class);
                }

                @Override
                public void onRefreshSuccess(List<SystemMessageBean> list, int listCount) {

                }

                @Override
                public void onRefreshFailure() {

                }

                @Override
                public void onLoadMoreSuccess(List<SystemMessageBean> loadItemList, int loadItemCount) {

                }

                @Override
                public void onLoadMoreFailure() {

                }
            });
        } else if (SystemMessageActivity.type.equals("3")) {
            refreshView.setDataHelper(new CommonRefreshView.DataHelper<YouLikeBean>() {

                @Override
                public RefreshAdapter<YouLikeBean> getAdapter() {
                    // Unlike the branch above, a new adapter is created on every call and replaces
                    // the stored one.
                    refreshAdapter = new YouLikeMessageAdapter(context);
                    return refreshAdapter;
                }

                @Override
                public void loadData(int p, HttpCallback callback) {
                    // The community list request takes only the page; the type is not sent.
                    ImHttpUtil.getCommunityList(p, callback);
                }

                @Override
                public List<YouLikeBean> processData(String[] info) {
                    // Same joining as the other helper, with YouLikeBean as the target class.
                    return JSON.parseArray(Arrays.toString(info), YouLikeBean.class);
                }

                @Override
                public void onRefreshSuccess(List<YouLikeBean> list, int listCount) {

                }

                @Override
                public void onRefreshFailure() {

                }

                @Override
                public void onLoadMoreSuccess(List<YouLikeBean> loadItemList, int loadItemCount) {

                }

                @Override
                public void onLoadMoreFailure() {

                }
            });
        }
    }

    /**
     * Shows a small popup with one withdraw action next to an own message. On success the
     * RongIMClient recall removes the row locally through withdrawMsg.
     */
    private void showWithdrawPopup(Message message, String messageName, View view) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_chat_withdraw, null);
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable plus outside-touchable lets a tap outside the popup dismiss it on
        // older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        // The popup has not been laid out yet, so it is measured with UNSPECIFIED specs to get its
        // natural width for the offset below.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();
        activity.getWindowManager();
        // The x offset moves the popup left of the screen edge by two popup widths: with
        // screenWidth 1080 and popupWidth 200 it is 680. The y offset uses getHeight, which is the
        // laid-out height rather than the measured one.
        int width = Constants.screenWidth - popupWidth * 2;
        int height = contentView.getHeight() - Constants.screenHeight;
        popupWindow.showAsDropDown(view, width, 0 - height, Gravity.RIGHT);
        TextView withdrawButton = (TextView) contentView.findViewById(R.id.tv_withdraw);
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message's object name is passed along with the recall request. After success
                // the row goes through withdrawMsg; on failure the error code is shown as text.
                RongIMClient.getInstance().recallMessage(message, messageName, new RongIMClient.ResultCallback<RecallNotificationMessage>() {
                    @Override
                    public void onSuccess(RecallNotificationMessage recallNotificationMessage) {
                        withdrawMsg(message.getMessageId());
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtil.show("" + errorCode);
                    }
                });
                // The popup closes as soon as withdraw is tapped, before the recall result
                // arrives.
                inputEdit.setFocusable(true);
                popupWindow.dismiss();
            }
        });
    }

    private void previewImage(Uri uri) {
        previewImages.clear();
        ImageEntity imageEntity = new ImageEntity();
        imageEntity.setPath(uri + "");
        previewImages.add(imageEntity);
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        intent.putParcelableArrayListExtra("preview_images", (ArrayList<? extends Parcelable>) previewImages);
        activity.startActivity(intent);
    }

    /**
     * Opens the profile of the given user id, with 1 as the extra argument to forwardUserHome.
     */
    private void openUserHome(String uid) {
        RouteUtil.forwardUserHome(context, uid, 1);
    }

    /**
     * Same one-item list as previewImage, sent to the video previewer under the same
     * "preview_images" key.
     */
    private void previewVideo(Uri uri) {
        previewImages.clear();
        ImageEntity imageEntity = new ImageEntity();
        imageEntity.setPath(uri + "");
        previewImages.add(imageEntity);
        Intent intent = new Intent(activity, PreviewVideoActivity.class);
        intent.putParcelableArrayListExtra("preview_images", (ArrayList<? extends Parcelable>) previewImages);
        activity.startActivity(intent);
    }

    /**
     * Starts the media picker with an empty selection and the tapped button's index. Index 3, the
     * video button, uses request code 2; photo and gallery use 1. Results go to the hosting
     * activity's onActivityResult, not to this class.
     */
    private void openImageSelector(int index) {
        selectedImages.clear();
        Intent intent = new Intent(context, SelectImageActivity.class);
        intent.putParcelableArrayListExtra("selected_images", selectedImages);
        intent.putExtra("intoIndex", index);
        if (index == 3) {
            activity.startActivityForResult(intent, 2);
        } else {
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Decides whether a row gets a time label. Both times are formatted and parsed back at second
     * precision, which drops milliseconds. The difference is then split into day, hour, minute and
     * second parts.
     */
    private boolean isTimeGapLarge(long messageTime, long compareTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time1 = sdf.format(messageTime);
        String time2 = sdf.format(compareTime);
        SimpleDateFormat sdfparser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = sdfparser.parse(time1);
            Date d2 = sdfparser.parse(time2);
            long diff = d2.getTime() - d1.getTime();
            Long day = diff / (24 * 60 * 60 * 1000);
            Long hour = diff / (60 * 60 * 1000) - day * 24;
            Long min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
            Long s = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
            Log.e("tag", "day =" + day);
            Log.e("tag", "hour =" + hour);
            Log.e("tag", "min =" + min);
            Log.e("tag", "second =" + s);
            // True when whole days or hours are non-zero or the minute part exceeds 3. For
            // example, 10:00:00 to 10:04:30 gives min 4, so true; 10:00:00 to 10:03:59 gives min
            // 3, so false.
            if (day != 0 || hour != 0 || min > 3) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // If parsing fails the label is shown anyway.
            return true;
        }
    }

    /**
     * Sends a text message through RongcloudIMManager. A non-zero messageStatus is a retry: the
     * old row at index is removed first, and the callback re-appends the message at the end of the
     * list.
     */
    private void sendChatMessage(Message message, int messageStatus, int index) {
        if (messageStatus != 0) {
            messages.remove(index);
            notifyChatItemRemoved(index);
        }
        RongcloudIMManager.sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                // Re-opens the send gate as soon as the SDK attaches the message, before delivery
                // is known.
                canSend = true;
            }

            @Override
            public void onSuccess(Message message) {
                // The current millis is far above 100, so the adapter draws the row as delivered
                // with no retry icon.
                message.setReceivedTime(new Date().getTime());
                messages.add(message);
                // The input is cleared only from a callback, so the text stays in the field until
                // the SDK answers.
                inputEdit.setText("");
                handler.sendEmptyMessageAtTime(3, 0);
                if (!"".equals(SystemMessageActivity.uid)) {
                    Constants.lastChatUid = SystemMessageActivity.uid;
                }
                canSend = true;
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Failure stores 0, which makes the adapter show the retry icon for this row. The
                // input is still cleared.
                message.setReceivedTime(0);
                messages.add(message);
                inputEdit.setText("");
                handler.sendEmptyMessageAtTime(3, 0);
                canSend = true;
            }
        });
    }

    /**
     * Shows a video thumbnail with center crop. frame(1000000) asks Glide for the frame at one
     * second, since the value is in microseconds. The options are set as defaults on the
     * RequestManager for this context, and anim_loading serves as both placeholder and error
     * image.
     */
    public static void loadCover(ImageView imageView, Uri url, Context context) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                                .error(R.drawable.anim_loading)
                                .placeholder(R.drawable.anim_loading))
                .load(url).into(imageView);
    }

    /**
     * Called from outside after a remark edit. An empty remark leaves the title unchanged;
     * otherwise it uses the same "title(remark)" format as init.
     */
    public static void updataNkname(String edittext) {
        if (!TextUtils.isEmpty(edittext) && titleText != null) {
            titleText.setText(SystemMessageActivity.title + "(" + edittext + ")");
        }
    }

    /**
     * Opens the more menu under the anchor view and dims the window to 0.8 alpha until it closes.
     * It offers either block or unblock depending on blacklisted, plus a remark editor when
     * remarks are enabled.
     */
    public void buttonclick(View view) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_chat_more, null);
        LinearLayout remarkLayout = contentView.findViewById(R.id.lt_remarks);
        TextView blackButton = (TextView) contentView.findViewById(R.id.tv_black);
        TextView blackMoveButton = (TextView) contentView.findViewById(R.id.tv_black_move);
        TextView remarkButton = (TextView) contentView.findViewById(R.id.tv_remarks);
        // Block is offered only when not blacklisted, and unblock only when blacklisted.
        if (blacklisted) {
            blackButton.setVisibility(View.GONE);
            blackMoveButton.setVisibility(View.VISIBLE);
        } else {
            blackButton.setVisibility(View.VISIBLE);
            blackMoveButton.setVisibility(View.GONE);
        }
        if (Constants.remarksEnabled) {
            remarkLayout.setVisibility(View.VISIBLE);
        } else {
            remarkLayout.setVisibility(View.GONE);
        }
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(view);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.8f;
        activity.getWindow().setAttributes(lp);
        // When remarks are enabled both block options are hidden afterwards, overriding the choice
        // above. The click handlers below refuse that case as well.
        if (Constants.remarksEnabled) {
            blackButton.setVisibility(View.GONE);
            blackMoveButton.setVisibility(View.GONE);
        }
        blackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocking reports to the server first and changes RongIMClient's blacklist only
                // after code 0. The popup then closes whatever the SDK result. A non-zero code
                // shows the server's message and leaves the popup open.
                if (!Constants.chatUserType.equals("1") && !Constants.remarksEnabled) {
                    ImHttpUtil.setBlack(SystemMessageActivity.uid, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code == 0) {
                                RongIMClient.getInstance().addToBlacklist(SystemMessageActivity.uid, new RongIMClient.OperationCallback() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtil.show(context.getResources().getString(R.string.black_succer));
                                        blacklisted = true;
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        ToastUtil.show(context.getResources().getString(R.string.black_error));
                                    }
                                });
                                popupWindow.dismiss();
                            } else {
                                ToastUtil.show(msg);
                            }
                        }
                    });
                } else {
                    ToastUtil.show("不可拉黑");
                }
            }
        });
        blackMoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unblocking calls only RongIMClient, with no server request. When the guard fails
                // nothing happens and no toast is shown.
                if (!Constants.chatUserType.equals("1") && !Constants.remarksEnabled) {
                    RongIMClient.getInstance().removeFromBlacklist(SystemMessageActivity.uid, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.show(context.getResources().getString(R.string.black_succer_more));
                            blacklisted = false;
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            ToastUtil.show(context.getResources().getString(R.string.black_error_more));
                        }
                    });
                    popupWindow.dismiss();
                }
            }
        });

        // Restores full window alpha however the popup is closed, whether by a button or an
        // outside tap.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });

        // Opens EditNameRemarksActivity with the current remark and closes the menu.
        remarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EditNameRemarksActivity.class);
                intent.putExtra("remarks", Constants.remarks);
                activity.startActivity(intent);
                popupWindow.dismiss();
            }
        });


    }

    /**
     * Checks the two media permissions for the running SDK level: from API 33, read-media images
     * and video; below it, read and write external storage. The picker opens only if both are
     * granted. Otherwise the permissions are requested with code 0 and the picker is not opened in
     * this call.
     */
    public void choosePic(int index) {
        String readMediaImages;
        String readMediaVideo;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            readMediaImages = Manifest.permission.READ_MEDIA_IMAGES;
            readMediaVideo = Manifest.permission.READ_MEDIA_VIDEO;
        } else {
            readMediaImages = Manifest.permission.READ_EXTERNAL_STORAGE;
            readMediaVideo = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        int permission1 = ContextCompat.checkSelfPermission(context, readMediaImages);
        int permission2 = ContextCompat.checkSelfPermission(context, readMediaVideo);
        if (permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
            openImageSelector(index);
        } else {
            String[] permissions = {readMediaImages, readMediaVideo};
            ActivityCompat.requestPermissions(activity, permissions, 0);
        }
    }

    /**
     * Asks the server to delete notice mid, then removes the row at position from the adapter. The
     * row is removed whatever the response code; the code only decides whether the success toast
     * shows.
     */
    public void delMsg(String mid, int position, int length) {
        ImHttpUtil.delMsg(mid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    ToastUtil.show(R.string.del_suc);
                }
                refreshAdapter.getList().remove(position);
                // Removing the only item triggers a full reload, which lets the refresh view show
                // its empty layout. Removing position 0 from a longer list rebinds everything; any
                // other position gets a removal animation. For example, length 5 and position 2
                // gives notifyItemRemoved(2).
                if (position == 0 && length == 1) {
                    refreshView.initData();
                } else if (position == 0) {
                    refreshAdapter.notifyDataSetChanged();
                } else {
                    refreshAdapter.notifyItemRemoved(position);
                }
            }
        });
    }

    /**
     * Shows a centered comment editor over rootLayout and dims the window. A non-empty reply is
     * sent with sendDynamicComment(id, text, commentId). The popup closes only when the server
     * returns code 0; otherwise the server message is shown and the text stays.
     */
    public void editPopupWindow(String id, String commentId) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.8f;
        activity.getWindow().setAttributes(lp);
        EditText editText = (EditText) contentView.findViewById(R.id.et_back_text);
        TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView assign = (TextView) contentView.findViewById(R.id.tv_assign);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        assign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check is not trimmed, so text made only of spaces is still sent.
                if (!editText.getText().toString().equals("")) {
                    ImHttpUtil.sendDynamicComment(id, editText.getText().toString(), commentId, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code == 0) {
                                ToastUtil.show(msg);
                                popupWindow.dismiss();
                            } else {
                                ToastUtil.show(msg);
                            }
                        }
                    });
                }
            }
        });
        // Restores full window alpha however the editor is closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Sends every picked image as its own message, in list order. It reads selectedImages as
     * ImageEntity, so it must run after the picker has filled that list.
     */
    public void getPiclist() {
        if (selectedImages.size() > 0) {
            for (ImageEntity imageEntity : (ArrayList<ImageEntity>) selectedImages) {
                sendImage(imageEntity.getPath());
            }
        }
    }

    /**
     * Sends a local video as an RC:SightMsg whose duration comes from the file's metadata.
     */
    public void mediaVideo(String path) {
        if (!"".equals(path) && path != null) {
            Message message;
            int coverDuration = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The duration is in milliseconds and is cut to whole seconds: 15800 becomes 15.
                // If reading fails, the duration stays 0 and the video is still sent.
                coverDuration = Integer.parseInt(time) / 1000;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
            Uri uri = Uri.parse("file://" + path);
            SightMessage msgObject = SightMessage.obtain(uri, coverDuration);
            message = Message.obtain(SystemMessageActivity.uid, conversationType, msgObject);
            message.setSenderUserId(Constants.currentUid);
            message.setObjectName("RC:SightMsg");
            message.setExtra("");
            message.setSentTime(new Date().getTime());
            message.setTargetId(SystemMessageActivity.uid);
            // Type 0 marks a first send, and flag 2 marks video.
            sendMediaMessage2(message, 0, -1, 2);
        }
    }

    /**
     * Sticky delivery means the last SearchUserBean posted before registration arrives right after
     * init registers. The bean's avatar is used only when it is non-empty and is_admin is "1";
     * otherwise the user's own Constants.userAvatar is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAvatar(SearchUserBean bean) {
        if (!TextUtils.isEmpty(bean.getAvatar()) && TextUtils.equals(bean.getIs_admin(), "1")) {
            avatarUrl = bean.getAvatar();
        } else {
            avatarUrl = Constants.userAvatar;
        }
    }

    /**
     * Photo, gallery and video buttons pass 1, 2 and 3 to choosePic. The more-features view drops
     * input focus and, only when the panel is hidden, hides the keyboard and posts code 2 after a
     * 250 ms sleep on a worker thread.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lt_photo_button) {
            choosePic(1);
        } else if (view.getId() == R.id.lt_choospic_button) {
            choosePic(2);
        } else if (view.getId() == R.id.lt_video_button) {
            choosePic(3);
        } else if (view.getId() == R.id.v_morefeatures) {
            inputEdit.clearFocus();
            if (controlsLayout.getVisibility() == View.GONE) {
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null)
                    manager.hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            Thread.sleep((long) 250);
                            handler.sendEmptyMessageAtTime(2, 0);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Resets the history anchor so a later history request starts from the newest message.
     */
    @Override
    public void onDestroy() {
        oldestMessageId = -1;
        if (titleText != null && titleText == findViewById(R.id.titleView)) {
            titleText = null;
        }
        super.onDestroy();
    }

    /**
     * Any SystemMessageBean posted on EventBus reloads the notice list from page one. In chat mode
     * refreshView exists but is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStatus(SystemMessageBean bean) {
        refreshView.initData();
    }

    /**
     * Cancels the pending notice-list request by its tag and undoes the EventBus registration made
     * in init, so stickies and refresh events stop arriving.
     */
    @Override
    public void release() {
        ImHttpUtil.cancel("getSystemMessageList");
        EventBus.getDefault().unregister(this);
    }

    /**
     * refreshView is assigned only in init, hence the null check.
     */
    public void loadData() {
        if (refreshView != null) {
            refreshView.initData();
        }
    }

    /**
     * Removes a recalled message in chat mode and triggers a full redraw. The loop breaks right
     * after the removal because continuing a for-each over a list changed inside it throws
     * ConcurrentModificationException.
     */
    public void withdrawMsg(int mId) {
        if (chatLayout.getVisibility() == View.VISIBLE) {
            for (Message message : (List<Message>) messages) {
                if (message.getMessageId() == mId) {
                    messages.remove(message);
                    handler.sendEmptyMessageAtTime(1, 0);
                    break;
                }
            }
        }
    }

    /**
     * Lets the hosting screen push a received message into the open chat. It is ignored on the
     * notice-list screen, and the tail is redrawn through code 3.
     */
    public void intoMsg(Message message) {
        if (chatLayout.getVisibility() == View.VISIBLE) {
            messages.add(message);
            handler.sendEmptyMessageAtTime(3, 0);
        }
    }

    /**
     * Inner, non-static adapter, so binding reads the holder's hasMoreHistory and avatarUrl and
     * calls its send, preview and popup methods. Its list is the holder's messages object, and
     * position 0 is always the placeholder row.
     */
    public class ImMessageAdapter extends RecyclerView.Adapter {

        private LayoutInflater inflater;
        private List messages;
        private String emptyText = "";

        public ImMessageAdapter(Context context, List<Message> messages) {
            inflater = LayoutInflater.from(context);
            this.messages = messages;
        }

        /**
         * Every row inflates the same item layout. Binding then shows one of the placeholder, left
         * or right sub-layouts.
         */
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.item_chat_one, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Hands the generic holder to the typed overload below.
            onBindViewHolder((ViewHolder) holder, position);
        }

        @SuppressLint("RecyclerView")
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // Position 0 is the placeholder. It shows the load-more row only while hasMoreHistory
            // is true, and a tap fetches the next older page with flag 1.
            if (position == 0) {
                if (hasMoreHistory) {
                    viewHolder.chatItemLayout.setVisibility(View.VISIBLE);
                    viewHolder.chatItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadHistoryMessages(1);
                        }
                    });
                } else {
                    viewHolder.chatItemLayout.setVisibility(View.GONE);
                }
                viewHolder.leftLayout.setVisibility(View.GONE);
                viewHolder.rightLayout.setVisibility(View.GONE);
            } else {
                // Labels use minute precision, for example "2020-01-01 09:30". Position 1 always
                // gets a label; later rows get one only when isTimeGapLarge finds a large gap from
                // the previous row.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // Concatenating the long with "" and parsing it back yields the same millis value.
                String timeText = sdf.format(new Date(Long.parseLong(((Message) messages.get(position)).getSentTime() + "")));
                boolean isLongTime = true;
                if (position > 1) {
                    isLongTime = isTimeGapLarge(((Message) messages.get(position - 1)).getSentTime(), ((Message) messages.get(position)).getSentTime());
                }
                // Rows from anyone but the logged-in uid go on the left with the peer's headImg;
                // own rows go on the right with avatarUrl.
                if (!((Message) messages.get(position)).getSenderUserId().equals(CommonAppConfig.getInstance().getUid())) {
                    ImgLoader.displayWithError(context, SystemMessageActivity.headImg, viewHolder.leftAvatar, R.mipmap.chat_head_mo);
                    viewHolder.leftAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Avatar taps open a profile only when a remark is set. The id is read
                            // by the position captured at bind time.
                            if (Constants.remarks != null && !"".equals(Constants.remarks)) {
                                openUserHome(((Message) messages.get(position)).getSenderUserId());
                            }
                        }
                    });
                    if (!timeText.equals("") && isLongTime) {
                        viewHolder.leftTimeText.setVisibility(View.VISIBLE);
                        viewHolder.leftTimeText.setText(timeText);
                    } else {
                        viewHolder.leftTimeText.setVisibility(View.GONE);
                    }
                } else {
                    ImgLoader.displayWithError(context, avatarUrl, viewHolder.rightAvatar, R.mipmap.chat_head_mo);
                    viewHolder.rightAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Constants.remarks != null && !"".equals(Constants.remarks)) {
                                openUserHome(((Message) messages.get(position)).getSenderUserId());
                            }
                        }
                    });
                    if (!timeText.equals("") && isLongTime) {
                        viewHolder.rightTimeText.setVisibility(View.VISIBLE);
                        viewHolder.rightTimeText.setText(timeText);
                    } else {
                        viewHolder.rightTimeText.setVisibility(View.GONE);
                    }
                }
                // The object name selects the layout: text, command, image or sight video. Any
                // other type hides everything.
                if (((Message) messages.get(position)).getObjectName().equals("RC:TxtMsg")) {
                    TextMessage textMessage = (TextMessage) ((Message) messages.get(position)).getContent();
                    if (textMessage.getContent() == null) {
                        // A text message with null content ends binding here, before any
                        // sub-layout is toggled.
                        return;
                    }
                    if (!((Message) messages.get(position)).getSenderUserId().equals(CommonAppConfig.getInstance().getUid())) {
                        viewHolder.chatItemLayout.setVisibility(View.GONE);
                        viewHolder.leftLayout.setVisibility(View.VISIBLE);
                        viewHolder.rightLayout.setVisibility(View.GONE);
                        viewHolder.leftTextLayout.setVisibility(View.VISIBLE);
                        viewHolder.rightImageCard.setVisibility(View.GONE);
                        viewHolder.leftImageCard.setVisibility(View.GONE);
                        viewHolder.leftVideoLayout.setVisibility(View.GONE);
                        if (textMessage.getContent() != null) {
                            viewHolder.leftContentText.setText(textMessage.getContent());
                        } else {
                            viewHolder.leftContentText.setText(((Message) messages.get(position)).getExtra());
                        }
                    } else {
                        // A receivedTime of 0 marks a failed send. Tapping the icon resends
                        // through sendChatMessage with status 1, which removes this row and
                        // appends the message again at the end.
                        if (((Message) messages.get(position)).getReceivedTime() == 0) {
                            viewHolder.rightFeedSuccess.setVisibility(View.VISIBLE);
                            viewHolder.rightFeedSuccess.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    sendChatMessage(((Message) messages.get(position)), 1, position);
                                }
                            });
                        } else {
                            viewHolder.rightFeedSuccess.setVisibility(View.GONE);
                        }
                        viewHolder.chatItemLayout.setVisibility(View.GONE);
                        viewHolder.leftLayout.setVisibility(View.GONE);
                        viewHolder.rightLayout.setVisibility(View.VISIBLE);
                        viewHolder.rightTextLayout.setVisibility(View.VISIBLE);
                        viewHolder.rightImageCard.setVisibility(View.GONE);
                        viewHolder.rightVideoLayout.setVisibility(View.GONE);
                        // The row shows the content when non-empty and otherwise falls back to the
                        // extra that the send path filled with the same text.
                        if (!textMessage.getContent().equals("") && textMessage.getContent() != null) {
                            viewHolder.rightContentText.setText(textMessage.getContent());
                        } else {
                            viewHolder.rightContentText.setText(((Message) messages.get(position)).getExtra());
                        }
                        viewHolder.rightAvatar.setVisibility(View.VISIBLE);
                        // Long-pressing own text opens the withdraw popup anchored to the whole
                        // row. Returning false leaves the long-click unconsumed.
                        viewHolder.rightContentText.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                showWithdrawPopup(((Message) messages.get(position)), ((Message) messages.get(position)).getObjectName(), viewHolder.itemView);
                                return false;
                            }
                        });
                    }
                } else if (((Message) messages.get(position)).getObjectName().equals("RC:RcCmd")) {
                    // Command messages bind with every part hidden, so they take up a row that
                    // shows nothing.
                    viewHolder.chatItemLayout.setVisibility(View.GONE);
                    viewHolder.leftLayout.setVisibility(View.GONE);
                    viewHolder.rightLayout.setVisibility(View.GONE);
                    viewHolder.rightImageCard.setVisibility(View.GONE);
                    viewHolder.leftImageCard.setVisibility(View.GONE);
                    viewHolder.leftVideoLayout.setVisibility(View.GONE);
                    viewHolder.rightVideoLayout.setVisibility(View.GONE);
                } else if (((Message) messages.get(position)).getObjectName().equals("RC:ImgMsg")) {
                    // The image branch. Incoming images load their thumbnail, and a tap previews
                    // the remote media URL when there is one.
                    ImageMessage imageMessage = (ImageMessage) ((Message) messages.get(position)).getContent();
                    viewHolder.chatItemLayout.setVisibility(View.GONE);
                    if (!((Message) messages.get(position)).getSenderUserId().equals(CommonAppConfig.getInstance().getUid())) {
                        viewHolder.leftLayout.setVisibility(View.VISIBLE);
                        viewHolder.rightLayout.setVisibility(View.GONE);
                        viewHolder.leftTextLayout.setVisibility(View.GONE);
                        viewHolder.leftImageCard.setVisibility(View.VISIBLE);
                        viewHolder.leftVideoLayout.setVisibility(View.GONE);
                        Glide.with(context)
                                .load(imageMessage.getThumUri())
                                .into(viewHolder.leftImage);
                        viewHolder.leftImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (imageMessage.getMediaUrl() != null) {
                                    previewImage(imageMessage.getMediaUrl());
                                }
                            }
                        });
                    } else {
                        viewHolder.leftLayout.setVisibility(View.GONE);
                        viewHolder.rightLayout.setVisibility(View.VISIBLE);
                        viewHolder.rightTextLayout.setVisibility(View.GONE);
                        viewHolder.rightImageCard.setVisibility(View.VISIBLE);
                        viewHolder.rightVideoLayout.setVisibility(View.GONE);
                        // Own images have three states read from receivedTime. 0 means failed and
                        // shows retry through sendMediaMessage2 with type 1. 1 to 99 means
                        // uploading, with no tap action. Anything else means delivered, and a tap
                        // previews the local file; for example, onProgress 55 lands in the
                        // uploading branch.
                        if (((Message) messages.get(position)).getReceivedTime() == 0) {
                            Glide.with(context)
                                    .load(imageMessage.getThumUri())
                                    .into(viewHolder.rightImage);
                            viewHolder.rightFeedSuccess.setVisibility(View.VISIBLE);
                            viewHolder.rightFeedSuccess.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    sendMediaMessage2(((Message) messages.get(position)), 1, position, 1);
                                }
                            });
                        } else if (((Message) messages.get(position)).getReceivedTime() < 100) {
                            viewHolder.rightFeedSuccess.setVisibility(View.GONE);
                            Glide.with(context)
                                    .load(imageMessage.getThumUri())
                                    .into(viewHolder.rightImage);
                        } else {
                            viewHolder.rightFeedSuccess.setVisibility(View.GONE);
                            Glide.with(context)
                                    .load(imageMessage.getThumUri())
                                    .into(viewHolder.rightImage);
                            viewHolder.rightImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (imageMessage.getLocalUri() != null) {
                                        previewImage(imageMessage.getLocalUri());
                                    }
                                }
                            });
                        }
                        // Long-press withdrawal is offered in all three states, including failed
                        // and uploading.
                        viewHolder.rightImage.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                showWithdrawPopup(((Message) messages.get(position)), ((Message) messages.get(position)).getObjectName(), viewHolder.itemView);
                                return false;
                            }
                        });
                    }
                } else if (((Message) messages.get(position)).getObjectName().equals("RC:SightMsg")) {
                    // The video branch. Incoming videos show their cover and play icon, and a tap
                    // previews the remote media URL.
                    SightMessage sightMessage = (SightMessage) ((Message) messages.get(position)).getContent();
                    viewHolder.chatItemLayout.setVisibility(View.GONE);
                    if (!((Message) messages.get(position)).getSenderUserId().equals(CommonAppConfig.getInstance().getUid())) {
                        viewHolder.leftLayout.setVisibility(View.VISIBLE);
                        viewHolder.rightLayout.setVisibility(View.GONE);
                        viewHolder.leftTextLayout.setVisibility(View.GONE);
                        viewHolder.leftImageCard.setVisibility(View.GONE);
                        viewHolder.leftVideoLayout.setVisibility(View.VISIBLE);
                        viewHolder.leftVideoPlay.setVisibility(View.VISIBLE);
                        loadCover(viewHolder.leftVideoImage, sightMessage.getThumbUri(), context);
                        viewHolder.leftVideoImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (sightMessage.getMediaUrl() != null) {
                                    previewVideo(sightMessage.getMediaUrl());
                                }
                            }
                        });
                    } else {
                        viewHolder.leftLayout.setVisibility(View.GONE);
                        viewHolder.rightLayout.setVisibility(View.VISIBLE);
                        viewHolder.rightTextLayout.setVisibility(View.GONE);
                        viewHolder.rightImageCard.setVisibility(View.GONE);
                        viewHolder.rightVideoLayout.setVisibility(View.VISIBLE);
                        // Own videos use the same receivedTime states as images. 0 shows retry, 1
                        // to 99 shows the progress bar, and delivered shows the play icon.
                        if (((Message) messages.get(position)).getReceivedTime() == 0) {
                            viewHolder.rightFeedSuccess.setVisibility(View.VISIBLE);
                            viewHolder.rightVideoProgress.setVisibility(View.GONE);
                            viewHolder.rightVideoPlay.setVisibility(View.GONE);
                            viewHolder.rightFeedSuccess.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    sendMediaMessage2(((Message) messages.get(position)), 1, position, 2);
                                }
                            });
                        } else if (((Message) messages.get(position)).getReceivedTime() < 100) {
                            viewHolder.rightFeedSuccess.setVisibility(View.GONE);
                            viewHolder.rightVideoProgress.setVisibility(View.VISIBLE);
                            viewHolder.rightVideoPlay.setVisibility(View.GONE);
                        } else {
                            viewHolder.rightFeedSuccess.setVisibility(View.GONE);
                            viewHolder.rightVideoProgress.setVisibility(View.GONE);
                            viewHolder.rightVideoPlay.setVisibility(View.VISIBLE);
                        }
                        // The cover comes from the thumbnail URI at the one-second frame, whatever
                        // the send state.
                        loadCover(viewHolder.rightVideoImage, sightMessage.getThumbUri(), context);
                        viewHolder.rightVideoImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Own videos preview from the local path, not from a remote URL.
                                if (sightMessage.getLocalPath() != null) {
                                    previewVideo(sightMessage.getLocalPath());
                                }
                            }
                        });
                        // Own videos get the same long-press withdraw popup as text and images.
                        viewHolder.rightVideoImage.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                showWithdrawPopup(((Message) messages.get(position)), ((Message) messages.get(position)).getObjectName(), viewHolder.itemView);
                                return false;
                            }
                        });
                    }
                } else {
                    // Unknown message types hide all three sub-layouts, leaving the row empty.
                    viewHolder.chatItemLayout.setVisibility(View.GONE);
                    viewHolder.leftLayout.setVisibility(View.GONE);
                    viewHolder.rightLayout.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the placeholder row, so a chat with 20 loaded messages reports
            // 21.
            return messages.size();
        }

        @Override
        public long getItemId(int position) {
            // Returns the position as the id, so an id changes whenever rows shift.
            return position;
        }

        /**
         * Holds both the incoming and outgoing variants of every part, because one item layout
         * serves all rows and binding only flips visibility.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout chatItemLayout;
            LinearLayout leftLayout;
            TextView leftTimeText;
            TextView leftContentText;
            RoundedImageView leftAvatar;
            TextView leftNameText;
            ImageView leftImage;
            LinearLayout leftTextLayout;
            ImageView leftVideoImage;
            RelativeLayout leftVideoLayout;
            ImageView leftVideoPlay;
            CardView leftImageCard;
            LinearLayout rightLayout;
            TextView rightTimeText;
            View rightFeedSuccess;
            TextView rightContentText;
            RoundedImageView rightAvatar;
            ImageView rightImage;
            LinearLayout rightTextLayout;
            RelativeLayout rightVideoLayout;
            ImageView rightVideoImage;
            ImageView rightVideoPlay;
            ProgressBar rightVideoProgress;
            CardView rightImageCard;

            /**
             * IDs ending in 1 fill the left, incoming fields, and the unsuffixed IDs fill the
             * right, own-message fields. The exceptions are the layouts, cards and progress bar,
             * which carry left or right in their own names.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                this.chatItemLayout = (LinearLayout) itemView.findViewById(R.id.lt_chat_one);
                this.leftLayout = (LinearLayout) itemView.findViewById(R.id.lt_chat_left);
                this.leftTimeText = (TextView) itemView.findViewById(R.id.back_puttime1);
                this.leftContentText = (TextView) itemView.findViewById(R.id.chatcontent_text1);
                this.leftAvatar = (RoundedImageView) itemView.findViewById(R.id.back_touxiang1);
                this.leftNameText = (TextView) itemView.findViewById(R.id.back_name1);
                this.leftImage = (ImageView) itemView.findViewById(R.id.chatcontent_img1);
                this.leftTextLayout = (LinearLayout) itemView.findViewById(R.id.lt_text_left);
                this.leftVideoImage = (ImageView) itemView.findViewById(R.id.chatcontent_video_img1);
                this.leftVideoLayout = (RelativeLayout) itemView.findViewById(R.id.rt_video_left);
                this.leftVideoPlay = (ImageView) itemView.findViewById(R.id.chatcontent_video_play1);
                this.leftImageCard = (CardView) itemView.findViewById(R.id.cv_chatcontent_img1);
                this.rightLayout = (LinearLayout) itemView.findViewById(R.id.lt_chat_right);
                this.rightTimeText = (TextView) itemView.findViewById(R.id.back_puttime);
                this.rightFeedSuccess = itemView.findViewById(R.id.view_feed_suc);
                this.rightContentText = (TextView) itemView.findViewById(R.id.chatcontent_text);
                this.rightAvatar = (RoundedImageView) itemView.findViewById(R.id.back_touxiang);
                this.rightImage = (ImageView) itemView.findViewById(R.id.chatcontent_img);
                this.rightTextLayout = (LinearLayout) itemView.findViewById(R.id.lt_text_right);
                this.rightVideoLayout = (RelativeLayout) itemView.findViewById(R.id.rt_video_right);
                this.rightVideoImage = (ImageView) itemView.findViewById(R.id.chatcontent_video_img);
                this.rightVideoPlay = (ImageView) itemView.findViewById(R.id.chatcontent_video_play);
                this.rightVideoProgress = (ProgressBar) itemView.findViewById(R.id.pb_video_right);
                this.rightImageCard = (CardView) itemView.findViewById(R.id.cv_chatcontent_img);
            }
        }
    }

}
