/*
 * Displays system messages in a RecyclerView. Each message is a ListInfoMessageModel bound to its
 * own LiveSystemMessageViewHolder, and new pages are appended by addData.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.ListInfoMessageModel;
import com.pelbelia.common.views.LiveSystemMessageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveSystemMessageAdapter extends RecyclerView.Adapter {

    private List messages = new ArrayList();
    private Context context;
    /**
     * Created once in the constructor from the given context and reused for every row, instead of
     * being obtained from the parent each time.
     */
    private LayoutInflater inflater;

    public LiveSystemMessageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Appends to the messages already held and never clears them, so repeated calls accumulate: 10
     * items and then 5 give 15 rows. The whole list is redrawn even though only the tail changed.
     */
    public void addData(List<ListInfoMessageModel> data) {
        messages.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveSystemMessageViewHolder viewHolder = (LiveSystemMessageViewHolder) holder;
        viewHolder.setViewData((ListInfoMessageModel) messages.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_live_system_message, parent, false);
        return new LiveSystemMessageViewHolder(view);
    }
}
