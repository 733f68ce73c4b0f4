/*
 * Center popup describing one user medal, taken from the UserMedalListModel passed at
 * construction. In onCreate it picks one of two containers in popup_achievement_details, depending
 * on whether the medal has any dress info entries. It then fills that container's image, name and
 * description and wires its button to dialog.dismiss(). Only the non-empty case builds an
 * AchievementDetailsAdapter and a horizontal list of those entries.
 */
package com.pelbelia.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.AchievementDetailsAdapter;
import com.pelbelia.common.bean.UserMedalListModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class AchievementDetailsPopup extends CenterPopupView {
    private UserMedalListModel userMedal;
    private TextView dressNameView;
    private TextView dressDescriptionView;
    private ImageView dressImage;
    private View dataListView;
    private View dataView;
    private AchievementDetailsAdapter adapter;
    private RecyclerView recyclerView;

    public AchievementDetailsPopup(Context context, UserMedalListModel userMedal) {
        super(context);
        this.userMedal = userMedal;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_achievement_details;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        dataListView = findViewById(R.id.hava_data_list);
        dataView = findViewById(R.id.hava_data);
        // With non-empty dress info, dataView is shown and dataListView hidden, and the views with
        // the suffix 2 are used. An empty list shows dataListView instead. In both cases only the
        // views of the visible container are looked up and filled.
        if (userMedal.getDressInfo().size() > 0) {
            dataListView.setVisibility(GONE);
            dataView.setVisibility(VISIBLE);
            // The adapter is built from the same list the size check just tested, so it always
            // starts with at least one entry.
            adapter = new AchievementDetailsAdapter(userMedal.getDressInfo());
            dressImage = findViewById(R.id.achievement_img2);
            dressNameView = findViewById(R.id.dress_name2);
            dressDescriptionView = findViewById(R.id.dress_description2);
            recyclerView = findViewById(R.id.achievement_img_list);
            // TextUtils.equals accepts null, so a status of "1" shows getDisplaySrc and any other
            // value, null included, shows getDisplaySrcSecond. The other branch repeats the same
            // choice.
            if (TextUtils.equals(userMedal.getDressStatus(), "1")) {
                ImgLoader.display(getContext(), userMedal.getDisplaySrc(), dressImage);
            } else {
                ImgLoader.display(getContext(), userMedal.getDisplaySrcSecond(), dressImage);
            }
            dressNameView.setText(userMedal.getDressName());
            dressDescriptionView.setText(userMedal.getDressDescription());
            // The list is horizontal and not reversed, so entries scroll sideways in list order.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
            ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.gift_details_btn2), new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    // Calls dialog.dismiss() when ViewClicksAntiShake forwards a click on
                    // gift_details_btn2.
                    dialog.dismiss();
                }
            });
        } else {
            // Empty-list case: no adapter or RecyclerView is set up, so the adapter and
            // recyclerView fields stay null.
            dataListView.setVisibility(VISIBLE);
            dataView.setVisibility(GONE);
            dressImage = findViewById(R.id.achievement_img);
            dressNameView = findViewById(R.id.dress_name);
            dressDescriptionView = findViewById(R.id.dress_description);
            if (TextUtils.equals(userMedal.getDressStatus(), "1")) {
                ImgLoader.display(getContext(), userMedal.getDisplaySrc(), dressImage);
            } else {
                ImgLoader.display(getContext(), userMedal.getDisplaySrcSecond(), dressImage);
            }
            dressNameView.setText(userMedal.getDressName());
            dressDescriptionView.setText(userMedal.getDressDescription());
            // This branch wires gift_details_btn, the button without the suffix.
            ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.gift_details_btn), new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    dialog.dismiss();
                }
            });
        }


    }
}
