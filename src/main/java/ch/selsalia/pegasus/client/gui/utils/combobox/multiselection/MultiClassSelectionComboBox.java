/*
 * Multi-selection combo box for cabin classes, using the affix list that the default service
 * manager names for CabinClassComplete. It passes two different cabin class converters and orders
 * entries with MultiCabinClassSorter. A static helper turns a list of cabin classes into display
 * text.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.comparators.MultiCabinClassSorter;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.CabinClassConverter2;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MultiClassSelectionComboBox extends MultiSelectionComboBox {

	private static final long serialVersionUID = 1L;

	public MultiClassSelectionComboBox(Node node) {
		super(
				node,
				ServiceManagerRegistry
						.getService(DefaultServiceManager.class)
						.getAffixNameForClass(CabinClassComplete.class),
				ConverterRegistry.getConverter(CabinClassConverter2.class),
				ConverterRegistry.getConverter(CabinClassConverter.class),
				MultiCabinClassSorter.class);
	}

	/**
	 * Collects each class's code, sorts the codes with the registered MultiCabinClassSorter, joins
	 * them with ", " and cuts the trailing separator, so codes C and Y give "C, Y, " and then "C,
	 * Y". An empty list returns an empty string because the cut needs at least two characters.
	 * Every element must be a CabinClassComplete.
	 */
	public static String getCabinClassSelectionText(List ccL) {
		String t = "";
		Iterator<CabinClassComplete> it = ccL.iterator();
		ArrayList<String> list = new ArrayList<String>();
		while (it.hasNext()) {
			CabinClassComplete d = it.next();
			list.add(d.getCode());
		}
		Collections.sort(list, ComparatorRegistry
				.getComparator(MultiCabinClassSorter.class));
		for (String str : list) {
			t += str + ", ";
		}
		if (t.length() >= 2) {
			t = t.substring(0, t.length() - 2);
		}
		return t;
	}
}
