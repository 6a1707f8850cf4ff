/*
 * Checks that CurrencyRegistry lists 157 currencies, each code once and in ascending order, and
 * that getByCode finds a currency by its code.
 */
package all.in.one.calculator.features.currency;

import all.in.one.calculator.AppTestCase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import all.in.one.calculator.features.currency.model.Currency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CurrencyRegistryTest extends AppTestCase {

    @Test
    public void listsEachCurrencyOnceInOrderAndFindsByCode() {
        List<Currency> all = CurrencyRegistry.getAll();
        Set<String> codes = new HashSet<>();
        for (int i = 0; i < all.size(); i++) {
            assertTrue(codes.add(all.get(i).getCode()));
            // Each code must compare strictly below the next, which proves both the order and,
            // together with the set, that no code repeats; for example "EUR" must precede "GBP".
            assertTrue(i == 0 || all.get(i - 1).getCode().compareTo(all.get(i).getCode()) < 0);
        }
        assertEquals(157, codes.size());
        assertEquals("EUR", CurrencyRegistry.getByCode("EUR").getCode());
    }
}
