/*
 * Decodes HTML character references in one regex pass, building the result by copying the text
 * between matches.
 */
package com.ixnerex.droidauctions.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlEntities {

	/**
	 * Group 1 is the text between & and ;, such as lt, #65 or #x41; a hex-looking reference
	 * without x, such as &#ab;, also matches.
	 */
	private static final Pattern ENTITY = Pattern.compile("&(#[xX]?[0-9a-fA-F]+|[a-zA-Z]+);");
	private static final String[][] NAMED = {{"lt", "<"}, {"gt", ">"}, {"amp", "&"}, {"quot", "\""}, {"apos", "'"}, {"nbsp", "\u00a0"}};

	/**
	 * Replaces numeric entities and the named ones above by their characters; other text is kept.
	 */
	public static String decode(String text) {
		if (text == null) {
			return null;
		}
		Matcher m = ENTITY.matcher(text);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			// value starts as the whole match, so a reference that nothing below resolves, such as
			// &copy; or &#ab;, is copied back unchanged.
			String name = m.group(1), value = m.group();
			if (name.startsWith("#x") || name.startsWith("#X")) {
				// &#x41; parses 41 base 16 as 65 and gives A; a value outside int range throws
				// NumberFormatException, and one that is not a code point makes toChars throw.
				value = new String(Character.toChars(Integer.parseInt(name.substring(2), 16)));
			} else if (name.startsWith("#") && name.substring(1).matches("[0-9]+")) {
				// The digits-only check sends &#ab; to the named lookup, where it finds no entry
				// and is kept as text.
				value = new String(Character.toChars(Integer.parseInt(name.substring(1))));
			} else {
				for (String[] entity : NAMED) {
					if (entity[0].equals(name)) value = entity[1];
				}
			}
			// Quoting stops $ or a backslash in the value from being read as group references.
			m.appendReplacement(out, Matcher.quoteReplacement(value));
		}
		// Copies the text after the last entity; a text with no entities comes back unchanged.
		m.appendTail(out);
		return out.toString();
	}
}
