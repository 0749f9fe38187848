/*
 * Swing panel for editing a three-way match. It shows a supplier table on the left and a pageable
 * purchase-order search on the right. Between them sit a table of invoice entries with their
 * attached orders, a details table for the selected order, and three summary lines. setNode binds
 * the match node and feeds its suppliers to the left table. Selecting a supplier loads its
 * entries, sets the search's supplier filter and fills the footer; selecting an order row fills
 * the details table, loading the full order in the background when needed. Row panels listen to
 * price, currency and state nodes and push each change through ThreeWayMatchToolkit.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch.details.utils;

import ch.selsalia.pegasus.client.converter.ArticleChargePriceConverter;
import ch.selsalia.pegasus.client.converter.BasicArticleWithConversionAddedConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DeltaQuantityConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.IntegerPlusPlusConverter;
import ch.selsalia.pegasus.client.converter.OrderInfoConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter3;
import ch.selsalia.pegasus.client.converter.PriceMutationConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.InternationalizedDateConverter;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details.utils.UserAndDateTimeConverter;
import ch.selsalia.pegasus.client.gui.modules.stock.details.utils.EditChargePriceUnitExpiryPopup;
import ch.selsalia.pegasus.client.gui.modules.threewaymatch.ThreeWayMatchToolkit;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.renderer.StateIndicatorFiveWithCheckRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.StateIndicatorTwoRenderer;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.BlackTitle;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.AddButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.DocumentScanButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ExpandIcon;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RemarkButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.PurchaseOrderSearchAlgorithm;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderPositionMutationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderPositionMutationComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRejectionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderRejectionComplete_;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceImportComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Acts as the node holder for the match (Nodable), as selection listener of the supplier and
 * invoice tables, as listener of the match's search start and end date nodes, and as listener of
 * the Add All footer button. All of these callbacks end up in the methods at the bottom of the
 * class.
 */
