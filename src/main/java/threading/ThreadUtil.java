package threading;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread, after what is running there now: its caller adds views. */
    public static void execute(Runnable task) {
        MAIN.post(task);
    }
}
