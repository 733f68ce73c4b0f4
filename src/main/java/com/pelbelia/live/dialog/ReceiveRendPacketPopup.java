/*
 * Shows a centred red-packet claim popup and claims the packet once its countdown ends. onCreate
 * first looks up the views in initViews, then fills them from packetInfo in bindData. When
 * countdown is positive, a Handler runs countdownRunnable once per second to tick the ring and the
 * time text; at the end it swaps the timer for the open button. Tapping open calls either the
 * super-prize or the normal claim request, closes this popup and opens ResultRendPacketPopup,
 * passing noPacket as true when the returned gift list is empty.
 */
package com.pelbelia.live.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.bean.RedPacketInfoModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.TimeUtils;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.weight.CircleProgress;
import com.pelbelia.common.views.weight.ClipPathCircleImage;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.adapter.RedPacketGiftAdapter;
import com.pelbelia.live.views.LiveRoomViewHolder;

import com.lxj.xpopup.XPopup;

/**
 * 领取红包弹窗
 */
public class ReceiveRendPacketPopup extends CenterPopupView {
    private RecyclerView giftList;
    private FrameLayout timeLayout;
    private CircleProgress progress;
    private ImageView attentionIcon;
    private TextView receiveText;    //彩蛋红包被抢完用户名
    private TextView valueText;  //红包价值
    private ClipPathCircleImage avatarImage;    //彩蛋红包主播头像,
    private Button openButton;
    /**
     * Set from packetInfo.getUserId() in bindData and used by the follow request, so that request
     * only works after bindData has run.
     */
    private String userId;
    /**
     * Seconds left before the packet can be opened; countdownRunnable decrements it, and a value
     * of zero or less shows the open button at once.
     */
    private int countdown = 10;
    private RedPacketGiftAdapter giftAdapter;   //红包礼物列表适配器
    private RedPacketInfoModel packetInfo;  //红包信息
    private String liveId;  //直播间id
    private String anchorId;  //主播id
    /**
     * Chooses the claim request and the receiver text: super-prize packets claim by jackpot id,
     * and all others claim by liveId, anchorId and redPacketId.
     */
    private boolean isSuperPrize;   //是否是超级大奖
    private String redPacketId; //普通红包id
    private TextView timeText;
    /**
     * When false and packetInfo.getIsFans() is true, tapping the timer or the open button shows
     * the fan-group tip, and the normal claim is blocked.
     */
    private boolean fansRestricted = false; //当前用户是否已加入粉丝团

    /**
     * Only stores its arguments; views are not yet inflated here, so all view work waits for
     * onCreate.
     */
    public ReceiveRendPacketPopup(@NonNull Context context, int countdown, String liveId, String anchorId, String redPacketId, RedPacketInfoModel packetInfo, boolean isSuperPrize, boolean fansRestricted) {
        super(context);
        this.countdown = countdown;
        this.liveId = liveId;
        this.anchorId = anchorId;
        this.redPacketId = redPacketId;
        this.packetInfo = packetInfo;
        this.isSuperPrize = isSuperPrize;
        this.fansRestricted = fansRestricted;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_receive_red_packet;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initViews must run before bindData, because bindData writes into the views and into
        // giftAdapter that initViews creates.
        initViews();
        bindData();
    }

    /**
     * Fills the inflated views from packetInfo and decides whether the follow icon shows.
     */
    private void bindData() {
        //头像
        ImgLoader.displayAvatar(getContext(), packetInfo.getAvatar(), avatarImage);
        //钻石数量
        valueText.setText(packetInfo.getAmountDiamond());
        //礼物列表
        giftAdapter.addData(packetInfo.getPacketGiftModels());
        // The follow icon is hidden when the logged-in user's id, as a string, equals
        // packetInfo.getUid(). Otherwise it shows only when getIsAttention() is exactly "0".
        if (TextUtils.equals(String.valueOf(IMLoginManager.get(getContext()).getUserInfo().getId()), packetInfo.getUid())) {
            attentionIcon.setVisibility(GONE);
        } else {
            attentionIcon.setVisibility(TextUtils.equals(packetInfo.getIsAttention(), "0") ? View.VISIBLE : GONE);
        }

        if (isSuperPrize) {
            // A super prize shows the bare nickname; other packets put the nickname into the
            // together_to_achieve_goal format string.
            receiveText.setText(packetInfo.getUserNicename());
        } else {
            receiveText.setText(String.format(getContext().getString(R.string.together_to_achieve_goal), packetInfo.getUserNicename()));
        }

        // Type 2 replaces the diamond icon with a gold coin and overwrites the diamond amount with
        // getRedPacketMoney(). INVISIBLE hides the gift list and tips but keeps their space, so
        // the layout does not shift.
        if (packetInfo.getRedPacketType() == 2) {
            ((ImageView) findViewById(R.id.value_icon)).setImageResource(R.mipmap.gold_coin);
            valueText.setText(packetInfo.getRedPacketMoney());
            findViewById(R.id.red_packet_list).setVisibility(INVISIBLE);
            findViewById(R.id.tips).setVisibility(INVISIBLE);
        }
        userId = packetInfo.getUserId();
    }

