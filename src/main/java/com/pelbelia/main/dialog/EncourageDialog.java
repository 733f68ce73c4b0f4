/*
 * Shows a bottom sheet where the user sends one of three server-supplied gifts, in a chosen
 * quantity, to the target given through setId, with a second tab that pages through the gifts
 * already sent to that target. onActivityCreated caches the views, routes every click to onClick
 * and starts the gift-info request. Clicks then update the shared state (selectedCount,
 * selectedTab and giftId) or swap the visible panel, and sendGift posts that state. setId has to
 * be called before the dialog is shown, because both the send request and the list request read
 * targetId.
 */
package com.pelbelia.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.EncourageGiftBean;
import com.pelbelia.main.http.MainHttpUtil;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click listener, so every clickable view registered in onActivityCreated ends up
 * in the single id switch in onClick.
 */
public class EncourageDialog extends AbsDialogFragment implements View.OnClickListener {

    private TextView encourageTab;
    private TextView encourageListTab;
    private TextView number1Tab;
    private TextView number10Tab;
    private TextView number50Tab;
    private TextView number100Tab;
    private TextView sendTab;
    private LinearLayout encouragePanel;
    private LinearLayout encourageListPanel;
    private View encourageView;
    private View encourageListView;
    private View closeView;
    private LinearLayout giftTab1;
    private LinearLayout giftTab2;
    private LinearLayout giftTab3;
    private ImageView giftImage1;
    private ImageView giftImage2;
    private ImageView giftImage3;
    private TextView giftPrice1;
    private TextView giftPrice2;
    private TextView giftPrice3;
    private TextView giftName1;
    private TextView giftName2;
    private TextView giftName3;
    private ImageView giftTypeIcon1;
    private ImageView giftTypeIcon2;
    private ImageView giftTypeIcon3;

    private LinearLayout noDataLayout;

    /**
     * Id of the receiver, passed to both the send request and the sent-gift list request; it stays
     * null unless setId was called.
     */
    private String targetId;
    /**
     * Gift id that sendGift posts. It starts as null, is set to the first gift once the gift info
     * loads, and changes when another gift card is tapped while at least three gifts are loaded.
     */
    private String giftId;

    private CommonRefreshView refreshView;
    private GridLayoutManager layoutManager;
    private EncourageAdapter adapter;
    /**
     * Raw list that holds EncourageGiftBean items; it is replaced wholesale by the parsed server
     * response in loadGiftInfo.
     */
    private List giftList;

    /**
     * Quantity that is sent, always one of 1, 10, 50 or 100; it starts at 1 to match the first
     * quantity tab.
     */
    private int selectedCount=1;
    /**
     * Index (0 to 2) of the highlighted gift card, used by selectGift to know which card
     * background to reset.
     */
    private int selectedTab = 0;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_encourage;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * The views are looked up first because the click handlers and the load callback write to the
     * cached fields. giftList gets an empty list before the request starts so updateSelectedGiftId
     * sees size 0 rather than null if a card is tapped early.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();


        findViewById(R.id.tv_encourage).setOnClickListener(this);
        findViewById(R.id.tv_encourage_list).setOnClickListener(this);
        findViewById(R.id.tv_number1).setOnClickListener(this);
        findViewById(R.id.tv_number10).setOnClickListener(this);
        findViewById(R.id.tv_number50).setOnClickListener(this);
        findViewById(R.id.tv_number100).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        findViewById(R.id.v_close).setOnClickListener(this);
        findViewById(R.id.lt_gift1).setOnClickListener(this);
        findViewById(R.id.lt_gift2).setOnClickListener(this);
        findViewById(R.id.lt_gift3).setOnClickListener(this);

        giftList = new ArrayList();

