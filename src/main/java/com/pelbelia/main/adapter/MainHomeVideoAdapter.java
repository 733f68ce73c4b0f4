/*
 * Shows home-feed videos as cards with cover, title, view count and the uploader's avatar and
 * name. Binding always goes through the payload-aware onBindViewHolder, which passes the first
 * payload or null to VideoViewHolder.bind. bind stores the adapter position as the item tag, and
 * the single shared itemClickListener reads it back to hand the matching bean to
 * itemClickCallback. deleteVideo removes a row and rebinds the rows after it so their tags follow
 * their new positions.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.bean.VideoBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.main.R;

import java.util.List;

/**
 * 首页 视频 适配器
 */
public class MainHomeVideoAdapter extends RefreshAdapter<VideoBean> {


    public MainHomeVideoAdapter(Context context) {
        super(context);
    }

    /**
     * Left empty because the three-argument overload below is overridden, and RecyclerView binds
     * through that one.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(mInflater.inflate(R.layout.item_main_home_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position, @NonNull List payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        ((VideoViewHolder) vh).bind(mList.get(position), position, payload);
    }

    /**
     * One instance is shared by every holder. It depends on the position tag set in bind and does
     * nothing when canClick() refuses or no callback is set.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!canClick()) {
                return;
            }
            Object tag = v.getTag();
            if (tag != null) {
                int position = (int) tag;
                if (itemClickCallback != null) {
                    itemClickCallback.onItemClick(mList.get(position), position);
                }
            }
        }
    };

    class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        ImageView avatarImage;
        TextView nameText;
        TextView titleText;
        TextView numText;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.cover);
            avatarImage = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.name);
            titleText = itemView.findViewById(R.id.title);
            numText = itemView.findViewById(R.id.num);
            itemView.setOnClickListener(itemClickListener);
        }

        /**
         * The payload is accepted but never read, so a payload rebind runs the same full bind.
         * Avatar and name are set from the video's UserBean, and cleared when it has none.
         */
        void bind(VideoBean bean, int position, Object payload) {
            itemView.setTag(position);
            ImgLoader.display(mContext, bean.getThumb(), coverImage);
            titleText.setText(bean.getTitle());
            numText.setText(bean.getViewNum());
            UserBean u = bean.getUserBean();
            if (u != null) {
                ImgLoader.display(mContext, u.getAvatar(), avatarImage);
                nameText.setText(u.getUserNiceName());
            } else {
                avatarImage.setImageDrawable(null);
                nameText.setText(null);
            }
        }
    }

    /**
     * 删除视频
     */
    public void deleteVideo(String videoId) {
        // Null or empty ids are ignored. Otherwise only the first row whose id matches is removed.
        // For example, deleting index 2 of 5 leaves 4 rows and then rebinds the rows from index 2
        // onward.
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        VideoBean v;
        int pos = -1;
        for (int i = 0, size = mList.size(); i < size; i++) {
            v = mList.get(i);
            if (videoId.equals(v.getId())) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            mList.remove(pos);
            notifyItemRemoved(pos);
            // The rebind resets each shifted row's position tag. Without it, a click on a later
            // row would look up the position it had before the removal.
            notifyItemRangeChanged(pos, mList.size(), "payload");
        }
    }

}
