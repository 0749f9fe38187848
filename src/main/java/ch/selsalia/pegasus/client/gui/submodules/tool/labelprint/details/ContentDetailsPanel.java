/*
 * A transparent panel whose fader is set to permanent. It follows table row selection by storing
 * the row node's equipment distribution rules child, and it also keeps the flight node handed to
 * it. It only stores these two references.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.labelprint.details;

import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;

public class ContentDetailsPanel extends JPanelFadable implements Table2RowSelectionListener {

	private static final long serialVersionUID = 1L;
	private Node node;

	private Node<FlightLight> flightNode;

	/**
	 * the constructor
	 */
	public ContentDetailsPanel() {
		setOpaque(false);
		getFader().setPermanent(true);
	}

	@Override
	public void tableRowSelected(final Table2 sourceTable, final Table2RowPanel panel) {
		if (panel != null) {
			// Row selection passes down the "equipmentDistributionRules" child of the row's node,
			// and a cleared selection passes null.
			setNode(panel.getModel().getNode().getChildNamed("equipmentDistributionRules"));
		} else {
			setNode(null);
		}
	}

	/**
	 * sets the {@link Node} to the {@link ContentDetailsPanel}
	 * 
	 * @param node the {@link Node} to set
	 */
	public void setNode(final Node node) {
		// The identity check means setting the same node again changes nothing.
		if (this.node != node) {
			this.node = node;
		}
	}

	public void setFlightNode(Node<FlightLight> flightIReadableNode) {
		this.flightNode = flightIReadableNode;
	}

}
