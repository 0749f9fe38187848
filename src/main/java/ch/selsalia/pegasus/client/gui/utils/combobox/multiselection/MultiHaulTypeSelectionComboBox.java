/*
 * Multi-selection combo box over haul types, bound to the given node and to the affix list that
 * the default service manager names for HaulTypeComplete. Its selection can be saved as text and
 * restored. getPersistString writes the codes of the selected child nodes as a comma list.
 * loadState matches such codes against the haul type affix list, adds a child node for each match,
 * then refreshes the return values and the label. The shouldPersist flag starts as true.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.converter.HaulTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiHaulTypeSelectionComboBox extends MultiSelectionComboBox
		implements UIStateLoadable {

	private static final long serialVersionUID = 1L;
	boolean shouldPersist = true;

	public MultiHaulTypeSelectionComboBox(Node node) {
		super(node, ServiceManagerRegistry
				.getService(DefaultServiceManager.class)
				.getAffixNameForClass(HaulTypeComplete.class),
				ConverterRegistry
						.getConverter(HaulTypeConverter.class),
				ConverterRegistry
						.getConverter(HaulTypeConverter.class), null);
	}

	@Override
	public String getID() {
		return this.id;
	}

	@Override
	public String getPersistString() {
		String s = "";
		// Joins the codes of the node's current children in child order with commas, so children
		// with codes S and L give "S,L" and no children give an empty string.
		for (Iterator it = node.getFailSafeChildIterator(); it.hasNext();) {
			Node<HaulTypeComplete> n = (Node<HaulTypeComplete>) it.next();
			if (!s.equals("")) {
				s += ",";
			}
			s += n.getValue().getCode();
		}
		return s;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void loadState(String state, String id) {
		List<HaulTypeComplete> htl = new ArrayList<>();
		Node<List<HaulTypeComplete>> affixList = NodeToolkit
				.getAffixList(HaulTypeComplete.class);
		// Only the text before the first ";" is read, so "S,L;x" yields S and L. Matches follow
		// affix list order and each is inserted at index 0, ending in reverse affix order. A code
		// listed twice is added twice, and children already present stay.
		String[] split = state.split(";");
		if (split[0] != null) {
			String[] states = split[0].split(",");
			for (HaulTypeComplete ht : affixList.getValue()) {
				for (String string : states) {
					if (string.equals(ht.getCode())) {
						htl.add(ht);
						node.addChild(
								INodeCreator.getDefaultImpl().getNode4DTO(ht,
										true, true), 0);
					}
				}
			}
		}
		// The matched DTOs become the return values, which stateChanged and the label text then
		// use.
		returnValues = htl.toArray();
		stateChanged(returnValues);
		createLabelText();
	}

	@Override
	public boolean shouldPersist() {
		return this.shouldPersist;
	}

	@Override
	public void setShouldPersist(boolean isPersisting) {
		shouldPersist = isPersisting;
	}
}
