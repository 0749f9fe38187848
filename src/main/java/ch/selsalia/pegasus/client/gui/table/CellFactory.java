/*
 * Creates a blank cell panel, and a cell model bound to the given column and linked to its row
 * model.
 */
package ch.selsalia.pegasus.client.gui.table;

public class CellFactory {

	public CellPanel getCellPanel(RowModel model, TableColumnInfo columnInfo) {
		return new CellPanel();
	}

	public CellModel getCellModel(RowModel model, TableColumnInfo columnInfo) {
		CellModel cModel = new CellModel(columnInfo);
		cModel.setParentModel(model);
		return cModel;
	}

}
