/*
 * Bottom popup that shows medal achievements either for a live room or for a user. The isLiveMedal
 * flag picks both the grid width and the request: the room's list by liveUid, or the user's list
 * by userId. initViews must run before initDate, because the network callbacks write into the text
 * view and adapter it creates. An honor-wall button opens an H5 page for userId.
 */
package com.pelbelia.live.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.adapter.MedalAchievementAdapter;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.MedalAchievementModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.ZhuangBanActivity;

public class MedalAchievementPopup extends BottomPopupView {

    private RecyclerView achievementList;

    private TextView achievementText;

    private MedalAchievementAdapter achievementAdapter;

    /**
     * When true, the room's medals by liveUid are shown in 3 columns; when false, the user's
     * medals by userId in 4.
     */
    private boolean isLiveMedal;

    private String userId;

    private String liveUid;

    public MedalAchievementPopup(Context context,boolean isLiveMedal,String userId,String liveUid) {
        super(context);
        this.isLiveMedal = isLiveMedal;
        this.userId = userId;
        this.liveUid = liveUid;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_medal_achievement;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
        initDate();
    }

    /**
     * Both branches handle the reply the same way; only the request and its id differ.
     */
    private void initDate(){
        if (isLiveMedal){
            LiveNetManager.get(getContext()).getLiveMedalList(liveUid, new HttpCallback<MedalAchievementModel>() {
                @Override
                public void onError(String error) {
                    ToastUtil.show(error);
                }

                @Override
                public void onSuccess(MedalAchievementModel data) {
                    // Shows lit medals over total, for example 3 lit out of 12 gives "3/12".
                    StringBuffer achievementStr = new StringBuffer()
                            .append(data.getMedalLightNumber())
                            .append("/")
                            .append(data.getMedalTotalNumber());
                    achievementText.setText(achievementStr.toString());
                    // The data is added once per popup creation, since the request runs only from
                    // onCreate.
                    achievementAdapter.addAllData(data.getMedalData());
                }
            });
        }else {
            LiveNetManager.get(getContext()).getUserMedalList(userId, new HttpCallback<MedalAchievementModel>() {
                @Override
                public void onError(String error) {
                    ToastUtil.show(error);
                }

                @Override
                public void onSuccess(MedalAchievementModel data) {
                    StringBuffer achievementStr = new StringBuffer()
                            .append(data.getMedalLightNumber())
                            .append("/")
                            .append(data.getMedalTotalNumber());
                    achievementText.setText(achievementStr.toString());
                    achievementAdapter.addAllData(data.getMedalData());
                }
            });
        }
    }

    private void initViews(){

        achievementText = findViewById(R.id.achievement_text);

        achievementList = findViewById(R.id.achievement_list);
        if (isLiveMedal){
            achievementList.setLayoutManager(new GridLayoutManager(getContext(),3,RecyclerView.VERTICAL,false));
        }else {
            achievementList.setLayoutManager(new GridLayoutManager(getContext(),4,RecyclerView.VERTICAL,false));
        }
        achievementAdapter = new MedalAchievementAdapter();
        achievementList.setAdapter(achievementAdapter);

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.wall_honor),new ViewClicksAntiShake.ViewClicksCallBack(){

            @Override
            public void onViewClicks() {
                IMLoginModel userInfo = IMLoginManager.get(getContext()).getUserInfo();
                // The page URL carries the viewed user as touid and the logged-in user's token and
                // id. The isZh ternary mixes "1" with the int 0, yet both append as text, giving
                // "1" or "0".
                StringBuffer url = new StringBuffer()
                        .append(CommonAppConfig.HOST)
                        .append("/h5/shequ/index.html#/h5/shequ/RongYuQiang?")
                        .append("touid=")
                        .append(userId)
                        .append("&token=")
                        .append(userInfo.getToken())
                        .append("&uid=")
                        .append(userInfo.getId())
                        .append("&isZh=")
                        .append(WordUtil.isNewZh()? "1" : 0);
                ZhuangBanActivity.forward(getContext(),url.toString(),false,0);
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.close_btn),new ViewClicksAntiShake.ViewClicksCallBack(){

            @Override
            public void onViewClicks() {
                dialog.dismiss();
            }
        });

    }
}
