/*
 * Returns the flight editor to its normal state once StowingReloadTask finishes, whether the
 * reload succeeded or failed. On success the editor is given the reloaded flight node. On failure
 * the error appears in a popup over the stowing table. In both cases the committing animation and
 * the disabled state set by StowingTableTableRowImplClosure2 are undone.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Objects;

class ReloadLoaderCallback implements RemoteLoader {

    final StowingReloadTask task;

    ReloadLoaderCallback(final StowingReloadTask task) {
        Objects.requireNonNull(task);

        this.task = task;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        if (this.task.listener.row.table.editor != null) {
            // A node whose value is null leaves the editor on the node it already shows.
            if (node.getValue() != null) {
                this.task.listener.row.table.editor.setNode((Node<FlightComplete>) node);
            }
            this.task.listener.row.table.editor.hideCommittingAnimation();
            this.task.listener.row.table.editor.setEnabled(true);
        }
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        if (this.task.listener.row.table.editor != null) {
            this.task.listener.row.table.editor.hideCommittingAnimation();
            this.task.listener.row.table.editor.setEnabled(true);
        }
        // This dialog is shown even when the table has no editor.
        InnerPopupFactory.showErrorDialog(exception, Words.UnableToUpdateStowingFromFlightSchedule,
                this.task.listener.row.table);
    }

}
