/*
 * Drives the Community tab's page bridge from a signed-in main screen. The test finds the tab's
 * WebView, takes the object registered on it as "androidObject", and calls that object's methods
 * by reflection, as the page's script would. Each call runs through Run.onMain, and the test then
 * waits for the effect on the main screen: the bottom bar gone after "1", visible again after "0",
 * and an "EncourageDialog" open after a post id.
 */
package com.vallelio.phonelive;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The Community tab's page calls the app: it hides and shows the bottom bar, and opens the reward sheet for a post. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityBridgeTest {

    @Test
    public void theCommunityPageHidesTheBarAndOpensTheRewardSheet() throws Exception {
        JSONObject me = Run.thirdParty("community-" + System.nanoTime(), "Cory");
        Run.signIn(me);
        MainActivity main = Run.start(MainActivity.class, null);
        Run.click(main.findViewById(R.id.btn_community));
        // The condition repeats the lookup each time because the container may not hold the
        // WebView right after the click. The bridge is fetched only once the WebView is there.
        Run.until("the community page", () -> Run.find(main.findViewById(R.id.container), WebView.class) != null);
        Object bridge = shadowOf(Run.find(main.findViewById(R.id.container), WebView.class)).getJavascriptInterface("androidObject");

        Run.onMain(() -> bridge.getClass().getMethod("isCloseNavigation", String.class).invoke(bridge, "1"));
        Run.until("the bar hidden", () -> main.findViewById(R.id.bottom).getVisibility() == View.GONE);
        Run.onMain(() -> bridge.getClass().getMethod("isCloseNavigation", String.class).invoke(bridge, "0"));
        Run.until("the bar back", () -> main.findViewById(R.id.bottom).getVisibility() == View.VISIBLE);

        // "7" is passed as the post id. The test only checks that the sheet opens, not what it
        // shows for that id.
        Run.onMain(() -> bridge.getClass().getMethod("androidCommunityGift", String.class).invoke(bridge, "7"));
        Run.until("the reward sheet", () -> Run.dialog(main, "EncourageDialog") != null);
        Run.close(main);
    }
}
