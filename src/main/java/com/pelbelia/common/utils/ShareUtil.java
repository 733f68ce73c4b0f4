/*
 * Opens the system share sheet for plain text, or for an image file plus text, and asks through a
 * broadcast to ShareBroadcastReceiver to be told which target the user picks.
 */
package com.pelbelia.common.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.pelbelia.common.server.ShareBroadcastReceiver;

import java.io.File;

public class ShareUtil {


    //使用系统模板分享
    public static void share(Context context, String content) {
        share(context, content, null);
    }

    //图片分享
    public static void share(Context context, File bitmap) {
        share(context, null, bitmap);
    }

    public static void share(Context context, String content, File file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (file != null) {
            // A content Uri through the app's file provider, readable by the chosen app only.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/*");
            shareIntent.putExtra("sms_body", content);
        } else {
            shareIntent.setType("text/plain");
        }

        shareIntent.putExtra(Intent.EXTRA_TEXT, content);
        Intent intent = new Intent(context, ShareBroadcastReceiver.class);
        // The chooser receives this PendingIntent's IntentSender and fills in the chosen
        // component, so the intent must be mutable.
        PendingIntent pi = PendingIntent.getBroadcast(context, 888, intent, PendingIntent.FLAG_MUTABLE);
        // From Android 14 a receiver for a non-system broadcast must say whether it is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new ShareBroadcastReceiver(), new IntentFilter(Intent.EXTRA_CHOSEN_COMPONENT), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new ShareBroadcastReceiver(), new IntentFilter(Intent.EXTRA_CHOSEN_COMPONENT));
        }
        shareIntent = Intent.createChooser(shareIntent, "Share", pi.getIntentSender());
        context.startActivity(shareIntent);
    }
}
