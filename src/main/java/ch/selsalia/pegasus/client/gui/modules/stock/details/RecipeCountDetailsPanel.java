/*
 * Shows a read-only table of the latest recipe counts for a store row that is being edited. The
 * data comes from an inventory node. setNode binds the table to the inventory's recipeCounts
 * child, and generateView builds one TableRowImpl for each count. Each row reads the recipe
 * number, the current variant name, the store name and the quantity through nested DTO field
 * paths. The column widths come from getColumns and the row layout reads them back by index, so
 * both must keep the same four-column order.
 */
package ch.selsalia.pegasus.client.gui.modules.stock.details;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRecipeCountComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class RecipeCountDetailsPanel extends TableDetailsPanel<StoreLight> {

	public RecipeCountDetailsPanel(RowEditor<StoreLight> rowEditor, RDProvider provider) {
		super(rowEditor, provider);
		setTitleText(Words.LatestRecipeCount);
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		// The four columns are in the order the row layout reads them. Only the name column has an
		// xExpand above zero, so any extra table width goes to it, while number, store and count
		// keep their fixed widths.
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.NoNumber, "", null, null, "", TableColumnInfo.numberColumnWidth));
		columns.get(0).setxExpand(0);
		columns.add(new TableColumnInfo(Words.Name, "", null, null, "", 180, 180, 180));
		columns.get(1).setxExpand(1.0f);
		columns.add(new TableColumnInfo(Words.Store, "", null, null, "", 125, 125, 125));
		columns.get(2).setxExpand(0.0f);
		columns.add(new TableColumnInfo(Words.Count, "", null, null, "", 170, 170, 170));
		columns.get(3).setxExpand(0.0f);
		return columns;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// The node passed in is the inventory, not the count list. Each child of recipeCounts
		// becomes a row whose node is one recipe count, and TableRowImpl's field paths start from
		// that node.
		table.getModel().setNode(node.getChildNamed(InventoryComplete_.recipeCounts));
	}

	@Override
	public void configTable(Table2 table) {
		table.setProvider(provider);
		table.setRequestFocusOnAdd(true);
	}

	@Override
	public void addButtonPressed(int row, int column, Button button) {
	}

	@Override
	public void childRemoved() {

	}

	@Override
	public Table2RowPanel generateView(Table2RowModel rowModel, boolean isHeader) {
		if (isHeader) {
			return new Table2HeaderPanel(rowModel, 7);
		}
		// Data rows get a TableRowImpl with a single control slot, whose position the row layout
		// sets through setControlsX.
		Table2RowPanel p = new TableRowImpl(rowModel, provider);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return p;
	}

	private class TableRowImpl extends Table2RowPanel {

		private TextLabel number;
		private TextLabel name;
		private TextLabel store;
		private TextLabel count;

		@SuppressWarnings ("unchecked")
		public TableRowImpl(Table2RowModel m, RDProvider provider) {
			super(m);
			// Each label is bound to a child reached by walking the field path from the row's
			// recipe-count node. The unchecked warning comes from building the raw DtoField
			// arrays.
			number = new TextLabel(m.getNode().getChildNamed(
					new DtoField[]{InventoryRecipeCountComplete_.recipe, RecipeComplete_.number}),
					ConverterRegistry.getConverter(IntegerConverter.class));
			name = new TextLabel(m.getNode()
					.getChildNamed(
							new DtoField[]{InventoryRecipeCountComplete_.recipe, RecipeComplete_.currentVariant,
									RecipeVariantLight_.name}),
					ConverterRegistry.getConverter(StringConverter.class));
			store = new TextLabel(
					m.getNode().getChildNamed(new DtoField[]{InventoryRecipeCountComplete_.store, StoreLight_.name}),
					ConverterRegistry.getConverter(StringConverter.class));
			// The quantity is shown through the two-decimal quantity converter, unlike the integer
			// and string converters of the other cells.
			count = new TextLabel(m.getNode().getChildNamed(InventoryRecipeCountComplete_.countQuantity),
					ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
			setLayout(new Layout());
			add(number);
			add(name);
			add(store);
			add(count);
		}

		@Override
		public Object getObject4Column(int current) {
			return number.getText();
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container target) {
				// A width of 0 leaves the width to the table, and the height is the shared default
				// row height.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container target) {
				int currentX = 0;
				// Cells are placed left to right by adding up the column widths from the parent
				// table model. Each label is inset by the cell padding on both sides and centred
				// vertically, e.g. a 30 px row with a 16 px label gives y = (30 - 16) / 2 = 7.
				int w = model.getParentModel().getColumnWidth(0);
				number.setLocation(currentX + getCellPadding(), (int) ((target.getHeight()
						- number.getPreferredSize().getHeight()) / 2.0));
				number.setSize(w - 2 * getCellPadding(), (int) number.getPreferredSize().getHeight());
				currentX = currentX + w;

				w = model.getParentModel().getColumnWidth(1);
				name.setLocation(currentX + getCellPadding(), (int) ((target.getHeight() - name.getPreferredSize()
						.getHeight()) / 2.0));
				name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());
				currentX = currentX + w;

				w = model.getParentModel().getColumnWidth(2);
				store.setLocation(currentX + getCellPadding(), (int) ((target.getHeight()
						- store.getPreferredSize().getHeight()) / 2.0));
				store.setSize(w - 2 * getCellPadding(), (int) store.getPreferredSize().getHeight());
				currentX = currentX + w;
				// The row controls start where the count column begins, after the number, name and
				// store columns.
				setControlsX(currentX);
				w = model.getParentModel().getColumnWidth(3);
				count.setLocation(currentX + getCellPadding(), (int) ((target.getHeight()
						- count.getPreferredSize().getHeight()) / 2.0));
				count.setSize(w - 2 * getCellPadding(), (int) count.getPreferredSize().getHeight());
			}

		}

	}

}
