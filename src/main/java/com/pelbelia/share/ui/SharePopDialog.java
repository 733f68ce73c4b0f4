/*
 * A bottom dialog listing the platforms that can share a link (Facebook, Line, Twitter, WhatsApp,
 * Messenger); a tap shares the link set here through that platform. The list is inflated with the
 * given context, so the platforms start their screens from the calling Activity.
 */
package com.pelbelia.share.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.share.adapters.ShareAppAdapter;
import com.pelbelia.share.bean.ShareBuilder;

import java.util.ArrayList;
import java.util.List;

public class SharePopDialog extends Dialog {
    protected final List<ShareBuilder> builders = new ArrayList<>();

    public SharePopDialog(Context context) {
        super(context);
        for (int type = 0; type <= 4; type++) {
            builders.add(ShareBuilder.builder(type));
        }
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 5));
        ShareAppAdapter adapter = new ShareAppAdapter(context);
        adapter.setList(builders);
        list.setAdapter(adapter);
        setContentView(list);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public SharePopDialog setShareLink(String link) {
        for (ShareBuilder builder : builders) {
            builder.setLink(link);
        }
        return this;
    }

    public SharePopDialog setAnchorAvatar(String avatar) {
        for (ShareBuilder builder : builders) {
            builder.setAnchorAvatar(avatar);
        }
        return this;
    }

    public void showDialog() {
        show();
    }
}
