package libs.common.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;

import libs.common.bus.MessageBus;

/**
 * Base fragment. While its view exists it listens on the MessageBus (subclasses subscribe in
 * onRegisterMessages) and runs the tasks it posts; both end when the view is destroyed.
 */
public abstract class CommonFragment extends Fragment implements MessageBus.Subscriber {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The arguments, created empty when none were set, so callers may read and write them.
     */
    public Bundle getArgs() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delay) {
        handler.postDelayed(task, delay);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onRegisterMessages(MessageBus.getInstance());
    }

    @Override
    public void onDestroyView() {
        MessageBus.getInstance().unsubscribe(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    protected void onRegisterMessages(MessageBus bus) {
    }

    @Override
    public void onMessage(Message msg) {
    }
}
