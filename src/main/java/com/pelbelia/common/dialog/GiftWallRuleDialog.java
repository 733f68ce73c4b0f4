/*
 * Shows the gift wall rules as a single image in a popup. The image is one of two fixed remote
 * pictures, chosen by the app language. The fullWindows flag, set through setFullWindows before
 * creation, decides the popup height, the background scaling and the top bar height.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbelia.common.R;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ScreenDimenUtil;
import com.pelbelia.common.utils.WordUtil;

public class GiftWallRuleDialog extends AbsDialogPopupWindow {
    private ImageView backIcon;
    private ImageView rootBg;
    private boolean fullWindows;
    private ImageView ruleImage;
    private View topBar;

    public GiftWallRuleDialog(Context context) {
        super(context);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_gift_wall_rule;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {

    }

    @Override
    protected int getPopupHeight() {
        // A full window defers to the base height; otherwise the popup is 80% of the screen
        // height.
        if (fullWindows) return super.getPopupHeight();

        return (int)(ScreenDimenUtil.getInstance().getScreenHeight()*0.8);
    }

    void initView() {
        rootBg = findViewById(R.id.iv_root_bg);
        backIcon = findViewById(R.id.iv_back);
        ruleImage = findViewById(R.id.iv_rule);
        topBar = findViewById(R.id.top_bar);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the base class dialog field directly to close the popup.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        // In a full window the background is cropped and the top bar gets a fixed height of 35dp;
        // otherwise the background is stretched to fill the view.
        if (fullWindows){
            rootBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams params = topBar.getLayoutParams();
            params.height = DpUtil.dp2px(35);
            topBar.setLayoutParams(params);
        }else {
            rootBg.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // The Chinese or English image is chosen by WordUtil.isNewZh. If the load fails, ruleImage
        // is left showing whatever the layout gives it.
        ImgLoader.displayDrawable(context,
                WordUtil.isNewZh() ?
                        "https://static.example/%E4%B8%AD%E6%96%87%E8%A7%84%E5%88%99.png"
                        :"https://static.example/%E8%8B%B1%E6%96%87%E8%A7%84%E5%88%99.png",
                -1, -1, new ImgLoader.DrawableCallback() {
            @Override
            public void onLoadSuccess(Drawable drawable) {
                ruleImage.setImageDrawable(drawable);
            }

            @Override
            public void onLoadFailed() {

            }
        });
    }

    public GiftWallRuleDialog setFullWindows(boolean fullWindows) {
        this.fullWindows = fullWindows;
        return this;
    }
}
