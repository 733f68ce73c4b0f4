/*
 * Lets an anchor edit a "call me" contact card in a popup. On create it wires the views, then
 * fetches the contact info for liveUid and turns it into five adapter rows: gift image, content,
 * WeChat, Line and WhatsApp, with types 0 to 4. Row clicks from the adapter write edited values
 * back into the shared callMeInfo model, and the switch icon's Integer tag (0 or 1) mirrors the
 * card's isShow flag. On dismiss the model is posted to the server, its show status is stored
 * through IMLoginManager, and the registered listener receives the final model.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.LiveAnchorCallMeModel;
import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.LiveAnchorEditCallMeAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveAnchorEditCallMeDialog extends AbsDialogPopupWindow {
    ImageView switchView;
    RecyclerView callList;
    LiveAnchorEditCallMeAdapter callMeAdapter;
    /**
     * Working copy of the contact settings. It is null until the fetch returns or a row is
     * clicked, and onDismiss saves nothing while it is still null.
     */
    LiveAnchorCallMeModel callMeInfo;
    /**
     * Sent unchanged to both the fetch and the save. It is read when onCreate starts the fetch, so
     * it must be set before then.
     */
    String liveUid = "";

    public LiveAnchorEditCallMeDialog(Context context) {
        super(context);
    }

    /**
     * Returns this so it can be chained with setOnItemClickListener while building the popup.
     */
    public LiveAnchorEditCallMeDialog setLiveUid(String liveUid) {
        this.liveUid = liveUid;
        return this;
    }

    private void loadContactInfo() {
        LiveNetManager.get(getContext()).getContactInfo(liveUid, new HttpCallback<LiveAnchorCallMeModel>() {

            // Used by the success path. The order of the rows fixes the adapter
            // positions: position 0 is the gift and 1 is the content, while the app rows are told
            // apart by type 2, 3 or 4. Gift and content rows always get status 1, and the app rows
            // take the server's isShow value.
            void applyInfo(LiveAnchorCallMeModel callMeModel) {
                callMeInfo = callMeModel;
                List<LiveAnchorEditCallMeAdapter.TmpData> data = new ArrayList<>();
                data.add(new LiveAnchorEditCallMeAdapter.TmpData(callMeModel.getGiftImage(), 1, 0));
                data.add(new LiveAnchorEditCallMeAdapter.TmpData(callMeModel.getContent(), 1, 1));
                data.add(new LiveAnchorEditCallMeAdapter.TmpData(callMeModel.getWechat().getNumber(), callMeModel.getWechat().getIsShow(), 2));
                data.add(new LiveAnchorEditCallMeAdapter.TmpData(callMeModel.getLine().getNumber(), callMeModel.getLine().getIsShow(), 3));
                data.add(new LiveAnchorEditCallMeAdapter.TmpData(callMeModel.getWhatsApp().getNumber(), callMeModel.getWhatsApp().getIsShow(), 4));

                callMeAdapter.setList(data);

                // This only turns the switch on. When isShow is not 1, the switch keeps the off
                // tag 0 that initViews set.
                if (callMeInfo.getIsShow() == 1) {
                    switchView.setImageResource(R.mipmap.special_icon_on);
                    switchView.setTag(1);
                }
            }

            @Override
            public void onSuccess(LiveAnchorCallMeModel data) {
                applyInfo(data);
            }

            @Override
            public void onError(String msg) {
                // On failure nothing is applied, so callMeInfo stays null and dismiss does not
                // save it.
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_anchor_call_me;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
        // Views must exist first, because applyInfo writes into callMeAdapter and switchView.
        loadContactInfo();
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {
        builder.enableDrag(false);
        builder.autoFocusEditText(false);
    }

    private void initViews(){
        callList = findViewById(R.id.anchor_call_list);
        switchView = findViewById(R.id.say_switch);

        findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);
        callMeAdapter = new LiveAnchorEditCallMeAdapter(getContext());
        callMeAdapter.setOnItemClickListener(new OnItemClickListener<LiveAnchorEditCallMeAdapter.TmpData>() {
            @Override
            public void onItemClick(LiveAnchorEditCallMeAdapter.TmpData bean, int position) {
                if(callMeInfo == null){
                    callMeInfo = new LiveAnchorCallMeModel();
                }

                // Gift and content are matched by position and the app rows by type, which relies
                // on the row order built in applyInfo. The gift row's value is parsed as an
                // integer id, so a non-numeric value throws NumberFormatException.
                if(position==0){
                    callMeInfo.setGiftId(Integer.parseInt(bean.getValue()));
                }else if(position== 1){
                    callMeInfo.setContent(bean.getValue());
                }else if(bean.getType() == 2){
                    callMeInfo.setWechat(new LiveAnchorCallMeModel.AppBean(bean.getValue(), bean.getStatus()));
                }else if(bean.getType() == 3){
                    callMeInfo.setLine(new LiveAnchorCallMeModel.AppBean(bean.getValue(), bean.getStatus()));
                }else if(bean.getType() == 4){
                    callMeInfo.setWhatsApp(new LiveAnchorCallMeModel.AppBean(bean.getValue(), bean.getStatus()));
                }

                // When all three app rows are hidden, the switch icon and tag are forced off. A
                // card with no visible contact therefore cannot appear switched on.
                if(callMeInfo.getWechat().getIsShow()==0&&
                        callMeInfo.getLine().getIsShow()==0 &&
                        callMeInfo.getWhatsApp().getIsShow()==0){
                    switchView.setImageResource(R.mipmap.special_icon_off);
                    switchView.setTag(0);
                    callMeInfo.setIsShow(0);
                }
            }
        });

        // Starts off, and applyInfo may later set it to 1. onSwitchClick casts this tag to int, so
        // it must always hold an Integer.
        switchView.setTag(0);
        switchView.setOnClickListener(this::onSwitchClick);
        callList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        callList.setAdapter(callMeAdapter);
    }


    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Refuses to toggle, showing a toast, when no gift is chosen (gift id 0) or all three apps are
     * hidden. Otherwise it flips the tag between 0 and 1, swaps the icon and copies the new tag
     * into callMeInfo's isShow. For example, tag 0 with gift 5 and WeChat shown becomes tag 1 and
     * isShow 1.
     */
    private void onSwitchClick(View view) {
        if(callMeInfo == null) return;
        if(callMeInfo.getGiftId() == 0){
            ToastUtil.show(context.getString(R.string.live_anchor_edit_call_me_not_gift_toash));
            return;
        }

        if(callMeInfo.getWechat().getIsShow()==0 &&
        callMeInfo.getLine().getIsShow()==0 &&
        callMeInfo.getWhatsApp().getIsShow() == 0){
            ToastUtil.show(context.getString(R.string.live_anchor_edit_call_me_not_call_info_toash));
            return;
        }

        if (((int) view.getTag()) == 0) {
            switchView.setImageResource(R.mipmap.special_icon_on);
            switchView.setTag(1);
        } else {
            switchView.setImageResource(R.mipmap.special_icon_off);
            switchView.setTag(0);
        }
        callMeInfo.setIsShow((int)switchView.getTag());
    }

    OnItemClickListener itemClickListener;

    /**
     * The listener gets the edited model once, from onDismiss, always with position 0.
     */
    public LiveAnchorEditCallMeDialog setOnItemClickListener(OnItemClickListener<LiveAnchorCallMeModel> listener) {
        itemClickListener = listener;
        return this;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if(callMeInfo == null) return;
        // 保存设置
        LiveNetManager.get(getContext()).setAnchorCallMe(liveUid, callMeInfo, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });

        IMLoginManager.get(getContext()).setAnchorCallMeStatus(callMeInfo.getIsShow());

        if (itemClickListener != null) {
            itemClickListener.onItemClick(callMeInfo, 0);
        }
    }

}
