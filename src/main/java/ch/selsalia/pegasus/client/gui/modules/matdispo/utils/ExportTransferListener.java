/*
 * Receives file transfer callbacks for the export upload and ignores both status changes and
 * exceptions. The constructor only requires a non-null executable and does not keep it.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo.utils;

import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;

import java.io.File;
import java.util.Objects;

class ExportTransferListener implements FileTransferListener {

    ExportTransferListener(final ExportExecutable executable) {
        Objects.requireNonNull(executable);
    }

    @Override
    public void statusChanged(final File file, final FileTransferState state) {

    }

    @Override
    public void exceptionOccurred(final Exception exception) {

    }

}
