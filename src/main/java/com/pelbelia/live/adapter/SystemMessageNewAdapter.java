/*
 * Shows the newer layout of system messages from the inherited mList and treats gift-type messages
 * (type 2) differently from link notices. Binding sets the time, title, content, icon, banner and
 * unread dot from the message type, link, read status and get status. A tap opens either
 * ZhuangBanActivity or the compensation route and marks the message read. A long press hands the
 * message, its position and the delete button to the ItemLongListener given to the constructor.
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

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.ZhuangBanActivity;
import com.pelbelia.live.bean.SystemMessageBean;
import com.pelbelia.live.http.ImHttpUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.pelbelia.common.utils.StringUtil;

public class SystemMessageNewAdapter extends RefreshAdapter<SystemMessageBean> {
    /**
     * Must be non-null before any long press, since onLongClick calls it without a check.
     */
    ItemLongListener listener;

    public SystemMessageNewAdapter(Context context, ItemLongListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface ItemLongListener {

        /**
         * 系统消息的长事件
         *
         * @param bean      信息条目对应的实体类
         * @param position  当前长按的条目
         * @param anchorBtn 删除按钮
         */
        void onItemLong(SystemMessageBean bean, int position, View anchorBtn);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NewMessageViewHolder(mInflater.inflate(R.layout.item_sys_msg_new, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((NewMessageViewHolder) viewHolder).bindData(mList.get(i), i);
    }


    class NewMessageViewHolder extends RecyclerView.ViewHolder {
        ImageView imgContent;
        CardView cvImgContent;
        TextView title;
        TextView content;
        LinearLayout moreLayout;
        LinearLayout itemLayout;
        TextView time;
        CardView radius;
        TextView delButton;
        ImageView icon;

        public NewMessageViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.message_context);
            moreLayout = itemView.findViewById(R.id.layout_more);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            time = itemView.findViewById(R.id.message_time);
            radius = itemView.findViewById(R.id.radius);
            icon = itemView.findViewById(R.id.icon);
            imgContent = itemView.findViewById(R.id.img_content);
            cvImgContent = itemView.findViewById(R.id.cv_img_content);
            title = itemLayout.findViewById(R.id.title);
            delButton = itemLayout.findViewById(R.id.del);

        }

        /**
         * Gives the inner holder a named path to the enclosing adapter, which onLongClick uses to
         * reach listener.
         */
        final SystemMessageNewAdapter outerAdapter() {
            return SystemMessageNewAdapter.this;
        }

        void bindData(SystemMessageBean bean, int position) {
            // Uses a shorter month-day time than the full date. addtime is in seconds and becomes
            // milliseconds by appending "000", so it must be numeric.
            DateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            Date date = new Date(Long.parseLong(bean.getAddtime() + "000"));
            time.setText(format.format(date));
            content.setText(bean.getContent());
            title.setText(String.valueOf(bean.getTitle()));
            // For gift messages, get_status 2 picks the gift icon and any other status picks the
            // other icon; the content is hidden, the more row is always shown, and the dot follows
            // read status alone.
            if (bean.getSystem_message_type() == 2) {//礼包
                if (bean.getGet_status() == 2) {
                    icon.setImageDrawable(mContext.getDrawable(R.mipmap.icon_msg_sys_gift));
                } else {
                    icon.setImageDrawable(mContext.getDrawable(R.mipmap.icon_msg_sys_gifted));
                }
                content.setVisibility(View.GONE);
                radius.setVisibility(bean.getRead_status() == 2 ? View.VISIBLE : View.GONE);
                moreLayout.setVisibility(View.VISIBLE);
            } else {
                // Other types show the content only when there is no link, and the more row only
                // when there is one; the dot needs both a link and read status 2.
                icon.setImageDrawable(mContext.getDrawable(R.mipmap.icon_notification_speaker));
                if (StringUtil.isEmpty(bean.getLink())) {
                    content.setVisibility(View.VISIBLE);
                    moreLayout.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.GONE);
                }
                moreLayout.setVisibility(TextUtils.isEmpty(bean.getLink()) ? View.GONE : View.VISIBLE);
                radius.setVisibility((bean.getRead_status() == 2 && !TextUtils.isEmpty(bean.getLink())) ? View.VISIBLE : View.GONE);
            }

            // StringUtil.isEmpty decides the banner, and both the image and its card are toggled
            // together.
            if (!StringUtil.isEmpty(bean.getImgBanner())) {
                ImgLoader.display(mContext, bean.getImgBanner(), imgContent);
                imgContent.setVisibility(View.VISIBLE);
                cvImgContent.setVisibility(View.VISIBLE);
            } else {
                imgContent.setVisibility(View.GONE);
                cvImgContent.setVisibility(View.GONE);
            }

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 opens ZhuangBanActivity only when a link is present; a type 1 message
                    // without a link opens nothing but is still marked read below. Every other
                    // type goes to the compensation screen, which is told whether get_status is 2.
                    if (bean.getSystem_message_type() == 1) {
                        if (bean.getLink() != null && !bean.getLink().equals("")) {
                            IMLoginModel loginmodel = IMLoginManager.get(mContext).getUserInfo();
                            // The uid and token come from IMLoginManager's current user, and the
                            // parameters start with "&", so the link must already carry its own
                            // query string. The ternary mixes "1" and 0, yet both append as the
                            // text 1 or 0.
                            StringBuffer url = new StringBuffer().append(bean.getLink())
                                    .append("&uid=").append(loginmodel.getId())
                                    .append("&token=").append(loginmodel.getToken())
                                    .append("&isZh=").append(WordUtil.isNewZh() ? "1" : 0);

                            mContext.startActivity(new Intent(mContext, ZhuangBanActivity.class)
                                    .putExtra("url", url.toString()));
                        }
                    } else {
                        RouteUtil.forwardLiveCompensateActivity(mContext, String.valueOf(bean.getId()), bean.getImgBanner(), bean.getTitle(), bean.getContent(),
                                bean.getAddtime(), bean.getLink(), bean.getGet_status() == 2);
                    }
                    // This runs for every type: status 2 turns to 1 locally, the server is told
                    // without using its reply, and the dot hides at once.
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
            });

            itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // position is the one captured at bind time. Returning true consumes the
                    // press, so no click follows it.
                    outerAdapter().listener.onItemLong(bean, position, delButton);
                    return true;
                }
            });
        }
    }
}
