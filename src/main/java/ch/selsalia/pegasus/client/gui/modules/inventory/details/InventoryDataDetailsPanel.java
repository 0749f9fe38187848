/*
 * Shows the stock inventory rows of one inventory in a pageable table, filtered by article and
 * store, and lets users with the right access edit a row's counted amount or charge price in
 * popups. The table's filterValueChanged turns filter input into a
 * StockTransactionSearchConfiguration that is always limited to the inventory held by the editor's
 * model node, and TableRowImpl draws each result row. Edits are kept as draft child nodes on the
 * row node. Confirmed rows are gathered under CHANGED_COUNTS or CHANGED_PRICES on the inventory
 * node. setNode reruns the default search, and an approved inventory turns off quantity editing
 * and greys out row fields.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details;

import ch.selsalia.pegasus.client.converter.ArticleChargePriceConverter;
import ch.selsalia.pegasus.client.converter.ArticleStdPriceConverter;
import ch.selsalia.pegasus.client.converter.BasicArticleNameConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter0Decimal;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.InternationalizedDateTimeConverter;
import ch.selsalia.pegasus.client.gui.modules.inventory.details.utils.ChangeArticleChargePriceAndUnit;
import ch.selsalia.pegasus.client.gui.modules.inventory.details.utils.InventoryArticleCountedAmountChangingPopup;
import ch.selsalia.pegasus.client.gui.submodules.tool.store.article.inventorynew.AddBatchPanelNEW;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArticleInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArticleProductInfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.StockTransactionSearchAlgorithm;
import ch.selsalia.pegasus.client.searcher.searchfieldimpls.BasicArticleSearchFieldRemoteSearchAlgorithmForInventory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InventoryStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryAccess;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.IStockInventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockInventoryComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockInventoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.InUseStateE;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.utils.builder.BarcodeBuilder;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Details panel for an InventoryLight. The constructor reads the edit rights first, because every
 * row reads isQuantityEditable and isPriceEditable when it is built.
 */
public class InventoryDataDetailsPanel extends DefaultDetailsPanel<InventoryLight> {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Created once in the constructor and set to null by kill. The other methods expect it to
	 * still be set.
	 */
	private PageableTable2 table;

	/**
	 * Filter id of the article search field. filterValueChanged compares incoming ids against it,
	 * so it only has to match between fillFilterChain and that check.
	 */
	private static final String ARTICLE_ID = "artilce";

	private static final String STORE_ID = "store";

	private SearchTextField2 articleSearch;

	private SearchTextField2 storeSearch;

	/**
	 * Current article filter, held as a reference by id. Null means no article restriction. It is
	 * kept across calls, so changing the store filter leaves the article filter in place.
	 */
	private BasicArticleReference searchCriteria1;

	/**
	 * Current store filter, handled like searchCriteria1. Null means every store.
	 */
	private StoreReference searchCriteria2;

	/**
	 * Set from the EDIT_QUANTITY right. setNode clears it for an approved inventory, and nothing
	 * here sets it back to true, so once cleared it stays false for this panel.
	 */
	boolean isQuantityEditable = false;

