package com.pelbelia.main.views;

import com.facebook.appevents.AppEventsLogger;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelbelia.common.bean.ImUserInfoModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.manager.NoviceInstructorManager;
import com.pelbelia.common.manager.imrongcloud.MessageIMManager;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.common.utils.LiveRoomCheckLivePresenter;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.SVGAViewUtils;
import com.pelbelia.common.views.AbsMainViewHolder;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.activity.SystemMessageActivity;
import com.pelbelia.live.bean.ImUserBean;
import com.pelbelia.live.event.RecommendLiveRoomEvent;
import com.pelbelia.live.http.ImHttpUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.adapter.SystemMessageAdapter;
import com.pelbelia.main.manager.imrongcloud.ConversationIMListManager;

import com.alibaba.fastjson.JSON;

import io.rong.imkit.conversationlist.ConversationListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMessageViewHolder extends AbsMainViewHolder {

    private MainActivity mainActivity;

    private FrameLayout frameContainer;
    private ConversationListFragment conversationFragment;

    private LinearLayout topLayout;

    private TextView newsNoticeText;//官方通知
    private TextView newsInteractionText;//互动消息
    private TextView newsOnlineText;//在线客服
    private TextView systemMessagesText;//系统消息
    private String currentType = null;
    private List imUserBeans = new ArrayList<>();

    private ImageView newsNoticeImage;
    private ImageView newsInteractionImage;
    private ImageView systemMessagesImage;
    private ImageView newsOnlineImage;
    private SystemMessageAdapter systemMessageAdapter;
    private Handler handler;
    private LinearLayout noDataLayout;

    private String homeZdyPop;

    public MainMessageViewHolder(MainActivity mainActivity, ViewGroup parentView) {
        super(mainActivity, parentView);

        this.mainActivity = mainActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_message;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        frameContainer = (FrameLayout) findViewById(R.id.container);
        newsNoticeText = (TextView) findViewById(R.id.text_news_notice);
        newsInteractionText = (TextView) findViewById(R.id.text_news_interaction);
        newsOnlineText = (TextView) findViewById(R.id.text_news_online);
        systemMessagesText = (TextView) findViewById(R.id.text_system_messages);
        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        noDataLayout = (LinearLayout) findViewById(R.id.lt_nodata_msg);

        newsNoticeImage = (ImageView) findViewById(R.id.img_news_notice);
        newsInteractionImage = (ImageView) findViewById(R.id.img_news_interaction);
        systemMessagesImage = (ImageView) findViewById(R.id.img_system_messages);
        newsOnlineImage = (ImageView) findViewById(R.id.img_news_online);

        handler = new Handler();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImUserInfoModel(ImUserInfoModel imUserInfoModel) {
        if (systemMessageAdapter != null) {
            systemMessageAdapter.upDataMessage(imUserInfoModel);
        }
        int systemMessageNum = 0;
        for (ImUserBean imUserBean : (List<ImUserBean>) imUserBeans) {
            String num = imUserBean.getNum();
            try {
                if (!TextUtils.isEmpty(num) && Integer.parseInt(num) > 0) {
                    systemMessageNum += Integer.parseInt(num);
                }
            } catch (NumberFormatException e) {

            }
        }

        switch (imUserInfoModel.getType()) {
            case "1":
                if (newsNoticeText.getVisibility() == View.GONE) {
                    newsNoticeText.setVisibility(View.VISIBLE);
                    newsNoticeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    newsNoticeText.setText("1");
                } else {
                    String text = newsNoticeText.getText().toString().trim();
                    newsNoticeText.setVisibility(View.VISIBLE);
                    int count = "99+".equals(text) ? 100 : Integer.parseInt(text) + 1;
                    if (count > 99) {
                        newsNoticeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        newsNoticeText.setText("99+");
                    } else {
                        newsNoticeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        newsNoticeText.setText(String.valueOf(count));
                    }
                }
                break;
            case "2":
                // 互動消息
                if (newsInteractionText.getVisibility() == View.GONE) {
                    newsInteractionText.setVisibility(View.VISIBLE);
                    newsInteractionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    newsInteractionText.setText("1");
                } else {
                    String text = newsInteractionText.getText().toString().trim();
                    int count = "99+".equals(text) ? 100 : Integer.parseInt(text) + 1;
                    newsInteractionText.setVisibility(View.VISIBLE);
                    if (count > 99) {
                        newsInteractionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        newsInteractionText.setText("99+");
                    } else {
                        newsInteractionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        newsInteractionText.setText(String.valueOf(count));
                    }
                }
                break;
            case "3":
                // 在線客服
                if (newsOnlineText.getVisibility() == View.GONE) {
                    newsOnlineText.setVisibility(View.VISIBLE);
                    newsOnlineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    newsOnlineText.setText("1");
                } else {
                    String text = newsOnlineText.getText().toString().trim();
                    int count = "99+".equals(text) ? 100 : Integer.parseInt(text) + 1;
                    newsOnlineText.setVisibility(View.VISIBLE);
                    if (count > 99) {
                        newsOnlineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        newsOnlineText.setText("99+");
                    } else {
                        newsOnlineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        newsOnlineText.setText(String.valueOf(count));
                    }
                }
                break;
            case "4":
                // 系統消息
                if (systemMessagesText.getVisibility() == View.GONE) {
                    systemMessagesText.setVisibility(View.VISIBLE);
                    systemMessagesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    systemMessagesText.setText("1");
                } else {
                    String text = systemMessagesText.getText().toString().trim();
                    int count = "99+".equals(text) ? 100 : Integer.parseInt(text) + 1;
                    systemMessagesText.setVisibility(View.VISIBLE);
                    if (count > 99) {
                        systemMessagesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                        systemMessagesText.setText("99+");
                    } else {
                        systemMessagesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        systemMessagesText.setText(String.valueOf(count));
                    }
                }
                break;
        }
        MessageIMManager.get(mainActivity).setSystemNumber(systemMessageNum + 1);
    }

    /**
     * 刷新会话列表
     */

    private void refreshMessages() {
        IMLoginManager.get(mainActivity).checkInstructor();
        frameContainer.post(new Runnable() {
            @Override
            public void run() {
                handler.post(loadUserInfoTask);
                if (IMLoginManager.get(mainActivity).hintChat() == true) {
                    frameContainer.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    frameContainer.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    conversationFragment = new ConversationListFragment();
                    FragmentTransaction transaction = mainActivity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, conversationFragment);
                    transaction.commit();
                    conversationFragment.setEmptyView(com.pelbelia.live.R.layout.view_layout_msg);
                    ConversationIMListManager.get(mainActivity).addUserInfoProvider();
                }
                MessageIMManager.get(mainActivity).getSystemMessages();
            }
        });
    }

    private void jumpToConversation(Guide popup) {
        String uid = ConversationIMListManager.get(mainActivity).getTargetId();
        if (!TextUtils.isEmpty(uid)) {
            ConversationIMListManager.get(mainActivity).jumpConversation(mainActivity, uid);
            popup.dismiss();
        }
    }

    public MainMessageViewHolder setHomeZdyPop(String guideType) {
        this.homeZdyPop = guideType;

        if (TextUtils.equals(homeZdyPop, "1")) {
            showGuide();
            NoviceInstructorManager.get(mainActivity).setHomeZdyPop("");
        }
        return this;
    }

    private void showGuide() {
        MessageGuideView guideView = new MessageGuideView(mainActivity);
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(topLayout).setAlpha(180).setHighTargetCorner(20).setHighTargetPadding(10);
        builder.setOutsideTouchable(true);
        builder.setAutoDismiss(false);
        builder.addComponent(guideView);
        Guide popup = builder.createGuide();
        popup.show(mainActivity);
        View view = guideView.getContainer();
        final SVGAImageView guideSvga = view.findViewById(R.id.guide_svga);
        LinearLayout guideLayout = view.findViewById(R.id.guide_layout);
        ImageView politicalInstructor = view.findViewById(R.id.political_instructor);
        ViewGroup.LayoutParams layoutParams = guideLayout.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(mainActivity);
        guideLayout.setLayoutParams(layoutParams);
        SVGAParser parser = new SVGAParser(mainActivity);
        parser.decodeFromAssets("guide.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                guideSvga.setImageDrawable(drawable);
                SVGAViewUtils.playEndClear(guideSvga, false);
            }

            @Override
            public void onError() {
                Log.e("errqs", "errl");
            }
        }, null);

        ViewClicksAntiShake.clicksAntiShake(politicalInstructor, () -> {
            jumpToConversation(popup);
        });
    }

    @Override
    public void release() {
        super.release();
        EventBus.getDefault().unregister(this);
    }

    private Runnable loadUserInfoTask = new Runnable() {
        @Override
        public void run() {
            ImHttpUtil.getImUserInfo("", new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        mainActivity.runOnUiThread(() -> {
                            imUserBeans = JSON.parseArray(Arrays.toString(info), ImUserBean.class);
                            for (ImUserBean imUserBean : (List<ImUserBean>) imUserBeans) {
                                switch (imUserBean.getType()) {
                                    case "1":
                                        //通知
                                        if (TextUtils.isEmpty(imUserBean.getNum()) || TextUtils.equals("0", imUserBean.getNum())) {
                                            newsNoticeText.setVisibility(View.GONE);
                                        } else {
                                            newsNoticeText.setVisibility(View.VISIBLE);
                                            int count = Integer.parseInt(imUserBean.getNum());
                                            if (count > 99) {
                                                newsNoticeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                                                newsNoticeText.setText("99+");
                                            } else {
                                                newsNoticeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                                newsNoticeText.setText(String.valueOf(count));
                                            }
                                        }
                                        ImgLoader.display(mainActivity, imUserBean.getNewImage(), newsNoticeImage);
                                        ViewClicksAntiShake.clicksAntiShake(newsNoticeImage, () -> {
                                            MobclickAgent.onEvent(mainActivity, "information_official_notice", "官方通知");
                                            currentType = imUserBean.getType();
                                            handler.post(updateSystemNumberTask);
                                            mainActivity.startActivity(new Intent(mainActivity, SystemMessageActivity.class)
                                                    .putExtra("type", imUserBean.getType())
                                                    .putExtra("uid", "")
                                                    .putExtra("title", imUserBean.getTitle())
                                                    .putExtra("headImg", ""));
                                        });
                                        break;
                                    case "2":
                                        //互動消息
                                        if (TextUtils.isEmpty(imUserBean.getNum()) || TextUtils.equals("0", imUserBean.getNum())) {
                                            newsInteractionText.setVisibility(View.GONE);
                                        } else {
                                            newsInteractionText.setVisibility(View.VISIBLE);
                                            int count = Integer.parseInt(imUserBean.getNum());
                                            if (count > 99) {
                                                newsInteractionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                                                newsInteractionText.setText("99+");
                                            } else {
                                                newsInteractionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                                newsInteractionText.setText(String.valueOf(count));
                                            }
                                        }
                                        ImgLoader.display(mainActivity, imUserBean.getNewImage(), newsInteractionImage);
                                        ViewClicksAntiShake.clicksAntiShake(newsInteractionImage, () -> {
                                            MobclickAgent.onEvent(mainActivity, "information_system_interactive", "互動消息");
                                            currentType = imUserBean.getType();
                                            handler.post(updateSystemNumberTask);
                                            mainActivity.startActivity(new Intent(mainActivity, SystemMessageActivity.class)
                                                    .putExtra("type", imUserBean.getType())
                                                    .putExtra("uid", "")
                                                    .putExtra("title", imUserBean.getTitle())
                                                    .putExtra("headImg", ""));
                                        });
                                        break;
                                    case "3":
                                        //在線客服
                                        if (TextUtils.isEmpty(imUserBean.getNum()) || TextUtils.equals("0", imUserBean.getNum())) {
                                            newsOnlineText.setVisibility(View.GONE);
                                        } else {
                                            newsOnlineText.setVisibility(View.VISIBLE);
                                            int count = Integer.parseInt(imUserBean.getNum());
                                            if (count > 99) {
                                                newsOnlineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                                                newsOnlineText.setText("99+");
                                            } else {
                                                newsOnlineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                                newsOnlineText.setText(String.valueOf(count));
                                            }
                                        }
                                        ImgLoader.display(mainActivity, imUserBean.getNewImage(), newsOnlineImage);
                                        ViewClicksAntiShake.clicksAntiShake(newsOnlineImage, () -> {
                                            MobclickAgent.onEvent(mainActivity, "information_system_service", "在線客服");
                                            currentType = imUserBean.getType();
                                            handler.post(updateSystemNumberTask);
                                            AppEventsLogger.newLogger(mainActivity).logEvent("FB_customer_service");
                                            if (imUserBean.getLink() != null && !"".equals(imUserBean.getLink())) {
                                                RouteUtil.forwardCustomerService(imUserBean.getLink());
                                            } else {
                                                mainActivity.startActivity(new Intent(mainActivity, SystemMessageActivity.class)
                                                        .putExtra("type", imUserBean.getType())
                                                        .putExtra("uid", "")
                                                        .putExtra("title", imUserBean.getTitle())
                                                        .putExtra("headImg", ""));
                                            }

                                        });
                                        break;
                                    case "4":
                                        //系統消息
                                        if (TextUtils.isEmpty(imUserBean.getNum()) || TextUtils.equals("0", imUserBean.getNum())) {
                                            systemMessagesText.setVisibility(View.GONE);
                                        } else {
                                            systemMessagesText.setVisibility(View.VISIBLE);
                                            int count = Integer.parseInt(imUserBean.getNum());
                                            if (count > 99) {
                                                systemMessagesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                                                systemMessagesText.setText("99+");
                                            } else {
                                                systemMessagesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                                                systemMessagesText.setText(String.valueOf(count));
                                            }
                                        }
                                        ImgLoader.display(mainActivity, imUserBean.getNewImage(), systemMessagesImage);
                                        ViewClicksAntiShake.clicksAntiShake(systemMessagesImage, () -> {
                                            MobclickAgent.onEvent(mainActivity, "information_system_notice", "系统消息");
                                            currentType = imUserBean.getType();
                                            handler.post(updateSystemNumberTask);
                                            mainActivity.startActivity(new Intent(mainActivity, SystemMessageActivity.class)
                                                    .putExtra("type", imUserBean.getType())
                                                    .putExtra("uid", "")
                                                    .putExtra("title", imUserBean.getTitle())
                                                    .putExtra("headImg", ""));
                                        });
                                        break;
                                }
                            }
                        });

                    }
                }
            });
        }
    };

    private Runnable updateSystemNumberTask = new Runnable() {
        @Override
        public void run() {
            mainActivity.runOnUiThread(() -> {
                int systemMessageNum = 0;
                for (Iterator<ImUserBean> it = imUserBeans.iterator(); it.hasNext(); ) {
                    ImUserBean imUserBean = it.next();
                    String msgNum = imUserBean.getNum();
                    // the type just opened is hidden and left out of the total
                    switch (imUserBean.getType()) {
                        case "1": //通知
                            if (TextUtils.equals(currentType, imUserBean.getType())) {
                                newsNoticeText.setVisibility(View.GONE);
                                msgNum = null;
                            }
                            break;
                        case "2"://互動消息
                            if (TextUtils.equals(currentType, imUserBean.getType())) {
                                newsInteractionText.setVisibility(View.GONE);
                                msgNum = null;
                            }
                            break;
                        case "3"://在線客服
                            if (TextUtils.equals(currentType, imUserBean.getType())) {
                                newsOnlineText.setVisibility(View.GONE);
                                msgNum = null;
                            }
                            break;
                        case "4"://系統消息
                            if (TextUtils.equals(currentType, imUserBean.getType())) {
                                systemMessagesText.setVisibility(View.GONE);
                                msgNum = null;
                            }
                            break;
                    }
                    try {
                        if (!TextUtils.isEmpty(msgNum) && Integer.parseInt(msgNum) > 0) {
                            systemMessageNum += Integer.parseInt(msgNum);
                        }
                    } catch (NumberFormatException e) {

                    }
                }
                currentType = null;
                MessageIMManager.get(mainActivity).setSystemNumber(systemMessageNum);
            });
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendLiveRoomEvent(RecommendLiveRoomEvent recommendLiveRoomEvent) {
        LiveHttpUtil.getLiveInfo(recommendLiveRoomEvent.getLiveuid(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    LiveBean liveBean = JSON.parseObject(info[0], LiveBean.class);
                    new LiveRoomCheckLivePresenter(mainActivity, liveBean.getUid(),
                            liveBean.getStream(), new LiveRoomCheckLivePresenter.NewActionListener() {
                        @Override
                        public void onLiveRoomChanged(final String liveUid, final String stream, final int liveType,
                                                      final String liveTypeVal, final String liveSdk, boolean isSw) {
                            RouteUtil.forwardLiveAudienceActivity(liveBean, liveType, Integer.parseInt(liveSdk), Integer.parseInt(liveTypeVal), isSw);
                        }

                        @Override
                        public void onCheckError(String msg) {
                        }
                    });
                } else {
                    RouteUtil.forwardUserHome(mainActivity, recommendLiveRoomEvent.getLiveuid(), 0);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMessages();
    }
}
