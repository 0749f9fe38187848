/*
 * The sort state lives in two mutable fields, the column index and the toggle, which callers set
 * before sorting. compare reads both on every call, so the same comparator instance gives a new
 * order once they change.
 */
package ch.selsalia.pegasus.client.gui.table2.columnsorter;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;

import java.util.Comparator;

/**
 * Orders table rows by the value each row shows in the sorted column (getObject4Column); the
 * toggle reverses the order. Rows without a value come first.
 */
public class TableRowPanelComparator implements Comparator<Table2RowPanel> {

	/**
	 * -1 means no column is sorted; compare then treats every pair as equal.
	 */
	private int sortedColumn = -1;

	private boolean toggle = false;

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int compare(Table2RowPanel o1, Table2RowPanel o2) {
		if (this.sortedColumn < 0) {
			return 0;
		}
		Object v1 = o1.getObject4Column(this.sortedColumn);
		Object v2 = o2.getObject4Column(this.sortedColumn);
		int result;
		if (v1 == null || v2 == null) {
			result = v1 == null ? (v2 == null ? 0 : -1) : 1;
		} else if (v1 instanceof Comparable && v1.getClass().isInstance(v2)) {
			result = ((Comparable) v1).compareTo(v2);
		} else {
			result = v1.toString().compareToIgnoreCase(v2.toString());
		}
		// The negation also flips the null rule, so when toggled, rows without a value come last.
		return this.toggle ? -result : result;
	}

	public int getSortedColumn() {
		return this.sortedColumn;
	}

	public void setSortedColumn(int sortedColumn) {
		this.sortedColumn = sortedColumn;
	}

	public boolean isToggled() {
		return this.toggle;
	}

	public void setToggle(boolean toggle) {
		this.toggle = toggle;
	}

	public void toggle() {
		this.toggle = !this.toggle;
	}
}
