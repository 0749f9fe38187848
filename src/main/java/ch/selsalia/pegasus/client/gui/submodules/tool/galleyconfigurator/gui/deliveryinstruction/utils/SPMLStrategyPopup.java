/*
 * Popup insert with a single titled combo box for choosing an SPML fill strategy from the values
 * of GalleyEquipmentSPMLStowingRule, tied to the given start node and displayed through
 * GalleyEquipmentSPMLStrategyConverter. getValues carries no selection and only signals the
 * outcome: null on cancel, otherwise a one-slot empty array. Enter does not close the popup, and
 * clicks inside the combo box's open dropdown count as inside the popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.deliveryinstruction.utils;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.converter.GalleyEquipmentSPMLStrategyConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentSPMLStowingRule;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SPMLStrategyPopup extends PopUpInsert {

	private static final long serialVersionUID = 1L;

	private TitledItem<ComboBox> stratSelection;

	public SPMLStrategyPopup(final Node<?> startNode) {
		// The choices are the affix list of the stowing rule type, shown as text by the strategy
		// converter, with the title placed above the box.
		this.stratSelection = new TitledItem<ComboBox>(
				new ComboBox(startNode,
						NodeToolkit.getAffixList(GalleyEquipmentSPMLStowingRule.class),
						ConverterRegistry.getConverter(GalleyEquipmentSPMLStrategyConverter.class)),
				Words.SpmlFillStrategy,
				TitledItem.TitledItemOrientation.NORTH);
		this.setLayout(new Layout());
		this.add(this.stratSelection);
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		a.addAll(this.stratSelection.getFocusComponents());
		return a;
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		// Cancel yields null; any other action yields an array whose single element is null.
		if (isOK == PopupAction.CANCEL) {
			return null;
		}
		return new Object[1];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		Component currentC = c;

		// Walks up the parent chain from the clicked component and reports true once it reaches
		// the combo box's open dropdown; with no dropdown open the answer is always false.
		if (this.stratSelection.getElement().getCurrentPopUp() != null) {
			while (currentC != null) {
				if (currentC.equals(this.stratSelection.getElement().getCurrentPopUp())) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}

		return false;
	}

	@Override
	public boolean tryToGrabFocus() {
		// Unlike the SPML configuration popup, this insert asks for focus.
		return true;
	}

	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.stratSelection.kill();
		this.stratSelection = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// The item spans the full width at the top, at its preferred height.
			SPMLStrategyPopup.this.stratSelection.setLocation(0, 0);
			SPMLStrategyPopup.this.stratSelection.setSize(parent.getWidth(),
					(int) SPMLStrategyPopup.this.stratSelection.getPreferredSize().getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Asks for a width of 200 and only the combo item's preferred height.
			int h = (int) SPMLStrategyPopup.this.stratSelection.getPreferredSize().getHeight();
			return new Dimension(200, h);
		}
	}
}
