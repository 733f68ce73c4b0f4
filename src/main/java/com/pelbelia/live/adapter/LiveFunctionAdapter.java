/*
 * Builds the anchor's bottom function menu once in the constructor as a fixed list of
 * LiveFunctionBean entries, each holding an id, icon and name. Rows are tagged with their id at
 * bind time. One shared click listener reads that tag and passes the id to the
 * OnItemClickListener, so callers branch on ids such as 2001 or 2015 rather than on positions,
 * which differ between screens.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAnchorActivity;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.live.bean.LiveFunctionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间底部功能列表
 */
public class LiveFunctionAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Raw list holding LiveFunctionBean entries, cast back on bind.
     */
    private List functionList;
    private View.OnClickListener itemClickListener;
    private OnItemClickListener onItemClickListener;

    public LiveFunctionAdapter(Context context, boolean isOpenChat, boolean isPayHide) {
        functionList = new ArrayList();
        functionList.add(new LiveFunctionBean(2001, R.mipmap.icon_live_func_beauty,R.string.live_beauty));
        functionList.add(new LiveFunctionBean(2002, R.mipmap.icon_live_func_camera,R.string.live_camera));
        functionList.add(new LiveFunctionBean(2008, R.mipmap.icon_danrenpk,R.string.live_link_pk));
        functionList.add(new LiveFunctionBean(2012, R.mipmap.icon_duorenpk,R.string.live_dr));
        // Entry 2013 is left out when the context is a LiveSwAnchorActivity, so later entries sit
        // one position earlier there.
        if(!(context instanceof LiveSwAnchorActivity)) {
            functionList.add(new LiveFunctionBean(2013, R.mipmap.icon_microphone,R.string.live_mic));
        }

        // LiveAnchorActivity.anchorLeaveState is read only here, so the 2015 entry keeps the icon and label
        // chosen at construction even if anchorLeaveState changes later. Both variants share id 2015, so click
        // handling is the same.
        if(LiveAnchorActivity.anchorLeaveState == 0) {
            functionList.add(new LiveFunctionBean(2015, R.mipmap.icon_leave, R.string.live_zslk));
        }else {
            functionList.add(new LiveFunctionBean(2015, R.mipmap.icon_leave_p, R.string.live_zslk1));
        }
        functionList.add(new LiveFunctionBean(2009, R.mipmap.icon_xinyuandan,R.string.live_wishlist));
        functionList.add(new LiveFunctionBean(2011, R.mipmap.icon_zhenggu,R.string.live_zg));
        functionList.add(new LiveFunctionBean(2014, R.mipmap.icon_weekstar,R.string.live_wks));

        inflater = LayoutInflater.from(context);
        // One listener for all rows; rows without a tag are ignored, and the position argument is
        // always 0.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    int id = (int) tag;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(id, 0);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return functionList.size();
    }

    public void setOnItemClickListener(OnItemClickListener<Integer> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public FunctionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FunctionViewHolder(inflater.inflate(R.layout.item_live_function, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((FunctionViewHolder) holder, position);
    }

    public void onBindViewHolder(FunctionViewHolder holder, int position) {
        holder.bind((LiveFunctionBean) functionList.get(position));
    }

    class FunctionViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            nameView = (TextView) itemView.findViewById(R.id.name);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(LiveFunctionBean bean) {
            // The tag holds the id as an Integer object, which the shared listener unboxes with
            // its int cast.
            itemView.setTag(bean.getID());
            iconView.setImageResource(bean.getIcon());
            nameView.setText(bean.getName());
        }
    }
}
