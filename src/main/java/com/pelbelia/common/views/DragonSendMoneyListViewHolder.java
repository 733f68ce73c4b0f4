/*
 * Binds one row of a send-money list: avatar, nickname, gold amount, and a button that shows
 * either a join state or a countdown. A row is joinable only when the model's participate value is
 * "0" and anchor is false. Only then does the button show the participate text and forward taps to the
 * callback.
 */
package com.pelbelia.common.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.sendMoneyLongListModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class DragonSendMoneyListViewHolder extends RecyclerView.ViewHolder {
    RoundedImageView avatar;
    TextView nicename;
    TextView goldNum;
    TextView benefitsTime;
    LinearLayout participateButton;
    TextView participateText;
    TextView benefitsText;
    long countdown;

    public DragonSendMoneyListViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.live_avatar);
        nicename = itemView.findViewById(R.id.user_nicename);
        goldNum = itemView.findViewById(R.id.gold_num);
        participateButton = itemView.findViewById(R.id.button_participate);
        participateText = itemView.findViewById(R.id.participate);
        benefitsTime = itemView.findViewById(R.id.send_benefits_time);
        benefitsText = itemView.findViewById(R.id.send_benefits);
    }

    public void setData(sendMoneyLongListModel model, DragonSendMoneyListClicksCallBack callBack,boolean anchor,boolean attention) {
        ImgLoader.display(itemView.getContext(), model.getUserAvatar(), avatar);
        nicename.setText(String.valueOf(model.getUserNicename()));
        goldNum.setText(String.valueOf(model.getGoldNum()));

        // Any other participate value, or anchor being true, switches the row to the benefits view
        // with the countdown.
        if (TextUtils.equals("0", model.getParticipate())&&!anchor) {
            participateText.setVisibility(View.VISIBLE);
            benefitsTime.setVisibility(View.GONE);
            benefitsText.setVisibility(View.GONE);
            participateButton.setBackgroundResource(R.mipmap.icon_participate);
        } else {
            participateText.setVisibility(View.GONE);
            benefitsTime.setVisibility(View.VISIBLE);
            benefitsText.setVisibility(View.VISIBLE);
            participateButton.setBackgroundResource(R.mipmap.icon_send_benefits);
        }

        // The countdown is parsed only while the benefits view is showing and is multiplied by
        // 1000 before StringUtil.getDurationText, so "90" is passed as 90000.
        if (benefitsTime.getVisibility() == View.VISIBLE) {
            countdown = Long.parseLong(model.getCountdown());
            String durationText = StringUtil.getDurationText(countdown * 1000);
            benefitsTime.setText(durationText);
        }

        ViewClicksAntiShake.clicksAntiShake(participateButton, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The join conditions are checked again at tap time, together with a non-null
                // callback, so tapping a row in the benefits state does nothing.
                if (!anchor&&callBack != null&&TextUtils.equals("0",model.getParticipate())) {
                    callBack.onParticipate(model);
                }
            }
        });
    }

    //定义回调
    public interface DragonSendMoneyListClicksCallBack {
        void onParticipate(sendMoneyLongListModel model);
    }
}
