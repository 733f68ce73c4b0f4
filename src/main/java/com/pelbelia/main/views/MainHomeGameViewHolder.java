/*
 * Shows a paged list of game rooms on the home screen, filtered by three fields: gameId, sill and
 * roomHolderType. It also wires buttons for quick start, create, search, history and rules.
 * Tapping a filter turns its arrow to 90 degrees and opens a selection popup. The choice comes
 * back as an event whose handler stores the value, updates the label, turns the arrow back to 0
 * and calls initData so the list reloads with the new filter. The constructor registers with Bus
 * and release unregisters, and childList, filled by an asynchronous sidebar request, is handed to
 * the game, create and history popups.
 */
package com.pelbelia.main.views;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.enums.PopupPosition;

import org.greenrobot.eventbus.Subscribe;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.adapter.SudGameListAdapter;
import com.pelbelia.common.bean.CreateSudRoomModel;
import com.pelbelia.common.bean.CustomSidebarInfoModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.bean.SudRoomListModel;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.dialog.CreateSudGamePopup;
import com.pelbelia.common.dialog.SudGameListSelectPopup;
import com.pelbelia.common.dialog.SudGameRulePopup;
import com.pelbelia.common.dialog.SudGameSearchDialogPopup;
import com.pelbelia.common.event.RoomHolderTypeEvent;
import com.pelbelia.common.event.SudGameListEvent;
import com.pelbelia.common.event.SudGameListRefreshEvent;
import com.pelbelia.common.event.SudGameListSillEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.LiveSudGameHistoryPopup;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.activity.SudSwGameActivity;
import com.pelbelia.main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏首页
 */

public class MainHomeGameViewHolder extends AbsMainHomeChildViewHolder implements OnItemClickListener<LiveBean> {


    private CommonRefreshView refreshView;
    private SudGameListAdapter gameListAdapter;
    /**
     * Game filter sent to both getRoomList and randomRoom; init sets it to "0" and only
     * onSudGameListEvent changes it afterwards.
     */
    private String gameId;
    private AbsActivity activity;
    /**
     * Last interaction id taken from SudGameListEvent and handed back to the game selection popup;
     * stays 0 until the first such event.
     */
    private long interactionId = 0;
    /**
     * Replaced, not filled in place, when the sidebar request succeeds, so a popup built before
     * that keeps the original empty list.
     */
    private List childList = new ArrayList<>();
    private ImageView roomGameArrow, roomSillArrow, houseOwnerArrow;
    private TextView gameTitle, roomSillText, houseOwnerText;
    /**
     * Comma-separated sill filter; "0,0,0" is the default, which onSudGameListSillEvent also uses
     * to decide whether to trim the label.
     */
    private String sill = "0,0,0";
    private String roomHolderType = "0";
    /**
     * Duration in milliseconds for every arrow rotation, both the opening turn and the return
     * turn.
     */
    private long animDuration = 500;

