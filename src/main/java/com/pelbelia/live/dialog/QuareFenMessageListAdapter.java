/*
 * Extends Rong's MessageListAdapter to restyle each bound message row. After the stock binding it
 * hides the edit label and swaps the stock read receipt for a custom icon. Touching any row posts
 * an InputPanelViewHolderEvent.
 */
package com.pelbelia.live.dialog;

import org.greenrobot.eventbus.EventBus;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.live.R;
import com.pelbelia.live.event.InputPanelViewHolderEvent;

import io.rong.imkit.conversation.MessageListAdapter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;

public class QuareFenMessageListAdapter extends MessageListAdapter {
    public QuareFenMessageListAdapter(IViewProviderListener<UiMessage> listener) {
        super(listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Message.MessageDirection MessageDirection = mDataList.get(position).getMessage().getMessageDirection();
        ImageView rcReadReceipt = holder.getConvertView().findViewById(R.id.rc_read_receipt);
        TextView rc_edit = holder.getConvertView().findViewById(R.id.rc_edit);
        if(rc_edit != null){
            rc_edit.setVisibility(View.GONE);
        }
        ImageView rc_read_receipt_new = holder.getConvertView().findViewById(R.id.rc_read_receipt_new);
        if(rc_read_receipt_new != null){
            // The custom receipt shows only on messages this user sent; received messages hide it.
            if (MessageDirection == Message.MessageDirection.SEND) {
                rc_read_receipt_new.setVisibility(View.VISIBLE);
            } else {
                rc_read_receipt_new.setVisibility(View.GONE);
            }
            // The stock receipt's visibility, as set by super.onBindViewHolder, picks the read or
            // unread icon. It must be read before the stock view is hidden on the next step. The
            // code assumes rc_read_receipt exists whenever rc_read_receipt_new does.
            if(rcReadReceipt.getVisibility() == View.VISIBLE){
                rc_read_receipt_new.setBackgroundResource(R.mipmap.icon_message_read);
            }else {
                rc_read_receipt_new.setBackgroundResource(R.mipmap.icon_message_unread);
            }
            rcReadReceipt.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind and returns true, so the row consumes the touch
        // after posting the event.
        holder.getConvertView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EventBus.getDefault().post(new InputPanelViewHolderEvent());
                return true;
            }
        });


    }
}
