/*
 * Builds banner page views from HDBannerBean items. The generic createView casts its payload and
 * hands it to the typed overload. That overload inflates banner_item, picks one of three crystal
 * icons by position and shows the bean's multiple text.
 */
package com.pelbelia.live.views;

import com.ms.banner.holder.BannerViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.live.R;
import com.pelbelia.live.bean.HDBannerBean;

public class HDViewHolder implements BannerViewHolder {

    @Override
    public View createView(Context context, int i, Object paramAny) {
        // The payload must be an HDBannerBean, or the cast throws ClassCastException.
        return createView(context, i, (HDBannerBean) paramAny);
    }


    public View createView(Context context, int position, HDBannerBean bean) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
        ImageView imageView = view.findViewById(R.id.ico);
        TextView multiple = view.findViewById(R.id.multiple);
        // Only positions 0 to 2 get an icon. Position 3 and above keep whatever image the layout
        // defines.
        if (position == 0) {
            imageView.setImageResource(R.mipmap.icon_crystal_1);
        } else if (position == 1) {
            imageView.setImageResource(R.mipmap.icon_crystal_2);
        } else if (position == 2) {
            imageView.setImageResource(R.mipmap.icon_crystal_3);
        }
        multiple.setText(bean.getMultiple());
        return view;
    }

}
