/*
 * Multi-selection combo box over plain strings held in the usedGalleys field of the given node,
 * with a static helper that joins a list of strings for display.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiGalleySelectionComboBox extends MultiSelectionComboBox {

	private static final long serialVersionUID = 1L;

	public MultiGalleySelectionComboBox(Node node) {
		super(node, "usedGalleys", ConverterRegistry
				.getConverter(StringConverter.class), ConverterRegistry
				.getConverter(StringConverter.class), null);
	}

	/**
	 * Joins the strings with ", " in list order without sorting, so "G1" and "G2" give "G1, G2",
	 * and an empty list gives an empty string.
	 */
	public static String getCabinClassSelectionText(List ccL) {
		String t = "";
		Iterator<String> it = ccL.iterator();
		ArrayList<String> list = new ArrayList<String>();
		while (it.hasNext()) {
			String d = it.next();
			list.add(d);
		}
		for (String str : list) {
			t += str + ", ";
		}
		if (t.length() >= 2) {
			t = t.substring(0, t.length() - 2);
		}
		return t;
	}

}
