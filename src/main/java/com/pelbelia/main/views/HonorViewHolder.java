/*
 * Shows a user's medals and cars in two four-column grids on a user home page. init must run
 * before loadData, because the request callback writes into the lists, adapters and empty-state
 * labels that init finds and creates. loadData requests "User.medalCarList" for the current uid,
 * reads the "medallist" and "carlist" arrays from the first info entry, and hands each list to its
 * adapter. The uid comes from the constructor and can later be replaced through processArguments.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.live.views.AbsUserHomeViewHolder;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.UserInfoCarAdapter;
import com.pelbelia.main.adapter.UserInfoMedalAdapter;
import com.pelbelia.main.bean.MedalCarBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class HonorViewHolder extends AbsUserHomeViewHolder {

    private String uid;

    RecyclerView medalList;
    RecyclerView mountList;

    TextView noCarText;
    TextView noMedalText;

    UserInfoMedalAdapter medalAdapter;
    UserInfoCarAdapter carAdapter;

    public HonorViewHolder(Context context, ViewGroup parentView, String toUid) {
        super(context, parentView,toUid);
        uid = toUid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_honor_home;
    }

    @Override
    public void init() {

        medalList = findViewById(R.id.medal_list);
        mountList = findViewById(R.id.mount_list);
        noCarText=findViewById(R.id.no_xz);
        noMedalText=findViewById(R.id.no_zq);

        // Both adapters are created here and never replaced, so the callback in loadData can call
        // setList on them again on each reload.
        medalAdapter = new UserInfoMedalAdapter(mContext);
        carAdapter = new UserInfoCarAdapter(mContext);

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        medalList.setLayoutManager(layoutManager);
        medalList.setAdapter(medalAdapter);
        // Nested scrolling is turned off so the grid scrolls with its parent page rather than
        // inside itself.
        medalList.setNestedScrollingEnabled(false);

        GridLayoutManager layoutManager2 = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        mountList.setLayoutManager(layoutManager2);
        mountList.setAdapter(carAdapter);
        mountList.setNestedScrollingEnabled(false);
    }

    @Override
    public void loadData() {

        HttpClient.getInstance().get("User.medalCarList","getUserList")
                .params("uid",uid,true)
                .execute(new HttpCallback(){
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // A non-zero code or an empty info array leaves the grids and labels as
                        // they were; only info[0] is read.
                        if (code == 0 && info.length > 0) {
                            JSONObject object = JSON.parseObject(info[0]);
                            List<MedalCarBean.DataBean.InfoBean.MedallistBean> medallist = JSON.parseArray(object.getString("medallist"), MedalCarBean.DataBean.InfoBean.MedallistBean.class);
                            Log.i("tag","VVV1V"+medallist.size());
                            // The label is hidden when the list has at least one item and shown
                            // when it is empty. Each label is switched from the size of one list.
                            if(medallist.size()>=1){
                                noCarText.setVisibility(View.GONE);
                            }else{
                                noCarText.setVisibility(View.VISIBLE);
                            }
                            medalAdapter.setList(medallist);
                            List<MedalCarBean.DataBean.InfoBean.CarlistBean> carlist = JSON.parseArray(object.getString("carlist"), MedalCarBean.DataBean.InfoBean.CarlistBean.class);
                            Log.i("tag","VVVV"+carlist.size());
                            if(carlist.size()>=1){
                                noMedalText.setVisibility(View.GONE);
                            }else{
                                noMedalText.setVisibility(View.VISIBLE);
                            }
                            carAdapter.setList(carlist);


                        }
                    }
                });
    }


    /**
     * Replaces the uid given to the constructor with the first argument. args must hold at least
     * one element, and that element must be a String or null; otherwise the index or the cast
     * throws.
     */
    @Override
    protected void processArguments(Object... args) {
        uid=(String)args[0];
    }

}
