/*
 * Shows title and value pairs from LiveDataInfoModel items, one row per item. setList swaps in the
 * caller's list and refreshes everything, and each row's value is drawn in the item's color when
 * one is given.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveDataInfoModel;

import java.util.ArrayList;
import java.util.List;

public class LiveDataInfoRecyclerAdapter extends RecyclerView.Adapter<LiveDataInfoRecyclerAdapter.LiveDataHolder> {

    private Context context;
    private List<LiveDataInfoModel> dataList = new ArrayList<>();

    public LiveDataInfoRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setList(List<LiveDataInfoModel> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LiveDataHolder holder, int position) {
        holder.setData(dataList.get(position));
    }

    @Override
    public LiveDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveDataHolder(LayoutInflater.from(context).inflate(R.layout.item_live_data, parent, false));
    }


    /**
     * Static because binding needs nothing from the adapter.
     */
    public static class LiveDataHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView dataView;

        public LiveDataHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.item_title);
            dataView = (TextView) v.findViewById(R.id.item_data);

        }

        public void setData(LiveDataInfoModel item) {

            // With a color, the value is wrapped in an HTML font tag, so color "#FF0000" and data
            // "12" become <font color='#FF0000'>12</font>, rendered red; any markup inside the
            // data is interpreted too. A null color shows the data as plain text.
            if (item.getColor() != null) {
                dataView.setText(Html.fromHtml("<font color='" + item.getColor() + "'>" + item.getData() + "</font>"));
            }else {
                dataView.setText(item.getData());
            }
            titleView.setText(item.getTitle());

        }

    }

}
