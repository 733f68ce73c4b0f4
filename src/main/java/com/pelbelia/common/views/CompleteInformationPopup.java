/*
 * A centered popup whose texts and face image depend on isHost. Hosts get the host hint strings, a
 * crying face and no live icon, while others get the other hints and a smiling face. Either button
 * dismisses the popup and then calls onCancel or onSure on the callback, which may be null.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class CompleteInformationPopup extends CenterPopupView {

    private CompleteInformationCallBack callBack;
    private TextView hintView;
    private TextView secondHintView;
    private ImageView liveIconView;
    private ImageView expressionView;
    /**
     * Fixed at construction, it picks which of the two text and image variants initView applies.
     */
    private boolean isHost;

    public CompleteInformationPopup(Context context, boolean isHost, CompleteInformationCallBack callBack) {
        super(context);
        this.isHost = isHost;
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_complete_information;
    }

    private void initView() {
        hintView = (TextView) findViewById(R.id.complete_information_hint);
        secondHintView = (TextView) findViewById(R.id.complete_information2);
        liveIconView = (ImageView) findViewById(R.id.icon_live);
        expressionView = (ImageView) findViewById(R.id.expression);
        if (isHost) {
            hintView.setText(R.string.complete_information_hint3);
            secondHintView.setText(R.string.you_guide_me);
            liveIconView.setVisibility(View.GONE);
            ImgLoader.display(getContext(), R.mipmap.icon_cry_face, expressionView);
        } else {
            ImgLoader.display(getContext(), R.mipmap.icon_smiling_face, expressionView);
            secondHintView.setText(R.string.complete_information_hint2);
            hintView.setText(R.string.complete_information_hint);
        }

        // Dismissal is requested before the callback runs, so the callback acts while the popup is
        // already closing.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.live_open_cancel), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
                if (callBack != null) {
                    callBack.onCancel();
                }

            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.live_open_ok), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
                if (callBack != null) {
                    callBack.onSure();
                }

            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * Supplied by the caller; its methods run only after a button tap, and closing the popup any
     * other way calls neither.
     */
    public interface CompleteInformationCallBack {
        void onCancel();

        void onSure();
    }

}
