package libs.common.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Starts other apps from the application context, each in a new task.
 */
public class Intents {

    public static void openUrl(String url) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static class Share {

        /**
         * Offers the text to the apps that take ACTION_SEND, in a chooser with the given title.
         */
        public static void send(String chooserTitle, String subject, String text) {
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, subject)
                    .putExtra(Intent.EXTRA_TEXT, text);
            start(Intent.createChooser(intent, chooserTitle));
        }
    }

    private static void start(Intent intent) {
        ResourceUtils.getAppContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
