/*
 * Static getters and setters over the default SharedPreferences of the app context, grouped into
 * app and navigation settings. Each call fetches the preferences anew, and each setter writes with
 * apply(), so a value read right after a set already shows it while the disk write runs later.
 * Enum getters pass their default twice: as the value for a missing key and as the second argument
 * of fromValue.
 */
package all.in.one.calculator.helpers;

import all.in.one.calculator.settings.CalculatorLayout;
import all.in.one.calculator.settings.DecimalSeparator;
import all.in.one.calculator.settings.MeasuringUnit;
import all.in.one.calculator.settings.Theme;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import libs.common.utils.ResourceUtils;

/**
 * User settings kept in the default SharedPreferences. Enums are stored by their value, not their
 * ordinal.
 */
public class Settings {

    private static SharedPreferences getPreferences() {
        // This is fetched on every call and not cached, so Settings holds no state of its own.
        return PreferenceManager.getDefaultSharedPreferences(ResourceUtils.getAppContext());
    }

    private static SharedPreferences.Editor edit() {
        return getPreferences().edit();
    }

    public static class AppSettings {

        public static Theme getTheme() {
            // A missing "theme" key reads as LIGHT's value, which then goes through fromValue with
            // LIGHT again as the second argument.
            return Theme.fromValue(getPreferences().getInt("theme", Theme.LIGHT.getValue()), Theme.LIGHT);
        }

        public static void setTheme(Theme theme) {
            edit().putInt("theme", theme.getValue()).apply();
        }

        public static DecimalSeparator getNumberFormat() {
            // getDefault() is called twice per read, once for the missing-key value and once for
            // fromValue.
            return DecimalSeparator.fromValue(getPreferences().getInt("number_format", DecimalSeparator.getDefault().getValue()), DecimalSeparator.getDefault());
        }

        public static void setNumberFormat(DecimalSeparator format) {
            edit().putInt("number_format", format.getValue()).apply();
        }

        public static int getDecimalPlaces() {
            // Defaults to 3 places. The setter stores any int as given, with no range check.
            return getPreferences().getInt("decimal_places", 3);
        }

        public static void setDecimalPlaces(int decimalPlaces) {
            edit().putInt("decimal_places", decimalPlaces).apply();
        }

        public static MeasuringUnit getMeasuringUnits() {
            return MeasuringUnit.fromValue(getPreferences().getInt("measuring_units", MeasuringUnit.METRIC.getValue()), MeasuringUnit.METRIC);
        }

        public static void setMeasuringUnits(MeasuringUnit units) {
            edit().putInt("measuring_units", units.getValue()).apply();
        }

        public static CalculatorLayout getCalculatorLayout() {
            return CalculatorLayout.fromValue(getPreferences().getInt("calculator_layout", CalculatorLayout.SIMPLE.getValue()), CalculatorLayout.SIMPLE);
        }

        public static void setCalculatorLayout(CalculatorLayout layout) {
            edit().putInt("calculator_layout", layout.getValue()).apply();
        }

        public static boolean isKeyboardInput() {
            return getPreferences().getBoolean("keyboard_input", false);
        }

        public static void setKeyboardInput(boolean keyboardInput) {
            edit().putBoolean("keyboard_input", keyboardInput).apply();
        }

        public static boolean isCalculatorMode() {
            return getPreferences().getBoolean("calculator_mode", false);
        }

        public static void setCalculatorMode(boolean calculatorMode) {
            edit().putBoolean("calculator_mode", calculatorMode).apply();
        }

        /**
         * Memory is the only boolean setting here that defaults to true. Keyboard input,
         * calculator mode and digit vibration default to false.
         */
        public static boolean isCalculatorMemory() {
            return getPreferences().getBoolean("calculator_memory", true);
        }

        public static void setCalculatorMemory(boolean calculatorMemory) {
            edit().putBoolean("calculator_memory", calculatorMemory).apply();
        }

        public static boolean isDigitVibration() {
            return getPreferences().getBoolean("digit_vibration", false);
        }

        public static void setDigitVibration(boolean digitVibration) {
            edit().putBoolean("digit_vibration", digitVibration).apply();
        }

        public static boolean isPro() {
            return getPreferences().getBoolean("pro", false);
        }

        /**
         * ProVersionManager only ever passes true here.
         */
        public static void setPro(boolean pro) {
            edit().putBoolean("pro", pro).apply();
        }
    }

    public static class NavigationSettings {

        /**
         * 1000 matches no category, so the pager starts on its first tab.
         */
        public static int getSelectedCategoryId() {
            return getPreferences().getInt("selected_category_id", 1000);
        }

        public static void setSelectedCategoryId(int categoryId) {
            edit().putInt("selected_category_id", categoryId).apply();
        }

        public static boolean isCategoryEnabled(int categoryId) {
            // One key per category id: category 1 uses "category_enabled_1". A category with no
            // stored key counts as enabled.
            return getPreferences().getBoolean("category_enabled_" + categoryId, true);
        }

        public static void setCategoryEnabled(int categoryId, boolean enabled) {
            edit().putBoolean("category_enabled_" + categoryId, enabled).apply();
        }
    }
}
