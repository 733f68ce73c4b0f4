/*
 * Binds one detail item of the custom makeup panel. Each item carries a bean type from 201 to 210,
 * which maps to a MakeupSource key. A click resolves that key, then walks the makeup data factory
 * through entering custom mode, selecting the item and binding the renderer. It then shows the
 * item's current intensity on the shared seek bar and hooks the bar so later drags update that
 * intensity. The chosen key and the bar progress are persisted through the adapter store, and
 * loadData replays the same steps during setData when the saved key matches the bound bean.
 */
package com.pelbelia.faceunity.adapters.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.entity.BaseBean;
import com.pelbelia.faceunity.entity.MakeupCustomBean;
import com.pelbelia.faceunity.repo.MakeupSource;
import com.pelbelia.faceunity.seekbar.DiscreteSeekBar;

import java.util.List;

/**
 * 美妆 - 自定义明细
 */

public class MakeupCustomItemViewHolder extends BaseViewHolder {
    private TextView label;
    private ImageView icon;

    public MakeupCustomItemViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_control);
        label = itemView.findViewById(R.id.tv_control);
        label.setVisibility(View.INVISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            // Holds the key resolved on the latest click. The seek bar listener reads this field
            // only when it fires, so drags always write to the key this view resolved most
            // recently.
            private String makeupKey = null;

            @Override
            public void onClick(View v) {
                // The bar is shown before the type check, so an item of unknown type still reveals
                // the bar but applies nothing.
                adapter.showSeekBar();
                MakeupCustomBean bindBean = (MakeupCustomBean) v.getTag();
                if ((makeupKey = getMakeupKey(bindBean.getBeanType())) == null) return;

                // loadData repeats these three calls in the same order: enter custom mode, select
                // the item for this key at this position, then bind the renderer.
                adapter.getMakeupDataFactory().enterCustomMakeup();
                adapter.getMakeupDataFactory().onCustomBeanSelected(makeupKey, getAdapterPosition());
                adapter.getMakeupDataFactory().bindCurrentRenderer();
                setSelectPosition(getAdapterPosition());
                double currentIntensity = adapter.getMakeupDataFactory().getCurrentCustomIntensity(makeupKey, adapter.getMakeupDataFactory().getCurrentCustomItemIndex(makeupKey));
                // Intensity is scaled to bar progress, and the int cast truncates, e.g. 0.6 gives
                // 60 and 0.29 gives 28 because 0.29 * 100 is slightly under 29.
                adapter.getSeekBar().setOnProgressChangeListener(null);
                adapter.getSeekBar().setProgress((int) (currentIntensity * 100));
                // The shared bar's listener is replaced on every click, so the bar only drives the
                // item clicked last.
                adapter.getSeekBar().setOnProgressChangeListener(new DiscreteSeekBar.OnSimpleProgressChangeListener() {
                    @Override
                    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                        super.onProgressChanged(seekBar, value, fromUser);
                        // Progress is converted back by subtracting the bar minimum and dividing
                        // by 100, e.g. value 60 with minimum 0 gives 0.6. Every change is applied
                        // and saved at once.
                        float intensity = (float) ((value - seekBar.getMin()) * 1.0 / 100);
                        int currentPosition = adapter.getMakeupDataFactory().getCurrentCustomItemIndex(makeupKey);
                        adapter.getMakeupDataFactory().updateCustomItemIntensity(makeupKey, currentPosition, intensity);
                        saveData();
                    }
                });

                saveData();
            }
        });
    }

    /**
     * Maps a custom makeup bean type to its makeup key, or null for an unknown type.
     */
    public String getMakeupKey(int type) {
        // Every caller returns early on null, so a new bean type has no effect until a case is
        // added here.
        String key = null;
        switch (type) {
            case 201:
                key = MakeupSource.KEY_TYPE_201;
                break;
            case 202:
                key = MakeupSource.KEY_TYPE_202;
                break;
            case 203:
                key = MakeupSource.KEY_TYPE_203;
                break;
            case 204:
                key = MakeupSource.KEY_TYPE_204;
                break;
            case 205:
                key = MakeupSource.KEY_TYPE_205;
                break;
            case 206:
                key = MakeupSource.KEY_TYPE_206;
                break;
            case 207:
                key = MakeupSource.KEY_TYPE_207;
                break;
            case 208:
                key = MakeupSource.KEY_TYPE_208;
                break;
            case 209:
                key = MakeupSource.KEY_TYPE_209;
                break;
            case 210:
                key = MakeupSource.KEY_TYPE_210;
                break;
            default:
                key = null;
                break;
        }
        return key;
    }


    @Override
    public boolean loadData() {
        MakeupCustomBean bindBean = (MakeupCustomBean) itemView.getTag();
        String key = adapter.getString(getName(this));
        String val = adapter.getString(getName(this) + bindBean.getKey() + "_val");
        // Both the selection entry and this bean's value entry must exist. After reset deletes the
        // value entries, no item is restored here.
        if (key == null || val == null) {
            return false;
        }
        if (!key.equals(bindBean.getKey())) {
            return false;
        }
        // The icon is marked selected before the type check, so an unknown type returns false with
        // the icon still selected until setData's position check overwrites it.
        icon.setSelected(true);

        String makeupKey = getMakeupKey(bindBean.getBeanType());
        if (makeupKey == null) return false;
        adapter.getMakeupDataFactory().enterCustomMakeup();
        adapter.getMakeupDataFactory().onCustomBeanSelected(makeupKey, getAdapterPosition());
        adapter.getMakeupDataFactory().bindCurrentRenderer();
        // val is the decimal progress string written by saveData. It is put on the bar, and the
        // intensity is also set directly with the same minus-minimum, divided-by-100 formula the
        // click listener uses.
        adapter.getSeekBar().setProgress(Integer.parseInt(val));
        float intensity = (float) ((Integer.parseInt(val) - adapter.getSeekBar().getMin()) * 1.0 / 100);
        int currentPosition = adapter.getMakeupDataFactory().getCurrentCustomItemIndex(makeupKey);
        adapter.getMakeupDataFactory().updateCustomItemIntensity(makeupKey, currentPosition, intensity);

        return true;
    }

    @Override
    public void saveData() {
        MakeupCustomBean bindBean = (MakeupCustomBean) itemView.getTag();
        String makeupKey = getMakeupKey(bindBean.getBeanType());
        if (makeupKey == null) return;
        // Saves the bean key as the selection (loadData compares it with the bound bean's key), and
        // the bar progress as a string under the holder name plus bean key plus _val.
        adapter.save(getName(this), bindBean.getKey());
        adapter.save(getName(this) + bindBean.getKey() + "_val", adapter.getSeekBar().getProgress() + "");
    }

    @Override
    public void reset(List<? extends BaseBean> data) {
        // data must be non-empty, since get(0) throws on an empty list. Every item's value entry
        // is removed, so no custom intensity is restored on the next bind.
        adapter.save(getName(this), data.get(0).getKey());
        for (BaseBean i : data) {
            adapter.del(getName(this) + i.getKey() + "_val");
        }
        adapter.setSelectPosition(0);
    }

    @Override
    public void setData(BaseBean data) {
        // The tag must be set first because loadData reads the bean back from itemView.
        itemView.setTag(data);
        icon.setImageDrawable(data.getImageDrawable());
        if (loadData()) return;
        if (getSelectPosition() == getAdapterPosition()) {
            icon.setSelected(true);
        } else {
            icon.setSelected(false);
        }
    }
}
