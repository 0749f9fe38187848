/*
 * Edits the free footer text of a purchase order in one text area that fills the panel. setNode
 * lets the base class handle the node first and then binds the area to the node's footer child.
 * Each time setEnabled runs, it reads the order state and review state from the editor's model, so
 * the area is editable only while the order is PLACED and its review is not APPROVED. Focus
 * requests and kill are forwarded to the area, which is set to null after kill.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class OrderFooterDetailsPanel extends DefaultDetailsPanel<PurchaseOrderLight> {

	private static final long serialVersionUID = 1L;

	private RDTextArea orderText;

	public OrderFooterDetailsPanel(RowEditor<PurchaseOrderLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.OrderFooterText);
		// The layouter is installed before orderText exists. This works because the Layout reads
		// the field only when the container is laid out, not when it is constructed.
		setCustomLayouter(new OrderFooterDetailsPanel.Layout());
		orderText = new RDTextArea(provider);
		addToView(orderText);
	}

	/** {@inheritDoc} */
	@Override
	public void requestFocusInWindowNow() {
		orderText.requestFocusInWindowNow();
	}

	/** {@inheritDoc} */
	@Override
	public void switchState(Button.ButtonState newState) {
	}

	/** {@inheritDoc} */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The order state is read from the editor's current model node, not from the node passed
		// to setNode. Unlike the review state below, it is not null-checked, so it must be set
		// before this runs.
		OrderStateE orderState = (OrderStateE) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.state).getValue();
		boolean canEdit = false;
		if (orderState.equals(OrderStateE.PLACED)) {
			canEdit = true;
		}
		
		OrderReviewStateE reviewState = (OrderReviewStateE) editor.getModel().getNode().getChildNamed(PurchaseOrderComplete_.reviewState).getValue();
		boolean isApproved = false;

		// A missing review state counts as not approved.
		if (reviewState != null) {
			if (reviewState.equals(OrderReviewStateE.APPROVED)) {
				isApproved = true;
			}
		}
		
		// All three conditions must hold. For example, an enabled panel with a PLACED order and a
		// null review state gives an editable area, while an APPROVED review keeps the area
		// disabled even when the panel is enabled.
		orderText.setEnabled(isEnabled && canEdit && !isApproved);
	}

	/** {@inheritDoc} */
	@Override
	public void kill() {
		// A second kill returns here, so the nulled orderText is never dereferenced.
		if (isKilled()) {
			return;
		}
		super.kill();
		orderText.kill();
		orderText = null;
	}

	/** {@inheritDoc} */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, orderText);
		return focusList;
	}

	/** {@inheritDoc} */
	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		orderText.setNode(node.getChildNamed(PurchaseOrderComplete_.footer));
	}

	private class Layout extends DefaultLayout {

		/** {@inheritDoc} */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Only the height of 80 matters here; the width of 0 leaves the width to the
			// surrounding container.
			return new Dimension(0, 80);
		}

		/** {@inheritDoc} */
		@Override
		public void layoutContainer(Container parent) {
			orderText.setLocation(horizontalBorder, verticalBorder);
			// The area fills the parent inside the borders. For example, a 300x80 parent with
			// borders of 5 gives a 290x70 area at (5, 5).
			orderText.setSize((parent.getWidth() - 2 * horizontalBorder), (parent.getHeight() - 2 * verticalBorder));
		}

	}

}
