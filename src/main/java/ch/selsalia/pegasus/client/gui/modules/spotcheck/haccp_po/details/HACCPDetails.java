/*
 * Shows the entries of an HACCP spot-check review as a table with one row per entry. Almost every
 * cell is read-only; only a review comment and a reviewed checkbox can be edited. setNode and
 * resetParagraph bind the table model to the review's entries child node, and generateView builds
 * a TableRowImpl for each row. Each row reads its order data from the entry's position node, then
 * reads the charge and its HACCP log. The row's inner Layout places its seventeen components left
 * to right, using the parent table's column widths in the same index order as getColumns.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.haccp_po.details;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter1Decimals;
import ch.selsalia.pegasus.client.converter.PurchaseOrderConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.SupplierConverter;
import ch.selsalia.pegasus.client.converter.UserSignConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.CheckBoxRO;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Details panel for a review row. The table it shows lists the review's entries, not the review
 * itself.
 */
public class HACCPDetails extends TableDetailsPanel<HACCPSpotCheckReviewLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * The editor is kept by the superclass; resetParagraph later reads the current node from its
	 * model.
	 */
	public HACCPDetails(RowEditor<HACCPSpotCheckReviewLight> editor, RDProvider rdProvider) {
		super(editor, rdProvider);
		this.setTitleText(Words.DetailedView);
	}

	/**
	 * Binds the table to the entries child of the given node rather than to the node itself, so
	 * node must not be null and must expose that child.
	 */
	@Override
	public void setNode(Node<?> node) {
		this.table.getModel().setNode(node.getChildNamed(HACCPSpotCheckReviewComplete_.entries));
	}

	/**
	 * Rebinds the table to the entries of whatever node the editor's model holds at the time of
	 * the call. This can differ from the node last passed to setNode.
	 */
	@Override
	public void resetParagraph() {
		this.table.getModel().setNode(this.editor.getModel().getNode().getChildNamed(HACCPSpotCheckReviewComplete_.entries));
	}

	/**
	 * Returns a new, empty list on every call, so this panel never reports a validation problem.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		return new ArrayList<ScreenValidationObject>();
	}

	/**
	 * Builds seventeen columns whatever the value of add. Their order must match the
	 * getColumnWidth indices 0 to 16 in Layout.layoutContainer. Only Article, Comment and
	 * QualityComment have a non-zero first argument, and those values sum to 1.0 (0.33 + 0.33 +
	 * 0.34); all others are 0.0.
	 */
	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();

		// Fixed widths add two cell paddings because layoutContainer insets each widget by one
		// padding on each side. For example, with a padding of 3, a date column gets
		// dateTimeColumnWidth + 6 and its label gets exactly dateTimeColumnWidth.
		headers.add(new TableColumnInfo(0.0, Words.Date, (TableColumnInfo.dateTimeColumnWidth + 2 * this.table.getCellPadding())));
		headers.add(new TableColumnInfo(0.0, Words.PurchaseOrder, 100));
		headers.add(new TableColumnInfo(0.0, Words.Supplier, 150));
		headers.add(new TableColumnInfo(0.33, Words.Article, 150));
		headers.add(new TableColumnInfo(0.0, Words.ChargeNo, 100));
		headers.add(new TableColumnInfo(0.0, Words.TruckCondition, (TableColumnInfo.checkBoxColumnWith + 2 * this.table.getCellPadding())));
		headers.add(new TableColumnInfo(0.0, Words.Chilled, (TableColumnInfo.checkBoxColumnWith + 2 * this.table.getCellPadding())));
		headers.add(new TableColumnInfo(0.0, Words.Frozen, (TableColumnInfo.checkBoxColumnWith + 2 * this.table.getCellPadding())));
		headers.add(new TableColumnInfo(0.0, Words.Quality, (TableColumnInfo.checkBoxColumnWith + 2 * this.table.getCellPadding())));
		headers.add(new TableColumnInfo(0.0, Words.Temperature, 100));
		headers.add(new TableColumnInfo(0.0, Words.Halal, (TableColumnInfo.checkBoxColumnWith + 2 * this.table.getCellPadding())));
		headers.add(new TableColumnInfo(0.0, Words.ExpiryDate, (TableColumnInfo.dateColumnWidth + 2 * this.table.getCellPadding())));
		headers.add(new TableColumnInfo(0.0, Words.Ok, (TableColumnInfo.checkBoxColumnWith + 2 * this.table.getCellPadding())));
		headers.add(new TableColumnInfo(0.33, Words.Comment, 100));
		headers.add(new TableColumnInfo(0.0, Words.Name, (TableColumnInfo.userColumnWidth + 2 * this.table.getCellPadding())));
		headers.add(new TableColumnInfo(0.34, Words.QualityComment, 100));
		headers.add(new TableColumnInfo(0.0, Words.Reviewed, (TableColumnInfo.checkBoxColumnWith + 2 * this.table.getCellPadding())));
		return headers;
	}

	@Override
	public void configTable(Table2 table) {
		// Column 2 is Supplier in the getColumns order, so sorting follows the supplier cell.
		// Changing the column order in getColumns changes which column this sorts by.
		table.setDontUseScrollBar(15);
		table.setSortedColumn(2);
		table.setSortDirection(false);
	}

	/**
	 * Does nothing, so pressing add creates no entry from this panel.
	 */
	@Override
	public void addButtonPressed(int x, int y, Button source) {
	}

	/**
	 * Revalidates the whole editor, not just this table, after a row is removed.
	 */
	@Override
	public void childRemoved() {
		this.editor.revalidate();
	}

	/**
	 * Builds a TableRowImpl whether or not isHeader is set. Each row uses the ONE controls skin,
	 * whose area starts where Layout calls setControlsX.
	 */
	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		Table2RowPanel p = new TableRowImpl(model);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return p;
	}

	/**
	 * One table row for a review entry. The constructor reads the entry's node tree once and binds
	 * each widget to a child node.
	 */
	private class TableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		/**
		 * Fields are declared in the same order as the columns and the add calls, and each field's
		 * index matches the column it is laid out in.
		 */
		private TextLabel date;
		private TextLabel purchaseOrder;
		private TextLabel supplier;
		private TextLabel article;
		private TextLabel chargeNo;
		private CheckBoxRO truckState;
		private CheckBoxRO chilled;
		private CheckBoxRO frozen;
		private CheckBoxRO quality;
		private TextLabel temperature;
		private CheckBoxRO halal;
		private TextLabel expiryDate;
		private CheckBoxRO okState;
		private TextLabel comment;
		private TextLabel name;
		/**
		 * These two are the only editable widgets. They are bound to the review entry node, while
		 * all the read-only cells come from the position, charge or HACCP log.
		 */
		private TextField reviewComment;
		private CheckBox approved;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			// The row counts as a web-service row unless the position value's order number is
			// null. The position node and its value must therefore be non-null.
			boolean isWebService = true;
			Node<PurchaseOrderAcceptationComplete> positionNode = m.getNode().getChildNamed(HACCPSpotCheckReviewEntryComplete_.position);
			if (positionNode.getValue().getOrderNumber() == null) {
				isWebService = false;
			}
			// Both branches below share the charge node and its HACCP log, which feed every cell
			// from Article onward.
			Node<ArticleChargeComplete> chargeNode = positionNode.getChildNamed(PurchaseOrderAcceptationComplete_.charge);
			Node<PurchaseOrderPositionHACCPLogComplete> haccpLog = chargeNode.getChildNamed(ArticleChargeComplete_.haccpLog);
			// In a web-service row the order data sits in flat, string-named children of the
			// position node. Order number and supplier are then shown without a converter.
			if (isWebService) {
				this.date = new TextLabel(positionNode.getChildNamed("orderDeliveryDate"), ConverterRegistry.getConverter(DateConverter.class));
				this.purchaseOrder = new TextLabel(positionNode.getChildNamed("orderNumber"));
				this.supplier = new TextLabel(positionNode.getChildNamed("orderSupplier"));
			} else {
				// Otherwise the order is reached through the two-step path orderPosition, then
				// order. The order node itself feeds the purchase-order label through
				// PurchaseOrderConverter.
				Node<PurchaseOrderComplete> orderNode = positionNode.getChildNamed("orderPosition", "order");
				this.date = new TextLabel(orderNode.getChildNamed(PurchaseOrderComplete_.deliveryDate), ConverterRegistry.getConverter(DateConverter.class));
				this.purchaseOrder = new TextLabel(orderNode, ConverterRegistry.getConverter(PurchaseOrderConverter.class));
				this.supplier = new TextLabel(orderNode.getChildNamed(PurchaseOrderComplete_.supplier), ConverterRegistry
						.getConverter(SupplierConverter.class));
			}
			this.article = new TextLabel(chargeNode.getChildNamed(ArticleChargeComplete_.basicArticle), ConverterRegistry
					.getConverter(BasicArticleConverter.class));
			this.chargeNo = new TextLabel(haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.chargeNo), ConverterRegistry
					.getConverter(StringConverter.class));
			this.truckState = new CheckBoxRO(haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.truckOk));
			this.chilled = new CheckBoxRO(haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.chilledState));
			this.frozen = new CheckBoxRO(haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.frozenState));
			this.quality = new CheckBoxRO(haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.qualityCondition));
			this.temperature = new TextLabel(haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.temperature), ConverterRegistry
					.getConverter(FormattedDoubleConverter1Decimals.class));
			this.halal = new CheckBoxRO(haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.halalState));
			// Boolean.TRUE.equals treats a null noExpiryDate as false, so null or false shows the
			// formatted expiry date and only true shows expiryText. The choice is made once, when
			// the row is built.
			if (Boolean.TRUE.equals(haccpLog.getValue().getNoExpiryDate())) {
				this.expiryDate = new TextLabel(haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.expiryText));
			} else {
				this.expiryDate = new TextLabel(haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.expiryDate), ConverterRegistry
						.getConverter(DateConverter.class));
			}
			this.okState = new CheckBoxRO(haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.okState));
			this.comment = new TextLabel(haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.comment), ConverterRegistry
					.getConverter(StringConverter.class));
			this.name = new TextLabel(haccpLog.getChildNamed(PurchaseOrderPositionHACCPLogComplete_.user), ConverterRegistry
					.getConverter(UserSignConverter.class));

			// Both editable widgets are bound to children of the row model's own node, the review
			// entry.
			this.reviewComment = new TextField(m.getNode().getChildNamed(HACCPSpotCheckReviewEntryComplete_.comment));
			this.approved = new CheckBox(m.getNode().getChildNamed(HACCPSpotCheckReviewEntryComplete_.reviewed));

			// The layout is set before the children are added. Layout positions each field by
			// name, not by add order.
			this.setLayout(new Layout());

			this.add(this.date);
			this.add(this.purchaseOrder);
			this.add(this.supplier);
			this.add(this.article);
			this.add(this.chargeNo);
			this.add(this.truckState);
			this.add(this.chilled);
			this.add(this.frozen);
			this.add(this.quality);
			this.add(this.temperature);
			this.add(this.halal);
			this.add(this.expiryDate);
			this.add(this.okState);
			this.add(this.comment);
			this.add(this.name);
			this.add(this.reviewComment);
			this.add(this.approved);
		}

		/**
		 * The focus list holds only the two editable widgets, review comment first, then reviewed.
		 * Focus therefore skips all the read-only cells.
		 */
		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, this.reviewComment);
			CheckedListAdder.addToList(focusList, this.approved);
			return focusList;
		}

		/**
		 * No per-column value is supplied; every index yields null.
		 */
		@Override
		public Object getObject4Column(int column) {
			return null;
		}

		/**
		 * Positions every cell by hand from the table's current column widths instead of relying
		 * on preferred sizes.
		 */
		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// The preferred width is 0 and the height is the default row height, so only the
				// height comes from this layout.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// Column widths are read from the parent model on each layout pass, so resizing a
				// column moves every later widget. currentX is the running sum of earlier widths.
				// For example, widths of 120 and 100 place purchaseOrder at 120 + padding and
				// supplier at 220 + padding.
				int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
				int currentX = 0;
				// The vertical offset centres the widget. With a row height of 24 and a preferred
				// height of 16, y = (24 - 16) / 2 = 4. The cast covers the difference, and the
				// division is then integer division.
				TableRowImpl.this.date.setLocation(getCellPadding(), (int) (parent.getHeight() - TableRowImpl.this.date.getPreferredSize()
						.getHeight()) / 2);
				// The width leaves one padding on each side. If the column is narrower than two
				// paddings, the width becomes negative.
				TableRowImpl.this.date.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.date.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(1);
				TableRowImpl.this.purchaseOrder.setLocation(currentX + getCellPadding(), (int) (parent.getHeight() - TableRowImpl.this.purchaseOrder
						.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.purchaseOrder.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.purchaseOrder.getPreferredSize()
						.getHeight());
				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(2);
				TableRowImpl.this.supplier.setLocation(currentX + getCellPadding(), (int) (parent.getHeight() - TableRowImpl.this.supplier
						.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.supplier.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.supplier.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(3);
				TableRowImpl.this.article.setLocation(currentX + getCellPadding(), (int) (parent.getHeight() - TableRowImpl.this.article
						.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.article.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.article.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(4);
				TableRowImpl.this.chargeNo.setLocation(currentX + getCellPadding(), (int) (parent.getHeight() - TableRowImpl.this.chargeNo
						.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.chargeNo.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.chargeNo.getPreferredSize().getHeight());
				currentX += w;
				// From here the widgets are read-only checkboxes, placed with the same padding and
				// centring arithmetic as the labels.
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(5);
				TableRowImpl.this.truckState.setLocation(currentX + getCellPadding(), (int) (parent.getHeight() - TableRowImpl.this.truckState
						.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.truckState.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.truckState.getPreferredSize()
						.getHeight());
				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(6);
				TableRowImpl.this.chilled.setLocation(currentX + getCellPadding(), (int) (parent.getHeight() - TableRowImpl.this.chilled
						.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.chilled.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.chilled.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(7);
				TableRowImpl.this.frozen.setLocation(currentX + getCellPadding(), (int) (parent.getHeight() - TableRowImpl.this.frozen
						.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.frozen.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.frozen.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(8);
				TableRowImpl.this.quality.setLocation(currentX + getCellPadding(), (int) (parent.getHeight() - TableRowImpl.this.quality
						.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.quality.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.quality.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(9);
				TableRowImpl.this.temperature.setLocation(currentX + getCellPadding(), (int) (parent.getHeight() - TableRowImpl.this.temperature
						.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.temperature.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.temperature.getPreferredSize()
						.getHeight());
				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(10);
				TableRowImpl.this.halal.setLocation(currentX + getCellPadding(), (int) (parent.getHeight() - TableRowImpl.this.halal
						.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.halal.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.halal.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(11);
				// expiryDate holds whichever label the constructor chose, either the date or the
				// text, and is placed the same way in both cases.
				TableRowImpl.this.expiryDate.setLocation(currentX + getCellPadding(), (int) (parent.getHeight() - TableRowImpl.this.expiryDate
						.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.expiryDate.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.expiryDate.getPreferredSize()
						.getHeight());
				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(12);
				TableRowImpl.this.okState.setLocation(currentX + getCellPadding(), (int) (parent.getHeight() - TableRowImpl.this.okState
						.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.okState.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.okState.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(13);
				TableRowImpl.this.comment.setLocation(currentX + getCellPadding(), (int) (parent.getHeight() - TableRowImpl.this.comment
						.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.comment.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.comment.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(14);
				TableRowImpl.this.name.setLocation(currentX + getCellPadding(), (int) (parent.getHeight() - TableRowImpl.this.name
						.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.name.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.name.getPreferredSize().getHeight());
				currentX += w;
				// Column 15, QualityComment, holds the editable review comment. It is one of the
				// three columns with a non-zero weight, so it takes part of any extra width.
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(15);
				TableRowImpl.this.reviewComment.setLocation(currentX + getCellPadding(), (int) (parent.getHeight() - TableRowImpl.this.reviewComment
						.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.reviewComment.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.reviewComment.getPreferredSize()
						.getHeight());
				currentX += w;
				// w now holds the width of the last column, 16, Reviewed. currentX already equals
				// the sum of columns 0 to 15.
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(16);

				// The row's controls area is set to start where the Reviewed column begins, so the
				// checkbox and the controls share that x position.
				TableRowImpl.this.setControlsX(currentX);
				// The reviewed checkbox uses the same padding and centring as the other cells. No
				// currentX update follows, because this is the last column.
				TableRowImpl.this.approved.setLocation(currentX + getCellPadding(), (int) (parent.getHeight() - TableRowImpl.this.approved
						.getPreferredSize().getHeight()) / 2);
				TableRowImpl.this.approved.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.approved.getPreferredSize().getHeight());
			}

		}

	}
}
