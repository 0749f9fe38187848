/*
 * Declares four methods an implementing module must supply: two boolean setters, a MainFrame
 * getter and dataSaved().
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata;

import ch.selsalia.pegasus.client.MainFrame;

public interface AbstractDataInsertModule {
    void setSelectionEnabled(boolean selectionEnabled);
    MainFrame getMainFrame();
    void dataSaved();
    void setLoading(boolean loading);
}
