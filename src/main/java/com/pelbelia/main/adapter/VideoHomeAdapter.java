/*
 * Shows video thumbnails with their view counts, using the list, inflater, context and item-click
 * listener inherited from RefreshAdapter. Each row stores its position as the tag when bound. One
 * shared click listener reads that tag back to fetch the VideoBean and passes it, with the
 * position, to the item listener.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.VideoBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.main.R;

public class VideoHomeAdapter extends RefreshAdapter<VideoBean> {

    public VideoHomeAdapter(Context context) {
        super(context);
    }

    public void deleteVideo(String id) {
        // An empty id can match nothing, so the method returns before scanning.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Only the first row whose id equals the given id is notified; the scan stops there.
        for (int i = 0, size = list.size(); i < size; i++) {
            VideoBean bean = list.get(i);
            if (id.equals(bean.getId())) {
                list.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        VideoViewHolder holder = (VideoViewHolder) vh;
        VideoBean videoBean = list.get(position);
        holder.bind(videoBean, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VideoViewHolder(inflater.inflate(R.layout.item_video_home, viewGroup, false));
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbView;
        TextView numText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.img);
            numText = (TextView) itemView.findViewById(R.id.num);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(VideoBean videoBean, int position) {
            itemView.setTag(position);
            ImgLoader.display(context, videoBean.getThumb(), thumbView);
            // Shows getViewNum as given, with no formatting.
            numText.setText(videoBean.getViewNum());
        }
    }

    /**
     * Shared by every row; a row that has never been bound has no tag and is ignored.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            int position = (int) tag;
            VideoBean videoBean = list.get(position);
            // A null bean or a missing listener drops the click.
            if (videoBean != null && onItemClickListener != null) {
                onItemClickListener.onItemClick(videoBean, position);
            }
        }
    };
}
