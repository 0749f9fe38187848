/*
 * Shows the entries of one halal spot check review as a table in the detail view, one row per
 * entry. setNode and resetParagraph point the table model at the review's entries child.
 * generateView builds a TableRowImpl for each entry node, which binds read-only labels to the
 * purchase order and position data and two editable controls to the entry itself. The row's Layout
 * places those eight components across columns whose widths come from the parent model, so the
 * column order in getColumns must match the indices Layout reads. Validation always yields an
 * empty list.
 */
package ch.selsalia.pegasus.client.gui.modules.halalspotcheck.details;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.PurchaseOrderConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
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
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp.HACCPSpotCheckReviewEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.halal.HalalSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class HalalDetails extends TableDetailsPanel<HalalSpotCheckReviewLight> {

	private static final long serialVersionUID = 1L;

	public HalalDetails(RowEditor<HalalSpotCheckReviewLight> ed, RDProvider rdprovider) {
		super(ed, rdprovider);
		// The panel title is the generic detailed-view word.
		this.setTitleText(Words.DETAILED_VIEW);
	}

	@Override
	public void setNode(Node<?> node) {
		// The table follows the entries list of the given review node, so the rows mirror its
		// children.
		this.table.getModel().setNode(node.getChildNamed(HalalSpotCheckReviewComplete_.entries));
	}

	@Override
	public void resetParagraph() {
		// Uses the same path from the editor's current node, rebinding the table after the
		// paragraph is reset.
		this.table.getModel().setNode(this.editor.getModel().getNode().getChildNamed(HalalSpotCheckReviewComplete_.entries));
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// A new empty list is returned, so this paragraph never reports a validation problem.
		return new ArrayList<ScreenValidationObject>();
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean editing) {
		List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();
		// The fixed widths add twice the cell padding, because Layout subtracts padding on both
		// sides; with padding 3 the date column is dateColumnWidth + 6 wide and the label gets
		// exactly dateColumnWidth.
		headers.add(new TableColumnInfo(0.0, Words.DATE, TableColumnInfo.dateColumnWidth + 2 * this.table.getCellPadding()));
		headers.add(new TableColumnInfo(0.25, Words.PURCHASE_ORDER, 180));
		headers.add(new TableColumnInfo(0.25, Words.ARTICLE, 180));
		// Check columns use the same padding rule, with checkColumnWith as the inner width.
		headers.add(new TableColumnInfo(0.0, Words.HALAL_SPOT_CHECK, TableColumnInfo.checkColumnWith + 2 * this.table.getCellPadding()));
		headers.add(new TableColumnInfo(0.25, Words.COMMENT, 100));
		headers.add(new TableColumnInfo(0.0, Words.USER, 75));
		headers.add(new TableColumnInfo(0.25, Words.REVIEW_COMMENT, 100));
		headers.add(new TableColumnInfo(0.0, Words.REVIEWED, TableColumnInfo.checkColumnWith + 2 * this.table.getCellPadding()));

		return headers;
	}

	@Override
	public void configTable(Table2 table) {
		table.setDontUseScrollBar(15);
		// Column index 2 is the article column in getColumns.
		table.setSortedColumn(2);
		table.setSortDirection(false);
	}

	/**
	 * Rows have no add button action.
	 */
	@Override
	public void addButtonPressed(int r, int c, Button source) {
	}

	@Override
	public void childRemoved() {
		// Revalidating the editor lets the surrounding layout adapt after a row disappears.
		this.editor.revalidate();
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean focus) {
		Table2RowPanel p = new TableRowImpl(model);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return p;
	}

	/**
	 * One table row whose components are bound to child nodes of a single entry; only the review
	 * comment and the approved box are editable.
	 */
	private class TableRowImpl extends Table2RowPanel {
		private static final long serialVersionUID = 1L;

		private TextLabel date;
		private TextLabel purchaseOrder;
		private TextLabel article;
		private CheckBoxRO spotCheck;
		private TextLabel comment;
		private TextLabel user;
		private TextField reviewComment;
		private CheckBox approved;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			// The order node is reached through the entry's position; the cast is unchecked
			// because getChildNamed returns a loosely typed node.
			@SuppressWarnings("unchecked")
			Node<PurchaseOrderComplete> orderNode = (Node<PurchaseOrderComplete>) m.getNode().getChildNamed(
					HalalSpotCheckReviewEntryComplete_.position, PurchaseOrderPositionLight_.order);
			Node<PurchaseOrderPositionLight> positionNode = m.getNode().getChildNamed(HalalSpotCheckReviewEntryComplete_.position);
			this.date = new TextLabel(orderNode.getChildNamed(PurchaseOrderComplete_.deliveryDate), ConverterRegistry
					.getConverter(DateConverter.class));
			this.purchaseOrder = new TextLabel(orderNode, ConverterRegistry.getConverter(PurchaseOrderConverter.class));
			this.article = new TextLabel(positionNode.getChildNamed(PurchaseOrderPositionLight_.article), ConverterRegistry
					.getConverter(BasicArticleConverter.class));
			// A read-only box showing the halal check status recorded on the purchase order
			// position.
			this.spotCheck = new CheckBoxRO(positionNode.getChildNamed(PurchaseOrderPositionLight_.halalCheckStatus));
			this.comment = new TextLabel(positionNode.getChildNamed(PurchaseOrderPositionLight_.halalCheckComment), ConverterRegistry
					.getConverter(StringConverter.class));
			this.user = new TextLabel(positionNode.getChildNamed(PurchaseOrderPositionLight_.halalCheckUser), ConverterRegistry
					.getConverter(UserSignConverter.class));
			// The review comment and approved box bind to children of the entry node itself, not
			// of its position.
			this.reviewComment = new TextField(m.getNode().getChildNamed(HACCPSpotCheckReviewEntryComplete_.comment));
			this.approved = new CheckBox(m.getNode().getChildNamed(HACCPSpotCheckReviewEntryComplete_.reviewed));

			// Components are added in the same order as the columns they occupy.
			setLayout(new Layout());
			add(this.date);
			add(this.purchaseOrder);
			add(this.article);
			add(this.spotCheck);
			add(this.comment);
			add(this.user);
			add(this.reviewComment);
			add(this.approved);
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusList = new ArrayList<Component>();
			// Only the two editable controls join the focus list, in left-to-right order.
			CheckedListAdder.addToList(focusList, this.reviewComment);
			CheckedListAdder.addToList(focusList, this.approved);

			return focusList;
		}

		@Override
		public Object getObject4Column(int column) {
			// No value is supplied for any column.
			return null;
		}

		private class Layout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Width is 0 because the table sets it; only the default row height matters.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {

				// currentX adds up the column widths from the left. Each component starts one
				// padding inside its column, is w minus two paddings wide and is centred
				// vertically; with a row 24 high and a label 16 high, y is (24 − 16) / 2 = 4.
				int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
				int currentX = 0;
				// DATE
				TableRowImpl.this.date.setLocation(getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.date.getPreferredSize()
						.getHeight()) / 2));
				TableRowImpl.this.date.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.date.getPreferredSize().getHeight());

				// Move past the column just placed and read the next width.
				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(1);
				// ORDER
				TableRowImpl.this.purchaseOrder.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.purchaseOrder
						.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.purchaseOrder.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.purchaseOrder.getPreferredSize().getHeight());

				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(2);
				// ARTICLE
				TableRowImpl.this.article.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.article
						.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.article.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.article.getPreferredSize().getHeight());

				currentX += w;
				// Column 3 holds the read-only spot check box.
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(3);
				// CHECK
				TableRowImpl.this.spotCheck.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.spotCheck
						.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.spotCheck.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.spotCheck.getPreferredSize().getHeight());

				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(4);
				// COMMENT
				TableRowImpl.this.comment.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.comment
						.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.comment.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.comment.getPreferredSize().getHeight());

				currentX += w;
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(5);
				// USER
				TableRowImpl.this.user.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.user
						.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.user.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.user.getPreferredSize().getHeight());

				currentX += w;
				// Column 6 holds the editable review comment field.
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(6);
				// REVIEW
				TableRowImpl.this.reviewComment.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.reviewComment
						.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.reviewComment.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.reviewComment.getPreferredSize()
						.getHeight());

				currentX += w;
				// The final column has index 7, the approved box.
				w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(7);
				// APPROVED
				setControlsX(currentX);
				TableRowImpl.this.approved.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.approved
						.getPreferredSize().getHeight()) / 2));
				TableRowImpl.this.approved.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.approved.getPreferredSize().getHeight());

			}
		}
	}
}
