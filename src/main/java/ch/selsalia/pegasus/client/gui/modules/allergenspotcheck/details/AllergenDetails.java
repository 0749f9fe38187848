/*
 * Shows the entries of an allergen spot-check review as a table inside a details panel. setNode
 * and resetParagraph point the table model at the review's entries child, getColumns defines eight
 * columns, and generateView builds one TableRowImpl for each row model. Each row binds read-only
 * labels to the entry's purchase order position and order, and binds editable controls to the
 * entry's own comment and reviewed flag. The row layout places the controls by reading column
 * widths 0 to 7 from the parent model, so the column order in getColumns and in layoutContainer
 * must stay in step. validateParagraph returns an empty list, so this panel reports no validation
 * problems.
 */
package ch.selsalia.pegasus.client.gui.modules.allergenspotcheck.details;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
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
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.allergen.AllergenSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class AllergenDetails extends TableDetailsPanel<AllergenSpotCheckReviewLight> {

	private static final long serialVersionUID = 1L;

	public AllergenDetails(final RowEditor<AllergenSpotCheckReviewLight> editor, final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.DETAILED_VIEW);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setNode(final Node<?> node) {
		// The given node is the review itself, but the table is driven only by its entries child,
		// so each entry becomes one row.
		table.getModel().setNode(node.getChildNamed(AllergenSpotCheckReviewComplete_.entries));
	}

	@Override
	public void resetParagraph() {
		// Rebinds from the node the editor's model currently holds rather than from an argument,
		// so a reset shows whatever review the editor has loaded.
		table.getModel().setNode(editor.getModel().getNode().getChildNamed(AllergenSpotCheckReviewComplete_.entries));
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		return new ArrayList<>();
	}

	@Override
	public List<TableColumnInfo> getColumns(final boolean add) {
		List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();
		// The first argument is 0.0 for the date, check, user and reviewed columns and 0.25 for
		// supplier, article, comment and review comment, and the four 0.25 values add up to 1.0.
		// The date and check widths add twice the cell padding because each row cell is inset by
		// the padding on both sides.
		headers.add(new TableColumnInfo(0.0d, Words.DATE, TableColumnInfo.dateColumnWidth + 2 * table.getCellPadding()));
		headers.add(new TableColumnInfo(0.25d, Words.SUPPLIER, 180));
		headers.add(new TableColumnInfo(0.25d, Words.ARTICLE, 180));
		headers.add(new TableColumnInfo(0.0d, Words.ALLERGEN_SPOT_CHECK, TableColumnInfo.checkColumnWith
				+ 2 * table.getCellPadding()));
		headers.add(new TableColumnInfo(0.25d, Words.COMMENT, 100));
		headers.add(new TableColumnInfo(0.0d, Words.USER, 75));
		headers.add(new TableColumnInfo(0.25d, Words.REVIEW_COMMENT, 100));
		headers.add(new TableColumnInfo(0.0d, Words.REVIEWED, 75));
		return headers;
	}

	@Override
	public void configTable(final Table2 table) {
		table.setDontUseScrollBar(15);
		// Column indexes count from zero, so index 2 is the article column in the list built by
		// getColumns.
		table.setSortedColumn(2);
		table.setSortDirection(false);
	}

	@Override
	public void addButtonPressed(final int x, final int y, final Button source) {
	}

	@Override
	public void childRemoved() {
		// Revalidating the editor makes the layout be recalculated after an entry row is removed.
		editor.revalidate();
	}

	@Override
	public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
		// Each row model gets its own TableRowImpl, bound to that model's entry node.
		Table2RowPanel p = new TableRowImpl(model);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return p;
	}

	/**
	 * One table row for a review entry: purchase order data shown read-only, plus a review comment
	 * field and a reviewed checkbox that edit the entry.
	 */
	private class TableRowImpl extends Table2RowPanel {
		private static final long serialVersionUID = 1L;
		private TextLabel date;
		private TextLabel supplier;
		private TextLabel article;
		private CheckBoxRO allergenSpotCheck;
		private TextLabel comment;
		private TextLabel user;
		private TextField reviewComment;
		private CheckBox approved;

		public TableRowImpl(final Table2RowModel m) {
			super(m);
			Node<AllergenSpotCheckReviewEntryComplete> entry = m.getNode();
			// The position is a direct child of the entry, while the order is reached through the
			// field path position then order in a single lookup.
			Node<PurchaseOrderPositionLight> position = m.getNode().getChildNamed(AllergenSpotCheckReviewEntryComplete_.position);
			Node<PurchaseOrderComplete> order = m.getNode().getChildNamed(new DtoField[] {
					AllergenSpotCheckReviewEntryComplete_.position, PurchaseOrderPositionLight_.order });
			date = new TextLabel(order.getChildNamed(PurchaseOrderComplete_.deliveryDate),
					ConverterRegistry.getConverter(DateConverter.class));
			supplier = new TextLabel(order.getChildNamed(PurchaseOrderComplete_.supplier),
					ConverterRegistry.getConverter(SupplierConverter.class));
			article = new TextLabel(position.getChildNamed(PurchaseOrderPositionLight_.article),
					ConverterRegistry.getConverter(BasicArticleConverter.class));
			// The allergen status is shown in a read-only checkbox, so the original check result
			// cannot be changed from this table.
			allergenSpotCheck = new CheckBoxRO(position.getChildNamed(PurchaseOrderPositionLight_.allergenStatus));
			comment = new TextLabel(position.getChildNamed(PurchaseOrderPositionLight_.allergenCheckComment),
					ConverterRegistry.getConverter(StringConverter.class));
			user = new TextLabel(position.getChildNamed(PurchaseOrderPositionLight_.allergenCheckUser),
					ConverterRegistry.getConverter(UserSignConverter.class));
			// Only the review comment and the reviewed flag are bound to the entry itself; all
			// other cells read from the position or order nodes.
			reviewComment = new TextField(entry.getChildNamed(AllergenSpotCheckReviewEntryComplete_.comment));
			approved = new CheckBox(entry.getChildNamed(AllergenSpotCheckReviewEntryComplete_.reviewed));
			setLayout(new Layout());
			add(date);
			add(supplier);
			add(article);
			add(allergenSpotCheck);
			add(comment);
			add(user);
			add(reviewComment);
			add(approved);
		}

		@Override
		public List<Component> getFocusComponents() {
			// Only the two editable controls go into the focus list, the review comment first and
			// then the reviewed checkbox.
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, reviewComment);
			CheckedListAdder.addToList(focusList, approved);
			return focusList;
		}

		@Override
		public Object getObject4Column(final int column) {
			return null;
		}

		/**
		 * Rows have a fixed height of the default row height; the width is left at 0 for the
		 * parent table to decide.
		 */
		private class Layout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(final Container parent) {
				// Walks columns 0 to 7 from left to right, adding each width to currentX. Each
				// cell is inset by the padding on both sides and centred vertically. For example,
				// with padding 3 and widths 100 and 180, the date sits at x 3 and is 94 wide, and
				// the supplier sits at x 103 and is 174 wide; in a row 24 high, a 16 high label
				// gets y 4.
				int w = getModel().getParentModel().getColumnWidth(0);
				int currentX = 0;
				// currentX is still 0 here, so only the padding is used for the date's x.
				date.setLocation(getCellPadding(), (int) ((parent.getHeight() - date.getPreferredSize().getHeight()) / 2D));
				date.setSize(w - 2 * getCellPadding(), (int) date.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(1);
				supplier.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - supplier.getPreferredSize().getHeight()) / 2D));
				supplier.setSize(w - 2 * getCellPadding(), (int) supplier.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(2);
				article.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - article.getPreferredSize().getHeight()) / 2D));
				article.setSize(w - 2 * getCellPadding(), (int) article.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(3);
				allergenSpotCheck.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - allergenSpotCheck.getPreferredSize().getHeight()) / 2D));
				allergenSpotCheck.setSize(w - 2 * getCellPadding(), (int) allergenSpotCheck.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(4);
				comment.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - comment.getPreferredSize()
						.getHeight()) / 2D));
				comment.setSize(w - 2 * getCellPadding(), (int) comment.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(5);
				user.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - user.getPreferredSize().getHeight()) / 2D));
				user.setSize(w - 2 * getCellPadding(), (int) user.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(6);
				reviewComment.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - reviewComment.getPreferredSize().getHeight()) / 2D));
				reviewComment.setSize(w - 2 * getCellPadding(), (int) reviewComment.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(7);
				// The controls start at the left edge of the reviewed column, which is the sum of
				// the first seven column widths.
				setControlsX(currentX);
				approved.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - approved.getPreferredSize().getHeight()) / 2D));
				approved.setSize(w - 2 * getCellPadding(), (int) approved.getPreferredSize().getHeight());
			}
		}
	}

}
