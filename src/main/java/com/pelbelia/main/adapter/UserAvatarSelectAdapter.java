/*
 * Shows selectable avatars and tracks one selected id and one default id. Binding the first bean
 * whose checked flag is 1 sets both ids. A click replaces only the selected id, redraws every row
 * and reports the new selection, together with the default, to the listener. getSelect falls back
 * to the first item's id while nothing has been selected.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.UserAvatarSelectBean;
import com.pelbelia.common.custom.RatioRoundImageView;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.main.R;

import java.util.ArrayList;
import java.util.List;

public class UserAvatarSelectAdapter extends RecyclerView.Adapter {

    private Context context;
    private List avatars = new ArrayList<>();
    /**
     * -1 means nothing is selected yet; all other values are bean ids, not positions.
     */
    private int selectedId = -1;
    /**
     * Set by setDef or lazily while binding, so getDefId returns -1 until a checked bean has been
     * bound, unless setDef was called first.
     */
    private int defaultId = -1;

    private OnItemClickListener listener;

    public UserAvatarSelectAdapter(Context context) {
        this.context = context;
    }

    public int getDefId() {
        return defaultId;
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }

    public int getSelect() {
        // With nothing selected and items present, the first item's id is returned without being
        // stored; with no items, -1 is returned.
        if (selectedId == -1) {
            if (getItemCount() > 0) {
                UserAvatarSelectBean bean = (UserAvatarSelectBean) avatars.get(0);
                return bean.getId();
            }
        }
        return selectedId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((AvatarSelectViewHolder) holder, position);
    }

    public void setDef(int def) {
        this.defaultId = def;
    }

    /**
     * Keeps the caller's list and leaves selectedId and defaultId as they were.
     */
    public void setList(List<UserAvatarSelectBean> avatars) {
        this.avatars = avatars;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemClickListener<Integer> listener) {
        this.listener = listener;
    }

    public class AvatarSelectViewHolder extends RecyclerView.ViewHolder {

        private View hideCover;
        private View showCover;
        private RatioRoundImageView avatar;

        public AvatarSelectViewHolder(View itemView) {
            super(itemView);
            hideCover = itemView.findViewById(R.id.hideCover);
            showCover = itemView.findViewById(R.id.showCover);
            avatar = itemView.findViewById(R.id.avatar);
            itemView.setOnClickListener(v -> handleOnItemClicked(v));
        }

        private void handleOnItemClicked(View view) {
            // The tag holds the bean id set in setData, so the click selects by id rather than by
            // position.
            selectedId = (int) view.getTag();
            notifyDataSetChanged();
            // The listener must be set before any row is clicked; it receives the selected id
            // first and the default id second.
            listener.onItemClick(selectedId, defaultId);
        }

        public void setData(UserAvatarSelectBean bean, int position) {
            ImgLoader.display(itemView.getContext(), bean.getPath(), avatar);
            // the first checked avatar becomes both the selection and the default
            if (selectedId == -1) {
                if (bean.getChecked() == 1) {
                    selectedId = bean.getId();
                    defaultId = bean.getId();
                }
            }
            // The selected row shows showCover; the others hide it with INVISIBLE, so it keeps its
            // space, and show hideCover instead.
            if (selectedId == bean.getId()) {
                showCover.setVisibility(View.VISIBLE);
                hideCover.setVisibility(View.GONE);
            } else {
                showCover.setVisibility(View.INVISIBLE);
                hideCover.setVisibility(View.VISIBLE);
            }
            // Set after the covers so the click handler always reads the id of the bean bound most
            // recently.
            itemView.setTag(bean.getId());
        }
    }

    public void onBindViewHolder(AvatarSelectViewHolder vh, int position) {
        UserAvatarSelectBean bean = (UserAvatarSelectBean) avatars.get(position);
        vh.setData(bean, position);
    }

    @Override
    public AvatarSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AvatarSelectViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_user_avatar_select, parent, false));
    }
}
