/*
 * Builds a table for editing the actual passenger count per leg and cabin class of one flight. The
 * constructor reads the leg nodes and the seat-configuration nodes from fixed child paths of the
 * flight node and hands them, together with the given counts map, to PaxLegTable. The edited
 * counts are read back through getMap, not through getValues.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.panels.PaxLegTable;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Popup insert for editing the Actual Pax on each Leg.
 */
public class PaxEditPopupInsert extends PopUpInsert {

	private static final long serialVersionUID = 1L;

	private PaxLegTable panel;

	@SuppressWarnings("unchecked")
	public PaxEditPopupInsert(Node<FlightLight> flight, Map<FlightScheduleLegComplete, Map<CabinClassComplete, Integer>> map) {
		List<Node<SeatConfigurationComplete>> listOfSeatNodes = new ArrayList<Node<SeatConfigurationComplete>>();
		List<Node<? extends ALegComplete>> listOfLegNodes = new ArrayList<Node<? extends ALegComplete>>();
		Iterator<Node<?>> it = flight.getChildNamed("flightSchedule-legs").getFailSafeChildIterator();
		while (it.hasNext()) {
			listOfLegNodes.add((Node<? extends ALegComplete>) it.next());
		}
		it = flight.getChildNamed("flightSchedule-defaultStowingList-stowingList-seatConfigurations").getFailSafeChildIterator();
		while (it.hasNext()) {
			listOfSeatNodes.add((Node<SeatConfigurationComplete>) it.next());
		}
		this.panel = new PaxLegTable(listOfSeatNodes, listOfLegNodes, map);
		this.setLayout(new Layout());
		this.add(this.panel);
	}

	/**
	 * Returns the table's current map. It is usable only before kill, which drops the panel.
	 */
	public Map<? extends ALegComplete, Map<CabinClassComplete, Integer>> getMap() {
		return this.panel.getMap();
	}

	@Override
	public boolean tryToGrabFocus() {
		// Always reports true, unlike most inserts here.
		return true;
	}

	@Override
	public List<Component> getFocusComponents() {
		return this.panel.getFocusComponents();
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	/**
	 * Cancel yields null. Otherwise a one-element array with a null entry, which only signals that
	 * the user confirmed.
	 */
	public Object[] getValues(PopupAction isOK) {
		if (isOK == PopupAction.CANCEL) {
			return null;
		}
		Object[] values = new Object[1];

		return values;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return false;
	}

	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		// The table is killed along with the insert, and the field is cleared.
		this.panel.kill();
		this.panel = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The popup takes the table's preferred size, and the layout then stretches the table
			// over the whole container.
			return PaxEditPopupInsert.this.panel.getPreferredSize();
		}

		@Override
		public void layoutContainer(Container parent) {
			PaxEditPopupInsert.this.panel.setLocation(0, 0);
			PaxEditPopupInsert.this.panel.setSize(parent.getSize());
		}

	}

}
