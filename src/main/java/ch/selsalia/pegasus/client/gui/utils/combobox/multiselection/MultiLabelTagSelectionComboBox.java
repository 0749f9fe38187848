/*
 * Multi-selection combo box over label tags, drawing on the label tag affix list and ordering
 * entries with MultiLabelTagSorter. A static helper builds display text from a list of label tags.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.comparators.MultiLabelTagSorter;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.LabelTagConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LabelTagComplete;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MultiLabelTagSelectionComboBox extends MultiSelectionComboBox {

	private static final long serialVersionUID = 1L;

	public MultiLabelTagSelectionComboBox(Node node) {
		super(
				node,
				ServiceManagerRegistry
						.getService(DefaultServiceManager.class)
						.getAffixNameForClass(LabelTagComplete.class),
				ConverterRegistry.getConverter(LabelTagConverter.class),
				ConverterRegistry.getConverter(LabelTagConverter.class),
				MultiLabelTagSorter.class);
	}

	/**
	 * Takes each tag's code, sorts the codes with the registered MultiLabelTagSorter, joins them
	 * with ", " and drops the trailing separator, so codes A and B give "A, B". An empty list
	 * yields an empty string, and every element must be a LabelTagComplete.
	 */
	public static String getServiceTypeSelectionText(List ccL) {
		String t = "";
		Iterator<LabelTagComplete> it = ccL.iterator();
		ArrayList<String> list = new ArrayList<String>();
		while (it.hasNext()) {
			LabelTagComplete d = it.next();
			list.add(d.getCode());
		}
		Collections.sort(list, ComparatorRegistry
				.getComparator(MultiLabelTagSorter.class));
		for (String str : list) {
			t += str + ", ";
		}
		if (t.length() >= 2) {
			t = t.substring(0, t.length() - 2);
		}
		return t;
	}
}
