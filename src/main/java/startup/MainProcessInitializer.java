package startup;

import android.app.Application;

/**
 * Main-process start-up step of AppContext, run after ARouter. The SDKs the main process uses are
 * started by AppContext itself (Rong IM, blankj Utils) or on first use, so there is nothing left
 * to do here.
 */
public class MainProcessInitializer {

    public static void init(Application app) {
    }
}
