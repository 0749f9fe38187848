/*
 * Shows a flight's passenger figures as a row of tabs: one table for each distinct pax figure type
 * found on any of the flight's legs, plus a final table with no type, titled Words.InvoicedPax.
 * setNode rebuilds all tabs and picks the selected one, either from a stored selection or from how
 * close the current time is to the flight's STD. Each new table is wired with the super panel,
 * focus cycle creator and focus listeners held here, so those must be set before setNode. Edits in
 * one table flow back through paxChanged into the tables of later types and the invoiced table.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.PaxFigureTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.PaxTable4;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.PaxTableChangeListener;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tabbed.TabPaxTypeCheckBoxButton;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class MultiPaxTable extends TabbedItem<PaxTable4> implements Nodable, PaxTableChangeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Root of the flight tree the tabs were built from; createTypeList and paxChanged read its
	 * legs again each time they run.
	 */
	private Node<FlightComplete> flightNode;

	private RDProvider provider;

	private Container superPanel;

	private MutableFocusContainerListener focusCycleCreator;

	/**
	 * Listeners are only attached to tables created after they are added, so register them before
	 * setNode.
	 */
	private List<MutableFocusContainerListener> focusListeners = new ArrayList<MutableFocusContainerListener>();

	public MultiPaxTable(RDProvider provider) {
		this.provider = provider;
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see ch.selsalia.pegasus.client.gui.utils.Nodable#setNode(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public void setNode(Node<?> node) {
		// Unchecked cast: any node given here is treated as a flight node. Old tabs are cleared
		// first, so a null node leaves the item empty.
		this.flightNode = (Node<FlightComplete>) node;
		clearTabbedItem();
		if (this.flightNode != null) {
			Converter<PaxFigureTypeComplete, String> converter = ConverterRegistry
					.getConverter(PaxFigureTypeConverter.class);

			List<PaxFigureTypeComplete> types = createTypeList();
			// Null means no type tab is preferred, which selects the invoiced table added below.
			PaxFigureTypeComplete selectedView = getBestMatchingType(this.flightNode, types);

			for (PaxFigureTypeComplete type : types) {
				insertPaxTable(node, converter, type, Objects.equals(selectedView, type));
			}

			// The invoiced table is always added last, after every type tab.
			insertPaxTable(this.flightNode, converter, null, selectedView == null);

			if (types.isEmpty()) {
				// With no types only the invoiced tab exists, so the tab headers are dropped.
				removeHeaders();
			}
		}
	}

	private PaxFigureTypeComplete getBestMatchingType(Node<FlightComplete> flightNode,
			List<PaxFigureTypeComplete> types) {
		if (flightNode == null) {
			return null;
		}

		Node<PaxFigureTypeComplete> paxTypeNode = flightNode.getChildNamed(FlightComplete_.selectedPaxType);
		// A stored type wins outright. If the stored value is null and the invoice-pax flag is
		// TRUE, paxType is still null here, so the invoiced tab is chosen.
		if (paxTypeNode != null) {
			PaxFigureTypeComplete paxType = paxTypeNode.getValue();
			if (paxTypeNode != null && paxType != null) {
				return paxType;
			}

			if (Boolean.TRUE.equals(flightNode.getChildNamed(FlightLight_.invoicePaxSelected).getValue())) {
				return paxType;
			}
		}

		// no stored selection: pick the type whose time window before STD has been reached
		long current = System.currentTimeMillis();
		if (flightNode == null) {
			return null;
		}
		FlightLight flight = flightNode.getValue(FlightLight.class);

		if (flight == null) {
			return null;
		}

		if (flight.getStd() == null) {
			return null;
		}

		long std = flight.getStd().getTime();

		// Once STD has passed, no type applies and the invoiced tab is selected.
		if (current > std) {
			return null;
		}

		// Sorts the caller's list in place, so setNode's tab order follows this same sort.
		Collections.sort(types);

		PaxFigureTypeComplete latestMatch = null;
		// Each type's window opens at STD minus its duration. Example: if the sort yields A (48h),
		// B (24h), C (2h) and STD is 30h away, A's window is open and B's is not, so A is
		// returned. One hour before STD all windows are open and C is returned. If even the first
		// window is still closed, the first type is returned.
		for (PaxFigureTypeComplete t : types) {
			long dif = CalendarUtil.getDuration(t.getDuration());

			long ntime = std - dif;
			if (current < ntime) {
				if (latestMatch != null) {
					return latestMatch;
				}
				return t;
			}
			latestMatch = t;
		}

		return latestMatch;
	}

	public void setSuperPanel(Container superPanel) {
		this.superPanel = superPanel;
	}

	public void setFocusCycleCreator(MutableFocusContainerListener focusCycleCreator) {
		this.focusCycleCreator = focusCycleCreator;
	}

	private void insertPaxTable(Node<?> node,
			Converter<PaxFigureTypeComplete, String> converter, PaxFigureTypeComplete type,
			boolean selected) {
		// A null type marks the invoiced table; its button gets the fixed Words.InvoicedPax label
		// instead of a converted type name.
		TabPaxTypeCheckBoxButton button = new TabPaxTypeCheckBoxButton(type != null ? converter.convert(type,
				null) : Words.InvoicedPax, type, flightNode);
		PaxTable4 table = new PaxTable4(provider);
		table.setSuperPanel(superPanel);
		table.setFocusCycleCreator(focusCycleCreator);
		// Registers this panel so edits in the new table come back through paxChanged.
		table.addPaxTableListener(this);
		if (table.getTable() != null && table.getTable().getModel() != null) {
			for (MutableFocusContainerListener listener : focusListeners) {
				table.getTable().getModel().addFocusCycleChangeListener(listener);
			}
		}
		table.setSelectedPaxFigureType(type);
		table.setNode(node);
		addView(table, button, selected);
	}

	private List<PaxFigureTypeComplete> createTypeList() {
		// The set merges the same type appearing on several legs into one tab; figures without a
		// type add nothing.
		Set<PaxFigureTypeComplete> typeMap = new HashSet<PaxFigureTypeComplete>();
		if (flightNode != null) {
			Iterator<Node<?>> legIterator = flightNode.getChildNamed(FlightLight_.legs).getFailSafeChildIterator();
			while (legIterator.hasNext()) {
				Node<FlightLegComplete> leg = (Node<FlightLegComplete>) legIterator.next();
				Iterator<Node<?>> paxIterator = leg.getChildNamed(FlightLegComplete_.paxFigures)
						.getFailSafeChildIterator();
				while (paxIterator.hasNext()) {
					Node<PaxFigureComplete> paxFigure = (Node<PaxFigureComplete>) paxIterator.next();
					Node<PaxFigureTypeComplete> pft = paxFigure.getChildNamed(PaxFigureComplete_.paxFigureType);
					if (pft.getValue() != null) {
						typeMap.add(pft.getValue());
					}
				}
			}
		}
		List<PaxFigureTypeComplete> types = new ArrayList<PaxFigureTypeComplete>();
		types.addAll(typeMap);
		Collections.sort(types);
		return types;
	}

	/**
	 *
	 * {@inheritDoc}
	 *
	 * @see ch.selsalia.pegasus.client.gui.utils.Nodable#getNode()
	 */
	@Override
	public Node<?> getNode() {
		return flightNode;
	}

	public List<ScreenValidationObject> isTableValid() {
		List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();

		// Concatenates the results of each table in tab order; empty when there are no tabs.
		for (PaxTable4 table : getViews()) {
			result.addAll(table.isTableValid());
		}
		return result;
	}

	public void setValid(boolean valid) {
		for (PaxTable4 table : getViews()) {
			table.setValid(valid);
		}
	}

	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		focusListeners.add(listener);
	}

	public void setPaxMax(CabinClassComplete clazz, ILegComplete leg, Integer max) {
		for (PaxTable4 table : getViews()) {
			// A null maximum is passed on as 0.
			table.setPaxMax(clazz, leg, max != null ? max : 0);
		}
	}

	@Override
	public void paxChanged(PaxFigureComplete paxFigure, int number) {
		// A change in the invoiced table (no type) is not passed on.
		if (paxFigure.getPaxFigureType() == null) {
			// do nothing
		} else {
			List<PaxFigureTypeComplete> types = createTypeList();
			boolean found = false;
			// propagate the change to the tables of all later types and to the invoiced table
			for (PaxFigureTypeComplete t : types) {
				if (found) {
					updatePax(paxFigure, t, number);
				} else {
					if (t.equals(paxFigure.getPaxFigureType())) {
						found = true;
					}
				}
			}
			updatePax(paxFigure, null, number);
		}
	}

	private void updatePax(PaxFigureComplete paxFigure, PaxFigureTypeComplete type, int number) {
		for (PaxTable4 t : getViews()) {
			// A null type selects the invoiced table, whose selected type is also null.
			if (type != null) {
				if (type.equals(t.getSelectedPaxFigureType())) {
					t.updatePax(paxFigure, number);
				}
			} else {
				if (t.getSelectedPaxFigureType() == null) {
					t.updatePax(paxFigure, number);
				}
			}
		}
	}

	@Override
	public void updateFocusCycle() {
		if (focusCycleCreator != null) {
			// The creator is notified first; then focus moves to the first focusable component, if
			// there is one. Nothing happens when no creator is set.
			focusCycleCreator.focusCycleChanged(null);
			List<Component> components = getFocusComponents();
			if (!components.isEmpty()) {
				Component first = components.get(0);
				first.requestFocusInWindow();
			}
		}
	}
}
