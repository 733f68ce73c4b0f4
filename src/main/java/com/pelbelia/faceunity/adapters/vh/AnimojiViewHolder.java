/*
 * Binds one icon tile in an animoji list and remembers the chosen row by its layout position,
 * stored as a string under "AnimojiViewHolder_". A click informs the animoji data factory, moves
 * the shared selected position, then saves; the rebind that follows lets loadData re-mark the
 * saved row.
 */
package com.pelbelia.faceunity.adapters.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.entity.AnimojiBean;
import com.pelbelia.faceunity.entity.BaseBean;

import java.util.List;

public class AnimojiViewHolder extends BaseViewHolder {
    ImageView icon;
    TextView label;

    public AnimojiViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.iv_control);
        label = (TextView) itemView.findViewById(R.id.tv_control);
        label.setVisibility(View.GONE);

        itemView.setOnClickListener(v -> onItemClick(itemView, v));
    }

    private void onItemClick(View itemView, View v) {
        AnimojiBean itemData = (AnimojiBean) itemView.getTag();
        adapter.getAnimojiDataFactory().onAnimojiSelected(itemData);
        setSelectPosition(getLayoutPosition());
        saveData();
    }

    @Override
    public boolean loadData() {
        String itemKey = adapter.getString(getName(this));
        if (itemKey == null) {
            return false;
        }
        // Matches the saved string against this row's position, so a saved "3" highlights the
        // fourth tile and re-sends its bean to the factory.
        if (itemKey.equals(String.valueOf(getLayoutPosition()))) {
            icon.setSelected(true);
            adapter.getAnimojiDataFactory().onAnimojiSelected((AnimojiBean) itemView.getTag());
        }
        // Returns false in every case, so setData still applies the shared-position highlight
        // afterward.
        return false;
    }

    @Override
    public void reset(List<? extends BaseBean> data) {
        adapter.save(getName(this), String.valueOf(0));
        // Needs a non-empty list: the first entry becomes the default selection both in storage
        // and in the factory.
        adapter.getAnimojiDataFactory().onAnimojiSelected((AnimojiBean)data.get(0));
        adapter.setSelectPosition(0);
    }

    @Override
    public void saveData() {
        adapter.save(getName(this), String.valueOf(getLayoutPosition()));
    }

    @Override
    public void setData(BaseBean item) {
        itemView.setTag(item);
        icon.setImageResource(item.getImageRes());
        int adapterPosition = getAdapterPosition();
        int selectPosition = getSelectPosition();
        if (this.loadData()) return;
        icon.setSelected(adapterPosition == selectPosition);
    }
}
