/*
 * Shows one image full screen in a black dialog without a title bar. The image fills the dialog,
 * is loaded through the avatar loader, and a tap on it dismisses the dialog. Each call to
 * showDetailPhoto builds a new image view and a new dialog.
 */
package com.pelbelia.live.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbelia.common.glide.ImgLoader;

public class ShowBigPhoto {
    private Context context;
    private String url;

    public ShowBigPhoto(Context context,String url) {
        this.context = context;
        this.url = url;
    }
    private ImageView createPhotoView(){
        ImageView imageView = new ImageView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        ImgLoader.displayAvatar(context,url,imageView);
        return imageView;
    }
    public void showDetailPhoto() {
        Dialog dialog = new Dialog(context,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View photoView = createPhotoView();
        dialog.setContentView(photoView);
        dialog.show();
        // The listener is set on the image view, which fills the whole dialog, so a tap anywhere
        // closes it.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
