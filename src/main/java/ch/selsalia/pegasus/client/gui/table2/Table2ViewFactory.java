/*
 * Builds row views: generateView returns the header pane or a row panel depending on the flag.
 * Implementors must supply getRowPanel, while headers default to a Table2HeaderPanel.
 */
package ch.selsalia.pegasus.client.gui.table2;

public interface Table2ViewFactory {

	/**
	 * This method generates views for new table rows.
	 */
	public default Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
		if (isHeader) {
			return getHeaderPane(model);
		}
		return getRowPanel(model);
	}

	public Table2RowPanel getRowPanel(Table2RowModel model);

	public default Table2RowPanel getHeaderPane(final Table2RowModel model) {
		return new Table2HeaderPanel(model, 7);
	}

}
