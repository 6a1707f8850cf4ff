/*
 * Builds a fixed catalog of currencies once, when the class loads. Each entry pairs a three-letter
 * code with a name string resource and an icon resource, and callers read the catalog through
 * getAll() and getByCode(). The static block fills a TreeMap sorted by case-insensitive code.
 * rekeyCurrencies() then copies it into a LinkedHashMap keyed by getCode(), which fixes that
 * sorted order for later iteration. Last, initAll() starts a background pass that calls load() on
 * every entry. The map is static shared state, and the shown code changes it only inside the
 * static block; the Currency objects handed out are the same instances the background pass loads.
 */
package all.in.one.calculator.features.currency;

import all.in.one.calculator.features.currency.model.Currency;

import com.util.calculator.all.in.one.calculate.R;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import libs.common.debug.Assertions;
import libs.common.util.Tasks;

public class CurrencyRegistry {

    /**
     * Starts as a TreeMap so entries come out sorted no matter what order they are added in.
     * rekeyCurrencies() later replaces it with a LinkedHashMap, which is why the field is not
     * final.
     */
    private static Map<String, Currency> currencies = new TreeMap<>(new CurrencyComparator());

    static {

        // Every addCurrency call must come before rekeyCurrencies(), because only the TreeMap
        // sorts. An entry added after the re-key would be appended at the end of the
        // LinkedHashMap, out of order. A repeated code fails the assertion in addCurrency.
        addCurrency("AED", R.string.currency_aed, R.drawable.vector_flag_united_arab_emirates);
        addCurrency("AFN", R.string.currency_afn, R.drawable.vector_flag_afghanistan);
        addCurrency("ALL", R.string.currency_all, R.drawable.vector_flag_albania);
        addCurrency("AMD", R.string.currency_amd, R.drawable.vector_flag_armenia);
        addCurrency("ANG", R.string.currency_ang, R.drawable.vector_flag_sint_maarten);
        addCurrency("AOA", R.string.currency_aoa, R.drawable.vector_flag_angola);
        addCurrency("ARS", R.string.currency_ars, R.drawable.vector_flag_argentina);
        addCurrency("AUD", R.string.currency_aud, R.drawable.vector_flag_australia);
        addCurrency("AWG", R.string.currency_awg, R.drawable.vector_flag_aruba);
        addCurrency("AZN", R.string.currency_azn, R.drawable.vector_flag_azerbaijan);
        addCurrency("BAM", R.string.currency_bam, R.drawable.vector_flag_bosnia_and_herzegovina);
        addCurrency("BBD", R.string.currency_bbd, R.drawable.vector_flag_barbados);
        addCurrency("BDT", R.string.currency_bdt, R.drawable.vector_flag_bangladesh);
        addCurrency("BGN", R.string.currency_bgn, R.drawable.vector_flag_bulgaria);
        addCurrency("BHD", R.string.currency_bhd, R.drawable.vector_flag_bahrain);
        addCurrency("BIF", R.string.currency_bif, R.drawable.vector_flag_burundi);
        addCurrency("BMD", R.string.currency_bmd, R.drawable.vector_flag_bermuda);
        addCurrency("BND", R.string.currency_bnd, R.drawable.vector_flag_brunei);
        addCurrency("BOB", R.string.currency_bob, R.drawable.vector_flag_bolivia);
        addCurrency("BRL", R.string.currency_brl, R.drawable.vector_flag_brazil);
        addCurrency("BSD", R.string.currency_bsd, R.drawable.vector_flag_bahamas);
        addCurrency("BTC", R.string.currency_btc, R.drawable.vector_bitcoin);
        addCurrency("BTN", R.string.currency_btn, R.drawable.vector_flag_bhutan);
        addCurrency("BWP", R.string.currency_bwp, R.drawable.vector_flag_botswana);
        addCurrency("BYN", R.string.currency_byr, R.drawable.vector_flag_belarus);
        addCurrency("BZD", R.string.currency_bzd, R.drawable.vector_flag_belize);
        addCurrency("CAD", R.string.currency_cad, R.drawable.vector_flag_canada);
        addCurrency("CDF", R.string.currency_cdf, R.drawable.vector_flag_democratic_republic_of_congo);
        addCurrency("CHF", R.string.currency_chf, R.drawable.vector_flag_switzerland);
        addCurrency("CLP", R.string.currency_clp, R.drawable.vector_flag_chile);
        addCurrency("CNY", R.string.currency_cny, R.drawable.vector_flag_china);
        addCurrency("COP", R.string.currency_cop, R.drawable.vector_flag_colombia);
        addCurrency("CRC", R.string.currency_crc, R.drawable.vector_flag_costa_rica);
        addCurrency("CUP", R.string.currency_cup, R.drawable.vector_flag_cuba);
        // The TreeMap orders its keys, so the order of these calls does not matter. CUC is added
        // after CUP here, yet "CUC" compares lower than "CUP" (C before P at the third letter), so
        // getAll() still returns CUC first.
        addCurrency("CUC", R.string.currency_cuc, R.drawable.vector_flag_cuba);
        addCurrency("CVE", R.string.currency_cve, R.drawable.vector_flag_cape_verde);
        addCurrency("CZK", R.string.currency_czk, R.drawable.vector_flag_czech_republic);
        addCurrency("DJF", R.string.currency_djf, R.drawable.vector_flag_djibouti);
        addCurrency("DKK", R.string.currency_dkk, R.drawable.vector_flag_denmark);
        addCurrency("DOP", R.string.currency_dop, R.drawable.vector_flag_dominican_republic);
        addCurrency("DZD", R.string.currency_dzd, R.drawable.vector_flag_algeria);
        addCurrency("EGP", R.string.currency_egp, R.drawable.vector_flag_egypt);
        addCurrency("ERN", R.string.currency_ern, R.drawable.vector_flag_eritrea);
        addCurrency("ETB", R.string.currency_etb, R.drawable.vector_flag_ethiopia);
        addCurrency("EUR", R.string.currency_eur, R.drawable.vector_flag_european_union);
        addCurrency("FJD", R.string.currency_fjd, R.drawable.vector_flag_fiji);
        addCurrency("FKP", R.string.currency_fkp, R.drawable.vector_flag_falkland_islands);
        addCurrency("GBP", R.string.currency_gbp, R.drawable.vector_flag_united_kingdom);
        addCurrency("GEL", R.string.currency_gel, R.drawable.vector_flag_georgia);
        addCurrency("GHS", R.string.currency_ghs, R.drawable.vector_flag_ghana);
        addCurrency("GIP", R.string.currency_gip, R.drawable.vector_flag_gibraltar);
        addCurrency("GMD", R.string.currency_gmd, R.drawable.vector_flag_gambia);
        addCurrency("GNF", R.string.currency_gnf, R.drawable.vector_flag_guinea);
        addCurrency("GTQ", R.string.currency_gtq, R.drawable.vector_flag_guatemala);
        addCurrency("GYD", R.string.currency_gyd, R.drawable.vector_flag_guyana);
        addCurrency("HKD", R.string.currency_hkd, R.drawable.vector_flag_hong_kong);
        addCurrency("HNL", R.string.currency_hnl, R.drawable.vector_flag_honduras);
        addCurrency("HRK", R.string.currency_hrk, R.drawable.vector_flag_croatia);
        addCurrency("HTG", R.string.currency_htg, R.drawable.vector_flag_haiti);
        addCurrency("HUF", R.string.currency_huf, R.drawable.vector_flag_hungary);
        addCurrency("IDR", R.string.currency_idr, R.drawable.vector_flag_indonesia);
        addCurrency("ILS", R.string.currency_ils, R.drawable.vector_flag_israel);
        addCurrency("INR", R.string.currency_inr, R.drawable.vector_flag_india);
        addCurrency("IQD", R.string.currency_iqd, R.drawable.vector_flag_iraq);
        addCurrency("IRR", R.string.currency_irr, R.drawable.vector_flag_iran);
        addCurrency("ISK", R.string.currency_isk, R.drawable.vector_flag_iceland);
        addCurrency("JMD", R.string.currency_jmd, R.drawable.vector_flag_jamaica);
        addCurrency("JOD", R.string.currency_jod, R.drawable.vector_flag_jordan);
        addCurrency("JPY", R.string.currency_jpy, R.drawable.vector_flag_japan);
        addCurrency("KES", R.string.currency_kes, R.drawable.vector_flag_kenya);
        addCurrency("KGS", R.string.currency_kgs, R.drawable.vector_flag_kyrgyzstan);
        addCurrency("KHR", R.string.currency_khr, R.drawable.vector_flag_cambodia);
        addCurrency("KMF", R.string.currency_kmf, R.drawable.vector_flag_comoros);
        addCurrency("KPW", R.string.currency_kpw, R.drawable.vector_flag_north_korea);
        addCurrency("KRW", R.string.currency_krw, R.drawable.vector_flag_south_korea);
        addCurrency("KWD", R.string.currency_kwd, R.drawable.vector_flag_kuwait);
        addCurrency("KYD", R.string.currency_kyd, R.drawable.vector_flag_cayman_islands);
        addCurrency("KZT", R.string.currency_kzt, R.drawable.vector_flag_kazakhstan);
        addCurrency("LAK", R.string.currency_lak, R.drawable.vector_flag_laos);
        addCurrency("LBP", R.string.currency_lbp, R.drawable.vector_flag_lebanon);
        addCurrency("LKR", R.string.currency_lkr, R.drawable.vector_flag_sri_lanka);
        addCurrency("LRD", R.string.currency_lrd, R.drawable.vector_flag_liberia);
        addCurrency("LSL", R.string.currency_lsl, R.drawable.vector_flag_lesotho);
        addCurrency("LYD", R.string.currency_lyd, R.drawable.vector_flag_libya);
        addCurrency("MAD", R.string.currency_mad, R.drawable.vector_flag_morocco);
        addCurrency("MDL", R.string.currency_mdl, R.drawable.vector_flag_moldova);
        addCurrency("MGA", R.string.currency_mga, R.drawable.vector_flag_madagascar);
        addCurrency("MKD", R.string.currency_mkd, R.drawable.vector_flag_republic_of_macedonia);
        addCurrency("MMK", R.string.currency_mmk, R.drawable.vector_flag_myanmar);
        addCurrency("MNT", R.string.currency_mnt, R.drawable.vector_flag_mongolia);
        addCurrency("MOP", R.string.currency_mop, R.drawable.vector_flag_macao);
        addCurrency("MRO", R.string.currency_mro, R.drawable.vector_flag_mauritania);
        addCurrency("MUR", R.string.currency_mur, R.drawable.vector_flag_mauritius);
        addCurrency("MVR", R.string.currency_mvr, R.drawable.vector_flag_maldives);
        addCurrency("MWK", R.string.currency_mwk, R.drawable.vector_flag_malawi);
        addCurrency("MXN", R.string.currency_mxn, R.drawable.vector_flag_mexico);
        addCurrency("MYR", R.string.currency_myr, R.drawable.vector_flag_malasya);
        addCurrency("MZN", R.string.currency_mzn, R.drawable.vector_flag_mozambique);
        addCurrency("NAD", R.string.currency_nad, R.drawable.vector_flag_namibia);
        addCurrency("NGN", R.string.currency_ngn, R.drawable.vector_flag_nigeria);
        addCurrency("NIO", R.string.currency_nio, R.drawable.vector_flag_nicaragua);
        addCurrency("NOK", R.string.currency_nok, R.drawable.vector_flag_norway);
        addCurrency("NPR", R.string.currency_npr, R.drawable.vector_flag_nepal);
        addCurrency("NZD", R.string.currency_nzd, R.drawable.vector_flag_new_zealand);
        addCurrency("OMR", R.string.currency_omr, R.drawable.vector_flag_oman);
        addCurrency("PAB", R.string.currency_pab, R.drawable.vector_flag_panama);
        addCurrency("PEN", R.string.currency_pen, R.drawable.vector_flag_peru);
        addCurrency("PGK", R.string.currency_pgk, R.drawable.vector_flag_papua_new_guinea);
        addCurrency("PHP", R.string.currency_php, R.drawable.vector_flag_philippines);
        addCurrency("PKR", R.string.currency_pkr, R.drawable.vector_flag_pakistan);
        addCurrency("PLN", R.string.currency_pln, R.drawable.vector_flag_poland);
        addCurrency("PYG", R.string.currency_pyg, R.drawable.vector_flag_paraguay);
        addCurrency("QAR", R.string.currency_qar, R.drawable.vector_flag_qatar);
        addCurrency("RON", R.string.currency_ron, R.drawable.vector_flag_romania);
        addCurrency("RSD", R.string.currency_rsd, R.drawable.vector_flag_serbia);
        addCurrency("RUB", R.string.currency_rub, R.drawable.vector_flag_russia);
        addCurrency("RWF", R.string.currency_rwf, R.drawable.vector_flag_rwanda);
        addCurrency("SAR", R.string.currency_sar, R.drawable.vector_flag_saudi_arabia);
        addCurrency("SBD", R.string.currency_sbd, R.drawable.vector_flag_solomon_islands);
        addCurrency("SCR", R.string.currency_scr, R.drawable.vector_flag_seychelles);
        addCurrency("SDG", R.string.currency_sdg, R.drawable.vector_flag_sudan);
        addCurrency("SEK", R.string.currency_sek, R.drawable.vector_flag_sweden);
        addCurrency("SGD", R.string.currency_sgd, R.drawable.vector_flag_singapore);
        addCurrency("SLL", R.string.currency_sll, R.drawable.vector_flag_sierra_leone);
        addCurrency("SOS", R.string.currency_sos, R.drawable.vector_flag_somalia);
        addCurrency("SRD", R.string.currency_srd, R.drawable.vector_flag_suriname);
        addCurrency("STD", R.string.currency_std, R.drawable.vector_flag_sao_tome_and_prince);
        addCurrency("SVC", R.string.currency_svc, R.drawable.vector_flag_el_salvador);
        addCurrency("SYP", R.string.currency_syp, R.drawable.vector_flag_syria);
        addCurrency("SZL", R.string.currency_szl, R.drawable.vector_flag_swaziland);
        addCurrency("THB", R.string.currency_thb, R.drawable.vector_flag_thailand);
        addCurrency("TJS", R.string.currency_tjs, R.drawable.vector_flag_tajikistan);
        addCurrency("TMT", R.string.currency_tmt, R.drawable.vector_flag_turkmenistan);
        addCurrency("TND", R.string.currency_tnd, R.drawable.vector_flag_tunisia);
        addCurrency("TRY", R.string.currency_try, R.drawable.vector_flag_turkey);
        addCurrency("TTD", R.string.currency_ttd, R.drawable.vector_flag_trinidad_and_tobago);
        addCurrency("TWD", R.string.currency_twd, R.drawable.vector_flag_taiwan);
        addCurrency("TZS", R.string.currency_tzs, R.drawable.vector_flag_tanzania);
        addCurrency("UAH", R.string.currency_uah, R.drawable.vector_flag_ukraine);
        addCurrency("UGX", R.string.currency_ugx, R.drawable.vector_flag_uganda);
        addCurrency("USD", R.string.currency_usd, R.drawable.vector_flag_united_states);
        addCurrency("UYU", R.string.currency_uyu, R.drawable.vector_flag_uruguay);
        addCurrency("UZS", R.string.currency_uzs, R.drawable.vector_flag_uzbekistn);
        addCurrency("VEF", R.string.currency_vef, R.drawable.vector_flag_venezuela);
        addCurrency("VND", R.string.currency_vnd, R.drawable.vector_flag_vietnam);
        addCurrency("VUV", R.string.currency_vuv, R.drawable.vector_flag_vanuatu);
        addCurrency("WST", R.string.currency_wst, R.drawable.vector_flag_samoa);
        addCurrency("XAF", R.string.currency_xaf, R.drawable.vector_flag_central_african_republic);
        addCurrency("XAG", R.string.currency_xag, R.drawable.vector_silver_medal);
        addCurrency("XAU", R.string.currency_xau, R.drawable.vector_gold_medal);
        addCurrency("XCD", R.string.currency_xcd, R.drawable.vector_flag_grenada);
        addCurrency("XOF", R.string.currency_xof, R.drawable.vector_flag_ivory_coast);
        addCurrency("XPF", R.string.currency_xpf, R.drawable.vector_flag_french_polynesia);
        addCurrency("YER", R.string.currency_yer, R.drawable.vector_flag_yemen);
        addCurrency("ZAR", R.string.currency_zar, R.drawable.vector_flag_south_africa);
        addCurrency("ZMW", R.string.currency_zmw, R.drawable.vector_flag_zambia);
        addCurrency("ZWL", R.string.currency_zwl, R.drawable.vector_flag_zimbabwe);

        // This must follow every addCurrency call. It swaps the sorted TreeMap for an
        // insertion-ordered map, so from here on lookups use exact, case-sensitive key matching.
        rekeyCurrencies();
        // Runs last so the background task iterates the final, re-keyed map. If another thread
        // touches the class while this static block is still running, Java class initialization
        // makes that thread wait until the block finishes.
        initAll();
    }

