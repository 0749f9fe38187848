/*
 * Registers a Table2 as an analysis item without any persisted state. The three-argument
 * constructor also passes the printableAnalysis flag through to AnalysisItem.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

public class TableAnalysisItem extends AnalysisItem<Table2> {

	public TableAnalysisItem(Table2 dataTable, String name) {
		super(dataTable, name);
	}

	public TableAnalysisItem(Table2 dataTable, String name, boolean printableAnalysis) {
		super(dataTable, name, printableAnalysis);
	}

	@Override
	public Object getPersistValue() {
		// The table always yields this constant, and updatePersistValue ignores any string it
		// receives.
		return "";
	}

	@Override
	public void updatePersistValue(String string) {
	}

}
