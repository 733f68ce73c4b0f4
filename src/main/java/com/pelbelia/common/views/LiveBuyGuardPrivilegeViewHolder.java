/*
 * Row holder that shows one guard-privilege icon: setData logs the given image URL at error level
 * and loads it with ImgLoader into the item's icon view.
 */
package com.pelbelia.common.views;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.glide.ImgLoader;

public class LiveBuyGuardPrivilegeViewHolder extends RecyclerView.ViewHolder {
    ImageView privilegeIcon;

    public LiveBuyGuardPrivilegeViewHolder(@NonNull View itemView) {
        super(itemView);
        privilegeIcon = itemView.findViewById(R.id.guard_privilege);
    }

    public void setData(String url) {
        Log.e("LiveBuyGuardPrivilege", url);
        ImgLoader.display(itemView.getContext(), url, privilegeIcon);
    }
}
