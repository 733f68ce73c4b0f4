/*
 * Lets the user view and change message notification switches, each shown as an ImageView whose
 * icon is either the on or the off mipmap. main() binds the views, calls getData() to load the
 * server's switch states into the icons, then attaches click listeners that send a new state to
 * the server through MainNetManager. No field keeps a switch's current state; each handler reads
 * it back from the icon by comparing drawable constant states with the on icon. The private chat
 * switch is the exception: it is stored only in SpUtil under "private_chat_message_switch" and is
 * never sent to the server.
 */
package com.pelbelia.main.activity;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.MsgSwitchDetailModel;
import com.pelbelia.common.bean.MsgSwitchFollowlModel;
import com.pelbelia.common.http.ResponseData;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.main.MainNetManager;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.MsgFollowAdapter;

public class MsgSettActivity extends AbsActivity {

    /**
     * These are server-backed switch icons; their click handlers pass type codes to
     * setMsgMasterSwitch: "1" dynamic, "2" interaction, "3" chat and "4" system.
     */
    ImageView dynamicSwitch;
    ImageView interactionSwitch;
    ImageView chatSwitch;
    ImageView systemSwitch;
    ImageView followSwitch;
    ImageView privateChatSwitch;
    /**
     * Follow list filled by getData() with a MsgFollowAdapter; its visibility follows the follow
     * switch.
     */
    RecyclerView followList;
    /**
     * Set to false at the start of each setMsgMasterSwitch call and to true only when that
     * request's response has code 200; it does not affect that method's return value.
     */
    boolean masterSwitchSuccess = false;

    /**
     * Flips the local-only private chat switch; the icon and the stored boolean change together,
     * so the icon getData() paints from the same key matches the last tap.
     */
    private void togglePrivateChat(View view) {
        Drawable currentDrawable = privateChatSwitch.getDrawable();
        Drawable targetDrawable = getResources().getDrawable(R.mipmap.special_icon_on);

        // Drawables loaded from the same resource share one ConstantState, so equality here means
        // the on icon is the one currently shown.
        boolean isOn = currentDrawable.getCurrent().getConstantState().equals(targetDrawable.getConstantState());

        if (isOn) {
            privateChatSwitch.setImageResource(R.mipmap.special_icon_off);
            SpUtil.getInstance().setBooleanValue("private_chat_message_switch", false);
        } else {
            privateChatSwitch.setImageResource(R.mipmap.special_icon_on);
            SpUtil.getInstance().setBooleanValue("private_chat_message_switch", true);
        }
    }

