/*
 * Supplies the RowEditor used to edit a given row model.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.server.core.general.IUniversal;

public interface RowEditorFactory<T extends IUniversal> {
    RowEditor<T> getRowEditor(RowModel<T> model);
}
