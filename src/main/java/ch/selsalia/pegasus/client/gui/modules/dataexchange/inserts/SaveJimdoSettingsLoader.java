/*
 * Receives the result of SaveJimdoSettingsTask. On success it hides the busy animation, ends the
 * module's operation and re-enables the owning insert; on error it does the same and also shows an
 * error dialog over that insert.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

class SaveJimdoSettingsLoader implements RemoteLoader {

    final SaveJimdoSettingsTask task;

    SaveJimdoSettingsLoader(final SaveJimdoSettingsTask task) {
        Objects.requireNonNull(task);
        this.task = task;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        this.task.owner.hideAnimation();
        this.task.owner.module.ended();
        this.task.owner.setEnabled(true);
    }

    @Override
    public void errorOccurred(ClientException exception) {
        this.task.owner.hideAnimation();
        this.task.owner.module.ended();
        this.task.owner.setEnabled(true);
        InnerPopupFactory.showErrorDialog(exception, this.task.owner);
    }

}
