/*
 * Edits the filter options of an inventory transition record in a Swing details panel. The panel
 * holds a main date period, six combo boxes filled from state enums, a three-level category chain
 * and many check boxes. A second date period, for internal consumption, is enabled only while one
 * of those check boxes is ticked. The constructor builds every widget and registers the panel as
 * listener, and setNode later binds each widget to a named child of the record's node; no method
 * here reads values back out of the widgets. When a node is bound and when the user changes a
 * selection, the category, group and sub-group combos refill their option lists from the parent
 * level's sub-categories. The inner Layout places everything at absolute pixel positions, and kill
 * releases and nulls every widget, so itemStateChanged checks for nulls.
 */
package ch.selsalia.pegasus.client.gui.modules.inventorytransition.details;

import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.CustomerOwnedStateEConverter;
import ch.selsalia.pegasus.client.converter.DeletedStateEConverter;
import ch.selsalia.pegasus.client.converter.InUseStateEConverter;
import ch.selsalia.pegasus.client.converter.IncludeArticleFromStartInventoryStateEConverter;
import ch.selsalia.pegasus.client.converter.NominatedStateEConverter;
import ch.selsalia.pegasus.client.converter.SingleArticleCategoryConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.CustomerOwnedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.DeletedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
import ch.selsalia.pegasus.server.core.dtos.util.IncludeArticleFromStartInventoryStateE;
import ch.selsalia.pegasus.server.core.dtos.util.NominatedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ItemListener only to react to the category and group combos; check-box presses arrive
 * instead through the buttonPressed override, which extends the superclass handler.
 */
