/*
 * Shows interaction messages as rows built from SystemMessageBean, extending RefreshAdapter so the
 * list, context and inflater come from the base class. Each row shows avatar, nickname, content
 * and time; rows tied to a post also show its image, open it on tap and may offer a reply button.
 * Reply taps are handed to the SystemMessageViewHolder given to the constructor, through its
 * editPopupWindow method.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.Constants;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.SystemMessageBean;
import com.pelbelia.live.views.SystemMessageViewHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Interactive message
 */

public class InteractionMessageAdapter extends RefreshAdapter<SystemMessageBean> {
    /**
     * Receives reply requests from rows; held for the adapter's lifetime.
     */
    private SystemMessageViewHolder messageViewHolder;
    public InteractionMessageAdapter(Context context,SystemMessageViewHolder messageViewHolder) {
        super(context);
        this.messageViewHolder=messageViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The cast holds because onCreateViewHolder only returns InteractionHolder.
        InteractionHolder h = (InteractionHolder) vh;
        SystemMessageBean bean = mList.get(position);
        h.bind(bean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InteractionHolder(mInflater.inflate(R.layout.item_interaction_msg, parent, false));
    }

    class InteractionHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatar;
        TextView content;
        TextView time;
        TextView nickname;
        LinearLayout toView;
        RelativeLayout rootLayout;
        LinearLayout replyLayout;
        LinearLayout imgLayout;
        ImageView itemImage;
        LinearLayout contentLayout2;
        ImageView contentPic1;
        ImageView contentPic2;
        ImageView contentPic3;
        ImageView content2Pic1;
        ImageView content2Pic2;
        public InteractionHolder(View itemView) {
            super(itemView);
            avatar = (RoundedImageView) itemView.findViewById(R.id.ico);
            content = (TextView) itemView.findViewById(R.id.content);
            time = (TextView) itemView.findViewById(R.id.time);
            nickname=itemView.findViewById(R.id.text);
            toView=itemView.findViewById(R.id.to_view);
            contentLayout2=itemView.findViewById(R.id.lt_content2);
            contentPic1=itemView.findViewById(R.id.img_content_pic1);
            contentPic2=itemView.findViewById(R.id.img_content_pic2);
            contentPic3=itemView.findViewById(R.id.img_content_pic3);
            content2Pic1=itemView.findViewById(R.id.img_content2_pic1);
            content2Pic2=itemView.findViewById(R.id.img_content2_pic2);

            rootLayout=itemView.findViewById(R.id.rt_root);
            replyLayout=itemView.findViewById(R.id.lt_reply);
            imgLayout=itemView.findViewById(R.id.lt_img);
            itemImage=itemView.findViewById(R.id.img_item_interaction);
        }

        void bind(final SystemMessageBean bean) {
            ImgLoader.displayWithError(mContext,bean.getAvatar_thumb(), avatar,R.mipmap.chat_head_mo);

            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Addtime is seconds; appending "000" makes milliseconds, so "5" becomes 5000 ms. A
            // null or non-numeric addtime makes parseLong throw NumberFormatException.
            Date date = new Date(Long.parseLong(bean.getAddtime()+"000"));
            String dateString = simpleDateFormat.format(date);
            time.setText(dateString);
            nickname.setText(bean.getUser_nicename());
            content.setText(bean.getContent());
            // Avatar taps always open the sender's user home, passing 2 as the third argument.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteUtil.forwardUserHome(mContext, bean.getUid(), 2);
                }
            });
            // A dynamic id that is present and not "0" marks a message about a post; only then is
            // the image area shown and the row made clickable.
            if(bean.getDynamic_id()!=null&&!"0".equals(bean.getDynamic_id())){
                imgLayout.setVisibility(View.VISIBLE);
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pending jump type and URL are stored in Constants before forwarding
                        // to the sender's home, and the URL carries the sender uid and the dynamic
                        // id as query parameters.
                        Constants.pendingJumpType=2;
                        Constants.pendingJumpUrl= CommonAppConfig.HOST
                                +"/h5/shequ/index.html#/h5/shequ/details?isDetailsChat=1&dynamic_uid="+bean.getUid()+"&id="+bean.getDynamic_id();
                        RouteUtil.forwardUserHome(mContext, bean.getUid(), 2);
                    }
                });

                // A type that is present and not "0" shows the reply button, which passes the
                // dynamic id and the target comment id to the message holder.
                if(bean.getType()!=null&&!"0".equals(bean.getType())){
                    replyLayout.setVisibility(View.VISIBLE);
                    replyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageViewHolder.editPopupWindow(bean.getDynamic_id(),bean.getTo_comment_id());
                        }
                    });
                }else{
                    replyLayout.setVisibility(View.GONE);
                }
                // The post image falls back to the default avatar resource when it fails to load.
                ImgLoader.displayWithError(mContext,bean.getShowImg(), itemImage,R.mipmap.chat_head_mo);
            }else{
                // Both views are hidden explicitly because holders are recycled and may still show
                // a previous post's image or reply button.
                imgLayout.setVisibility(View.GONE);
                replyLayout.setVisibility(View.GONE);
                rootLayout.setOnClickListener(null);
            }
        }
    }
}
