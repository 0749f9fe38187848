/*
 * Shows the articles held in one store as a pageable, filterable table in which each article row
 * can be expanded to list its charge batches. The embedded PageableTable2 builds its filter
 * widgets in fillFilterChain. Every filter change goes through filterChainValueChanged, which
 * stores the new value in a panel field and then rebuilds a whole
 * StoreArticleContentSearchConfiguration from all stored fields plus the store held in the
 * editor's node. The model's row factory gives article content values a TableRowImplParent and
 * every other value a TableRowImplChild, and both row types place their cells by reading the
 * column widths defined in the constructor. The three category combos cascade through
 * itemStateChanged, which sets the filter chain's blind flag so that its own combo refreshes do
 * not recurse.
 */
package ch.selsalia.pegasus.client.gui.modules.stock.details;

import ch.selsalia.pegasus.client.converter.ArticleCategoryConverter2;
import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DeletedBooleanConverter;
import ch.selsalia.pegasus.client.converter.InUseBooleanConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter1;
import ch.selsalia.pegasus.client.converter.QuantityConverter0Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.stock.details.utils.ArticleLabelsPopup;
import ch.selsalia.pegasus.client.gui.modules.stock.details.utils.BatchPositionConverter;
import ch.selsalia.pegasus.client.gui.modules.stock.details.utils.BatchPositionRemoteConverter;
import ch.selsalia.pegasus.client.gui.modules.stock.details.utils.EditChargePriceUnitExpiryPopup;
import ch.selsalia.pegasus.client.gui.modules.stock.details.utils.PricePerUnit2Converter;
import ch.selsalia.pegasus.client.gui.modules.stock.details.utils.PricePerUnitConverter;
import ch.selsalia.pegasus.client.gui.modules.stock.details.utils.StockExportPopup;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewBooleanRenderer;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ExpandIcon;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.PrintScreenButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateRenderer;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.StoreArticleContentSearchAlgorithm;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StoreAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ABasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreArticleContentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreArticleContentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.DeletedStateE;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as item listener only for the three category combos; the export and label buttons register
 * this panel too, so their presses arrive through buttonPressed.
 */
