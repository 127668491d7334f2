/*
 * Converts an ISO 4217 currency code to its Currency instance and back; unknown codes raise
 * IllegalArgumentException.
 */
package com.ebay.jxb.converter;

import java.util.Currency;

final class CurrencyConverter implements Converter {
    @Override
    public final Object parse(String s) throws Exception {
        return Currency.getInstance(s);
    }

    @Override
    public final String format(Object o) throws Exception {
        return ((Currency) o).toString();
    }
}
