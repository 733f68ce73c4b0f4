package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MyWalletActivity;
import com.pelbelia.main.activity.ZhuangBanActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A server page calling the app: the dress-up page from the Me tab, whose "Top up" opens the wallet through the bridge. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebBridgeTest {

    @Test
    public void theDressUpPagesTopUpOpensTheWallet() throws Exception {
        Activity dress = dressUp(Run.thirdParty("dress-" + System.nanoTime(), "Dress Dan"));
        assertTrue(dress instanceof ZhuangBanActivity);

        WebView web = Run.find(dress.getWindow().getDecorView(), WebView.class);
        String page = Run.get(shadowOf(web).getLastLoadedUrl());
        assertTrue(page, page.contains("Coins: 1000"));
        // the page's "Top up" button calls the bridge method its onclick names
        Matcher topUp = Pattern.compile("id=\"topup\" onclick=\"androidObject\\.(\\w+)\\(\\)\"").matcher(page);
        assertTrue(page, topUp.find());
        Object bridge = shadowOf(web).getJavascriptInterface("androidObject");
        bridge.getClass().getMethod(topUp.group(1)).invoke(bridge);

        Run.until("the wallet", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity wallet = Run.next();
        assertEquals(MyWalletActivity.class, wallet.getClass());
        assertEquals(0, wallet.getIntent().getIntExtra("p", -1));
    }

    /** On the dress-up page a link to the app's own page opens there; one to another site, or an app link's web fallback there, in the browser. */
    @Test
    public void theDressUpPageOpensOtherSitesInTheBrowser() throws Exception {
        Activity dress = dressUp(Run.thirdParty("dress-link-" + System.nanoTime(), "Link Lou"));
        WebView web = Run.page(dress);

        String own = CommonAppConfig.HOST + "/h5/Grade/index.html?from=link";
        Run.onMain(() -> shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, own));
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        String[][] links = {{"https://example.com/news", "https://example.com/news"},
                {"intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=https%3A%2F%2Fexample.com%2Fapp;end", "https://example.com/app"}};
        for (String[] link : links) {
            Run.onMain(() -> shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link[0]));
            assertEquals(own, shadowOf(web).getLastLoadedUrl());
            Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(link[1], browser.getDataString());
        }
        Run.close(dress);
    }

    /** Signed in as the user, the screen that the Me tab's Dress up item opens. */
    private static Activity dressUp(JSONObject me) throws Exception {
        Run.signIn(me);
        MainActivity main = Run.start(MainActivity.class, null);
        Run.click(main.findViewById(R.id.btn_me));
        Run.until("the dress-up item on Me", () -> Run.text(main.findViewById(R.id.container), "Dress up") != null);
        Run.click(item(Run.text(main.findViewById(R.id.container), "Dress up")));
        return Run.next();
    }

    /** The list row holding v. */
    private static View item(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
