package com.pelbelia.common.dialog;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.enums.PopupPosition;

import org.greenrobot.eventbus.Subscribe;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.adapter.SudGameListAdapter;
import com.pelbelia.common.bean.CreateSudRoomModel;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.bean.SudRoomListModel;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.event.LiveSudGamePopupShowOrHideEvent;
import com.pelbelia.common.event.RoomHolderTypeEvent;
import com.pelbelia.common.event.SudGameListDissMissEvent;
import com.pelbelia.common.event.SudGameListEvent;
import com.pelbelia.common.event.SudGameListRefreshEvent;
import com.pelbelia.common.event.SudGameListSillEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.LiveSudGameHistoryPopup;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom popup listing game rooms from the server, filtered by game id, room state (sill),
 * room-holder type and a fixed filterKey. onCreate registers it with Bus and dismiss unregisters
 * it. Filter choices made in SudGameListSelectPopup come back as Bus events. Each handler stores
 * the new value, updates its label, turns its arrow back and reloads the list through
 * refreshView.initData. The random-start button asks the server for a room that matches the
 * current filters. On success it posts the room in a LiveSudGamePopupShowOrHideEvent and closes.
 */
public class SudGameListPopup extends BottomPopupView {

    /**
     * Keeps the list passed to the constructor by reference, not as a copy. It is scanned to
     * resolve gameId and is handed on to the select, create and history popups.
     */
    private List gameList = new ArrayList();
    /**
     * Matched against each game's getSrc() to choose the first title and gameId. Later replaced by
     * SudGameListEvent. Zero colours the game title as unfiltered.
     */
    private long interactionId = 0;
    private String filterKey;

    public SudGameListPopup(Context context, long interactionId, List<CustomSidebarChildModel> gameList, String filterKey) {
        super(context);
        this.interactionId = interactionId;
        this.gameList = gameList;
        this.filterKey = filterKey;
    }


    private ImageView gameArrow;
    private ImageView sillArrow;
    private ImageView ownerArrow;

    private TextView gameTitle;
    private TextView sillText;
    private TextView ownerText;
    private String sillName;

    private CommonRefreshView refreshView;
    private SudGameListAdapter listAdapter;
    /**
     * Sent to the server as the game filter. It stays "0" when no entry in gameList matches
     * interactionId.
     */
    private String gameId = "0";
    private int currentPage = 0;
    /**
     * "0,0,0" is the unfiltered state. Any other value colours sillText with the highlight colour.
     */
    private String sill = "0,0,0";//狀態，默認0,0,0
    private String roomHolderType = "0";//房主類型，默認0

