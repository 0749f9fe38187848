/*
 * Shows the safety-stock articles of a node as a table with one row per article. setNode points
 * the table model at the articles child, and the table then asks generateView for one TableRowImpl
 * per row. Each row binds its widgets to child nodes of its row node: editable quantity-and-unit
 * boxes for maximum and average daily usage, editable whole-number fields for maximum and average
 * delivery days, and read-only labels for the article and the two dates. getColumns defines seven
 * columns whose widths the row Layout reads back by index, so the column order there and the
 * placement order in layoutContainer must stay in step.
 */
package ch.selsalia.pegasus.client.gui.modules.safetystock.details;

import ch.selsalia.pegasus.client.converter.BasicArticleConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Details panel that lists each article of a safety stock as one table row.
 */
public class ArticlesDetailsPanel extends TableDetailsPanel<SafetyStockLight> {

	private static final long serialVersionUID = 1L;


	public ArticlesDetailsPanel(RowEditor<SafetyStockLight> rowEditor, RDProvider provider) {
		super(rowEditor, provider);
		this.setTitleText(Words.Articles);
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		List<TableColumnInfo> colInf = new ArrayList<TableColumnInfo>();
		colInf.add(new TableColumnInfo(Words.Article, "", String.class, null, "", 120, Integer.MAX_VALUE, 120));
		// Each usage column is as wide as the combo box's preferred width plus padding on both
		// sides, because the row layout takes 2 * padding back off. For example, a preferred width
		// of 150 and padding of 3 give a column of 156, and the widget then gets 150.
		int iw = InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE) + 2
				* table.getCellPadding();
		colInf.add(new TableColumnInfo(Words.MaxDailyUsage, "", String.class, null, "", iw));
		colInf.add(new TableColumnInfo(Words.AverageDailyUsage, "", String.class, null, "", iw));
		colInf.add(new TableColumnInfo(Words.MaxDeliveryDays, "", String.class, null, "", 75));
		colInf.add(new TableColumnInfo(Words.AverageDeliveryDays, "", String.class, null, "", 75));
		int dw = DateChooser.getPreferredWidth(this, false);
		colInf.add(new TableColumnInfo(Words.MaxUsageDate, "", String.class, null, "", dw));
		colInf.add(new TableColumnInfo(Words.MaxDeliveryDaysDate, "", String.class, null, "", dw));
		
