/*
 * Bottom-sheet dialog where the streamer edits two prank setups, a six-slot turntable with a
 * diamond price and an on/off switch, and a gift prank list of up to six entries, then saves or
 * clears them on the server through LiveNetManager. The two tabs share one RecyclerView and
 * adapter, switched by setViewType, and prankBtn's tag (0 turntable, 1 gift) is the mode flag that
 * the save, clear and send handlers read. Turntable edits go into prankTurntableBean and gift
 * edits into giftList; each save posts the current state, and the gift save then fetches the list
 * again. The liveUid given by setmLiveUid is sent with every request, so it must be set before the
 * dialog is shown.
 */
package com.pelbelia.live.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelbelia.common.bean.PrankGiftBean;
import com.pelbelia.common.bean.PrankGiftResultBean;
import com.pelbelia.common.bean.PrankHttpTurntableBean;
import com.pelbelia.common.bean.PrankTurntableBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.LivePrankRecyclerAdapter;
import com.pelbelia.live.socket.SocketRyChatUtil;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LivePrankDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private TabLayout tabLayout;
    private View turnTableLayout,giftLayout;
    /**
     * Its on/off image mirrors prankTurntableBean's status; onClick toggles both together.
     */
    private ImageView switch1Btn;//转盘整蛊开关
    /**
     * Shows the turntable diamond price; showCoin formats it with a thousands comma, while a
     * loaded server value is shown unformatted.
     */
    private TextView switch2Btn;//默认的抽奖的砝码
    private RecyclerView prankConfig;
    private LivePrankRecyclerAdapter adapter;
    private String liveUid;

    private TextView switch1Title,switch1Desc;
    private Button giftAddBtn;
    private ImageView help;
    /**
     * Notified only after a gift prank save succeeds.
     */
    private onPrankResultListener listener;

    /**
     * Turntable state being edited; showPrankTurntable replaces it with each server response, and
     * the slot clicks, switch, price and save all act on whichever instance is current.
     */
    private PrankHttpTurntableBean prankTurntableBean=new PrankHttpTurntableBean();
    /**
     * Gift prank entries shown in gift mode; replaced by each fetch or clear, appended to by the
     * add dialog, and handed to that dialog as its current selection.
     */
    private List giftList=new ArrayList();

    private TextView prankBtn;

    private ImageView giftSwitch1Btn;
    private TextView nowGiftText,giftTypeTodoText,giftTypeNowSwitchText;
    /**
     * Shown together with giftAddBtn whenever the gift list holds fewer than six entries.
     */
    private TextView giftPrankNotDate;

    /**
     * Wraps one turntable slot as an id plus text so the adapter can render six rows.
     */
    private PrankTurntableBean prankTurntable(int id,String value){
        PrankTurntableBean bean=new PrankTurntableBean();
        bean.setId(id);
        bean.setContext(value);
        return bean;
    }

    /**
     * Reset used by the turntable clear: a fresh bean with the minimum price of 1000, shown at
     * once so the screen matches what the clear will send.
     */
    private void initPrankTurnTableData(){
        prankTurntableBean=new PrankHttpTurntableBean();
        showCoin(1000);
        showPrankTurntable(prankTurntableBean);
    }
    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_prank;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initTabLayout();
        getPrankTurnTable();
        initTurnTableView();
    }

    private void initView(){

        help=findViewById(R.id.help);

        tabLayout=findViewById(R.id.prank_tabLayout);
        turnTableLayout = findViewById(R.id.turntable_layout);
        giftLayout = findViewById(R.id.gift_layout);

        switch1Btn=findViewById(R.id.switch1_btn);
        switch2Btn=findViewById(R.id.switch2_btn);
        prankConfig=findViewById(R.id.prank_config);
        prankBtn=findViewById(R.id.prank_btn);
        giftPrankNotDate=findViewById(R.id.gift_prank_not_date);

        prankConfig.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new LivePrankRecyclerAdapter(context);
        prankConfig.setAdapter(adapter);
        switch2Btn.setOnClickListener(this);
        switch1Btn.setOnClickListener(this);
        help.setOnClickListener(this);
        // Picks the label by locale; the tab listener repeats the same check when the turntable
        // tab is reselected.
        if(IMLoginManager.get(context).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE){
            prankBtn.setText("發送圖標");
        }else{
            prankBtn.setText("send icon");
        }
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String bean, int position) {
                // -2 is the adapter's signal to open the add-gift dialog rather than an index.
                if(position==-2){
                    showPrankDialog();
                }else{
                    // In turntable mode the position is a slot number from 1 to 6 (position 3
                    // writes the text into turntable3); in gift mode it is the list index of the
                    // entry to remove.
                    if(adapter.getViewTypeOfList()){
                        switch (position){
                            case 1:
                                prankTurntableBean.setTurntable1(bean);
                                break;
                            case 2:
                                prankTurntableBean.setTurntable2(bean);
                                break;
                            case 3:
                                prankTurntableBean.setTurntable3(bean);
                                break;
                            case 4:
                                prankTurntableBean.setTurntable4(bean);
                                break;
                            case 5:
                                prankTurntableBean.setTurntable5(bean);
                                break;
                            case 6:
                                prankTurntableBean.setTurntable6(bean);
                                break;
                        }
                    }else{
                        giftList.remove(position);
                        adapter.setList(giftList);
                        adapter.notifyDataSetChanged();
                        // Six is the cap: below it the add button and empty hint reappear, at six
                        // they are hidden.
                        if(giftList.size()<6){
                            giftAddBtn.setVisibility(View.VISIBLE);
                            giftPrankNotDate.setVisibility(View.VISIBLE);
                        }else{
                            giftAddBtn.setVisibility(View.GONE);
                            giftPrankNotDate.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        ViewClicksAntiShake.clicksAntiShake(prankBtn, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Turntable mode sends the prank icon over the chat socket; any other tag opens
                // the add-gift dialog, though in gift mode the button is hidden.
                if(prankBtn.getTag()!=null&&Integer.parseInt(prankBtn.getTag().toString())==0){
                    SocketRyChatUtil.sendPrankIcon();
                }else{
                    showPrankDialog();
                }
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.btn_save), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Save dispatches on the mode tag: turntable mode validates and posts the six
                // slots, gift mode posts the adapter's list with put type "0".
                if((Integer) prankBtn.getTag()==0){
                    savePrankTurntable(false);
                }else{
                    savePrankGiftDate(adapter.getList(),"0");
                }
            }
        });
        ViewClicksAntiShake.clicksAntiShake(findViewById(R.id.btn_clear), new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Turntable clear resets price and bean and then posts blank slots; gift clear
                // switches the gift prank off, empties the list locally and posts with put type
                // "1", which suppresses the save toast.
                if((Integer) prankBtn.getTag()==0){
                    initPrankTurnTableData();
                    savePrankTurntable(true);
                }else{
                    giftSwitch1Btn.setTag("false");
                    giftSwitch1Btn.setImageResource(R.mipmap.special_icon_off);
                    giftList=new ArrayList<>();
                    adapter.setList(giftList);
                    adapter.notifyDataSetChanged();
                    giftAddBtn.setVisibility(View.VISIBLE);
                    giftPrankNotDate.setVisibility(View.VISIBLE);
                    savePrankGiftDate(adapter.getList(),"1");
                }
                ToastUtil.show(WordUtil.isNewZh() ? "清空成功!":"Cleared successfully!");
            }
        });
        // Starts in turntable mode; initTabLayout sets the same tag again.
        prankBtn.setTag(0);
    }

    private void initTurnTableView(){
        switch1Title=findViewById(R.id.gift_switch1_title_text);
        switch1Desc=findViewById(R.id.gift_switch1_desc_text);
        giftSwitch1Btn=findViewById(R.id.gift_switch1_btn);
        nowGiftText = findViewById(R.id.gift_type_now_text);//现在
        giftTypeTodoText =findViewById(R.id.gift_type_todo);//未来
        giftTypeNowSwitchText =findViewById(R.id.gift_type_now_switch);//切换
        // Gift prank type sent with every gift request, "1" or "2"; it starts at "2" and is
        // flipped by the switch text below.
        nowGiftText.setTag("2");
        giftAddBtn=findViewById(R.id.gift_add_btn);
        // Hidden until the gift tab is chosen or a gift list arrives.
        giftAddBtn.setVisibility(View.GONE);
        giftPrankNotDate.setVisibility(View.GONE);
        ViewClicksAntiShake.clicksAntiShake(giftSwitch1Btn, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // The switch state lives in the tag as the string "true" or "false"; it is first
                // set by a gift list response or a gift clear, and savePrankGiftDate turns it into
                // "1" or "0".
                if("true".equals(giftSwitch1Btn.getTag())){
                    giftSwitch1Btn.setTag("false");
                    giftSwitch1Btn.setImageResource(R.mipmap.special_icon_off);
                }else{
                    giftSwitch1Btn.setTag("true");
                    giftSwitch1Btn.setImageResource(R.mipmap.special_icon_on);
                }
            }
        });

        ViewClicksAntiShake.clicksAntiShake(giftTypeNowSwitchText, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                // Swaps the two labels and flips the type tag between "1" and "2", then reloads
                // that type's gift list from the server.
                CharSequence now = nowGiftText.getText();//现在
                nowGiftText.setText(giftTypeNowSwitchText.getText());
                giftTypeNowSwitchText.setText(now);
                if(nowGiftText.getTag().equals("1")){
                    nowGiftText.setTag("2");
                }else{
                    nowGiftText.setTag("1");
                }
                getPrankGiftDate();
            }
        });
        ViewClicksAntiShake.clicksAntiShake(giftAddBtn, new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                showPrankDialog();
            }
        });
    }
    /*获取当前主播礼物砸蛋*/
    private void getPrankGiftDate(){
        // Loads the gift prank list for the current type tag.
        LiveNetManager.get(context).getPrankGiftList(liveUid, nowGiftText.getTag().toString(), new HttpCallback<PrankGiftResultBean>() {
            @Override
            public void onError(String error) {
                ToastUtil.show(WordUtil.isNewZh() ? "抱歉！出錯了！":"i \\'m sorry! An error occurred");
            }

            @Override
            public void onSuccess(PrankGiftResultBean bean) {
                // The response is applied only if the gift tab is still active, so a reply
                // arriving after the user switched to the turntable does not overwrite the
                // turntable rows.
                if(prankBtn.getTag().toString().equals("1")){
                    if(bean.getPrank_list()!=null){
                        if(bean.getPrank_list().size()<6){
                            giftAddBtn.setVisibility(View.VISIBLE);
                            giftPrankNotDate.setVisibility(View.VISIBLE);
                        }else{
                            giftAddBtn.setVisibility(View.GONE);
                            giftPrankNotDate.setVisibility(View.GONE);
                        }
                        prankConfig.setVisibility(View.VISIBLE);
                        adapter.setViewType(1);
                        giftList=bean.getPrank_list();
                        adapter.setList(giftList);
                        adapter.notifyDataSetChanged();
                        // Status "1" means the gift prank is on; any other value shows it as off.
                        if(bean.getStatus().equals("1")){
                            giftSwitch1Btn.setTag("true");
                            giftSwitch1Btn.setImageResource(R.mipmap.special_icon_on);
                        }else{
                            giftSwitch1Btn.setTag("false");
                            giftSwitch1Btn.setImageResource(R.mipmap.special_icon_off);
                        }
                    }
                }

            }
        });
    }
    private void  initTabLayout(){
        TabLayout.Tab tab1 = tabLayout.newTab();
        TabLayout.Tab tab2 = tabLayout.newTab();
        if(IMLoginManager.get(getContext()).getLocaleLanguage() == Locale.SIMPLIFIED_CHINESE){
            tab1.setText("轉盤整蠱");
            tab2.setText("禮物整蠱");
        }else{
            tab1.setText("Turntable");
            tab2.setText("Gift");
        }
        // Tab tags 0 and 1 are the same values written into prankBtn's mode tag when a tab is
        // selected.
        tab1.setTag(0);
        tab2.setTag(1);
        tabLayout.addTab(tab1);
        tabLayout.addTab(tab2);
        prankBtn.setTag(0);
        // The listener is attached after both tabs are added, so adding them cannot run these
        // branches, which use giftAddBtn before initTurnTableView has assigned it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getTag()==null)return;
                int position = (int)tab.getTag();
                // Turntable branch: shows its layout, hides the gift controls, switches the
                // adapter and mode tag to 0, clears the rows and reloads the turntable from the
                // server.
                if(position==0){
                    turnTableLayout.setVisibility(View.VISIBLE);
                    giftLayout.setVisibility(View.GONE);
                    prankConfig.setVisibility(View.VISIBLE);
                    giftAddBtn.setVisibility(View.GONE);
                    giftPrankNotDate.setVisibility(View.GONE);
                    adapter.setViewType(0);
                    prankBtn.setBackgroundResource(R.drawable.bg_live_prank_turntable_save);
                    if(IMLoginManager.get(context).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE){
                        prankBtn.setText("發送圖標");
                    }else{
                        prankBtn.setText("send icon");
                    }
                    prankBtn.setTag(0);
                    // Rows are cleared before the request so the previous tab's entries are not
                    // shown while waiting.
                    adapter.clearList();
                    getPrankTurnTable();
                    prankBtn.setVisibility(View.VISIBLE);
                }else{
                    // Gift branch: mode tag 1, gift layout shown, send button hidden, rows
                    // cleared, then the gift list for the current type is fetched.
                    turnTableLayout.setVisibility(View.GONE);
                    giftLayout.setVisibility(View.VISIBLE);
                    giftAddBtn.setVisibility(View.VISIBLE);
                    giftPrankNotDate.setVisibility(View.VISIBLE);
                    adapter.setViewType(1);
                    prankBtn.setBackgroundResource(R.drawable.bg_live_prank_turntable_save);
                    prankBtn.setTag(1);
                    adapter.clearList();
                    getPrankGiftDate();
                    prankBtn.setVisibility(View.GONE);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /*获取主播转盘整蛊*/
    private void getPrankTurnTable(){
        // Failure redraws the existing bean, so the defaults or last loaded slots stay visible;
        // success replaces the bean through showPrankTurntable.
        LiveNetManager.get(context).getAnchorPrankTurntable(liveUid, new HttpCallback<PrankHttpTurntableBean>() {
            @Override
            public void onError(String error) {
                if(!prankBtn.getTag().toString().equals("0"))return;
                showPrankTurntable(prankTurntableBean);
            }
            @Override
            public void onSuccess(PrankHttpTurntableBean bean) {
                if(!prankBtn.getTag().toString().equals("0"))return;
                showPrankTurntable(bean);
                // The coin is shown raw here, and the price is kept through the bean that
                // showPrankTurntable has just stored.
                switch2Btn.setText(""+bean.getCoin());
            }
        });
    }
    /*显示转盘钻石数*/
    private void showCoin(long coin){
        // Integer division and a zero-padded remainder add a thousands comma, for example 1500
        // gives "1,500" and 1005 gives "1,005"; only one comma is inserted, so 1234567 gives
        // "1234,567".
        switch2Btn.setText(coin/1000+","+String.format("%03d",coin%1000));
        prankTurntableBean.setCoin(coin);
    }
    /*显示转盘数据*/
    private void showPrankTurntable(PrankHttpTurntableBean bean){
        // The passed bean becomes the one edited and saved afterwards.
        this.prankTurntableBean =bean;
        List list=new ArrayList();
        list.add(prankTurntable(1,bean.getTurntable1()));
        list.add(prankTurntable(2,bean.getTurntable2()));
        list.add(prankTurntable(3,bean.getTurntable3()));
        list.add(prankTurntable(4,bean.getTurntable4()));
        list.add(prankTurntable(5,bean.getTurntable5()));
        list.add(prankTurntable(6,bean.getTurntable6()));
        adapter.setViewType(0);
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        // Status 1 means the turntable prank is on; any other value shows it off.
        if(bean.getStatus()==1){
            switch1Btn.setImageResource(R.mipmap.special_icon_on);
        }else{
            switch1Btn.setImageResource(R.mipmap.special_icon_off);
        }
    }

    /*生成保存礼物整蛊的请求体*/
    private static JSONArray getbody(List list){
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("gift_id", ((PrankGiftBean)list.get(i)).getGiftId());
            jsonObject.addProperty("gift_num", ((PrankGiftBean)list.get(i)).getNum());
            jsonObject.addProperty("prank_content", ((PrankGiftBean)list.get(i)).getTitle());
            jsonArray.add(jsonObject);
        }
        return jsonArray;
    }
    private void savePrankGiftDate(List list,String putType){
        JSONArray jsonArray=getbody(list);
        // Sends the switch state as "1" or "0", the gift list as JSON text, the current type tag
        // and the put type ("0" for save, "1" for clear).
        LiveNetManager.get(context).setPrankGift(liveUid,"true".equals(giftSwitch1Btn.getTag()) ? "1" : "0", new Gson().toJson(jsonArray),nowGiftText.getTag().toString(),putType, new HttpCallback<PrankHttpTurntableBean>() {
            @Override
            public void onError(String error) {
                // Both outcomes reload the list, so the screen shows what the server holds after
                // the attempt.
                getPrankGiftDate();
            }

            @Override
            public void onSuccess(PrankHttpTurntableBean bean) {
                getPrankGiftDate();
                // The success toast is skipped for clears, whose own toast is shown by the clear
                // handler.
                if(!putType.equals("1")){
                    ToastUtil.show(WordUtil.isNewZh() ? "保存成功！":"successful");
                }
                if (listener!=null){
                    listener.OpenAndCloseListener();
                }

            }
        });
    }

    /*保存转盘的数据*/
    private void savePrankTurntable(boolean isClear){
        // Clearing always proceeds; a normal save proceeds only when StringUtil.isEmpty returns
        // false for the six slot texts, otherwise the "all positions must be filled" toast is
        // shown and nothing is sent.
        if(isClear|| !StringUtil.isEmpty(prankTurntableBean.getTurntable1(),prankTurntableBean.getTurntable2(),prankTurntableBean.getTurntable3(),
                prankTurntableBean.getTurntable4(),prankTurntableBean.getTurntable5(),prankTurntableBean.getTurntable6())){
            // Blank strings are written into the bean itself, so after a clear the in-memory slots
            // stay blank until reloaded.
            if(isClear){
                prankTurntableBean.setTurntable1("");
                prankTurntableBean.setTurntable2("");
                prankTurntableBean.setTurntable3("");
                prankTurntableBean.setTurntable4("");
                prankTurntableBean.setTurntable5("");
                prankTurntableBean.setTurntable6("");
            }
         // Price and status are sent as strings built by concatenating with an empty string.
         LiveNetManager.get(context).setAnchorPrankTurntable(liveUid
                 , prankTurntableBean.getCoin()+""
                 , prankTurntableBean.getTurntable1()
                 , prankTurntableBean.getTurntable2()
                 , prankTurntableBean.getTurntable3()
                 , prankTurntableBean.getTurntable4()
                 , prankTurntableBean.getTurntable5()
                 , prankTurntableBean.getTurntable6()
                 , prankTurntableBean.getStatus()+"", new HttpCallback<Object>() {
                    @Override
                    public void onError(String error) {
                        if(IMLoginManager.get(context).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE){
                            ToastUtil.show("保存失败:"+error);
                        }else{
                            ToastUtil.show("Save failed"+error);
                        }
                    }

                    @Override
                    public void onSuccess(Object bean) {
                        // A clear stays silent on success because the clear handler already shows
                        // its own toast.
                        if(!isClear){
                            if(IMLoginManager.get(context).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE){
                                ToastUtil.show("保存成功");
                            }else{
                                ToastUtil.show("Save success");
                            }
                        }
                    }
                });
         }else{
            if(IMLoginManager.get(context).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE){
                ToastUtil.show("保存失败:所有转盘位置必填");
            }else{
                ToastUtil.show("Save failed: all turntable positions must be filled in");
            }
        }
    }


    @Override
    public void onClick(View v) {
        final int pId = v.getId();
        if(pId == R.id.switch1_btn){
            // Flips the status between 1 and 0 on the bean and updates the image; the change is
            // only sent when the turntable is saved.
            prankTurntableBean.setStatus(prankTurntableBean.getStatus()==1 ? 0:1);
            if(prankTurntableBean.getStatus()==1){
                switch1Btn.setImageResource(R.mipmap.special_icon_on);
            }else{
                switch1Btn.setImageResource(R.mipmap.special_icon_off);
            }
        }else if(pId == R.id.switch2_btn){
            if(IMLoginManager.get(context).getLocaleLanguage()== Locale.SIMPLIFIED_CHINESE) {
                // The price input accepts only whole numbers of at least 1000; anything smaller,
                // non-numeric, or too big for an int makes parseInt fail or the check reject it,
                // the same minimum toast is shown, and the input dialog stays open.
                DialogUitl.showSimpleInputDialog(context,"請輸入數量",1, new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        try {
                            if(Integer.parseInt(content)<1000){
                                ToastUtil.show("最少1000鑽石");
                            }else{
                                // Only a valid value reaches showCoin, which updates both the
                                // label and the bean's coin.
                                showCoin(Long.parseLong(content));
                                dialog.dismiss();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtil.show("最少1000鑽石");
                        }
                    }
                });
            }else{
                DialogUitl.showSimpleInputDialog(context,"Please enter the quantity",1, new DialogUitl.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        try {
                            if(Integer.parseInt(content)<1000){
                                ToastUtil.show("Minimum requirement of 1000 diamonds");
                            }else{
                                showCoin(Long.parseLong(content));
                                dialog.dismiss();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtil.show("Minimum requirement of 1000 diamonds");
                        }
                    }
                });
            }
        }else if(pId == R.id.help){
            new LivePrankExplainDialog(context).showDialog();
        }
    }
    /**
     * Listener called after a successful gift prank save.
     */
    public void setOnPrankResultListener(onPrankResultListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before the dialog loads data, since every request sends this uid.
     */
    public void setmLiveUid(String mLiveUid) {
        liveUid = mLiveUid;
    }

    public interface onPrankResultListener{
        void OpenAndCloseListener();
    }

    /**
     * Full-width, 400 dp tall, anchored to the bottom with a bottom-to-top animation.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DpUtil.dp2px(400);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void showPrankDialog(){
        LivePrankAddGiftDialog livePrankAddGiftDialog = new LivePrankAddGiftDialog(context);
        // Passes the shared gift list and whether the type tag is "1" so the picker knows the
        // current selection and type.
        livePrankAddGiftDialog.setGiftBeans(giftList,nowGiftText.getTag().equals("1"));
        livePrankAddGiftDialog.setOnItemClickListener(new OnItemClickListener<PrankGiftBean>() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onItemClick(PrankGiftBean bean, int position) {
                // Appends the chosen gift to the shared list and applies the same six-entry rule
                // to the add button and hint; nothing is saved until Save is pressed.
                giftList.add(bean);
                adapter.setList(giftList);
                adapter.notifyDataSetChanged();
                if(giftList.size()<6){
                    giftAddBtn.setVisibility(View.VISIBLE);
                    giftPrankNotDate.setVisibility(View.VISIBLE);
                }else{
                    giftAddBtn.setVisibility(View.GONE);
                    giftPrankNotDate.setVisibility(View.GONE);
                }
            }
        });
        livePrankAddGiftDialog.showDialog();
    }
}