    private String roomHolderTypeName;//房主類型Name

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_sud_game_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registers before the views are built. Filter events that arrive before initViews would
        // then reach null views.
        Bus.getOn(this);
        initDate();
        initViews();
    }

    private void initViews() {
        gameArrow = findViewById(R.id.room_game_arrow);
        sillArrow = findViewById(R.id.room_sill_arrow);
        ownerArrow = findViewById(R.id.house_owner_arrow);

        //title
        gameTitle = findViewById(R.id.game_title);
        sillText = findViewById(R.id.room_sill_text);
        ownerText = findViewById(R.id.house_owner_text);

        refreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        refreshView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        listAdapter = new SudGameListAdapter(getContext(), false);
        refreshView.setLoadMoreEnable(true);
        refreshView.setRecyclerViewAdapter(listAdapter);


        // If several entries match, the last match wins for both the title and gameId.
        for (CustomSidebarChildModel item : (List<CustomSidebarChildModel>) gameList) {
            if (TextUtils.equals(String.valueOf(interactionId), item.getSrc())) {
                gameTitle.setText(item.getTitle());
                gameId = item.getId();
            }
        }

        refreshView.setDataHelper(new CommonRefreshView.DataHelper<SudRoomListModel>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                currentPage = p;
                // The server page is one less than the refresh view's page: p = 1 requests page 0.
                LiveHttpUtil.getRoomList(gameId, sill, roomHolderType, filterKey, "3", p - 1, callback);
            }

            @Override
            public RefreshAdapter<SudRoomListModel> getAdapter() {
                return null;
            }

            @Override
            public List<SudRoomListModel> processData(String[] info) {
                // Each string is parsed as its own JSON object. An empty array gives an empty list
                // rather than null.
                if (info.length > 0) {
                    List<SudRoomListModel> beans = new ArrayList<>();
                    for (String s : info) {
                        SudRoomListModel model = new Gson().fromJson(s, SudRoomListModel.class);
                        beans.add(model);
                    }

                    return beans;
                }
                return new ArrayList<>();
            }

            @Override
            public void onRefreshSuccess(List<SudRoomListModel> list, int listCount) {
                Log.i("onRefreshSuccess", listCount+"");
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<SudRoomListModel> loadItemList, int listCount) {
                // Load-more results are appended to the adapter. A refresh only logs its count
                // here.
                listAdapter.insertList(loadItemList);
            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // First load, using the gameId resolved above and the default state and holder filters.
        refreshView.initData();
        refreshView.setEmptyLayoutId(R.layout.sud_no_data1);


        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.random_start), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Uses the same gameId, sill and roomHolderType as the list, so the random room
                // matches what the user filtered.
                LiveNetManager.get(getContext())
                        .randomRoom(gameId, sill, roomHolderType, new com.pelbelia.common.http.base.HttpCallback<CreateSudRoomModel>() {
                            @Override
                            public void onError(String error) {
                                // Shows the Chinese text only when the stored locale is
                                // Locale.SIMPLIFIED_CHINESE, and English otherwise. A server error
                                // and an empty success give the same message.
                                if (IMLoginManager.get(getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                    ToastUtil.show("当前没有可加入的房间");
                                } else {
                                    ToastUtil.show("There are currently no rooms to join");
                                }
                            }

                            @Override
                            public void onSuccess(CreateSudRoomModel data) {
                                if (data != null) {
                                    // Type 0 with the room model hands the chosen room to whoever
                                    // listens, then this popup closes.
                                    Bus.get().post(new LiveSudGamePopupShowOrHideEvent().setType(0).setCreateSudRoomModel(data));
                                    dialog.dismiss();
                                } else {
                                    if (IMLoginManager.get(getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
                                        ToastUtil.show("当前没有可加入的房间");
                                    } else {
                                        ToastUtil.show("There are currently no rooms to join");
                                    }
                                }
                            }
                        });
            }
        });

        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.search), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                //加入房間點擊搜索
                new SudGameSearchDialogPopup(getContext(), false).showDialog();
            }
        });


        //遊戲
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.interactive_game_room_game), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Turns the arrow 0 to 90 degrees when the selector opens. onSudGameListEvent
                // turns it back after a choice.
                ObjectAnimator animator = ObjectAnimator.ofFloat(gameArrow, "rotation", 0, 90);
                animator.setDuration(500);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();

                // Mode 0 of the select popup gets the full game list and the current interactionId
                // so it can mark the current game.
                new XPopup.Builder(getContext())
                        .atView(findViewById(R.id.interactive_game_room_game)).hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .isRequestFocus(false)
                        .popupPosition(PopupPosition.Bottom).asCustom(new SudGameListSelectPopup(getContext(), 0, gameList, interactionId))
                        .show();
            }
        });
        //狀態
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.room_sill), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(sillArrow, "rotation", 0, 90);
                animator.setDuration(500);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();

                // Mode 1 opens the state selector with the last chosen state name.
                // onSudGameListSillEvent handles the reply.
                new XPopup.Builder(getContext())
                        .atView(findViewById(R.id.room_sill)).hasShadowBg(false).isDestroyOnDismiss(true).isRequestFocus(false).popupPosition(PopupPosition.Bottom).asCustom(new SudGameListSelectPopup(getContext(), 1, sillName)).show();
            }
        });
        //房主類型
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.house_owner), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(ownerArrow, "rotation", 0, 90);
                animator.setDuration(500);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();

                // Mode 2 opens the holder-type selector with the last chosen name.
                // onRoomHolderTypeEvent handles the reply.
                new XPopup.Builder(getContext()).atView(findViewById(R.id.house_owner)).hasShadowBg(false).isDestroyOnDismiss(true).isRequestFocus(false).popupPosition(PopupPosition.Bottom).asCustom(new SudGameListSelectPopup(getContext(), 2, roomHolderTypeName)).show();
            }
        });

        //添加自定義
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.interactive_game_add), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                new XPopup.Builder(getContext()).enableDrag(false).moveUpToKeyboard(true).asCustom(new CreateSudGamePopup(getContext(), gameList, false)).show();
            }
        });

        //说明
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.sud_rule_bottom), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                new XPopup.Builder(getContext()).enableDrag(false).asCustom(new SudGameRuleBottom(getContext())).show();
            }
        });

        //历史
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.sud_history), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                new XPopup.Builder(getContext()).enableDrag(false).asCustom(new LiveSudGameHistoryPopup(getContext(), gameList)).show();
            }
        });

        // Sets the starting colours: white for each filter still at its default, highlight colour
        // for one already set.
        if (interactionId == 0) {
            gameTitle.setTextColor(getDefColor());
        } else {
            gameTitle.setTextColor(getYellowColor());
        }

        if (sill.equals("0,0,0")) {
            sillText.setTextColor(getDefColor());
        } else {
            sillText.setTextColor(getYellowColor());
        }

        if ("0".equals(roomHolderType)) {
            ownerText.setTextColor(getDefColor());
        } else {
            ownerText.setTextColor(getYellowColor());
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    private int getDefColor() {
        return Color.WHITE;
    }

    private int getYellowColor() {
        // Highlight colour for filters that differ from their defaults.
        return Color.parseColor("#FF8D41");
    }

    private void initDate() {
    }


    /**
     * Runs on the main thread because it changes views. Stores the chosen game, then reloads the
     * list from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameListEvent(SudGameListEvent event) {

        interactionId = event.getInteractionID();

        if (interactionId == 0) {
            gameTitle.setTextColor(getDefColor());
        } else {
            gameTitle.setTextColor(getYellowColor());
        }

        //简体中文时直接显示标题，其他语言标题含All时显示All
        if (IMLoginManager.get(getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
            gameTitle.setText(event.getTitle());
        } else {
            if (event.getTitle().contains("All")) {
                gameTitle.setText("All");
            } else {
                if (event.getTitle().length() > 6) {
                    gameTitle.setText(event.getTitle());
                } else {
                    gameTitle.setText(event.getTitle());
                }
            }
        }

        // Reloads with the new id. Sill and holder type keep their current values.
        gameId = event.getId();

        // Turns the game arrow back from 90 to 0 degrees after the selector closes.
        ObjectAnimator animator = ObjectAnimator.ofFloat(gameArrow, "rotation", 90, 0);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        refreshView.initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomHolderTypeEvent(RoomHolderTypeEvent event) {

        // Stores both the code sent to the server and the name shown on the label before
        // reloading.
        roomHolderType = event.getRoomHolderType();
        roomHolderTypeName = event.getRoomHolderTypeName();
        ownerText.setText(roomHolderTypeName);

        ObjectAnimator animator = ObjectAnimator.ofFloat(ownerArrow, "rotation", 90, 0);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        refreshView.initData();

        // Holder type "0" is the default, so it is shown in white and any other value in the
        // highlight colour.
        if ("0".equals(roomHolderType)) {
            ownerText.setTextColor(getDefColor());
        } else {
            ownerText.setTextColor(getYellowColor());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameListSillEvent(SudGameListSillEvent event) {

        // sill carries the state filter for the server, and sillName carries its label.
        sill = event.getSill();
        sillName = event.getSillName();

        if (TextUtils.equals("0,0,0", sill)) {
            sillText.setText(sillName);
        } else {
            // For a non-default state, the label drops the last two characters of sillName. A
            // five-character name shows its first three.
            sillText.setText(sillName.substring(0, sillName.length() - 2));
        }

        if (sill.equals("0,0,0")) {
            sillText.setTextColor(getDefColor());
        } else {
            sillText.setTextColor(getYellowColor());
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(sillArrow, "rotation", 90, 0);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        refreshView.initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameListRefreshEvent(SudGameListRefreshEvent event) {

        // Lets other screens ask for a reload with the current filters.
        refreshView.initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameListDissMissEvent(SudGameListDissMissEvent event) {

        // Lets other screens close this popup through Bus.
        dialog.dismiss();
    }

    @Override
    public void dismiss() {
        // Unregisters before dismissing so filter events no longer reach this popup once it is
        // closing. It pairs with the Bus.getOn call in onCreate.
        Bus.getOff(this);
        super.dismiss();
    }
}
