/*
 * Builds and refreshes the "me" tab of the main screen. init looks up the views and wires their
 * click handlers. loadData first paints cached user data from CommonAppConfig and then requests
 * fresh data, and both paths end in showUserInfo. showUserInfo fills in the profile text, the
 * avatar frame, the medal, the levels and the id line, and splits the user item list into a
 * four-column grid plus two dedicated icons. Fixed buttons go through onClick and grid items
 * through onItemClick, which pick a destination by view id or by item id and href. The paused flag
 * set in onPause lets onResume reload only when the tab comes back from a pause.
 */
package com.pelbelia.main.views;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.Constants;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.bean.GoogleBean;
import com.pelbelia.common.bean.NewLevelModel;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.bean.UserItemBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.NewLevelManager;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.AbsMainViewHolder;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.RoomManageActivity;
import com.pelbelia.live.activity.WebViewActivityMedal;
import com.pelbelia.live.utils.LiveTextRender;
import com.pelbelia.main.activity.EditProfileActivity;
import com.pelbelia.main.activity.FansActivity;
import com.pelbelia.main.activity.MyProfitActivity;
import com.pelbelia.main.activity.MyVideoActivity;
import com.pelbelia.main.activity.MyWalletActivity;
import com.pelbelia.main.activity.RewardActivity;
import com.pelbelia.main.activity.SettingActivity;
import com.pelbelia.main.activity.ThreeDistributActivity;
import com.pelbelia.main.activity.ZhuangBanActivity;
import com.pelbelia.main.adapter.MainMeAdapter;
import com.pelbelia.main.http.MainHttpUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航 我的 视图
 */
public class MainMeViewHolder1 extends AbsMainViewHolder implements OnItemClickListener<UserItemBean>, View.OnClickListener {

    private ImageView nobleIcon;
    private ImageView goodNumIcon;
    private ImageView levelAnchorIcon;
    private ImageView levelIcon;
    private TextView nameText;
    private TextView levelText;
    private TextView nobleText;
    private TextView idText;
    private TextView levelAnchorText;
    private TextView signatureText;
    private TextView coinText;
    private TextView goldText;
    private ImageView avatar;
    private RecyclerView recyclerView;
    /**
     * Set in onPause and cleared at the end of onResume, so a resume reloads data only if a pause
     * came before it.
     */
    private boolean paused;
    private MainMeAdapter adapter;
    /**
     * Filled from the item list in showUserInfo and never reset to null, so a later list without
     * these ids keeps the earlier items and their icons.
     */
    private UserItemBean settingItem = null;
    private UserItemBean kefuItem = null;
    private boolean loaded = true;
    private TextView copyButton;
    private ImageView kefuIcon, settingIcon;
    private RelativeLayout kefuLayout, settingLayout;
    private SVGAImageView giftSvga;
    private View nobleView;
    /**
     * Starts as "1" and is replaced by the is_hide value whenever the Google request returns a
     * non-null bean.
     */
    String isHide = "1";

    public MainMeViewHolder1(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_me1;
    }

