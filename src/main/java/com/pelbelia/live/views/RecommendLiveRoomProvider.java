/*
 * Renders RecommendLiveRoom messages in a Rong IM conversation list. Binding, the summary and a
 * click each parse the message's JSON content with Gson into a RecommendLiveRoomModel. Binding
 * shows the host avatar as the background and the host nickname. The summary puts the admin
 * nickname in front of a string resource. A click posts a RecommendLiveRoomEvent with the target
 * live uid.
 */
package com.pelbelia.live.views;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.RecommendLiveRoomModel;
import com.pelbelia.common.manager.imrongcloud.RecommendLiveRoom;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.live.event.RecommendLiveRoomEvent;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class RecommendLiveRoomProvider extends BaseMessageItemProvider<RecommendLiveRoom> {
    private Context context;
    /**
     * The field is reset at the start of each summary call, so a message with null or empty
     * content gets no nickname.
     */
    private String adminNickname = "";

    public RecommendLiveRoomProvider(Context aContext) {
        context = aContext;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof RecommendLiveRoom;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(context, parent, R.layout.view_recommend_live_room);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder holder1, RecommendLiveRoom messageContent, UiMessage model, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // The check uses the content taken from the UiMessage rather than the typed argument.
        // Content of any other type leaves the holder untouched.
        if (model.getMessage().getContent() instanceof RecommendLiveRoom) {
            RecommendLiveRoom recommendLiveRoom = (RecommendLiveRoom) model.getMessage().getContent();
            RecommendLiveRoomModel content = new Gson().fromJson(recommendLiveRoom.getContent(), RecommendLiveRoomModel.class);
            holder.setImageUri(R.id.live_bg, Uri.parse(content.getAvatar()));
            holder.setText(R.id.host_name,content.getUserNicename());
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, RecommendLiveRoom recommendLiveRoom) {
        adminNickname = "";
        if (recommendLiveRoom!=null && !TextUtils.isEmpty(recommendLiveRoom.getContent())) {
            RecommendLiveRoomModel content = new Gson().fromJson(recommendLiveRoom.getContent(), RecommendLiveRoomModel.class);
            // A null or empty admin nickname becomes an empty string, so the summary never begins
            // with the text "null".
            adminNickname = (TextUtils.isEmpty(content.getAdminNickname())) ? "" : content.getAdminNickname();
        }
        // The text is resolved with the context given to the constructor, not the context passed
        // to this method.
        return new SpannableString(adminNickname + this.context.getString(R.string.live_room_air_ticket));
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, RecommendLiveRoom messageContent, UiMessage model, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {

        if (model.getMessage().getContent() instanceof RecommendLiveRoom) {
            RecommendLiveRoom recommendLiveRoom = (RecommendLiveRoom) model.getMessage().getContent();
            RecommendLiveRoomModel content = new Gson().fromJson(recommendLiveRoom.getContent(), RecommendLiveRoomModel.class);
            // Two separate event objects go to Bus and to the greenrobot EventBus, so subscribers
            // of either one see the click.
            Bus.get().post(new RecommendLiveRoomEvent().setLiveuid(content.getLiveuid()));
            EventBus.getDefault().post(new RecommendLiveRoomEvent().setLiveuid(content.getLiveuid()));
        }
        // The method returns true even when the content is not a RecommendLiveRoom.
        return true;

    }
}
