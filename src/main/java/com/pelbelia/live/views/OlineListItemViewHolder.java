/*
 * Binds one row of an online-user list. The SVGA avatar frame is parsed from the user's dress URL
 * and drawn into an overlay view when parsing completes. The avatar, nickname and click handler
 * are bound right away, so they do not wait for the frame. A click posts an OlineEvent that
 * carries the model.
 */
package com.pelbelia.live.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.bean.OlineUserlistModel;
import com.pelbelia.common.event.OlineEvent;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.views.weight.ClipPathCircleImage;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;

import java.net.MalformedURLException;
import java.net.URL;

public class OlineListItemViewHolder extends RecyclerView.ViewHolder {
    private TextView userName;
    private ClipPathCircleImage avatar;
    private SVGAImageView avatarSvga;
    private OlineUserlistModel boundModel;

    public OlineListItemViewHolder(View itemView) {
        super(itemView);
        userName = itemView.findViewById(R.id.user_name);
        avatar = itemView.findViewById(R.id.avatar);
        avatarSvga = itemView.findViewById(R.id.avatar_svaga);

    }
    public void setData(OlineUserlistModel model) {
        boundModel = model;
        avatarSvga.setImageDrawable(null);
        try {
            SVGAParser parser = new SVGAParser(itemView.getContext());
            String svgaUrl = model.getDress().getAvatarFrame();
            // A frame URL without a valid protocol makes the URL constructor throw. The catch
            // below only prints the error, so the avatar, name and click handler are still bound.
            URL url = new URL(svgaUrl);
            parser.parse(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (boundModel != model) {
                        return;
                    }
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    avatarSvga.setImageDrawable(drawable);
                    SVGAViewUtils.playEndClear(avatarSvga, false);
                }

                // If parsing fails, the overlay stays empty.
                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ImgLoader.displayAvatar(itemView.getContext(),model.getAvatar(),avatar);
        userName.setText(model.getUserNicename());
        // Each click posts a new OlineEvent wrapping the model bound here, and listeners on Bus
        // decide what to do with it.
        ViewClicksAntiShake.clicksAntiShake(itemView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                Bus.get().post(new OlineEvent().setModel(model));

            }
        });
    }
}
