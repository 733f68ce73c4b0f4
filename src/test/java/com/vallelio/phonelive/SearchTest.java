package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.SearchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Search from the home screen: the anchor shows up by name and can be followed from the results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {

    /** The result row (R.id.focus_on's row) whose nickname shows the text, or null. */
    private static View row(View v, String nick) {
        if (v instanceof ViewGroup && v.findViewById(R.id.focus_on) != null && v.findViewById(R.id.nick_name) != null
                && ((TextView) v.findViewById(R.id.nick_name)).getText().toString().contains(nick)
                && v.findViewById(R.id.focus_on).getParent() == v) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), nick);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    @Test
    public void searchFindsAnchorByNameAndFollowsThem() throws Exception {
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("sam-" + n, "Searchable Sam");
        JSONObject viewer = Run.thirdParty("viewer-" + n, "Viewer Vic");
        Run.signIn(viewer);
        Activity main = Run.start(MainActivity.class, null);
        Run.until("the search entry", () -> main.findViewById(R.id.btn_search) != null);
        Run.click(main.findViewById(R.id.btn_search));
        Activity search = Run.next();
        assertEquals(SearchActivity.class, search.getClass());

        Run.onMain(() -> {
            ((EditText) search.findViewById(R.id.et_search)).setText("Searchable Sam");
            return search.findViewById(R.id.btn_search).performClick();
        });
        View decor = search.getWindow().getDecorView();
        Run.until("Searchable Sam in the results", () -> row(decor, "Searchable Sam") != null);
        Start.show(search);

        Run.click(row(decor, "Searchable Sam").findViewById(R.id.focus_on));
        Run.until("the follow to land", () -> row(decor, "Searchable Sam") != null
                && row(decor, "Searchable Sam").findViewById(R.id.focus_on).getVisibility() == View.GONE);
        JSONObject seen = Run.call("User.getUserBaseinfo", "uid", viewer.getString("id"),
                "token", viewer.getString("token"), "touid", anchor.getString("id"))
                .getJSONArray("info").getJSONObject(0);
        assertEquals("1", seen.getString("isattention"));
    }
}
