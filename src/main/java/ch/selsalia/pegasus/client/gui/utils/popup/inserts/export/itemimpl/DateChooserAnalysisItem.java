/*
 * Adapts a titled date chooser to the analysis item contract and makes sure the chooser starts
 * with a date.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;

import java.sql.Date;

public class DateChooserAnalysisItem extends AnalysisItem<TitledItem<DateChooser>> {
    
    public DateChooserAnalysisItem(TitledItem<DateChooser> element, String name) {
        super(element, name);
        // If the chooser has no node, or its node holds null, it gets a node for the current
        // moment as a java.sql.Date. An existing date is kept, and a stored value loaded later
        // replaces either one.
        if ((getElement().getElement().getNode() == null) || (getElement().getElement().getNode().getValue() == null)) {
            getElement().getElement().setNode(
                    INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false));
        }
    }
    
    @Override
    public Object getPersistValue() {
        return getElement().getElement().getPersistString();
    }
    
    @Override
    public void updatePersistValue(String newValue) {
        getElement().getElement().loadState(newValue, getName());
    }
    
}
