/*
 * Keeps a flat, alphabetically sorted list of insert types built from the direct children of the
 * set node whose value is a GalleyEquipmentInsertTypeComplete. Each such child gets an item of
 * type 11 and is also listened to, so events under it trigger a reorder only. setNode tears down
 * the old items and listeners, then replays the new node's children with isBlocked set so that the
 * list is sorted once at the end instead of on every addition. childRemoved removes an item from
 * its parent item or from the list and drops the listener.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.comparators.AlphabeticComparator;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;

import java.util.ArrayList;

public class InsertTypesListViewModel extends DefaultListViewModel {

	protected Node theNode;

	/**
	 * Set in the constructor alongside the superclass's own list; every method here uses this
	 * field.
	 */
	protected ListView theList;
	/**
	 * Children listened to, kept so setNode and kill can detach from them.
	 */
	protected ArrayList<Node> theListenChilds = new ArrayList<Node>();

	protected String theDefaultToolTip = "";

	/**
	 * True only while setNode replays children, so updateOrder is skipped per child and called
	 * once afterwards.
	 */
	private boolean isBlocked = false;

	public InsertTypesListViewModel(ListView list, PegasusSubModule peg) {
		super(list, peg);
		this.theList = list;
		this.theList.setComparator(ComparatorRegistry.getComparator(AlphabeticComparator.class));
	}

	@Override
	public void setDefaultToolTip(String tt) {
		this.theDefaultToolTip = tt;
	}

	@Override
	public void kill() {
		if (this.isKilled) {
			return;
		}
		super.kill();
		if (this.theNode != null) {
			this.theNode.removeNodeListener(this);
		}
		this.theNode = null;
		this.theList = null;
		for (Node n : this.theListenChilds) {
			n.removeNodeListener(this);
		}
		this.theListenChilds.clear();
		this.theListenChilds = null;
	}

	@Override
	public Node getNode() {
		return this.theNode;
	}

	@Override
	public void setNode(Node node) {
		if (node == this.theNode) {
			return;
		}
		// The old items are cleared and every listener is detached before switching, and the empty
		// list is laid out again. A null node leaves the list empty.
		this.theList.resetList();
		if (this.theNode != null) {
			this.theNode.removeNodeListener(this);
		}

		for (Node n : this.theListenChilds) {
			n.removeNodeListener(this);
		}
		this.theListenChilds.clear();
		this.theList.layoutPanel(this.theList.getWidth(), this.theList.getHeight(), false);
		this.theNode = node;
		if (this.theNode != null) {
			this.isBlocked = true;
			this.theNode.addNodeListener(this);
			this.theNode.getAllChildAddEventsFor(this);
			this.isBlocked = false;
			this.theList.updateOrder();
		}
	}

	@Override
	public void childAdded(Node parent, Node child) {
		if (parent == this.theNode) {
			// Only direct children with an insert-type value become items; events from deeper
			// nodes pass through here only to reorder.
			if (child.getValue() != null && child.getValue() instanceof GalleyEquipmentInsertTypeComplete) {
				ListViewItem aItem = new ListViewItem(child, null, this.theList, 11, true, this.pegasus);
				this.theList.addChild(aItem);
				this.theListenChilds.add(child);
				child.addNodeListener(this);
				child.getAllChildAddEventsFor(this);
			}
		}

		if (!this.isBlocked) {
			this.theList.updateOrder();
		}
	}

	@Override
	public void childRemoved(Node parent, Node child) {
		// Works for nested and top-level items alike, and the list is laid out again only when an
		// item was actually removed.
		ListViewItem item = this.theList.getItem4Object(child);
		if (item != null) {
			ListViewItem aParent = item.getParentItem();
			if (aParent != null) {
				aParent.removeChild(item);
			}
			else {
				this.theList.removeChild(item);
			}

			this.theList.layoutPanel(this.theList.getWidth(), this.theList.getHeight(), false);
		}
		if (this.theListenChilds.contains(child)) {
			this.theListenChilds.remove(child);
		}
		// The listener is detached even when the child was not in theListenChilds.
		child.removeNodeListener(this);

		if (!this.isBlocked) {
			this.theList.updateOrder();
		}
	}

	@Override
	public boolean checkIfContains(Node node) {
		// True exactly when the list holds an item for the node.
		ListViewItem aItem = this.theList.getItem4Object(node);
		if (aItem != null) {
			return true;
		}
		return false;
	}

	@Override
	public void valueChanged(Node node) {
		if (this.theNode == node) {
		}
	}
}
