/*
 * Handles the outcome of GenerateKonterProbenTask. Both the success and error paths hide the busy
 * animation, re-enable the insert and end the module's operation. Each path shows a dialog
 * anchored at the owner's generateConsumption component.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class GenerateKonterProbenLoader implements RemoteLoader {

    final GenerateKonterProbenTask task;

    GenerateKonterProbenLoader(final GenerateKonterProbenTask task) {
        Objects.requireNonNull(task);
        this.task = task;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The cast expects a Boolean. Because the task always sets true, a normally completed
        // generation always reaches the success message.
        boolean read = (Boolean) node.getValue();
        this.task.owner.hideAnimation();
        this.task.owner.module.ended();
        this.task.owner.setEnabled(true);
        if (read) {
            InnerPopupFactory.showMessageDialog(Words.SuccessfullyImported, this.task.owner.generateConsumption);
        }
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // The error dialog shows the exception with the Words.UnableToCreateEdelweissImport
        // caption, and the UI is restored only after that call.
        InnerPopupFactory.showErrorDialog(exception, Words.UnableToCreateEdelweissImport,
                this.task.owner.generateConsumption);
        this.task.owner.hideAnimation();
        this.task.owner.setEnabled(true);
        this.task.owner.module.ended();

    }

}
