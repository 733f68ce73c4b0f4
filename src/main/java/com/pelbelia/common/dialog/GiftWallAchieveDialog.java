/*
 * Popup listing a user's gift wall medals in a three-column grid. onCreate finds the views and
 * sizes the background and top bar by fullWindows, then loadMedalList fetches the medals for
 * toUid. Its success callback fills the lit/total counter and builds a fresh adapter. Tapping a
 * medal opens GiftWallAchieveWearDialog with that medal's dress list, and when wearing succeeds
 * there, loadMedalList runs again so the grid and counter refresh. A separate text control opens a
 * web page in the dress-up activity.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.GiftWallAchieveAdapter;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.MedalAchievementModel;
import com.pelbelia.common.bean.UserMedalListModel;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ScreenDimenUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.ArrayList;
import java.util.List;

public class GiftWallAchieveDialog extends AbsDialogPopupWindow {
    private ImageView rootBgImage;
    private ImageView backImage;
    private TextView countText;
    private RecyclerView recyclerView;
    private GiftWallAchieveAdapter adapter;
    private List<UserMedalListModel> medalList = new ArrayList();
    /**
     * fullWindows, anchor and toUid are read in onCreate and in the first request, so the chained
     * setters must be called before the popup is shown.
     */
    private boolean fullWindows;
    private boolean anchor;
    private String toUid;

    private View topBar;
    private ImageView topIcon;
    private TextView honorText;

    public GiftWallAchieveDialog setFullWindows(boolean fullWindows) {
        this.fullWindows = fullWindows;
        return this;
    }

    public GiftWallAchieveDialog setAnchor(boolean anchor) {
        this.anchor = anchor;
        return this;
    }

    public GiftWallAchieveDialog setToUid(String toUid) {
        this.toUid = toUid;
        return this;
    }

    public GiftWallAchieveDialog(Context context) {
        super(context);
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {

    }

    @Override
    protected int getPopupHeight() {
        // Outside full-window mode the popup takes 80 percent of the screen height, cast down to
        // int: a 2000 px screen gives 1600 px.
        return fullWindows ? super.getPopupHeight() : (int) (ScreenDimenUtil.getInstance().getScreenHeight()*0.8);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
        // Full-window mode crops the background and fixes the top bar at 35 dp; otherwise the
        // background is stretched to fill.
        if(fullWindows){
            rootBgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams layoutParams = topBar.getLayoutParams();
            layoutParams.height = DpUtil.dp2px(35);
            topBar.setLayoutParams(layoutParams);
        }else{
            rootBgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        loadMedalList();
    }

    private void loadMedalList() {
        // The second argument is "1" when anchor is set and "2" otherwise.
        LiveNetManager.get(getContext()).getGiftHallMedalList(toUid, anchor ? "1" : "2",new HttpCallback<MedalAchievementModel>() {
            @Override
            public void onSuccess(MedalAchievementModel data) {
                // The counter reads lit over total, e.g. 3/10. Each success replaces medalList and
                // creates a new adapter, so a reload after wearing rebuilds the whole grid instead
                // of updating single items.
                countText.setText(data.getMedalLightNumber() + "/" + data.getMedalTotalNumber());
                medalList = data.getMedalData();
                adapter = new GiftWallAchieveAdapter(medalList,context);
                adapter.setOnItemClickListener(new GiftWallAchieveAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // medalList is read at click time, so the position refers to the list from
                        // the latest successful load.
                        new GiftWallAchieveWearDialog(context,toUid,anchor,medalList.get(position).getDressInfo(),new GiftWallAchieveWearDialog.UserUseDressSuccess() {
                            @Override
                            public void onSuccess() {
                                loadMedalList();
                            }
                        }).showDialog();
                    }
                });
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });

    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_gift_wall_achieve;
    }

    void initViews() {
        rootBgImage = findViewById(R.id.iv_root_bg);
        backImage = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        countText = findViewById(R.id.numCount);
        topBar = findViewById(R.id.top_bar);
        honorText = findViewById(R.id.honor);
        topIcon = findViewById(R.id.top_icon);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topIcon.getLayoutParams();
        // The top icon is 65 dp wide when WordUtil.isNewZh() is true and 130 dp otherwise.
        layoutParams.width = DpUtil.dp2px(WordUtil.isNewZh() ? 65 : 130);
        topIcon.setLayoutParams(layoutParams);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ViewClicksAntiShake.clicksAntiShake(honorText,()-> openZhuangBanPage());
    }

    private void openZhuangBanPage() {
        // Builds the page query from toUid, the logged-in user's token and id, and isZh set to 1
        // or 0 by WordUtil.isNewZh(), then opens it through RouteUtil.
        StringBuffer stringBuffer = new StringBuffer();
        IMLoginModel userInfo = IMLoginManager.get(getContext()).getUserInfo();
        RouteUtil.forwardLiveZhuangBanActivity(stringBuffer.append(CommonAppConfig.HOST).append("/h5/shequ/" +
                "index.html#/h5/shequ/RongYuQiang?").append("touid="+toUid+"&").append("token="+userInfo.getToken()+"&").
                append("uid="+userInfo.getId()+"&").append("isZh="+(WordUtil.isNewZh() ? "1" : 0)).toString(), true);

    }
}
