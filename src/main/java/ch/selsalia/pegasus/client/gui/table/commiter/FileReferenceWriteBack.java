/*
 * Receives the server reference from FileCommitter after an upload, before its listener is told.
 */
package ch.selsalia.pegasus.client.gui.table.commiter;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;

public interface FileReferenceWriteBack {

    public void writeBack(PegasusFileComplete remoteRef);
}
