/*
 * Lists promotion activities with their image and name inside a promotion dialog. Tapping one
 * builds a web address from the app host, the activity path and the viewer's session values, opens
 * it in a LiveHDDialogFragment and then dismisses the hosting dialog.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.bean.LivePromotionBean;
import com.pelbelia.live.dialog.LiveHDDialogFragment;
import com.pelbelia.live.dialog.LivePromotionDialogFragment;

public class LivePromotionAdapter extends RefreshAdapter<LivePromotionBean> {

    String anchorUid;
    LivePromotionDialogFragment dialog;

    public LivePromotionAdapter(Context context,String anchorUid,LivePromotionDialogFragment dialog) {
        super(context);
        this.anchorUid = anchorUid;
        this.dialog = dialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromotionViewHolder(mInflater.inflate(R.layout.item_live_promotion, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PromotionViewHolder) holder).bind(mList.get(position),position);
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView never reuses a
     * holder from one position at another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class PromotionViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView image;

        public PromotionViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.text);
            image = itemView.findViewById(R.id.img);
        }

        void bind(LivePromotionBean bean,int index) {

            ImgLoader.display(mContext, bean.getActive_img(), image);
            title.setText(bean.getActive_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The query carries the viewer uid and token, the anchor uid given to the
                    // constructor, the activity id, and isZh as 1 or 0.
                    String url = CommonAppConfig.HOST + "/" + bean.getActive_src() + "?uid=" + CommonAppConfig.getInstance().getUid() + "&token=" + CommonAppConfig.getInstance().getToken() + "&anchorUid=" + anchorUid+ "&active_id=" +bean.getActive_id() + "&isZh=" + (WordUtil.isNewZh() ? 1 : 0);

                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    // An empty show_type becomes 0; a non-numeric value makes Integer.parseInt
                    // throw NumberFormatException inside the click.
                    bundle.putInt("show_type",!TextUtils.isEmpty(bean.getShow_type()) ? Integer.parseInt(bean.getShow_type()) : 0);
                    LiveHDDialogFragment fragment = new LiveHDDialogFragment();
                    fragment.setArguments(bundle);
                    // Requires the adapter to be built with a LiveAudienceActivity context; any
                    // other context fails this cast when a row is tapped.
                    fragment.show(((LiveAudienceActivity)mContext).getSupportFragmentManager(), "LiveHDDialogFragment");
                    dialog.dismiss();
                }
            });
        }
    }
}