    /**
     * Returns a new LinkedList on every call, so callers may reorder or remove entries without
     * changing the registry. The Currency objects inside are the shared registry instances.
     */
    public static List<Currency> getAll() {

        // Entries come out in the case-insensitive alphabetical order captured by
        // rekeyCurrencies(). Since load() runs on a background thread, callers cannot assume it
        // has finished for the returned entries.
        return new LinkedList<>(currencies.values());
    }

    /**
     * Looks up the code exactly as given in the re-keyed LinkedHashMap. For example, "USD" finds
     * an entry but "usd" returns null, as does any code that is not registered.
     */
    public static Currency getByCode(String code) {

        // HashMap-based get returns null for a null code rather than throwing.
        return currencies.get(code);
    }

    /**
     * Only the static block calls this, so the registry is complete once class initialization
     * ends.
     */
    private static void addCurrency(final String code, final int nameRes, final int flagRes) {

        // Rejects a second registration of the same code. While the map is still the TreeMap,
        // containsKey uses the case-insensitive comparator, so "usd" would also collide with an
        // existing "USD" key.
        Assertions.isTrue(!currencies.containsKey(code), "Cannot add two currencies with the same code");
        Currency currency = new Currency(code, nameRes, flagRes);
        // During loading the key is currency.toString(). rekeyCurrencies() replaces these keys
        // with getCode() values, so lookups after initialization depend only on getCode().
        currencies.put(currency.toString(), currency);
    }

