/*
 * Main settings screen. The base class builds the preferences from the XML and the key arrays;
 * this class then sets visibility, handles clicks, and fills in summaries, checked states and
 * icons for each key. A click runs that item's action, such as a dialog, an activity, a
 * stored-setting toggle, a purchase or a share, and then refreshPreference re-reads the key
 * through updatePreference. Bus messages 2002–2005 each refresh one summary. Pro-related items and
 * the consent entry are shown or hidden from the current pro status and region.
 */
package all.in.one.calculator.ui.fragments.preference;

import all.in.one.calculator.helpers.FabricAnalytics;
import all.in.one.calculator.helpers.GdprConsentManager;
import all.in.one.calculator.helpers.NotificationTopics;
import all.in.one.calculator.helpers.ProVersionManager;
import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.helpers.AppRater;
import all.in.one.calculator.utils.ConfigLoader;
import all.in.one.calculator.helpers.InviteHelper;
import all.in.one.calculator.ui.activities.ManageActivity;
import all.in.one.calculator.ui.activities.ThemeActivity;
import all.in.one.calculator.ui.activities.base.AdActivity;
import all.in.one.calculator.ui.activities.preference.CreditsActivity;
import all.in.one.calculator.ui.activities.preference.HelpActivity;
import all.in.one.calculator.ui.fragments.dialogs.CalculatorLayoutDialog;
import all.in.one.calculator.ui.fragments.dialogs.ClearHistoryDialog;
import all.in.one.calculator.ui.fragments.dialogs.DecimalPlacesDialog;
import all.in.one.calculator.ui.fragments.dialogs.MeasuringUnitsDialog;
import all.in.one.calculator.ui.fragments.dialogs.NumberFormatDialog;
import all.in.one.calculator.ui.fragments.preference.base.PreferenceFragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.preference.Preference;
import android.support.v7.preference.TwoStatePreference;
import android.view.View;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.bus.MessageBus;
import libs.common.utils.AppLinks;
import libs.common.utils.Intents;
import libs.common.utils.ResourceUtils;
import libs.common.utils.SocialLinks;
import libs.common.utils.Versions;

public class SettingsFragment extends PreferenceFragment {
    /**
     * Category keys, including "pro", whose visibility onViewCreated sets from the pro status.
     */
    private static final String[] GROUP_KEYS = new String[] {
            "general",
            "calculator",
            "pro",
            "social",
            "other"
    };

    /**
     * Item keys; every key handled by updatePreference or getPreferenceIcon appears in this array.
     */
    private static final String[] ITEM_KEYS = new String[] {
            "measuring_units",
            "decimal_places",
            "number_format",
            "theme",
            "keyboard_input",
            "manage_items",

            "calculator_layout",
            "calculator_mode",
            "calculator_memory",
            "digit_vibration",
            "clear_history",

            "get_pro",
            "promo",

            "rate",
            "invite",
            "share",
            "facebook",
            "help",
            "credits",
            "gdpr",
            "version"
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
        return R.xml.preferences_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout choice appears only on compact screens. "pro", "get_pro" and "promo" appear
        // only for users without pro. The consent entry needs both no pro and a location inside
        // the EEA; for example, a pro user in the EEA does not see it.
        findPreference("calculator_layout").setVisible(Versions.Screen.isCompact());
        findPreference("pro").setVisible(!Settings.AppSettings.isPro());
        findPreference("clear_history").setVisible(false);
        findPreference("get_pro").setVisible(!Settings.AppSettings.isPro());
        findPreference("promo").setVisible(!Settings.AppSettings.isPro());
        findPreference("gdpr").setVisible(!Settings.AppSettings.isPro() && GdprConsentManager.isInEea());
    }

    @Override
    protected void onRegisterMessages(MessageBus messageBus) {
        super.onRegisterMessages(messageBus);

        // Each of these four codes has a case in onMessage.
        messageBus.subscribe(2002, this);
        messageBus.subscribe(2003, this);
        messageBus.subscribe(2004, this);
        messageBus.subscribe(2005, this);
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);

