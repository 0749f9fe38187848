/*
 * Runs a confirmation popup that, on the first Enter, moves every equipment node matching the
 * galley's current equipment type between the box node's "usedGalleyEquipment" and
 * "alternativeEquipment" children on a background loader. Used equipment that moves out also has
 * the trays of its delivery spaces deleted from the stowage list. The loader calls
 * remoteObjectLoaded when it finishes, which shows the success text. currentState advances from 0
 * to 1 to 2, and only in state 2 does Enter close the popup through the superclass.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.equipmentconf;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley.GalleyBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.StringPopUpInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.LogicToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentInsertComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SplittingPopup extends StringPopUpInsert implements RemoteLoader {

	private static final long serialVersionUID = 1L;
	private GalleyBox g;
	private GalleyEquipmentGalley equipmentGalley;
	private Node stowageListNode;
	/**
	 * 0 before splitting, 1 while the loader runs, 2 after remoteObjectLoaded; enterPressed
	 * branches on it.
	 */
	private int currentState = 0;

	public SplittingPopup(GalleyBox gb, GalleyEquipmentGalley equipmentGalley, Node stowingList) {
		super(Words.SplittingThisEquipmentWillCleanItSContent);
		this.g = gb;
		this.equipmentGalley = equipmentGalley;
		this.stowageListNode = stowingList;
	}

	/**
	 * Hides the label and disables both buttons so the popup cannot be closed while the loader
	 * runs; only OK is re-enabled afterwards.
	 */
	private void doSplittIt() {
		ensureAnimation("Splitting", "Splitting");
		this.label.setVisible(false);
		currentState = 1;
		invalidate();
		popup.revalidate();
		popup.enableCancelButton(false);
		popup.enableOKButton(false);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				Node<?> alts = g.getBoxNode().getChildNamed("alternativeEquipment");
				Node<?> used = g.getBoxNode().getChildNamed("usedGalleyEquipment");
				// Both child lists are copied before any node moves, so nodes moved into alts by
				// the first loop are not in altsList and are not moved back by the second loop,
				// and neither loop iterates a list it is changing.
				List<Node<?>> altsList = new ArrayList<Node<?>>();
				altsList.addAll(alts.getChildsAsList());
				List<Node<?>> usedList = new ArrayList<Node<?>>();
				usedList.addAll(used.getChildsAsList());
				// One timestamp is passed as the id to every remove and add in this run.
				long cID = System.currentTimeMillis();
				for (Node<?> n : usedList) {
					if (n.getChildNamed("equipmentSetType").getValue().equals(equipmentGalley.getCurrentEquipmentType())) {
						used.removeChild(n, cID);
						alts.addChild(n, cID);
						// Every insert under the moved equipment's "deliverySpaces" child has its
						// tray removed from stowageListNode.
						Iterator<? extends Node> iterator = n.getChildNamed("deliverySpaces").getFailSafeChildIterator();
						while (iterator.hasNext()) {
							Node<GalleyEquipmentInsertComplete> insert = (Node<GalleyEquipmentInsertComplete>) iterator.next();
							LogicToolkit.deleteTray(insert, stowageListNode);
						}
					}
				}
				for (Node<?> n : altsList) {
					if (n.getChildNamed("equipmentSetType").getValue().equals(equipmentGalley.getCurrentEquipmentType())) {
						alts.removeChild(n, cID);
						used.addChild(n, cID);
					}
				}
				// Both changed child nodes are committed before the box node itself.
				used.commitThis();
				alts.commitThis();
				g.getBoxNode().commit();
				// remoteObjectLoaded ignores the returned node, so null is enough.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SplittingPopup.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void enterPressed(PopupAction isOK) {
		// Enter closes the popup only after a finished split; before splitting it starts the
		// split, and while the split runs it does nothing.
		if (currentState == 2) {
			super.enterPressed(isOK);
		} else if (currentState == 0) {
			doSplittIt();
		}
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();

	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return true;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		if (isOK == PopupAction.CANCEL) {
			return null;
		}
		// Cancel yields null; OK yields a one-element array whose element stays null, since the
		// popup produces no value.
		return new Object[1];
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return false;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Loader callback: swaps the animation for the success text, sets state 2 and re-enables
		// only OK, leaving Cancel disabled.
		hideAnimation();
		this.label.setText(Words.SuccessfullySplitted);
		this.label.setVisible(true);
		currentState = 2;
		popup.enableOKButton(true);
		invalidate();
		popup.revalidate();
	}

}
