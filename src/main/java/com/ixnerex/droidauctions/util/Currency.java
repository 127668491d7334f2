/*
 * Formats a price using the current site's locale and a currency prefix. The site's own currency
 * gets its symbol. Another site's currency gets that site's symbol, with its code first when the
 * symbol is "$". An ID that matches no site is used as the prefix.
 */
package com.ixnerex.droidauctions.util;

import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.Site;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Currency {
	private static NumberFormat formatter = null;

	public static String formatPrice(double value, String currencyID) {
		String currencySymbol = "";
		String currencyCode = "";

		formatter = DecimalFormat.getInstance(App.site.getLocale());

		if (currencyID.equals(App.site.getCurrencyId()))
			currencySymbol = App.site.getCurrencySymbol();
		else {
			Site site = Site.fromCurrencyId(currencyID);

			if (site != null) {				
				currencySymbol = site.getCurrencySymbol();

				// a "$" symbol gets the currency code put before it
				if (currencySymbol.equals("$")) 
					currencyCode = site.getCurrencyCode();	
			} else
				currencyCode = currencyID;
		}

		// At least two fraction digits: in an English locale 12.5 gives 12.50, and an unknown ID
		// XYZ turns that into XYZ 12.50.
		formatter.setMinimumFractionDigits(2);
		String formattedVal = formatter.format(value);

		return (currencyCode.equals("") ? "" : currencyCode + " ") 
									+ currencySymbol + formattedVal;
	}

}
