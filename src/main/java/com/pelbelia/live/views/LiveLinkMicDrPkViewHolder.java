/*
 * Shows a multi-person PK panel of up to five ranked participants and a per-second countdown. The
 * constructor stores the uid and context in static fields, calls UpPkBar to fill the slots from
 * the JSON array, then starts the countdown through changePkTime. UpPkBar writes into static view
 * references that init assigns, so init must have run before any UpPkBar call. The countdown is a
 * loop: changePkTime schedules message 2 for the next whole second, and the handler answers it by
 * calling changePkTime again. Tapping the first avatar opens a user dialog, which needs the stored
 * context to be a LiveActivity. When that screen is destroyed, onDestroy stops the countdown and
 * clears the statics.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveActivity;
import com.pelbelia.live.bean.DrPkbean;
import com.pelbelia.live.dialog.LiveUserDialogFragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LiveLinkMicDrPkViewHolder extends AbsViewHolder{

    /**
     * Created in init. Only message 2 is used, and it drives the countdown loop.
     */
    private Handler timerHandler;
    /**
     * Seconds left in the PK. It is decremented before it is displayed.
     */
    private int countdown;
    private JSONArray pkData;
    /**
     * The view fields are static so the static UpPkBar can reach them. A later instance's init
     * overwrites them for every caller, and onDestroy clears them with liveContext.
     */
    static TextView timeView;
    static TextView pk1ScoreText;
    static TextView pk2ScoreText;
    static TextView pk3ScoreText;
    static TextView pk4ScoreText;
    static TextView pk5ScoreText;
    static RoundedImageView avatar1;
    static RoundedImageView avatar2;
    static RoundedImageView avatar3;
    static RoundedImageView avatar4;
    static RoundedImageView avatar5;
    static TextView pk1Name;
    static TextView pk2Name;
    static TextView pk3Name;
    static TextView pk4Name;
    static TextView pk5Name;
    static ImageView pk1Icon;
    static ImageView pk2Icon;
    static ImageView pk3Icon;
    static ImageView pk4Icon;
    static ImageView pk5Icon;
    static RelativeLayout pk1Layout;
    static RelativeLayout pk2Layout;
    static RelativeLayout pk3Layout;
    static RelativeLayout pk4Layout;
    static RelativeLayout pk5Layout;
    /**
     * Used as the first-slot uid and, as liveContext, by ImgLoader and showUserDialog. liveContext
     * is cleared when its screen is destroyed.
     */
    static String liveUid = "";
    static Context liveContext;
    /**
     * countdown is in seconds. If it is 60, the first display reads 59, because changePkTime
     * subtracts one before formatting.
     */
    public LiveLinkMicDrPkViewHolder(String uid, JSONArray arr,Context context, ViewGroup parentView, int countdown) {
        super(context, parentView);
        liveUid = uid;
        liveContext =context;
        subscribeActivityLifeCycle();
        this.countdown = countdown;
        this.pkData = arr;
        UpPkBar(pkData,uid);
        // When timerHandler is still null, this call only decrements countdown and schedules
        // nothing. The loop then never starts.
        changePkTime();
    }

    /**
     * The screen is destroyed: the countdown stops, and the statics let go of it unless a panel of
     * a later screen has taken them over.
     */
    @Override
    public void onDestroy() {
        timerHandler.removeMessages(2);
        if (liveContext == mContext) {
            liveContext = null;
            timeView = pk1ScoreText = pk2ScoreText = pk3ScoreText = pk4ScoreText = pk5ScoreText = null;
            pk1Name = pk2Name = pk3Name = pk4Name = pk5Name = null;
            avatar1 = avatar2 = avatar3 = avatar4 = avatar5 = null;
            pk1Icon = pk2Icon = pk3Icon = pk4Icon = pk5Icon = null;
            pk1Layout = pk2Layout = pk3Layout = pk4Layout = pk5Layout = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_link_mic_dr_pk;
    }

    @Override
    public void init() {
        timeView=(TextView) findViewById(R.id.time);
        pk1ScoreText = (TextView) findViewById(R.id.pk_text1);
        pk2ScoreText = (TextView) findViewById(R.id.pk_text2);
        pk3ScoreText = (TextView) findViewById(R.id.pk_text3);
        pk4ScoreText = (TextView) findViewById(R.id.pk_text4);
        pk5ScoreText = (TextView) findViewById(R.id.pk_text5);
        avatar1 = (RoundedImageView) findViewById(R.id.avatar1);
        avatar2 = (RoundedImageView) findViewById(R.id.avatar2);
        avatar3 = (RoundedImageView) findViewById(R.id.avatar3);
        avatar4 = (RoundedImageView) findViewById(R.id.avatar4);
        avatar5 = (RoundedImageView) findViewById(R.id.avatar5);
        pk1Name = (TextView) findViewById(R.id.pk1_name);
        pk2Name = (TextView) findViewById(R.id.pk2_name);
        pk3Name = (TextView) findViewById(R.id.pk3_name);
        pk4Name = (TextView) findViewById(R.id.pk4_name);
        pk5Name = (TextView) findViewById(R.id.pk5_name);
        pk1Icon = (ImageView) findViewById(R.id.pk1_ico);
        pk2Icon = (ImageView) findViewById(R.id.pk2_ico);
        pk3Icon = (ImageView) findViewById(R.id.pk3_ico);
        pk4Icon = (ImageView) findViewById(R.id.pk4_ico);
        pk5Icon = (ImageView) findViewById(R.id.pk5_ico);
        pk1Layout = (RelativeLayout) findViewById(R.id.pk1);
        pk2Layout = (RelativeLayout) findViewById(R.id.pk2);
        pk3Layout = (RelativeLayout) findViewById(R.id.pk3);
        pk4Layout = (RelativeLayout) findViewById(R.id.pk4);
        pk5Layout = (RelativeLayout) findViewById(R.id.pk5);
        // The handler has no Looper argument, so it binds to the looper of the thread that runs
        // init.
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    changePkTime();
                }
            }
        };
        timeView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                timerHandler.removeMessages(2);
                if (countdown > 0) {
                    timerHandler.sendEmptyMessageAtTime(2, nextTickTime());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                timerHandler.removeMessages(2);
            }
        });
    }
    /**
     * Each element must carry id, avatar, score, paiming and user_nicename. The entry whose id
     * matches uid goes to slot one and the rest follow in array order. For example, ids [7, 12, 3]
     * with uid "12" become [12, 7, 3]: slots one to three are filled and slots four and five are
     * hidden.
     */
    public static void UpPkBar(JSONArray arr, String uid){
        final List<DrPkbean> beanList=new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            DrPkbean bean=new DrPkbean();
            JSONObject data =arr.getJSONObject(i);
            bean.setId(data.getIntValue("id"));
            bean.setAvatar(data.getString("avatar"));
            bean.setScore(data.getIntValue("score"));
            bean.setPaiming(data.getIntValue("paiming"));
            bean.setUser_nicename(data.getString("user_nicename"));
            beanList.add(bean);
        }
        // the entry of the given user comes first, the others keep their order
        final List<DrPkbean> sortedBeans = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            DrPkbean bean=new DrPkbean();
            // The id is compared as text, so uid must be the plain decimal form of the int id.
            String beneId=beanList.get(i).getId()+"";
            if(beneId.equals(uid)) {
                bean.setId(beanList.get(i).getId());
                bean.setAvatar(beanList.get(i).getAvatar());
                bean.setScore(beanList.get(i).getScore());
                bean.setUser_nicename(beanList.get(i).getUser_nicename());
                bean.setPaiming(beanList.get(i).getPaiming());
                sortedBeans.add(bean);
                beanList.remove(i);
            }
        }
        // Whatever is left after the uid entry is taken out is appended in its original order.
        for (int i = 0; i < beanList.size(); i++) {
                DrPkbean bean=new DrPkbean();
                bean.setId(beanList.get(i).getId());
                bean.setAvatar(beanList.get(i).getAvatar());
                bean.setScore(beanList.get(i).getScore());
                bean.setUser_nicename(beanList.get(i).getUser_nicename());
                bean.setPaiming(beanList.get(i).getPaiming());
                sortedBeans.add(bean);
        }
        // Entries past the fifth have no slot and are ignored.
        for (int i = 0; i < sortedBeans.size(); i++) {
            if(i==0) {
                pk1ScoreText.setText(sortedBeans.get(i).getScore()+"");
                ImgLoader.display(liveContext, sortedBeans.get(i).getAvatar(),avatar1);
                pk1Name.setText(sortedBeans.get(i).getUser_nicename());
                setRankIcon(pk1Icon,sortedBeans.get(i).getPaiming());
            }else if(i==1) {
                pk2ScoreText.setText(sortedBeans.get(i).getScore()+"");
                ImgLoader.display(liveContext, sortedBeans.get(i).getAvatar(),avatar2);
                pk2Name.setText(sortedBeans.get(i).getUser_nicename());
                setRankIcon(pk2Icon,sortedBeans.get(i).getPaiming());
            }else if(i==2) {
                pk3ScoreText.setText(sortedBeans.get(i).getScore()+"");
                ImgLoader.display(liveContext, sortedBeans.get(i).getAvatar(),avatar3);
                pk3Name.setText(sortedBeans.get(i).getUser_nicename());
                setRankIcon(pk3Icon,sortedBeans.get(i).getPaiming());
            }else if(i==3) {
                pk4ScoreText.setText(sortedBeans.get(i).getScore()+"");
                ImgLoader.display(liveContext, sortedBeans.get(i).getAvatar(),avatar4);
                pk4Name.setText(sortedBeans.get(i).getUser_nicename());
                setRankIcon(pk4Icon,sortedBeans.get(i).getPaiming());
            }else if(i==4) {
                pk5ScoreText.setText(sortedBeans.get(i).getScore()+"");
                ImgLoader.display(liveContext, sortedBeans.get(i).getAvatar(),avatar5);
                pk5Name.setText(sortedBeans.get(i).getUser_nicename());
                setRankIcon(pk5Icon,sortedBeans.get(i).getPaiming());
            }
        }
        // Only slots four and five can be hidden. With fewer than three entries, slots two and
        // three keep whatever the layout or an earlier call put there.
        if(arr.size()<4){
            pk4ScoreText.setVisibility(View.GONE);
            pk4Layout.setVisibility(View.GONE);
        }
        if(arr.size()<5){
            pk5ScoreText.setVisibility(View.GONE);
            pk5Layout.setVisibility(View.GONE);
        }

        // Only the first avatar is clickable. The listener keeps sortedBeans, so it opens the
        // entry that was first when this call ran. An empty array makes the click throw.
        avatar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id=sortedBeans.get(0).getId()+"";
                openUserDialog(id);
            }
        });
    }
    static void openUserDialog(String id){
        showUserDialog(id);
    }

    /**
     * Rounds uptime up to the next whole second so that ticks line up on second boundaries. For
     * example, 12345 ms gives 12345 + 1000 − 345 = 13000. An exact boundary such as 13000 moves a
     * full second on, to 14000.
     */
    private long nextTickTime() {
        long time = SystemClock.uptimeMillis();
        time += 1000 - time % 1000;
        return time;
    }

    /**
     * PK倒计时
     */
    private void changePkTime() {
        Log.i("tvt",countdown+"");
        countdown= countdown-1;
        if(countdown> 0){
            if(timerHandler!=null) {
                // The duration is passed in milliseconds. At 90 seconds left this passes 90000.
                String timeStr = StringUtil.getDurationText(countdown * 1000);
                timeView.setText("PK時間:"+timeStr);
                // Reposts message 2, so handleMessage calls this method again about a second
                // later. The loop ends when countdown reaches zero or below.
                timerHandler.sendEmptyMessageAtTime(2, nextTickTime());
            }
        }else{
            // A countdown of 1 or less hides the timer on the first call, without showing any
            // value.
            timeView.setVisibility(View.GONE);
        }
    }


    /**
     * Both liveUid and toUid are set to the tapped participant's id. The cast throws
     * ClassCastException if the context is not a LiveActivity.
     */
    private static void showUserDialog(String id) {
        LiveUserDialogFragment fragment = new LiveUserDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveUid", id);
        bundle.putString("toUid", id);
        fragment.setArguments(bundle);
        fragment.show(((LiveActivity) liveContext).getSupportFragmentManager(), "LiveUserDialogFragment");
    }
    /**
     * Ranks 1 to 5 map to their own icons. Any other rank leaves the ImageView's current image
     * unchanged.
     */
    public static void setRankIcon(ImageView imageView,int index){
        Log.i("tag",index+"");
        if(index==1){
            imageView.setImageResource(R.mipmap.icon_no1);
        }else if(index==2){
            imageView.setImageResource(R.mipmap.icon_no2);
        }else if(index==3){
            imageView.setImageResource(R.mipmap.icon_no3);
        }else if(index==4){
            imageView.setImageResource(R.mipmap.icon_no4);
        }else if(index==5){
            imageView.setImageResource(R.mipmap.icon_no5);
        }

    }
}
