/*
 * Handles the outcome of the MatDispo report task. On success it opens the download popup for the
 * generated file. On failure it strips one layer off EJB client errors, reports the error to the
 * module and stops its busy animation.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo2;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;

import java.util.Objects;

class MatDispoModuleClosure2Loader implements RemoteLoader {
    final MatDispoModuleClosure2 owner;

    MatDispoModuleClosure2Loader(final MatDispoModuleClosure2 owner) {
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    public void remoteObjectLoaded(Node<?> node) {
        PegasusFileComplete p = (PegasusFileComplete)node.getValue();
        // The node is expected to carry the PegasusFileComplete built by
        // MatDispoModuleClosure2.loadData; the module is passed twice to the popup factory.
        InnerPopupFactory.showFileDownloadPopup((Node<PegasusFileComplete>)node, this.owner.module, this.owner.module, true);
    }

    public void errorOccurred(ClientException exception) {
        ClientException e = exception;
        // EJB client errors wrap the real server message one level deeper
        if (exception.getCause() != null && exception.getCause().getMessage() != null && exception.getCause().getMessage().startsWith("EJBCLIENT000400") && exception.getCause().getCause() != null) {
            e = new ClientException(exception.getCause().getCause().getMessage(), null);
        }

        this.owner.module.errorOccurred(e);
        this.owner.module.showAnimation(false);
    }
}
