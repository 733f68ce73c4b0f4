/*
 * Lists anchors who can be invited to PK, showing avatar, name, sex icon, anchor level number and
 * level badge for each one. It builds on RefreshAdapter, whose mList, mInflater, mContext and
 * mOnItemClickListener it uses. Every row's invite button shares one listener, which reads the
 * row's LivePkBean from the button tag and passes it to the item click listener. Anchors already
 * in a mic link get a disabled button with a different label.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.NewLevelModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.manager.NewLevelManager;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LivePkBean;

import java.util.List;

/**
 * 邀请PK 列表适配器
 */

public class LivePkAdapter extends RefreshAdapter<LivePkBean> {
    /**
     * Label for anchors who can be invited; inviteLabel, loaded from resources, replaces it on
     * rows already in a link.
     */
    private String pkLabel = "PK";
    private String inviteLabel;
    private View.OnClickListener inviteClickListener;

    public LivePkAdapter(Context context) {
        super(context);
        // The bean comes from the button tag set in bind, and the reported position is always 0.
        inviteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LivePkBean bean = (LivePkBean) v.getTag();
                if (bean != null) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(bean, 0);
                    }
                }
            }
        };
        inviteLabel = mContext.getString(R.string.live_pk_invite_2);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LivePkViewHolder pkHolder = (LivePkViewHolder) holder;
        // mList is RefreshAdapter's list; rows are only LivePkViewHolder because
        // onCreateViewHolder builds nothing else.
        pkHolder.bind(mList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new LivePkViewHolder(mInflater.inflate(R.layout.item_live_pk,viewGroup,false));
    }

    class LivePkViewHolder extends RecyclerView.ViewHolder{
        ImageView avatarView;
        TextView nameView;
        TextView leaveView;
        ImageView sexView;
        ImageView levelView;
        TextView inviteButton;

        public LivePkViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.avatar);
            nameView = view.findViewById(R.id.name);
            leaveView = view.findViewById(R.id.leave);
            sexView = view.findViewById(R.id.sex);
            levelView = view.findViewById(R.id.level);
            inviteButton = view.findViewById(R.id.btn_invite);
            inviteButton.setOnClickListener(inviteClickListener);
        }

        void bind(LivePkBean bean) {
            inviteButton.setTag(bean);
            ImgLoader.display(mContext, bean.getAvatar(), avatarView);
            nameView.setText(bean.getUserNiceName());
            sexView.setImageResource(CommonIconUtil.getSexIcon(bean.getSex()));

            // A new NewLevelManager is created on each bind to read the anchor level table.
            List<NewLevelModel> newAnchorLevelModels = new NewLevelManager(itemView.getContext()).getNewAnchorLevelModels();
            int levelAnchor = bean.getLevelAnchor();
            String levelMin = "";
            // Each range is inclusive at both ends, and the loop keeps going, so if ranges overlap
            // the last matching one sets the badge; with no match the badge URL stays empty.
            for (NewLevelModel anchorLevelModel : newAnchorLevelModels) {
                if (anchorLevelModel.getLeveMin() <= levelAnchor && levelAnchor <= anchorLevelModel.getLeveMax()) {
                    levelMin = anchorLevelModel.getThumb();
                }
            }
            // The text shows the raw level number, while the image shows the badge of the range
            // that contains it.
            leaveView.setText(String.valueOf(bean.getLevelAnchor()));
            ImgLoader.display(itemView.getContext(), levelMin, levelView);

            // Both branches set text and enabled state so a recycled row does not keep the
            // previous anchor's button state.
            if (bean.isLinkMic()) {
                inviteButton.setText(inviteLabel);
                inviteButton.setEnabled(false);
            } else {
                inviteButton.setText(pkLabel);
                inviteButton.setEnabled(true);
            }
        }
    }
}
