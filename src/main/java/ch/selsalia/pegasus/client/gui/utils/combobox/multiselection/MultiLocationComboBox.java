/*
 * Multi-selection combo box over locations that never binds an empty selection. When the node
 * holds an empty list, setNode fills it with either the first known location or every known
 * location before binding. The constructor flag picks between these. It defaults to false, so all
 * locations are preselected unless one-location mode is requested.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.converter.LocationConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;

import java.util.ArrayList;
import java.util.List;

public class MultiLocationComboBox extends MultiSelectionComboBox {

	private static final long serialVersionUID  = 1L;

	private boolean		  chooseOnlyOneLocation;

	public MultiLocationComboBox(Node<?> owners) {
		this(owners, false);
	}

	public MultiLocationComboBox(Node<?> owners, boolean choose) {
		super(ServiceManagerRegistry
				.getService(DefaultServiceManager.class)
				.getAffixNameForClass(LocationComplete.class),
				ConverterRegistry.getConverter(LocationConverter.class),
				ConverterRegistry.getConverter(LocationConverter.class), null);
		// Must be set before the setNode call below, because setNode reads it.
		this.chooseOnlyOneLocation = choose;
		this.setNode(owners);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Node<List<LocationComplete>> getNode() {
		return this.node;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setNode(Node child) {
		// an empty selection is prefilled with the first or all known locations
		if (child != null
				&& child.getValue() != null
				&& ((List<LocationComplete>) child.getValue()).isEmpty()) {
			// This branch reads entry 0, so it needs the location affix list to hold at least one
			// location.
			if (this.chooseOnlyOneLocation) {
				List<LocationComplete> l = new ArrayList<LocationComplete>();
				l.add(NodeToolkit
						.getAffixList(LocationComplete.class).getValue()
						.get(0));
				child.setValue(l, 0);
			} else {
				child.setValue(NodeToolkit.getAffixList(LocationComplete.class)
						.getValue(), 0);
			}
			// Runs only after the list was replaced, before the inherited setNode binds the node.
			child.updateNode();
		}
		super.setNode(child);
	}

}