        switch (msg.what) {
            // Each code refreshes only the single preference whose summary it concerns, not the
            // whole screen.
            case 2002: {
                refreshPreference("measuring_units");
                break;
            }
            case 2003: {
                refreshPreference("decimal_places");
                break;
            }
            case 2004: {
                refreshPreference("number_format");
                break;
            }
            case 2005: {
                refreshPreference("calculator_layout");
                break;
            }
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // The key can also be a category key or an item with no action, such as "version". The
        // switch then does nothing, but refreshPreference(key) still runs below, and a null key
        // would throw at the switch.
        String key = preference.getKey();

        switch (key) {
            case "measuring_units": {
                new MeasuringUnitsDialog().show(getFragmentManager(), null);
                break;
            }
            case "decimal_places": {
                new DecimalPlacesDialog().show(getFragmentManager(), null);
                break;
            }
            case "number_format": {
                new NumberFormatDialog().show(getFragmentManager(), null);
                break;
            }
            case "theme": {
                startActivity(new Intent(getActivity(), ThemeActivity.class));
                break;
            }
            case "keyboard_input": {
                // Each toggle reads the stored value, negates it and writes it back. The checked
                // state on screen is then rewritten from the store by refreshPreference, not taken
                // from the widget.
                Settings.AppSettings.setKeyboardInput(!Settings.AppSettings.isKeyboardInput());
                break;
            }
            case "manage_items": {
                startActivity(new Intent(getActivity(), ManageActivity.class));
                break;
            }
            case "calculator_layout": {
                new CalculatorLayoutDialog().show(getFragmentManager(), null);
                break;
            }
            case "calculator_mode": {
                Settings.AppSettings.setCalculatorMode(!Settings.AppSettings.isCalculatorMode());
                break;
            }
            case "calculator_memory": {
                Settings.AppSettings.setCalculatorMemory(!Settings.AppSettings.isCalculatorMemory());
                // Among the toggles, only the memory and vibration cases call ConfigLoader.apply()
                // after writing the setting.
                ConfigLoader.apply();
                break;
            }
            case "digit_vibration": {
                Settings.AppSettings.setDigitVibration(!Settings.AppSettings.isDigitVibration());
                ConfigLoader.apply();
                break;
            }
            case "clear_history": {
                new ClearHistoryDialog().show(getFragmentManager(), null);
                break;
            }
            case "get_pro": {
                ProVersionManager.getInstance().purchase(getActivity());
                break;
            }
            case "promo": {
                // Flips the subscription to the "promo" topic; updatePreference reads it back
                // through NotificationTopics.isSubscribed("promo").
                NotificationTopics.toggleTopic("promo");
                break;
            }
            case "rate": {
                AppRater.rate();
                break;
            }
            case "invite": {
                InviteHelper.sendInvite(getActivity());
                break;
            }
            case "share": {
                shareApp();
                break;
            }
            case "facebook": {
                SocialLinks.Facebook.openPage("FACEBOOK_PAGE_ID");
                break;
            }
            case "help": {
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            }
            case "credits": {
                startActivity(new Intent(getActivity(), CreditsActivity.class));
                break;
            }
            case "gdpr": {
                // The cast requires the hosting activity to be an AdActivity; any other activity
                // throws ClassCastException here.
                GdprConsentManager.resetAndShowConsentForm((AdActivity) getActivity());
                break;
            }
        }

        // Runs after every click, whatever the key, so toggled values show at once. For dialog
        // items the dialog has only been opened at this point, so their summary is not changed
        // here.
        refreshPreference(key);
        return true;
    }

    @Override
    protected void updatePreference(Preference preference) {
        super.updatePreference(preference);

        // Each case derives a summary or checked state from the stored settings; keys without a
        // case keep what super.updatePreference set.
        switch (preference.getKey()) {
            case "measuring_units": {
                preference.setSummary(Settings.AppSettings.getMeasuringUnits().getLabel());
                break;
            }
            case "decimal_places": {
                // Example: 2 stored decimal places show the summary "2".
                preference.setSummary(String.valueOf(Settings.AppSettings.getDecimalPlaces()));
                break;
            }
            case "number_format": {
                preference.setSummary(Settings.AppSettings.getNumberFormat().getExample());
                break;
            }
            case "theme": {
                preference.setSummary(Settings.AppSettings.getTheme().getDisplayName());
                break;
            }
            case "keyboard_input": {
                ((TwoStatePreference) preference).setChecked(Settings.AppSettings.isKeyboardInput());
                break;
            }
            case "calculator_layout": {
                preference.setSummary(Settings.AppSettings.getCalculatorLayout().getLabel());
                break;
            }
            case "calculator_mode": {
                ((TwoStatePreference) preference).setChecked(Settings.AppSettings.isCalculatorMode());
                break;
            }
            case "calculator_memory": {
                ((TwoStatePreference) preference).setChecked(Settings.AppSettings.isCalculatorMemory());
                break;
            }
            case "digit_vibration": {
                ((TwoStatePreference) preference).setChecked(Settings.AppSettings.isDigitVibration());
                break;
            }
            case "promo": {
                ((TwoStatePreference) preference).setChecked(NotificationTopics.isSubscribed("promo"));
                break;
            }
            case "version": {
                // String.valueOf turns whatever getVersion returns into the summary text.
                preference.setSummary(String.valueOf(ResourceUtils.AppInfo.getVersion()));
                break;
            }
        }
    }

    @Override
    protected Drawable getPreferenceIcon(Preference preference) {
        // Keys without a case, such as the category keys, fall back to the base class icon.
        switch (preference.getKey()) {
            case "measuring_units":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_measuring_units);
            case "decimal_places":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_decimal_2);
            case "number_format":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_number_format);
            case "theme":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_theme);
            case "keyboard_input":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_keyboard);
            case "manage_items":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_manage);
            case "calculator_layout":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_layout);
            case "calculator_mode":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_calculator_3);
            case "calculator_memory":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_memory);
            case "digit_vibration":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_vibration);
            case "clear_history":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_trash);
            case "get_pro":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_pro);
            case "promo":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_promo);
            case "rate":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_rate);
            case "invite":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_invite);
            case "share":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_share);
            case "facebook":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_facebook_like);
            case "help":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_help);
            case "credits":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_credits);
            case "gdpr":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_gdpr);
            case "version":
                return ResourceUtils.Res.getDrawable(R.drawable.vector_info);
            default:
                return super.getPreferenceIcon(preference);
        }
    }

    /**
     * The shared text is the app name, a colon and a line break, then the share link. The
     * description and message strings are passed as separate arguments.
     */
    private void shareApp() {
        Intents.Share.send(getString(R.string.settings_share_description),
                getString(R.string.settings_share_message),
                getString(R.string.app_name) + ":\n" + AppLinks.getShareLink());

        // Logged right after the send call returns, regardless of what the user does next in the
        // share flow.
        FabricAnalytics.logAppShare();
    }
}
