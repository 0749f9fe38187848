/*
 * Popup insert for editing the inbound seals of one returns-count equipment. The constructor wraps
 * the DTO's seal list in a node and, when the list is shorter than the equipment type's seal
 * count, adds default inbound seals until the counts match. The seals are shown in a SealTable
 * that fills the popup. When popupClosed runs, it commits the edits and writes the list back into
 * the DTO.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.SealTable;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.SealCheckE;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealTypeE;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class SealRegisterPopup2 extends PopUpInsert {

	private static final long serialVersionUID = 1L;

	private SealTable table;

	private Node<ReturnsCountEquipmentComplete> returnsCountNode;

	private Node<List<SealComplete>> seals;

	public SealRegisterPopup2(Node<ReturnsCountEquipmentComplete> node) {
		this.returnsCountNode = node;
		// The seal list is edited through this node tree; the DTO only receives it again in
		// popupClosed.
		this.seals = INodeCreator.getDefaultImpl().createNodes(this.returnsCountNode.getValue().getSeals(), false);
		int numberOfInboundSeals = this.returnsCountNode.getValue().getEquipment().getEquipmentType().getNumberOfSeals();
		// The loop only adds seals, so a list longer than the required count is left as it is.
		if (this.seals.getChildCount() != numberOfInboundSeals) {
			boolean first = true;
			while (this.seals.getChildCount() < numberOfInboundSeals) {
				SealComplete nSeal = new SealComplete();
				nSeal.setClientOId(ADTO.getNextId());
				// Each new seal takes the current child count as its sequence number. Example: two
				// required and none present gives sequence 0 with " Front" and sequence 1 with "
				// Rear". With one seal already present, the single added seal gets sequence 1 and
				// " Front".
				nSeal.setSequenceNumber(this.seals.getChildCount());
				nSeal.setPredefinedNumber(0);
				nSeal.setSealNumber(0);
				nSeal.setIdentifier(node.getValue().getEquipment().getPositionCode());
				if (first) {
					nSeal.setIdentifier(nSeal.getIdentifier() + " Front");
					first = false;
				} else {
					nSeal.setIdentifier(nSeal.getIdentifier() + " Rear");
				}
				// New seals start as passed inbound seals with the predefined number and seal
				// number set to 0.
				nSeal.setSealCheck(SealCheckE.PASSED);
				nSeal.setType(SealTypeE.INBOUND);
				Node<SealComplete> seal = INodeCreator.getDefaultImpl().getNode4DTO(nSeal, true, false);
				this.seals.addChild(seal, 0l);
			}
		}
		this.table = new SealTable(false, true, "Inbound Seals");
		this.table.setNode(this.seals);
		setLayout(new Layout());
		add(this.table);
	}

	@Override
	public boolean tryToGrabFocus() {
		return true;
	}

	@Override
	public List<Component> getFocusComponents() {
		return this.table.getFocusComponents();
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
		// OK returns a one-element array holding null, and CANCEL returns null. The seal data is
		// not passed back here but through popupClosed.
		return new Object[1];
	}

	@Override
	public void popupClosed() {
		if (this.seals != null) {
			// Pending node edits are committed before the list is copied back, so the DTO gets the
			// edited seals.
			this.seals.commitThis();
			this.returnsCountNode.getValue().setSeals(this.seals.getValue());
		}
		super.popupClosed();
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return this.table.isInnerComponent(c);
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred size is 350 by 200, but EquipementTable opens this popup 550 wide,
			// with a height from this preferred size.
			return new Dimension(350, 200);
		}

		@Override
		public void layoutContainer(Container parent) {
			SealRegisterPopup2.this.table.setLocation(0, 0);
			SealRegisterPopup2.this.table.setSize(parent.getWidth(), parent.getHeight());
		}
	}
}
