/*
 * Base galley model that links a node to a GalleyGridPanel, listens to the node and adds a box for
 * each "Item" CommitNode child reported to childAdded. setView must run before setNode, which
 * clears the grid and sets the title through the view. kill runs once, removes the listener and
 * drops both references.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley;

import ch.selsalia.pegasus.client.node.impls.CommitNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

public abstract class DefaultGalleyModel implements GalleyModel {

	protected Node theNode;

	protected GalleyGridPanel theView;

	protected boolean isInitialisation;

	private boolean needsSubgalley;

	protected boolean isKilled;

	@Override
	public int getPegasusState() {
		return 0;
	}

	@Override
	public void kill() {
		if (isKilled) {
			return;
		}
		isKilled = true;
		if (theNode != null) {
			theNode.removeNodeListener(this);
		}
		theNode = null;
		theView = null;
	}

	@Override
	public boolean setNode(Node node) {
		// Setting the same non-null node again changes nothing and returns false; setting null
		// again still clears the grid and resets the title.
		if (node == theNode && node != null) {
			return false;
		}
		theView.getGrid().removeAll();
		if (theNode != null) {
			theNode.removeNodeListener(this);
		}
		theNode = node;
		if (theNode == null) {
			theView.setTitleString(Words.NoGalleySelected);
		} else {
			theView.setTitleString(theView.getDragController().getSelectedGalleyName() + " "
					+ Words.ConnectionToken + " " + theNode.getFormattedValue());
		}
		if (theNode == null) {
			return true;
		}
		theNode.addNodeListener(this);
		// Asks for add events for the node's existing "Item" children, and childAdded turns those
		// into boxes.
		theNode.getAllChildAddEventsFor(this, new String[] { "Item" });
		return true;
	}

	@Override
	public int getState() {
		return 0;
	}

	@Override
	public Node getNode() {
		return theNode;
	}

	@Override
	public void setView(GalleyGridPanel panel) {
		theView = panel;
	}

	@Override
	public void setState(int i) {
	}

	public void childAdded(Node parent, Node child) {
		if (child instanceof CommitNode && child.getName().equals("Item")) {
			theView.insertBox(child);
		}
	}

	public void childRemoved(Node parent, Node child) {
		// The box is found through the removed child's grandparent, not through the child itself.
		GalleyBox box = theView.getBox4Node(child.getParent().getParent());
		child.removeNodeListener(this);
		theView.getGrid().removeBox(box);
		box.fadeOut(true);
		theView.deactivateEditorIfDeleted(box);
	}

	public void valueChanged(Node node) {
	}

	@Override
	public boolean isInitialisation() {
		return isInitialisation;
	}

	@Override
	public boolean needsSubgalley() {
		return this.needsSubgalley;
	}

	@Override
	public void setNeedsSubgalley(boolean needs) {
		this.needsSubgalley = needs;
	}
}
