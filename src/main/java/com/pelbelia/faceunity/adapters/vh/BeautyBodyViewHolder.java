/*
 * Binds one body-beauty row: an icon, a title, a numeric value and a seek bar that adjusts one
 * parameter of the body beauty data factory. Moving the bar converts progress to an intensity
 * through SeekBarUtils, shows it with one decimal, pushes it to the factory and saves the shown
 * text. Values are stored per item under "BeautyBodyViewHolder_" plus the bean key, and setData
 * prefers a saved value over the model default.
 */
package com.pelbelia.faceunity.adapters.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.entity.BaseBean;
import com.pelbelia.faceunity.entity.BodyBeautyBean;
import com.pelbelia.faceunity.entity.ModelAttributeData;
import com.pelbelia.faceunity.seekbar.DiscreteSeekBar;
import com.pelbelia.faceunity.utils.SeekBarUtils;

import java.util.List;
import java.util.Locale;

public class BeautyBodyViewHolder extends BaseViewHolder {

    private ImageView icon;
    private TextView title;
    private TextView value;
    private DiscreteSeekBar seekBar;

    public BeautyBodyViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.item_icon);
        title = (TextView) itemView.findViewById(R.id.item_title);
        value = (TextView) itemView.findViewById(R.id.item_value);
        seekBar = (DiscreteSeekBar) itemView.findViewById(R.id.item_seekBar);
        seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnSimpleProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                // The bean is read from the view tag on each change, because a recycled holder may
                // now show a different item.
                BodyBeautyBean itemData = (BodyBeautyBean) itemView.getTag();
                double value = SeekBarUtils.Companion.seekToValue(itemData.getModelAttributeData().getMaxRange(),progress,seekBar.getMin());
                // The text doubles as the stored value: saveData writes exactly this one-decimal
                // string, so an intensity of 0.46 is shown and saved as "0.5".
                BeautyBodyViewHolder.this.value.setText(String.format(Locale.US, "%.1f", value));
                adapter.getBodyBeautyDataFactory().updateParamIntensity(itemData.getKey(), value);
                saveData();
            }
        });
    }

    @Override
    public boolean loadData() {
        BodyBeautyBean itemData = (BodyBeautyBean) itemView.getTag();
        String tag = getName(this) + itemData.getKey();
        String val = adapter.getString(tag);
        // No saved entry means the caller falls back to the model defaults.
        if (val == null) return false;
        ModelAttributeData attributeData = itemData.getModelAttributeData();
        value.setText(val);
        // The saved string is parsed back to a number and mapped onto the bar using the model's
        // stand and max range values.
        SeekBarUtils.Companion.seekToSeekBar(seekBar,Double.parseDouble(val.replace(',', '.')), attributeData.getStand(), attributeData.getMaxRange());
        return true;
    }

    @Override
    public void reset(List<? extends BaseBean> data) {
        String tag = getName(this);
        for (BaseBean itemData : data) {
            // Deleting each item's entry, rather than writing defaults, makes the next bind of
            // every row take the default path in setData.
            adapter.del(tag + itemData.getKey());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void saveData() {
        BodyBeautyBean itemData = (BodyBeautyBean) itemView.getTag();
        String key = getName(this) + itemData.getKey();
        adapter.save(key, (String) value.getText());
    }

    @Override
    public void setData(BaseBean item) {
        itemView.setTag(item);
        icon.setImageResource(item.getImageRes());
        title.setText(item.getDesRes());
        if(loadData())return;
        ModelAttributeData attributeData = item.getModelAttributeData();
        value.setText("" + attributeData.getDefault());
        SeekBarUtils.Companion.seekToSeekBar(seekBar,attributeData.getDefault(),attributeData.getStand(),attributeData.getMaxRange());
    }
}
