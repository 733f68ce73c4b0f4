/*
 * Shows online users grouped into sections, where each item is a map from a section key to a user
 * list; key 0 marks a noble section and key 1 an audience section. getItemViewType reads the map's
 * keys to pick the holder class, onCreateViewHolder builds that holder, and onBindViewHolder pulls
 * the list stored under the matching key. addAll swaps in a whole new section list at once.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.OlineUserlistModel;
import com.pelbelia.live.R;
import com.pelbelia.live.views.OlineAudienceViewHolder;
import com.pelbelia.live.views.OlineNobleViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OlineListAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * The values 0 and 1 serve both as map keys inside each item and as RecyclerView view types,
     * so the two meanings must stay equal.
     */
    private int nobleViewType = 0;
    private int audienceViewType = 1;

    private List<Map<Integer, List<OlineUserlistModel>>> items = new ArrayList<>();

    public OlineListAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<Map<Integer, List<OlineUserlistModel>>> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Map<Integer, List<OlineUserlistModel>> map = items.get(position);
        Iterator<Integer> iterator = map.keySet().iterator();
        // the last key decides the type; an empty map counts as noble
        boolean isNoble = true;
        while (iterator.hasNext()) {
            // Which key comes last follows the map's own iteration order. For example, a map
            // holding only key 1 gives the audience type, and one holding only key 0 gives the
            // noble type.
            int value = iterator.next();
            isNoble = value == nobleViewType;
        }
        if (isNoble) {
            return nobleViewType;
        } else {
            return audienceViewType;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == nobleViewType) {
            // Both holder types inflate the same view_oline_audience layout and differ only in the
            // holder class that fills it.
            return new OlineNobleViewHolder(LayoutInflater.from(context).inflate(R.layout.view_oline_audience, parent, false));
        } else {
            return new OlineAudienceViewHolder(LayoutInflater.from(context).inflate(R.layout.view_oline_audience, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding picks the branch by holder class, then looks up the list under that section's
        // key; Map.get yields null when the key is absent.
        if (holder instanceof OlineNobleViewHolder) {
            ((OlineNobleViewHolder) holder).setData(items.get(position).get(nobleViewType));
        } else {
            ((OlineAudienceViewHolder) holder).setData(items.get(position).get(audienceViewType));
        }
    }
}
