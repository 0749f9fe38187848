/*
 * Multi-selection combo box over menu types whose affix list name comes from the caller, using
 * AMenuTypeConverter and MultiMenuTypeSorter. A static helper builds display text from a list of
 * menu types.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.comparators.MultiMenuTypeSorter;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.AMenuTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMenuTypeComplete;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MultiMenuTypeSelectionComboBox extends MultiSelectionComboBox {

	private static final long serialVersionUID = 1L;

	public MultiMenuTypeSelectionComboBox(Node node, String affixName) {
		super(
				node,
				affixName,
				ConverterRegistry.getConverter(AMenuTypeConverter.class),
				ConverterRegistry.getConverter(AMenuTypeConverter.class),
				MultiMenuTypeSorter.class);
	}

	/**
	 * Collects the types' codes, sorts them with the registered MultiMenuTypeSorter, joins them
	 * with ", " and removes the trailing separator, so codes A and B give "A, B" and an empty list
	 * returns an empty string.
	 */
	public static String getServiceTypeSelectionText(List ccL) {
		String t = "";
		Iterator<AMenuTypeComplete> it = ccL.iterator();
		ArrayList<String> list = new ArrayList<String>();
		while (it.hasNext()) {
			AMenuTypeComplete d = it.next();
			list.add(d.getCode());
		}
		Collections.sort(list, ComparatorRegistry
				.getComparator(MultiMenuTypeSorter.class));
		for (String str : list) {
			t += str + ", ";
		}
		if (t.length() >= 2) {
			t = t.substring(0, t.length() - 2);
		}
		return t;
	}
}