    @Override
    public void init() {
        avatar = findViewById(R.id.avatar);
        // The avatar and its frame view both open the current user's own home page, using the uid
        // held in CommonAppConfig.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtil.forwardUserHome(mContext, CommonAppConfig.getInstance().getUid(),0);
            }
        });
        nameText = findViewById(R.id.name);
        giftSvga =  findViewById(R.id.gift_svga);
        giftSvga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtil.forwardUserHome(mContext, CommonAppConfig.getInstance().getUid(),0);
            }
        });
        nobleIcon = findViewById(R.id.user_noble_ico);
        levelAnchorIcon = findViewById(R.id.level_anchor);
        levelIcon = findViewById(R.id.level);
        levelText = findViewById(R.id.tv_level);
        goodNumIcon = findViewById(R.id.good_nub_ico);
        idText = findViewById(R.id.id_val);
        signatureText = findViewById(R.id.signature);
        coinText = findViewById(R.id.coin);
        goldText = findViewById(R.id.gold);
        copyButton = findViewById(R.id.btn_copy);
        nobleText = findViewById(R.id.user_noble_text);
        levelAnchorText = findViewById(R.id.leave);
        kefuIcon = findViewById(R.id.img_kefu);
        settingIcon = findViewById(R.id.img_setting);
        kefuLayout = findViewById(R.id.rt_kefu);
        settingLayout = findViewById(R.id.rt_setting);
        nobleView=findViewById(R.id.v_noble);
        // The fixed buttons share this holder's onClick, which dispatches on the view id, so any
        // new button also needs a branch there.
        findViewById(R.id.btn_edit).setOnClickListener(this);

        findViewById(R.id.btn_wallet).setOnClickListener(this);
        findViewById(R.id.btn_coin).setOnClickListener(this);
        findViewById(R.id.btn_gold).setOnClickListener(this);

        findViewById(R.id.rt_kefu).setOnClickListener(this);
        findViewById(R.id.rt_setting).setOnClickListener(this);
        findViewById(R.id.v_noble).setOnClickListener(this);
        levelAnchorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the level page URL from HOST, the session token, the uid and isZh, which
                // is "1" or "0" from WordUtil.isNewZh().
                String url = CommonAppConfig.HOST+"/index.php?g=Appapi&m=Level&a=index&token="+CommonAppConfig.getInstance().getToken()+"&uid="+CommonAppConfig.getInstance().getUid()+"&isZh="+(WordUtil.isNewZh()?"1":"0")+"&for";
                WebViewActivity.forward(mContext,url ,false);
            }
        });

        levelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same level page as the anchor level icon, but without the trailing
                // "&for" parameter.
                String url = CommonAppConfig.HOST+"/index.php?g=Appapi&m=Level&a=index&token="+CommonAppConfig.getInstance().getToken()+"&uid="+CommonAppConfig.getInstance().getUid()+"&isZh="+(WordUtil.isNewZh()?"1":"0");
                WebViewActivity.forward(mContext,url ,false);
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever idText shows at that moment: either the good number with its
                // leading space, or the tip text when the user has no good number.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(idText.getText()+"");
                Toast.makeText(mContext,"複製成功",Toast.LENGTH_SHORT).show();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Grid items are laid out four to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
    }

    @Override
    public void loadData() {
        // Cached data is painted only on the first load, so the tab has content before the network
        // answers; later calls rely on the two requests below.
        if (isFirstLoadData()) {
            CommonAppConfig appConfig = CommonAppConfig.getInstance();
            UserBean u = appConfig.getUserBean();
            List<UserItemBean> list = appConfig.getUserItemList();
            if (u != null && list != null) {
                showUserInfo(u, list);
            }
        }
        MainHttpUtil.getGoogle(googleCallback);

        // Cancelled by tag "getBaseInfo" in onDestroy.
        MainHttpUtil.getBaseInfo(baseInfoCallback);
    }

    /**
     * Only records the hide flag and leaves the views alone; a null bean keeps the previous value.
     */
    private CommonCallback googleCallback = new CommonCallback<GoogleBean>() {
        @Override
        public void callback(GoogleBean bean) {
            if(bean!=null){
                isHide=bean.getIs_hide();
            }
        }
    };
    private CommonCallback baseInfoCallback = new CommonCallback<UserBean>() {
        @Override
        public void callback(UserBean bean) {
            // The item list always comes from CommonAppConfig, not from the response; a null bean
            // is ignored and the views keep their previous content.
            List<UserItemBean> list = CommonAppConfig.getInstance().getUserItemList();
            if (bean != null) {
                showUserInfo(bean, list);
            }
        }
    };

    private void openMyCoin() {
        RouteUtil.forwardMyCoin(mContext);
    }

    private void openFans() {
        FansActivity.forward(mContext, CommonAppConfig.getInstance().getUid());
    }

    private void openMyVideo() {
        mContext.startActivity(new Intent(mContext, MyVideoActivity.class));
    }

    private void openMyProfit() {
        mContext.startActivity(new Intent(mContext, MyProfitActivity.class));
    }

    private void openRoomManage() {
        mContext.startActivity(new Intent(mContext, RoomManageActivity.class));
    }

    private void openSetting() {
        mContext.startActivity(new Intent(mContext, SettingActivity.class));
    }

    /**
     * Requires a non-null u. A null or empty list leaves the grid and both dedicated items as they
     * were.
     */
    private void showUserInfo(UserBean u, List<UserItemBean> list) {
        ImgLoader.displayAvatar(mContext, u.getAvatar(), avatar);
        nameText.setText(u.getUserNiceName());
        nobleText.setText(u.getNoble_name());
        // coinText shows the yuanbao balance and goldText shows the coin balance.
        coinText.setText(u.getYuanbao());
        goldText.setText(u.getCoin());
        signatureText.setText(u.getSignature());
        CommonAppConfig.getInstance();
        if (u.getDress().getAvatar_frame() != null) {
            // A frame URL containing "svga" is parsed as an SVGA animation and played through
            // SVGAViewUtils.playEndClear; any other URL is loaded as a plain image into the same
            // view.
            if (u.getDress().getAvatar_frame().contains("svga")) {
                try {
                    SVGAParser parser = new SVGAParser(mContext);
                    parser.parse(new URL(u.getDress().getAvatar_frame()), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            giftSvga.setImageDrawable(drawable);
                            SVGAViewUtils.playEndClear(giftSvga);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (MalformedURLException e) {
                    // A malformed frame URL is only logged, and the frame view keeps what it
                    // showed before.
                    e.printStackTrace();
                }
            } else {
                ImgLoader.display(mContext, u.getDress().getAvatar_frame(), giftSvga);
            }
        }
        // A medal URL is shown in nobleIcon; without one, the default df_nobe image is used.
        if (u.getDress().getMedal() != null) {
            Log.e("tag", u.getDress().getMedal());
            ImgLoader.display(mContext,u.getDress().getMedal(), nobleIcon);
        } else {
            nobleIcon.setImageResource(R.mipmap.df_nobe);
        }

        List<NewLevelModel> newLevelModelList = new NewLevelManager(mContext).getNewAnchorLevelModels();
        int level = u.getLevelAnchor();
        String anchorLevelThumb = "";
        // Scans every anchor level range with inclusive bounds, and the last match wins. For
        // example, level 12 with ranges 1–10 and 11–20 takes the second range's thumb, and level
        // 10 falls in the first. With no match, anchorLevelThumb stays empty and is still passed to
        // ImgLoader.
        for (NewLevelModel newLevelModel : newLevelModelList) {
            if (newLevelModel.getLeveMin() <= level && level <= newLevelModel.getLeveMax()) {
                anchorLevelThumb = newLevelModel.getThumb();
            }
        }
        levelAnchorText.setText(String.valueOf(u.getLevelAnchor()));

        //  新的 等級圖片 顯示方式
        ImgLoader.display(mContext, anchorLevelThumb, levelAnchorIcon);

        LiveTextRender textRender = new LiveTextRender();
        // The user level image loads asynchronously. On failure nothing happens, so levelIcon
        // keeps its previous drawable.
        textRender.getLevelImage(mContext, u.getLevel(), new ImgLoader.DrawableCallback() {
            @Override
            public void onLoadSuccess(Drawable drawable) {
                ImgLoader.display2(mContext, drawable, levelIcon);
            }

            @Override
            public void onLoadFailed() {

            }
        });

        // A null or empty good number hides the good number icon and shows getLiangNameTip
        // instead; otherwise the number is shown after a leading space.
        if (u.getGoodnum() == null || u.getGoodnum().equals("")) {
            goodNumIcon.setVisibility(View.GONE);
            idText.setText(u.getLiangNameTip());
        } else {
            goodNumIcon.setVisibility(View.VISIBLE);
            idText.setText(" "+u.getGoodnum());
        }


        if (list != null && list.size() > 0) {
            // A new list is built on every call, so items removed from the source list also leave
            // the grid.
            List<UserItemBean> newList = new ArrayList();

            // items 21 (customer service) and 13 (settings) are shown separately, not in the grid
            for (UserItemBean userItemBean : list) {
                if (userItemBean.getId() == 21 || userItemBean.getId() == 13) {
                    if (userItemBean.getId() == 21) {
                        kefuItem = userItemBean;
                    } else if (userItemBean.getId() == 13) {
                        settingItem = userItemBean;
                    }
                } else {
                    newList.add(userItemBean);
                }
            }
            // The adapter is created and attached once; later refreshes only swap in the list
            // through setList.
            if (adapter == null) {
                adapter = new MainMeAdapter(mContext, newList);
                adapter.setOnItemClickListener(this);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setList(newList);
            }
        }

        // The two dedicated icons take their thumbs from the items pulled out of the grid list
        // above.
        if (kefuItem != null) {
            ImgLoader.display(mContext, kefuItem.getThumb(), kefuIcon);
        }
        if (settingItem != null) {
            ImgLoader.display(mContext, settingItem.getThumb(), settingIcon);
        }
        // These global values are overwritten on every display, so other code reads the most
        // recently shown good number and avatar.
        Constants.CURRENT_GOOD_NUM=u.getGoodnum();
        Constants.CURRENT_AVATAR=u.getAvatar();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_edit) {
            mContext.startActivity(new Intent(mContext, EditProfileActivity.class));

        } else if (id == R.id.btn_fans) {
            openFans();

        } else if (id == R.id.btn_wallet) {
            // The wallet and gold buttons open MyWalletActivity with p=0, while the coin button
            // opens it with p=2.
            mContext.startActivity(new Intent(mContext, MyWalletActivity.class).putExtra("p",0));

        } else if (id == R.id.btn_coin) {
            mContext.startActivity(new Intent(mContext, MyWalletActivity.class).putExtra("p",2));

        } else if (id == R.id.btn_gold) {
            mContext.startActivity(new Intent(mContext, MyWalletActivity.class).putExtra("p",0));

        } else if (id == R.id.rt_kefu) {
            // Opens the href of the item with id 21 captured in showUserInfo.
            if (kefuItem != null) {
                WebViewActivity.forward(mContext, kefuItem.getHref(), false);
            }
        } else if (id == R.id.rt_setting) {
            openSetting();
        } else if(id==R.id.v_noble){
            UserBean userBean=CommonAppConfig.getInstance().getUserBean();

            // Builds the noble page URL from the cached user bean's nickname and noble id, plus
            // the token, the uid and isZh.
            String path=CommonAppConfig.HOST+"/h5/Noble/index.html?nickname="+Uri.encode(userBean.getUserNiceName())+"&usernobId="+userBean.getNoble_id()+"&token="+CommonAppConfig.getInstance().getToken()+"&uid="+ CommonAppConfig.getInstance().getUid()+"&isZh="+(WordUtil.isNewZh()?"1":0);

            ZhuangBanActivity.forward(mContext,path,false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending base info request so its callback does not run after the holder is
        // destroyed.
        MainHttpUtil.cancel("getBaseInfo");
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the tab is visible and a pause came first. paused is cleared either
        // way, so a second resume with no pause in between does not reload.
        if (isShowed() && paused) {
            loadData();
        }
        paused = false;
    }


    @Override
    public void onItemClick(UserItemBean bean, int position) {
        // Items with a non-empty href are routed by id. Id 8 opens ThreeDistributActivity with the
        // item name, 31 opens the medal web view, 5 ignores the link and opens the fixed
        // Personality page, 23 opens RewardActivity, and any other id opens the link in
        // WebViewActivity.
        String link = bean.getHref();
        if (!TextUtils.isEmpty(link)) {
            Log.i("tag", bean.getId()+"");
            if(bean.getId()==8){
                ThreeDistributActivity.forward(mContext,bean.getName(),link);
            }else  if(bean.getId()==31){
                WebViewActivityMedal.forward(mContext,link);
            }
            else if(bean.getId()==5){
                ZhuangBanActivity.forward(mContext,CommonAppConfig.HOST+"/h5/Personality.html");
            }else if(bean.getId()==23){
                Log.i("tsa",link);
                RewardActivity.forward(mContext,link);
            } else {
                WebViewActivity.forward(mContext, link, false);
            }
        } else {
            // Items without an href map ids 1, 2, 19 and 20 to native screens; any other id does
            // nothing.
            int id = bean.getId();
            if (id == 1) {
                openMyProfit();
            } else if (id == 2) {
                openMyCoin();
            } else if (id == 19) {
                openMyVideo();
            } else if (id == 20) {
                openRoomManage();
            }
        }
    }
}
