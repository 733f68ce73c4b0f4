package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.pelbelia.common.bean.BattlePassUserInfoBean;
import com.pelbelia.common.dialog.OrderLevelPopupWindow;
import com.pelbelia.common.views.AutoSplitTextView;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.BattlePassActivity;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The battle pass: the user's level on the header, a level reward claimed from its row, and its named tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattlePassTest {

    /** From the launcher, the battle pass as the home banner "home_page_banner_battle" opens it. */
    private static Activity openPass() throws Exception {
        Run.start(LauncherActivity.class, null);
        assertTrue(Run.next() instanceof MainActivity);
        Run.onMain(() -> {
            RouteUtil.forwardBattlePass();
            return null;
        });
        Activity pass = Run.next();
        assertTrue(pass instanceof BattlePassActivity);
        return pass;
    }

    @Test
    public void aReachedLevelsRewardIsClaimedAndShownClaimed() throws Exception {
        JSONObject me = Run.thirdParty("pass-" + System.nanoTime(), "Pass Pam");
        Run.signIn(me);
        // a level of experience, bought with coins as the pass allows
        Run.call(me, "Livebattlepass.buyingExperiencePoint", "exp_count", "100");

        Activity pass = openPass();
        Run.until("the level on the header", () -> Run.shows(pass.findViewById(android.R.id.content), "Lv.1"));
        RecyclerView rows = pass.findViewById(R.id.recycler_view);
        // the rows are laid out again as the pass's answers come in: the button is taken where it was seen
        View[] claim = new View[1];
        Run.until("the level rewards", () -> rows.getChildCount() > 0
                && (claim[0] = rows.getChildAt(0).findViewById(R.id.state_1)).isEnabled());
        Start.show(pass);
        long gold = Run.gold(me);

        Run.click(claim[0]);
        Run.until("the reward shown claimed", () -> rows.getChildCount() > 0 && !rows.getChildAt(0).findViewById(R.id.state_1).isEnabled());
        assertEquals(gold + 10, Run.gold(me));

        // the tabs are named; a mission's title reads on one line
        View content = pass.findViewById(android.R.id.content);
        assertTrue(Run.shows(content, "Missions"));
        Run.click(pass.findViewById(R.id.tab_2));
        Run.until("a mission's title on one line", () -> {
            AutoSplitTextView title = Run.find(content, AutoSplitTextView.class);
            return title != null && title.getText().length() > 0 && !title.getText().toString().contains("\n");
        });
    }

    @Test
    public void theExperienceToBuyStepsFromAClearedFieldUpToWhatTheTopLevelNeeds() throws Exception {
        JSONObject me = Run.thirdParty("order-" + System.nanoTime(), "Order Ola");
        Run.signIn(me);
        Activity pass = openPass();
        // the experience popup as a mission's buy button opens it, 650 experience short of the top level
        OrderLevelPopupWindow popup = Run.onMain(() -> (OrderLevelPopupWindow) new XPopup.Builder(pass)
                .asCustom(new OrderLevelPopupWindow(pass, new BattlePassUserInfoBean(), 0, 100, "0", "0", 650, null)).show());
        Run.until("the popup", () -> popup.findViewById(com.pelbelia.common.R.id.tickets_plus_minus) != null);
        EditText count = popup.findViewById(com.pelbelia.common.R.id.tickets_plus_minus);
        // the field cleared, minus and plus: plus starts again at 1 (100 experience)
        Run.onMain(() -> {
            count.setText("");
            return null;
        });
        Run.click(popup.findViewById(com.pelbelia.common.R.id.sub));
        Run.click(popup.findViewById(com.pelbelia.common.R.id.add));
        assertEquals("1", Run.onMain(() -> count.getText().toString()));
        // plus stops at 6 (600 experience), the most the 650 allow
        for (int i = 0; i < 8; i++) {
            Run.click(popup.findViewById(com.pelbelia.common.R.id.add));
        }
        assertEquals("6", Run.onMain(() -> count.getText().toString()));
        Run.close(pass);
    }
}
