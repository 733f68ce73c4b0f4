/*
 * Handles incoming PK invitations for a live room, leaving the UI reactions to subclass hooks. For
 * a single invitation, the inviter is recorded and the request is routed by live type, busy flag
 * and random-PK flag. Before any apply or PK dialog is shown, the server is asked whether the
 * current user is already in a PK; if so, the matching refuse hook runs instead. Multi-person (DR)
 * invitations follow the same check-then-show path through their own hooks. The static PK ids are
 * shared by every presenter instance.
 */
package com.pelbelia.live.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.AppManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.views.LiveRoomViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public abstract class AbsLinkMicPkPresenter {

    public LiveRoomViewHolder liveRoomViewHolder;
    protected String avatar;
    protected String nickname;
    /**
     * When true, invitations that are not live_type 1 are dropped in onLinkMicPkApply; it is only
     * read in this class.
     */
    protected boolean pkBusy;
    protected boolean linkMicEnabled;
    private boolean isAnchor;
    public boolean randomPkEnabled;
    /**
     * Static, so it holds the id of the latest inviter across all instances and is overwritten by
     * each new invitation.
     */
    public static String pkUserId;
    public static String pkLiveIdA;
    public static String pkLiveIdB;

    public AbsLinkMicPkPresenter(boolean isAnchor) {

        this.isAnchor = isAnchor;
    }

    protected abstract void onPkApply(UserBean u);

    protected abstract void onPkRefuse(UserBean u);

    protected abstract void showApplyDialog(UserBean u);

    protected abstract void onPkTimeout(UserBean u);

    protected abstract void showPkDialog(UserBean u);

    protected abstract void isPK(UserBean u);


    protected abstract void onDRPkApply(UserBean u);

    protected abstract void onDRPkRefuse(UserBean u);

    protected abstract void showDRApplyDialog(UserBean u);

    protected abstract void onDRPkTimeout(UserBean u);


    /**
     * The Tmp methods without a server check just forward to the abstract hook.
     */
    protected void onPkApplyTmp(UserBean u) {
        onPkApply(u);
    }

    protected void onPkRefuseTmp(UserBean u) {
        onPkRefuse(u);
    }

    protected void showApplyDialogTmp(UserBean u) {
        // Asks the server first; the answer picks either onPkRefuse or showApplyDialog in
        // handlePkApplyResult.
        checkPK((aBoolean, position) -> handlePkApplyResult(u, aBoolean, position));
    }

    protected void onPkTimeoutTmp(UserBean u) {
        onPkTimeout(u);
    }

    protected void showPkDialogTmp(UserBean u) {
        checkPK((aBoolean, position) -> handlePkDialogResult(u, aBoolean, position));
    }


    protected void onDRPkApplyTmp(UserBean u) {
        onDRPkApply(u);
    }

    protected void onDRPkRefuseTmp(UserBean u) {
        onDRPkRefuse(u);
    }

    protected void showDRApplyDialogTmp(UserBean u) {
        checkPK((aBoolean, position) -> handleDRPkApplyResult(u, aBoolean, position));
    }

    protected void onDRPkTimeoutTmp(UserBean u) {
        onDRPkTimeout(u);
    }

    /**
     * aBoolean is true only when the server reports the current user as already in a PK; position
     * is always 0 from checkPK and is ignored.
     */
    private void handlePkApplyResult(UserBean u, Boolean aBoolean, int position) {
        if (aBoolean) {
            onPkRefuse(u);
            return;
        }
        showApplyDialog(u);
    }


    private void handleDRPkApplyResult(UserBean u, Boolean aBoolean, int position) {
        if (aBoolean) {
            onDRPkRefuse(u);
            return;
        }
        showDRApplyDialog(u);
    }

    private void handlePkDialogResult(UserBean u, Boolean aBoolean, int position) {
        if (aBoolean) {
            onPkRefuse(u);
            return;
        }
        showPkDialog(u);
    }

    /**
     * Same server query as checkPK, keyed on the logged-in user's id with the other two arguments
     * empty. The outcome here is isPK or a toast rather than a refuse.
     */
    protected void isPKTmp(UserBean u) {
        LiveHttpUtil.livePkCheckLive(
                "" + IMLoginManager.get(AppManager.getInstance().getMainActivity()).
                        getUserInfo().getId(), "",
                "", new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0 && info.length > 0) {
                            JSONObject obj = JSON.parseObject(info[0]);
                            if (obj != null) {
                                String ispk = obj.getString("ispk");
                                // "0" means no PK is running, so the isPK hook runs; any other
                                // value shows the pking_over toast.
                                if (ispk.equals("0")) {
                                    isPK(u);
                                } else {
                                    ToastUtil.show(AppManager.getInstance().getMainActivity().getString(R.string.pking_over));
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Reports true only when the reply has code 0, a non-empty info array, parseable JSON and ispk
     * equal to "1".
     */
    protected void checkPK(OnItemClickListener<Boolean> callback) {
        LiveHttpUtil.livePkCheckLive(
                "" + IMLoginManager.get(AppManager.getInstance().getMainActivity()).
                        getUserInfo().getId(), "",
                "", new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0 && info.length > 0) {
                            JSONObject obj = JSON.parseObject(info[0]);
                            if (obj != null) {
                                String ispk = obj.getString("ispk");
                                if (TextUtils.equals(ispk, "1")) {
                                    callback.onItemClick(true, 0);
                                    return;
                                }
                            }
                        }
                        // Every other outcome, including a non-zero code, empty info or unparsable
                        // JSON, reports false, so the caller goes on to show its dialog.
                        callback.onItemClick(false, 0);
                    }
                });
    }


    /**
     * 收到pk邀请
     */
    public void onLinkMicPkApply(UserBean u, String content, int live_type) {
        Log.e("ry", u.getUserNiceName() + "单人收到" + u.getAvatar());
        // The inviter's id, avatar and nickname are stored before any routing, so they are updated
        // even when the invitation is then dropped.
        pkUserId = u.getId();
        avatar = u.getAvatar();
        nickname = u.getUserNiceName();
        // live_type 1 goes straight to the isPK check and skips both the busy and the random-PK
        // tests.
        if (live_type == 1) {
            isPKTmp(u);
            return;
        }
        if (pkBusy) return;
        // Random-PK invitations use the PK dialog; direct ones use the apply dialog. Both pass
        // through checkPK first.
        if (u.isRandomPk()) {
            showPkDialogTmp(u);
        } else {
            showApplyDialogTmp(u);
        }
    }

    /**
     * 当多人连麦PK邀请
     */
    public void onLinkDRMicPkApply(UserBean u) {
        Log.e("ry", "多人收到");
        // No busy check or inviter recording here; the invitation goes straight to the server
        // check and then the DR hooks.
        showDRApplyDialogTmp(u);
    }

    public void setmLiveRoomViewHolder(LiveRoomViewHolder mLiveRoomViewHolder) {
        this.liveRoomViewHolder = mLiveRoomViewHolder;
    }
}
