/*
 * Earns battle-pass points and spends them in one pass. Chat counts are reported before sign-in,
 * and the pass is opened by tapping the home banner's first page. The done chat task is claimed on
 * the second tab. On the third tab the 50 gold beans item is exchanged twice: once paid for with
 * the 20 points, once refused. Toasts, the header's points and the server's gold are checked after
 * each step. row finds a list row by its text on the main thread, and exchange taps a row's submit
 * button and confirms in the popup that opens.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.ms.banner.Banner;
import com.pelbelia.common.dialog.WarOrderExchangeDetailsPopupWindow;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.BattlePassActivity;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Battle-pass points: opened from the home banner, a done task's points received, then spent on an exchange item; too few points for another. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattlePassPointsTest {

    @Test
    public void pointsOfADoneTaskBuyAnExchangeItem() throws Exception {
        JSONObject me = Run.thirdParty("points-" + System.nanoTime(), "Points Pia");
        // five chat lines in rooms, as the room reports each one
        for (int i = 0; i < 5; i++) {
            // Five reports reach the chat task's goal of 5, so the task already reads Done when
            // the pass opens.
            Run.call(me, "Livebattlepass.addChatCount");
        }
        Run.signIn(me);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);
        // the home banner's first page is the battle pass
        Run.until("the home banner", () -> Run.find(main.getWindow().getDecorView(), Banner.class) != null
                && page(main) != null);
        // page returns null until the banner's pager has a page, which is why the wait above polls
        // it before this tap.
        Run.click(page(main));
        Run.until("the battle pass", () -> Run.started(BattlePassActivity.class));
        Activity pass = Run.next();
        View screen = pass.getWindow().getDecorView();

        Run.click(pass.findViewById(R.id.tab_2));
        // the chat task (5 of 5, for 20 points) is done
        Run.until("the chat task done", () -> row(screen, "20 points") != null && Run.shows(row(screen, "20 points"), "Done"));
        Run.click(row(screen, "20 points").findViewById(R.id.submit));
        Run.until("the points toast", () -> "+20 points".equals(ShadowToast.getTextOfLatestToast()));
        Run.until("the points on the header", () -> Run.shows(pass.findViewById(R.id.integral), "20"));

        Run.click(pass.findViewById(R.id.tab_3));
        Run.until("the exchange items", () -> row(screen, "50 gold beans") != null && Run.shows(row(screen, "50 gold beans"), "(0/5)"));
        Start.show(pass);
        // Gold is read just before the first exchange, so the +50 check measures that exchange
        // alone.
        long gold = Run.gold(me);
        exchange(pass, row(screen, "50 gold beans"));
        Run.until("the exchange toast", () -> "Exchanged for 1 x 50 gold beans".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(gold + 50, Run.gold(me));

        // once more: the points are spent
        Run.until("the points spent", () -> Run.shows(pass.findViewById(R.id.integral), "My points: 0")
                && Run.shows(row(screen, "50 gold beans"), "(1/5)"));
        // The item costs 20 points and the header now reads 0, so this exchange must be refused
        // and gold must stay at gold + 50.
        exchange(pass, row(screen, "50 gold beans"));
        Run.until("the refusal", () -> "Not enough points: 20 needed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(gold + 50, Run.gold(me));
        Run.close(pass);
        Run.close(main);
    }

    /**
     * Takes the banner's first child as its pager and the pager's first child as the first page.
     * It returns null while the pager is empty, so a wait can poll it.
     */
    private static View page(Activity main) {
        Banner banner = Run.find(main.getWindow().getDecorView(), Banner.class);
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        return pager.getChildCount() == 0 ? null : pager.getChildAt(0);
    }

    /** The list row showing the text. */
    private static View row(View screen, String text) throws Exception {
        // The tree is walked on the main thread, because the rows belong to live lists.
        return Run.onMain(() -> rowIn(screen, text));
    }

    private static View rowIn(View v, String text) {
        // Only a RecyclerView's direct children are compared. A RecyclerView with no matching
        // child returns null without looking inside its rows. Any other ViewGroup is searched
        // depth-first, and the first match in child order is returned.
        if (v instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) {
                if (Run.shows(((RecyclerView) v).getChildAt(i), text)) {
                    return ((RecyclerView) v).getChildAt(i);
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = rowIn(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void exchange(Activity pass, View row) throws Exception {
        Run.click(row.findViewById(R.id.submit));
        // One Callable serves two waits: the popup must open, and after the confirm tap it must
        // close. The caller's next toast or points check therefore follows a finished exchange.
        Callable<Boolean> popup = () -> Run.find(pass.getWindow().getDecorView(), WarOrderExchangeDetailsPopupWindow.class) != null;
        Run.until("the exchange popup", popup);
        Run.click(Run.find(pass.getWindow().getDecorView(), WarOrderExchangeDetailsPopupWindow.class)
                .findViewById(R.id.point_exchange_linear));
        Run.until("the popup closed", () -> !popup.call());
    }
}
