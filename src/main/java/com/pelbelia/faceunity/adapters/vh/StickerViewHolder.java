/*
 * Binds one prop sticker item that shows only an icon. Every path that applies a sticker (a click,
 * a restore in loadData, or reset) first sets the prop data factory's type to 3, then passes the
 * bean to onItemSelected. The bean key is stored under getName(this) as the saved choice, and
 * setData restores it when the keys match.
 */
package com.pelbelia.faceunity.adapters.vh;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.entity.BaseBean;
import com.pelbelia.faceunity.entity.PropBean;

import java.util.List;

public class StickerViewHolder extends BaseViewHolder {
    ImageView icon;
    private final Drawable defaultBackground;

    public StickerViewHolder(final View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_control);
        defaultBackground = icon.getBackground();
        TextView des = itemView.findViewById(R.id.tv_control);
        des.setVisibility(View.GONE);
        itemView.setOnClickListener(v -> onItemClick(v, itemView));
    }

    private void onItemClick(View v, View itemView) {
        PropBean bindBean = (PropBean) v.getTag();
        // Type 3 is set before every selection here, keeping the factory on the same prop type
        // used by loadData and reset.
        adapter.getPropDataFactory().setPropType(3);
        adapter.getPropDataFactory().onItemSelected(bindBean);
        setSelectPosition(getAdapterPosition());
        saveData();
    }

    @Override
    public boolean loadData() {
        PropBean bindBean = (PropBean) itemView.getTag();
        String key = adapter.getString(getName(this));
        if (key == null) {
            return false;
        }
        if (!key.equals(bindBean.getKey())) {
            return false;
        }
        // A matching saved key selects the icon and applies the prop again, so the rendered
        // sticker follows the stored choice.
        icon.setSelected(true);
        adapter.getPropDataFactory().setPropType(3);
        adapter.getPropDataFactory().onItemSelected(bindBean);
        return true;
    }

    @Override
    public void saveData() {
        PropBean bindBean = (PropBean) itemView.getTag();
        adapter.save(getName(this), bindBean.getKey());
    }

    @Override
    public void reset(List<? extends BaseBean> data) {
        // Resets to the first item, which must exist, and applies it so the render matches the
        // saved key.
        adapter.save(getName(this), data.get(0).getKey());
        adapter.getPropDataFactory().setPropType(3);
        adapter.getPropDataFactory().onItemSelected((PropBean) data.get(0));
        adapter.setSelectPosition(0);
    }

    @Override
    public void setData(BaseBean data) {
        itemView.setTag(data);
        icon.setImageResource(data.getImageRes());
        // Position 0 gets a different oval background; other positions keep the default one.
        if (getAdapterPosition() == 0) {
            icon.setBackgroundResource(R.drawable.bg_control_oval2_selector);
        } else {
            icon.setBackground(defaultBackground);
        }
        if (loadData()) return;
        icon.setSelected(getSelectPosition() == getAdapterPosition());
    }

}