public class FilterSpecificationDetailsPanel extends DefaultDetailsPanel<InventoryTransitionLight> implements
		ItemListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Bound to the record's boundary period in setNode; until then it shows a placeholder period
	 * that starts and ends at construction time.
	 */
	private TitledDateTimePeriodChooser timePeriodChooser;

	/**
	 * Its option list is loaded from BondedStateE in setNode before it is bound to the bonded
	 * child; its preferred height sets the height of every row in the two-column state grid.
	 */
	private TitledItem<RDComboBox> bonded;

	/**
	 * Despite the field name, it is bound to the includeUnused child and filled from InUseStateE
	 * values, and it is labelled with the in-use word; it sits in the right column beside bonded.
	 */
	private TitledItem<RDComboBox> includeUnused;

	/**
	 * Bound to the plain deleted child rather than an include-prefixed one, with options from
	 * DeletedStateE; it takes the left cell of the second grid row.
	 */
	private TitledItem<RDComboBox> includeDeleted;

	/**
	 * Bound to the nominated child with options from NominatedStateE; left cell of the third grid
	 * row.
	 */
	private TitledItem<RDComboBox> includeNominated;

	/**
	 * Bound to the customerOwned child with options from CustomerOwnedStateE; right cell of the
	 * third grid row.
	 */
	private TitledItem<RDComboBox> includeCustomerOwned;

	/**
	 * Bound to includeArticleFromStartInventory and filled from
	 * IncludeArticleFromStartInventoryStateE; laid out to the right of includeDeleted.
	 */
	private TitledItem<RDComboBox> includeArticleFromInventory;

	private TitledItem<RDCheckBox> includeCustomerData;

	private TitledItem<RDCheckBox> includeCustomsDocuments;

	private TitledItem<RDCheckBox> includePrices;

	private TitledItem<RDCheckBox> includeIrregularity;

	/**
	 * Bound to the expandWithAllArticles child and labelled with the expand-with-all-articles
	 * word, so the field name does not match the child it edits.
	 */
	private TitledItem<RDCheckBox> includeUnCountedArticles;

	/**
	 * Bound to the storeBased child.
	 */
	private TitledItem<RDCheckBox> includeStoreBasedData;

	private TitledItem<RDCheckBox> includeComment;

	private TitledItem<RDCheckBox> includeAllComments;

	/**
	 * Bound to the showUninventorizedItemsInSum child.
	 */
	private TitledItem<RDCheckBox> showUnCountedInSum;

	private TitledItem<RDCheckBox> includeTransactionSheets;

	private TitledItem<RDCheckBox> includeMatDispo;

	private TitledItem<RDCheckBox> includeMatDispoData;

	private TitledItem<RDCheckBox> includeRejectedData;

	/**
	 * Bound to the includeGrammageAmount child.
	 */
	private TitledItem<RDCheckBox> includeGrammage;

	/**
	 * The only check box the panel listens to: toggling it reaches buttonPressed, which re-runs
	 * setEnabled so internalConsumptionDateTime follows its checked state.
	 */
	private TitledItem<RDCheckBox> useInternalConsumptionDateForMovements;

	/**
	 * Unlike timePeriodChooser, it is bound to two separate child nodes, internalConsumptionStart
	 * and internalConsumptionEnd, and is enabled only while the panel is enabled and
	 * useInternalConsumptionDateForMovements is checked.
	 */
	private TitledDateTimePeriodChooser internalConsumptionDateTime;

	private TitledItem<RDCheckBox> showIrregularityAsStore;

	private TitledItem<RDCheckBox> includePurchaseWaste;

	private TitledItem<RDCheckBox> includeSupplierInfo;

	private TitledItem<RDCheckBox> includeFlights;

	private TitledItem<RDCheckBox> includeInventoryTransactions;

	private TitledItem<RDCheckBox> includeTradeGoodsAsCheckouts;

	/**
	 * Bound to the includeChargeInOverview child.
	 */
	private TitledItem<RDCheckBox> includeArticleCharges;

	/**
	 * Top of the category chain: its options are all ArticleCategoryComplete values, and a change
	 * of selection refills group from the chosen category's subCategories.
	 */
	private TitledItem<RDComboBox> category;

	/**
	 * Middle of the chain: its options are the selected category's subCategories, and a change of
	 * selection refills subGroup.
	 */
	private TitledItem<RDComboBox> group;

	/**
	 * End of the chain: its options are the selected group's subCategories; it has no item
	 * listener because no other widget depends on it.
	 */
	private TitledItem<RDComboBox> subGroup;

	/**
	 * Builds every widget with the same right provider and wires the listeners. Record data
	 * appears only once setNode is called; until then both choosers show now-to-now placeholders
	 * and the combos have no option lists loaded here.
	 */
	public FilterSpecificationDetailsPanel(final RowEditor<InventoryTransitionLight> editor, final RDProvider provider) {
		super(editor, provider);
		this.setTitleText(Words.FilterSpecification);
		// Each chooser gets its own freshly built period object, so the two placeholders never
		// share one start and end pair.
		TimestampPeriodComplete p = new TimestampPeriodComplete();
		p.setStartTime(new Timestamp(System.currentTimeMillis()));
		p.setEndTime(new Timestamp(System.currentTimeMillis()));
		this.timePeriodChooser = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl().getNode4DTO(
				p,
				false,
				false));
		// p is reassigned to a new object rather than edited in place, which keeps
		// timePeriodChooser's placeholder untouched by this one.
		p = new TimestampPeriodComplete();
		p.setStartTime(new Timestamp(System.currentTimeMillis()));
		p.setEndTime(new Timestamp(System.currentTimeMillis()));
		this.internalConsumptionDateTime = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl().getNode4DTO(
				p,
				false,
				false));
		this.includeCustomerData = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludeCustomerData,
				TitledItemOrientation.EAST);
		this.includeCustomsDocuments = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludeCustomsDocs,
				TitledItemOrientation.EAST);
		this.includePrices = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludePrices,
				TitledItemOrientation.EAST);
		this.includeIrregularity = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludeIrregularity,
				TitledItemOrientation.EAST);
		this.includeUnCountedArticles = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
				Words.ExpandWithAllArticle, TitledItemOrientation.EAST);
		this.includeStoreBasedData = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
				Words.IncludeStoreBasedInfo, TitledItemOrientation.EAST);
		this.includeComment = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludeComment,
				TitledItemOrientation.EAST);
		this.includeAllComments = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludeAllComments,
				TitledItemOrientation.EAST);
		this.showUnCountedInSum = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
				Words.ShowUncountedItemsInSum, TitledItemOrientation.EAST);
		this.includeTransactionSheets = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
				Words.IncludeTransactionSheets, TitledItemOrientation.EAST);
		this.includeMatDispo = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludeMatDispo,
				TitledItemOrientation.EAST);
		this.includeMatDispoData = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
				Words.IncludeMatDispoDetails, TitledItemOrientation.EAST);
		this.includeRejectedData = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
				Words.IncludeRejectedData, TitledItemOrientation.EAST);
		this.includeGrammage = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
				Words.IncludeGrammage, TitledItemOrientation.EAST);
		this.showIrregularityAsStore = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
				Words.ShowIrregularityAsStore, TitledItemOrientation.EAST);
		this.includePurchaseWaste = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludePurchaseWaste,
				TitledItemOrientation.EAST);
		this.useInternalConsumptionDateForMovements = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
				Words.UseInternalConsumptionDate,
				TitledItemOrientation.EAST);
		// Only this check box gets the panel as button listener, since it is the one widget whose
		// state changes another widget's enabled state.
		this.useInternalConsumptionDateForMovements.getElement().addButtonListener(this);
		// Each state combo is given the converter registered for its enum class; its possible
		// values are loaded later in setNode, not here.
		this.bonded = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(BondedStateEConverter.class)), Words.IncludeBonded,
				TitledItemOrientation.NORTH);
		this.includeArticleFromInventory = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(IncludeArticleFromStartInventoryStateEConverter.class)),
				Words.IncludeArticleFromInventory, TitledItemOrientation.NORTH);
		this.includeUnused = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(InUseStateEConverter.class)), Words.IncludeInuse,
				TitledItemOrientation.NORTH);
		this.includeDeleted = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(DeletedStateEConverter.class)), Words.IncludeDeleted,
				TitledItemOrientation.NORTH);
		this.includeNominated = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(NominatedStateEConverter.class)), Words.IncludeNominated,
				TitledItemOrientation.NORTH);
		this.includeCustomerOwned = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(CustomerOwnedStateEConverter.class)), Words.IncludeCustomerOwned,
				TitledItemOrientation.NORTH);
		this.includeSupplierInfo = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludeSupplierInfo,
				TitledItemOrientation.EAST);
		this.includeFlights = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludeFlights,
				TitledItemOrientation.EAST);
		this.includeInventoryTransactions = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
				Words.IncludeInventoryTransactions,
				TitledItemOrientation.EAST);
		this.includeTradeGoodsAsCheckouts = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
				Words.IncludeTradegoodsAsCheckout,
				TitledItemOrientation.EAST);
		// All three chain combos use SingleArticleCategoryConverter because each lists
		// ArticleCategoryComplete nodes, only at a different depth of the category tree.
		this.category = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(SingleArticleCategoryConverter.class), true), Words.Category,
				TitledItemOrientation.NORTH);
		this.group = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(SingleArticleCategoryConverter.class), true), Words.Group,
				TitledItemOrientation.NORTH);
		this.subGroup = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(SingleArticleCategoryConverter.class), true), Words.SubGroup,
				TitledItemOrientation.NORTH);
		// Only category and group notify the panel; itemStateChanged tells them apart by comparing
		// the event source with each combo's editor.
		this.category.getElement().addItemListener(this);
		this.group.getElement().addItemListener(this);
		this.includeArticleCharges = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludeChargeInOverview,
				TitledItemOrientation.EAST);

		// The order of the addToView calls below does not decide screen position, since this
		// Layout places each field explicitly; it only registers the components with the view.
		this.setCustomLayouter(new Layout());
		this.addToView(this.timePeriodChooser);
		this.addToView(this.bonded);
		this.addToView(this.includeCustomerData);
		this.addToView(this.includeCustomsDocuments);
		this.addToView(this.includePrices);
		this.addToView(this.includeComment);
		this.addToView(this.includeAllComments);
		this.addToView(this.showUnCountedInSum);
		this.addToView(this.includeTransactionSheets);
		this.addToView(this.includeMatDispo);
		this.addToView(this.includeMatDispoData);
		this.addToView(this.includeRejectedData);
		this.addToView(this.includeGrammage);
		this.addToView(this.useInternalConsumptionDateForMovements);
		this.addToView(this.internalConsumptionDateTime);
		this.addToView(this.showIrregularityAsStore);
		this.addToView(this.includePurchaseWaste);
		this.addToView(this.includeSupplierInfo);
		this.addToView(this.includeFlights);
		this.addToView(this.includeInventoryTransactions);
		this.addToView(this.includeArticleCharges);
		this.addToView(this.includeIrregularity);
		this.addToView(this.includeUnCountedArticles);
		this.addToView(this.includeStoreBasedData);
		this.addToView(this.includeArticleFromInventory);
		this.addToView(this.includeUnused);
		this.addToView(this.includeDeleted);
		this.addToView(this.includeNominated);
		this.addToView(this.includeCustomerOwned);
		this.addToView(this.includeTradeGoodsAsCheckouts);
		this.addToView(this.category);
		this.addToView(this.group);
		this.addToView(this.subGroup);
	}

	/**
	 * Every press is forwarded to the superclass first. After that, only for the
	 * internal-consumption check box, the current enabled state is applied again so setEnabled can
	 * re-read the box. Example: the panel is enabled and the box unchecked, so the chooser is
	 * disabled; clicking the box makes setEnabled(true) see it checked and enable the chooser.
	 */
	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		super.buttonPressed(source, x, y);
		// The comparison is against the check box's editor, the button behind the titled wrapper,
		// not against the wrapper itself.
		if (source == this.useInternalConsumptionDateForMovements.getElement().getEditor()) {
			this.setEnabled(this.isEnabled());
		}
	}

	/**
	 * Initial focus goes to the main period chooser, the top-most widget in the layout.
	 */
	@Override
	public void requestFocusInWindowNow() {
		this.timePeriodChooser.requestFocusInWindowNow();
	}

	/**
	 * This panel does no server-side check; the callback list is left unchanged, so it contributes
	 * no validation objects.
	 */
	@Override
	public void validateRemote(final List<ScreenValidationObject> callBack) throws ClientServerCallException {
	}

	/**
	 * Binds each widget to the matching named child of the record node in three steps. First the
	 * boundary period is repaired and bound, then each state combo gets its option list followed
	 * by its node. Last, the category chain is bound top-down so each level's options come from
	 * the level above.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void setNode(final Node<?> node) {
		// The boundary must not reach the chooser with a null period or a null end. A missing
		// period becomes now-to-now; a period missing only one end gets that end set to the
		// current time and keeps the other. Example: start is set and end is null, so only the end
		// becomes now.
		Node<TimestampPeriodComplete> b = node
				.getChildNamed(InventoryTransitionComplete_.boundary);
		if (b.getValue() == null) {
			TimestampPeriodComplete p = new TimestampPeriodComplete();
			p.setStartTime(new Timestamp(System.currentTimeMillis()));
			p.setEndTime(new Timestamp(System.currentTimeMillis()));
			b.setValue(p, 0l);
		}
		if (b.getValue().getStartTime() == null) {
			b.getValue().setStartTime(new Timestamp(System.currentTimeMillis()));
		}
		if (b.getValue().getEndTime() == null) {
			b.getValue().setEndTime(new Timestamp(System.currentTimeMillis()));
		}
		// The start and end edits above change the period object directly without going through
		// setValue, and the node is refreshed once before the chooser is bound to it.
		b.updateNode();
		this.timePeriodChooser.setNode(b);
		// For each state combo the possible values are loaded from its enum before the node is
		// bound, so the bound value is set against a filled option list.
		this.bonded.getElement().refreshPossibleValues(NodeToolkit.getAffixList(BondedStateE.class));
		this.bonded.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.bonded));
		this.includeArticleFromInventory.getElement().refreshPossibleValues(
				NodeToolkit.getAffixList(IncludeArticleFromStartInventoryStateE.class));
		this.includeArticleFromInventory.getElement()
				.setNode(node
						.getChildNamed(InventoryTransitionComplete_.includeArticleFromStartInventory));
		this.includeUnused.getElement().refreshPossibleValues(NodeToolkit.getAffixList(InUseStateE.class));
		this.includeUnused.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includeUnused));
		this.includeDeleted.getElement().refreshPossibleValues(NodeToolkit.getAffixList(DeletedStateE.class));
		this.includeDeleted.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.deleted));
		this.includeNominated.getElement().refreshPossibleValues(NodeToolkit.getAffixList(NominatedStateE.class));
		this.includeNominated.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.nominated));
		this.includeCustomerOwned.getElement()
				.refreshPossibleValues(NodeToolkit.getAffixList(CustomerOwnedStateE.class));
		this.includeCustomerOwned.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.customerOwned));
		// Check boxes need no option list and are bound straight to their child. Several child
		// names differ from the field names (expandWithAllArticles, storeBased,
		// showUninventorizedItemsInSum, includeGrammageAmount, includeChargeInOverview), so go by
		// the child constant when changing a binding.
		this.includeCustomerData.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includeCustomerData));
		this.includeCustomsDocuments.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includeCustomsDocs));
		this.includePrices.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includePrices));
		this.includeIrregularity.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includeIrregularity));
		this.includeUnCountedArticles.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.expandWithAllArticles));
		this.includeStoreBasedData.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.storeBased));
		this.includeComment.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includeComment));
		this.includeAllComments.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includeAllComments));
		this.showUnCountedInSum.getElement()
				.setNode(
						node
								.getChildNamed(InventoryTransitionComplete_.showUninventorizedItemsInSum));
		this.includeTransactionSheets.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includeTransactionSheets));
		this.includeMatDispo.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includeMatDispo));
		this.includeMatDispoData.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includeMatDispoData));
		this.includeRejectedData.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includeRejectedData));
		this.includeGrammage.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includeGrammageAmount));
		this.useInternalConsumptionDateForMovements.getElement()
				.setNode(
						node
								.getChildNamed(InventoryTransitionComplete_.useInternalConsumptionDateForMovements));
		// Here start and end are two separate child nodes of the record, not one period node as
		// for the boundary, hence the two-argument setNode.
		this.internalConsumptionDateTime.setNode(
				node.getChildNamed(InventoryTransitionComplete_.internalConsumptionStart),
				node.getChildNamed(InventoryTransitionComplete_.internalConsumptionEnd));
		this.showIrregularityAsStore.getElement()
				.setNode(
						node.getChildNamed(InventoryTransitionComplete_.showIrregularityAsStore));
		this.includePurchaseWaste.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includePurchaseWaste));
		this.includeSupplierInfo.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includeSupplierInfo));
		this.includeFlights.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includeFlights));
		this.includeInventoryTransactions.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includeInventoryTransactions));
		this.includeTradeGoodsAsCheckouts.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includeTradeGoodsAsCheckout));
		this.includeArticleCharges.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.includeChargeInOverview));
		// Unlike the enum lists above, category's options are all ArticleCategoryComplete values,
		// loaded before category is bound to its node.
		this.category.getElement().refreshPossibleValues(NodeToolkit.getAffixClass(ArticleCategoryComplete.class));
		Node<ArticleCategoryComplete> catNode = node
				.getChildNamed(InventoryTransitionComplete_.category);
		this.category.getElement().setNode(catNode);
		// group's options come from the bound category's subCategories. If there is no category
		// node or it holds no value, groups stays null and group keeps whatever option list it
		// already had, for example from a record shown earlier.
		Node<List<ArticleCategoryComplete>> groups = null;
		if (catNode != null && catNode.getValue() != null) {
			groups = catNode
					.getChildNamed(ArticleCategoryComplete_.subCategories);
		}
		if (groups != null) {
			this.group.getElement().refreshPossibleValues(groups);
		}

		// group is bound only after its options are refreshed. The same rule then repeats one
		// level down, with subGroup's options taken from the group node's subCategories.
		Node<ArticleCategoryComplete> groupNode = node
				.getChildNamed(InventoryTransitionComplete_.group);
		this.group.getElement().setNode(groupNode);
		Node<List<ArticleCategoryComplete>> subGroups = null;
		if (groupNode != null && groupNode.getValue() != null) {
			subGroups = groupNode
					.getChildNamed(ArticleCategoryComplete_.subCategories);
		}
		if (subGroups != null) {
			this.subGroup.getElement().refreshPossibleValues(subGroups);
		}
		// subGroup is bound last, once its option list reflects the bound group.
		this.subGroup.getElement().setNode(
				node.getChildNamed(InventoryTransitionComplete_.subGroup));
	}

	/**
	 * Nothing is needed after a remote load, since all binding happens in setNode.
	 */
	@Override
	public void remoteObjectLoaded(final Node<?> node) {
	}

	/**
	 * Returns a new list on each call, in the sequence of the adds below. That sequence puts the
	 * period chooser, the six state combos and the category chain first, then the check boxes, and
	 * ends with the internal-consumption check box and its chooser. The layout shows the widgets
	 * in a different order.
	 */
	@Override
	public List<Component> getFocusComponents() {
		final List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.timePeriodChooser);
		CheckedListAdder.addToList(focusList, this.bonded);
		CheckedListAdder.addToList(focusList, this.includeUnused);
		CheckedListAdder.addToList(focusList, this.includeDeleted);
		CheckedListAdder.addToList(focusList, this.includeArticleFromInventory);
		CheckedListAdder.addToList(focusList, this.includeNominated);
		CheckedListAdder.addToList(focusList, this.includeCustomerOwned);
		CheckedListAdder.addToList(focusList, this.category);
		CheckedListAdder.addToList(focusList, this.group);
		CheckedListAdder.addToList(focusList, this.subGroup);
		CheckedListAdder.addToList(focusList, this.includeCustomerData);
		CheckedListAdder.addToList(focusList, this.includeCustomsDocuments);
		CheckedListAdder.addToList(focusList, this.includePrices);
		CheckedListAdder.addToList(focusList, this.includeIrregularity);
		CheckedListAdder.addToList(focusList, this.includeUnCountedArticles);
		CheckedListAdder.addToList(focusList, this.includeStoreBasedData);
		CheckedListAdder.addToList(focusList, this.includeComment);
		CheckedListAdder.addToList(focusList, this.includeAllComments);
		CheckedListAdder.addToList(focusList, this.showUnCountedInSum);
		CheckedListAdder.addToList(focusList, this.includeTransactionSheets);
		CheckedListAdder.addToList(focusList, this.includeMatDispo);
		CheckedListAdder.addToList(focusList, this.includeMatDispoData);
		CheckedListAdder.addToList(focusList, this.includeRejectedData);
		CheckedListAdder.addToList(focusList, this.includeGrammage);
		CheckedListAdder.addToList(focusList, this.showIrregularityAsStore);
		CheckedListAdder.addToList(focusList, this.includePurchaseWaste);
		CheckedListAdder.addToList(focusList, this.includeSupplierInfo);
		CheckedListAdder.addToList(focusList, this.includeFlights);
		CheckedListAdder.addToList(focusList, this.includeInventoryTransactions);
		CheckedListAdder.addToList(focusList, this.includeTradeGoodsAsCheckouts);
		CheckedListAdder.addToList(focusList, this.includeArticleCharges);
		CheckedListAdder.addToList(focusList, this.useInternalConsumptionDateForMovements);
		CheckedListAdder.addToList(focusList, this.internalConsumptionDateTime);
		return focusList;
	}

	/**
	 * Applies one enabled flag to every widget with one exception: internalConsumptionDateTime is
	 * enabled only when the flag is true and useInternalConsumptionDateForMovements is checked.
	 * buttonPressed calls this again on each toggle of the box, which keeps the chooser in step
	 * with it.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.timePeriodChooser.setEnabled(isEnabled);
		this.bonded.setEnabled(isEnabled);
		this.includeDeleted.setEnabled(isEnabled);
		this.includeArticleFromInventory.setEnabled(isEnabled);
		this.includeNominated.setEnabled(isEnabled);
		this.includeCustomerOwned.setEnabled(isEnabled);
		this.category.setEnabled(isEnabled);
		this.group.setEnabled(isEnabled);
		this.subGroup.setEnabled(isEnabled);
		this.includeUnCountedArticles.setEnabled(isEnabled);
		this.includeCustomerData.setEnabled(isEnabled);
		this.includeCustomsDocuments.setEnabled(isEnabled);
		this.includePrices.setEnabled(isEnabled);
		this.includeUnused.setEnabled(isEnabled);
		this.includeIrregularity.setEnabled(isEnabled);
		this.includeStoreBasedData.setEnabled(isEnabled);
		this.includeComment.setEnabled(isEnabled);
		this.includeAllComments.setEnabled(isEnabled);
		this.showUnCountedInSum.setEnabled(isEnabled);
		this.includeTransactionSheets.setEnabled(isEnabled);
		this.includeMatDispo.setEnabled(isEnabled);
		this.includeMatDispoData.setEnabled(isEnabled);
		this.includeRejectedData.setEnabled(isEnabled);
		this.includeGrammage.setEnabled(isEnabled);
		this.showIrregularityAsStore.setEnabled(isEnabled);
		this.includePurchaseWaste.setEnabled(isEnabled);
		this.includeSupplierInfo.setEnabled(isEnabled);
		this.includeFlights.setEnabled(isEnabled);
		this.includeInventoryTransactions.setEnabled(isEnabled);
		this.includeTradeGoodsAsCheckouts.setEnabled(isEnabled);
		this.includeArticleCharges.setEnabled(isEnabled);
		this.useInternalConsumptionDateForMovements.setEnabled(isEnabled);
		// Cases: flag true and box checked gives enabled; flag true and box unchecked gives
		// disabled; flag false gives disabled whatever the box shows.
		this.internalConsumptionDateTime.setEnabled(isEnabled && this.useInternalConsumptionDateForMovements.getElement().isChecked());
	}

	/**
	 * Releases the panel once; a second call returns at the isKilled check. The superclass is
	 * killed first, then each child widget, then every field is set to null. After that,
	 * itemStateChanged skips both branches because category and subGroup are null.
	 */
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.timePeriodChooser.kill();
		this.bonded.kill();
		this.includeDeleted.kill();
		this.includeArticleFromInventory.kill();
		this.includeNominated.kill();
		this.includeCustomerOwned.kill();
		this.category.kill();
		this.group.kill();
		this.subGroup.kill();
		this.includeUnCountedArticles.kill();
		this.includeCustomerData.kill();
		this.includeCustomsDocuments.kill();
		this.includePrices.kill();
		this.includeUnused.kill();
		this.includeIrregularity.kill();
		this.includeStoreBasedData.kill();
		this.includeComment.kill();
		this.includeAllComments.kill();
		this.showUnCountedInSum.kill();
		this.includeTransactionSheets.kill();
		this.includeMatDispo.kill();
		this.includeMatDispoData.kill();
		this.includeRejectedData.kill();
		this.includeGrammage.kill();
		this.showIrregularityAsStore.kill();
		this.useInternalConsumptionDateForMovements.kill();
		this.internalConsumptionDateTime.kill();
		this.includePurchaseWaste.kill();
		this.includeSupplierInfo.kill();
		this.includeFlights.kill();
		this.includeInventoryTransactions.kill();
		this.includeTradeGoodsAsCheckouts.kill();
		this.includeArticleCharges.kill();
		this.timePeriodChooser = null;
		this.bonded = null;
		this.includeDeleted = null;
		this.includeAllComments = null;
		this.includeArticleFromInventory = null;
		this.includeNominated = null;
		this.includeCustomerOwned = null;
		this.category = null;
		this.group = null;
		this.subGroup = null;
		this.showUnCountedInSum = null;
		this.includeTransactionSheets = null;
		this.includeMatDispo = null;
		this.includeRejectedData = null;
		this.showIrregularityAsStore = null;
		this.includeUnCountedArticles = null;
		this.includeCustomerData = null;
		this.includeCustomsDocuments = null;
		this.includePrices = null;
		this.includeUnused = null;
		this.includeIrregularity = null;
		this.includeStoreBasedData = null;
		this.includeComment = null;
		this.includeMatDispoData = null;
		this.includeGrammage = null;
		this.useInternalConsumptionDateForMovements = null;
		this.internalConsumptionDateTime = null;
		this.includePurchaseWaste = null;
		this.includeSupplierInfo = null;
		this.includeFlights = null;
		this.includeInventoryTransactions = null;
		this.includeTradeGoodsAsCheckouts = null;
		this.includeArticleCharges = null;
	}

	/**
	 * Absolute layout. Each child gets an explicit location and size computed from
	 * horizontalBorder and the parent width, and y is moved past each row as it is placed. The
	 * period chooser, the combos and the first check box take widths derived from the parent
	 * width; the other check boxes keep their preferred size.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// After each row y holds that row's bottom edge, and the next row starts at y plus a
			// half or full border gap.
			int y = 0;
			int cw;
			int border = FilterSpecificationDetailsPanel.this.horizontalBorder;
			FilterSpecificationDetailsPanel.this.timePeriodChooser.setLocation(border, y + border);
			FilterSpecificationDetailsPanel.this.timePeriodChooser.setSize(parent.getWidth() - 2 * border,
					(int) FilterSpecificationDetailsPanel.this.timePeriodChooser.getPreferredSize().getHeight());
			// y now sits at the chooser's bottom edge; the state grid starts half a border below
			// it.
			y = FilterSpecificationDetailsPanel.this.timePeriodChooser.getY()
					+ FilterSpecificationDetailsPanel.this.timePeriodChooser.getHeight();

			// Two-column grid for the six state combos: each cell is (width − 3·border)/2 wide,
			// which leaves one border on the left, one between the columns and one on the right.
			// Example: width 400 and border 10 give cells 185 wide at x 10 and 205, with the right
			// edge at 390.
			FilterSpecificationDetailsPanel.this.bonded.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.bonded.setSize((parent.getWidth() - 3 * border) / 2,
					(int) FilterSpecificationDetailsPanel.this.bonded.getPreferredSize().getHeight());
			FilterSpecificationDetailsPanel.this.includeUnused.setLocation(
					FilterSpecificationDetailsPanel.this.bonded.getX() + FilterSpecificationDetailsPanel.this.bonded.getWidth() + border,
					FilterSpecificationDetailsPanel.this.bonded.getY());
			FilterSpecificationDetailsPanel.this.includeUnused.setSize(FilterSpecificationDetailsPanel.this.bonded.getSize());
			// Second row: includeDeleted on the left and includeArticleFromInventory on the right,
			// both half a border below bonded. Every cell copies bonded's size, so bonded's
			// preferred height sets the height of each grid row.
			FilterSpecificationDetailsPanel.this.includeDeleted.setLocation(border,
					FilterSpecificationDetailsPanel.this.bonded.getY() + FilterSpecificationDetailsPanel.this.bonded.getHeight() + border / 2);
			FilterSpecificationDetailsPanel.this.includeDeleted.setSize(FilterSpecificationDetailsPanel.this.bonded.getSize());

			y = FilterSpecificationDetailsPanel.this.includeDeleted.getY() + FilterSpecificationDetailsPanel.this.includeDeleted.getHeight();
			FilterSpecificationDetailsPanel.this.includeArticleFromInventory.setLocation(
					FilterSpecificationDetailsPanel.this.includeUnused.getX(),
					FilterSpecificationDetailsPanel.this.bonded.getY()
							+ FilterSpecificationDetailsPanel.this.bonded.getHeight() + border / 2);
			FilterSpecificationDetailsPanel.this.includeArticleFromInventory
					.setSize(FilterSpecificationDetailsPanel.this.bonded.getSize());
			// Third row: includeNominated on the left and includeCustomerOwned on the right, each
			// half a border below the second row's bottom.
			FilterSpecificationDetailsPanel.this.includeNominated.setLocation(border, y
					+ border / 2);
			FilterSpecificationDetailsPanel.this.includeNominated.setSize(FilterSpecificationDetailsPanel.this.bonded.getSize());

			FilterSpecificationDetailsPanel.this.includeCustomerOwned.setLocation(
					FilterSpecificationDetailsPanel.this.includeUnused.getX(), y + border / 2);
			FilterSpecificationDetailsPanel.this.includeCustomerOwned
					.setSize(FilterSpecificationDetailsPanel.this.bonded.getSize());

			y = FilterSpecificationDetailsPanel.this.includeCustomerOwned.getY() + FilterSpecificationDetailsPanel.this.includeCustomerOwned.getHeight();
			// Three equal columns for the category chain: (width − 4·border)/3 each. Example:
			// width 400 and border 10 give cw 120, with columns at x 10, 140 and 270 and the right
			// edge at 390.
			cw = (parent.getWidth() - 4 * border) / 3;

			FilterSpecificationDetailsPanel.this.category.setLocation(FilterSpecificationDetailsPanel.this.bonded.getX(), y + border / 2);
			FilterSpecificationDetailsPanel.this.category.setSize(cw,
					(int) FilterSpecificationDetailsPanel.this.category.getPreferredSize().getHeight());

			FilterSpecificationDetailsPanel.this.group.setLocation(FilterSpecificationDetailsPanel.this.category.getX()
					+ FilterSpecificationDetailsPanel.this.category.getWidth() + border, y + border / 2);
			FilterSpecificationDetailsPanel.this.group.setSize(FilterSpecificationDetailsPanel.this.category.getSize());
			FilterSpecificationDetailsPanel.this.subGroup.setLocation(FilterSpecificationDetailsPanel.this.group.getX()
					+ FilterSpecificationDetailsPanel.this.group.getWidth() + border, y + border / 2);
			FilterSpecificationDetailsPanel.this.subGroup.setSize(FilterSpecificationDetailsPanel.this.group.getSize());
			y = FilterSpecificationDetailsPanel.this.subGroup.getY() + FilterSpecificationDetailsPanel.this.subGroup.getHeight();

			// A full border separates the chain from the check boxes, and only this first check
			// box is stretched to the parent width minus both borders.
			FilterSpecificationDetailsPanel.this.includeCustomerData.setLocation(border, y + border);
			FilterSpecificationDetailsPanel.this.includeCustomerData.setSize(parent.getWidth() - 2 * border,
					(int) FilterSpecificationDetailsPanel.this.includeCustomerData.getPreferredSize().getHeight());
			y = FilterSpecificationDetailsPanel.this.includeCustomerData.getY()
					+ FilterSpecificationDetailsPanel.this.includeCustomerData.getHeight();

			// Each row from here on follows one pattern: a half-border gap, the preferred size,
			// then y moves to the row's bottom. The sequence here is the on-screen order.
			FilterSpecificationDetailsPanel.this.includeCustomsDocuments.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.includeCustomsDocuments
					.setSize(FilterSpecificationDetailsPanel.this.includeCustomsDocuments.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includeCustomsDocuments.getY()
					+ FilterSpecificationDetailsPanel.this.includeCustomsDocuments.getHeight();

			FilterSpecificationDetailsPanel.this.includePrices.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.includePrices.setSize(FilterSpecificationDetailsPanel.this.includePrices.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includePrices.getY() + FilterSpecificationDetailsPanel.this.includePrices.getHeight();

			FilterSpecificationDetailsPanel.this.includeIrregularity.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.includeIrregularity
					.setSize(FilterSpecificationDetailsPanel.this.includeIrregularity.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includeIrregularity.getY() + FilterSpecificationDetailsPanel.this.includeIrregularity.getHeight();

			FilterSpecificationDetailsPanel.this.includeUnCountedArticles.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.includeUnCountedArticles.setSize(FilterSpecificationDetailsPanel.this.includeUnCountedArticles
					.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includeUnCountedArticles.getY()
					+ FilterSpecificationDetailsPanel.this.includeUnCountedArticles.getHeight();

			FilterSpecificationDetailsPanel.this.includeStoreBasedData.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.includeStoreBasedData.setSize(FilterSpecificationDetailsPanel.this.includeStoreBasedData
					.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includeStoreBasedData.getY()
					+ FilterSpecificationDetailsPanel.this.includeStoreBasedData.getHeight();

			FilterSpecificationDetailsPanel.this.includeComment.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.includeComment.setSize(FilterSpecificationDetailsPanel.this.includeComment.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includeComment.getY() + FilterSpecificationDetailsPanel.this.includeComment.getHeight();

			FilterSpecificationDetailsPanel.this.includeAllComments.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.includeAllComments.setSize(FilterSpecificationDetailsPanel.this.includeAllComments.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includeAllComments.getY() + FilterSpecificationDetailsPanel.this.includeAllComments.getHeight();

			FilterSpecificationDetailsPanel.this.showUnCountedInSum.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.showUnCountedInSum.setSize(FilterSpecificationDetailsPanel.this.showUnCountedInSum.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.showUnCountedInSum.getY()
					+ FilterSpecificationDetailsPanel.this.showUnCountedInSum.getHeight();

			FilterSpecificationDetailsPanel.this.includeTransactionSheets.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.includeTransactionSheets.setSize(FilterSpecificationDetailsPanel.this.includeTransactionSheets
					.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includeTransactionSheets.getY()
					+ FilterSpecificationDetailsPanel.this.includeTransactionSheets.getHeight();

			FilterSpecificationDetailsPanel.this.includeMatDispo.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.includeMatDispo.setSize(FilterSpecificationDetailsPanel.this.includeMatDispo.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includeMatDispo.getY() + FilterSpecificationDetailsPanel.this.includeMatDispo.getHeight();

			FilterSpecificationDetailsPanel.this.includeMatDispoData.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.includeMatDispoData.setSize(FilterSpecificationDetailsPanel.this.includeMatDispoData
					.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includeMatDispoData.getY()
					+ FilterSpecificationDetailsPanel.this.includeMatDispoData.getHeight();

			FilterSpecificationDetailsPanel.this.includeRejectedData.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.includeRejectedData.setSize(FilterSpecificationDetailsPanel.this.includeRejectedData
					.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includeRejectedData.getY()
					+ FilterSpecificationDetailsPanel.this.includeRejectedData.getHeight();

			FilterSpecificationDetailsPanel.this.includeGrammage.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.includeGrammage.setSize(FilterSpecificationDetailsPanel.this.includeGrammage.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includeGrammage.getY() + FilterSpecificationDetailsPanel.this.includeGrammage.getHeight();

			// The extra half border here makes a full-border gap above showIrregularityAsStore,
			// setting it apart from the rows above.
			y += border / 2;
			FilterSpecificationDetailsPanel.this.showIrregularityAsStore.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.showIrregularityAsStore
					.setSize(FilterSpecificationDetailsPanel.this.showIrregularityAsStore.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.showIrregularityAsStore.getY()
					+ FilterSpecificationDetailsPanel.this.showIrregularityAsStore.getHeight();

			FilterSpecificationDetailsPanel.this.includePurchaseWaste.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.includePurchaseWaste.setSize(FilterSpecificationDetailsPanel.this.includePurchaseWaste
					.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includePurchaseWaste.getY()
					+ FilterSpecificationDetailsPanel.this.includePurchaseWaste.getHeight();

			FilterSpecificationDetailsPanel.this.includeSupplierInfo.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.includeSupplierInfo.setSize(FilterSpecificationDetailsPanel.this.includeSupplierInfo
					.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includeSupplierInfo.getY()
					+ FilterSpecificationDetailsPanel.this.includeSupplierInfo.getHeight();

			FilterSpecificationDetailsPanel.this.includeFlights.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.includeFlights.setSize(FilterSpecificationDetailsPanel.this.includeFlights.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includeFlights.getY() + FilterSpecificationDetailsPanel.this.includeFlights.getHeight();

			FilterSpecificationDetailsPanel.this.includeInventoryTransactions.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.includeInventoryTransactions
					.setSize(FilterSpecificationDetailsPanel.this.includeInventoryTransactions.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includeInventoryTransactions.getY()
					+ FilterSpecificationDetailsPanel.this.includeInventoryTransactions.getHeight();

			FilterSpecificationDetailsPanel.this.includeTradeGoodsAsCheckouts.setLocation(border, y + border / 2);
			FilterSpecificationDetailsPanel.this.includeTradeGoodsAsCheckouts.setSize(FilterSpecificationDetailsPanel.this.includeTradeGoodsAsCheckouts
					.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includeTradeGoodsAsCheckouts.getY()
					+ FilterSpecificationDetailsPanel.this.includeTradeGoodsAsCheckouts.getHeight();

			// includeArticleCharges sits a full border below the row above instead of half,
			// starting a separate block at the bottom.
			FilterSpecificationDetailsPanel.this.includeArticleCharges.setLocation(border, y + border);
			FilterSpecificationDetailsPanel.this.includeArticleCharges
					.setSize(FilterSpecificationDetailsPanel.this.includeArticleCharges.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.includeArticleCharges.getY()
					+ FilterSpecificationDetailsPanel.this.includeArticleCharges.getHeight();

			// The internal-consumption check box also gets a full-border gap, and its chooser is
			// placed right under it.
			FilterSpecificationDetailsPanel.this.useInternalConsumptionDateForMovements.setLocation(border, y + border);
			FilterSpecificationDetailsPanel.this.useInternalConsumptionDateForMovements
					.setSize(FilterSpecificationDetailsPanel.this.useInternalConsumptionDateForMovements.getPreferredSize());
			y = FilterSpecificationDetailsPanel.this.useInternalConsumptionDateForMovements.getY()
					+ FilterSpecificationDetailsPanel.this.useInternalConsumptionDateForMovements.getHeight();

			// The chooser is offset 5 pixels right of the border and 3 pixels up into the check
			// box's bottom edge; every other row starts below a gap.
			FilterSpecificationDetailsPanel.this.internalConsumptionDateTime.setLocation(border + 5, y - 3);
			FilterSpecificationDetailsPanel.this.internalConsumptionDateTime
					.setSize(FilterSpecificationDetailsPanel.this.internalConsumptionDateTime.getPreferredSize());
		}

		/**
		 * Width is fixed at 250 pixels. Height adds the preferred heights and gaps row by row in
		 * layout order, with each two-column grid row counted once: bonded's height twice, for the
		 * bonded and deleted rows, then includeNominated's. Since h is an int, each compound
		 * addition of a double height truncates the running sum back to an int.
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			int h = 0;
			int w = 250;
			int border = FilterSpecificationDetailsPanel.this.horizontalBorder;
			h += border;
			h += FilterSpecificationDetailsPanel.this.timePeriodChooser.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.bonded.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.bonded.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includeNominated.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.category.getPreferredSize().getHeight();
			h += border;
			h += FilterSpecificationDetailsPanel.this.includeCustomerData.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includeCustomsDocuments.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includeIrregularity.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includePrices.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includeUnCountedArticles.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includeStoreBasedData.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includeComment.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includeAllComments.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.showUnCountedInSum.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includeTransactionSheets.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includeMatDispo.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includeMatDispoData.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includeRejectedData.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includeGrammage.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.showIrregularityAsStore.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includePurchaseWaste.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includeSupplierInfo.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includeFlights.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includeInventoryTransactions.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includeTradeGoodsAsCheckouts.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.includeArticleCharges.getPreferredSize().getHeight();
			h += border;
			h += FilterSpecificationDetailsPanel.this.useInternalConsumptionDateForMovements.getPreferredSize().getHeight();
			h += border / 2;
			h += FilterSpecificationDetailsPanel.this.internalConsumptionDateTime.getPreferredSize().getHeight();
			h += border;
			return new Dimension(w, h);
		}

	}

	/**
	 * Keeps the category chain consistent when the user picks a new category or group. Each branch
	 * first empties the dependent combo and then refills it according to the type of the new
	 * selection.
	 */
	@Override
	public void itemStateChanged(final ItemEvent e) {
		// The null check covers events arriving after kill, which nulls category; the source check
		// makes sure only category events refill group.
		if (this.category != null && e.getSource() == this.category.getElement().getEditor()) {
			Object o = this.category.getElement().getSelectedItem();
			this.group.getElement().removeAllItems();
			// A String selection leaves group with the single Words.All entry. A Node selection
			// loads that category's subCategories as group's options and clears both the group and
			// subGroup selections. Any other selection, null included, leaves group empty after
			// removeAllItems.
			if (o instanceof String) {
				this.group.getElement().addItem(Words.All);
			} else if (o instanceof Node<?>) {
				Node<ArticleCategoryComplete> n = (Node<ArticleCategoryComplete>) o;
				this.group.getElement().refreshPossibleValues(
						n.getChildNamed(ArticleCategoryComplete_.subCategories));
				this.group.getElement().setSelectedItem(null);
				this.subGroup.getElement().setSelectedItem(null);
			}
		}

		// After kill subGroup is null and this branch is skipped. The same rule as above applies
		// one level down: a String gives subGroup only Words.All, a Node loads the group's
		// subCategories and clears the subGroup selection, and anything else leaves subGroup
		// empty.
		if (this.subGroup != null && e.getSource() == this.group.getElement().getEditor()) {
			Object o = this.group.getElement().getSelectedItem();
			this.subGroup.getElement().removeAllItems();
			if (o instanceof String) {
				this.subGroup.getElement().addItem(Words.All);
			} else if (o instanceof Node<?>) {
				Node<ArticleCategoryComplete> n = (Node<ArticleCategoryComplete>) o;
				this.subGroup.getElement().refreshPossibleValues(
						n.getChildNamed(ArticleCategoryComplete_.subCategories));
				this.subGroup.getElement().setSelectedItem(null);
			}
		}

	}
}