    public MainHomeGameViewHolder(AbsActivity context, ViewGroup parentView) {
        super(context, parentView);
        activity = context;
        // Registers this holder so the event handlers below receive events; release removes the
        // registration.
        Bus.getOn(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_sud_game_list;
    }


    @Override
    public void init() {
        resetState();

        // Filters are reset on each init, so the first load and a quick start before any selection
        // send gameId "0", sill "0,0,0" and holder type "0".
        sill = "0,0,0";
        roomHolderType = "0";
        gameId = "0";
        roomGameArrow = findViewById(R.id.room_game_arrow);
        roomSillArrow = findViewById(R.id.room_sill_arrow);
        houseOwnerArrow = findViewById(R.id.house_owner_arrow);

        gameTitle = findViewById(R.id.game_title);
        roomSillText = findViewById(R.id.room_sill_text);
        houseOwnerText = findViewById(R.id.house_owner_text);

        refreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        gameListAdapter = new SudGameListAdapter(context, true);
        refreshView.setLoadMoreEnable(true);//开启加载
        refreshView.setRecyclerViewAdapter(gameListAdapter);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<SudRoomListModel>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                // p - 1 turns the refresh view's page number into the request's page, so p = 1
                // requests page 0 and p = 2 requests page 1; the "0" and "3" arguments never
                // change here.
                LiveHttpUtil.getRoomList(gameId, sill, roomHolderType, "0", "3", p - 1, callback);
            }

            @Override
            public void onRefreshSuccess(List<SudRoomListModel> list, int listCount) {
                Log.i("onRefreshSuccess", String.valueOf(listCount));
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<SudRoomListModel> lis, int listCount) {
                // Adds each further page after the rows already in the adapter.
                gameListAdapter.insertList(lis);
            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public RefreshAdapter<SudRoomListModel> getAdapter() {
                return null;
            }

            // Converts every JSON string of the response into one SudRoomListModel with Gson,
            // keeping response order; an empty array yields an empty list rather than null.
            @Override
            public List<SudRoomListModel> processData(String[] info) {

                if (info.length > 0) {


                    List<SudRoomListModel> rooms = new ArrayList<>();

                    for (String s : info) {
                        SudRoomListModel room = new Gson().fromJson(s, SudRoomListModel.class);
                        rooms.add(room);
                    }
                    return rooms;
                } else {
                    return new ArrayList<>();
                }
            }

        });
        // Triggers the first load using the filter values set at the top of init.
        refreshView.initData();
        refreshView.setEmptyLayoutId(R.layout.sud_no_data);


        //快速开始
        ViewClicksAntiShake.clicksAntiShake(findViewById(com.pelbelia.common.R.id.random_start), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Asks the server for a random room matching the current three filters. A room
                // opens SudSwGameActivity with the room serialized to JSON under "CreateSudRoom".
                // An error or a null room shows the same no-room toast, in Chinese when the locale
                // is Simplified Chinese and in English otherwise.
                LiveNetManager.get(context)
                        .randomRoom( gameId,sill,roomHolderType, new com.pelbelia.common.http.base.HttpCallback<CreateSudRoomModel>() {
                            @Override
                            public void onError(String error) {
                                Locale curLocale = IMLoginManager.get(context).getLocaleLanguage();
                                if (curLocale == Locale.SIMPLIFIED_CHINESE) {
                                    ToastUtil.show("当前没有可加入的房间");
                                } else {
                                    ToastUtil.show("There are currently no rooms to join");
                                }
                            }

                            @Override
                            public void onSuccess(CreateSudRoomModel data) {
                                if (data != null) {
                                    Intent intent = new Intent(activity, SudSwGameActivity.class);
                                    intent.putExtra("CreateSudRoom", new Gson().toJson(data));
                                    activity.startActivity(intent);
                                } else {
                                    Locale curLocale = IMLoginManager.get(context).getLocaleLanguage();
                                    if (curLocale == Locale.SIMPLIFIED_CHINESE) {
                                        ToastUtil.show("当前没有可加入的房间");
                                    } else {
                                        ToastUtil.show("There are currently no rooms to join");
                                    }
                                }
                            }
                        });
            }
        });

        //选择游戏
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.interactive_game_room_game), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                //箭头变换
                ObjectAnimator animator = ObjectAnimator.ofFloat(roomGameArrow, "rotation", 0f, 90f);
                animator.setDuration(animDuration);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();

                // Opens the game selection popup anchored to the tapped view, with type 0, the
                // current childList and interactionId. Closing the popup turns the arrow back to
                // 0, and a selection event does the same again.
                new XPopup.Builder(context)
                        .atView(findViewById(com.pelbelia.common.R.id.interactive_game_room_game))
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .isRequestFocus(false)
                        .popupPosition(PopupPosition.Bottom)
                        .asCustom(new SudGameListSelectPopup(context, 0, childList, interactionId)
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {// 添加关闭监听
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        //箭头变换
                                        rotateRoomGameArrow();
                                    }
                                }
                        ))
                        .show();
            }
        });

        //选择难度
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.room_sill), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                //箭头变换
                ObjectAnimator animator = ObjectAnimator.ofFloat(roomSillArrow, "rotation", 0f, 90f);
                animator.setDuration(animDuration);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();

                // Type 1 popup fed with sillName, which is still null before the first
                // SudGameListSillEvent.
                new XPopup.Builder(context)
                        .atView(findViewById(com.pelbelia.common.R.id.room_sill))
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .isRequestFocus(false)
                        .popupPosition(PopupPosition.Bottom)
                        .asCustom(new SudGameListSelectPopup(context, 1, sillName)
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {// 添加关闭监听
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        //箭头变换
                                        rotateRoomSillArrow();
                                    }
                                }
                        ))
                        .show();
            }
        });

        //房主
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.house_owner), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {

                //箭头变换
                ObjectAnimator animator = ObjectAnimator.ofFloat(houseOwnerArrow, "rotation", 0f, 90f);
                animator.setDuration(animDuration);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();

                // Type 2 popup fed with roomHolderTypeName, which is still null before the first
                // RoomHolderTypeEvent.
                new XPopup.Builder(context)
                        .atView(findViewById(com.pelbelia.common.R.id.house_owner))
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .isRequestFocus(false)
                        .popupPosition(PopupPosition.Bottom)
                        .asCustom(new SudGameListSelectPopup(context, 2, roomHolderTypeName)
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {// 添加关闭监听
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        //箭头变换
                                        rotateHouseOwnerArrow();
                                    }
                                }
                        ))
                        .show();
            }
        });

