/*
 * Shows a bottom sheet with a paged list of game records, filtered by three selections: game,
 * house owner and room sill. The refresh view calls loadData with a page number. That fetches
 * records through LiveHttpUtil.gameRecord using the current gameId, houseOwnerId and roomSillId.
 * processData turns each returned JSON string into a GameRecordModel, and later pages are appended
 * to the adapter. Tapping a filter header turns its arrow, opens a SudGameListSelectPopup anchored
 * under it, and turns the arrow back when that popup closes. The chosen value comes back as a
 * LiveSudGameHistoryEvent on the bus, which updates the matching id, label and text and reloads
 * the list.
 */
package com.pelbelia.common.views;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.enums.PopupPosition;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.LiveSudGameHistoryAdapter;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.bean.GameRecordModel;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.dialog.SudGameListSelectPopup;
import com.pelbelia.common.event.LiveSudGameHistoryEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.LiveHttpUtil;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class LiveSudGameHistoryPopup extends BottomPopupView {

    private CommonRefreshView refreshView;
    private LiveSudGameHistoryAdapter adapter;
    private TextView gameTitleView,roomSillText,houseOwnerText;
    private ImageView houseOwnerArrow,roomSillArrow, roomGameArrow;//箭头
    private String gameTitle,houseOwnerName,roomSillName;
    /**
     * These ids are read every time loadData runs, so a change only reaches the server on the next
     * load. "0" is the value sent while the matching label still shows the unlimited text set in
     * initDate.
     */
    private String gameId="0",houseOwnerId="0",roomSillId="0";
    /**
     * Holds the last page number the refresh view asked for in loadData.
     */
    private int pageNum = 1;//页码
    /**
     * Duration in milliseconds for the closing turn in rotateArrow, matching the literal 500 used
     * for the opening turns.
     */
    private long animDuration = 500;
    /**
     * Category list given to the game selector popup, replaced by the constructor argument.
     */
    private List childModels = new ArrayList<>();

    public LiveSudGameHistoryPopup(Context context, List<CustomSidebarChildModel> categoryList) {
        super(context);
        childModels = categoryList;
    }

    //旋转
    private void rotateArrow(View arrow) {
        // Turns from 90 back to 0 degrees, undoing the 0 to 90 turn applied when a selector opens.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(arrow, "rotation", new float[]{90.0f, 0.0f});
        rotationAnim.setDuration(animDuration);
        rotationAnim.setInterpolator(new LinearInterpolator());
        rotationAnim.start();
    }

    /**
     * Runs in onCreate before initDate, so the first load uses only the "0" ids from the field
     * initializers. The selector popups read the label fields at click time, after initDate has
     * filled them.
     */
    private void initViews() {
        refreshView = findViewById(R.id.refreshView);
        gameTitleView = findViewById(R.id.game_title);
        roomSillText = findViewById(R.id.room_sill_text);
        houseOwnerText = findViewById(R.id.house_owner_text);
        houseOwnerArrow = findViewById(R.id.house_owner_arrow);
        roomSillArrow = findViewById(R.id.room_sill_arrow);
        roomGameArrow = findViewById(R.id.room_game_arrow);
        refreshView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new LiveSudGameHistoryAdapter(getContext());
        refreshView.setLoadMoreEnable(true);
        refreshView.setRecyclerViewAdapter(adapter);
        // The refresh view drives paging through this helper and passes each page number to
        // loadData.
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<GameRecordModel>(){

            @Override
            public RefreshAdapter<GameRecordModel> getAdapter() {
                return null;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                pageNum = p;
                // Requests page p with the filter ids as they stand right now, so a filter change
                // takes effect on the next request.
                LiveHttpUtil.gameRecord(gameId,houseOwnerId,roomSillId,p,callback);
            }

            @Override
            public void onRefreshSuccess(List<GameRecordModel> list, int listCount) {
                // Only logs the item count for the first page.
                Log.i("onRefreshSuccess",listCount+"");
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<GameRecordModel> loadItemList, int loadItemCount) {
                // Appends each further page to the rows already in the adapter.
                adapter.insertList(loadItemList);
            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public List<GameRecordModel> processData(String[] info) {

                // An empty array gives an empty list. Otherwise every string is parsed into one
                // model in the same order, so three strings give three records.
                if(info.length>0){
                    List<GameRecordModel> commodityInfo = new ArrayList<>();
                    for (String anInfo : info) {
                        GameRecordModel model = new Gson().fromJson(anInfo, GameRecordModel.class);
                        commodityInfo.add(model);
                    }
                    return commodityInfo;
                }else{
                    return new ArrayList<>();
                }
            }
        });


        // Starts the first load with all three filters at "0".
        refreshView.initData();
        refreshView.setEmptyLayoutId(R.layout.sud_game_no);

        // House owner header: opens the selector with type 6 and the current owner label so that
        // label can be shown as chosen.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.house_owner), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Turns the arrow to 90 degrees while the selector is open; rotateArrow turns it
                // back on dismiss.
                ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(houseOwnerArrow, "rotation", new float[]{0.0f, 90.0f});
                rotationAnim.setDuration(500);
                rotationAnim.setInterpolator(new LinearInterpolator());
                rotationAnim.start();
                // The selector is anchored to the header view and placed below it through
                // PopupPosition.Bottom.
                new XPopup.Builder(getContext())
                        .atView(findViewById(R.id.house_owner))
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .isRequestFocus(false)
                        .popupPosition(PopupPosition.Bottom)
                        .asCustom(
                                new SudGameListSelectPopup(getContext(), 6,houseOwnerName)
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                // Runs however the selector closes, so the arrow
                                                // always returns to 0 degrees.
                                                rotateArrow(houseOwnerArrow);
                                            }
                                        })
                        ).show();
            }
        });
        // Room sill header: same flow as the owner header, but with type 7 and the sill label.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.room_sill), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(roomSillArrow, "rotation", new float[]{0.0f, 90.0f});
                rotationAnim.setDuration(500);
                rotationAnim.setInterpolator(new LinearInterpolator());
                rotationAnim.start();
                new XPopup.Builder(getContext())
                        .atView(findViewById(R.id.room_sill))
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .isRequestFocus(false)
                        .popupPosition(PopupPosition.Bottom)
                        .asCustom(

                                new SudGameListSelectPopup(getContext(), 7,roomSillName)
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                rotateArrow(roomSillArrow);
                                            }
                                        })
                        ).show();
            }
        });
        // Game header: uses the selector constructor that takes the current game title and the
        // category list from the constructor.
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.interactive_game_room_game), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(roomGameArrow, "rotation", new float[]{0.0f, 90.0f});
                rotationAnim.setDuration(500);
                rotationAnim.setInterpolator(new LinearInterpolator());
                rotationAnim.start();
                new XPopup.Builder(getContext())
                        .atView(findViewById(R.id.interactive_game_room_game))
                        .hasShadowBg(false)
                        .isDestroyOnDismiss(true)
                        .isRequestFocus(false)
                        .popupPosition(PopupPosition.Bottom)
                        .asCustom(
                                new SudGameListSelectPopup(getContext(),gameTitle,childModels)
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                rotateArrow(roomGameArrow);
                                            }
                                        })
                        ).show();
            }
        });
    }

    /**
     * Sets all three labels to the same unlimited string. The selectors use these labels, and they
     * pair with the "0" ids.
     */
    private void initDate() {
        gameTitle = getContext().getString(R.string.interactive_game_create_unlimited);
        houseOwnerName = getContext().getString(R.string.interactive_game_create_unlimited);
        roomSillName = getContext().getString(R.string.interactive_game_create_unlimited);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_live_sud_game_history;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registers for LiveSudGameHistoryEvent while the sheet exists. The registration is
        // matched by Bus.getOff in onDismiss.
        Bus.getOn(this);
        initViews();
        initDate();
    }

    @Override
    protected void onDismiss() {
        // Unregisters before the base dismissal so that no selection event updates this sheet
        // after it closes.
        Bus.getOff(this);
        super.onDismiss();
    }

    /**
     * Runs on the main thread because it writes to views. Index 3 sets the owner filter, 2 the
     * sill filter and 1 the game filter. For example, index 2 with type "5" makes the next request
     * send roomSillId "5".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSudGameHistoryEvent(LiveSudGameHistoryEvent event) {
        if (event.getIndex()==3){
            houseOwnerName = event.getTypeName();
            houseOwnerId = event.getType();
            houseOwnerText.setText(houseOwnerName);
        }else if (event.getIndex()==2){
            roomSillName = event.getTypeName();
            roomSillId = event.getType();
            roomSillText.setText(roomSillName);
        }else if (event.getIndex()==1){
            gameTitle = event.getTypeName();
            gameId = event.getType();
            gameTitleView.setText(gameTitle);
        }
        // Reloads for every event, including one whose index matches none of the branches.
        refreshView.initData();

    }
}
