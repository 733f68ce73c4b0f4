/*
 * Tests the Me tab's task centre. A fresh user follows an anchor, so the follow task is done, then
 * opens Rewards. The task page is fetched from the WebView's last URL and checked for task
 * progress, rewards and the sign-in link. The follow task's data-service URL pays 30 gold beans
 * once, after which the page shows it claimed; the same URL with flag=chat is refused without pay.
 * Finally the page's JavaScript interface asks the app for the profile editor.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.EditProfileActivity;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.RewardActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The task centre from the Me tab: the user's tasks with their progress, a done task's reward claimed once, a task not done refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskCentreTest {

    @Test
    public void aDoneTasksRewardIsClaimedOnceAndAnUndoneOneIsRefused() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("task-anchor-" + n, "Anchor Tia");
        JSONObject me = Run.thirdParty("tasker-" + n, "Tasker Tom");
        // This follow makes the follow task read 1/1 before the page is loaded.
        Run.call(me, "User.setAttents", "touid", anchor.getString("id"));
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);
        Run.click(main.findViewById(R.id.btn_me));
        Run.clickText(main.getWindow().getDecorView(), "Rewards");
        Activity tasks = Run.next();
        assertTrue(tasks instanceof RewardActivity);
        WebView web = Run.page(tasks);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page's HTML is fetched again by URL, since the WebView itself is not rendered into
        // readable text.
        String page = Run.get(url);
        assertTrue(page, page.contains("Follow an anchor (1/1): 30 gold beans"));
        assertTrue(page, page.contains("Chat 5 times in rooms today (0/5): 20 gold beans"));
        assertTrue(page, page.contains("/h5/signIn/index.html?uid=" + me.getString("id")));
        // Gold is read before the claim, so each later check is relative: a balance of 120 must
        // become 150.
        long gold = Run.gold(me);

        // the follow task's Claim button: its script calls the server
        Matcher claim = Pattern.compile("data-service=\"([^\"]*flag=follow)\"").matcher(page);
        assertTrue(claim.find());
        JSONObject reply = JSON.parseObject(Run.get(claim.group(1))).getJSONObject("data");
        assertEquals("30 gold beans received", reply.getString("msg"));
        assertEquals(gold + 30, Run.gold(me));
        String again = Run.get(url);
        assertTrue(again, again.contains("Follow an anchor (1/1): 30 gold beans <button disabled>Claimed</button>"));
        assertTrue(again, again.contains("Gold beans: " + (gold + 30)));
        // the chat task is not done: no reward
        assertEquals("This task is not done yet", JSON.parseObject(Run.get(claim.group(1).replace("flag=follow", "flag=chat")))
                .getJSONObject("data").getString("msg"));
        assertEquals(gold + 30, Run.gold(me));

        // the avatar task's Go button asks the app for the profile editor
        Object bridge = shadowOf(web).getJavascriptInterface("androidObject");
        // The interface object is reached by reflection because its class is not visible to the
        // test; the method takes no arguments.
        bridge.getClass().getMethod("openUpdataAvater").invoke(bridge);
        Run.until("the profile editor", () -> Run.started(EditProfileActivity.class));
        Run.close(tasks);
        Run.close(main);
    }
}
