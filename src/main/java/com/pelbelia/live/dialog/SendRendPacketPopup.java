/*
 * Center popup that lets a viewer build and send a red packet for a room. The amount and count
 * fields are checked on every edit, and their product is shown as the total cost. Three mutually
 * exclusive buttons choose who may claim the packet, and the send button posts the request through
 * LiveNetManager. Views are bound and listeners attached in initViews, which runs from onCreate
 * once the layout is inflated. The selection buttons, type and the sent flag are shared state read
 * at send time; onDismiss uses sent to decide whether to post a GIFT_POPUP event.
 */
package com.pelbelia.live.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.event.LiveAudienceEvent;

public class SendRendPacketPopup extends CenterPopupView {
    private Button followingAnchorButton;
    private Button fansGroupButton;
    private Button noneOptionButton;
    private TextView amountText;
    private TextView countText;
    private TextView redEnvelopeRillText;
    private TextView totalConsumptionText;
    private FrameLayout illustrateLayout;
    private ImageView instructionsIcon;
    private ImageView illustrateCloseIcon;
    private DialogInterface dismissListener;
    /**
     * Room the packet is created in; passed unchanged to createRedPacket.
     */
    private String roomId;
    /**
     * Claim restriction code sent with the request: "1" after the following-anchor choice,
     * otherwise "0". The fans-group choice also leaves "0", because that restriction travels as
     * the separate boolean read from fansGroupButton's tag.
     */
    private String type = "0";
    /**
     * Set only in the create success callback; while it is false, every dismissal posts the
     * GIFT_POPUP event.
     */
    private boolean sent;

    public SendRendPacketPopup(Context context, String roomID) {
        super(context);
        roomId = roomID;
    }

