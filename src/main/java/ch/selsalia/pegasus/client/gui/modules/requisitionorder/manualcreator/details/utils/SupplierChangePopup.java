/*
 * Popup that lets the user choose a new delivering department from a list of internal cost
 * centers. The constructor builds a titled combo box from changeNode, the possibles list and the
 * converter, then preselects the entry whose value equals the current one. getValues hands back
 * the combo box node's value unless the action was CANCEL. isInnerComponent treats clicks inside
 * the combo's open dropdown as part of this popup. kill releases the titled item once.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.List;

public class SupplierChangePopup extends PopUpInsert {
	
	private static final long serialVersionUID = 1L;
	
	private TitledItem<ComboBox> departments;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public SupplierChangePopup(Node<InternalCostCenterComplete> changeNode,
			Node<List<InternalCostCenterComplete>> possibles, Converter<CostCenterComplete, String> converter) {
		// Captured before the combo box is built and compared with each child of possibles.
		// changeNode must hold a non-null value, since equals is called on it. If several children
		// match, the last one stays selected.
		InternalCostCenterComplete oldOne = changeNode.getValue();
		departments = new TitledItem<>(new ComboBox(changeNode, possibles, converter), Words.NewDeliverByDepartment,
				TitledItem.TitledItemOrientation.NORTH);
		Iterator<Node<?>> it = possibles.getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<InternalCostCenterComplete> n = (Node<InternalCostCenterComplete>) it.next();
			if (oldOne.equals(n.getValue())) {
				departments.getElement().setSelectedItem(n);
			}
		}
		setLayout(new Layout());
		add(departments);
	}

	@Override
	public void kill() {
		// This guard lets kill run more than once; without it, a second call would reach
		// departments after it was set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		departments.kill();
		departments = null;
	}

	@Override
	public boolean tryToGrabFocus() {
		return true;
	}

	@Override
	public List<Component> getFocusComponents() {
		return departments.getFocusComponents();
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Cancel yields null rather than an empty array. Any other action returns a one-element
		// array holding the chosen cost center.
		if (isOK == PopupAction.CANCEL) {
			return null;
		}
		Object[] o = new Object[1];
		o[0] = departments.getElement().getNode().getValue();
		return o;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		// Walks up the parent chain of c and returns true only if the combo's open popup is c
		// itself or one of its ancestors.
		if (departments.getElement().getCurrentPopUp() != null) {
			Component currentC = c;
			while (currentC != null) {
				if (currentC.equals(departments.getElement().getCurrentPopUp())) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}
		return false;
	}

	
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// A width of 0 leaves the width to the container. The height is the item's preferred
			// height plus a 10-pixel margin above and below, so a preferred height of 25 gives 45.
			return new Dimension(0, (int) (10 + departments.getPreferredSize().getHeight() + 10));
		}

		@Override
		public void layoutContainer(Container parent) {
			departments.setLocation(10, 10);
			// Keeps the same 10-pixel margin on every side, so the item fills the parent minus 20
			// pixels in each direction.
			departments.setSize(parent.getWidth() - 20, parent.getHeight() - 20);
		}

	}

}
