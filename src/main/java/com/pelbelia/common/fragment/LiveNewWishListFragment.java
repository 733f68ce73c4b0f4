/*
 * Shows and edits one type of wish list inside a live room. The type given to newInstance is
 * stored in the arguments and read back in initVariables. It is then used for every call: loading
 * through getWishlistV2, opening the gift popup, and saving. The adapter is created in initViews,
 * so addGiftListModel, clearGiftListModel, saveWish and liveNewWishAdapterWishList need that to
 * have run first. Saving converts the wishes, posts a close event for the type, and sends the list
 * as a JSON array unless it holds more than ten wishes.
 */
package com.pelbelia.common.fragment;

import com.lxj.xpopup.XPopup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.LiveNewWishAdapter;
import com.pelbelia.common.bean.WishListModel;
import com.pelbelia.common.bean.WishModel;
import com.pelbelia.common.bean.WishModel2;
import com.pelbelia.common.event.LiveNewWishListCloseEvent;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.HintCustomPopup;
import com.pelbelia.common.views.LiveNewWishGiftPopup;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.ArrayList;
import java.util.List;

public class LiveNewWishListFragment extends BaseFragment {
    private RecyclerView wishListView;
    private LiveNewWishAdapter adapter;
    private ImageView giftIcon;
    private ImageView doneView;
    /**
     * Wish list type used by loading, the gift popup and saving. It stays 0 until initVariables
     * reads the argument, and 0 matches no case in saveWish, so no close event is posted for it.
     */
    private int type = 0;

