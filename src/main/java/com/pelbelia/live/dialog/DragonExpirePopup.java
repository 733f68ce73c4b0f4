/*
 * Shows a centered popup telling a viewer that their guard on an anchor is about to expire or
 * already has, and offers a renewal. onCreate binds the views, loads both avatars, and builds the
 * title, names and day count from GuardMaturityDateRemindModel. At the same time it starts a
 * guard-info request whose result is kept for the renewal path. Tapping renewal dismisses this
 * popup and opens LiveBuyGuardDialog one second later. The constructor casts its context, so it
 * must be a FragmentActivity.
 */
package com.pelbelia.live.dialog;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.CenterPopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.bean.GuardGetGuardUserInfoModel;
import com.pelbelia.common.bean.GuardMaturityDateRemindModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;

public class DragonExpirePopup extends CenterPopupView {
    RoundedImageView liveAvatar;
    RoundedImageView userAvatar;
    TextView guardTitleTop;
    TextView dueInGuard;
    TextView userName;
    TextView guardianPrivilege;
    TextView dueIn;
    TextView dueInGuard2;
    FragmentActivity activity;
    String liveUid;
    GuardMaturityDateRemindModel remindModel;
    /**
     * Stays null until getGuardUserInfo succeeds; an error leaves it null, and the renewal tap
     * passes whatever value is present at that moment.
     */
    GuardGetGuardUserInfoModel guardInfo=null;
    String anchorId;
    public DragonExpirePopup(Context context, String liveUid, GuardMaturityDateRemindModel remindModel,String anchorId) {
        super(context);
        // A context that is not a FragmentActivity throws ClassCastException here, before any view
        // exists.
        this.activity = (FragmentActivity) context;
        this.liveUid = liveUid;
        this.remindModel = remindModel;
        this.anchorId=anchorId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dragon_expire_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        liveAvatar = findViewById(R.id.live_avatar);
        userAvatar = findViewById(R.id.user_avatar);
        guardTitleTop = findViewById(R.id.guard_title_top);
        dueInGuard = findViewById(R.id.due_in_guard);
        userName = findViewById(R.id.user_name);
        guardianPrivilege = findViewById(R.id.guardian_privilege);
        dueInGuard2 =findViewById(R.id.due_in_guard2);
        dueIn = findViewById(R.id.due_in);

        ImgLoader.display(getContext(), remindModel.getUserAvatar(), userAvatar);
        ImgLoader.display(getContext(), remindModel.getLiveAvatar(), liveAvatar);
        // The request runs asynchronously, and the text setup below does not wait for it.
        LiveNetManager.get(getContext()).getGuardUserInfo(liveUid, new HttpCallback<GuardGetGuardUserInfoModel>(){

            @Override
            public void onSuccess(GuardGetGuardUserInfoModel getGuardUserInfoModel) {
                guardInfo=getGuardUserInfoModel;
            }

            @Override
            public void onError(String msg) {
                
            }
        });

        String name = "";
        // A guard type of "1" or "2" picks one of the first two titles; any other string falls to
        // the default title. A null type makes the String switch throw NullPointerException.
        switch (remindModel.getGuardType()) {
            case "1":
                name = WordUtil.isNewZh() ? "星之守護" : "Star Guardian";
                break;
            case "2":
                name =WordUtil.isNewZh() ? "王之守護" : "King Guardian";
                break;
            default:
                name=WordUtil.isNewZh() ? "神之守護" : "God Guardian";
        }

        StringBuffer stringBuffer = new StringBuffer();
        // The top title is a language-specific prefix followed directly by the guard name chosen
        // above.
        if (WordUtil.isNewZh()) {
            stringBuffer.append("您的");
            stringBuffer.append(name);
        }else {
            stringBuffer.append("Your ");
            stringBuffer.append(name);
        }

        // An isOverdue value of 0 selects the still-valid wording and any other value the expired
        // wording; the number itself always comes from getDays. For example, with 3 days and not
        // overdue, the three views read "Due in ", "3" and " days ".
        if (remindModel.getIsOverdue() == 0) {
            guardianPrivilege.setText(WordUtil.getNewString(R.string.continuative_guardian_privilege));
            dueIn.setText(WordUtil.isNewZh() ? "還有" : "Due in ");
            dueInGuard2.setText(WordUtil.isNewZh() ? "天到期" : " days ");
        } else {
            guardianPrivilege.setText(WordUtil.getNewString(R.string.continuative_guardian_privilege2));
            dueIn.setText(WordUtil.isNewZh() ? "已到期" : "Expired  ");
            dueInGuard2.setText(WordUtil.isNewZh() ? "天" : " days ");
        }
        dueInGuard.setText(String.valueOf(remindModel.getDays()));
        guardTitleTop.setText(stringBuffer.toString());
        // A fresh buffer is used so the names line does not carry the title text; it reads anchor
        // nickname, "&", then user nickname.
        stringBuffer = new StringBuffer();
        stringBuffer.append(remindModel.getLiveNicename());
        stringBuffer.append("&");
        stringBuffer.append(remindModel.getUserNicename());
        userName.setText(stringBuffer.toString());
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.dragon_close), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.travel_renewal), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
                // Handler() binds to the looper of the thread running the click, and the purchase
                // dialog opens 1000 ms after this popup is dismissed, using guardInfo as it stands
                // then.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        new LiveBuyGuardDialog(activity, liveUid,anchorId, guardInfo).showDialog();
                    }
                }, 1000);
            }
        });
    }
}