//       创建
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.interactive_game_add), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The create popup receives the childList reference current at tap time.
                new XPopup.Builder(context)
                        .enableDrag(false)
                        .moveUpToKeyboard(true)
                        .asCustom(new CreateSudGamePopup(context, childList, true).setHomeView(true))
                        .show();
            }
        });

//       搜索
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.search), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                SudGameSearchDialogPopup dialog = new SudGameSearchDialogPopup(context, true);
                dialog.showDialog();
            }
        });

//       历史
        ViewClicksAntiShake.clicksAntiShake(findViewById(com.pelbelia.common.R.id.sud_history), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The history popup also receives the childList reference current at tap time.
                new XPopup.Builder(context)
                        .enableDrag(false)
                        .asCustom(new LiveSudGameHistoryPopup(context, childList))
                        .show();
            }
        });


        // Keeps the child list of the first sidebar entry whose type equals "6" and stops looking.
        // If no entry matches or the request fails, childList keeps its previous value.
        LiveNetManager
                .get(context)
                .getCustomSidebarInfo("1", new com.pelbelia.common.http.base.HttpCallback<List<CustomSidebarInfoModel>>() {
                    @Override
                    public void onSuccess(List<CustomSidebarInfoModel> data) {
                        for (CustomSidebarInfoModel model : data) {
                            if (model.getType().equals("6")) {
                                childList = model.getChild();
                                return;
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });


        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.sud_rule), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Rule popup height is the screen height minus 34 dp; the cast requires context to
                // be an Activity, otherwise ClassCastException is thrown.
                new XPopup.Builder(context)
                        .enableDrag(false)
                        .maxHeight(DeviceUtils.getScreenHeight((Activity) context) - DpUtil.dp2px(34))
                        .asCustom(new SudGameRulePopup(context))
                        .show();
            }
        });


    }

    /**
     * Runs on the main thread; stores the holder type and its name, shows the name, reloads from
     * the first page and turns the owner arrow back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomHolderTypeEvent(RoomHolderTypeEvent roomHolderTypeEvent) {
        roomHolderType = roomHolderTypeEvent.getRoomHolderType();//房主
        roomHolderTypeName = roomHolderTypeEvent.getRoomHolderTypeName();//房主名称
        houseOwnerText.setText(roomHolderTypeName);
        refreshView.initData();

        rotateHouseOwnerArrow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdata(String updata) {
        if ("Updata".equals(updata)) {
            if (refreshView != null) {
                refreshView.showRefreshBar();//显示加载进度
                refreshView.recyclerView.scrollToPosition(0);//手动滑动到第一行
            }

        }else if ("blacklist".equals(updata)){
            if (refreshView != null) {
                refreshView.showRefreshBar();//显示加载进度
            }
        }
    }

    /**
     * Outside Simplified Chinese, a title containing "All" is shown as just "All" and every other
     * title as given; in Simplified Chinese the title is always shown as given.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameListEvent(SudGameListEvent sudGameListEvent) {
        interactionId = sudGameListEvent.getInteractionID();
        if (IMLoginManager.get(context).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE) {
            gameTitle.setText(sudGameListEvent.getTitle());
        } else {
            if (sudGameListEvent.getTitle().contains("All")) {
                gameTitle.setText("All");
            } else if (sudGameListEvent.getTitle().length() > 6) {
                gameTitle.setText(sudGameListEvent.getTitle());
            } else {
                gameTitle.setText(sudGameListEvent.getTitle());
            }
        }
        // gameId is updated before initData, so the reload already requests rooms of the newly
        // chosen game.
        gameId = sudGameListEvent.getId();
        refreshView.initData();

        //箭头变换
        rotateRoomGameArrow();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameListRefreshEvent(SudGameListRefreshEvent sudGameListRefreshEvent) {
        refreshView.initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSudGameListSillEvent(SudGameListSillEvent sudGameListSillEvent) {
        // The sill value and its display name arrive together; both are stored before the label
        // and the list are updated.
        sill = sudGameListSillEvent.getSill();
        sillName = sudGameListSillEvent.getSillName();
        // The default "0,0,0" shows its name in full; any other sill drops the last two characters
        // of the name, e.g. "ABCDE" is shown as "ABC".
        if (TextUtils.equals("0,0,0", sill)) {
            roomSillText.setText(sillName);
        } else {
            roomSillText.setText(sillName.substring(0, sillName.length() - 2));
        }
        //箭头变换
        rotateRoomSillArrow();

        // Reloads after the new sill is stored, so the request carries the new filter.
        refreshView.initData();

    }

    /**
     * Display names of the chosen sill and holder type; both are set only by their events and
     * passed to the matching selection popups.
     */
    private String sillName;
    private String roomHolderTypeName;

    /**
     * 旋转房主箭头
     */
    private void rotateHouseOwnerArrow() {
        //自定义动画 在箭头旋转应用如下
        ObjectAnimator animator = ObjectAnimator.ofFloat(houseOwnerArrow, "rotation", 90f, 0f);
        // The start value is fixed at 90, so the arrow jumps to 90 and then turns to 0 whatever
        // angle it showed before; the same holds for the other two arrows.
        animator.setDuration(animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * 旋转游戏箭头
     */
    private void rotateRoomGameArrow() {
        //自定义动画 在箭头旋转应用如下
        ObjectAnimator animator = ObjectAnimator.ofFloat(roomGameArrow, "rotation", 90f, 0f);
        // Called both when the game popup closes and from onSudGameListEvent, so one selection can
        // play this return turn twice.
        animator.setDuration(animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * 旋转房间箭头
     */
    private void rotateRoomSillArrow() {
        //自定义动画 在箭头旋转应用如下
        ObjectAnimator animator = ObjectAnimator.ofFloat(roomSillArrow, "rotation", 90f, 0f);
        // Called both when the sill popup closes and from onSudGameListSillEvent.
        animator.setDuration(animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }


    @Override
    public void loadData() {
    }

    @Override
    public void onItemClick(LiveBean bean, int position) {

    }

    @Override
    public void release() {
        // Removes the Bus registration made in the constructor; after this the event handlers stop
        // being called.
        Bus.getOff(MainHomeGameViewHolder.this);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    //销毁
    @Override
    public void onDestroy() {
        // Runs the parent's destroy logic first, then release, so events stop reaching this holder
        // once it is destroyed.
        super.onDestroy();
        release();
    }


    private void resetState() {
    }
}
