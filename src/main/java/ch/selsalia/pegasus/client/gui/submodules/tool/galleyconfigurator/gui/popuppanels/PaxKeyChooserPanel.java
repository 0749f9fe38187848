/*
 * Shows a popup table with one row per cabin class of the given seat configurations and one
 * checkbox column per leg, or a single delivery column, and keeps the passenger sets under the pax
 * key node in step with those checkboxes. The constructor builds the columns and a row view
 * factory, then selectCurrent ticks boxes from the existing sets. Each toggle reaches
 * buttonPressed, which finds the row and column of the pressed box and adds or removes sets and
 * leg links directly in the node tree, so nothing is gathered when the popup closes.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.popuppanels;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.popuppanels.utils.RowSorter;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.DefaultTable2RowImpl;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowLayoutConstrain;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ILegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.APassengerSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.PassengerSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.PassengerSetTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLegComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PaxKeyChooserPanel extends PopUpInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;
	private Table2 table;

	/**
	 * Seat configuration node bound as the table model's node; each row reads its cabinClass
	 * child.
	 */
	private Node node;

	/**
	 * Passenger set nodes, each with paxClass and legs children; selectCurrent reads them, and
	 * buttonPressed and getSetForClass change them in place.
	 */
	private Node paxKeys;

	private final int prefHeight = 200;

	/**
	 * Legs node whose list the constructor sorts in place; that order fixes which leg getLegForInt
	 * returns for a column.
	 */
	private Node<List<ALegComplete>> currentLegs;

	/**
	 * When true there is one checkbox column per leg; otherwise there is a single checkbox column
	 * at index 1.
	 */
	private boolean isWithLegs = false;

	public PaxKeyChooserPanel(Node<List<SeatConfigurationComplete>> allSeatConfs,
			Node<List<ALegComplete>> legs, Node paxKeySets) {
		this(allSeatConfs, legs, paxKeySets, false);
	}

	public PaxKeyChooserPanel(Node<List<SeatConfigurationComplete>> allSeatConfs,
			Node<List<ALegComplete>> legs, Node paxKeySets, boolean isWithLegs) {
		this.node = allSeatConfs;
		this.paxKeys = paxKeySets;
		this.isWithLegs = isWithLegs;
		this.currentLegs = legs;
		this.table = new Table2(false, "");
		this.table.setComparator(ComparatorRegistry.getComparator(RowSorter.class));
		ArrayList columns = new ArrayList();
		columns.add(new TableColumnInfo(1.0D, 0.0D, Words.Class, null, null, null, "", 30, 30, 30));
		// Sorting changes the shared leg list itself, so the header loop below, the view factory
		// and getLegForInt all see the legs in the same order.
		Collections.sort((List) legs.getValue());
		if (isWithLegs) {
			for (ILegComplete l : (List<ILegComplete>) (List) legs.getValue()) {
				// Headers count from one: a leg numbered 0 is shown as LEG 1, which matches the
				// checkbox the view factory places at column number + 1.
				columns.add(new TableColumnInfo(0.0D, 0.0D, "LEG " + ((l.getNumber().intValue()) + 1), null, null, null,
						"",
						60, 60, 60));
			}
		} else {
			columns.add(new TableColumnInfo(0.0D, 0.0D, Words.Deliver, null, null, null, "", 70, 70, 70));
		}
		Table2Model tModel = new Table2Model(columns, true);
		tModel.setTransposed(true);
		// Builds each row with the class shown through the converter in column 0, then checkboxes
		// that have this panel as their listener, so every tick lands in buttonPressed.
		tModel.setViewFactory((model) -> {
			Table2RowLayoutConstrain c1 = new Table2RowLayoutConstrain(
					new TextLabel(model.getNode().getChildNamed(new String[] { "cabinClass" }),
							ConverterRegistry.getConverter(CabinClassConverter.class))
					,
					0,
					13);
			List<Table2RowLayoutConstrain> constr = new ArrayList<Table2RowLayoutConstrain>();
			constr.add(c1);
			if (isWithLegs) {
				for (ILegComplete leg : (List<ILegComplete>) (List) currentLegs.getValue()) {
					// The column index is the leg number plus one, leaving column 0 for the class
					// label; selectCurrent uses the same mapping to find the box.
					Table2RowLayoutConstrain c3 = new Table2RowLayoutConstrain(new CheckBox(),
							leg.getNumber().intValue() + 1, 7, this.table.getCellPadding(), -1, -1);
					((CheckBox) c3.getView()).addButtonListener(this);
					constr.add(c3);
				}
			} else {
				Table2RowLayoutConstrain c2 = new Table2RowLayoutConstrain(new CheckBox(), 1, 7,
						this.table.getCellPadding(),
						-1, -1);
				((CheckBox) c2.getView()).addButtonListener(this);
				constr.add(c2);
			}
			DefaultTable2RowImpl d = new DefaultTable2RowImpl(model, false, false, constr);
			// The cabinClass node is kept on the row so selectCurrent and the non-leg branch of
			// buttonPressed can compare classes without going through the label.
			d.setUserObject(model.getNode().getChildNamed(new String[] { "cabinClass" }));
			d.setRequestFocusEnabled(false);
			d.setSelectable(false);
			return d;
		});
		this.table.setModel(tModel);
		this.table.getFader().setPermanent(true);
		this.table.getModel().setNode(this.node);
		this.table.setProgress(1);
		tModel.allInitiated();

		setLayout(new Layout());
		setOpaque(false);
		// Ordering and ticking happen after the model is set, because selectCurrent reads the
		// checkboxes from the table's rows.
		this.table.updateOrder();
		selectCurrent();
		add(this.table);
	}

	/**
	 * For each row, scans the pax key sets for the first one whose paxClass equals the row's
	 * class. With legs, it checks the box at leg number + 1 for every linked leg; without legs, it
	 * checks column 1. A row with no matching set gets column 1 unchecked.
	 */
	private void selectCurrent() {
		for (Table2RowPanel p : this.table.getRows()) {
			DefaultTable2RowImpl d = (DefaultTable2RowImpl) p;
			@SuppressWarnings("unchecked")
			Iterator<Node<?>> it = this.paxKeys.getChilds();
			boolean found = false;
			while (it.hasNext() && !found) {
				Node<APassengerSetComplete> set = (Node<APassengerSetComplete>) it.next();
				Node<CabinClassComplete> cc = set.getChildNamed("paxClass");
				if (((Node) d.getUserObject()).getValue().equals(cc.getValue())) {
					if (this.isWithLegs) {
						Iterator<Node<?>> it2 = set.getChildNamed("legs").getFailSafeChildIterator();
						while (it2.hasNext()) {
							Node<ALegComplete> legNode = (Node<ALegComplete>) it2.next();
							((CheckBox) d.getComponentViewAt((legNode.getValue().getNumber().intValue()) + 1))
									.setChecked(true);
						}
					} else {
						((CheckBox) d.getComponentViewAt(1)).setChecked(true);
					}
					found = true;
				}
			}
			if (!found) {
				((CheckBox) d.getComponentViewAt(1)).setChecked(false);
			}
		}

	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		if (isOK == PopupAction.CANCEL) {
			return null;
		}
		return new Object[1];
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return false;
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
	}

	@Override
	public boolean tryToGrabFocus() {
		table.requestFocusInWindowNow();
		return true;
	}

	/**
	 * Fills the popup with the table, keeping 2 pixels free at the bottom, and asks for a square
	 * of prefHeight, 200 by 200.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			table.setLocation(0, 0);
			table.setSize(parent.getWidth(), parent.getHeight() - 2);
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(prefHeight, prefHeight);
		}
	}

	/**
	 * Picks the set type from the first leg: both stowing list template leg kinds yield a template
	 * set and a flight leg yields a plain set. An empty list gives null, and any other leg type
	 * throws.
	 */
	private APassengerSetComplete createPassengerSet() {
		List<ALegComplete> legs = this.currentLegs.getValue();
		if (legs.isEmpty()) {
			return null;
		} else if (legs.get(0) instanceof StowingListTemplateLegComplete) {
			return new PassengerSetTemplateComplete();
		} else if (legs.get(0) instanceof FlightLegComplete) {
			return new PassengerSetComplete();
		} else if (legs.get(0) instanceof StowingListTemplateVariantLegComplete) {
			return new PassengerSetTemplateComplete();
		} else {
			throw new IllegalStateException("Invalid Leg type!");
		}
	}

	/**
	 * Returns the existing set node whose DTO's paxClass equals cc. Otherwise it creates a set
	 * with a fresh client id and adds it both to the pax key node's list value, creating that list
	 * if it is null, and as a new child node, then returns that child.
	 */
	private Node<APassengerSetComplete> getSetForClass(CabinClassComplete cc) {
		Iterator<Node<APassengerSetComplete>> it = this.paxKeys.getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<APassengerSetComplete> pc = it.next();
			if (pc.getValue().getPaxClass().equals(cc)) {
				return pc;
			}
		}
		APassengerSetComplete psk = createPassengerSet();
		if (psk != null) {
			psk.setClientOId(ADTO.getNextId());
			psk.setPaxClass(cc);
			if (this.paxKeys.getValue() == null) {
				this.paxKeys.setValue(new ArrayList<APassengerSetComplete>(), 0);
			}
		}
		((List) this.paxKeys.getValue()).add(psk);
		Node nn = INodeCreator.getDefaultImpl().getNode4DTO(psk, true, false);
		this.paxKeys.addChild(nn, 0);
		return nn;
	}

	/**
	 * The index is a position in the sorted leg list; buttonPressed passes column minus one, so
	 * column 1 maps to the first leg.
	 */
	private ALegComplete getLegForInt(int i) {
		return this.currentLegs.getValue().get(i);
	}

	@Override
	public void buttonPressed(Button b, int x, int y) {

		for (Table2RowPanel p : this.table.getRows()) {
			DefaultTable2RowImpl d = (DefaultTable2RowImpl) p;
			CabinClassComplete currentCC = (CabinClassComplete) ((TextLabel) d.getComponent(0)).getNode().getValue();
			if (this.isWithLegs) {
				// Column 0 is the class label, so checkbox columns start at 1.
				for (int i = 1; i < this.table.getModel().getColumnCount(); i++) {
					Component c = d.getComponentViewAt(i);
					if (c == b) {
						CheckBox check = (CheckBox) c;
						if (check.isChecked()) {
							// Checking a leg gets or creates the class's set, then links the leg
							// in two places: in the DTO's leg list, typed by leg kind, and as a
							// child under the set's legs node.
							Node<APassengerSetComplete> psk = getSetForClass(currentCC);
							ALegComplete leg = getLegForInt(i - 1);
							if ((Object) leg instanceof StowingListTemplateVariantLegComplete) {
								PassengerSetTemplateComplete pstc = (PassengerSetTemplateComplete) psk.getValue();
								pstc.getLegs().add((StowingListTemplateVariantLegComplete) (Object) leg);
							} else if (leg instanceof FlightLegComplete) {
								PassengerSetComplete psc = (PassengerSetComplete) psk.getValue();
								psc.getLegs().add((FlightLegComplete) leg);
							}
							psk.getChildNamed(new String[] { "legs" }).addChild(INodeCreator.getDefaultImpl()
									.getNode4DTO(leg, false, true), 0);
						} else {
							// Unchecking removes the leg from the DTO list and its node from legs;
							// a set left with no legs is dropped from the pax key node.
							Node<APassengerSetComplete> psk = getSetForClass(currentCC);
							ALegComplete legForInt = getLegForInt(i - 1);
							psk.getValue().getLegs().remove(legForInt);
							psk.getChildNamed(new String[] { "legs" }).removeChild(INodeCreator.getDefaultImpl()
									.getNode4DTO(legForInt, false, true), 0);
							if (psk.getValue().getLegs().isEmpty()) {
								this.paxKeys.removeChild(psk, 0);
							}
						}
					}
				}
			} else {
				CheckBox b2 = (CheckBox) d.getComponentViewAt(1);
				if (b2 == b) {
					if (b2.isChecked()) {
						// Without legs, checking always makes a new set for the row's class,
						// without looking for an existing one.
						APassengerSetComplete psk = createPassengerSet();
						if (psk != null) {
							psk.setClientOId(ADTO.getNextId());
							psk.setPaxClass((CabinClassComplete) ((Node) d.getUserObject()).getValue());
							Node n = INodeCreator.getDefaultImpl().getNode4DTO(psk, true, false);
							this.paxKeys.addChild(n, System.currentTimeMillis());
						}
					} else {
						@SuppressWarnings("unchecked")
						Iterator<Node<?>> it = this.paxKeys.getChilds();
						boolean found = false;
						// Unchecking removes only the first set whose paxClass matches, through
						// that set's parent.
						while (it.hasNext() && !found) {
							Node<APassengerSetComplete> set = (Node<APassengerSetComplete>) it.next();
							Node<CabinClassComplete> cc = set.getChildNamed("paxClass");
							if (((Node) d.getUserObject()).getValue().equals(cc.getValue())) {
								set.getParent().removeChild(set, System.currentTimeMillis());
								found = true;
							}
						}
					}
				}
			}
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		return table.getFocusComponents();
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

}
