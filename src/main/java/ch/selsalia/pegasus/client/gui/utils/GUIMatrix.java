/*
 * Builds a Table2 whose model takes its columns from getColumns and creates row panels through
 * getRowImpl, both supplied by subclasses.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;

import java.util.List;

public abstract class GUIMatrix extends Table2 {

	private static final long serialVersionUID = 1L;

	public GUIMatrix(String titleName) {
		super(false, null, true, true, titleName);
		// Called from this constructor before subclass field initialisers run, so implementations
		// cannot rely on subclass instance fields.
		List<TableColumnInfo> columns = getColumns();
		this.setModel(new Table2Model(columns, model -> {
			return GUIMatrix.this.getRowImpl(model);
		}));
	}

	public abstract List<TableColumnInfo> getColumns();
	
	public abstract Table2RowPanel getRowImpl(Table2RowModel model); 
	
}
