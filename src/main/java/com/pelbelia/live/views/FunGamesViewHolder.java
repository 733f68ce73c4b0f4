/*
 * Binds one activity cell in the fun games list, showing the ActiveModel's image and name. A
 * debounced tap anywhere on the cell posts a CURRENT_ACTIVITY LiveAudienceEvent carrying that
 * model on the shared Bus.
 */
package com.pelbelia.live.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.ActiveModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.event.LiveAudienceEvent;

public class FunGamesViewHolder extends RecyclerView.ViewHolder {

    private ImageView picView;
    private TextView nameView;

    public FunGamesViewHolder(View itemView) {
        super(itemView);
        picView = (ImageView) itemView.findViewById(R.id.fun_game_pic);
        nameView = (TextView) itemView.findViewById(R.id.fun_game_name);
    }


    /**
     * Builds the event with its chained setters and posts it with the model unchanged.
     */
    private static void postActivityEvent(final ActiveModel activeModel) {
        Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.CURRENT_ACTIVITY).setModel(activeModel));
    }

    public void showView(final ActiveModel activeModel) {
        ImgLoader.display(itemView.getContext(), activeModel.getActiveImg(), picView);
        nameView.setText(activeModel.getActiveName());
        // The handler is replaced on every bind, so a recycled cell posts the model it currently
        // shows.
        ViewClicksAntiShake.clicksAntiShake(itemView, () -> postActivityEvent(activeModel));
    }


}
