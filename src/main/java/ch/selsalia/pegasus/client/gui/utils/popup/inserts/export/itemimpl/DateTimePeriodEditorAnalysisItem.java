/*
 * Stores a period's start and end time choosers as one string, joining their persist strings with
 * the marker <>.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

public class DateTimePeriodEditorAnalysisItem extends AnalysisItem<TitledDateTimePeriodChooser> {
    
    public DateTimePeriodEditorAnalysisItem(TitledDateTimePeriodChooser element, String name) {
        super(element, name);
    }
    
    @Override
    public Object getPersistValue() {
        // Example: a start string S and an end string E give S<>E.
        String result = getElement().getStartTimeChooser().getPersistString();
        result += "<>";
        result += getElement().getEndTimeChooser().getPersistString();
        return result;
    }
    
    @Override
    public void updatePersistValue(String newValue) {
        // split undoes the join, keeping an empty end part. A value without the marker yields
        // one part, and values[1] then throws ArrayIndexOutOfBoundsException. Both choosers load
        // with an empty name rather than the item name.
        String[] values = newValue.split("<>", -1);
        getElement().getStartTimeChooser().loadState(values[0], "");
        getElement().getEndTimeChooser().loadState(values[1], "");
    }
}
