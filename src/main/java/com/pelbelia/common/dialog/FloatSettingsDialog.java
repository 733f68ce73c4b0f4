/*
 * Bottom sheet for floating window settings. One image toggle flips a float preference kept by
 * IMLoginManager. A second icon and the hint text reflect the system overlay permission and
 * request it through PermissionUtils. Tapping either permission control closes the sheet
 * first, then asks for the permission, and the result callback redraws floatSwitch. All state is
 * read once in onActivityCreated, and only the float flag is held in a field.
 */
package com.pelbelia.common.dialog;

import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.R;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

/**
 * 悬浮窗
 */
public class FloatSettingsDialog extends AbsDialogFragment {

    /**
     * Here mountSwitch shows the overlay permission, not a stored preference; its icon is set only
     * once, from checkPermission, when the sheet is created.
     */
    private ImageView floatSwitch,mountSwitch;
    private boolean floatOn;
    private TextView hintText;

    private void toggleFloat() {
        // The flag is flipped first so that the icon and initFloat both use the new value:
        // starting from false, the sheet shows special_icon_on and calls initFloat(true).
        floatOn = !floatOn;
        if (!floatOn){
            ImgLoader.display(getContext(), R.mipmap.special_icon_off, floatSwitch);
        }else {
            ImgLoader.display(getContext(), R.mipmap.special_icon_on, floatSwitch);
        }
        IMLoginManager.get(getContext()).initFloat(floatOn);

    }

    private void requestFloatPermission() {
        // The sheet is dismissed before the request, so the result arrives after it has closed.
        // The callback draws special_icon_on when permission was granted and special_icon_off
        // otherwise.
        dismiss();
        PermissionUtils.requestPermission(getActivity(), new OnPermissionResult() {
            @Override
            public void permissionResult(boolean mountPermissions) {
                if (!mountPermissions){
                    ImgLoader.display(getContext(), R.mipmap.special_icon_off, floatSwitch);
                }else {
                    ImgLoader.display(getContext(), R.mipmap.special_icon_on, floatSwitch);
                }
            }
        });
    }
    private void requestFloatPermissionFromHint() {
        dismiss();
        PermissionUtils.requestPermission(getActivity(), new OnPermissionResult() {
            @Override
            public void permissionResult(boolean mountPermissions) {
                if (!mountPermissions){
                    ImgLoader.display(getContext(), R.mipmap.special_icon_off, floatSwitch);
                }else {
                    ImgLoader.display(getContext(), R.mipmap.special_icon_on, floatSwitch);
                }
            }
        });
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_float_settings;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        floatSwitch=(ImageView) findViewById(R.id.special_switch);
        mountSwitch=(ImageView) findViewById(R.id.special_mount_switch);
        hintText=(TextView) findViewById(R.id.hint);

        SpannableStringBuilder spanString = new SpannableStringBuilder(getString(R.string.system_window_hint));
        String openText = getString(R.string.to_open_the);
        // Span bounds are taken before the append. If the hint text is 20 chars and the appended
        // text is 4, the colour covers indices 20 to 24, which is the appended part only.
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge uncoloured.
        int startIndex = spanString.length();
        int endIndex = startIndex + openText.length();
        spanString.append(openText);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffaf08")), startIndex,endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setText(spanString);

        floatOn = IMLoginManager.get(getActivity()).isFloat();
        if (!floatOn){
            ImgLoader.display(getContext(), R.mipmap.special_icon_off, floatSwitch);
        }else {
            ImgLoader.display(getContext(), R.mipmap.special_icon_on, floatSwitch);

        }

        // Permission state is asked of the system each time the sheet opens rather than being
        // stored, so revoking it in system settings shows on the next open.
        if (!PermissionUtils.checkPermission(mContext)){
            ImgLoader.display(getContext(), R.mipmap.special_icon_off, mountSwitch);
        }else {
            ImgLoader.display(getContext(), R.mipmap.special_icon_on, mountSwitch);

        }

        ViewClicksAntiShake.clicksAntiShake(floatSwitch,()-> toggleFloat());
        ViewClicksAntiShake.clicksAntiShake(mountSwitch,()->requestFloatPermission());
        ViewClicksAntiShake.clicksAntiShake(hintText,()-> requestFloatPermissionFromHint());
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

    }



}
