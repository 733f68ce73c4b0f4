/*
 * Holds one audience section of the online list: a header label above a nested vertical
 * RecyclerView. The OlineListItemAdapter is created and attached once in the constructor, and
 * setData sets the header text and hands the users to that adapter.
 */
package com.pelbelia.live.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.OlineUserlistModel;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.OlineListItemAdapter;

import java.util.List;

public class OlineAudienceViewHolder extends RecyclerView.ViewHolder {
    private TextView avatarTypeText;
    private RecyclerView audienceList;
    private OlineListItemAdapter adapter;

    public OlineAudienceViewHolder(View itemView) {
        super(itemView);

        avatarTypeText = itemView.findViewById(R.id.avatar_type);
        adapter = new OlineListItemAdapter(itemView.getContext());
        audienceList = itemView.findViewById(R.id.audience_list);
        audienceList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        audienceList.setAdapter(adapter);
    }

    /**
     * The header text and visibility are set on every bind, and the users go to the existing
     * nested adapter's addAll rather than to a new adapter.
     */
    public void setData(List<OlineUserlistModel> userlistModelList) {
        avatarTypeText.setText(R.string.audience);
        avatarTypeText.setVisibility(View.VISIBLE);
        adapter.addAll(userlistModelList);
    }

}
