/*
 * Declares the callbacks a HUD view uses to reach its host: toggling HUD buttons, reaching the
 * main frame, reading validation and search settings, and sorting by an enum column.
 */
package ch.selsalia.pegasus.client.gui.hud;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.server.core.general.IUniversal;

public interface ConnectionToOutside<T extends IUniversal, E extends Enum<E>> {
    public void configureHUDButtons(boolean enable);

    public MainFrame getMainFrame();

    public Object getValidationAttributes(RowPanel<T> panel);

    public Object getCurrentSearchConfig();

    public void sortColumn(final E sortType, final boolean asc);

}
