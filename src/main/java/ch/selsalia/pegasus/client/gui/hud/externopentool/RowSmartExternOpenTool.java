/*
 * Adds a row transfer object to the DTO-based external open tool, so subclasses get both the DTO
 * and its table row.
 */
package ch.selsalia.pegasus.client.gui.hud.externopentool;

import ch.selsalia.pegasus.client.gui.hud.smartscreen.RowSmartScreen;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.server.dtos.IDTO;

public abstract class RowSmartExternOpenTool<T extends IDTO> extends DtoSmartExternOpenTool<T> implements
        RowSmartScreen<T> {

    /**
     * Null until setRowAttributes is called; it sits alongside the inherited transferObject.
     */
    protected RowTransferObject<T> rowTransferObject;

    @Override
    public void setRowAttributes(final RowTransferObject<T> rowTransferObject) {
        this.rowTransferObject = rowTransferObject;
    }

}
