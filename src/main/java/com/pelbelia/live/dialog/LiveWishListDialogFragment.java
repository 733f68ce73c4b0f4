/*
 * Lets an anchor edit a wish list of gifts in a bottom sheet. The server list is loaded into
 * wishList and shown through LiveWishListAdapter. The add button opens a gift picker, and each
 * LiveGiftBean posted on EventBus is turned into a new entry at the top of the list. Done sends
 * the whole list back as JSON. The fragment registers on EventBus when its views are set up and
 * unregisters in onDestroy.
 */
package com.pelbelia.live.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.pelbelia.common.bean.LiveGiftBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveRyAnchorActivity;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.live.adapter.LiveWishListAdapter;
import com.pelbelia.live.bean.LiveWishlistBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom-sheet dialog for the anchor's wish list; it is also an OnItemClickListener, though its
 * own onItemClick does nothing.
 */
public class LiveWishListDialogFragment extends AbsDialogFragment implements OnItemClickListener<LiveWishlistBean> {

    private RecyclerView wishRecyclerView;
    private View backButton;
    private View addButton;
    private View doneButton;
    /**
     * Read only when loadData builds the adapter, so setNoLink must be called before the load
     * reply arrives to have any effect.
     */
    private boolean noLink;
    private ActionListener actionListener;
    LiveWishListAdapter wishListAdapter;
    /**
     * Raw list of LiveWishlistBean shared by loadData (fills it), onChooseGift (prepends to it)
     * and saveWishList (serializes it); it stays null until the first load succeeds.
     */
    List wishList;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_wishlist;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The recycler is configured before loadData runs, so the async reply only has to attach
        // an adapter.
        wishRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);
        wishRecyclerView.setHasFixedSize(true);
        wishRecyclerView.setLayoutManager(
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        backButton = findViewById(R.id.btn_back);
        addButton = findViewById(R.id.rl_add);
        doneButton = findViewById(R.id.tvDone);
        initBackButton();
        initAddButton();
        initDoneButton();
        loadData();

        // Registration comes after the views are bound, so onChooseGift can rely on them; it is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void loadData() {
        LiveHttpUtil.getWishList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code or an empty info array leaves wishList null and the list empty.
                if (code != 0 || info.length <= 0) {
                    return;
                }
                try {
                    // info[0] is a JSON object whose "wishlist" field holds the array of entries,
                    // parsed here with fastjson.
                    String data = JSON.parseObject(info[0]).getString("wishlist");
                    wishList = JSON.parseArray(data, LiveWishlistBean.class);
                    // A fresh adapter is built on each successful load, taking noLink as it stands
                    // at that moment.
                    wishListAdapter = new LiveWishListAdapter(mContext, noLink);
                    wishListAdapter.setData(wishList);
                    wishRecyclerView.setAdapter(wishListAdapter);
                    wishListAdapter.setOnItemClickListener(new OnItemClickListener<LiveWishlistBean>() {
                        @Override
                        public void onItemClick(LiveWishlistBean bean, int position) {
                        }
                    });
                } catch (Exception e) {
                    // A parse failure is only printed, which leaves wishList and the adapter as
                    // they were before this reply.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void initBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveWishListDialogFragment.this.dismiss();
            }
        });
    }

    private void initAddButton() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGiftWindow();
            }
        });
    }

    private void initDoneButton() {
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWishList();
            }
        });
    }


    /**
     * Runs on the main thread for every LiveGiftBean posted while the dialog is registered. Gifts
     * are ignored until loadData has set wishList and wishListAdapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseGift(LiveGiftBean bean) {
        if (bean != null && wishList != null && wishListAdapter != null) {
            // New entries start with progress "0" and use the gift id, as a string, as lid, which
            // is the key for the duplicate check below.
            LiveWishlistBean newBean = new LiveWishlistBean();
            newBean.setWishlist_num(bean.getNum());
            newBean.setWishlist_name(bean.getName());
            newBean.setWishlist_icon(bean.getIcon());
            newBean.setLid(bean.getId()+"");
            newBean.setWishlist_progress("0");

            int size = wishList.size();
            boolean same = false;
            // Entries are compared by lid against the gift id. For example, gift id 12 matches an
            // existing entry whose lid is "12".
            for(int i =0;i<size;i++){
                LiveWishlistBean bestBean = (LiveWishlistBean) wishList.get(i);
                if(bestBean.getLid().equals(bean.getId()+"")){
                    ToastUtil.show(bean.getName() + "礼物重复");
                    same = true;
                    break;
                }
            }
            // The size is taken before the insert, so 9 entries still accept one more and 10 are
            // rejected. A duplicate on a full list shows both toasts.
            if(size <10){
                if (!same){
                    // Inserted at index 0, so the newest wish appears first; the whole list is
                    // redrawn.
                    wishList.add(0,newBean);
                    wishListAdapter.notifyDataSetChanged();
                }
            }else{
                ToastUtil.show("最多添加10个心愿");
            }
        }
    }


    @Override
    public void onItemClick(LiveWishlistBean bean, int position) {

    }

    public void setNoLink(boolean noLink) {
        this.noLink = noLink;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Slides in from the bottom as a full-width sheet 400 dp high.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DpUtil.dp2px(400);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        actionListener = null;
        mContext = null;
        // Cancels pending requests by their tags, so replies cannot reach this fragment after it
        // is gone.
        LiveHttpUtil.cancel("getWishlist");
        LiveHttpUtil.cancel("setWishlist");
        EventBus.getDefault().unregister(this);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Shows the gift picker from the hosting activity's fragment manager. Any host that is not
     * LiveSwAnchorActivity is cast to LiveRyAnchorActivity.
     */
    public void openGiftWindow() {
        LiveGiftDialogFragment4Wishlist dialogFragment = new LiveGiftDialogFragment4Wishlist();
        Log.e("ry", getTag());
        if (mContext instanceof LiveSwAnchorActivity) {
            dialogFragment.show(((LiveSwAnchorActivity) mContext).getSupportFragmentManager(), "LiveGiftDialogFragment");
        } else {
            dialogFragment.show(((LiveRyAnchorActivity) mContext).getSupportFragmentManager(), "LiveGiftDialogFragment");
        }
    }

    private void saveWishList() {
        // A list that never loaded, or has no entries, is never sent.
        if (wishList == null || wishList.size() <= 0) {
            return;
        }
        Gson gson = new Gson();
        String wishListJson = "";
        if (wishList.size() > 0) {
            Log.i("tos", gson.toJson(wishList));
            // Gson serializes the beans' fields, and that JSON is the only payload of
            // modifyWishList.
            wishListJson = gson.toJson(wishList);
        }
        LiveHttpUtil.modifyWishList(wishListJson, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length <= 0) {
                    String content = "修改失败";
                    // On failure the server message, if any, is appended to the failure text.
                    content += msg.isEmpty() ? "" : msg;
                    ToastUtil.show(content);
                } else {
                    ToastUtil.show(WordUtil.isNewZh() ? "修改成功" : "Success");
                    // The dialog closes only when the save succeeds, so after a failure the user
                    // can retry with the same list.
                    dismiss();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public interface ActionListener {
        void onItemClick(String againStr);
    }
}
