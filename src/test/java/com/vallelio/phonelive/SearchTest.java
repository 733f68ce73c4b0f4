/*
 * Drives the home screen's search and checks three things: the result rows, the Anchor and Users
 * tabs, and the search history. Each test makes fresh server accounts tagged with
 * System.nanoTime(), so names and ids do not clash with earlier runs. It signs one of them in,
 * then calls search to reach SearchActivity with a query typed and submitted. row walks the
 * window's view tree for a result row by nickname, and tab picks out the result list of the
 * pager's current page. Tests wait on these helpers through Run.until before they assert anything.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.SearchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Search from the home screen: the anchor shows up by name and can be followed from the results; the Anchor and Users tabs each list their own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {

    /** The result row (R.id.focus_on's row) whose nickname shows the text, or null. */
    private static View row(View v, String nick) {
        // A row must be a ViewGroup holding both a follow button and a nickname, with the nickname
        // containing the text. It must also be the follow button's direct parent, because
        // findViewById also searches deeper descendants. Without that last check, any list or page
        // enclosing the row would match first.
        if (v instanceof ViewGroup && v.findViewById(R.id.focus_on) != null && v.findViewById(R.id.nick_name) != null
                && ((TextView) v.findViewById(R.id.nick_name)).getText().toString().contains(nick)
                && v.findViewById(R.id.focus_on).getParent() == v) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // The search is depth-first, with children in order, so the first matching row in
            // layout order wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), nick);
                if (r != null) {
                    return r;
                }
            }
        }
        // Null means no row yet, and the callers' waits treat that as "keep waiting".
        return null;
    }

    /** From the home screen's search entry, the search screen after a search for the words. */
    private static Activity search(String words) throws Exception {
        Activity main = Run.start(MainActivity.class, null);
        // The search button on the home screen may not be inflated at once, so the click waits for
        // it.
        Run.until("the search entry", () -> main.findViewById(R.id.btn_search) != null);
        Run.click(main.findViewById(R.id.btn_search));
        Activity search = Run.next();
        assertEquals(SearchActivity.class, search.getClass());

        // The text is set and the search submitted in one block on the main thread, so the search
        // runs on exactly these words; an empty string still submits.
        Run.onMain(() -> {
            ((EditText) search.findViewById(R.id.et_search)).setText(words);
            return search.findViewById(R.id.btn_search).performClick();
        });
        return search;
    }

    /** The result list of the tab the pager shows (under it, every tab shows the recommended live anchors), once its page is made. */
    private static View tab(Activity search) {
        ViewPager pager = search.findViewById(R.id.context_layout);
        // Both the pager and a fragment's view can be missing while the screen is still being
        // built.
        View page = pager == null ? null : ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // Either gap yields a new, childless View holding no text, so a wait keeps going instead
        // of throwing.
        return page == null ? new View(search) : page.findViewById(R.id.search_list);
    }

    @Test
    public void searchFindsAnchorByNameAndFollowsThem() throws Exception {
        // The nanoTime suffix keeps these third-party ids apart from any made in earlier runs.
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("sam-" + n, "Searchable Sam");
        JSONObject viewer = Run.thirdParty("viewer-" + n, "Viewer Vic");
        Run.signIn(viewer);
        Activity search = search("Searchable Sam");
        View decor = search.getWindow().getDecorView();
        Run.until("Searchable Sam in the results", () -> row(decor, "Searchable Sam") != null);
        Start.show(search);

        // Following is done from the row's own button.
        Run.click(row(decor, "Searchable Sam").findViewById(R.id.focus_on));
        // The row is looked up again on each check because the list may rebind. The follow counts
        // as landed once that row's follow button is GONE.
        Run.until("the follow to land", () -> row(decor, "Searchable Sam") != null
                && row(decor, "Searchable Sam").findViewById(R.id.focus_on).getVisibility() == View.GONE);
        // The server's view of the viewer's relation to the anchor is checked, not just the
        // screen: isattention must read "1".
        JSONObject seen = Run.call("User.getUserBaseinfo", "uid", viewer.getString("id"),
                "token", viewer.getString("token"), "touid", anchor.getString("id"))
                .getJSONArray("info").getJSONObject(0);
        assertEquals("1", seen.getString("isattention"));
    }

    @Test
    public void aNameWithAngleBracketsShowsWhole() throws Exception {
        long n = System.nanoTime();
        String name = "Bracket" + n;
        // The query is only the bracket-free prefix. The row must still show the full nickname, "
        // <DJ>" included.
        Run.thirdParty("bracket-" + n, name + " <DJ>");
        Run.signIn(Run.thirdParty("bracket-viewer-" + n, "Viewer Vin"));
        Activity search = search(name);
        View decor = search.getWindow().getDecorView();
        Run.until("the whole name in the results", () -> row(decor, name + " <DJ>") != null);
    }

    @Test
    public void anchorAndUsersTabsListTheirOwn() throws Exception {
        long n = System.nanoTime();
        String name = "Tabbed" + n;
        JSONObject anchor = Run.thirdParty("tab-anchor-" + n, name + " Ann");
        Run.thirdParty("tab-user-" + n, name + " Uma");
        // Ann is live: the combined answer lists her among the anchors, Uma among the users
        Run.call(anchor, "Live.newcreateRoom", "title", "Tab night", "liveclassid", "5");
        Run.signIn(Run.thirdParty("tab-viewer-" + n, "Viewer Val"));
        Activity search = search(name);
        Run.until("the result tabs", () -> search.findViewById(R.id.search_type) != null);

        // Tab index 1 is taken as the Anchor tab and index 2 as the Users tab.
        Run.click(((TabLayout) search.findViewById(R.id.search_type)).getTabAt(1).view);
        Run.until("the Anchor tab's rows", () -> Run.shows(tab(search), name + " Ann"));
        // The absence check runs once, right after the wait, so it reads the same list that just
        // showed Ann.
        assertFalse(Run.onMain(() -> Run.shows(tab(search), name + " Uma")));

        Run.click(((TabLayout) search.findViewById(R.id.search_type)).getTabAt(2).view);
        Run.until("the Users tab's rows", () -> Run.shows(tab(search), name + " Uma"));
        assertFalse(Run.onMain(() -> Run.shows(tab(search), name + " Ann")));
        // Ends the live room opened above, using Ann's stream.
        Run.call(anchor, "Live.stopLive", "stream", Run.stream(anchor));
    }

    @Test
    public void searchingAWordAlreadyInAFullHistoryKeepsEveryWord() throws Exception {
        long n = System.nanoTime();
        Run.signIn(Run.thirdParty("history-viewer-" + n, "Viewer Hal"));
        Activity search = search("");
        // Submitting an empty search still leaves the recommendation list; the test waits until it
        // has rows before typing words.
        Run.until("the recommendations", () -> search.findViewById(R.id.search_recommend_list) != null
                && ((ViewGroup) search.findViewById(R.id.search_recommend_list)).getChildCount() > 0);
        // ten new words fill the history, then a word already in it is searched again
        for (int i = 1; i <= 11; i++) {
            // Runs i = 1..10 give word1-n through word10-n. Run 11 gives "word5-" + n again, a
            // word already in the history.
            String word = "word" + (i == 11 ? 5 : i) + "-" + n;
            Run.onMain(() -> {
                ((EditText) search.findViewById(R.id.et_search)).setText(word);
                return search.findViewById(R.id.btn_search).performClick();
            });
        }
        // A fresh search screen is opened to read the stored history. It waits for the newest
        // word, word10, and then checks that the oldest, word1, survived the repeat.
        Activity again = search("");
        Run.until("the history", () -> Run.shows(again.getWindow().getDecorView(), "word10-" + n));
        assertTrue("the first word stays in the history", Run.onMain(() -> Run.shows(again.getWindow().getDecorView(), "word1-" + n)));
    }
}
