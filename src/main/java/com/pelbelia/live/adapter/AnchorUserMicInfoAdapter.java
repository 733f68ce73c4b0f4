/*
 * Shows the users tied to a live room's co-host mic in a refreshable list and lets the host accept
 * a request, send an invite, or remove someone from the mic. Each row's holder stores its bound
 * UserBean in view tags, so the click handlers always read the current row's user. Every action
 * builds a payload with createMessageBean, adds an action code in sendMicMessage, and sends it as
 * a private RongCloud text message to that user. Each send result, and each successful removal,
 * reloads the list through refreshView.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.API;
import com.pelbelia.common.http.ResponseModel;
import com.pelbelia.common.manager.MicUserManager;
import com.pelbelia.common.manager.MicedUserManager;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.socket.SocketSendBean;
import com.pelbelia.live.utils.LiveTextRender;

import io.reactivex.functions.Consumer;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.net.MalformedURLException;
import java.net.URL;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AnchorUserMicInfoAdapter extends RefreshAdapter<UserBean> {
    /**
     * Room id passed to the killDrLm request when a user is removed; setLiveUid must be called
     * before any exit click.
     */
    private String liveUid;
    /**
     * Dismissed when a row's avatar is tapped, after the user dialog is opened.
     */
    private AbsDialogFragment dialogFragment;
    /**
     * Reloaded after every message send result and after every removal, so setRefreshView must be
     * called before any mic action.
     */
    private CommonRefreshView refreshView;

    public AnchorUserMicInfoAdapter(Context context, AbsDialogFragment dialogFragment) {
        super(context);
        this.dialogFragment = dialogFragment;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((MicInfoViewHolder)viewHolder).bindData(mList.get(i),i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MicInfoViewHolder(mInflater.inflate(R.layout.item_anchor_mic_info,viewGroup,false));
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public void setRefreshView(CommonRefreshView refreshView) {
        this.refreshView = refreshView;
    }


    /**
     * Giving each position its own view type means a holder made for one position is never handed
     * to another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MicInfoViewHolder extends RecyclerView.ViewHolder{

        ImageView avatarView,levelView,sexView,micExitView;
        SVGAImageView giftView;
        TextView nameView;
        Button micButton;
        public MicInfoViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            sexView = (ImageView) itemView.findViewById(R.id.sex);
            levelView = (ImageView) itemView.findViewById(R.id.level);
            giftView = (SVGAImageView) itemView.findViewById(R.id.gift_svga);
            micButton = (Button)itemView.findViewById(R.id.mic_btn);
            micExitView = (ImageView) itemView.findViewById(R.id.mic_exit);
            ViewClicksAntiShake.clicksAntiShake(micButton, new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    // At most three users may be on the mic at once: with 2 in MicedUserManager a
                    // tap goes through, with 3 it only shows the limit toast.
                    if(MicedUserManager.get().getMicUserList().size() < 3){
                        if(micButton.getTag() != null){
                            UserBean userBean = (UserBean) micButton.getTag();
                            // For typeMic 2, action 4 is sent to the user, and the matching rows
                            // are flagged as requested and redrawn.
                            if(userBean.getTypeMic() == 2){
                                SocketSendBean socketSendBean = createMessageBean();
                               sendMicMessage(userBean, 4,socketSendBean);
                                ToastUtil.show(mContext.getString(R.string.live_mic_request));
                                // Rows are matched by user id rather than by the tapped position,
                                // so every row for that user is flagged.
                                for (int i = 0; i < mList.size(); i++) {
                                    if(TextUtils.equals(mList.get(i).getId(),userBean.getId())){
                                        mList.get(i).setRequest(true);
                                        AnchorUserMicInfoAdapter.this.notifyItemChanged(i);
                                    }
                                }
                            }else if(userBean.getTypeMic() ==3){
                                // For typeMic 3, the payload also names the user as targetId
                                // before action 1 is sent.
                                SocketSendBean socketSendBean = createMessageBean().param("targetId",userBean.getId());
                                sendMicMessage(userBean, 1,socketSendBean);
                                ToastUtil.show(mContext.getString(R.string.live_mic_invite));
                            }
                        }
                    }else {
                        ToastUtil.show(mContext.getString(R.string.live_mic_max));
                    }
                }
            });

            micExitView.setOnClickListener(view -> {
                onMicExitClick(view);
            });
        }

        /**
         * Asks the server to drop the tagged user from the mic for this room. Only after the
         * request succeeds is action 8 sent, the toast shown and the list reloaded; an error is
         * only printed, so no message is sent.
         */
        private void onMicExitClick(View v) {
            if( v.getTag() != null) {
                UserBean userBean = (UserBean) v.getTag();
              API.get().createQuareFenApi(false).killDrLm(userBean.getId(),liveUid).
                        observeOn( AndroidSchedulers.mainThread())
                        .subscribeOn( Schedulers.io())
                        .subscribe( new Consumer<ResponseModel<BaseModel>>() {
                            @Override
                            public void accept(ResponseModel<BaseModel> baseModelResponseModel) throws Exception {
                                SocketSendBean socketSendBean = createMessageBean();
                                // the user captured at click time is used, as the view may have been rebound meanwhile
                                sendMicMessage(userBean, 8,socketSendBean);
                                ToastUtil.show(mContext.getString(R.string.live_mic_user_down));
                                refreshView.initData();
                            }
                        }, throwable -> throwable.printStackTrace()).isDisposed();
            }
        }

        /**
         * Sets the action, calls create() to build the payload, then sends payload as text to the
         * user's id in a private conversation. The result decides the local bookkeeping, so the
         * manager lists change only after the send succeeds.
         */
        void sendMicMessage(UserBean mUser,int action,SocketSendBean socketSendBean){
            socketSendBean.param("action", action);
            socketSendBean.create();
            RongcloudIMManager.sendMessage(Message.obtain(mUser.getId(),
                    Conversation.ConversationType.PRIVATE,
                    TextMessage.obtain(socketSendBean.json.toString())),
                    null, null, new IRongCallback.ISendMessageCallback(){

                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            Log.e("ry","发送成功");
                            // After a successful send, the message is deleted on the server and
                            // the conversation's unread status is cleared.
                            IMCenter.getInstance().deleteRemoteMessages(Conversation.ConversationType.PRIVATE,
                                    message.getTargetId(),
                                    new Message[]{message},
                                    null);
                            IMCenter.getInstance().clearMessagesUnreadStatus(
                                    Conversation.ConversationType.PRIVATE,
                                    message.getTargetId(),
                                    null);
                            // A typeMic 2 user leaves MicUserManager once the message is out. A
                            // typeMic 1 user leaves MicedUserManager only when the action was 8,
                            // the removal code.
                            if(mUser.getTypeMic() == 2){
                                MicUserManager.get().removeMiscUser(mUser.getId());
                            }
                            if(mUser.getTypeMic() == 1){
                                if(action == 8){
                                    MicedUserManager.get().removeMiscUser(mUser.getId());
                                }
                            }
                            refreshView.initData();
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            // A failed send changes no manager list; it only logs the error code
                            // and reloads.
                            Log.e("ry","发送失敗"+errorCode.toString());
                            refreshView.initData();
                        }
                    });
        }


        /**
         * Every mic payload starts from the same base: method LivePKDRLM plus the current user's
         * nickname, avatar and uid. Callers then add the action and, for invites, targetId.
         */
        SocketSendBean createMessageBean(){
            SocketSendBean sendBean = new SocketSendBean(). param("_method_", "LivePKDRLM")
                    .param("uname", CommonAppConfig.getInstance().getUserBean().getUserNiceName())
                    .param("uhead", CommonAppConfig.getInstance().getUserBean().getAvatar())
                    .param("uid", CommonAppConfig.getInstance().getUid());
            return sendBean;
        }

        /**
         * The exit icon and the mic button take the bean as their tag here, which is how their
         * click handlers find the user. typeMic 1 shows only the exit icon, 2 and 3 only the
         * button. Any other value leaves both visibilities as they were last set.
         */
        void bindData(UserBean bean,int positon){
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LiveActivity)mContext).showUserDialog(bean.getId());
                    dialogFragment.dismiss();
                }
            });
            micExitView.setTag(bean);
            micButton.setTag(bean);
            switch (bean.getTypeMic()){
                case 1:
                    micExitView.setVisibility(View.VISIBLE);
                    micButton.setVisibility(View.GONE);
                    break;
                case 2:
                case 3:
                    micExitView.setVisibility(View.GONE);
                    micButton.setVisibility(View.VISIBLE);
                    break;
            }
            // typeMic 2 gets the agree label and the accept background. typeMic 3 gets the invite
            // background, and its state depends on isMicList.
            if(bean.getTypeMic() == 2 ){
                micButton.setText("同意");
                if(!WordUtil.isNewZh()){
                    micButton.setText("agree");
                }
                micButton.setBackgroundResource(R.drawable.bg_anchor_mic_info_btn_ok);
                micButton.setEnabled(true);
                micButton.setClickable(true);
            }else if(bean.getTypeMic() == 3){
                micButton.setBackgroundResource(R.drawable.bg_anchor_mic_info_btn_invite);
                // A user already in the mic list gets a disabled, unclickable button, so no second
                // invite can be sent.
                if(bean.isMicList()){
                    micButton.setEnabled(false);
                    micButton.setClickable(false);
                    micButton.setSelected(false);
                    micButton.setText( WordUtil.isNewZh()?"連麥中":"Trung");
                }
                else {
                    micButton.setEnabled(true);
                    micButton.setClickable(true);
                    micButton.setSelected(true);
                    micButton.setText(WordUtil.isNewZh()?"邀请":"invite");
                }
            }
            ImgLoader.display(mContext, bean.getAvatar(), avatarView);

            // The frame is cleared first, so a frame from an earlier bind does not stay when the
            // bean has no dress or loading fails.
            giftView.setImageDrawable(null);
            if (bean.getDress() != null) {
                // A frame URL containing svga is parsed and played as an SVGA animation; any other
                // URL is loaded as a plain image. A malformed URL is only printed, and the frame
                // stays empty.
                if (bean.getDress().getAvatar_frame().contains("svga")) {
                    try {
                        SVGAParser parser = new SVGAParser(mContext);
                        URL url = new URL(bean.getDress().getAvatar_frame());
                        parser.parse(url, new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                giftView.setImageDrawable(drawable);
                                SVGAViewUtils.playEndClear(giftView,false);
                            }
                            @Override
                            public void onError() {
                            }
                        });
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                } else {
                    ImgLoader.display2(mContext, bean.getDress().getAvatar_frame(), giftView);
                }
            }

            nameView.setText(bean.getUserNiceName());
            sexView.setImageResource(CommonIconUtil.getSexIcon(bean.getSex()));
            LiveTextRender liveTextRender = new LiveTextRender();
            // The level icon arrives through a callback. A failed load leaves whatever levelView
            // already showed.
            liveTextRender.getLevelImage(mContext, bean.getLevel(), new ImgLoader.DrawableCallback() {
                @Override
                public void onLoadSuccess(Drawable drawable) {
                    ImgLoader.display2(mContext, drawable, levelView);
                }

                @Override
                public void onLoadFailed() {
                }
            });

        }
    }

}
