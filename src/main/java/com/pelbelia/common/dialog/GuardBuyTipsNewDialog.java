/*
 * Builds a plain Dialog from the guard tips layout, leaves only its content2 block visible, and
 * sets both buttons to close it, so the dialog asks for nothing and only informs.
 */
package com.pelbelia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pelbelia.common.R;

/**
 * Tells the user that a guard lower than the one held can't be bought.
 */
public class GuardBuyTipsNewDialog {

    public static void showBuyOrRenewDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog2);
        dialog.setContentView(R.layout.dialog_guard_buy_tips);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The layout holds several text blocks; these are hidden so only content2 shows here.
        dialog.findViewById(R.id.content).setVisibility(View.GONE);
        dialog.findViewById(R.id.content1).setVisibility(View.GONE);
        dialog.findViewById(R.id.buyType).setVisibility(View.GONE);
        dialog.findViewById(R.id.content2).setVisibility(View.VISIBLE);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(dismiss);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(dismiss);
        dialog.show();
    }
}
