/*
 * Popup content that edits an additional order's special price: a checkbox for whether the order
 * has a special price, a price-and-currency input, and optionally a checkbox for printing separate
 * labels. Every widget binds directly to a child of the given order node, and the price child is
 * first filled with 0.0 and the system currency where it is empty or incomplete. The price input
 * is enabled only while the special-price flag is true, and pressing the flag checkbox
 * re-evaluates this. Edits are committed to the order node on any action other than cancel.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class EditSpecialPricePopupInsert extends PopUpInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;
	
	private Node<?> additionalOrderNode;
	private TitledItem<CheckBox> useSpecialPrice;
	private TitledItem<CheckBox> singleLabels;
	private TitledItem<InputComboBox> price;
	/**
	 * With canEditLabelOption, caps what setEnabled may enable, whatever argument it receives.
	 */
	private boolean canEditPrice;
	private boolean canEditLabelOption;

	public EditSpecialPricePopupInsert(Node<?> node, boolean addLabelOptions, boolean canEditPrice, boolean canEditLabelOption) {
		this.additionalOrderNode = node;
		this.canEditLabelOption = canEditLabelOption;
		this.canEditPrice = canEditPrice;
		// The label row exists only when requested; otherwise singleLabels stays null and every
		// later use checks for that.
		if(addLabelOptions) {
			singleLabels = new TitledItem<CheckBox>(new CheckBox(node.getChildNamed(AdditionalOrderComplete_.printSingleLabels)), Words.PrintSeparateLabels, TitledItem.TitledItemOrientation.WEST);
			singleLabels.getElement().addButtonListener(this);
			add(singleLabels);
		}
		
		useSpecialPrice = new TitledItem<CheckBox>(new CheckBox(node.getChildNamed(AdditionalOrderComplete_.hasSpecialPrice)), Words.UseSpecialPrice, TitledItem.TitledItemOrientation.WEST);
		useSpecialPrice.getElement().addButtonListener(this);
		add(useSpecialPrice);
		
		
		Node specialPrice = this.additionalOrderNode.getChildNamed(AdditionalOrderComplete_.specialPrice);
		// The input below binds to the price and currency children, so the price value must hold
		// both first: an empty value becomes 0.0 in the currency from the SystemSettingsComplete
		// affix, and a partial one has only its missing parts filled.
		if(specialPrice.getValue() == null) {
			PriceComplete p = new PriceComplete();
			p.setPrice(0.0);
			p.setCurrency(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getCurrency());
			specialPrice.setValue(p, 0L);
		} else {
			PriceComplete p = (PriceComplete) specialPrice.getValue();
			if(p.getCurrency() == null) {
				p.setCurrency(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getCurrency());
			}
			if(p.getPrice() == null) {
				p.setPrice(0.0);
			}
		}
		
		price = new TitledItem<InputComboBox>(new InputComboBox(specialPrice.getChildNamed(PriceComplete_.price), specialPrice.getChildNamed(PriceComplete_.currency), InputComboBox.InputComboBoxType.PRICE_DOUBLE), Words.NewPrice, TitledItem.TitledItemOrientation.WEST);
		price.getElement().repaint(0x20);
		add(price);
		
		// Runs after price exists, since setEnabled reads and changes it.
		setEnabled(true);
		setLayout(new Layout());
	}

	@Override
	public void setEnabled(boolean enabled) {
		boolean b = false;
		// The price input needs the caller's flag, a true hasSpecialPrice and canEditPrice: with
		// enabled true and the flag false the price is disabled while the flag checkbox stays
		// usable when canEditPrice holds.
		b = enabled && this.additionalOrderNode.getChildNamed(AdditionalOrderComplete_.hasSpecialPrice).getValue();
		price.setEnabled(b && this.canEditPrice);
		useSpecialPrice.setEnabled(enabled && this.canEditPrice);
		if(singleLabels != null) {
			singleLabels.setEnabled(enabled && this.canEditLabelOption);
		}
		repaint(0x17);
	}
	

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		a.add(useSpecialPrice);
		// The flag checkbox is always in the focus list; the price and label rows join only while
		// enabled.
		if(price.isEnabled()) {
			a.add(price);
		}
		if(singleLabels != null && singleLabels.isEnabled()) {
			a.add(singleLabels);
		}
		return a;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Nothing is handed back through getValues; results travel by the node commits in
		// enterPressed.
		return null;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return false;
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// the label option row is only present when label options were requested
			int labelHeight = singleLabels != null ? singleLabels.getPreferredSize().height + 30 : 0;
			// Two rows plus 30 pixels of padding, plus the optional label row with its own 30;
			// with 20-pixel rows that is 70 without labels and 120 with them.
			return new Dimension(useSpecialPrice.getPreferredSize().width, price.getPreferredSize().height + useSpecialPrice.getPreferredSize().height + 30
					+ labelHeight);
		}

		@Override
		public void layoutContainer(Container parent) {
			// Rows are 20 pixels high at y 10, 40 and 70, inset 10 pixels on each side.
			useSpecialPrice.setLocation(10, 10);
			useSpecialPrice.setSize(parent.getWidth() - 20, 20);
			price.setLocation(10, 40);
			price.setSize(parent.getWidth() - 20, 20);
			if(singleLabels != null) {
				singleLabels.setLocation(10, 70);
				singleLabels.setSize(parent.getWidth() - 20, 20);
			}
		}
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Only the flag checkbox reacts: setEnabled(true) re-reads the flag so the price input
		// follows it, and the flag is committed immediately rather than waiting for OK.
		if(source == useSpecialPrice.getElement()) {
			setEnabled(true);
			this.additionalOrderNode.getChildNamed(AdditionalOrderComplete_.hasSpecialPrice).commit();
		}
	}
	
	@Override
	public void enterPressed(PopupAction isOK) {
		// On cancel nothing is committed here, though the flag may already be committed by
		// buttonPressed; the label option is committed only when its row exists.
		if(isOK != PopupAction.CANCEL) {
			this.additionalOrderNode.getChildNamed(AdditionalOrderComplete_.specialPrice).commit();
			this.additionalOrderNode.getChildNamed(AdditionalOrderComplete_.hasSpecialPrice).commit();
			if(singleLabels != null) {
				this.additionalOrderNode.getChildNamed(AdditionalOrderComplete_.printSingleLabels).commit();
			}
		}
		// Called for every action, cancel included.
		super.enterPressed(isOK);
	}

}
