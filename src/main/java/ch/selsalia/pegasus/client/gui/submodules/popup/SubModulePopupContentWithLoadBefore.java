/*
 * Marks popup content that needs data loaded before it is shown.
 */
package ch.selsalia.pegasus.client.gui.submodules.popup;

import java.util.List;

public interface SubModulePopupContentWithLoadBefore {

    public abstract List<Runnable> getLoadBefore();

    public abstract void processAfterLoadBeforeInSync();

}
