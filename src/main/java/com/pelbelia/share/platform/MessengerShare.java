/*
 * Shares the builder's link through the Facebook Messenger message dialog. Each share replaces the
 * static CallbackManager and registers a callback on a MessageDialog tied to the context. Success
 * is forwarded to the response only from the SDK callback. If the dialog cannot show the content,
 * failure is reported at once and nothing is shown.
 */
package com.pelbelia.share.platform;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.pelbelia.share.AbsShareInterface;
import com.pelbelia.share.ICallback;
import com.pelbelia.share.bean.ShareBuilder;

public class MessengerShare extends AbsShareInterface {
    public static CallbackManager callbackManager;

    public MessengerShare(Context context) {
        super(context);
         FacebookSdk.setAutoInitEnabled(true);
    }

    @Override
    public void share(ShareBuilder builder, ICallback response) {
        // A new manager per call replaces the static one, so only the latest share's registration
        // is reachable through it.
        callbackManager = CallbackManager.Factory.create();
        ShareLinkContent shareContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(builder.getLink())).build();
        // The context must be an Activity, or this cast throws ClassCastException.
        FacebookDialogBase shareDialog = new MessageDialog((Activity) context);
        // Only success reaches the response; a cancel reports nothing and an error is only
        // printed.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
            }

            @Override
            public void onSuccess(Sharer.Result result) {
                response.onSuccess();

            }
        });
        // When canShow is false, onFailure is called and no dialog is opened.
        if (shareDialog.canShow(shareContent)) {
            shareDialog.show(shareContent);
        } else {
            response.onFailure();
        }
    }
}
