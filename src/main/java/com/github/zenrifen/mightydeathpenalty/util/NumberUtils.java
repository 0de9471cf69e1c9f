/*
 * Formats amounts for chat: values under 1000 get two decimals, and larger ones are scaled to the
 * largest suffix that fits.
 */
package com.github.zenrifen.mightydeathpenalty.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class NumberUtils {

    private static final NumberFormat formatter = DecimalFormat.getInstance(Locale.ENGLISH);
    private static final NavigableMap<Double, String> suffixes;

    static {
        suffixes = new TreeMap<>();
        suffixes.put(1_000d, "k");
        suffixes.put(1_000_000d, "M");
        suffixes.put(1_000_000_000d, "B");
        suffixes.put(1_000_000_000_000d, "T");
        suffixes.put(1_000_000_000_000_000d, "Q");
    }

    public static String format(double value) {
        if (value == Double.MIN_VALUE) return format(1);
        // Negatives format their magnitude and add a leading minus.
        if (value < 0) return "-" + format(-value);
        if (value < 1000)
            return formatter.format(roundToTwoDecimals(value));

        // floorEntry picks the largest threshold not above the value: 1,350 maps to 1000 and
        // prints 1.35k.
        Map.Entry<Double, String> e = suffixes.floorEntry(value);
        Double divideBy = e.getKey();
        String suffix = e.getValue();

        return formatter.format(roundToTwoDecimals(value / divideBy)) + suffix;
    }

    /**
     * Rounds half up to two decimals, e.g. 12.3456 gives 12.35.
     */
    public static double roundToTwoDecimals(double d) {
        return Math.round(d * 100.0) / 100.0;
    }

}
