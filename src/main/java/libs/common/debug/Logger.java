/*
 * Each Level carries an android.util.Log priority, and debug, warn and error each pass theirs to
 * log. A message is written with Log.println only while enabled is true, and otherwise it is
 * dropped, not kept for later.
 */
package libs.common.debug;

import android.util.Log;

/**
 * Writes to logcat while enabled. CommonApplication enables it from AppConfig.isLoggingEnabled().
 */
public class Logger {

    public enum Level {
        d(Log.DEBUG), w(Log.WARN), e(Log.ERROR);

        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    private static final Logger instance = new Logger();

    /**
     * volatile, so a setEnabled call on one thread is seen by logging on any other thread.
     */
    private volatile boolean enabled;

    public static Logger getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void log(Level level, String tag, String message) {
        if (enabled) {
            Log.println(level.priority, tag, message);
        }
    }

    public void debug(String tag, String message) {
        log(Level.d, tag, message);
    }

    public void warn(String tag, String message) {
        log(Level.w, tag, message);
    }

    public void error(String tag, String message) {
        log(Level.e, tag, message);
    }
}
