/*
 * Builds a DecimalFormat pattern with maxKomma optional fraction digits, so 2 gives "0.##" and 0
 * or a negative value gives "0", and gets the format from FormatterRegistry.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.formatter.FormatterRegistry;

import java.text.DecimalFormat;

public class DynamicDecimalFormatSelector {

	public static DecimalFormat format(int maxKomma) {
		String pattern = "0";
		if (maxKomma > 0) {
			pattern += ".";
		}
		for (int i = 0; i < maxKomma; i++) {
			pattern += "#";
		}
		return FormatterRegistry.getDecimalFormat(pattern);
	}
}
