/*
 * Shows and edits the stowing-list configurations of either a flight or a flight schedule, chosen
 * by the isFlight flag, through a StowingTable that fills the whole panel. setNode binds the table
 * to the current node, turns a null schedule state into draft, and keeps the table's add button
 * off while the customer child is null, listening to that child until valueChanged sees a value.
 * setEnabled combines the caller's flag with the schedule's draft state or with the flight
 * editability check. validateParagraph gathers fatal messages for missing or duplicate stowing
 * lists and for leg mappings, then appends the table's own results.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details;

import ch.selsalia.pegasus.client.gui.hud.DTOProvider;
import ch.selsalia.pegasus.client.gui.modules.flight.FlightModuleDataHandler;
import ch.selsalia.pegasus.client.gui.modules.flight.details.AdditionalOrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SealDefinitionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SpecialMenusDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.utils.FlightEditableChecker;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils.StowingTable;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.panels.MultiPaxTable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class StowingListDetailsPanel<T extends IDTO> extends DefaultDetailsPanel<T> implements DTOProvider, NodeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Current node from setNode; setEnabled reads its state or hands it to the checker, and it
	 * stays null until setNode is called.
	 */
	private Node<?> node;

	private StowingTable table;

	private final boolean isFlight;

	/**
	 * Created only when isFlight is true, which is also the only case in which setEnabled calls
	 * it.
	 */
	private FlightEditableChecker checker;

	public StowingListDetailsPanel(RowEditor<T> editor, RDProvider provider, DtoField fieldName, boolean isFlight,
			FlightModuleDataHandler dataHandler, SpecialMenusDetailsPanel spmlDetails, AdditionalOrderDetailsPanel additionals,
			SealDefinitionDetailsPanel sealsPanel, MultiPaxTable paxTable) {
		super(editor, provider);
		this.isFlight = isFlight;
		if (isFlight) {
			this.checker = new FlightEditableChecker();
		}
		this.setTitleText(Words.StowingLists);
		this.setCustomLayouter(new Layout());
		// The Layout set above sizes this table, so the table must exist before the panel is laid
		// out.
		this.table = new StowingTable(editor, fieldName, provider, isFlight, dataHandler, spmlDetails, additionals, sealsPanel, paxTable);
		this.table.getTable().setProvider(provider);
		this.addToView(this.table);
		this.table.fadeIn();
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Flights and panels without a node are never limited by state, so isDraft stays true for
		// them.
		boolean isDraft = true;
		if (node != null && !isFlight) {
			// A schedule stays editable while its state is anything other than ACCEPTED, for
			// example DRAFT gives true and ACCEPTED gives false.
			isDraft = (node.getChildNamed(FlightScheduleComplete_.state).getValue() != ModificationStateE.ACCEPTED);
		}

		boolean b = isEnabled;

		if (isFlight) {
			// The cast assumes that a panel built with isFlight set only ever receives flight
			// nodes.
			b = checker.canEditFlight((Node<FlightComplete>) this.node, provider, isEnabled);
		}

		b = isDraft && b;
		super.setEnabled(b);
		// The table gets the raw flag while editability uses the combined value, so an accepted
		// schedule's table stays enabled but cannot be edited.
		table.setEnabled(isEnabled);
		this.table.setEditable(b);
	}

	@Override
	public void setNode(Node<?> node) {
		// Detaches from the previous node's customer child so that changes to the old node no
		// longer switch the add button.
		if (this.node != null) {
			if (this.node.getChildNamed(FlightScheduleComplete_.customer) != null) {
				this.node.getChildNamed(FlightScheduleComplete_.customer).removeNodeListener(this);
			}
		}
		this.node = node;
		if (this.node != null) {
			if (node.getChildNamed(FlightScheduleComplete_.state) != null) {
				// a missing state defaults to draft
				if (node.getChildNamed(FlightScheduleComplete_.state).getValue() == null) {
					node.getChildNamed(FlightScheduleComplete_.state).setValue(ModificationStateE.DRAFT, 0l);
				}
			}
			// The state default above is applied before the table is bound, so the table never
			// sees a null state.
			table.setNode(this.node);
			if (isFlight) {
				table.getTable().allInstalled();
			}
			// Without a customer no stowing list can be added; the listener is attached only in
			// this case, and valueChanged turns the button back on once a customer is set.
			if (node.getChildNamed(FlightScheduleComplete_.customer) != null
					&& node.getChildNamed(FlightScheduleComplete_.customer).getValue() == null) {
				table.getTable().enableAddButton(false);
				node.getChildNamed(FlightScheduleComplete_.customer).addNodeListener(this);
			} else {
				table.getTable().enableAddButton(true);
			}
		} else {
			table.setNode(null);
		}
	}

	@Override
	public void resetParagraph() {
		if (table != null) {
			if (table.getTable() != null) {
				if (table.getTable().getModel() != null) {
					if (node != null) {
						// Rebinds the table model to the stowing-lists child, and only when the
						// table, its model and the node are all present.
						this.table.getTable().getModel().setNode(node.getChildNamed(FlightScheduleComplete_.stowingLists));
					}
				}
			}
		}
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> o = new ArrayList<>();
		if (isFlight) {
			if (this.editor.getModel().getNode() != null) {
				// A flight is rejected with a fatal message when it has no active stowing list.
				FlightLight l = (FlightLight) this.editor.getModel().getNode().getValue(FlightLight.class);
				if (l != null && l.getActiveStowingList() == null) {
					o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureDefaultStw));
				}
			}
		} else {
			// The editor node is only read when present, as in the flight branch.
			if (this.editor.getModel().getNode() != null) {
				boolean switchToAccepted = false;
				// The edited state child is compared with the state held in the node's value, so
				// switchToAccepted is set only for a DRAFT to ACCEPTED change.
				ModificationStateE newState = (ModificationStateE) this.editor.getModel().getNode()
						.getChildNamed(FlightScheduleComplete_.state).getValue();
				ModificationStateE oldState = ((FlightScheduleComplete) this.editor.getModel().getNode().getValue(FlightScheduleComplete.class)).getState();

				if (oldState == ModificationStateE.DRAFT && newState == ModificationStateE.ACCEPTED) {
					switchToAccepted = true;
				}

				boolean accepted = ((FlightScheduleLight) this.editor.getModel().getNode().getValue())
						.getState() == ModificationStateE.ACCEPTED;

				Node l = this.editor.getModel().getNode().getChildNamed(FlightScheduleComplete_.defaultStowingList);
				// A missing default stowing list is fatal only while the schedule is being
				// switched to accepted.
				if (l.getValue() == null) {
					// an schedule has to have a default stowing list
					if (switchToAccepted) {
						o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureDefaultStw));
					}
				}

				Node fsLegs = this.editor.getModel().getNode().getChildNamed(FlightScheduleComplete_.legs);

				CustomerLight customer = (CustomerLight) this.editor.getModel().getNode()
						.getChildNamed(FlightScheduleLight_.customer).getValue();
				Iterator<Node> it = this.editor.getModel().getNode().getChildNamed(FlightScheduleComplete_.stowingLists).getChilds();
				// Duplicates are found through the values' equals and hashCode; each repeat after
				// the first adds one message, so the same template three times gives two messages.
				Set<Object> doubleCheck = new HashSet<Object>();
				while (it.hasNext()) {
					Node nNode = it.next();

					Node cStw = nNode.getChildNamed(StowingListConfigurationComplete_.stowingList);
					if (cStw.getValue() == null) {
						o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureStowingList));
						// Rows without a stowing list skip the duplicate and leg-mapping checks.
						continue;
					} else {
						if (doubleCheck.contains(cStw.getValue())) {
							o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureStwIsAddedOnlyOnce));
						} else {
							doubleCheck.add(cStw.getValue());
						}
					}

					StowingListTemplateLight value;
					if (customer != null) {
						value = (StowingListTemplateLight) nNode.getChildNamed(StowingListConfigurationComplete_.stowingList)
								.getValue();
					}

					Node stwLegsNode = nNode.getChildNamed(StowingListConfigurationComplete_.stowingList,
							StowingListTemplateVariantLight_.legs);
					Node mNode = nNode.getChildNamed(StowingListConfigurationComplete_.legMapping);

					if (switchToAccepted) {
						// Leg mappings are checked against the schedule legs only on the change to
						// accepted, and a null result adds nothing.
						List<ScreenValidationObject> b = LegToolkit.validateLegsMapping(stwLegsNode, fsLegs, mNode, true, Words.Stw);
						if (b != null) {
							o.addAll(b);
						}
					}

				}
			}
		}

		// The table's validation is appended in both the flight and the schedule branch.
		List<ScreenValidationObject> c = this.table.validateTable();
		if (c != null && !c.isEmpty()) {
			o.addAll(c);
		}

		return o;
	}

	@Override
	public void kill() {
		// A second call returns early, so the listener removal and table cleanup run only once.
		if (this.isKilled()) {
			return;
		}
		super.kill();

		// The listener is removed from the customer child of the editor model's node.
		if (this.editor.getModel().getNode() != null) {
			if (this.editor.getModel().getNode().getChildNamed(FlightScheduleComplete_.customer) != null) {
				this.editor.getModel().getNode().getChildNamed(FlightScheduleComplete_.customer).removeNodeListener(this);
			}
		}

		this.table.kill();
		// resetParagraph checks for this null table.
		this.table = null;
	}

	@Override
	public boolean isInAddEditor() {
		return false;
	}

	public StowingTable getTable() {
		return this.table;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		CheckedListAdder.addToList(a, this.table);
		return a;
	}

	@Override
	public void switchState(Button.ButtonState newState) {
		// no matter when, we don't need it
	}

	/**
	 * Lets the table fill the parent; the preferred width is fixed at 300 and the height is the
	 * table's preferred height plus 2, so 180 becomes 182.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			StowingListDetailsPanel.this.table.setLocation(0, 0);
			StowingListDetailsPanel.this.table.setSize(parent.getSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = (int) StowingListDetailsPanel.this.table.getPreferredSize().getHeight() + 2;
			return new Dimension(300, h);
		}
	}

	@Override
	public Object getSelectedDTO() {
		return this.table.getRequestedDTO();
	}

	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
		// The listener goes on both this panel and the table model so that focus-cycle changes
		// from either side reach it.
		this.table.getTable().getModel().addFocusCycleChangeListener(listener);
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public void valueChanged(Node<?> node) {
		// Only customer children are matched, by name; a non-null value turns the add button on
		// and null turns it off.
		if (node.getName().equals(FlightScheduleLight_.customer.getFieldName())) {
			if (node.getValue() != null) {
				table.getTable().enableAddButton(true);
			} else {
				table.getTable().enableAddButton(false);
			}
		}
	}

	@Override
	public void childAdded(Node<?> source, Node<?> child) {
		// not needed
	}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
		// not needed
	}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
		// not needed
	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}

}
