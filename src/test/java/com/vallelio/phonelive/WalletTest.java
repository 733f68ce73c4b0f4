/*
 * Checks that a coin purchase the store never completes leaves the user's balance unchanged. A
 * fresh third-party user signs in through the launcher, and the Me tab shows 1000 coins. The
 * wallet's web page must list the 60 and 6480 diamond packages. The test then calls the page's
 * bridge method for the 60-diamond package directly. After a fixed wait it checks three things:
 * the wallet stays open, no "Payment successful" toast appeared, and the server still reports 1000
 * coins.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MyWalletActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The wallet: the balance on the Me tab, the coin packages, and a purchase the store can't complete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {

    @Test
    public void theWalletShowsTheBalanceAndAnUnpaidPurchaseKeepsIt() throws Exception {
        // The nanoTime suffix gives this run an identity that no earlier run used.
        JSONObject me = Run.thirdParty("wallet-" + System.nanoTime(), "Wallet Wes");
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);
        Run.click(main.findViewById(R.id.btn_me));
        TextView coin = main.findViewById(R.id.coin);
        // 1000 is the starting balance the test expects for the new account; the server check at
        // the end compares against the same figure.
        Run.until("the balance on the Me tab", () -> coin.getText().toString().equals("1000"));

        Run.click(main.findViewById(R.id.btn_coin));
        Activity wallet = Run.next();
        assertTrue(wallet instanceof MyWalletActivity);
        // getLastLoadedUrl is null until the WebView loads something, so the wait needs both the
        // view and a loaded URL.
        Run.until("the diamond page", () -> wallet.findViewById(R.id.rlWebview) != null
                && shadowOf((WebView) wallet.findViewById(R.id.rlWebview)).getLastLoadedUrl() != null);
        WebView web = wallet.findViewById(R.id.rlWebview);
        String page = Run.get(shadowOf(web).getLastLoadedUrl());
        assertTrue(page, page.contains("60 diamonds: USD 0.99") && page.contains("6480 diamonds"));
        Start.show(wallet);

        // the page's script asks for a package, off the main thread as a WebView does; no store takes the payment here
        Object bridge = shadowOf(web).getJavascriptInterface("androidObject");
        // The bridge is called by reflection with the package id, an order id made unique by
        // nanoTime, and the price "0.99".
        bridge.getClass().getMethod("androidNewGoToGooglePay", String.class, String.class, String.class)
                .invoke(bridge, "coin_60", "order-" + System.nanoTime(), "0.99");
        // A fixed deadline 2.5 seconds ahead gives the payment path time to run before anything is
        // checked.
        long polled = System.currentTimeMillis() + 2500;
        Run.until("the billing poll", () -> System.currentTimeMillis() > polled);
        assertFalse(wallet.isFinishing());
        assertNotEquals("Payment successful", ShadowToast.getTextOfLatestToast());
        assertEquals("1000", Run.call("User.getUserBalance", "uid", me.getString("id"), "token", me.getString("token"))
                .getJSONArray("info").getJSONObject(0).getString("coin"));
    }
}
