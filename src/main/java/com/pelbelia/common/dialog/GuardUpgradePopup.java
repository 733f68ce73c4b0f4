/*
 * Shows a centred popup saying the user's guardian level has risen, lays out up to three rewards
 * from the upgrade model and offers two actions. The constructor only stores the context, anchor
 * uid, model and callback. onCreate, which runs when the popup is built, binds the views, writes
 * the localized level message, places the rewards and wires both buttons. The confirm button
 * claims the rewards for the model's level and anchor through LiveNetManager, and it closes the
 * popup only when the claim succeeds. The view-grade button notifies the callback, closes the
 * popup and opens a guardian level web page built from the logged-in user's token and id.
 */
package com.pelbelia.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.CheckUpgradesModel;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.RewardsModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class GuardUpgradePopup extends CenterPopupView {

    /**
     * Supplies the level shown in the message and sent with the claim, and the reward list that is
     * laid into the three slots.
     */
    CheckUpgradesModel upgradeModel;
    /**
     * Anchor whose guardianship is upgraded; it is sent with the claim request and as the
     * anchorUid query value of the level page.
     */
    String anchorUid;
    FragmentActivity activity;
    TextView leaveHintView;
    LinearLayout rewardsLine1;
    LinearLayout rewardsLine2;
    LinearLayout rewardsLine3;
    ImageView rewardsImage1;
    ImageView rewardsImage2;
    ImageView rewardsImage3;
    TextView rewardsText1;
    TextView rewardsText2;
    TextView rewardsText3;
    /**
     * 守护等级回调
     */
    private GuardUpgradeCallBack callBack;

    /**
     * The context must be a FragmentActivity, because the cast throws ClassCastException
     * otherwise. Nothing is read from the model until onCreate.
     */
    public GuardUpgradePopup(Context context, String uid, CheckUpgradesModel model, GuardUpgradeCallBack guardCallBack) {
        super(context);
        activity = (FragmentActivity) context;
        anchorUid = uid;
        upgradeModel = model;
        callBack = guardCallBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.guard_upgrade_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        leaveHintView = findViewById(R.id.leave_hint);
        rewardsLine1 = findViewById(R.id.rewards_line1);
        rewardsLine2 = findViewById(R.id.rewards_line2);
        rewardsLine3 = findViewById(R.id.rewards_line3);
        rewardsImage1 = findViewById(R.id.rewards_img1);
        rewardsImage2 = findViewById(R.id.rewards_img2);
        rewardsImage3 = findViewById(R.id.rewards_img3);
        rewardsText1 = findViewById(R.id.rewards_text1);
        rewardsText2 = findViewById(R.id.rewards_text2);
        rewardsText3 = findViewById(R.id.rewards_text3);

        // WordUtil.isNewZh() picks Traditional Chinese or English wording, and the model's level
        // goes between the two fixed phrases. For example, level 5 gives "...reached level 5 You
        // can receive...".
        StringBuffer stb = new StringBuffer();
        if (WordUtil.isNewZh()) {
            stb.append("您的守護等級已達到").append(upgradeModel.getLevel()).append("級 可以領取以下獎勵");
        } else {
            stb.append("Your guardian level has reached level ").append(upgradeModel.getLevel()).append(" You can receive the following rewards");
        }
        leaveHintView.setText(stb.toString());


        // Slots are line/image/text triples numbered 1 to 3. One reward uses only slot 2, two
        // rewards use slots 1 and 3, and three use all of them. INVISIBLE rather than GONE keeps a
        // hidden slot's space in the layout.
        if (upgradeModel.getRewards().size() > 0) {
            if (upgradeModel.getRewards().size() == 1) {
                rewardsLine1.setVisibility(View.INVISIBLE);
                rewardsLine2.setVisibility(View.VISIBLE);
                rewardsLine3.setVisibility(View.INVISIBLE);

                RewardsModel model1 = upgradeModel.getRewards().get(0);
                ImgLoader.display(getContext(), model1.getImagePath(), rewardsImage2);
                rewardsText2.setText(model1.getRewardName());
            } else if (upgradeModel.getRewards().size() == 2) {
                rewardsLine1.setVisibility(View.VISIBLE);
                rewardsLine2.setVisibility(View.INVISIBLE);
                rewardsLine3.setVisibility(View.VISIBLE);

                // With two rewards slot 2 is skipped, so the first reward fills slot 1 and the
                // second fills slot 3.
                RewardsModel model1 = upgradeModel.getRewards().get(0);
                RewardsModel model2 = upgradeModel.getRewards().get(1);

                ImgLoader.display(getContext(), model1.getImagePath(), rewardsImage1);
                rewardsText1.setText(model1.getRewardName());

                ImgLoader.display(getContext(), model2.getImagePath(), rewardsImage3);
                rewardsText3.setText(model2.getRewardName());
            } else if (upgradeModel.getRewards().size() == 3) {
                rewardsLine1.setVisibility(View.VISIBLE);
                rewardsLine2.setVisibility(View.VISIBLE);
                rewardsLine3.setVisibility(View.VISIBLE);

                RewardsModel model1 = upgradeModel.getRewards().get(0);
                RewardsModel model2 = upgradeModel.getRewards().get(1);
                RewardsModel model3 = upgradeModel.getRewards().get(2);

                ImgLoader.display(getContext(), model1.getImagePath(), rewardsImage1);
                rewardsText1.setText(model1.getRewardName());

                ImgLoader.display(getContext(), model2.getImagePath(), rewardsImage2);
                rewardsText2.setText(model2.getRewardName());

                ImgLoader.display(getContext(), model3.getImagePath(), rewardsImage3);
                rewardsText3.setText(model3.getRewardName());
            } else {
                rewardsLine1.setVisibility(View.INVISIBLE);
                rewardsLine2.setVisibility(View.INVISIBLE);
                rewardsLine3.setVisibility(View.INVISIBLE);
            }
        } else {
            // An empty reward list hides all three slots, but the message and both buttons still
            // appear.
            rewardsLine1.setVisibility(View.INVISIBLE);
            rewardsLine2.setVisibility(View.INVISIBLE);
            rewardsLine3.setVisibility(View.INVISIBLE);
        }


        // The claim uses the level and anchor held by this popup. On error only a toast appears
        // and the popup stays open, so the user can press confirm again.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.confirm),
                new ViewClicksAntiShake.ViewClicksCallBack() {
                    @Override
                    public void onViewClicks() {
                        //领取奖励
                        LiveNetManager.get(getContext())
                                .guardGetRewards(upgradeModel.getLevel(), anchorUid, new HttpCallback<Object>() {
                                    @Override
                                    public void onError(String error) {
                                        ToastUtil.show(error);
                                    }

                                    @Override
                                    public void onSuccess(Object data) {
                                        // The success toast is localized like the message. Because
                                        // dismiss is called only here, the popup closes only after
                                        // the server reports success.
                                        String msg;
                                        if (WordUtil.isNewZh()) {
                                            msg = "領取成功";
                                        } else {
                                            msg = "Receive successfully";
                                        }
                                        ToastUtil.show(msg);
                                        GuardUpgradePopup.this.dismiss();
                                    }
                                });
                    }
                });

        // The callback runs first, then the popup is dismissed, then the level page opens. The
        // caller is therefore notified before the popup goes away.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.view_grade),
                new ViewClicksAntiShake.ViewClicksCallBack() {
                    @Override
                    public void onViewClicks() {
                        /**
                         * 守护等级回调
                         */
                        if (callBack != null) {
                            callBack.onGuardLevel();
                        }
                        GuardUpgradePopup.this.dismiss();

                        // The URL joins CommonAppConfig.HOST and the level page path with four
                        // query values: the logged-in user's token and id from IMLoginManager,
                        // this popup's anchorUid, and isZh. isZh is "1" when WordUtil.isNewZh() is
                        // true and "0" otherwise, so an English user gets isZh=0.
                        StringBuffer sb = new StringBuffer();
                        IMLoginModel userInfo = IMLoginManager.get(getContext()).getUserInfo();
                        RouteUtil.forwardZhuangBanActivity(sb.append(CommonAppConfig.HOST)
                                .append("/h5/Guard/level.html?")
                                .append("token=").append(userInfo.getToken())
                                .append("&uid=").append(userInfo.getId())
                                .append("&anchorUid=").append(anchorUid)
                                .append("&isZh=").append(WordUtil.isNewZh() ? "1" : "0")
                                .toString()
                        );
                    }
                });

    }

    /**
     * 守护等级回调
     */
    public interface GuardUpgradeCallBack {
        /**
         * Implemented by the caller and invoked each time the view-grade button is pressed, before
         * the popup dismisses itself.
         */
        void onGuardLevel();
    }


}
