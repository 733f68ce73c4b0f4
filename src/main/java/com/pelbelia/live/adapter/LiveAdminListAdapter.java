/*
 * Shows users as rows with avatar, nickname, sex icon, level image and a delete button, and
 * reports delete taps to itemClickListener with that row's user and position. The adapter keeps
 * the caller's List by reference, so clear, release, removeItem and setList all act on that same
 * list object. All binding goes through the payload overload: a null payload draws the whole row,
 * while the "payload" marker sent by removeItem only refreshes each delete button's position tag,
 * so shifted rows learn their new index without reloading images.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.utils.LiveTextRender;

import java.util.List;

public class LiveAdminListAdapter extends RecyclerView.Adapter<LiveAdminListAdapter.Vh> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw List of UserBean items; every read casts to UserBean, so any other element type fails at
     * bind or click time.
     */
    private List list;
    private View.OnClickListener clickListener;
    private OnItemClickListener itemClickListener;

    public LiveAdminListAdapter(Context context, List<UserBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        // One listener shared by every delete button; the row index comes from the tag that bind
        // sets, and an untagged button is ignored.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    int position = (int) tag;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick((UserBean) LiveAdminListAdapter.this.list.get(position), position);
                    }
                }
            }
        };
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Left empty because the payload overload below is overridden and does all binding.
     */
    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is read; an empty payload list means a full bind.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        holder.bind((UserBean) list.get(position), position, payload);
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(inflater.inflate(R.layout.item_live_admin_list, parent, false));
    }

    /**
     * After this, taps on existing delete buttons still reach the old clickListener, but it
     * forwards nothing because itemClickListener is null.
     */
    public void release() {
        if (list != null) {
            list.clear();
        }
        clickListener = null;
        itemClickListener = null;
    }


    public void removeItem(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // Linear search by user id; only the first match is removed, and an unknown id leaves list
        // and views untouched.
        int targetIndex = -1;
        for (int i = 0, size = list.size(); i < size; i++) {
            if (uid.equals(((UserBean) list.get(i)).getId())) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex >= 0) {
            list.remove(targetIndex);
            notifyItemRemoved(targetIndex);
            // Rows after the removed one shift up by one and are rebound with the marker, which
            // only updates their delete tag; e.g. removing index 2 of five rows makes old rows 3
            // and 4 report positions 2 and 3.
            notifyItemRangeChanged(targetIndex, list.size(), "payload");
        }
    }

    class Vh extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        ImageView sexView;
        ImageView levelView;
        View deleteButton;

        public Vh(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            sexView = itemView.findViewById(R.id.sex);
            levelView = itemView.findViewById(R.id.level);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            deleteButton.setOnClickListener(clickListener);
        }

        void bind(UserBean userBean, int position, Object payload) {
            // Set on every bind, payload or not, so a click always reports the row's current
            // position.
            deleteButton.setTag(position);
            if (payload == null) {
                ImgLoader.displayAvatar(context, userBean.getAvatar(), avatarView);
                nameView.setText(userBean.getUserNiceName());
                sexView.setImageResource(CommonIconUtil.getSexIcon(userBean.getSex()));
                // The level image arrives asynchronously; if loading fails levelView is left as it
                // was.
                new LiveTextRender().getLevelImage(context, userBean.getLevel(), new ImgLoader.DrawableCallback() {
                    @Override
                    public void onLoadSuccess(Drawable drawable) {
                        ImgLoader.display2(context, drawable, levelView);
                    }

                    @Override
                    public void onLoadFailed() {

                    }
                });
            }
        }
    }

    public void setList(List<UserBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<UserBean> onItemClickListener) {
        itemClickListener = onItemClickListener;
    }
}
