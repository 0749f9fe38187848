/*
 * Shows and edits the article swap entries of one article swap data import as a table with seven
 * columns. The panel binds its table model to the import node's articleSwaps child, and each row
 * is a TableRowImpl whose widgets bind to that entry's child nodes. Column order links three
 * places: getColumns gives the widths, getObject4Column maps a column index to an entry value, and
 * Layout places the widgets left to right. A change to one of them must be made in all three.
 * Whether the row widgets can be edited depends on the import's performed flag and on the rights
 * provider.
 */
package ch.selsalia.pegasus.client.gui.modules.articleswap.detail;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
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
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapEntryComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Table details paragraph whose editor model holds an import node; the rows are the entries under
 * that node's articleSwaps child.
 */
public class ArticleSwapEntryDetailsPanel extends TableDetailsPanel<ArticleSwapDataImportLight> {

	private static final long serialVersionUID = 1L;

	public ArticleSwapEntryDetailsPanel(final RowEditor<ArticleSwapDataImportLight> editor,
			final RDProvider provider) {
		super(editor, provider, false);
		setTitleText(Words.ArticleSwapEntries);
	}

	/**
	 * Rebinds the table to the articleSwaps child of the given node, so the node must be an import
	 * node and not a single entry.
	 */
	@Override
	public void setNode(Node<?> node) {
		table.getModel().setNode(node.getChildNamed(ArticleSwapDataImportComplete_.articleSwaps));
	}

	/**
	 * Reads the node back from the editor's model rather than from the table, so the rows show the
	 * editor's current import again.
	 */
	@Override
	public void resetParagraph() {
		table.getModel().setNode(editor.getModel().getNode().getChildNamed(ArticleSwapDataImportComplete_.articleSwaps));
	}

