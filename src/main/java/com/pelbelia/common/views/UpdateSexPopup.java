/*
 * Bottom sheet for choosing a gender. The sex passed in decides which option starts highlighted,
 * and tapping an option closes the sheet and reports the choice through UpdateSexCallBack. Views
 * are looked up and styled only after the layout is inflated in onCreate.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class UpdateSexPopup extends BottomPopupView {
    private UpdateSexCallBack callBack;
    /**
     * 0 means nothing is chosen, 1 the man option and 2 the girl option. Other values skip all
     * styling in initViews.
     */
    private int sex;
    private LinearLayout manLayout;
    private ImageView manImage;
    private TextView manText;
    private LinearLayout girlLayout;
    private ImageView girlImage;
    private TextView girlText;

    public UpdateSexPopup(Context context, int sex, UpdateSexCallBack callBack) {
        super(context);
        this.sex = sex;
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_update_sex_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
    }

    private void initViews() {
        manLayout = findViewById(R.id.linear_man);
        manImage = findViewById(R.id.image_man);
        manText = findViewById(R.id.text_man);
        girlLayout = findViewById(R.id.linear_girl);
        girlImage = findViewById(R.id.image_girl);
        girlText = findViewById(R.id.text_girl);
        // Each branch sets both icons and both text colours, so exactly one option, or none when
        // sex is 0, gets the highlighted icon and the #333333 text. The other option keeps the
        // default icon and #999999.
        if (sex == 0) {
            ImgLoader.display(getContext(), R.mipmap.icon_male_default, manImage);
            ImgLoader.display(getContext(), R.mipmap.icon_female_default, girlImage);
            manText.setTextColor(Color.parseColor("#999999"));
            girlText.setTextColor(Color.parseColor("#999999"));
        } else if (sex == 1) {
            ImgLoader.display(getContext(), R.mipmap.icon_male_highlighted, manImage);
            ImgLoader.display(getContext(), R.mipmap.icon_female_default, girlImage);
            manText.setTextColor(Color.parseColor("#333333"));
            girlText.setTextColor(Color.parseColor("#999999"));
        } else if (sex == 2) {
            ImgLoader.display(getContext(), R.mipmap.icon_male_default, manImage);
            ImgLoader.display(getContext(), R.mipmap.icon_female_highlight, girlImage);
            manText.setTextColor(Color.parseColor("#999999"));
            girlText.setTextColor(Color.parseColor("#333333"));
        }
        ViewClicksAntiShake.clicksAntiShake(manLayout, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The sheet is dismissed before the callback runs, so the callback can open other
                // UI without this sheet still showing.
                UpdateSexPopup.this.dismiss();
                // The reported value is always 1 for this option, whatever the initial sex was, so
                // picking the already-highlighted option still calls back.
                if (callBack != null) callBack.onSex(1);
            }
        });
        ViewClicksAntiShake.clicksAntiShake(girlLayout, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                UpdateSexPopup.this.dismiss();
                // Same as the man option, but it reports 2.
                if (callBack != null) callBack.onSex(2);
            }
        });
    }

    public interface UpdateSexCallBack {
        void onSex(int sex);
    }
}
