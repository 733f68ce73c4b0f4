package bootstrap;

import android.app.Application;

import com.lzy.okgo.OkGo;

/**
 * First start-up step of AppContext in the main process: sets up OkGo, which carries every
 * HttpClient request, before anything else in onCreate can send one.
 */
public class EarlyInitializer {

    public static void init(Application app) {
        OkGo.getInstance().init(app);
    }
}