    /**
     * 初始化View
     */
    private void initViews() {
        noneOptionButton = findViewById(R.id.there_is_no);
        followingAnchorButton = findViewById(R.id.following_anchor);
        redEnvelopeRillText = findViewById(R.id.red_envelope_rill);
        totalConsumptionText = findViewById(R.id.total_consumption_of_drill);
        illustrateLayout = findViewById(R.id.red_packet_illustrate);
        illustrateCloseIcon = findViewById(R.id.illustrate_close);
        instructionsIcon = findViewById(R.id.icon_instructions);
        fansGroupButton = findViewById(R.id.fans_group);
        amountText = findViewById(R.id.rill);
        countText = findViewById(R.id.total);
        // Starts with no restriction selected. fansGroupButton gets no style here, so its tag
        // stays null until an option is clicked, and a send before that passes false for it.
        setSelectedStyle(noneOptionButton,true);
        setSelectedStyle(followingAnchorButton,false);
        ViewClicksAntiShake.clicksAntiShake(noneOptionButton, () -> {
            selectNoneOption();
        });
        ViewClicksAntiShake.clicksAntiShake(followingAnchorButton, () -> {
            selectFollowingOption();
        });
        ViewClicksAntiShake.clicksAntiShake(fansGroupButton, () -> {
            selectFansGroupOption();
        });
        // Both labels begin at 0 and are overwritten when the default field values are set further
        // down.
        redEnvelopeRillText.setText(String.format(getContext().getString(R.string.red_envelope_rill), "0"));
        totalConsumptionText.setText(String.format(getContext().getString(R.string.total_consumption_of_drill), "0"));
        amountText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String changeRill = charSequence.toString();
                String tempCountStr = countText.getText().toString();
                // Count falls back to 0 when its field is empty or not numeric, so the total then
                // shows 0.
                int finalLuckyCount = 0;
                try {
                    finalLuckyCount = Integer.parseInt(tempCountStr);
                } catch (NumberFormatException ignore) {
                }
                if (TextUtils.isEmpty(changeRill)) {
                    redEnvelopeRillText.setText(String.format(getContext().getString(R.string.red_envelope_rill), "0"));
                    totalConsumptionText.setText(String.format(getContext().getString(R.string.total_consumption_of_drill), "0"));
                } else {
                    // Each keystroke is checked on its own. Typing 500 passes through 5 and 50,
                    // which are below 200 and each raise the range toast before 500 is accepted.
                    int rill = 0;
                    try {
                        rill = Integer.parseInt(changeRill);
                    } catch (NumberFormatException ignore) {
                    }
                    // Valid amounts are 200 to 10000 inclusive. Example: amount 300 with count 10
                    // shows a total of 3000. Out-of-range values only recolor the field and toast,
                    // and both labels keep their previous values.
                    if (rill >= 200 && rill <= 10000) {
                        totalConsumptionText.setText(String.format(getContext().getString(R.string.total_consumption_of_drill), String.valueOf(finalLuckyCount * rill)));
                        redEnvelopeRillText.setText(String.format(getContext().getString(R.string.red_envelope_rill), charSequence.toString()));
                        amountText.setTextColor(Color.WHITE);
                    } else {
                        amountText.setTextColor(Color.parseColor("#FF6F3C"));
                        ToastUtil.show(getContext().getString(R.string.amount) + String.format(getContext().getString(R.string.range_range_is), "200~10000"));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        countText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String changeStr = charSequence.toString();
                String rillStr = amountText.getText().toString();
                int finalRill = 0;
                try {
                    finalRill = Integer.parseInt(rillStr);
                } catch (NumberFormatException ignore) {
                }

                // Clearing the count resets only the total; the amount label is left as it is.
                if (TextUtils.isEmpty(changeStr)) {
                    totalConsumptionText.setText(String.format(getContext().getString(R.string.total_consumption_of_drill), "0"));
                } else {
                    int luckyCount = 0;
                    try {
                        luckyCount = Integer.parseInt(changeStr);
                    } catch (NumberFormatException ignore) {
                    }
                    // Valid counts are 1 to 100 inclusive. Only the total depends on the count, so
                    // the amount label is not touched here.
                    if (luckyCount >= 1 && luckyCount < 101) {
                        totalConsumptionText.setText(String.format(getContext().getString(R.string.total_consumption_of_drill), String.valueOf(finalRill * luckyCount)));
                        countText.setTextColor(Color.WHITE);
                    } else {
                        countText.setTextColor(Color.parseColor("#FF6F3C"));
                        ToastUtil.show(getContext().getString(R.string.lucky_red_envelope_amount) + String.format(getContext().getString(R.string.range_range_is), "1~100"));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Setting the defaults fires both watchers. The amount watcher runs first with whatever
        // count the layout holds (0 if not numeric); then the count watcher computes 200 × 10 =
        // 2000 for the total.
        amountText.setText("200");
        countText.setText("10");
        ViewClicksAntiShake.clicksAntiShake(instructionsIcon, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                MobclickAgent.onEvent(getContext(), "gif_list_redpk_info", "用户点开礼物列表红包页面的红包说明");
                // Shows the explanation overlay; hideIllustrate hides it again with GONE.
                illustrateLayout.setVisibility(VISIBLE);
            }
        });
        ViewClicksAntiShake.clicksAntiShake(illustrateCloseIcon, () -> {
            hideIllustrate();
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.top_up_now), () -> {
            openWallet();
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.red_pack_send), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Fields are parsed again at send time because the watchers only warn and never
                // block invalid text. Unparsable text becomes 0 and then fails the range checks.
                String rillStr = amountText.getText().toString();
                String countStr = countText.getText().toString();
                int finalRill = 0;
                int finalLuckyCount = 0;
                try {
                    finalRill = Integer.parseInt(rillStr);
                } catch (NumberFormatException ignore) {
                }
                try {
                    finalLuckyCount = Integer.parseInt(countStr);
                } catch (NumberFormatException ignore) {
                }

                boolean countCheck = false;
                // Both checks always run, so an invalid count and an invalid amount each show
                // their own toast.
                if (finalLuckyCount < 1 || finalLuckyCount > 100) {
                    ToastUtil.show(getContext().getString(R.string.lucky_red_envelope_amount) + String.format(getContext().getString(R.string.range_range_is), "1~100"));
                } else {
                    countCheck = true;
                }
                boolean rillCheck = false;
                if (finalRill < 200 || finalRill > 10000) {
                    ToastUtil.show(getContext().getString(R.string.amount) + String.format(getContext().getString(R.string.range_range_is), "200~10000"));
                } else {
                    rillCheck = true;
                }
                if (countCheck && rillCheck) {
                    // The raw field strings are sent, not the parsed ints. The boolean argument is
                    // the fans-group button's tag, or false when no tag was ever set.
                    LiveNetManager.get(getContext())
                            .createRedPacket(roomId, rillStr, countStr, type, fansGroupButton.getTag() != null ? (Boolean) fansGroupButton.getTag() : false,new HttpCallback<String>(){
                                @Override
                                public void onSuccess(String data) {
                                    MobclickAgent.onEvent(getContext(), "gif_list_redpk_seed", "用户发送红包");
                                    ToastUtil.show(getContext().getString(R.string.red_envelope_released_successfully));
                                    // Marking sent before dismiss keeps onDismiss from posting
                                    // GIFT_POPUP after a successful send.
                                    SendRendPacketPopup.this.sent = true;
                                    dismiss();
                                }

                                @Override
                                public void onError(String error) {
                                    // On error the popup stays open with the entered values, so
                                    // the user can send again.
                                    ToastUtil.show(error);
                                }
                            });
                }
            }
        });

        // Chooses the Chinese or the English explanation image.
        if (WordUtil.isNewZh()) {
            ((ImageView) findViewById(R.id.red_packet_info_img)).setImageResource(R.mipmap.bg_red_packet_info_zh);
        } else {
            ((ImageView) findViewById(R.id.red_packet_info_img)).setImageResource(R.mipmap.bg_red_packet_info_en);

        }
    }

