/*
 * Connects a galley grid view to a tree of Node objects, turning child-added and child-removed
 * events into galley entries and equipment boxes on that view. Which children it reads depends on
 * the sub-module's current state. In state 3, galleys come from the aircraft node's "galleys"
 * child and boxes from "stowagePositionSpecifications". In any other state, galleys come from the
 * stowing list's "galleyEquipmentSets" and boxes from "galleyEquipmentSpecifications". setNode
 * detaches every listener from the previous galley before attaching to the new one, and
 * getAllChildAddEventsFor replays existing children through childAdded. kill removes all listeners
 * and drops every reference.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.DefaultGalleyModel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.Galley;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyBox;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyGridPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSetTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSpecificationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.awt.Point;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

public class PegasusGalleyModel extends DefaultGalleyModel {
	
	

	private PegasusSubModule thePegasus;
	
	/**
	 * Last value accepted by setState; it decides in createGalleyList whether galleys come from
	 * the aircraft or from the stowing list.
	 */
	private int theState = 0;
	
	/**
	 * Value reported by getState; both handled setState cases set it to 3, so it can differ from
	 * theState.
	 */
	private int theInnerState = 0;
	
	/**
	 * Stowage position nodes this model subscribed to, kept so setNode and kill can unsubscribe
	 * them.
	 */
	private ArrayList<Node> theListenChilds = new ArrayList<Node>();
	
	private Node equipmentList;
	
	private Node stowingListNode;
	
	private Node aircraftNode;
	
	private Node galleyCode;

	private Node galleyListNode;

	/**
	 * True while setNode is rebuilding a galley, so replayed child events add boxes but never
	 * insert galleys into the selection list.
	 */
	private boolean isInit = false;
	
	/**
	 * Makes createGalleyList build at most once until the aircraft or stowing list node is
	 * replaced.
	 */
	private boolean isGalleyListInited = false;
	
	protected GalleyEquipmentSetTypeE currentType;
	
	public PegasusGalleyModel(PegasusSubModule peg) {
		this.thePegasus = peg;
	}

	@Override
	public void setView(GalleyGridPanel panel) {
		super.setView(panel);
		if (theView != null) {
			theView.setTitleString(Words.GalleyViewer);
		}
	}
	
	@Override
	public GalleyEquipmentSetTypeE getCurrentSetType() {
		return theView.getCurrentEquipmentType();
	}

	
	public void setAircraftNode(Node node) {
		this.aircraftNode = node;
		isGalleyListInited = false;		
	}
	
	public PegasusSubModule getPegasus() {
	    return thePegasus;
	}

	@Override
	public int getState() {
		return theInnerState;
	}

	public Node getStowingListNode() {
		return stowingListNode;
	}

	public void setStowingListNode(Node stowingListNode) {
		this.stowingListNode = stowingListNode;
		isGalleyListInited = false;
	}
	
	@Override
	public int getPegasusState()
	{
		return thePegasus.getCurrentState();
	}
	
	
	@Override
	public void kill() {
		// isKilled makes repeated kill calls no-ops, which matters because theListenChilds is set
		// to null below.
		if (!isKilled)
		{
			super.kill();
			for (Node n : theListenChilds)
			{
				n.removeNodeListener(this);
			}
			theListenChilds.clear();
			theListenChilds = null;
			
			if (equipmentList != null)
			{
				equipmentList.removeNodeListener(this);
			}
			equipmentList = null;
			if (stowingListNode != null)
			{
				stowingListNode.removeNodeListener(this);
			}
			stowingListNode = null;
			
			if (aircraftNode != null)
			{
				aircraftNode.removeNodeListener(this);
			}

			aircraftNode = null;		
			if (galleyCode != null)
			{
				galleyCode.removeNodeListener(this);
			}
			galleyCode = null;
			if (galleyListNode != null)
			{
				galleyListNode.removeNodeListener(this);
			}
			galleyListNode = null;
			thePegasus = null;
		}
	}

	public void createGalleyList()
	{
		if (!isGalleyListInited)
		{	
			isGalleyListInited = true;
			Node node = null;
			((Galley) theView).clearGalleyList();
			if (galleyListNode != null) {
				galleyListNode.removeNodeListener(this);
				galleyListNode = null;
			}
			// In state 3 this reads aircraftNode, while other states need stowingListNode.
			if (theState == 3)
			{
				node = aircraftNode.getChildNamed("galleys");
			}
			else
			{
				if (stowingListNode == null) {
					// Cleared again so a later call, once a stowing list is set, retries instead
					// of staying marked as built.
					isGalleyListInited = false;
					return;
				}
				node = stowingListNode.getChildNamed("galleyEquipmentSets");
			}
			if (node != null) {
				galleyListNode = node;
				node.addNodeListener(this);
				// Replays the existing galleys as childAdded events, which inserts them because
				// isInit is false here.
				node.getAllChildAddEventsFor(this);
			}
		}
	}
	
	
	@Override
	public void setState(int t) {
		// Only a changed state touches the view; other values than 3 and 7 change no components
		// but are still stored and still trigger a relayout.
		if (this.theState != t) {
			switch (t) {
			case 3:
				if (((Galley) theView).getSubGalley() != null)
				{
					theView.remove(((Galley) theView).getSubGalley());
				}
				// Restores the original grid if another grid was swapped in.
				if (theView.getGrid() != ((Galley)theView).getOldGrid())
				{
					theView.remove(theView.getGrid());
					((Galley)theView).setGrid(((Galley)theView).getOldGrid());
					theView.add(theView.getGrid());
				}
				theInnerState = 3;
				break;
			case 7:
				theView.add(((Galley) theView).getSubGalley());
				theInnerState = 3;
				break;

			default:
				break;
			}
			this.theState = t;
			theView.layoutPanel(theView.getWidth(), theView.getHeight(), false);
		}
	}


	@Override
	public boolean setNode(Node node) {
		isInit = true;
		// Same non-null galley with the same equipment type only reselects it and returns false;
		// any type change forces a full rebuild.
		if (node == theNode && node != null && this.currentType == theView.getCurrentEquipmentType()) {
			isInit = false;
			theView.setSelectedGalley(theNode);
			return false;
		}

		currentType = theView.getCurrentEquipmentType();
		// Old boxes and every old subscription are removed first, so events from the previous
		// galley can no longer reach the view.
		theView.getGrid().removeAll();
		if (theNode != null) {
			theNode.removeNodeListener(this);
		}
		for (Node n : theListenChilds) {
			n.removeNodeListener(this);
		}
		theListenChilds.clear();
		if (equipmentList != null) {
			equipmentList.removeNodeListener(this);
			equipmentList = null;
		}
		if (galleyCode != null) {
			galleyCode.removeNodeListener(this);
		}
		this.theNode = node;
		if (theNode == null) {
			isInit = false;
			return true;
		}
		Node n = null;
		if (thePegasus.getCurrentState() == 3) {
			n = theNode.getChildNamed("code");
		} else {
			n = theNode.getChildNamed("galleyCode");
		}
		// Invalidating before the boxes are inserted lets each ensureGridSize call grow the area,
		// which is validated once at the end.
		theView.getGrid().setGridBoxAreaInvalid();
		if (thePegasus.getCurrentState() == 3) {
			theNode.addNodeListener(this);
			// Routed through childAdded's last state-3 branch, which subscribes to the positions
			// list and replays its boxes.
			childAdded(theNode, theNode.getChildNamed("stowagePositionSpecifications"));
			theView.setSelectedGalley(theNode);
		} else {
			theNode.addNodeListener(this);
			childAdded(theNode, theNode.getChildNamed("galleyEquipmentSpecifications"));
			childAdded(theNode, theNode.getChildNamed("galleyCode"));
			theNode.getAllChildAddEventsFor(this);
		}
		if (!theView.getGrid().isGridBoxAreaValid()) {
			theView.getGrid().validateGridBoxArea();
		}
		this.isInit = false;
		return true;
	}

	@Override
	public void valueChanged(Node node) {
	    if (thePegasus != null) {
	        if (thePegasus.getCurrentState() == 3) {
				if (node.getName().equals("code")) {
				}
			}
	    }
	}

	@Override
	public void childAdded(Node parent, Node child) {
		if (thePegasus == null) return;
		if (thePegasus.getCurrentState() == 3) {
			// Guarded by isInit so replays during setNode never add duplicate galley entries.
			if (!this.isInit && parent.getName().equals("galleys"))
			{
				theView.insertSelectivGalley(child);
			}
			else if (parent.getName().equals("stowagePositionSpecifications")) {
				// isInitialisation is raised only for the duration of insertBox.
				isInitialisation = true;
				theView.insertBox(child);
				isInitialisation = false;
				GalleyBox g = theView.getBox4Node(child);
				// The grid must reach one unit past the box's far edge: a box at DX 2 with width 3
				// needs x = 6.
				double x = g.getDX() + g.getDWidth() + 1;
				double y = g.getDY() + g.getDHeight() + 1;
				theView.ensureGridSize(x, y, false);
			} else if (child.getName().equals("stowagePositionSpecifications")) {
				theListenChilds.add(child);
				child.addNodeListener(this);
				child.getAllChildAddEventsFor(this);
			}
		} else {
		    
			if (!this.isInit && parent.getName().equals("galleyEquipmentSets")) {
				child.getChildNamed("galleyCode");
				theView.insertSelectivGalley(child);
			}
			else if (theNode == parent) {
				if (!StringUtil.isBlank( child.getName())) {
					if (child.getName().equals("galleyEquipmentSpecifications") && equipmentList != child) {
						equipmentList = child;
						child.addNodeListener(this);
						child.getAllChildAddEventsFor(this);
					} else if (child.getName().equals("galleyCode")) {
						galleyCode = child;
						galleyCode.addNodeListener(this);
					}
				}
			} else if (equipmentList == parent) {
			    // An entry whose value equals the set's "looseEquipment" value becomes the loose
			    // position node instead of a box.
			    if (child.getValue().equals(child.getParent().getParent().getChildNamed("looseEquipment").getValue())) {
			        ((Galley)theView).setLosePositionNode(child);
			    } else {
                    GalleyEquipmentSpecificationComplete gspc = (GalleyEquipmentSpecificationComplete) child.getValue();
			        // Specifications without used equipment get no box.
			        if (!gspc.getUsedGalleyEquipment().isEmpty()) {
			            insertBoxIntoView(child);
			        }
			    }
			}
		}
	}

	private void insertBoxIntoView(Node child) {
		GalleyBox g = theView.insertBox(child);
		double x = g.getDX() + g.getDWidth() + 1;
		double y = g.getDY() + g.getDHeight() + 1;
		theView.ensureGridSize(x, y, false);
	}

	@Override
	public boolean isDefinition() {
		return false;
	}

	@Override
	public void childRemoved(Node parent, Node child) {
		// Dispatches by parent, independent of the current state.
		if (parent.getName().equals("stowagePositionSpecifications") || parent == equipmentList) {
			GalleyBox box = theView.getBox4Node(child);
			if (box != null) {
				theView.getGrid().removeBox(box);
				box.fadeOut(true);
				theView.deactivateEditorIfDeleted(box);
			}
		} else if (parent.getName().equals("galleys")) {
			theView.removeSelectivGalley(child);
		} else if (parent.getName().equals("galleyEquipmentSets")) {
			theView.removeSelectivGalley(child);
		}
	}

	public void childrenAdded(Node source, Node... nodes) {
	}

	public void selectFirstElement() {
		// In state 3 the first galley is chosen only if one is already selected; otherwise a null
		// selection is announced.
		if (thePegasus.getCurrentState() == 3) {
			if (theView.getSelectedGalley() != null) {
				theView.selectFirstGalley();
				Node IReadableNodeSelect = theView.getSelectedGalley();
				theView.getGlobalSelectionContoller().newNodeSelected(IReadableNodeSelect, theView, 3, null);
			} else {
				theView.getGlobalSelectionContoller().newNodeSelected(null, theView, 3, null);
			}
		}
		else
		{
			theView.selectFirstGalley();
			Node readableNodeSelect = theView.getSelectedGalley();
			theView.getGlobalSelectionContoller().newNodeSelected(readableNodeSelect, theView, 3, null);
		}
	}

	@Override
	public Point getTranslatedPoint() {
		// Grid origin expressed in the sub-module's coordinate space.
		return SwingUtilities.convertPoint(theView.getGrid(), 0, 0, thePegasus);
	}

	public boolean isSwingOnly() {
		return false;
	}




}
