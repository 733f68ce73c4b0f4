/*
 * Binds one filter tile and manages the adapter's shared intensity seek bar. A click applies the
 * filter through the face beauty data factory, moves the shared selection and saves the filter key
 * under "FilterViewHolder_"; any filter other than "origin" then shows the bar and rebinds it to
 * this bean. Each filter's intensity is stored separately as a 0 to 100 progress string under
 * "FilterViewHolder_" plus key plus "_val", and loadData turns it back into a 0 to 1 intensity.
 */
package com.pelbelia.faceunity.adapters.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.entity.BaseBean;
import com.pelbelia.faceunity.entity.FaceBeautyFilterBean;
import com.pelbelia.faceunity.seekbar.DiscreteSeekBar;
import com.pelbelia.faceunity.utils.SeekBarUtils;

import java.util.List;

public class FilterViewHolder extends BaseViewHolder {

    private ImageView icon;
    private TextView label;
    private String intensityKey;

    public FilterViewHolder(View itemView) {
        super(itemView);

        icon = (ImageView) itemView.findViewById(R.id.iv_control);
        label = (TextView) itemView.findViewById(R.id.tv_control);

        itemView.setOnClickListener(v -> onItemClick(itemView, v));
    }

    private void onItemClick(View itemView, View v) {
        FaceBeautyFilterBean itemData = (FaceBeautyFilterBean) itemView.getTag();
        adapter.getFaceBeautyDataFactory().onFilterSelected(itemData.getKey(),itemData.getIntensity(),itemData.getDesRes());
        setSelectPosition(getAdapterPosition());
        saveData();

        if ("origin".equals(itemData.getKey())) {
            adapter.hideSeekBar();
        } else {
            bindSeekBar(itemData);
        }
    }

    /** Shows the shared bar at this filter's stored strength and points it at this filter. */
    private void bindSeekBar(FaceBeautyFilterBean itemData) {
        adapter.showSeekBar();
        // The bar is shared by all filter tiles, so its range, tag and listener are replaced
        // each time to point at this filter.
        adapter.getSeekBar().setMax(100);
        adapter.getSeekBar().setTag(itemData);
        adapter.getSeekBar().setOnProgressChangeListener(new DiscreteSeekBar.OnSimpleProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                // The key is derived from the bar's tag rather than this holder's item, so it
                // follows whichever filter last configured the bar.
                intensityKey = getName(FilterViewHolder.this) + ((BaseBean) seekBar.getTag()).getKey() + "_val";
                double value =  SeekBarUtils.Companion.seekToValue(1.0,progress,seekBar.getMin());
                adapter.getFaceBeautyDataFactory().updateFilterIntensity(value);
                adapter.save(intensityKey, progress + "");
            }
        });
        if (adapter.getString(intensityKey) == null) {
            // With no stored progress, the bean's intensity is scaled to the bar, so 0.4
            // becomes 40.
            adapter.getSeekBar().setProgress((int)(itemData.getIntensity() * 100.0));
        } else {
            adapter.getSeekBar().setProgress(Integer.parseInt(adapter.getString(intensityKey)));
        }
    }

    @Override
    public boolean loadData() {
        FaceBeautyFilterBean itemData = (FaceBeautyFilterBean) itemView.getTag();
        // Set before the early returns, so the key is ready for a later click even on rows that
        // are not the saved filter.
        intensityKey = getName(this) + itemData.getKey() + "_val";
        String filterName = adapter.getString(getName(this));
        if (filterName == null) return false;
        if (!filterName.equals(itemData.getKey())) return false;
        if (!"origin".equals(itemData.getKey())) {
            bindSeekBar(itemData);
        }
        icon.setSelected(true);
        label.setSelected(true);
        if (adapter.getString(intensityKey) != null) {
            // Stored progress is divided by 100, so a saved "40" restores an intensity of 0.4
            // before the filter is re-applied.
            itemData.setIntensity(Double.parseDouble(adapter.getString(intensityKey)) / 100.0);
        }
        adapter.getFaceBeautyDataFactory().onFilterSelected(itemData.getKey(),itemData.getIntensity(),itemData.getDesRes());
        return true;
    }

    @Override
    public void reset(List<? extends BaseBean> data) {
        // The first bean is the default filter, so the list must not be empty.
        FaceBeautyFilterBean defaultBean = (FaceBeautyFilterBean) data.get(0);
        for (BaseBean itemData : data) {
            final String intensityTag = getName(this) + itemData.getKey() + "_val";
            // Every listed filter gets a stored progress of 40, so after a reset each one reopens
            // at 0.4 intensity.
            adapter.save(intensityTag, String.valueOf(40));
        }
        adapter.hideSeekBar();
        adapter.save(getName(this), defaultBean.getKey());
        adapter.getFaceBeautyDataFactory().onFilterSelected(defaultBean.getKey(),defaultBean.getIntensity(),defaultBean.getDesRes());
        adapter.setSelectPosition(0);
    }

    @Override
    public void saveData() {
        FaceBeautyFilterBean itemData = (FaceBeautyFilterBean) itemView.getTag();
        adapter.save(getName(this), itemData.getKey());
    }

    @Override
    public void setData(BaseBean item) {
        itemView.setTag(item);
        icon.setImageResource(item.getImageRes());
        label.setText(item.getDesRes());
        if(loadData())return;
        icon.setSelected(getSelectPosition() == getAdapterPosition());
        label.setSelected(getSelectPosition() == getAdapterPosition());
    }
}
