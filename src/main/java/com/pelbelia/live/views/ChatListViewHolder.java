/*
 * Builds the message list screen: init puts a single conversation-list fragment into a ViewPager,
 * chooses between the top bar and the plain title from displayType, and wires or hides the back
 * button from mode. It also stores the current uid in Constants and requests the user's base info,
 * posting the parsed SearchUserBean as a sticky event. The static unreadBadge and topLayout fields
 * are shared by every instance, and ignoreUnReadCount works on the badge without needing an
 * instance.
 */
package com.pelbelia.live.views;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.Constants;
import com.pelbelia.common.event.FollowEvent;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.AbsMainViewHolder;
import com.pelbelia.live.R;
import io.rong.imkit.conversationlist.ConversationListFragment;
import com.pelbelia.live.adapter.FragmentAdapter;
import com.pelbelia.live.adapter.ImListAdapter;
import com.pelbelia.live.bean.ImUserBean;
import com.pelbelia.live.bean.SearchUserBean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息列表
 */
public class ChatListViewHolder extends AbsMainViewHolder implements View.OnClickListener, ImListAdapter.ActionListener {
    /**
     * Read in init: 0 makes this holder the back button's click listener, and any other value
     * hides the button and recolours the top bar. Filled from the first argument in
     * processArguments.
     */
    private int mode;
    // 1 shows the top bar, anything else the title without back button
    private int displayType;


    public ChatListViewHolder(Context context, ViewGroup parentView, int displayType) {
        super(context, parentView);
        this.displayType = displayType;
    }


    public interface ActionListener {
        void onCloseClick();

        void onItemClick(ImUserBean imUserBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_chat_list;
    }

    @Override
    public void init() {
        // topLayout is static, so each call to init replaces the reference for every instance with
        // this holder's view.
        topLayout = findViewById(R.id.top);
        noBackTitle = findViewById(R.id.top_noback);
        ViewPager viewPager = findViewById(R.id.view_pager);
        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(new ConversationListFragment());
        // mContext must be a FragmentActivity here, otherwise the cast throws ClassCastException.
        FragmentAdapter mFragmentAdapter = new FragmentAdapter(((FragmentActivity) mContext).getSupportFragmentManager(), listFragment);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(mFragmentAdapter);
        viewPager.setCurrentItem(0, false);
        backButton = findViewById(R.id.btn_back);
        if (displayType == 1){
            topLayout.setVisibility(View.VISIBLE);
            noBackTitle.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.GONE);
            noBackTitle.setVisibility(View.VISIBLE);
        }
        if (mode == 0) {
            backButton.setOnClickListener(this);
        } else {
            backButton.setVisibility(View.INVISIBLE);
            // R.id.top is the same view already stored in topLayout.
            findViewById(R.id.top).setBackgroundColor(0xFFF9FAFB);
        }

        Constants.currentUid = CommonAppConfig.getInstance().getUid();
        // Only a code of 0 with at least one info entry is handled. The first entry is parsed and
        // posted sticky, so subscribers that register later still receive the latest
        // SearchUserBean. Other results are ignored.
        CommonHttpUtil.getUserBaseinfo(CommonAppConfig.getInstance().getUid(), new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    SearchUserBean searchUserBean = JSON.toJavaObject(JSON.parseObject(info[0]), SearchUserBean.class);
                    EventBus.getDefault().postSticky(searchUserBean);
                }
            }
        });

    }


    public static View unreadBadge;

    /**
     * Clears the hasSystemMsg preference and hides the badge with INVISIBLE, so its space in the
     * layout is kept. It always shows a toast whose language follows WordUtil.isNewZh, even when
     * no badge was visible.
     */
    public static void ignoreUnReadCount() {
        SpUtil.getInstance().setBooleanValue("hasSystemMsg", false);
        if (unreadBadge != null && unreadBadge.getVisibility() == View.VISIBLE) {
            unreadBadge.setVisibility(View.INVISIBLE);
        }
        ToastUtil.show(WordUtil.isNewZh() ? "已忽略未讀消息" : "Unread message ignored");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ignore) {
            //忽略未读消息
            ignoreUnReadCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ChatListViewHolder", "onResume");
    }

    @Override
    protected void processArguments(Object... args) {
        // args[0] must be an Integer because the cast unboxes it; empty args throw
        // ArrayIndexOutOfBoundsException.
        mode = (int) args[0];
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent e) {

    }


    @Override
    public void onItemClick(ImUserBean bean) {

    }

    @Override
    public void onItemDelete(ImUserBean bean, int position, View view) {

    }

    public static RelativeLayout topLayout;
    private TextView noBackTitle;

    private View backButton;

    private String liveUid;

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

}
