/*
 * Shows a live room's online audience split into guards and ordinary viewers, with a search box
 * that filters by nickname. main registers with Bus, builds the views and then requests the user
 * list using the room and stream ids from the launching Intent. The response is stored in the
 * userList field, which showUsers and filterUsers both read to rebuild a two-group list for
 * OlineListAdapter. Picking a user arrives as an OlineEvent, which is forwarded as a
 * LiveInputEvent before the activity closes, unless that user is the logged-in account.
 */
package com.pelbelia.live.views;

import org.greenrobot.eventbus.Subscribe;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.OlineModel;
import com.pelbelia.common.bean.OlineUserlistModel;
import com.pelbelia.common.event.LiveInputEvent;
import com.pelbelia.common.event.OlineEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordsTypeUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.OlineListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class OlineListActivity extends AbsActivity {

    private RecyclerView audienceList;

    private OlineListAdapter adapter;
    private EditText searchEdit;
    /**
     * Holds the raw list from the last successful response. It stays null until the initData
     * callback runs and is cast to List<OlineUserlistModel> wherever it is read.
     */
    private List userList = null;


    @Override
    protected int getLayoutId() {
        return R.layout.acticity_oline_list;
    }

    @Override
    protected void main() {
        super.main();
        // Registration here is paired with Bus.getOff in onDestroy, so onOlineEvent is subscribed
        // only between main and onDestroy.
        Bus.getOn(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Bus.getOff(this);
    }

    private void initView() {
        adapter = new OlineListAdapter(mContext);
        audienceList = (RecyclerView) findViewById(R.id.audience_list);
        ((TextView) findViewById(R.id.titleView)).setText(R.string.online_audience);
        audienceList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        audienceList.setAdapter(adapter);

        searchEdit = (EditText) findViewById(R.id.edit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A blank or whitespace-only query restores the full list. Otherwise the text is
                // converted to both simplified and traditional Chinese. If the two conversions
                // match, only one needle is passed; if not, names containing either form are kept.
                if (!TextUtils.isEmpty(s.toString().trim())){
                    String simpleCh = WordsTypeUtil.changeSimplified(s.toString());
                    String tradeCh = WordsTypeUtil.changeTraditional(s.toString());
                    if(TextUtils.equals(simpleCh,tradeCh)){
                        filterUsers(simpleCh,null);
                    }else {
                        filterUsers(simpleCh,tradeCh);
                    }
                }else {
                    refreshUsers();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * This is the single entry point for redrawing the unfiltered list, used both after loading
     * and when the search box is cleared.
     */
    private void refreshUsers() {
        showUsers();
    }

    private void initData() {
        // Requests page 1 of the "guanzhong" list for the room and stream given in the Intent
        // extras. On success info[0] holds the JSON parsed into OlineModel, and its userlist
        // replaces the field before the list is redrawn.
        LiveHttpUtil.getUserList(getIntent().getStringExtra("liveID"), getIntent().getStringExtra("stream"), "guanzhong", 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {

                OlineModel olineModel = GsonUtils.fromJson(info[0], OlineModel.class);
                userList = olineModel.getUserlist();
                refreshUsers();
            }
        });

    }

    /**
     * Splits the stored users by nobleId: a value above 0 goes to the guard group and anything
     * else to the normal group. Before any data arrives, both groups are empty. The adapter
     * receives two single-entry maps, key 0 at index 0 for guards and key 1 at index 1 for normal
     * viewers, so an id of "3" lands in the first section and "0" in the second. The local
     * userList shadows the field, and this.userList is the source.
     */
    private void showUsers() {

        List<Map<Integer, List<OlineUserlistModel>>> userList = new ArrayList<>();
        List<OlineUserlistModel> guardUser = new ArrayList<>();
        List<OlineUserlistModel> normalUser = new ArrayList<>();

        if(this.userList!=null){
            for (OlineUserlistModel user:(List<OlineUserlistModel>)this.userList){
                if(Integer.parseInt(user.getNobleId()) > 0){
                    guardUser.add(user);
                }else {
                    normalUser.add(user);
                }
            }
        }

        Map<Integer, List<OlineUserlistModel>> guardUserMap = new HashMap<>();
        guardUserMap.put(0, guardUser);
        Map<Integer, List<OlineUserlistModel>> normalUserMap = new HashMap<>();
        normalUserMap.put(1, normalUser);

        userList.add(0, guardUserMap);
        userList.add(1, normalUserMap);
        adapter.addAll(userList);

    }

    /**
     * text is the non-empty query and text2 an optional second form; if no data has loaded yet,
     * nothing happens. Each user is tested against text first and, only when text2 is given,
     * against text2. The else-if chain puts a user in at most one group even when both forms
     * match. Guards need a nobleId above 0, normal viewers need exactly 0, and the result has the
     * same two-map shape as in showUsers.
     */
    private void filterUsers(String text,String text2){
        if(userList == null) return;
        if(TextUtils.isEmpty(text2)){
            List<OlineUserlistModel> guardUser = new ArrayList<>();
            List<OlineUserlistModel> normalUser = new ArrayList<>();
            List<Map<Integer, List<OlineUserlistModel>>> userList = new ArrayList<>();
            for (OlineUserlistModel user:(List<OlineUserlistModel>)this.userList){
                if(Integer.parseInt(user.getNobleId()) > 0 && user.getUserNicename().contains(text)){
                    guardUser.add(user);
                }else if(Integer.parseInt(user.getNobleId()) == 0 && user.getUserNicename().contains(text)){
                    normalUser.add(user);
                }
            }
            Map<Integer, List<OlineUserlistModel>> guardUserMap = new HashMap<>();
            guardUserMap.put(0, guardUser);
            Map<Integer, List<OlineUserlistModel>> normalUserMap = new HashMap<>();
            normalUserMap.put(1, normalUser);

            userList.add(0, guardUserMap);
            userList.add(1, normalUserMap);
            adapter.addAll(userList);
        }else {
            List<OlineUserlistModel> guardUser = new ArrayList<>();
            List<OlineUserlistModel> normalUser = new ArrayList<>();
            List<Map<Integer, List<OlineUserlistModel>>> userList = new ArrayList<>();
            for (OlineUserlistModel user:(List<OlineUserlistModel>)this.userList){
                if(Integer.parseInt(user.getNobleId()) > 0 && user.getUserNicename().contains(text)){
                    guardUser.add(user);
                }else if(Integer.parseInt(user.getNobleId()) == 0 && user.getUserNicename().contains(text)){
                    normalUser.add(user);
                }else if(Integer.parseInt(user.getNobleId()) > 0 && user.getUserNicename().contains(text2)){
                    guardUser.add(user);
                }else if(Integer.parseInt(user.getNobleId()) == 0 && user.getUserNicename().contains(text2)){
                    normalUser.add(user);
                }
            }
            Map<Integer, List<OlineUserlistModel>> guardUserMap = new HashMap<>();
            guardUserMap.put(0, guardUser);
            Map<Integer, List<OlineUserlistModel>> normalUserMap = new HashMap<>();
            normalUserMap.put(1, normalUser);

            userList.add(0, guardUserMap);
            userList.add(1, normalUserMap);
            adapter.addAll(userList);
        }

    }

    /**
     * Delivered on the main thread. Selecting the logged-in user, with ids compared as strings,
     * only shows a toast and keeps the list open. Any other user is posted as a LiveInputEvent
     * carrying the same model, and the activity finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOlineEvent(OlineEvent e) {
        if (TextUtils.equals(String.valueOf(
                IMLoginManager.get(mContext).getUserInfo().getId()), e.getModel().getId())) {
            ToastUtil.show(mContext.getString(R.string.cannot_yourself));
            return;
        }


        Bus.get().post(new LiveInputEvent().setModel(e.getModel()));
        finish();
    }

}
