/*
 * Builds a correction screen for one article charge. The user picks a charge in a search field.
 * Labels for creation date, purchase order and total quantity and two editable tables (the
 * charge's batches, and its stock transactions with quantity and unit editors) share the popup's
 * view container. newChargeSelected clears the screen for a null charge; otherwise it disables the
 * popup and hands the charge to a background loader. getJob later commits every row of both tables
 * and sends the edited batches and transactions to the supply service's fixPurchase for
 * chargeComplete, so chargeComplete must be set before the job runs.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.purchaseorder.correction;

import ch.selsalia.pegasus.client.converter.ChargeTransactionConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.PurchaseOrderConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TableRowLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class AnalysisOrderCorrectionsComponent extends DefaultScrollablePrintPopup2<PurchaseOrderLight> {

	/**
	 * Row of the batches table: a label for where the batch is stored and an amount-and-unit
	 * editor bound to the batch's quantity.
	 */
	private class BatchTableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		private TextLabel position;

		private InputComboBox2 quantity;

		public BatchTableRowImpl(Table2RowModel model) {
			super(model);
			setLayout(new InnerLayout());

			// A batch with a position shows that position's short name; otherwise it falls back to
			// the name of its store.
			if (model.getNode().getChildNamed(ArticleChargeBatchComplete_.position).getValue() != null) {
				position = new TextLabel(model.getNode().getChildNamed(ArticleChargeBatchComplete_.position), ConverterRegistry
						.getConverter(StorePositionShortNameConverter.class));
			} else {
				position = new TextLabel(model.getNode().getChildNamed(ArticleChargeBatchComplete_.storeName));
			}

			// The editor binds two separate child nodes, amount and unit, under the batch's
			// quantity, so edits land in the row node and are written to the DTO when getJob
			// commits it.
			quantity = new InputComboBox2(
					model.getNode().getChildNamed(new DtoField[] { ArticleChargeBatchComplete_.quantity, StoreQuantityComplete_.amount }),
					model.getNode().getChildNamed(new DtoField[] { ArticleChargeBatchComplete_.quantity, StoreQuantityComplete_.unit }),
					InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);

			ArticleChargeBatchComplete transaction = (ArticleChargeBatchComplete) model.getNode().getValue(ArticleChargeBatchComplete.class);
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
			UserComplete currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
			// Unit choices come from the outer field bac, so bac must be set before any row is
			// built. They are evaluated for a purchase at the charge's creation date, for the
			// current user and system settings.
			List<UnitComplete> units = StoreToolkit.getPossibleUnits(bac, null, transaction.getCharge().getCreationDate(),
					TransactionType.PURCHASE, currentUser, null, null, settings);
			ViewNode un = new ViewNode(""); //$NON-NLS-1$
			for (UnitComplete u : units) {
				// Inserting each unit at index 0 reverses the list's order: for units [kg, g] the
				// editor's node ends up with children [g, kg].
				un.addChild(INodeCreator.getDefaultImpl().getNode4DTO(u, false, true), 0);
			}
			quantity.setPossibleUnits(un);

			add(position);
			add(quantity);
		}

		@Override
		public void updateRow(Node<?> node) {
			// Only the position label is refreshed; the quantity editor is bound directly to its
			// nodes.
			position.updateString();
		}

		@Override
		public Object getObject4Column(int column) {
			// The column index is ignored, so every column reports the position text.
			return position.getText();
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			position.setEnabled(isEnabled);
			quantity.setEnabled(isEnabled);
		}

		@Override
		public void kill() {
			// The isKilled guard makes kill safe to call twice; the fields are nulled afterwards,
			// so the row must not be used after kill.
			if (isKilled()) {
				return;
			}
			super.kill();
			position.kill();
			position = null;
			quantity.kill();
			quantity = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// An empty list means the row contributes no components to the focus order.
			return new ArrayList<>();
		}

		/**
		 * Table-row layout that places position then quantity, in that order, into the table's
		 * columns.
		 */
		private class InnerLayout extends TableRowLayout {

			@Override
			public List<JComponent> getComponentsOrder() {
				List<JComponent> list = new ArrayList<>();
				list.add(position);
				list.add(quantity);
				return list;
			}

			@Override
			public Table2RowPanel getTableRowPanel() {
				return BatchTableRowImpl.this;
			}
		}
	}

	/**
	 * Two-column form above two stacked tables: the search field on the left, and the three info
	 * labels stacked on the right.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The search field's height is not counted because it shares its row with the creation
			// date label. The right-hand stack plus the two fixed 200-pixel tables and a border
			// between each part set the height.
			int h = getInheritedComponentsHeight();
			h += border;
			h += creationDateInfo.getPreferredSize().getHeight();
			h += border;
			h += purchaseInfo.getPreferredSize().getHeight();
			h += border;
			h += quantity.getPreferredSize().getHeight();
			h += border;
			h += 200;
			h += border;
			h += 200;
			h += border;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			int y = layoutInheritedComponents(parent);

			// Width of one column after three borders (left, middle, right): with a parent 800
			// wide and border 10 it is (800 - 30) / 2 = 385, so the right column starts at x = 2 *
			// 10 + 385 = 405.
			int w2tl = (parent.getWidth() - 3 * border) / 2;
			y += border;
			chargeSearch.setLocation(border, y);
			chargeSearch.setSize(w2tl, (int) chargeSearch.getPreferredSize().getHeight());
			creationDateInfo.setLocation(2 * border + w2tl, y);
			creationDateInfo.setSize(w2tl, (int) creationDateInfo.getPreferredSize().getHeight());
			// Each label is placed one border below the bottom of the previous one, so their order
			// is purchase info below creation date, then quantity.
			purchaseInfo.setLocation(2 * border + w2tl, creationDateInfo.getY() + creationDateInfo.getHeight() + border);
			purchaseInfo.setSize(w2tl, (int) purchaseInfo.getPreferredSize().getHeight());
			quantity.setLocation(2 * border + w2tl, purchaseInfo.getY() + purchaseInfo.getHeight() + border);
			quantity.setSize(w2tl, (int) quantity.getPreferredSize().getHeight());

			// The tables span the full parent width without side borders and get a fixed height
			// that matches preferredLayoutSize.
			batchesTable.setLocation(0, quantity.getY() + quantity.getHeight() + border);
			batchesTable.setSize(parent.getWidth(), 200);

			transactionTable.setLocation(0, batchesTable.getY() + batchesTable.getHeight() + border);
			transactionTable.setSize(parent.getWidth(), 200);
		}
	}

	/**
	 * Row of the transactions table: date, a type label rendered from the whole transaction node,
	 * and an editor for the transaction's amount and unit.
	 */
	private class TransactionTableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		private TextLabel date;

		private TextLabel type;

		private InputComboBox2 quantity;

		public TransactionTableRowImpl(Table2RowModel model) {
			super(model);
			setLayout(new InnerLayout());

			date = new TextLabel(model.getNode().getChildNamed(StockTransactionComplete_.date),
					ConverterRegistry.getConverter(DateTimeConverter.class));
			type = new TextLabel(model.getNode(), ConverterRegistry.getConverter(ChargeTransactionConverter.class));
			quantity = new InputComboBox2(model.getNode().getChildNamed(new DtoField[] { StockTransactionComplete_.amount, StoreQuantityComplete_.amount }),
					model.getNode().getChildNamed(new DtoField[] { StockTransactionComplete_.amount, StoreQuantityComplete_.unit }),
					InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);

			StockTransactionComplete transaction = (StockTransactionComplete) model.getNode().getValue(StockTransactionComplete.class);
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
			UserComplete currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
			// The same unit lookup as for batches, but keyed on the transaction's date rather than
			// the charge's creation date; it also needs bac to be set.
			List<UnitComplete> units = StoreToolkit.getPossibleUnits(bac, null, transaction.getDate(), TransactionType.PURCHASE, currentUser,
					null, null, settings);
			ViewNode un = new ViewNode(""); //$NON-NLS-1$
			for (UnitComplete u : units) {
				un.addChild(INodeCreator.getDefaultImpl().getNode4DTO(u, false, true), 0);
			}
			quantity.setPossibleUnits(un);

			add(date);
			add(type);
			add(quantity);
		}

		@Override
		public Object getObject4Column(int column) {
			// The column index is ignored; every column reports the formatted date.
			return date.getText();
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			date.setEnabled(isEnabled);
			type.setEnabled(isEnabled);
			quantity.setEnabled(isEnabled);
		}

		@Override
		public void kill() {
			// Idempotent like the batch row; the three child components are killed and released
			// only once.
			if (isKilled()) {
				return;
			}
			super.kill();
			date.kill();
			date = null;
			type.kill();
			type = null;
			quantity.kill();
			quantity = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			return new ArrayList<>();
		}

		private class InnerLayout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Every row has the table's default row height.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// Column widths come from the parent table model, and currentX accumulates them to
				// give each cell's left edge. Each label is centred vertically as (row height -
				// preferred height) / 2: a 24-pixel row with an 18-pixel label gives y = 3.
				int w = model.getParentModel().getColumnWidth(0);
				int currentX = 0;
				date.setLocation(getCellPadding(), (int) ((parent.getHeight() - date.getPreferredSize().getHeight()) / 2.0));
				date.setSize(w, (int) date.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(1);
				type.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - type.getPreferredSize().getHeight()) / 2.0));
				// The type and quantity cells are shrunk by padding on both sides; the date cell
				// keeps the full column width after its left padding.
				type.setSize(w - 2 * getCellPadding(), (int) type.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(2);
				quantity.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - quantity.getPreferredSize().getHeight()) / 2.0));
				quantity.setSize(w - 2 * getCellPadding(), (int) quantity.getPreferredSize().getHeight());
			}
		}
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Package-private UI fields are created in insertElements and stay null until then, which is
	 * why kill checks each of them for null.
	 */
	TitledItem<SearchTextField2<ArticleChargeLight>> chargeSearch;

	TitledItem<TextLabel> creationDateInfo;
	TitledItem<TextLabel> purchaseInfo;
	TitledItem<TextLabel> quantity;

	Table2 batchesTable;
	Table2 transactionTable;

	/**
	 * bac is read when table rows are built; originQuantity is not read here.
	 */
	BasicArticleComplete bac;
	StoreQuantityComplete originQuantity;

	/**
	 * chargeComplete is the charge whose batches and transactions are corrected. getJob uses its
	 * id, validateBeforePrint blocks printing when it is null, and the null-charge path resets it.
	 */
	ArticleChargeComplete chargeComplete;
	Node<List<StockTransactionComplete>> transactionNode;

	PurchaseOrderLight purchaseOrder;

	public AnalysisOrderCorrectionsComponent() {
		// Registers the popup for purchase-order reports; the four false flags are passed to the
		// parent unchanged.
		super(false, false, false, false, ReportTypeE.PURCHASE_ORDER);
	}

	@Override
	public void insertElements() {
		// createComponents must run before the fields below are built and added to the view
		// container.
		createComponents();
		chargeSearch = new TitledItem<>(SearchTextField2Factory.getArticleChargeSearchField(true, new DTOProxyNode()),
				Words.ChargeToCorrect, TitledItem.TitledItemOrientation.NORTH);
		// The info labels start with no node and show nothing until a charge's data is bound to
		// them.
		creationDateInfo = new TitledItem<>(new TextLabel(null, ConverterRegistry.getConverter(DateTimeConverter.class)), Words.CreationDate,
				TitledItem.TitledItemOrientation.NORTH);
		purchaseInfo = new TitledItem<>(new TextLabel(null, ConverterRegistry.getConverter(PurchaseOrderConverter.class)), Words.PurchaseModule,
				TitledItem.TitledItemOrientation.NORTH);
		quantity = new TitledItem<>(new TextLabel(null, ConverterRegistry.getConverter(QuantityConverter2Decimal.class)), Words.TotalQuantity,
				TitledItem.TitledItemOrientation.NORTH);

		batchesTable = createBatchTable();
		transactionTable = createTransactionTable();

		chargeSearch.getElement().addSearchTextFieldListener(new SearchTextField2Listener() {

			@Override
			public void newValueSelected(SearchTextField2 source, Node<?> n) throws ClientServerCallException {
				// The selected node's value is read as an ArticleChargeLight. A selection whose
				// value is null goes down the clearing path of newChargeSelected.
				ArticleChargeLight charge = n.getValue(ArticleChargeLight.class);
				newChargeSelected(charge);
			}
		});

		getViewContainer().setLayout(new Layout());

		getViewContainer().add(chargeSearch);
		getViewContainer().add(creationDateInfo);
		getViewContainer().add(purchaseInfo);
		getViewContainer().add(quantity);
		getViewContainer().add(batchesTable);
		getViewContainer().add(transactionTable);
	}

	/**
	 * @param charge the new charge
	 */
	private void newChargeSelected(final ArticleChargeLight charge) {
		if (charge == null) {
			// Clearing unbinds the three labels and gives both tables a fresh empty node, removing
			// all rows. Nulling chargeComplete makes validateBeforePrint refuse to print.
			creationDateInfo.getElement().setNode(null);
			purchaseInfo.getElement().setNode(null);
			quantity.getElement().setNode(null);

			batchesTable.getModel().setNode(new ViewNode("")); //$NON-NLS-1$

			transactionTable.getModel().setNode(new ViewNode("")); //$NON-NLS-1$
			chargeComplete = null;

		} else {
			// The popup is disabled and a loading animation with a message is shown before the
			// charge is handed to a loader executable that ThreadSafeLoader runs.
			setEnabled(false);
			ensureAnimation(Words.LoadChargeData);
			ThreadSafeExecutable run = new AnalysisOrderCorrectionsComponentClosure2(this, charge);

			ThreadSafeLoader.run(run);
		}
	}

	/**
	 * @return the transaction table for the analysis fixing
	 */
	private Table2 createTransactionTable() {
		Table2 table = new Table2(false, "", true, true); //$NON-NLS-1$
		table.setTitleText(Words.Transactions);

		List<TableColumnInfo> columns = new ArrayList<>();
		// All three columns start at the date-time width; the expand weights 0.33, 0.33 and 0.34
		// add up to 1, so any extra width is split almost evenly.
		columns.add(new TableColumnInfo(Words.Date, null, null, null, "", TableColumnInfo.dateTimeColumnWidth)); //$NON-NLS-1$
		columns.add(new TableColumnInfo(Words.Type, null, null, null, "", TableColumnInfo.dateTimeColumnWidth)); //$NON-NLS-1$
		columns.add(new TableColumnInfo(Words.Quantity, null, null, null, "", TableColumnInfo.dateTimeColumnWidth)); //$NON-NLS-1$

		columns.get(0).setxExpand(0.33);
		columns.get(1).setxExpand(0.33);
		columns.get(2).setxExpand(0.34);

		table.setModel(new Table2Model(columns, (Table2RowModel model) -> new TransactionTableRowImpl(model)));

		return table;
	}

	/**
	 * @return the batch table for the analysis fixing
	 */
	private Table2 createBatchTable() {
		Table2 table = new Table2(false, "", true, true); //$NON-NLS-1$
		table.setTitleText(Words.Batches);

		List<TableColumnInfo> columns = new ArrayList<>();
		// Both batch columns use 30 for each of the three width values and share any extra width
		// equally through the 0.5 weights.
		columns.add(new TableColumnInfo(Words.StorePosition, null, null, null, "", 30, 30, 30)); //$NON-NLS-1$
		columns.add(new TableColumnInfo(Words.Quantity, null, null, null, "", 30, 30, 30)); //$NON-NLS-1$

		columns.get(0).setxExpand(0.5);
		columns.get(1).setxExpand(0.5);

		table.setModel(new Table2Model(columns, (Table2RowModel model) -> new BatchTableRowImpl(model)));

		return table;
	}

	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {
	}

	@Override
	public boolean isReportAllowed(final ReportFileComplete reportFile) {
		// Report files whose names contain "CACP" or "HACCP" are refused before the parent's check
		// applies, so getFileName must not be null here.
		if (reportFile.getFileName().contains("CACP")) { //$NON-NLS-1$
			return false;
		}
		if (reportFile.getFileName().contains("HACCP")) { //$NON-NLS-1$
			return false;
		}
		return super.isReportAllowed(reportFile);
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// The screen has no filter chain, so it returns null.
		return null;
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// Hides or shows this screen's own components together with the inherited ones, so both
		// stay in step.
		chargeSearch.setVisible(true);
		creationDateInfo.setVisible(true);
		purchaseInfo.setVisible(true);
		quantity.setVisible(true);
		batchesTable.setVisible(true);
		transactionTable.setVisible(true);
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		chargeSearch.setVisible(false);
		creationDateInfo.setVisible(false);
		purchaseInfo.setVisible(false);
		quantity.setVisible(false);
		batchesTable.setVisible(false);
		transactionTable.setVisible(false);
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		// Only the parent's inner components count; this screen's own fields are not reported as
		// inner.
		if (super.isInnerComponent(c)) {
			return true;
		}
		return false;
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Each row node is committed before its value is read, so edited amounts and units
				// are written into the DTO. Transactions are collected first, then batches, each
				// in table row order.
				List<ArticleChargeBatchComplete> batchesToFix = new ArrayList<>();
				List<StockTransactionComplete> transactionsToFix = new ArrayList<>();

				for (Table2RowPanel row : transactionTable.getRows()) {
					row.getModel().getNode().commit(StockTransactionComplete.class);
					StockTransactionComplete transaction = (StockTransactionComplete) row.getModel().getNode()
							.getValue(StockTransactionComplete.class);
					transactionsToFix.add(transaction);
				}

				for (Table2RowPanel row : batchesTable.getRows()) {
					row.getModel().getNode().commit(ArticleChargeBatchComplete.class);
					ArticleChargeBatchComplete batch = (ArticleChargeBatchComplete) row.getModel().getNode()
							.getValue(ArticleChargeBatchComplete.class);
					batchesToFix.add(batch);
				}

				SupplyServiceManager service = ServiceManagerRegistry.getService(SupplyServiceManager.class);
				// chargeComplete must be non-null here, or getId throws; validateBeforePrint
				// reports a FATAL entry in that case.
				service.fixPurchase(new ArticleChargeReference(chargeComplete.getId()), new ListWrapper(batchesToFix),
						new ListWrapper(transactionsToFix));
				// Success is signalled by a Boolean node holding true; a failing service call
				// propagates as the declared exception instead.
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return AnalysisOrderCorrectionsComponent.this;
			}

			@Override
			public long getID() {
				// Every job created here reports the same id, 0.
				return 0;
			}
		};
	}

	@Override
	public String getTitleString() {
		return Words.OrderPositions;
	}

	@Override
	public String getTitleValue() {
		return Words.OpenPositions;
	}

	@Override
	public List<Component> getFocusComponents() {
		// Only the search field and the two tables are added to the parent's focus list;
		// CheckedListAdder is given fields that are null before insertElements runs or after kill.
		List<Component> focusList = super.getFocusComponents();

		CheckedListAdder.addToList(focusList, chargeSearch);
		CheckedListAdder.addToList(focusList, batchesTable);
		CheckedListAdder.addToList(focusList, transactionTable);

		return focusList;
	}

	@Override
	public void kill() {
		// The isKilled guard lets kill run once. Each field is killed only if it was created, then
		// nulled, so kill also works when insertElements never ran.
		if (isKilled()) {
			return;
		}
		super.kill();

		if (chargeSearch != null) {
			chargeSearch.kill();
		}
		chargeSearch = null;
		if (creationDateInfo != null) {
			creationDateInfo.kill();
		}
		creationDateInfo = null;
		if (purchaseInfo != null) {
			purchaseInfo.kill();
		}
		purchaseInfo = null;
		if (quantity != null) {
			quantity.kill();
		}
		quantity = null;
		if (batchesTable != null) {
			batchesTable.kill();
		}
		batchesTable = null;
		if (transactionTable != null) {
			transactionTable.kill();
		}
		transactionTable = null;

	}

	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		// Without a loaded charge, one FATAL validation entry is returned instead of the parent's
		// checks.
		if (chargeComplete == null) {
			return ScreenValidationObject
					.createList(new ScreenValidationObject[] { new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "No Charge selected") }); //$NON-NLS-1$
		}
		return super.validateBeforePrint();
	}

	@Override
	public Node<PurchaseOrderLight> getCurrentNode() {
		// Returns null: this screen has no current purchase-order node.
		return null;
	}

	@Override
	public BatchJob<PurchaseOrderLight> createBatchJob(final Node<PurchaseOrderLight> value, final ThreadSafeExecutable job) {
		// Returns null: no batch job is built for purchase-order values here.
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		// Returns false, so pressing Enter does not close the popup.
		return false;
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		// Returns null: the popup hands no values back for any action.
		return null;
	}

}
