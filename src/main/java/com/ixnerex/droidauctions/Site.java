/*
 * Describes each supported eBay site as an enum constant. Each constant carries its numeric site
 * id, global id string, currency symbol and codes, number pattern, domain, locale, affiliate
 * program id and item-view URL prefix. Callers resolve a site with fromSiteId or fromCurrencyId,
 * then read its values through getters or build a seller FAQ URL from its domain.
 */
package com.ixnerex.droidauctions;

import com.ebay.msdk.affiliate.ProgramID;

import java.util.Locale;

/**
 * Encodes the data for each eBay site.
 * 
 */
public enum Site {

	/* @formatter:off */
	US(0,   "EBAY-US",     "$",   "USD", "US", "###,##0.00", "ebay.com",     Locale.US, ProgramID.US,
			"http://cgi.ebay.com/ws/eBayISAPI.dll?ViewItem&item="),
	CA(2,   "EBAY-ENCA",   "$",   "CAD", "CA", "###,##0.00", "ebay.ca",      Locale.CANADA, ProgramID.CA,
			"http://cgi.ebay.ca/ws/eBayISAPI.dll?ViewItem&item="),
	UK(3,   "EBAY-GB",     "£",   "GBP", "GB", "###,##0.00", "ebay.co.uk",   Locale.UK, ProgramID.UK,
			"http://cgi.ebay.co.uk/ws/eBayISAPI.dll?ViewItem&item="),
	AU(15,  "EBAY-AU",     "$",   "AUD", "AU", "###,##0.00", "ebay.com.au",  new Locale("en", "AU"), ProgramID.AU,
			"http://cgi.ebay.com.au/ws/eBayISAPI.dll?ViewItem&item="),
	/**
	 * Euro sites use a pattern with '.' as the grouping mark and ',' as the decimal mark, unlike
	 * the '###,##0.00' pattern of the other sites.
	 */
	FR(71,  "EBAY-FR",     "€",   "EUR", "EU", "###.##0,00", "ebay.fr",      Locale.FRANCE, ProgramID.FR,
			"http://cgi.ebay.fr/ws/eBayISAPI.dll?ViewItem&item="),
	BE(123, "EBAY-NLBE",   "€",   "EUR", "EU", "###.##0,00", "ebay.be",      new Locale("nl", "BE"), ProgramID.BE,
			"http://cgi.ebay.com/ws/eBayISAPI.dll?ViewItem&item="),
	ES(186, "EBAY-ES",     "€",   "EUR", "EU", "###.##0,00", "ebay.es",      new Locale("es", "ES"), ProgramID.ES,
			"http://cgi.ebay.com/ws/eBayISAPI.dll?ViewItem&item="),
	IE(205, "EBAY-IE",     "€",   "EUR", "EU", "###.##0,00", "ebay.ie",      new Locale("en", "IE"), ProgramID.IE,
			"http://cgi.ebay.com/ws/eBayISAPI.dll?ViewItem&item="),
	DE(77,  "EBAY-DE",     "€",   "EUR", "EU", "###.##0,00", "ebay.de",      Locale.GERMANY, ProgramID.DE,
			"http://cgi.ebay.com/ws/eBayISAPI.dll?ViewItem&item="),
	IT(101, "EBAY-IT",     "€",   "EUR", "EU", "###.##0,00", "ebay.it",      Locale.ITALY, ProgramID.IT,
			"http://cgi.ebay.it/ws/eBayISAPI.dll?ViewItem&item="),
	NL(146, "EBAY-NL",     "€",   "EUR", "EU", "###.##0,00", "ebay.nl",      new Locale("nl", "NL"), ProgramID.NL,
			"http://cgi.ebay.nl/ws/eBayISAPI.dll?ViewItem&item="),
	/**
	 * IN and SG carry ProgramID.US rather than a program id of their own.
	 */
	IN(203, "EBAY-IN",     "Rs.", "INR", "IN", "###,##0.00", "ebay.in",      new Locale("en", "IN"), ProgramID.US,
			"http://cgi.ebay.com/ws/eBayISAPI.dll?ViewItem&item="),
	SG(216, "EBAY-SG",     "$",   "SGD", "S", "###,##0.00", "ebay.com.sg",   new Locale("en", "SG"), ProgramID.US,
			"http://cgi.ebay.com/ws/eBayISAPI.dll?ViewItem&item=");
	/* @formatter:on */

