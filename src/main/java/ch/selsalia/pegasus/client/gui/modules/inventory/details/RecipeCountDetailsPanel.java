/*
 * Shows an inventory's recipe counts as a four-column table of recipe number, current variant
 * name, store and an editable count with unit. setNode points the table model at the inventory
 * node's recipeCounts child. generateView then builds either a header panel or one TableRowImpl
 * per row. Each row binds its widgets to child nodes reached through DtoField paths and places
 * them using the widths defined in getColumns. The add-button and child-removed hooks do nothing
 * here.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRecipeCountComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecipeCountDetailsPanel extends TableDetailsPanel<InventoryLight> {

	/**
	 * Row view for one recipe count; all four widgets are bound to children of the row model's
	 * node, so edits in the count box go straight into that node.
	 */
	private class TableRowImpl extends Table2RowPanel {

		private TextLabel number;
		private TextLabel name;
		private TextLabel store;

		private InputComboBox2 count;

		public TableRowImpl(Table2RowModel m, RDProvider provider) {
			super(m);
			number = new TextLabel(m.getNode().getChildNamed(new DtoField[]{InventoryRecipeCountComplete_.recipe, RecipeComplete_.number}),
					ConverterRegistry.getConverter(IntegerConverter.class));
			name = new TextLabel(m.getNode().getChildNamed(new DtoField[]{InventoryRecipeCountComplete_.recipe, RecipeComplete_.currentVariant, RecipeVariantLight_.name}),
					ConverterRegistry.getConverter(StringConverter.class));
			store = new TextLabel(m.getNode().getChildNamed(new DtoField[]{InventoryRecipeCountComplete_.store, StoreLight_.name}),
					ConverterRegistry.getConverter(StringConverter.class));
			// The count box is bound to both the quantity and the unit node of countQuantity, and
			// the PRICE_DOUBLE input type is passed as is.
			count = new InputComboBox2(m.getNode().getChildNamed(new DtoField[]{InventoryRecipeCountComplete_.countQuantity, QuantityComplete_.quantity}), m.getNode().getChildNamed(new DtoField[]{InventoryRecipeCountComplete_.countQuantity, QuantityComplete_.unit}), InputComboBox.InputComboBoxType.PRICE_DOUBLE);
			// The offered units come from getUnitList applied to a single-element list holding the
			// row's current unit; the cast requires the unit node to hold a UnitComplete.
			count.setPossibleUnits(UnitConversionToolkitNodeBased
					.getUnitList(Collections.singletonList((UnitComplete) m.getNode().getChildNamed(new DtoField[]{InventoryRecipeCountComplete_.countQuantity, QuantityComplete_.unit}).getValue())));
			// The current unit is preselected so the box opens showing the stored unit.
			count.setSelectedUnit((UnitComplete) m.getNode().getChildNamed(new DtoField[]{InventoryRecipeCountComplete_.countQuantity, QuantityComplete_.unit}).getValue());

			setLayout(new Layout());

			add(number);
			add(name);
			add(store);
			add(count);
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Only the height matters here: each row takes the table's default row height, and
				// the width of 0 leaves the width to the table.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {

				// Each cell starts at the running sum of the previous column widths, is inset by
				// the cell padding on both sides and is centred vertically; for example, with a
				// column 0 width of 40 and a padding of 4, the name label starts at x = 44 and is
				// 180 - 8 = 172 wide.
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);
				number.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - number.getPreferredSize().getHeight()) / 2.0d));
				number.setSize(w - 2 * getCellPadding(), (int) number.getPreferredSize().getHeight());

				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				name.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2.0d));
				name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());

				currentX += w;
				w = model.getParentModel().getColumnWidth(2);
				store.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - store.getPreferredSize().getHeight()) / 2.0d));
				store.setSize(w - 2 * getCellPadding(), (int) store.getPreferredSize().getHeight());

				currentX += w;
				// The start of the count column is passed to setControlsX before the count box is
				// placed there.
				setControlsX(currentX);
				w = model.getParentModel().getColumnWidth(3);
				count.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - count.getPreferredSize().getHeight()) / 2.0d));
				count.setSize(w - 2 * getCellPadding(), (int) count.getPreferredSize().getHeight());
			}

		}

		@Override
		public Object getObject4Column(int column) {
			// Each column returns the value shown in its cell, in the order used in getColumns.
			switch (column) {
				case 1:
					return name.getText();
				case 2:
					return store.getText();
				case 3:
					// Unlike the other columns, the count column yields the raw quantity value
					// from the node rather than formatted label text.
					return model.getNode().getChildNamed(new DtoField[]{InventoryRecipeCountComplete_.countQuantity, QuantityComplete_.quantity}).getValue();
				// Column 0 and any index outside 1..3 fall back to the number text.
				default:
					return number.getText();
			}
		}

	}

	public RecipeCountDetailsPanel(RowEditor<InventoryLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.RecipeCount);
	}

	/**
	 * The add flag is ignored and the same four columns are always returned, in the index order
	 * that TableRowImpl's layout and getObject4Column rely on; only the Name column gets an
	 * xExpand of 1.0, while the others get 0.0.
	 */
	@Override
	public List<TableColumnInfo> getColumns(boolean add) {

		List<TableColumnInfo> columns = new ArrayList<>();

		columns.add(new TableColumnInfo(Words.NoNumber, "", null, null, "", TableColumnInfo.numberColumnWidth));
		columns.get(0).setxExpand(0.0d);

		columns.add(new TableColumnInfo(Words.Name, "", null, null, "", 180, 180, 180));
		columns.get(1).setxExpand(1.0d);

		columns.add(new TableColumnInfo(Words.Store, "", null, null, "", 125, 125, 125));
		columns.get(2).setxExpand(0.0d);

		columns.add(new TableColumnInfo(Words.Count, "", null, null, "", 170, 170, 170));
		columns.get(3).setxExpand(0.0d);

		return columns;
	}

	@Override
	public void setNode(Node<?> node) {
		// The superclass binding runs first; the table model is then rebound to the recipeCounts
		// list, which requires the table to exist already.
		super.setNode(node);
		table.getModel().setNode(node.getChildNamed(InventoryComplete_.recipeCounts));
	}

	@Override
	public void configTable(Table2 table) {
		table.setProvider(provider);
		table.setRequestFocusOnAdd(true);
	}

	@Override
	public void childRemoved() {
		// nothing to do
	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {
		// nothing to do
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		if (isHeader) {
			// The value 7 is passed to the header panel as is.
			return new Table2HeaderPanel(model, 7);
		} else {
			Table2RowPanel p = new TableRowImpl(model, this.provider);
			// Data rows use the ONE control skin; the controls start where setControlsX puts them
			// in the row layout.
			p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
			return p;
		}
	}

}
