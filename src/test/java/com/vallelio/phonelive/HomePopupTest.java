package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.core.BasePopupView;
import com.pelbelia.common.R;
import com.pelbelia.common.activity.WebViewActivity;
import com.pelbelia.common.bean.OpenAdModel;
import com.pelbelia.common.dialog.OpenAdBottomDialogPopup;
import com.pelbelia.common.dialog.OpenAdCenterDialogPopup;
import com.pelbelia.common.manager.OpenAdManager;
import com.pelbelia.common.utils.AppManager;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.main.activity.BattlePassActivity;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MsgSettActivity;
import com.pelbelia.main.activity.RewardActivity;
import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The server's home popups on the main screen: in their sort order, the once-only one not again after a new sign-in; the
 * sign-in popup's page sends the person to the task centre, where he signs in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePopupTest {

    /** The popup over the main screen once its picture is in, and not the one given. */
    private static OpenAdCenterDialogPopup popup(Activity main, OpenAdCenterDialogPopup not) throws Exception {
        Run.until("a popup", () -> {
            OpenAdCenterDialogPopup p = Run.find(main.getWindow().getDecorView(), OpenAdCenterDialogPopup.class);
            return p != null && p != not && ((ViewGroup) p.findViewById(R.id.content_layout)).getChildCount() > 0;
        });
        return Run.onMain(() -> Run.find(main.getWindow().getDecorView(), OpenAdCenterDialogPopup.class));
    }

    /** Taps the popup's picture; returns the screen it asks for. */
    private static Intent tapPicture(OpenAdCenterDialogPopup p) throws Exception {
        Run.click(Run.onMain(() -> ((ViewGroup) p.findViewById(R.id.content_layout)).getChildAt(0)));
        Run.until("the popup's screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homePopupsInSortOrderAndTheOnceOnlyOneOnce() throws Exception {
        JSONObject me = Run.thirdParty("popup-" + System.nanoTime(), "Popup Pia");
        Run.signIn(me);
        Run.onMain(() -> {
            // a new sign-in on a fresh install: no popup seen yet (earlier tests in this JVM saw them) and no show asked
            // for yet: the manager drops a show within 100 ms of the last (a static time), and a short earlier test's main
            // screen may have asked a moment ago, so that this main screen's popups never came
            OpenAdManager.getInstance().clear();
            SpUtil.getInstance().removeValue("open_ad_popup_2");
            Field lastShow = OpenAdManager.class.getDeclaredField("lastShowTime");
            lastShow.setAccessible(true);
            lastShow.setLong(null, 0);
            return null;
        });
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);

        // the battle pass (sort 1) before the daily sign-in (sort 2), though the server lists it second
        OpenAdCenterDialogPopup first = popup(main, null);
        assertEquals(BattlePassActivity.class.getName(), tapPicture(first).getComponent().getClassName());
        OpenAdCenterDialogPopup second = popup(main, first);
        Intent signIn = tapPicture(second);
        assertEquals(WebViewActivity.class.getName(), signIn.getComponent().getClassName());
        // its page, opened without the user's uid and token: its button opens the task centre as him, whose sign-in pays him
        Activity page = Run.start(WebViewActivity.class, signIn);
        WebView web = Run.page(page);
        Matcher go = Pattern.compile("onclick=\"androidObject\\.(\\w+)\\(\\)\">Go to sign in")
                .matcher(Run.get(shadowOf(web).getLastLoadedUrl()));
        assertTrue(go.find());
        Object bridge = shadowOf(web).getJavascriptInterface("androidObject");
        bridge.getClass().getMethod(go.group(1)).invoke(bridge);
        Run.until("the task centre", () -> Run.started(RewardActivity.class));
        Activity tasks = Run.next();
        Matcher link = Pattern.compile("id=\"signin\" href=\"([^\"]*)\"")
                .matcher(Run.get(shadowOf(Run.page(tasks)).getLastLoadedUrl()));
        assertTrue(link.find());
        Matcher service = Pattern.compile("data-service=\"([^\"]*)\"").matcher(Run.get(link.group(1)));
        assertTrue(service.find());
        long gold = Run.gold(me);
        Run.get(service.group(1));
        assertEquals(gold + 20, Run.gold(me));
        Run.close(tasks);
        Run.close(page);
        Run.until("the popups gone", () -> Run.find(main.getWindow().getDecorView(), OpenAdCenterDialogPopup.class) == null);
        Run.close(main);

        // signed in again (the sign-in screen clears the popups seen): the battle pass again, the once-only sign-in
        // not; closing it leaves the main screen
        Run.onMain(() -> {
            OpenAdManager.getInstance().clear();
            return null;
        });
        Thread.sleep(300); // a while later: the manager drops a show within 100 ms of the last
        Run.start(LauncherActivity.class, null);
        Activity again = Run.next();
        OpenAdCenterDialogPopup battle = popup(again, null);
        Start.show(again);
        Run.click(battle.findViewById(R.id.close));
        Thread.sleep(500);
        Run.until("the main screen alone", () -> Run.find(again.getWindow().getDecorView(), OpenAdCenterDialogPopup.class) == null
                && AppManager.getInstance().isMainActivity() && Run.shows(again.getWindow().getDecorView(), "Home"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        Run.close(again);
    }

    /** A web popup's page, centred and at the bottom: a link to the app's own page opens there, one to another site in the browser. */
    @Test
    public void webPopupsOpenOtherSitesInTheBrowser() throws Exception {
        Run.signIn(Run.thirdParty("web-popup-" + System.nanoTime(), "Web Wes"));
        Activity screen = Run.start(MsgSettActivity.class, null);
        OpenAdModel ad = new OpenAdModel();
        ad.setUrl("/h5/signIn/popup.html");
        ad.setPopupSort(2);
        followLinks(Run.onMain(() -> {
            OpenAdCenterDialogPopup p = new OpenAdCenterDialogPopup(screen, ad);
            p.showDialog();
            return p;
        }));
        followLinks(Run.onMain(() -> {
            OpenAdBottomDialogPopup p = new OpenAdBottomDialogPopup(screen, ad);
            p.showDialog();
            return p;
        }));
        Run.close(screen);
    }

    /** In the popup's page, taps a link to the app's own page, then one to another site; closes the popup. */
    private static void followLinks(BasePopupView popup) throws Exception {
        Run.until("the popup's page", () -> Run.find(popup, WebView.class) != null
                && shadowOf(Run.find(popup, WebView.class)).getLastLoadedUrl() != null);
        Run.followLinks(Run.onMain(() -> Run.find(popup, WebView.class)));
        Run.onMain(() -> {
            popup.dismiss();
            return null;
        });
    }
}
