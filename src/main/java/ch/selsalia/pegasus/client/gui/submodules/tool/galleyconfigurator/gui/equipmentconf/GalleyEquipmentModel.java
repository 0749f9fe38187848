package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.equipmentconf;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusGalleyModel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.Galley;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSpecificationComplete;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Model for the galley equipment view.
 * 
 * 
 */
public class GalleyEquipmentModel extends PegasusGalleyModel {

	/** Host for the model. */
	private PegasusSubModule thePegasus;
	/** Current state of the model, which might be different from the state of the host. */
	private int theState = 0;
	/** Inner state of the model as reported to the view. */
	private int theInnerState = 0;
	/** Node with the list of equipment specifications of the current equipment set. */
	private Node equipmentList;
	/** Node of the stowing list specification. */
	private Node stowingListNode;
	/** Equipment alternative galley code is linked to the display. If this node changes the grid needs to
	 * adapt and display something different.
	 */
	private Node galleyCode;

	/** List of all registered Nodes. As things are more complex here we register more nodes and thus free them if
	 * we install a new on.
	 */
	private List<Node> registeredNodes2Listen = new ArrayList<Node>();

	/**
	 * Create a new instance of {@link GalleyEquipmentModel}.
	 * 
	 * @param peg
	 *            hosting submodule.
	 */
	public GalleyEquipmentModel(PegasusSubModule peg) {
		super(peg);
		thePegasus = peg;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public PegasusSubModule getPegasus() {
		return thePegasus;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isDefinition() {
		return true;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyModel#getState()
	 */
	@Override
	public int getState() {
		return theInnerState;
	}

	/**
	 * Return the node for stowinglists.
	 * 
	 * @return the node containing all stowinglists.
	 */
	@Override
	public Node getStowingListNode() {
		return stowingListNode;
	}

	/**
	 * Sets the stowinglist node.
	 * 
	 * @param stowingListNode
	 *            the node of the stowing list.
	 */
	@Override
	public void setStowingListNode(Node stowingListNode) {
		this.stowingListNode = stowingListNode;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getPegasusState() {
		return thePegasus.getCurrentState();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void createGalleyList() {
		if (stowingListNode != null) {
			Node node = stowingListNode.getChildNamed("galleyEquipmentSets");
			if (node == null) {
				InnerPopupFactory
						.showErrorDialog(
								"<b>Unexpected Error occured</b><br/><ul><li>Please reopen Stowing List Specification</li></",
								thePegasus);
				return;
			}
			// Remembered so setNode and kill can later detach this listener.
			registeredNodes2Listen.add(node);
			node.addNodeListener(this);
			// Replays existing children as add events so galleys already present are inserted as
			// well.
			node.getAllChildAddEventsFor(this);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setState(int t) {
		if (theState != t) {
			switch (t) {
				// Only host state 7 switches the model into inner state 3, which is the only state
				// the view lays out.
				case 7:
					if (needsSubgalley()) {
						theView.add(((Galley) theView).getSubGalley());
					}
					theInnerState = 3;
					break;
				default:
					break;
			}
			// The state is stored even for values with no case, and the view is always relaid out
			// after a real change.
			theState = t;
			theView.layoutPanel(theView.getWidth(), theView.getHeight(), false);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean setNode(Node node) {
		// Skips rebuilding only when both the node and the chosen equipment type are unchanged; a
		// type change alone forces a reload.
		if (((node == theNode) && (node != null)) && (currentType == theView.getCurrentEquipmentType())) {
			// in this case do not change anything because there are not changes which would be needed.
			return false;
		}
		currentType = theView.getCurrentEquipmentType();
		// The nodes are detached and dropped from the list; the list is refilled below.
		for (Node n : registeredNodes2Listen) {
			n.removeNodeListener(this);
		}
		registeredNodes2Listen.clear();
		// The grid is emptied before the new node's add events refill it.
		theView.getGrid().removeAll();
		if (equipmentList != null) {
			equipmentList.removeNodeListener(this);
		}
		if (galleyCode != null) {
			galleyCode.removeNodeListener(this);
		}

		theNode = node;
		if (theNode == null) {
			return true;
		}

		if (thePegasus.getCurrentState() == 7) {
			// A selection on a galleyCode node is lifted to its parent set, which owns the
			// equipment specifications.
			if (theNode.getName().equals("galleyCode")) {
				theNode = theNode.getParent();
			}

			registeredNodes2Listen.add(theNode);
			theNode.addNodeListener(this);
			theNode.getAllChildAddEventsFor(this);

			equipmentList = theNode.getChildNamed("galleyEquipmentSpecifications");
			registeredNodes2Listen.add(equipmentList);
			equipmentList.addNodeListener(this);
			equipmentList.getAllChildAddEventsFor(this);

			galleyCode = theNode.getChildNamed("galleyCode");
			registeredNodes2Listen.add(galleyCode);
			galleyCode.addNodeListener(this);

		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyModel#valueChanged(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public void valueChanged(Node node) {
		// nothing to do here because we do not change anything
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyModel#childAdded(ch.selsalia.pegasus.client.node.impls.Node,
	 *      ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public void childAdded(Node parent, Node child) {
		if (thePegasus.getCurrentState() == 7) {
			if (equipmentList == parent) {
				// A child equal to the parent set's looseEquipment value becomes the loose
				// position rather than a grid box.
				if (child.getValue().equals(child.getParent().getParent().getChildNamed("looseEquipment").getValue())) {
					((Galley) theView).setLosePositionNode(child);
				} else {
					// Specifications without any used equipment are not placed on the grid.
					if ((!((GalleyEquipmentSpecificationComplete) child.getValue()).getUsedGalleyEquipment().isEmpty())) {
						insertIntoView(child);
					}
				}
			} else if (parent.getName().equals("galleyEquipmentSets")) {
				Node t = child.getChildNamed("galleyCode");
				theView.insertSelectivGalley(t);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyModel#kill()
	 */
	@Override
	public void kill() {
		if (isKilled) {
			return;
		}
		super.kill();
		thePegasus = null;
		for (Node n : registeredNodes2Listen) {
			if (n != null) {
				n.removeNodeListener(this);
			}
		}
		equipmentList = null;
		stowingListNode = null;
		galleyCode = null;
	}

	/**
	 * Inserts the equipment specifications into the view.
	 * 
	 * @param child
	 *            the equipment specification node to insert.
	 */
	private void insertIntoView(Node child) {
		GalleyBox g = theView.insertBox(child);
		// The grid is grown to one cell past the box's far corner. For example, a box at 2,3 of
		// size 4x1 needs at least 7x5.
		double x = g.getDX() + g.getDWidth() + 1;
		double y = g.getDY() + g.getDHeight() + 1;
		theView.ensureGridSize(x, y, false);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyModel#childRemoved(ch.selsalia.pegasus.client.node.impls.Node,
	 *      ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public void childRemoved(Node parent, Node child) {
		// Removed boxes are taken out of the grid first and then faded out.
		if ((parent == equipmentList) || parent.getName().equals("stowagePositionSpecifications")) {
			GalleyBox box = theView.getBox4Node(child);
			if (box != null) {
				theView.getGrid().removeBox(box);
				box.fadeOut(true);
			}
		} else if (parent.getName().equals("galleys")) {
			Node n = child.getChildNamed("code");
			theView.removeSelectivGalley(n);
		} else if (parent.getName().equals("galleyEquipmentSets")) {
			Node t = child.getChildNamed("galleyCode");
			theView.removeSelectivGalley(t);
		}
	}

	@Override
	public void selectFirstElement() {
		if (theView.getSelectedGalley() != null) {
			theView.selectFirstGalley();
			// The controller receives the parent of the selected galley, which is the set node
			// that setNode expects.
			theView.getGlobalSelectionContoller().newNodeSelected(theView.getSelectedGalley().getParent(), theView,
					3, null);
		} else {
			theView.getGlobalSelectionContoller().newNodeSelected(null, theView,
					3, null);
		}
	}

	@Override
	public Point getTranslatedPoint() {
		return SwingUtilities.convertPoint(theView.getGrid(), 0, 0, thePegasus);
	}
}
