/*
 * Checks the "Me" tab in two tests. The first builds the main screen through an ActivityController
 * so the test can pause, stop, restart and resume it by hand around the edit-profile screen. The
 * nickname is changed through that screen's dialog, then checked on the edit screen, on the server
 * and back on Me. The second has a viewer open an anchor's gift wall from her room, then the
 * medals popup, then the honor-wall page. Because the page's parameters sit after '#', the test
 * rebuilds them into a query before fetching the page.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.EditProfileActivity;
import com.pelbelia.main.activity.MainActivity;
import java.net.URLEncoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The "Me" tab: the signed-in person's nickname, changed on the edit profile screen; an anchor's honor wall from her medals. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @Test
    public void nicknameChangedOnEditProfileIsSavedAndShownOnMe() throws Exception {
        JSONObject me = Run.thirdParty("pat-" + System.nanoTime(), "Pat Old");
        Run.signIn(me);
        // kept as a controller so that the main screen can be paused and resumed around the edit screen
        ActivityController<MainActivity> controller = Run.onMain(() -> Robolectric.buildActivity(MainActivity.class).setup());
        MainActivity main = controller.get();
        // The home tab being selected is taken as the sign that the main screen has finished
        // loading.
        Run.until("the home tab", () -> main.findViewById(R.id.btn_home).isSelected());

        Run.click(main.findViewById(R.id.btn_me));
        Run.until("the nickname on Me", () -> Run.shows(main.findViewById(R.id.container), "Pat Old"));

        Run.click(main.findViewById(R.id.lt_name));
        // The controller pauses and stops the main screen by hand, so it goes through the same
        // steps as when a real device covers it with the edit screen.
        Run.onMain(() -> controller.pause().stop());
        Activity edit = Run.next();
        assertTrue(edit instanceof EditProfileActivity);
        assertEquals("Pat Old", ((TextView) edit.findViewById(R.id.name)).getText().toString());

        Run.click(edit.findViewById(R.id.btn_name));
        // The latest alert dialog is the one that the name button just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Run.onMain(() -> {
            Run.find(dialog.getWindow().getDecorView(), EditText.class).setText("Pat New");
            // performClick's boolean is returned only to satisfy Run.onMain's value-returning
            // callback.
            return dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        Run.until("the new nickname on the edit screen",
                () -> ((TextView) edit.findViewById(R.id.name)).getText().toString().equals("Pat New"));
        // Reading the account's base info from the server shows that the new name was saved there,
        // not only shown on the screen.
        assertEquals("Pat New", Run.baseInfo(me).getString("user_nicename"));

        Run.onMain(() -> {
            edit.finish();
            // Restarting and then resuming brings the main screen back, where the Me tab is
            // expected to show the new name.
            return controller.restart().resume();
        });
        Run.until("the new nickname on Me", () -> Run.shows(main.findViewById(R.id.container), "Pat New"));
    }

    @Test
    public void theMedalsPopupOpensTheAnchorsHonorWall() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("honor-anchor-" + n, "Anchor Hana");
        Run.call(anchor, "Live.newcreateRoom", "title", "Honor night", "liveclassid", "5");
        // A separate account follows the anchor, which gives her the one fan the page's count
        // expects.
        Run.call(Run.thirdParty("honor-fan-" + n, "Fan Hugo"), "User.setAttents", "touid", anchor.getString("id"));
        JSONObject me = Run.thirdParty("honor-viewer-" + n, "Viewer Hal");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        Run.until("the room", () -> Run.shows(room.getWindow().getDecorView(), "Anchor Hana"));
        Run.click(Run.find(room.getWindow().getDecorView(), com.pelbelia.live.R.id.gift_wall_num));
        Activity wall = Run.next();
        Run.click(wall.findViewById(com.pelbelia.live.R.id.medal_achievement));
        Run.until("the medals popup", () -> Run.find(wall.getWindow().getDecorView(), com.pelbelia.live.R.id.wall_honor) != null);
        Run.click(Run.find(wall.getWindow().getDecorView(), com.pelbelia.live.R.id.wall_honor));
        Activity honor = Run.next();
        // The URL is taken from what the honor screen's page loaded.
        String url = shadowOf(Run.page(honor)).getLastLoadedUrl();

        // the page's route and parameters come after '#', which is never sent: its script sends them as the query
        String shell = Run.get(url);
        assertTrue(shell, shell.contains("location.replace(location.pathname + '?' + h.substring(i + 1) + '&route='"));
        int hash = url.indexOf('#');
        int query = url.indexOf('?', hash);
        String page = Run.get(url.substring(0, hash) + "?" + url.substring(query + 1) + "&route="
                + URLEncoder.encode(url.substring(hash + 1, query), "UTF-8"));
        // the anchor's: signed up and one fan
        assertTrue(page, page.contains("<h1>Honor wall</h1><p id=\"count\">Medals lit: 2 of 4</p>"));
        Run.close(honor);
        Run.close(wall);
        Run.close(room);
        // Ends the anchor's room through the server API, using her stream.
        Run.call(anchor, "Live.stopLive", "stream", Run.stream(anchor));
    }
}
