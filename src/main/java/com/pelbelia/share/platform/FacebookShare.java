/*
 * Shares the builder's link through the Facebook SDK share dialog. Each call creates a new
 * CallbackManager, registers a callback on a ShareDialog tied to the context, and shows link-only
 * content. The given ICallback is never invoked, so callers get no success or failure signal from
 * this platform.
 */
package com.pelbelia.share.platform;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.pelbelia.share.AbsShareInterface;
import com.pelbelia.share.ICallback;
import com.pelbelia.share.bean.ShareBuilder;

public class FacebookShare extends AbsShareInterface {
    /**
     * Public and static, and overwritten on every share, so it refers only to the latest dialog's
     * registration.
     */
    public static CallbackManager callbackManager;

    public FacebookShare(Context context) {
        super(context);
    }

    @Override
    public void share(ShareBuilder builder, ICallback response) {
        callbackManager = CallbackManager.Factory.create();
        ShareLinkContent shareContent = new  ShareLinkContent.Builder().setContentUrl( Uri.parse(builder.getLink()))
                .build();
        // The constructor's context must be an Activity, or this cast throws ClassCastException.
        FacebookDialogBase shareDialog = new ShareDialog((Activity) context);
        // Cancel, error and success handlers are all empty, so the response argument is not used.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }

            @Override
            public void onSuccess(Sharer.Result result) {
            }
        });
        shareDialog.show(shareContent);
    }
}
