/*
 * Binds one prop icon in a big-head list and remembers the chosen prop by its bean key under
 * "BigHeadViewHolder_". A click sets prop type 8 on the prop data factory, selects the bean there,
 * moves the shared selected position and saves the key. On rebind, a row whose key matches the
 * saved one marks itself and re-applies the prop.
 */
package com.pelbelia.faceunity.adapters.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.entity.BaseBean;
import com.pelbelia.faceunity.entity.PropBean;

import java.util.List;

public class BigHeadViewHolder extends BaseViewHolder {
    ImageView icon;

    public BigHeadViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.iv_control);
        TextView label = (TextView) itemView.findViewById(R.id.tv_control);
        label.setVisibility(View.GONE);
        itemView.setOnClickListener(v -> onItemClick(itemView, v));
    }

    private void onItemClick(View itemView, View v) {
        PropBean itemData = (PropBean) itemView.getTag();
        adapter.getPropDataFactory().setPropType(8);
        adapter.getPropDataFactory().onItemSelected(itemData);

        setSelectPosition(getAdapterPosition());
        saveData();

    }

    @Override
    public boolean loadData() {
        PropBean itemData = (PropBean) itemView.getTag();
        String bigHead = adapter.getString(getName(this));
        // Comparing keys instead of positions keeps the saved choice tied to the item itself
        // rather than to a row index.
        if (bigHead != null && bigHead.equals(itemData.getKey())) {
            icon.setSelected(true);
            adapter.getPropDataFactory().setPropType(8);
            adapter.getPropDataFactory().onItemSelected(itemData);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void reset(List<? extends BaseBean> data) {
        // Needs a non-empty list; the first bean becomes the saved, applied and selected default.
        adapter.save(getName(this), data.get(0).getKey());
        adapter.getPropDataFactory().setPropType(8);
        adapter.getPropDataFactory().onItemSelected((PropBean) data.get(0));
        adapter.setSelectPosition(0);
    }

    @Override
    public void saveData() {
        PropBean itemData = (PropBean) itemView.getTag();
        adapter.save(getName(this), itemData.getKey());
    }

    @Override
    public void setData(BaseBean item) {
        itemView.setTag(item);
        icon.setImageResource(item.getImageRes());
        icon.setBackgroundResource(0);
        if ( loadData()) return;
        // Reached only when loadData found no saved match; the first row then gets the oval
        // background.
        if (getAdapterPosition() == 0) icon.setBackgroundResource(R.drawable.bg_control_oval2_selector);
        icon.setSelected(getSelectPosition() == getAdapterPosition());
    }
}
