/*
 * RecyclerView row for a chat-style list whose avatar, name, message, time and red-point views are
 * public fields for an adapter to fill. Debounced clicks on the whole row are passed to a
 * ViewHolderOnClickListener together with the ImUserBean bound alongside it in
 * setViewHolderOnClickListener.
 */
package com.pelbelia.live.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.ImUserBean;

public class SystemChatMessageViewHolder extends RecyclerView.ViewHolder {

    public RoundedImageView avatarView;
    public TextView nameView;
    public TextView msgView;
    public TextView timeView;
    public TextView redPointView;
    private ViewHolderOnClickListener clickListener;
    /**
     * Bound together with clickListener, so a recycled holder reports the user of its latest bind.
     */
    private ImUserBean user;

    public SystemChatMessageViewHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.avatar);
        nameView = itemView.findViewById(R.id.name);
        msgView = itemView.findViewById(R.id.msg);
        timeView = itemView.findViewById(R.id.time);
        redPointView = itemView.findViewById(R.id.red_point);
        // Listens on the whole row rather than a child view, so any tap on the item triggers
        // dispatchClick.
        ViewClicksAntiShake.clicksAntiShake(itemView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dispatchClick(itemView);
            }
        });
    }

    /**
     * Before setViewHolderOnClickListener is called, clicks are ignored.
     */
    private void dispatchClick(View view){
        if (clickListener != null){
            clickListener.onClick(view,user);
        }
    }

    /**
     * Call this on every bind; the listener and user are replaced as a pair.
     */
    public void setViewHolderOnClickListener(ViewHolderOnClickListener clickListener,ImUserBean user){
        this.clickListener = clickListener;
        this.user = user;
    }
    public interface ViewHolderOnClickListener{
        void onClick(View view,ImUserBean user);
    }
}
