/*
 * Builds one page view for a banner library from a BannerBean. Type 1 produces a wish card with an
 * icon, a name and a "progress/total" text. Any other type inflates one of two call-me layouts and
 * plays an SVGA animation decoded from assets. The constructor flag chooses the call-me layout,
 * and the no-argument constructor picks the first.
 */
package com.pelbelia.live.views;

import com.ms.banner.holder.BannerViewHolder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.bean.BannerBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.live.R;

public class TopBannerCustomViewHolder implements BannerViewHolder<BannerBean> {

    /**
     * true selects view_live_top_banner_call_me, false selects view_live_top_banner_call_me2; the
     * wish layout ignores it.
     */
    private boolean useCallMeLayout;

    public TopBannerCustomViewHolder(boolean useCallMeLayout) {
        this.useCallMeLayout = useCallMeLayout;
    }

    /**
     * Default used when callers don't choose a layout.
     */
    public TopBannerCustomViewHolder() {
        this.useCallMeLayout = true;
    }

    @Override
    public View createView(Context context, int position, BannerBean bannerResponse) {

        View view = null;
        if (bannerResponse.getType() == 1){//心愿
            view = LayoutInflater.from(context).inflate(R.layout.view_live_top_banner_wish,null);
            ImageView headView = view.findViewById(R.id.wishlist_icon);
            TextView nameView = view.findViewById(R.id.wishlist_name);
            TextView itemProgress = view.findViewById(R.id.wishlist_progress);
            ImgLoader.display(context,bannerResponse.getWishlistIcon(),headView);
            nameView.setText(bannerResponse.getWishlistName());
            // Both values are formatted with %s, so progress 3 and total 10 show as "3/10".
            itemProgress.setText(String.format("%s/%s",bannerResponse.getWishlistProgress(), bannerResponse.getWishlistNum()));
        }else {//横幅
            if (useCallMeLayout){
                view = LayoutInflater.from(context).inflate(R.layout.view_live_top_banner_call_me, null);
            }else {
                view = LayoutInflater.from(context).inflate(R.layout.view_live_top_banner_call_me2, null);
            }
            // The svga view must exist in both call-me layouts, because the callback below uses it
            // without a null check.
            SVGAImageView svgaImageView = view.findViewById(R.id.svga);
            SVGAParser parser = new SVGAParser(context);
            // Decoding is asynchronous, so the view is returned before the drawable is set; the
            // callback fills it in later.
            parser.decodeFromAssets("ic_live_anchor_call_me.svga", new SVGAParser.ParseCompletion() {
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setTag("svga");
                    SVGAViewUtils.playEndClear(svgaImageView,false);
                    // Keeps the last frame on screen instead of clearing it when playback stops.
                    svgaImageView.setClearsAfterStop(false);
                }
                public void onError() {
                    // On a decode failure the error is only logged and the page shows the layout
                    // without animation.
                    Log.e("errqs","errl");
                }
            },null);
        }
        return view;
    }
}
