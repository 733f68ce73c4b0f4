/*
 * Checks that building the wallet's route path with ARouter makes the app start the wallet
 * activity.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelbelia.main.activity.MyWalletActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Routing: a path opens the activity whose @Route names it, as the app's wallet links do. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RouterTest {

    @Test
    public void walletPathOpensTheWallet() throws Exception {
        // With no context given, navigation starts the activity from the application, so the start
        // is seen on the application's shadow; Run.next then builds the screen from that intent.
        ARouter.getInstance().build("/main/MyWalletActivity").navigation();
        Run.until("the route", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MyWalletActivity.class, Run.next().getClass());
    }
}
