/*
 * Enumerates the app's color themes; each ties a persisted int value to a category string, a
 * variant string and a style resource. Light themes come first: LIGHT, then its 19 colored
 * variants. DARK and its 19 dark variants follow, and isDark relies on that order through
 * ordinals. getDisplayName joins the category and variant strings, and fromValue turns a stored
 * value back into a constant.
 */
package all.in.one.calculator.settings;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.utils.ResourceUtils;

public enum Theme {

    /**
     * Values encode the group. The light default is 1 and its colored variants run 101 to 119; the
     * dark default is 2 and the dark variants run 201 to 219. fromValue matches on these numbers,
     * so changing one means fromValue no longer finds the old number.
     */
    LIGHT(1, R.string.theme_light, R.string.theme_default, R.style.Theme_Light_Default),
    LIGHT_RED(101, R.string.theme_light, R.string.theme_red, R.style.Theme_Light_Red),
    LIGHT_PINK(102, R.string.theme_light, R.string.theme_pink, R.style.Theme_Light_Pink),
    LIGHT_PURPLE(103, R.string.theme_light, R.string.theme_purple, R.style.Theme_Light_Purple),
    LIGHT_DEEP_PURPLE(104, R.string.theme_light, R.string.theme_deep_purple, R.style.Theme_Light_Deep_Purple),
    LIGHT_INDIGO(105, R.string.theme_light, R.string.theme_indigo, R.style.Theme_Light_Indigo),
    LIGHT_BLUE(106, R.string.theme_light, R.string.theme_blue, R.style.Theme_Light_Blue),
    LIGHT_LIGHT_BLUE(107, R.string.theme_light, R.string.theme_light_blue, R.style.Theme_Light_Light_Blue),
    LIGHT_CYAN(108, R.string.theme_light, R.string.theme_cyan, R.style.Theme_Light_Cyan),
    LIGHT_TEAL(109, R.string.theme_light, R.string.theme_teal, R.style.Theme_Light_Teal),
    LIGHT_GREEN(110, R.string.theme_light, R.string.theme_green, R.style.Theme_Light_Green),
    LIGHT_LIGHT_GREEN(111, R.string.theme_light, R.string.theme_light_green, R.style.Theme_Light_Light_Green),
    LIGHT_LIME(112, R.string.theme_light, R.string.theme_lime, R.style.Theme_Light_Lime),
    LIGHT_YELLOW(113, R.string.theme_light, R.string.theme_yellow, R.style.Theme_Light_Yellow),
    LIGHT_AMBER(114, R.string.theme_light, R.string.theme_amber, R.style.Theme_Light_Amber),
    LIGHT_ORANGE(115, R.string.theme_light, R.string.theme_orange, R.style.Theme_Light_Orange),
    LIGHT_DEEP_ORANGE(116, R.string.theme_light, R.string.theme_deep_orange, R.style.Theme_Light_Deep_Orange),
    LIGHT_BROWN(117, R.string.theme_light, R.string.theme_brown, R.style.Theme_Light_Brown),
    LIGHT_GREY(118, R.string.theme_light, R.string.theme_grey, R.style.Theme_Light_Grey),
    LIGHT_BLACK(119, R.string.theme_light, R.string.theme_black, R.style.Theme_Light_Black),

    /**
     * DARK has ordinal 20, after LIGHT and its 19 variants. It is the boundary isDark compares
     * against, so a light constant placed below it would report itself as dark.
     */
    DARK(2, R.string.theme_dark, R.string.theme_default, R.style.Theme_Dark_Default),
    DARK_RED(201, R.string.theme_dark, R.string.theme_red, R.style.Theme_Dark_Red),
    DARK_PINK(202, R.string.theme_dark, R.string.theme_pink, R.style.Theme_Dark_Pink),
    DARK_PURPLE(203, R.string.theme_dark, R.string.theme_purple, R.style.Theme_Dark_Purple),
    DARK_DEEP_PURPLE(204, R.string.theme_dark, R.string.theme_deep_purple, R.style.Theme_Dark_Deep_Purple),
    DARK_INDIGO(205, R.string.theme_dark, R.string.theme_indigo, R.style.Theme_Dark_Indigo),
    DARK_BLUE(206, R.string.theme_dark, R.string.theme_blue, R.style.Theme_Dark_Blue),
    DARK_LIGHT_BLUE(207, R.string.theme_dark, R.string.theme_light_blue, R.style.Theme_Dark_Light_Blue),
    DARK_CYAN(208, R.string.theme_dark, R.string.theme_cyan, R.style.Theme_Dark_Cyan),
    DARK_TEAL(209, R.string.theme_dark, R.string.theme_teal, R.style.Theme_Dark_Teal),
    DARK_GREEN(210, R.string.theme_dark, R.string.theme_green, R.style.Theme_Dark_Green),
    DARK_LIGHT_GREEN(211, R.string.theme_dark, R.string.theme_light_green, R.style.Theme_Dark_Light_Green),
    DARK_LIME(212, R.string.theme_dark, R.string.theme_lime, R.style.Theme_Dark_Lime),
    DARK_YELLOW(213, R.string.theme_dark, R.string.theme_yellow, R.style.Theme_Dark_Yellow),
    DARK_AMBER(214, R.string.theme_dark, R.string.theme_amber, R.style.Theme_Dark_Amber),
    DARK_ORANGE(215, R.string.theme_dark, R.string.theme_orange, R.style.Theme_Dark_Orange),
    DARK_DEEP_ORANGE(216, R.string.theme_dark, R.string.theme_deep_orange, R.style.Theme_Dark_Deep_Orange),
    DARK_BROWN(217, R.string.theme_dark, R.string.theme_brown, R.style.Theme_Dark_Brown),
    DARK_GREY(218, R.string.theme_dark, R.string.theme_grey, R.style.Theme_Dark_Grey),
    DARK_BLACK(219, R.string.theme_dark, R.string.theme_black, R.style.Theme_Dark_Black);

    private final int value;
    private final int categoryResId;
    private final int variantResId;
    private final int styleResId;

    Theme(int value, int categoryResId, int variantResId, int styleResId) {
        this.value = value;
        this.categoryResId = categoryResId;
        this.variantResId = variantResId;
        this.styleResId = styleResId;
    }

    public int getValue() {
        return value;
    }

    /**
     * The category and variant names are looked up through ResourceUtils on every call; only the
     * resource ids are stored.
     */
    public String getCategoryName() {
        return ResourceUtils.Res.getString(categoryResId);
    }

    public String getVariantName() {
        return ResourceUtils.Res.getString(variantResId);
    }

    /**
     * Joins the two resolved strings with a spaced hyphen. For DARK_RED the result is the
     * theme_dark text, then " - ", then the theme_red text.
     */
    public String getDisplayName() {
        return getCategoryName() + " - " + getVariantName();
    }

    public int getStyleResId() {
        return styleResId;
    }

    // all dark themes are declared after DARK
    public boolean isDark() {
        // Compares declaration positions, not values: LIGHT_BLACK at ordinal 19 gives false, while
        // DARK at 20 and DARK_RED at 21 give true.
        return ordinal() >= DARK.ordinal();
    }

    /**
     * A linear scan over all constants. A value with no match, such as 120, returns defaultValue
     * as given, and that default may be null.
     */
    public static Theme fromValue(int value, Theme defaultValue) {
        for (Theme theme : values()) {
            if (theme.getValue() == value) {
                return theme;
            }
        }
        return defaultValue;
    }
}
