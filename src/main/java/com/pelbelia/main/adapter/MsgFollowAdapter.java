/*
 * Lists the followed anchors with their avatar, name and an on or off icon, and lets each row
 * toggle its notice by calling setBeginShowMsgSwitch on MainNetManager. The list is kept by
 * reference and changed in place. A row's status is rewritten only after the server answers with
 * code 200, and that row is then rebound, so both its icon and its click handler read the new
 * status.
 */
package com.pelbelia.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.MsgSwitchFollowlModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.ResponseData;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.main.MainNetManager;
import com.pelbelia.main.R;

import java.util.List;

/**
 * The followed anchors in the message settings, each with its own "started live" notice switch
 * (status "1" on, "2" off).
 */
public class MsgFollowAdapter extends RecyclerView.Adapter<MsgFollowAdapter.Vh> {

    private final Activity activity;
    private final List<MsgSwitchFollowlModel> list;

    public MsgFollowAdapter(Activity activity, List<MsgSwitchFollowlModel> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Vh(LayoutInflater.from(activity).inflate(R.layout.item_msg_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(final Vh vh, int position) {
        final MsgSwitchFollowlModel model = list.get(position);
        ImgLoader.displayAvatar(activity, model.getAvatar(), vh.avatar);
        vh.name.setText(model.getUser_nicename());
        // Only "2" counts as off; "1", any other value and null all show the switch as on.
        final boolean on = !"2".equals(model.getStatus());
        vh.switchButton.setImageResource(on ? R.mipmap.special_icon_on : R.mipmap.special_icon_off);
        vh.switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request asks for the opposite of what the row shows now: a row drawn on
                // sends "2", and a row drawn off sends "1".
                final String status = on ? "2" : "1";
                MainNetManager.get(activity).setBeginShowMsgSwitch(status, "0", model.getLiveuid(), new HttpCallback<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData data) {
                        // Any other code, or an error, leaves the model and the icon unchanged, so
                        // the switch simply stays as it was.
                        if (data.getCode() == 200) {
                            model.setStatus(status);
                            // The position is read when the reply arrives, so it matches the row
                            // even if the list shifted while waiting.
                            notifyItemChanged(vh.getAdapterPosition());
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }
        });
    }

    static class Vh extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final ImageView switchButton;

        Vh(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            switchButton = itemView.findViewById(R.id.btn_switch);
        }
    }
}
