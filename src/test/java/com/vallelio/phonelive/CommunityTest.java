/*
 * Runs the community flow against the test server, with each post made through the page's own
 * publish service. One test scrapes the new post's id from the page and passes it to the WebView
 * bridge, which opens the gift dialog. It then sends ten of one gift and checks the author's
 * votes, the post's counts, the author's community list and the refusal for an unknown post. The
 * other test comments through a server call and finds the comment in the author's interactions
 * screen. Names and texts carry System.nanoTime(), so one run's posts never match another's.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import appserver.AppServer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The community tab: another user's post, encouraged with ten lollipops from its gift dialog; the author sees who encouraged it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityTest {

    @Test
    public void aPostIsEncouragedWithGifts() throws Exception {
        long n = System.nanoTime();
        JSONObject author = Run.thirdParty("poster-" + n, "Poster Pat");
        // the author posts from the community page
        publish(author, "My first dance " + n);

        JSONObject me = Run.thirdParty("encourager-" + n, "Encourager Eve");
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);
        Run.click(main.findViewById(R.id.btn_community));
        Run.until("the community page", () -> Run.find(main.getWindow().getDecorView(), WebView.class) != null
                && shadowOf(Run.find(main.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl() != null);
        WebView web = Run.find(main.getWindow().getDecorView(), WebView.class);
        String page = Run.get(shadowOf(web).getLastLoadedUrl());
        // Captures the numeric id from the element id "post-<digits>". The rest is matched
        // literally, with the parentheses escaped, so "(0 gifts, 0 comments)" ties the match to
        // this fresh post.
        Matcher post = Pattern.compile("id=\"post-(\\d+)\">Poster Pat: My first dance " + n + " \\(0 gifts, 0 comments\\)").matcher(page);
        assertTrue(page, post.find());

        // the post's Encourage button opens the gift dialog
        Object bridge = shadowOf(web).getJavascriptInterface("androidObject");
        // Unlike the bridge test, this call is made directly on the test thread. The dialog is
        // then awaited.
        bridge.getClass().getMethod("androidCommunityGift", String.class).invoke(bridge, post.group(1));
        // The dialog counts as ready only once it shows "Lollipop", so the clicks below reach a
        // filled gift list rather than an empty one.
        Run.until("the gift dialog", () -> Run.dialog(main, "EncourageDialog") != null
                && Run.shows(Run.dialog(main, "EncourageDialog").getWindow().getDecorView(), "Lollipop"));
        Dialog gifts = Run.dialog(main, "EncourageDialog");
        // Read before sending so that the rise can be compared afterwards.
        long votes = Run.baseInfo(author).getLongValue("votes");
        Run.click(gifts.findViewById(R.id.lt_gift2));
        Run.click(gifts.findViewById(R.id.tv_number10));
        Run.click(gifts.findViewById(R.id.tv_send));
        Run.until("the dialog closed", () -> Run.dialog(main, "EncourageDialog") == null);
        // Ten gifts must add 50 votes, so the chosen gift counts 5 votes each (10 × 5 = 50).
        assertEquals(votes + 50, Run.baseInfo(author).getLongValue("votes"));
        assertTrue(Run.get(shadowOf(web).getLastLoadedUrl()).contains("My first dance " + n + " (10 gifts, 0 comments)"));
        // Expects the first entry of page 1 of the author's community list to name this sender.
        JSONObject encouraged = Run.call(author, "Im.getCommunityList", "p", "1").getJSONArray("info").getJSONObject(0);
        assertEquals("Encourager Eve", encouraged.getString("send_user_name"));
        // a gift for a post that is not there
        assertEquals("No such post", Run.call(me, "Dynamic.sendGift", "dynamicid", "0", "giftid", "2", "giftcount", "1").getString("msg"));
        Run.close(main);
    }

    @Test
    public void aCommentOnAPostShowsInTheAuthorsInteractions() throws Exception {
        long n = System.nanoTime();
        JSONObject author = Run.thirdParty("commented-" + n, "Author Ada");
        // publish returns the author's page after posting, so the new post is matched there, with
        // its id captured.
        Matcher post = Pattern.compile("id=\"post-(\\d+)\">Author Ada: Sunset " + n).matcher(publish(author, "Sunset " + n));
        assertTrue(post.find());
        JSONObject fan = Run.thirdParty("commenter-" + n, "Commenter Cal");
        // Expects code 0 from the server for a comment with an empty commentid.
        assertEquals(0, Run.call(fan, "Im.sendDynamicComment", "dynamicid", post.group(1), "content", "Lovely " + n, "commentid", "")
                .getIntValue("code"));

        // the author's Messages tab, its interactions: the comment, with a reply button
        Run.signIn(author);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        Run.click(main.findViewById(R.id.btn_msg));
        // Waits until the item has a click listener, so the click below has an effect.
        Run.until("the interactions item", () -> main.findViewById(R.id.img_news_interaction).hasOnClickListeners());
        Run.click(main.findViewById(R.id.img_news_interaction));
        Activity interactions = Run.next();
        // All three must show: the comment text, the commenter's name and a reply button. The
        // reply button's id comes from the live module's R.
        Run.until("the comment", () -> Run.shows(interactions.getWindow().getDecorView(), "Lovely " + n)
                && Run.shows(interactions.getWindow().getDecorView(), "Commenter Cal")
                && Run.find(interactions.getWindow().getDecorView(), com.pelbelia.live.R.id.lt_reply) != null);
        Run.close(interactions);
        Run.close(main);
    }

    /** Posts the text from the author's community page, as its publish button does; returns the page after it. */
    private static String publish(JSONObject author, String text) throws Exception {
        // The author's page address is built from the server base with the author's uid and token
        // in the query.
        String page = AppServer.start() + "/h5/shequ/index.html?uid=" + author.getString("id") + "&token=" + author.getString("token");
        // The publish service address is read from the page's data-service attribute, so the test
        // follows whatever the page points its button at.
        Matcher publish = Pattern.compile("id=\"publish\" data-service=\"([^\"]*)\"").matcher(Run.get(page));
        assertTrue(publish.find());
        // The content is URL-encoded and appended with "&", so the service address must already
        // carry a query string.
        Run.get(publish.group(1) + "&content=" + URLEncoder.encode(text, "UTF-8"));
        // The page is fetched again so that the caller gets its state after the post.
        return Run.get(page);
    }
}
