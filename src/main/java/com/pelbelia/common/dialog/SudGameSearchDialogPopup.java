/*
 * Searches rooms by keyword in a popup and keeps up to five recent successful keywords as tappable
 * tags. onCreate wires the views, loads the saved history from SpUtil and starts on the history
 * panel. Each non-empty text change calls searchRooms, whose callback fills the adapter and, for a
 * new keyword, appends it to historyList, saves it and rebuilds the tags. setResultVisible
 * switches between the history panel and the result list, while the empty layout is shown
 * separately on errors or no results. Room choices arrive as events while the popup is registered
 * on Bus, from onCreate until dismiss.
 */
package com.pelbelia.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.adapter.SudHomeGameListAdapter;
import com.pelbelia.common.bean.CreateSudRoomModel;
import com.pelbelia.common.bean.SudRoomListModel;
import com.pelbelia.common.event.LiveSudGamePopupShowOrHideEvent;
import com.pelbelia.common.event.SudGameListDissMissEvent;
import com.pelbelia.common.event.SudRoomListModelEvent;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.views.FlowLayout;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.lxj.xpopup.XPopup;

public class SudGameSearchDialogPopup extends AbsDialogPopupWindow {

    /**
     * Saved keywords in insertion order, oldest at index 0; filled from SpUtil by loadHistory and
     * written back after each new successful search.
     */
    private List historyList;
    private EditText searchEdit;
    private RecyclerView roomListView;
    private View historyLayout;
    private FlowLayout historyFlowLayout;
    /**
     * Fixed at construction; it selects the layout, the adapter style and the background and text
     * color of the history tags.
     */
    private boolean homeStyle;
    private SudHomeGameListAdapter gameListAdapter;

    public SudGameSearchDialogPopup(Context context, boolean homeStyle) {
        super(context);
        this.homeStyle = homeStyle;
    }

