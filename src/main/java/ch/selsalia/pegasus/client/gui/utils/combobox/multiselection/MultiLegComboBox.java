/*
 * Multi-selection combo box over legs, bound to the plegs field of the given node and ordered with
 * LegBoxComparator. It shows the selected legs by their position among the selectable legs. As a
 * Validatable it treats the selection as valid only when at least one leg is chosen.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.comparators.LegBoxComparator;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.LegInfoConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;

import java.util.Iterator;
import java.util.List;

public class MultiLegComboBox<L extends ALegComplete> extends
		MultiSelectionComboBox implements Validatable {

	private static final long serialVersionUID = 1L;
	private Converter		  converter;

	public MultiLegComboBox(Node<List<L>> legs) {
		super(legs, "plegs", ConverterRegistry
				.getConverter(LegInfoConverter.class), ConverterRegistry
				.getConverter(LegInfoConverter.class), LegBoxComparator.class);
	}

	public MultiLegComboBox(Node<List<L>> legs, Converter c) {
		this(legs);
		this.converter = c;
	}

	@Override
	public String createShownString(Node aNode) {
		Node<?> allLegs = createSelectableList();
		String t = "";
		if (aNode != null) {
			Iterator<Node> it = aNode.getFailSafeChildIterator();
			while (it.hasNext()) {
				Node<ALegComplete> n = it.next();
				if (!t.isEmpty()) {
					t += ", ";
				} else if (allLegs == null) {
					t = "Leg "
							+ (n.getValue().getNumber() + 1);
				} else {
					t = "Leg ";
				}
				if (allLegs != null) {
					// the shown number is the 1-based position in the selectable list
					Iterator<Node<?>> it2 = allLegs.getChilds();
					int c = 0;
					while (it2.hasNext()) {
						Node<?> nn = it2.next();
						if (nn.getValue().equals(n.getValue())) {
							t += (c + 1);
						}
						c++;
					}
				}

			}
		} else {
			t = "-";
		}

		return t;

	}

	@Override
	public void setValid() {

	}

	@Override
	public void setInvalid() {
	}

	@Override
	public void setWarning() {
	}

	/**
	 * True only when a node is bound and it has at least one child.
	 */
	public boolean validateSelection() {
		if (node != null && node.getChildCount() > 0) {
			return true;
		} else {
			return false;
		}
	}

}
