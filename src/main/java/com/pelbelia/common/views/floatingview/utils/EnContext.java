/*
 * Holds the process's Application object, looked up once by reflection when the class first loads
 * and then returned by get() with no further lookup.
 */
package com.pelbelia.common.views.floatingview.utils;

import android.app.Application;

public class EnContext {
    private static Application application;

    public static Application get() {
        return application;
    }

    static {
        try {

            application = (Application) Class.forName("android.app.AppGlobals")
                    .getMethod("getInitialApplication").invoke(null);
            // A null result is thrown so the shared catch falls back to
            // ActivityThread.currentApplication(). If that also fails, get() returns null.
            if (application == null) {
                throw new IllegalStateException("Static initialization of Applications must be on main thread.");
            }
        } catch (Exception e) {
            e.printStackTrace();

            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
