/*
 * Adapts a titled radio button box to the analysis item contract. Saving reads the inner box's
 * persist string, and restoring hands a stored string plus this item's name back to the box's
 * loadState.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

public class RadioButtonBoxAnalysisItem extends AnalysisItem<TitledItem<RadioButtonBox>> {

	public RadioButtonBoxAnalysisItem(TitledItem<RadioButtonBox> titledItem, String name) {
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
