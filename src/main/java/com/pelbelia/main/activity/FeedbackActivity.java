/*
 * Shows the feedback screen with two buttons, each registered through ViewClicksAntiShake. The
 * customer-service button shows a loading dialog, asks the server for the service address and
 * forwards to it. The feedback button asks LiveNetManager whether feedback may be submitted, and
 * opens /main/FeedbackEditActivity only when the answer code is 0.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;

@Route(path = "/main/FeedbackActivity")
public class FeedbackActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void main() {
        super.main();
        setTitle(WordUtil.getNewString(R.string.activity_feedback_top_title));
        setTitleBold(true);
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.btn_cs), new ViewClicksAntiShake.ViewClicksCallBack() {
            // Held in the callback object so the response handlers can dismiss the dialog shown by
            // the same click; it is set to null once dismissed.
            Dialog loadingDialog;

            @Override
            public void onViewClicks() {
                loadingDialog = DialogUitl.loadingDialog(mContext);
                loadingDialog.show();
                // Both outcomes dismiss the dialog. Only a success whose info has exactly one
                // entry forwards, passing info[0] to RouteUtil.forwardCustomerService; any other
                // count just closes the dialog.
                MainHttpUtil.getCustomerService(new HttpCallback() {
                    @Override
                    public void onError() {
                        super.onError();
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }

                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                        if (info.length == 1) {
                            RouteUtil.forwardCustomerService(info[0]);
                        }
                    }
                });
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.btn_feedback), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // This uses the HttpCallback from the base package typed with HttpCallbackModel,
                // not the one imported above, so an error arrives as a message string that is
                // shown directly.
                LiveNetManager.get(mContext).checkFeedback(new com.pelbelia.common.http.base.HttpCallback<HttpCallbackModel>() {
                    @Override
                    public void onError(String error) {
                        ToastUtil.show(error);
                    }

                    @Override
                    public void onSuccess(HttpCallbackModel httpCallbackModel) {
                        // Code 0 allows a new submission; any other code shows the
                        // activity_feedback_edit_submit_tip3 message and keeps the user on this
                        // screen.
                        if (httpCallbackModel.getCode() == 0) {
                            RouteUtil.forwardActivity("/main/FeedbackEditActivity");
                        } else {
                            ToastUtil.show(R.string.activity_feedback_edit_submit_tip3);
                        }
                    }
                });
            }
        });
    }

}
