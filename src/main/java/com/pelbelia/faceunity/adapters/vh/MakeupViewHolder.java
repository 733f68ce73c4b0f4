/*
 * Binds one makeup combination item with an icon and a label. A click applies the combination
 * through the adapter's makeup data factory and saves its key under getName(this). On bind,
 * loadData applies the combination again if the saved key matches this item. reset returns the
 * panel to the first combination and clears the custom detail state.
 */
package com.pelbelia.faceunity.adapters.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.entity.BaseBean;
import com.pelbelia.faceunity.entity.MakeupCombinationBean;
import com.pelbelia.faceunity.utils.FaceSPUtils;

import java.util.List;

/**
 * 美妆
 */

public class MakeupViewHolder extends BaseViewHolder {

    private TextView label;
    private ImageView icon;

    public MakeupViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_control);
        label = itemView.findViewById(R.id.tv_control);
        itemView.setOnClickListener(v -> onItemClick(v, itemView));
    }

    private void onItemClick(View v, View itemView) {
        MakeupCombinationBean bindBean = (MakeupCombinationBean) v.getTag();
        adapter.getMakeupDataFactory().onMakeupCombinationSelected(bindBean);
        setSelectPosition(getAdapterPosition());
        saveData();
    }

    @Override
    public boolean loadData() {
        // Restoring marks both the icon and the label selected. It also applies the combination
        // again, so the factory state follows the restored selection.
        MakeupCombinationBean bindBean = (MakeupCombinationBean) itemView.getTag();
        String key = adapter.getString(getName(this));
        if (key == null) {
            return false;
        }
        if (!key.equals(bindBean.getKey())) {
            return false;
        }
        icon.setSelected(true);
        label.setSelected(true);
        adapter.getMakeupDataFactory().onMakeupCombinationSelected(bindBean);
        return true;
    }

    @Override
    public void saveData() {
        MakeupCombinationBean bindBean = (MakeupCombinationBean) itemView.getTag();
        adapter.save(getName(this), bindBean.getKey());
    }

    @Override
    public void reset(List<? extends BaseBean> data) {
        // data must be non-empty; its first entry must be a MakeupCombinationBean for the cast
        // below.
        adapter.save(getName(this), data.get(0).getKey());
        // Entries matched by the custom detail holder's class name are dropped through delStart
        // before the first combination is applied and the factory is cleared.
        FaceSPUtils.getInstance().delStart("MakeupCustomItemViewHolder");
        adapter.getMakeupDataFactory().onMakeupCombinationSelected((MakeupCombinationBean) data.get(0));
        adapter.getMakeupDataFactory().clearAll();
        adapter.setSelectPosition(0);
    }

    @Override
    public void setData(BaseBean data) {
        // The tag is set before loadData because loadData reads it. The label text comes from a
        // string resource id.
        itemView.setTag(data);
        icon.setImageResource(data.getImageRes());
        label.setText(data.getDesRes());

        // When nothing is restored, icon and label both follow whether this position is the
        // selected one.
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
