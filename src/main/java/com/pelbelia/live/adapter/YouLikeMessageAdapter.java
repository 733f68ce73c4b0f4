/*
 * Shows like notifications as rows with the sender's avatar and name, a follow button, up to three
 * attached pictures and a live indicator. Each row parses its img_json string by hand into picture
 * URLs and picks a one-, two- or three-image layout by count. Following updates the bean locally,
 * sends the request with no callback and refreshes the whole list so the button disappears;
 * tapping the row opens the sender's home page.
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
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.YouLikeBean;

public class YouLikeMessageAdapter extends RefreshAdapter<YouLikeBean> {
    public YouLikeMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_ylike_msg, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ((Vh) vh).bindData(mList.get(position));
    }

    class Vh extends RecyclerView.ViewHolder {

        private RoundedImageView avatar;
        private TextView name;
        private ImageView pic1Left;
        private ImageView pic1Center;
        private ImageView pic1Right;
        private ImageView pic2Left;
        private ImageView pic2Right;
        private View liveButton;
        private RelativeLayout rootLayout;
        private LinearLayout pic1Layout;
        private LinearLayout pic2Layout;
        private TextView btnFollow;

        public Vh(View itemView) {
            super(itemView);
            btnFollow = itemView.findViewById(R.id.btn_follow);
            avatar = itemView.findViewById(R.id.ico);
            name = itemView.findViewById(R.id.tv_name);
            pic2Left = itemView.findViewById(R.id.img_content2_pic1);
            pic2Right = itemView.findViewById(R.id.img_content2_pic2);
            pic1Left = itemView.findViewById(R.id.img_content_pic1);
            pic1Center = itemView.findViewById(R.id.img_content_pic2);
            pic1Right = itemView.findViewById(R.id.img_content_pic3);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rt_root);
            pic1Layout = itemView.findViewById(R.id.lt_pic1);
            pic2Layout = itemView.findViewById(R.id.lt_pic2);
            liveButton = itemView.findViewById(R.id.btn_live);
        }

        void bindData(YouLikeBean bean) {
            name.setText(bean.getSend_user_name());
            // Falls back to chat_head_mo when the avatar cannot be loaded.
            ImgLoader.displayWithError(mContext, bean.getSend_user_avatar(), avatar, R.mipmap.chat_head_mo);
            // The bean is marked followed before the request completes and whatever its outcome,
            // so the rebind triggered by notifyDataSetChanged hides the button at once.
            btnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bean.setIs_attention("1");
                    CommonHttpUtil.setAttention(bean.getSend_user_id(), null);
                    YouLikeMessageAdapter.this.notifyDataSetChanged();
                }
            });
            // Compared with endsWith on the literal, so "0" shows the button and "1" hides it; the
            // attention value must not be null.
            if ("0".endsWith(bean.getIs_attention())){
                btnFollow.setVisibility(View.VISIBLE);
            }else {
                btnFollow.setVisibility(View.GONE);
            }
            pic1Layout.setVisibility(View.GONE);
            pic2Layout.setVisibility(View.GONE);
            if (bean.getImg_json() != null && !"".endsWith(bean.getImg_json())) {
                // Example: ["a","b"] loses its last character, then its first, giving "a","b",
                // which splits into two quoted entries; the loop below trims each one to a and b.
                String picJson = bean.getImg_json();
                // strip the surrounding brackets, then the quotes around each entry
                String str[] = picJson.substring(0, picJson.length() - 1).substring(1, picJson.length() - 1).split(",");

                if (str.length > 0 && str[0].length() > 0) {
                    for (int k = 0; k < str.length; k++) {
                        // Each entry must be at least two characters long, since one character is
                        // dropped from each end.
                        str[k] = str[k].substring(0, str[k].length() - 1);
                        str[k] = str[k].substring(1, str[k].length());
                    }
                    // Three or more entries show only the first three, in pic1Left, pic1Center and
                    // pic1Right, with pic2Layout visible and pic1Layout hidden.
                    if (str.length > 2) {
                        pic1Layout.setVisibility(View.GONE);
                        pic2Layout.setVisibility(View.VISIBLE);
                        ImgLoader.display(mContext, str[0], pic1Left);
                        ImgLoader.display(mContext, str[1], pic1Center);
                        ImgLoader.display(mContext, str[2], pic1Right);
                        pic1Left.setVisibility(View.VISIBLE);
                        pic1Center.setVisibility(View.VISIBLE);
                        pic1Right.setVisibility(View.VISIBLE);
                    } else if (str.length == 2) {
                        pic1Layout.setVisibility(View.VISIBLE);
                        pic2Layout.setVisibility(View.GONE);
                        ImgLoader.display(mContext, str[0], pic2Left);
                        ImgLoader.display(mContext, str[1], pic2Right);
                        pic2Left.setVisibility(View.VISIBLE);
                        pic2Right.setVisibility(View.VISIBLE);
                    } else {
                        pic1Layout.setVisibility(View.VISIBLE);
                        pic2Layout.setVisibility(View.GONE);
                        ImgLoader.display(mContext, str[0], pic2Left);
                        pic2Left.setVisibility(View.VISIBLE);
                        pic2Right.setVisibility(View.GONE);
                    }
                }
            }
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteUtil.forwardUserHome(mContext, bean.getSend_user_id(), 2);
                }
            });
            // Only the exact value "0" hides the live button; any other value, null included,
            // shows it.
            if ("0".equals(bean.getIs_live())) {
                liveButton.setVisibility(View.GONE);
            } else {
                liveButton.setVisibility(View.VISIBLE);
            }
        }

    }
}
