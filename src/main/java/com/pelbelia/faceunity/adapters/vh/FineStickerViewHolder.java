/*
 * Binds one downloadable sticker cell. The cell shows a remote thumbnail, and a click asks the
 * shared FineStickerDataFactory singleton to download the tapped sticker and saves it as the
 * current choice. Each holder registers itself as a download callback when it is constructed. When
 * the factory reports a finished download, the holder passes that sticker back to the factory's
 * onItemSelected; a failure shows a toast with the error message. The selection is persisted
 * through the adapter's string store under keys built from getName(this).
 */
package com.pelbelia.faceunity.adapters.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.data.FineStickerDataFactory;
import com.pelbelia.faceunity.entity.BaseBean;
import com.pelbelia.faceunity.entity.net.FineStickerEntity;
import com.pelbelia.faceunity.utils.net.StickerDownloadHelper;

import java.util.List;

public class FineStickerViewHolder extends BaseViewHolder implements StickerDownloadHelper.Callback {

    ImageView icon;

    /**
     * The label view is hidden because these cells show only the image. Registering with the
     * factory here adds this holder to the listeners the factory calls back on download events.
     */
    public FineStickerViewHolder(final View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_control);
        TextView des = itemView.findViewById(R.id.tv_control);
        des.setVisibility(View.GONE);
        itemView.setOnClickListener(v -> onItemClick(v, itemView));
        FineStickerDataFactory.getInstance().addCallback(this);
    }

    private void onItemClick(View v, View itemView) {
        // The tag is the bean stored by setData, so a click only works after the cell has been
        // bound.
        FineStickerEntity.DocsBean bindBean = (FineStickerEntity.DocsBean) v.getTag();
        FineStickerDataFactory.getInstance().downloadSticker(bindBean);
        setSelectPosition(getAdapterPosition());
        saveData();
    }


    @Override
    public boolean loadData() {
        // The stored value is looked up under the holder name, where saveData and reset write it.
        // Only an exact match with the sticker key marks the icon selected and requests the
        // download again.
        FineStickerEntity.DocsBean bindBean = (FineStickerEntity.DocsBean) itemView.getTag();
        String key = adapter.getString(getName(this));
        if (key == null) {
            return false;
        }
        if (!key.equals(bindBean.getKey())) {
            return false;
        }
        FineStickerDataFactory.getInstance().downloadSticker(bindBean);
        icon.setSelected(true);
        return true;
    }

    @Override
    public void saveData() {
        FineStickerEntity.DocsBean bindBean = (FineStickerEntity.DocsBean) itemView.getTag();
        adapter.save(getName(this), bindBean.getKey());
    }

    @Override
    public void reset(List<? extends BaseBean> data) {
        // callOnClick runs this cell's own click listener. That listener reads the bean tagged on
        // this view, not necessarily data.get(0), downloads it and saves its key.
        adapter.save(getName(this), data.get(0).getKey());
        itemView.callOnClick();
        adapter.setSelectPosition(0);
    }

    @Override
    public void setData(BaseBean data) {
        itemView.setTag(data);
        // An empty URL falls back to the built-in none icon. isEmpty requires getImageUrl to be
        // non-null.
        if (data.getImageUrl().isEmpty()) {
            icon.setImageResource(R.mipmap.icon_control_none);
        } else {
            ImgLoader.display(icon.getContext(), data.getImageUrl(), icon);
        }
        // A successful restore has already set the selected state, so the position comparison runs
        // only when nothing was restored.
        if (loadData()) return;
        icon.setSelected(getSelectPosition() == getAdapterPosition());
    }

    @Override
    public void onGetTags(String[] tags) {

    }


    @Override
    public void onDownload(FineStickerEntity.DocsBean bind) {
        FineStickerDataFactory.getInstance().onItemSelected(bind);
    }

    @Override
    public void onGetList(String tag, FineStickerEntity docs) {
    }

    @Override
    public void onDownloadError(FineStickerEntity.DocsBean bind, String msg) {
        ToastUtil.show("下载失败 = " + msg);
    }
}
