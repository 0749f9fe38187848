/*
 * Multi-selection combo box over account distributions, bound to the given node's account
 * distribution field. Its selection can be saved as text and restored. getPersistString writes the
 * names of the selected child nodes as a comma list. loadState matches such names against the
 * shared account distribution affix list, adds a child node for each match, then refreshes the
 * return values and the label. The shouldPersist flag starts as true and callers can switch it
 * off.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.converter.AccountDistributionConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionComplete;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiAccountDistributionSelectionComboBox extends
		MultiSelectionComboBox implements UIStateLoadable {

	private static final long serialVersionUID = 1L;
	boolean shouldPersist = true;

	public MultiAccountDistributionSelectionComboBox(Node node) {
		super(node, DtoFieldConstants.ACCOUNT_DISTRIBUTION.getName(),
				ConverterRegistry
						.getConverter(AccountDistributionConverter.class),
				ConverterRegistry
						.getConverter(AccountDistributionConverter.class),
				null);
	}

	@Override
	public String getID() {
		return this.id;
	}

	@Override
	public String getPersistString() {
		String s = "";
		// Joins the names of the node's current children in child order with commas, so children A
		// and B give "A,B" and no children give an empty string.
		for (Iterator it = node.getFailSafeChildIterator(); it.hasNext();) {
			Node<AccountDistributionComplete> n = (Node<AccountDistributionComplete>) it
					.next();
			if (!s.equals("")) {
				s += ",";
			}
			s += n.getValue().getName();
		}
		return s;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void loadState(String state, String id) {
		List<AccountDistributionComplete> htl = new ArrayList<>();
		Node<List<AccountDistributionComplete>> affixList = NodeToolkit
				.getAffixList(AccountDistributionComplete.class);
		// Only the text before the first ";" is used, so "A,B;x" yields the names A and B. Matches
		// follow affix list order and each is inserted at index 0, which leaves them in reverse
		// affix order. A name listed twice is added twice, and existing children are kept.
		String[] split = state.split(";");
		if (split[0] != null) {
			String[] states = split[0].split(",");
			for (AccountDistributionComplete ht : affixList.getValue()) {
				for (String string : states) {
					if (string.equals(ht.getName())) {
						htl.add(ht);
						node.addChild(
								INodeCreator.getDefaultImpl().getNode4DTO(ht,
										true, true), 0);
					}
				}
			}
		}
		// The matched DTOs become the return values before stateChanged and the label text see
		// them.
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
