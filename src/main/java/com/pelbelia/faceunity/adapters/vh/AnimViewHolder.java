/*
 * Binds one square icon tile in an animation-filter list. Clicking it passes the bound
 * AnimationFilterBean to the adapter's animoji data factory and moves the adapter-wide selected
 * position to this row. Selection is not persisted: loadData reports nothing restored and saveData
 * keeps nothing, so the highlight comes only from the shared position.
 */
package com.pelbelia.faceunity.adapters.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.entity.AnimationFilterBean;
import com.pelbelia.faceunity.entity.BaseBean;

import java.util.List;

public class AnimViewHolder extends BaseViewHolder {
    ImageView icon;
    public AnimViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.iv_control);

        TextView label = (TextView) itemView.findViewById(R.id.tv_control);
        label.setVisibility(View.GONE);
        icon.setBackgroundResource(R.drawable.bg_control_square_selector);
        itemView.setOnClickListener(v -> onItemClick(itemView, v));
    }

    private void onItemClick(View itemView, View v) {
        // The bean comes from the view tag that setData writes, so a click relies on the holder
        // having been bound first.
        BaseBean item = (BaseBean) itemView.getTag();
        adapter.getAnimojiDataFactory().onFilterSelected((AnimationFilterBean)item);

        setSelectPosition(getAdapterPosition());
        saveData();
    }

    @Override
    public boolean loadData() {
        return false;
    }

    @Override
    public void reset(List<? extends BaseBean> data) {
        adapter.setSelectPosition(0);
    }

    @Override
    public void setData(BaseBean item) {
        itemView.setTag(item);
        icon.setImageResource(item.getImageRes());
        int adapterPosition = getAdapterPosition();
        icon.setSelected(adapterPosition == getSelectPosition());
    }

    @Override
    public void saveData() {
    }
}