	/**
	 * Set from the EDIT_PRICE right. Together with the store check in TableRowImpl, it decides
	 * whether a row gets a charge price edit button.
	 */
	boolean isPriceEditable = false;

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public InventoryDataDetailsPanel(
			final RowEditor<InventoryLight> editor,
			final RDProvider rdprov) {
		super(editor, rdprov);
		setTitleText(Words.InventoryData);
		this.isQuantityEditable = rdprov.isWritable(InventoryAccess.EDIT_QUANTITY);
		this.isPriceEditable = rdprov.isWritable(InventoryAccess.EDIT_PRICE);
		table = new PageableTable2() {
			private static final long serialVersionUID = 1L;

			@Override
			public SearchAlgorithm getSearchAlgorithm() {
				return SearchAlgorithmRegistry.getSearchAlgorithm(StockTransactionSearchAlgorithm.class);
			}

			@Override
			public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
				// A null id clears both filters. The configuration is still built and returned, so
				// the search then runs on the whole inventory.
				if (id == null) {
					searchCriteria1 = null;
					searchCriteria2 = null;
				}
				else if (id.equals(STORE_ID)) {
					// The value may be a plain StoreLight or a node whose value is a StoreLight.
					// Anything else, such as null after the field is cleared, drops the store
					// filter.
					if (value instanceof StoreLight) {
						searchCriteria2 = new StoreReference(((StoreLight) value).getId());
					}
					else if (value instanceof Node) {
						searchCriteria2 = new StoreReference(((StoreLight) ((Node<?>) value).getValue()).getId());
					}
					else {
						searchCriteria2 = null;
					}
				}
				else if (id.equals(ARTICLE_ID)) {
					// Same handling as the store branch: a BasicArticleLight, directly or inside a
					// node, gives an id reference, and any other value clears the article filter.
					if (value instanceof BasicArticleLight) {
						searchCriteria1 = new BasicArticleReference(((BasicArticleLight) value).getId());
					}
					else if (value instanceof Node) {
						searchCriteria1 = new BasicArticleReference(
								((BasicArticleLight) ((Node<?>) value).getValue()).getId());
					}
					else {
						searchCriteria1 = null;
					}
				}
				StockTransactionSearchConfiguration c = new StockTransactionSearchConfiguration();
				c.setNumResults(numberOfShownResults);
				// Casts the editor's model node value to InventoryReference, so the editor must
				// hold an inventory before any search runs.
				c.setInventory((InventoryReference) InventoryDataDetailsPanel.this.editor.getModel().getNode()
						.getValue());
				c.setArticle(searchCriteria1);
				c.setStore(searchCriteria2);
				// Pagination counts pages from 1 and the configuration counts from 0. Page 3
				// becomes 2, and a current page of 0 would give -1, which is clamped to 0.
				c.setPageNumber(pagination.getCurrentPage() - 1);
				if (c.getPageNumber() < 0) {
					c.setPageNumber(0);
				}
				return (ASearchConfiguration) c;
			}

			@Override
			public void fillFilterChain() {
				// Basic Criteria
				articleSearch = filterChain.addArticleSearchField(ARTICLE_ID,
						WordsToolkit.toUpperCase(Words.Article));
				// Only index 4 of the five extra search values is set, to InUseStateE.ALL. The
				// other slots stay null.
				Object[] o = new Object[5];
				o[4] = InUseStateE.ALL;
				articleSearch.setAdditionalSearchField(o);
				articleSearch.setSearchAlgorithm(new BasicArticleSearchFieldRemoteSearchAlgorithmForInventory());
				filterChain.addStoreSearch(STORE_ID, WordsToolkit.toUpperCase(Words.Store), true);
			}
		};
		// The footer gets this panel. setEnabled enables the footer only while quantity editing is
		// allowed.
		table.setFooterPanel(new AddBatchPanelNEW(this));
		// The column order here is the order in which TableRowImpl.Layout reads widths by index 0
		// to 7. Keep both in step when adding or moving a column.
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", 60, 60, 60));
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 40, 40, 40));
		// Date column width is the date-time width plus the cell padding on both sides.
		int tw = TableColumnInfo.dateTimeColumnWidth + 2 * table.getCellPadding();
		columns.add(new TableColumnInfo(Words.Date, null, null, null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(Words.Position, null, null, null, "", 180, 180, 180));
		columns.add(new TableColumnInfo(Words.Charge, null, null, null, "", 80, 80, 80));
		// This column holds the price label and, for price editors, an edit button. With an inner
		// padding of 4 and a button width of 20 it is 120 + 4 + 20 = 144 pixels wide.
		int cp = 120 + table.getInnerCellPadding() + EditButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.ChargePrice, null, null, null, "", cp, cp, cp));
		columns.add(new TableColumnInfo(Words.StdPrice, null, null, null, "", 120, 120, 120));
		columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", 80, 80, 80));
		columns.get(0).setxExpand(0.0);
		// Only the name column gets an x expand of 1.0, so it is the one that takes up extra
		// width.
		columns.get(1).setxExpand(1.0);
		columns.get(2).setxExpand(0.0);
		columns.get(3).setxExpand(0.0);
		columns.get(4).setxExpand(0.0);
		columns.get(5).setxExpand(0.0);
		columns.get(6).setxExpand(0.0);
		columns.get(7).setxExpand(0.0);
		// Each row model gets its own TableRowImpl from this factory.
		table.setModel(new Table2Model(columns, model -> new TableRowImpl(model)));
		table.getModel().setNode(new ViewNode("CountedNodes"));
		// Sorts by column 0, the article number, which getObject4Column supplies.
		table.setSortedColumn(0);
		setCustomLayouter(new Layout());
		addToView(table);
	}

	/**
	 * One table row for a stock inventory or inventory check-in node. It binds labels to child
	 * nodes of the row, builds edit buttons only when allowed, and as the listener of both buttons
	 * handles their popups in buttonPressed.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;

		private TextLabel no;

		private TextLabel article;

		private TextLabel date;

		private TextLabel position;

		private TextLabel charge;
		/**
		 * Bound to the whole charge node and shown through the charge price converter.
		 */
		private TextLabel chargePrice;

		/**
		 * Stays null unless price editing is allowed for this row. kill, setEnabled and the layout
		 * all check for null.
		 */
		private EditButton editChargePrice;

		private TextLabel stdPrice;

		private TextLabel quantity;

		/**
		 * Stays null unless quantity editing is allowed for this row.
		 */
		private EditButton editButton;

		/**
		 * Built as an ArticleInfoButton in the constructor.
		 */
		private ArticleProductInfoButton infoButton;

		@SuppressWarnings("unchecked")
		public TableRowImpl(final Table2RowModel m) {
			super(m);
			// Each label is bound to a child node of the row and turns its value into text with
			// the named converter.
			no = new TextLabel(m.getNode().getChildNamed(StockInventoryComplete_.article, BasicArticleLight_.number),
					ConverterRegistry.getConverter(IntegerConverter.class));
			article = new TextLabel(
					m.getNode().getChildNamed(StockInventoryComplete_.article),
					ConverterRegistry.getConverter(BasicArticleNameConverter.class));
			date = new TextLabel(
					m.getNode().getChildNamed(StockInventoryComplete_.date),
					ConverterRegistry.getConverter(InternationalizedDateTimeConverter.class));
			position = new TextLabel(
					m.getNode().getChildNamed(StockInventoryComplete_.storePosition),
					ConverterRegistry.getConverter(StorePositionShortNameConverter.class));
			// When CompanyUtil.isNoPro holds for the panel settings, the charge shows the content
			// read from the charge's remote barcode as EAN-13. If that reading throws for any
			// reason, the charge number is shown through StringConverter instead. Otherwise the
			// number goes through IntegerConverter.
			if (CompanyUtil.isNoPro(InventoryDataDetailsPanel.this.settings)) {
				String barcode = (String) m.getNode().getChildNamed(StockInventoryComplete_.charge,
						ArticleChargeLight_.remoteBarcode).getValue();
				try {
					String content = BarcodeBuilder.getBuilder().getBarcodeBuilderEAN13()
							.readBarcodeContentOfEAN13(barcode);
					charge = new TextLabel(content);
				}
				catch (Exception e) {
					charge = new TextLabel(
							m.getNode().getChildNamed(StockInventoryComplete_.charge, ArticleChargeLight_.number),
							ConverterRegistry.getConverter(StringConverter.class));
				}
			}
			else {
				charge = new TextLabel(
						m.getNode().getChildNamed(StockInventoryComplete_.charge, ArticleChargeLight_.number),
						ConverterRegistry.getConverter(IntegerConverter.class));
			}
			chargePrice = new TextLabel(
					m.getNode().getChildNamed(StockInventoryComplete_.charge),
					ConverterRegistry.getConverter(ArticleChargePriceConverter.class));
			stdPrice = new TextLabel(
					m.getNode().getChildNamed(StockInventoryComplete_.article),
					ConverterRegistry.getConverter(ArticleStdPriceConverter.class));
			quantity = new TextLabel(
					m.getNode().getChildNamed(StockInventoryComplete_.amount),
					ConverterRegistry.getConverter(QuantityConverter0Decimal.class));
			// The charge must carry a creation date, or date.getTime() throws. The local variable
			// shadows the date label field, which is why the label is added below as this.date.
			Timestamp date = (Timestamp) m.getNode().getChildNamed(StockInventoryComplete_.charge,
					ArticleChargeLight_.creationDate).getValue();
			// The creation date is wrapped in a new java.sql.Date node and passed to the info
			// button with the article node.
			Node<Date> validityNode = INodeCreator.getDefaultImpl().getNode4DTO(new java.sql.Date(date.getTime()),
					false, false);
			infoButton = new ArticleInfoButton(m.getNode().getChildNamed(StockInventoryComplete_.article), validityNode,
					1001);
			// Editing needs the row's store to allow INVENTORY transactions for the current user.
			// The store comes from the storage position of either DTO type. For any other row
			// value, allowed stays false and no edit button is built.
			boolean allowed = false;
			UserComplete currentUser = ServiceManagerRegistry
					.getService(UserServiceManager.class).getCurrentUser();
			// Takes the settings from the affix node, not from the panel's settings field used
			// above for the charge display.
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
			if (m.getNode().getValue() instanceof InventoryCheckinComplete) {
				InventoryCheckinComplete checkin = (InventoryCheckinComplete) m.getNode().getValue();
				allowed = StoreToolkit.isAllowed(checkin.getStorePosition().getStore(), TransactionType.INVENTORY,
						currentUser, settings);
			}
			else if (m.getNode().getValue() instanceof StockInventoryComplete) {
				StockInventoryComplete inv = (StockInventoryComplete) m.getNode().getValue();
				allowed = StoreToolkit.isAllowed(inv.getStorePosition().getStore(), TransactionType.INVENTORY,
						currentUser, settings);
			}
			// A button exists only when both the right and the store permission hold. Later code
			// tells the cases apart by a null check.
			if (isQuantityEditable && allowed) {
				editButton = new EditButton();
				editButton.addButtonListener(this);
			}
			if (isPriceEditable && allowed) {
				editChargePrice = new EditButton();
				editChargePrice.addButtonListener(this);
			}
			// The row Layout sets every position itself, so the order of the add calls does not
			// decide placement.
			setLayout(new Layout());
			add(no);
			add(article);
			add(this.date);
			add(charge);
			add(chargePrice);
			add(stdPrice);
			add(position);
			add(quantity);
			if (isQuantityEditable && allowed) {
				add(editButton);
			}
			if (isPriceEditable && allowed) {
				add(editChargePrice);
			}
			add(infoButton);
		}

		@Override
		public void kill() {
			// The isKilled guard makes a second kill a no-op, so the labels are not killed twice.
			if (isKilled()) {
				return;
			}
			super.kill();
			no.kill();
			date.kill();
			article.kill();
			position.kill();
			charge.kill();
			chargePrice.kill();
			stdPrice.kill();
			quantity.kill();
			if (isQuantityEditable) {
				if (editButton != null) {
					editButton.kill();
				}
			}
			if (isPriceEditable) {
				if (editChargePrice != null) {
					editChargePrice.kill();
				}
			}
			infoButton.kill();
			// Dropping the references lets the killed components be collected, since the row model
			// may outlive this panel.
			date = null;
			no = null;
			article = null;
			position = null;
			charge = null;
			chargePrice = null;
			stdPrice = null;
			quantity = null;
			editButton = null;
			editChargePrice = null;
			infoButton = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Rows offer no focus components of their own.
			return null;
		}

		@Override
		public Object getObject4Column(int column) {
			// Gives raw values for column 0 (article number), column 1 (article name) and column 4
			// (charge number). Any other column, or a missing node or value in columns 0 and 1,
			// gives null.
			switch (column) {
				case 0: {
					if (model.getNode() != null) {
						Node<BasicArticleLight> a = model.getNode().getChildNamed(StockInventoryComplete_.article);
						if (a != null && a.getValue() != null && a.getChildNamed(BasicArticleLight_.number) != null
								&& a.getChildNamed(BasicArticleLight_.number).getValue() != null) {
							return a.getChildNamed(BasicArticleLight_.number).getValue();
						}
					}
					break;
				}
				case 1: {
					if (model.getNode() != null) {
						Node<BasicArticleLight> a = model.getNode().getChildNamed(StockInventoryComplete_.article);
						if (a != null && a.getValue() != null && a.getChildNamed(BasicArticleLight_.name) != null
								&& a.getChildNamed(BasicArticleLight_.name).getValue() != null) {
							return a.getChildNamed(BasicArticleLight_.name).getValue();
						}
					}
					break;
				}
				case 4: {
					// No null checks here, so the row must have a charge node with a number child.
					return model.getNode()
							.getChildNamed(StockInventoryComplete_.charge, ArticleChargeLight_.number).getValue();
				}
			}
			return null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			// The editor must hold a node with a state child. Fields follow isEnabled only while
			// the inventory is not APPROVED. In an approved inventory, date, article, position,
			// quantity and the edit buttons stay disabled, and only the info button still follows
			// isEnabled.
			InventoryStateE e = (InventoryStateE) editor.getModel().getNode().getChildNamed(InventoryLight_.state)
					.getValue();
			boolean b = e != InventoryStateE.APPROVED;
			date.setEnabled(isEnabled && b);
			article.setEnabled(isEnabled && b);
			position.setEnabled(isEnabled && b);
			quantity.setEnabled(isEnabled && b);
			if (isQuantityEditable && editButton != null) {
				editButton.setEnabled(isEnabled && b);
			}
			if (isPriceEditable) {
				if (editChargePrice != null) {
					editChargePrice.setEnabled(isEnabled && b);
				}
			}
			infoButton.setEnabled(isEnabled);
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		public void buttonPressed(Button source, final int x, final int y) {
			// The row DTO is kept to test later whether this row is already in a changed list. The
			// else branch casts any value other than a check-in to StockInventoryComplete.
			IStockInventoryComplete checkIn = ((IStockInventoryComplete) model.getNode().getValue());
			StoreLight store = null;
			if (model.getNode().getValue() instanceof InventoryCheckinComplete) {
				store = ((InventoryCheckinComplete) model.getNode().getValue()).getStorePosition().getStore();
			}
			else {
				store = ((StockInventoryComplete) model.getNode().getValue()).getStorePosition().getStore();
			}
			// Counted amount edit. Drafts live as named child nodes of the row node so the popup
			// and the later save can find them by name.
			if (source == editButton) {
				Node<ArticleChargeLight> articleCharge = model.getNode().getChildNamed(
						StockInventoryComplete_.charge);
				Node<StoreQuantityComplete> oldAmount = model.getNode().getChildNamed(
						StockInventoryComplete_.amount);
				Node<StoreQuantityComplete> newAmount = model.getNode().getChildNamed(
						DtoFieldConstants.NEW_AMOUNT);
				Node<BasicArticleLight> artC = model.getNode().getChildNamed(StockInventoryComplete_.article);
				Node<Boolean> changeStore = model.getNode().getChildNamed(
						DtoFieldConstants.CHANGE_STORE);
				Node remark = model.getNode().getChildNamed(
						DtoFieldConstants.NREMARK);
				// Captured before newAmount is reassigned below, because the popup callback needs
				// an effectively final value.
				final boolean copyCreatedHere = newAmount == null;
				if (newAmount == null) {
					// The draft starts as a copy of the current amount and unit with a fresh
					// client id. For example, 12 pieces stays 12 pieces until the popup changes
					// it.
					StoreQuantityComplete q = new StoreQuantityComplete();
					q.setClientOId(q.getNextId());
					StoreQuantityComplete oq = oldAmount.getValue();
					q.setAmount(oq.getAmount());
					q.setUnit(oq.getUnit());
					newAmount = INodeCreator.getDefaultImpl().getNode4DTO(q, false, false);
					newAmount.setName(DtoFieldConstants.NEW_AMOUNT);
					model.getNode().addChild(newAmount, 0L);
				}
				// The store flag starts at false and is kept on the row after a cancel, so the
				// next popup opens with the last choice.
				if (changeStore == null) {
					changeStore = new Node<Boolean>();
					changeStore.setValue(false, 0L);
					changeStore.setName(DtoFieldConstants.CHANGE_STORE);
					model.getNode().addChild(changeStore, 0L);
				}
				// The remark node starts without a value.
				if (remark == null) {
					remark = new Node();
					remark.setName(DtoFieldConstants.NREMARK);
					model.getNode().addChild(remark, 0L);
				}
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(editButton, true, true, Words.ChangeCountedAmount);
				popUp.setView(new InventoryArticleCountedAmountChangingPopup(articleCharge, newAmount, oldAmount,
						changeStore, remark, artC, store));
				// Opens a 200 by 180 popup at the press point. The callback receives null args on
				// cancel and non-null args on confirm.
				popUp.showPopUp(x, y, 200, 180, (popUpSource, args) -> {
					// On cancel only a draft amount made for this popup is removed, so an earlier
					// confirmed edit stays. The store flag and the remark nodes stay on the row.
					if (args == null) {
						if (copyCreatedHere) {
							model.getNode().removeChild(
									model.getNode().getChildNamed(DtoFieldConstants.NEW_AMOUNT), 0L);
						}
					}
					else {
						// Marks the quantity label's corner with the color from the look-and-feel
						// attribute, so changed counts are visible in the list.
						quantity.setLeftUpperCornerPainting(
								true,
								AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
										"productionplanner_stocksetted_color")));
						// The CHANGED_COUNTS node on the inventory node is created on the first
						// confirmed count and reused afterwards.
						Node c = editor.getModel().getNode()
								.getChildNamed(DtoFieldConstants.CHANGED_COUNTS);
						if (c == null) {
							c = new Node();
							c.setName(DtoFieldConstants.CHANGED_COUNTS);
							editor.getModel().getNode().addChild(c, 0L);
						}
						// The duplicate check compares stored node values with this row's DTO by
						// equals. Confirming the same row twice adds it only once.
						Iterator<Node> it = c.getChilds();
						boolean alreadyAdded = false;
						while (it.hasNext()) {
							Node nn = it.next();
							if (nn.getValue().equals(checkIn)) {
								alreadyAdded = true;
							}
						}
						if (!alreadyAdded) {
							c.addChild(model.getNode(), 0L);
						}
					}
				}, editButton);
			}
			else if (editChargePrice == source) {
				Node<ArticleChargeLight> articleCharge = model.getNode().getChildNamed(
						StockInventoryComplete_.charge);
				Node<PriceComplete> oldPrice = model.getNode().getChildNamed(
						StockInventoryComplete_.charge, ArticleChargeLight_.price);
				Node<PriceComplete> newPrice = model.getNode().getChildNamed(
						DtoFieldConstants.NEW_PRICE);
				Node<UnitComplete> oldPriceUnit = model.getNode().getChildNamed(
						StockInventoryComplete_.charge, ArticleChargeLight_.priceUnit);
				Node<UnitComplete> newPriceUnit = model.getNode().getChildNamed(
						DtoFieldConstants.NEW_PRICE_UNIT);
				Node<Boolean> changeOrder = model.getNode().getChildNamed(
						DtoFieldConstants.CHANGE_ORDER);
				Node<BasicArticleLight> artC = model.getNode().getChildNamed(StockInventoryComplete_.article);
				// The new price copies the currency and price of the charge's current price, with
				// a fresh client id.
				if (newPrice == null) {
					PriceComplete q = new PriceComplete();
					q.setClientOId(q.getNextId());
					PriceComplete oq = oldPrice.getValue();
					q.setCurrency(oq.getCurrency());
					q.setPrice(oq.getPrice());
					newPrice = INodeCreator.getDefaultImpl().getNode4DTO(q, false, false);
					newPrice.setName(DtoFieldConstants.NEW_PRICE);
					model.getNode().addChild(newPrice, 0L);
				}
				// The new unit node wraps the current price unit value, so the popup starts on the
				// unit now in use.
				if (newPriceUnit == null) {
					newPriceUnit = new DTOProxyNode((Object) oldPriceUnit.getValue());
					newPriceUnit.setName(DtoFieldConstants.NEW_PRICE_UNIT);
					model.getNode().addChild(newPriceUnit, 0L);
				}
				// CHANGE_ORDER starts without a value, unlike CHANGE_STORE, which starts at false.
				if (changeOrder == null) {
					changeOrder = new Node<Boolean>();
					changeOrder.setName(DtoFieldConstants.CHANGE_ORDER);
					model.getNode().addChild(changeOrder, 0L);
				}
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(editChargePrice, true, true, Words.ChangeChargePrice);
				popUp.setView(new ChangeArticleChargePriceAndUnit(articleCharge, newPrice, oldPrice, changeOrder,
						oldPriceUnit, newPriceUnit, artC));
				popUp.showPopUp(x, y, 200, 180, (popUpSource, args) -> {
					// On cancel, all three price drafts are removed, including drafts kept from an
					// earlier confirmed edit of this row.
					if (args == null) {
						model.getNode().removeChild(
								model.getNode().getChildNamed(DtoFieldConstants.NEW_PRICE), 0L);
						model.getNode().removeChild(
								model.getNode().getChildNamed(DtoFieldConstants.NEW_PRICE_UNIT), 0L);
						model.getNode().removeChild(
								model.getNode().getChildNamed(DtoFieldConstants.CHANGE_ORDER), 0L);
					}
					else {
						// Marks the charge price label the same way as a changed count, then
						// records the row once under CHANGED_PRICES.
						chargePrice.setLeftUpperCornerPainting(
								true,
								AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
										"productionplanner_stocksetted_color")));
						Node c = editor.getModel().getNode()
								.getChildNamed(DtoFieldConstants.CHANGED_PRICES);
						if (c == null) {
							c = new Node();
							c.setName(DtoFieldConstants.CHANGED_PRICES);
							editor.getModel().getNode().addChild(c, 0L);
						}
						Iterator<Node> it = c.getChilds();
						boolean alreadyAdded = false;
						while (it.hasNext()) {
							Node nn = it.next();
							if (nn.getValue().equals(checkIn)) {
								alreadyAdded = true;
							}
						}
						if (!alreadyAdded) {
							c.addChild(model.getNode(), 0L);
						}
					}
				}, editChargePrice);
			}
		}

		/**
		 * Places the row's parts by reading the current column widths from the parent table model,
		 * using the column order built in the panel constructor. The row height is the default row
		 * height.
		 */
		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);
				// Each part is centred vertically. In a 30 pixel row, a label 16 pixels high goes
				// to y = (30 - 16) / 2 = 7.
				no.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - no.getPreferredSize().getHeight()) / 2.));
				no.setSize(w - 2 * getCellPadding(), (int) no.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				article.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - article.getPreferredSize().getHeight()) / 2.));
				// The name label leaves room for the info button in the same column. With a width
				// of 300, cell padding 5, inner padding 3 and a button 20 wide, the label is 300 -
				// (10 + 3 + 20) = 267 wide, and the button starts at 3 pixels after it.
				article.setSize((int) (w - (2 * getCellPadding() + getInnerCellPadding() + infoButton
						.getPreferredSize().getWidth())), (int) article.getPreferredSize().getHeight());
				infoButton.setLocation(
						article.getX() + article.getWidth() + getInnerCellPadding(),
						(int) ((parent.getHeight() - infoButton.getPreferredSize().getHeight()) / 2.));
				infoButton.setSize(infoButton.getPreferredSize());
				currentX += w;
				w = model.getParentModel().getColumnWidth(2);
				date.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - date.getPreferredSize().getHeight()) / 2.));
				date.setSize(w - 2 * getCellPadding(), (int) date.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(3);
				position.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - position.getPreferredSize().getHeight()) / 2.));
				position.setSize(w - 2 * getCellPadding(), (int) position.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(4);
				charge.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - charge.getPreferredSize().getHeight()) / 2.));
				charge.setSize(w - 2 * getCellPadding(), (int) charge.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(5);
				int a = 0;
				if (isPriceEditable && editChargePrice != null) {
					a += getInnerCellPadding() + editChargePrice.getPreferredSize().getWidth();
				}
				chargePrice.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - chargePrice.getPreferredSize().getHeight()) / 2.));
				// The charge price label keeps its preferred width rather than the column width.
				chargePrice.setSize((int) chargePrice.getPreferredSize().getWidth(),
						(int) chargePrice.getPreferredSize().getHeight());
				if (isPriceEditable && editChargePrice != null) {
					// The price edit button is right-aligned in its column. For a column starting
					// at 500 and 144 wide, with padding 5 and a button 20 wide, it goes to x = 500
					// + 144 - 25 = 619.
					editChargePrice.setLocation(currentX + w
							- (getCellPadding() + EditButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL)),
							(int) ((parent.getHeight() - editChargePrice.getPreferredSize().getHeight()) / 2.));
					editChargePrice.setSize(editChargePrice.getPreferredSize());
				}
				currentX += w;
				w = model.getParentModel().getColumnWidth(6);
				stdPrice.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - stdPrice.getPreferredSize().getHeight()) / 2.));
				stdPrice.setSize(w - 2 * getCellPadding(), (int) stdPrice.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(7);
				// When a quantity edit button exists, the quantity label shrinks by the inner
				// padding plus the button width, and the button sits right after the label.
				a = 0;
				if (isQuantityEditable && editButton != null) {
					a += getInnerCellPadding() + editButton.getPreferredSize().getWidth();
				}
				quantity.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - quantity.getPreferredSize().getHeight()) / 2.));
				quantity.setSize(w - (2 * getCellPadding() + a), (int) quantity.getPreferredSize()
						.getHeight());
				if (isQuantityEditable && editButton != null) {
					editButton.setLocation(quantity.getWidth() + quantity.getX() + getInnerCellPadding(),
							(int) ((parent.getHeight() - editButton.getPreferredSize().getHeight()) / 2.));
					editButton.setSize(editButton.getPreferredSize());
				}
			}
		}

	}

	@Override
	public List<Component> getFocusComponents() {
		// The focus order comes from the table's own focus components.
		List<Component> focusComponents = new ArrayList<Component>();
		CheckedListAdder.addToList(focusComponents, table);
		return table.getFocusComponents();
	}

	@Override
	public void requestFocusInWindowNow() {
		table.requestFocusInWindowNow();
	}

	@Override
	public void switchState(Button.ButtonState newState) {

	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		table.setEnabled(isEnabled);
		// The footer is enabled only when the panel is enabled and quantity editing is still
		// allowed, so an approved inventory keeps it disabled.
		table.getFootablePanel().setEnabled(isQuantityEditable && isEnabled);
	}

	@Override
	public void kill() {
		// The guard makes repeated kill calls do nothing. Afterwards table is null.
		if (isKilled()) {
			return;
		}
		super.kill();
		table.kill();
		table = null;
	}

	/**
	 * Panel layout: preferred height 450, and the table fills the whole panel.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(0, 450);
		}

		@Override
		public void layoutContainer(Container parent) {
			table.setLocation(0, 0);
			table.setSize(parent.getSize());
		}
	}

	@Override
	public void setNode(Node<?> node) {
		// The node must have a state child. An approved inventory turns quantity editing off for
		// rows built from now on and for the footer's next setEnabled call.
		if (node.getChildNamed(InventoryLight_.state).getValue() == InventoryStateE.APPROVED) {
			isQuantityEditable = false;
		}
		// Reloads the rows through filterValueChanged's configuration, which reads the inventory
		// from the editor's model node.
		table.invokeDefaultSearch();
	}
}
