/*
 * Drives server-computed room features end to end. Each test makes its own users through
 * Run.thirdParty with a nanoTime suffix, sets server state with direct API calls through Run.call,
 * and then checks what the screens show. The helpers share the work: liveAnchor puts a new anchor
 * live, tool opens the anchor's tools panel and taps a tool by id, and danmu sends a danmu from a
 * viewer's chat input. Tests close the screens they open, and several also end the lives they
 * started.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveShutUpActivity;
import com.pelbelia.live.activity.RoomManageActivity;
import com.pelbelia.live.activity.RoomManageDetailActivity;
import com.pelbelia.live.activity.SudSwGameActivity;
import com.pelbelia.live.dialog.LiveTaskDialog;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Room services the server computes: a muted danmu, the anchor's tasks, free PKs, game-room switches, admin rooms, the anchor SDK. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomServicesTest {

    /** A new anchor live in a room of their own. */
    private static JSONObject liveAnchor(String nick) throws Exception {
        // The nanoTime suffix gives each call a fresh account.
        JSONObject anchor = Run.thirdParty("svc-anchor-" + System.nanoTime(), nick);
        Run.call(anchor, "Live.newcreateRoom", "title", "Services", "liveclassid", "5");
        return anchor;
    }

    /** Opens a tool of the anchor's tools panel. */
    private static void tool(Activity anchor, int id) throws Exception {
        Thread.sleep(500); // the bottom bar takes one tap each half second
        // btn_function opens the panel, which is found by its dialog tag before the tool inside it
        // is tapped by id.
        Run.click(anchor.findViewById(R.id.btn_function));
        Run.until("the tools panel", () -> Run.dialog(anchor, "LiveFunctionDialogFragment") != null);
        Run.click(Run.dialog(anchor, "LiveFunctionDialogFragment").findViewById(id));
    }

    /** Types a danmu into the room's chat input and sends it. */
    private static void danmu(Activity room, String text) throws Exception {
        // This is the same half-second pause as in tool, taken before the chat button is tapped.
        Thread.sleep(500);
        Run.click(Run.find(room.getWindow().getDecorView(), R.id.btn_chat));
        Run.until("the input", () -> Run.dialog(room, "LiveInputDialogFragment") != null);
        View input = Run.dialog(room, "LiveInputDialogFragment").getWindow().getDecorView();
        // The checkbox and text are set on the main thread. With the danmu box checked, the
        // message goes out as a danmu, which is the kind the first test sees charged.
        Run.onMain(() -> {
            ((CheckBox) input.findViewById(R.id.btn_danmu)).setChecked(true);
            ((EditText) input.findViewById(R.id.input)).setText(text);
            return null;
        });
        Run.click(input.findViewById(R.id.btn_send));
    }

    @Test
    public void aMutedViewersDanmuIsRefusedBeforeItIsPaid() throws Exception {
        JSONObject anchor = liveAnchor("Anchor Pam");
        JSONObject me = Run.thirdParty("svc-viewer-" + System.nanoTime(), "Viewer Quin");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        Run.until("the room", () -> Run.shows(room.getWindow().getDecorView(), "Anchor Pam"));
        // This is the balance before any danmu, and the base for the later checks.
        long coins = Run.baseInfo(me).getLongValue("coin");

        danmu(room, "First danmu");
        // One danmu costs 10 coins here: for example, a balance of 500 must drop to 490.
        Run.until("the danmu paid", () -> Run.baseInfo(me).getLongValue("coin") == coins - 10);
        // The anchor mutes the viewer in the anchor's own room, after the first danmu has been
        // paid.
        Run.call(anchor, "Live.setShutUp", "liveuid", anchor.getString("id"), "touid", me.getString("id"), "type", "1", "time", "0");
        danmu(room, "Muted danmu");
        // The second danmu must end in the banned toast.
        Run.until("the refusal", () -> ShadowToast.showedToast("You have been banned"));
        // There is still only one charge: the muted danmu was refused before payment, so 490 stays
        // 490.
        assertEquals(coins - 10, Run.baseInfo(me).getLongValue("coin"));
        Run.close(room);
    }

    @Test
    public void theAnchorsTaskPanelShowsItsTasksAndTheFansTasks() throws Exception {
        JSONObject me = Run.thirdParty("svc-tasks-" + System.nanoTime(), "Anchor Rae");
        Activity anchor = Run.readyScreen(me);
        Run.goLive(anchor, "Task night");
        View screen = anchor.getWindow().getDecorView();
        // Two fans each send two of gift 3 into the anchor's current stream, which feeds the gift
        // tasks.
        for (String fan : new String[]{"Fan Sid", "Fan Tom"}) {
            JSONObject f = Run.thirdParty("svc-fan-" + System.nanoTime(), fan);
            Run.call(f, "Live.sendGift", "liveuid", me.getString("id"), "stream", Run.stream(me), "giftid", "3", "giftcount", "2");
        }
        // A third user buys the fans pack; this is the one join the fans' task counts.
        Run.call(Run.thirdParty("svc-club-" + System.nanoTime(), "Fan Uma"), "Fans.buyFansExclusivePack", "liveuid", me.getString("id"));

        tool(anchor, R.id.anchor_task);
        // Waits for the dialog and for the daily tasks at the top of its first page.
        Run.until("the anchor's tasks", () -> Run.find(screen, LiveTaskDialog.class) != null
                && Run.shows(screen, "Daily tasks") && Run.shows(screen, "Live for 30 minutes") && Run.shows(screen, "Rewards"));
        View tasks = Run.find(screen, LiveTaskDialog.class);
        Run.onMain(() -> {
            // the page's list, inside the pager's own list
            ((RecyclerView) ((ViewGroup) ((ViewGroup) Run.find(tasks, ViewPager2.class).getChildAt(0)).getChildAt(0)).getChildAt(0))
                    .scrollBy(0, 1000);
            return null;
        });
        // The 2/3 comes from the two fans who sent gifts. The list was scrolled down to reach
        // these tasks.
        Run.until("the gift tasks", () -> Run.shows(tasks, "40/100") && Run.shows(tasks, "Gifts from 3 viewers today")
                && Run.shows(tasks, "2/3"));
        Run.onMain(() -> {
            // Page 1 of the dialog's pager holds the fans' tasks.
            Run.find(tasks, ViewPager2.class).setCurrentItem(1);
            return null;
        });
        Run.until("the fans' tasks", () -> Run.shows(tasks, "Fan tasks") && Run.shows(tasks, "1 fan joins the fans group")
                && Run.shows(tasks, "1/5"));
        Start.show(anchor);
        Run.onMain(() -> {
            // The dialog is dismissed before the live ends.
            Run.find(screen, LiveTaskDialog.class).dismiss();
            return null;
        });
        Run.endLive(anchor);
        Run.close(anchor);
    }

    @Test
    public void theFreePkCountGoesDownWithEachPkStarted() throws Exception {
        JSONObject me = Run.thirdParty("svc-pk-" + System.nanoTime(), "Anchor Val");
        Activity anchor = Run.readyScreen(me);
        Run.goLive(anchor, "PK night");
        tool(anchor, R.id.live_tool_one_pk);
        // A new anchor starts with three free PKs, read from the dialog's counter.
        Run.until("three free PKs", () -> Run.dialog(anchor, "FreePkDialogFragment") != null && "3".equals(
                ((TextView) Run.dialog(anchor, "FreePkDialogFragment").findViewById(R.id.free_pk_num)).getText().toString()));
        Run.onMain(() -> {
            Run.dialog(anchor, "FreePkDialogFragment").dismiss();
            return null;
        });

        // two PKs started on the anchor's device (it reports each one), the third and a fourth
        assertEquals(0, Run.call(me, "Livepk.setActivePkNum").getIntValue("code"));
        assertEquals(0, Run.call(me, "Livepk.setActivePkNum").getIntValue("code"));
        // Reopening the tool reads the count again, so the dialog now shows 1.
        tool(anchor, R.id.live_tool_one_pk);
        Run.until("one free PK", () -> Run.dialog(anchor, "FreePkDialogFragment") != null && "1".equals(
                ((TextView) Run.dialog(anchor, "FreePkDialogFragment").findViewById(R.id.free_pk_num)).getText().toString()));
        // The third PK uses the last free one and is accepted with code 0; the fourth finds none
        // left and gets code 1.
        assertEquals(0, Run.call(me, "Livepk.setActivePkNum").getIntValue("code"));
        assertEquals(1, Run.call(me, "Livepk.setActivePkNum").getIntValue("code"));
        Run.onMain(() -> {
            Run.dialog(anchor, "FreePkDialogFragment").dismiss();
            return null;
        });
        Run.endLive(anchor);
        Run.close(anchor);
    }

    @Test
    public void aPersonJoiningAGameRoomFromTheListGetsItsSeatsAndChat() throws Exception {
        long n = System.nanoTime();
        JSONObject host = Run.thirdParty("svc-host-" + n, "Host Wes");
        // n % 1000 gives a suffix from 0 to 999 that ties the room's name to this run.
        Run.call(host, "Sudgameserver.createSudRoom", "room_name", "Wes plays " + n % 1000, "golden_bean_number", "0",
                "currency_type", "1", "game_id", "1");
        JSONObject me = Run.thirdParty("svc-player-" + n, "Player Xia");
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        View window = main.getWindow().getDecorView();
        Run.until("the Games tab", () -> Run.text(window, "Games") != null);
        Run.click(Run.text(window, "Games"));
        // the newest room is last: the list scrolls down to it
        Run.until("the room in the list", () -> {
            // Starting from the first room name, the check walks up the parents to the
            // RecyclerView holding it and scrolls that list 200 pixels on each check, until the
            // new room's name is in view. With no name found yet, nothing scrolls.
            View name = Run.find(window, com.pelbelia.common.R.id.room_name);
            while (name != null && !(name instanceof RecyclerView)) {
                name = (View) name.getParent();
            }
            if (name != null) {
                name.scrollBy(0, 200);
            }
            return Run.text(window, "Wes plays " + n % 1000) != null;
        });
        Run.clickText(window, "Wes plays " + n % 1000);
        // Tapping the room starts the game screen, which is then taken as the next activity.
        Run.until("the game room", () -> Run.started(SudSwGameActivity.class));
        Activity room = Run.next();
        // The seats and the chat input must both be shown, not just present.
        Run.until("the seats and the chat", () -> room.findViewById(com.pelbelia.common.R.id.game_seat).isShown()
                && room.findViewById(com.pelbelia.common.R.id.game_review_input).isShown());
        // the room's welcome of the player is the IM's answer to its own message: it comes before the room is left
        Run.until("the welcome", () -> Run.shows(room.getWindow().getDecorView(), "Player Xia  to enter the room"));
        Start.show(room);
        Run.close(room);
        Run.close(main);
    }

    @Test
    public void anAdminOpensTheRoomTheyManage() throws Exception {
        JSONObject anchor = liveAnchor("Anchor Yan");
        JSONObject me = Run.thirdParty("svc-admin-" + System.nanoTime(), "Admin Zed");
        JSONObject loud = Run.thirdParty("svc-loud-" + System.nanoTime(), "Loud Abe");
        // The admin is set and a user muted before the admin signs in, so the room has a muted
        // user for the list to show.
        Run.call(anchor, "Live.setAdmin", "liveuid", anchor.getString("id"), "touid", me.getString("id"));
        Run.call(anchor, "Live.setShutUp", "liveuid", anchor.getString("id"), "touid", loud.getString("id"), "type", "1", "time", "0");
        Run.signIn(me);
        // The management screen is started directly rather than through the Me tab.
        Activity manage = Run.start(RoomManageActivity.class, null);
        // Page 1 of the pager lists the rooms the user administers.
        Run.onMain(() -> {
            ((ViewPager) manage.findViewById(R.id.viewPager)).setCurrentItem(1);
            return null;
        });
        // The pager's children are read on the main thread, and the list is looked up inside its
        // second child.
        RecyclerView rooms = Run.onMain(() -> Run.find(((ViewPager) manage.findViewById(R.id.viewPager)).getChildAt(1), RecyclerView.class));
        // Exactly one row is expected: this admin manages only Anchor Yan's room.
        Run.until("the managed room", () -> rooms.getChildCount() == 1 && Run.shows(rooms, "Anchor Yan"));
        Run.click(rooms.getChildAt(0));
        Activity detail = Run.next();
        assertTrue(detail instanceof RoomManageDetailActivity);
        // From the room's detail, this button opens the list of users muted in that room.
        Run.click(detail.findViewById(R.id.btn_user_shut_up));
        Activity shut = Run.next();
        assertTrue(shut instanceof LiveShutUpActivity);
        Run.until("the room's muted user", () -> Run.shows(shut.getWindow().getDecorView(), "Loud Abe"));
        Run.close(shut);
        Run.close(detail);
        Run.close(manage);
    }

    @Test
    public void aViewersMicSheetListsTheMicAndOpensTheFansTab() throws Exception {
        JSONObject anchor = liveAnchor("Anchor Wyn");
        String liveUid = anchor.getString("id");
        // The anchor turns link mic on and creates the mic room, which two singers then join by
        // the anchor's id.
        Run.call(anchor, "Live.setLinkMicEnable", "isshow", "1");
        Run.call(anchor, "Live.createDrLm");
        for (String nick : new String[]{"Singer Xan", "Singer Yve"}) {
            Run.call(Run.thirdParty("svc-mic-" + System.nanoTime(), nick), "live.joinDrLm", "roomid", liveUid);
        }
        JSONObject me = Run.thirdParty("svc-micfan-" + System.nanoTime(), "Viewer Zed");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, liveUid);
        Run.until("the room", () -> Run.shows(room.getWindow().getDecorView(), "Anchor Wyn"));

        // the room's mic button: the sheet lists the mic, with no "no data" over the list
        Thread.sleep(500);
        Run.click(Run.find(room.getWindow().getDecorView(), R.id.btn_mic));
        Run.until("the mic sheet", () -> Run.dialog(room, "LiveUserMoreDialogFragment") != null);
        View sheet = Run.dialog(room, "LiveUserMoreDialogFragment").getWindow().getDecorView();
        // The second singer to join is waited for, so the list has both singers' rows.
        Run.until("the singer on the mic", () -> Run.shows(sheet, "Singer Yve"));
        // The empty-list view stays gone once the list has rows.
        assertEquals(View.GONE, sheet.findViewById(R.id.view_no).getVisibility());

        // the fans tab is the one chosen, not the guard tab
        Run.click(sheet.findViewById(R.id.fans_btn));
        // After the tap, fans_btn and guard_btn carry different text colours; each is checked
        // against the colour it should have.
        assertEquals(0xfff6f7fb, ((TextView) sheet.findViewById(R.id.fans_btn)).getCurrentTextColor());
        assertEquals(0xff646464, ((TextView) sheet.findViewById(R.id.guard_btn)).getCurrentTextColor());
        Run.close(room);
        // The anchor's live is stopped after the viewer has left the room.
        Run.call(anchor, "Live.stopLive", "stream", Run.stream(anchor));
    }
}
