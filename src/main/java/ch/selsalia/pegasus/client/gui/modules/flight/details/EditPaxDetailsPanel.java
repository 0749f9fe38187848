/*
 * Shows a flight's passenger counts in a MultiPaxTable and keeps each cabin class's maximum pax in
 * line with the seat configurations of the flight's active stowing list. setNode binds the flight
 * node to the table, registers this panel as a listener on the active stowing list child and
 * pushes the current maxima at once. valueChanged repeats that push whenever the stowing list
 * value changes. Validation merges the table's own results with a fatal entry when the flight has
 * no legs. kill detaches the listener and releases the table, leaving the table field null.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.FlightEditableChecker;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.panels.MultiPaxTable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EditPaxDetailsPanel extends DefaultDetailsPanel<FlightLight> implements NodeListener {

	private static final long serialVersionUID = 1L;
	private MultiPaxTable paxTable;
	private Node<FlightComplete> node;
	/**
	 * Consulted on every setEnabled call, so editability is re-checked against the current node
	 * each time.
	 */
	private final FlightEditableChecker checker = new FlightEditableChecker();

	public EditPaxDetailsPanel(RowEditor<FlightLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.PaxCount);
		// Runs before paxTable exists, so it only styles this panel's own foreground and font.
		lafAttributeChanged("All attribues changed");
		setOpaque(false);
		paxTable = new MultiPaxTable(provider);
		paxTable.setSuperPanel(editor);
		paxTable.setFocusCycleCreator(editor);
		setCustomLayouter(new Layout());
		addToView(paxTable);
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// A null result from the table counts as no table issues.
		List<ScreenValidationObject> tableValidationObjects = paxTable.isTableValid();
		if (tableValidationObjects != null) {
			validationObjects.addAll(tableValidationObjects);
		}
		// also check for validation legs then
		if ((editor.getModel().getNode() != null) && (editor.getModel().getNode().getChildNamed(FlightLight_.legs) != null)
			&& editor.getModel().getNode().getChildNamed(FlightLight_.legs).getChildCount() == 0) {
			// Added only when the node exists, has a legs child, and that child holds zero
			// entries; a missing node or missing legs child adds nothing.
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureFlightLegs));
		}
		return validationObjects;
	}

	@Override
	public void setNode(Node<?> node) {
		// Detach from the previous flight's stowing list first, so the old node stops calling
		// valueChanged on this panel after the switch.
		if ((this.node != null) && (this.node.getChildNamed(FlightLight_.activeStowingList) != null)) {
			this.node.getChildNamed(FlightLight_.activeStowingList).removeNodeListener(this);
		}
		this.node = (Node<FlightComplete>) node;
		// The additional rule is built only once, from the first flight set; later nodes keep that
		// rule.
		if (provider.getAdditionalRule() == null) {
			provider.setAdditionalRule(new FlightProviderRule(node.getValue(FlightComplete.class)));
		}
		paxTable.setNode(node);
		Node<StowingListLight> stowingNode = node != null ? node.getChildNamed(FlightLight_.activeStowingList) : null;
		if (stowingNode != null) {
			// Removing before adding keeps this panel from being registered twice when the same
			// node is set again.
			stowingNode.removeNodeListener(this);
			stowingNode.addNodeListener(this);
			// Pushes the current maxima now, because valueChanged only reports later changes.
			updateMaxPax(stowingNode);
		}
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// The checker result is ANDed with the requested state, so a caller can disable the panel
		// but never enable it for a flight the checker rejects.
		boolean enabled = checker.canEditFlight(node, provider, true);
		enabled = isEnabled && enabled;
		super.setEnabled(enabled);
		paxTable.setEnabled(enabled);
	}

	@Override
	public void kill() {
		// A second kill returns here, so the listener removal and table kill run once.
		if (isKilled()) {
			return;
		}
		super.kill();
		if ((node != null) && (node.getChildNamed(FlightComplete_.activeStowingList) != null)) {
			node.getChildNamed(FlightComplete_.activeStowingList).removeNodeListener(this);
		}
		if (paxTable != null) {
			paxTable.kill();
		}
		// From here on updateMaxPax skips its updates because it tests paxTable for null, so a
		// late stowing list notification does nothing.
		paxTable = null;
	}

	@Override
	public void setValid(boolean valid) {
		paxTable.setValid(valid);
	}

	@Override
	public void lafAttributeChanged(String att) {
		super.lafAttributeChanged(att);
		setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color")));
		setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
			LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type")));
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, paxTable);
		return focusList;
	}

	@Override
	public void switchState(Button.ButtonState newState) {
	}

	public MultiPaxTable getPaxTable() {
		return paxTable;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			paxTable.setLocation(0, 0);
			// One pixel shorter than the parent, matching the extra pixel in preferredLayoutSize:
			// a table preferring 200 gives a panel preference of 201, and a 201-high panel gives
			// the table 200.
			paxTable.setSize(parent.getWidth(), parent.getHeight() - 1);

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = (int) paxTable.getPreferredSize().getHeight() + 1;
			// Preferred width is fixed at 300 regardless of the table's width.
			return new Dimension(300, h);
		}

	}

	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
		// Registered on the table as well, so focus cycle changes inside the table reach the same
		// listener.
		paxTable.addFocusCycleChangeListener(listener);
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public void valueChanged(Node<?> node) {
		// Only a node named like the active stowing list field and holding a value triggers an
		// update; events from other nodes are ignored.
		if (node != null && node.getValue() != null && node.getName().equals(FlightLight_.activeStowingList.getFieldName())) {
			updateMaxPax(node);
		}
	}

	private void updateMaxPax(Node<?> node) {
		if (node == null) {
			return;
		}
		// Each seat configuration with both a cabin class and a number sets that number as the
		// class maximum; for example number 120 for a class calls setPaxMax(class, null, 120).
		// Configurations missing either child are skipped.
		Node<List<SeatConfigurationComplete>> childNamed = node.getChildNamed(StowingListLight_.seatConfigurations);
		if (childNamed == null) {
			return;
		}
		@SuppressWarnings("unchecked")
		Iterator<Node<?>> it = childNamed.getFailSafeChildIterator();
		while (it.hasNext()) {
			Node n = it.next();
			Node<CabinClassComplete> clazz = n.getChildNamed(SeatConfigurationComplete_.cabinClass);
			Node<Integer> maxPax = n.getChildNamed(SeatConfigurationComplete_.number);
			if (clazz != null && maxPax != null && paxTable != null) {
				paxTable.setPaxMax(clazz.getValue(), null, maxPax.getValue());
			}
		}
	}

	/**
	 * Structural child events are ignored; only value changes of the stowing list matter here.
	 */
	@Override
	public void childAdded(Node<?> source, Node<?> child) {
	}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
	}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	@Override
	public boolean isSwingOnly() {
	    return true;
	}

}
