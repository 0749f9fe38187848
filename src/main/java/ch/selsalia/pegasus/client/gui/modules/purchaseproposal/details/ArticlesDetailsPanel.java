/*
 * Shows a purchase proposal's articles as a table section. setNode binds the table model to the
 * proposal's articles child, and generateView builds one TableRowImpl for each row. Each row shows
 * the article, an editable order quantity with unit, three read-only quantities and an editable
 * supplier field. A nested layout places them side by side, using the column widths the table
 * model holds for the columns defined in getColumns. Column order in getColumns and placement
 * order in the layout must stay the same, since the layout reads widths by index 0 to 5.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseproposal.details;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class ArticlesDetailsPanel extends TableDetailsPanel<PurchaseProposalLight> {

	private static final long serialVersionUID = 1L;

	public ArticlesDetailsPanel(RowEditor<PurchaseProposalLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Articles);
	}

	/**
	 * Defines six columns. Article is index 0, order quantity is 1, flight, incoming and stock
	 * quantities are 2 to 4, and supplier is 5. The four quantity columns share width tw. Only
	 * article and supplier get a nonzero xExpand, 0.75 and 0.25, while the quantity columns get
	 * 0.0.
	 */
	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Article, "", String.class, null, "", 120, Integer.MAX_VALUE, 120));
		// Multiplication binds first: if the combo box's preferred width were 100 and cell padding
		// 3, tw would be 100 + 6 = 106.
		int tw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE) + 2
				* table.getCellPadding();
		columns.add(new TableColumnInfo(Words.Quantity, "", String.class, null, "", tw));
		columns.add(new TableColumnInfo(Words.FlightQuantity, "", String.class, null, "", tw));
		columns.add(new TableColumnInfo(Words.PurchaseIncomingQuantity, "", String.class, null, "", tw));
		columns.add(new TableColumnInfo(Words.StockQuantity, "", String.class, null, "", tw));
		columns.add(new TableColumnInfo(Words.Supplier, "", String.class, null, "", 75, Integer.MAX_VALUE, 75));
		columns.get(0).setxExpand(0.75);
		columns.get(1).setxExpand(0.0);
		columns.get(2).setxExpand(0.0);
		columns.get(3).setxExpand(0.0);
		columns.get(4).setxExpand(0.0);
		columns.get(5).setxExpand(0.25);
		return columns;
	}

	/**
	 * Rows are sorted on column 0; getObject4Column returns the article number for any column, so
	 * that is the sort key.
	 */
	@Override
	public void configTable(Table2 table) {
		table.setProvider(provider);
		table.setUseAccessRight(true);
		table.setDontUseScrollBar(15);
		table.setSortedColumn(0);
	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {
	}

	@Override
	public void childRemoved() {
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		return new TableRowImpl(model);
	}

	/**
	 * Each row node handed to TableRowImpl is therefore one article entry of the proposal, not the
	 * proposal itself.
	 */
	@Override
	public void setNode(Node<?> node) {
		table.getModel().setNode(node.getChildNamed(PurchaseProposalComplete_.articles));
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
	
		return validationObjects;
	}

	/**
	 * One table row. Every editor and renderer is bound to a child of the row's article entry
	 * node, so edits land directly in that entry.
	 */
	private class TableRowImpl extends Table2RowPanel {

		private TextLabel article;
		private QuantityRenderer flightQuantity;
		private QuantityRenderer purchaseIncomingQuantity;
		private QuantityRenderer stockQuantity;
		private RDInputComboBox orderQuantity;
		private RDSearchTextField2<SupplierLight> supplier;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			// The article child may hold no BasicArticleComplete; in that case the unit list below
			// stays empty and no units are offered.
			BasicArticleComplete artC = (BasicArticleComplete) m
					.getNode()
					.getChildNamed(PurchaseProposalArticleComplete_.article)
					.getValue(BasicArticleComplete.class);
			// units the order quantity can be entered in
			ViewNode un = new ViewNode("");
			if (artC != null) {
				// Units allowed for a purchase at the current moment, judged against the current
				// user and settings. Each one is wrapped in a node and added to the view node with
				// 0 as second argument.
				List<UnitComplete> units = StoreToolkit.getPossibleUnits(artC, null,
						new Timestamp(System.currentTimeMillis()), TransactionType.PURCHASE, currentUser, null, null,
						settings);
				for (UnitComplete u : units) {
					un.addChild(INodeCreator.getDefaultImpl().getNode4DTO(u, false, true), 0);
				}
			}
			article = new TextLabel(m.getNode().getChildNamed(PurchaseProposalArticleComplete_.article),
					ConverterRegistry.getConverter(BasicArticleConverter.class));
			flightQuantity = new QuantityRenderer(m.getNode().getChildNamed(
					PurchaseProposalArticleComplete_.flightQuantityInMainStore));
			purchaseIncomingQuantity = new QuantityRenderer(m.getNode().getChildNamed(
					PurchaseProposalArticleComplete_.purchaseIncomingQuantityInMainStore));
			stockQuantity = new QuantityRenderer(m.getNode().getChildNamed(
					PurchaseProposalArticleComplete_.stockQuantityInMainStore));
			// The order quantity combo box is bound to two nodes, the quantity and the unit of
			// orderQuantityInMainStore, and offers only the units collected above.
			orderQuantity = new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
			orderQuantity.setOverrideName(PurchaseProposalComplete_.articles);
			orderQuantity.setNode(m.getNode().getChildNamed(new DtoField[] {
					PurchaseProposalArticleComplete_.orderQuantityInMainStore, QuantityComplete_.quantity }), m
					.getNode().getChildNamed(new DtoField[] { PurchaseProposalArticleComplete_.orderQuantityInMainStore, QuantityComplete_.unit }));
			orderQuantity.setPossibleUnits(un);
			supplier = new RDSearchTextField2<SupplierLight>(provider, RDSearchTextField2.SearchTypes.SUPPLIER);
			supplier.setOverrideName(PurchaseProposalComplete_.articles);
			supplier.setNode(m.getNode().getChildNamed(PurchaseProposalArticleComplete_.supplier));
			// Components are added in the same order the layout places them: article, order
			// quantity, the three quantities, then supplier.
			setLayout(new Layout());
			add(article);
			add(orderQuantity);
			add(flightQuantity);
			add(purchaseIncomingQuantity);
			add(stockQuantity);
			add(supplier);
		}

		/**
		 * The column argument is ignored; the value comes from the number field under the row's
		 * article child.
		 */
		@Override
		public Object getObject4Column(int column) {
			return model
					.getNode()
					.getChildNamed(new DtoField[] { SafetyStockArticleComplete_.article, BasicArticleLight_.number }).getValue();
		}

		/**
		 * Only the two editable components take focus; the article label and quantity renderers
		 * are left out.
		 */
		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, orderQuantity);
			CheckedListAdder.addToList(focusList, supplier);
			return focusList;
		}

		/**
		 * The isKilled guard makes repeat calls do nothing. After the fields are nulled,
		 * layoutContainer would throw NullPointerException if it ran, so nothing may lay out a
		 * killed row.
		 */
		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			article.kill();
			orderQuantity.kill();
			flightQuantity.kill();
			purchaseIncomingQuantity.kill();
			stockQuantity.kill();
			supplier.kill();

			article = null;
			orderQuantity = null;
			flightQuantity = null;
			purchaseIncomingQuantity = null;
			stockQuantity = null;
			supplier = null;
		}

		private class Layout extends DefaultLayout {

			/**
			 * Width is reported as 0 and height as the default row height; the table decides the
			 * row width.
			 */
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			/**
			 * Walks the columns left to right, adding each width to currentX. Each component is
			 * inset by the cell padding on both sides and centred vertically at its preferred
			 * height. Example: column 0 width 200, padding 4 and row height 30 put a 20-pixel-high
			 * article label at x=4, y=5 with width 192. Order quantity then starts at x=204.
			 */
			@Override
			public void layoutContainer(Container parent) {
				// Starting w at 0 makes the first currentX += w a no-op, so each column's block
				// has the same shape.
				int currentX = 0;
				int w = 0;
				currentX += w;
				w = table.getModel().getColumnWidth(0);
				article.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - article.getPreferredSize().getHeight()) / 2d));
				article.setSize(w - 2 * getCellPadding(),
						(int) article.getPreferredSize().getHeight());
				currentX += w;
				w = table.getModel().getColumnWidth(1);
				orderQuantity.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - orderQuantity.getPreferredSize().getHeight()) / 2d));
				orderQuantity.setSize(w - 2 * getCellPadding(),
						(int) orderQuantity.getPreferredSize().getHeight());
				currentX += w;
				w = table.getModel().getColumnWidth(2);
				flightQuantity.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - flightQuantity.getPreferredSize().getHeight()) / 2d));
				flightQuantity.setSize(w - 2 * getCellPadding(),
						(int) flightQuantity.getPreferredSize().getHeight());
				currentX += w;
				w = table.getModel().getColumnWidth(3);
				purchaseIncomingQuantity.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - purchaseIncomingQuantity.getPreferredSize().getHeight()) / 2d));
				purchaseIncomingQuantity.setSize(w - 2 * getCellPadding(),
						(int) purchaseIncomingQuantity.getPreferredSize().getHeight());
				currentX += w;
				w = table.getModel().getColumnWidth(4);
				stockQuantity.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - stockQuantity.getPreferredSize().getHeight()) / 2d));
				stockQuantity.setSize(w - 2 * getCellPadding(),
						(int) stockQuantity.getPreferredSize().getHeight());
				currentX += w;
				w = table.getModel().getColumnWidth(5);
				supplier.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - supplier.getPreferredSize().getHeight()) / 2d));
				supplier.setSize(w - 2 * getCellPadding(),
						(int) supplier.getPreferredSize().getHeight());
			}

		}
	}

}
