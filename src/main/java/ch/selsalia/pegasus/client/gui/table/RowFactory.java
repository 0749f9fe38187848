/*
 * Builds row panels and row models for a table. Subclasses supply the add-row panel and the row
 * model, and headers get a hidden header panel.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.general.IUniversal;

public abstract class RowFactory<T extends IUniversal, E extends Enum<E>> {

    public abstract RowPanel<T> getAddRow(RowModel<T> model);

    /**
     * The model's add-row flag is set before the panel is built, so it always matches the kind of
     * panel returned. Only plain rows carry the deleted flag.
     */
    public RowPanel<T> getRowPanel(RowModel<T> model, boolean isAddRow, boolean isDeleted) {
        RowPanel<T> panel = null;
        if (isAddRow) {
            model.setAddRow(true);
            panel = getAddRow(model);
        } else {
            model.setAddRow(false);
            panel = new RowPanel<T>();
            panel.setDeleted(isDeleted);
        }
        return panel;
    }

    public RowPanel<T> getHeaderRowPanel(RowModel<T> model) {
        return new HiddenHeaderRowPanel<T>();
    }

    public abstract RowModel<T> getRowModel(TableModel<T, ?> parentModel, boolean isHeader, Node<T> node);

}
