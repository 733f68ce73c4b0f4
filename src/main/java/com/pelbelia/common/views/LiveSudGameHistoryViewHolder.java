/*
 * Binds one game-record row. The constructor looks up the row's views once, and setData fills them
 * from a GameRecordModel: title, end time, settlement amount, a currency icon, and the player
 * names joined with "/".
 */
package com.pelbelia.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.GameRecordModel;
import com.pelbelia.common.glide.ImgLoader;

public class LiveSudGameHistoryViewHolder extends RecyclerView.ViewHolder {

    private TextView nameText,timeText,userText,coinText;
    private ImageView typeIcon;
    public LiveSudGameHistoryViewHolder(View itemView) {
        super(itemView);

        nameText = itemView.findViewById(R.id.sud_game_name);
        timeText = itemView.findViewById(R.id.sud_game_time);
        userText = itemView.findViewById(R.id.sud_game_user);
        coinText = itemView.findViewById(R.id.sud_game_coin);
        typeIcon = itemView.findViewById(R.id.sud_game_type);
    }

    public void setData(GameRecordModel model) {

        nameText.setText(model.getTitle());
        timeText.setText(model.getGameEndTime());
        // The settlement is turned into text with String.valueOf, so it shows unformatted.
        coinText.setText(String.valueOf(model.getSettlement()));
        //收益币种:
        //3:金币
        //2:收藏品
        if (model.getCurrencyType() == 3) {
            // Currency type 3 shows the gold coin icon.
            ImgLoader.display(itemView.getContext(), R.mipmap.gold_coin,typeIcon);
        }
        if (model.getCurrencyType() == 2){
            // Currency type 2 shows the collectibles icon.
            ImgLoader.display(itemView.getContext(), R.mipmap.icon_collectibles,typeIcon);
        }

        // Builds each name followed by "/", so the names A and B give "A/B/".
        StringBuffer s = new StringBuffer();

        for (int i=0;i< model.getUserName().size();i++){
            // Each entry of getUserName is cast to String, so a non-string entry throws
            // ClassCastException.
            s.append(model.getUserName().get(i));
            s.append("/");
        }

        if (s.length()>0){
            // Drops the trailing "/", turning "A/B/" into "A/B". An empty name list skips this
            // step and leaves the text empty.
            userText.setText(s.toString().substring(0,s.toString().length()-1));
        }else {
            userText.setText(s.toString());
        }
    }

}
