package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.live.R;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.live.activity.ZhuangBanActivity;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Nobility: the noble page opened from the anchor's card in a room; a rank bought there gives trumpets, one blown reaches the room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NobleTest {

    @Test
    public void aViewerBecomesANobleAndBlowsATrumpetInTheRoom() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("noble-anchor-" + n, "Anchor Kit");
        Run.call(anchor, "Live.newcreateRoom", "title", "Court night", "liveclassid", "5");
        JSONObject me = Run.thirdParty("noble-viewer-" + n, "Viewer Lou");
        Run.signIn(me);
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, anchor.getString("id"));
        View screen = room.getWindow().getDecorView();
        Run.until("the anchor's name in the room", () -> Run.shows(screen, "Anchor Kit"));

        // a line in the chat, then my card from it, its noble badge: the noble page of this room
        Thread.sleep(500); // the bottom bar takes one tap each half second
        Run.click(Run.find(screen, R.id.btn_chat));
        Run.until("the input", () -> Run.dialog(room, "LiveInputDialogFragment") != null);
        View input = Run.dialog(room, "LiveInputDialogFragment").findViewById(R.id.input);
        Run.onMain(() -> {
            ((EditText) input).setText("Hi all");
            return null;
        });
        Run.click(Run.dialog(room, "LiveInputDialogFragment").findViewById(R.id.btn_send));
        Run.until("my line", () -> {
            View tip = Run.find(screen, R.id.new_message_tip);
            if (!Run.shows(screen, "Hi all") && tip != null) {
                tip.performClick(); // "New messages" over the chat shows the newest lines
            }
            return Run.shows(screen, "Hi all");
        });
        View line = containing(screen, "Hi all");
        while (!line.hasOnClickListeners()) {
            line = (View) line.getParent();
        }
        Run.click(line);
        Run.until("my card", () -> Run.dialog(room, "LiveUserDialogFragment") != null);
        Run.click(Run.dialog(room, "LiveUserDialogFragment").findViewById(R.id.noble_icon_layout));
        Run.until("the noble page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity page = Run.next();
        assertTrue(String.valueOf(page), page instanceof ZhuangBanActivity);
        WebView web = Run.find(page.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl().replace(" ", "%20"); // as a WebView sends it
        assertTrue(Run.get(url).contains("Your rank: none, trumpets: 0, coins: 1000"));
        // no rank, no trumpet
        assertEquals("Only nobles can use the trumpet", blow(url, "Hello").getString("msg"));

        // a Viscount (300 coins, one trumpet), then its trumpet in the room; a second has none left
        JSONObject opened = service(Run.get(url), "Noble.openNoble&amp;noble_id=2", "");
        assertEquals(0, opened.getIntValue("code"));
        Object bridge = shadowOf(web).getJavascriptInterface("androidObject");
        bridge.getClass().getMethod("androidOpeningNoble", String.class).invoke(bridge,
                opened.getJSONArray("info").getJSONObject(0).getString("svga"));
        assertTrue(Run.get(url).contains("Your rank: Viscount, trumpets: 1, coins: 700"));
        assertEquals(0, blow(url, "Hail from Lou").getIntValue("code"));
        Run.until("the trumpet in the room", () -> Run.shows(screen, "Viewer Lou：Hail from Lou"));
        assertEquals("You have no trumpet left", blow(url, "Again").getString("msg"));
        assertTrue(Run.get(url).contains("Your rank: Viscount, trumpets: 0, coins: 700"));
        Run.close(page);
        Run.close(room);
    }

    /** The first shown text view under v whose text holds s, or null. */
    private static View containing(View v, String s) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(s) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = containing(((android.view.ViewGroup) v).getChildAt(i), s);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page's trumpet button with the text typed in its field. */
    private static JSONObject blow(String url, String text) throws Exception {
        return service(Run.get(url), "Noble.nobleUseTrumpet", "&trumpet_msg=" + URLEncoder.encode(text, "UTF-8"));
    }

    /** Calls the service a button of the page names (data-service), as its script does. */
    private static JSONObject service(String page, String name, String more) throws Exception {
        Matcher m = Pattern.compile("data-service=\"([^\"]*" + Pattern.quote(name) + "[^\"]*)\"").matcher(page);
        assertTrue(page, m.find());
        return JSONObject.parseObject(Run.get(m.group(1).replace("&amp;", "&") + more)).getJSONObject("data");
    }
}
