/*
 * Binds one codex card: background and title images, a lit-count title, week labels and a
 * horizontal list of gifts fed to a CodexItemAdapter. The adapter and layout manager are created
 * once per holder and refilled on every showData call. Tapping the second week label opens a
 * CodexDialog in an XPopup.
 */
package com.pelbelia.live.views;

import com.lxj.xpopup.XPopup;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.GiftGuideModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.adapter.CodexItemAdapter;
import com.pelbelia.live.dialog.CodexDialog;

public class CodexViewHolder extends RecyclerView.ViewHolder {
    private TextView titleName;
    private ImageView codexBackground;
    private ImageView titleIcon;
    private TextView weekNumber;
    private TextView weekNumber2;
    private RecyclerView giftList;
    private CodexItemAdapter giftAdapter;

    public CodexViewHolder(View itemView) {
        super(itemView);
        codexBackground = itemView.findViewById(com.pelbelia.common.R.id.codex_layout);
        titleIcon = itemView.findViewById(com.pelbelia.common.R.id.title_icon);
        titleName = itemView.findViewById(com.pelbelia.common.R.id.title_name);
        weekNumber = itemView.findViewById(com.pelbelia.common.R.id.week_number);
        weekNumber2 = itemView.findViewById(com.pelbelia.common.R.id.week_number2);
        giftList = itemView.findViewById(com.pelbelia.common.R.id.gift_list);
        giftAdapter = new CodexItemAdapter();
        giftList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        giftList.setAdapter(giftAdapter);
    }

    public void showData(GiftGuideModel model, boolean isExplorer, String anchorId, String liveId, String userId, boolean isHistory) {
        StringBuffer titleBuffer = new StringBuffer();
        // The title reads lit count over total; for example, 3 and 10 give "3/10".
        titleBuffer.append(model.getIlluminateCount()).append("/").append(model.getIlluminateTotal());
        ImgLoader.display(itemView.getContext(), model.getGuideBackgroundPicturePath(), codexBackground);
        ImgLoader.display(itemView.getContext(), model.getGuideNameImgPath(), titleIcon);
        titleName.setText(titleBuffer.toString());
        // getNumber is used as the title's colour string, so it must be parseable by
        // Color.parseColor.
        titleName.setTextColor(Color.parseColor(model.getNumber()));
        weekNumber.setText(model.getWeekNumber());
        weekNumber.setVisibility(TextUtils.isEmpty(model.getWeekNumber()) ? View.GONE : View.VISIBLE);
        
        // Explorer mode always hides the second week label. Otherwise both labels follow the same
        // rule and are shown only when the week number is non-empty.
        if (isExplorer) {
            weekNumber2.setVisibility(View.GONE);
        }  else {
            weekNumber2.setVisibility(TextUtils.isEmpty(model.getWeekNumber()) ? View.GONE : View.VISIBLE);
        }
        // The adapter receives userId, liveId and isHistory; anchorId is not passed to it.
        giftAdapter.addAllData(model.getGiftData(), userId, liveId, isHistory);

        // The dialog cannot be closed by touching outside it. It gets anchorId, liveId, userId, a
        // fixed true flag and isHistory from this bind.
        ViewClicksAntiShake.clicksAntiShake(weekNumber2, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                new XPopup.Builder(itemView.getContext())
                        .dismissOnTouchOutside(false)
                        .asCustom(new CodexDialog(itemView.getContext(), anchorId, liveId, userId, true, isHistory))
                        .show();
            }
        });

    }
}
