/*
 * Builds a three-level list view from a node tree: galleys become top-level items of type 3, their
 * equipment becomes items of type 5, and inserts become items of type 11. All building happens in
 * childAdded, which registers the model on container nodes and replays their existing children
 * through getAllChildAddEventsFor, so loaded and later-added nodes take the same path. The
 * equipment and inserts lists record which containers are listened to, so childAdded can classify
 * a parent and setNode and kill can detach. Removals are ignored.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.ArrayList;
import java.util.List;

public class GalleysListViewModel extends DefaultListViewModel {

	/**
	 * Membership here tells childAdded that a child is an equipment entry; it also lists the
	 * containers to detach from.
	 */
	private List<Node<?>> equipment = new ArrayList<Node<?>>();

	private List<Node<?>> inserts = new ArrayList<Node<?>>();

	/**
	 * The latest child reported directly under theNode; its children become the top-level galley
	 * items.
	 */
	private Node<?> galleyListNode;

	public GalleysListViewModel(ListView list, PegasusSubModule peg) {
		super(list, peg);
	}

	@Override
	public void kill() {
		// The guard stops a second call from iterating the lists after they have been set to null.
		if (this.isKilled) {
			return;
		}
		super.kill();
		for (Node<?> n : this.equipment) {
			n.removeNodeListener(this);
		}
		this.equipment.clear();
		this.equipment = null;

		for (Node<?> n : this.inserts) {
			n.removeNodeListener(this);
		}
		this.inserts.clear();
		this.inserts = null;
		if (this.galleyListNode != null) {
			this.galleyListNode.removeNodeListener(this);
		}
		this.galleyListNode = null;
	}

	@Override
	public void setNode(Node node) {
		if (node == this.theNode) {
			return;
		}
		if (this.theNode != null) {
			this.theNode.removeNodeListener(this);
		}
		this.theNode = node;

		if (this.theNode == null) {
			return;
		}
		if (this.galleyListNode != null) {
			this.galleyListNode.removeNodeListener(this);
		}
		for (Node<?> n : this.equipment) {
			n.removeNodeListener(this);
		}
		this.equipment.clear();
		for (Node<?> n : this.inserts) {
			n.removeNodeListener(this);
		}
		this.inserts.clear();

		this.theList.resetList();
		this.theNode.addNodeListener(this);
		// Replays existing children as childAdded calls, so the current tree is built exactly like
		// live additions.
		this.theNode.getAllChildAddEventsFor(this);
	}

	@Override
	public void childAdded(Node parent, Node child) {
		// Identity and membership checks on the parent come before the name checks. A container
		// child such as galleyEquipment therefore reaches its branch only when its parent is
		// neither the root nor the galley list.
		if (this.theNode == parent) {
			this.galleyListNode = child;
			this.galleyListNode.addNodeListener(this);
			this.galleyListNode.getAllChildAddEventsFor(this);
		}
		else if (this.galleyListNode == parent) {
			ListViewItem aItem = new ListViewItem(child, null, this.theList, 3, true, this.pegasus);

			this.theList.addChild(aItem);

			// Feeds the galley's galleyEquipment container back into childAdded, where the name
			// branch starts listening to it.
			childAdded(child, child.getChildNamed("galleyEquipment"));
		}
		else if (child.getName().equals("galleyEquipment")) {
			this.equipment.add(child);
			child.addNodeListener(this);
			child.getAllChildAddEventsFor(this);

		}
		else if (this.equipment.contains(parent)) {
			// The equipment item hangs under the galley item found through the container's parent.
			ListViewItem plv = this.theList.getItem4Object(parent.getParent());

			ListViewItem aItem = new ListViewItem(child, plv, this.theList, 5, true, this.pegasus);

			plv.addChild(aItem);

			childAdded(child, child.getChildNamed("galleyEquipmentInserts"));
		}
		else if (child.getName().equals("galleyEquipmentInserts")) {
			this.inserts.add(child);
			child.addNodeListener(this);
			child.getAllChildAddEventsFor(this);
		}
		else if (this.inserts.contains(parent)) {
			// The insert item hangs under the equipment item that owns the inserts container.
			ListViewItem plv = this.theList.getItem4Object(parent.getParent());

			ListViewItem aItem = new ListViewItem(child, plv, this.theList, 11, true, this.pegasus);

			plv.addChild(aItem);
		}
	}

	@Override
	public void childRemoved(Node parent, Node child) {
	}

}
