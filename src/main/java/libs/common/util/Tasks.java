package libs.common.util;

import android.os.AsyncTask;

public class Tasks {

    /**
     * Runs tasks on the shared background thread pool; tasks may run at the same time.
     */
    public static class Background {

        public static void execute(Runnable task) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
        }
    }
}
