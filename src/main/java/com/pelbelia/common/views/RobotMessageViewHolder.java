/*
 * Binds one editable line of a live AI robot's automatic messages: a serial number, the text and a
 * delete button. Both actions call LiveNetManager with type 3. Delete calls delAiRobotBody and, on
 * success, posts a LiveRobotMessageEvent carrying the row's index. Tapping the text opens an
 * InputCustomPopup prefilled with the content; confirming calls updateAiRobotBody, then posts a
 * LiveRobotMessageEvent with no index. The holder keeps no list; the event subscribers refresh it.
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
import com.pelbelia.common.event.LiveRobotMessageEvent;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;

public class RobotMessageViewHolder extends RecyclerView.ViewHolder {
    private TextView serialNumber;
    private TextView messageText;
    private ImageView deleteButton;

    public RobotMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        serialNumber = itemView.findViewById(R.id.serial_number);
        messageText = itemView.findViewById(R.id.message_text);
        deleteButton = itemView.findViewById(R.id.btn_delete);
    }

    public void setData(LiveAiRobotBean.Message message, final int position) {
        // Shows the position argument exactly as given, with no offset added.
        serialNumber.setText(String.valueOf(position));
        messageText.setText(message.getContent());
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 3 passed here matches the value passed to updateAiRobotBody below. It
                // differs from the 1 used by RobotSayHelloViewHoler for the same calls.
                LiveNetManager.get(itemView.getContext()).delAiRobotBody(3,message.getId(),new HttpCallback<HttpCallbackModel>(){

                    @Override
                    public void onError(String error) {
                        // A delete failure shows a fixed message chosen by WordUtil.isNewZh and
                        // ignores the error text it receives.
                        ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！" : "i \\'m sorry! An error occurred");
                    }

                    @Override
                    public void onSuccess(HttpCallbackModel data) {
                        // The event index is one less than the bound position. A row bound with
                        // position 3 shows "3" and posts index 2.
                        Bus.get().post(new LiveRobotMessageEvent().setIndex(position -1));
                    }
                });
            }
        });
        messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = itemView.getContext();
                // The input popup is prefilled with the current content and given the
                // automatic_message_sending string resource.
                new XPopup.Builder(context)
                        .asCustom(new InputCustomPopup(context,message.getContent(), R.string.automatic_message_sending).setListener(new InputCustomPopup.InputCustomListener() {
                            @Override
                            public void onConfirm(String value) {

                                LiveNetManager.get(itemView.getContext()).updateAiRobotBody(3, message.getId(), value, new HttpCallback<HttpCallbackModel>() {
                                    @Override
                                    public void onError(String error) {
                                        // An update failure shows the received error text as it
                                        // is, unlike a delete failure.
                                        ToastUtil.show(error);
                                    }

                                    @Override
                                    public void onSuccess(HttpCallbackModel data) {
                                        // No index is set, so this event differs from the one
                                        // posted after a delete.
                                        Bus.get().post(new LiveRobotMessageEvent());

                                    }
                                });
                            }


                        }))
                        .show();
            }
        });
    }
}
