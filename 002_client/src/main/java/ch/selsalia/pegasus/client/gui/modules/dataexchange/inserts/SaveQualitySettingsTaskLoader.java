package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.Objects;

/**
 * Completion callbacks for saving the quality settings.
 */
class SaveQualitySettingsTaskLoader implements RemoteLoader {

    final QualityExchangeInsertClosure5 task;

    SaveQualitySettingsTaskLoader(final QualityExchangeInsertClosure5 task) {
        Objects.requireNonNull(task);
        this.task = task;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Same order as on success: hide the animation, end the module, then enable the insert
        // again.
        this.task.insert.hideAnimation();
        this.task.insert.module.ended();
        this.task.insert.setEnabled(true);
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // On error only a dialog is shown. The animation stays visible and the insert stays
        // disabled.
        InnerPopupFactory.showErrorDialog(exception, this.task.insert);
    }

}
