/*
 * Receives the result of the CCP0102 spot check generation task. In both the success and the error
 * case it hides the loading animation, ends the module's busy state and re-enables the insert. It
 * then shows a success message or an error dialog, anchored at the insert's send button.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

class CCP0102MeasurementSpotCheckExchangeInsertClosure4x1 implements RemoteLoader {
    final CCP0102MeasurementSpotCheckExchangeInsertClosure4 executable;

    CCP0102MeasurementSpotCheckExchangeInsertClosure4x1(final CCP0102MeasurementSpotCheckExchangeInsertClosure4 executable) {
        this.executable = executable;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> loaded) {
        // The cast unboxes the node value. CCP0102MeasurementSpotCheckExchangeInsertClosure4 only
        // returns a node holding true, so this path always shows the success message.
        boolean result = (boolean) loaded.getValue();
        executable.insert.hideAnimation();
        executable.insert.module.ended();
        executable.insert.setEnabled(true);
        if (result) {
            InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, executable.insert.sendButton);
        }
    }

    @Override
    public void errorOccurred(final ClientException e) {
        // The error dialog is shown before the animation is hidden and the insert is re-enabled,
        // which is the reverse of the success path.
        InnerPopupFactory.showErrorDialog(e, "Unable to generate Spot Check", executable.insert.sendButton);
        executable.insert.hideAnimation();
        executable.insert.setEnabled(true);
        executable.insert.module.ended();
    }
}
