/*
 * Adapts a titled period editor, used directly as the element, to the analysis item contract by
 * delegating to its persist string and loadState.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

public class PeriodEditorAnalysisItem extends AnalysisItem<TitledPeriodEditor> {
	
	/**
	 * Allgemeiner Constructor
	 * 
	 * @param element
	 *            das UI - Element
	 * @param name
	 *            der AnalyseName
	 */
	public PeriodEditorAnalysisItem(TitledPeriodEditor element, String name) {
		super(element, name);
	}
	
	@Override
	public Object getPersistValue() {
		return this.getElement().getPersistString();
	}
	
	/**
	 * The editor receives the stored value together with the item name given to the constructor.
	 */
	@Override
	public void updatePersistValue(String newValue) {
		this.getElement().loadState(newValue, this.getName());
	}
	
}
