/*
 * Posts Runnables to the main thread through one Handler bound to the main looper. cancel removes
 * pending posts of that same Runnable instance.
 */
package libs.common.util;

import android.os.Handler;
import android.os.Looper;

public class Threads {

    public static class Main {

        private static final Handler handler = new Handler(Looper.getMainLooper());

        public static void postDelayed(Runnable task, long delay) {
            handler.postDelayed(task, delay);
        }

        public static void cancel(Runnable task) {
            handler.removeCallbacks(task);
        }
    }
}
