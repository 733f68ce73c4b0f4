/*
 * Bottom popup that, once inflated, fills its text line with the given room name, in Chinese or
 * English depending on WordUtil.isNewZh().
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.utils.WordUtil;

public class SudHint extends BottomPopupView {
    private TextView textName;
    private String roomName;

    public SudHint(Context context, String roomName) {
        super(context);
        this.roomName = roomName;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_sud_hint;
    }

    @Override
    protected void onCreate() {
        // The text view exists only after the layout is inflated in onCreate, so the room name is
        // kept from the constructor until then.
        super.onCreate();
        textName = findViewById(R.id.sud_text_name);
        textName.setText(WordUtil.isNewZh() ? String.format("主播创建了【%s】房间，快来与主播同玩~", roomName) : String.format("The anchor has created a 【%s】 room. Come and play with the anchor~", roomName));
    }
}
