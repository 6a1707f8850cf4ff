/*
 * Subscribers are kept per id in a concurrent map of copy-on-write lists. send posts a Message to
 * a Handler on the main looper. When the message is handled, the list for msg.what is looked up at
 * that moment and each subscriber in it is called in order.
 */
package libs.common.bus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide messages by id ("what"). send may be called from any thread; subscribers get the
 * message on the main thread.
 */
public class MessageBus {

    public interface Subscriber {
        void onMessage(Message msg);
    }

    private static final MessageBus instance = new MessageBus();

    private final Map<Integer, List<Subscriber>> subscribers = new ConcurrentHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            List<Subscriber> list = subscribers.get(msg.what);
            if (list != null) {
                for (Subscriber subscriber : list) {
                    subscriber.onMessage(msg);
                }
            }
        }
    };

    public static MessageBus getInstance() {
        return instance;
    }

    public synchronized void subscribe(int what, Subscriber subscriber) {
        List<Subscriber> list = subscribers.get(what);
        if (list == null) {
            // The check and the put run under the method's lock, so two threads subscribing to a
            // new id cannot each make a list and lose one.
            subscribers.put(what, list = new CopyOnWriteArrayList<>());
        }
        // Subscribing the same object twice to one id still delivers each message once.
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    /**
     * Removes the subscriber from every id.
     */
    public synchronized void unsubscribe(Subscriber subscriber) {
        for (List<Subscriber> list : subscribers.values()) {
            list.remove(subscriber);
        }
    }

    public void send(int what, Object obj) {
        // obj arrives as msg.obj, and a null obj is passed on unchanged.
        handler.obtainMessage(what, obj).sendToTarget();
    }
}
