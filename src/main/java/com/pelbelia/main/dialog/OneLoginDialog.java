/*
 * Shows a centered dialog with the current user's avatar and the nickname and invite code passed
 * in as arguments. Enter sends both values to User.userBindAgentAdmin. On success it asks
 * Home.getRandJoinAnchor for an anchor, saves optional home-screen settings, opens MainActivity,
 * marks the user as new and tries to join that anchor's live room. A failed bind is matched
 * against the server's Chinese message text and shown as a localized toast.
 */
package com.pelbelia.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.manager.NoviceInstructorManager;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;
import com.pelbelia.main.activity.MainActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.request.GetRequest;

/**
 * 推广邀请码乱七八糟的界面
 */

public class OneLoginDialog extends AbsDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_one_login;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final RoundedImageView avatar = (RoundedImageView) mRootView.findViewById(R.id.avatar);
        final TextView code = (TextView) mRootView.findViewById(R.id.text_code);
        final TextView username = (TextView) mRootView.findViewById(R.id.text_username);

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneLoginDialog.this.dismiss();
            }
        });
        final Button enter = (Button) mRootView.findViewById(R.id.btn_enter);
        // Without arguments the dialog stays blank apart from the close button: the avatar is not
        // loaded and Enter gets no listener.
        final Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        // The avatar comes from the stored user bean, not from the arguments.
        ImgLoader.displayAvatar(mContext, CommonAppConfig.getInstance().getUserBean().getAvatar(), avatar);

        username.setText(mContext.getString(R.string.edit_profile_nickname) + "："+arguments.getString("name"));
        // An empty code argument shows the code as "無" (none).
        if (!arguments.getString("code").equals("")) {
            code.setText(mContext.getString(R.string.invite_code) + "："+arguments.getString("code"));


        } else {
            code.setText(mContext.getString(R.string.invite_code) + "：無");
        }

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((GetRequest) ((GetRequest) HttpClient.getInstance().get("User.userBindAgentAdmin", "User.userBindAgentAdmin")
                        .params("invitation_code", arguments.getString("code")))
                        .params("user_nicename", arguments.getString("name")))
                        .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            HttpClient.getInstance().post("Home.getRandJoinAnchor", "Home.getRandJoinAnchor").execute(new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String[] info) {
                                    // The dialog closes on any reply. With no data it just opens
                                    // MainActivity, without the new-user flags.
                                    OneLoginDialog.this.dismiss();
                                    if(info==null || info.length==0 || StringUtil.isEmpty(info[0])){
                                        MainActivity.forward(mContext,false);
                                        return;
                                    }
                                    JSONObject json = JSON.parseObject(info[0]);

                                    // Both image keys are copied when only the US key is present;
                                    // the CN value is whatever getString returns for it.
                                    if(json.containsKey("home_zdy_img_us")){
                                        CommonAppContext.homeCustomImgUs = json.getString("home_zdy_img_us");
                                        CommonAppContext.homeCustomImgCn = json.getString("home_zdy_img_cn");
                                    }
                                    MainActivity.forward(mContext,false);
                                    IMLoginManager.get(mContext).setNewUserGif(true);
                                    IMLoginManager.get(mContext).setisNewUserOne(true);
                                    // MainActivity is opened first, so the live room opened by
                                    // joinLiveRoomById stacks on top of it.
                                    joinLiveRoomById(json.getString("anchor_id"));
                                    if (json.containsKey("home_zdy_pop")){
                                        NoviceInstructorManager.get(mContext).setHomeZdyPop(json.getString("home_zdy_pop"));
                                    }
                                }
                            });
                        } else if(msg.contains("暱稱重複，請重新輸入")) {
                            ToastUtil.show(mContext.getString(R.string.edit_one_5));
                        } else if(msg.contains("該邀請碼不存在，請重新輸入")) {
                            ToastUtil.show(mContext.getString(R.string.edit_one_6));
                        } else if(msg.contains("暱稱不合法")) {
                            ToastUtil.show(mContext.getString(R.string.edit_one_7));
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });

            }
        });

    }

    /**
     * Despite the parameter name, the value passed in is the anchor_id from
     * Home.getRandJoinAnchor, used as the live-info key.
     */
    private void joinLiveRoomById(final String name) {
        LiveHttpUtil.getLiveInfo(name, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A reply without code 0 and data falls back to MainActivity. If the data does not
                // parse into a LiveBean, nothing happens.
                if (code == 0 && info.length > 0) {
                    LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                    if (liveBean == null) {
                        return;
                    }
                    // The first presenter's room-change callback builds a second presenter for the
                    // same uid and stream. Only the second callback opens the audience screen.
                    // Check errors from either are ignored.
                    LiveRoomCheckLivePresenter presenter = new LiveRoomCheckLivePresenter(mContext, liveBean.getUid(), liveBean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                        @Override
                        public void onLiveRoomChanged(String liveUid, String stream, final int liveType, String liveTypeVal, final String liveSdk, final boolean isSw) {
                            LiveRoomCheckLivePresenter presenter = new LiveRoomCheckLivePresenter(mContext, liveBean.getUid(), liveBean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                                @Override
                                public void onLiveRoomChanged(String liveUid, String stream, int liveType, String liveTypeVal, final String liveSdk, boolean isSw) {
                                    // liveSdk and liveTypeVal come as strings and are read as
                                    // ints. For example, "1" and "30" give liveSdk 1 and liveTypeVal
                                    // 30, which are passed to the audience activity with the room
                                    // type and the isSw flag.
                                    final int liveSdkValue = Integer.parseInt(liveSdk);
                                    final int liveTypeValue = Integer.parseInt(liveTypeVal);
                                    RouteUtil.forwardLiveAudienceActivity(liveBean, liveType, liveSdkValue, liveTypeValue, isSw);
                                    // Marks the novice flow as past its first entry once the room
                                    // is opened.
                                    NoviceInstructorManager.get(mContext).setFrist(false);
                                }

                                @Override
                                public void onCheckError(String message) {
                                }
                            });
                        }

                        @Override
                        public void onCheckError(String message) {
                        }
                    });
                }else{
                    MainActivity.forward(mContext, false);
                }
            }
        });
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    /**
     * Centers the window at full width with content height, using the live module's bottom-to-top
     * animation.
     */
    @Override
    protected void setWindowAttributes(android.view.Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height= WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
