package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.manager.imrongcloud.RongcloudIMManager;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.live.R;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.http.MainHttpUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** In a live room: chat, moderation and red packets, between a viewer, the anchor and the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {

    /** The anchor and the viewer of the room last entered. */
    private static JSONObject anchor;
    private static JSONObject viewer;

    /** An anchor goes live; a fresh viewer signs in, connects to the IM and opens the room from the main screen. */
    private static Activity enterRoom(String anchorNick, String viewerNick) throws Exception {
        long n = System.nanoTime();
        anchor = Run.thirdParty("anchor-" + n, anchorNick);
        Run.call("Live.newcreateRoom", "uid", anchor.getString("id"), "token", anchor.getString("token"),
                "title", "Chat night", "liveclassid", "5");
        JSONObject me = viewer = Run.thirdParty("viewer-" + n, viewerNick);
        Run.onMain(() -> {
            CommonAppConfig.getInstance().setLoginInfo(me.getString("id"), me.getString("token"), true);
            IMLoginManager.get(RuntimeEnvironment.getApplication()).setupLoginUser(new Gson().fromJson(me.toJSONString(), IMLoginModel.class));
            RongcloudIMManager.connectIM(RuntimeEnvironment.getApplication());
            MainHttpUtil.getBaseInfo(null);
            return null;
        });
        Run.until("the viewer signed in", () -> CommonAppConfig.getInstance().getUserBean() != null
                && me.getString("id").equals(CommonAppConfig.getInstance().getUserBean().getId())
                && me.getString("id").equals(RongIMClient.getInstance().getCurrentUserId()));
        Run.start(MainActivity.class, null);
        LiveBean bean = JSON.parseObject(call(me, "Live.getLiveInfo", "liveuid", anchor.getString("id"))
                .getJSONArray("info").getString(0), LiveBean.class);
        JSONObject check = call(me, "Live.checkLive", "liveuid", anchor.getString("id"), "stream", bean.getStream())
                .getJSONArray("info").getJSONObject(0);
        Run.onMain(() -> {
            RouteUtil.forwardLiveAudienceActivity(bean, check.getIntValue("type"), check.getIntValue("live_sdk"),
                    check.getIntValue("type_val"), "1".equals(check.getString("is_shengwang")));
            return null;
        });
        Activity room = Run.next();
        Run.until("the anchor's name in the room", () -> Run.shows(room.getWindow().getDecorView(), anchorNick));
        return room;
    }

    /** Calls a service as the given user. */
    private static JSONObject call(JSONObject user, String service, String... keyValues) throws Exception {
        String[] all = new String[keyValues.length + 4];
        all[0] = "uid";
        all[1] = user.getString("id");
        all[2] = "token";
        all[3] = user.getString("token");
        System.arraycopy(keyValues, 0, all, 4, keyValues.length);
        return Run.call(service, all);
    }

    /** The first shown view under v with this id. */
    private static View find(View v, int id) {
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The window of the dialog fragment shown under the tag. */
    private static View dialog(Activity room, String tag) throws Exception {
        Run.until(tag, () -> {
            DialogFragment f = (DialogFragment) ((FragmentActivity) room).getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        return Run.onMain(() -> ((DialogFragment) ((FragmentActivity) room).getSupportFragmentManager()
                .findFragmentByTag(tag)).getDialog().getWindow().getDecorView());
    }

    /** The texts the IM held for a room's chat room when last asked (it answers on the main looper). */
    private static String roomIm = "";

    private static boolean imHas(String anchorUid, String text) {
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CHATROOM, "g" + anchorUid, -1, 1000,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        StringBuilder all = new StringBuilder();
                        for (Message m : messages) {
                            all.append(((TextMessage) m.getContent()).getContent()).append('\n');
                        }
                        roomIm = all.toString();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        return roomIm.contains(text);
    }

    /** Types a line into the room's chat input and sends it. */
    private static void say(Activity room, String text) throws Exception {
        Run.click(find(room.getWindow().getDecorView(), R.id.btn_chat));
        View input = dialog(room, "LiveInputDialogFragment");
        Run.onMain(() -> {
            ((EditText) input.findViewById(R.id.input)).setText(text);
            return null;
        });
        Run.click(input.findViewById(R.id.btn_send));
    }

    @Test
    public void aViewerChatsInTheRoom() throws Exception {
        Activity room = enterRoom("Anchor Ivy", "Viewer Jo");
        int exp = call(viewer, "Livebattlepass.getBattlePassUserInfo").getJSONObject("info").getIntValue("battle_pass_exp");

        say(room, "Hello from Jo");
        Run.until("the line in the room's chat", () -> Run.shows(room.getWindow().getDecorView(), "Hello from Jo"));
        Run.until("the line in the room's IM", () -> imHas(anchor.getString("id"), "Hello from Jo"));
        Run.until("the chat counted on the server", () -> {
            try {
                return call(viewer, "Livebattlepass.getBattlePassUserInfo").getJSONObject("info").getIntValue("battle_pass_exp") == exp + 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Start.show(room);
    }
}
