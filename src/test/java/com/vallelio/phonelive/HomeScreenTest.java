package com.vallelio.phonelive;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.bean.LiveBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.main.adapter.MainHomeLiveAdapter;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LauncherActivity;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home screen of a signed-in person: another account's room in the list, the "+" sheet, and last week's top anchor on the week card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class HomeScreenTest {

    /** Whether a text under v containing s is drawn, at least in part, inside the window. */
    private static boolean onScreen(View v, String s) {
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() < 1) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) {
            return v.getGlobalVisibleRect(new Rect());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (onScreen(((ViewGroup) v).getChildAt(i), s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Scrolls the home list to the room titled so (other tests' rooms may come first), then looks. */
    private static boolean showsRoom(View v, String title, String name) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof MainHomeLiveAdapter) {
            List<LiveBean> rooms = ((MainHomeLiveAdapter) ((RecyclerView) v).getAdapter()).getList();
            for (int i = 0; i < rooms.size(); i++) {
                if (title.equals(rooms.get(i).getTitle())) {
                    ((RecyclerView) v).scrollToPosition(i + 1);
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                showsRoom(((ViewGroup) v).getChildAt(i), title, name);
            }
        }
        return onScreen(v, title) && onScreen(v, name);
    }

    /** The adapter position of the week card on the home list shown, or 0. */
    private static int week(View window) {
        RecyclerView list = Run.find(window, CommonRefreshView.class).mRecyclerView;
        if (list.getAdapter() instanceof MainHomeLiveAdapter) {
            List<LiveBean> rooms = ((MainHomeLiveAdapter) list.getAdapter()).getList();
            for (int i = 0; i < rooms.size(); i++) {
                if ("1".equals(rooms.get(i).getIs_week())) {
                    return i + 1;
                }
            }
        }
        return 0;
    }

    @Test
    public void homeShowsAnotherAccountsRoomAndTheStartSheet() throws Exception {
        JSONObject anchor = Run.thirdParty("anchor-" + System.nanoTime(), "Anchor Bea");
        Run.call(anchor, "Live.newcreateRoom", "title", "Morning tunes", "liveclassid", "5");
        JSONObject viewer = Run.thirdParty("viewer-" + System.nanoTime(), "Viewer Vic");
        Run.signIn(viewer);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        assertTrue(main instanceof MainActivity);
        View window = main.getWindow().getDecorView();
        Run.until("the anchor's room on the home list", () -> showsRoom(window, "Morning tunes", "Anchor Bea"));
        Start.show(main);

        Run.click(main.findViewById(R.id.btn_start));
        Run.until("the start sheet", () -> Run.dialog(main, "MainStartDialogFragment") != null);
        View sheet = Run.dialog(main, "MainStartDialogFragment").getWindow().getDecorView();
        Run.until("its items", () -> Run.shows(sheet, "Live") && Run.shows(sheet, "Video"));
        Run.close(main);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void lastWeeksTopAnchorShowsOnTheWeekCard() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("week-anchor-" + n, "Anchor Wes");
        Run.call(anchor, "Live.newcreateRoom", "title", "Week show", "liveclassid", "5");
        Run.call(Run.thirdParty("week-fan-" + n, "Fan Wil"), "Live.sendGift", "liveuid", anchor.getString("id"), "giftid", "7",
                "giftcount", "1");
        Run.call(anchor, "Live.stopLive", "stream", Run.stream(anchor));
        // the sports car dated a week back (no app path dates a gift): the server's ledger, by reflection
        Field ledger = Class.forName("appserver.Store").getDeclaredField("ledger");
        ledger.setAccessible(true);
        for (Object[] e : (List<Object[]>) ledger.get(null)) {
            if (anchor.getString("id").equals(e[2])) {
                e[0] = (long) e[0] - 7 * 86400;
            }
        }
        JSONObject viewer = Run.thirdParty("week-viewer-" + n, "Viewer Wyn");
        Run.signIn(viewer);
        Run.start(LauncherActivity.class, null);
        Activity main = Run.next();
        View window = main.getWindow().getDecorView();
        // the hot class: its list has the week card
        Run.until("the classes", () -> Run.find(window, R.id.classRecyclerView_top) != null);
        Run.clickText(Run.find(window, R.id.classRecyclerView_top), "Hot");
        Run.until("the week card on the list", () -> week(window) > 0);
        Run.onMain(() -> {
            Run.find(window, CommonRefreshView.class).mRecyclerView.scrollToPosition(week(window));
            return null;
        });
        // its card laid out in the window, showing the top anchor (the card's fade-in, an item animation, is not waited for:
        // in a long run it stays at its start here)
        Run.until("the week card", () -> {
            RecyclerView.ViewHolder card = Run.find(window, CommonRefreshView.class).mRecyclerView.findViewHolderForAdapterPosition(week(window));
            return card != null && card.itemView.getGlobalVisibleRect(new Rect()) && Run.shows(card.itemView, "Anchor Wes")
                    && Run.shows(card.itemView, "Received 999 diamonds last week");
        });
        Run.close(main);
    }

    /** Last week's list failing on the server (an error answer): the hot class still lists the rooms. */
    @Test
    @SuppressWarnings("unchecked")
    public void theHotClassListsRoomsWhenLastWeeksListFails() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("hot-anchor-" + n, "Anchor Hal");
        // a Chat room: of the home classes, only Hot lists it
        Run.call(anchor, "Live.newcreateRoom", "title", "Hot show " + n, "liveclassid", "2");
        Run.signIn(Run.thirdParty("hot-viewer-" + n, "Viewer Hob"));
        Field field = Class.forName("appserver.AppServer").getDeclaredField("SERVICES");
        field.setAccessible(true);
        Map<String, Object> services = (Map<String, Object>) field.get(null);
        Class<?> service = Class.forName("appserver.AppServer$Service");
        Object lastWeek = services.put("live.getanchorlastweeklist", Proxy.newProxyInstance(service.getClassLoader(),
                new Class<?>[]{service}, (proxy, method, args) -> {
                    throw new IllegalStateException("last week's list is down");
                }));
        try {
            Run.start(LauncherActivity.class, null);
            Activity main = Run.next();
            View window = main.getWindow().getDecorView();
            Run.until("the classes", () -> Run.find(window, R.id.classRecyclerView_top) != null);
            Run.clickText(Run.find(window, R.id.classRecyclerView_top), "Hot");
            Run.until("the room on the hot list", () -> showsRoom(window, "Hot show " + n, "Anchor Hal"));
            Run.close(main);
        } finally {
            services.put("live.getanchorlastweeklist", lastWeek);
        }
    }
}
