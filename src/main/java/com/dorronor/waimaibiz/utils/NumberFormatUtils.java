package com.dorronor.waimaibiz.utils;

import com.common.utils.NumberParse;

import java.text.DecimalFormat;

/**
 * Money as shown on the screens and tickets: the yuan sign and two decimals, for example 12.5 gives
 * "￥12.50" (the full-width sign, which the printer's GBK has). Text that is empty gives "".
 */
public class NumberFormatUtils {
    private static final NumberFormatUtils INSTANCE = new NumberFormatUtils();

    public static NumberFormatUtils getInstance() {
        return INSTANCE;
    }

    public String format(double value) {
        return "￥" + new DecimalFormat("0.00").format(value);
    }

    public String format(String value) {
        return value == null || value.trim().isEmpty() ? "" : format(NumberParse.parseDouble(value));
    }
}
