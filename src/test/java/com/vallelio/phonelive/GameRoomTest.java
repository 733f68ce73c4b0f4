package com.vallelio.phonelive;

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

/** Games: from the home Games tab a person creates a game voice room, which opens with its seats. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRoomTest {

    @Test
    public void aPersonCreatesAGameRoomFromTheGamesTab() throws Exception {
        JSONObject me = Run.thirdParty("gamer-" + System.nanoTime(), "Gamer Gus");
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

        // pick a game, name the room, set the stake, create
        Run.click(main.findViewById(R.id.create_game_type));
        Run.until("the game choices", () -> Run.text(window, "飛行棋") != null);
        Run.click(Run.text(window, "飛行棋"));
        Run.until("the chosen game", () -> "飛行棋".equals(
                ((TextView) main.findViewById(R.id.create_game_type)).getText().toString()));
        Run.onMain(() -> {
            ((EditText) main.findViewById(R.id.room_name)).setText("Gus plays");
            ((EditText) main.findViewById(R.id.game_sill)).setText("200");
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
        Start.show(room);
    }
}