        loadGiftInfo();

    }

    /**
     * Maps each view id to an action: close, switch to tab 1 or 2, set the quantity, pick gift
     * card 0 to 2, or send.
     */
    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.v_close){
            dismiss();
        }else if(id==R.id.tv_encourage){
            switchTab(1);
        }else if(id==R.id.tv_encourage_list){
            switchTab(2);
        }else if(id==R.id.tv_number1){
            selectCount(1);
        }else if(id==R.id.tv_number10){
            selectCount(10);
        }else if(id==R.id.tv_number50){
            selectCount(50);
        }else if(id==R.id.tv_number100){
            selectCount(100);
        }else if(id==R.id.lt_gift1){
            selectGift(0);
        }else if(id==R.id.lt_gift2){
            selectGift(1);
        }else if(id==R.id.lt_gift3){
            selectGift(2);
        }else if(id==R.id.tv_send){
            sendGift();
        }
    }

    /**
     * Returns this so the call can be chained when the dialog is built.
     */
    public EncourageDialog setId(String id) {
        targetId = id;
        return this;
    }

    /**
     * Makes the window full width, 400dp tall and pinned to the bottom of the screen, with the
     * bottomToTopAnim window animation from the live module.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(com.pelbelia.live.R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DpUtil.dp2px(400);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    /**
     * Moves the highlight between quantity tabs. The old tab, found from selectedCount, gets the
     * plain background before the new one gets the highlighted one. Tapping the current value does
     * nothing. For example, going from 10 to 50 resets number10Tab, highlights number50Tab and
     * stores 50.
     */
    private void selectCount(int i){
        if(i!=selectedCount){
            if(selectedCount==1){
                number1Tab.setBackground(getResources().getDrawable(R.drawable.bg_f8f6f8));
            }else if(selectedCount==10){
                number10Tab.setBackground(getResources().getDrawable(R.drawable.bg_f8f6f8));
            }else if(selectedCount==50){
                number50Tab.setBackground(getResources().getDrawable(R.drawable.bg_f8f6f8));
            }else if(selectedCount==100){
                number100Tab.setBackground(getResources().getDrawable(R.drawable.bg_f8f6f8));
            }

            if(i==1){
                number1Tab.setBackground(getResources().getDrawable(R.drawable.bg_ffb6c4_line_ffeff2));
            }else if(i==10){
                number10Tab.setBackground(getResources().getDrawable(R.drawable.bg_ffb6c4_line_ffeff2));
            }else if(i==50){
                number50Tab.setBackground(getResources().getDrawable(R.drawable.bg_ffb6c4_line_ffeff2));
            }else if(i==100){
                number100Tab.setBackground(getResources().getDrawable(R.drawable.bg_ffb6c4_line_ffeff2));
            }

            selectedCount=i;
        }
    }

    /**
     * Value 1 shows the send panel. Any other value shows the list panel. The active tab label
     * gets the yellow color at size 18, the other one gray at 16, and each label's underline view
     * follows its panel.
     */
    private void switchTab(int i){
        if(i==1){
            encouragePanel.setVisibility(View.VISIBLE);
            encourageListPanel.setVisibility(View.GONE);
            encourageTab.setTextColor(getResources().getColor(R.color.yellow_fd890e));
            encourageTab.setTextSize(18);
            encourageListTab.setTextColor(getResources().getColor(R.color.gray3));
            encourageListTab.setTextSize(16);
            encourageView.setVisibility(View.VISIBLE);
            encourageListView.setVisibility(View.GONE);
        }else{
            encouragePanel.setVisibility(View.GONE);
            encourageListPanel.setVisibility(View.VISIBLE);
            encourageTab.setTextColor(getResources().getColor(R.color.gray3));
            encourageTab.setTextSize(16);
            encourageListTab.setTextColor(getResources().getColor(R.color.yellow_fd890e));
            encourageListTab.setTextSize(18);
            encourageView.setVisibility(View.GONE);
            encourageListView.setVisibility(View.VISIBLE);
            // The list is rebuilt and reloaded from its first page every time the list tab is
            // opened, so it reflects gifts sent since the last visit.
            loadGiftList();
        }
    }

    /**
     * Works like selectCount, but on the three gift cards keyed by index 0 to 2. The gift id is
     * updated before selectedTab changes, and re-tapping the selected card leaves giftId
     * unchanged.
     */
    private void selectGift(int i){
        if(selectedTab!=i){
            if(selectedTab==0){
                giftTab1.setBackground(getResources().getDrawable(R.drawable.bg_f8f6f8));
            }else if(selectedTab==1){
                giftTab2.setBackground(getResources().getDrawable(R.drawable.bg_f8f6f8));
            }else if(selectedTab==2){
                giftTab3.setBackground(getResources().getDrawable(R.drawable.bg_f8f6f8));
            }


            if(i==0){
                giftTab1.setBackground(getResources().getDrawable(R.drawable.bg_ffb6c4_line_ffeff2));
            }else if(i==1){
                giftTab2.setBackground(getResources().getDrawable(R.drawable.bg_ffb6c4_line_ffeff2));
            }else if(i==2){
                giftTab3.setBackground(getResources().getDrawable(R.drawable.bg_ffb6c4_line_ffeff2));
            }
            updateSelectedGiftId(i);
            selectedTab=i;
        }
    }

    /**
     * Only takes the id when more than two gifts were loaded, which keeps get(i) for i up to 2
     * inside the list. With fewer gifts, giftId keeps its previous value.
     */
    private void updateSelectedGiftId(int i){
        if(giftList.size()>2){
            giftId=((EncourageGiftBean) giftList.get(i)).getGift_id();
        }
    }

    /**
     * Fetches the gift offer and fills the three cards in order from the first three entries. Any
     * entries after the third are ignored, and with fewer than three entries the cards keep their
     * layout defaults.
     */
    private void loadGiftInfo(){
        MainHttpUtil.getDynamicGiftInfo(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if(info!=null){
                    // Arrays.toString joins the elements as "[a, b, c]". When each element is one
                    // JSON object, this yields a JSON array text that parseList can read.
                    giftList= JSON.parseArray(Arrays.toString(info), EncourageGiftBean.class);
                    if(giftList.size()>=3){
                        Drawable diamond=getResources().getDrawable(R.mipmap.home_me_diamonds);
                        Drawable bean=getResources().getDrawable(R.mipmap.home_me_gold);;
                        ImgLoader.displayAvatar(context,((EncourageGiftBean) giftList.get(0)).getGift_img(),giftImage1);
                        giftPrice1.setText(((EncourageGiftBean) giftList.get(0)).getGift_price());
                        giftName1.setText(((EncourageGiftBean) giftList.get(0)).getGift_name());
                        // A gift_type of "0" gets the home_me_diamonds icon and any other value
                        // gets the home_me_gold icon. The same drawable instance is reused as the
                        // background of every icon that shares a type.
                        if(((EncourageGiftBean) giftList.get(0)).getGift_type().equals("0")){
                            giftTypeIcon1.setBackground(diamond);
                        }else{
                            giftTypeIcon1.setBackground(bean);
                        }
                        // The first card is the default choice, matching selectedTab's initial 0,
                        // so sending without tapping a card uses this gift.
                        giftId=((EncourageGiftBean) giftList.get(0)).getGift_id();
                        ImgLoader.displayAvatar(context,((EncourageGiftBean) giftList.get(1)).getGift_img(),giftImage2);
                        giftPrice2.setText(((EncourageGiftBean) giftList.get(1)).getGift_price());
                        giftName2.setText(((EncourageGiftBean) giftList.get(1)).getGift_name());
                        if(((EncourageGiftBean) giftList.get(1)).getGift_type().equals("0")){
                            giftTypeIcon2.setBackground(diamond);
                        }else{
                            giftTypeIcon2.setBackground(bean);
                        }
                        ImgLoader.displayAvatar(context,((EncourageGiftBean) giftList.get(2)).getGift_img(),giftImage3);
                        giftPrice3.setText(((EncourageGiftBean) giftList.get(2)).getGift_price());
                        giftName3.setText(((EncourageGiftBean) giftList.get(2)).getGift_name());
                        if(((EncourageGiftBean) giftList.get(2)).getGift_type().equals("0")){
                            giftTypeIcon3.setBackground(diamond);
                        }else{
                            giftTypeIcon3.setBackground(bean);
                        }
                    }
                }
            }
        });
    }

    /**
     * 鼓励列表
     */
    private void loadGiftList() {
        // A single-column grid, which lays rows out like a plain vertical list. The no-data view
        // is hidden up front so a result from an earlier visit does not linger while the new
        // request runs.
        layoutManager = new GridLayoutManager(getContext(), 1);
        refreshView.setLayoutManager(layoutManager);
        noDataLayout.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<EncourageGiftBean>() {
            @Override
            public RefreshAdapter<EncourageGiftBean> getAdapter() {
                // The adapter is created once and reused across later tab switches, because the
                // data helper is rebuilt on every call.
                if (adapter == null) {
                    adapter = new EncourageAdapter(context);
                }
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // Requests page p of the gifts sent to targetId; the refresh view supplies p and
                // later passes the response to processData.
                MainHttpUtil.getDynamicSendGiftList(targetId, p, callback);
            }

            @Override
            public List<EncourageGiftBean> processData(String[] info) {
                // A null or empty page returns an empty list instead of null. A non-empty page
                // is parsed like loadGiftInfo does.
                if (info != null) {
                    if (info.length > 0) {
                        return JSON.parseArray(Arrays.toString(info), EncourageGiftBean.class);
                    }
                    return new ArrayList<EncourageGiftBean>();
                } else {
                    return new ArrayList<EncourageGiftBean>();
                }
            }

            @Override
            public void onRefreshSuccess(List<EncourageGiftBean> list, int listCount) {
                // An empty first page shows the no-data layout in place of the list; a non-empty
                // one restores the list view.
                if (listCount > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<EncourageGiftBean> loadItemList, int loadItemCount) {
                // Appends a further page to the adapter; an empty page is skipped so nothing is
                // inserted.
                if (loadItemList.size() > 0) {
                    adapter.insertList(loadItemList);
                }
            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        refreshView.initData();
    }

    /**
     * Row adapter for the sent-gift list; the inflater, the context and the item list come from
     * RefreshAdapter.
     */
    public class EncourageAdapter extends RefreshAdapter<EncourageGiftBean> {

        public EncourageAdapter(Context context) {
            super(context);
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(mInflater.inflate(R.layout.item_encourage_list, parent, false));
        }

        /**
         * Fills a row from the item at the bound position with the sender's avatar, the gift image, the
         * sender's name and the gift count.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            ViewHolder viewHolder=(ViewHolder)vh;
            ImgLoader.displayAvatar(context,list.get(position).getUser_avatar(),viewHolder.avatarView);
            ImgLoader.display(context,list.get(position).getGift_img(),viewHolder.giftPicView);
            viewHolder.nameView.setText(list.get(position).getUser_name());
            viewHolder.giftNumView.setText(list.get(position).getGift_num());
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView sexView;
            ImageView levelAnchorView;
            ImageView levelView;
            ImageView giftPicView;
            TextView nameView;
            TextView giftNumView;
            RoundedImageView avatarView;

            /**
             * The avatar id comes from the live module's R_2, while every other id comes from this
             * module's R_2.
             */
            public ViewHolder(View v) {
                super(v);
                avatarView=(RoundedImageView)v.findViewById(com.pelbelia.live.R.id.avatar);
                nameView=(TextView)v.findViewById(R.id.name);
                sexView=(ImageView)v.findViewById(R.id.sex);
                levelAnchorView=(ImageView)v.findViewById(R.id.level_anchor);
                levelView=(ImageView)v.findViewById(R.id.level);
                giftNumView=(TextView)v.findViewById(R.id.tv_gift_num);
                giftPicView=(ImageView)v.findViewById(R.id.tv_gift_pic);
            }
        }
    }

    /**
     * Must run before any click handler or load callback, since they all use these fields without
     * null checks.
     */
    private void initView() {
        encourageTab=(TextView)findViewById(R.id.tv_encourage);
        encourageListTab=(TextView)findViewById(R.id.tv_encourage_list);
        number1Tab=(TextView)findViewById(R.id.tv_number1);
        number10Tab=(TextView)findViewById(R.id.tv_number10);
        number50Tab=(TextView)findViewById(R.id.tv_number50);
        number100Tab=(TextView)findViewById(R.id.tv_number100);
        sendTab=(TextView)findViewById(R.id.tv_send);
        encourageView=findViewById(R.id.v_encourage);
        encourageListView=findViewById(R.id.v_encourage_list);
        closeView=findViewById(R.id.v_close);
        giftTab1=(LinearLayout)findViewById(R.id.lt_gift1);
        giftTab2=(LinearLayout)findViewById(R.id.lt_gift2);
        giftTab3=(LinearLayout)findViewById(R.id.lt_gift3);
        encouragePanel=(LinearLayout)findViewById(R.id.lt_lt1);
        encourageListPanel=(LinearLayout)findViewById(R.id.lt_lt2);
        refreshView = (CommonRefreshView) findViewById(R.id.rc_encourage);
        giftImage1=(ImageView)findViewById(R.id.img_gift1);
        giftImage2=(ImageView)findViewById(R.id.img_gift2);
        giftImage3=(ImageView)findViewById(R.id.img_gift3);
        giftPrice1=(TextView)findViewById(R.id.tv_gift_pice1);
        giftPrice2=(TextView)findViewById(R.id.tv_gift_pice2);
        giftPrice3=(TextView)findViewById(R.id.tv_gift_pice3);
        giftName1=(TextView)findViewById(R.id.tv_gift_name1);
        giftName2=(TextView)findViewById(R.id.tv_gift_name2);
        giftName3=(TextView)findViewById(R.id.tv_gift_name3);
        giftTypeIcon1=(ImageView)findViewById(R.id.img_gift_pice1);
        giftTypeIcon2=(ImageView)findViewById(R.id.img_gift_pice2);
        giftTypeIcon3=(ImageView)findViewById(R.id.img_gift_pice3);
        noDataLayout=(LinearLayout)findViewById(R.id.lt_no_data);
    }

    /**
     * Posts targetId, selectedCount and giftId. Code 0 closes the dialog. Code 1001 shows the
     * server message in a dialog whose confirm button opens /main/MyWalletActivity with extra p
     * set to 0. Any other code shows the message as a toast.
     */
    private void sendGift(){
        MainHttpUtil.sendDynamicGift(targetId,selectedCount,giftId,new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if(code==0){
                    EncourageDialog.this.dismiss();
                }else if(code==1001){
                    DialogUitl.showSimpleDialog(context, msg, new DialogUitl.SimpleCallback2() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            dialog.dismiss();
                            ARouter.getInstance().build("/main/MyWalletActivity").withInt("p", 0).navigation();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                }else{
                    ToastUtil.show(msg);
                }
            }
        });
    }

}
