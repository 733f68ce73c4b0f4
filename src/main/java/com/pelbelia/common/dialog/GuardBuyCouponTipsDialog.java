/*
 * Builds and shows a one-off dialog asking whether to apply a guard coupon. The message is Chinese
 * or English HTML with coloured spans and carries the coupon name, discount and discounted price.
 * Of the three buttons, one only closes the dialog, one reports onCancel and then closes, and
 * confirm reports onConfirmClick and then closes.
 */
package com.pelbelia.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pelbelia.common.R;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.WordUtil;

public class GuardBuyCouponTipsDialog {
    public static void showBuyOrRenewDialog(Context context, String discount, String price, String couponName, DialogUitl.SimpleCallback3 callback) {

        // A dialog shown on a destroyed or finishing activity's window throws, so the call is
        // dropped. Contexts that are not activities are not checked.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }


        final Dialog dialog = new Dialog(context, R.style.dialog2);
        dialog.setContentView(R.layout.dialog_guard_buy_coupon_tips);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView confirm = (TextView) dialog.findViewById(R.id.btn_confirm);
        TextView content2 = dialog.findViewById(R.id.content2);

        // The arguments are inserted as given. For example, discount "8" and price "240" read "8折"
        // and "240鑽" in Chinese, and "8% " and "240 diamonds" in English.
        content2.setText(WordUtil.isNewZh() ? Html.fromHtml("<font color='#FFE0BF'>您有一張</font><font color='#FF9937'>" + couponName + "優惠券</font><br>" +
                "<font color='#FFE0BF'>開通/續費" + couponName + "(1個月)時，</font><br><font color='#FFE0BF'>" + "可享</font><strong><font color='#FF9937'>" + discount + "折</font>" +
                "</strong><font color='#FFE0BF'>優惠 (折後:</font><font color='#FF9937'>" + price + "鑽</font>)<br><font color='#FFE0BF'>是否使用優惠券？</font>") :
                Html.fromHtml("<font color='#FFE0BF'>You have a </font>" +
                        "<font color='#FF9937'>" + couponName + " coupon</font>" +
                        "<font color='#FFE0BF'> When activating/renewing " + couponName + "(1 month), you can enjoy a</font><strong><font color='#FF9937'> " + discount + "% </font>" +
                        "</strong><font color='#FFE0BF'>discount (After folding:</font><font color='#FF9937'>" + price + " diamonds</font><font color='#FFE0BF'>）Do you want to use coupons?</font>"));
        // This button closes the dialog without telling the callback.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // This second cancel button notifies the callback before closing.
        dialog.findViewById(R.id.btn_cancel1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the dialog while it is still showing; dismissal follows
                // afterwards.
                callback.onConfirmClick(dialog);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
