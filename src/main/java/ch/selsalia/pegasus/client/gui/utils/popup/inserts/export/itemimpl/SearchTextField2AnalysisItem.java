/*
 * Adapts a titled SearchTextField2 to the analysis item contract, with T bound to ADTO as the text
 * field requires. The persisted value is the inner field's persist string, and restoring passes
 * the string and this item's name to loadState.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.server.core.dtos.ADTO;

public class SearchTextField2AnalysisItem<T extends ADTO> extends AnalysisItem<TitledItem<SearchTextField2<T>>> {

	public SearchTextField2AnalysisItem(TitledItem<SearchTextField2<T>> titledItem, String name) {
		super(titledItem, name);
	}

	@Override
	public Object getPersistValue() {
		return getElement().getElement().getPersistString();
	}

	@Override
	public void updatePersistValue(String string) {
		getElement().getElement().loadState(string, getName());
	}
}
