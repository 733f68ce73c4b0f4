/*
 * Binds one seat of a game user list. An empty seat shows a vacancy icon, and clicking it posts
 * the seat model on the shared Bus. A taken seat shows avatar, mic state, game state and name, and
 * clicking it opens a small popup anchored to the avatar. The popup's mute, unmute and
 * view-information actions go to the adapter's callback, together with the position captured at
 * bind time. Each bind registers the click handlers again with the current model and position.
 */
package com.pelbelia.common.views;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.enums.PopupPosition;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.SudGameUserListAdapter;
import com.pelbelia.common.bean.SudGameUserModel;
import com.pelbelia.common.dialog.SudGameSmallPopupPindow;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class SudGameUserListViewHolder extends RecyclerView.ViewHolder {
    private ImageView vacancyIcon;
    private FrameLayout vacancyLayout;
    private RoundedImageView userAvatar;
    private FrameLayout userLayout;
    private ImageView micStatus;
    private LinearLayout contentLayout;
    private ImageView gameStatus;
    private TextView userName;

    public SudGameUserListViewHolder(View itemView) {
        super(itemView);
        vacancyIcon = itemView.findViewById(R.id.vacancy_sud_game);
        vacancyLayout = itemView.findViewById(R.id.vacancy_sud_gameLayout);
        userAvatar = itemView.findViewById(R.id.sud_game_user);
        userLayout = itemView.findViewById(R.id.user_layout);
        micStatus = itemView.findViewById(R.id.mic_status);
        contentLayout = itemView.findViewById(R.id.layout);
        gameStatus = itemView.findViewById(R.id.game_status);
        userName = itemView.findViewById(R.id.userName);
    }

    public void upData(SudGameUserModel user, SudGameUserListAdapter.SudGameSmallCallBack callBack, int position) {
        // Both layouts get their visibility set in each branch because the holder is recycled. A
        // row that showed a user before may now be empty, and the other way round.
        if (user.isNullUser()) {
            vacancyLayout.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.GONE);
            ViewClicksAntiShake.clicksAntiShake(vacancyIcon, new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    // The empty-seat model itself is the event, so subscribers get the exact seat
                    // that was tapped.
                    Bus.get().post(user);
                }
            });
        } else {
            vacancyLayout.setVisibility(View.GONE);
            userLayout.setVisibility(View.VISIBLE);
            ImgLoader.display2(itemView.getContext(), user.getAvatar(), userAvatar);
            // Status 2 loads the open-mic icon and 3 the closed-mic icon. Any other value clears
            // the icon left on this recycled view.
            if (user.getMicStatus() == 2) {
                ImgLoader.display2(itemView.getContext(), R.mipmap.icon_game_open_wheat, micStatus);
            } else if (user.getMicStatus() == 3) {
                ImgLoader.display2(itemView.getContext(), R.mipmap.icon_game_close_wheat, micStatus);
            } else {
                micStatus.setImageDrawable(null);
            }
            // This runs after the mic-status check, so for a muted user the muted icon replaces
            // whichever mic icon was just loaded.
            if (user.isMute())
                ImgLoader.display2(itemView.getContext(), R.mipmap.icon_game_close_wheat_mute, micStatus);
            if (user.isGameIng()) {
                gameStatus.setVisibility(View.VISIBLE);
            } else {
                gameStatus.setVisibility(View.GONE);
            }
            userName.setText(user.getUserNicename());
            ViewClicksAntiShake.clicksAntiShake(userLayout, new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    // A new popup is built on each click, anchored to the avatar and placed below
                    // it, with 70 dp converted to pixels. The user's mute flag at bind time is
                    // handed to the popup together with the model.
                    new XPopup.Builder(itemView.getContext())
                            .atView(userAvatar)
                            .hasShadowBg(false)
                            .isDestroyOnDismiss(true)
                            .isRequestFocus(false)
                            .offsetX(DpUtil.dp2px(70))
                            .popupPosition(PopupPosition.Bottom)
                            .asCustom(new SudGameSmallPopupPindow(itemView.getContext(), user, user.isMute(), new SudGameSmallPopupPindow.SudGameSmallCallBack() {
                                @Override
                                public void mute() {
                                    // The id becomes a string by concatenation. The position is
                                    // the one captured when the row was bound, so it names the row
                                    // as it was at that moment.
                                    callBack.mute("" + user.getId(), position);
                                }

                                @Override
                                public void unMute() {
                                    callBack.unMute("" + user.getId(), position);
                                }

                                @Override
                                public void viewInformation(SudGameUserModel model) {
                                    callBack.viewInformation(model);
                                }
                            }))
                            .show();
                }
            });
        }
    }
}
