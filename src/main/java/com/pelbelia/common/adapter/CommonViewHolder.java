/*
 * View holder that caches child views by id in a SparseArray and offers chainable setters for
 * text, image resources and image loading through a HolderImageLoader subclass.
 */
package com.pelbelia.common.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder{

     private SparseArray views  = new SparseArray();

    public CommonViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int viewId)
    {
        View view = (View) views.get(viewId);
        // Each id is found with findViewById once and cached; a missing view is stored as null, so
        // it is searched for again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public CommonViewHolder setImageResoucrce(int viewId,int resouceId)
    {
        ImageView imageView = (ImageView) getView(viewId);
        imageView.setImageResource(resouceId);
        return  this;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        //将text同时传进去
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * Passes the loader's stored path to its own loadImage, so the subclass decides how the image
     * is fetched.
     */
    public CommonViewHolder setImagePath(int viewId, HolderImageLoader holderImageLoader) {
        ImageView view = getView(viewId);
        holderImageLoader.loadImage(view, holderImageLoader.getPath());
        return this;
    }

     /**
      * Holds the image path so callers can hand setImagePath one object carrying both the path and
      * the loading logic.
      */
     static abstract class HolderImageLoader {

            private String path;

            public HolderImageLoader(String path) {
                this.path = path;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            //实现图片的加载
            abstract void loadImage(ImageView imageView, String path);
        }
}
