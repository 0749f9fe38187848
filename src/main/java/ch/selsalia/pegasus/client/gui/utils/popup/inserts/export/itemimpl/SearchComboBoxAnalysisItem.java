/*
 * Adapts a titled search combo box to the analysis item contract. The value saved is the inner
 * combo box's persist string, and restoring passes a stored string and this item's name to its
 * loadState.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;

public class SearchComboBoxAnalysisItem extends AnalysisItem<TitledItem<SearchComboBox>> {

	public SearchComboBoxAnalysisItem(TitledItem<SearchComboBox> titledItem, String name) {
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
