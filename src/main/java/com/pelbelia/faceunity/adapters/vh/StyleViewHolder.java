/*
 * Binds one beauty style item with an icon and a label. A click passes the style key to the face
 * beauty data factory's onStyleSelected and saves it under getName(this). On bind, loadData
 * applies the style again if the saved key matches. reset deletes that saved key and passes null
 * to the factory.
 */
package com.pelbelia.faceunity.adapters.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.entity.BaseBean;

import java.util.List;

public class StyleViewHolder extends BaseViewHolder {
    private TextView label;
    private ImageView icon;

    public StyleViewHolder(final View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_control);
        label = itemView.findViewById(R.id.tv_control);
        itemView.setOnClickListener(v -> onItemClick(v, itemView));
    }

    private void onItemClick(View v, View itemView) {
        BaseBean bindBean = (BaseBean) v.getTag();
        adapter.getFaceBeautyDataFactory().onStyleSelected(bindBean.getKey());
        setSelectPosition(getAdapterPosition());
        saveData();
    }

    @Override
    public boolean loadData() {
        BaseBean bindBean = (BaseBean) itemView.getTag();
        // With no saved key, every item is shown unselected and true is returned. setData then
        // skips its position check, so after reset no item looks selected, not even position 0.
        String key = adapter.getString(getName(this));
        if (key == null) {
            icon.setSelected(false);
            label.setSelected(false);

            return true;
        }
        // A saved key belonging to another item returns false, leaving the selected state to the
        // position check in setData.
        if (!key.equals(bindBean.getKey())) {
            return false;
        }
        icon.setSelected(true);
        label.setSelected(true);

        adapter.getFaceBeautyDataFactory().onStyleSelected(bindBean.getKey());
        return true;
    }

    @Override
    public void saveData() {
        BaseBean bindBean = (BaseBean) itemView.getTag();
        adapter.save(getName(this), bindBean.getKey());
    }

    @Override
    public void reset(List<? extends BaseBean> data) {
        // Unlike the other holders, reset saves nothing for the first item, so no style is applied
        // until the user picks one.
        adapter.setSelectPosition(0);
        adapter.del(getName(this));
        adapter.getFaceBeautyDataFactory().onStyleSelected(null);
    }

    @Override
    public void setData(BaseBean data) {
        itemView.setTag(data);
        icon.setImageResource(data.getImageRes());
        label.setText(data.getDesRes());
        if (loadData()) return;
        if (getSelectPosition() == getAdapterPosition()) {
            icon.setSelected(true);
            label.setSelected(true);
        } else {
            icon.setSelected(false);
            label.setSelected(false);
        }
    }
}
