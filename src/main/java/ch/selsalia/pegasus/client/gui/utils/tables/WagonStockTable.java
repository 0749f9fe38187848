/*
 * Displays wagon stock entries read-only. Each child of the model's node becomes a row showing its
 * customer and stock count as text labels through converters. No button handler or delete column
 * is set, so rows change only through setNode or edits to the underlying nodes.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.WagonStockComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class WagonStockTable extends Table2 {

	private static final long serialVersionUID = 1L;

	public WagonStockTable() {
		super(false, Words.Add, true, false);
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// The customer column absorbs spare width with weight 1.0, while the count column gets 150
		// for all three width values and no weight.
		columns.add(new TableColumnInfo(Words.Customer, null, null, null, "", 10, Integer.MAX_VALUE, 10));
		columns.add(new TableColumnInfo(Words.Count, null, null, null, "", 150, 150, 150));

		columns.get(0).setxExpand(1.0);
		columns.get(1).setxExpand(0.0);
		this.setModel(new Table2Model(columns, (model) -> {
			return this.createRow(model);
		}));
	}

	/**
	 * Each child of the given node must provide customer and stock children named by
	 * WagonStockComplete_.
	 */
	public void setNode(Node<?> node) {
		getModel().setNode(node);
	}

	private Table2RowPanel createRow(Table2RowModel m) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
		// Labels only display values: the customer is rendered by CustomerConverter and the stock
		// by IntegerConverter.
		row.addLayoutComponent(
				new TextLabel(m.getNode().getChildNamed(WagonStockComplete_.customer),
						ConverterRegistry.getConverter(CustomerConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(
				new TextLabel(m.getNode().getChildNamed(WagonStockComplete_.stock),
						ConverterRegistry.getConverter(IntegerConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
		return row;
	}

}
