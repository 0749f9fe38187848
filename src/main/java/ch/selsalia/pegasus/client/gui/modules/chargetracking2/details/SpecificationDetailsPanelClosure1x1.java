/*
 * Receives the result of the background purchase-PDF load started by the panel's PDF button. It
 * opens the file with the desktop's default application or shows an error dialog on the panel.
 * Every path, including a failed load, ends by enabling the panel again after downloadPDF disabled
 * it.
 */
package ch.selsalia.pegasus.client.gui.modules.chargetracking2.details;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

class SpecificationDetailsPanelClosure1x1 implements RemoteLoader {

    final SpecificationDetailsPanelClosure closure;

    SpecificationDetailsPanelClosure1x1(final SpecificationDetailsPanelClosure closure) {
        this.closure = closure;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The loaded node holds a File. A null value means no scan was found for the charge.
        File file = (File) node.getValue();

        if (file != null) {
            try {
                Desktop.getDesktop().open(file);
            }
            catch (IOException e) {
                InnerPopupFactory.showErrorDialog(e, closure.panel);
            }
        }
        else {
            InnerPopupFactory.showErrorDialog("Purchase PDF scan for charge not found", closure.panel);
        }
        closure.panel.setEnabled(true);
    }

    @Override
    public void errorOccurred(ClientException exception) {
        InnerPopupFactory.showErrorDialog("Unable to load Purchase PDF for charge", closure.panel);
        closure.panel.setEnabled(true);
    }

}
