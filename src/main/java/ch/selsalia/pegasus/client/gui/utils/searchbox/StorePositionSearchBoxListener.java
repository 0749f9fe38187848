/*
 * Callback told of each selection, receiving both editors.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox;

public interface StorePositionSearchBoxListener {
    void selectionChanged(SearchComboBox store, SearchTextField2 position);
}
