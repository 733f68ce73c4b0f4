/*
 * Generic RecyclerView adapter base: a subclass supplies one row layout and a convert method that
 * fills a row from its item, while this class inflates rows, counts items and routes clicks. Row
 * click handlers are attached when holders are created, and child click handlers when a child view
 * is first looked up, so setOnItemClickListener must be called before rows are built for clicks to
 * be reported.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter<T>.BaseViewHolder> {
    private OnItemClickListener itemClickListener;

    /**
     * Raw list of items; each item is cast back to T on bind, and a null list counts as zero rows.
     */
    public List data;
    public Context context;
    public BaseAdapter(Context context,List<T> data)
    {
        this.context = context;
        this.data = data;
    }
    public abstract int getItemLayoutId();

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(getItemLayoutId(), parent, false);
        return new BaseViewHolder(itemView);
    }


    public void  onBindViewHolder(BaseViewHolder holder,int position)
    {
          convert(holder,(T)data.get(position));
    }

    public abstract void convert(BaseViewHolder helper, T item);

    public void setOnItemClickListener(OnItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder
    {
                private HashMap views = new HashMap();
                public BaseViewHolder(@NonNull View itemView) {
                    super(itemView);
                    // The listener is checked only here, at holder creation, so a listener set
                    // later leaves existing rows without a row click handler.
                    if(itemClickListener != null)
                    {
                        itemView.setOnClickListener(v->handleItemClick(v));
                    }

                }

                private void handleChildClick(View view)
                {
                    // Reports the clicked child with the row's current adapter position, which can
                    // be RecyclerView.NO_POSITION while the row is being removed.
                    itemClickListener.onItemChildClick(view,getAdapterPosition());
                }

                private void handleItemClick(View view)
                {
                    itemClickListener.onItemClick(getAdapterPosition());
                }

                public View getView(int id)
                {
                    // Each id is looked up once and cached; the child click handler is attached on
                    // that first lookup only.
                    View view = (View) views.get(id);
                    if (view == null) {
                        view = itemView.findViewById(id);
                        views.put(id, view);
                        if(itemClickListener != null)
                        {
                            view.setOnClickListener(v->handleChildClick(v));
                        }
                    }
                    return view;
                }

    }

    public interface OnItemClickListener
    {
        void onItemChildClick(View view,int position);
        void onItemClick(int position);
    }

}
