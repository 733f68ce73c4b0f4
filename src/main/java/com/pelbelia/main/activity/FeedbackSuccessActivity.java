/*
 * Confirmation screen opened after a feedback submission succeeds, titled the same as the edit
 * screen; its single button closes it.
 */
package com.pelbelia.main.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.main.R;

@Route(path = "/main/FeedbackSuccessActivity")
public class FeedbackSuccessActivity extends AbsActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_success;
    }

    @Override
    protected void main() {
        super.main();
        setTitleBold(true);
        setTitle(WordUtil.getNewString(R.string.activity_feedback_edit_feedback_top));
        // The edit screen finished itself before routing here, so closing this screen returns to
        // whatever was beneath it.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.sub), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                finish();
            }
        });
    }
}