public class StockContentDetailsPanel extends DefaultDetailsPanel<StoreLight> implements ItemListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Created first in the constructor; the combo and button fields below are assigned only inside
	 * its fillFilterChain override.
	 */
	private PageableTable2 table;

	/**
	 * Top tier of the category cascade; setNode fills it from the article category list, and
	 * selecting an entry refills mainGroup in itemStateChanged.
	 */
	private ComboBox mainCat;

	/**
	 * Middle tier, filled with the subcategories of the selected mainCat node and reset to just
	 * the All entry when mainCat holds no node.
	 */
	private ComboBox mainGroup;

	/**
	 * Bottom tier, filled from the subcategories of the selected mainGroup node.
	 */
	private ComboBox subCat;

	/**
	 * Stays null for solar companies, because fillFilterChain then neither creates it nor adds it
	 * to the chain.
	 */
	private ComboBox filterBonded;

	private ComboBox deleted;

	private ComboBox inUse;

	private TitledItem<PrintScreenButton> exportStoreContent;

	private TitledItem<PrintScreenButton> printArticleLabels;

	/**
	 * Handed to the export and label popups.
	 */
	private UserComplete currentUser;

	/**
	 * Ids under which each widget is registered in the filter chain; filterChainValueChanged
	 * dispatches on these exact strings, so a widget and its branch must use the same constant.
	 */
	private static final String FILTER_ARTICLE_NAME = "Article";

	private static final String FILTER_CUSTOMER = "Customer";

	private static final String FILTER_CHECKBOX = "Checkbox";

	private static final String FILTER_MAIN_CATEGORY = "MainCat";

	private static final String FILTER_MAIN_GROUP = "MainGroup";

	private static final String FILTER_SUB_CATEGORY = "SubCat";

	private static final String FILTER_BONDED = "Bonded";

	private static final String FILTER_DELETED = "Deleted";

	private static final String FILTER_IN_USE = "Inuse";

	/**
	 * Filter state is kept between calls because each filter event carries only one id and value,
	 * while every search configuration needs all criteria at once.
	 */
	private String articleFilter;

	private CustomerReference customerFilter;

	private ArticleCategoryReference mainCatFilter;

	private ArticleCategoryReference mainGroupFilter;

	private ArticleCategoryReference subCatFilter;

	/**
	 * Read once in the constructor from the StoreAccess.EDIT_CHARGE right; when false, child rows
	 * create no edit button and give its width to the day price label.
	 */
	private boolean isChargeEditable = true;

	/**
	 * When true, the article text is searched as a customer article number instead of as a name or
	 * number.
	 */
	private boolean customerArticleNoFilter;

	/**
	 * ALL on these three enums maps to a null criterion, meaning no restriction, in the search
	 * configuration.
	 */
	private BondedStateE bondedFilter = BondedStateE.ALL;

	private DeletedStateE deletedFilter = DeletedStateE.ALL;

	private InUseStateE inUseFilter = InUseStateE.ALL;

	public StockContentDetailsPanel(final RowEditor<StoreLight> editor, final RDProvider provider,
			final UserComplete currentUser) {
		super(editor, provider);
		// Boolean.TRUE.equals treats a null company type as false; the flag is captured by the
		// anonymous table below to hide the customer search, the customer number check box and the
		// bonded filter.
		boolean isSolarCompany = Boolean.TRUE.equals(NodeToolkit
				.getAffixClass(SystemSettingsComplete.class).getValue().getCompany().getSolarCompanyType());
		this.currentUser = currentUser;
		isChargeEditable = provider.isWritable(StoreAccess.EDIT_CHARGE);
		setTitleText(Words.Articles);
		// Overriding these three hooks ties the table to the store content search and routes every
		// filter event back into this panel.
		table = new PageableTable2("", true, false, false) {
			@Override
			public SearchAlgorithm getSearchAlgorithm() {
				return SearchAlgorithmRegistry.getSearchAlgorithm(StoreArticleContentSearchAlgorithm.class);
			}

			@Override
			public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(final String id,
					final Object value) {
				return filterChainValueChanged(id, value);
			}

			@Override
			public void fillFilterChain() {
				// The ids given here must match the constants tested in filterChainValueChanged,
				// or the value of that widget is dropped.
				filterChain.addSeachField(FILTER_ARTICLE_NAME, Words.Article);
				if (!isSolarCompany) {
					filterChain.addCustomerSearchField(FILTER_CUSTOMER);
					filterChain.addCheckBox(FILTER_CHECKBOX, Words.CustomerNo, false);
				}
				// Each category combo starts with only the All entry; real values arrive later
				// through setNode and itemStateChanged.
				mainCat = new ComboBox(null, null, ConverterRegistry.getConverter(ArticleCategoryConverter2.class));
				mainCat.addItem(Words.All);
				mainGroup = new ComboBox(null, null, ConverterRegistry.getConverter(ArticleCategoryConverter2.class));
				mainGroup.addItem(Words.All);
				subCat = new ComboBox(null, null, ConverterRegistry.getConverter(ArticleCategoryConverter2.class));
				subCat.addItem(Words.All);

				// The entries are the enum constants themselves, which filterChainValueChanged
				// accepts directly through instanceof checks.
				deleted = new ComboBox();
				deleted.addItem(DeletedStateE.ALL);
				deleted.addItem(DeletedStateE.NOT_DELETED);
				deleted.addItem(DeletedStateE.ONLY_DELETED);
				inUse = new ComboBox();
				inUse.addItem(InUseStateE.ALL);
				inUse.addItem(InUseStateE.NOT_USED);
				inUse.addItem(InUseStateE.ONLY_USED);

				if (!isSolarCompany) {
					// Bonded states are taken from the node toolkit's list, so a selection may
					// arrive as a Node rather than the bare enum; filterChainValueChanged unwraps
					// both forms.
					filterBonded = new ComboBox(null, NodeToolkit.getAffixList(BondedStateE.class),
							ConverterRegistry.getConverter(BondedStateEConverter.class));
				}

				filterChain.addSelectionCombo(FILTER_MAIN_CATEGORY, Words.Category, mainCat);
				filterChain.addSelectionCombo(FILTER_MAIN_GROUP, Words.MainGroup, mainGroup);
				filterChain.addSelectionCombo(FILTER_SUB_CATEGORY, Words.SubGroup, subCat);
				if (!isSolarCompany) {
					filterChain.addSelectionCombo(FILTER_BONDED, Words.Bonded, filterBonded);
				}
				filterChain.addSelectionCombo(FILTER_DELETED, Words.Deleted, deleted);
				filterChain.addSelectionCombo(FILTER_IN_USE, Words.InUse, inUse);
				// Only the category combos report to itemStateChanged; the other combos feed the
				// filter chain alone.
				mainCat.addItemListener(StockContentDetailsPanel.this);
				mainGroup.addItemListener(StockContentDetailsPanel.this);
				subCat.addItemListener(StockContentDetailsPanel.this);

				// Both buttons are PrintScreenButtons with this panel as listener; buttonPressed
				// tells them apart by comparing the source with each TitledItem's element.
				exportStoreContent = new TitledItem<PrintScreenButton>(new PrintScreenButton(), Words.Export,
						TitledItem.TitledItemOrientation.WEST);
				exportStoreContent.getElement().addButtonListener(StockContentDetailsPanel.this);

				printArticleLabels = new TitledItem<PrintScreenButton>(new PrintScreenButton(), Words.PrintLabels,
						TitledItem.TitledItemOrientation.WEST);
				printArticleLabels.getElement().addButtonListener(StockContentDetailsPanel.this);

				filterChain.addSpecialComponent(exportStoreContent);
				filterChain.addSpecialComponent(printArticleLabels);
			}
		};

		// Nine columns, indexed 0 to 8 by the row layouts: expand, article, in stock, expiry, day
		// price, value, last inventory, in use and deleted.
		List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();
		int expWidth = ExpandIcon.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		// The expand column is the icon width plus padding on both sides; for example an icon of
		// 16 pixels with a cell padding of 3 gives 16 + 6 = 22.
		expWidth += 2 * table.getCellPadding();
		headers.add(new TableColumnInfo(0.0, 0.0, Words.EmptyString, null, null, null, "", expWidth, expWidth, expWidth));
		// Only the article column carries a sort key and a first weight of 1.0; getSortedColumn
		// later returns that key for the search configuration.
		headers.add(new TableColumnInfo(1.0, 0.0, Words.Article, null, null,
				ABasicArticleSearchConfiguration.BASIC_ARTICLE_COLUMN.NUMBER, "", 70, 70, 70));
		// Room for the quantity text, 100 extra pixels, the paddings and the info button that
		// child rows place beside their quantity.
		expWidth = QuantityRenderer.getPreferredSize(this) + 100
				+ table.getCellPadding() * 2 + table.getInnerCellPadding()
				+ InfoButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		headers.add(new TableColumnInfo(0.0, 0.0, Words.InStock, null, null, null, "",
				expWidth, expWidth, expWidth));
		expWidth = DateRenderer.getPreferredWidth(this) + table.getCellPadding() * 2;
		headers.add(new TableColumnInfo(0.0, 0.0, Words.Expiry, null, null, null, "", expWidth,
				expWidth, expWidth));
		expWidth = QuantityRenderer.getPreferredSize(this) + table.getCellPadding() * 4;
		headers.add(new TableColumnInfo(0.0, 0.0, Words.DayPrice, null, null, null, "", expWidth,
				expWidth, expWidth));
		headers.add(new TableColumnInfo(0.0, 0.0, Words.Value, null, null, null, "", 150, 150,
				150));
		expWidth = DateRenderer.getPreferredWidth(this) + table.getCellPadding() * 2;
		headers.add(new TableColumnInfo(0.0, 0.0, Words.LastInventory, null, null, null, "", expWidth,
				expWidth, expWidth));
		headers.add(new TableColumnInfo(0.0, 0.0, Words.InUse, null, null, null, "", 45,
				45, 45));
		headers.add(new TableColumnInfo(0.0, 0.0, Words.Deleted, null, null, null, "", 45,
				45, 45));

		// Row factory: article content values become expandable parent rows, and all other values,
		// which the child constructor reads as ArticleChargeBatchComplete, become child rows.
		table.setModel(new Table2Model(headers, model -> {
			if (model.getNode().getValue() instanceof StoreArticleContentComplete) {
				return new TableRowImplParent(model);
			}
			return new TableRowImplChild(model);
		}));
		table.setProgress(1.0f);
		// Column 1 is the article column, the only one given a sort key, so the cast in
		// filterChainValueChanged sees a BASIC_ARTICLE_COLUMN.
		table.initSortedColumn(1, true);
		setCustomLayouter(new Layout());
		addToView(table);
	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		// The superclass handles its own buttons first; the checks below only match the two
		// buttons built in fillFilterChain.
		super.buttonPressed(source, x, y);
		if (source == exportStoreContent.getElement()) {
			InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
			popUp.setAttributes(exportStoreContent, true, true, Words.ExportStock);
			// The popup receives the store node from the editor model, the same node whose value
			// becomes the search's store.
			popUp.setView(new StockExportPopup(this.editor.getModel().getNode(), currentUser, this));
			popUp.showPopUp(x, y, -1, -1, null, exportStoreContent);
		}
		else if (source == printArticleLabels.getElement()) {
			InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
			popUp.setAttributes(printArticleLabels, true, true, Words.PrintArticleLabels);
			popUp.setView(new ArticleLabelsPopup(this.editor.getModel().getNode(), currentUser,
					this));
			// This popup is given a fixed size, unlike the export popup, and is anchored on the
			// print labels button.
			popUp.showPopUp(x, y, 250, 600, null, printArticleLabels);
		}
	}

	/**
	 * The filtered argument is not read; a null id makes filterChainValueChanged skip all field
	 * updates and only build a configuration from the current filter state.
	 */
	public StoreArticleContentSearchConfiguration getSearchConfig(final boolean filtered) {
		return filterChainValueChanged(null, null);
	}

	public StoreArticleContentSearchConfiguration filterChainValueChanged(final String id, final Object value) {
		// A null id means no filter changed, as used by getSearchConfig.
		if (id != null) {
			if (FILTER_ARTICLE_NAME.equals(id)) {
				articleFilter = (String) value;
			}
			else if (FILTER_CUSTOMER.equals(id)) {
				// A customer may come as a node wrapping the reference or as the DTO itself;
				// anything else, null included, clears the customer filter.
				if (value instanceof Node) {
					this.customerFilter = (CustomerReference) ((Node<?>) value).getValue();
				}
				else if (value instanceof CustomerLight) {
					this.customerFilter = (CustomerReference) value;
				}
				else {
					this.customerFilter = null;
				}
			}
			else if (FILTER_MAIN_CATEGORY.equals(id)) {
				// Anything other than a node, such as the All text, clears this tier and both
				// tiers below it, matching the combo reset done in itemStateChanged.
				if (value instanceof Node) {
					this.mainCatFilter = (ArticleCategoryReference) ((Node<?>) value).getValue();
				}
				else {
					this.mainCatFilter = null;
					this.mainGroupFilter = null;
					this.subCatFilter = null;
				}
			}
			else if (FILTER_MAIN_GROUP.equals(id)) {
				// Clearing the middle tier also clears the bottom tier, since a subcategory only
				// makes sense under its group.
				if (value instanceof Node) {
					this.mainGroupFilter = (ArticleCategoryReference) ((Node<?>) value).getValue();
				}
				else {
					this.mainGroupFilter = null;
					this.subCatFilter = null;
				}
			}
			else if (FILTER_SUB_CATEGORY.equals(id)) {
				if (value instanceof Node) {
					this.subCatFilter = (ArticleCategoryReference) ((Node<?>) value).getValue();
				}
				else {
					this.subCatFilter = null;
				}
			}
			else if (FILTER_CHECKBOX.equals(id)) {
				// A value that is not a Boolean leaves the flag unchanged.
				if (value instanceof Boolean) {
					customerArticleNoFilter = (Boolean) value;
				}
			}
			else if (FILTER_BONDED.equals(id)) {
				// Other values leave the bonded filter as it was.
				if (value instanceof BondedStateE) {
					bondedFilter = (BondedStateE) value;
				}
				else if (value instanceof Node
						&& ((Node<?>) value).getValue() instanceof BondedStateE) {
					bondedFilter = (BondedStateE) ((Node<?>) value).getValue();
				}
			}
			else if (FILTER_DELETED.equals(id)) {
				if (value instanceof DeletedStateE) {
					deletedFilter = (DeletedStateE) value;
				}
			}
			else if (FILTER_IN_USE.equals(id)) {
				if (value instanceof InUseStateE) {
					inUseFilter = (InUseStateE) value;
				}
			}

		}
		// A blank article text is treated as no text at all.
		if (articleFilter != null && articleFilter.trim().isEmpty()) {
			articleFilter = null;
		}
		StoreArticleContentSearchConfiguration c = new StoreArticleContentSearchConfiguration();
		// Each search asks for at most 30 results.
		c.setNumResults(30);
		// In customer number mode the text goes only into the customer article number, and the
		// name and number criteria are cleared.
		if (customerArticleNoFilter) {
			c.setCustomerArticleNo(articleFilter);
			c.setName(null);
			c.setNumber(null);
		}
		else {
			try {
				// A numeric text is searched both as article number and as name; for example "123"
				// sets number 123 and name "123", while "abc" throws so only the name "abc" is
				// set. A null text also lands in the catch, because Integer.valueOf(null) throws
				// NumberFormatException, which leaves the name null.
				int i = Integer.valueOf(articleFilter);
				c.setNumber(i);
				c.setName(articleFilter);
			}
			catch (NumberFormatException e) {
				c.setName(articleFilter);
			}
			c.setCustomerArticleNo(null);
		}
		// The store is taken from the editor model's current node each time, not from any argument
		// of setNode.
		c.setStore((StoreReference) editor.getModel().getNode().getValue());
		c.setCustomer(customerFilter);
		// The three category tiers fill three differently named criteria: attribute3, temperature
		// and ownership category.
		c.setAttribute3Category(mainCatFilter);
		c.setTemperatureCategory(mainGroupFilter);
		c.setOwnershipCategory(subCatFilter);
		// Each tri-state enum becomes a Boolean: ALL gives null for no restriction, the NOT value
		// false and the ONLY value true; a null enum skips the setter entirely.
		if (bondedFilter != null) {
			switch (bondedFilter) {
			case ALL:
				c.setBondedOnly(null);
				break;
			case NOT_BONDED:
				c.setBondedOnly(false);
				break;
			case ONLY_BONDED:
				c.setBondedOnly(true);
				break;
			default:
				c.setBondedOnly(null);
			}
		}
		if (deletedFilter != null) {
			switch (deletedFilter) {
			case ALL:
				c.setIsDeleted(null);
				break;
			case NOT_DELETED:
				c.setIsDeleted(false);
				break;
			case ONLY_DELETED:
				c.setIsDeleted(true);
				break;
			default:
				c.setIsDeleted(null);
			}
		}
		if (inUseFilter != null) {
			switch (inUseFilter) {
			case ALL:
				c.setInUse(null);
				break;
			case NOT_USED:
				c.setInUse(false);
				break;
			case ONLY_USED:
				c.setInUse(true);
				break;
			default:
				c.setInUse(null);
			}
		}
		// The cast expects the table's sorted column to be a BASIC_ARTICLE_COLUMN, as set for the
		// article column in the constructor.
		c.setSortColumn((ABasicArticleSearchConfiguration.BASIC_ARTICLE_COLUMN) table.getSortedColumn());
		return c;
	}

	@Override
	public void setNode(final Node<?> node) {
		// The node argument is not read; the table root is replaced with an empty view node and
		// the default search is started.
		table.getModel().setNode(new ViewNode(""));
		table.invokeDefaultSearch();
		// All is added after the refresh, as in itemStateChanged, and selected so that no category
		// is preselected.
		mainCat.refreshPossibleValues(NodeToolkit.getAffixList(ArticleCategoryComplete.class));
		mainCat.addItem(Words.All);
		mainCat.setSelectedItem(Words.All);
	}

	@Override
	public void switchState(final Button.ButtonState newState) {
	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// The table fills the whole panel.
			table.setLocation(0, 0);
			table.setSize(parent.getWidth() - 0, parent.getHeight() - 0);
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Only a height of 350 pixels is requested; the width is left to the parent.
			return new Dimension(0, 350);
		}

	}

	/**
	 * One row per charge batch under an expanded article; its cells line up with columns 1 to 6,
	 * and columns 0, 7 and 8 stay empty.
	 */
	private class TableRowImplChild extends Table2RowPanel implements ButtonListener {
		private static final long serialVersionUID = 1L;

		private TextLabel chargeC;

		private QuantityRenderer inStockC;

		private TextLabel expiryC;

		private TextLabel dayPriceC;

		private EditButton editCharge;

		private TextLabel valueC;

		private TextLabel lastInventoryC;

		private InfoButton infoButton;

		private final BasicArticleComplete artC;

		private final Timestamp validity;

		public TableRowImplChild(final Table2RowModel m) {
			super(m);
			// The charge node feeds most cells, while the model node itself holds the batch.
			Node<ArticleChargeComplete> charge = m.getNode().getChildNamed(ArticleChargeBatchComplete_.charge);
			// The batch position label uses a different converter depending on CompanyUtil.isNoPro
			// for the panel's settings.
			if (CompanyUtil.isNoPro(StockContentDetailsPanel.this.settings)) {
				chargeC = new TextLabel(m.getNode(),
						ConverterRegistry.getConverter(BatchPositionRemoteConverter.class));
			}
			else {
				chargeC = new TextLabel(m.getNode(),
						ConverterRegistry.getConverter(BatchPositionConverter.class));
			}
			artC = charge.getChildNamed(ArticleChargeComplete_.basicArticle).getValue(BasicArticleComplete.class);
			validity = charge.getValue(ArticleChargeComplete.class).getCreationDate();
			SystemSettingsComplete systemSettings = NodeToolkit.getAffixClass(
					SystemSettingsComplete.class).getValue();

			ArticleChargeBatchComplete batch = ((ArticleChargeBatchComplete) m.getNode().getValue());
			// The stock quantity is chosen by UnitConversionToolkit from the batch, the system
			// settings and the article, then wrapped in a node for the renderer.
			QuantityComplete nq = UnitConversionToolkit.getOptimalStoreQuantity(batch, systemSettings, artC);
			Node node = INodeCreator.getDefaultImpl().getNode4DTO(nq, false, false);
			inStockC = new QuantityRenderer(node);
			expiryC = new TextLabel(charge.getChildNamed(ArticleChargeComplete_.expiryDate),
					ConverterRegistry.getConverter(DateConverter.class));
			dayPriceC = new TextLabel(charge.getChildNamed(ArticleChargeComplete_.price),
					ConverterRegistry.getConverter(PricePerUnitConverter.class));
			if (isChargeEditable) {
				editCharge = new EditButton();
				editCharge.addButtonListener(this);
			}
			// The value cell shows a price node computed by createValueView, not a field of the
			// batch.
			valueC = new TextLabel(createValueView(m.getNode(), charge),
					ConverterRegistry.getConverter(PriceConverter1.class));
			lastInventoryC = new TextLabel(m.getNode().getChildNamed(ArticleChargeBatchComplete_.lastInventory),
					ConverterRegistry.getConverter(DateConverter.class));

			// The info text is computed once, at construction, from the batch DTO.
			infoButton = new InfoButton();
			String infoText = TransactionToolkit
					.getArticleChargeBatchInfo((ArticleChargeBatchComplete) m.getNode().getValue());
			infoButton.installStringViewer(infoText);
			setLayout(new TRICLayout());
			add(chargeC);
			add(infoButton);
			add(inStockC);
			add(expiryC);
			add(dayPriceC);
			// The edit button is added only when it was created, so the component list stays in
			// step with isChargeEditable.
			if (isChargeEditable) {
				add(editCharge);
			}
			add(valueC);
			add(lastInventoryC);

		}

		@Override
		public void kill() {
			// A second kill returns at once; each field is nulled after its kill so the row keeps
			// no references to its cells.
			if (isKilled()) {
				return;
			}
			super.kill();
			if (chargeC != null) {
				chargeC.kill();
			}
			chargeC = null;
			if (inStockC != null) {
				inStockC.kill();
			}
			inStockC = null;
			if (expiryC != null) {
				expiryC.kill();
			}
			expiryC = null;
			if (infoButton != null) {
				infoButton.kill();
			}
			infoButton = null;
			if (dayPriceC != null) {
				dayPriceC.kill();
			}
			dayPriceC = null;
			// editCharge is null when charges are not editable, so the kill is guarded.
			if (isChargeEditable && editCharge != null) {
				editCharge.kill();
			}
			editCharge = null;
			if (valueC != null) {
				valueC.kill();
			}
			valueC = null;
			if (lastInventoryC != null) {
				lastInventoryC.kill();
			}
			lastInventoryC = null;
		}

		@Override
		public Object getObject4Column(final int column) {
			return null;
		}

		/**
		 * Value of one batch: its quantity converted into the charge's price unit, multiplied by
		 * the charge price, in the charge currency. For example 12 pieces converted to 1.5 boxes
		 * at a price of 20 gives 30. The charge argument is not read; everything comes from the
		 * batch node.
		 */
		private Node<?> createValueView(final Node<?> batch, final Node charge) {

			ViewNode<PriceComplete> price = new ViewNode<PriceComplete>("Value");

			PriceComplete np = null;
			Node quant = batch.getChildNamed(ArticleChargeBatchComplete_.quantity);
			double amount = 0;
			UnitComplete unit = null;
			// A StoreQuantityComplete amount is taken through longValue; if the value is also a
			// QuantityComplete, the second check overwrites amount and unit. With neither type,
			// the amount stays 0 and the unit null.
			if (quant.getValue() instanceof StoreQuantityComplete) {

				amount = ((StoreQuantityComplete) quant.getValue()).getAmount().longValue();
				unit = ((StoreQuantityComplete) quant.getValue()).getUnit();
			}
			if (quant.getValue() instanceof QuantityComplete) {
				amount = ((QuantityComplete) quant.getValue()).getAmount();
				unit = ((QuantityComplete) quant.getValue()).getUnit();
			}
			Node<ArticleChargeComplete> acharge = batch
					.getChildNamed(ArticleChargeBatchComplete_.charge);
			List<PackagingQuantityComplete> packagingQuantities = (List) acharge
					.getChildNamed(ArticleChargeComplete_.packingQuantities).getValue();
			Node<BasicArticleLight> article = acharge
					.getChildNamed(ArticleChargeComplete_.basicArticle);
			Node<PriceComplete> priceDto = acharge.getChildNamed(ArticleChargeComplete_.price);
			Node<UnitComplete> priceUnit = acharge.getChildNamed(ArticleChargeComplete_.priceUnit);
			// The charge's packaging quantities are passed to the conversion together with the
			// article.
			double a = UnitConversionToolkit.convertUnit(
					unit, priceUnit.getValue(), amount, (BasicArticleLight) article.getValue(BasicArticleComplete.class),
					packagingQuantities);

			double b = a * priceDto.getValue().getPrice();

			// A new price in the charge's currency starts at 0.0 and then receives b.
			if (np == null) {
				np = new PriceComplete(priceDto.getValue().getCurrency(),
						0.0);
			}
			np.setPrice(np.getPrice() + b);

			price.setValue(np, 0);
			return price;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			// In child rows only the info button follows the enabled state.
			infoButton.setEnabled(isEnabled);
		}

		@Override
		public List<Component> getFocusComponents() {
			return null;
		}

		private class TRICLayout extends DefaultLayout {

			@Override
			public void layoutContainer(final Container parent) {
				// Column 0 is left empty in child rows, so the layout starts at its right edge;
				// each cell is inset by the cell padding on both sides and centred vertically in
				// the row.
				int w = model.getParentModel().getColumnWidth(0);
				int currentX = w;

				w = model.getParentModel().getColumnWidth(1);
				chargeC.setLocation(currentX + table.getCellPadding(),
						(int) ((parent.getHeight() - chargeC.getPreferredSize().getHeight()) / 2d));
				chargeC.setSize(w - 2 * table.getCellPadding(),
						(int) chargeC.getPreferredSize().getHeight());
				currentX = currentX + w;

				w = model.getParentModel().getColumnWidth(2);
				inStockC.setLocation(currentX + table.getCellPadding(),
						(int) ((parent.getHeight() - inStockC.getPreferredSize().getHeight()) / 2d));
				// The quantity width leaves room for the info button plus a border; for example a
				// 200 pixel column with padding 3, border 2 and a 16 pixel button leaves 200 - (6
				// + 2 + 16) = 176.
				inStockC.setSize((int) (w - (2 * table.getCellPadding()
						+ StockContentDetailsPanel.this.inner_horizontalBorder
						+ infoButton.getPreferredSize().getWidth())), (int) inStockC.getPreferredSize()
								.getHeight());
				// The info button sits to the right of the quantity, separated by the inner cell
				// padding.
				infoButton.setLocation(inStockC.getX() + inStockC.getWidth() + getInnerCellPadding(),
						(int) ((parent.getHeight() - infoButton.getPreferredSize().getHeight()) / 2d));
				infoButton.setSize(infoButton.getPreferredSize());
				currentX = currentX + w;

				w = model.getParentModel().getColumnWidth(3);
				expiryC.setLocation(currentX + table.getCellPadding(),
						(int) ((parent.getHeight() - expiryC.getPreferredSize().getHeight()) / 2d));
				expiryC.setSize(w - 2 * table.getCellPadding(),
						(int) expiryC.getPreferredSize().getHeight());
				currentX = currentX + w;

				w = model.getParentModel().getColumnWidth(4);
				// When editable, the day price label gives up the inner padding plus the edit
				// button width, and the button is placed just after the label.
				int editChargeWidth = 0;
				if (isChargeEditable) {
					editChargeWidth += getInnerCellPadding()
							+ editCharge.getPreferredSize().getWidth();
				}
				dayPriceC.setLocation(currentX + table.getCellPadding(),
						(int) ((parent.getHeight() - dayPriceC.getPreferredSize().getHeight()) / 2d));
				dayPriceC.setSize(w - (2 * table.getCellPadding() + editChargeWidth),
						(int) dayPriceC.getPreferredSize().getHeight());
				if (isChargeEditable) {
					editCharge.setLocation(dayPriceC.getX() + dayPriceC.getWidth() + getInnerCellPadding(),
							(int) ((parent.getHeight() - editCharge.getPreferredSize().getHeight()) / 2d));
					editCharge.setSize(editCharge.getPreferredSize());
				}
				currentX = currentX + w;

				w = model.getParentModel().getColumnWidth(5);
				valueC.setLocation(currentX + table.getCellPadding(),
						(int) ((parent.getHeight() - valueC.getPreferredSize().getHeight()) / 2d));
				valueC.setSize(w - 2 * table.getCellPadding(),
						(int) valueC.getPreferredSize().getHeight());
				currentX = currentX + w;

				// Columns 7 and 8, in use and deleted, get no cells in child rows.
				w = model.getParentModel().getColumnWidth(6);
				lastInventoryC
				.setLocation(
						currentX + table.getCellPadding(),
						(int) ((parent.getHeight() - lastInventoryC.getPreferredSize().getHeight()) / 2d));
				lastInventoryC.setSize(w - 2 * table.getCellPadding(),
						(int) lastInventoryC.getPreferredSize().getHeight());

			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Child rows use the default row height.
				return new Dimension(0, getDefaultRowHeight());
			}

		}

		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			// Opens the charge editor for this batch in a popup fixed at 250 by 260, anchored on
			// the edit button.
			if (source == editCharge) {
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(editCharge, true, true, Words.EditCharge);
				popUp.setView(new EditChargePriceUnitExpiryPopup(model.getNode()));
				popUp.showPopUp(x, y, 250, 260, new InnerPopUpListener2() {
					@Override
					public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
						// A null argument array leaves everything unchanged; otherwise index 0
						// holds the price node, 1 the currency node and 3 the price unit value,
						// and index 2 is not read here.
						if (xargs == null) {
							return;
						}
						// The price and currency go into the charge's price node and the price
						// unit into its sibling under the charge, all before a single commit.
						dayPriceC.getNode().getChildNamed(PriceComplete_.price)
						.setValue(((Node<?>) xargs[0]).getValue(), 0);
						dayPriceC.getNode().getChildNamed(PriceComplete_.currency)
						.setValue(((Node<?>) xargs[1]).getValue(), 0);
						dayPriceC.getNode().getParent().getChildNamed(ArticleChargeComplete_.priceUnit)
						.setValue(xargs[3], 0);
						dayPriceC.getNode().commit();
						// After the commit, the cell's upper left corner is painted in a colour
						// read from a look-and-feel attribute, and its text is refreshed.
						dayPriceC.setLeftUpperCornerPainting(true,
								AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
										"productionplanner_stocksetted_color")));
						dayPriceC.updateString();
					}
				}, editCharge);
			}
		}
	}

	/**
	 * One row per article in the store; its cells aggregate over all batch children, and it hosts
	 * the child rows, which follow the batch nodes as they are added or removed.
	 */
	private class TableRowImplParent extends Table2RowPanel implements NodeListener, ButtonListener {

		private static final long serialVersionUID = 1L;

		private ExpandIcon expand;

		private TextLabel article;

		private QuantityRenderer inStock;

		private TextLabel expiry;

		private TextLabel dayPrice;

		private TextLabel value;

		private TextLabel lastInventory;

		private CellViewBooleanRenderer inUseCol;

		private CellViewBooleanRenderer deletedCol;

		private BasicArticleComplete artC = null;

		/**
		 * Taken from the first batch's charge, or the current time when there are no batches;
		 * createDayPriceView passes it to every unit conversion.
		 */
		private Timestamp validity;

		@SuppressWarnings({ "rawtypes", "unchecked" })
		public TableRowImplParent(final Table2RowModel m) {
			super(m);
			// With batches, the article and validity come from the first batch's charge; without
			// any, the article comes from the content's own article node.
			if (m.getNode().getChildNamed(DtoFieldConstants.batches).getChildCount() > 0) {
				Node<ArticleChargeBatchComplete> batch = m.getNode()
						.getChildNamed(DtoFieldConstants.batches).getChildAt(0);
				Node<ArticleChargeComplete> charge = batch.getChildNamed(ArticleChargeBatchComplete_.charge);
				validity = charge.getValue(ArticleChargeComplete.class).getCreationDate();
				artC = charge.getChildNamed(ArticleChargeLight_.basicArticle).getValue(BasicArticleComplete.class);
			}
			else {
				validity = new Timestamp(System.currentTimeMillis());
				artC = (BasicArticleComplete) m.getNode().getChildNamed(DtoFieldConstants.article).getValue(BasicArticleComplete.class);
			}

			// The row lays out its own child rows and starts collapsed.
			setLayoutInnerChildsSelf(true);
			setExpanded(false, true);
			setLayout(new TRIPLayout());
			expand = new ExpandIcon();
			expand.addButtonListener(this);
			this.article = new TextLabel(m.getNode().getChildNamed(DtoFieldConstants.article),
					ConverterRegistry.getConverter(BasicArticleConverter.class));
			final SystemSettingsComplete systemSettings = NodeToolkit.getAffixClass(
					SystemSettingsComplete.class).getValue();

			StoreArticleContentComplete articleContent = (StoreArticleContentComplete) m.getNode().getValue();
			// In stock shows the total over the content converted to the store unit, displayed
			// without decimals.
			QuantityComplete nq = UnitConversionToolkit.getTotalQuantityInStoreUnit(articleContent);
			Node node = INodeCreator.getDefaultImpl().getNode4DTO(nq, false, false);
			this.inStock = new QuantityRenderer(node);
			this.inStock.setViewConverter(ConverterRegistry.getConverter(QuantityConverter0Decimal.class));
			this.expiry = new TextLabel(
					createExpiryView(m.getNode().getChildNamed(DtoFieldConstants.batches)),
					ConverterRegistry.getConverter(DateConverter.class));
			this.dayPrice = new TextLabel(
					createDayPriceView(m.getNode().getChildNamed(DtoFieldConstants.batches)),
					ConverterRegistry.getConverter(PricePerUnit2Converter.class));
			this.lastInventory = new TextLabel(getLastInventory(),
					ConverterRegistry.getConverter(DateConverter.class));
			// createValueView ignores its charge argument, so none is passed.
			this.value = new TextLabel(createValueView(m.getNode(), null),
					ConverterRegistry.getConverter(PriceConverter1.class));
			// In use shows the article's flag directly, with a tooltip from the in-use converter.
			this.inUseCol = new CellViewBooleanRenderer(
					(Boolean) m.getNode().getChildNamed(DtoFieldConstants.article, BasicArticleLight_.isInUse).getValue(),
					false);
			this.inUseCol.setToolTipText(ConverterRegistry.getConverter(InUseBooleanConverter.class).convert(
					(Boolean) m.getNode().getChildNamed(DtoFieldConstants.article, BasicArticleLight_.isInUse).getValue(),
					null));
			// the column shows whether the article is still active
			this.deletedCol = new CellViewBooleanRenderer(
					!(Boolean) m.getNode().getChildNamed(DtoFieldConstants.article, BasicArticleLight_.isDeleted).getValue(),
					false);
			this.deletedCol.setToolTipText(ConverterRegistry.getConverter(DeletedBooleanConverter.class).convert(
					(Boolean) m.getNode().getChildNamed(DtoFieldConstants.article, BasicArticleLight_.isDeleted).getValue(),
					null));

			// Registering on the batches node lets childAdded and childRemoved keep the child rows
			// in step with the batches.
			m.getNode().getChildNamed(DtoFieldConstants.batches).addNodeListener(this);
			m.getNode().getChildNamed(DtoFieldConstants.batches).getAllChildAddEventsFor(this);
			article.setProgress(1.0f);
			inStock.setProgress(1.0f);
			expiry.setProgress(1.0f);
			dayPrice.setProgress(1.0f);
			value.setProgress(1.0f);
			lastInventory.setProgress(1.0f);
			add(expand);
			add(article);
			add(inStock);
			add(expiry);
			add(dayPrice);
			add(value);
			add(lastInventory);
			add(inUseCol);
			add(deletedCol);
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		private Node getLastInventory() {
			Node latest = null;
			Iterator<Node> it = model
					.getNode().getChildNamed(DtoFieldConstants.batches).getChilds();
			while (it.hasNext()) {
				Node<ArticleChargeBatchComplete> n = it.next();
				Node candidate = n.getChildNamed(ArticleChargeBatchComplete_.lastInventory);
				if (latest == null) {
					latest = candidate;
				}
				else if (latest.getValue() == null) {
					latest = candidate;
				}
				else if (candidate.getValue() != null) {
					Timestamp latestValue = (Timestamp) latest.getValue();
					Timestamp candidateValue = (Timestamp) candidate.getValue();
					if (candidateValue.getTime() > latestValue.getTime()) {
						latest = candidate;
					}
				}
			}
			return latest;
		}

		@Override
		public void kill() {
			// Unlike the child row, these cells are killed without null checks, since the
			// constructor creates every one of them.
			if (isKilled()) {
				return;
			}
			super.kill();
			expand.kill();
			expand = null;
			article.kill();
			article = null;
			inStock.kill();
			inStock = null;
			expiry.kill();
			expiry = null;
			dayPrice.kill();
			dayPrice = null;
			value.kill();
			value = null;
			lastInventory.kill();
			lastInventory = null;
			inUseCol.kill();
			inUseCol = null;
			deletedCol.kill();
			deletedCol = null;
		}

		@Override
		public Object getObject4Column(final int column) {
			return null;
		}

		@SuppressWarnings("unchecked")
		private Node<?> createExpiryView(final Node<?> chargesList) {
			Node expiryNode = null;
			Iterator<Node<?>> it = chargesList.getChilds();
			while (it.hasNext()) {
				Node<?> batch = it.next();
				Node<Date> candidate = batch
						.getChildNamed(ArticleChargeBatchComplete_.charge,
								ArticleChargeComplete_.expiryDate);
				if (expiryNode == null) {
					expiryNode = candidate;
				}
				else if (expiryNode.getValue() == null) {
					expiryNode = candidate;
				}
				else {
					Date currentDate = (Date) expiryNode.getValue();
					Date candidateDate = candidate.getValue();
					if (currentDate != null && candidateDate != null) {
						if (currentDate.getTime() < candidateDate.getTime()) {
							expiryNode = candidate;
						}
					}
					else {
						expiryNode = candidate;
					}
				}
			}
			return expiryNode;
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		private Node<?> createDayPriceView(final Node<?> chargesList) {

			PriceComplete dayPrice = new PriceComplete();
			double totalAmount = 0;
			double totalPrice = 0;
			Iterator<Node<?>> it = chargesList.getChilds();
			while (it.hasNext()) {
				Node<?> batch = it.next();
				PriceComplete chargePrice = (PriceComplete) batch.getChildNamed(
						ArticleChargeBatchComplete_.charge, ArticleChargeComplete_.price).getValue();

				Node<?> quantityNode = batch.getChildNamed(ArticleChargeBatchComplete_.quantity);
				QuantityComplete quantity;
				// Both quantity kinds are copied into a QuantityComplete so the conversion below
				// reads unit and amount the same way.
				if (quantityNode.getValue() instanceof StoreQuantityComplete) {
					StoreQuantityComplete storeQuantity = (StoreQuantityComplete) quantityNode.getValue();
					quantity = new QuantityComplete(storeQuantity);
				}
				else {
					QuantityComplete plainQuantity = (QuantityComplete) quantityNode.getValue();
					quantity = new QuantityComplete(plainQuantity);
				}

				double convertedAmount = UnitConversionToolkit.convertUnit(
						quantity.getUnit(),
						artC.getPriceUnit(),
						quantity.getAmount(),
						artC,
						validity);
				totalAmount += convertedAmount;

				// The price is converted from the charge's price unit to the article's, with the
				// first batch's creation time as validity for every batch.
				double convertedPrice = UnitConversionToolkit.convertUnit(
						(UnitComplete) batch.getChildNamed(ArticleChargeBatchComplete_.charge, ArticleChargeComplete_.priceUnit).getValue(),
						artC.getPriceUnit(),
						chargePrice.getPrice(),
						artC,
						validity);
				totalPrice += convertedAmount * convertedPrice;

				if (dayPrice.getCurrency() == null) {
					dayPrice.setCurrency(chargePrice.getCurrency());
				}
			}
			double amount = 0;
			// The guard keeps an empty or zero stock from dividing by zero.
			if (totalAmount > 0) {
				amount = totalPrice / totalAmount;
			}
			dayPrice.setPrice(amount);
			return INodeCreator.getDefaultImpl().getNode4DTO(dayPrice, false, false);
		}

		/**
		 * Total value over all batches, using the same per-batch formula as the child row and
		 * summing the results; the currency is the first batch's, and an article without batches
		 * gets a view node with a null price.
		 */
		private Node<?> createValueView(final Node node, final Node charge) {

			ViewNode<PriceComplete> price = new ViewNode<PriceComplete>("Value");
			PriceComplete np = null;
			Iterator<Node> it = node.getChildNamed(DtoFieldConstants.batches).getChilds();
			while (it.hasNext()) {
				Node<ArticleChargeBatchComplete> batch = it.next();
				Node quant = batch.getChildNamed(ArticleChargeBatchComplete_.quantity);

				QuantityComplete qty;
				if (quant.getValue() instanceof StoreQuantityComplete) {
					StoreQuantityComplete storeQuantity = (StoreQuantityComplete) quant.getValue();
					qty = new QuantityComplete(storeQuantity);
				}
				else {
					QuantityComplete plainQuantity = (QuantityComplete) quant.getValue();
					qty = new QuantityComplete(plainQuantity);
				}

				Node<ArticleChargeComplete> acharge = batch
						.getChildNamed(ArticleChargeBatchComplete_.charge);
				List<PackagingQuantityComplete> packagingQuantities = (List) acharge
						.getChildNamed(ArticleChargeComplete_.packingQuantities).getValue();

				Node<BasicArticleLight> article = acharge
						.getChildNamed(ArticleChargeComplete_.basicArticle);
				Node<PriceComplete> priceDto = acharge
						.getChildNamed(ArticleChargeComplete_.price);
				Node<UnitComplete> priceUnit = acharge
						.getChildNamed(ArticleChargeComplete_.priceUnit);

				double a = UnitConversionToolkit.convertUnit(
						qty.getUnit(),
						priceUnit.getValue(),
						qty.getAmount(),
						(BasicArticleLight) article.getValue(BasicArticleComplete.class),
						packagingQuantities);

				double b = a * priceDto.getValue().getPrice();

				if (np == null) {
					np = new PriceComplete(priceDto.getValue().getCurrency(),
							0.0);
				}
				np.setPrice(np.getPrice() + b);
			}
			price.setValue(np, 0);
			return price;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			// Every cell follows the enabled state.
			expand.setEnabled(isEnabled);
			article.setEnabled(isEnabled);
			inStock.setEnabled(isEnabled);
			expiry.setEnabled(isEnabled);
			dayPrice.setEnabled(isEnabled);
			value.setEnabled(isEnabled);
			lastInventory.setEnabled(isEnabled);
			inUseCol.setEnabled(isEnabled);
			deletedCol.setEnabled(isEnabled);
		}

		public void childAdded(final Node<?> source, final Node<?> child) {
			// Only additions under a node named like the batches field create child rows.
			if (source.getName().equals(ArticleChargeComplete_.batches.getFieldName())) {
				addRow(child);
			}
		}

		public void childRemoved(final Node<?> source, final Node<?> child) {
			// Removal looks up the child row built for that batch node; nodes without a row are
			// ignored.
			Table2RowPanel p = getChild4Node(child);
			if (p != null) {
				removeRow(p);
			}
		}

		public void valueChanged(final Node<?> node) {
		}

		@Override
		public List< Component > getFocusComponents() {
			return null;
		}

		@Override
		public void buttonPressed(final Button source,
				final int x, final int y) {
			if (source == expand) {
				// After toggling, the editor is validated so the panel lays out the expanded or
				// collapsed row again.
				setExpanded(!isExpanded(), true);
				StockContentDetailsPanel.this.editor.validate();
			}
		}

		private class TRIPLayout extends DefaultLayout {

			@SuppressWarnings("rawtypes")
			@Override
			public void layoutContainer(final Container parent) {
				// Unlike the child layout, cells here are centred within the default row height
				// rather than the container height.
				int w = model.getParentModel().getColumnWidth(0);
				int currentX = 0;

				// The expand icon sits one cell padding in from the left edge, at its preferred
				// size.
				expand.setLocation(table.getCellPadding(),
						(int) ((getDefaultRowHeight() - expand.getPreferredSize().getHeight()) / 2d));
				expand.setSize(expand.getPreferredSize());
				currentX += w;

				w = model.getParentModel().getColumnWidth(1);
				article.setLocation(currentX + table.getCellPadding(),
						(int) ((getDefaultRowHeight() - article.getPreferredSize().getHeight()) / 2d));
				article.setSize(w - 2 * table.getCellPadding(),
						(int) article.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(2);
				inStock.setLocation(currentX + table.getCellPadding(),
						(int) ((getDefaultRowHeight() - inStock.getPreferredSize().getHeight()) / 2d));
				// In stock keeps its preferred width instead of filling the column.
				inStock.setSize((int) inStock.getPreferredSize().getWidth(),
						(int) inStock.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(3);
				expiry.setLocation(currentX + table.getCellPadding(),
						(int) ((getDefaultRowHeight() - expiry.getPreferredSize().getHeight()) / 2d));
				expiry.setSize(w - 2 * table.getCellPadding(),
						(int) expiry.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(4);
				dayPrice.setLocation(currentX + table.getCellPadding(),
						(int) ((getDefaultRowHeight() - dayPrice.getPreferredSize().getHeight()) / 2d));
				dayPrice.setSize(w - 2 * table.getCellPadding(),
						(int) dayPrice.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(5);
				value.setLocation(currentX + table.getCellPadding(),
						(int) ((getDefaultRowHeight() - value.getPreferredSize().getHeight()) / 2d));
				value.setSize(w - 2 * table.getCellPadding(),
						(int) value.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(6);
				lastInventory.setLocation(currentX + table.getCellPadding(),
						(int) ((getDefaultRowHeight() - lastInventory.getPreferredSize().getHeight()) / 2d));
				lastInventory.setSize(w - 2 * table.getCellPadding(),
						(int) lastInventory.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(7);
				inUseCol.setLocation(currentX + table.getCellPadding(),
						(int) ((getDefaultRowHeight() - inUseCol.getPreferredSize().getHeight()) / 2d));
				inUseCol.setSize(w - 2 * table.getCellPadding(),
						(int) inUseCol.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(8);
				deletedCol.setLocation(currentX + table.getCellPadding(),
						(int) ((getDefaultRowHeight() - deletedCol.getPreferredSize().getHeight()) / 2d));
				deletedCol.setSize(w - 2 * table.getCellPadding(),
						(int) deletedCol.getPreferredSize().getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}
		}

		public void childrenAdded(final Node< ? > source, final Node< ? >... nodes) {
		}

		public boolean isSwingOnly() {
			return true;
		}

	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
		// Refreshing and reselecting the combos below fires item events back into this method;
		// while the chain is blind, those nested calls return here.
		if (table.getFilterChain().isBlind()) {
			return;
		}
		table.getFilterChain().setBlind(true);
		// Only selections drive the cascade; deselection events pass through unchanged.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (e.getSource() == mainCat) {
				if (mainCat.getSelectedItem() instanceof Node) {
					// A category node offers its subcategories as the next tier, and All is
					// appended and selected so that tier starts unrestricted.
					mainGroup.refreshPossibleValues(((Node) mainCat.getSelectedItem())
							.getChildNamed(ArticleCategoryComplete_.subCategories));
					mainGroup.addItem(Words.All);
					mainGroup.setSelectedItem(Words.All);
				}
				else {
					mainGroup.removeAllItems();
					mainGroup.addItem(Words.All);
				}
				// Any change at the top tier empties the bottom tier down to just All.
				subCat.removeAllItems();
				subCat.addItem(Words.All);
			}
			else if (e.getSource() == mainGroup) {
				if (mainGroup.getSelectedItem() instanceof Node) {
					subCat.refreshPossibleValues(((Node) mainGroup.getSelectedItem())
							.getChildNamed(ArticleCategoryComplete_.subCategories));
					subCat.addItem(Words.All);
					subCat.setSelectedItem(Words.All);
				}
				else {
					subCat.removeAllItems();
					subCat.addItem(Words.All);
				}
			}
		}
		// Lifting the blind flag lets later user selections run the cascade again.
		table.getFilterChain().setBlind(false);
	}

}