    /**
     * The "type" key must match the key read in initVariables, or the fragment falls back to type
     * 0.
     */
    public static LiveNewWishListFragment newInstance(int status){
        LiveNewWishListFragment fragment = new LiveNewWishListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Forwards one wish straight to the adapter, which is null until initViews has run.
     */
    public void addGiftListModel(WishModel giftGiftModel){

        adapter.addGiftListModel(giftGiftModel);
    }

    /**
     * Hands the adapter a new empty list with the current type, through the same addData call that
     * loadData uses.
     */
    public void clearGiftListModel(){
        ArrayList<WishModel> wishList = new ArrayList<>();
        adapter.addData(wishList,type);
    }


    @Override
    protected void initVariables(Bundle bundle) {
        type = bundle.getInt("type",0);

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.view_live_new_wish,container,false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        wishListView = (RecyclerView) rootView.findViewById(R.id.wish_list);
        giftIcon = (ImageView) rootView.findViewById(R.id.imageView2);
        doneView = (ImageView) rootView.findViewById(R.id.tvDone);
        adapter = new LiveNewWishAdapter();
        wishListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        wishListView.setAdapter(adapter);
        giftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the gift icon opens LiveNewWishGiftPopup with this fragment's type.
                new XPopup.Builder(getContext()).enableDrag(false).asCustom(new LiveNewWishGiftPopup(getActivity(),type)).show();

            }
        });
        // Done is wired through ViewClicksAntiShake rather than a plain click listener, and each
        // click it passes on runs saveWish.
        ViewClicksAntiShake.clicksAntiShake(doneView, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                saveWish();
            }
        });
    }

    @Override
    protected void loadData() {
        // Fetches the list for this type and passes data.getWishList() to the adapter together
        // with the same type.
        LiveNetManager.get(getContext()).getWishlistV2(type, new HttpCallback<WishListModel>() {
            @Override
            public void onSuccess(WishListModel data) {
                adapter.addData(data.getWishList(),type);
            }

            @Override
            public void onError(String error) {
                // A failed load shows only the generic network error toast and makes no adapter
                // call, so the list keeps what it already held.
                if (getActivity() != null)
                    ToastUtil.show(getActivity().getString(R.string.net_error));
            }
        });
    }

    /** 关闭当前心愿单类型的入口并提交心愿清单 */
    public void saveWish(){
        // Builds the payload by serialising each non-null WishModel and parsing it back as
        // WishModel2. Only fields whose JSON names match carry across, and null entries are
        // dropped.
        List<WishModel> wishList = adapter.getWishList();
        List<WishModel2> wishModels = new ArrayList<>();
        Gson gson = new Gson();
        for (WishModel wish : wishList) {
            if (wish!=null)
                wishModels.add(gson.fromJson(gson.toJson(wish),WishModel2.class));
        }

        // The close event is posted before any count check or request. It goes out even when the
        // save is later refused for too many wishes or fails on the network. Types 1 to 4 set the
        // day, ZhouXin, lunar and seasonal flags; any other type posts nothing.
        switch (type) {
            case 1:
                Bus.get().post(new LiveNewWishListCloseEvent().setDayWish(false));
                break;
            case 2:
                Bus.get().post(new LiveNewWishListCloseEvent().setZhouXin(false));
                break;
            case 3:
                Bus.get().post(new LiveNewWishListCloseEvent().setLunarWish(false));
                break;
            case 4:
                Bus.get().post(new LiveNewWishListCloseEvent().setSeasonalWish(false));
                break;
        }

        // With no wishes a request is still sent: gson.toJson of the empty list gives "[]".
        if (wishModels.size() == 0) { //没有愿望，直接提交空清单
            LiveNetManager.get(getContext()).setWishlistV2(type, gson.toJson(wishModels), new HttpCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtil.show(WordUtil.isNewZh() ? "修改成功" : "Success");
                }

                @Override
                public void onError(String error) {
                    ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！" : "I'm sorry! An error occurred");
                }
            });
        } else if (wishModels.size() == 1){ //只有一个愿望，先弹出提示
            new XPopup.Builder(getContext())
                    .asCustom(new HintCustomPopup(getContext(), getContext().getString(R.string.dialog_tip), getContext().getString(R.string.sett_rigger))
                            .setLiveOpenOk(getContext().getString(R.string.settings_ser))
                            .setLiveOpenCancel(getContext().getString(R.string.cancel_ca))
                            .setCallBack(new HintCustomPopup.HintCustomCallBack() {
                                @Override
                                public void onSure() { }

                                @Override
                                public void onCancel() {
                                    // 取消时仍提交当前愿望
                                    if (wishModels.size() > 10){
                                        ToastUtil.show(getActivity().getString(R.string.must_hint));

                                        return;
                                    }
                                    LiveNetManager.get(getContext()).setWishlistV2(type, gson.toJson(wishModels), new HttpCallback<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            ToastUtil.show(WordUtil.isNewZh() ? "修改成功" : "Success");
                                        }

                                        @Override
                                        public void onError(String error) {
                                            ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！" : "I'm sorry! An error occurred");
                                        }
                                    });
                                }
                            }))
                    .show();

        } else {// 两条及以上愿望，超过10条时提示，否则提交

            // Lists longer than ten are refused with the must_hint toast and nothing is sent. For
            // example, 11 wishes stop here while 10 are submitted.
            if (wishModels.size() > 10){
                ToastUtil.show(getContext().getString(R.string.must_hint));
                return;
            }
            // Both outcomes only show a toast whose language is chosen by WordUtil.isNewZh(); the
            // list on screen is not reloaded.
            LiveNetManager.get(getContext()).setWishlistV2(type, gson.toJson(wishModels), new HttpCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtil.show(WordUtil.isNewZh() ? "修改成功" : "Success");
                }

                @Override
                public void onError(String error) {
                    ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！" : "I'm sorry! An error occurred");
                }
            });
        }
    }

    /**
     * Counts wishes the same way saveWish builds its payload, so the result equals the size
     * saveWish compares against 0, 1 and 10. Null adapter entries are not counted: three wishes
     * and one null give 3.
     */
    public int liveNewWishAdapterWishList(){
        List<WishModel> wishList = adapter.getWishList();
        List<WishModel2> wishModels = new ArrayList<>();
        Gson gson = new Gson();
        for (WishModel wish : wishList) {
            if (wish != null)
                wishModels.add(gson.fromJson(gson.toJson(wish),WishModel2.class));
        }
        return wishModels.size();
    }



}
