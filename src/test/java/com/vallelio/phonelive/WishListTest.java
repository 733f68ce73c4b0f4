/*
 * Tests the anchor's wish list from two sides. In the first test, an anchor on the ready screen
 * opens the wish popup and picks a gift into the daily list. It raises the count to two and saves
 * with Done. The saved wish is then checked in three places: the server, a toast, and the popup
 * reopened. In the second test, the wish is set and the gift is sent through direct server calls.
 * A viewer who has opened the room watches the wish's progress go from 0/3 to 2/3. Each user gets
 * a nanoTime-suffixed id, so every run starts from new accounts.
 */
package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.pelbelia.common.views.HintCustomPopup;
import com.pelbelia.common.views.LiveNewWishGiftPopup;
import com.pelbelia.common.views.LiveNewWishListPopup;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The anchor's wish list: the popup with its four tabs, a gift picked into the day list, saved to the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WishListTest {

    @Test
    public void anAnchorSetsADailyWish() throws Exception {
        JSONObject me = Run.thirdParty("wisher-" + System.nanoTime(), "Wendy Wish");
        Activity anchor = Run.readyScreen(me);
        View screen = anchor.getWindow().getDecorView();

        // the wish list button opens the popup: four tabs, the day list with its add row
        Run.click(screen.findViewById(R.id.btn_wishlist));
        // The popup is looked up by type anywhere under the decor view, because it is not a child
        // of the button.
        Run.until("the wish list popup", () -> Run.find(screen, LiveNewWishListPopup.class) != null);
        LiveNewWishListPopup popup = Run.find(screen, LiveNewWishListPopup.class);
        TabLayout tabs = Run.find(popup, TabLayout.class);
        // The popup must have four tabs, and the first one, the daily wish, must be selected when
        // it opens.
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertTrue(Run.shows(tabs, "Daily wish") && Run.shows(tabs, "Weekly wish"));
        // At least one row must be laid out before the test continues; per the comment above, that
        // is the add row.
        Run.until("the day list", () -> Run.find(popup, RecyclerView.class) != null
                && Run.find(popup, RecyclerView.class).getChildCount() > 0);
        Start.show(anchor);

        // the gift icon opens the gift picker; a gift, then confirm
        Run.click(popup.findViewById(R.id.imageView2));
        // The picker counts as ready only once its list has rows, so getChildAt(0) below has a row
        // to click.
        Run.until("the gift picker", () -> Run.find(screen, LiveNewWishGiftPopup.class) != null
                && Run.find(Run.find(screen, LiveNewWishGiftPopup.class), RecyclerView.class) != null
                && Run.find(Run.find(screen, LiveNewWishGiftPopup.class), RecyclerView.class).getChildCount() > 0);
        LiveNewWishGiftPopup gifts = Run.find(screen, LiveNewWishGiftPopup.class);
        Start.show(anchor);
        Run.click(Run.find(gifts, RecyclerView.class).getChildAt(0).findViewById(R.id.wish_gift));
        Run.click(gifts.findViewById(R.id.wish_gitf_button));
        // The condition also requires the picker to be gone, so a "Rose" shown inside the picker
        // itself cannot satisfy it.
        Run.until("the rose in the day list", () -> Run.find(screen, LiveNewWishGiftPopup.class) == null
                && Run.shows(popup, "Rose") && Run.shows(popup, "x1"));

        // two roses, done; the one-wish hint goes on without a second wish
        Run.click(popup.findViewById(R.id.addition));
        // The addition button raises the count by one, so x1 becomes x2.
        Run.until("two roses", () -> Run.shows(popup, "x2"));
        Run.click(popup.findViewById(R.id.tvDone));
        Run.until("the one-wish hint", () -> Run.find(screen, HintCustomPopup.class) != null);
        // Cancelling the hint carries on with the single wish instead of adding another.
        Run.click(Run.find(screen, HintCustomPopup.class).findViewById(R.id.live_open_cancel));
        // Type "1" asks for the daily list, the same type the second test uses to set one. Exactly
        // one entry, Rose with count "2", must be stored.
        Run.until("the wish on the server", () -> {
            JSONArray held = Run.call(me, "Guide.getWishlistV2", "type", "1").getJSONArray("info").getJSONObject(0)
                    .getJSONArray("wishlist");
            return held.size() == 1 && "Rose".equals(held.getJSONObject(0).getString("wishlist_name"))
                    && "2".equals(held.getJSONObject(0).getString("wishlist_num"));
        });
        Run.until("told it was saved", () -> ShadowToast.showedToast("Success"));

        // closed and opened again, the day list shows the saved wish
        Run.onMain(() -> {
            // The dismissal runs on the main thread through Run.onMain. The lambda returns null
            // because Run.onMain takes a lambda that returns a value.
            popup.dismiss();
            return null;
        });
        Run.until("the popup closed", () -> Run.find(screen, LiveNewWishListPopup.class) == null);
        // A tap inside that half second would not reopen the popup.
        Thread.sleep(600); // the ready view takes one tap each half second
        Run.click(screen.findViewById(R.id.btn_wishlist));
        // The popup is looked up again each time, because the earlier reference points to the
        // dismissed instance.
        Run.until("the saved wish", () -> Run.find(screen, LiveNewWishListPopup.class) != null
                && Run.shows(Run.find(screen, LiveNewWishListPopup.class), "Rose")
                && Run.shows(Run.find(screen, LiveNewWishListPopup.class), "x2"));
        Start.show(anchor);
    }

    @Test
    public void aViewerSeesTheWishFill() throws Exception {
        // One timestamp is shared by the anchor, viewer and guest ids, so all three belong to this
        // run.
        long n = System.nanoTime();
        JSONObject anchor = Run.thirdParty("anchor-" + n, "Anchor Ida");
        String liveUid = anchor.getString("id");
        // The anchor goes live through a server call alone, in live class 5, with no anchor screen
        // involved.
        Run.call(anchor, "Live.newcreateRoom", "title", "Wish night", "liveclassid", "5");
        // This sets a daily wish of three of gift 1; the room later shows it as Rose, 0/3.
        Run.call(anchor, "Guide.setWishlistV2", "type", "1",
                "list", "[{\"lid\":\"1\",\"wishlist_num\":\"3\"}]");
        JSONObject me = Run.thirdParty("viewer-" + n, "Viewer Jo");
        Run.signIn(me);

        // the room opens as the home list opens it, and shows the anchor's wish
        Run.start(MainActivity.class, null);
        Activity room = Run.openRoom(me, liveUid);
        View screen = room.getWindow().getDecorView();
        // wish_group may not exist until the room has loaded, hence the null check before reading
        // its text.
        Run.until("the wish in the room", () -> screen.findViewById(R.id.wish_group) != null
                && Run.shows(screen.findViewById(R.id.wish_group), "Rose") && Run.shows(screen.findViewById(R.id.wish_group), "0/3"));
        View wish = screen.findViewById(R.id.wish_group);

        // another viewer sends two roses: the wish moves on in the room
        JSONObject guest = Run.thirdParty("guest-" + n, "Guest Kai");
        // Two of gift 1, sent to the anchor's stream by a third user, should move the wish from
        // 0/3 to 2/3.
        Run.call(guest, "Live.sendGift", "liveuid", liveUid, "stream", Run.stream(anchor), "giftid", "1", "giftcount", "2");
        // The view captured above is the one expected to update in place.
        Run.until("the wish's progress", () -> Run.shows(wish, "2/3"));
        Start.show(room);
    }
}
