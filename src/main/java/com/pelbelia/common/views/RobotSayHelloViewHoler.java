/*
 * Binds one editable line of a live AI robot's automatic greetings: a serial number, the text and
 * a delete button. Both actions call LiveNetManager with type 1. Delete calls delAiRobotBody and,
 * on success, posts a LiveRobotSayHelloEvent with the row's index. Tapping the text opens an
 * InputCustomPopup prefilled with the greeting; confirming calls updateAiRobotBody, then posts a
 * LiveRobotSayHelloEvent with no index. The holder keeps no list; subscribers of those events
 * refresh it.
 */
package com.pelbelia.common.views;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.LiveAiRobotBean;
import com.pelbelia.common.event.LiveRobotSayHelloEvent;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;

public class RobotSayHelloViewHoler extends RecyclerView.ViewHolder{
    private TextView serialNumber;
    private TextView messageText;
    private ImageView deleteButton;

    public RobotSayHelloViewHoler(@NonNull View itemView) {
        super(itemView);
        serialNumber = itemView.findViewById(R.id.serial_number);
        messageText = itemView.findViewById(R.id.message_text);
        deleteButton = itemView.findViewById(R.id.btn_delete);
    }

    public void setData(LiveAiRobotBean.Message message, final int position){
        // The number shown is the position argument unchanged.
        serialNumber.setText(String.valueOf(position));
        messageText.setText(message.getContent());
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 1 passed here is also used by updateAiRobotBody below.
                // RobotMessageViewHolder uses 3 for the same calls.
                LiveNetManager.get(itemView.getContext()).delAiRobotBody(1,message.getId(),new HttpCallback<HttpCallbackModel>(){

                    @Override
                    public void onError(String error) {
                        // A delete failure shows a fixed message chosen by WordUtil.isNewZh, not
                        // the error text passed in.
                        ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！" : "i \\'m sorry! An error occurred");
                    }

                    @Override
                    public void onSuccess(HttpCallbackModel data) {
                        // The posted index is position minus one. For example, a row bound with
                        // position 1 shows "1" and posts index 0.
                        Bus.get().post(new LiveRobotSayHelloEvent().setIndex(position -1));
                    }
                });
            }
        });
        messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = itemView.getContext();
                // Opens the input popup prefilled with the current greeting and given the
                // automatic_greeting_setting string resource.
                new XPopup.Builder(context)
                        .asCustom(new InputCustomPopup(context,message.getContent(), R.string.automatic_greeting_setting).setListener(new InputCustomPopup.InputCustomListener() {
                            @Override
                            public void onConfirm(String value) {
                                LiveNetManager.get(itemView.getContext()).updateAiRobotBody(1, message.getId(), value, new HttpCallback<HttpCallbackModel>() {
                                    @Override
                                    public void onError(String error) {
                                        // An update failure shows the received error text
                                        // directly, unlike a delete failure.
                                        ToastUtil.show(error);
                                    }

                                    @Override
                                    public void onSuccess(HttpCallbackModel data) {
                                        // Posted without an index, which distinguishes it from the
                                        // event sent after a delete.
                                        Bus.get().post(new LiveRobotSayHelloEvent());
                                    }
                                });
                            }


                        }))
                        .show();
            }
        });
    }
}
