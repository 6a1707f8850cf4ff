/*
 * Credits screen: passes the credits title and a new CreditsFragment to PreferenceActivity, which
 * adds the fragment only on a first creation.
 */
package all.in.one.calculator.ui.activities.preference;

import all.in.one.calculator.ui.activities.preference.base.PreferenceActivity;
import all.in.one.calculator.ui.fragments.preference.CreditsFragment;

import android.support.v4.app.Fragment;

import com.util.calculator.all.in.one.calculate.R;

public class CreditsActivity extends PreferenceActivity {

    @Override
    protected int getTitleResId() {
        return R.string.credits_title;
    }

    @Override
    protected Fragment createFragment() {
        return new CreditsFragment();
    }
}
