/*
 * Callback for ImportFileLoader that undoes the busy state ImportDetailsPanel set before starting
 * the import. On success it re-enables the editor and hides the animation; on error it does the
 * same and then shows the exception message in a dialog over the panel.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption.details;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class ImportFileLoaderListener implements RemoteLoader {
    final ImportFileLoader loader;

    ImportFileLoaderListener(final ImportFileLoader loader) {
        Objects.requireNonNull(loader);
        this.loader = loader;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        // The loaded node is ignored, since ImportFileLoader has already written the merged value
        // into the editor's model node.
        this.loader.panel.editor.setEnabled(true);
        this.loader.panel.editor.hideCommittingAnimation();
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        this.loader.panel.editor.setEnabled(true);
        this.loader.panel.editor.hideCommittingAnimation();

        InnerPopupFactory.showErrorDialog(exception.getMessage(), this.loader.panel);
    }
}
