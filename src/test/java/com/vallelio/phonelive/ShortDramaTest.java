package com.vallelio.phonelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.IMLoginModel;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MainHomeCommunityActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Short dramas: the theater page from the server asks the app for tickets, and the app exchanges coins for one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShortDramaTest {

    @Test
    public void theTheaterPageAsksForATicketAndTheAppBuysOne() throws Exception {
        JSONObject me = Run.thirdParty("drama-" + System.nanoTime(), "Drama Dot");
        String uid = me.getString("id");
        String token = me.getString("token");
        Run.onMain(() -> {
            CommonAppConfig.getInstance().setLoginInfo(uid, token, true);
            IMLoginManager.get(RuntimeEnvironment.getApplication()).setupLoginUser(new Gson().fromJson(me.toJSONString(), IMLoginModel.class));
            return null;
        });
        MainActivity main = Run.start(MainActivity.class, null);
        Run.click(main.findViewById(R.id.btn_community));
        Run.until("the theater tab", () -> find(main.findViewById(R.id.container), "Theater") != null);
        Run.click(find(main.findViewById(R.id.container), "Theater"));
        Activity theater = Run.next();
        assertTrue(theater instanceof MainHomeCommunityActivity);

        Run.until("the theater page", () -> theater.findViewById(R.id.webView) != null
                && shadowOf((WebView) theater.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        WebView web = theater.findViewById(R.id.webView);
        String page = Run.get(shadowOf(web).getLastLoadedUrl());
        Matcher tickets = Pattern.compile("data-tickets=\"(\\d+)\"").matcher(page);
        assertTrue(page, tickets.find());
        assertEquals("0", tickets.group(1));

        // the page's script, for an episode that needs a ticket the user lacks
        Object bridge = shadowOf(web).getJavascriptInterface("jsBridge");
        bridge.getClass().getMethod("postWeakBalance", String.class).invoke(bridge, "{\"ticketCount\":\"0\"}");
        Run.until("the ticket exchange", () -> theater.findViewById(R.id.cinema_ticket_exchange) != null);
        assertEquals("1000", ((TextView) theater.findViewById(R.id.quantity_need)).getText().toString());
        Start.show(theater);
        Run.click(theater.findViewById(R.id.cinema_ticket_exchange));

        Run.until("the exchange done", () -> "Successful exchange".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("990", Run.call("User.getUserBalance", "uid", uid, "token", token)
                .getJSONArray("info").getJSONObject(0).getString("coin"));
        assertTrue(Run.get(shadowOf(web).getLastLoadedUrl()).contains("data-tickets=\"1\""));
    }

    /** The visible text view under v whose text is s. */
    private static View find(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
