/*
 * Admin screen for correcting a purchase: it loads a purchase order position, an article charge
 * with all its batches, and the stock transactions booked against that charge, and shows the
 * batches and transactions in two editable tables. Pressing the load button runs the searches and
 * fetches. It stores the order, position, charge node and basic article in fields, then fills both
 * table models. Each table row builds its unit choices from the stored basic article. Pressing the
 * process button commits every node and sends charge, batches and transactions to the server in
 * one call, so a successful load must come before it.
 */
package ch.selsalia.pegasus.client.gui.modules.admin.inserts;

import ch.selsalia.pegasus.client.converter.ChargeTransactionConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TableRowLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleChargeSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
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

public class PurchaseCorrectionInsert extends DefaultDataInsert implements ButtonListener {

	/**
	 * The text is trimmed and parsed with Integer.valueOf as the purchase order number to search
	 * for.
	 */
	private TitledItem<TextField> purchaseOrder = new TitledItem<TextField>(new TextField(), "Purchase",
			TitledItem.TitledItemOrientation.NORTH);

	/**
	 * Holds the 1-based position number within the order; unlike the purchase order field, the
	 * text is parsed without trimming.
	 */
	private TitledItem<TextField> position = new TitledItem<TextField>(new TextField(), "Position",
			TitledItem.TitledItemOrientation.NORTH);

	/**
	 * Parsed as an integer charge number for the article charge search, also without trimming.
	 */
	private TitledItem<TextField> chargeField = new TitledItem<TextField>(new TextField(),
			"Charge", TitledItem.TitledItemOrientation.NORTH);

	private Button loadData = new TextButton("Load Data");

	/**
	 * Created in the constructor rather than at declaration; like loadData it reports to this
	 * insert's buttonPressed.
	 */
	private Button saveData;

	/**
	 * Full order fetched by id during load; it stays from the last successful load until the next
	 * one.
	 */
	private PurchaseOrderComplete currentOrder;

	/**
	 * Set during load to the order position whose sequence number plus one equals the entered
	 * position; it is not cleared first, so with no match it keeps the value of an earlier load.
	 */
	private PurchaseOrderPositionComplete currentPosition;

	/**
	 * Node around the loaded charge with all batches; it is null until a load gets past the charge
	 * lookup, and the process button reads it.
	 */
	private Node<ArticleChargeComplete> chargeNode;

	private Table2 transactionTable;

	private Table2 batchTable;

	/**
	 * Basic article of the loaded charge. Row constructors of both tables read it to compute the
	 * selectable units, so load assigns it before handing nodes to the table models.
	 */
	private BasicArticleComplete bac;

	/**
	 * Constructor for the Purchase Correction Insert
	 * @param parent
	 *            the parent Module object
	 */
	public PurchaseCorrectionInsert(final AbstractDataInsertModule parent) {
		super(parent);
		this.loadData.addButtonListener(this);
		this.saveData = new TextButton("Process Data");
		this.saveData.addButtonListener(this);
		// Both create methods also assign their field before returning, so the tables exist before
		// setEnabled or the layout refers to them.
		this.transactionTable = createTransactionTable();
		this.batchTable = createBatchTable();

		this.add(this.purchaseOrder);
		this.add(this.position);
		this.add(this.chargeField);
		this.add(this.loadData);
		this.add(this.transactionTable);
		this.add(this.batchTable);
		this.add(this.saveData);
		// The Layout positions children explicitly, so the order of the add calls above does not
		// decide where they appear.
		this.setLayout(new Layout());
	}

	@Override
	public Node getNode() {
		// The work of this insert happens in buttonPressed; this hook and the empty ones below do
		// nothing here.
		return null;
	}

	@Override
	public void loadData() {
	}

