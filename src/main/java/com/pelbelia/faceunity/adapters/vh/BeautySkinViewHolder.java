/*
 * Binds one skin-beauty row: an icon, a title, a value text and a seek bar that sets one face
 * beauty parameter by its bean key. On each bar change the progress becomes an intensity, stored
 * as a one-decimal string in the value view's tag and sent to the face beauty data factory before
 * saving. Each row's value lives under "BeautySkinViewHolder_" plus the key, and setData restores
 * it when present, otherwise the model default.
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

public class BeautySkinViewHolder extends BaseViewHolder {

    private ImageView icon;
    private TextView title;
    private TextView value;
    private DiscreteSeekBar seekBar;

    public BeautySkinViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.item_icon);
        title = (TextView) itemView.findViewById(R.id.item_title);
        value = (TextView) itemView.findViewById(R.id.item_value);
        seekBar = (DiscreteSeekBar) itemView.findViewById(R.id.item_seekBar);
        seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnSimpleProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBarx, int progress, boolean fromUser) {
                super.onProgressChanged(seekBarx, progress, fromUser);
                // The bean is fetched from the view tag each time, so the listener always acts on
                // whatever item the holder currently shows.
                FaceBeautyBean itemData = (FaceBeautyBean) itemView.getTag();
                double value = SeekBarUtils.Companion.seekToValue(itemData.getModelAttributeData().getMaxRange(),progress,seekBarx.getMin());
                // the tag keeps the formatted intensity for saving, the text shows the raw progress
                BeautySkinViewHolder.this.value.setTag(String.format(Locale.US, "%.1f", value));
                BeautySkinViewHolder.this.value.setText(progress + "");
                adapter.getFaceBeautyDataFactory().updateParamIntensity(itemData.getKey(), value);
                saveData();
            }
        });
    }

    @Override
    public boolean loadData() {
        FaceBeautyBean itemData = (FaceBeautyBean) itemView.getTag();
        ModelAttributeData attributeData=itemData.getModelAttributeData();
        String tag = getName(this) + itemData.getKey();
        String val = adapter.getString(tag);
        // A missing entry returns false so setData shows and positions the default.
        if (val == null) return false;
        value.setText(val);
        SeekBarUtils.Companion.seekToSeekBar(seekBar, Double.parseDouble(val.replace(',', '.')), attributeData.getStand(), attributeData.getMaxRange());
        return true;
    }

    @Override
    public void reset(List<? extends BaseBean> data) {
        String tag = getName(this);
        for (BaseBean itemData : data) {
            // Clearing the stored entries and refreshing the list returns every listed row to its
            // model default on rebind.
            adapter.del(tag + itemData.getKey());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void saveData() {
        FaceBeautyBean itemData = (FaceBeautyBean) itemView.getTag();
        String key = itemData.getKey();
        // The tag is written by the progress listener just before it calls this method, so the
        // saved value is the intensity, not the displayed progress.
        String val = (String) value.getTag();
        adapter.save(getName(this) + key, val);
    }

    @Override
    public void setData(BaseBean item) {
        itemView.setTag(item);
        icon.setImageResource(item.getImageRes());
        title.setText(item.getDesRes());
        if (loadData()) return;
        ModelAttributeData attributeData = item.getModelAttributeData();
        value.setText(attributeData.getDefault() + "");
        // The default is placed on the bar with the same stand and max-range mapping as a restored
        // value.
        SeekBarUtils.Companion.seekToSeekBar(seekBar,attributeData.getDefault(), attributeData.getStand(), attributeData.getMaxRange());

    }
}
