/*
 * Updates one stowing table row after StowingTableTableRowImplClosure3 has loaded a complete
 * stowing-list template into the row's model node. The node passed in is never read; every value
 * comes from the row's model node. In flight tables the search field, aircraft label and
 * registration field are bound to that node. A row whose active box is checked becomes the table's
 * active stowing list.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils;

import ch.selsalia.pegasus.client.converter.StowingListAircraftConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight_;

import java.util.Objects;

class StowingRowLoadCallback implements RemoteLoader {

    final StowingTableTableRowImplClosure3 task;

    StowingRowLoadCallback(final StowingTableTableRowImplClosure3 task) {
        Objects.requireNonNull(task);

        this.task = task;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        // The check and the cast are both on stowingSearch; both must hold for the flight
        // case.
        if (this.task.row.table.isFlight && this.task.row.stowingSearch instanceof Nodable) {
            ((Nodable) this.task.row.stowingSearch).setNode((Node<StowingListLight>) this.task.row.getModel().getNode());
        }
        if (this.task.row.table.isFlight) {
            // A new TextLabel replaces the row's aircraft label and shows the model node through
            // StowingListAircraftConverter.
            this.task.row.aircraft = new TextLabel(this.task.row.getModel().getNode(),
                    ConverterRegistry.getConverter(StowingListAircraftConverter.class));
        }
        if (this.task.row.table.isFlight) {
            this.task.row.registration.setNode(this.task.row.getModel().getNode().getChildNamed(
                    StowingListLight_.matriculation));
        }
        if (this.task.row.activeBox.isChecked()) {
            this.task.row.table.setActivStowingList(this.task.row, this.task.row.getModel().getNode());
        }
        // Re-applies the row's own enabled state once its components have been replaced or
        // rebound; the error path does the same.
        this.task.row.setEnabled(this.task.row.isEnabled());
    }

    @Override
    public void errorOccurred(final ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, this.task.row.table);
        this.task.row.setEnabled(this.task.row.isEnabled());
    }

}
