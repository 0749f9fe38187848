/*
 * Splits text with " - " through the parent renderer. getValueString builds the same joined string
 * without a cell.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import java.awt.Component;

public class HyphenSeparatedStringRenderer extends CellViewSplittedStringRenderer {

	private static final long serialVersionUID = 1L;

	public HyphenSeparatedStringRenderer(String[] texts, boolean isHeader, Component delegate) {
		super(texts, isHeader, delegate);
	}

	@Override
	public String getSeparatorToken() {
		return " - ";
	}

	public static String getValueString(String[] value) {
		String t = "";
		for (String v : value) {
			t += v + " - ";
		}
		if (t.length() > 0) {
			// Drops the trailing three-character separator, e.g. {"a","b"} gives "a - b - " and
			// then "a - b"; an empty array stays "".
			t = t.substring(0, t.length() - 3);
		}
		return t;
	}
}
