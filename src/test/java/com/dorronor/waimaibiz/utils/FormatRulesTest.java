/*
 * Pins the formatting and parsing helpers in NumberFormatUtils and Utils: yuan amounts,
 * epoch-second timestamps, lenient int and double parsing, and the mobile number check. Most
 * assertions pair a normal input with a bad one and expect a fallback value rather than an
 * exception.
 */
package com.dorronor.waimaibiz.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.Test;

/** The money, time, number and phone rules that order rows, tickets and the login pages rest on. */
public class FormatRulesTest {

    @Test
    public void moneyHasTheYuanSignAndTwoDecimals() {
        assertEquals("￥12.50", NumberFormatUtils.getInstance().format("12.5"));
        // 12.5 * 3 is the double 37.5, which the formatter pads to two decimals.
        assertEquals("￥37.50", NumberFormatUtils.getInstance().format(12.5 * 3));
        assertEquals("￥0.00", NumberFormatUtils.getInstance().format("abc"));
        // An empty string comes back empty rather than as ￥0.00, unlike unparsable text such as
        // "abc".
        assertEquals("", NumberFormatUtils.getInstance().format(""));
    }

    @Test
    public void serverTimesAndNumbersParseOrFallBack() {
        TimeZone zone = TimeZone.getDefault();
        // 1700000000 seconds is 2023-11-14 22:13 UTC, so a GMT+8 default gives 06:13 on the 15th;
        // the finally restores the zone so later tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            assertEquals("2023-11-15 06:13", Utils.convertDate("1700000000", "yyyy-MM-dd HH:mm"));
            assertEquals("11-15", Utils.convertDate(1700000000L, "MM-dd"));
            assertEquals("", Utils.convertDate(null, "MM-dd"));
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals(3, Utils.parseInt(" 3 "));
        // A decimal string is neither rounded nor truncated; like other unparsable text it gives
        // 0.
        assertEquals(0, Utils.parseInt("3.5"));
        assertEquals(0.0, Utils.parseDouble(null), 0);
    }

    @Test
    public void onlyElevenDigitMobileNumbersPass() {
        assertTrue(Utils.isMobileNumber("13812345678"));
        assertFalse(Utils.isMobileNumber("1381234567"));
        assertFalse(Utils.isMobileNumber("12812345678"));
        assertFalse(Utils.isMobileNumber(null));
    }
}
