/*
 * Edits the options of a catering service part choice in a popup. Three check boxes are bound to
 * the ignoreOnInvoice, ignoreOnDeliverySlip and showAsStandard children, and a combo box is bound
 * to roundingStrategy. Edits go directly into those node children, so getValues only signals
 * whether the popup was cancelled. The layout stacks the four items vertically with a 10-pixel
 * margin and 5-pixel gaps.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert;

import ch.selsalia.pegasus.client.converter.RoundingStrategyEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.RoundingStrategyE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServicePartChoiceComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ConfigCateringChoicePanel extends PopUpInsert {

	private static final long serialVersionUID = 1L;

	private TitledItem<CheckBox> showOnInvoice;

	private TitledItem<CheckBox> ignoreOnDeliverySlip;

	private TitledItem<CheckBox> showAsStandard;

	private TitledItem<ComboBox> roundingStrategy;

	public ConfigCateringChoicePanel(final Node<?> node) {
		this.showOnInvoice = new TitledItem<>(
				new CheckBox(node.getChildNamed(CateringServicePartChoiceComplete_.ignoreOnInvoice)),
				Words.IgnoreOnInvoice, TitledItem.TitledItemOrientation.EAST);
		this.ignoreOnDeliverySlip = new TitledItem<>(
				new CheckBox(node.getChildNamed(CateringServicePartChoiceComplete_.ignoreOnDeliverySlip)),
				Words.IgnoreOnDeliverySlip, TitledItem.TitledItemOrientation.EAST);
		this.showAsStandard = new TitledItem<>(
				new CheckBox(node.getChildNamed(CateringServicePartChoiceComplete_.showAsStandard)),
				Words.ShowAsStandard, TitledItem.TitledItemOrientation.EAST);
		Node<RoundingStrategyE> strat =
				node.getChildNamed(CateringServicePartChoiceComplete_.roundingStrategy);
		// A missing rounding strategy is defaulted to STANDARD on the node itself, so the combo
		// box always opens with a selection.
		if (strat.getValue() == null) {
			strat.setValue(RoundingStrategyE.STANDARD, 0);
		}
		this.roundingStrategy =
				new TitledItem<>(new ComboBox(strat, NodeToolkit.getAffixList(RoundingStrategyE.class),
						ConverterRegistry.getConverter(RoundingStrategyEConverter.class)),
						WordsToolkit.toCapitalLetter(Words.Rounding), TitledItem.TitledItemOrientation.NORTH);
		setLayout(new Layout());
		// The add order differs from the visual order, but layoutContainer places every item
		// explicitly, so only the layout decides the positions.
		add(showOnInvoice);
		add(ignoreOnDeliverySlip);
		add(roundingStrategy);
		add(showAsStandard);
	}

	@Override
	public void kill() {
		// The early return makes kill idempotent; each item is killed and then released.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.showOnInvoice.kill();
		this.showOnInvoice = null;
		this.ignoreOnDeliverySlip.kill();
		this.ignoreOnDeliverySlip = null;
		this.roundingStrategy.kill();
		this.roundingStrategy = null;
		this.showAsStandard.kill();
		this.showAsStandard = null;
	}

	@Override
	public boolean tryToGrabFocus() {
		return true;
	}

	@Override
	public List<Component> getFocusComponents() {
		// The focus order follows the on-screen order: both ignore flags, then showAsStandard,
		// then the rounding combo box.
		List<Component> a = showOnInvoice.getFocusComponents();
		CheckedListAdder.addToList(a, ignoreOnDeliverySlip);
		CheckedListAdder.addToList(a, showAsStandard);
		CheckedListAdder.addToList(a, roundingStrategy);
		return a;
	}

	@Override
	public boolean isClosableWithEnter() {
		// Enter does not close this popup.
		return false;
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		// Cancel yields null, and any other action yields a one-element array whose entry is null;
		// the edited values are held in the bound nodes.
		if (isOK == PopupAction.CANCEL) {
			return null;
		}
		return new Object[1];
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		// Only the combo box's inner components count as inside this panel.
		return this.roundingStrategy.getElement().isInnerComponent(c);
	}

	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The height is a 10-pixel top margin, plus each item's height, plus 5 between items,
			// plus a 10-pixel bottom margin. With three 20-pixel check boxes and a 40-pixel combo
			// box: 10+20+5+20+5+20+5+40+10 = 135.
			int h = 10;

			h += showOnInvoice.getPreferredSize().getHeight();
			h += 5;

			h += ignoreOnDeliverySlip.getPreferredSize().getHeight();
			h += 5;

			h += showAsStandard.getPreferredSize().getHeight();
			h += 5;

			h += roundingStrategy.getPreferredSize().getHeight();
			h += 10;

			// The width is 10 pixels per side around the ignoreOnDeliverySlip item's preferred
			// width; the other items do not affect it.
			int w = 20;
			w += ignoreOnDeliverySlip.getPreferredSize().getWidth();

			return new Dimension(w, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			// Every item sits at x = 10 with width parent - 20, and each y is the previous item's
			// bottom plus 5.
			showOnInvoice.setLocation(10, 10);
			showOnInvoice.setSize(parent.getWidth() - 20,
					(int) showOnInvoice.getPreferredSize().getHeight());

			ignoreOnDeliverySlip.setLocation(10, showOnInvoice.getY() + showOnInvoice.getHeight() + 5);
			ignoreOnDeliverySlip.setSize(parent.getWidth() - 20,
					(int) ignoreOnDeliverySlip.getPreferredSize().getHeight());

			showAsStandard.setLocation(10, ignoreOnDeliverySlip.getY()
					+ ignoreOnDeliverySlip.getHeight() + 5);
			showAsStandard.setSize(parent.getWidth() - 20,
					(int) showAsStandard.getPreferredSize().getHeight());

			roundingStrategy.setLocation(10, showAsStandard.getY() + showAsStandard.getHeight() + 5);
			roundingStrategy.setSize(parent.getWidth() - 20,
					(int) roundingStrategy.getPreferredSize().getHeight());
		}

	}

}
