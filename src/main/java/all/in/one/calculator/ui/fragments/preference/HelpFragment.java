/*
 * Help screen with feedback and FAQ categories. Its feature, issue and translate items each start
 * a prepared feedback message through FeedbackMailer, with a title resource, a fixed subject line
 * and an optional body. The base class gets the category keys, item keys and preference XML. After
 * the view is built, the translate item is hidden, although its click and icon cases stay in
 * place.
 */
package all.in.one.calculator.ui.fragments.preference;

import all.in.one.calculator.helpers.support.FeedbackMailer;
import all.in.one.calculator.ui.fragments.preference.base.PreferenceFragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.view.View;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.utils.ResourceUtils;

public class HelpFragment extends PreferenceFragment {
    private static final String[] GROUP_KEYS = new String[] {
            "feedback",
            "faq"
    };

    /**
     * Item keys handed to the base class; each one has a case in both the click switch and the
     * icon switch.
     */
    private static final String[] ITEM_KEYS = new String[] {
            "feature",
            "issue",
            "translate"
    };

    @Override
    protected String[] getCategoryKeys() {
        return GROUP_KEYS;
    }

    @Override
    protected String[] getItemKeys() {
        return ITEM_KEYS;
    }

    @Override
    protected int getPreferencesResId() {
        return R.xml.preferences_help;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after super.onViewCreated so the preference hierarchy is already in place.
        // findPreference returns null for a key that is not there, and setVisible would then
        // throw.
        findPreference("translate").setVisible(false);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        switch (preference.getKey()) {
            case "feature": {
                // The null third argument means no prefilled body, unlike the translate case,
                // which passes a template sentence.
                FeedbackMailer.sendFeedback(R.string.help_feedback_feature_title, "[All-In-One Calculator] Request a feature", null);
                break;
            }
            case "issue": {
                FeedbackMailer.sendFeedback(R.string.help_feedback_issue_title, "[All-In-One Calculator] Report an issue", null);
                break;
            }
            case "translate": {
                FeedbackMailer.sendFeedback(R.string.help_feedback_translate_title, "[All-In-One Calculator] Translate app",
                        "I want to translate this app to: <your-language-here>");
                break;
            }
        }

        // Always reports the click as handled, also for category keys and keys without a case.
        return true;
    }

    @Override
    protected Drawable getPreferenceIcon(Preference preference) {
        switch (preference.getKey()) {
            case "feature":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_request_feature);
            case "issue":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_report_issue);
            case "translate":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_translate_app);
            default:
                return super.getPreferenceIcon(preference);
        }
    }
}
