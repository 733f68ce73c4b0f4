/*
 * Checks the home banner against the server's hot feed: the first slide is the battle pass, and
 * the third carries the uid of the first room in the hot list. Tapping that page must open that
 * anchor's room. The expected data is read from Home.getHot before the app starts. The pager is
 * then moved to index 2 on the main thread and its newest page is clicked. The room is recognised
 * by the hot anchor's nickname, since other rooms may rank above the one created here.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSONObject;
import com.ms.banner.Banner;
import com.pelbelia.live.activity.LiveAudienceActivity;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The home banner: its last page is the hottest live room the server has, and tapping it opens that room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeBannerTest {

    @Test
    public void theHottestRoomsBannerOpensIt() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("banner-anchor-" + n, "Anchor Ben");
        // A live room makes sure the hot list has at least one entry for getJSONObject(0) to read.
        Run.call(anchor, "Live.newcreateRoom", "title", "Banner show", "liveclassid", "1");
        JSONObject me = Run.thirdParty("banner-" + n, "Banner Bo");
        Run.signIn(me);
        // the server's banners: the battle pass, the sign-in page, then the hottest live room
        JSONObject hot = Run.call(me, "Home.getHot", "p", "1").getJSONArray("info").getJSONObject(0);
        assertEquals("home_page_banner_battle", hot.getJSONArray("slide").getJSONObject(0).getString("slide_url"));
        String hottest = hot.getJSONArray("list").getJSONObject(0).getString("uid");
        String name = hot.getJSONArray("list").getJSONObject(0).getString("user_nicename");
        // The third slide's url is the hottest anchor's uid; this is what ties that banner page to
        // the room.
        assertEquals(hottest, hot.getJSONArray("slide").getJSONObject(2).getString("slide_url"));

        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);
        // The Banner's first child is its ViewPager, whose adapter is set only once banner data
        // has arrived, so both are awaited.
        Run.until("the home banner", () -> Run.find(main.getWindow().getDecorView(), Banner.class) != null
                && ((ViewPager) Run.find(main.getWindow().getDecorView(), Banner.class).getChildAt(0)).getAdapter() != null);
        ViewPager pager = (ViewPager) Run.find(main.getWindow().getDecorView(), Banner.class).getChildAt(0);
        Run.onMain(() -> {
            // With smoothScroll false the pager jumps straight to index 2, leaving no animation to
            // wait out.
            pager.setCurrentItem(2, false);
            return null;
        });
        // the page last added is the room's
        Run.until("the room's page", () -> pager.getChildCount() > 0 && pager.getCurrentItem() == 2);
        View page = Run.onMain(() -> pager.getChildAt(pager.getChildCount() - 1));
        Run.click(page);
        // Run.started polls for the room's launch; Run.next then hands back the activity it
        // opened.
        Run.until("the room", () -> Run.started(LiveAudienceActivity.class));
        Activity room = Run.next();
        Run.until("the hottest anchor's room", () -> Run.shows(room.getWindow().getDecorView(), name));
        Run.close(room);
        Run.close(main);
    }
}
