/*
 * Pins down NumberUtils.format, where values below 1000 round to at most two decimals with
 * trailing zeros dropped, and larger values scale by k, M or B from exactly each threshold,
 * keeping the minus sign.
 */
package com.github.zenrifen.mightydeathpenalty.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NumberUtilsTest {

    @Test
    void belowThousandKeepsAtMostTwoDecimals() {
        assertEquals("999.99", NumberUtils.format(999.99));
        assertEquals("12.35", NumberUtils.format(12.3456));
        assertEquals("0.5", NumberUtils.format(0.5));
    }

    @Test
    void suffixesStartAtTheirThresholdsAndNegativesKeepSign() {
        assertEquals("1k", NumberUtils.format(1000));
        assertEquals("1.23k", NumberUtils.format(1234.5));
        assertEquals("1M", NumberUtils.format(1_000_000));
        assertEquals("2.5B", NumberUtils.format(2_500_000_000d));
        assertEquals("-1.5k", NumberUtils.format(-1500));
    }
}
