/*
 * Tests the wallet page reached from the Me tab's star-coin view. A fresh user spends 100 coins on
 * battle-pass experience and earns gold beans with Task.signIn before signing in. The wallet
 * activity's WebView URL is then fetched and must report 900 diamonds and 20 gold beans. The same
 * URL with the token replaced by "0" must show no balance.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MyWalletActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The wallet's gold-bean page (the Me tab's star coins) shows the balance the server holds after coins were spent and beans earned. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletBalanceTest {

    @Test
    public void theWalletPageShowsTheUsersBalance() throws Exception {
        JSONObject me = Run.thirdParty("balance-" + System.nanoTime(), "Balance Bea");
        // 100 coins spent, 20 gold beans earned
        Run.call(me, "Livebattlepass.buyingExperiencePoint", "exp_count", "100");
        // This call is the one that earns the 20 gold beans the page reports.
        Run.call(me, "Task.signIn");
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);
        Run.click(main.findViewById(R.id.btn_me));
        // The star-coin view only exists and shows once the Me tab has loaded, so both are checked
        // before the click.
        Run.until("the star coins", () -> main.findViewById(R.id.lt_star_coin) != null && main.findViewById(R.id.lt_star_coin).isShown());
        Run.click(main.findViewById(R.id.lt_star_coin));
        Activity wallet = Run.next();
        assertTrue(wallet instanceof MyWalletActivity);
        Run.until("the wallet page", () -> Run.find(wallet.getWindow().getDecorView(), WebView.class) != null
                && shadowOf(Run.find(wallet.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl() != null);
        String url = shadowOf(Run.find(wallet.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        String page = Run.get(url);
        // 900 diamonds is what remains after the 100 spent, so the account starts with 1000.
        assertTrue(page, page.contains("Your balance: 900 diamonds, 20 gold beans"));
        // the page asked with a token that is not the user's shows no balance
        assertFalse(Run.get(url.replace(me.getString("token"), "0")).contains("Your balance"));
        Run.close(wallet);
        Run.close(main);
    }
}