	/**
	 * Reports no problems for this paragraph; a fresh empty list is returned on each call.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		return new ArrayList<>();
	}

	/**
	 * Column index here matches getObject4Column and Layout: 0 validity box, 1 and 2 basic article
	 * search fields, 3 and 4 integer article labels, 5 and 6 period dates.
	 */
	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> headers = new ArrayList<>();
		// Width of the validity column: the check box's preferred width plus the cell padding on
		// both sides, for example 16 + 2 * 4 = 24. It is used as all three width values, so this
		// column keeps that width.
		int dw = CheckBox.getPreferredWidth() + table.getCellPadding() * 2;
		headers.add(new TableColumnInfo(0.0, 0.0, Words.Validity, null, null, null, "", dw, dw, dw));
		headers.add(new TableColumnInfo(0.0, 0.0, Words.OldArticle, null, null, null, "", 100, 100, 100));
		headers.add(new TableColumnInfo(0.0, 0.0, Words.NewArticle, null, null, null, "", 100, 100, 100));
		headers.add(new TableColumnInfo(0.0, 0.0, Words.OldArticle, null, null, null, "", 100, 100, 100));
		headers.add(new TableColumnInfo(0.0, 0.0, Words.NewArticle, null, null, null, "", 100, 100, 100));
		headers.add(new TableColumnInfo(0.0, 0.0, Words.StartDate, null, null, null, "", 100, 100, 100));
		headers.add(new TableColumnInfo(0.0, 0.0, Words.EndDate, null, null, null, "", 100, 100, 100));
		// Only columns 1 and 2 expand, half each, so any extra width is split evenly between the
		// two search fields while the other columns keep their set widths.
		headers.get(1).setxExpand(0.5);
		headers.get(2).setxExpand(0.5);
		headers.get(3).setxExpand(0.0);
		headers.get(4).setxExpand(0.0);
		headers.get(5).setxExpand(0.0);
		headers.get(6).setxExpand(0.0);
		headers.get(0).setxExpand(0.0);
		return headers;
	}


	@Override
	public void configTable(Table2 table) {
		table.setDontUseScrollBar(15);
	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {
	}

	/**
	 * Revalidates the editor after a row is removed, so the editor's layout and state follow the
	 * shorter table.
	 */
	@Override
	public void childRemoved() {
		editor.revalidate();
	}

	/**
	 * Every row, header or not, uses the same row panel without table control skin.
	 */
	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		Table2RowPanel p = new TableRowImpl(model);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.NONE);
		return p;
	}

	/**
	 * One table row built around the entry node of its row model; each widget is bound to a child
	 * of that node.
	 */
	private class TableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		private SearchTextField2<BasicArticleLight> oldArticleSearch;
		private SearchTextField2<BasicArticleLight> newArticleSearch;
		private TextLabel oldArticle;
		private TextLabel newArticle;
		private TextLabel startPeriod;
		private TextLabel endPeriod;
		private CheckBox validateState;

		public TableRowImpl(Table2RowModel m) {
			super(m);

			// The two search fields edit the basic article references; the labels below only show
			// values, the article numbers converted as integers and the period ends as dates.
			oldArticleSearch = SearchTextField2Factory.getBasicArticleSearchField(true,
					m.getNode().getChildNamed(ArticleSwapEntryComplete_.oldBasicArticle));
			newArticleSearch = SearchTextField2Factory.getBasicArticleSearchField(true,
					m.getNode().getChildNamed(ArticleSwapEntryComplete_.newBasicArticle));
			oldArticle = new TextLabel(m.getNode().getChildNamed(ArticleSwapEntryComplete_.oldArticle),
					ConverterRegistry.getConverter(IntegerConverter.class));
			newArticle = new TextLabel(m.getNode().getChildNamed(ArticleSwapEntryComplete_.newArticle),
					ConverterRegistry.getConverter(IntegerConverter.class));
			// The start and end dates are two levels down, reached through the entry's period
			// child.
			startPeriod = new TextLabel(
					m.getNode().getChildNamed(new DtoField[]{ArticleSwapEntryComplete_.period, PeriodComplete_.startDate}),
					ConverterRegistry.getConverter(DateConverter.class));
			endPeriod = new TextLabel(
					m.getNode().getChildNamed(new DtoField[]{ArticleSwapEntryComplete_.period, PeriodComplete_.endDate}),
					ConverterRegistry.getConverter(DateConverter.class));

			validateState = new CheckBox(m.getNode().getChildNamed(ArticleSwapEntryComplete_.validateState));

			// The order of add calls does not set positions; Layout places each widget in its
			// column by hand.
			setLayout(new Layout());
			add(oldArticleSearch);
			add(newArticleSearch);
			add(oldArticle);
			add(newArticle);
			add(startPeriod);
			add(endPeriod);
			add(validateState);
		}

		/**
		 * The superclass call comes first; after it this method can only disable children and
		 * never enables one.
		 */
		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			// The performed flag is read from the import node, not from the row. A null value counts
			// as not performed.
			boolean performed = Boolean.TRUE.equals(ArticleSwapEntryDetailsPanel.this.editor.getModel().getNode()
							.getChildNamed(ArticleSwapDataImportComplete_.performed).getValue());
			// Once the import has been performed, both search fields are locked whatever the
			// rights allow; before that, each field is locked only if the provider reports its
			// field as not writable.
			if (performed) {
				oldArticleSearch.setEnabled(false);
				newArticleSearch.setEnabled(false);
			} else {
				if (!ArticleSwapEntryDetailsPanel.this.provider.isWritable(ArticleSwapEntryComplete_.oldBasicArticle)) {
					oldArticleSearch.setEnabled(false);
				}
				if (!ArticleSwapEntryDetailsPanel.this.provider.isWritable(ArticleSwapEntryComplete_.newBasicArticle)) {
					newArticleSearch.setEnabled(false);
				}
			}
			// The validity box is display only and is disabled on every call.
			validateState.setEnabled(false);
		}

		/**
		 * Only the two search fields are offered as focus targets; the labels and the check box
		 * are left out.
		 */
		@Override
		public List<Component> getFocusComponents() {
			List<Component> a = new ArrayList<>();
			CheckedListAdder.addToList(a, oldArticleSearch);
			CheckedListAdder.addToList(a, newArticleSearch);
			return a;
		}

		/**
		 * Returns the entry's raw node value for a column, in the same order as getColumns; an
		 * index outside 0 to 6 gives null.
		 */
		@Override
		public Object getObject4Column(int column) {
			switch (column) {
				case 0:
					return model.getNode().getChildNamed(ArticleSwapEntryComplete_.validateState).getValue();
				case 1:
					return model.getNode().getChildNamed(ArticleSwapEntryComplete_.oldBasicArticle).getValue();
				case 2:
					return model.getNode().getChildNamed(ArticleSwapEntryComplete_.newBasicArticle).getValue();
				case 3:
					return model.getNode().getChildNamed(ArticleSwapEntryComplete_.oldArticle).getValue();
				case 4:
					return model.getNode().getChildNamed(ArticleSwapEntryComplete_.newArticle).getValue();
				case 5:
					return model.getNode()
							.getChildNamed(new DtoField[]{ArticleSwapEntryComplete_.period, PeriodComplete_.startDate})
							.getValue();
				case 6:
					return model.getNode()
							.getChildNamed(new DtoField[]{ArticleSwapEntryComplete_.period, PeriodComplete_.endDate})
							.getValue();
				default:
					return null;
			}
		}

		/**
		 * Places the row's widgets by the column widths of the parent table model.
		 */
		private class Layout extends DefaultLayout {

			/**
			 * Width 0 because the table sets the width; the height is the default row height.
			 */
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			/**
			 * Walks the columns from left to right and adds each column's width to currentX. Each
			 * widget is inset by the cell padding on both sides and centred vertically at its
			 * preferred height. For example, with column 0 at width 24, padding 4, a row 24 high
			 * and a check box 16 high, the box is set at x 4, y 4 and width 16, and column 1
			 * starts at x 24.
			 */
			@Override
			public void layoutContainer(Container parent) {
				int w = getModel().getParentModel().getColumnWidth(0);
				int currentX = 0;
				// The vertical offset is half the spare height, so a widget taller than the row
				// gets a negative y and sticks out evenly above and below.
				validateState.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - validateState.getPreferredSize().getHeight()) / 2.0));
				validateState.setSize(w - 2 * getCellPadding(), (int) validateState.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(1);
				oldArticleSearch.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - oldArticleSearch.getPreferredSize().getHeight()) / 2.0));
				oldArticleSearch.setSize(w - 2 * getCellPadding(), (int) oldArticleSearch.getPreferredSize()
						.getHeight()
				);
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(2);
				newArticleSearch.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - newArticleSearch.getPreferredSize().getHeight()) / 2.0));
				newArticleSearch.setSize(w - 2 * getCellPadding(), (int) newArticleSearch.getPreferredSize()
						.getHeight()
				);
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(3);
				oldArticle.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - oldArticle.getPreferredSize().getHeight()) / 2.0));
				oldArticle.setSize(w - 2 * getCellPadding(), (int) oldArticle.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(4);
				newArticle.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - newArticle.getPreferredSize().getHeight()) / 2.0));
				newArticle.setSize(w - 2 * getCellPadding(), (int) newArticle.getPreferredSize().getHeight());
				currentX += w;
				w = getModel().getParentModel().getColumnWidth(5);
				startPeriod.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - startPeriod.getPreferredSize().getHeight()) / 2.0));
				startPeriod.setSize(w - 2 * getCellPadding(), (int) startPeriod.getPreferredSize().getHeight());
				currentX += w;
				// The last column adds nothing to currentX, because no widget follows it.
				w = getModel().getParentModel().getColumnWidth(6);
				endPeriod.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - endPeriod.getPreferredSize().getHeight()) / 2.0));
				endPeriod.setSize(w - 2 * getCellPadding(), (int) endPeriod.getPreferredSize().getHeight());
			}
		}
	}

}
