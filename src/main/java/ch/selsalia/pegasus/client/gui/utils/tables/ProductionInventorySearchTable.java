/*
 * Provides an abstract pageable table with number, name, charge, position and quantity columns,
 * searched by the production transaction algorithm with a single name-or-number filter. Subclasses
 * decide the content. They supply the node for each column from a row model, build the search
 * configuration on filter changes and handle quantity editing. Each row is a TableRowImpl that
 * asks the subclass for its five nodes when it is built and binds them to labels. Inside the
 * quantity column it places an edit button that calls editQuantity with the row's node and the
 * click position.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.PageableTable2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ProductionTransactionSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public abstract class ProductionInventorySearchTable extends PageableTable2 {

	private InventoryLight inventory;

	private static final String FILTER_NAME_NUMBER = "Name/Number";
	private String filterName;

	public ProductionInventorySearchTable(String title) {
		super(title, true, false, false);
		List<TableColumnInfo> headers = new ArrayList<>();
		headers.add(new TableColumnInfo(Words.Number, null, null, null, "", TableColumnInfo.numberColumnWidth));
		headers.add(new TableColumnInfo(Words.Name, null, null, null, "", 50, Integer.MAX_VALUE, 50));
		headers.add(new TableColumnInfo(Words.Charge, null, null, null, "", TableColumnInfo.numberColumnWidth));
		headers.add(new TableColumnInfo(Words.Position, null, null, null, "", TableColumnInfo.costCenter));
		headers.add(new TableColumnInfo(Words.Quantity, null, null, null, "", TableColumnInfo.dateTimeColumnWidth));
		// Indices follow the add order above; only the name column gets an xExpand of 1.
		headers.get(0).setxExpand(0);
		headers.get(1).setxExpand(1);
		headers.get(2).setxExpand(0);
		headers.get(3).setxExpand(0);
		headers.get(4).setxExpand(0);
		// createRow builds a TableRowImpl for each row model, so the abstract field getters run
		// once per row.
		setModel(new Table2Model(headers, (model) -> createRow(model)));
	}

	public void setInventory(InventoryLight inventory) {
		this.inventory = inventory;
	}

	@Override
	public void fillFilterChain() {
		filterChain.addSeachField(FILTER_NAME_NUMBER, Words.NameOrNumber);
	}

	@Override
	public ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterValueChanged(String id, Object value) {
		return filterChainValueChanged(id, value);
	}

	/**
	 * Called on each filter change with the field id and value, and filterValueChanged returns its
	 * result unchanged. The subclass decides which configuration is built.
	 */
	public abstract ASearchConfiguration<? extends ADTO, ? extends Enum<?>> filterChainValueChanged(String id, Object value);

	@Override
	public SearchAlgorithm getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(ProductionTransactionSearchAlgorithm.class);
	}

	private Table2RowPanel createRow(Table2RowModel m) {
		return new TableRowImpl(m);
	}

	/**
	 * Receives the edit button, the row's node, the click coordinates from the button listener,
	 * and the row panel itself.
	 */
	public abstract void editQuantity(EditButton source, Node node, int x, int y, TableRowImpl row);

	/**
	 * The TableRowImpl constructor calls these five getters, and each returned node is bound to
	 * one label. A subclass maps the row model to the node that holds that column's value.
	 */
	public abstract Node<Integer> getNumberField(Table2RowModel m);

	public abstract Node<String> getNameField(Table2RowModel m);

	public abstract Node<Integer> getChargeField(Table2RowModel m);

	public abstract Node<StorePositionLight> getPositionField(Table2RowModel m);

	public abstract Node<StoreQuantityComplete> getQuantityField(Table2RowModel m);

	/**
	 * Public so that subclasses can receive it in editQuantity and call setLeftUpperCornerPainting
	 * on it.
	 */
	public class TableRowImpl extends Table2RowPanel {

		private TextLabel number;
		private TextLabel name;
		private TextLabel charge;
		private TextLabel position;
		private TextLabel quantity;

		private EditButton editQty;

		public TableRowImpl(Table2RowModel m) {
			super(m);

			// Labels are created in column order. The position uses a short-name converter and the
			// quantity a two-decimal converter.
			number = new TextLabel(getNumberField(m), ConverterRegistry.getConverter(IntegerConverter.class));
			name = new TextLabel(getNameField(m), ConverterRegistry.getConverter(StringConverter.class));
			charge = new TextLabel(getChargeField(m), ConverterRegistry.getConverter(IntegerConverter.class));
			position = new TextLabel(getPositionField(m), ConverterRegistry.getConverter(StorePositionShortNameConverter.class));

			quantity = new TextLabel(getQuantityField(m), ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
			editQty = new EditButton();
			// The listener reads model when pressed, so the row's current node is passed on.
			editQty.addButtonListener(new ButtonListener() {

				@Override
				public void buttonPressed(Button source, int x, int y) {
					editQuantity(editQty, model.getNode(), x, y, TableRowImpl.this);
				}
			});
			// RowLayout sets each component's bounds from the column widths.
			setLayout(new RowLayout());

			add(number);
			add(name);
			add(charge);
			add(position);
			add(quantity);
			add(editQty);
		}

		@Override
		public Object getObject4Column(int column) {
			// Returns null for every column.
			return null;
		}

		/**
		 * Only the quantity label receives the corner painting.
		 */
		public void setLeftUpperCornerPainting(boolean showUpperCorner, Color color) {
			quantity.setLeftUpperCornerPainting(showUpperCorner, color);
		}

		private class RowLayout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// Each of the first four labels gets its column's width minus cell padding on both
				// sides. It starts at the column's left edge plus padding and is vertically
				// centered in the row. currentX adds up the column widths to find each left edge.
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);
				number.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - number.getPreferredSize().getHeight()) / 2.0));
				number.setSize(w - (2 * getCellPadding()), (int) number.getPreferredSize().getHeight());

				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				name.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2.0));
				name.setSize(w - (2 * getCellPadding()), (int) name.getPreferredSize().getHeight());

				currentX += w;
				w = model.getParentModel().getColumnWidth(2);
				charge.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - charge.getPreferredSize().getHeight()) / 2.0));
				charge.setSize(w - (2 * getCellPadding()), (int) charge.getPreferredSize().getHeight());

				currentX += w;
				w = model.getParentModel().getColumnWidth(3);
				position.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - position.getPreferredSize().getHeight()) / 2.0));
				position.setSize(w - (2 * getCellPadding()), (int) position.getPreferredSize().getHeight());

				currentX += w;
				w = model.getParentModel().getColumnWidth(4);
				quantity.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - quantity.getPreferredSize().getHeight()) / 2.0));
				// The quantity label shares column 4 with the edit button, so its width is the
				// column width minus both paddings, the inner padding and the button width. With a
				// width of 100, padding 4, inner padding 2 and a 20-pixel button, that gives 100 −
				// (8 + 2 + 20) = 70.
				quantity.setSize((int) (w - (2 * getCellPadding() + getInnerCellPadding() + editQty.getPreferredSize().getWidth())),
						(int) quantity.getPreferredSize().getHeight());

				// The button sits one inner padding to the right of the label. Continuing the
				// example, x = left + 4 + 70 + 2 = left + 76, so the button ends at left + 96 and
				// leaves the cell padding on the right.
				editQty.setLocation(quantity.getX() + quantity.getWidth() + getInnerCellPadding(), (int) ((parent.getHeight() - editQty.getPreferredSize().getHeight()) / 2.0));
				editQty.setSize(editQty.getPreferredSize());

			}

		}

	}

}
