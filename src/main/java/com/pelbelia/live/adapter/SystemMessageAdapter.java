/*
 * Shows system notices in a RefreshAdapter list, with one MessageViewHolder for each
 * SystemMessageBean in mList. Each row shows the title, content, a formatted time and an optional
 * banner image; notices with a link also get a forward marker and can get an unread dot. Tapping a
 * linked row opens ZhuangBanActivity with the link plus the user's uid, token and language flag,
 * and the first such tap also marks the notice read on the server.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.ZhuangBanActivity;
import com.pelbelia.live.bean.SystemMessageBean;
import com.pelbelia.live.http.ImHttpUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemMessageAdapter extends RefreshAdapter<SystemMessageBean> {
    public SystemMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MessageViewHolder(mInflater.inflate(R.layout.item_sys_msg, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((MessageViewHolder) viewHolder).bindData(mList.get(i));
    }


    class MessageViewHolder extends RecyclerView.ViewHolder {
        ImageView imgContent;
        CardView cvImgContent;
        CardView radius;
        TextView content;
        TextView time;
        LinearLayout toView;
        LinearLayout bg;
        TextView text;

        public MessageViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            toView = itemView.findViewById(R.id.to_view);
            bg = itemView.findViewById(R.id.bg);
            text = itemView.findViewById(R.id.text);
            imgContent = itemView.findViewById(R.id.img_content);
            cvImgContent = itemView.findViewById(R.id.cv_img_content);
            radius = itemView.findViewById(R.id.radius);
        }


        void bindData(SystemMessageBean bean) {
            // A new listener is set on each bind so it captures the current bean, since holders
            // are reused across positions.
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getLink() != null && !bean.getLink().equals("")) {
                        // The parameters are joined with "&", so they extend a query string the
                        // link already carries; isZh is 1 when WordUtil.isNewZh() is true and 0
                        // otherwise.
                        ActivityUtils.startActivity(new Intent(mContext, ZhuangBanActivity.class)
                                .putExtra("url", bean.getLink()
                                        + "&uid=" + CommonAppConfig.getInstance().getUid()
                                        + "&token=" + CommonAppConfig.getInstance().getToken()
                                        + "&isZh=" + (WordUtil.isNewZh() ? "1" : "0")));

                        // Read status 2 is the state that shows the dot. It becomes 1 locally at
                        // once, the server call's result is not used, and the dot hides without
                        // waiting for the call.
                        if (bean.getRead_status() == 2) {
                            bean.setRead_status(1);
                            ImHttpUtil.readMsg(bean.getId(), new HttpCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String[] info) {

                                }
                            });
                            radius.setVisibility(View.GONE);
                        }

                    }
                }
            });


            // The dot needs both read status 2 and a non-empty link, which is the only case in
            // which a tap can clear it.
            radius.setVisibility(bean.getRead_status() == 2 && !TextUtils.isEmpty(bean.getLink()) ? View.VISIBLE : View.GONE);
            content.setText(bean.getContent());
            // addtime is in seconds, and appending "000" makes it milliseconds, so "5" becomes
            // 5000. It must be a numeric string, because Long.parseLong throws on anything else,
            // including a null turned into "null000".
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(Long.parseLong(bean.getAddtime() + "000"));
            time.setText(format.format(date));
            if (bean.getLink() != null && !bean.getLink().equals("")) {
                toView.setVisibility(View.VISIBLE);
            } else {
                toView.setVisibility(View.GONE);
            }
            text.setText(bean.getTitle());
            // The banner card shows only for a non-null, non-empty image URL.
            if (bean.getImgBanner() != null && !"".equals(bean.getImgBanner())) {
                cvImgContent.setVisibility(View.VISIBLE);
                ImgLoader.display(mContext, bean.getImgBanner(), imgContent);
            } else {
                cvImgContent.setVisibility(View.GONE);
            }
        }
    }
}
