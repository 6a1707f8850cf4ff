/*
 * Checks how a DecimalSeparator choice sets the marks NumberFormatter writes and how a
 * decimal-place count rounds.
 */
package all.in.one.calculator.utils.format;

import all.in.one.calculator.AppTestCase;
import all.in.one.calculator.settings.DecimalSeparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NumberFormatterTest extends AppTestCase {

    @Test
    public void separatorsFollowTheFormat() {
        // The first mark in a constant's name is the decimal mark and the second is the grouping
        // mark, so DOT_COMMA writes 1,234.5.
        assertEquals("1,234.5", DecimalSeparator.DOT_COMMA.getExample());
        assertEquals("1234,5", DecimalSeparator.COMMA_NOTHING.getExample());
        assertEquals("-1'234'567.8", new NumberFormatter(DecimalSeparator.DOT_APOSTROPHE).format(-1234567.8));
    }

    @Test
    public void decimalPlacesRoundHalfUpWithoutNegativeZero() {
        assertEquals("0,13", new NumberFormatter(DecimalSeparator.COMMA_SPACE, 2).format(0.125));
        // At two places, -0.001 rounds to zero and prints as 0, not -0.
        assertEquals("0", new NumberFormatter(DecimalSeparator.DOT_COMMA, 2).format(-0.001));
    }
}
