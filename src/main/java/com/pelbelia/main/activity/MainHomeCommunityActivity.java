/*
 * Full-screen host for MainHomeCommunityVideoFragment that also queues anchor start-live
 * notifications arriving over EventBus. On open it hides the live floating windows and records an
 * entrance event. onNotifyAnchorLive appends each notification to pendingLiveNotifications, and
 * showNextLiveNotify opens a dialog for the head of the list. Dismissing that dialog removes the
 * head and shows the next one, so only one dialog is up at a time.
 */
package com.pelbelia.main.activity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.lzf.easyfloat.EasyFloat;

import android.content.DialogInterface;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.AnchorStartLiveBean;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.MobclickAgent;
import com.pelbelia.common.views.floatingview.APPEasyFloat;
import com.pelbelia.main.R;
import com.pelbelia.main.dialog.AnchorStartLiveNotifyDialog;
import com.pelbelia.main.fragment.MainHomeCommunityVideoFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/MainHomeCommunityActivity")
public class MainHomeCommunityActivity extends AbsActivity {

    /**
     * First-in, first-out queue of AnchorStartLiveBean. While a dialog is showing the list is
     * non-empty, and its head is that dialog's bean.
     */
    private List pendingLiveNotifications = new ArrayList();

    private void onNotifyDismissed(AnchorStartLiveBean bean, DialogInterface dialog) {
        // remove(Object) drops only the first element equal to the bean, so a bean queued twice
        // gets a second dialog later.
        pendingLiveNotifications.remove(bean);
        if (pendingLiveNotifications.iterator().hasNext()) {
            showNextLiveNotify();
        }
    }

    private void showNextLiveNotify() {
        if (pendingLiveNotifications.iterator().hasNext()) {
            final AnchorStartLiveBean bean = (AnchorStartLiveBean) pendingLiveNotifications.iterator().next();
            new AnchorStartLiveNotifyDialog(mContext, bean)
                    .setOnDismissListener((dialog) -> onNotifyDismissed(bean, dialog))
                    .showDialog();
        }
    }

    /**
     * 获取布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_home_community;
    }

    /**
     * 业务逻辑
     */
    @Override
    protected void main() {
        EventBus.getDefault().register(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MainHomeCommunityVideoFragment fragment = new MainHomeCommunityVideoFragment();
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.fragment, fragment);
        t.addToBackStack((String) null);
        t.commit();
        //短剧隐藏浮窗
        if (EasyFloat.isShow("LiveFloatView")) {
            EasyFloat.dismiss("LiveFloatView", true);
        }
        APPEasyFloat.getInstance().dismiss(mContext);
        //添加友盟统计埋点之短剧入口点击次数
        MobclickAgent.onEvent(mContext, "short_drama_entrance","短剧");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyAnchorLive(AnchorStartLiveBean bean) {
        // When live notifications are turned off in IMLoginManager's settings the event is dropped
        // entirely, not kept for later.
        if (!IMLoginManager.get(mContext).isLiveNotifySettings()) {
            return;
        }
        // An empty queue means no dialog is open, so this bean is shown at once; otherwise it
        // waits until every dialog before it has been dismissed.
        if (pendingLiveNotifications.isEmpty()) {
            pendingLiveNotifications.add(bean);
            showNextLiveNotify();
        } else {
            pendingLiveNotifications.add(bean);
        }
    }

}
