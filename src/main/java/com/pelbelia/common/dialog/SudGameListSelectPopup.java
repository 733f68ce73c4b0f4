/*
 * An attached dropdown that, depending on the integer type given at construction, fills a list of
 * titles, preselects one, and on a tap posts a matching event on Bus and then dismisses itself.
 * Titles come either from the caller's CustomSidebarChildModel list (types 0, 4 and 8) or from
 * fixed string resources (types 1, 2, 5, 6 and 7). valueMap maps each shown title to the string
 * value carried in the posted event. All list building happens in onCreate, so the constructor
 * fields must already hold their final values when the popup is built. The optional listener from
 * setOnDismissListener is invoked from onDismiss and, for types 5 to 8, also from the item
 * callback.
 */
package com.pelbelia.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.SudTitleSelectAdapter;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.event.CreateSudGameEvent;
import com.pelbelia.common.event.CurrencyTypeEvent;
import com.pelbelia.common.event.LiveSudGameHistoryEvent;
import com.pelbelia.common.event.RoomHolderTypeEvent;
import com.pelbelia.common.event.SudGameListEvent;
import com.pelbelia.common.event.SudGameListSillEvent;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SudGameListSelectPopup extends AttachPopupView {

    private RecyclerView selectRecycler;

    private TextView topSelectText;//只有类型0 显示

    /**
     * Entries supplied by the caller, cast to CustomSidebarChildModel when read; for types 0, 4
     * and 8 it must not be null, because onCreate calls size() on it.
     */
    private List items = new ArrayList();

    /**
     * Display strings handed to the adapter; the position the adapter reports indexes back into
     * this list, and for types 0 and 4 into items at the same index.
     */
    private List titles = new ArrayList();

    private SudTitleSelectAdapter selectAdapter;

    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Title-to-value lookup for types 1, 2 and 5 to 8; the key is the displayed text, so two
     * entries with equal text share one slot and the later put wins.
     */
    private Map valueMap = new HashMap();

    /**
     * Compared as decimal text with each item's src to pick the preselected row in types 0 and 4;
     * a value of 0 highlights the top "all" entry instead.
     */
    private long interactionId = 0;

    /**
     * Selects the branch in onCreate; a value with no branch (for example 3) leaves the list empty
     * and the top text view visible with no text set.
     */
    private int type;

    /**
     * Matched with TextUtils.equals against each title in types 1, 2 and 5 to 8; a null or
     * unmatched value leaves row 0 preselected.
     */
    private String selectedTitle;//默认选中的标题

    /**
     * Read only by type 5, where false leaves out the coins row and its value.
     */
    private boolean showCoins;

    //0 寻找房间 游戏列表
    //1 创建 门槛
    //2 房主类型
    //4 创建游戏 游戏列表
    //5 货币类型
    //6 游戏记录 货币筛选
    //7 游戏记录 时间筛选
    //8 游戏记录 游戏名称筛选
    public SudGameListSelectPopup(Context context, int type, List<CustomSidebarChildModel> list, long interactionId) {
        super(context);
        items = list;
        this.type = type;
        this.interactionId = interactionId;
    }

    //带 默认 选中 类型
    public SudGameListSelectPopup(Context context, int type, String selectedTitle) {
        super(context);
        this.type = type;
        this.selectedTitle = selectedTitle;
    }

    public SudGameListSelectPopup(Context context, int type, String selectedTitle, boolean showCoins) {
        super(context);
        this.type = type;
        this.selectedTitle = selectedTitle;
        this.showCoins = showCoins;
    }

    //游戏名称筛选
    public SudGameListSelectPopup(Context context, String selectedTitle, List<CustomSidebarChildModel> list){
        super(context);
        // Fixes the type at 8, so this overload always builds the game-name filter.
        this.type = 8;
        this.selectedTitle = selectedTitle;
        this.items = list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_sud_game_slelect;
    }

    /**
     * Runs once when the popup view is built; each branch fills titles (and valueMap), computes
     * the preselected index, wires the adapter, and registers a tap callback that posts one event
     * and dismisses.
     */
    @Override
    protected void onCreate() {
        topSelectText = findViewById(R.id.top_select);
        selectRecycler = findViewById(R.id.sud_title_select);

        if (type == 0 || type == 4) {

            topSelectText.setText(getContext().getString(R.string.interactive_game_room_all));

            // Stays -1 when no item's src equals interactionId, and -1 is then what the adapter
            // receives; when several items share that src, the last one wins because the loop
            // never breaks.
            int defaultPosition=-1;
            for (int i = 0; i < items.size(); i++) {
                titles.add(((CustomSidebarChildModel) items.get(i)).getTitle());
                if (TextUtils.equals(String.valueOf(interactionId), ((CustomSidebarChildModel) items.get(i)).getSrc())){
                    defaultPosition=i;
                }
            }

            selectAdapter = new SudTitleSelectAdapter(titles, defaultPosition, type);
            selectRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            selectRecycler.setAdapter(selectAdapter);
            // A zero id stands for "all", so the top entry is drawn selected in place of a list
            // row.
            if (interactionId == 0) {
                topSelectText.setSelected(true);
            }

            // Type 4 shares the list logic with type 0 but offers no "all" entry.
            if (type == 4) {
                topSelectText.setVisibility(View.GONE);
            }

            selectAdapter.setSudTitleSelectCallBack(new SudTitleSelectAdapter.SudTitleSelectCallBack() {
                @Override
                public void onSudTitleSelectCallBack(int position) {
                    if (type == 0) {
                        // The src must parse as a long, or Long.parseLong throws
                        // NumberFormatException before anything is posted; type 0 posts
                        // SudGameListEvent, and the else branch, reached only by type 4, posts
                        // CreateSudGameEvent.
                        Bus.get().post(new SudGameListEvent().setInteractionID(Long.parseLong(((CustomSidebarChildModel) items.get(position)).getSrc())).setId(((CustomSidebarChildModel) items.get(position)).getId()).setTitle(((CustomSidebarChildModel) items.get(position)).getTitle()));
                    } else {
                        Bus.get().post(new CreateSudGameEvent().setInteractionID(Long.parseLong(((CustomSidebarChildModel) items.get(position)).getSrc())).setId(((CustomSidebarChildModel) items.get(position)).getId()).setTitle(((CustomSidebarChildModel) items.get(position)).getTitle()));
                    }
                    dialog.dismiss();
                }
            });
        } else if (type == 1) {
            // The seven titles are paired with their values by display text, so the order of
            // titles is the order the adapter shows.
            titles.add(getContext().getString(R.string.interactive_game_create_unlimited));
            titles.add(getContext().getString(R.string.interactive_game_create_0_1));
            titles.add(getContext().getString(R.string.interactive_game_create_1_2));
            titles.add(getContext().getString(R.string.interactive_game_create_5));
            titles.add(getContext().getString(R.string.room_sill0_100));
            titles.add(getContext().getString(R.string.room_sill100_500));
            titles.add(getContext().getString(R.string.room_sill500_m));

            // Each value is a comma-separated triple that is posted verbatim as the sill; this
            // class never splits or checks it.
            valueMap.put(getContext().getString(R.string.interactive_game_create_unlimited), "0,0,0");
            valueMap.put(getContext().getString(R.string.interactive_game_create_0_1), "0,1,3");
            valueMap.put(getContext().getString(R.string.interactive_game_create_1_2), "1,5,3");
            valueMap.put(getContext().getString(R.string.interactive_game_create_5), "5,0,3");
            valueMap.put(getContext().getString(R.string.room_sill0_100), "0,1,2");
            valueMap.put(getContext().getString(R.string.room_sill100_500), "1,5,2");
            valueMap.put(getContext().getString(R.string.room_sill500_m), "5,0,2");


            // Stays at row 0 (unlimited) when selectedTitle matches nothing; for example,
            // selectedTitle equal to the room_sill0_100 text ends the loop with defaultPosition 4.
            int defaultPosition = 0;
            for (int i = 0; i < titles.size(); i++) {
                if (TextUtils.equals(selectedTitle, (CharSequence) titles.get(i))) {
                    defaultPosition = i;
                }
            }

            selectAdapter = new SudTitleSelectAdapter(titles, defaultPosition, type);
            selectRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            selectRecycler.setAdapter(selectAdapter);
            topSelectText.setVisibility(View.GONE);

            selectAdapter.setSudTitleSelectCallBack(new SudTitleSelectAdapter.SudTitleSelectCallBack() {
                @Override
                public void onSudTitleSelectCallBack(int position) {
                    String key = (String) titles.get(position);
                    String value = (String) valueMap.get(key);
                    // Both the mapped value and the visible title travel in the event.
                    Bus.get().post(new SudGameListSillEvent().setSill(value).setSillName(key));
                    dialog.dismiss();
                }
            });
        } else if (type == 2) {
            // Three owner filters, whose values "0", "1" and "2" follow the display order.
            titles.add(getContext().getString(R.string.interactive_game_create_unlimited));
            titles.add(getContext().getString(R.string.live_anchor));
            titles.add(getContext().getString(R.string.interactive_game_player));

            valueMap.put(getContext().getString(R.string.interactive_game_create_unlimited), "0");
            valueMap.put(getContext().getString(R.string.live_anchor), "1");
            valueMap.put(getContext().getString(R.string.interactive_game_player), "2");

            int defaultPosition = 0;
            for (int i = 0; i < titles.size(); i++) {
                if (TextUtils.equals(selectedTitle, (CharSequence) titles.get(i))) {
                    defaultPosition = i;
                }
            }

            selectAdapter = new SudTitleSelectAdapter(titles, defaultPosition, type);
            selectRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            selectRecycler.setAdapter(selectAdapter);
            topSelectText.setVisibility(View.GONE);

            selectAdapter.setSudTitleSelectCallBack(new SudTitleSelectAdapter.SudTitleSelectCallBack() {
                @Override
                public void onSudTitleSelectCallBack(int position) {
                    String key = (String) titles.get(position);
                    String value = (String) valueMap.get(key);
                    Bus.get().post(new RoomHolderTypeEvent().setRoomHolderType(value).setRoomHolderTypeName(key));
                    dialog.dismiss();
                }
            });
        } else if (type == 5){
            // Golden beans are always row 0; with showCoins there are two rows and a selectedTitle
            // equal to the coins text preselects row 1, while without it that text finds no match
            // and row 0 stays selected.
            titles.add(getContext().getString(R.string.golden_bean));

            if(showCoins){
                titles.add(getContext().getString(R.string.coins));
            }

            valueMap.put(getContext().getString(R.string.golden_bean), "3");

            if(showCoins){
                valueMap.put(getContext().getString(R.string.coins), "2");
            }

            int defaultPosition = 0;
            for (int i = 0; i < titles.size(); i++) {
                if (TextUtils.equals(selectedTitle, (CharSequence) titles.get(i))) {
                    defaultPosition = i;
                }
            }

            selectAdapter = new SudTitleSelectAdapter(titles, defaultPosition, type);
            selectRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            selectRecycler.setAdapter(selectAdapter);
            topSelectText.setVisibility(View.GONE);

            selectAdapter.setSudTitleSelectCallBack(new SudTitleSelectAdapter.SudTitleSelectCallBack() {
                @Override
                public void onSudTitleSelectCallBack(int position) {
                    String key = (String) titles.get(position);
                    String value = (String) valueMap.get(key);
                    Bus.get().post(new CurrencyTypeEvent().setCurrencyType(value).setCurrencyTypeName(key));
                    dialog.dismiss();

                    // The listener receives null as its DialogInterface here and in onDismiss, so
                    // it must not use that argument.
                    if (dismissListener != null) {
                        dismissListener.onDismiss(null);
                    }
                }
            });

        }else if(type == 6){
            //不限
            titles.add(getContext().getString(R.string.interactive_game_create_unlimited));
            //金豆
            titles.add(getContext().getString(R.string.golden_bean));
            //钻石
            titles.add(getContext().getString(R.string.coins));

            // Uses the same currency values as type 5 ("3" for golden beans, "2" for coins), plus
            // "0" for the unlimited row.
            valueMap.put(getContext().getString(R.string.interactive_game_create_unlimited), "0");
            valueMap.put(getContext().getString(R.string.golden_bean), "3");
            valueMap.put(getContext().getString(R.string.coins), "2");

            int defaultPosition = 0;
            for (int i = 0; i < titles.size(); i++) {
                if (TextUtils.equals(selectedTitle, (CharSequence) titles.get(i))) {
                    defaultPosition = i;
                }
            }

            selectAdapter = new SudTitleSelectAdapter(titles, defaultPosition, type);
            selectRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            selectRecycler.setAdapter(selectAdapter);
            topSelectText.setVisibility(View.GONE);

            selectAdapter.setSudTitleSelectCallBack(new SudTitleSelectAdapter.SudTitleSelectCallBack() {
                @Override
                public void onSudTitleSelectCallBack(int position) {
                    String key = (String) titles.get(position);
                    String value = (String) valueMap.get(key);
                    // Index 3 separates this currency filter from the time filter (2) and the
                    // game-name filter (1), which post the same event class.
                    Bus.get().post(new LiveSudGameHistoryEvent().setType(value).setTypeName(key).setIndex(3));
                    dialog.dismiss();

                    if (dismissListener != null) {
                        dismissListener.onDismiss(null);
                    }
                }
            });
        }else if(type == 7){
            //不限
            titles.add(getContext().getString(R.string.interactive_game_create_unlimited));
            //今日
            titles.add(getContext().getString(R.string.sud_in_game_game_game_peer_today));
            //7日
            titles.add(getContext().getString(R.string.sud_in_game_game_game_peer_today_7));
            //30日
            titles.add(getContext().getString(R.string.sud_in_game_game_game_peer_today_30));

            // Time ranges are mapped to "0" through "3" in display order.
            valueMap.put(getContext().getString(R.string.interactive_game_create_unlimited), "0");
            valueMap.put(getContext().getString(R.string.sud_in_game_game_game_peer_today), "1");
            valueMap.put(getContext().getString(R.string.sud_in_game_game_game_peer_today_7), "2");
            valueMap.put(getContext().getString(R.string.sud_in_game_game_game_peer_today_30), "3");

            int defaultPosition = 0;
            for (int i = 0; i < titles.size(); i++) {
                if (TextUtils.equals(selectedTitle, (CharSequence) titles.get(i))) {
                    defaultPosition = i;
                }
            }

            selectAdapter = new SudTitleSelectAdapter(titles, defaultPosition, type);
            selectRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            selectRecycler.setAdapter(selectAdapter);
            topSelectText.setVisibility(View.GONE);

            selectAdapter.setSudTitleSelectCallBack(new SudTitleSelectAdapter.SudTitleSelectCallBack() {
                @Override
                public void onSudTitleSelectCallBack(int position) {
                    String key = (String) titles.get(position);
                    String value = (String) valueMap.get(key);
                    Bus.get().post(new LiveSudGameHistoryEvent().setType(value).setTypeName(key).setIndex(2));
                    dialog.dismiss();

                    if (dismissListener != null) {
                        dismissListener.onDismiss(null);
                    }
                }
            });
        }else if(type== 8){
            // Row 0 is always the unlimited entry with value "0", so the item at items index i
            // appears at row i + 1.
            titles.add(getContext().getString(R.string.interactive_game_create_unlimited));
            valueMap.put(getContext().getString(R.string.interactive_game_create_unlimited), "0");
            for (int i = 0; i < items.size(); i++) {
                titles.add(((CustomSidebarChildModel) items.get(i)).getTitle());
                // The value is the item's id, not its src; an item whose title equals the
                // unlimited text overwrites that entry's "0".
                valueMap.put(((CustomSidebarChildModel) items.get(i)).getTitle(), ((CustomSidebarChildModel) items.get(i)).getId());
            }

            int defaultPosition = 0;
            for (int i = 0; i < titles.size(); i++) {
                if (TextUtils.equals(selectedTitle, (CharSequence) titles.get(i))) {
                    defaultPosition = i;
                }
            }

            selectAdapter = new SudTitleSelectAdapter(titles, defaultPosition, type);
            selectRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            selectRecycler.setAdapter(selectAdapter);

            topSelectText.setVisibility(View.GONE);

            selectAdapter.setSudTitleSelectCallBack(new SudTitleSelectAdapter.SudTitleSelectCallBack() {
                @Override
                public void onSudTitleSelectCallBack(int position) {
                    String key = (String) titles.get(position);
                    String value = (String) valueMap.get(key);
                    Bus.get().post(new LiveSudGameHistoryEvent().setType(value).setTypeName(key).setIndex(1));
                    dialog.dismiss();

                    if (dismissListener != null) {
                        dismissListener.onDismiss(null);
                    }
                }
            });
        }

        // Registered for every type, but the view is GONE in types 1, 2 and 4 to 8, so in practice
        // a tap resets the room search to "all" with interaction id 0 and id "0".
        ViewClicksAntiShake.clicksAntiShake(topSelectText, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                Bus.get().post(new SudGameListEvent().setInteractionID(0).setTitle(getContext().getString(R.string.interactive_game_room_all)).setId("0"));
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

        // Every dismissal that passes through the base class lands here, so for types 0 to 4 this
        // is the only place the listener is told.
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
    }

    /**
     * Returns this so the call can be chained after construction; the field is read only when a
     * dismissal happens.
     */
    public SudGameListSelectPopup setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

}