    /**
     * 选择无限制
     */
    private void selectNoneOption(){
        setSelectedStyle(noneOptionButton,true);
        setSelectedStyle(followingAnchorButton,false);
        setSelectedStyle(fansGroupButton,false);
        type = "0";
    }

    /**
     * 选择只有关注的主播可以领取
     */
    private void selectFollowingOption(){
        setSelectedStyle(noneOptionButton,false);
        setSelectedStyle(fansGroupButton,false);
        setSelectedStyle(followingAnchorButton,true);
        type = "1";
    }

    /**
     * 选择只有粉丝团可以领取
     */
    private void selectFansGroupOption(){
        setSelectedStyle(noneOptionButton,false);
        setSelectedStyle(fansGroupButton,true);
        setSelectedStyle(followingAnchorButton,false);
        // Type stays "0" here; the fans-group restriction is carried by the true tag that
        // setSelectedStyle gives fansGroupButton just above.
        type = "0";
    }

    /**
     * 隐藏说明视图
     */
    private void hideIllustrate() {
        illustrateLayout.setVisibility(GONE);
    }


    /**
     * 打开钱包
     */
    private static void openWallet() {
        // Opens the wallet screen by its route path with extra p = 0. The method is static because
        // it uses no popup state.
        ARouter.getInstance().build("/main/MyWalletActivity")
                .withInt("p", 0)
                .navigation();
    }

    /**
     * 设置字体颜色
     * @param view 控件
     * @param selected 选中状态
     */
    private void setSelectedStyle(TextView view,boolean selected){
        // The Boolean tag written here is what the send request reads as the fans-group flag, so
        // it has to stay in step with the selected state.
        view.setSelected(selected);
        if (selected){
            view.setTextColor(Color.parseColor("#E12801"));
            view.setTag(true);
        }else {
            view.setTextColor(Color.parseColor("#FDD04A"));
            view.setTag(false);
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_send_red_packet;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initViews must run after super.onCreate, once the layout from getImplLayoutId is in
        // place, since every findViewById there depends on it.
        initViews();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Any dismissal path without a successful send posts the GIFT_POPUP audience event on the
        // bus.
        if (!sent) {
            Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.GIFT_POPUP));
        }
    }

    public void setOnDismissListener(DialogInterface listener) {
        dismissListener = listener;
    }
}
