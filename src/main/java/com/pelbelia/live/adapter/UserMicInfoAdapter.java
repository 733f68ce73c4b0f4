/*
 * Lists microphone users in a RecyclerView shown inside a dialog; each row shows an avatar, an
 * optional decorative avatar overlay, a nickname, a sex icon and a level badge. Rows come from the
 * RefreshAdapter list mList and are bound by position through the Vh holder. Tapping a row asks
 * the hosting LiveActivity to open that user's dialog and then dismisses the fragment passed to
 * the constructor, so the adapter's context must be a LiveActivity.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.MicUserBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.utils.LiveTextRender;

import java.net.MalformedURLException;
import java.net.URL;

public class UserMicInfoAdapter extends RefreshAdapter<MicUserBean> {

    /**
     * Dismissed right after a row tap hands off to the user dialog.
     */
    private AbsDialogFragment dialogFragment;

    public UserMicInfoAdapter(Context context, AbsDialogFragment dialogFragment) {
        super(context);
        this.dialogFragment = dialogFragment;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_user_mic_info, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView never hands a holder bound at one
        // position to another position; each holder is inflated for one row.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ((Vh) vh).bindData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView name;
        ImageView sex;
        ImageView level;
        SVGAImageView giftSvga;

        public Vh(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            sex = (ImageView) itemView.findViewById(R.id.sex);
            level = (ImageView) itemView.findViewById(R.id.level);
            giftSvga = (SVGAImageView) itemView.findViewById(R.id.gift_svga);
        }

        void bindData(MicUserBean user, int position) {

            // The listener is replaced on every bind and captures this row's user, so a rebind
            // points the tap at the new data; the context cast to LiveActivity fails for any other
            // host.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((LiveActivity) mContext).showUserDialog(user.getId());

                    dialogFragment.dismiss();
                }
            });

            ImgLoader.display(mContext, user.getAvatar(), avatar);

            // The dress avatar URL picks the renderer: any URL containing "svga" is parsed as an
            // SVGA animation, otherwise it is loaded as a static image into the same view; a null
            // value sets no overlay at all.
            if (user.getDress_avatar() != null) {
                if (user.getDress_avatar().contains("svga")) {
                    try {
                        SVGAParser parser = new SVGAParser(mContext);
                        // Parsing is asynchronous; the drawable is only assigned in onComplete,
                        // and parse errors are dropped, leaving the view as it was.
                        parser.parse(new URL(user.getDress_avatar()), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                giftSvga.setImageDrawable(drawable);
                                SVGAViewUtils.playEndClear(giftSvga);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } catch (MalformedURLException e) {
                        // A malformed URL only logs the stack trace; the row still binds its name,
                        // sex and level below.
                        e.printStackTrace();
                    }
                } else {
                    ImgLoader.display(mContext, user.getDress_avatar(), giftSvga);
                }
            }

            name.setText(user.getUserNiceName());
            sex.setImageResource(CommonIconUtil.getSexIcon(user.getSex()));
            // The level badge arrives through a callback and is set only on success; on failure
            // the level view keeps whatever it showed before.
            new LiveTextRender().getLevelImage(mContext, user.getLevel(),
                    new ImgLoader.DrawableCallback() {
                        @Override
                        public void onLoadSuccess(Drawable drawable) {
                            ImgLoader.display2(mContext, drawable, level);
                        }

                        @Override
                        public void onLoadFailed() {

                        }
                    });

        }

    }

}
