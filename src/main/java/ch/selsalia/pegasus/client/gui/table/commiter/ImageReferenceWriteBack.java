/*
 * Callback that hands a PegasusFileComplete value to the implementer through writeBack.
 */
package ch.selsalia.pegasus.client.gui.table.commiter;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;

public interface ImageReferenceWriteBack {

    public abstract void writeBack(PegasusFileComplete value);

}
