package com.pelbelia.main.utils;

import android.content.Intent;

import io.rong.imkit.conversation.messgelist.provider.SightMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.message.SightMessage;

import java.util.List;

/**
 * Short-video messages in a chat: a tap plays the video in the system player.
 */
public class PDSightMessageItemProvider extends SightMessageItemProvider {

    @Override
    protected boolean onItemClick(ViewHolder holder, SightMessage sightMessage, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // A message with no media Uri has nothing to open, so the tap is reported as not handled
        // and no activity starts.
        if (sightMessage.getMediaUrl() == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(sightMessage.getMediaUrl(), "video/*");
        // The row's own view supplies the context that starts the viewer.
        holder.getConvertView().getContext().startActivity(intent);
        // Returning true marks the tap as consumed.
        return true;
    }
}
