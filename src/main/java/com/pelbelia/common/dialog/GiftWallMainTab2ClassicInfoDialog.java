/*
 * Shows a detail popup for one gift-wall gift. It asks the server for the gift's week-star detail,
 * then fills the header (gift icon, name, send count, naming anchor) and the ranking: the first
 * three entries go to fixed slots and the rest go to a RecyclerView adapter. onCreate calls
 * initView, which binds views, sets up the adapter and back button, and starts loadData. The
 * network callback then calls bindData, which depends on those bound views. setFullWindows must be
 * called before the popup is created, because getPopupHeight and the margin adjustment both read
 * fullWindows.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.GiftWallTab2GiftInfoListItemAdapter;
import com.pelbelia.common.bean.GiftWallMainTab2ClassicInfoBean;
import com.pelbelia.common.bean.GiftWallTab2Bean;
import com.pelbelia.common.custom.ItemDecoration;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ScreenDimenUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GiftWallMainTab2ClassicInfoDialog extends AbsDialogPopupWindow {
    private ImageView rootBg;
    private ImageView tipsImage;
    private ImageView backIcon;
    private TextView anchorName;
    private View achievementView;
    private TextView tab1;
    private TextView tab2;
    private ViewPager2 viewPager;
    private LinearLayout tabLayout;
    private ImageView giftImage;
    private TextView giftName;
    private RoundedImageView userAvatar;
    private TextView starValue;
    private RoundedImageView userAvatar1;
    private RoundedImageView userAvatar2;
    private RoundedImageView userAvatar3;
    private TextView userName1;
    private TextView userName2;
    private TextView userName3;
    private TextView userValue1;
    private TextView userValue2;
    private TextView userValue3;
    private RecyclerView recyclerView;
    private List dataList = new ArrayList<>();
    /**
     * Receives every ranking entry after the first three. It is created in initView, so bindData
     * must not run before initView.
     */
    GiftWallTab2GiftInfoListItemAdapter adapter;

    /**
     * Supplied by the constructor; its gift id and naming live id are the two request parameters
     * in loadData.
     */
    GiftWallTab2Bean.Gift gift;

    boolean initialFullWindow;

    /**
     * When true, the popup takes the base class height and the back button and scroll view are
     * pushed down 47dp.
     */
    private boolean fullWindows;

    public GiftWallMainTab2ClassicInfoDialog(Context context, GiftWallTab2Bean.Gift gift,boolean initialFullWindow) {
        super(context);
        this.gift = gift;
        this.initialFullWindow = initialFullWindow;
    }

    /**
     * Does nothing unless fullWindows is set. It changes the ConstraintLayout params in place,
     * then hands the same object back to the view.
     */
    private void adjustFullWindowMargins(){
        if (fullWindows){

            (   (ConstraintLayout.LayoutParams)findViewById(R.id.iv_back).getLayoutParams()).topMargin= DpUtil.dp2px(47);
            // Passing the params back through setLayoutParams requests a new layout; a bare field
            // change would not take effect until something else relaid the view.
            findViewById(R.id.iv_back).setLayoutParams( ((ConstraintLayout.LayoutParams)findViewById(R.id.iv_back).getLayoutParams()));

            ((ConstraintLayout.LayoutParams)findViewById(R.id.scrollView).getLayoutParams()).topMargin= DpUtil.dp2px(47);
            findViewById(R.id.scrollView).setLayoutParams( ((ConstraintLayout.LayoutParams)findViewById(R.id.scrollView).getLayoutParams()));
        }
    }


    @Override
    public int bindLayoutId() {
        return R.layout.dialog_gift_wall_tab2_classic_info;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {

    }

    @Override
    protected int getPopupHeight() {
        // A full window uses the base height; otherwise the popup is 80% of the screen height,
        // e.g. a 2000 px screen gives 1600.
        if (fullWindows){
            return super.getPopupHeight();
        }
        return (int)(ScreenDimenUtil.getInstance().getScreenHeight()*0.8);
    }


    /**
     * Both ids are turned into strings by concatenation with "". Errors are ignored, so on failure
     * the views keep their layout defaults.
     */
    void loadData(){
        LiveNetManager.get(context)
                .lastAllGiftHallWeekStarDetail(  "" + gift.getGiftId(),"" + gift.getNamingLiveId(), new HttpCallback<GiftWallMainTab2ClassicInfoBean>() {
                    @Override
                    public void onSuccess(GiftWallMainTab2ClassicInfoBean bean) {
                        bindData(bean);
                    }

                    @Override
                    public void onError(String error) {

                    }
                });

    }

    /**
     * The anchor is shown as the mystery-man placeholder with the hide image only when the
     * rank-hide flag is non-zero and the anchor is not the logged-in user, so viewers always see
     * themselves.
     */
    void bindData(GiftWallMainTab2ClassicInfoBean bean){
        ImgLoader.display(context, bean.getGiftInfo().getGiftIcon(), giftImage);
        if (bean.getGiftInfo().getNamingLiveActiveRankHide() != 0
                && bean.getGiftInfo().getNamingLiveId() != IMLoginManager.get(context).getUserInfo().getId()) {
            userAvatar.setImageResource(R.mipmap.hide);
            anchorName.setText(WordUtil.getNewString(R.string.mystery_man));
        } else {
            ImgLoader.display(context, bean.getGiftInfo().getNamingLiveAvatar(), userAvatar);
            anchorName.setText(bean.getGiftInfo().getNamingLiveNicename());
        }
        giftName.setText(WordUtil.isNewZh() ? bean.getGiftInfo().getGiftName(): bean.getGiftInfo().getGiftNameEn());
        starValue.setText(String.format(Locale.getDefault(),"%d",bean.getGiftInfo().getGiftHallSendNum()));
        // Entries past index 2 go to the adapter. With 5 entries, the slots get indices 0 to 2 and
        // the adapter gets the sublist of indices 3 and 4. With 3 or fewer entries, the adapter is
        // given nothing here.
        int limit = 0;
        if (bean.getData().size()>3) limit = 3;
        //adapter data set
        if (limit != 0){
            adapter.setData(bean.getData().subList(limit,bean.getData().size()));
        }
        //  bind data .. for the first 3 item
        for (int i=0;i< bean.getData().size();i++){
            if (i>2) break;

            switch (i) {
                case 0: {
                    bindUserSlot(bean.getData().get(0),userAvatar1,userName1,userValue1 );
                    break;
                }
                case 1: {
                    bindUserSlot(bean.getData().get(1),userAvatar2,userName2,userValue2 );
                    break;
                }
                case 2:{
                    bindUserSlot(bean.getData().get(2),userAvatar3,userName3,userValue3 );
                    break;
                }

            }
        }

        // Opening the anchor's profile depends only on the hide flag being zero; the viewer's own
        // id does not bypass it as it does for display.
        ViewClicksAntiShake.clicksAntiShake(userAvatar, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                if (bean.getGiftInfo().getNamingLiveActiveRankHide() == 0) {
                    RouteUtil.forwardUserHome(context, String.valueOf(bean.getGiftInfo().getNamingLiveId()), 0);
                }
            }
        });
    }

    /**
     * Runs from onCreate after the content view exists, because every findViewById here needs the
     * inflated layout.
     */
    void initView() {
        rootBg = findViewById(R.id.iv_root_bg);
        tipsImage = findViewById(R.id.v_tips);
        backIcon = findViewById(R.id.iv_back);
        anchorName = findViewById(R.id.anchor_name);
        achievementView = findViewById(R.id.v_achievement);
        tab1 = findViewById(R.id.tab1);
        tab2 = findViewById(R.id.tab2);
        viewPager = findViewById(R.id.viewPager2);
        tabLayout = findViewById(R.id.tab_layout);
        giftImage = findViewById(R.id.gift);
        giftName = findViewById(R.id.gift_name);
        userAvatar = findViewById(R.id.user_avatar);
        starValue = findViewById(R.id.star_value);
        userAvatar1 = findViewById(R.id.user_avatar_1);
        userAvatar2 = findViewById(R.id.user_avatar_2);
        userAvatar3 = findViewById(R.id.user_avatar_3);
        userName1 = findViewById(R.id.user_name_1);
        userName2 = findViewById(R.id.user_name_2);
        userName3 = findViewById(R.id.user_name_3);
        userValue1 = findViewById(R.id.user_value_1);
        userValue2 = findViewById(R.id.user_value_2);
        userValue3 = findViewById(R.id.user_value_3);
        recyclerView = findViewById(R.id.recycler_view);

        adapter = new GiftWallTab2GiftInfoListItemAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new ItemDecoration(context, Color.TRANSPARENT, 0,  DpUtil.dp2px(2)));
        ViewClicksAntiShake.clicksAntiShake(backIcon, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
            }
        });
        // The request is asynchronous, so the margin adjustment below runs before any data
        // arrives.
        loadData();
        adjustFullWindowMargins();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();

    }

    /**
     * A slot is hidden only when the flag equals exactly 1 and the entry's user id, parsed from a
     * string, differs from the logged-in id; a non-numeric id makes Integer.parseInt throw. The
     * send count and click handler are set only in the visible branch.
     */
    void bindUserSlot(GiftWallMainTab2ClassicInfoBean.GiftData giftData,ImageView avatar,TextView userName,TextView showNum){
        if (giftData.getNaming_user_gift_hall_rank_hide() == 1
                && Integer.parseInt(giftData.getUserId()) != IMLoginManager.get(context).getUserInfo().getId()) {
            avatar.setImageResource(R.mipmap.hide);
            userName.setText(WordUtil.getNewString(R.string.mystery_man));

        } else {
            ImgLoader.display(context, giftData.getAvatar(), avatar);
            userName.setText(giftData.getUserName());
            showNum.setText(String.format(Locale.getDefault(),"%d",giftData.getGiftHallSendNum()));
            ViewClicksAntiShake.clicksAntiShake(avatar, new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                    // This checks getActiveRankHide, a different flag from the one that decided
                    // whether the slot is shown.
                    if (giftData.getActiveRankHide() == 0) {
                        RouteUtil.forwardUserHome(context, String.valueOf(giftData.getUserId()), 0);
                    }
                }
            });

        }

    }

    /**
     * Returns this for chaining; it only has an effect if called before the popup is created.
     */
    public GiftWallMainTab2ClassicInfoDialog setFullWindows(boolean fullWindows) {
        this.fullWindows = fullWindows;
        return this;
    }
}