	private final String globalId;
	private final String currencySymbol;
	private final String currencyId;
	private final String currencyCode;
	private final Locale locale;
	private final String decimalFormat;
	private final int siteId;
	private final String domain;
	private final ProgramID programId;
	private final String viewItemUrl;

	/**
	 * Arguments follow the column order of the constants above, which differs from the field
	 * order: site id first, then global id, symbol, currency id, short currency code, pattern,
	 * domain, locale, program id and item URL.
	 */
	private Site(int siteID, String globalID, String currencySymbol,
			String currencyID, String currencyCodeShort, String decimalFormat,
			String domain, Locale locale, ProgramID programID, String viewItemUrl) {
		this.currencySymbol = currencySymbol;
		this.currencyId = currencyID;
		this.currencyCode = currencyCodeShort;
		this.decimalFormat = decimalFormat;
		this.siteId = siteID;
		this.globalId = globalID;
		this.domain = domain;
		this.locale = locale;
		this.programId = programID;
		this.viewItemUrl = viewItemUrl;
	}

	public String getGlobalId() {
		return globalId;
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	public String getCurrencyId() {
		return currencyId;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public Locale getLocale() {
		return locale;
	}

	public int getSiteId() {
		return siteId;
	}

	public ProgramID getProgramId() {
		return programId;
	}

	public String getViewItemUrl() {
		return viewItemUrl;
	}

	/**
	 * Maps eBay numeric site ids to constants. Any id not listed, such as 1, falls to the default
	 * and yields US, so this never returns null. New constants need a case here too.
	 */
	public static Site fromSiteId(int siteID) {
		switch (siteID) {
		case 0:
			return US;
		case 2:
			return CA;
		case 3:
			return UK;
		case 15:
			return AU;
		case 71:
			return FR;
		case 77:
			return DE;
		case 101:
			return IT;
		case 123:
			return BE;
		case 146:
			return NL;
		case 186:
			return ES;
		case 203:
			return IN;
		case 205:
			return IE;
		case 216:
			return SG;
		default:
			return US;
		}
	}

	/**
	 * Compares against currencyId in declaration order and returns the first match, so the shared
	 * "EUR" always resolves to FR, never to BE, DE or another euro site. An unknown code yields
	 * null, and a null argument throws NullPointerException.
	 */
	public static Site fromCurrencyId(String currencyCode) {
		if (currencyCode.equals(US.currencyId))
			return US;
		if (currencyCode.equals(CA.currencyId))
			return CA;
		if (currencyCode.equals(UK.currencyId))
			return UK;
		if (currencyCode.equals(AU.currencyId))
			return AU;
		if (currencyCode.equals(FR.currencyId))
			return FR;
		if (currencyCode.equals(BE.currencyId))
			return BE;
		if (currencyCode.equals(ES.currencyId))
			return ES;
		if (currencyCode.equals(IE.currencyId))
			return IE;
		if (currencyCode.equals(DE.currencyId))
			return DE;
		if (currencyCode.equals(IT.currencyId))
			return IT;
		if (currencyCode.equals(NL.currencyId))
			return NL;
		if (currencyCode.equals(IN.currencyId))
			return IN;
		if (currencyCode.equals(SG.currencyId))
			return SG;
		return null;
	}

	/**
	 * Builds the contact page address on the "contact." host under this site's domain, passing
	 * itemId and recipient as the iid and requested query values; recipient is appended exactly as
	 * given.
	 */
	public String getSellerFaqUrl(String recipient, long itemId) {
		String url = "http://contact." + domain
				+ "/ws/eBayISAPI.dll?ShowSellerFAQ&iid=" + itemId
				+ "&requested=" + recipient;
		return url;
	}
}
