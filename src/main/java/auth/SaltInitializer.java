/*
 * Keeps one process-wide StringCipher and loads it once on a background thread. initialize starts the
 * load. getSalt returns the same store at once, whether or not loading has finished.
 */
package auth;

import android.content.Context;

import com.linecorp.android.security.encryption.StringCipher;

import java.util.concurrent.Executors;

public abstract class SaltInitializer {

    private static final StringCipher saltStore = new StringCipher("com.linecorp.linesdk.sharedpreference.encryptionsalt");
    /**
     * Volatile, so a true value written by one thread is seen by later callers on other threads.
     */
    private static volatile boolean initialized = false;

    private static final class InitTask implements Runnable {

        private final Context context;

        InitTask(Context context) {
            this.context = context;
        }

        @Override
        public final void run() {
            SaltInitializer.saltStore.initialize(context);
        }
    }

    public static StringCipher getSalt() {
        return SaltInitializer.saltStore;
    }

    public static void initialize(Context applicationContext) {
        if (!SaltInitializer.initialized) {
            SaltInitializer.initialized = true;
            // Hands the task the application context rather than the caller's context, for use on
            // the worker thread.
            Executors.newSingleThreadExecutor().execute(
                    new SaltInitializer.InitTask(applicationContext.getApplicationContext()));
        }
    }
}
