package com.pelbelia.live.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveChatBean;
import com.pelbelia.live.interfaces.ILiveLinkMicViewHolder;
import com.pelbelia.live.views.LiveRoomViewHolder;

/**
 * Keeps the state of a viewer's link with the anchor ("ConnectVideo" messages) and tells the room
 * about it: who applied, whether the anchor accepted, refused or was busy, and when the link ends.
 * The audio and video of a link are the player's and pusher's own.
 */
public class LiveLinkMicPresenter extends AbsLiveLinkMicPresenter {

    /**
     * The viewer in the link, null while there is none.
     */
    private String linkMicUid;

    public LiveLinkMicPresenter(Context context, ILiveLinkMicViewHolder linkMicViewHolder, boolean isAnchor, int liveSdk, View rootView) {
        super(context, linkMicViewHolder, isAnchor, liveSdk, rootView);
    }

    public boolean isLinkMic() {
        return linkMicUid != null;
    }

    private boolean isSelf(String uid) {
        return !TextUtils.isEmpty(uid) && uid.equals(CommonAppConfig.getInstance().getUid());
    }

    private void tell(String content) {
        LiveChatBean bean = new LiveChatBean();
        bean.setType(3);
        bean.setContent(content);
        LiveRoomViewHolder.insertChat(bean, 1);
    }

    /**
     * Anchor side: a viewer asks to link.
     */
    public void onAudienceApplyLinkMic(UserBean u) {
        if (isAnchor) {
            tell(u.getUserNiceName() + (WordUtil.isNewZh() ? " 申請連麥" : " asks to link"));
        }
    }

    /**
     * Viewer side: the anchor took this viewer's link.
     */
    public void onAnchorAcceptLinkMic() {
        linkMicUid = CommonAppConfig.getInstance().getUid();
        ToastUtil.show(R.string.live_link_mic_5);
    }

    public void onAnchorRefuseLinkMic() {
        ToastUtil.show(WordUtil.isNewZh() ? "主播拒絕了連麥" : "The anchor declined the link");
    }

    public void onAnchorNotResponse() {
        ToastUtil.show(R.string.link_mic_anchor_not_response_2);
    }

    public void onAnchorBusy() {
        ToastUtil.show(R.string.link_mic_anchor_busy_2);
    }

    /**
     * A viewer is linked now (uid); its stream is at playUrl.
     */
    public void onAudienceSendLinkMicUrl(String uid, String uname, String playUrl) {
        onLinkMicPlay(uid, playUrl);
    }

    /**
     * The room was entered while a viewer is linked.
     */
    public void onLinkMicPlay(String uid, String playUrl) {
        linkMicUid = uid;
    }

    public void onAudienceCloseLinkMic(String uid, String uname) {
        if (TextUtils.isEmpty(uid) || uid.equals(linkMicUid)) {
            endLink(uname);
        }
    }

    public void onAnchorCloseLinkMic(String touid, String uname) {
        if (TextUtils.isEmpty(touid) || touid.equals(linkMicUid) || isSelf(touid)) {
            endLink(uname);
        }
    }

    public void onAudienceLinkMicExitRoom(String touid) {
        if (touid != null && touid.equals(linkMicUid)) {
            endLink(null);
        }
    }

    public void onAudienceLeaveRoom(UserBean u) {
        if (u != null && u.getId() != null && u.getId().equals(linkMicUid)) {
            endLink(u.getUserNiceName());
        }
    }

    private void endLink(String uname) {
        if (linkMicUid == null) {
            return;
        }
        linkMicUid = null;
        String who = TextUtils.isEmpty(uname) ? "" : uname + " ";
        tell(who + (WordUtil.isNewZh() ? "連麥已結束" : "link ended"));
    }

    @Override
    public void clearData() {
        linkMicUid = null;
    }
}