		// Only the article column has a non-zero xExpand, so it alone takes up any extra table
		// width while the others keep their set widths.
		colInf.get(0).setxExpand(1d);
		colInf.get(1).setxExpand(0d);
		colInf.get(2).setxExpand(0d);
		colInf.get(3).setxExpand(0d);
		colInf.get(4).setxExpand(0d);
		colInf.get(5).setxExpand(0d);
		colInf.get(6).setxExpand(0d);
		return colInf;
	}

	@Override
	public void configTable(Table2 table) {
		table.setProvider(provider);
		table.setUseAccessRight(true);
		table.setDontUseScrollBar(15);
		// Sorting on column 0 compares the values from getObject4Column, which is the article
		// number.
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

	@Override
	public void setNode(Node<?> node) {
		// The table's rows come from the children of the articles child, so node must not be null.
		table.getModel().setNode(node.getChildNamed(SafetyStockComplete_.articles));
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// The list is returned empty, so this panel adds no validation messages of its own.
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

		return validationObjects;
	}


	/**
	 * One table row, whose widgets are bound to the fields of one safety-stock article node.
	 */
	private class TableRowImpl extends Table2RowPanel {

		private TextLabel article;
		private RDInputComboBox maxDailyUsage;
		private RDInputComboBox averageDailyUsage;
		private RDTextField maxDeliveryDays;
		private RDTextField averageDeliveryDays;
		private TextLabel maxUsageDate;
		private TextLabel maxDeliveryDaysDate;


		public TableRowImpl(Table2RowModel rowModel) {
			super(rowModel);
			// artC is null when the row has no complete article value; unitNode then stays empty
			// and the usage boxes get no unit choices.
			BasicArticleComplete artC = (BasicArticleComplete) rowModel.getNode().getChildNamed(SafetyStockArticleComplete_.article).getValue(BasicArticleComplete.class);
			ViewNode unitNode = new ViewNode("");
			if (artC != null) {
				// The unit choices are those allowed for a purchase at the moment the row is
				// built, for the current user and settings inherited from the enclosing panels.
				List<UnitComplete> units =
						StoreToolkit.getPossibleUnits(artC, null, new Timestamp(System.currentTimeMillis()), TransactionType.PURCHASE,
								currentUser, null, null,
								settings);
				for (UnitComplete u : units) {
					unitNode.addChild(INodeCreator.getDefaultImpl().getNode4DTO(u, false, true), 0l);
				}
			}
			article = new TextLabel(rowModel.getNode().getChildNamed(SafetyStockArticleComplete_.article),
					ConverterRegistry.getConverter(BasicArticleConverter.class));

			maxDailyUsage = new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
			// The quantity and its unit are two separate child nodes under
			// maxDailyUsageInMainStore, and the box edits both.
			maxDailyUsage.setNode(rowModel.getNode().getChildNamed(SafetyStockArticleComplete_.maxDailyUsageInMainStore, QuantityComplete_.quantity),
					rowModel.getNode().getChildNamed(SafetyStockArticleComplete_.maxDailyUsageInMainStore, QuantityComplete_.unit));
			// Both usage boxes share the same unitNode, so they offer the same units.
			maxDailyUsage.setPossibleUnits(unitNode);

			averageDailyUsage = new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
			averageDailyUsage.setNode(
					rowModel.getNode().getChildNamed(SafetyStockArticleComplete_.averageDailyUsageInMainStore, QuantityComplete_.quantity),
					rowModel.getNode().getChildNamed(SafetyStockArticleComplete_.averageDailyUsageInMainStore, QuantityComplete_.unit));
			averageDailyUsage.setPossibleUnits(unitNode);

			// Delivery days are typed as whole numbers because of the LONG field type.
			maxDeliveryDays = new RDTextField(provider, TextFieldType.LONG);
			maxDeliveryDays.setNode(rowModel.getNode().getChildNamed(SafetyStockArticleComplete_.maxDeliveryDays));

			averageDeliveryDays = new RDTextField(provider, TextFieldType.LONG);
			averageDeliveryDays.setNode(rowModel.getNode().getChildNamed(SafetyStockArticleComplete_.averageDeliveryDays));

			maxUsageDate = new TextLabel(rowModel.getNode().getChildNamed(SafetyStockArticleComplete_.maxUsageDate),
					ConverterRegistry.getConverter(DateConverter.class));
			maxDeliveryDaysDate = new TextLabel(rowModel.getNode().getChildNamed(SafetyStockArticleComplete_.maxDeliveryDaysDate),
					ConverterRegistry.getConverter(DateConverter.class));

			// Layout places these children by field reference, so the order in which they are
			// added does not decide their columns.
			this.setLayout(new Layout());
			this.add(article);
			this.add(maxDailyUsage);
			this.add(averageDailyUsage);
			this.add(maxDeliveryDays);
			this.add(averageDeliveryDays);
			this.add(maxUsageDate);
			this.add(maxDeliveryDaysDate);
		}


		@Override
		public Object getObject4Column(int column) {
			// The article number is returned for every column index, so sorting on any column
			// orders rows by article number.
			return model.getNode()
					.getChildNamed(SafetyStockArticleComplete_.article, BasicArticleLight_.number)
					.getValue();
		}

		@Override
		public List<Component> getFocusComponents() {
			// Only the four editable widgets can take focus; the article and date labels are left
			// out.
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, maxDailyUsage);
			CheckedListAdder.addToList(focusList, averageDailyUsage);
			CheckedListAdder.addToList(focusList, maxDeliveryDays);
			CheckedListAdder.addToList(focusList, averageDeliveryDays);
			return focusList;
		}


		@Override
		public void kill() {
			// Fields are set to null further down, so without this guard a second kill call would
			// hit null references.
			if (isKilled()) {
				return;
			}
			super.kill();
			article.kill();
			maxDailyUsage.kill();
			averageDailyUsage.kill();
			maxDeliveryDays.kill();
			averageDeliveryDays.kill();
			maxUsageDate.kill();
			maxDeliveryDaysDate.kill();

			// Dropping the references after killing the children lets the killed widgets be
			// released along with the row.
			article = null;
			maxDailyUsage = null;
			averageDailyUsage = null;
			maxDeliveryDays = null;
			averageDeliveryDays = null;
			maxUsageDate = null;
			maxDeliveryDaysDate = null;
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Width is 0 because the table's column widths set the row width; only the height
				// comes from the default row height.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				int w = 0;

				// w is still 0 here, so the first column starts at x = 0; each later block moves
				// currentX past the previous column before reading its own width.
				currentX += w;
				w = table.getModel().getColumnWidth(0);
				// Vertical centring uses y = (row height - preferred height) / 2; a 30-pixel row
				// and a 20-pixel label give y = 5.
				article.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - article.getPreferredSize().getHeight()) / 2d));
				// The widget is inset by the cell padding on both sides and keeps its preferred
				// height.
				article.setSize(w - 2 * getCellPadding(), (int) article.getPreferredSize().getHeight());

				currentX += w;
				// Column indexes 0 to 6 here must match the order in getColumns, or widgets would
				// take another column's width.
				w = table.getModel().getColumnWidth(1);
				maxDailyUsage.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - maxDailyUsage.getPreferredSize().getHeight()) / 2d));
				maxDailyUsage.setSize(w - 2 * getCellPadding(), (int) maxDailyUsage.getPreferredSize().getHeight());

				currentX += w;
				w = table.getModel().getColumnWidth(2);
				averageDailyUsage.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - averageDailyUsage.getPreferredSize().getHeight()) / 2d));
				averageDailyUsage.setSize(w - 2 * getCellPadding(), (int) averageDailyUsage.getPreferredSize().getHeight());

				currentX += w;
				w = table.getModel().getColumnWidth(3);
				maxDeliveryDays.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - maxDeliveryDays.getPreferredSize().getHeight()) / 2d));
				maxDeliveryDays.setSize(w - 2 * getCellPadding(), (int) maxDeliveryDays.getPreferredSize().getHeight());

				currentX += w;
				w = table.getModel().getColumnWidth(4);
				averageDeliveryDays.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - averageDeliveryDays.getPreferredSize().getHeight()) / 2d));
				averageDeliveryDays.setSize(w - 2 * getCellPadding(), (int) averageDeliveryDays.getPreferredSize().getHeight());

				currentX += w;
				w = table.getModel().getColumnWidth(5);
				maxUsageDate.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - maxUsageDate.getPreferredSize().getHeight()) / 2d));
				maxUsageDate.setSize(w - 2 * getCellPadding(), (int) maxUsageDate.getPreferredSize().getHeight());

				currentX += w;
				// Last column; nothing follows it, so currentX is not advanced past it.
				w = table.getModel().getColumnWidth(6);
				maxDeliveryDaysDate.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - maxDeliveryDaysDate.getPreferredSize().getHeight()) / 2d));
				maxDeliveryDaysDate.setSize(w - 2 * getCellPadding(), (int) maxDeliveryDaysDate.getPreferredSize().getHeight());

			}

		}
	}
}
