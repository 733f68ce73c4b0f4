package com.pelbelia.common.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's EventBus.
 */
public class Bus {

    public static EventBus get() {
        return EventBus.getDefault();
    }

    public static void getOn(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void getOff(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
