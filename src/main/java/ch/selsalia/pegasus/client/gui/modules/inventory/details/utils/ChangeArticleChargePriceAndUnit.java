/*
 * A popup for changing an article charge's price and unit: it shows the old price and unit, takes
 * a new price with currency, offers a unit choice and a flag for also changing the order price.
 * The unit choices need the complete article. If the article node already holds one, the
 * constructor fills them at once. Otherwise a BasicArticleLoader is started and a loading
 * animation covers the popup until remoteObjectLoaded fills the units and lays the form out again.
 * Only the new price node is returned on confirm; the other inputs write to the nodes the caller
 * passed in.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details.utils;

import ch.selsalia.pegasus.client.converter.PerUnitViewConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ChangeArticleChargePriceAndUnit extends PopUpInsert implements RemoteLoader {
	
	private static final long serialVersionUID = 1L;
	private final Node<ArticleChargeLight> charge;
	private TitledItem<TextLabel> oldPrice;
	private TextLabel oldPriceUnit;
	private TitledItem<InputComboBox> newPrice;
	private ComboBox newPriceUnit;
	private TitledItem<CheckBox> changePurchaseOrderPrice;
	/**
	 * Holds the article, light until loaded; remoteObjectLoaded reads it as BasicArticleComplete.
	 */
	private Node articleNode;
	private LoadingAnimation animation;
	/**
	 * Layout reads this flag to choose between placing only the animation and placing the form
	 * fields.
	 */
	private boolean isAnimating = false;
	
	public ChangeArticleChargePriceAndUnit(Node<ArticleChargeLight> charge, Node<PriceComplete> newPrice,
			Node<PriceComplete> oldPrice, Node<Boolean> changeOrder, Node<UnitComplete> oldPriceUnit,
			Node<UnitComplete> newPriceUnit, Node<BasicArticleLight> artNode) {
		this.charge = charge;
		this.articleNode = artNode;
		this.oldPrice = new TitledItem<TextLabel>(
				new TextLabel(oldPrice, ConverterRegistry.getConverter(PriceConverter2.class)),
				Words.OldPrice, TitledItem.TitledItemOrientation.NORTH);
		this.oldPriceUnit = new TextLabel(oldPriceUnit, ConverterRegistry.getConverter(PerUnitViewConverter.class));
		this.newPrice = new TitledItem<InputComboBox>(
				new InputComboBox(newPrice.getChildNamed(PriceComplete_.price), newPrice
						.getChildNamed(PriceComplete_.currency), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE), Words.NewPrice,
				TitledItem.TitledItemOrientation.NORTH);
		this.newPriceUnit = new ComboBox(newPriceUnit, null, ConverterRegistry.getConverter(UnitConverter.class));
		this.changePurchaseOrderPrice = new TitledItem<CheckBox>(new CheckBox(changeOrder), Words.ChangeOrderPrice,
				TitledItem.TitledItemOrientation.EAST);
		setLayout(new Layout());
		this.add(this.oldPrice);
		this.add(this.oldPriceUnit);
		this.add(this.newPrice);
		this.add(this.newPriceUnit);
		this.add(this.changePurchaseOrderPrice);
		// An article that is already complete skips the loader and the animation entirely.
		if (artNode.getValue(BasicArticleComplete.class) != null) {
			remoteObjectLoaded(this.articleNode);
		} else {
			// This popup is passed to the loader as its RemoteLoader, and the animation stays up
			// until remoteObjectLoaded runs.
			new BasicArticleLoader((BasicArticleLight) artNode.getValue(BasicArticleLight.class), this,
					this.articleNode, this);
			ensureAnimation();
		}
	}
	

	/**
	 * The flag is set on every call, but the animation is created and added only once, so repeated
	 * calls never stack a second animation component.
	 */
	private void ensureAnimation() {
		isAnimating = true;
		if (this.animation == null) {
			this.animation = new LoadingAnimation();
			this.animation.stateChanged(Words.LoadArticle);
			this.add(this.animation);
			this.animation.fadeIn();
			this.animation.start();
		}
	}

	/**
	 * The flag is cleared so the next layout pass places the form. The null check lets this run on
	 * the direct path, where no animation was ever started.
	 */
	private void killAnimation() {
		this.isAnimating = false;
		if (this.animation != null) {
			this.animation.kill();
		}
		this.animation = null;
	}

	/**
	 * Focus runs from the new price inputs to the unit combo and then the checkbox. The read-only
	 * old price labels are left out.
	 */
	public List<Component> getFocusComponents() {
		List<Component> focusList = this.newPrice.getFocusComponents();
		CheckedListAdder.addToList(focusList, this.newPriceUnit);
		CheckedListAdder.addToList(focusList, this.changePurchaseOrderPrice);
		return focusList;
	}
	
	/**
	 * CANCEL yields null. Any other action yields a one-element array holding only the new price
	 * value node.
	 */
	public Object[] getValues(PopupAction isOK) {
		if (isOK == PopupAction.CANCEL) {
			return null;
		} else {
			Object[] o = new Object[1];
			o[0] = this.newPrice.getElement().getValueNode();
			return o;
		}
		
	}
	
	@Override
	public void kill() {
		// Without this guard a second call would dereference the fields that are nulled below.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.oldPrice.kill();
		this.newPrice.kill();
		this.oldPriceUnit.kill();
		this.newPriceUnit.kill();
		this.changePurchaseOrderPrice.kill();
		this.oldPrice = null;
		this.oldPriceUnit = null;
		this.newPrice = null;
		this.newPriceUnit = null;
		this.changePurchaseOrderPrice = null;
	}
	
	@Override
	public boolean isClosableWithEnter() {
		return true;
	}
	
	/**
	 * Walks up the parent chain from c and returns true when c is, or sits inside, the unit
	 * combo's open popup. It returns false when no popup is open or after kill has nulled the
	 * combo.
	 */
	@Override
	public boolean isInnerComponent(Component c) {
		if (this.newPriceUnit != null && this.newPriceUnit.getCurrentPopUp() != null) {
			Component currentC = c;
			while (currentC != null) {
				if (currentC.equals(this.newPriceUnit.getCurrentPopUp())) {
					return true;
				}
				currentC = currentC.getParent();
			}
		}
		return false;
	}
	
	@Override
	public boolean tryToGrabFocus() {
		return true;
	}

	private class Layout extends DefaultLayout {
		
		@Override
		public void layoutContainer(Container parent) {
			// While loading, only the animation is centred. For example, a 300x200 parent with a
			// 100x50 animation puts it at (100, 75).
			if (isAnimating) {
				animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2,
						(int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
				animation.setSize(animation.getPreferredSize());
			} else {
				oldPrice.setLocation(0, 0);
				oldPrice.setSize((int) oldPrice.getPreferredSize().getWidth(), (int) oldPrice.getPreferredSize()
						.getHeight());
				// The unit label sits right of the old price and is bottom-aligned with it: y =
				// oldPrice bottom minus the label's preferred height.
				oldPriceUnit.setLocation(oldPrice.getX() + oldPrice.getWidth(),
						(int) ( oldPrice.getY() + oldPrice.getHeight() - oldPriceUnit.getPreferredSize().getHeight() ));
				oldPriceUnit.setSize(oldPriceUnit.getPreferredSize());
				
				// Rows are stacked with a 10-pixel gap below each one.
				newPrice.setLocation(0, oldPrice.getY() + oldPrice.getHeight() + 10);
				newPrice.setSize((int) newPrice.getPreferredSize().getWidth(), (int) newPrice.getPreferredSize()
						.getHeight());
				
				// The unit combo is 5 pixels right of the new price and bottom-aligned with it,
				// like the old price unit.
				newPriceUnit.setLocation(newPrice.getX() + newPrice.getWidth() + 5,
						(int) ( newPrice.getY() + newPrice.getHeight() - newPriceUnit.getPreferredSize().getHeight() ));
				newPriceUnit.setSize(newPriceUnit.getPreferredSize());
				
				changePurchaseOrderPrice.setLocation(0, newPrice.getY() + newPrice.getHeight() + 10);
				changePurchaseOrderPrice.setSize(changePurchaseOrderPrice.getPreferredSize());
			}
		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height is the three rows, each followed by 10 pixels; for example, 40, 40 and 20
			// give 130. The width is left at 0, and the animation is not counted.
			int h = (int) oldPrice.getPreferredSize().getHeight();
			h += 10;
			h += newPrice.getPreferredSize().getHeight();
			h += 10;
			h += changePurchaseOrderPrice.getPreferredSize().getHeight();
			h += 10;
			return new Dimension(0, h);
		}
		
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		killAnimation();
		BasicArticleComplete artC = (BasicArticleComplete) articleNode.getValue(BasicArticleComplete.class);
		ArticleChargeComplete charge = (ArticleChargeComplete) this.charge.getValue(ArticleChargeComplete.class);
		// The unit choices come from the complete charge and article, so this step needs both
		// loaded.
		newPriceUnit.refreshPossibleValues(UnitConversionToolkitNodeBased.getUnitList(charge, artC, true, null));
		// Layout runs again now that isAnimating is false, replacing the animation with the form
		// fields.
		invalidate();
		validate();
	}

}
