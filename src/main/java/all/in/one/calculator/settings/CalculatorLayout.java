/*
 * Maps the two calculator layout choices to stable int values and localized labels. getLabels
 * builds the labels in declaration order, so position i in the returned array matches values()[i].
 * fromValue turns a stored int back into a constant.
 */
package all.in.one.calculator.settings;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.utils.ResourceUtils;

public enum CalculatorLayout {

    SIMPLE(1, R.string.settings_calculator_layout_simple),
    SCIENTIFIC(2, R.string.settings_calculator_layout_scientific);

    private final int value;
    private final int labelResId;

    CalculatorLayout(int value, int labelResId) {
        this.value = value;
        this.labelResId = labelResId;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return ResourceUtils.Res.getString(labelResId);
    }

    public static CharSequence[] getLabels() {
        String[] labels = new String[values().length];
        int index = 0;
        for (CalculatorLayout layout : values()) {
            labels[index++] = layout.getLabel();
        }
        return labels;
    }

    /**
     * Matches on value, not ordinal. An unmatched value such as 3 returns defaultValue unchanged,
     * and that default may be null.
     */
    public static CalculatorLayout fromValue(int value, CalculatorLayout defaultValue) {
        for (CalculatorLayout layout : values()) {
            if (layout.getValue() == value) {
                return layout;
            }
        }
        return defaultValue;
    }
}
