package libs.common.debug;

import android.util.Log;

/**
 * Reports an error that the caller recovers from. It is always written, with its stack trace,
 * whether or not the Logger is enabled.
 */
public class ErrorReporter {

    public static void report(String message) {
        Log.e("ErrorReporter", message, new IllegalStateException(message));
    }
}
