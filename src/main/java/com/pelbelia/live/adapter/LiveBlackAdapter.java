/*
 * Lists blacklisted users with avatar, name, sex icon, level badge and a delete button, backed by
 * RefreshAdapter's mList. Binding runs through the payload-aware onBindViewHolder: a full bind
 * loads every field, while a partial update only refreshes the delete button's position tag. The
 * delete button reports the bean and its position to mOnItemClickListener, and a row can be
 * dropped by uid with removeItem.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.LiveShutUpBean;
import com.pelbelia.live.utils.LiveTextRender;

import java.util.List;

/**
 * 直播间黑名单适配器
 */
public class LiveBlackAdapter extends RefreshAdapter<LiveShutUpBean> {

    public LiveBlackAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BlackViewHolder(mInflater.inflate(R.layout.item_black, viewGroup, false));
    }

    /**
     * Left empty because RecyclerView binds through the payload overload below, which does all the
     * work.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position, List payload) {
        // Only the first payload is used; null means a full bind, and anything else makes bind
        // skip the content and just update the tag.
        Object obj = null;
        if (payload.size() > 0) {
            obj = payload.get(0);
        }
        ((BlackViewHolder) vh).bind(mList.get(position), position, obj);
    }

    /**
     * 根据uid删除一个item
     */
    public void removeItem(String uid) {
        // A null or empty uid is ignored. Only the first row with a matching uid is removed; with
        // no match nothing changes and no refresh fires.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        int size = mList.size();
        int position = -1;
        for (int i = 0; i < size; i++) {
            if (uid.equals(mList.get(i).getUid())) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            mList.remove(position);
            // Refreshing everything, rather than just the removed item, rebinds each row so every
            // delete button's tag matches its new position.
            notifyDataSetChanged();
        }
    }

    class BlackViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        ImageView sexView;
        ImageView levelView;
        View deleteButton;
        LiveShutUpBean mBean;

        public BlackViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            sexView = (ImageView) itemView.findViewById(R.id.sex);
            levelView = (ImageView) itemView.findViewById(R.id.level);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            deleteButton.setOnClickListener(deleteClickListener);

        }

        void bind(LiveShutUpBean bean, int position, Object payload) {
            // Set on every bind, partial or full, because the shared click listener reads the row
            // index from this tag.
            deleteButton.setTag(position);
            if (payload == null) {
                ImgLoader.displayAvatar(mContext, bean.getAvatar(), avatarView);
                nameView.setText(bean.getUserNiceName());
                sexView.setImageResource(CommonIconUtil.getSexIcon(bean.getSex()));
                // The level badge loads asynchronously; the view is cleared first, so on failure
                // it stays empty, and a result for a row since rebound to another bean is ignored.
                mBean = bean;
                levelView.setImageDrawable(null);
                new LiveTextRender().getLevelImage(mContext, bean.getLevel(), new ImgLoader.DrawableCallback() {
                    @Override
                    public void onLoadSuccess(Drawable drawable) {
                        if (mBean == bean) {
                            ImgLoader.display2(mContext, drawable, levelView);
                        }
                    }

                    @Override
                    public void onLoadFailed() {

                    }
                });
            }
        }
    }

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view without a tag is ignored; otherwise the tag is the position stored at bind
            // time, used to look up the bean in mList.
            Object o = v.getTag();
            if (o != null) {
                int position = (int) o;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            }
        }
    };

}
