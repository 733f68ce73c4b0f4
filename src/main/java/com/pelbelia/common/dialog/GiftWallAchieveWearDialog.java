/*
 * Popup that pages through one medal's dress list in a banner so the viewer can wear an item.
 * initBanner fills the name, hint and button for the current index and binds each page to its
 * image and lock overlay. It also re-runs setWearInfo whenever a page is selected, which keeps
 * currentIndex in step with the banner. Confirm calls userUseDress for the current item when that
 * item is eligible. On success the cached user's medal image is replaced, the caller's callback
 * runs and the popup closes.
 */
package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.XBanner;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.bean.UserMedalModel;
import com.pelbelia.common.custom.LiveGifWallAchieveWearTransformer;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.ScreenDimenUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;

import java.util.List;

public class GiftWallAchieveWearDialog extends AbsDialogPopupWindow {
    private ImageView rootBgImage;
    private ImageView backImage;
    private XBanner banner;
    private TextView confirmButton;
    private TextView nameText;
    private TextView hintText;
    private boolean fullWindows;
    private List<UserMedalModel> medalList;
    private String toUid;
    private boolean anchor;

    /**
     * Index of the page shown in the banner. It starts at the worn item's index and is then updated
     * only by onPageSelected; every label and button action reads it.
     */
    private int currentIndex=0;
    /**
     * Button labels are picked once, when the popup object is created, from WordUtil.isNewZh().
     */
    String wearingText=WordUtil.isNewZh()?"佩戴":"wearing";
    String wornText=WordUtil.isNewZh()?"已佩戴":"worn";


    private int initialIndex=0;

    public GiftWallAchieveWearDialog setFullWindows(boolean fullWindows) {
        this.fullWindows = fullWindows;
        return this;
    }

    public GiftWallAchieveWearDialog setToUid(String toUid) {
        this.toUid = toUid;
        return this;
    }

    private UserUseDressSuccess successCallback;

    /**
     * medalList must be non-null, since its size is read here; the same list is shared with the
     * banner, the confirm handler and setWearInfo.
     */
    public GiftWallAchieveWearDialog(Context context,String toUid,boolean anchor,List<UserMedalModel> medalList,UserUseDressSuccess successCallback) {
        super(context);
        this.toUid=toUid;
        this.anchor=anchor;
        this.medalList=medalList;
        this.successCallback = successCallback;
        // remember the medal that is currently in use
        for (int i=0;i<this.medalList.size();i++){
            if("1".equals(this.medalList.get(i).getUseStatus())){
                initialIndex=i;
                break;

            }
        }
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {

    }

    @Override
    protected int getPopupHeight() {
        // Outside full-window mode the height is the whole screen height from ScreenDimenUtil.
        return fullWindows ? super.getPopupHeight() : ScreenDimenUtil.getInstance().getScreenHeight();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
        initBanner();
    }

    private void initBanner() {
        // Called before any page change, so the texts and button describe the worn item when the
        // popup first shows.
        currentIndex = initialIndex;
        setWearInfo();
        banner.setBannerData(R.layout.dialog_gift_wall_achieve_wear_item, medalList);
        banner.setBannerCurrentItem(initialIndex);
        banner.setCustomPageTransformer(new LiveGifWallAchieveWearTransformer());
        banner.setIsClipChildrenMode(true);
        // Keeps up to three pages on each side of the current one created, so nearby pages are not
        // rebuilt while swiping.
        banner.getViewPager().setOffscreenPageLimit(3);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                UserMedalModel medalModel = (UserMedalModel)model;
                ImageView wearImg = view.findViewById(R.id.wearImg);
                ImageView notUnlocked = view.findViewById(R.id.notUnlocked);
                ImgLoader.display(getContext(), medalModel.getDisplaySrc(), wearImg);
                // The lock overlay shows only when the item's dress status is exactly "1"; the
                // status must be non-null here.
                notUnlocked.setVisibility(medalModel.getDressStatus().equals("1") ? View.VISIBLE : View.GONE);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                setWearInfo();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_gift_wall_achieve_wear;
    }

    void initViews(){
        rootBgImage = findViewById(R.id.iv_root_bg);
        backImage = findViewById(R.id.iv_back);
        banner = findViewById(R.id.gift_wall_achieve_banner);
        nameText = findViewById(R.id.text_achieve_name);
        hintText = findViewById(R.id.text_achieve_hint);
        confirmButton = findViewById(R.id.btn_confirm);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an item with use status "0" and dress status "2" sends the request; any
                // other tap does nothing. setWearInfo uses the same test to pick the enabled
                // background, so both places must change together.
                if(medalList.get(currentIndex).getUseStatus().equals("0")
                        &&medalList.get(currentIndex).getDressStatus().equals("2")){
                    LiveNetManager.get(context).userUseDress(medalList.get(currentIndex).getUsersDressId(),new HttpCallback<HttpCallbackModel>() {
                        @Override
                        public void onSuccess(HttpCallbackModel data) {
                            ToastUtil.show(data.getMsg());
                            // The server message is toasted whatever the code. Only code 0 updates
                            // the cached UserBean, notifies the caller (GiftWallAchieveDialog
                            // reloads its list) and closes the popup. Other codes change nothing
                            // and the popup stays open.
                            if(data.getCode()==0){
                                UserBean userBean = CommonAppConfig.getInstance().getUserBean();
                                userBean.setMedal_no_display_src(medalList.get(currentIndex).getDisplaySrc());
                                CommonAppConfig.getInstance().setUserBean(userBean);

                                if(successCallback!=null){
                                    successCallback.onSuccess();
                                }
                                dialog.dismiss();
                            }
                        }
                        @Override
                        public void onError(String message) {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
        // Confirm is visible only when the logged-in uid equals toUid, so other users can browse
        // the items but never wear them.
        confirmButton.setVisibility(CommonAppConfig.getInstance().getUid().equals(toUid) ? View.VISIBLE : View.GONE);
    }
    public void setWearInfo(){
        nameText.setText(medalList.get(currentIndex).getDressName());
        hintText.setText(medalList.get(currentIndex).getDressDescription());
        // The label shows the worn text for use status "1" and the wearing text otherwise. The
        // background follows the eligibility test that the confirm handler also uses.
        confirmButton.setText(medalList.get(currentIndex).getUseStatus().equals("1") ? wornText : wearingText);
        if(medalList.get(currentIndex).getUseStatus().equals("0")
                &&medalList.get(currentIndex).getDressStatus().equals("2")){
            confirmButton.setBackground(getResources().getDrawable(R.drawable.gift_wall_achieve_wear_sure));
        }else{
            confirmButton.setBackground(getResources().getDrawable(R.drawable.gift_wall_achieve_wear_disable));
        }
    }
    /**
     * Fired once after a successful wear, before the popup dismisses.
     */
    public interface UserUseDressSuccess{
        void onSuccess();
    }
}
