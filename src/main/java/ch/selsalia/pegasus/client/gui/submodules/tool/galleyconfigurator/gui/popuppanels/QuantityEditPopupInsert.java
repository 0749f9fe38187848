/*
 * Popup insert holding a single titled combo box bound to the quantity and unit children of one
 * quantity node. The box is enabled only while the panel is enabled and the editable flag given at
 * construction is set, and getValues yields null for every action.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.popuppanels;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class QuantityEditPopupInsert extends PopUpInsert {

	private static final long serialVersionUID = 1L;

	private TitledItem<InputComboBox> quantity;

	private boolean editable;

	public QuantityEditPopupInsert(Node<QuantityComplete> node, boolean editable) {
		this.quantity = new TitledItem<InputComboBox>(new InputComboBox(node.getChildNamed(QuantityComplete_.quantity),
				node.getChildNamed(QuantityComplete_.unit), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE),
				Words.Quantity, TitledItem.TitledItemOrientation.NORTH);
		this.editable = editable;
		setLayout(new Layout());
		add(quantity);
		// editable is assigned before this call, so the combo box starts enabled exactly when
		// editable is true.
		setEnabled(true);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Because both flags are combined, a later setEnabled(true) on a read-only insert still
		// leaves the combo box disabled.
		this.quantity.setEnabled(enabled && this.editable);
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return false;
	}

	/**
	 * Places the titled box at the border offset with its own preferred size, while the panel
	 * itself reports a preferred size of 0 by 0.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(0, 0);
		}

		@Override
		public void layoutContainer(Container parent) {
			quantity.setLocation(border, border);
			quantity.setSize(quantity.getPreferredSize());
		}

	}
}
