package all.in.one.calculator.ui.fragments.preference.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;

import libs.common.bus.MessageBus;

/**
 * Base of the preference screens. Every listed group and item gets its icon and state from
 * updatePreference when created and on each refreshPreference. While its view exists it listens on
 * the MessageBus, as CommonFragment does.
 */
public abstract class PreferenceFragment extends PreferenceFragmentCompat implements MessageBus.Subscriber {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(getPreferencesResId(), rootKey);

        for (String key : getCategoryKeys()) {
            refreshPreference(key);
        }
        for (String key : getItemKeys()) {
            refreshPreference(key);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onRegisterMessages(MessageBus.getInstance());
    }

    @Override
    public void onDestroyView() {
        MessageBus.getInstance().unsubscribe(this);
        super.onDestroyView();
    }

    protected void onRegisterMessages(MessageBus messageBus) {
    }

    @Override
    public void onMessage(Message msg) {
    }

    public void refreshPreference(String key) {
        updatePreference(findPreference(key));
    }

    protected void updatePreference(Preference preference) {
        preference.setIcon(getPreferenceIcon(preference));
    }

    /**
     * No icon unless a subclass gives one.
     */
    protected Drawable getPreferenceIcon(Preference preference) {
        return null;
    }

    protected abstract String[] getCategoryKeys();

    protected abstract String[] getItemKeys();

    protected abstract int getPreferencesResId();
}
