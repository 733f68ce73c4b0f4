/*
 * Binds a game-room list row and runs the entry flow when the row is tapped. setData fills the
 * avatar, room name, player counts, stake amount, sex and currency icons, and shows the live
 * button only when the live uid is not "0". A tap first asks the server whether the room still
 * exists. A missing room triggers a list refresh; otherwise a CreateSudRoomModel is built from the
 * row's data. With haveLive set, the user opens either the game activity or, through a popup, the
 * host's live room. Without it, Bus events open the game popup and close the list.
 */
package com.pelbelia.common.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.CreateSudRoomModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.SudRoomListModel;
import com.pelbelia.common.event.LiveOpenSudRoomEvent;
import com.pelbelia.common.event.LiveSudGamePopupShowOrHideEvent;
import com.pelbelia.common.event.SudGameListDissMissEvent;
import com.pelbelia.common.event.SudGameListRefreshEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import com.alibaba.fastjson.JSON;

import com.lxj.xpopup.XPopup;

import java.util.Locale;

public class SudGameListViewHolder extends RecyclerView.ViewHolder {
    private RoundedImageView avatar;
    private TextView roomNameText;
    private TextView playerWeAreText;
    private TextView playerWeAre2Text;
    private ImageView gameIcon;
    private TextView goldenBeanNumberText;
    private RoundedImageView avatarList1;
    private RoundedImageView avatarList2;
    private RoundedImageView avatarList3;
    private RoundedImageView avatarList4;
    private RoundedImageView avatarList5;
    private ImageView liveButton;
    private ImageView goldCoinIcon;
    private ImageView sexIcon;

