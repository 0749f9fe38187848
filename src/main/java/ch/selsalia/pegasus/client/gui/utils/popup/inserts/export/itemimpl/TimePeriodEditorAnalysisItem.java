/*
 * Adapts a titled date-time period chooser to the analysis item contract. The chooser is the
 * element itself, so persist and restore call it directly rather than unwrapping an inner
 * component.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

public class TimePeriodEditorAnalysisItem extends AnalysisItem<TitledDateTimePeriodChooser> {

	public TimePeriodEditorAnalysisItem(TitledDateTimePeriodChooser datePeriod, String name) {
		super(datePeriod, name);
	}

	@Override
	public Object getPersistValue() {
		return getElement().getPersistString();
	}

	@Override
	public void updatePersistValue(String string) {
		getElement().loadState(string, getName());
	}

}
