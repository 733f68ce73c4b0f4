/*
 * Maps each row to a delegate by asking the delegates in the order they were added, and uses that
 * delegate's index as the view type. The same index later picks the layout to inflate and the
 * delegate that binds the row. All delegates must be added before the RecyclerView asks for view
 * types, since an index decides both creation and binding.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows come in several kinds; each kind is an ItemViewDelegate, and a row takes the
 * first delegate that claims its item.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected final Context mContext;
    protected final List<T> mDatas;
    /**
     * Order matters: an item claimed by two delegates always gets the one added first.
     */
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(mDatas.get(position), position)) {
                return i;
            }
        }
        // A row that no delegate claims fails here instead of being shown with a wrong layout.
        throw new IllegalArgumentException("No ItemViewDelegate matches position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(delegates.get(viewType).getItemViewLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The delegate comes from the holder's own view type, the same one that created it,
        // instead of asking the delegates again.
        delegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
