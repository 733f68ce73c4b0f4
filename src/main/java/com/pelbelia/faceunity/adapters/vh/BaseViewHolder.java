/*
 * Shared base for the effect-panel row holders: each binds a bean, restores and saves its own
 * state through the adapter, and reads or writes the adapter's single selected position.
 */
package com.pelbelia.faceunity.adapters.vh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.faceunity.adapters.ContainerRecyclerAdapter;
import com.pelbelia.faceunity.entity.BaseBean;

import java.util.List;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public ContainerRecyclerAdapter adapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract boolean loadData();

    public abstract void setData(BaseBean item);

    public abstract void saveData();

    public abstract void reset(List<? extends BaseBean> data);

    public int getSelectPosition() {
        return adapter.selectPosition;
    }

    public void setSelectPosition(int position) {
        adapter.selectPosition = position;
        // Refreshing the whole list makes every holder rebind, so each row re-evaluates its
        // highlight.
        adapter.notifyDataSetChanged();
    }

    public String getName(Object obj) {
        return obj.getClass().getSimpleName() + "_";
    }
}
