/*
 * A centered rule popup with two alternative sections in its layout. The flag given to the
 * constructor decides which section is visible once onCreate runs, and a close control dismisses
 * the popup.
 */
package com.pelbelia.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class DragonRulePopup extends CenterPopupView {
    /**
     * Read only in onCreate, so it must be given at construction; changing it later does not
     * switch the visible section.
     */
    boolean showList;
    LinearLayout noListLayout,listLayout;

    public DragonRulePopup(Context context, boolean showList) {
        super(context);
        this.showList = showList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dragon_rule_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        noListLayout=findViewById(R.id.list_no);
        listLayout=findViewById(R.id.list);
        // Exactly one of the two sections is shown; the other is set to GONE so it takes no space
        // in the layout.
        if(!showList){
            noListLayout.setVisibility(View.VISIBLE);	listLayout.setVisibility(View.GONE);
        }else{
            noListLayout.setVisibility(View.GONE);	listLayout.setVisibility(View.VISIBLE);

        }

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.dragon_close), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
            }
        });
    }
}
