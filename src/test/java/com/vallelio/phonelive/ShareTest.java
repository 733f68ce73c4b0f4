/*
 * Checks two ways the app shares. First, the task centre page's invite call: its link is pulled
 * from the page with a regex and passed into the androidObject bridge. The share sheet that opens
 * then sends it as ACTION_SEND to the WhatsApp package. Second, ShareUtil.share with a file: the
 * started chooser must wrap a send intent whose stream is a content Uri with read permission
 * granted, and the file's bytes must read back through the content resolver.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.utils.ShareUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.RewardActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Inviting friends from the task centre: the share sheet hands the server's invite link to another app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    @Test
    public void theInviteLinkGoesToWhatsApp() throws Exception {
        JSONObject me = Run.thirdParty("share-" + System.nanoTime(), "Shay");
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        Run.click(main.findViewById(R.id.btn_me));
        Run.click(main.findViewById(R.id.btn_gold));
        Activity tasks = Run.next();
        assertTrue(tasks instanceof RewardActivity);
        WebView web = Run.find(tasks.getWindow().getDecorView(), WebView.class);
        Run.until("the task centre", () -> shadowOf(web).getLastLoadedUrl() != null);
        // Captures the quoted argument of androidInviteShare('...') in the loaded page; it must
        // end with user_id= and this user's id.
        Matcher m = Pattern.compile("androidInviteShare\\('([^']*)'\\)").matcher(Run.get(shadowOf(web).getLastLoadedUrl()));
        assertTrue(m.find());
        String link = m.group(1);
        assertTrue(link, link.endsWith("user_id=" + me.getString("id")));

        // the page's invite button, off the main thread as a WebView runs it
        Object bridge = shadowOf(web).getJavascriptInterface("androidObject");
        // Reflection calls the bridge method on the test thread, off the main thread.
        bridge.getClass().getMethod("androidInviteShare", String.class).invoke(bridge, link);
        Run.until("the share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        Run.clickText(sheet.getWindow().getDecorView(), "WhatsApp");

        // getNextStartedActivity takes the intent the WhatsApp choice started.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(link, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** An image file shared through the share sheet goes as a content Uri that the chosen app may read. */
    @Test
    public void aSharedImageIsReadableByTheOtherApp() throws Exception {
        JSONObject me = Run.thirdParty("share-pic-" + System.nanoTime(), "Pico");
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        File picture = new File(main.getCacheDir(), "shot.png");
        // The file holds the text "png" so its content can be compared after going through the
        // Uri.
        Files.write(picture.toPath(), "png".getBytes(StandardCharsets.UTF_8));
        Run.onMain(() -> {
            ShareUtil.share(main, "Look", picture);
            return null;
        });

        // The share goes out as a chooser, with the real send intent carried in EXTRA_INTENT.
        Intent sheet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        Intent sent = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("png", new String(main.getContentResolver().openInputStream(stream).readAllBytes(), StandardCharsets.UTF_8));
        Run.close(main);
    }
}
