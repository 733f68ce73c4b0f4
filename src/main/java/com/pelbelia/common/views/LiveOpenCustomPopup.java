/*
 * Centered setup popup shown before going live. It displays the chosen clarity, room type,
 * category, wishlist, robot, say and call-me states, and forwards every row click to a
 * LiveOpenCallBack, which owns the actual choices. Callers pass the beans and clarity to the
 * constructor and chain setCallBack and the int status setters before the popup is created. Later
 * changes come back through setClassBean, setLiveRoomTypeBean, setSelectClarity and the boolean
 * status setters. onCreate binds the views first, then fills the labels and fetches the wishlist
 * and robot states from the server.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.LiveClassBean;
import com.pelbelia.common.bean.LiveRoomTypeBean;
import com.pelbelia.common.bean.LiveStetUpStatusModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

public class LiveOpenCustomPopup extends CenterPopupView {

    private TextView clarityText;
    private TextView roomTypeText;
    private TextView liveClassText;
    private LiveClassBean liveClassBean;
    private int clarity;
    private TextView wishlistText;
    private TextView robotText;
    private TextView sayText;
    private int sayStatus;
    private TextView callText;
    private int callMeStatus;
    /**
     * This may stay null: every click handler checks it, so without it the rows do nothing and OK
     * only closes the popup.
     */
    private LiveOpenCallBack callBack;
    private LiveRoomTypeBean liveRoomTypeBean;

    /**
     * select_clarity uses the 0 to 2 scale of setSelectClarity. Either bean may be null, which
     * leaves that row's text as it is in the layout.
     */
    public LiveOpenCustomPopup(@NonNull Context context, int select_clarity, LiveClassBean liveClassBean, LiveRoomTypeBean liveRoomTypeBean) {
        super(context);
        clarity = select_clarity;
        this.liveClassBean = liveClassBean;
        this.liveRoomTypeBean = liveRoomTypeBean;
    }

    public LiveOpenCustomPopup setCallBack(LiveOpenCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * This writes to liveClassText, so calling it before onCreate has run initViews throws
     * NullPointerException; bean must also be non-null.
     */
    public LiveOpenCustomPopup setClassBean(LiveClassBean bean) {
        liveClassBean = bean;
        liveClassText.setText(bean.getName());
        return this;
    }

    /**
     * Like initViews, id 1 shows a fixed password-room label in Chinese or English instead of the
     * bean's name. The view must already be bound, so this needs onCreate to have run.
     */
    public LiveOpenCustomPopup setLiveRoomTypeBean(LiveRoomTypeBean liveRoomTypeBean) {
        this.liveRoomTypeBean = liveRoomTypeBean;
        if (liveRoomTypeBean.getId() == 1) {
            roomTypeText.setText(WordUtil.isNewZh() ? "密碼房" : "password room");
        } else {
            roomTypeText.setText(liveRoomTypeBean.getName());
        }
        return this;
    }

    private void initViews() {
        clarityText = findViewById(R.id.text_clarity);
        roomTypeText = findViewById(R.id.text_live_room_type);
        liveClassText = findViewById(R.id.text_live_class);
        wishlistText = findViewById(R.id.text_live_wishlist);
        robotText = findViewById(R.id.text_robot);
        sayText = findViewById(R.id.text_say);
        callText = findViewById(R.id.text_call);

        if (liveClassBean != null) {
            liveClassText.setText(liveClassBean.getName());
        }
        if (liveRoomTypeBean != null) {
            if (liveRoomTypeBean.getId() == 1) {
                roomTypeText.setText(WordUtil.isNewZh() ? "密碼房" : "password room");
            } else {
                roomTypeText.setText(liveRoomTypeBean.getName());
            }
        }
        setSelectClarity(clarity);
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.live_open_cancel), () -> onCancelClick());
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.live_open_ok), () -> onOkClick());
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.line_live_class), () -> onLiveClassClick());
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.line_clarity), () -> onClarityClick());
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.line_live_room_type), () -> onRoomTypeClick());
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.line_live_wishlist), () -> onWishlistClick());
        // The robot, say and call rows only notify the callback. Say and call text is updated by
        // the caller through the boolean setters, and robot text only by initDate.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.line_robot), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if (callBack != null) {
                    callBack.openRobot();
                }
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.line_say), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if (callBack != null) {
                    callBack.openAnchorSay();
                }
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.line_call), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if (callBack != null) {
                    callBack.openCallMe();
                }

            }
        });
    }

    private void onCancelClick() {
        dismiss();
    }

    /**
     * startLive receives the current beans, which may still be null if none was set. The popup
     * closes whether or not a callback exists.
     */
    private void onOkClick() {
        if (callBack != null) {
            callBack.startLive(liveRoomTypeBean, liveClassBean);
        }
        dismiss();
    }

    private void onLiveClassClick() {
        if (callBack != null) {
            callBack.openLiveClass(liveClassBean);
        }
    }

    /**
     * This passes the clarity field, which the constructor and setSelectClarity set.
     */
    private void onClarityClick() {
        if (callBack != null) {
            callBack.selectClarity(clarity);
        }
    }

    private void onRoomTypeClick() {
        if (callBack != null) {
            callBack.openLiveRoomType(liveRoomTypeBean);
        }
    }

    private void onWishlistClick() {
        if (callBack != null) {
            callBack.openWishlist();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_live_open;
    }

    /**
     * Say and call-me labels come from the int fields, and only status 1 counts as set. Wishlist
     * and robot labels keep the layout text until the request succeeds; on error they stay as they
     * are and a toast shows.
     */
    public void initDate() {
        sayText.setText(sayStatus == 1 ? R.string.do_set : R.string.not_set);
        callText.setText(callMeStatus == 1 ? R.string.robot_yes : R.string.robot_no);
        LiveNetManager.get(getContext()).getLiveStetUpStatus(String.valueOf(IMLoginManager.get(getContext()).getUserInfo().getId()), new HttpCallback<LiveStetUpStatusModel>() {

            @Override
            public void onError(String error) {
                ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！" : "i \\'m sorry! An error occurred");
            }

            @Override
            public void onSuccess(LiveStetUpStatusModel liveStetUpStatusModel) {
                wishlistText.setText(liveStetUpStatusModel.getWishListState() ? R.string.do_set : R.string.not_set);
                robotText.setText(liveStetUpStatusModel.getAiStateState() ? R.string.robot_yes : R.string.robot_no);
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
        initDate();
    }

    /**
     * The boolean overloads write straight to the views, for updates after onCreate; they do not
     * change sayStatus or callMeStatus.
     */
    public void setSayStatus(boolean isOpen) {
        sayText.setText(isOpen ? R.string.do_set : R.string.not_set);
    }

    public void setCallMeStatus(boolean isOpen) {
        callText.setText(isOpen ? R.string.robot_yes : R.string.robot_no);
    }

    /**
     * The int overloads only store the value for initDate and return this for chaining, so they
     * must be called before the popup is created.
     */
    public LiveOpenCustomPopup setSayStatus(int status) {
        sayStatus = status;
        return this;
    }

    public LiveOpenCustomPopup setCallMeStatus(int status) {
        callMeStatus = status;
        return this;
    }

    /**
     * Values 0, 1 and 2 map to the standard, high-definition and ultra-HD labels; any other value
     * leaves the current text.
     */
    public void setSelectClarity(int position) {
        clarity = position;
        switch (position) {
            case 0:
                clarityText.setText(R.string.standard_clear);
                break;
            case 1:
                clarityText.setText(R.string.high_definition);
                break;
            case 2:
                clarityText.setText(R.string.ultra_hd);
                break;
        }
    }

    /**
     * Implemented by whoever opens the popup, with one method per row click. startLive is the only
     * call that is followed by dismiss.
     */
    public interface LiveOpenCallBack {
        void selectClarity(int clarity);

        void openWishlist();

        void openRobot();

        void openAnchorSay();

        void openCallMe();

        void openLiveClass(LiveClassBean liveClassBean);

        void openLiveRoomType(LiveRoomTypeBean liveRoomTypeBean);

        void startLive(LiveRoomTypeBean liveRoomTypeBean, LiveClassBean liveClassBean);
    }
}
