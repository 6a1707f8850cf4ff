package all.in.one.calculator.helpers.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.utils.ResourceUtils;

/**
 * Writes a feedback mail to the app's address, picked from the mail apps in a chooser.
 */
public class FeedbackMailer {

    /**
     * body may be null for an empty mail.
     */
    public static void sendFeedback(int titleRes, String subject, String body) {
        Context context = ResourceUtils.getAppContext();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, context.getString(titleRes))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
