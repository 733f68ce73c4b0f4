package com.pelbelia.live.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.LiveResources;
import com.pelbelia.live.bean.ImUserBean;

public class SystemChatMessageViewHolder extends RecyclerView.ViewHolder {

    public RoundedImageView avatarView;
    public TextView nameView;
    public TextView msgView;
    public TextView timeView;
    public TextView redPointView;
    private ViewHolderOnClickListener clickListener;
    private ImUserBean user;

    public SystemChatMessageViewHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(LiveResources.id.avatar);
        nameView = itemView.findViewById(LiveResources.id.name);
        msgView = itemView.findViewById(LiveResources.id.msg);
        timeView = itemView.findViewById(LiveResources.id.time);
        redPointView = itemView.findViewById(LiveResources.id.red_point);
        ViewClicksAntiShake.clicksAntiShake(itemView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dispatchClick(itemView);
            }
        });
    }

    private void dispatchClick(View view){
        if (clickListener != null){
            clickListener.onClick(view,user);
        }
    }

    public void setViewHolderOnClickListener(ViewHolderOnClickListener clickListener,ImUserBean user){
        this.clickListener = clickListener;
        this.user = user;
    }
    public interface ViewHolderOnClickListener{
        void onClick(View view,ImUserBean user);
    }
}
