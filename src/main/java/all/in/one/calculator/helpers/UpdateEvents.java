package all.in.one.calculator.helpers;

import android.os.Message;
import android.util.Log;

import libs.common.bus.MessageBus;

/**
 * The app's update messages on the MessageBus: 1001 when the screens change, 2001 to switch the
 * category, 2002 to 2005 when a setting changes. registerCodes() follows them, so each update is
 * written to the app's log.
 */
public class UpdateEvents {

    private static final int[] CODES = {1001, 2001, 2002, 2003, 2004, 2005};

    public static void registerCodes() {
        MessageBus.Subscriber subscriber = new MessageBus.Subscriber() {
            @Override
            public void onMessage(Message msg) {
                Log.i("UpdateEvents", "Update " + msg.what + (msg.obj != null ? ": " + msg.obj : ""));
            }
        };
        for (int code : CODES) {
            MessageBus.getInstance().subscribe(code, subscriber);
        }
    }
}
