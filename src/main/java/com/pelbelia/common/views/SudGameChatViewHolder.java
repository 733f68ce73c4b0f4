/*
 * Renders one game chat line in a RecyclerView row: a nine-patch background loaded from assets,
 * plus the message text with the sender's nickname tinted #FFBD0D. Welcome messages use the text
 * as sent and tint the nickname inside it. Ordinary messages are shown as "nickname: text".
 */
package com.pelbelia.common.views;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.SudGameChatImModel;
import com.pelbelia.common.utils.LoadDian9TuUtilSud;

public class SudGameChatViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout bgLayout;
    private TextView messageText;

    public SudGameChatViewHolder(View view) {
        super(view);
        bgLayout = view.findViewById(R.id.bg);
        messageText = view.findViewById(R.id.chat_message);
    }


    public void sudGameChat(SudGameChatImModel model) {
        LoadDian9TuUtilSud loadDian9TuUtilSud = new LoadDian9TuUtilSud();
        // A new loader is created on every bind and is always called with the argument 1.
        loadDian9TuUtilSud.loadDian9TuAssets(itemView.getContext(), bgLayout, 1);
        StringBuffer sb = new StringBuffer();
        SpannableStringBuilder builder = new SpannableStringBuilder();


        if (model.isWelcomMessage()) {
            String nickname = model.getNickname();
            String welcomeText = model.getTextMessage();
            sb.append(welcomeText);
            String text = sb.toString();

            // The span covers the first place the nickname appears in the welcome text, so that
            // text is left untinted when it does not contain the nickname.
            int indexStart = text.indexOf(nickname);
            int indexEnd = indexStart + nickname.length();
            builder.append(text);
            //用户名称字体颜色FFBD0D
            ForegroundColorSpan uNameSpan = new ForegroundColorSpan(Color.parseColor("#FFBD0D"));
            if (indexStart >= 0) {
                builder.setSpan(uNameSpan, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } else {
            String nickname = model.getNickname() + ":";
            String textMessage = model.getTextMessage();
            sb.append(nickname).append(" ").append(textMessage);
            String text = sb.toString();
            // The string starts with the nickname, so the span always starts at 0. For example,
            // nickname "Ann" gives "Ann: hi" and tints characters 0 to 4, which is "Ann:"
            // including the colon.
            int indexStart = text.indexOf(nickname);
            int indexEnd = indexStart + nickname.length();
            builder.append(text);
            //用户名称字体颜色FFBD0D
            ForegroundColorSpan uNameSpan = new ForegroundColorSpan(Color.parseColor("#FFBD0D"));
            builder.setSpan(uNameSpan, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        messageText.setText(builder);
    }
}
