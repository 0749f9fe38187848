/*
 * Callback invoked once the current data load has finished.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.logic;

public interface DataLoadingListener {

    void currentLoadDone();

}
