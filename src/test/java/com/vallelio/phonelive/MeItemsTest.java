/*
 * Each test makes new accounts on the test server, sets up their data through server calls made as
 * other devices, then signs one account in, starts the launcher and opens an item of the Me tab.
 * The page the web screen was told to load is then fetched with Run.get and its text checked,
 * because the test reads the server's reply rather than anything drawn on screen. The sign-in
 * comes before the launcher starts, so the launcher hands on straight to the main screen.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import appserver.AppServer;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.live.activity.WebViewActivityMedal;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The Me tab's medals item opens the user's medals as the server counts them; its customer-service button opens the service page; the level item the user's level. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeItemsTest {

    @Test
    public void theMedalsPageShowsTheUsersLitMedals() throws Exception {
        // The nanosecond suffix keeps every run's openids, and so its accounts, new.
        long n = System.nanoTime();
        JSONObject fan = Run.thirdParty("medal-fan-" + n, "Fan Flo");
        JSONObject me = Run.thirdParty("medals-" + n, "Medal Mo");
        // The fan follows the user, so the user has exactly one fan; the medal count below depends
        // on it.
        Run.call(fan, "User.setAttents", "touid", me.getString("id"));
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);
        Run.click(main.findViewById(R.id.btn_me));
        Run.clickText(main.getWindow().getDecorView(), "Medals");
        Activity medals = Run.next();
        assertTrue(medals instanceof WebViewActivityMedal);
        // The web view's shadow only records the address it was given, so the page is fetched
        // here.
        String url = shadowOf(Run.page(medals)).getLastLoadedUrl();
        String page = Run.get(url);
        // signed up and one fan: two of the four
        assertTrue(page, page.contains("Medals lit: 2 of 4"));
        assertTrue(page, page.contains("Popular: lit") && page.contains("Generous: not yet"));
        // the page for a token that is not the user's
        assertTrue(Run.get(url.replace(me.getString("token"), "0")).contains("Please log in"));
        Run.close(medals);

        Run.click(main.findViewById(R.id.rt_kefu));
        // This takes the intent without starting the screen; the service page is checked by
        // fetching its address.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("url").startsWith(AppServer.start() + "/h5/customerService/index.html"));
        assertTrue(Run.get(service.getStringExtra("url")).contains("<h1>Customer service</h1>"));
        Run.close(main);
    }

    @Test
    public void theLevelPageShowsTheUsersLevelAndExperience() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("level-anchor-" + n, "Anchor Liv");
        // The anchor goes live so the gift has a room to be sent in.
        Run.call(anchor, "Live.newcreateRoom", "title", "Level show", "liveclassid", "5");
        JSONObject me = Run.thirdParty("level-" + n, "Level Lou");
        // a ring: 199 diamonds spent, level 2
        Run.call(me, "Live.sendGift", "liveuid", anchor.getString("id"), "giftid", "6", "giftcount", "1");
        // The room is closed again once the gift has been counted.
        Run.call(anchor, "Live.stopLive", "stream", Run.stream(anchor));
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        Run.click(main.findViewById(R.id.btn_me));
        Run.clickText(main.getWindow().getDecorView(), "Level");
        Activity level = Run.next();
        String page = Run.get(shadowOf(Run.page(level)).getLastLoadedUrl());
        // 199 diamonds spent puts the user at level 2, with 400 needed for level 3.
        assertTrue(page, page.contains("Level 2</p><p id=\"exp\">Experience: 199 of 400 for level 3"));
        Run.close(level);
        Run.close(main);
    }
}
