/*
 * A centered dialog 340dp wide that canCancel marks as not cancelable. Its back button dismisses
 * it, and its nobility button opens the nobility H5 page in ZhuangBanActivity.
 */
package com.pelbelia.live.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.Constants;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.ZhuangBanActivity;

public class HighNobilityDialog extends AbsDialogFragment {

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hight_nobility;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById(R.id.back_bt).setOnClickListener(v -> onBackClicked(v));
        findViewById(R.id.go_nobility).setOnClickListener(v ->onGoNobilityClicked(v));
    }

    private void onGoNobilityClicked(View v) {
        // Sets the shared nobility-page flag before navigating; the dialog itself is not dismissed
        // here.
        Constants.nobilityPageOpened=true;
        UserBean userBean = CommonAppConfig.getInstance().getUserBean();
        // The query carries nickname, noble id, uid, token and isZh, which is 1 when
        // WordUtil.isNewZh() returns true and 0 otherwise.
        String h5 = CommonAppConfig.HOST
                + "/h5/Noble/index.html?" + "nickname=" +
               Uri.encode(userBean.getUserNiceName())+
                "&usernobId=" +userBean.getNoble_id()+ "&uid=" +
               CommonAppConfig.getInstance().getUid() + "&token=" +
               CommonAppConfig.getInstance().getToken() + "&isZh=" + (WordUtil.isNewZh() ? 1 : 0);
        ZhuangBanActivity.forward(mContext, h5, false,0);
    }

    private void onBackClicked(View v){
        backClick();
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(com.pelbelia.live.R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DpUtil.dp2px(340);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public void backClick(){
        dismiss();
    }


}