	@Override
	public void saveIt() {
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		return null;
	}


	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Field initializers run only after the superclass constructor returns, so if setEnabled
		// is called during that constructor, the fields are still null and only the superclass
		// part runs.
		if (this.purchaseOrder != null) {
			this.purchaseOrder.setEnabled(isEnabled);
			this.position.setEnabled(isEnabled);
			this.chargeField.setEnabled(isEnabled);
			this.transactionTable.setEnabled(isEnabled);
			this.batchTable.setEnabled(isEnabled);
			this.loadData.setEnabled(isEnabled);
			this.saveData.setEnabled(isEnabled);
		}
	}

	@Override
	public void insertElements() {
	}

	@Override
	public String getInsertName() {
		return "Purchase Order Fix";
	}

	@Override
	public void buttonPressed(final Button source, final int x, final int y) {
		// Both branches disable the whole insert and show an animation while the server calls run,
		// then restore both at the end.
		if (source == this.loadData) {
			startAnimation("Load Purchase Order");
			setEnabled(false);
			try {
				PurchaseOrderSearchConfiguration configuration = new PurchaseOrderSearchConfiguration();
				// A number that Integer.valueOf cannot parse throws NumberFormatException, which
				// the ClientServerCallException handler below does not catch.
				configuration.setNumber((Integer.valueOf(this.purchaseOrder.getElement().getText().trim())));
				Integer searchPosition = Integer.valueOf(this.position.getElement().getText());
				List<PurchaseOrderLight> results =
						ServiceManagerRegistry.getService(SearchServiceManager.class).search(
								(ADtoSearchConfiguration) configuration).getResults();
				// Exactly one match is required; zero or several results show an error, and
				// because this returns early, the animation and enabling are restored here.
				if (results.size() != 1) {
					InnerPopupFactory.showErrorDialog("Purchase Order not found", this);
					stopAnimation();
					setEnabled(true);
					return;
				}
				PurchaseOrderLight order = results.get(0);
				// The search yields a light object, so the complete order, with its positions, is
				// fetched by id.
				this.currentOrder = ServiceManagerRegistry.getService(
						OrderServiceManager.class).getPurchaseOrder(new PurchaseOrderReference(order.getId())).getValue();
				// sequence numbers start at 0, the entered position starts at 1
				for (PurchaseOrderPositionComplete orderPosition : this.currentOrder.getOrderPositions()) {
					// The loop does not stop at a match, so if two positions share a sequence
					// number the later one wins; entering 3 selects sequence number 2.
					if (orderPosition.getSequenceNumber().intValue() + 1 == searchPosition.intValue()) {
						this.currentPosition = orderPosition;
					}
				}
				ArticleChargeSearchConfiguration articleChargeSearchConfiguration = new ArticleChargeSearchConfiguration();
				articleChargeSearchConfiguration.setNumber(Integer.valueOf(this.chargeField.getElement().getText()));
				List<ArticleChargeLight> charges =
						ServiceManagerRegistry.getService(SearchServiceManager.class).search(
								(ADtoSearchConfiguration) articleChargeSearchConfiguration).getResults();

				// Same single-result rule as for the order, with its own cleanup before returning.
				if (charges.size() != 1) {
					InnerPopupFactory.showErrorDialog("Charge not found", this);
					stopAnimation();
					setEnabled(true);
					return;
				}

				// The charge is fetched with all batches so the batch table lists every batch of
				// it.
				ArticleChargeComplete currentCharge =
						ServiceManagerRegistry.getService(SupplyServiceManager.class).getArticleChargeWithAllBatches( new ArticleChargeReference(charges.get(0).getId())).getValue();
				this.chargeNode = INodeCreator.getDefaultImpl().getNode4DTO( currentCharge , false, false );

				// Fetched before either table receives nodes, because the row constructors call
				// getPossibleUnits with this article.
				this.bac = ServiceManagerRegistry.getService(SupplyServiceManager.class).getBasicArticle( new BasicArticleReference(currentCharge.getBasicArticle().getId()) ).getValue();

				// The row factory given in createBatchTable builds a BatchTableRowImpl for each
				// batch node.
				this.batchTable.getModel().setNode(
						INodeCreator.getDefaultImpl().createNodes( currentCharge.getBatches() ,false) );

				StockTransactionSearchConfiguration stockTransactionSearchConfiguration = new StockTransactionSearchConfiguration();
				// Restricts the transaction search to stock transactions of the charge just
				// loaded.
				stockTransactionSearchConfiguration.setCharge(currentCharge);
				List<StockTransactionComplete> transactions = ServiceManagerRegistry.getService(SearchServiceManager.class).search(
					(ADtoSearchConfiguration) stockTransactionSearchConfiguration).getResults();

				this.transactionTable.getModel().setNode(
						INodeCreator.getDefaultImpl().createNodes( transactions  ,false) );

				InnerPopupFactory.showMessage("Purchase Correction",
						"Purchase Order " + this.purchaseOrder.getElement().getText() + " loaded", null, this);
			} catch (ClientServerCallException e) {
				InnerPopupFactory.showErrorDialog(e, this);
			}

			// Reached after success or a caught server error; the early returns above do their own
			// cleanup.
			stopAnimation();
			setEnabled(true);
		} else if (source == this.saveData) {
			startAnimation("Process Correction Data");
			setEnabled(false);
			try {
				// Requires a previous successful load, since chargeNode is only set there. Each
				// node is committed before getValue, here and for every row below, so the value
				// read is the node's state after commit.
				this.chargeNode.commit(ArticleChargeComplete.class);
				ArticleChargeComplete chargeToFix = this.chargeNode.getValue(ArticleChargeComplete.class);
				List<ArticleChargeBatchComplete> batchesToFix = new ArrayList<ArticleChargeBatchComplete>();
				List<StockTransactionComplete> transactionsToFix = new ArrayList<StockTransactionComplete>();
				// Collects one transaction per row of the transaction table, in row order.
				for (Table2RowPanel row : this.transactionTable.getRows()) {
					row.getModel().getNode().commit(StockTransactionComplete.class);
					StockTransactionComplete transaction = (StockTransactionComplete) row.getModel().getNode().getValue(StockTransactionComplete.class);
					transactionsToFix.add(transaction);
				}

				// Collects one batch per row of the batch table, in row order.
				for (Table2RowPanel row : this.batchTable.getRows()) {
					row.getModel().getNode().commit(ArticleChargeBatchComplete.class);
					ArticleChargeBatchComplete batch = (ArticleChargeBatchComplete) row.getModel().getNode().getValue(ArticleChargeBatchComplete.class);
					batchesToFix.add(batch);
				}
				// Charge, batches and transactions go to the server together in one call, each
				// list wrapped in a ListWrapper.
				ServiceManagerRegistry.getService(SupplyServiceManager.class).fixPurchase(
						chargeToFix, new ListWrapper(batchesToFix), new ListWrapper(transactionsToFix));
				InnerPopupFactory.showMessage("Fix Purchase Order",
						"Purchase Order " + this.purchaseOrder.getElement().getText() + " corrected", null, this);
			} catch (ClientServerCallException e) {
				InnerPopupFactory.showErrorDialog(e, this);
			}

			// Runs after success or a caught server error.
			stopAnimation();
			setEnabled(true);
		}
	}

	/**
	 * Builds the three-column transaction table and installs a row factory that creates a
	 * TransactionTableRowImpl for each row model.
	 */
	private Table2 createTransactionTable() {
		this.transactionTable = new Table2(false, "", true, true);
		this.transactionTable.setTitleText(Words.TRANSACTIONS);
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

		columns.add(new TableColumnInfo(Words.DATE, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));
		columns.add(new TableColumnInfo(Words.TYPE, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));
		columns.add(new TableColumnInfo(Words.QUANTITY, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));

		// Expand factors 0.33, 0.33 and 0.34 sum to 1.0, so the extra width is shared almost
		// evenly among date, type and quantity.
		columns.get(0).setxExpand(0.33);
		columns.get(1).setxExpand(0.33);
		columns.get(2).setxExpand(0.34);
		this.transactionTable.setModel(new Table2Model(columns, model -> new TransactionTableRowImpl(model)));
		return this.transactionTable;
	}

	/**
	 * Builds the two-column batch table; each column starts at a width of 30 and takes half of the
	 * extra width.
	 */
	private Table2 createBatchTable() {
		this.batchTable = new Table2(false, "", true, true);
		this.batchTable.setTitleText(Words.BATCHES);
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

		columns.add(new TableColumnInfo(Words.STORE_POSITION, null, null, null, "", 30, 30, 30));
		columns.add(new TableColumnInfo(Words.QUANTITY, null, null, null, "", 30, 30, 30));

		columns.get(0).setxExpand(0.5);
		columns.get(1).setxExpand(0.5);
		this.batchTable.setModel(new Table2Model(columns, model -> new BatchTableRowImpl(model)));
		return this.batchTable;
	}

	/**
	 * Row showing a stock transaction's date and type as read-only labels, and its amount as an
	 * editable value with a unit.
	 */
	private class TransactionTableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		private TextLabel date;

		private TextLabel type;

		private InputComboBox2 quantity;

		public TransactionTableRowImpl(final Table2RowModel m) {
			super(m);
			setLayout(new InnerLayout());
			this.date = new TextLabel(m.getNode().getChildNamed(StockTransactionComplete_.date),
					ConverterRegistry.getConverter(DateTimeConverter.class));
			// The type label is bound to the whole transaction node, so its converter derives the
			// text from the complete transaction, not from one child field.
			this.type = new TextLabel(m.getNode(), ConverterRegistry.getConverter(ChargeTransactionConverter.class));
			// The DtoField arrays are paths: the number is the transaction's amount.amount and the
			// unit is amount.unit.
			this.quantity = new InputComboBox2(m.getNode().getChildNamed(
					new DtoField[] { StockTransactionComplete_.amount, StoreQuantityComplete_.amount }), m.getNode()
					.getChildNamed(
							new DtoField[] { StockTransactionComplete_.amount, StoreQuantityComplete_.unit }),
					InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);

			// Read only to obtain the transaction date used for the unit lookup below.
			StockTransactionComplete transaction = (StockTransactionComplete) m.getNode().getValue(StockTransactionComplete.class);
			SystemSettingsComplete settings =
					NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
			UserComplete currentUser;

				currentUser = ServiceManagerRegistry
						.getService(UserServiceManager.class).getCurrentUser();


			// Units offered for the basic article at the transaction's date, asked for the
			// purchase transaction type with the current user and system settings.
			List<UnitComplete> units = StoreToolkit.getPossibleUnits(bac, null, transaction.getDate(),
					TransactionType.PURCHASE, currentUser, null, null, settings);
			// The units are wrapped as child nodes of a ViewNode, which is the form the quantity
			// editor takes its unit choices in.
			ViewNode un = new ViewNode("");
			for (UnitComplete u : units) {
				un.addChild(INodeCreator.getDefaultImpl().getNode4DTO(u, false, true), 0);
			}
			this.quantity.setPossibleUnits(un);
			this.add(this.date);
			this.add(this.type);
			this.add(this.quantity);
		}

		@Override
		public Object getObject4Column(final int column) {
			// Every column index yields the date text.
			return this.date.getText();
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			super.setEnabled(isEnabled);
			this.date.setEnabled(isEnabled);
			this.type.setEnabled(isEnabled);
			this.quantity.setEnabled(isEnabled);
		}

		@Override
		public void kill() {
			// The guard makes repeated kill calls no-ops; after the first call the child fields
			// are null.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.date.kill();
			this.date = null;
			this.type.kill();
			this.type = null;
			this.quantity.kill();
			this.quantity = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// No child takes part in focus traversal, and a new empty list is returned on each
			// call.
			return new ArrayList<Component>();
		}

		private class InnerLayout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// Width 0 leaves the width to the table; the height is the default row height.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(final Container parent) {
				// The x position is accumulated from the parent table's column widths. With widths
				// 100, 80 and 120 and padding p, the date starts at p, the type at 100 + p and the
				// quantity at 180 + p.
				int w = TransactionTableRowImpl.this.model.getParentModel().getColumnWidth(0);
				int currentX = 0;

				// Each child is centred vertically: (rowHeight − preferredHeight) / 2, for example
				// (30 − 20) / 2 = 5.
				TransactionTableRowImpl.this.date.setLocation(getCellPadding(),
						(int) ((parent.getHeight() - TransactionTableRowImpl.this.date.getPreferredSize().getHeight()) / 2D));
				// The date keeps the full column width, while the type and quantity subtract
				// padding on both sides.
				TransactionTableRowImpl.this.date.setSize(w, (int) TransactionTableRowImpl.this.date.getPreferredSize()
						.getHeight());
				currentX += w;
				w = TransactionTableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TransactionTableRowImpl.this.type.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TransactionTableRowImpl.this.type.getPreferredSize().getHeight()) / 2D));
				TransactionTableRowImpl.this.type.setSize(w - (2 * getCellPadding()), (int) TransactionTableRowImpl.this.type
						.getPreferredSize().getHeight());
				currentX += w;
				w = TransactionTableRowImpl.this.model.getParentModel().getColumnWidth(2);
				TransactionTableRowImpl.this.quantity.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - TransactionTableRowImpl.this.quantity.getPreferredSize().getHeight()) / 2D));
				TransactionTableRowImpl.this.quantity.setSize(w - (2 * getCellPadding()),
						(int) TransactionTableRowImpl.this.quantity.getPreferredSize().getHeight());
			}
		}
	}



	/**
	 * Row showing a batch's store position as a label and its quantity as an editable value with a
	 * unit.
	 */
	private class BatchTableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		private TextLabel position;

		private InputComboBox2 quantity;

		public BatchTableRowImpl(final Table2RowModel m) {
			super(m);
			setLayout(new InnerLayout());
			this.position = new TextLabel(m.getNode().getChildNamed(ArticleChargeBatchComplete_.position),
					ConverterRegistry.getConverter(StorePositionShortNameConverter.class));
			// The paths quantity.amount and quantity.unit bind the editor to the batch's stored
			// quantity.
			this.quantity = new InputComboBox2(
					m.getNode().getChildNamed(
							new DtoField[] { ArticleChargeBatchComplete_.quantity, StoreQuantityComplete_.amount }),
					m.getNode()
							.getChildNamed(
									new DtoField[] { ArticleChargeBatchComplete_.quantity,
											StoreQuantityComplete_.unit }), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
			// Despite its name, this holds the batch DTO of the row.
			ArticleChargeBatchComplete transaction;
				transaction = (ArticleChargeBatchComplete) m.getNode().getValue(ArticleChargeBatchComplete.class);

			SystemSettingsComplete settings =
					NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
			UserComplete currentUser;
				currentUser = ServiceManagerRegistry
						.getService(UserServiceManager.class).getCurrentUser();

			// Batches carry no date of their own here, so the units are looked up at the creation
			// date of the batch's charge.
			List<UnitComplete> units = StoreToolkit.getPossibleUnits(bac, null, transaction.getCharge().getCreationDate(),
					TransactionType.PURCHASE, currentUser, null, null, settings);
			ViewNode un = new ViewNode("");
			for (UnitComplete u : units) {
				un.addChild(INodeCreator.getDefaultImpl().getNode4DTO(u, false, true), 0);
			}
			this.quantity.setPossibleUnits(un);
			this.add(this.position);
			this.add(this.quantity);
		}

		@Override
		public void updateRow(final Node<?> node) {
			// Only the position label is refreshed; the quantity editor is left as it is.
			this.position.updateString();
		}

		@Override
		public Object getObject4Column(final int column) {
			return this.position.getText();
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			super.setEnabled(isEnabled);
			this.position.setEnabled(isEnabled);
			this.quantity.setEnabled(isEnabled);
		}

		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			this.position.kill();
			this.position = null;
			this.quantity.kill();
			this.quantity = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			return new ArrayList<Component>();
		}

		/**
		 * Supplies the components in column order, position first and quantity second, together
		 * with the row panel they belong to.
		 */
		private class InnerLayout extends TableRowLayout {

			@Override
			public List<JComponent> getComponentsOrder() {
				List<JComponent> list = new ArrayList<JComponent>();
				list.add(BatchTableRowImpl.this.position);
				list.add(BatchTableRowImpl.this.quantity);
				return list;
			}

			@Override
			public Table2RowPanel getTableRowPanel() {
				return BatchTableRowImpl.this;
			}
		}
	}

	/**
	 * Stacks the children top to bottom at x = 10 with 10-pixel gaps: purchase, position, charge,
	 * load button, batch table, transaction table, process button.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Returns a zero size, so the host decides how much room the insert gets.
			return new Dimension();
		}

		@Override
		public void layoutContainer(final Container parent) {
			int border = 10;
			// Skips layout while the fields are still unset, for the same reason as the check in
			// setEnabled.
			if (PurchaseCorrectionInsert.this.position != null) {

				PurchaseCorrectionInsert.this.purchaseOrder.setLocation(border, border);
				PurchaseCorrectionInsert.this.purchaseOrder
						.setSize(PurchaseCorrectionInsert.this.purchaseOrder.getPreferredSize());

				// Each element's y is the previous element's y plus its height plus the border, so
				// a taller element pushes down all later ones.
				PurchaseCorrectionInsert.this.position.setLocation(border, (int) (PurchaseCorrectionInsert.this.purchaseOrder
						.getLocation().getY() + PurchaseCorrectionInsert.this.purchaseOrder.getHeight() + border));

				PurchaseCorrectionInsert.this.position
						.setSize(PurchaseCorrectionInsert.this.position.getPreferredSize());

				PurchaseCorrectionInsert.this.chargeField.setLocation(border, (int) (PurchaseCorrectionInsert.this.position
						.getLocation().getY() + PurchaseCorrectionInsert.this.position.getHeight() + border));

				PurchaseCorrectionInsert.this.chargeField.setSize(200,
						(int) PurchaseCorrectionInsert.this.chargeField.getPreferredSize().getHeight());


				PurchaseCorrectionInsert.this.loadData.setLocation(border, (int) (PurchaseCorrectionInsert.this.chargeField
						.getLocation().getY() + PurchaseCorrectionInsert.this.chargeField.getHeight() + border));

				PurchaseCorrectionInsert.this.loadData.setSize(200,
						(int) PurchaseCorrectionInsert.this.loadData.getPreferredSize().getHeight());


				// With border 10, 3 * border / 2 is 15 in integer arithmetic; a parent width of
				// 800 gives tables 785 wide, which starting at x = 10 end at 795.
				int w2tl = parent.getWidth() - (3 * border / 2);
				PurchaseCorrectionInsert.this.batchTable.setLocation(border, PurchaseCorrectionInsert.this.loadData.getY()
						+ PurchaseCorrectionInsert.this.loadData.getHeight() + border);

				PurchaseCorrectionInsert.this.batchTable.setSize(w2tl, 200);



				// The batch table is placed above the transaction table, although the constructor
				// adds them in the opposite order.
				PurchaseCorrectionInsert.this.transactionTable.setLocation(border,
						PurchaseCorrectionInsert.this.batchTable.getY() + PurchaseCorrectionInsert.this.batchTable.getHeight() + border);

				PurchaseCorrectionInsert.this.transactionTable.setSize(w2tl, 200);


				PurchaseCorrectionInsert.this.saveData.setLocation(border, (int) (PurchaseCorrectionInsert.this.transactionTable
						.getLocation().getY() + PurchaseCorrectionInsert.this.transactionTable.getHeight() + border));


				// Buttons and the charge field have a fixed width of 200, while the purchase and
				// position fields use their preferred size.
				PurchaseCorrectionInsert.this.saveData.setSize(200,
						(int) PurchaseCorrectionInsert.this.saveData.getPreferredSize().getHeight());
			}
		}
	}
}
