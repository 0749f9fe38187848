/*
 * Lets an external open tool receive the transfer object that carries the DTO it works on, for
 * subclasses to read.
 */
package ch.selsalia.pegasus.client.gui.hud.externopentool;

import ch.selsalia.pegasus.client.gui.hud.smartscreen.DtoSmartScreen;
import ch.selsalia.pegasus.client.gui.utils.TransferObject;
import ch.selsalia.pegasus.server.dtos.IDTO;

public abstract class DtoSmartExternOpenTool<T extends IDTO> extends SmartExternOpenTool<T> implements
        DtoSmartScreen<T> {

    /**
     * Null until setDtoAttributes is called; subclasses read it directly.
     */
    protected TransferObject<T> transferObject;

    @Override
    public void setDtoAttributes(final TransferObject<T> transferObject) {
        this.transferObject = transferObject;
    }

}
