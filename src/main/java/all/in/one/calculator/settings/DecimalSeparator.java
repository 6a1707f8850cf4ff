/*
 * Lists pairs of decimal and grouping characters; each pair has a persisted int value and its own
 * NumberFormatter. getExample formats 1234.5 with that formatter. getExamples collects these
 * strings in declaration order for display, and fromValue maps a stored int back to a constant.
 */
package all.in.one.calculator.settings;

import all.in.one.calculator.utils.format.NumberFormatter;

public enum DecimalSeparator {

    DOT_COMMA(1, '.', ','),
    COMMA_DOT(2, ',', '.'),
    DOT_APOSTROPHE(3, '.', '\''),
    /**
     * The values do not follow declaration order (8 here, then 7 and 4 below), so lookups must use
     * getValue rather than ordinal.
     */
    COMMA_APOSTROPHE(8, ',', '\''),
    DOT_SPACE(7, '.', ' '),
    COMMA_SPACE(4, ',', ' '),
    /**
     * The two NOTHING entries use '\0' as their grouping character.
     */
    DOT_NOTHING(6, '.', '\0'),
    COMMA_NOTHING(5, ',', '\0');

    private int value;
    private char decimalSeparator;
    private char groupingSeparator;
    private NumberFormatter formatter;

    DecimalSeparator(int value, char decimalSeparator, char groupingSeparator) {
        this.value = value;
        this.decimalSeparator = decimalSeparator;
        this.groupingSeparator = groupingSeparator;
        // Each constant builds one formatter during enum initialization and reuses it for every
        // getExample call.
        this.formatter = new NumberFormatter(
                this);
    }

    public int getValue() {
        return value;
    }

    public char getDecimalSeparator() {
        return decimalSeparator;
    }

    public char getGroupingSeparator() {
        return groupingSeparator;
    }

    public String getExample() {
        return formatter.format(1234.5d);
    }

    public static DecimalSeparator getDefault() {
        return DOT_COMMA;
    }

    public static CharSequence[] getExamples() {
        String[] labels = new String[DecimalSeparator.values().length];
        int index = 0;
        for (DecimalSeparator ds : DecimalSeparator.values()) {
            labels[index++] = ds.getExample();
        }
        return labels;
    }

    /**
     * A linear scan by value; an unknown value returns defaultValue as given.
     */
    public static DecimalSeparator fromValue(int value, DecimalSeparator defaultValue) {
        for (DecimalSeparator ds : DecimalSeparator.values()) {
            if (ds.getValue() == value) {
                return ds;
            }
        }
        return defaultValue;
    }
}