    // Re-keys the sorted map by currency code, keeping the sort order.
    private static void rekeyCurrencies() {

        // Keeps a reference to the sorted map so its values can be walked in order while the field
        // is reassigned.
        Map<String, Currency> old = currencies;
        currencies = new LinkedHashMap<>();
        // TreeMap.values() iterates in comparator order, and LinkedHashMap keeps insertion order,
        // so the sort carries over into the new map.
        for (Currency currency : old.values()) {
            currencies.put(currency.getCode(), currency);
        }
    }

    /**
     * Returns at once. The loading happens later on a background executor, so class initialization
     * does not wait for load() on about 157 entries.
     */
    private static void initAll() {

        Tasks.Background.execute(new Runnable() {

            @Override
            public void run() {

                // Goes through getAll(), so it walks a copied list rather than the live map.
                for (Currency currency : CurrencyRegistry.getAll()) {
                    currency.load();
                }
            }
        });
    }

    /**
     * Uses a raw Comparator whose compare casts both arguments to String. Any key that is not a
     * String would throw ClassCastException inside the TreeMap.
     */
    private static class CurrencyComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareCodes((String) o1, (String) o2);
        }

        public int compareCodes(String s1, String s2) {

            // Compares without regard to case. For example, "usd" against "USD" returns 0, so the
            // TreeMap treats them as one key, and "aed" sorts before "AFN".
            return s1.compareToIgnoreCase(s2);
        }
    }
}
