/*
 * Credits screen that lists outside resources and libraries as preferences. The base class gets
 * the category keys, item keys and preference XML from this class. A click on one of the four item
 * keys opens a web page through Intents.openUrl, and getPreferenceIcon returns a logo for each of
 * the same keys. Any key missing from these switches opens nothing and uses the base icon.
 */
package all.in.one.calculator.ui.fragments.preference;

import all.in.one.calculator.ui.fragments.preference.base.PreferenceFragment;

import android.graphics.drawable.Drawable;
import android.support.v7.preference.Preference;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.utils.Intents;
import libs.common.utils.ResourceUtils;

public class CreditsFragment extends PreferenceFragment {
    /**
     * Category keys handed to the base class through getCategoryKeys.
     */
    private static final String[] GROUP_KEYS = new String[] {
            "resources",
            "libraries"
    };

    /**
     * Item keys handed to the base class; each one also has a case in both switches below.
     */
    private static final String[] ITEM_KEYS = new String[] {
            "flaticon",
            "currency",
            "jscience",
            "recyclerext"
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
        return R.xml.preferences_credits;
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // Every preference reaching this switch needs a non-null key, because switching on a null
        // String throws NullPointerException.
        switch (preference.getKey()) {
            case "flaticon":
                Intents.openUrl("http://www.flaticon.com");
                break;
            case "currency":
                Intents.openUrl("http://www.openexchangerates.org");
                break;
            case "jscience":
                Intents.openUrl("http://jscience.org");
                break;
            case "recyclerext":
                Intents.openUrl("https://github.com/brianwernick/RecyclerExt");
                break;
        }

        // Returns true for every preference, including keys with no case, so every click counts as
        // handled.
        return true;
    }

    @Override
    protected Drawable getPreferenceIcon(Preference preference) {
        switch (preference.getKey()) {
            case "flaticon":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_logo_flaticon);
            case "currency":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_logo_currency);
            case "jscience":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_logo_jscience);
            case "recyclerext":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_logo_recyclerext);
            default:
                return super.getPreferenceIcon(preference);
        }
    }
}
