/*
 * Adapts a titled text field to the analysis item contract. Saving reads the inner field's persist
 * string, and restoring feeds a stored string and this item's name back through loadState.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;

public class TextFieldAnalysisItem extends AnalysisItem<TitledItem<TextField>> {

	public TextFieldAnalysisItem(TitledItem<TextField> titledItem, String name) {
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