    public SudGameListViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.avatar);
        roomNameText = itemView.findViewById(R.id.room_name);
        playerWeAreText = itemView.findViewById(R.id.player_we_are);
        playerWeAre2Text = itemView.findViewById(R.id.player_we_are_2);
        gameIcon = itemView.findViewById(R.id.game_icon);
        goldenBeanNumberText = itemView.findViewById(R.id.golden_bean_number);
        liveButton = itemView.findViewById(R.id.btn_live);
        avatarList1 = itemView.findViewById(R.id.avatar_list1);
        avatarList2 = itemView.findViewById(R.id.avatar_list2);
        avatarList3 = itemView.findViewById(R.id.avatar_list3);
        avatarList4 = itemView.findViewById(R.id.avatar_list4);
        avatarList5 = itemView.findViewById(R.id.avatar_list5);
        goldCoinIcon = itemView.findViewById(R.id.gold_coin);
        sexIcon = itemView.findViewById(R.id.sex);

        // The five extra avatar slots start hidden, and setData does not change them.
        avatarList1.setVisibility(View.GONE);
        avatarList2.setVisibility(View.GONE);
        avatarList3.setVisibility(View.GONE);
        avatarList4.setVisibility(View.GONE);
        avatarList5.setVisibility(View.GONE);
    }

    /**
     * @param model     房间数据
     */
    public void setData(SudRoomListModel model, boolean haveLive) {
        ImgLoader.display(itemView.getContext(), model.getAvatar(), avatar);
        roomNameText.setText(model.getRoomName());
        playerWeAreText.setText(String.format(itemView.getContext().getString(R.string.interactive_game_player_we_are), model.getPlayerTotal()));
        playerWeAre2Text.setText(String.format(itemView.getContext().getString(R.string.interactive_game_player_we_are_2), model.getTotal()));
        goldenBeanNumberText.setText(model.getGoldenBeanNumber());
        // The same liveUid "0" check is used again below to skip the live-room prompt.
        liveButton.setVisibility(TextUtils.equals(model.getLiveUid(), "0") ? View.GONE : View.VISIBLE);

        // Only "1" and "2" set an icon. Any other value clears the icon.
        if (TextUtils.equals(model.getSex(), "1")) {//1男 2女
            ImgLoader.display(itemView.getContext(), R.mipmap.icon_sex_man, sexIcon);
        } else if (TextUtils.equals(model.getSex(), "2")) {
            ImgLoader.display(itemView.getContext(), R.mipmap.icon_sex_woman, sexIcon);
        } else {
            sexIcon.setImageDrawable(null);
        }

        // Currency type "2" shows the collectibles icon. Every other value, including null, falls
        // back to the gold bean icon.
        if (TextUtils.equals(model.getCurrencyType(), "2")) {
            ImgLoader.display(itemView.getContext(), R.mipmap.icon_collectibles, goldCoinIcon);//收藏币
        } else {
            ImgLoader.display(itemView.getContext(), R.mipmap.gold_coin, goldCoinIcon);//金豆
        }

        ImgLoader.display(itemView.getContext(), model.getSudgameicon(), gameIcon);
        // The anti-shake handler is attached to the inner layout view, not to the whole itemView.
        ViewClicksAntiShake.clicksAntiShake(itemView.findViewById(R.id.layout), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Room existence is checked on every tap, because the list data may be older than
                // the room's current state. An error only shows the server's message.
                LiveNetManager.get(itemView.getContext()).checkRoomStatus(model.getId(), new HttpCallback<CreateSudRoomModel>() {
                    @Override
                    public void onError(String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccess(CreateSudRoomModel roomModel) {

                        // Status "0" ends the flow. A Chinese or English message is shown, chosen
                        // by comparing the user's locale to Locale.SIMPLIFIED_CHINESE with ==, and
                        // a refresh event reloads the list.
                        if (TextUtils.equals(roomModel.getRoomStatus(), "0")) {//房间不存在
                            if (IMLoginManager.get(itemView.getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                ToastUtil.show("房间不存在");
                            } else {
                                ToastUtil.show("The room does not exist");
                            }
                            // 刷新列表
                            Bus.get().post(new SudGameListRefreshEvent());
                            return;
                        }

                        // The model passed on is built from the row's list data, not from the
                        // status response. It carries only the game id, game room id, avatar, room
                        // name and game name.
                        CreateSudRoomModel rowRoomModel = new CreateSudRoomModel();
                        rowRoomModel.setSudGameId(model.getSudGameId());
                        rowRoomModel.setSudGameRoomId(model.getSudGameRoomId());
                        rowRoomModel.setAvatar(model.getAvatar());
                        rowRoomModel.setRoomName(model.getRoomName());
                        rowRoomModel.setSudGameName(model.getSudGameName());

                        if (haveLive) {//弹框询问是否 去口播房间
                            // No live host: the game activity opens at once without a prompt. The
                            // isSw config flag picks the Sw or Ry activity, and the room model is
                            // passed as JSON written by Gson.
                            if (TextUtils.equals(model.getLiveUid(), "0")) {
                                if (CommonAppConfig.getInstance().getConfig().isSw()) {
                                    RouteUtil.forwardSwSudGameActivity(new Gson().toJson(rowRoomModel), true , haveLive );
                                } else {
                                    RouteUtil.forwardRySudGameActivity(new Gson().toJson(rowRoomModel), true , haveLive );
                                }
                                return;
                            }

                            // The confirm label is a literal chosen by locale, while the prompt
                            // and cancel texts come from string resources.
                            String confirmLabel = IMLoginManager.get(itemView.getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE ? "是" : "Yes";
                            new XPopup.Builder(itemView.getContext()).asCustom(new HintCustomPopup(itemView.getContext(),
                                    itemView.getContext().getString(R.string.interactive_game_search_room_currently_live),
                                    itemView.getContext().getString(R.string.interactive_game_search_room_broadcast_room)).
                                    setLiveOpenOk(confirmLabel).setLiveOpenCancel(itemView.getContext().getString(R.string.interactive_game_search_room_bhe_game)).setCallBack(new HintCustomPopup.HintCustomCallBack() {
                                @Override
                                public void onCancel() {
                                    // Cancel means playing the game, using the same activity
                                    // launch as the no-host case.
                                    if (CommonAppConfig.getInstance().getConfig().isSw()) {
                                        RouteUtil.forwardSwSudGameActivity(new Gson().toJson(rowRoomModel), true , haveLive );
                                    } else {
                                        RouteUtil.forwardRySudGameActivity(new Gson().toJson(rowRoomModel), true , haveLive );
                                    }
                                }

                                @Override
                                public void onSure() {//去直播房间
                                    // Confirm looks up the host's live info. A zero code with at
                                    // least one entry parses the first entry as a LiveBean; any
                                    // other result opens the host's user home instead.
                                    LiveHttpUtil.getLiveInfo(model.getLiveUid() + "", new com.pelbelia.common.http.HttpCallback() {
                                        @Override
                                        public void onSuccess(int code, String msg, String[] info) {
                                            if (code == 0 && info.length > 0) {
                                                LiveBean bean = JSON.parseObject(info[0], LiveBean.class);
                                                // onCheckError is empty, so a failed live check ends
                                                // the flow with no feedback.
                                                new LiveRoomCheckLivePresenter(itemView.getContext(), bean.getUid(), bean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                                                    @Override
                                                    public void onCheckError(String msg) {
                                                    }

                                                    @Override
                                                    public void onLiveRoomChanged(String roomId, String stream, int liveType, String uid, String userId, boolean isFollow) {
                                                        // userId and uid arrive as strings and are parsed
                                                        // with Integer.parseInt, so they must be numeric.
                                                        RouteUtil.forwardLiveAudienceActivity(bean, liveType, Integer.parseInt(userId), Integer.parseInt(uid), isFollow);

                                                        // The no-argument Handler uses the calling thread's
                                                        // Looper. The join event is posted 1500 ms after the
                                                        // audience activity launch is requested.
                                                        new android.os.Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                // 加入房间
                                                                Bus.get().post(new LiveOpenSudRoomEvent().setCreateSudRoomModel(rowRoomModel));
                                                            }
                                                        }, 1500);

                                                    }
                                                });

                                            } else {
                                                RouteUtil.forwardUserHome(itemView.getContext(), model.getLiveUid(), 0);
                                            }
                                        }
                                    });
                                }
                            })).show();
                        } else {//直接进入房间
                            // Without haveLive, the game popup is asked to show with type 0 and
                            // the room model, and then the list is dismissed.
                            Bus.get().post(new LiveSudGamePopupShowOrHideEvent().setType(0).setCreateSudRoomModel(rowRoomModel));
                            Bus.get().post(new SudGameListDissMissEvent());
                        }
                    }
                });
            }
        });
    }
}