    /**
     * Fetches a MsgSwitchDetailModel and paints every icon from it: a server value of "2" means
     * off and any other value means on. On error only a network toast is shown, and the icons stay
     * as they are.
     */
    public void getData() {
        MainNetManager.get(mContext).getMsgSwitchDetail(new HttpCallback<MsgSwitchDetailModel>() {
            @Override
            public void onError(String error) {
                ToastUtil.show(mContext.getString(R.string.net_error));
            }

            @Override
            public void onSuccess(MsgSwitchDetailModel data) {

                if (data.getDynamic_msg_switch().equals("2")) {
                    dynamicSwitch.setImageResource(R.mipmap.special_icon_off);
                } else {
                    dynamicSwitch.setImageResource(R.mipmap.special_icon_on);
                }

                if (data.getInteraction_show_msg_switch().equals("2")) {
                    interactionSwitch.setImageResource(R.mipmap.special_icon_off);
                } else {
                    interactionSwitch.setImageResource(R.mipmap.special_icon_on);
                }

                if (data.getChat_msg_switch().equals("2")) {
                    chatSwitch.setImageResource(R.mipmap.special_icon_off);
                } else {
                    chatSwitch.setImageResource(R.mipmap.special_icon_on);
                }

                if (data.getChat_msg_switch().equals("2")) {
                    chatSwitch.setImageResource(R.mipmap.special_icon_off);
                } else {
                    chatSwitch.setImageResource(R.mipmap.special_icon_on);
                }

                if (data.getSystem_msg_switch().equals("2")) {
                    systemSwitch.setImageResource(R.mipmap.special_icon_off);
                } else {
                    systemSwitch.setImageResource(R.mipmap.special_icon_on);
                }
                if (data.getSystem_msg_switch().equals("2")) {
                    systemSwitch.setImageResource(R.mipmap.special_icon_off);
                } else {
                    systemSwitch.setImageResource(R.mipmap.special_icon_on);
                }

                followSwitch.setImageResource(R.mipmap.special_icon_off);
                followList.setVisibility(View.GONE);
                // Scans the follow entries for the first whose status is not "2"; finding one
                // turns the follow icon on and shows the list, and break skips the rest. An empty
                // list, or one where every status is "2", leaves the icon off and the list hidden.
                for (int i = 0; i < data.getFollowList().size(); i++) {

                    if (!data.getFollowList().get(i).getStatus().equals("2")) {

                            followSwitch.setImageResource(R.mipmap.special_icon_on);
                            followList.setVisibility(View.VISIBLE);
                            break;

                    }

                }

                // The private chat icon comes from local storage, not from the response, so it
                // keeps its state across reloads without a server round trip.
                if (SpUtil.getInstance().getBooleanValue("private_chat_message_switch")) {
                    privateChatSwitch.setImageResource(R.mipmap.special_icon_on);
                } else {
                    privateChatSwitch.setImageResource(R.mipmap.special_icon_off);
                }

                // The adapter is rebuilt on every call, so a reload triggered by the follow switch
                // replaces the old list contents.
                MsgFollowAdapter adapter = new MsgFollowAdapter(MsgSettActivity.this, data.getFollowList());

                followList.setAdapter(adapter);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_sett;
    }

    @Override
    protected void main() {
        super.main();

        setTitle(getString(R.string.alerts));
        followList = findViewById(R.id.follow_list);
        dynamicSwitch = findViewById(R.id.dt_switch);
        interactionSwitch = findViewById(R.id.hdd_switch);
        chatSwitch = findViewById(R.id.lt_switch);
        systemSwitch = findViewById(R.id.xt_switch);
        followSwitch = findViewById(R.id.kb_switch);
        privateChatSwitch = findViewById(R.id.private_chat_switch);

        getData();

        // Each server switch handler sends "2" (off) when the on icon is showing and "1" (on)
        // otherwise, together with the handler's own type code. It swaps the icon only if
        // setMsgMasterSwitch returns true.
        dynamicSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dynamicSwitch.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.special_icon_on).getConstantState())) {

                    if (setMsgMasterSwitch("2", "1")) {
                        dynamicSwitch.setImageResource(R.mipmap.special_icon_off);

                    }
                } else {
                    if (setMsgMasterSwitch("1", "1")) {

                        dynamicSwitch.setImageResource(R.mipmap.special_icon_on);
                    }
                }
            }
        });

        interactionSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (interactionSwitch.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.special_icon_on).getConstantState())) {

                    if (setMsgMasterSwitch("2", "2")) {
                        interactionSwitch.setImageResource(R.mipmap.special_icon_off);

                    }

                } else {

                    if (setMsgMasterSwitch("1", "2")) {
                        interactionSwitch.setImageResource(R.mipmap.special_icon_on);

                    }

                }

            }
        });

        chatSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (chatSwitch.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.special_icon_on).getConstantState())) {
                    if (setMsgMasterSwitch("2", "3")) {
                        chatSwitch.setImageResource(R.mipmap.special_icon_off);

                    }
                } else {
                    if (setMsgMasterSwitch("1", "3")) {
                        chatSwitch.setImageResource(R.mipmap.special_icon_on);

                    }

                }
            }
        });

        systemSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (systemSwitch.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.special_icon_on).getConstantState())) {

                    if (setMsgMasterSwitch("2", "4")) {
                        systemSwitch.setImageResource(R.mipmap.special_icon_off);

                    }
                } else {
                    if (setMsgMasterSwitch("1", "4")) {
                        systemSwitch.setImageResource(R.mipmap.special_icon_on);

                    }
                }
            }
        });

        // Starts the follow list hidden; getData()'s success path shows it when a follow entry is on, and the follow
        // switch's off path hides it.
        followList.setVisibility(View.GONE);
        followSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 1 asks the server to turn follow messages on; it becomes 2, off, when the
                // on icon is showing at click time.
                int status = 1;

                if (followSwitch.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.special_icon_on).getConstantState())) {
                    status = 2;
                }

                // The "1" and empty arguments are passed unchanged to setBeginShowMsgSwitch; on
                // error only a log line is written and the icon does not change.
                MainNetManager.get(mContext).setBeginShowMsgSwitch(status + "", "1", "", new HttpCallback<ResponseData>() {
                    @Override
                    public void onError(String error) {
                        Log.e("ds", followSwitch.getDrawable().getCurrent().getConstantState() + "11" + error);

                    }

                    @Override
                    public void onSuccess(ResponseData data) {
                        Log.e("ds", data.getCode() + "");
                        if (data.getCode() == 200) {

                            Log.e("ds", followSwitch.getDrawable().getCurrent().getConstantState() + "");
                            // The icon is read again when the response arrives rather than taken
                            // from the status sent. If it is on, it is switched off and the list
                            // hidden; otherwise getData() reloads everything, which refills the
                            // list and shows it with the icon on.
                            if (followSwitch.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.special_icon_on).getConstantState())) {

                                followSwitch.setImageResource(R.mipmap.special_icon_off);
                                followList.setVisibility(View.GONE);
                            } else {
                                getData();
                            }

                        }
                    }
                });
            }
        });

        privateChatSwitch.setOnClickListener(view -> togglePrivateChat(view));

        // Vertical, non-reversed layout for the follow list; fixed size tells RecyclerView that
        // adapter changes do not alter its own size.
        followList.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        followList.setHasFixedSize(true);
        followList.setNestedScrollingEnabled(true);
    }

    /**
     * Sends a status ("1" on, "2" off) for the given type code to the server. The method returns
     * true, so callers swap their icon at once; when the request fails or the response has a code
     * other than 200, the callback puts that type's icon back to the state before the click.
     */
    public boolean setMsgMasterSwitch(String status, String type) {
        masterSwitchSuccess = false;
        MainNetManager.get(mContext).setMsgMasterSwitch (status, type, new HttpCallback<ResponseData>() {
            @Override
            public void onError(String error) {
                ToastUtil.show(mContext.getString(R.string.net_error));
                restoreSwitch(status, type);
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (data.getCode() == 200) {
                    masterSwitchSuccess = true;

                } else {
                    restoreSwitch(status, type);
                }
            }
        });
        return true;
    }

    private void restoreSwitch(String status, String type) {
        ImageView target = switchForType(type);
        if (target != null) {
            target.setImageResource(status.equals("2") ? R.mipmap.special_icon_on : R.mipmap.special_icon_off);
        }
    }

    private ImageView switchForType(String type) {
        switch (type) {
            case "1": return dynamicSwitch;
            case "2": return interactionSwitch;
            case "3": return chatSwitch;
            case "4": return systemSwitch;
            default: return null;
        }
    }

}
