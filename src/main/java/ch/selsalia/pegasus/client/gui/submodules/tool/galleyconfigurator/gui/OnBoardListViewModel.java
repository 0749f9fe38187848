/*
 * Fills a ListView with one item per batch found below a node's "galleyEquipment" child, and
 * listens to every node along the way. setNode detaches from the old node and all tracked nodes,
 * empties the list, and then starts childAdded from the new "galleyEquipment" child. childAdded
 * sorts each incoming child by name, or by which tracking list holds its parent, and goes on down
 * the tree. kill detaches everything and sets the tracking lists to null, so the model cannot be
 * used after it.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListView;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list.ListViewItem;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.ArrayList;

public class OnBoardListViewModel extends DefaultListViewModel {

	/**
	 * These lists hold the nodes this model listens to, one list per level. childAdded uses them
	 * to tell each child's level from its parent, and setNode and kill use them to detach.
	 */
	private ArrayList<Node> batches = new ArrayList<Node>();
	private ArrayList<Node> insertLists = new ArrayList<Node>();
	private ArrayList<Node> inserts = new ArrayList<Node>();
	private ArrayList<Node> equipmentLists = new ArrayList<Node>();
	private ArrayList<Node> equipments = new ArrayList<Node>();

	public OnBoardListViewModel(ListView list, PegasusSubModule peg)
	{
		super(list, peg);
	}

	@Override
	public void kill()
	{
		// A second kill does nothing; without this guard its loops would run over the lists
		// already set to null.
		if (isKilled)
		{
			return;
		}
		super.kill();
		for (Node n : batches)
		{
			n.removeNodeListener(this);
		}
		batches.clear();
		batches = null;
		for (Node n : insertLists)
		{
			n.removeNodeListener(this);
		}
		insertLists.clear();
		insertLists = null;
		for (Node n : inserts)
		{
			n.removeNodeListener(this);
		}
		inserts.clear();
		inserts = null;
		for (Node n : equipmentLists)
		{
			n.removeNodeListener(this);
		}
		equipmentLists.clear();
		equipmentLists = null;
		for (Node n : equipments)
		{
			n.removeNodeListener(this);
		}
		equipments.clear();
		equipments = null;
	}

	@Override
	public void setNode(Node node) {
		// Setting the same node again returns here, so the list is neither reset nor rebuilt.
		if (node == theNode)
		{
			return;
		}
		theList.resetList();
		if (theNode != null)
		{
			theNode.removeNodeListener(this);
		}
		for (Node n : batches)
		{
			n.removeNodeListener(this);
		}
		for (Node n : insertLists)
		{
			n.removeNodeListener(this);
		}
		for (Node n : inserts)
		{
			n.removeNodeListener(this);
		}
		for (Node n : equipmentLists)
		{
			n.removeNodeListener(this);
		}
		for (Node n : equipments)
		{
			n.removeNodeListener(this);
		}
		equipments.clear();
		equipmentLists.clear();
		inserts.clear();
		insertLists.clear();
		batches.clear();
		theList.layoutPanel(theList.getWidth(), theList.getHeight(), false);
		theNode = node;
		if (theNode != null)
		{
			theNode.addNodeListener(this);
			childAdded(theNode, theNode.getChildNamed("galleyEquipment"));
		}
	}

	@Override
	public void childRemoved(Node parent, Node child) {
	}

	/**
	 * Walks the tree equipment list -> equipment -> insert list -> insert -> batches
	 * and adds one list item per batch.
	 */
	@Override
	public void childAdded(Node parent, Node child) {
		// Name checks come before parent checks. For example, a "galleyEquipmentInserts" child of
		// an equipment goes to the insert-list branch rather than the equipment branch.
		if (child.getName().equals("galleyEquipment"))
		{
			this.equipmentLists.add(child);
			child.addNodeListener(this);
			child.getAllChildAddEventsFor(this);
		}
		else if (child.getName().equals("galleyEquipmentInserts"))
		{
			this.insertLists.add(child);
			child.addNodeListener(this);
			// The node is tracked before getAllChildAddEventsFor is called, so its children match
			// the insertLists.contains(parent) branch below.
			child.getAllChildAddEventsFor(this);
		}
		else if (child.getName().equals("batches"))
		{
			this.batches.add(child);
			child.addNodeListener(this);
			child.getAllChildAddEventsFor(this);
		}
		else if (this.equipmentLists.contains(parent))
		{
			this.equipments.add(child);
			child.addNodeListener(this);
			// An equipment's inserts come only from its "galleyEquipmentInserts" child, which the
			// name branch then tracks.
			childAdded(child, child.getChildNamed("galleyEquipmentInserts"));
		}
		else if (this.insertLists.contains(parent))
		{
			this.inserts.add(child);
			child.addNodeListener(this);
			// An insert's batches come only from its "batches" child, which the name branch then
			// tracks.
			childAdded(child, child.getChildNamed("batches"));
		}
		else if (this.batches.contains(parent))
		{
			// Each child of a tracked batches node becomes one ListViewItem, and that child is
			// passed as the item's user object.
			ListViewItem aItem = new ListViewItem(child, null, theList, 11, false, pegasus);
			theList.addChild(aItem);
		}

	}

}
