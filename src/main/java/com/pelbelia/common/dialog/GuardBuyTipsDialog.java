/*
 * Shows a confirmation dialog for buying or renewing a guard. The lines shown depend on the target
 * nickname, the renew flag, the user's current guard info and the requested level. All lines start
 * in a default visibility and are then switched per case. The confirm handler reads the final
 * visibility of content2: when content2 is visible, confirm only closes the dialog and does not
 * call back.
 */
package com.pelbelia.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.GuardGetGuardUserInfoModel;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.WordUtil;

public class GuardBuyTipsDialog {
    public static void showBuyOrRenewDialog(Context context, String nicename, String typeName, boolean isRenew, GuardGetGuardUserInfoModel guardUserInfoModel, int levelId, DialogUitl.SimpleCallback simpleCallback) {

        if (context instanceof Activity){
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing() ){
                return;
            }
        }

        final Dialog dialog = new Dialog(context, R.style.dialog2);
        dialog.setContentView(R.layout.dialog_guard_buy_tips);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView confirm = (TextView) dialog.findViewById(R.id.btn_confirm);
        TextView content1 = dialog.findViewById(R.id.content1);
        TextView content2 = dialog.findViewById(R.id.content2);
        TextView content = dialog.findViewById(R.id.content);
        TextView buyType = dialog.findViewById(R.id.buyType);

        content1.setVisibility(View.VISIBLE);
        content.setVisibility(View.VISIBLE);
        buyType.setVisibility(View.VISIBLE);
        content2.setVisibility(View.GONE);
        // A special case applies only when all four conditions hold: no nickname, no guard info,
        // not a renewal, and levelId -200. Then typeName alone is shown in content and every other
        // line is hidden.
        if (TextUtils.isEmpty(nicename) && (guardUserInfoModel == null) && !isRenew&&levelId==-200){
            content1.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            buyType.setVisibility(View.GONE);
            content2.setVisibility(View.GONE);
            content.setText(typeName);
        }else{
            //內容
            if (!isRenew){
                if (!TextUtils.isEmpty(nicename)) content.setText(context.getString(R.string.guard_buy_tips_1,nicename));
                if (!TextUtils.isEmpty(typeName)) buyType.setText("【" + typeName + "】");
            }else {
                if (!TextUtils.isEmpty(nicename)) content.setText(context.getString(R.string.guard_buy_tips_2,nicename));
                if (!TextUtils.isEmpty(typeName)) buyType.setText("【" + typeName + "】");
            }

            // content1 显示规则
            if (guardUserInfoModel != null) {
                if (guardUserInfoModel.getGuardType() != 0) {
                    if (TextUtils.equals(guardUserInfoModel.getIsOpen(), "1")) {
                        if (levelId < guardUserInfoModel.getGuardType()) {
                            content1.setVisibility(View.GONE);
                            content.setVisibility(View.GONE);
                            buyType.setVisibility(View.GONE);
                            content2.setVisibility(View.VISIBLE);
                        } else if (levelId > guardUserInfoModel.getGuardType()) {
                            content1.setVisibility(View.VISIBLE);
                        } else {
                            content1.setVisibility(View.GONE);
                        }
                    } else {
                        content1.setVisibility(View.GONE);
                    }
                } else {
                    content1.setVisibility(View.GONE);
                }
            }else{
                content1.setVisibility(View.GONE);
            }
        }



        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The confirm label is set in code by language, overriding the layout text.
        confirm.setText(WordUtil.isNewZh() ? "確認" : "Confirm");
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While content2 is showing, confirm acts like cancel. Otherwise the callback gets
                // the dialog and an empty string before dismissal.
                if (content2.getVisibility() == View.VISIBLE){
                    dialog.dismiss();
                }else {
                    simpleCallback.onConfirmClick(dialog,"");
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }
}
