/*
 * Binds one face-shape row with an icon, title, value text and a seek bar that drives one
 * parameter of the face beauty data factory. A bar change converts progress to an intensity, keeps
 * its one-decimal form in the value view's tag, shows the raw progress as text, updates the
 * factory and saves the tag. Saved values sit under "BeautyShapeViewHolder_" plus the bean key,
 * and binding prefers them over the model default.
 */
package com.pelbelia.faceunity.adapters.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.entity.BaseBean;
import com.pelbelia.faceunity.entity.FaceBeautyBean;
import com.pelbelia.faceunity.entity.ModelAttributeData;
import com.pelbelia.faceunity.seekbar.DiscreteSeekBar;
import com.pelbelia.faceunity.utils.SeekBarUtils;

import java.util.List;
import java.util.Locale;

public class BeautyShapeViewHolder extends BaseViewHolder {

    private ImageView icon;
    private TextView title;
    private TextView value;
    private DiscreteSeekBar seekBar;

    public BeautyShapeViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.item_icon);
        title = (TextView) itemView.findViewById(R.id.item_title);
        value = (TextView) itemView.findViewById(R.id.item_value);
        seekBar = (DiscreteSeekBar) itemView.findViewById(R.id.item_seekBar);
        seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnSimpleProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                // Reads the currently bound bean from the view tag, since the listener is created
                // once per holder and outlives any single item.
                FaceBeautyBean itemData = (FaceBeautyBean) itemView.getTag();
                double value = SeekBarUtils.Companion.seekToValue(itemData.getModelAttributeData().getMaxRange(),progress,seekBar.getMin());
                // the tag keeps the formatted intensity for saving, the text shows the raw progress
                BeautyShapeViewHolder.this.value.setTag(String.format(Locale.US, "%.1f", value));
                BeautyShapeViewHolder.this.value.setText(progress + "");
                adapter.getFaceBeautyDataFactory().updateParamIntensity(itemData.getKey(), value);
                saveData();
            }
        });
    }

    @Override
    public boolean loadData() {
        FaceBeautyBean itemData = (FaceBeautyBean) itemView.getTag();
        String tag = getName(this) + itemData.getKey();
        String val = adapter.getString(tag);
        // Without a saved entry, setData applies the model default instead.
        if (val == null) return false;
        ModelAttributeData attributeData = itemData.getModelAttributeData();
        value.setText(val);
        // The saved intensity string is parsed and mapped back to a bar position from the model's
        // stand and max range.
        SeekBarUtils.Companion.seekToSeekBar(seekBar,Double.parseDouble(val.replace(',', '.')), attributeData.getStand(), attributeData.getMaxRange());
        return true;
    }

    @Override
    public void reset(List<? extends BaseBean> data) {
        String tag = getName(this);
        for (BaseBean itemData : data) {
            // Removes only this holder type's keys for the given beans, then rebinds so each row
            // falls back to its default.
            adapter.del(tag + itemData.getKey());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void saveData() {
        FaceBeautyBean itemData = (FaceBeautyBean) itemView.getTag();
        String key = getName(this) + itemData.getKey();
        // Writes the formatted intensity kept in the tag, not the progress shown as text.
        adapter.save(key, (String) value.getTag());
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
