/*
 * Multi-selection combo box over menu types of a caller-chosen AMenuTypeComplete subclass, whose
 * class picks the affix list from the default service manager. Entries are ordered with
 * MultiSpecialMealTypeSorter. A static helper turns a list of such types into display text.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.comparators.MultiSpecialMealTypeSorter;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.AMenuTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMenuTypeComplete;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MultiSPMLTypeSelectionComboBox<T extends AMenuTypeComplete>
		extends MultiSelectionComboBox {

	private static final long serialVersionUID = 1L;

	/**
	 * The clazz argument only selects the affix list name, and every subclass uses
	 * AMenuTypeConverter for both converters.
	 */
	public MultiSPMLTypeSelectionComboBox(Node node, Class<T> clazz) {
		super(
				node,
				ServiceManagerRegistry
						.getService(DefaultServiceManager.class)
						.getAffixNameForClass(clazz),
				ConverterRegistry.getConverter(AMenuTypeConverter.class),
				ConverterRegistry.getConverter(AMenuTypeConverter.class),
				MultiSpecialMealTypeSorter.class);
	}

	/**
	 * Sorts the codes with the registered MultiSpecialMealTypeSorter, joins them with ", " and
	 * trims the final separator, so codes A and B give "A, B" and an empty list gives an empty
	 * string.
	 */
	public static String getSpecialMealTypeSelectionText(List ccL) {
		String t = "";
		Iterator<AMenuTypeComplete> it = ccL.iterator();
		ArrayList<String> list = new ArrayList<String>();
		while (it.hasNext()) {
			AMenuTypeComplete d = it.next();
			list.add(d.getCode());
		}
		Collections.sort(list, ComparatorRegistry
				.getComparator(MultiSpecialMealTypeSorter.class));
		for (String str : list) {
			t += str + ", ";
		}
		if (t.length() >= 2) {
			t = t.substring(0, t.length() - 2);
		}
		return t;
	}
}
