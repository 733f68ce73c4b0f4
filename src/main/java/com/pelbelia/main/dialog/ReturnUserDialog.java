/*
 * Shows a cancelable popup image for returning users. Tapping the image closes the dialog and
 * opens a web page in ZhuangBanActivity. The arguments supply the target path and two image URLs,
 * one for Chinese and one for all other languages. The window is full width, as tall as its
 * content and centred.
 */
package com.pelbelia.main.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.activity.ZhuangBanActivity;
import com.pelbelia.main.R;

/**
 * 回流用户弹窗
 */

public class ReturnUserDialog extends AbsDialogFragment {


    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popwindow_return_user;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All three values are read from the arguments Bundle, so the caller must put "jumpH5Url",
        // "popupImgUrl" and "popupImgEnUrl" there before showing the dialog.
        String jumpH5Url = getArguments().getString("jumpH5Url");
        String popupImgUrl = getArguments().getString("popupImgUrl");
        String popupImgEnUrl = getArguments().getString("popupImgEnUrl");
        ImageView image= (ImageView) findViewById(R.id.image);

        String lange = context.getResources().getConfiguration().locale.getLanguage();
        // Only a locale language of exactly "zh" selects the Chinese image; every other language
        // gets the English one.
        if (TextUtils.equals(lange, "zh")) {
            ImgLoader.display(context, popupImgUrl, image);
        } else {
            ImgLoader.display(context, popupImgEnUrl, image);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before navigating, so it is already gone when the page
                // opens.
                dismiss();
                IMLoginModel model=IMLoginManager.get(context).getUserInfo();
                // For example, a jumpH5Url of "page?x=1" gives HOST +
                // "/page?x=1&uid=…&token=…&isZh=1". The uid and token come from the IM login user,
                // and isZh is 1 or 0 depending on WordUtil.isNewZh.
                StringBuffer url =new StringBuffer();
                url.append(CommonAppConfig.HOST);
                url.append("/").append(jumpH5Url);
                url.append("&uid=").append(model.getId());
                url.append("&token=").append(model.getToken());
                url.append("&isZh=").append(WordUtil.isNewZh() ? "1" : 0);
                ZhuangBanActivity.forward(context, url.toString(), false, 0);
            }
        });
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // The window is full width with wrapped height and centred, and it uses the bottom-to-top
        // animation from the live module.
        window.setWindowAnimations(com.pelbelia.live.R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

}
