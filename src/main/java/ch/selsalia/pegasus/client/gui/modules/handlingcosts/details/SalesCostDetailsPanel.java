/*
 * Edits one sales handling cost variant node. A type combo chooses article, flight, pax or product
 * costs, and a second combo chooses absolute, linear or step pricing for the variant's quantity
 * field. Type changes arrive through valueChanged, which rebuilds the deliverable and, for
 * flights, forces absolute pricing. Pricing selections arrive through itemStateChanged, which
 * swaps the price calculation object when its class no longer matches. currentType and qType
 * mirror the two choices and drive switchType, revalidateQuantityType and the inner Layout.
 * setNode must run first, since the handlers read variantNode; it rewires listeners, fills
 * defaults and replays both handlers once.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details;

import ch.selsalia.pegasus.client.converter.HandlingCostTypeConverter;
import ch.selsalia.pegasus.client.converter.QuantityTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.enums.QuantityTypeE;
import ch.selsalia.pegasus.client.formatter.FormatterRegistry;
import ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.utils.MultiArticleHandlingComponent;
import ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.utils.StepPricePopupInsert;
import ch.selsalia.pegasus.client.gui.screentemplates.details.VariantBasedStateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CursorController;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArticleProductInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiClassSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.AbsolutePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.AbsolutePriceCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostArticleDeliverableComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostProductDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostProductDeliverableComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.LinearPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.LinearPriceCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.PriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Listens to the variant's type node and the editor's period and customer nodes as a NodeListener,
 * to the pricing combo as an ItemListener, to the search field for new picks, to the step edit
 * button, and to popups it opens.
 */