    private void initViews() {
        //圆环
        progress = (CircleProgress) findViewById(R.id.circleProgress);
        //开按钮
        openButton = (Button) findViewById(R.id.red_packet_open);
        //时间
        timeText = (TextView) findViewById(R.id.red_packet_time_text);
        //时间布局
        timeLayout = (FrameLayout) findViewById(R.id.red_packet_time_layout);
        //领取了彩蛋红包的用户
        receiveText = (TextView) findViewById(R.id.receive_red);
        //红包价值，就是钻石数量
        valueText = (TextView) findViewById(R.id.red_packet_value);
        //主播头像
        avatarImage = (ClipPathCircleImage) findViewById(R.id.head_portrait);
        //关注图标
        attentionIcon = (ImageView) findViewById(R.id.is_attention);
        //礼物列表
        giftList = findViewById(R.id.red_packet_gift_list);
        // Gifts scroll horizontally, left to right, since reverseLayout is false.
        giftList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        giftAdapter = new RedPacketGiftAdapter();
        giftList.setAdapter(giftAdapter);
        //倒计时逻辑
        if (countdown > 0) {
            // The ring's max and current both start at countdown, so it begins full; for example,
            // countdown 10 gives max 10 and current 10.
            progress.setMax(countdown);
            progress.setCurrent(countdown);
            String time = TimeUtils.getTime(countdown);
            // Text size depends on the length of the formatted time: strings of up to 3 characters
            // use 36sp and longer ones use 23sp. countdownRunnable repeats the same rule on every
            // tick.
            if (time.length() < 4) {
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            } else {
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            }
            timeText.setText(time);
            // The first tick is posted one second ahead; each later tick posts the next one.
            handler.postDelayed(countdownRunnable, 1000);
        } else {
            // With no time left, the timer is skipped and the open button shows directly.
            timeLayout.setVisibility(GONE);
            openButton.setVisibility(View.VISIBLE);
        }

        // Tapping the timer does not open the packet; it only may show the fan-group tip.
        ViewClicksAntiShake.clicksAntiShake(timeLayout, () -> {
            showFansTip();
        });

        //开红包
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.red_packet_open), () -> {
            // Both clicks are wrapped by ViewClicksAntiShake, which is meant to keep quick repeat
            // taps from sending more than one claim request.
            openRedPacket();
        });
        //关注
        ViewClicksAntiShake.clicksAntiShake(attentionIcon, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Follows userId. The icon hides only when the callback value is 1, and stays
                // visible for any other result.
                CommonHttpUtil.setAttention(userId, new CommonCallback<Integer>() {
                    @Override
                    public void callback(Integer bean) {
                        if (bean == 1) {
                            attentionIcon.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the tip only under the same condition that openRedPacket uses to block a normal claim.
     */
    private void showFansTip() {
        if (!fansRestricted && packetInfo.getIsFans()) {
            ToastUtil.show(getContext().getString(R.string.live_rad_pack_join_fans_group_click_tip));
        }
    }

    /**
     * Sends the claim request. On success it closes this popup and shows a result popup; on error
     * it shows the server message as a toast and leaves this popup open.
     */
    private void openRedPacket() {
        if (isSuperPrize) {
            // The super-prize path skips the fan and follow checks and claims by liveId plus
            // packetInfo.getSuperJackpotId().
            LiveNetManager.get(getContext())
                    .getRedPacketSuperPrize(liveId, packetInfo.getSuperJackpotId(), new HttpCallback<RedPacketInfoModel>() {
                        @Override
                        public void onError(String error) {
                            ToastUtil.show(error);
                        }

                        @Override
                        public void onSuccess(RedPacketInfoModel model) {
                            dismiss();
                            // A non-empty gift list means something was won, so noPacket is false.
                            // The jackpot id is copied onto the returned model so the result popup
                            // can query the lucky-viewers list.
                            if (model.getGiftModels().size() > 0) {
                                //中奖
                                new XPopup.Builder(getContext())
                                        .asCustom(new ResultRendPacketPopup(getContext(), false, model.setSuperJackpotId(packetInfo.getSuperJackpotId()), true))
                                        .show();
                            } else {
                                //没有领取到，跳转结果弹窗
                                new XPopup.Builder(getContext())
                                        .asCustom(new ResultRendPacketPopup(getContext(), true, model.setSuperJackpotId(packetInfo.getSuperJackpotId()), true))
                                        .show();
                            }
                        }
                    });
        } else {
            // The normal claim is refused with the tip when the packet requires fans and
            // fansRestricted is false.
            if (!fansRestricted && packetInfo.getIsFans()) {
                ToastUtil.show(getContext().getString(R.string.live_rad_pack_join_fans_group_click_tip));
                return;
            }
            // When conditions is "1" and the room's follow status is 0, the anchor is followed
            // first. The claim request is then sent anyway, without waiting for the follow to
            // finish.
            if (TextUtils.equals(packetInfo.getConditions(), "1")
                    && LiveAudienceActivity.attentionStatus == 0) {
                //去关注
                LiveRoomViewHolder.follow();
            }

            LiveNetManager.get(getContext())
                    .getRedPacket(liveId, anchorId, redPacketId, new HttpCallback<RedPacketInfoModel>() {
                        @Override
                        public void onError(String error) {
                            ToastUtil.show(error);
                        }

                        @Override
                        public void onSuccess(RedPacketInfoModel model) {
                            dismiss();
                            // As with the super prize, an empty gift list opens the "no packet"
                            // layout. redPacketId is set on the model for the later lucky-viewers
                            // query.
                            if (model.getGiftModels().size() > 0) {
                                //中奖
                                new XPopup.Builder(getContext())
                                        .asCustom(new ResultRendPacketPopup(getContext(), false, model.setRedPacketId(redPacketId), isSuperPrize))
                                        .show();
                            } else {
                                //没有领取到，跳转结果弹窗
                                new XPopup.Builder(getContext())
                                        .asCustom(new ResultRendPacketPopup(getContext(), true, model.setRedPacketId(redPacketId), isSuperPrize))
                                        .show();
                            }
                        }
                    });
        }
    }

    //时间倒计时的handler
    private Handler handler = new Handler();
    private boolean countdownStopped;

    @Override
    protected void onShow() {
        super.onShow();
        if (countdownStopped && timeLayout.getVisibility() == View.VISIBLE) {
            countdownStopped = false;
            handler.postDelayed(countdownRunnable, 1000);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        handler.removeCallbacks(countdownRunnable);
        countdownStopped = true;
    }
    /**
     * handler is created with the popup, and countdownRunnable re-posts itself to it every second
     * until countdown reaches 1.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown > 1) {
                // The ring is set to the value before the decrement, while the text shows the
                // value after it. For example, with countdown 10 the first tick sets the ring to
                // 10 and shows getTime(9); at countdown 2 the tick sets the ring to 2 and shows
                // getTime(1).
                progress.setCurrent(countdown--);
                handler.postDelayed(countdownRunnable, 1000);
                String time = TimeUtils.getTime(countdown);
                if (time.length() < 4) {
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                } else {
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                }
                timeText.setText(time);
            } else {
                //开启红包倒计时结束，隐藏红包倒计时，显示开红包按钮
                timeLayout.setVisibility(View.GONE);
                // Reached on the tick after the text showed 1, so the open button appears about
                // countdown seconds after the popup is created.
                openButton.setVisibility(View.VISIBLE);
            }
        }
    };
}