public class TWMMatchPanel extends DefaultPanel implements Nodable, Table2RowSelectionListener, NodeListener,
		ButtonListener {

	private static final long serialVersionUID = 1L;

	private BlackTitle supplierTitle;

	/**
	 * Supplier table on the left. Its model is set to the match node's suppliers list in setNode,
	 * and selecting one of its rows decides what the invoice table, the order search filter and
	 * the footer sums show.
	 */
	Table2 suppliers;

	private VerticalSeparator sep1;

	private BlackTitle purchaseTitle;

	/**
	 * Order search on the right. Its anonymous subclass builds a PurchaseOrderSearchConfiguration
	 * from the order-number field, the supplier filter and the match's period each time a filter
	 * changes.
	 */
	PageableTable2 purchase;

	private VerticalSeparator sep2;

	private BlackTitle invoiceTitle;

	/**
	 * Middle table holding the entries of the selected supplier. Each TWMEntryComplete row expands
	 * into child rows, one OrderTableRowImpl per attached TWMOrderComplete, all sharing the same
	 * nine-column grid.
	 */
	Table2 invoices;

	private BlackTitle orderDetailsTitle;

	/**
	 * Positions of the order selected in the invoice table. Each position row expands into rows
	 * for its transactions, which are added and removed by OrderDetailsTableRowImpl as the
	 * transactions list changes.
	 */
	Table2 orderDetails;

	/**
	 * Footer button of the order search. updateAddAllButtonState keeps it enabled only while an
	 * entry row, not an order row, is selected in the invoice table.
	 */
	private TextButton addAllOrders;

	/**
	 * Three skins of the same class, painted by paint as stacked bands behind the footer labels;
	 * the image height of this first one gives the height of every band in both layout and paint.
	 */
	private BackgroundFadeSkin invoiced;

	private BackgroundFadeSkin checked;

	private BackgroundFadeSkin approved;

	/**
	 * Footer captions and values. The value labels start without a node; updateStatisticsFooter
	 * creates ViewNodes for them on first use and refreshes them on each supplier selection.
	 */
	private TextLabel invoicedText;

	private TextLabel invoicedSum;

	private TextLabel checkedText;

	private TextLabel realSum;

	private TextLabel differenceText;

	private TextLabel differenceSum;

	/**
	 * Order-number field of the search. It is assigned inside the purchase table's fillFilterChain
	 * rather than in the constructor, and filterValueChanged reads its text as the order number.
	 */
	private SearchTextField orderSearch;

	/**
	 * Supplier filter of the search, also assigned in fillFilterChain. tableRowSelected writes the
	 * selected supplier into its node, and filterValueChanged reads that node back as a
	 * SupplierLight.
	 */
	private SearchComboBox orderSearchSupplierSelection;

	private static final String FILTER_PERIOD = "period";

	private static final String FILTER_STATE = "state";

	private static final String FILTER_STATE_INVERT = "state_invert";

	/**
	 * Used as the id of the order-number search field in fillFilterChain.
	 */
	private static final String FILTER_DEPARTMENT = "department";

	private static final String FILTER_TIMING = "timing";

	/**
	 * Id of the supplier filter in the search's filter chain; protected, so subclasses can refer
	 * to the same id.
	 */
	protected static final String FILTER_SUPPLIER = "supplier";

	/**
	 * Passed to each table together with setUseWriteAccessRight(true) before the table's model is
	 * set.
	 */
	private RDProvider provider;

	/**
	 * Match currently edited; null until the first setNode. The search configuration,
	 * validateParagraph, the attached checks of search rows and the remaining-cost updates all
	 * read it, so setNode has to run before any of these paths.
	 */
	Node<ThreeWayMatchComplete> matchNode;

	/**
	 * Looks up the currency variant valid at a given timestamp; updateSumAndDiff asks it for the
	 * invoice's document date and for each attached order's order date.
	 */
	private CurrencyVariantAccessor currencyAccessor;

	/**
	 * Constructor
	 * 
	 * @param provider
	 *            the right dependant provider
	 */
	public TWMMatchPanel(final RDProvider provider) {
		// The provider has to be stored before the create methods run, because each of them hands
		// it to its table.
		this.provider = provider;
		this.currencyAccessor = new CurrencyVariantAccessorImpl();
		this.setLayout(new Layout());

		// The supplier and invoice tables are built before the footer labels; both register this
		// panel as selection listener on their models.
		this.createSupplierTable();
		this.createInvoiceTable();
		this.createOrderDetailsTable();

		// Three separate lookups, one per band; paint draws them at different heights.
		this.invoiced = SkinRegistry.getSkin(BackgroundFadeSkin.class);
		this.checked = SkinRegistry.getSkin(BackgroundFadeSkin.class);
		this.approved = SkinRegistry.getSkin(BackgroundFadeSkin.class);

		this.invoicedText = new TextLabel(Words.InvoicedSum);
		// No node yet: updateStatisticsFooter sets a ViewNode holding a PriceComplete, which
		// PriceConverter3 then formats.
		this.invoicedSum = new TextLabel(null, (Converter) ConverterRegistry
				.getConverter(PriceConverter3.class));
		this.checkedText = new TextLabel(Words.Realcost);
		this.realSum = new TextLabel(null, (Converter) ConverterRegistry
				.getConverter(PriceConverter3.class));
		this.differenceText = new TextLabel(Words.Difference);
		this.differenceSum = new TextLabel(null, (Converter) ConverterRegistry
				.getConverter(PriceConverter3.class));

		this.invoicedText.setFont(AttributesConverter.getDefaultBoldFont());
		this.invoicedSum.setFont(AttributesConverter.getDefaultBoldFont());

		this.checkedText.setFont(AttributesConverter.getDefaultBoldFont());
		this.realSum.setFont(AttributesConverter.getDefaultBoldFont());

		this.differenceText.setFont(AttributesConverter.getDefaultBoldFont());
		this.differenceSum.setFont(AttributesConverter.getDefaultBoldFont());

		// The purchase table is built last because its fillFilterChain is where orderSearch and
		// orderSearchSupplierSelection get assigned; filterValueChanged and tableRowSelected
		// dereference both.
		this.createPurchaseTable();
		this.sep1 = new VerticalSeparator();
		this.sep2 = new VerticalSeparator();

		// Layout places every child by explicit bounds, so the add order only matters where bounds
		// overlap.
		this.add(this.supplierTitle);
		this.add(this.suppliers);
		this.add(this.invoiceTitle);
		this.add(this.invoices);
		this.add(this.orderDetailsTitle);
		this.add(this.orderDetails);
		this.add(this.invoicedText);
		this.add(this.invoicedSum);
		this.add(this.checkedText);
		this.add(this.realSum);
		this.add(this.differenceText);
		this.add(this.differenceSum);

		this.add(this.purchaseTitle);
		this.add(this.purchase);

		this.add(this.sep1);
		this.add(this.sep2);
	}

	/**
	 * Builds the order search: an anonymous PageableTable2 supplies the remote search algorithm,
	 * the search configuration and the filter fields; then four columns are defined, each row is
	 * an OrderSearchRow, and Add All is placed in the table's footer.
	 */
	private void createPurchaseTable() {
		this.purchaseTitle = new BlackTitle();
		this.purchaseTitle.setTitleText(Words.PurchaseSearch);

		this.purchase = new PageableTable2() {

			@Override
			public SearchAlgorithm getSearchAlgorithm() {
				return SearchAlgorithmRegistry.getSearchAlgorithm(PurchaseOrderSearchAlgorithm.class);
			}

			@Override
			public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(final String id,
					final Object value) {
				// Rebuilds the whole configuration on every filter change and ignores id and
				// value: the number comes from the text field, the supplier from the combo's node
				// and the period from the match node.
				PurchaseOrderSearchConfiguration ps = new PurchaseOrderSearchConfiguration();
				String t = TWMMatchPanel.this.orderSearch.getText();
				Integer no = null;
				// Text that does not parse as an integer, for example 12a, leaves the number null
				// so the search is not restricted by number; 1234 gives 1234.
				try {
					no = Integer.valueOf(t);
				} catch (NumberFormatException e) {
					no = null;
				}
				ps.setNumber(no);
				SupplierLight supplier = (SupplierLight) TWMMatchPanel.this.orderSearchSupplierSelection.getNode()
						.getValue();
				// The period is derived from the match node, so a search run before setNode has no
				// match to derive it from.
				PeriodComplete p = ThreeWayMatchToolkit.createPeriod(TWMMatchPanel.this.matchNode);
				ps.setPeriod(p);
				ps.setSupplier(supplier);
				return ps;
			}

			@Override
			public void fillFilterChain() {
				// Assigned on the outer panel so that filterValueChanged and tableRowSelected can
				// reach the field and the supplier filter.
				TWMMatchPanel.this.orderSearch = this.getFilterChain().addSeachField(FILTER_DEPARTMENT, Words.OrderNo);
				TWMMatchPanel.this.orderSearchSupplierSelection = this.getFilterChain().addSupplierSearch(
						FILTER_SUPPLIER, Words.Supplier);
				this.getFilterChain().setDefault_comboSearchFieldWidth(190);
			}

		};
		this.purchase.setProvider(this.provider);
		this.purchase.setUseWriteAccessRight(true);

		List<TableColumnInfo> columnsPurchase = new ArrayList<TableColumnInfo>();
		// Only the price column expands; the others are fixed. The number column is 80 pixels
		// wide.
		columnsPurchase.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", 80, 80, 80));
		// Date width plus cell padding on both sides; with a padding of 4 the column is
		// dateColumnWidth + 8 wide.
		int tw = TableColumnInfo.dateColumnWidth + 2 * this.purchase.getCellPadding();
		columnsPurchase.add(new TableColumnInfo(Words.OrderDate, null, null, null, "", tw, tw, tw));
		columnsPurchase.add(new TableColumnInfo(Words.Price, null, null, null, "", TableColumnInfo.periodColumnWidth,
				TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));
		// The variable is reused: the add column is sized to a medium DeleteButton plus padding on
		// both sides.
		tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * this.purchase.getCellPadding();
		columnsPurchase.add(new TableColumnInfo(Words.AddToInvoice, null, null, null, "", tw, tw, tw));
		columnsPurchase.get(0).setxExpand(0.0);
		columnsPurchase.get(1).setxExpand(0.0);
		columnsPurchase.get(2).setxExpand(1.0);
		columnsPurchase.get(3).setxExpand(0.0);
		// Every search result gets an OrderSearchRow with a single control slot.
		this.purchase.setModel(new Table2Model(columnsPurchase, model -> {
			OrderSearchRow row = new OrderSearchRow(model, Table2RowPanel.TableControlsType.ONE);
			return row;
		}));

		this.addAllOrders = new TextButton(Words.AddAll);
		// Add All goes to this panel's buttonPressed, which starts TWMMatchPanelClosure3 through
		// ThreadSafeLoader.
		this.addAllOrders.addButtonListener(this);
		this.purchase.addFooterButton(this.addAllOrders);
		// The model starts on a ViewNode named OrderSearch.
		this.purchase.getModel().setNode(new ViewNode("OrderSearch"));
	}

	/**
	 * Builds the order details table with five columns: number, article, ordered, received and day
	 * price, where only the article column expands.
	 */
	private void createOrderDetailsTable() {
		this.orderDetailsTitle = new BlackTitle();
		this.orderDetailsTitle.setTitleText(Words.Order);
		this.orderDetails = new Table2(false, "", false, false);
		this.orderDetails.setProvider(this.provider);
		this.orderDetails.setUseWriteAccessRight(true);

		List<TableColumnInfo> columnsOrderDetails = new ArrayList<TableColumnInfo>();
		columnsOrderDetails.add(new TableColumnInfo(Words.NoNumber, null, null, null, "",
				TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth,
				TableColumnInfo.numberColumnWithExpandWidth));
		columnsOrderDetails.add(new TableColumnInfo(Words.Article, null, null, null, "", 180, 180, 180));
		columnsOrderDetails.add(new TableColumnInfo(Words.Ordered, null, null, null, "",
				TableColumnInfo.priceColumnWidth));
		columnsOrderDetails.add(new TableColumnInfo(Words.Receive, null, null, null, "",
				TableColumnInfo.priceColumnWidth));
		columnsOrderDetails.add(new TableColumnInfo(Words.DayPrice, null, null, null, "",
				TableColumnInfo.priceColumnWidth * 2));
		columnsOrderDetails.get(0).setxExpand(0.0);
		columnsOrderDetails.get(1).setxExpand(1.0);
		columnsOrderDetails.get(2).setxExpand(0.0);
		columnsOrderDetails.get(3).setxExpand(0.0);
		columnsOrderDetails.get(4).setxExpand(0.0);
		this.orderDetails.setModel(new Table2Model(columnsOrderDetails, model -> {
			// A node whose value is a PurchaseOrderPositionComplete gets an expandable position
			// row; every other node gets an OrderDetailsTransactionsTableRowPanel.
			if (model.getNode().getValue(PurchaseOrderPositionComplete.class) instanceof PurchaseOrderPositionComplete) {
				OrderDetailsTableRowImpl p = new OrderDetailsTableRowImpl(model);
				return p;
			} else {
				OrderDetailsTransactionsTableRowPanel p = new OrderDetailsTransactionsTableRowPanel(model);
				return p;
			}
		}));
	}

	/**
	 * Builds the supplier table with state, supplier name, volume and comment columns; only the
	 * name column expands. Each row is a SupplierTableRowImpl.
	 */
	private void createSupplierTable() {
		this.supplierTitle = new BlackTitle();
		this.supplierTitle.setTitleText(Words.MatchedSupplier);
		this.suppliers = new Table2(false, "", false, false);
		this.suppliers.setProvider(this.provider);
		this.suppliers.setUseWriteAccessRight(true);
		this.suppliers.setRequestFocusOnAdd(true);

		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// State column fits a two-state indicator plus padding on both sides; the same variable is
		// reused for the comment column below.
		int sw = TableColumnInfo.state2 + 2 * this.suppliers.getCellPadding();
		columns.add(new TableColumnInfo(Words.State, null, null, null, "", sw, sw, sw));
		columns.add(new TableColumnInfo(Words.Supplier, null, null, null, "", 40, Integer.MAX_VALUE, 40));
		columns.add(new TableColumnInfo(Words.Volume, null, null, null, "", 120, 120, 120));
		// Comment column is as wide as a RemarkButton plus padding on both sides.
		sw = RemarkButton.getPreferredWidth() + this.suppliers.getCellPadding() * 2;
		columns.add(new TableColumnInfo(Words.Comment, null, null, null, "", sw, sw, sw));
		columns.get(0).setxExpand(0.0);
		columns.get(1).setxExpand(1.0);
		columns.get(2).setxExpand(0.0);
		columns.get(3).setxExpand(0.0);
		this.suppliers.setModel(new Table2Model(columns, model -> {
			SupplierTableRowImpl row = new SupplierTableRowImpl(model);
			return row;
		}));

		this.suppliers.setProgress(1.0F);
		// Selecting a supplier lands in tableRowSelected, which points the invoice table at that
		// supplier's entries.
		this.suppliers.getModel().addTableSelectionListener(this);
	}

	/**
	 * Builds the middle table with nine columns. Entry rows and their order child rows share this
	 * grid, and each row type lays out its own components in it; only the invoice name column
	 * expands.
	 */
	private void createInvoiceTable() {
		this.invoiceTitle = new BlackTitle();
		this.invoiceTitle.setTitleText(Words.MatchedImportedInvoices);
		this.invoices = new Table2(false, "", false, false);
		this.invoices.setProvider(this.provider);
		this.invoices.setUseWriteAccessRight(true);

		List<TableColumnInfo> columnsInvoice = new ArrayList<TableColumnInfo>();
		// State column fits a five-state indicator plus padding on both sides.
		int sw = TableColumnInfo.state5 + 2 * this.invoices.getCellPadding();
		columnsInvoice.add(new TableColumnInfo(Words.State, null, null, null, "", sw, sw, sw));
		columnsInvoice.add(new TableColumnInfo(Words.Invoice, null, null, null, "", 40, Integer.MAX_VALUE, 40));
		columnsInvoice.add(new TableColumnInfo(Words.OrderNo, null, null, null, "", 120, 120, 120));
		columnsInvoice.add(new TableColumnInfo(Words.Price, null, null, null, "", TableColumnInfo.priceColumnWidth,
				TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
		// Sum column is a price column widened by the padding on both sides plus 20 pixels.
		sw = TableColumnInfo.priceColumnWidth + 2 * this.invoices.getCellPadding() + 20;
		columnsInvoice.add(new TableColumnInfo(Words.Sum, null, null, null, "", sw, sw, sw));
		columnsInvoice.add(new TableColumnInfo(Words.Diff, null, null, null, "", TableColumnInfo.priceColumnWidth,
				TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
		columnsInvoice.add(new TableColumnInfo(Words.ReviewState, null, null, null, "",
				TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
		columnsInvoice.add(new TableColumnInfo(Words.State, null, null, null, "", TableColumnInfo.priceColumnWidth,
				TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));
		// Last column holds the row controls, as wide as a medium DeleteButton plus padding.
		int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * this.invoices.getCellPadding();
		columnsInvoice.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		columnsInvoice.get(0).setxExpand(0.0);
		columnsInvoice.get(1).setxExpand(1.0);
		columnsInvoice.get(2).setxExpand(0.0);
		columnsInvoice.get(3).setxExpand(0.0);
		columnsInvoice.get(4).setxExpand(0.0);
		columnsInvoice.get(5).setxExpand(0.0);
		columnsInvoice.get(6).setxExpand(0.0);
		columnsInvoice.get(7).setxExpand(0.0);
		columnsInvoice.get(8).setxExpand(0.0);

		this.invoices.setModel(new Table2Model(columnsInvoice, (model) -> {
			// TWMEntryComplete nodes become InvoiceTableRowImpl rows and TWMOrderComplete nodes
			// become OrderTableRowImpl rows; any other value makes the factory return null.
			if (model.getNode().getValue() instanceof TWMEntryComplete) {
				InvoiceTableRowImpl p = new InvoiceTableRowImpl(model);
				p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
				return p;
			} else if (model.getNode().getValue() instanceof TWMOrderComplete) {
				OrderTableRowImpl p = new OrderTableRowImpl(model);
				p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
				return p;
			}
			return null;
		}));
		// Selections here also reach tableRowSelected, which updates Add All and the order
		// details.
		this.invoices.getModel().addTableSelectionListener(this);
	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	/**
	 * Hands the visible container to the supplier, invoice and search tables.
	 */
	@Override
	public void setVisibleContainer(final VisibleContainer pane) {
		this.suppliers.setVisibleContainer(pane);
		this.invoices.setVisibleContainer(pane);
		this.purchase.setVisibleContainer(pane);
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	/**
	 * Rebinds the panel to a new match. The start and end date listeners are first removed from
	 * the previous match, so it stops re-running the search, then added to the new one, whose
	 * suppliers list becomes the model of the supplier table.
	 */
	@Override
	public void setNode(final Node<?> node) {
		// On the first call there is no previous match to detach from.
		if (this.matchNode != null) {
			this.matchNode.getChildNamed(ThreeWayMatchComplete_.orderSearchStartDate).removeNodeListener(this);
			this.matchNode.getChildNamed(ThreeWayMatchComplete_.orderSearchEndDate).removeNodeListener(this);
		}
		// Unchecked cast: callers must pass a Node<ThreeWayMatchComplete>; a null node fails on
		// the next line.
		this.matchNode = (Node<ThreeWayMatchComplete>) node;
		// A change of either date reaches valueChanged, which re-runs the order search with the
		// new period.
		this.matchNode.getChildNamed(ThreeWayMatchComplete_.orderSearchStartDate).addNodeListener(this);
		this.matchNode.getChildNamed(ThreeWayMatchComplete_.orderSearchEndDate).addNodeListener(this);
		this.suppliers.getModel().setNode(node.getChildNamed(ThreeWayMatchComplete_.suppliers));
		// The invoice selection is not reset here, so Add All is recomputed from whatever is
		// selected now.
		this.updateAddAllButtonState();
	}

	@Override
	public Node<?> getNode() {
		return this.matchNode;
	}

	/**
	 * Enables or disables the three tables together. Enabling does not enable Add All directly; it
	 * defers to updateAddAllButtonState, so the button stays off unless an entry row is selected.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.suppliers.setEnabled(isEnabled);
		this.invoices.setEnabled(isEnabled);
		this.purchase.setEnabled(isEnabled);
		if (isEnabled) {
			this.updateAddAllButtonState();
		} else {
			this.addAllOrders.setEnabled(isEnabled);
		}
	}

	private Node<TWMSupplierComplete> getSelectedSupplier() {
		return this.suppliers.getModel().getSelectedNode();
	}

	/**
	 * Tears the panel down once; a second call returns at once. The date listeners are removed
	 * from the match, the owned tables, separators and button are killed, and their fields are
	 * cleared.
	 */
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		if (this.matchNode != null) {
			this.matchNode.getChildNamed(ThreeWayMatchComplete_.orderSearchStartDate).removeNodeListener(this);
			this.matchNode.getChildNamed(ThreeWayMatchComplete_.orderSearchEndDate).removeNodeListener(this);
		}
		this.suppliers.kill();
		this.invoices.kill();
		this.purchase.kill();
		this.sep1.kill();
		this.sep2.kill();
		this.addAllOrders.kill();

		// From here on these fields are null, so the panel must not be used again after kill.
		this.suppliers = null;
		this.invoices = null;
		this.purchase = null;
		this.sep1 = null;
		this.sep2 = null;
		this.addAllOrders = null;
	}

	/**
	 * @return any 3WM validation messages
	 */
	public List<ScreenValidationObject> validateParagraph() {
		// Walks suppliers, their entries and each entry's attached orders, collecting every
		// PurchaseOrderLight flagged as containing a customer-owned article, then returns one
		// WARNING per collected order. An empty match gives an empty list.
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// A set, so an order attached to several entries yields one warning; whether two orders
		// count as the same depends on PurchaseOrderLight.equals.
		Set<PurchaseOrderLight> ordersWithCustomerOwnedArticle = new HashSet<>();
		Iterator<Node<?>> it = this.matchNode.getChildNamed(ThreeWayMatchComplete_.suppliers).getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<TWMSupplierComplete> supplierNode = (Node<TWMSupplierComplete>) it.next();
			Iterator<Node<?>> it2 = supplierNode.getChildNamed(TWMSupplierComplete_.entries).getFailSafeChildIterator();
			while (it2.hasNext()) {
				Node<TWMEntryComplete> entry = (Node<TWMEntryComplete>) it2.next();
				Node<List<TWMOrderComplete>> ordersNode = entry.getChildNamed(TWMEntryComplete_.orders);
				Iterator<Node<?>> it3 = ordersNode.getFailSafeChildIterator();
				while (it3.hasNext()) {
					Node<TWMOrderComplete> order = (Node<TWMOrderComplete>) it3.next();
					PurchaseOrderLight value = order
							.getChildNamed(TWMOrderComplete_.order).getValue();
					// Boolean.TRUE.equals treats a null flag as false.
					if (Boolean.TRUE.equals(value.getContainsCustomerOwnedArticle())) {
						ordersWithCustomerOwnedArticle.add(value);
					}
				}
			}
		}

		// HashSet fixes no iteration order, so the order of the warnings is not defined.
		for (PurchaseOrderLight orderLight : ordersWithCustomerOwnedArticle) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, "Order "
					+ orderLight.getNumber() + " contains Customer Owned Items"));
		}

		return validationObjects;
	}

	/**
	 * The Layout
	 */
	private class Layout extends DefaultLayout {

		/**
		 * Lays out three vertical strips: suppliers fixed at 300 pixels on the left and the search
		 * fixed at 350 on the right, each bordered by a 20-pixel separator. The middle takes the
		 * width left over and stacks the invoice table, the details title and table, and the three
		 * footer bands.
		 */
		@Override
		public void layoutContainer(final Container parent) {
			int borderWidth = 20;
			TWMMatchPanel.this.supplierTitle.setLocation(0, 0);
			TWMMatchPanel.this.supplierTitle.setSize(300, (int) TWMMatchPanel.this.supplierTitle.getPreferredSize()
					.getHeight());
			TWMMatchPanel.this.suppliers.setLocation(0, TWMMatchPanel.this.supplierTitle.getHeight());
			TWMMatchPanel.this.suppliers.setSize(300, parent.getHeight() - TWMMatchPanel.this.supplierTitle.getHeight());

			// sep1 starts where the supplier table ends, so suppliers has to be sized before its
			// width is read here.
			TWMMatchPanel.this.sep1.setLocation(TWMMatchPanel.this.suppliers.getWidth(), 0);
			TWMMatchPanel.this.sep1.setSize(borderWidth, parent.getHeight());

			int purchaseWidth = 350;
			// The search strip is anchored to the right edge: in a panel 1200 wide it starts at x
			// = 850, and sep2 then starts at 830.
			TWMMatchPanel.this.purchaseTitle.setLocation(parent.getWidth() - purchaseWidth, 0);
			TWMMatchPanel.this.purchaseTitle.setSize(purchaseWidth, (int) TWMMatchPanel.this.purchaseTitle
					.getPreferredSize().getHeight());
			TWMMatchPanel.this.purchase.setLocation(parent.getWidth() - purchaseWidth,
					TWMMatchPanel.this.purchaseTitle.getHeight());
			TWMMatchPanel.this.purchase.setSize(purchaseWidth, parent.getHeight()
					- TWMMatchPanel.this.purchaseTitle.getHeight());
			TWMMatchPanel.this.sep2.setLocation(TWMMatchPanel.this.purchase.getX() - borderWidth, 0);
			TWMMatchPanel.this.sep2.setSize(borderWidth, parent.getHeight());

			// Height of one footer band taken from the skin image; the three footer lines occupy 3
			// * fadeH at the bottom.
			int fadeH = TWMMatchPanel.this.invoiced.getImage(0).getHeight();

			// Height kept free below the invoice table: three bands, 200 pixels for the details
			// table and the details title. With fadeH 25 and a title of 20 this is 75 + 200 + 20 =
			// 295.
			int orderH = 3 * fadeH;
			orderH += 200;
			orderH += TWMMatchPanel.this.orderDetailsTitle.getPreferredSize().getHeight();

			TWMMatchPanel.this.invoiceTitle.setLocation(
					TWMMatchPanel.this.sep1.getX() + TWMMatchPanel.this.sep1.getWidth(), 0);

			// Middle width is what the two fixed strips and the two separators leave: 1200 - (300
			// + 350 + 20 + 20) = 510.
			TWMMatchPanel.this.invoiceTitle.setSize(parent.getWidth()
					- (TWMMatchPanel.this.suppliers.getWidth() + TWMMatchPanel.this.purchase.getWidth()
							+ TWMMatchPanel.this.sep1.getWidth() + TWMMatchPanel.this.sep2.getWidth()),
					(int) TWMMatchPanel.this.invoiceTitle.getPreferredSize().getHeight());
			TWMMatchPanel.this.invoices.setLocation(TWMMatchPanel.this.invoiceTitle.getX(),
					TWMMatchPanel.this.invoiceTitle.getHeight());
			// The invoice table ends where orderH begins; in an 800-pixel panel with a 20-pixel
			// title and orderH 295 it is 800 - 315 = 485 high.
			TWMMatchPanel.this.invoices.setSize(
					TWMMatchPanel.this.invoiceTitle.getWidth(),
					parent.getHeight() - (orderH + TWMMatchPanel.this.invoiceTitle.getHeight()));

			// The details title sits directly below the invoice table, so the invoice table has to
			// be placed first.
			TWMMatchPanel.this.orderDetailsTitle.setLocation(TWMMatchPanel.this.invoiceTitle.getX(),
					TWMMatchPanel.this.invoices.getY() + TWMMatchPanel.this.invoices.getHeight());
			TWMMatchPanel.this.orderDetailsTitle.setSize(TWMMatchPanel.this.invoiceTitle.getWidth(),
					(int) TWMMatchPanel.this.orderDetailsTitle.getPreferredSize().getHeight());

			TWMMatchPanel.this.orderDetails.setLocation(TWMMatchPanel.this.orderDetailsTitle.getX(),
					TWMMatchPanel.this.orderDetailsTitle.getY() + TWMMatchPanel.this.orderDetailsTitle.getHeight());
			// The details table fills down to the top of the three footer bands, so its bottom
			// edge is parent height - 3 * fadeH.
			TWMMatchPanel.this.orderDetails.setSize(TWMMatchPanel.this.orderDetailsTitle.getWidth(),
					parent.getHeight() - (TWMMatchPanel.this.orderDetails.getY() + 3 * fadeH));

			// the sum footer for the table

			int tw = TWMMatchPanel.this.orderDetails.getModel().getColumnWidth(0)
					+ TWMMatchPanel.this.orderDetails.getX();
			// Footer values line up with the invoice table: x is the invoice table's x plus the
			// widths of columns 0 to 2. Captions start after the first details column.
			int w = TWMMatchPanel.this.invoices.getModel().getColumnWidth(0) + TWMMatchPanel.this.invoices.getX();
			w += TWMMatchPanel.this.invoices.getModel().getColumnWidth(1);
			w += TWMMatchPanel.this.invoices.getModel().getColumnWidth(2);
			// First line centred in the top band: y = height - 3 * fadeH + (fadeH - labelHeight) /
			// 2, e.g. 800 - 75 + (25 - 15) / 2 = 730.
			int y = (int) (parent.getHeight() - 3 * fadeH + (fadeH - TWMMatchPanel.this.invoicedText
					.getPreferredSize().getHeight()) / 2.0);
			TWMMatchPanel.this.invoicedText.setLocation(tw + TWMMatchPanel.this.invoices.getCellPadding(), y);
			TWMMatchPanel.this.invoicedText.setSize(TWMMatchPanel.this.invoicedText.getPreferredSize());

			// The invoiced value starts at the Price column.
			TWMMatchPanel.this.invoicedSum.setLocation(w + TWMMatchPanel.this.invoices.getCellPadding(), y);
			TWMMatchPanel.this.invoicedSum.setSize(TWMMatchPanel.this.invoicedSum.getPreferredSize());

			// Moving one column right places the real cost value under the Sum column.
			w += TWMMatchPanel.this.invoices.getModel().getColumnWidth(3);
			// Second line centred in the middle band.
			y = (int) (parent.getHeight() - 2 * fadeH + (fadeH - TWMMatchPanel.this.checkedText.getPreferredSize()
					.getHeight()) / 2.0);
			TWMMatchPanel.this.checkedText.setLocation(tw + TWMMatchPanel.this.invoices.getCellPadding(), y);
			TWMMatchPanel.this.checkedText.setSize(TWMMatchPanel.this.checkedText.getPreferredSize());

			TWMMatchPanel.this.realSum.setLocation(w + TWMMatchPanel.this.invoices.getCellPadding(), y);
			TWMMatchPanel.this.realSum.setSize(TWMMatchPanel.this.realSum.getPreferredSize());

			// One more column places the difference value under the Diff column.
			w += TWMMatchPanel.this.invoices.getModel().getColumnWidth(4);
			// Third line centred in the bottom band.
			y = (int) (parent.getHeight() - fadeH + (fadeH - TWMMatchPanel.this.differenceText.getPreferredSize()
					.getHeight()) / 2.0);
			TWMMatchPanel.this.differenceText.setLocation(tw + TWMMatchPanel.this.invoices.getCellPadding(), y);
			TWMMatchPanel.this.differenceText.setSize(TWMMatchPanel.this.differenceText.getPreferredSize());

			TWMMatchPanel.this.differenceSum.setLocation(w + TWMMatchPanel.this.invoices.getCellPadding(), y);
			TWMMatchPanel.this.differenceSum.setSize(TWMMatchPanel.this.differenceSum.getPreferredSize());
		}

		/**
		 * Reports no preferred size; the panel takes whatever size its container gives it.
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return new Dimension(0, 0);
		}
	}

	/**
	 * Row of the supplier table. Besides its four cells it listens to the supplier's entries list
	 * and to each entry's invoice state, so that supplier state is recomputed when any invoice
	 * state changes.
	 */
	private class SupplierTableRowImpl extends Table2RowPanel implements NodeListener {
		private static final long serialVersionUID = 1L;

		private StateIndicatorTwoRenderer<TWMSupplierStateE> state;

		private TextLabel supplier;

		private QuantityRenderer volume;

		private RemarkButton remark;

		/**
		 * @param m
		 *            the model
		 */
		public SupplierTableRowImpl(final Table2RowModel m) {
			super(m);
			this.setSelectable(true);

			// Each cell is bound to a child node of the supplier DTO; the name cell goes two
			// levels down to the SupplierLight name.
			this.state = new StateIndicatorTwoRenderer<TWMSupplierStateE>(m.getNode().getChildNamed(
					TWMSupplierComplete_.state));
			this.supplier = new TextLabel(m.getNode().getChildNamed(
					TWMSupplierComplete_.supplier, SupplierLight_.name));
			this.volume = new QuantityRenderer(m.getNode().getChildNamed(TWMSupplierComplete_.volume),
					(Converter) ConverterRegistry.getConverter(PriceConverter3.class));
			this.remark = new RemarkButton(m.getNode().getChildNamed(TWMSupplierComplete_.comment));

			// Listens to the entries list and then calls getAllChildAddEvents with this row, so
			// that entries already present are handed to childAdded as well as later ones.
			m.getNode().getChildNamed(TWMSupplierComplete_.entries).addNodeListener(this);
			m.getNode().getChildNamed(TWMSupplierComplete_.entries).getAllChildAddEvents(this);

			this.setLayout(new Layout());

			this.add(this.supplier);
			this.add(this.state);
			this.add(this.volume);
			this.add(this.remark);
		}

		@Override
		public List<Component> getFocusComponents() {
			return null;
		}

		/**
		 * Value reported per column: the state value, the supplier name text, and the volume price
		 * with a null price reported as 0.0. Other columns give null.
		 */
		@Override
		public Object getObject4Column(final int column) {
			switch (column) {
			case 0:
				return this.state.getNode().getValue();
			case 1:
				return this.supplier.getText();
			case 2:
				if (this.volume.getNode().getChildNamed(PriceComplete_.price).getValue() == null) {
					return Double.valueOf(0.0);
				}
				return this.volume.getNode().getChildNamed(PriceComplete_.price).getValue();
			}
			return null;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			super.setEnabled(isEnabled);
			this.state.setEnabled(isEnabled);
			this.supplier.setEnabled(isEnabled);
			this.volume.setEnabled(isEnabled);
			this.remark.setEnabled(isEnabled);
		}

		/**
		 * Idempotent teardown; removes this row recursively from the supplier node's listeners,
		 * which covers the entries list and the per-entry state nodes, then kills and clears the
		 * cells.
		 */
		@Override
		public void kill() {
			if (this.isKilled()) {
				return;
			}
			super.kill();

			this.getModel().getNode().removeNodeListenerRecursively(this);

			this.state.kill();
			this.state = null;
			this.supplier.kill();
			this.supplier = null;
			this.volume.kill();
			this.volume = null;
			this.remark.kill();
			this.remark = null;
		}

		private class Layout extends DefaultLayout {

			@Override
			public void layoutContainer(final Container parent) {
				// Places the four components left to right in the table's column widths, each
				// inset by the cell padding on both sides and centred vertically; a column of 100
				// with padding 4 gives a component 92 wide at x + 4.
				int w = SupplierTableRowImpl.this.model.getParentModel().getColumnWidth(0);
				int currentX = 0;

				SupplierTableRowImpl.this.state.setLocation(SupplierTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - SupplierTableRowImpl.this.state.getPreferredSize().getHeight()) / 2.0));
				SupplierTableRowImpl.this.state.setSize(w - 2
						* SupplierTableRowImpl.this.getCellPadding(), (int) SupplierTableRowImpl.this.state
						.getPreferredSize().getHeight());
				currentX += w;

				w = SupplierTableRowImpl.this.model.getParentModel().getColumnWidth(1);

				SupplierTableRowImpl.this.supplier.setLocation(currentX + SupplierTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - SupplierTableRowImpl.this.supplier.getPreferredSize().getHeight()) / 2.0));
				SupplierTableRowImpl.this.supplier.setSize(w - 2
						* SupplierTableRowImpl.this.getCellPadding(), (int) SupplierTableRowImpl.this.supplier
						.getPreferredSize().getHeight());
				currentX += w;

				w = SupplierTableRowImpl.this.model.getParentModel().getColumnWidth(2);
				SupplierTableRowImpl.this.volume.setLocation(currentX + SupplierTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - SupplierTableRowImpl.this.volume.getPreferredSize().getHeight()) / 2.0));
				SupplierTableRowImpl.this.volume.setSize(w - 2
						* SupplierTableRowImpl.this.getCellPadding(), (int) SupplierTableRowImpl.this.volume
						.getPreferredSize().getHeight());
				currentX += w;

				w = SupplierTableRowImpl.this.model.getParentModel().getColumnWidth(3);
				SupplierTableRowImpl.this.remark.setLocation(currentX + SupplierTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - SupplierTableRowImpl.this.remark.getPreferredSize().getHeight()) / 2.0));
				SupplierTableRowImpl.this.remark.setSize(w - 2
						* SupplierTableRowImpl.this.getCellPadding(), (int) SupplierTableRowImpl.this.remark
						.getPreferredSize().getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Height is the table's default row height; the width comes from the table.
				return new Dimension(0, SupplierTableRowImpl.this.getDefaultRowHeight());
			}
		}

		/**
		 * Any change reported to this row recomputes the whole supplier through
		 * ThreeWayMatchToolkit, no matter which node changed.
		 */
		@Override
		public void valueChanged(final Node<?> node) {
			ThreeWayMatchToolkit.updateTWMSupplier(this.model.getNode(), false, false, null);
		}

		/**
		 * Attaches to the new entry's invoice state node, so a change of that state reaches
		 * valueChanged.
		 */
		@Override
		public void childAdded(final Node<?> source, final Node<?> child) {
			child.getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.state).addNodeListener(this);
		}

		/**
		 * Mirror of childAdded: the removed entry's state no longer updates this supplier.
		 */
		@Override
		public void childRemoved(final Node<?> source, final Node<?> child) {
			child.getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.state).removeNodeListener(this);
		}

		@Override
		public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
		}

		@Override
		public boolean isSwingOnly() {
			return true;
		}
	}

	/**
	 * Expandable row for one invoice entry. It shows the invoice, sums the prices of the attached
	 * orders and the difference to the invoice price, and lets the user accept the invoice anyway
	 * with a remark and set a review state. The attached orders appear as child rows added in
	 * childAdded.
	 */
	private class InvoiceTableRowImpl extends Table2RowPanel implements NodeListener, ButtonListener,
			InnerPopUpListener2 {
		private static final long serialVersionUID = 1L;

		private StateIndicatorFiveWithCheckRenderer<TWMInvoiceStateE> state;

		private TextLabel name;

		private TextLabel orderNo;

		private TextLabel price;

		private TextLabel sum;

		private TextLabel dif;

		private TitledItem<CheckBox> check;

		private RemarkButton remarkButton;

		private ComboBox reviewState;

		private RemarkButton reviewComment;

		/**
		 * The Constructor
		 * 
		 * @param m
		 *            the model
		 */
		public InvoiceTableRowImpl(final Table2RowModel m) {
			super(m);
			// The row lays out its own child order rows and starts expanded.
			this.setLayoutInnerChildsSelf(true);
			this.setExpanded(true);
			this.setSelectable(true);

			Node<TWMInvoiceStateE> sn = m.getNode().getChildNamed(TWMEntryComplete_.invoice,
					TWMInvoiceImportComplete_.state);
			// The state indicator combines the invoice state with the acceptAnyway flag.
			this.state = new StateIndicatorFiveWithCheckRenderer<TWMInvoiceStateE>(sn, m.getNode().getChildNamed(
					TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.acceptAnyway));
			this.name = new TextLabel(m.getNode().getChildNamed(TWMEntryComplete_.invoice,
					TWMInvoiceImportComplete_.name));
			this.orderNo = new TextLabel(m.getNode().getChildNamed(TWMEntryComplete_.invoice,
					TWMInvoiceImportComplete_.documentNumber));
			this.price = new TextLabel(m.getNode().getChildNamed(TWMEntryComplete_.invoice,
					TWMInvoiceImportComplete_.price), (Converter) ConverterRegistry
					.getConverter(PriceConverter3.class));
			this.sum = new TextLabel(m.getNode().getChildNamed(TWMEntryComplete_.sum),
					(Converter) ConverterRegistry.getConverter(PriceConverter3.class));
			this.dif = new TextLabel(m.getNode().getChildNamed(TWMEntryComplete_.dif),
					(Converter) ConverterRegistry.getConverter(PriceConverter3.class));
			// The OK checkbox edits acceptAnyway directly; buttonPressed then either opens the
			// remark popup or resets the state.
			this.check = new TitledItem<CheckBox>(new CheckBox(m.getNode().getChildNamed(TWMEntryComplete_.invoice,
					TWMInvoiceImportComplete_.acceptAnyway)), Words.Ok, TitledItem.TitledItemOrientation.EAST);
			this.check.getElement().addButtonListener(this);
			// Built without a node and bound to acceptAnywayRemark afterwards; popUpClosed
			// forwards the popup result to it.
			this.remarkButton = new RemarkButton(true);
			this.remarkButton.setNode(m.getNode().getChildNamed(TWMEntryComplete_.invoice,
					TWMInvoiceImportComplete_.acceptAnywayRemark));

			this.reviewState = ComboBoxFactory.getNodeTWMInvoiceReviewStateComboBox(m.getNode().getChildNamed(
					TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.reviewState));
			this.reviewComment = new RemarkButton(m.getNode().getChildNamed(TWMEntryComplete_.invoice,
					TWMInvoiceImportComplete_.reviewComment));

			// Listens to the invoice state so that an acceptance re-evaluates which cells are
			// enabled.
			m.getNode().getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.state).addNodeListener(this);
			this.setLayout(new Layout());
			// Listens to the orders list and calls getAllChildAddEvents, so each order gets a
			// child row and price and currency listeners through childAdded.
			m.getNode().getChildNamed(TWMEntryComplete_.orders).addNodeListener(this);
			m.getNode().getChildNamed(TWMEntryComplete_.orders).getAllChildAddEvents(this);

			this.add(this.state);
			this.add(this.name);
			this.add(this.orderNo);
			this.add(this.price);
			this.add(this.sum);
			this.add(this.dif);
			this.add(this.check);
			this.add(this.remarkButton);
			this.add(this.reviewComment);
			this.add(this.reviewState);
		}

		@Override
		public List<Component> getFocusComponents() {
			return null;
		}

		/**
		 * Value reported per column: state text, name, document number and invoice price for 0 to
		 * 3; column 4 gives null, and the sum and difference values are reported for 5 and 6.
		 */
		@Override
		public Object getObject4Column(final int column) {
			switch (column) {
			case 0:
				return this.state.getStringValue();
			case 1:
				return this.name.getText();
			case 2:
				return this.orderNo.getText();
			case 3:
				return this.price.getNode().getValue();
			case 4:
				return null;
			case 5:
				return this.sum.getNode().getValue();
			case 6:
				return this.dif.getNode().getValue();
			default:
			}
			return null;
		}

		/**
		 * Once the invoice state is ACCEPT the descriptive cells are disabled, while the checkbox,
		 * both remark buttons and the review state follow isEnabled only.
		 */
		@Override
		public void setEnabled(final boolean isEnabled) {
			super.setEnabled(isEnabled);
			boolean b = isEnabled
					&& this.model.getNode().getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.state)
							.getValue() != TWMInvoiceStateE.ACCEPT;
			this.state.setEnabled(b);
			this.name.setEnabled(b);
			this.orderNo.setEnabled(b);
			this.price.setEnabled(b);
			this.sum.setEnabled(b);
			this.dif.setEnabled(b);

			this.check.setEnabled(isEnabled);
			this.remarkButton.setEnabled(isEnabled);
			this.reviewComment.setEnabled(isEnabled);
			this.reviewState.setEnabled(isEnabled);
		}

		/**
		 * Idempotent teardown: detaches recursively from the orders list, which covers the
		 * per-order price and currency listeners, then from the state node, then kills and clears
		 * every cell.
		 */
		@Override
		public void kill() {
			if (this.isKilled()) {
				return;
			}
			super.kill();

			this.model.getNode().getChildNamed(TWMEntryComplete_.orders).removeNodeListenerRecursively(this);
			this.model.getNode().getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.state)
					.removeNodeListener(this);

			this.state.kill();
			this.state = null;
			this.name.kill();
			this.name = null;
			this.orderNo.kill();
			this.orderNo = null;
			this.price.kill();
			this.price = null;
			this.sum.kill();
			this.sum = null;
			this.dif.kill();
			this.dif = null;
			this.check.kill();
			this.check = null;
			this.remarkButton.kill();
			this.remarkButton = null;
			this.reviewComment.kill();
			this.reviewComment = null;
			this.reviewState.kill();
			this.reviewState = null;
		}

		private class Layout extends DefaultLayout {

			@Override
			public void layoutContainer(final Container parent) {
				// Same column walk as the supplier row. Column 6 splits its width between the
				// review-state combo and its comment button; column 7 holds the OK checkbox
				// followed by the accept remark; column 8 is left to the row controls.
				int w = InvoiceTableRowImpl.this.model.getParentModel().getColumnWidth(0);
				int currentX = 0;

				InvoiceTableRowImpl.this.state.setLocation(currentX + InvoiceTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - InvoiceTableRowImpl.this.state.getPreferredSize().getHeight()) / 2.0));
				InvoiceTableRowImpl.this.state.setSize(w - 2
						* InvoiceTableRowImpl.this.getCellPadding(), (int) InvoiceTableRowImpl.this.state
						.getPreferredSize().getHeight());
				currentX += w;

				w = InvoiceTableRowImpl.this.model.getParentModel().getColumnWidth(1);
				InvoiceTableRowImpl.this.name.setLocation(currentX + InvoiceTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - InvoiceTableRowImpl.this.name.getPreferredSize().getHeight()) / 2.0));
				InvoiceTableRowImpl.this.name.setSize(w - 2
						* InvoiceTableRowImpl.this.getCellPadding(), (int) InvoiceTableRowImpl.this.name
						.getPreferredSize().getHeight());
				currentX += w;

				w = InvoiceTableRowImpl.this.model.getParentModel().getColumnWidth(2);
				InvoiceTableRowImpl.this.orderNo.setLocation(currentX + InvoiceTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - InvoiceTableRowImpl.this.orderNo.getPreferredSize().getHeight()) / 2.0));
				InvoiceTableRowImpl.this.orderNo.setSize(w - 2
						* InvoiceTableRowImpl.this.getCellPadding(), (int) InvoiceTableRowImpl.this.orderNo
						.getPreferredSize().getHeight());
				currentX += w;

				w = InvoiceTableRowImpl.this.model.getParentModel().getColumnWidth(3);
				InvoiceTableRowImpl.this.price.setLocation(currentX + InvoiceTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - InvoiceTableRowImpl.this.price.getPreferredSize().getHeight()) / 2.0));
				InvoiceTableRowImpl.this.price.setSize(
						w - 2 * InvoiceTableRowImpl.this.getCellPadding(),
						(int) InvoiceTableRowImpl.this.price.getPreferredSize().getHeight());
				currentX += w;

				w = InvoiceTableRowImpl.this.model.getParentModel().getColumnWidth(4);
				InvoiceTableRowImpl.this.sum.setLocation(currentX + InvoiceTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - InvoiceTableRowImpl.this.sum.getPreferredSize().getHeight()) / 2.0));
				InvoiceTableRowImpl.this.sum.setSize(w - 2
						* InvoiceTableRowImpl.this.getCellPadding(), (int) InvoiceTableRowImpl.this.sum
						.getPreferredSize().getHeight());
				currentX += w;

				w = InvoiceTableRowImpl.this.model.getParentModel().getColumnWidth(5);
				InvoiceTableRowImpl.this.dif.setLocation(currentX + InvoiceTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - InvoiceTableRowImpl.this.dif.getPreferredSize().getHeight()) / 2.0));
				InvoiceTableRowImpl.this.dif.setSize(w - 2
						* InvoiceTableRowImpl.this.getCellPadding(), (int) InvoiceTableRowImpl.this.dif
						.getPreferredSize().getHeight());
				currentX += w;

				w = InvoiceTableRowImpl.this.model.getParentModel().getColumnWidth(6);
				InvoiceTableRowImpl.this.reviewState.setLocation(currentX
						+ InvoiceTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - InvoiceTableRowImpl.this.reviewState.getPreferredSize()
								.getHeight()) / 2.0));
				// Combo width = column width - (2 * padding + inner padding + comment button
				// width); with 120, 4, 2 and 20 this is 120 - 30 = 90.
				InvoiceTableRowImpl.this.reviewState.setSize(
						(int) (w - (2 * InvoiceTableRowImpl.this.getCellPadding()
								+ InvoiceTableRowImpl.this.getInnerCellPadding() + InvoiceTableRowImpl.this.reviewComment
									.getPreferredSize().getWidth())),
						(int) InvoiceTableRowImpl.this.reviewState.getPreferredSize().getHeight());

				InvoiceTableRowImpl.this.reviewComment.setLocation(InvoiceTableRowImpl.this.reviewState.getX()
					+ InvoiceTableRowImpl.this.reviewState.getWidth() + InvoiceTableRowImpl.this.getInnerCellPadding(),
						(int) ((parent.getHeight() - InvoiceTableRowImpl.this.reviewComment.getPreferredSize()
								.getHeight()) / 2.0));
				InvoiceTableRowImpl.this.reviewComment.setSize(InvoiceTableRowImpl.this.reviewComment
						.getPreferredSize());
				currentX += w;

				w = InvoiceTableRowImpl.this.model.getParentModel().getColumnWidth(7);
				InvoiceTableRowImpl.this.check.setLocation(currentX + InvoiceTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - InvoiceTableRowImpl.this.check.getPreferredSize().getHeight()) / 2.0));
				InvoiceTableRowImpl.this.check.setSize(InvoiceTableRowImpl.this.check.getPreferredSize());
				InvoiceTableRowImpl.this.remarkButton.setLocation(InvoiceTableRowImpl.this.check.getX()
						+ InvoiceTableRowImpl.this.check.getWidth() + InvoiceTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - InvoiceTableRowImpl.this.remarkButton.getPreferredSize()
								.getHeight()) / 2.0));
				InvoiceTableRowImpl.this.remarkButton.setSize(InvoiceTableRowImpl.this.remarkButton
						.getPreferredSize());
				currentX += w;

				w = InvoiceTableRowImpl.this.model.getParentModel().getColumnWidth(8);

				// The row controls start at the last column.
				InvoiceTableRowImpl.this.setControlsX(currentX);

			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension(0, InvoiceTableRowImpl.this.getDefaultRowHeight());
			}
		}

		/**
		 * Sums the attached orders' prices, writes sum and invoice price minus sum into the entry
		 * and refreshes both labels. An order whose currency variant has a different base than the
		 * invoice's is multiplied by its exchange rate first. With an invoice of 1000 and orders
		 * of 400 and 500 in the same base, the sum is 900 and the difference 100.
		 */
		private void updateSumAndDiff() throws Exception {
			double sum = 0;
			double dif = 0;

			// The invoice price, its currency and the document date must be set; a null here
			// throws, and every caller catches and prints the exception.
			double invoicePrice = ((Node<Double>) this.model.getNode().getChildNamed(TWMEntryComplete_.invoice,
					TWMInvoiceImportComplete_.price, PriceComplete_.price)).getValue().doubleValue();
			CurrencyComplete invoiceCurrency = (CurrencyComplete) this.model.getNode()
					.getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.price, PriceComplete_.currency)
					.getValue();

			TWMInvoiceImportComplete invoice = (TWMInvoiceImportComplete) this.model.getNode()
					.getChildNamed(TWMEntryComplete_.invoice).getValue();
			// Variant valid at the invoice's document date; each order below uses the variant
			// valid at its own order date.
			CurrencyVariantComplete invoiceCurrencyVariant = TWMMatchPanel.this.currencyAccessor
					.loadData(invoiceCurrency, new Timestamp(invoice.getDocumentDate().getTime()));
			Iterator<Node<TWMOrderComplete>> it = this.model.getNode()
					.getChildNamed(TWMEntryComplete_.orders).getFailSafeChildIterator();

			while (it.hasNext()) {
				Node<TWMOrderComplete> o = it.next();
				double orderPrice = ((Node<Double>) o.getChildNamed(TWMOrderComplete_.price, PriceComplete_.price))
						.getValue().doubleValue();
				CurrencyComplete orderCurrency = (CurrencyComplete) o.getChildNamed(TWMOrderComplete_.price,
						PriceComplete_.currency).getValue();
				CurrencyVariantComplete orderCurrencyVariant = TWMMatchPanel.this.currencyAccessor
						.loadData(orderCurrency, new Timestamp(o.getValue().getOrder()
								.getOrderDate().getTime()));
				// Only the bases are compared: different bases multiply by the order variant's
				// exchange rate, equal bases add the price as is.
				if (!orderCurrencyVariant.getBase().equals(invoiceCurrencyVariant.getBase())) {
					sum += orderPrice * orderCurrencyVariant.getExchangeRate();
				} else {
					sum += orderPrice;
				}
				// Each order counted here is passed on as attached, with the flag set to true.
				ThreeWayMatchToolkit.ensurePurchaseOrderRemainingCost(TWMMatchPanel.this.matchNode,
						o.getChildNamed(TWMOrderComplete_.order), true, this);
			}
			dif = invoicePrice - sum;
			Node<PriceComplete> sumNode = this.model.getNode().getChildNamed(TWMEntryComplete_.sum);
			Node<PriceComplete> difNode = this.model.getNode().getChildNamed(TWMEntryComplete_.dif);
			// Sum and dif may not exist yet; an empty PriceComplete is set first so that their
			// price and currency children can be written.
			if (sumNode.getValue() == null) {
				sumNode.setValue(new PriceComplete(), 0);
			}
			if (difNode.getValue() == null) {
				difNode.setValue(new PriceComplete(), 0);
			}
			// Both results are stored in the invoice's currency.
			this.model.getNode()
					.getChildNamed(TWMEntryComplete_.sum, PriceComplete_.price).setValue(sum, 0);
			this.model.getNode()
					.getChildNamed(TWMEntryComplete_.sum, PriceComplete_.currency).setValue(invoiceCurrency, 0);
			this.model.getNode()
					.getChildNamed(TWMEntryComplete_.dif, PriceComplete_.price).setValue(dif, 0);
			this.model.getNode()
					.getChildNamed(TWMEntryComplete_.dif, PriceComplete_.currency).setValue(invoiceCurrency, 0);
			// The labels are refreshed explicitly after the values are written.
			this.sum.updateString();
			this.dif.updateString();

		}

		/**
		 * Finds the match supplier holding this invoice and recomputes it; when
		 * getSupplier4Invoice returns null nothing happens.
		 */
		public void revalidateState(final boolean isSilent) {
			Node<TWMSupplierComplete> p = ThreeWayMatchToolkit.getSupplier4Invoice(TWMMatchPanel.this.matchNode,
					this.model.getNode().getChildNamed(TWMEntryComplete_.invoice));
			if (p != null) {
				ThreeWayMatchToolkit.updateTWMSupplier(p, false, isSilent, this);
			}
		}

		/**
		 * Dispatches on the node's name: the invoice state only changes enablement; a change
		 * reported for the orders list itself is left to childAdded and childRemoved; any other
		 * node, such as an order's price or currency, recomputes sum, difference and supplier
		 * state silently.
		 */
		@Override
		public void valueChanged(final Node<?> node) {
			if (node.getName().equals("state")) {
				this.setEnabled(this.isEnabled());
			} else if (!node.getName().equals("orders")) {
				try {
					this.updateSumAndDiff();
					this.revalidateState(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * A new order gets a child row and listeners on its price and currency, then sum,
		 * difference and supplier state are recomputed and the invoice table is revalidated.
		 */
		@Override
		public void childAdded(final Node<?> source, final Node<?> child) {
			this.addRow(child);
			((Node<Double>) child.getChildNamed(TWMOrderComplete_.price, PriceComplete_.price)).addNodeListener(this);
			((Node<CurrencyComplete>) child.getChildNamed(TWMOrderComplete_.price, PriceComplete_.currency))
					.addNodeListener(this);
			try {
				this.updateSumAndDiff();
				this.revalidateState(true);
				TWMMatchPanel.this.invoices.revalidate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Reverses childAdded. The order is then passed on as no longer attached, its row in the
		 * search results gets its attached state re-applied when there is one, and the totals are
		 * recomputed.
		 */
		@Override
		public void childRemoved(final Node<?> source, final Node<?> child) {
			this.removeRow(this.getChild4Node(child));
			((Node<Double>) child.getChildNamed(TWMOrderComplete_.price, PriceComplete_.price))
					.removeNodeListener(this);
			((Node<CurrencyComplete>) child.getChildNamed(TWMOrderComplete_.price, PriceComplete_.currency))
					.removeNodeListener(this);
			Node<PurchaseOrderLight> sup = child.getChildNamed(TWMOrderComplete_.order);
			ThreeWayMatchToolkit.ensurePurchaseOrderRemainingCost(TWMMatchPanel.this.matchNode, sup, false, this);
			// A null row panel means there is no search row for this order; then only the totals
			// are updated.
			OrderSearchRow p = (OrderSearchRow) TWMMatchPanel.this.purchase.getRowPanel4Node(sup);
			if (p != null) {
				p.ensureAttachedState(p.ensureCosts(sup));
			}
			try {
				this.updateSumAndDiff();
				this.revalidateState(true);
				TWMMatchPanel.this.invoices.revalidate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
		}

		@Override
		public boolean isSwingOnly() {
			return true;
		}

		/**
		 * Ticking OK opens a remark popup, and popUpClosed decides the state. Unticking sets the
		 * invoice back to NO_SUPPLIER_MATCHED, re-evaluates the entry and updates enablement.
		 */
		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			if (source == this.check.getElement()) {
				if (this.check.getElement().isChecked()) {
					InnerPopupFactory
							.showRemarkPopup(
									source,
									x,
									y,
									this,
									this.model
											.getNode()
											.getChildNamed(TWMEntryComplete_.invoice,
													TWMInvoiceImportComplete_.acceptAnywayRemark));
				} else {
					this.model.getNode().getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.state)
							.setValue(TWMInvoiceStateE.NO_SUPPLIER_MATCHED, 0);
					ThreeWayMatchToolkit.updateTWMEntry(this.model.getNode(), false, null);
					this.setEnabled(this.isEnabled());
				}
			}
		}

		/**
		 * Non-null xargs hand the popup result to the remark button and set the invoice to ACCEPT.
		 * Null xargs clear acceptAnyway and set NO_SUPPLIER_MATCHED. In both cases the entry is
		 * re-evaluated.
		 */
		@Override
		public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
			if (xargs != null) {
				// After kill remarkButton is null, and then neither the remark nor the ACCEPT
				// state is applied.
				if (this.remarkButton != null) {
					this.remarkButton.popUpClosed(source, xargs);
					this.model.getNode()
							.getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.state)
							.setValue(TWMInvoiceStateE.ACCEPT, 0);
				}
			} else {
				this.model.getNode()
						.getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.acceptAnyway)
						.setValue(false, 0);
				this.model.getNode().getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.state)
						.setValue(TWMInvoiceStateE.NO_SUPPLIER_MATCHED, 0);
			}
			ThreeWayMatchToolkit.updateTWMEntry(this.model.getNode(), false, null);
		}
	}

	/**
	 * Child row under an order position for one transaction: user and time, amount, day price, and
	 * for acceptations and rejections an edit button. Acceptations also get a button that opens
	 * the delivery document.
	 */
	private class OrderDetailsTransactionsTableRowPanel extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private TextLabel infos;

		private TextLabel received;

		private TextLabel dayPrice;

		private EditButton edit;

		private DocumentScanButton documents;

		/**
		 * @param model
		 *            the model
		 */
		public OrderDetailsTransactionsTableRowPanel(final Table2RowModel model) {
			super(model);
			// The whole transaction node is formatted by UserAndDateTimeConverter.
			this.infos = new TextLabel(model.getNode(), (Converter) ConverterRegistry
					.getConverter(UserAndDateTimeConverter.class));
			// Components depend on the transaction type. Acceptations get amount, charge price,
			// edit and documents; rejections get amount, an empty price label and edit; mutations
			// get an empty price label and a price-change text or a quantity delta. Fields left
			// null are skipped when adding, enabling, killing and laying out.
			if (model.getNode().getValue() instanceof PurchaseOrderAcceptationComplete) {
				this.received = new QuantityRenderer(model.getNode().getChildNamed(
						PurchaseOrderAcceptationComplete_.amount));
				this.dayPrice = new TextLabel(model.getNode().getChildNamed(
						PurchaseOrderAcceptationComplete_.charge),
						(Converter) new ArticleChargePriceConverter(
								ConverterRegistry.getConverter(PriceConverter3.class)));
				this.edit = new EditButton();
				this.edit.addButtonListener(this);

				this.documents = new DocumentScanButton();
				this.documents.addButtonListener((final Button bsource, final int x, final int y) -> {

					// Finds the receiving group that contains this acceptation and opens its
					// scanned document in a popup titled Deliver Sheet.
					try {
						Node<PurchaseOrderReceivingGroupComplete> group = null;
						PurchaseOrderAcceptationComplete transaction = (PurchaseOrderAcceptationComplete) this
								.getModel().getNode().getValue();
						// Two steps up from the transaction lead over the transactions list to the
						// position, and two more over the positions list to the order.
						@SuppressWarnings("unchecked")
						Node<PurchaseOrderPositionComplete> position = this.getModel().getNode().getParent().getParent();
						@SuppressWarnings("unchecked")
						Node<PurchaseOrderComplete> order = position.getParent().getParent();
						PurchaseOrderComplete value = order.getValue();
						// Every check-in group of the order is checked; when several contain the
						// transaction, the last one is used.
						for (PurchaseOrderReceivingGroupComplete checkinGroup : value.getCheckinGroups()) {
							if (checkinGroup.getCheckins().contains(transaction)) {
								group = INodeCreator.getDefaultImpl().getNode4DTO(checkinGroup, true, false);
							}
						}
						InnerPopupFactory.showScanDocumentPopup(this,
								group.getChildNamed(PurchaseOrderReceivingGroupComplete_.documentScan), null, false,
								"Deliver Sheet");
					} catch (Exception e) {
					}
				});
			} else if (model.getNode().getValue() instanceof PurchaseOrderRejectionComplete) {
				this.received = new QuantityRenderer(model.getNode().getChildNamed(
						PurchaseOrderRejectionComplete_.amount));
				this.dayPrice = new TextLabel(null, (Converter<Object, String>) ConverterRegistry
						.getConverter(PriceConverter3.class));
				this.edit = new EditButton();
				this.edit.addButtonListener(this);
			} else if (model.getNode().getValue() instanceof PurchaseOrderPositionMutationComplete) {
				PurchaseOrderPositionMutationComplete mut = (PurchaseOrderPositionMutationComplete) model.getNode()
						.getValue();
				this.dayPrice = new TextLabel(null, (Converter<Object, String>) ConverterRegistry
						.getConverter(PriceConverter3.class));
				// A mutation with both an old price unit and an old supplier price is shown as a
				// price change; otherwise one with a quantity and a unit is shown as a quantity
				// delta; otherwise received stays null.
				if (mut.getOldPriceUnit() != null && mut.getOldSupplierPrice() != null) {
					this.received = new TextLabel(model.getNode(),
							(Converter) ConverterRegistry.getConverter(PriceMutationConverter.class));
				} else if (mut.getQuantity() != null && mut.getQuantity().getUnit() != null) {
					this.received = new QuantityRenderer(model.getNode().getChildNamed(
							PurchaseOrderPositionMutationComplete_.quantity),
							ConverterRegistry.getConverter(DeltaQuantityConverter.class));
				}
			}

			this.setLayout(new Layout());
			this.add(this.infos);
			if (this.received != null) {
				this.add(this.received);
			}
			if (this.dayPrice != null) {
				this.add(this.dayPrice);
			}
			if (this.edit != null) {
				this.add(this.edit);
			}
			if (this.documents != null) {
				this.add(this.documents);
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			return null;
		}

		@Override
		public Object getObject4Column(final int column) {
			return null;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			super.setEnabled(isEnabled);
			this.infos.setEnabled(isEnabled);
			if (this.received != null) {
				this.received.setEnabled(isEnabled);
			}
			if (this.dayPrice != null) {
				this.dayPrice.setEnabled(isEnabled);
			}
			if (this.edit != null) {
				this.edit.setEnabled(isEnabled);
			}
			if (this.documents != null) {
				this.documents.setEnabled(isEnabled);
			}
		}

		@Override
		public void kill() {
			if (this.isKilled()) {
				return;
			}
			super.kill();
			this.infos.kill();
			if (this.received != null) {
				this.received.kill();
			}
			if (this.dayPrice != null) {
				this.dayPrice.kill();
			}
			if (this.edit != null) {
				this.edit.kill();
			}
			if (this.documents != null) {
				this.documents.kill();
			}

			this.infos = null;
			this.received = null;
			this.dayPrice = null;
			this.edit = null;
			this.documents = null;
		}

		/**
		 * Opens an Edit Charge popup of 250 by 260 pixels for this transaction at the click
		 * position. When it closes with a result, the day price label is marked in its upper-left
		 * corner with the colour read from the look-and-feel attribute.
		 */
		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
			popUp.setAttributes(this.edit, true, true, "Edit Charge");
			popUp.setView(new EditChargePriceUnitExpiryPopup(this.model.getNode(), true));
			popUp.showPopUp(x, y, 250, 260, (InnerPopUpListener2) (final InnerPopUp2 source1, final Object... xargs) -> {
				if (xargs != null && OrderDetailsTransactionsTableRowPanel.this.dayPrice != null) {
					OrderDetailsTransactionsTableRowPanel.this.dayPrice.setLeftUpperCornerPainting(true,
							AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
									"productionplanner_stocksetted_color")));
				}
			}, this.edit);
		}

		private class Layout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension(0, OrderDetailsTransactionsTableRowPanel.this.getDefaultRowHeight());
			}

			/**
			 * Column 0 stays empty, so the transaction sits under the position's number. infos
			 * spans columns 1 and 2 with the document button at their right end, received fills
			 * column 3, and column 4 holds the day price at the left and the edit button at the
			 * right.
			 */
			@Override
			public void layoutContainer(final Container parent) {
				int currentX = 0;
				int w = OrderDetailsTransactionsTableRowPanel.this.model.getParentModel().getColumnWidth(0);
				currentX += w;

				w = OrderDetailsTransactionsTableRowPanel.this.model.getParentModel().getColumnWidth(1);
				w += OrderDetailsTransactionsTableRowPanel.this.model.getParentModel().getColumnWidth(2);

				OrderDetailsTransactionsTableRowPanel.this.infos.setLocation(currentX
						+ OrderDetailsTransactionsTableRowPanel.this.getCellPadding(), (int) ((parent.getHeight() - OrderDetailsTransactionsTableRowPanel.this.infos
						.getPreferredSize().getHeight()) / 2.0));
				OrderDetailsTransactionsTableRowPanel.this.infos.setSize(w - 2
						* OrderDetailsTransactionsTableRowPanel.this.getCellPadding(),
						(int) OrderDetailsTransactionsTableRowPanel.this.infos.getPreferredSize().getHeight());

				if (OrderDetailsTransactionsTableRowPanel.this.documents != null) {
					// Right-aligned in the combined columns: x = start + width - (padding + button
					// width).
					OrderDetailsTransactionsTableRowPanel.this.documents.setLocation(
							(int) (currentX + w
									- (OrderDetailsTransactionsTableRowPanel.this.getCellPadding() + OrderDetailsTransactionsTableRowPanel.this.documents
											.getPreferredSize().getWidth())),
							(int) ((parent.getHeight() - OrderDetailsTransactionsTableRowPanel.this.documents
									.getPreferredSize().getHeight()) / 2.0));
					OrderDetailsTransactionsTableRowPanel.this.documents
							.setSize(OrderDetailsTransactionsTableRowPanel.this.documents.getPreferredSize());
				}

				currentX += w;

				w = OrderDetailsTransactionsTableRowPanel.this.model.getParentModel().getColumnWidth(3);

				if (OrderDetailsTransactionsTableRowPanel.this.received != null) {
					OrderDetailsTransactionsTableRowPanel.this.received.setLocation(currentX
							+ OrderDetailsTransactionsTableRowPanel.this.getCellPadding(), (int) ((parent.getHeight() - OrderDetailsTransactionsTableRowPanel.this.received
							.getPreferredSize().getHeight()) / 2.0));
					OrderDetailsTransactionsTableRowPanel.this.received.setSize(
							w - 2 * OrderDetailsTransactionsTableRowPanel.this.getCellPadding(),
							(int) OrderDetailsTransactionsTableRowPanel.this.received.getPreferredSize().getHeight());
				}
				currentX += w;

				w = OrderDetailsTransactionsTableRowPanel.this.model.getParentModel().getColumnWidth(4);
				if (OrderDetailsTransactionsTableRowPanel.this.dayPrice != null) {
					OrderDetailsTransactionsTableRowPanel.this.dayPrice.setLocation(currentX
							+ OrderDetailsTransactionsTableRowPanel.this.getCellPadding(),
							(int) ((parent.getHeight() - OrderDetailsTransactionsTableRowPanel.this.dayPrice
									.getPreferredSize().getHeight()) / 2.0));
					OrderDetailsTransactionsTableRowPanel.this.dayPrice
							.setSize(OrderDetailsTransactionsTableRowPanel.this.dayPrice.getPreferredSize());
				}

				if (OrderDetailsTransactionsTableRowPanel.this.edit != null) {
					// Right-aligned in column 4: x = column start + width - (button width +
					// padding), e.g. 400 + 160 - (20 + 4) = 536.
					OrderDetailsTransactionsTableRowPanel.this.edit
							.setLocation(
									(int) (currentX
											+ w
											- (OrderDetailsTransactionsTableRowPanel.this.edit.getPreferredSize().getWidth() + OrderDetailsTransactionsTableRowPanel.this.getCellPadding())),
									(int) (parent.getHeight() - OrderDetailsTransactionsTableRowPanel.this.edit.getPreferredSize()
											.getHeight()) / 2);
					OrderDetailsTransactionsTableRowPanel.this.edit
							.setSize(OrderDetailsTransactionsTableRowPanel.this.edit.getPreferredSize());
				}
			}
		}
	}

	/**
	 * Expandable row for one order position. Its transactions become child rows through childAdded
	 * and childRemoved, and the expand icon shows or hides them.
	 */
	private class OrderDetailsTableRowImpl extends Table2RowPanel implements NodeListener, ButtonListener {
		private static final long serialVersionUID = 1L;

		private TextLabel no;

		private ExpandIcon expand;

		private TextLabel article;

		private TextLabel ordered;

		private TextLabel received;

		private TextLabel dayPrice;

		/**
		 * The Constructor
		 * 
		 * @param m
		 *            the model
		 */
		public OrderDetailsTableRowImpl(final Table2RowModel m) {
			super(m);
			this.setExpanded(true);
			this.setLayoutInnerChildsSelf(true);
			this.no = new TextLabel(m.getNode().getChildNamed(PurchaseOrderPositionComplete_.sequenceNumber),
					(Converter<Integer, String>) ConverterRegistry.getConverter(IntegerPlusPlusConverter.class));
			this.expand = new ExpandIcon();
			this.expand.setExpanded(true);
			this.expand.addButtonListener(this);
			this.article = new TextLabel(m.getNode().getChildNamed(PurchaseOrderPositionComplete_.article),
					ConverterRegistry.getConverter(BasicArticleWithConversionAddedConverter.class));
			this.ordered = new TextLabel(m.getNode().getChildNamed(PurchaseOrderPositionComplete_.quantity),
					ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
			this.received = new TextLabel(m.getNode().getChildNamed(PurchaseOrderPositionComplete_.deliveredAmount),
					ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
			// The day price label formats the whole position node.
			this.dayPrice = new TextLabel(m.getNode(), (Converter<PurchaseOrderPositionComplete, String>) ConverterRegistry
					.getConverter(PurchasePositionPriceConverter.class));

			this.setLayout(new Layout());
			// Listens to the transactions list and calls getAllChildAddEvents, so existing
			// transactions get child rows through childAdded as well as new ones.
			m.getNode().getChildNamed(PurchaseOrderPositionComplete_.transactions).addNodeListener(this);
			m.getNode().getChildNamed(PurchaseOrderPositionComplete_.transactions).getAllChildAddEvents(this);

			this.add(this.no);
			this.add(this.expand);
			this.add(this.article);
			this.add(this.ordered);
			this.add(this.received);
			this.add(this.dayPrice);
		}

		@Override
		public List<Component> getFocusComponents() {
			return null;
		}

		/**
		 * Every column reports the position's sequence number.
		 */
		@Override
		public Object getObject4Column(final int column) {
			return this.model.getNode().getChildNamed(PurchaseOrderPositionComplete_.sequenceNumber).getValue();
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			super.setEnabled(isEnabled);
			this.no.setEnabled(isEnabled);
			this.expand.setEnabled(isEnabled);
			this.article.setEnabled(isEnabled);
			this.ordered.setEnabled(isEnabled);
			this.received.setEnabled(isEnabled);
			this.dayPrice.setEnabled(isEnabled);
		}

		/**
		 * Idempotent teardown: detaches recursively from the transactions list, then kills and
		 * clears the six components.
		 */
		@Override
		public void kill() {
			if (this.isKilled()) {
				return;
			}
			super.kill();
			this.getModel().getNode().getChildNamed(PurchaseOrderPositionComplete_.transactions)
					.removeNodeListenerRecursively(this);

			this.no.kill();
			this.no = null;
			this.expand.kill();
			this.expand = null;
			this.article.kill();
			this.article = null;
			this.ordered.kill();
			this.ordered = null;
			this.received.kill();
			this.received = null;
			this.dayPrice.kill();
			this.dayPrice = null;
		}

		private class Layout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension(0, OrderDetailsTableRowImpl.this.getDefaultRowHeight());
			}

			/**
			 * Column 0 holds the number at the left and the expand icon at its right end; article,
			 * ordered and received fill their columns inset by padding, and the day price takes
			 * its preferred size in column 4.
			 */
			@Override
			public void layoutContainer(final Container parent) {
				int currentX = 0;
				int w = OrderDetailsTableRowImpl.this.model.getParentModel().getColumnWidth(0);
				OrderDetailsTableRowImpl.this.no.setLocation(OrderDetailsTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - OrderDetailsTableRowImpl.this.no.getPreferredSize().getHeight()) / 2.0));
				OrderDetailsTableRowImpl.this.no.setSize(OrderDetailsTableRowImpl.this.no.getPreferredSize());
				// Icon right-aligned in column 0: x = width - (padding + icon width).
				OrderDetailsTableRowImpl.this.expand.setLocation(
						(int) (currentX
								+ w
								- (OrderDetailsTableRowImpl.this.getCellPadding() + OrderDetailsTableRowImpl.this.expand
										.getPreferredSize().getWidth())),
						(int) (parent.getHeight() - OrderDetailsTableRowImpl.this.expand.getPreferredSize()
								.getHeight()) / 2);
				OrderDetailsTableRowImpl.this.expand.setSize(OrderDetailsTableRowImpl.this.expand.getPreferredSize());
				currentX += w;

				w = OrderDetailsTableRowImpl.this.model.getParentModel().getColumnWidth(1);
				OrderDetailsTableRowImpl.this.article.setLocation(currentX
						+ OrderDetailsTableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - OrderDetailsTableRowImpl.this.article
						.getPreferredSize().getHeight()) / 2.0));
				OrderDetailsTableRowImpl.this.article.setSize(w - 2
						* OrderDetailsTableRowImpl.this.getCellPadding(), (int) OrderDetailsTableRowImpl.this.article
						.getPreferredSize().getHeight());
				currentX += w;

				w = OrderDetailsTableRowImpl.this.model.getParentModel().getColumnWidth(2);
				OrderDetailsTableRowImpl.this.ordered.setLocation(currentX
						+ OrderDetailsTableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - OrderDetailsTableRowImpl.this.ordered
						.getPreferredSize().getHeight()) / 2.0));
				OrderDetailsTableRowImpl.this.ordered.setSize(w - 2
						* OrderDetailsTableRowImpl.this.getCellPadding(), (int) OrderDetailsTableRowImpl.this.ordered
						.getPreferredSize().getHeight());
				currentX += w;

				w = OrderDetailsTableRowImpl.this.model.getParentModel().getColumnWidth(3);
				OrderDetailsTableRowImpl.this.received.setLocation(currentX
						+ OrderDetailsTableRowImpl.this.getCellPadding(), (int) ((parent.getHeight() - OrderDetailsTableRowImpl.this.received
						.getPreferredSize().getHeight()) / 2.0));
				OrderDetailsTableRowImpl.this.received.setSize(w - 2
						* OrderDetailsTableRowImpl.this.getCellPadding(), (int) OrderDetailsTableRowImpl.this.received
						.getPreferredSize().getHeight());
				currentX += w;

				w = OrderDetailsTableRowImpl.this.model.getParentModel().getColumnWidth(4);
				OrderDetailsTableRowImpl.this.dayPrice.setLocation(currentX
						+ OrderDetailsTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - OrderDetailsTableRowImpl.this.dayPrice.getPreferredSize()
								.getHeight()) / 2.0));
				OrderDetailsTableRowImpl.this.dayPrice.setSize(OrderDetailsTableRowImpl.this.dayPrice
						.getPreferredSize());
			}
		}

		/**
		 * Value changes need no action; only added and removed transactions change the rows.
		 */
		@Override
		public void valueChanged(final Node<?> node) {
		}

		@Override
		public void childAdded(final Node<?> source, final Node<?> child) {
			this.addRow(child);
		}

		@Override
		public void childRemoved(final Node<?> source, final Node<?> child) {
			this.removeRow(this.getChild4Node(child));
		}

		@Override
		public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
		}

		@Override
		public boolean isSwingOnly() {
			return true;
		}

		/**
		 * Shows or hides the transaction rows to match the icon's new state.
		 */
		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			if (source == this.expand) {
				this.setExpanded(this.expand.isExpanded(), true);
			}
		}
	}

	/**
	 * Row of the order search: number, date, remaining cost with an info button, and an add button
	 * that attaches the order to the selected invoice entry. An order already attached to the
	 * match, or whose review state is no longer UNCHECKED, is shown in grey.
	 */
	private class OrderSearchRow extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private TextLabel orderNo;

		private TextLabel orderDate;

		private TextLabel price;

		private InfoButton info;

		private AddButton config;

		/**
		 * @param m
		 *            the model
		 */
		public OrderSearchRow(final Table2RowModel m, final Table2RowPanel.TableControlsType controlSkin) {
			super(m);
			this.setUseControlSkin(controlSkin);
			// The attached check and the remaining-cost update run before the labels are built;
			// the price label then binds to the remainingCost child.
			boolean isAttached = this.ensureCosts(this.model.getNode());
			this.orderNo = new TextLabel(m.getNode().getChildNamed(PurchaseOrderComplete_.number),
					(Converter<Integer, String>) ConverterRegistry.getConverter(IntegerConverter.class));
			this.orderDate = new TextLabel(m.getNode().getChildNamed(PurchaseOrderComplete_.orderDate),
					(Converter) ConverterRegistry
							.getConverter(InternationalizedDateConverter.class));
			this.price = new TextLabel(m.getNode().getChildNamed(DtoFieldConstants.remainingCost),
					(Converter) ConverterRegistry.getConverter(PriceConverter3.class));

			this.config = new AddButton();
			this.config.addButtonListener(this);
			this.info = new InfoButton();
			this.info.addButtonListener(this);

			this.setLayout(new Layout());
			// Applied once the labels exist, because it sets their foreground.
			this.ensureAttachedState(isAttached);
			this.add(this.orderNo);
			this.add(this.orderDate);
			this.add(this.price);
			this.add(this.info);
			this.add(this.config);
		}

		/**
		 * Greys the three labels when the flag is true; a null flag is recomputed with isAttached.
		 * A false flag leaves the colours unchanged.
		 */
		private void ensureAttachedState(Boolean isAttached) {
			if (isAttached == null) {
				isAttached = this.isAttached();
			}
			if (isAttached.booleanValue()) {
				this.orderNo.setForeground(Color.gray);
				this.orderDate.setForeground(Color.gray);
				this.price.setForeground(Color.gray);
				// Asks for a repaint within 32 milliseconds.
				this.repaint(32L);
			}
		}

		/**
		 * Computes the attached flag for this row's order, passes it with the given node to
		 * ensurePurchaseOrderRemainingCost and returns it, so callers can hand it straight to
		 * ensureAttachedState.
		 */
		private boolean ensureCosts(final Node<PurchaseOrderLight> node) {
			boolean isAttached = this.isAttached();
			ThreeWayMatchToolkit.ensurePurchaseOrderRemainingCost(TWMMatchPanel.this.matchNode,
					node, isAttached, this);
			return isAttached;
		}

		/**
		 * An order counts as attached when its review state is anything but UNCHECKED, or when an
		 * entry of a match supplier whose supplier equals the order's already lists it. An
		 * UNCHECKED order listed on an entry of its supplier gives true; one listed nowhere gives
		 * false.
		 */
		private boolean isAttached() {
			if (this.model.getNode().getChildNamed(PurchaseOrderLight_.reviewState).getValue() != OrderReviewStateE.UNCHECKED) {
				return true;
			}
			Iterator<Node<?>> it = TWMMatchPanel.this.matchNode.getChildNamed(ThreeWayMatchComplete_.suppliers)
					.getFailSafeChildIterator();
			while (it.hasNext()) {
				Node<?> s = it.next();
				// Only match suppliers equal to the order node's supplier child are searched
				// further.
				if (s.getChildNamed(TWMSupplierComplete_.supplier).getValue()
						.equals(this.model.getNode().getChildNamed(TWMSupplierComplete_.supplier).getValue())) {

					Iterator<Node<?>> it2 = s.getChildNamed(TWMSupplierComplete_.entries).getFailSafeChildIterator();
					while (it2.hasNext()) {
						Node<?> e = it2.next();
						Iterator<Node<?>> it3 = e.getChildNamed(TWMEntryComplete_.orders).getFailSafeChildIterator();
						while (it3.hasNext()) {
							Node<?> o = it3.next();
							// Orders are matched by equals between the attached light order and
							// this row's node value.
							if (o.getChildNamed(TWMOrderComplete_.order).getValue()
									.equals(this.model.getNode().getValue())) {
								return true;
							}
						}
					}

				}
			}
			return false;
		}

		@Override
		public List<Component> getFocusComponents() {
			return null;
		}

		/**
		 * Value reported per column: number, order date and the order's realCost; other columns
		 * give null.
		 */
		@Override
		public Object getObject4Column(final int column) {
			switch (column) {
			case 0:
				return this.model.getNode().getChildNamed(PurchaseOrderComplete_.number)
						.getValue();
			case 1:
				return this.model.getNode().getChildNamed(PurchaseOrderComplete_.orderDate)
						.getValue();
			case 2:
				return this.model.getNode().getChildNamed(PurchaseOrderComplete_.realCost).getValue();
			default:
				return null;
			}
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			super.setEnabled(isEnabled);
			this.orderNo.setEnabled(isEnabled);
			this.orderDate.setEnabled(isEnabled);
			this.info.setEnabled(isEnabled);
			this.price.setEnabled(isEnabled);
			this.config.setEnabled(isEnabled);
		}

		@Override
		public void kill() {
			if (this.isKilled()) {
				return;
			}
			super.kill();
			this.orderNo.kill();
			this.orderNo = null;
			this.orderDate.kill();
			this.orderDate = null;
			this.info.kill();
			this.info = null;
			this.price.kill();
			this.price = null;
			this.config.kill();
			this.config = null;
		}

		private class Layout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension(0, OrderSearchRow.this.getDefaultRowHeight());
			}

			/**
			 * Columns 0 and 1 hold number and date; column 2 splits into the price label and the
			 * info button; column 3 is the controls area and also holds the add button.
			 */
			@Override
			public void layoutContainer(final Container parent) {
				int currentX = 0;
				int w = OrderSearchRow.this.model.getParentModel().getColumnWidth(0);
				OrderSearchRow.this.orderNo.setLocation(currentX
						+ OrderSearchRow.this.getCellPadding(),
						(int) ((parent.getHeight() - OrderSearchRow.this.orderNo.getPreferredSize()
								.getHeight()) / 2.0));
				OrderSearchRow.this.orderNo.setSize(
						w - 2 * OrderSearchRow.this.getCellPadding(), (int) OrderSearchRow.this.orderNo
								.getPreferredSize().getHeight());
				currentX += w;

				w = OrderSearchRow.this.model.getParentModel().getColumnWidth(1);
				OrderSearchRow.this.orderDate.setLocation(currentX
						+ OrderSearchRow.this.getCellPadding(),
						(int) ((parent.getHeight() - OrderSearchRow.this.orderDate.getPreferredSize()
								.getHeight()) / 2.0));
				OrderSearchRow.this.orderDate.setSize(
						w - 2 * OrderSearchRow.this.getCellPadding(), (int) OrderSearchRow.this.orderDate
								.getPreferredSize().getHeight());
				currentX += w;

				w = OrderSearchRow.this.model.getParentModel().getColumnWidth(2);

				OrderSearchRow.this.price.setLocation(currentX + OrderSearchRow.this.getCellPadding(),
						(int) ((parent.getHeight() - OrderSearchRow.this.price.getPreferredSize().getHeight()) / 2.0));
				// Price width = column - (2 * padding + inner padding + info width); with 150, 4,
				// 2 and 16 this is 150 - 26 = 124.
				OrderSearchRow.this.price.setSize(
						(int) (w - (2 * OrderSearchRow.this.getCellPadding() + OrderSearchRow.this
								.getInnerCellPadding() + OrderSearchRow.this.info.getPreferredSize()
								.getWidth())), (int) OrderSearchRow.this.price.getPreferredSize().getHeight());

				OrderSearchRow.this.info.setLocation(OrderSearchRow.this.price.getX()
						+ OrderSearchRow.this.price.getWidth() + OrderSearchRow.this.getInnerCellPadding(), (int) ((parent
						.getHeight() - OrderSearchRow.this.info.getPreferredSize().getHeight()) / 2.0));
				OrderSearchRow.this.info.setSize(OrderSearchRow.this.info.getPreferredSize());

				currentX += w;

				w = OrderSearchRow.this.model.getParentModel().getColumnWidth(3);

				OrderSearchRow.this.setControlsX(currentX);

				OrderSearchRow.this.config.setLocation(
						currentX + OrderSearchRow.this.getCellPadding(),
						(int) ((parent.getHeight() - OrderSearchRow.this.config.getPreferredSize()
								.getHeight()) / 2.0));
				OrderSearchRow.this.config.setSize(OrderSearchRow.this.config.getPreferredSize());

			}
		}

		/**
		 * Add attaches this order to an entry: with an order row selected, to the entry above it;
		 * with an entry row selected, to that entry. The new TWMOrderComplete gets a fresh client
		 * id and a price built from the order's real cost, and is inserted at index 0 in a
		 * DTOProxyNode, which the entry row's orders listener handles. The row then re-checks its
		 * attached state.
		 */
		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			if (source == this.config) {
				if (TWMMatchPanel.this.invoices.getModel().getSelectedNode() != null) {
					if (TWMMatchPanel.this.invoices.getModel().getSelectedNode().getValue() instanceof TWMOrderComplete) {
						TWMOrderComplete o = new TWMOrderComplete();
						o.setClientOId(ADTO.getNextId());
						o.setOrder((PurchaseOrderLight) this.model.getNode().getValue());
						o.setPrice(new PriceComplete(o.getOrder().getRealCost()));
						Node<TWMOrderComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(o, true, false);
						((Node<TWMEntryComplete>) TWMMatchPanel.this.invoices.getModel().getSelectedNode().getParent()
								.getParent()).getChildNamed(TWMEntryComplete_.orders).addChild(new DTOProxyNode(n), 0);
					} else if (TWMMatchPanel.this.invoices.getModel().getSelectedNode().getValue() instanceof TWMEntryComplete) {
						TWMOrderComplete o = new TWMOrderComplete();
						o.setClientOId(ADTO.getNextId());
						o.setOrder((PurchaseOrderLight) this.model.getNode().getValue());
						o.setPrice(new PriceComplete(o.getOrder().getRealCost()));
						Node<TWMOrderComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(o, true, false);
						((Node<TWMEntryComplete>) TWMMatchPanel.this.invoices.getModel().getSelectedNode())
								.getChildNamed(TWMEntryComplete_.orders).addChild(new DTOProxyNode(n), 0);
					}

					// Re-checking after the insert greys this row once the order is listed on an
					// entry.
					this.ensureAttachedState(this.ensureCosts(this.model.getNode()));
				} else {
					// With no row selected the user is shown a message instead.
					InnerPopupFactory.showMessageDialog(
							"<b>No item selected</b><br/>Please select a Invoice or Order first", this);
				}
			} else if (source == this.info) {
				// The info text for this order is built from the match node by
				// ThreeWayMatchToolkit.
				this.info.showMessage(
						this.info,
						ThreeWayMatchToolkit.getOrderInfoText(TWMMatchPanel.this.matchNode,
								this.model.getNode()), x, y);
			}
		}

	}

	/**
	 * Child row of an invoice entry for one attached order: order info, number, real cost, the
	 * editable price taken, the remaining difference, the pricing state and a delete button.
	 * Changes to the taken price or currency re-evaluate the entry and the difference.
	 */
	private class OrderTableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {

		private static final long serialVersionUID = 1L;

		private TextLabel customerOwned;

		private TextLabel orderNo;

		private TextLabel price;

		private InputComboBox take;

		private TextLabel dif;

		private DeleteButton delete;

		private TextLabel orderInfos;

		private ComboBox pricingState;

		/**
		 * @param m
		 *            the model
		 */
		public OrderTableRowImpl(final Table2RowModel m) {
			super(m);
			this.setSelectable(true);
			this.orderInfos = new TextLabel(m.getNode().getChildNamed(TWMOrderComplete_.order),
					(Converter) ConverterRegistry
							.getConverter(OrderInfoConverter.class));
			// The text is fixed at construction from customerOwnedOnly; a null flag counts as
			// false.
			this.customerOwned = new TextLabel(Boolean.TRUE.equals(m.getNode()
					.getChildNamed(TWMOrderComplete_.order, PurchaseOrderLight_.customerOwnedOnly).getValue()) ? "customer owned"
					: "");
			this.orderNo = new TextLabel(m.getNode().getChildNamed(TWMOrderComplete_.order,
					PurchaseOrderLight_.number),
					(Converter<Integer, String>) ConverterRegistry.getConverter(IntegerConverter.class));
			this.price = new TextLabel(m.getNode().getChildNamed(TWMOrderComplete_.order,
					PurchaseOrderLight_.realCost),
					(Converter) ConverterRegistry.getConverter(PriceConverter3.class));
			// The difference label gets its own node, built from a new PriceComplete made from the
			// real cost; updateDifPrice overwrites its price and currency.
			Node<PriceComplete> p = INodeCreator.getDefaultImpl().getNode4DTO(
					new PriceComplete((PriceComplete) m.getNode()
							.getChildNamed(TWMOrderComplete_.order, PurchaseOrderLight_.realCost).getValue()), false,
					false);
			this.dif = new TextLabel(p, (Converter) ConverterRegistry
					.getConverter(PriceConverter3.class));
			this.take = new InputComboBox(null, null, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
			this.take.setMaxKommaStellen(3);
			// The input edits this order's price node, whose price and currency are listened to
			// below.
			this.take.setNode(m.getNode().getChildNamed(TWMOrderComplete_.price));
			((Node<Double>) m.getNode().getChildNamed(TWMOrderComplete_.price, PriceComplete_.price))
					.addNodeListener(this);
			((Node<CurrencyComplete>) m.getNode().getChildNamed(TWMOrderComplete_.price, PriceComplete_.currency))
					.addNodeListener(this);
			this.pricingState = ComboBoxFactory.getNodePurchaseOrderPricingStateComboBox(this.model.getNode()
					.getChildNamed(TWMOrderComplete_.order, PurchaseOrderLight_.orderPricingState), false);
			// Listens to the parent entry's invoice state so an acceptance re-evaluates
			// enablement.
			this.model
					.getNode()
					.getParent()
					.getParent()
					.getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.state)
					.addNodeListener(this);
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);

			this.setLayout(new Layout());
			// Computed once before display so the difference shows right away.
			this.updateDifPrice();
			this.add(this.customerOwned);
			this.add(this.orderInfos);
			this.add(this.orderNo);
			this.add(this.price);
			this.add(this.take);
			this.add(this.dif);
			this.add(this.pricingState);
			this.add(this.delete);
		}

		/**
		 * Difference = order real cost - taken price, with a null on either side treated as 0,
		 * labelled in the order's currency. Real cost 500 and taken 420 give 80; with no taken
		 * price it gives 500.
		 */
		private void updateDifPrice() {
			Double td = (Double) this.model.getNode()
					.getChildNamed(TWMOrderComplete_.price, PriceComplete_.price).getValue();
			CurrencyComplete tc = (CurrencyComplete) this.model.getNode()
					.getChildNamed(TWMOrderComplete_.price, PriceComplete_.currency).getValue();
			Double op = (Double) this.model.getNode()
					.getChildNamed(TWMOrderComplete_.order, PurchaseOrderLight_.realCost, PriceComplete_.price)
					.getValue();
			CurrencyComplete oc = (CurrencyComplete) this.model.getNode()
					.getChildNamed(TWMOrderComplete_.order, PurchaseOrderLight_.realCost, PriceComplete_.currency)
					.getValue();
			if (td == null) {
				td = 0.0;
			}
			if (op == null) {
				op = 0.0;
			}
			double nd = op - td;
			this.dif.getNode().getChildNamed(PriceComplete_.price).setValue(nd, 0);
			this.dif.getNode().getChildNamed(PriceComplete_.currency).setValue(oc, 0);
			this.dif.updateString();
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus goes to the price input.
			return this.take.getFocusComponents();
		}

		@Override
		public Object getObject4Column(final int column) {
			return null;
		}

		/**
		 * While the entry is accepted anyway, every cell except the pricing state is disabled; the
		 * pricing state follows isEnabled only. acceptAnyway is unboxed here, so it must not be
		 * null.
		 */
		@Override
		public void setEnabled(final boolean isEnabled) {
			super.setEnabled(isEnabled);
			boolean b = isEnabled
					&& !(Boolean) this.model
							.getNode()
							.getParent()
							.getParent()
							.getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.acceptAnyway)
							.getValue();
			this.customerOwned.setEnabled(b);
			this.orderInfos.setEnabled(b);
			this.orderNo.setEnabled(b);
			this.price.setEnabled(b);
			this.take.setEnabled(b);
			this.delete.setEnabled(b);
			this.pricingState.setEnabled(isEnabled);
			this.dif.setEnabled(b);
		}

		/**
		 * Idempotent teardown: removes the listeners on the entry state, price and currency, then
		 * kills and clears every cell.
		 */
		@Override
		public void kill() {
			if (this.isKilled()) {
				return;
			}
			super.kill();
			this.model.getNode().getParent().getParent()
					.getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.state)
					.removeNodeListener(this);
			((Node<Double>) this.model.getNode().getChildNamed(TWMOrderComplete_.price, PriceComplete_.price))
					.removeNodeListener(this);
			((Node<CurrencyComplete>) this.model.getNode().getChildNamed(TWMOrderComplete_.price,
					PriceComplete_.currency)).removeNodeListener(this);

			this.customerOwned.kill();
			this.customerOwned = null;
			this.orderInfos.kill();
			this.orderInfos = null;
			this.orderNo.kill();
			this.orderNo = null;
			this.price.kill();
			this.price = null;
			this.take.kill();
			this.take = null;
			this.delete.kill();
			this.delete = null;
			this.pricingState.kill();
			this.pricingState = null;
			this.dif.kill();
			this.dif = null;
		}

		private class Layout extends DefaultLayout {
			@Override
			public void layoutContainer(final Container parent) {
				// Fills columns 0 to 6 with customer-owned text, order info, number, real cost,
				// taken price, difference and pricing state; column 7 stays empty and column 8
				// holds the controls and the delete button.
				int w = OrderTableRowImpl.this.model.getParentModel().getColumnWidth(0);
				int currentX = 0;

				OrderTableRowImpl.this.customerOwned.setLocation(currentX + OrderTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - OrderTableRowImpl.this.customerOwned.getPreferredSize()
								.getHeight()) / 2.0));
				OrderTableRowImpl.this.customerOwned.setSize(w - 2 * OrderTableRowImpl.this.getCellPadding(),
						(int) OrderTableRowImpl.this.customerOwned.getPreferredSize().getHeight());
				currentX += w;

				w = OrderTableRowImpl.this.model.getParentModel().getColumnWidth(1);
				// Order info is inset by four paddings and sized five paddings narrower; a column
				// of 200 with padding 4 gives x + 16 and width 180.
				OrderTableRowImpl.this.orderInfos.setLocation(currentX + 4
						* OrderTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - OrderTableRowImpl.this.orderInfos.getPreferredSize()
								.getHeight()) / 2.0));
				OrderTableRowImpl.this.orderInfos.setSize(w - 5
						* OrderTableRowImpl.this.getCellPadding(), (int) OrderTableRowImpl.this.orderInfos
						.getPreferredSize().getHeight());
				currentX += w;

				w = OrderTableRowImpl.this.model.getParentModel().getColumnWidth(2);
				OrderTableRowImpl.this.orderNo.setLocation(
						currentX + OrderTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - OrderTableRowImpl.this.orderNo.getPreferredSize()
								.getHeight()) / 2.0));
				OrderTableRowImpl.this.orderNo.setSize(
						w - 2 * OrderTableRowImpl.this.getCellPadding(), (int) OrderTableRowImpl.this.orderNo
								.getPreferredSize().getHeight());
				currentX += w;

				w = OrderTableRowImpl.this.model.getParentModel().getColumnWidth(3);
				OrderTableRowImpl.this.price.setLocation(currentX + OrderTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - OrderTableRowImpl.this.price.getPreferredSize().getHeight()) / 2.0));
				OrderTableRowImpl.this.price.setSize(OrderTableRowImpl.this.price.getPreferredSize());
				currentX += w;

				w = OrderTableRowImpl.this.model.getParentModel().getColumnWidth(4);
				OrderTableRowImpl.this.take.setLocation(currentX + OrderTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - OrderTableRowImpl.this.take.getPreferredSize().getHeight()) / 2.0));
				OrderTableRowImpl.this.take.setSize(w - 2
						* OrderTableRowImpl.this.getCellPadding(), (int) OrderTableRowImpl.this.take
						.getPreferredSize().getHeight());
				currentX += w;

				w = OrderTableRowImpl.this.model.getParentModel().getColumnWidth(5);
				OrderTableRowImpl.this.dif.setLocation(currentX + OrderTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - OrderTableRowImpl.this.dif.getPreferredSize().getHeight()) / 2.0));
				OrderTableRowImpl.this.dif.setSize(
						w - 2 * OrderTableRowImpl.this.getCellPadding(),
						(int) OrderTableRowImpl.this.dif.getPreferredSize().getHeight());
				currentX += w;

				w = OrderTableRowImpl.this.model.getParentModel().getColumnWidth(6);
				OrderTableRowImpl.this.pricingState.setLocation(currentX
						+ OrderTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - OrderTableRowImpl.this.pricingState.getPreferredSize()
								.getHeight()) / 2.0));
				OrderTableRowImpl.this.pricingState.setSize(w - 2
						* OrderTableRowImpl.this.getCellPadding(), (int) OrderTableRowImpl.this.pricingState
						.getPreferredSize().getHeight());
				currentX += w;

				w = OrderTableRowImpl.this.model.getParentModel().getColumnWidth(7);
				currentX += w;

				w = OrderTableRowImpl.this.model.getParentModel().getColumnWidth(8);

				OrderTableRowImpl.this.setControlsX(currentX);

				OrderTableRowImpl.this.delete.setLocation(currentX + OrderTableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - OrderTableRowImpl.this.delete.getPreferredSize().getHeight()) / 2.0));
				OrderTableRowImpl.this.delete.setSize(OrderTableRowImpl.this.delete.getPreferredSize());
			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension(0, OrderTableRowImpl.this.getDefaultRowHeight());
			}
		}

		/**
		 * Removes this order from the entry's orders list, which the entry row handles in
		 * childRemoved, and then re-evaluates the entry. The entry node is read before the
		 * removal.
		 */
		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			if (source == this.delete) {
				Node parent = this.getModel().getNode().getParent().getParent();
				((Node<List<Node<TWMOrderComplete>>>) this.getModel().getNode().getParent()).removeChild(this
						.getModel().getNode(), 0);
				ThreeWayMatchToolkit.updateTWMEntry(parent, false, null);
			}
		}

		/**
		 * A change of the invoice state only re-evaluates enablement; any other change, the taken
		 * price or currency, re-evaluates the parent entry and recomputes the difference.
		 */
		@Override
		public void valueChanged(final Node<?> node) {
			if (node.getName().equals(TWMInvoiceImportComplete_.state.getFieldName())) {
				this.setEnabled(this.isEnabled());
			} else {
				ThreeWayMatchToolkit.updateTWMEntry(
						(Node<TWMEntryComplete>) this.model.getNode().getParent().getParent(), false, null);
				this.updateDifPrice();
			}
		}

		@Override
		public void childAdded(final Node<?> source, final Node<?> child) {
		}

		@Override
		public void childRemoved(final Node<?> source, final Node<?> child) {
		}

		@Override
		public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
		}

		@Override
		public boolean isSwingOnly() {
			return true;
		}

	}

	/**
	 * Fills the three footer values for a supplier: invoiced sum, real cost sum, and invoiced
	 * minus real in the invoiced currency, e.g. 1200 - 1150 = 50. The label nodes are created on
	 * the first call and reused afterwards.
	 */
	final void updateStatisticsFooter(final Node<TWMSupplierComplete> node) {
		PriceComplete iSum = ThreeWayMatchToolkit.getInvoicedSum(node);
		PriceComplete rSum = ThreeWayMatchToolkit.getRealCostSum(node);
		PriceComplete aSum = new PriceComplete(iSum.getCurrency(), Double.valueOf(iSum.getPrice().doubleValue()
				- rSum.getPrice().doubleValue()));
		Node<PriceComplete> in = this.invoicedSum.getNode();
		if (in == null) {
			in = new ViewNode("Invoiced Sum");
			this.invoicedSum.setNode(in);
		}
		in.setValue(iSum, 0);
		Node<PriceComplete> rn = this.realSum.getNode();
		if (rn == null) {
			rn = new ViewNode("Real Sum");
			this.realSum.setNode(rn);
		}
		rn.setValue(rSum, 0);
		Node<PriceComplete> an = this.differenceSum.getNode();
		if (an == null) {
			an = new ViewNode("Approved Sum");
			this.differenceSum.setNode(an);
		}
		an.setValue(aSum, 0);
		this.invoicedSum.updateString();
		this.realSum.updateString();
		this.differenceSum.updateString();
	}

	/**
	 * A supplier row shows its entries, sets the search's supplier filter, re-runs the search and
	 * updates the footer. An invoice-table row updates Add All and fills the order details,
	 * loading the full order in the background when it is not there. A node holding a
	 * TWMInvoiceImportComplete selects its entry through selectInvoice.
	 */
	@Override
	public void tableRowSelected(final Table2 sourceTable, final Table2RowPanel panel) {
		if (panel != null) {
			if (panel.getModel() != null && panel.getModel().getParentModel() != null) {
				if (panel.getModel().getParentModel().getTable() == this.suppliers) {
					SupplierLight sup = ((Node<SupplierLight>) panel.getModel().getNode()
							.getChildNamed(TWMSupplierComplete_.supplier)).getValue();
					// The invoice table switches to this supplier's entries list.
					this.invoices.getModel().setNode(
							panel.getModel().getNode().getChildNamed(TWMSupplierComplete_.entries));
					// The supplier is written into the filter node before updateSearch, so
					// filterValueChanged reads the new supplier.
					this.orderSearchSupplierSelection.getNode().setValue(sup, 0);
					this.purchase.getFilterChain().updateSearch();
					this.updateStatisticsFooter((Node<TWMSupplierComplete>) panel.getModel().getNode());
				} else if (panel.getModel().getParentModel().getTable() == this.invoices) {
					this.updateAddAllButtonState();
					// An entry row has no order child and goes straight to setOrderNode, which
					// shows the no-order title.
					if (panel.getModel().getNode().getChildNamed(TWMOrderComplete_.order) != null
							&& ((Node<PurchaseOrderLight>) panel.getModel().getNode()
									.getChildNamed(TWMOrderComplete_.order)).getValue(PurchaseOrderComplete.class) == null) {

						// A null complete order disables the panel, shows a loading animation on
						// the details table and runs TWMMatchPanelClosure2 through
						// ThreadSafeLoader.
						this.setEnabled(false);
						this.orderDetails.showLoadingAnimation(Words.LoadOrder);
						ThreadSafeExecutable r = new TWMMatchPanelClosure2(this, this, panel);
						ThreadSafeLoader.run(r);
					} else {
						this.setOrderNode(panel.getModel().getNode());
					}

				} else if (panel != null
						&& panel.getModel().getNode().getValue() instanceof TWMInvoiceImportComplete) {
					this.selectInvoice(panel.getModel().getNode());
				}
			}
		}
	}

	/**
	 * Add All is enabled only for a selected row without an order child, i.e. an entry row; an
	 * order row or no selection disables it.
	 */
	private void updateAddAllButtonState() {
		if (this.invoices.getModel().getSelectedNode() != null) {
			if (this.invoices.getModel().getSelectedNode().getChildNamed(TWMOrderComplete_.order) != null) {
				this.addAllOrders.setEnabled(false);
			} else {
				this.addAllOrders.setEnabled(true);
			}
		} else {
			this.addAllOrders.setEnabled(false);
		}
	}

	/**
	 * Finds the supplier whose entries hold this invoice, selects and scrolls to it, then selects
	 * and scrolls to the invoice row with an equal invoice and returns. Invoices are matched with
	 * equals.
	 */
	@SuppressWarnings("unchecked")
	private void selectInvoice(final Node<TWMInvoiceImportComplete> value) {
		for (Table2RowPanel p : this.suppliers.getRows()) {
			SupplierTableRowImpl st = (SupplierTableRowImpl) p;
			Iterator<Node<?>> it2 = st.getModel().getNode()
					.getChildNamed(TWMSupplierComplete_.entries).getFailSafeChildIterator();
			while (it2.hasNext()) {
				Node<?> entry = it2.next();
				if (entry.getChildNamed(TWMEntryComplete_.invoice).getValue()
						.equals(value.getValue())) {
					p.setSelected(2 + 1);
					this.suppliers.scrollTo(p);
					for (Table2RowPanel ip : this.invoices.getRows()) {
						InvoiceTableRowImpl itr = (InvoiceTableRowImpl) ip;
						if (((TWMInvoiceImportComplete) itr.getModel().getNode()
								.getChildNamed(TWMEntryComplete_.invoice).getValue()).equals(value
								.getValue())) {
							itr.setSelected(2 + 1);
							this.invoices.scrollTo(ip);
							return;
						}
					}

				}
			}
		}
	}

	/**
	 * A TWMOrderComplete node shows its order's positions and number in the details title; any
	 * other node clears the details table and shows the no-order title.
	 */
	@SuppressWarnings("unchecked")
	final void setOrderNode(final Node<TWMOrderComplete> order) {
		if (order.getValue() instanceof TWMOrderComplete) {
			this.orderDetails.getModel().setNode(
					order.getChildNamed(TWMOrderComplete_.order,
							PurchaseOrderComplete_.orderPositions));
			this.orderDetailsTitle.setTitleText(Words.Order + " "
					+ order.getValue().getOrder().getNumber());
		} else {
			this.orderDetails.getModel().setNode(null);
			this.orderDetailsTitle.setTitleText(Words.Order + " no order selected");
		}
	}

	/**
	 * Draws the three footer bands across the invoice table's x and width, from the bottom up
	 * invoiced, checked and approved, with antialiasing and the panel's fade alpha. The children
	 * are painted afterwards, on top of them.
	 */
	@Override
	public void paint(final Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		DrawToolkit.setAlphaComposite(g2, this.getFader());
		int fadeH = this.invoiced.getImage(0).getHeight();

		int currentY = this.getHeight() - 1 * fadeH;
		this.invoiced.paint(g2, this.invoices.getX(), currentY, this.invoices.getWidth(), 11);

		currentY = this.getHeight() - 2 * fadeH;
		this.checked.paint(g2, this.invoices.getX(), currentY, this.invoices.getWidth(), 11);

		currentY = this.getHeight() - 3 * fadeH;
		this.approved.paint(g2, this.invoices.getX(), currentY, this.invoices.getWidth(), 11);

		this.paintChildren(g2);
	}

	/**
	 * Called when the match's search start or end date changes; re-runs the order search with the
	 * new period.
	 */
	@Override
	public void valueChanged(final Node<?> node) {
		this.purchase.getFilterChain().updateSearch();
	}

	@Override
	public void childAdded(final Node<?> source, final Node<?> child) {
	}

	@Override
	public void childRemoved(final Node<?> source, final Node<?> child) {
	}

	@Override
	public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}

	/**
	 * Add All shows a loading animation and disables the search, then hands the work to
	 * TWMMatchPanelClosure3 through ThreadSafeLoader. Without a selected invoice row nothing
	 * happens.
	 */
	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		if (source == this.addAllOrders) {
			if (this.invoices.getModel().getSelectedNode() != null) {
				this.purchase.showLoadingAnimation(Words.AddOrders);
				this.purchase.setEnabled(false);
				ThreadSafeExecutable r = new TWMMatchPanelClosure3(this);
				ThreadSafeLoader.run(r);
			}
		}
	}
}
