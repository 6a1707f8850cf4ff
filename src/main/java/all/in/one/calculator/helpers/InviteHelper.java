/*
 * Builds a mailto: send intent with the app name as subject and the share message plus store link
 * as body. It then offers the intent through a chooser titled with the invite string.
 */
package all.in.one.calculator.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.utils.AppLinks;

/**
 * Invites a friend by mail, with the app's store link.
 */
public class InviteHelper {

    public static void sendInvite(Activity activity) {
        // The mailto: URI has no address, so the user picks the recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.settings_share_message) + "\n" + AppLinks.getShareLink());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.settings_invite)));
    }
}
