/*
 * Callbacks from a search box: one reports whether it was expanded or collapsed, and one asks for
 * a search to run.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.search;

public interface SearchBoxListener {

    void expanded(boolean expanded);

    void search();

}
