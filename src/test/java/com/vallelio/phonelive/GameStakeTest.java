package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.R;
import com.pelbelia.live.activity.SudSwGameActivity;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Games: from the home Games tab a person creates a game room with a stake, joins the game and starts it; the round
 * takes the stake from their gold beans, and too few beans left for another round keep them out.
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
        Run.click(main.findViewById(R.id.interactive_game_add));
        Run.until("the create sheet", () -> main.findViewById(R.id.create_room) != null
                && main.findViewById(R.id.create_room).isShown());

        // pick a game, name the room, set the stake (100 at least) at more than half the beans, create
        Run.click(main.findViewById(R.id.create_game_type));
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
}
