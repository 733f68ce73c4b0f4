package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.live.activity.LiveSwAnchorActivity;
import com.pelbelia.live.dialog.LiveAnchorCreateQADialog;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.http.MainHttpUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A vote in the live room: the anchor asks from the tools, viewers' votes move the bar, the anchor ends it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomVoteTest {

    private static DialogFragment fragment(Activity a, String tag) {
        return (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static boolean showing(Activity a, String tag) {
        DialogFragment f = fragment(a, tag);
        return f != null && f.getDialog() != null && f.getDialog().isShowing();
    }

    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v) && v.isShown()) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static void type(View parent, int id, String text) throws Exception {
        Run.onMain(() -> {
            ((EditText) parent.findViewById(id)).setText(text);
            return null;
        });
    }

    private static void signIn(JSONObject me) throws Exception {
        Run.onMain(() -> {
            CommonAppConfig.getInstance().setLoginInfo(me.getString("id"), me.getString("token"), true);
            IMLoginManager.get(RuntimeEnvironment.getApplication()).setupLoginUser(
                    new Gson().fromJson(me.toJSONString(), IMLoginModel.class));
            MainHttpUtil.getBaseInfo(null);
            return null;
        });
        Run.until("the base info", () -> CommonAppConfig.getInstance().getUserBean() != null
                && me.getString("id").equals(CommonAppConfig.getInstance().getUserBean().getId()));
    }

    /** Signs the account in and goes live from the main screen's "+", as GoLiveTest does; returns main and the room. */
    private static Activity[] goLive(JSONObject me, String title) throws Exception {
        signIn(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);
        Run.click(main.findViewById(R.id.btn_start));
        Run.until("the start sheet", () -> showing(main, "MainStartDialogFragment"));
        Run.click(fragment(main, "MainStartDialogFragment").getDialog().findViewById(R.id.btn_live));
        Run.until("the anchor screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LiveSwAnchorActivity.class.getName());
        });
        Activity anchor = Run.next();
        View screen = anchor.getWindow().getDecorView();
        type(screen, R.id.edit_title, title);
        Run.click(screen.findViewById(R.id.btn_live_class));
        Run.until("the live classes", () -> showing(anchor, "LiveRoomTypeDialogFragment")
                && ((RecyclerView) fragment(anchor, "LiveRoomTypeDialogFragment").getDialog()
                .findViewById(R.id.recyclerView)).getChildCount() > 0);
        Run.click(((RecyclerView) fragment(anchor, "LiveRoomTypeDialogFragment").getDialog()
                .findViewById(R.id.recyclerView)).getChildAt(0));
        Thread.sleep(600); // the ready view takes one tap each half second
        Run.click(screen.findViewById(R.id.btn_start_live));
        Run.until("the start settings", () -> anchor.findViewById(R.id.live_open_ok) != null
                && anchor.findViewById(R.id.live_open_ok).isShown());
        Run.click(anchor.findViewById(R.id.live_open_ok));
        Run.until("the room's view", () -> Run.shows(screen, "Link mic"));
        return new Activity[] {main, anchor};
    }

    @Test
    public void theAnchorAsksAndSeesTheVotesComeIn() throws Exception {
        long n = System.nanoTime();
        JSONObject me = Run.thirdParty("asker-" + n, "Asker Ann");
        Activity[] opened = goLive(me, "Question time");
        Activity anchor = opened[1];
        View screen = anchor.getWindow().getDecorView();

        // the tools panel's question tool opens the vote form
        Run.click(anchor.findViewById(R.id.btn_function));
        Run.until("the tools panel", () -> showing(anchor, "LiveFunctionDialogFragment"));
        Run.click(fragment(anchor, "LiveFunctionDialogFragment").getDialog().findViewById(R.id.live_tool_qa));
        Run.until("the vote form", () -> find(screen, LiveAnchorCreateQADialog.class) != null);
        View form = find(screen, LiveAnchorCreateQADialog.class);
        type(form, R.id.edit_question, "Tea or milk?");
        type(form, R.id.edit_answer1, "Tea");
        type(form, R.id.edit_answer2, "Milk");
        Run.click(form.findViewById(R.id.submit));
        View panel = anchor.findViewById(R.id.vote_layout);
        Run.until("the question in the room", () -> Run.shows(panel, "Tea or milk?") && Run.shows(panel, "Milk"));

        // a viewer on another device votes for the second answer: the anchor's bar moves to it
        JSONObject fan = Run.thirdParty("voter-" + n, "Voter Vic");
        assertTrue(Run.call("Live.setLiveVote", "uid", fan.getString("id"), "token", fan.getString("token"),
                "liveuid", me.getString("id"), "option_content_key", "option_content_second_num").getIntValue("code") == 0);
        ProgressBar bar = anchor.findViewById(R.id.vote_progress);
        Run.until("the vote on the anchor's bar", () -> bar.getMax() == 1 && bar.getProgress() == 1);

        // the anchor ends the vote: the room shows the result, then puts the panel away
        Run.click(anchor.findViewById(R.id.vote_close));
        Run.click(anchor.findViewById(R.id.vote_sub1));
        Run.until("the result", () -> Run.shows(panel, "Vote ended: Milk"));
        Run.until("the panel put away", () -> !panel.isShown());
        Run.close(anchor);
        Run.close(opened[0]);
    }

    @Test
    public void aViewerVotesInTheRoom() throws Exception {
        long n = System.nanoTime();
        JSONObject host = Run.thirdParty("host-" + n, "Host Hal");
        String liveUid = host.getString("id");
        Run.call("Live.newcreateRoom", "uid", liveUid, "token", host.getString("token"), "title", "Polls", "liveclassid", "5");
        JSONObject me = Run.thirdParty("viewer-" + n, "Viewer Val");
        signIn(me);

        // the room opened from the main screen, as RoomTest does
        Activity main = Run.start(MainActivity.class, null);
        LiveBean bean = JSON.parseObject(Run.call("Live.getLiveInfo", "uid", me.getString("id"), "token",
                me.getString("token"), "liveuid", liveUid).getJSONArray("info").getString(0), LiveBean.class);
        JSONObject check = Run.call("Live.checkLive", "uid", me.getString("id"), "token", me.getString("token"),
                "liveuid", liveUid, "stream", bean.getStream()).getJSONArray("info").getJSONObject(0);
        Run.onMain(() -> {
            RouteUtil.forwardLiveAudienceActivity(bean, check.getIntValue("type"), check.getIntValue("live_sdk"),
                    check.getIntValue("type_val"), "1".equals(check.getString("is_shengwang")));
            return null;
        });
        Activity room = Run.next();
        assertTrue(room instanceof LiveAudienceActivity);
        Run.until("the viewer's own entry", () -> Run.shows(room.getWindow().getDecorView(), "Viewer Val entered the room"));

        // the anchor asks on its device: the viewer's room shows the question; the viewer taps the first answer
        Run.call("Live.createLiveVote", "uid", liveUid, "token", host.getString("token"), "liveuid", liveUid,
                "question_content", "Sun or rain?", "option_content_first", "Sun", "option_content_second", "Rain");
        View panel = room.findViewById(R.id.vote_layout);
        Run.until("the question in the room", () -> Run.shows(panel, "Sun or rain?") && Run.shows(panel, "Rain"));
        Run.click(room.findViewById(R.id.vote_sub1));
        ProgressBar bar = room.findViewById(R.id.vote_progress);
        Run.until("the viewer's vote on the bar", () -> bar.getMax() == 1 && bar.getProgress() == 0);

        // the anchor ends it: the room shows the winning answer
        Run.call("Live.endLiveVote", "uid", liveUid, "token", host.getString("token"), "liveuid", liveUid);
        Run.until("the result", () -> Run.shows(panel, "Vote ended: Sun"));
        Run.until("the panel put away", () -> !panel.isShown());
        Run.close(room);
        Run.close(main);
    }
}
