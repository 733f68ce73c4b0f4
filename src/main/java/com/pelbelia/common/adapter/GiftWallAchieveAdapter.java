/*
 * Shows a user's medals from a list of UserMedalListModel given at construction. Each row shows
 * the medal's name and image, and a lock overlay that depends on its dress status. Row taps report
 * the tapped position to an OnItemClickListener that the host sets, and the host looks up the
 * model itself.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.UserMedalListModel;
import com.pelbelia.common.glide.ImgLoader;

import java.util.List;

public class GiftWallAchieveAdapter extends RecyclerView.Adapter {
    private List items;
    private Context context;
    /**
     * Set through setOnItemClickListener; taps are dropped while it is null.
     */
    private GiftWallAchieveAdapter.OnItemClickListener itemClickListener; // 声明监听器

    public GiftWallAchieveAdapter(List<UserMedalListModel> items,Context context) {
        this.items = items;
        this.context = context;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((GiftWallAchieveViewHolder) viewHolder).showData((UserMedalListModel) items.get(position));
    }

    //创建ViewHolder
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_gift_wall_achieve_item, viewGroup, false);
        return new GiftWallAchieveViewHolder(view);
    }

    /**
     * An inner class, so it can read context and itemClickListener from the adapter that created
     * it.
     */
    class GiftWallAchieveViewHolder extends RecyclerView.ViewHolder{
        private TextView nameText;
        private ImageView achieveImage;
        private ImageView lockImage;
        public GiftWallAchieveViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reads the holder's position when the tap happens, so it stays correct
                        // after rows above it move; it is RecyclerView.NO_POSITION while the row
                        // is being removed.
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
            nameText = itemView.findViewById(R.id.achieveName);
            achieveImage = itemView.findViewById(R.id.achieve_img);
            lockImage = itemView.findViewById(R.id.achieve_img_lock);
        }

        public void showData(UserMedalListModel model){
            nameText.setText(model.getDressName());
            ImgLoader.display(context,model.getDisplaySrc(), achieveImage);
            // A dress status of "1" shows the lock overlay; any other value hides it.
            lockImage.setVisibility(model.getDressStatus().equals("1")? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Can be set or replaced at any time, because holders read the field only when a tap happens.
     */
    public void setOnItemClickListener(GiftWallAchieveAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
