package all.in.one.calculator.utils;

import all.in.one.calculator.application.CalculatorApplication;
import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.settings.CalculatorLayout;
import all.in.one.calculator.utils.format.NumberFormatter;

import libs.calculator.engine.CalculatorEngine;

/**
 * Hands the stored calculator settings to the calculator engine: load on start, reload after a
 * setting changed (the caller then refreshes the engine), and apply, which also redraws the page.
 */
public class ConfigLoader {

    public static void load() {
        getEngine().configure(
                new NumberFormatter(Settings.AppSettings.getNumberFormat(), Settings.AppSettings.getDecimalPlaces()),
                Settings.AppSettings.getCalculatorLayout() == CalculatorLayout.SCIENTIFIC,
                Settings.AppSettings.isCalculatorMemory(),
                Settings.AppSettings.isDigitVibration());
    }

    public static void reload() {
        load();
    }

    public static void apply() {
        load();
        getEngine().refresh();
    }

    private static CalculatorEngine getEngine() {
        return CalculatorEngine.getInstance(CalculatorApplication.getInstance());
    }
}
