/*
 * Shows a list of past live sessions, one row per LiveRecordBean from the inherited list, with its
 * title, end time and a count. All rows share one click listener. Each bind stores the row's bean
 * as the row's view tag, so a click gets the bean back from the view and passes it to the
 * inherited item-click listener.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveRecordBean;

public class LiveRecordAdapter extends RefreshAdapter<LiveRecordBean> {

    public LiveRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(mInflater.inflate(R.layout.item_live_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        ((RecordViewHolder) vh).bind(mList.get(position));

    }

    /**
     * Shared by every row. It returns early when canClick() is false, ignores views that have no
     * tag, and always reports position 0 rather than the row's adapter position.
     */
    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!canClick()) {
                return;
            }
            Object tag = v.getTag();
            if (tag != null) {
                LiveRecordBean bean = (LiveRecordBean) tag;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean, 0);
                }
            }
        }
    };

    class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView num;
        public RecordViewHolder(View itemView) {
            super(itemView);
            title= (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            num = (TextView) itemView.findViewById(R.id.num);
            itemView.setOnClickListener(clickListener);
        }

        void bind(LiveRecordBean bean){
            // The tag has to be set on every bind, because a recycled holder keeps the listener
            // but now shows a different bean.
            itemView.setTag(bean);
            title.setText(bean.getTitle());
            time.setText(bean.getDateEndTime());
            num.setText(StringUtil.toWan(bean.getNums()));
        }
    }
}
