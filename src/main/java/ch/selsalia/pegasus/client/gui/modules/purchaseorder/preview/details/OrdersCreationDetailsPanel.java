/*
 * Shows the articles and the orders of a manual purchase order preview in two equal-height panels,
 * one above the other. The constructor reads the editor model's orderState once and tells both
 * ArticlePanel and OrderPanel whether orders are already CREATED. OrderPanel is also given the
 * ArticlePanel instance. setNode hands the usedArticles and orders child lists to the panels.
 * validateParagraph asks OrderPanel whether its suppliers are valid, and setEnabled and kill pass
 * through to both panels.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.preview.details;

import ch.selsalia.pegasus.client.gui.modules.purchaseorder.preview.details.utils.ArticlePanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.preview.details.utils.OrderPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPreviewStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class OrdersCreationDetailsPanel extends DefaultDetailsPanel<ManualPurchaseOrderPreviewLight> {

	private static final long serialVersionUID = 1L;

	private ArticlePanel articlePanel;

	private OrderPanel orderPanel;

	public OrdersCreationDetailsPanel(final RowEditor<ManualPurchaseOrderPreviewLight> editor,
			final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Orders);
		this.articlePanel = new ArticlePanel(this, provider, null, null);
		// The CREATED flag comes from the editor's model node at construction time, not from the
		// node later passed to setNode, and nothing in this class computes it again. Enum
		// constants are singletons, so the == comparison is enough.
		this.articlePanel.setOrdersCreated(editor.getModel().getNode()
				.getChildNamed(ManualPurchaseOrderPreviewLight_.orderState).getValue() == PurchaseOrderPreviewStateE.CREATED);
		// OrderPanel is created after articlePanel because it takes that panel as an argument and
		// receives the same CREATED flag.
		this.orderPanel = new OrderPanel(this, null, null, this.articlePanel,
				editor.getModel().getNode().getChildNamed(ManualPurchaseOrderPreviewLight_.orderState).getValue() == PurchaseOrderPreviewStateE.CREATED);
		setCustomLayouter(new Layout());
		addToView(this.articlePanel);
		addToView(this.orderPanel);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setNode(final Node<?> node) {
		// The orders list node goes to both panels; articlePanel receives it in addition to the
		// used-articles list.
		this.articlePanel.setArticleListNode(node.getChildNamed(ManualPurchaseOrderPreviewComplete_.usedArticles));
		this.articlePanel.setOrderListNode(node.getChildNamed(ManualPurchaseOrderPreviewComplete_.orders));
		this.orderPanel.setOrderListNode(node.getChildNamed(ManualPurchaseOrderPreviewComplete_.orders));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void requestFocusInWindowNow() {
		this.articlePanel.requestFocusInWindowNow();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Component> getFocusComponents() {
		final List<Component> a = new ArrayList<Component>();
		// Focus components are collected in order: articles first, then orders.
		CheckedListAdder.addToList(a, this.articlePanel);
		CheckedListAdder.addToList(a, this.orderPanel);
		return a;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void kill() {
		// This guard makes a second kill a no-op. Otherwise the panel kill calls would run on
		// fields already set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.articlePanel.kill();
		this.orderPanel.kill();
		this.articlePanel = null;
		this.orderPanel = null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		final List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
		// Adds exactly one FATAL entry when OrderPanel reports that supplier validation failed;
		// otherwise the returned list is empty.
		if (!this.orderPanel.validateSuppliers()) {
			a.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure all Suppliers are configured proper"));
		}
		return a;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.articlePanel.setEnabled(isEnabled);
		this.orderPanel.setEnabled(isEnabled);
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			OrdersCreationDetailsPanel.this.articlePanel.setLocation(OrdersCreationDetailsPanel.this.horizontalBorder,
					OrdersCreationDetailsPanel.this.verticalBorder);
			// Both panels span the parent width minus both side borders. Height is (parent height
			// - 3 * verticalBorder) / 2 with integer division. Example: height 700 and border 10
			// give (700 - 30) / 2 = 335 each. The orders panel then sits at y 10 + 335 + 10 = 355
			// and ends at 690, leaving a 10-pixel bottom border.
			OrdersCreationDetailsPanel.this.articlePanel.setSize(parent.getWidth()
					- 2 * OrdersCreationDetailsPanel.this.horizontalBorder,
					(parent.getHeight() - 3 * OrdersCreationDetailsPanel.this.verticalBorder) / 2);

			OrdersCreationDetailsPanel.this.orderPanel.setLocation(OrdersCreationDetailsPanel.this.horizontalBorder,
					OrdersCreationDetailsPanel.this.articlePanel.getY()
					+ OrdersCreationDetailsPanel.this.articlePanel.getHeight()
					+ OrdersCreationDetailsPanel.this.verticalBorder);
			OrdersCreationDetailsPanel.this.orderPanel.setSize(OrdersCreationDetailsPanel.this.articlePanel.getWidth(),
					OrdersCreationDetailsPanel.this.articlePanel.getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Always asks for a fixed height of 700 and width 0, whatever the panels contain.
			return new Dimension(0, 700);
		}

	}

}
