// Stand-in for RongCloud IMKit's ViewHolder (io.rong.imkit.widget.adapter), not served by any registry: only the members this app calls.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final View convertView;

    /**
     * The context argument is ignored here, whereas the kit's ViewHolder keeps it.
     */
    public ViewHolder(Context context, View itemView) {
        super(itemView);
        convertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        return new ViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) convertView.findViewById(viewId)).setText(text);
        return this;
    }

    public ViewHolder setImageUri(int viewId, Uri uri) {
        ((ImageView) convertView.findViewById(viewId)).setImageURI(uri);
        return this;
    }
}
