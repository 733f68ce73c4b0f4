/*
 * Binds one system notice row: title, time, content text and a banner image. The row opens the
 * notice's link in WebViewActivity only when a link is present.
 */
package com.pelbelia.common.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.bean.ListInfoMessageModel;
import com.pelbelia.common.glide.ImgLoader;

/**
 * One system notice of the live room: title, time, banner and text; a notice with a link opens
 * it.
 */
public class LiveSystemMessageViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private final TextView timeView;
    private final TextView contentView;
    private final ImageView bannerView;

    public LiveSystemMessageViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        timeView = itemView.findViewById(R.id.time);
        contentView = itemView.findViewById(R.id.content);
        bannerView = itemView.findViewById(R.id.banner);
    }

    public void setViewData(final ListInfoMessageModel model) {
        titleView.setText(model.getTitle());
        timeView.setText(model.getLastDate(""));
        contentView.setText(model.getContent());
        // The banner is hidden when its URL is empty, yet ImgLoader.display is still called with
        // that empty value.
        bannerView.setVisibility(TextUtils.isEmpty(model.getBanner()) ? View.GONE : View.VISIBLE);
        ImgLoader.display(itemView.getContext(), model.getBanner(), bannerView);
        // Passing null when there is no link drops the listener a recycled row may still carry
        // from an earlier notice that had one.
        itemView.setOnClickListener(TextUtils.isEmpty(model.getLink()) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is captured at bind time, so the click opens the link of the notice
                // bound last to this row.
                WebViewActivity.forward(itemView.getContext(), model.getLink(), true);
            }
        });
    }
}
