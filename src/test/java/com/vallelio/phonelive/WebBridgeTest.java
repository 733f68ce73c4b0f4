package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import com.alibaba.fastjson.JSONObject;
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
        JSONObject me = Run.thirdParty("dress-" + System.nanoTime(), "Dress Dan");
        Run.signIn(me);
        MainActivity main = Run.start(MainActivity.class, null);
        Run.click(main.findViewById(R.id.btn_me));
        Run.until("the dress-up item on Me", () -> Run.text(main.findViewById(R.id.container), "Dress up") != null);
        Run.click(item(Run.text(main.findViewById(R.id.container), "Dress up")));
        Activity dress = Run.next();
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

    /** The list row holding v. */
    private static View item(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
