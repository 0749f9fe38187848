/*
 * Fluent builder that collects column definitions: every overload funnels into the five-argument
 * addColumn, which creates a column with min, preferred and max widths and a horizontal expand
 * weight that defaults to 0.
 */
package ch.selsalia.pegasus.client.gui.table;

import java.util.ArrayList;
import java.util.List;

public class ColumnBuilder {

	private List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

	public ColumnBuilder addColumnWithNumberWidth(String name) {
		return addColumn(name, TableColumnInfo.numberColumnWidth);
	}

	public ColumnBuilder addColumn(String name, int size) {
		return addColumn(0d, name, size);
	}

	/**
	 * One size fixes all three widths; 80 gives min 80, max 80, preferred 80.
	 */
	public ColumnBuilder addColumn(double weight, String name, int size) {
		return addColumn(weight, name, size, size, size);
	}

	public ColumnBuilder addColumn(String name, int min, int max,
			int pref) {
		return addColumn(0d, name, min, max, pref);
	}

	public ColumnBuilder addColumn(double weight, String name,
			int min, int max, int pref) {
		// The constructor takes min, pref, max, while this method's parameters run min, max, pref,
		// so the order is swapped here.
		TableColumnInfo column = new TableColumnInfo(name, null, null, null, "",
				min, pref, max);
		column.setxExpand(weight);
		columns.add(column);
		return this;
	}

	public List<TableColumnInfo> getColumns() {
		return columns;
	}

}
