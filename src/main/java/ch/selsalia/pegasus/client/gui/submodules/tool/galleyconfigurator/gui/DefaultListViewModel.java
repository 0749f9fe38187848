/*
 * Mirrors a node tree into a ListView: setNode registers this listener on a root node and replays
 * its existing children, and the child-added and child-removed callbacks create or remove
 * ListViewItems. Only StowagePositionTypeComplete children of the root become top-level items,
 * while nested nodes named Item, Category, Galley or StowagePosition go under their parent's item.
 * Every node listened to besides the root is kept in theListenChilds so setNode and kill can
 * detach them all. During the replay, isBlocked holds back reordering until one updateOrder call
 * at the end.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.comparators.AlphabeticComparator;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewModel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StowagePositionTypeComplete;

import java.util.ArrayList;

public class DefaultListViewModel implements NodeListener, ListViewModel {

	protected Node<?> theNode;

	protected ListView theList;

	/**
	 * Non-root nodes this model listens to; cleared whenever the root changes.
	 */
	protected ArrayList<Node<?>> theListenChilds = new ArrayList<Node<?>>();

	protected String theDefaultToolTip = "";

	protected PegasusSubModule pegasus;

	/**
	 * True only while setNode replays the existing children, so each added child does not reorder
	 * the list.
	 */
	private boolean isBlocked = false;

	protected boolean isKilled;

	public DefaultListViewModel(ListView list, PegasusSubModule peg) {
		theList = list;
		pegasus = peg;
		// Items are sorted with the alphabetic comparator from the registry.
		theList.setComparator(ComparatorRegistry.getComparator(AlphabeticComparator.class));
	}

	public void setDefaultToolTip(String tt) {
		this.theDefaultToolTip = tt;
	}

	@Override
	public Node<?> getNode() {
		return this.theNode;
	}

	@Override
	public void setNode(Node node) {
		// Setting the same node again, including null twice, keeps the list and its listeners
		// unchanged.
		if (node == this.theNode) {
			return;
		}
		// The old items and every listener are removed before the new root is stored, so events
		// from the previous tree no longer reach this list.
		theList.resetList();

		if (this.theNode != null) {
			theNode.removeNodeListener(this);
		}
		for (Node n : theListenChilds) {
			n.removeNodeListener(this);
		}
		theListenChilds.clear();
		theList.layoutPanel(theList.getWidth(), theList.getHeight(), false);

		this.theNode = node;
		if (theNode != null) {
			// Only roots named "Boxes" or "EquipmentTypes" set the title; their formatted value
			// must be a String.
			if (theNode.getName().equals("Boxes") || theNode.getName().equals("EquipmentTypes")) {
				theList.setTitle((String) theNode.getFormattedValue());
			}

			// Replaying the existing children goes through childAdded, which builds the items and
			// keeps its per-event reordering off.
			isBlocked = true;
			this.theNode.addNodeListener(this);
			theNode.getAllChildAddEventsFor(this);
			isBlocked = false;
			theList.updateOrder();
		}
	}

	@Override
	public void childAdded(Node<?> parent, Node<?> child) {
		if (parent == theNode) {
			// A root child becomes a top-level item only if its value is a
			// StowagePositionTypeComplete; any other child is not shown and not listened to.
			if (child.getValue() != null && child.getValue() instanceof StowagePositionTypeComplete) {
				ListViewItem aItem = new ListViewItem(child, null, theList, 11, true, pegasus);
				theList.addChild(aItem);
				theListenChilds.add(child);
				child.addNodeListener(this);
				// Replaying the child's own children lets nested nodes become items under it.
				child.getAllChildAddEventsFor(this);
			}
		} else if ((child.getName().equals("Item") || child.getName().equals("Category") || child.getName().equals("Galley") || child.getName().equals("StowagePosition"))
				&& !checkIfContains(child)) {
			// A node that already has an item is skipped, and so is one whose parent has no item.
			ListViewItem aParent = theList.getItem4Object(parent);
			if (aParent != null) {
				ListViewItem aItem = null;
				// Children of a top-level item are built with 5 and deeper ones with 11, the same
				// value as top-level items.
				if (aParent.getParentItem() == null) {
					aItem = new ListViewItem(child, aParent, theList, 5, true, pegasus);
				} else {
					aItem = new ListViewItem(child, aParent, theList, 11, true, pegasus);
				}
				aItem.setToolTipText(theDefaultToolTip);
				aParent.addChild(aItem);
				theListenChilds.add(child);
				child.addNodeListener(this);
				child.getAllChildAddEventsFor(this);
			}
		}
		// Outside a replay, each addition reorders the list at once.
		if (!isBlocked) {
			theList.updateOrder();
		}
	}

	@Override
	public void childRemoved(Node<?> parent, Node<?> child) {
		// Removal does not check the parent: any node that has an item is taken out of its parent
		// item or the list, and the list is laid out again.
		ListViewItem item = theList.getItem4Object(child);
		if (item != null) {
			ListViewItem aParent = item.getParentItem();
			if (aParent != null) {
				aParent.removeChild(item);
			} else {
				theList.removeChild(item);
			}
			theList.layoutPanel(theList.getWidth(), theList.getHeight(), false);
		}

		if (theListenChilds.contains(child)) {
			theListenChilds.remove(child);
		}
		// The listener is removed even from a child that was never tracked.
		child.removeNodeListener(this);
		if (!isBlocked) {
			theList.updateOrder();
		}
	}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... nodes) {

	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}

	@Override
	public boolean checkIfContains(Node node) {
		ListViewItem aItem = theList.getItem4Object(node);
		if (aItem != null) {
			return true;
		}
		return false;
	}

	@Override
	public void valueChanged(Node<?> node) {
		// Title updates follow any root, not only the names that setNode checks.
		if (theNode == node) {
			theList.setTitle((String) theNode.getFormattedValue());
		}

	}

	@Override
	public int getPegasusState() {
		return pegasus.getCurrentState();
	}

	@Override
	public void kill() {
		// After kill, theList and theListenChilds are null, so no other method of this model may
		// be called on it.
		isKilled = true;
		if (theNode != null) {
			theNode.removeNodeListener(this);
		}
		theNode = null;
		theList = null;
		for (Node n : theListenChilds) {
			n.removeNodeListener(this);
		}
		theListenChilds.clear();
		theListenChilds = null;
		pegasus = null;
	}

}
