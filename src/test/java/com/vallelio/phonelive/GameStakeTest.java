package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.pelbelia.common.R;
import com.pelbelia.common.dialog.CreateSudGamePopup;
import com.pelbelia.common.dialog.SudGameInputPopupWindow;
import com.pelbelia.common.dialog.SudGameListSelectPopup;
import com.pelbelia.live.activity.SudSwGameActivity;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Games: from the home Games tab a person creates a game room with a stake, joins the game and starts it; the round
 * takes the stake from their gold beans, and too few beans left for another round keep them out. Another person opens a
 * room by quick match, takes an empty seat (the seats show them) and plays: the round takes the stake from them too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStakeTest {

    @Test
    public void aRoundTakesTheRoomsStake() throws Exception {
        JSONObject me = Run.thirdParty("stake-" + System.nanoTime(), "Gamer Gus");
        for (String task : new String[] {"sendgift", "illumine"}) { // the new user's tasks: 100 gold beans
            assertEquals(0, Run.call(me, "Live.setFrontTask", "type", task).getIntValue("code"));
        }
        assertEquals(0, Run.call(me, "Task.signIn").getIntValue("code"));
        long gold = Run.gold(me);
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);
        View window = main.getWindow().getDecorView();

        // the Games tab, then "+": the create sheet
        Run.until("the Games tab", () -> Run.text(window, "Games") != null);
        Run.click(Run.text(window, "Games"));
        Run.until("the game list page", () -> main.findViewById(R.id.interactive_game_add) != null
                && main.findViewById(R.id.interactive_game_add).isShown());
        // the page asks for its games as it opens, and "+" hands the create sheet what has come by then:
        // while the games have not come (their request is not OkGo's), the sheet is closed and "+" tapped again
        Run.until("the page's answers", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        for (int tries = 1; ; tries++) {
            Run.click(main.findViewById(R.id.interactive_game_add));
            Run.until("the create sheet", () -> main.findViewById(R.id.create_room) != null
                    && main.findViewById(R.id.create_room).isShown());

            // pick a game, name the room, set the stake (100 at least) at more than half the beans, create
            Run.click(main.findViewById(R.id.create_game_type));
            Run.until("the game list", () -> Run.find(window, SudGameListSelectPopup.class) != null);
            if (tries == 10 || Run.onMain(() -> Run.text(window, "飛行棋") != null)) {
                break;
            }
            Run.onMain(() -> {
                Run.find(window, SudGameListSelectPopup.class).dismiss();
                Run.find(window, CreateSudGamePopup.class).dismiss();
                return null;
            });
            Thread.sleep(900); // "+" takes one tap each 800 ms
        }
        Run.until("the game choices", () -> Run.text(window, "飛行棋") != null);
        Run.click(Run.text(window, "飛行棋"));
        Run.until("the chosen game", () -> "飛行棋".equals(
                ((TextView) main.findViewById(R.id.create_game_type)).getText().toString()));
        long stake = 100;
        Run.onMain(() -> {
            ((EditText) main.findViewById(R.id.room_name)).setText("Gus plays");
            ((EditText) main.findViewById(R.id.game_sill)).setText(String.valueOf(stake));
            return null;
        });
        Run.click(main.findViewById(R.id.create_room));

        // the game room opens with its name and the creator in a seat
        Run.until("the game room", () -> Run.started(SudSwGameActivity.class));
        Activity room = Run.next();
        View screen = room.getWindow().getDecorView();
        Run.until("the room name", () -> Run.shows(screen, "Gus plays"));
        RecyclerView seats = room.findViewById(R.id.user_list);
        Run.until("the creator in a seat", () -> Run.shows(seats, "Gamer Gus"));

        // join, start: the round begins and the stake is taken
        View game = room.findViewById(R.id.game_container);
        Run.clickText(game, "Join");
        Thread.sleep(600); // the game's buttons are tapped as a person does, not at once
        Run.clickText(game, "Start");
        Run.until("the stake taken", () -> Run.gold(me) == gold - stake);

        // another round: the beans left are fewer than the stake
        Run.clickText(game, "Join");
        Run.until("the low balance toast", () -> "Insufficient number of currency".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(gold - stake, Run.gold(me));
        Start.show(room);
        Run.close(room);
        Run.close(main);
    }

    /** The seat row at this position, when laid out. */
    private static View seat(RecyclerView seats, int position) {
        RecyclerView.ViewHolder holder = seats.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void aJoinerTakesASeatAndPaysTheStake() throws Exception {
        long n = System.nanoTime();
        JSONObject holder = Run.thirdParty("stake-holder-" + n, "Holder Hu");
        String roomName = "Hu plays " + n % 100000;
        String roomId = Run.call(holder, "Sudgameserver.createSudRoom", "game_id", "1", "room_name", roomName,
                "golden_bean_number", "100", "currency_type", "1").getJSONObject("info").getString("sud_game_room_id");
        JSONObject me = Run.thirdParty("stake-joiner-" + n, "Joiner Jo");
        for (String task : new String[] {"sendgift", "illumine"}) { // the new user's tasks: 100 gold beans
            assertEquals(0, Run.call(me, "Live.setFrontTask", "type", task).getIntValue("code"));
        }
        long gold = Run.gold(me);
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        View window = main.getWindow().getDecorView();

        // the Games tab's quick match (the holder's is the one open room) opens the room with the holder in a seat
        Run.until("the holder's the one open room", () -> Run.call(me, "Sudgameserver.getRoomList", "sud_game_id", "0")
                .getJSONArray("info").size() == 1);
        Run.until("the Games tab", () -> Run.text(window, "Games") != null);
        Run.click(Run.text(window, "Games"));
        Run.clickText(window, "Quick match");
        Run.until("the game room", () -> Run.started(SudSwGameActivity.class));
        Activity room = Run.next();
        RecyclerView seats = room.findViewById(R.id.user_list);
        Run.until("the holder in a seat", () -> Run.shows(seats, "Holder Hu"));

        // the next seat, scrolled to, is empty; tapped (the microphone allowed), the seats show the joiner
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Run.onMain(() -> {
            seats.scrollToPosition(1);
            return null;
        });
        Run.until("the empty seat", () -> seat(seats, 1) != null && seat(seats, 1).findViewById(R.id.vacancy_sud_game).isShown());
        Run.click(seat(seats, 1).findViewById(R.id.vacancy_sud_game));
        Run.until("the joiner in the seat", () -> seat(seats, 1) != null && Run.shows(seat(seats, 1), "Joiner Jo"));

        // join, start: the round takes the stake from the joiner
        View game = room.findViewById(R.id.game_container);
        Run.clickText(game, "Join");
        Thread.sleep(600); // the game's buttons are tapped as a person does, not at once
        Run.clickText(game, "Start");
        Run.until("the stake taken", () -> Run.gold(me) == gold - 100);
        Run.close(room);
        Run.close(main);
        Run.call(holder, "Sudgameserver.leaveMic", "room_id", roomId);
        Run.until("the room closed", () -> !Run.call(me, "Sudgameserver.getRoomList", "sud_game_id", "0").toJSONString()
                .contains(roomName));
    }

    /** A chat line over the 100-character limit is refused with a toast, and the input stays open with the text to shorten. */
    @Test
    public void aTooLongChatLineStaysToShorten() throws Exception {
        JSONObject me = Run.thirdParty("stake-talker-" + System.nanoTime(), "Talker Ty");
        JSONObject info = Run.call(me, "Sudgameserver.createSudRoom", "game_id", "1", "room_name", "Ty talks",
                "golden_bean_number", "100", "currency_type", "1").getJSONObject("info");
        Run.signIn(me);
        Activity room = Run.start(SudSwGameActivity.class, new Intent(RuntimeEnvironment.getApplication(), SudSwGameActivity.class)
                .putExtra("CreateSudRoom", info.toJSONString()));
        View screen = room.getWindow().getDecorView();
        Run.until("the room name", () -> Run.shows(screen, "Ty talks"));

        Run.click(room.findViewById(R.id.game_review_input));
        Run.until("the chat input", () -> Run.find(screen, SudGameInputPopupWindow.class) != null);
        SudGameInputPopupWindow input = Run.find(screen, SudGameInputPopupWindow.class);
        String line = new String(new char[101]).replace('\0', 'a');
        Run.onMain(() -> {
            ((EditText) input.findViewById(R.id.text_message)).setText(line);
            return null;
        });
        Run.click(input.findViewById(R.id.send));
        Run.until("the limit toast", () -> "Exceed word limit".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Run.onMain(() -> input.isShown() && line.equals(((EditText) input.findViewById(R.id.text_message)).getText().toString())));
        Run.close(room);
        Run.call(me, "Sudgameserver.leaveMic", "room_id", info.getString("sud_game_room_id"));
        Run.until("the room closed", () -> !Run.call(me, "Sudgameserver.getRoomList", "sud_game_id", "0").toJSONString()
                .contains("Ty talks"));
    }
}
