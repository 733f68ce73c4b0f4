/*
 * Generic adapter that binds a list through a subclass convert method, using either one fixed
 * layout or, with MultiTypeSupport, a layout chosen per item. In multi-type mode the view type
 * returned for an item is itself the layout id, which onCreateViewHolder inflates directly.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommonRecycleAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    private List<T> data;
    private int layoutId;
    private LayoutInflater inflater;
    private MultiTypeSupport multiTypeSupport;
    private OnItemClickListener itemClickListener;

    public CommonRecycleAdapter(Context context, List<T> dataList, MultiTypeSupport multiTypeSupport) {
        // -1 is a placeholder; onCreateViewHolder replaces it with the view type whenever
        // multiTypeSupport is set.
        this(context, dataList, -1);
        this.multiTypeSupport = multiTypeSupport;
    }

    public CommonRecycleAdapter(Context context, List<T> dataList, int layoutId) {
        data = dataList;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }

    protected abstract void convert(CommonViewHolder holder, T item,int position);

    @Override
    public long getItemId(int position)
    {
        // Returns the position as the id; it takes effect only if stable ids are enabled on the
        // adapter.
        return position;
    }

    @Override
    public int getItemCount()
    {
        // Assumes a non-null list.
        return data.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        if(multiTypeSupport != null)
        {
            return multiTypeSupport.getLayoutId(data.get(position));
        }
        return super.getItemViewType(position);
    }

    public void  setItemClickListener(OnItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(multiTypeSupport != null)
        {
            layoutId = viewType;
        }
        View view = inflater.inflate(layoutId, parent, false);
        return new CommonViewHolder(view);
    }

    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        convert(holder, data.get(position),position);
        if (itemClickListener != null) {
            // A new listener is attached on every bind and captures the bind-time position, so a
            // row moved without a rebind reports its old index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

}
