/*
 * Lists the available share targets and starts a share when one is tapped. setList supplies
 * ShareBuilder items, and each item's integer type picks both the row's icon and label and the
 * platform class used on click. The framework's onBindViewHolder forwards to a typed overload,
 * which hands the icon and label to AppViewHolder.setData. On a click, the holder builds a fresh
 * platform object from the item view's context and calls share. It passes a callback that ignores
 * the outcome.
 */
package com.pelbelia.share.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.share.ICallback;
import com.pelbelia.share.bean.ShareBuilder;
import com.pelbelia.share.platform.FacebookShare;
import com.pelbelia.share.platform.Instagram;
import com.pelbelia.share.platform.Line;
import com.pelbelia.share.platform.MessengerShare;
import com.pelbelia.share.platform.TwitterShare;
import com.pelbelia.share.platform.WhatsApp;

import java.util.ArrayList;
import java.util.List;

public class ShareAppAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty, so the list shows no rows until setList is called. The reference passed to
     * setList is stored as is.
     */
    private List shareBuilders = new ArrayList();

    public ShareAppAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast cannot fail because onCreateViewHolder only ever creates AppViewHolder
        // instances.
        onBindViewHolder((AppViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return shareBuilders.size();
    }

    public void setList(List<ShareBuilder> list) {
        shareBuilders = list;
        // Rebinds every visible row, since the whole list may have been replaced.
        notifyDataSetChanged();
    }

    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        ShareBuilder shareBuilder = (ShareBuilder) shareBuilders.get(position);
        // Type codes 0 to 5 mean Facebook, Line, Twitter, WhatsApp, Messenger and Instagram. Any
        // other code skips setData, so a recycled row keeps the icon, label and click listener it
        // was last bound with.
        switch (shareBuilder.getType()) {
            case 0:
                holder.setData(shareBuilder, R.mipmap.icon_share_facebook, R.string.dialog_share_app_facebook);
                break;
            case 1:
                holder.setData(shareBuilder, R.mipmap.icon_share_line, R.string.dialog_share_app_line);
                break;
            case 2:
                holder.setData(shareBuilder, R.mipmap.icon_share_twitter, R.string.dialog_share_app_twitter);
                break;
            case 3:
                holder.setData(shareBuilder, R.mipmap.icon_share_whatsapp, R.string.dialog_share_app_whatsapp);
                break;
            case 4:
                holder.setData(shareBuilder, R.mipmap.icon_share_messenger, R.string.dialog_share_app_messenger);
                break;
            case 5:
                holder.setData(shareBuilder, R.mipmap.icon_share_instagram, R.string.dialog_share_app_instagram);
                break;
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, but the parent is
        // still passed so the layout params resolve.
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_share_app, parent, false));
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView nameView;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.share_app_icon);
            nameView = itemView.findViewById(R.id.share_app_name);
        }

        /**
         * Uses the same type codes as the bind switch. A new platform instance is made per click
         * from the item view's context. FacebookShare and MessengerShare cast that context to
         * Activity, so the list must sit in an Activity.
         */
        private void shareBuilder(ShareBuilder shareBuilder, View v) {
            switch (shareBuilder.getType()) {
                case 0:
                    FacebookShare shareFacebook = new FacebookShare(itemView.getContext());
                    shareFacebook.share(shareBuilder, new ShareCallback());
                    break;
                case 5:
                    Instagram shareInstagram = new Instagram(itemView.getContext());
                    shareInstagram.share(shareBuilder, new ShareCallback());
                    break;
                case 4:
                    MessengerShare messengerShare = new MessengerShare(itemView.getContext());
                    messengerShare.share(shareBuilder, new ShareCallback());
                    break;
                case 1:
                    Line shareLine = new Line(itemView.getContext());
                    shareLine.share(shareBuilder, new ShareCallback());
                    break;
                case 2:
                    TwitterShare shareTwitter = new TwitterShare(itemView.getContext());
                    shareTwitter.share(shareBuilder, new ShareCallback());
                    break;
                case 3:
                    WhatsApp shareWhatsApp = new WhatsApp(itemView.getContext());
                    shareWhatsApp.share(shareBuilder, new ShareCallback());
                    break;
            }
        }

        public void setData(ShareBuilder shareBuilder, int resId, int textId) {
            iconView.setImageResource(resId);
            nameView.setText(textId);
            // The lambda captures this row's builder, so each rebind replaces the listener and a
            // recycled row shares its current item.
            itemView.setOnClickListener(v -> shareBuilder(shareBuilder, v));
        }


        /**
         * Both outcomes are ignored, so a failed share gives no feedback in the list.
         */
        private static class ShareCallback implements ICallback {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        }
    }
}
