/*
 * Maps the metric and imperial unit choices to int values and resource-backed labels, resolving
 * each label when it is asked for. getLabels keeps declaration order, so label index i corresponds
 * to values()[i].
 */
package all.in.one.calculator.settings;

import com.util.calculator.all.in.one.calculate.R;

import libs.common.utils.ResourceUtils;

public enum MeasuringUnit {

    METRIC(1, R.string.settings_measuring_units_metric),
    IMPERIAL(2, R.string.settings_measuring_units_imperial);

    private final int value;
    private final int labelResId;

    MeasuringUnit(int value, int labelResId) {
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
        for (MeasuringUnit unit : values()) {
            labels[index++] = unit.getLabel();
        }
        return labels;
    }

    /**
     * Searches by value, not ordinal. Any value other than 1 or 2 yields defaultValue, which may
     * be null.
     */
    public static MeasuringUnit fromValue(int value, MeasuringUnit defaultValue) {
        for (MeasuringUnit unit : values()) {
            if (unit.getValue() == value) {
                return unit;
            }
        }
        return defaultValue;
    }
}
