/*
 * Fills the rows of a CommonRecycleAdapter with image folders, showing each folder's name, its
 * image count and a cover image.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.ImageFolderEntity;
import com.pelbelia.common.glide.ImgLoader;

import java.util.List;

public class ImageFolderAdapter extends CommonRecycleAdapter<ImageFolderEntity> {

    private Context context;

    public ImageFolderAdapter(Context context, List<ImageFolderEntity> data, int layoutId) {
        super(context, data, layoutId);
        this.context=context;
    }

    @Override
    protected void convert(CommonViewHolder holder, ImageFolderEntity item, int position) {

        // The count is the size of the folder's image list followed by the suffix 张; for example,
        // 12 images show as 12张.
        holder.setText(R.id.tv_folder_name,item.getName()).setText(R.id.tv_size,item.getImages().size()+"张");
        ImageView imageView = (ImageView) holder.getView(R.id.iv_folder);
        // The cover comes from the album path and is loaded with the context kept by the
        // constructor.
        ImgLoader.display(context,item.getAlbumPath(),imageView);

    }

}