    @Override
    public int bindLayoutId() {
        if (homeStyle) {
            return R.layout.dialog_home_search_sud_game;
        }
        return R.layout.dialog_search_sud_game;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {
        builder.moveUpToKeyboard(false);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registers for the @Subscribe handlers below; this is paired with Bus.getOff in dismiss.
        Bus.getOn(this);
        searchEdit = findViewById(R.id.edit_search);
        roomListView = findViewById(R.id.list_room);
        historyLayout = findViewById(R.id.layout_history);
        // The empty-result layout starts hidden and is only shown by searchRooms, on error or on
        // an empty result.
        findViewById(R.id.layout_history_empty).setVisibility(View.GONE);
        historyFlowLayout = findViewById(R.id.search_history);
        historyFlowLayout.removeAllViews();
        gameListAdapter = new SudHomeGameListAdapter(context, homeStyle);
        roomListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        roomListView.setAdapter(gameListAdapter);
        // Tags are built before the first visibility switch, so the history panel opens already
        // filled.
        loadHistory();
        setResultVisible(true);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every edit, so each keystroke sends a new search; clearing the
                // field returns to the history panel instead of searching.
                String text = s.toString();
                if (!StringUtil.isEmpty(text)) {
                    searchRooms(text);
                } else {
                    findViewById(R.id.layout_history_empty).setVisibility(View.GONE);
                    setResultVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.btn_back), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * Creates one single-line tag TextView with margins of 15/10/15/7 px and a width of at most 10
     * ems, styles it by homeStyle, and appends it to the flow layout. Tapping a tag puts its
     * keyword into the search field, which fires onTextChanged and so starts a new search.
     */
    private void addHistoryTag(String tag) {
        LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvLayoutParams.setMargins(15, 10, 15, 7);
        TextView tv = new TextView(context);
        tv.setText(tag);
        tv.setMaxEms(10);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setSingleLine();

        if (homeStyle) {
            tv.setBackgroundResource(R.drawable.bg_item_search_history);
            tv.setTextColor(Color.parseColor("#FF999999"));
        } else {
            tv.setBackgroundResource(R.drawable.bg_item_home_search_history);
            tv.setTextColor(Color.parseColor("#FFFFFF"));
        }

        tv.setLayoutParams(tvLayoutParams);
        historyFlowLayout.addView(tv, tvLayoutParams);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText(tag);
            }
        });
    }

    private void loadHistory() {
        // Clears the old tags first. When nothing is stored, historyList stays the fresh empty
        // ArrayList created below.
        historyFlowLayout.removeAllViews();
        String history = SpUtil.getStringValue("sud_game_search_history");
        historyList = new ArrayList<String>();
        if (!StringUtil.isEmpty(history)) {
            historyList = JSON.parseArray(history, String.class);
        }

        // historyList is a raw List, so its elements are cast to String here and again in
        // searchRooms.
        for (String tag : (List<String>) historyList) {
            addHistoryTag(tag);
        }
    }

    /**
     * Queries the room list with fixed default values and page 0; only the filter changes with the
     * typed text.
     */
    private void searchRooms(String text) {
        String liveTypeVal = "0";
        String connotation = "0,0,0";
        String sector = "0";
        String filter = text;
        String sortType = "0";
        int page = 0;
        LiveNetManager.get(context).searchRoomList(liveTypeVal, connotation, sector, filter, sortType, page, new HttpCallback<List<SudRoomListModel>>() {
            @Override
            public void onError(String error) {
                if (!TextUtils.equals(text, searchEdit.getText().toString())) {
                    return;
                }
                // On error the empty layout is shown. setResultVisible(false) hides history and
                // keeps the result list visible with whatever it held before.
                findViewById(R.id.layout_history_empty).setVisibility(View.VISIBLE);
                setResultVisible(false);
            }

            @Override
            public void onSuccess(List<SudRoomListModel> data) {
                if (!TextUtils.equals(text, searchEdit.getText().toString())) {
                    return;
                }
                // Only a non-empty result replaces the list and may record the keyword. An empty
                // result hides both the list and history and shows the empty layout.
                if (data.size() > 0) {
                    setResultVisible(false);
                    gameListAdapter.setList(data);
                    findViewById(R.id.layout_history_empty).setVisibility(View.GONE);
                    // Duplicate check: once a match is found, isHistory stays true for the rest of
                    // the loop, so a repeated keyword is neither added nor moved.
                    boolean isHistory = false;
                    for (String temp : (List<String>) historyList) {
                        if (!isHistory) {
                            isHistory = TextUtils.equals(text, temp);
                        }
                    }

                    if (!isHistory) {
                        // Caps the history at five. With 5 entries, index 0 (the oldest) is
                        // removed before adding, so [a,b,c,d,e] plus f becomes [b,c,d,e,f]. With
                        // fewer entries, the keyword is simply appended.
                        if (historyList.size() < 6) {
                            if (historyList.size() == 5) {
                                historyList.remove(0);
                            }
                            historyList.add(text);
                            // Saves the whole list before the tags are rebuilt, so a later
                            // loadHistory sees the same entries in the same order.
                            SpUtil.setStringValue("sud_game_search_history", JSON.toJSONString(historyList));

                            historyFlowLayout.removeAllViews();
                            for (String tag : (List<String>) historyList) {
                                addHistoryTag(tag);
                            }
                        }
                    }
                } else {
                    findViewById(R.id.layout_history_empty).setVisibility(View.VISIBLE);
                    roomListView.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * true shows the history panel and false shows the result list; the two are always exclusive
     * here, and callers handle the empty layout.
     */
    private void setResultVisible(boolean isVisible) {
        if (isVisible) {
            historyLayout.setVisibility(View.VISIBLE);
            roomListView.setVisibility(View.GONE);
        } else {
            roomListView.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        // Unregisters from Bus before the base dismissal, so the @Subscribe handlers stop
        // receiving events once the popup closes.
        Bus.getOff(this);
        super.dismiss();
    }

    //隐藏弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameListDissMissEvent(SudGameListDissMissEvent event) {
        dialog.dismiss();
    }

    /**
     * Turns a chosen room into a CreateSudRoomModel by copying the game id, room id, avatar, room
     * name and game name. It then closes this popup and posts a LiveSudGamePopupShowOrHideEvent
     * with type 0 carrying that model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameListEvent(SudRoomListModelEvent event) {
        CreateSudRoomModel model = new CreateSudRoomModel();
        model.setSudGameId(event.getModel().getSudGameId());
        model.setSudGameRoomId(event.getModel().getSudGameRoomId());
        model.setAvatar(event.getModel().getAvatar());
        model.setRoomName(event.getModel().getRoomName());
        model.setSudGameName(event.getModel().getSudGameName());
        dialog.dismiss();
        Bus.get().post(new LiveSudGamePopupShowOrHideEvent().setType(0).setCreateSudRoomModel(model));
    }

}
