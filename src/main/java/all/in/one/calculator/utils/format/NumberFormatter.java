package all.in.one.calculator.utils.format;

import all.in.one.calculator.settings.DecimalSeparator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats numbers with the separators of a DecimalSeparator and at most the given number of
 * decimal places, e.g. 1234.5 as "1,234.5" for DOT_COMMA. A grouping separator of '\0' means no
 * grouping.
 */
public class NumberFormatter {

    private final DecimalFormat format;
    private final int decimalPlaces;

    public NumberFormatter(DecimalSeparator separator) {
        this(separator, 10);
    }

    public NumberFormatter(DecimalSeparator separator, int decimalPlaces) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator(separator.getDecimalSeparator());
        symbols.setGroupingSeparator(separator.getGroupingSeparator());

        format = new DecimalFormat("#,##0", symbols);
        format.setGroupingUsed(separator.getGroupingSeparator() != '\0');
        format.setMaximumFractionDigits(decimalPlaces);
        this.decimalPlaces = decimalPlaces;
    }

    public String format(double value) {
        // BigDecimal has no infinity or NaN, e.g. the area of a square too large for a double.
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            return format.format(value);
        }
        // Rounded half up first, so a value that rounds to zero, like -0.001, never shows as "-0".
        return format.format(new BigDecimal(value).setScale(decimalPlaces, RoundingMode.HALF_UP).doubleValue());
    }
}
