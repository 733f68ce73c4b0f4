/*
 * Lets the user pick a Chinese or an English interface language and applies it by rebuilding the
 * app from MainActivity. main() reads the stored locale from IMLoginManager to mark the current
 * choice. The two rows only change the pending locale field and the check marks. Nothing is stored
 * until the complete button runs restartWithLocale, and cancel leaves through onBackPressed with
 * the stored language untouched.
 */
package com.pelbelia.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.AppManager;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.main.R;

import java.util.Locale;
import java.util.Stack;

public class LanguageSettingActivity extends AbsActivity {

    /**
     * Pending choice: starts as the stored locale and is overwritten by each row click; only
     * restartWithLocale persists it.
     */
    private Locale locale;
    private LinearLayout traditionalChineseLayout;
    private LinearLayout englishLayout;
    private ImageView traditionalChineseImage;
    private ImageView englishImage;

    /**
     * Finishes every activity in AppManager's stack except instances of this screen, then saves
     * the language as a boolean. It then opens MainActivity and finishes this screen, so the app
     * starts again from its main screen under the new setting.
     */
    private void restartWithLocale(Locale locale) {
        Stack<Activity> activityStacks = AppManager.getInstance().getAllActivityStacks();

        for (int i = 0; i < activityStacks.size(); i++) {
            if (activityStacks.get(i) instanceof LanguageSettingActivity) {
                continue;
            } else {
                activityStacks.get(i).finish();
            }
        }
        // true selects English, false selects Chinese
        IMLoginManager.get(mContext).setLanguage(locale != Locale.SIMPLIFIED_CHINESE && locale != Locale.TRADITIONAL_CHINESE &&
                locale != Locale.CHINESE && locale != Locale.CHINA);
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    private void goBack() {
        onBackPressed();
    }

    /**
     * 获取布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_language_sett;
    }

    @Override
    protected void main() {
        super.main();
        locale = IMLoginManager.get(mContext).getLocaleLanguage();
        // Only a stored locale identical to Locale.SIMPLIFIED_CHINESE marks the Chinese row; any
        // other value, including null, marks English.
        if (locale == Locale.SIMPLIFIED_CHINESE) {
            findViewById(R.id.img_english).setVisibility(View.GONE);
            findViewById(R.id.img_traditional_chinese).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.img_english).setVisibility(View.VISIBLE);
            findViewById(R.id.img_traditional_chinese).setVisibility(View.GONE);
        }
        traditionalChineseLayout = findViewById(R.id.traditional_chinese);
        englishLayout = findViewById(R.id.english);
        englishImage = findViewById(R.id.img_english);
        traditionalChineseImage = findViewById(R.id.img_traditional_chinese);
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.live_photo_btn_cancel), this::goBack);
        ViewClicksAntiShake.clicksAntiShake(traditionalChineseLayout, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The row with id traditional_chinese selects Locale.SIMPLIFIED_CHINESE, the same
                // constant main() checks when marking the stored choice.
                locale = Locale.SIMPLIFIED_CHINESE;
                findViewById(R.id.img_english).setVisibility(View.GONE);
                findViewById(R.id.img_traditional_chinese).setVisibility(View.VISIBLE);
            }
        });
        ViewClicksAntiShake.clicksAntiShake(englishLayout, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                locale = new Locale("en", "rUS");
                findViewById(R.id.img_english).setVisibility(View.VISIBLE);
                findViewById(R.id.img_traditional_chinese).setVisibility(View.GONE);
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.complete), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                restartWithLocale(locale);
            }
        });
    }

}
