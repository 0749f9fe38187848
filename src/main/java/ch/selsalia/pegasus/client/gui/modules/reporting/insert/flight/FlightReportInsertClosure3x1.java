/*
 * Reports the outcome of a flight export to the user once the remote call returns, then unlocks
 * the report insert. A non-empty list returned by the server is read as per-item calculation
 * warnings; anything else counts as full success. Both outcomes end the module's busy state, hide
 * the animation and re-enable the insert, while errors are passed on to the insert's own handler.
 */
package ch.selsalia.pegasus.client.gui.modules.reporting.insert.flight;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;

import java.util.List;
import java.util.Objects;

class FlightReportInsertClosure3x1 implements RemoteLoader {

    final FlightReportInsertClosure3 parent;

    FlightReportInsertClosure3x1(final FlightReportInsertClosure3 parent) {
        Objects.requireNonNull(parent);
        this.parent = parent;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        Object o = node.getValue();
        boolean succeeded = true;
        // Only a non-empty List marks a partial result, so a null value, a non-list value or an
        // empty list all lead to the success message.
        if (o instanceof List) {
            List l = (List) o;
            if (!l.isEmpty()) {
                succeeded = false;
                InnerPopupFactory.showMessageDialog(l, "Calculation Warnings", "Unable to calculate all Items", "all other Items are calculated", null, this.parent.reportInsert);
            }
        }
        if (succeeded) {
            InnerPopupFactory.showMessageDialog("Flights successfully exported", this.parent.reportInsert);
        }
        // This cleanup runs after either dialog, so the insert is released whether all items or
        // only some were calculated.
        this.parent.reportInsert.module.ended();
        this.parent.reportInsert.hideAnimation();
        this.parent.reportInsert.setEnabled(true);
    }

    @Override
    public void errorOccurred(ClientException exception) {
        this.parent.reportInsert.errorOccurred(exception);
    }
}
