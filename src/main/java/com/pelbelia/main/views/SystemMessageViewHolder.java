/*
 * Row holder for a message list. The text and avatar views are exposed as public fields for the
 * adapter to fill. A click anywhere on the item passes through ViewClicksAntiShake and is
 * forwarded with the ImUserBean given to setViewHolderOnClickListener. The listener and user are
 * stored together, so each bind should call that method to keep the user matched to the row.
 */
package com.pelbelia.main.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.bean.ImUserBean;
import com.pelbelia.main.R;

public class SystemMessageViewHolder extends RecyclerView.ViewHolder {
    public RoundedImageView avatar;
    public TextView nameText;
    public TextView msgText;
    public TextView timeText;
    public TextView redPoint;
    private ViewHolderOnClickListener listener;
    private ImUserBean user;

    public SystemMessageViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.avatar);
        nameText = itemView.findViewById(R.id.name);
        msgText = itemView.findViewById(R.id.msg);
        timeText = itemView.findViewById(R.id.time);
        redPoint = itemView.findViewById(R.id.red_point);
        ViewClicksAntiShake.clicksAntiShake(itemView, () -> {
            onClickItem(itemView);
        });

    }

    private void onClickItem(View itemView) {
        // With no listener the click is ignored; the user passed along is null until
        // setViewHolderOnClickListener has run.
        if (listener != null) {
            listener.onClick(itemView, user);
        }
    }

    public void setViewHolderOnClickListener(ViewHolderOnClickListener listener, ImUserBean user) {
        this.listener = listener;
        this.user = user;
    }

    public interface ViewHolderOnClickListener {
        void onClick(View v, ImUserBean user);
    }
}
