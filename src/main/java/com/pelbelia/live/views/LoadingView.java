/*
 * Full-size loading indicator. The constructors inflate the item layout straight into this
 * FrameLayout and keep its iv_loading image; show starts that image's background animation and
 * hide stops it, each also toggling this view's visibility.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelbelia.live.R;

public class LoadingView extends FrameLayout {
    private Context context;
    private ImageView loadingImage;

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Every constructor ends here, so loadingImage is set before show or hide can run; inflating
     * with attachToRoot true adds the layout as this view's child.
     */
    private void initView(Context mContext){
        this.context = mContext;
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_portrait_comm_item, this,true);
        loadingImage = (ImageView) view.findViewById(R.id.iv_loading);
    }


    public void hide(){
        // Looking up iv_loading on the image itself returns that same image, and its background
        // must be an AnimationDrawable or the cast throws.
        ImageView imageView = (ImageView)loadingImage.findViewById(R.id.iv_loading);
        AnimationDrawable animation = (AnimationDrawable) imageView.getBackground();
        animation.stop();
        setVisibility(GONE);
    }

    public void show(){

        ImageView imageView = (ImageView)loadingImage.findViewById(R.id.iv_loading);
        AnimationDrawable animation = (AnimationDrawable) imageView.getBackground();
        animation.start();
        setVisibility(VISIBLE);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

}
