// Stand-in for RongCloud IMKit's RouteUtils (io.rong.imkit.utils), not served by any registry: opens the activities the app registers for the kit's screens.
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public class RouteUtils {
    private static final Map<RongActivityType, Class<? extends Activity>> activities = new HashMap<>();

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        activities.put(type, activity);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId, Bundle bundle) {
        // If no activity is registered for the type, the class here is null and Intent
        // construction fails, while the kit's RouteUtils falls back to its own default activities.
        Intent intent = new Intent(context, activities.get(RongActivityType.ConversationActivity))
                .putExtra("ConversationType", type.name())
                .putExtra("targetId", targetId);
        if (bundle != null) intent.putExtras(bundle);
        start(context, intent);
    }

    public static void routeToConversationListActivity(Context context, String title) {
        start(context, new Intent(context, activities.get(RongActivityType.ConversationListActivity)).putExtra("title", title));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public enum RongActivityType {
        ConversationListActivity, ConversationActivity
    }
}
