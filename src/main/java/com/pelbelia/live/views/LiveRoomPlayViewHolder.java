/*
 * Base class for live-room player view holders. It keeps the room data, a mic-update callback and
 * a loading listener, all passed in through setters. It declares the playback, cover, PK, mic and
 * screen-size operations that each concrete player must supply. The player-model settings are
 * static fields, so every holder shares them. The class also provides fixed resolution and
 * frame-rate suffix tables.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.common.bean.EnterRoomNewModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.live.interfaces.ILiveLinkMicViewHolder;

public abstract class LiveRoomPlayViewHolder extends AbsViewHolder implements ILiveLinkMicViewHolder {


    /**
     * 观众播放器配置
     */
    public static int audiencePlayModel = -1;
    /**
     * 主播播放器配置
     */
    public static int anchorPlayModel = -1;

    protected LiveBean liveBean;

    /**
     * Both listener fields stay null until their setters run, so subclasses see null if nothing
     * was registered.
     */
    LiveRoomPlayViewHolder.OnMicCallback onMicCallback;
    LiveRoomPlayViewHolder.LoadingListener loadingListener;
    public EnterRoomNewModel enterRoomModel;


    public LiveRoomPlayViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public LiveRoomPlayViewHolder.OnMicCallback getOnMicCallback() {
        return onMicCallback;
    }


    /**
     * Assigns the static field through this, so a value set on one holder is seen by every other
     * holder and by later instances.
     */
    public void setAnchorPlayModel(int anchorPlayModel) {
        this.anchorPlayModel = anchorPlayModel;
    }
    public void setAudiencePlayModel(int audiencePlayModel) {
        this.audiencePlayModel = audiencePlayModel;
    }

    public void setLiveBean(LiveBean liveBean) {
        this.liveBean = liveBean;
    }
    public void setLiveEnterRoomNewModel(EnterRoomNewModel now){
        this.enterRoomModel = now;
    }
    public void setLoadViewListener(LoadingListener loadingListener){
        this.loadingListener=loadingListener;
    }
    public void setOnMicCallback(LiveRoomPlayViewHolder.OnMicCallback onMicCallback) {
        this.onMicCallback = onMicCallback;
    }

    public abstract void pausePlay();

    public abstract void resumePlay();

    public abstract void hideCover();

    public abstract void setCover(String coverUrl);

    public abstract void play(String coverUrl, int playModel);

    @Override
    public abstract void release();

    public abstract void stopPlay();

    public abstract void stopPlay2();

    public abstract void setPkEndview();

    public abstract void setPkView(String toJson);

    public abstract void setPkview();

    public abstract void switchStream(String playUrl, int streamModel);

    public abstract void setLiveBeanLandscape(int now_landscape);

    public abstract void setDrMicInfo(UserBean userBean);
    public abstract void claerDrPkInfoView();
    public abstract void initSwEngine(String pullPath);

    public abstract void endLiveMic();

    public abstract void endpk(String data);

    public abstract void endPk();

    /**
     * These hooks have empty bodies, so subclasses override only the ones they need and calling
     * any other does nothing.
     */
    public void switchStreamPk(boolean isLogin){}

    public void setViewPk(){}
    public void setViewDrPk(){}
    public void setViewPkMic(int num){}
    public void setViewUP(int num){}

    public abstract void removeLiveUid(String s);

    /**
     * 清除画面
     */
    public void clearFrame(){}
    public void setViewDrMic(){}

    public abstract void removeDetailView();

    public abstract void fullScreen();

    public abstract void smallScreen();

    public interface OnMicCallback{
        void onMikUpdate();
    }
    public interface LoadingListener{
        void onPlayer();
    }

    /**
     * Both orientation tables hold three entries in the same small-to-large order, so one index
     * picks matching sizes for either orientation.
     */
    public static final String[] landscapeSuffixes = {
            "_640_480",
            "_960_720",
            "_1440_1080"
    };

    public static final String[] portraitSuffixes = {
            "_480_848",
            "_720_1280",
            "_1080_1920"
    };

    /**
     * Only two frame-rate suffixes exist, so a valid index here is 0 or 1.
     */
    public static final String[] fpsSuffixes = {
            "_24",
            "_30"
    };

}
