/*
 * Restores the panel's matDispo component after a spreadsheet row import run by
 * ProductDetailsPanelClosure2. Success and failure both stop the busy animation and re-enable the
 * component, and a failure also shows the exception in an error dialog on the panel.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo.details;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class ExcelImportCallback implements RemoteLoader {

    final ProductDetailsPanelClosure2 executable;

    ExcelImportCallback(final ProductDetailsPanelClosure2 executable) {
        Objects.requireNonNull(executable);
        this.executable = executable;
    }

    /**
     * The node is not read, because the closure already added each product to the panel while it
     * loaded.
     */
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        this.executable.panel.matDispo.showAnimation(false);
        this.executable.panel.matDispo.setEnabled(true);

    }

    @Override
    public void errorOccurred(final ClientException exception) {
        this.executable.panel.matDispo.showAnimation(false);
        this.executable.panel.matDispo.setEnabled(true);
        InnerPopupFactory.showErrorDialog(exception, this.executable.panel);
    }

}
