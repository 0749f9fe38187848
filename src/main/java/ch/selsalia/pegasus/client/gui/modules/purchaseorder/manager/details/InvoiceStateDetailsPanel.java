/*
 * Shows and edits an order's pricing state in a details panel that holds a single titled combo
 * box. The constructor builds the box with the pricing-state converter, adds it to the view and
 * installs a layout that places it inside the panel's borders. setNode then binds the box to the
 * node's orderPricingState child and loads every OrderPricingStateE value as its choices.
 * setEnabled, focus handling and kill all forward to the same box, so none of them may run after
 * kill has set the box to null.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.details;

import ch.selsalia.pegasus.client.converter.OrderPricingStateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPricingStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class InvoiceStateDetailsPanel extends DefaultDetailsPanel<PurchaseOrderLight> {

	
	public InvoiceStateDetailsPanel(RowEditor<PurchaseOrderLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.InvoiceDetails);
		// The title is placed north of the combo box, and the converter turns OrderPricingStateE
		// values into the text the box shows.
		pricingState = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry.getConverter(OrderPricingStateConverter.class)),  Words.PricingState, TitledItem.TitledItemOrientation.NORTH);
		// The element's override name is set to the state constant, while setNode binds the box to
		// the orderPricingState child.
		pricingState.getElement().setOverrideName(PurchaseOrderLight_.state);
		setCustomLayouter(new InvoiceStateDetailsPanel.Layout());
		addToView(pricingState);
	}

	private static final long serialVersionUID = 1L;
	private TitledItem<RDComboBox> pricingState;

	/** {@inheritDoc} */
	@Override
	public void requestFocusInWindowNow() {
		pricingState.requestFocusInWindowNow();
	}

	/** {@inheritDoc} */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, pricingState);
		return focusList;
	}

	/** {@inheritDoc} */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		pricingState.setEnabled(isEnabled);
	}

	/** {@inheritDoc} */
	@Override
	public void kill() {
		// A second kill returns here, so pricingState is killed only once and is not dereferenced
		// after it has been set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		pricingState.kill();
		pricingState = null;
	}

	/** {@inheritDoc} */
	@Override
	public void setNode(Node<?> node) {
		// The node must have an orderPricingState child. The choices are the affix list of the
		// whole OrderPricingStateE enum and are loaded after the box is bound.
		pricingState.getElement().setNode(node.getChildNamed(PurchaseOrderLight_.orderPricingState));
		pricingState.getElement().refreshPossibleValues(NodeToolkit.getAffixList(OrderPricingStateE.class));
	}

	private class Layout extends DefaultLayout {

		/** {@inheritDoc} */
		@SuppressWarnings("synthetic-access")
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The width is fixed at 200. The height is the box's preferred height plus a border
			// above and below, e.g. 5 + 24 + 5 = 34 with a vertical border of 5.
			return new Dimension(200, (int) (verticalBorder + pricingState.getPreferredSize().getHeight() + verticalBorder));
		}

		/** {@inheritDoc} */
		@SuppressWarnings("synthetic-access")
		@Override
		public void layoutContainer(Container parent) {
			pricingState.setLocation(horizontalBorder, verticalBorder);
			// The box spans the parent's width minus a horizontal border on each side, e.g. 300 -
			// 2 * 5 = 290, and keeps its preferred height.
			pricingState.setSize((parent.getWidth() - 2 * horizontalBorder), (int) pricingState.getPreferredSize().getHeight());
		}

	}

}
