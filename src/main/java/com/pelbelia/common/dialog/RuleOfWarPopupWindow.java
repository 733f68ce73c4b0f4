/*
 * Popup that shows the battle pass rules. onCreate binds the text view and the close button, then
 * requests the rule text from LiveNetManager and fills the view when the text arrives.
 */
package com.pelbelia.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;

public class RuleOfWarPopupWindow extends CenterPopupView {

    private TextView ruleView;

    public RuleOfWarPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.rule_of_war_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ruleView = findViewById(R.id.rule);
        findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        loadRule();
    }

    private void loadRule() {
        LiveNetManager.get(getContext()).getBattlePassRule(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Each line break becomes two, which puts a blank line between rules; e.g. "a\nb"
                // is shown as "a\n\nb".
                ruleView.setText(data.replace("\n", "\n\n"));
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
