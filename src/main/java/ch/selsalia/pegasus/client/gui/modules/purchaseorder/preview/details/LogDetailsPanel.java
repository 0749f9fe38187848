/*
 * Displays four audit fields of a manual purchase order preview: when and by whom it was created,
 * and when and by whom its orders were created. They appear as labels stacked in a single column.
 * The constructor builds each TextLabel with a date or user converter from ConverterRegistry, and
 * setNode binds each label to the matching child of the row node. The inner Layout positions the
 * labels and reports the preferred height. setEnabled and kill pass through to the four items, and
 * kill also nulls them, so the panel cannot be bound, enabled or laid out after it has been
 * killed.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.preview.details;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class LogDetailsPanel extends DefaultDetailsPanel<ManualPurchaseOrderPreviewLight> {

	private static final long serialVersionUID = 1L;

	private TitledItem<TextLabel> creationDate;

	private TitledItem<TextLabel> creationUser;

	private TitledItem<TextLabel> ordersCreatedUser;

	private TitledItem<TextLabel> ordersCreatedAt;

	/**
	 * Each TitledItem puts its title above its label (NORTH). The order of the addToView calls
	 * does not decide where items appear, because Layout sets every position explicitly.
	 */
	public LogDetailsPanel(final RowEditor<ManualPurchaseOrderPreviewLight> editor, final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Specification);
		setCustomLayouter(new Layout());
		this.creationDate = new TitledItem<TextLabel>(new TextLabel(ConverterRegistry.getConverter(DateConverter.class)),
				Words.CreationDate, TitledItem.TitledItemOrientation.NORTH);
		this.creationUser = new TitledItem<TextLabel>(new TextLabel(ConverterRegistry.getConverter(UserConverter.class)),
				Words.CreationUser, TitledItem.TitledItemOrientation.NORTH);
		this.ordersCreatedUser = new TitledItem<TextLabel>(
				new TextLabel(ConverterRegistry.getConverter(UserConverter.class)), Words.OrderCreationUser,
				TitledItem.TitledItemOrientation.NORTH);
		this.ordersCreatedAt = new TitledItem<TextLabel>(
				new TextLabel(ConverterRegistry.getConverter(DateConverter.class)), Words.OrderCreationDate,
				TitledItem.TitledItemOrientation.NORTH);

		addToView(this.creationDate);
		addToView(this.creationUser);
		addToView(this.ordersCreatedUser);
		addToView(this.ordersCreatedAt);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void requestFocusInWindowNow() {
		// nothing
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Component> getFocusComponents() {
		// Always returns a new, empty list, so this panel offers no focus components;
		// requestFocusInWindowNow does nothing either.
		return new ArrayList<Component>();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		// The same flag goes to the panel itself and to each of the four items, so they are always
		// enabled or disabled together.
		super.setEnabled(isEnabled);
		this.creationDate.setEnabled(isEnabled);
		this.creationUser.setEnabled(isEnabled);
		this.ordersCreatedUser.setEnabled(isEnabled);
		this.ordersCreatedAt.setEnabled(isEnabled);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void kill() {
		// This guard makes a second kill a no-op. Without it, the item kill calls below would run
		// on fields that were already set to null and throw NullPointerException.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.creationDate.kill();
		this.creationUser.kill();
		this.ordersCreatedUser.kill();
		this.ordersCreatedAt.kill();
		// With the fields nulled, any later call to setNode, setEnabled or a layout pass on this
		// panel would throw NullPointerException.
		this.creationDate = null;
		this.creationUser = null;
		this.ordersCreatedUser = null;
		this.ordersCreatedAt = null;

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setNode(final Node<?> node) {
		// The node must not be null. Each child is looked up by its
		// ManualPurchaseOrderPreviewLight_ name constant, and the label shows that child through
		// the converter it was built with.
		super.setNode(node);
		this.creationDate.getElement().setNode(node.getChildNamed(ManualPurchaseOrderPreviewLight_.creationDate));
		this.creationUser.getElement().setNode(node.getChildNamed(ManualPurchaseOrderPreviewLight_.creationUser));
		this.ordersCreatedUser.getElement()
		.setNode(node.getChildNamed(ManualPurchaseOrderPreviewLight_.ordersCreatedUser));
		this.ordersCreatedAt.getElement().setNode(node.getChildNamed(ManualPurchaseOrderPreviewLight_.ordersCreatedAt));
	}

	/**
	 * Places all four items at the left border, one below another, each at its preferred size.
	 * Note the order on screen: creation date, creation user, orders-created date, then
	 * orders-created user, which differs from the order the fields are declared and added.
	 */
	private class Layout extends DefaultLayout {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void layoutContainer(final Container parent) {
			LogDetailsPanel.this.creationDate.setLocation(LogDetailsPanel.this.horizontalBorder,
					LogDetailsPanel.this.verticalBorder);
			LogDetailsPanel.this.creationDate.setSize(LogDetailsPanel.this.creationDate.getPreferredSize());

			// Each row starts at the previous row's y plus its height plus inner_verticalBorder.
			// For example, with verticalBorder 5, a creationDate height of 40 and
			// inner_verticalBorder 3, creationUser is placed at y 48.
			LogDetailsPanel.this.creationUser.setLocation(LogDetailsPanel.this.horizontalBorder,
					LogDetailsPanel.this.creationDate.getY() + LogDetailsPanel.this.creationDate.getHeight()
					+ LogDetailsPanel.this.inner_verticalBorder);
			LogDetailsPanel.this.creationUser.setSize(LogDetailsPanel.this.creationUser.getPreferredSize());

			LogDetailsPanel.this.ordersCreatedAt.setLocation(LogDetailsPanel.this.horizontalBorder,
					LogDetailsPanel.this.creationUser.getY() + LogDetailsPanel.this.creationUser.getHeight()
					+ LogDetailsPanel.this.inner_verticalBorder);
			LogDetailsPanel.this.ordersCreatedAt.setSize(LogDetailsPanel.this.ordersCreatedAt.getPreferredSize());

			LogDetailsPanel.this.ordersCreatedUser.setLocation(LogDetailsPanel.this.horizontalBorder,
					LogDetailsPanel.this.ordersCreatedAt.getY() + LogDetailsPanel.this.ordersCreatedAt.getHeight()
					+ LogDetailsPanel.this.inner_verticalBorder);
			LogDetailsPanel.this.ordersCreatedUser.setSize(LogDetailsPanel.this.ordersCreatedUser.getPreferredSize());
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Adds up the same stack: top border, four preferred heights, three inner gaps and the
			// bottom border. getHeight() returns a double and the compound += narrows back to int.
			// Example: borders 5, gaps 3 and heights of 40 give 5 + 160 + 9 + 5 = 179. Width is
			// reported as 0; only the height is computed.
			int h = LogDetailsPanel.this.verticalBorder;
			h += LogDetailsPanel.this.creationDate.getPreferredSize().getHeight();
			h += LogDetailsPanel.this.inner_verticalBorder;
			h += LogDetailsPanel.this.creationUser.getPreferredSize().getHeight();
			h += LogDetailsPanel.this.inner_verticalBorder;
			h += LogDetailsPanel.this.ordersCreatedAt.getPreferredSize().getHeight();
			h += LogDetailsPanel.this.inner_verticalBorder;
			h += LogDetailsPanel.this.ordersCreatedUser.getPreferredSize().getHeight();
			h += LogDetailsPanel.this.verticalBorder;
			return new Dimension(0, h);
		}

	}

}
