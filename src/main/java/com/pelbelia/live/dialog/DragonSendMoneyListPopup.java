/*
 * Shows a popup listing a live room's send-money entries, where a viewer can join one and joined
 * entries count down once a second. onCreate sets up the list and adapter and loads the entries.
 * After every load, whether the first one or a reload after joining, it restarts refreshTask.
 * refreshTask decrements joined entries' countdowns and drops those that reach zero. Joining is
 * only attempted when isAttention is true; otherwise a toast explains the requirement. Both load
 * callbacks repeat the same steps and must stay in step.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.gradienttextviewlib.GradientTextView;
import com.pelbelia.common.adapter.DragonSendMoneyListAdapter;
import com.pelbelia.common.bean.sendMoneyLongListModel;
import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.common.dialog.DragonRulePopup;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.DragonSendMoneyListViewHolder;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;

public class DragonSendMoneyListPopup extends AbsDialogPopupWindow {
    RecyclerView recyclerView;
    DragonSendMoneyListAdapter moneyAdapter;
    String liveUid;
    FragmentActivity activity;
    /**
     * Both flags are fixed at construction and handed to the adapter; isAttention also gates the
     * join request in this class.
     */
    boolean isAnchor;
    boolean isAttention;
    GradientTextView title;
    public DragonSendMoneyListPopup(Context context, String liveUid,boolean isAnchor,boolean isAttention) {
        super(context);
        activity = (FragmentActivity) context;
        this.liveUid = liveUid;
        this.isAnchor=isAnchor;
        this.isAttention=isAttention;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_dragon_send_money_list;
    }

    /**
     * No builder options are applied for this popup.
     */
    @Override
    public void buildDialog(XPopup.Builder builder) {
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.send_money_list);
        title = findViewById(R.id.title);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        moneyAdapter = new DragonSendMoneyListAdapter(recyclerView);
        recyclerView.setAdapter(moneyAdapter);
        moneyAdapter.setAnchor(isAnchor);
        moneyAdapter.setAttention(isAttention);
        moneyAdapter.setCallBack(new DragonSendMoneyListViewHolder.DragonSendMoneyListClicksCallBack() {
            @Override
            public void onParticipate(sendMoneyLongListModel sendMoneyLongListModel) {
                // Without attention the join request is never sent, and only the localized toast
                // is shown.
                if(isAttention){
                    LiveNetManager.get(context).participateMoneyLong(liveUid, sendMoneyLongListModel.getSendMoneyLongKey(), new HttpCallback<String>() {
                        @Override
                        public void onError(String msg) {
                            ToastUtil.show(msg);
                        }
                        
                        @Override
                        public void onSuccess(String s) {
                            ToastUtil.show(s);
                             // After a successful join the whole list is fetched again, so the
                             // joined entry's participate flag and countdown come from the server.
                             LiveNetManager.get(context).sendMoneyLongList(liveUid, new HttpCallback<List<sendMoneyLongListModel>>() {
                                @Override
                                public void onError(String msg) {
                                    ToastUtil.show(msg);
                                }

                                @Override
                                public void onSuccess(List<sendMoneyLongListModel> data) {
                                    moneyAdapter.setMoneyLongListModels(data);
                                    RecyclerView.RecycledViewPool viewPool = recyclerView.getRecycledViewPool();
                                    // Caps recycled views of view type 0 at the list size, so with
                                    // 5 entries up to 5 type-0 rows can be kept for reuse.
                                    viewPool.setMaxRecycledViews(0, data.size());
                                    // Removing before posting keeps a single refreshTask chain
                                    // alive; without it each reload would add another chain, and
                                    // countdowns would drop by two or more per second.
                                    title.removeCallbacks(refreshTask);
                                    title.postDelayed(refreshTask, 1000);
                                }
                            });
                        }
                    });
                }else {
                    ToastUtil.show(WordUtil.isNewZh() ? "關注主播後可參與活動" : "Follow the anchor can participate in the activity");
                }

            }
        });
        // This is the initial load, and its success path matches the reload after joining.
        LiveNetManager.get(context).sendMoneyLongList(liveUid, new HttpCallback<List<sendMoneyLongListModel>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(List<sendMoneyLongListModel> data) {
                moneyAdapter.setMoneyLongListModels(data);
                RecyclerView.RecycledViewPool viewPool = recyclerView.getRecycledViewPool();
                viewPool.setMaxRecycledViews(0, data.size());
                title.removeCallbacks(refreshTask);
                title.postDelayed(refreshTask, 1000);
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.dragon_rule), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Opens a DragonRulePopup, passing true as its second argument.
                new XPopup.Builder(getContext())
                        .asCustom(new DragonRulePopup(getContext(),true)).show();
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.money_back), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dismiss();
            }
        });
    }


    /**
     * Entries whose participate is "0" are copied unchanged. Others have their countdown parsed as
     * a long, reduced by one and kept only while still positive. For example, "2" becomes 1 and is
     * kept, then on the next tick it reaches 0 and is removed. A non-numeric countdown throws
     * NumberFormatException.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            List<sendMoneyLongListModel> sendMoneyLongListModels = moneyAdapter.getMoneyLongListModels();
            List<sendMoneyLongListModel> newObjects = new ArrayList<>();
            for (sendMoneyLongListModel obj : sendMoneyLongListModels) {
                if (TextUtils.equals("0", obj.getParticipate())) {
                    newObjects.add(obj);
                } else {
                    long i =  Long.parseLong(obj.getCountdown());
                    i--;
                    if (i > 0) {
                        obj.setCountdown(String.valueOf(i));
                        newObjects.add(obj);
                    }
                }

            }
            // The filtered list holds the same model objects, whose countdowns were changed in
            // place, and it replaces the adapter's list.
            moneyAdapter.setMoneyLongListModels(newObjects);
            // The task re-posts itself on the title view, so it repeats every 1000 ms for as long
            // as it stays posted.
            title.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        title.removeCallbacks(refreshTask);
        super.onDetachedFromWindow();
    }
}
