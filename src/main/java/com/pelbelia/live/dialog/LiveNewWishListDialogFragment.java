/*
 * Shows the anchor's wish list in a bottom sheet, lets them add gifts chosen in a separate gift
 * dialog, and saves the edited list to the server. onActivityCreated wires the add and done
 * buttons, starts the HTTP load and registers on the default EventBus. The gift dialog's
 * LiveGiftBean reaches onChooseGift, which inserts a wish entry at the top of the list, rejecting
 * duplicates and refusing once 10 entries exist. Done serialises the list with Gson and sends it,
 * dismissing on success. onDestroy cancels both requests, posts a WISH_LIST_UPDATE event and
 * unregisters.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAnchorActivity;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.live.adapter.LiveNewWishListAdapter;
import com.pelbelia.live.bean.LiveWishlistBean;
import com.pelbelia.live.event.LiveAudienceEvent;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveNewWishListDialogFragment extends AbsDialogFragment implements OnItemClickListener<LiveWishlistBean> {

    private CommonRefreshView recyclerView; // 显示心愿
    private View addGiftView; // 选择礼物
    private View doneView; // 提交礼物
    private ActionListener actionListener;
    /**
     * Null until a load succeeds. While it is null, onChooseGift and submitWishList both return
     * without doing anything.
     */
    List<LiveWishlistBean> wishList;
    /**
     * Created only inside the load callback. onChooseGift refreshes it after inserting into
     * wishList.
     */
    LiveNewWishListAdapter adapter;
    /**
     * Passed to the adapter's constructor when the load response arrives, so it must be set before
     * that.
     */
    private boolean noLink;

    /**
     * Expects info[0] to be a JSON object whose "wishlist" field holds a JSON array string of wish
     * entries. Any parse exception is printed, and the previous list and adapter are kept.
     */
    private void loadData() {
        LiveHttpUtil.getWishList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Requires code 0 and a non-empty info array; other responses are ignored
                // silently.
                if (code == 0 && info.length > 0) {
                    try {
                        String wishListStr = JSON.parseObject(info[0]).getString("wishlist");
                        wishList = JSON.parseArray(wishListStr, LiveWishlistBean.class);
                        adapter = new LiveNewWishListAdapter(context, noLink);
                        adapter.setData(wishList);

                        recyclerView.recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new OnItemClickListener<LiveWishlistBean>() {
                            @Override
                            public void onItemClick(LiveWishlistBean bean, int position) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void submitWishList() {
        // An unloaded or empty list sends no request, so an empty wish list cannot be saved from
        // here.
        if (wishList == null || wishList.size() <= 0) {
            return;
        }

        Gson gson = new Gson();

        String wishListStr = "";
        if (wishList.size() > 0) {
            Log.i("tos", gson.toJson(wishList));
            wishListStr = gson.toJson(wishList);
        }

        // Success needs code 0 and non-empty info. Otherwise the failure toast appends the server
        // message when it has one, and the dialog stays open.
        LiveHttpUtil.modifyWishList(wishListStr, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    ToastUtil.show(WordUtil.isNewZh() ? "修改成功" : "Success");
                    dismiss();
                } else {
                    ToastUtil.show("修改失败" + (msg.isEmpty() ? "" : msg));
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void bindAddGiftClick() {
        addGiftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGiftWindow();
            }
        });
    }

    private void bindDoneClick() {
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitWishList();
            }
        });
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_live_wishlist;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        addGiftView = findViewById(R.id.rl_add);
        doneView = findViewById(R.id.tvDone);

        bindAddGiftClick();
        bindDoneClick();
        loadData();
        // Registered after the load starts. Gift events posted before this point are not received.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseGift(final LiveGiftBean bean) {
        if (bean != null) {
            LiveWishlistBean wishlistBean = new LiveWishlistBean();
            wishlistBean.setWishlist_num(bean.getNum());
            wishlistBean.setWishlist_name(bean.getName());
            wishlistBean.setWishlist_icon(bean.getIcon());
            // The id is stored as a string because lids are compared as strings in the duplicate
            // check below.
            wishlistBean.setLid(bean.getId() + "");
            wishlistBean.setWishlist_progress("0");

            // A gift chosen before the list has loaded is dropped.
            if (wishList == null || adapter == null) {
                return;
            }
            int wishListSize = wishList.size();
            boolean isDuplicated = false;
            for (int i = 0; i < wishListSize; i++) {
                if (wishList.get(i).getLid().equals(bean.getId() + "")) {
                    ToastUtil.show(bean.getName() + "礼物重复");
                    isDuplicated = true;
                    break;
                }
            }

            if (wishListSize < 10) {
                if (isDuplicated)
                    return;
                wishList.add(0, wishlistBean);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show("最多添加10个心愿");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        actionListener = null;
        context = null;
        LiveHttpUtil.cancel("getWishlist");
        LiveHttpUtil.cancel("setWishlist");
        Bus.get().post(new LiveAudienceEvent().setType(LiveAudienceEvent.LiveAudienceType.WISH_LIST_UPDATE));
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(LiveWishlistBean bean, int position) {

    }

    /**
     * Shows the picker on the host activity's fragment manager. Any host other than
     * LiveSwAnchorActivity falls through to the LiveAnchorActivity cast, so a different host type
     * throws ClassCastException.
     */
    public void openGiftWindow() {
        final LiveGiftDialogFragment4Wishlist liveGiftDialogFragment4Wishlist = new LiveGiftDialogFragment4Wishlist();
        Log.e("ry", getTag());
        if (this.context instanceof LiveSwAnchorActivity) {
            liveGiftDialogFragment4Wishlist.show(((LiveSwAnchorActivity) this.context).getSupportFragmentManager(), "LiveGiftDialogFragment");
        } else {
            liveGiftDialogFragment4Wishlist.show(((LiveAnchorActivity) this.context).getSupportFragmentManager(), "LiveGiftDialogFragment");
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    public void setNoLink(boolean noLink) {
        this.noLink = noLink;
    }

    public interface ActionListener {
        void onItemClick(String age);
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixed 580 dp sheet, full width and anchored to the bottom.
        wlp.height = DpUtil.dp2px(580);
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
    }
}