public class SalesCostDetailsPanel extends
		VariantBasedStateDependantDetailsPanel<HandlingCostVariantComplete, HandlingCostComplete> implements
		NodeListener, ItemListener, SearchTextField2Listener, ButtonListener, InnerPopUpListener2 {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Bound to the variant's type child in setNode; its choices are the HandlingCostTypeE list.
	 */
	private TitledItem<RDComboBox> type;
	
	private TitledItem<RDCheckBox> specialMealPax;
	
	/**
	 * Searches articles by default; for PRODUCT it is retitled, switched to product search and
	 * bound to the deliverable's product child.
	 */
	private TitledItem<RDSearchTextField2<BasicArticleLight>> searchField;
	
	/**
	 * Not bound to any node: setNode and valueChanged select its entry by hand through
	 * selectQuantityType, and its item events drive itemStateChanged.
	 */
	private TitledItem<RDComboBox> quantityType;
	
	private TitledItem<RDInputComboBox> absPrice;
	
	/**
	 * Opens the step price popup; shown only in STEP mode.
	 */
	private TextButton editQuantity;
	
	/**
	 * Shows the article list of an article deliverable; used only for the ARTICLE type.
	 */
	private MultiArticleHandlingComponent articles;
	
	private ArticleProductInfoButton infoButton;
	
	/**
	 * Quantity input of a linear calculation, bound to its quantity number and unit.
	 */
	private TitledItem<RDInputComboBox> absQuantity;
	
	/**
	 * Mirrors the variant's type child. It starts as FLIGHT until setNode reads the node, and it
	 * picks the branch that switchType, the layout and buttonPressed take.
	 */
	private HandlingCostTypeE currentType;
	
	/**
	 * Mirrors which PriceCalculationComplete subclass sits in the quantity child: absolute, step
	 * or linear. It stays null until setNode assigns it, and the layout switches on it.
	 */
	private QuantityTypeE qType;
	
	/**
	 * Choices come from the CabinClassComplete list; it is bound to the variant's paxClasses
	 * child.
	 */
	private TitledItem<MultiClassSelectionComboBox> classSelectionBox;
	
	public SalesCostDetailsPanel(RowEditor<HandlingCostComplete> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.SalesCost);
		
		this.setCustomLayouter(new Layout());
		
		this.type = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
				.getConverter(HandlingCostTypeConverter.class)), Words.Type, TitledItem.TitledItemOrientation.NORTH);
		this.type.getElement().refreshPossibleValues(NodeToolkit.getAffixList(HandlingCostTypeE.class));
		
		this.specialMealPax = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.UseSpmlPax,
				TitledItem.TitledItemOrientation.EAST);
		
		this.searchField = new TitledItem<RDSearchTextField2<BasicArticleLight>>(new RDSearchTextField2<BasicArticleLight>(
				provider,
				RDSearchTextField2.SearchTypes.ARTICLE), Words.Article,
				TitledItem.TitledItemOrientation.NORTH);
		
		this.quantityType = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
				.getConverter(QuantityTypeConverter.class)), Words.PriceCalculation,
				TitledItem.TitledItemOrientation.NORTH);
		// The pricing combo, quantity input and price input all take the variant's quantity field
		// as override name instead of a field of their own.
		this.quantityType.getElement().setOverrideName(HandlingCostVariantComplete_.quantity);
		this.quantityType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(QuantityTypeE.class));
		
		// Created with price and unit input; valueChanged and itemStateChanged later switch it
		// between PRICE_DOUBLE and PRICE_AND_UNIT_DOUBLE with setCurrentState.
		this.absQuantity = new TitledItem<RDInputComboBox>(new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE), Words.Quantity, TitledItem.TitledItemOrientation.NORTH);
		this.absQuantity.getElement().allowMinus(false);
		this.absQuantity.getElement().setOverrideName(HandlingCostVariantComplete_.quantity);
		
		// Price input: no minus sign, the ExtendedPricePattern decimal format, and a
		// setMaxKommaStellen limit of 3 that setUseMaxKommaStellen switches on.
		this.absPrice = new TitledItem<RDInputComboBox>(new RDInputComboBox(provider,
				FormatterRegistry.getDecimalFormat(Words.ExtendedPricePattern),
				InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE), Words.Price, TitledItem.TitledItemOrientation.NORTH);
		this.absPrice.getElement().allowMinus(false);
		this.absPrice.getElement().setMaxKommaStellen(3);
		this.absPrice.getElement().setUseMaxKommaStellen(true);
		this.absPrice.getElement().setOverrideName(HandlingCostVariantComplete_.quantity);
		
		// Starts on a node built from the current date; PRODUCT setup later points it at the
		// deliverable's product node.
		this.infoButton = new ArticleProductInfoButton(null, INodeCreator.getDefaultImpl().getNode4DTO(
				new Date(System.currentTimeMillis()),
				false, false), 0);
		this.editQuantity = new TextButton(Words.Edit);
		
		this.articles = new MultiArticleHandlingComponent(provider);
		this.articles.setOverrideName(HandlingCostVariantComplete_.cateringPointCosts);
		
		this.classSelectionBox = new TitledItem<MultiClassSelectionComboBox>(new MultiClassSelectionComboBox(
				NodeToolkit.getAffixList(CabinClassComplete.class)), Words.PaxClass,
				TitledItem.TitledItemOrientation.NORTH);
		// The class box can be edited only when the provider grants write access to paxClasses.
		this.classSelectionBox.getElement().setWritable(
				provider.isWritable(HandlingCostVariantComplete_.paxClasses));
		
		// The panel receives the search field's newValueSelected callback, which triggers
		// reloadDeliverable.
		this.searchField.getElement().addSearchTextFieldListener(this);
		this.searchField.getFader().setPermanent(true);
		this.quantityType.getFader().setPermanent(true);
		this.absQuantity.getFader().setPermanent(true);
		this.absPrice.getFader().setPermanent(true);
		this.editQuantity.getFader().setPermanent(true);
		this.classSelectionBox.getFader().setPermanent(true);
		this.infoButton.getFader().setPermanent(true);
		this.specialMealPax.getFader().setPermanent(true);
		this.articles.getFader().setPermanent(true);
		
		this.searchField.setProgress(0);
		this.quantityType.setProgress(1);
		this.absQuantity.setProgress(0);
		this.absPrice.setProgress(0);
		this.editQuantity.setProgress(0);
		this.classSelectionBox.setProgress(0);
		this.infoButton.setProgress(0);
		this.specialMealPax.setProgress(0);
		this.articles.setProgress(0);
		
		this.editQuantity.addButtonListener(this);
		
		// setNode replaces this with the node's own type, and a node without a type is given PAX.
		this.currentType = HandlingCostTypeE.FLIGHT;
		searchField.getElement().setOverrideName(HandlingCostVariantComplete_.deliverable);
		
		this.addToView(this.type);
		this.addToView(this.searchField);
		this.addToView(this.quantityType);
		this.addToView(this.absQuantity);
		this.addToView(this.absPrice);
		this.addToView(this.editQuantity);
		this.addToView(this.classSelectionBox);
		this.addToView(this.infoButton);
		this.addToView(this.specialMealPax);
		this.addToView(this.articles);
	}
	
	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return HandlingCostVariantComplete_.state;
	}
	
	/**
	 * Zero-price absolute calculation in the system settings currency with a new client id. It is
	 * used when the node has no calculation yet or when the pricing combo moves to ABSOLUT from
	 * another kind.
	 */
	private AbsolutePriceCalculationComplete getNewAbsCalc() {
		AbsolutePriceCalculationComplete q = new AbsolutePriceCalculationComplete();
		q.setClientOId(ADTO.getNextId());
		q.setPrice(0d);
		q.setCurrency(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue()
				.getCurrency());
		return q;
	}
	
	/**
	 * Only a client id is set; the steps are filled through the StepPricePopupInsert that
	 * buttonPressed opens.
	 */
	private StepPriceCalculationComplete getNewStepCalc() {
		StepPriceCalculationComplete p = new StepPriceCalculationComplete();
		p.setClientOId(ADTO.getNextId());
		return p;
	}
	
	/**
	 * Builds price 0 in the system currency per quantity 1. When the units node has children, the
	 * first child's unit is used: if its first child is unit U, the result means 0 per 1 U. With a
	 * null or empty units node the quantity has no unit.
	 */
	private LinearPriceCalculationComplete getNewLinearCalc(Node<?> units) {
		LinearPriceCalculationComplete l = new LinearPriceCalculationComplete();
		l.setClientOId(ADTO.getNextId());
		
		PriceComplete p = new PriceComplete(NodeToolkit.getAffixClass(
				SystemSettingsComplete.class).getValue().getCurrency(), 0d);
		p.setClientOId(ADTO.getNextId());
		
		QuantityComplete q = new QuantityComplete();
		q.setQuantity(1d);
		q.setClientOId(q.getNextId());
		if (units != null && units.getChildCount() > 0) {
			q.setUnit((UnitComplete) units.getChildAt(0).getValue());
		}
		l.setPrice(p);
		l.setQuantity(q);
		return l;
	}
	
	@Override
	public void setNode(Node<?> node) {
		// Detach from the previous variant's type child before variantNode is replaced, so that
		// variant's type changes no longer reach this panel.
		if (variantNode != null) {
			variantNode.getChildNamed(HandlingCostVariantComplete_.type).removeNodeListener(this);
		}
		super.setNode(node);
		variantNode = (Node<HandlingCostVariantComplete>) node;
		
		// A variant without a type is given PAX, so the type-dependent code below gets a value.
		if (node.getChildNamed(HandlingCostVariantComplete_.type).getValue() == null) {
			node.getChildNamed(HandlingCostVariantComplete_.type).setValue(HandlingCostTypeE.PAX, 0);
		}
		
		Node quantityNode = node.getChildNamed(HandlingCostVariantComplete_.quantity);
		// A missing calculation becomes a zero-price absolute one, which the instanceof chain
		// below maps to ABSOLUT.
		if (quantityNode.getValue() == null) {
			quantityNode.setValue(getNewAbsCalc(), 0);
		}
		
		currentType = node.getChildNamed(HandlingCostVariantComplete_.type).getValue();
		type.getElement().setNode(node.getChildNamed(HandlingCostVariantComplete_.type));
		
		// Each editor listener is removed before it is added, so repeated setNode calls on the
		// same cost node register this panel once. These nodes reach refreshSearchConfs through
		// valueChanged.
		if (editor.getModel().getNode() != null) {
			editor.getModel().getNode()
					.getChildNamed(HandlingCostComplete_.period, PeriodComplete_.startDate).removeNodeListener(this);
			editor.getModel().getNode()
					.getChildNamed(HandlingCostComplete_.period, PeriodComplete_.endDate).removeNodeListener(this);
			editor.getModel().getNode()
					.getChildNamed(HandlingCostComplete_.customer).removeNodeListener(this);
			
			editor.getModel().getNode()
					.getChildNamed(HandlingCostComplete_.period, PeriodComplete_.startDate).addNodeListener(this);
			editor.getModel().getNode()
					.getChildNamed(HandlingCostComplete_.period, PeriodComplete_.endDate).addNodeListener(this);
			editor.getModel().getNode()
					.getChildNamed(HandlingCostComplete_.customer).addNodeListener(this);
		}
		
		// variantNode already holds the new node here, so this removal pairs with the
		// addNodeListener below and keeps a single registration.
		if (variantNode != null) {
			variantNode.getChildNamed(HandlingCostVariantComplete_.type).removeNodeListener(this);
		}
		
		// qType is derived from the class of the stored calculation, and the matching combo entry
		// is selected before the type handler runs.
		PriceCalculationComplete price = (PriceCalculationComplete) quantityNode.getValue();
		if (price instanceof AbsolutePriceCalculationComplete) {
			qType = QuantityTypeE.ABSOLUT;
		} else if (price instanceof StepPriceCalculationComplete) {
			qType = QuantityTypeE.STEP;
		} else if (price instanceof LinearPriceCalculationComplete) {
			qType = QuantityTypeE.LINEAR;
		}
		selectQuantityType();
		// Calling valueChanged directly replays the type change once, as if the user had just
		// picked the type. This builds the deliverable and calculation the type needs.
		node.getChildNamed(HandlingCostVariantComplete_.type).addNodeListener(this);
		valueChanged(node.getChildNamed(HandlingCostVariantComplete_.type));
		
		reloadDeliverable();
		
		// The combo is unbound and driven by hand. Its item listener is removed and re-added to
		// avoid duplicates, and itemStateChanged(null) counts as a selection, so the quantity
		// child is synced with the combo at once.
		quantityType.getElement().setNode(null);
		quantityType.getElement().removeItemListener(this);
		quantityType.getElement().addItemListener(this);
		itemStateChanged(null);
		
		classSelectionBox.getElement().setNode(node.getChildNamed(HandlingCostVariantComplete_.paxClasses));
		
		// Type-specific wiring after both handlers: ARTICLE binds the article list to the
		// deliverable's articles, PRODUCT points the search field and info button at the
		// deliverable's product, and PAX shows the price input unless the selected pricing is
		// STEP.
		switch (currentType) {
			case ARTICLE:
				articles.getModel().setNode(
						node.getChildNamed(
								HandlingCostVariantComplete_.deliverable,
								HandlingCostArticleDeliverableComplete_.articles));
				classSelectionBox.setProgress(0);
				specialMealPax.setProgress(0);
				absPrice.setProgress(0);
				quantityType.setProgress(0);
				quantityType.setProgress(0);
				break;
			case FLIGHT:
				classSelectionBox.setProgress(0);
				specialMealPax.setProgress(0);
				articles.setProgress(0);
				break;
			case PRODUCT:
				classSelectionBox.setProgress(0);
				searchField.getElement().setSearchType(RDSearchTextField2.SearchTypes.PRODUCT);
				searchField.getElement().setNode(
						node.getChildNamed(
								HandlingCostVariantComplete_.deliverable,
								HandlingCostProductDeliverableComplete_.product));
				infoButton.setUseForProduct(true);
				infoButton.setNode(
						node.getChildNamed(
								HandlingCostVariantComplete_.deliverable,
								HandlingCostProductDeliverableComplete_.product));
				infoButton.setType(4849845);
				break;
			case PAX:
				searchField.setProgress(0);
				articles.setProgress(0);
				absPrice.setProgress(0);
				
				// The selected entry is a Node wrapping a QuantityTypeE, as selectQuantityType set
				// it.
				QuantityTypeE type = (QuantityTypeE) ((Node) quantityType.getElement().getSelectedItem()).getValue();
				if (type == QuantityTypeE.STEP) {
					this.absPrice.setVisible(false);
				} else {
					this.absPrice.setVisible(true);
				}
				break;
			default:
				break;
		
		}
		// switchType fades components for the final type, and refreshSearchConfs passes the
		// editor's current period and customer to the search field.
		switchType(currentType);
		refreshSearchConfs();
	}
	
	/**
	 * Walks the combo's possible value nodes and selects the first one whose value is qType,
	 * compared with == as enum constants are. If none matches, the current selection stays.
	 */
	private void selectQuantityType() {
		Node nn = quantityType.getElement().getPossibleValues();
		Iterator<Node> it = nn.getChilds();
		boolean found = false;
		while (it.hasNext() && !found) {
			Node nnn = it.next();
			if (nnn.getValue() == qType) {
				quantityType.getElement().setSelectedItem(nnn);
				found = true;
			}
		}
	}
	
	/**
	 * Fades components by currentType. Each fadeOut(false) runs only when the fader's isFaded is
	 * true, and each fadeIn only when it is false.
	 */
	private void switchType(HandlingCostTypeE t) {
		switch (currentType) {
			// ARTICLE hides every single-value input and the info button and shows only the
			// article list.
			case ARTICLE:
				if (searchField.getFader().isFaded()) {
					searchField.fadeOut(false);
				}
				if (classSelectionBox.getFader().isFaded()) {
					classSelectionBox.fadeOut(false);
				}
				if (specialMealPax.getFader().isFaded()) {
					specialMealPax.fadeOut(false);
				}
				if (quantityType.getFader().isFaded()) {
					quantityType.fadeOut(false);
				}
				if (absPrice.getFader().isFaded()) {
					absPrice.fadeOut(false);
				}
				if (infoButton.getFader().isFaded()) {
					infoButton.fadeOut(false);
				}
				
				if (!articles.getFader().isFaded()) {
					articles.fadeIn();
				}
				
				break;
			// FLIGHT hides the class box, spml checkbox and pricing combo, then falls through to
			// the PAX steps that hide the article list, info button and search field.
			case FLIGHT:
				if (classSelectionBox != null && classSelectionBox.getFader().isFaded()) {
					classSelectionBox.fadeOut(false);
				}
				if (specialMealPax.getFader().isFaded()) {
					specialMealPax.fadeOut(false);
				}
				if (quantityType.getFader().isFaded()) {
					quantityType.fadeOut(false);
				}
				// falls through
			case PAX:
				if (articles.getFader().isFaded()) {
					articles.fadeOut(false);
				}
				if (infoButton.getFader().isFaded()) {
					infoButton.fadeOut(false);
				}
				if (searchField.getFader().isFaded()) {
					searchField.fadeOut(false);
				}
				
				// Only PAX brings back the class box, spml checkbox and pricing combo; FLIGHT
				// keeps them hidden. revalidateQuantityType then shows the inputs for qType, which
				// valueChanged has set to ABSOLUT for FLIGHT.
				if (currentType == HandlingCostTypeE.PAX) {
					if (classSelectionBox != null && !classSelectionBox.getFader().isFaded()) {
						classSelectionBox.fadeIn();
					}
					if (!specialMealPax.getFader().isFaded()) {
						specialMealPax.fadeIn();
					}
					if (!quantityType.getFader().isFaded()) {
						quantityType.fadeIn();
					}
				}
				revalidateQuantityType();
				break;
			// PRODUCT reuses the search field for products by retitling it and switching its
			// search type, and shows it next to the info button and the pricing combo.
			case PRODUCT:
				if (articles.getFader().isFaded()) {
					articles.fadeOut(false);
				}
				if (specialMealPax.getFader().isFaded()) {
					specialMealPax.fadeOut(false);
				}
				if (classSelectionBox.getFader().isFaded()) {
					classSelectionBox.fadeOut(false);
				}
				searchField.setTitleText(Words.Product);
				searchField.getElement().setSearchType(RDSearchTextField2.SearchTypes.PRODUCT);
				if (!searchField.getFader().isFaded()) {
					searchField.fadeIn();
				}
				if (!infoButton.getFader().isFaded()) {
					infoButton.fadeIn();
				}
				if (!quantityType.getFader().isFaded()) {
					quantityType.fadeIn();
				}
				revalidateQuantityType();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void switchState(Button.ButtonState newState) {
		// Nothing to do...
	}
	
	@Override
	public List<Component> getFocusComponents() {
		return type.getFocusComponents();
	}
	
	/**
	 * Guarded by isKilled, so a second call returns at once. Listeners on the type child, the
	 * pricing combo and the editor's period and customer nodes are removed before the children are
	 * killed and the fields cleared.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.variantNode != null && this.variantNode.getChildNamed(HandlingCostVariantComplete_.type) != null) {
			this.variantNode.getChildNamed(HandlingCostVariantComplete_.type).removeNodeListener(this);
		}
		quantityType.getElement().removeItemListener(this);
		if (editor.getModel().getNode() != null) {
			editor.getModel().getNode()
					.getChildNamed(HandlingCostComplete_.period, PeriodComplete_.startDate).removeNodeListener(this);
			editor.getModel().getNode()
					.getChildNamed(HandlingCostComplete_.period, PeriodComplete_.endDate).removeNodeListener(this);
			editor.getModel().getNode()
					.getChildNamed(HandlingCostComplete_.customer).removeNodeListener(this);
		}
		searchField.kill();
		quantityType.kill();
		absPrice.kill();
		absQuantity.kill();
		type.kill();
		editQuantity.kill();
		infoButton.kill();
		articles.kill();
		specialMealPax.kill();
		classSelectionBox.kill();
		
		classSelectionBox = null;
		specialMealPax = null;
		articles = null;
		infoButton = null;
		editQuantity = null;
		absPrice = null;
		absQuantity = null;
		type = null;
		searchField = null;
		quantityType = null;
	}
	
	@Override
	public void setEnabled(boolean isEnabled) {
		// A field is enabled only when the caller enables it and the state is draft. For example,
		// setEnabled(true) on a non-draft variant still disables every field.
		boolean isDraft = isStateDraft();
		boolean b = isEnabled && isDraft;
		super.setEnabled(b);
		searchField.setEnabled(b);
		quantityType.setEnabled(b);
		absPrice.setEnabled(b);
		absQuantity.setEnabled(b);
		type.setEnabled(b);
		editQuantity.setEnabled(b);
		infoButton.setEnabled(b);
		articles.setEnabled(b);
		specialMealPax.setEnabled(b);
		classSelectionBox.setEnabled(b);
	}
	
	/**
	 * Places components at absolute coordinates using the DefaultLayout borders. Only the
	 * components that currentType and qType use are positioned.
	 */
	private class Layout extends DefaultLayout {
		
		@Override
		public void layoutContainer(Container parent) {
			type.setLocation(horizontalBorder, verticalBorder);
			type.setSize(200, (int) type.getPreferredSize().getHeight());
			
			switch (currentType) {
				case PRODUCT:
					// The search field takes the free width. With parent width 600,
					// horizontalBorder 10, inner_horizontalBorder 5 and an info button 25 wide, it
					// gets 600 - (20 + 5 + 25) = 550.
					searchField.setLocation(horizontalBorder, type.getY() + type.getHeight()
							+ inner_verticalBorder);
					searchField.setSize(
							(int) (parent.getWidth() - (2 * horizontalBorder + inner_horizontalBorder + infoButton
									.getPreferredSize().getWidth())),
							(int) (searchField.getPreferredSize().getHeight()));
					
					// The info button sits 5 pixels right of the search field, with its bottom 3
					// pixels above the field's bottom edge.
					infoButton.setLocation(searchField.getX() + searchField.getWidth() + 5,
							(int) (searchField.getY() + searchField.getHeight() - (infoButton
									.getPreferredSize().getHeight() + 3)));
					
					infoButton.setSize(infoButton.getPreferredSize());
					
					quantityType.setLocation(horizontalBorder, searchField.getY() + searchField.getHeight()
							+ inner_verticalBorder);
					quantityType.setSize(130, (int) quantityType.getPreferredSize().getHeight());
					
					// The row right of the 130-wide pricing combo depends on qType: a price input
					// for ABSOLUT; a quantity input followed directly by the price input for
					// LINEAR; the edit button, bottom-aligned with the combo, for STEP.
					switch (qType) {
						case ABSOLUT:
							absPrice.setLocation(quantityType.getX() + quantityType.getWidth()
									+ inner_horizontalBorder, quantityType.getY());
							absPrice.setSize(absPrice.getPreferredSize());
							break;
						case LINEAR:
							absQuantity.setLocation(quantityType.getX() + quantityType.getWidth()
									+ inner_horizontalBorder, quantityType.getY());
							absQuantity.setSize(absQuantity.getPreferredSize());
							absPrice.setLocation(absQuantity.getX() + absQuantity.getWidth(),
									quantityType.getY());
							absPrice.setSize(absPrice.getPreferredSize());
							break;
						case STEP:
							editQuantity.setLocation(
									quantityType.getX() + quantityType.getWidth() + inner_horizontalBorder,
									(int) (quantityType.getY() + quantityType.getHeight() - editQuantity
											.getPreferredSize().getHeight()));
							editQuantity.setSize(editQuantity.getPreferredSize());
							break;
					}
					
					break;
				case PAX:
					// PAX puts the class box under the type combo, the spml checkbox 3 pixels to
					// its right near its bottom edge, and the pricing row below both.
					classSelectionBox.setLocation(horizontalBorder, type.getY() + type.getHeight()
							+ inner_verticalBorder);
					classSelectionBox.setSize(classSelectionBox.getPreferredSize());
					
					specialMealPax.setLocation(
							(classSelectionBox.getX() + classSelectionBox.getWidth() + 3),
							(int) (classSelectionBox.getY() + classSelectionBox.getHeight() - (specialMealPax
									.getPreferredSize().getHeight() - 3)));
					
					specialMealPax.setSize(specialMealPax.getPreferredSize());
					quantityType.setLocation(horizontalBorder, classSelectionBox.getY()
							+ classSelectionBox.getHeight() + inner_verticalBorder);
					quantityType.setSize(130, (int) quantityType.getPreferredSize().getHeight());
					
					switch (qType) {
						case ABSOLUT:
							absPrice.setLocation(quantityType.getX() + quantityType.getWidth()
									+ inner_horizontalBorder, quantityType.getY());
							absPrice.setSize(absPrice.getPreferredSize());
							break;
						case LINEAR:
							absQuantity.setLocation(quantityType.getX() + quantityType.getWidth()
									+ inner_horizontalBorder, quantityType.getY());
							absQuantity.setSize(absQuantity.getPreferredSize());
							absPrice.setLocation(absQuantity.getX() + absQuantity.getWidth(),
									quantityType.getY());
							absPrice.setSize(absPrice.getPreferredSize());
							break;
						case STEP:
							editQuantity.setLocation(
									quantityType.getX() + quantityType.getWidth() + inner_horizontalBorder,
									(int) (quantityType.getY() + quantityType.getHeight() - editQuantity
											.getPreferredSize().getHeight()));
							editQuantity.setSize(editQuantity.getPreferredSize());
							break;
					}
					
					break;
				case FLIGHT:
					// FLIGHT shows only the price input, directly under the type combo.
					absPrice.setLocation(horizontalBorder, type.getY() + type.getHeight()
							+ inner_verticalBorder);
					absPrice.setSize(absPrice.getPreferredSize());
					break;
				case ARTICLE:
					articles.setLocation(horizontalBorder, type.getY() + type.getHeight()
							+ inner_verticalBorder);
					// The article list takes the full inner width and all the height below its
					// top. For example, parent height 400, top 60 and verticalBorder 10 give 400 -
					// 70 = 330.
					articles.setSize(parent.getWidth() - 2 * horizontalBorder, parent.getHeight()
							- (articles.getY() + verticalBorder));
					break;
			}
			
		}
		
		/**
		 * Reports width 0 and height 250 whatever type and pricing mode is active.
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = verticalBorder;
			h += type.getPreferredSize().getHeight();
			switch (currentType) {
				case PRODUCT:
					h += inner_verticalBorder;
					h += searchField.getPreferredSize().getHeight();
					h += inner_verticalBorder;
					h += quantityType.getPreferredSize().getHeight();
					h += inner_verticalBorder;
					
					switch (qType) {
						case ABSOLUT:
							h += absPrice.getPreferredSize().getHeight();
							break;
						case LINEAR:
							h += editQuantity.getPreferredSize().getHeight();
							break;
						case STEP:
							h += editQuantity.getPreferredSize().getHeight();
							break;
					}
					
					break;
				case PAX:
					h += inner_verticalBorder;
					h += absPrice.getPreferredSize().getHeight();
					break;
				case FLIGHT:
					h += inner_verticalBorder;
					h += absPrice.getPreferredSize().getHeight();
					break;
				case ARTICLE:
					h += inner_verticalBorder;
					h += 150;
					break;
			}
			h += verticalBorder;
			return new Dimension(0, 250);
		}
	}
	
	@Override
	public void requestFocusInWindowNow() {
	}
	
	@Override
	public void childAdded(Node<?> source, Node<?> child) {
	}
	
	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
	}
	
	@Override
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}
	
	@Override
	public void valueChanged(Node<?> node) {
		
		// Handles two kinds of source, told apart by comparing getName with DtoField field names:
		// the variant's type child, and the editor's period start, period end and customer nodes.
		if (node.getName().equals(HandlingCostVariantComplete_.type.getFieldName())) {
			currentType = (HandlingCostTypeE) node.getValue();
			// Timestamp passed as the second argument of the setValue calls made for this change.
			long currentID = System.currentTimeMillis();
			if (this.variantNode == null) {
				return;
			}
			boolean isDraft = true;
			// Only ACCEPTED counts as not draft here. Draft decides whether the PAX price and
			// class inputs are enabled.
			isDraft = this.variantNode.getChildNamed(HandlingCostVariantComplete_.state).getValue() != ModificationStateE.ACCEPTED;
			switch (currentType) {
				case ARTICLE:
					// An article deliverable already on the node is kept and set again; otherwise
					// a new one with a fresh client id is made. Existing values are cleared first,
					// so the child holds just this object.
					HandlingCostArticleDeliverableComplete artDeliver = this.variantNode.getChildNamed(
							HandlingCostVariantComplete_.deliverable)
							.getValue(HandlingCostArticleDeliverableComplete.class);
					if (artDeliver == null) {
						artDeliver = new HandlingCostArticleDeliverableComplete();
						artDeliver.setClientOId(ADTO.getNextId());
					}
					this.variantNode.getChildNamed(HandlingCostVariantComplete_.deliverable).removeExistingValues();
					Node deliverableNode = this.variantNode
							.getChildNamed(HandlingCostVariantComplete_.deliverable);
					deliverableNode.setValue(artDeliver, currentID);
					articles.getModel().setNode(
							this.variantNode.getChildNamed(
									HandlingCostVariantComplete_.deliverable,
									HandlingCostArticleDeliverableComplete_.articles));
					
					break;
				case FLIGHT:
					// FLIGHT has no deliverable, so any existing one is cleared to null and the
					// node is updated.
					if (this.variantNode.getChildNamed(HandlingCostVariantComplete_.deliverable).getValue() != null) {
						this.variantNode
								.getChildNamed(HandlingCostVariantComplete_.deliverable)
								.removeExistingValues();
						this.variantNode
								.getChildNamed(HandlingCostVariantComplete_.deliverable)
								.setValue(null, currentID);
						this.variantNode.getChildNamed(HandlingCostVariantComplete_.deliverable).updateNode();
					}
					
					// FLIGHT uses absolute pricing only. A linear or step calculation, or none, is
					// replaced by a zero-price absolute one in the system currency.
					if (!(this.variantNode.getChildNamed(HandlingCostVariantComplete_.quantity).getValue() instanceof AbsolutePriceCalculationComplete)) {
						this.variantNode.getChildNamed(HandlingCostVariantComplete_.quantity).removeExistingValues();
						AbsolutePriceCalculationComplete q = new AbsolutePriceCalculationComplete();
						q.setPrice(0d);
						q.setCurrency(NodeToolkit.getAffixClass(
								SystemSettingsComplete.class).getValue().getCurrency());
						q.setClientOId(ADTO.getNextId());
						Node quantityNode = this.variantNode
								.getChildNamed(HandlingCostVariantComplete_.quantity);
						quantityNode.setValue(q, System.currentTimeMillis());
						quantityNode.updateNode();
					}
					// A kept absolute calculation may lack a currency; the system currency is
					// filled in.
					if (this.variantNode.getChildNamed(
							HandlingCostVariantComplete_.quantity,
							AbsolutePriceCalculationComplete_.currency).getValue() == null) {
						this.variantNode.getChildNamed(
								HandlingCostVariantComplete_.quantity,
								AbsolutePriceCalculationComplete_.currency).setValue(
								NodeToolkit.getAffixClass(
										SystemSettingsComplete.class).getValue().getCurrency(), 0);
					}
					// qType is forced to ABSOLUT and the combo follows. Then the price input is
					// bound to the calculation's price and currency, with all currencies offered
					// as units.
					qType = QuantityTypeE.ABSOLUT;
					selectQuantityType();
					this.absPrice.getElement().setNode(
							this.variantNode.getChildNamed(HandlingCostVariantComplete_.quantity,
									AbsolutePriceCalculationComplete_.price),
							this.variantNode.getChildNamed(
									HandlingCostVariantComplete_.quantity,
									AbsolutePriceCalculationComplete_.currency));
					this.absPrice.getElement().setPossibleUnits(NodeToolkit.getAffixList(CurrencyComplete.class));
					
					break;
				case PAX:
					// PAX drops any deliverable, the same way FLIGHT does.
					if (this.variantNode.getChildNamed(HandlingCostVariantComplete_.deliverable).getValue() != null) {
						this.variantNode
								.getChildNamed(HandlingCostVariantComplete_.deliverable)
								.removeExistingValues();
						this.variantNode
								.getChildNamed(HandlingCostVariantComplete_.deliverable)
								.setValue(null, currentID);
						this.variantNode.getChildNamed(HandlingCostVariantComplete_.deliverable).updateNode();
					}
					
					this.absPrice.setEnabled(isDraft);
					if (currentType == HandlingCostTypeE.PAX) {
						this.classSelectionBox.setEnabled(isDraft);
						if (!this.classSelectionBox.getFader().isFaded()) {
							this.classSelectionBox.fadeIn();
						}
					}
					
					// The spml checkbox is bound to the variant's spmlPax field.
					this.specialMealPax.getElement().setNode(
							this.variantNode.getChildNamed(HandlingCostVariantComplete_.spmlPax));
					break;
				case PRODUCT:
					// Three deliverable cases: with none yet, a new product deliverable is
					// created; an article deliverable left from ARTICLE is cleared and replaced;
					// anything else is kept. In each case the search field and info button are
					// bound to the deliverable's product child.
					searchField.getElement().setSearchType(RDSearchTextField2.SearchTypes.PRODUCT);
					if (this.variantNode.getChildNamed(HandlingCostVariantComplete_.deliverable).getValue() == null) {
						HandlingCostProductDeliverableComplete prodDeliver = new HandlingCostProductDeliverableComplete();
						prodDeliver.setClientOId(ADTO.getNextId());
						Node productDeliverable = this.variantNode
								.getChildNamed(HandlingCostVariantComplete_.deliverable);
						productDeliverable.setValue(prodDeliver, currentID);
						searchField.getElement().setNode(
								this.variantNode.getChildNamed(
										HandlingCostVariantComplete_.deliverable,
										HandlingCostProductDeliverableComplete_.product));
						infoButton.setNode(
								this.variantNode.getChildNamed(
										HandlingCostVariantComplete_.deliverable,
										HandlingCostProductDeliverableComplete_.product));
						infoButton.setUseForProduct(true);
						infoButton.setType(4849845);
					} else if (this.variantNode.getChildNamed(HandlingCostVariantComplete_.deliverable)
							.getValue() instanceof HandlingCostArticleDeliverableComplete) {
						this.variantNode
								.getChildNamed(HandlingCostVariantComplete_.deliverable)
								.removeExistingValues();
						this.variantNode
								.getChildNamed(HandlingCostVariantComplete_.deliverable)
								.setValue(null, currentID);
						this.variantNode.getChildNamed(HandlingCostVariantComplete_.deliverable).updateNode();
						
						HandlingCostProductDeliverableComplete prodDeliver = new HandlingCostProductDeliverableComplete();
						prodDeliver.setClientOId(ADTO.getNextId());
						Node productDeliverable = this.variantNode
								.getChildNamed(HandlingCostVariantComplete_.deliverable);
						productDeliverable.setValue(prodDeliver, currentID);
						searchField.getElement().setNode(
								this.variantNode.getChildNamed(
										HandlingCostVariantComplete_.deliverable,
										HandlingCostProductDeliverableComplete_.product));
						infoButton.setNode(
								this.variantNode.getChildNamed(
										HandlingCostVariantComplete_.deliverable,
										HandlingCostProductDeliverableComplete_.product));
						infoButton.setUseForProduct(true);
						infoButton.setType(4849845);
					} else {
						searchField.getElement().setNode(
								this.variantNode.getChildNamed(
										HandlingCostVariantComplete_.deliverable,
										HandlingCostProductDeliverableComplete_.product));
						infoButton.setNode(
								this.variantNode.getChildNamed(
										HandlingCostVariantComplete_.deliverable,
										HandlingCostProductDeliverableComplete_.product));
						infoButton.setUseForProduct(true);
						infoButton.setType(4849845);
					}
					// absQuantity takes a number only (PRICE_DOUBLE) for LINEAR pricing and keeps
					// price and unit otherwise.
					if (qType == QuantityTypeE.LINEAR) {
						absQuantity.getElement().setCurrentState(InputComboBox.InputComboBoxType.PRICE_DOUBLE);
					}
					else if (qType == QuantityTypeE.STEP) {
						absQuantity.getElement().setCurrentState(InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
					}
					else {
						absQuantity.getElement().setCurrentState(InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
					}
					
					break;
			}
			// Components are faded for the new type and the editor relayouts.
			switchType(currentType);
			editor.revalidate();
		} else if (node.getName().equals(PeriodComplete_.startDate.getFieldName())
				|| node.getName().equals(PeriodComplete_.endDate.getFieldName())
				|| node.getName().equals(HandlingCostComplete_.customer.getFieldName())) {
			// Changes to the period or customer only refresh the search restrictions.
			refreshSearchConfs();
		}
	}
	
	/**
	 * Passes the cost node's start date, end date and customer to the search field as additional
	 * search values, in that order; any of them can be null when not set. It needs the editor
	 * model to hold a node.
	 */
	private void refreshSearchConfs() {
		Date start = (Date) editor.getModel().getNode()
				.getChildNamed(HandlingCostComplete_.period, PeriodComplete_.startDate).getValue();
		Date end = (Date) editor.getModel().getNode()
				.getChildNamed(HandlingCostComplete_.period, PeriodComplete_.endDate).getValue();
		CustomerLight customer = (CustomerLight) editor.getModel().getNode()
				.getChildNamed(HandlingCostComplete_.customer).getValue();
		searchField.getElement().setAdditionalSearchField(
				new Object[] { start, end, customer });
		
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		// A null event counts as a selection, since setNode calls it that way. The DESELECTED
		// events Swing sends for the old entry are ignored.
		if (e!= null && e.getStateChange() != ItemEvent.SELECTED) {
			return;
		}
		// Article deliverables don't use the pricing combo, so their calculation is left
		// untouched.
		if (variantNode.getChildNamed(HandlingCostVariantComplete_.deliverable).getValue() instanceof HandlingCostArticleDeliverableComplete) {
			return;
		}
		long currentID = System.currentTimeMillis();
		Object o = quantityType.getElement().getSelectedItem();
		QuantityTypeE type = null;
		// An empty combo selection falls back to ABSOLUT.
		if (o != null) {
			type = (QuantityTypeE) ((Node) o).getValue();
		} else {
			type = QuantityTypeE.ABSOLUT;
		}
		boolean isDraft = true;
		if (variantNode != null) {
			isDraft = variantNode.getChildNamed(HandlingCostVariantComplete_.state).getValue() != ModificationStateE.ACCEPTED;
		}
		PriceCalculationComplete pcc = variantNode.getChildNamed(HandlingCostVariantComplete_.quantity).getValue();
		// qType changes before the calculation is swapped, so revalidateQuantityType and the
		// layout see the new mode.
		qType = type;
		switch (type) {
			case ABSOLUT:
				// A calculation of the same kind keeps its values; only a null or differently
				// typed one is replaced. For example, switching from LINEAR to ABSOLUT discards
				// the linear price and quantity.
				if (pcc == null || pcc instanceof LinearPriceCalculationComplete
						|| pcc instanceof StepPriceCalculationComplete) {
					AbsolutePriceCalculationComplete q = getNewAbsCalc();
					variantNode.getChildNamed(HandlingCostVariantComplete_.quantity).removeExistingValues();
					Node quantityNode = variantNode.getChildNamed(HandlingCostVariantComplete_.quantity);
					quantityNode.setValue(q, currentID);
					variantNode.getChildNamed(HandlingCostVariantComplete_.quantity).updateNode();
				}
				this.absPrice.getElement().setNode(
						this.variantNode.getChildNamed(HandlingCostVariantComplete_.quantity,
								AbsolutePriceCalculationComplete_.price),
						this.variantNode.getChildNamed(HandlingCostVariantComplete_.quantity,
								AbsolutePriceCalculationComplete_.currency));
				break;
			case LINEAR:
				// Units for linear pricing come from getProdUnitsNode: the article's packing
				// units, the piece unit for products, or null for other types. With null, the new
				// quantity gets no unit and the input offers no units.
				Node n = getProdUnitsNode();
				if (pcc == null || pcc instanceof AbsolutePriceCalculationComplete
						|| pcc instanceof StepPriceCalculationComplete) {
					LinearPriceCalculationComplete q = getNewLinearCalc(n);
					variantNode.getChildNamed(HandlingCostVariantComplete_.quantity).removeExistingValues();
					// Unlike the other branches, this one also removes the quantity node's child
					// nodes before setting the linear object.
					variantNode.getChildNamed(HandlingCostVariantComplete_.quantity).removeAllChilds();
					Node quantityNode = variantNode.getChildNamed(HandlingCostVariantComplete_.quantity);
					quantityNode.setValue(q, currentID);
					variantNode.getChildNamed(HandlingCostVariantComplete_.quantity).updateNode();
				}
				absQuantity.getElement().setNode(
						this.variantNode.getChildNamed(
								HandlingCostVariantComplete_.quantity,
								LinearPriceCalculationComplete_.quantity,
								QuantityComplete_.quantity),
						this.variantNode.getChildNamed(
								HandlingCostVariantComplete_.quantity,
								LinearPriceCalculationComplete_.quantity,
								QuantityComplete_.unit));
				absQuantity.getElement().setPossibleUnits(n);
				// PRODUCT and PAX take a number only; other types also pick a unit.
				if (this.currentType == HandlingCostTypeE.PRODUCT || this.currentType == HandlingCostTypeE.PAX) {
					absQuantity.getElement().setCurrentState(InputComboBox.InputComboBoxType.PRICE_DOUBLE);
				} else {
					absQuantity.getElement().setCurrentState(InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
				}
				absPrice.getElement().setNode(
						this.variantNode.getChildNamed(
								HandlingCostVariantComplete_.quantity,
								LinearPriceCalculationComplete_.price,
								PriceComplete_.price),
						this.variantNode.getChildNamed(HandlingCostVariantComplete_.quantity,
								AbsolutePriceCalculationComplete_.price,
								PriceComplete_.currency));
				break;
			case STEP:
				// The step calculation is not bound to any input here; its steps are edited in the
				// popup from buttonPressed.
				if (pcc == null || pcc instanceof AbsolutePriceCalculationComplete
						|| pcc instanceof LinearPriceCalculationComplete) {
					StepPriceCalculationComplete q = getNewStepCalc();
					this.variantNode.getChildNamed(HandlingCostVariantComplete_.quantity)
							.setValue(null, currentID);
					Node quantityNode = this.variantNode
							.getChildNamed(HandlingCostVariantComplete_.quantity);
					quantityNode.setValue(q, currentID);
					this.variantNode.getChildNamed(HandlingCostVariantComplete_.quantity).updateNode();
				}
				break;
		}
		
		revalidateQuantityType();
		editor.revalidate();
	}
	
	/**
	 * Loads the full object behind a light reference for article or product deliverables. If there
	 * is nothing to load, or the full object is already present, it only resets the cursor through
	 * remoteObjectLoaded. Otherwise it shows the wait cursor and starts a loader that reports back
	 * to this panel.
	 */
	private void reloadDeliverable() {
		switch (currentType) {
			case ARTICLE:
				final Node n = variantNode.getChildNamed(
						HandlingCostVariantComplete_.deliverable,
						HandlingCostArticleDeliverableComplete_.articles);
				if (n == null || n.getValue(BasicArticleLight.class) == null
						|| n.getValue(BasicArticleComplete.class) != null) {
					remoteObjectLoaded(n);
				} else {
					CursorController.showCursor(this, true);
					new BasicArticleLoader((BasicArticleLight) n.getValue(BasicArticleLight.class), this, n, this);
				}
				break;
			case PRODUCT:
				final Node n2 = variantNode.getChildNamed(
						HandlingCostVariantComplete_.deliverable,
						HandlingCostProductDeliverableComplete_.product);
				if (n2 == null || n2.getValue(ProductReference.class) == null
						|| n2.getValue(ProductComplete.class) != null) {
					remoteObjectLoaded(n2);
				} else {
					CursorController.showCursor(this, true);
					
					// Runs through ThreadSafeLoader: it fetches the product by its reference from
					// the supply service and replaces the node's value with the complete product.
					// getInvoker names this panel as the receiver of the result.
					ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
						
						@Override
						public Node<?> loadData() throws Exception {
							ProductReference l = (ProductReference) n2.getValue(ProductReference.class);
							ProductComplete c = ServiceManagerRegistry.getService(SupplyServiceManager.class)
									.getProductByReference(l).getValue();
							n2.removeExistingValues();
							n2.setValue(c, 0);
							return n2;
						}
						
						@Override
						public RemoteLoader getInvoker() {
							return SalesCostDetailsPanel.this;
						}
						
						@Override
						public long getID() {
							return 0;
						}
					};
					ThreadSafeLoader.run(run);
					
				}
				break;
		}
	}
	
	@Override
	public void newValueSelected(SearchTextField2 source, Node<?> n) {
		// A new pick may be a light reference, so the full object is fetched.
		reloadDeliverable();
	}
	
	@Override
	public void buttonPressed(Button source, int x, int y) {
		// Only the edit button is handled, and only in STEP mode for ARTICLE, PAX or PRODUCT. It
		// opens a frameless popup on the calculation's steps list, with the production units and
		// currencies, and the first argument tells the insert whether the type is PAX.
		if (source == editQuantity) {
			switch (currentType) {
				case ARTICLE:
				case PAX:
				case PRODUCT:
					InnerPopUp2 popUp = null;
					switch (qType) {
						case STEP:
							popUp = InnerPopUp2.getInnerPopUp();
							popUp.setAttributes(editQuantity, true, true, Words.EditSteps);
							popUp.setView(new StepPricePopupInsert(
									currentType == HandlingCostTypeE.PAX,
									(ListNode) variantNode
											.getChildNamed(
													HandlingCostVariantComplete_.quantity,
													StepPriceCalculationComplete_.steps),
									getProdUnits(),
									NodeToolkit.getAffixList(CurrencyComplete.class), provider, HandlingCostVariantComplete_.quantity));
							
							popUp.showPopUp(x, y, -1, -1, this, source, PopupType.FRAMELESS);
							break;
						default:
							break;
					}
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * ARTICLE walks the packing chain from the article's packingQuantity through each
	 * convertedQuantity until a value is missing, adding the unit view generated for each level's
	 * unit, so units appear in chain order. PRODUCT yields one node for the system piece unit, and
	 * other types give null.
	 */
	private List<Node> getProdUnits() {
		if (this.currentType == HandlingCostTypeE.ARTICLE) {
			List<Node> prodList = new ArrayList<Node>();
			Node article = variantNode.getChildNamed(
					HandlingCostVariantComplete_.deliverable,
					HandlingCostArticleDeliverableComplete_.articles);
			if (article.getValue() != null) {
				Node<PackagingQuantityComplete> pak = article.getChildNamed("packingQuantity");
				while (pak != null && pak.getValue() != null) {
					Node<UnitComplete> unit = pak.getChildNamed("unit");
					List<Node<UnitComplete>> list = UnitToolkit.generateUnitView(unit, null, null, true);
					prodList.addAll(list);
					pak = pak.getChildNamed("convertedQuantity");
				}
			}
			return prodList;
		} else if (currentType == HandlingCostTypeE.PRODUCT) {
			SystemSettingsComplete s = NodeToolkit.getAffixClass(
					SystemSettingsComplete.class).getValue();
			Node n = INodeCreator.getDefaultImpl().getNode4DTO(s.getPieceUnit(), false, true);
			List<Node> prodList = new ArrayList<Node>();
			prodList.add(n);
			return prodList;
		} else {
			return null;
		}
		
	}
	
	/**
	 * Wraps the unit list in a ViewNode named ProdUnits so it can serve as possible units; a null
	 * list gives null.
	 */
	private Node getProdUnitsNode() {
		List<Node> list = getProdUnits();
		if (list != null) {
			ViewNode n = new ViewNode("ProdUnits");
			n.addChildren(list);
			return n;
		} else {
			return null;
		}
	}
	
	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		
	}
	
	/**
	 * ABSOLUT shows only the price input, LINEAR the quantity and price inputs, and STEP only the
	 * edit button; the others are faded out.
	 */
	private void revalidateQuantityType() {
		switch (qType) {
			case ABSOLUT:
				if (absQuantity.getFader().isFaded()) {
					absQuantity.fadeOut(false);
				}
				if (this.editQuantity.getFader().isFaded()) {
					this.editQuantity.fadeOut(false);
				}
				if (!this.absPrice.getFader().isFaded()) {
					this.absPrice.fadeIn();
				}
				break;
			case LINEAR:
				if (this.editQuantity.getFader().isFaded()) {
					this.editQuantity.fadeOut(false);
				}
				if (!this.absQuantity.getFader().isFaded()) {
					this.absQuantity.fadeIn();
				}
				if (!this.absPrice.getFader().isFaded()) {
					this.absPrice.fadeIn();
				}
				break;
			case STEP:
				if (absQuantity.getFader().isFaded()) {
					absQuantity.fadeOut(false);
				}
				if (this.absPrice.getFader().isFaded()) {
					this.absPrice.fadeOut(false);
				}
				if (!this.editQuantity.getFader().isFaded()) {
					this.editQuantity.fadeIn();
				}
				break;
		}
	}
	
	/**
	 * Loader callback: resets the wait cursor set in reloadDeliverable.
	 */
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		CursorController.showCursor(this, false);
	}
	
	@Override
	public boolean isSwingOnly() {
		return true;
	}
	
	/**
	 * Returns null rather than a list of validation objects.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		return null;
	}
	
}
