/*
 * Wraps a titled file chooser panel as an analysis item that stores nothing: the persist value is
 * always an empty string and updates are ignored.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisItem;

public class FileChooserAnalysisItem extends AnalysisItem<TitledItem<FileChooserPanel>> {
    
    public FileChooserAnalysisItem(TitledItem<FileChooserPanel> element, String name) {
        super(element, name);
    }
    
    @Override
    public Object getPersistValue() {
        return "";
    }
    
    /**
     * Empty body, so a previously saved value never sets the chosen file.
     */
    @Override
    public void updatePersistValue(String newValue) {
    }
    
}
