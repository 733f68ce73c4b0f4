/*
 * Shows the conversation list in a full-width window anchored to the bottom of the screen, and
 * sends recommended-streamer events to that streamer's live room or profile. onCreate sets the
 * layout and then calls windowColor, which styles the window. Unless IMLoginManager's hintChat
 * says otherwise, windowColor mounts the Rong conversation list and starts the instructor and
 * system-message loads through initData. The activity registers with Bus on create and unregisters
 * on destroy, so onRecommendLiveRoomEvent is received only between those two calls.
 */
package com.pelbelia.live.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.manager.imrongcloud.MessageIMManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.event.RecommendLiveRoomEvent;

import com.alibaba.fastjson.JSON;

import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话列表，消息等
 */
public class PDLIiveChatActivity extends FragmentActivity {

    /**
     * Holds this same instance and is set in onCreate before windowColor runs; windowColor and
     * initData pass it to IMLoginManager, so it must be assigned first.
     */
    private PDLIiveChatActivity chatActivity;
    private FrameLayout container;

    private ConversationListFragment conversationFragment;
    private LinearLayout noDataLayout;


    /**
     * Reached only from windowColor's visible-list branch, after the list fragment transaction has
     * been committed.
     */
    private void initData() {
        //检查是否教练
        IMLoginManager.get(chatActivity).checkInstructor();
        //获取系统消息列表
        MessageIMManager.get(this).getSystemMessages();
    }

    private void initView() {
        container = findViewById(R.id.container);

    }

    /**
     * requestWindowFeature must come before setContentView, and setContentView before windowColor,
     * because windowColor looks up the container and empty-state views from this layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pd_chat);
        chatActivity = this;
        windowColor();
        initView();
        Bus.getOn(this);//接受推荐主播直播间
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posts an empty Message on the default EventBus as the window closes; the Bus
        // unregistration that follows is a separate step.
        EventBus.getDefault().post(new Message());
        Bus.getOff(this);
    }

    //推荐直播间：在直播则进入直播间，否则进入用户主页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendLiveRoomEvent(RecommendLiveRoomEvent e) {
        // A response with code 0 and at least one info entry is parsed into a LiveBean and checked
        // by LiveRoomCheckLivePresenter; any other response opens the user's home page instead,
        // passing 0 as the last argument.
        LiveHttpUtil.getLiveInfo(e.getLiveuid(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    LiveBean bean = JSON.parseObject(info[0], LiveBean.class);
                    new LiveRoomCheckLivePresenter(getChatActivity(PDLIiveChatActivity.this), bean.getUid(), bean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                        @Override
                        public void onLiveRoomChanged(String streamName, String flv, int size, String liveUid, String liveType, boolean isPlaying) {
                            // liveType and liveUid arrive as strings and go through
                            // Integer.parseInt, so a non-numeric value throws
                            // NumberFormatException here.
                            RouteUtil.forwardLiveAudienceActivity(bean, size, Integer.parseInt(liveType), Integer.parseInt(liveUid), isPlaying);
                        }

                        // A failed check is ignored, and the user stays on the list.
                        @Override
                        public void onCheckError(String code) {
                        }
                    });
                } else {
                    RouteUtil.forwardUserHome(getChatActivity(PDLIiveChatActivity.this), e.getLiveuid(),0);
                }
            }
        });
    }

    /**
     * Returns the given instance's chatActivity field, which is that same instance once onCreate
     * has run and null before it.
     */
    static PDLIiveChatActivity getChatActivity(PDLIiveChatActivity chatActivity) {
        return chatActivity.chatActivity;
    }

    /**
     * Sizes the window to full width and content height at the bottom of the screen, and lets an
     * outside touch finish it; then it chooses between the empty-state layout and the conversation
     * list.
     */
    public void windowColor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.transparent));

        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        setFinishOnTouchOutside(true);
        noDataLayout = findViewById(R.id.lt_nodata_msg);
        container = findViewById(R.id.container);
        // When hintChat is true, the list fragment is never created and initData never runs.
        if (IMLoginManager.get(chatActivity).hintChat()) {
            container.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            conversationFragment = new ConversationListFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, conversationFragment);
            transaction.commit();
            // Called right after commit, which is asynchronous, so the fragment is not yet
            // attached at this point.
            conversationFragment.setEmptyView(R.layout.view_layout_msg);
            initData();
        }

    }
}
