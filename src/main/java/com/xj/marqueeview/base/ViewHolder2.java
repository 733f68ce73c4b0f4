/*
 * Holds one inflated row view and caches its child views by id, so repeated lookups skip
 * findViewById.
 */
package com.xj.marqueeview.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder2 {
    public int position;
    public int layoutId;
    private SparseArray views;
    private View convertView;
    private Context context;

    public ViewHolder2(Context context, View itemView, ViewGroup parent, int layoutId) {
        this.context = context;
        this.convertView = itemView;
        this.layoutId = layoutId;
        views = new SparseArray();
        // Tagging the row view with this holder lets a reused view hand its holder back.
        convertView.setTag(this);
    }

    /**
     * 返回条目的View
     */
    public View getConvertView() {
        return convertView;
    }

    /**
     * 通过viewId 返回控件
     *
     * @param viewId view的id
     * @return view
     */
    public View getView(int viewId) {
        View view = (View) views.get(viewId);
        // On a cache miss, the view is looked up once and stored under its id.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
