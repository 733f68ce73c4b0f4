/*
 * Lists quick-reply messages as rows the user can tap. Each bind stores the message string as the
 * tag of the text view. A tap looks that string up in the list, passes it to the
 * OnSendMessageListener and then removes that entry, so each message can be sent only once from
 * the list.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomFastMessageRecyclerViewAdapter extends RecyclerView.Adapter {
    private Context context;

    private OnSendMessageListener messageListener;
    private List<String> messages;

    public LiveRoomFastMessageRecyclerViewAdapter(Context context) {
        this.context = context;
        this.messages = new ArrayList<>();
    }

    public void addMessage(String message) {
        messages.add(message);
        // Appends the message and redraws the whole list, not just the new row.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts and forwards to the typed overload. Holders here are always FastMessageViewHolder,
        // because onCreateViewHolder creates only that type.
        onBindViewHolder((FastMessageViewHolder) holder, position);
    }

    public void setMessage(List<String> messages) {
        // Stores the given list itself, not a copy, so a row removed by a tap is also removed from
        // the caller's list.
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void setMessageListener(OnSendMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void onBindViewHolder(FastMessageViewHolder holder, int position) {
        holder.setData(messages.get(position));
    }

    @Override
    public FastMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FastMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fast_msg, parent, false));
    }


    protected class FastMessageViewHolder extends RecyclerView.ViewHolder {
        private final TextView messageText;

        public FastMessageViewHolder(View view) {
            super(view);

            messageText = (TextView) view.findViewById(R.id.room_fast_message_text_view);
            FastMessageViewHolder vh = this;
            ConstraintLayout messageLayout = (ConstraintLayout) view.findViewById(R.id.room_fast_layout);
            // vh holds this holder so the lambda can call its onItemClick with the tapped layout.
            messageLayout.setOnClickListener((messageView) -> {
                vh.onItemClick(messageView);
            });
        }

        private int indexOfMessage(String message) {
            // A linear search with equals that returns the first match. With ["hi", "ok", "hi"],
            // tapping the last row finds index 0, so the first "hi" is the one removed.
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).equals(message)) {
                    return i;
                }
            }

            return -1;
        }

        private void onItemClick(View messageView) {
            int indexOfMessage = this.indexOfMessage((String) this.messageText.getTag());

            // The index is -1 when the tagged text is no longer in the list, for example after
            // setMessage replaced it; nothing is then sent or removed.
            if (indexOfMessage == -1) {
                return;
            }

            // The listener is told before the removal; if there is no listener, the message is
            // still removed.
            if (LiveRoomFastMessageRecyclerViewAdapter.this.messageListener != null) {
                LiveRoomFastMessageRecyclerViewAdapter.this.messageListener.onMessage((String) this.messageText.getTag());
            }

            LiveRoomFastMessageRecyclerViewAdapter.this.messages.remove(indexOfMessage);
            LiveRoomFastMessageRecyclerViewAdapter.this.notifyItemRemoved(indexOfMessage);
        }

        public void setData(String message) {
            messageText.setTag(message);
            messageText.setText(message);
        }
    }

    public interface OnSendMessageListener {
        void onMessage(String message);
    }
}
