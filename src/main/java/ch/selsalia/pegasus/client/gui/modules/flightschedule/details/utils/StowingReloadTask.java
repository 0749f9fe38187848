/*
 * Reloads a flight's stowing list after the user confirms a switch, then writes the result into
 * the table's flight node and the row's stowing-list node. loadData commits pending edits and
 * reloads through StowingToolkit. If the toolkit reports warnings, it queues
 * WarningsDialogRunnable on the Swing event thread. getInvoker supplies ReloadLoaderCallback,
 * which receives the node returned by loadData.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils;

import ch.selsalia.pegasus.client.gui.modules.flight.FlightModuleDataHandler;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.toolkits.StowingToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.SwingUtilities;

class StowingReloadTask extends ThreadSafeExecutable {

    final StowingTableTableRowImplClosure2 listener;

    StowingReloadTask(final StowingTableTableRowImplClosure2 listener, final Object caller) {
        super(caller);
        Objects.requireNonNull(listener);

        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Node<?> loadData() throws Exception {

        // Committing first means the FlightComplete read on the next line includes edits still
        // pending in the table node.
        this.listener.row.table.node.commit(FlightComplete.class);
        FlightComplete oldFlight = (FlightComplete) this.listener.row.table.node.getValue(FlightComplete.class);

        StowingListLight l = (StowingListLight) this.listener.row.getModel().getNode().getValue();

        List<String> warnings = new ArrayList<>();
        Node<FlightComplete> rl = StowingToolkit.reloadStowingListFromFlightSchedule(oldFlight,
                l, warnings, false, false);

        // The flight read before the reload is handed to the warnings dialog for its title.
        FlightComplete of = oldFlight;
        if (!warnings.isEmpty()) {
            SwingUtilities.invokeLater(new WarningsDialogRunnable(this, warnings, of));
        }

        // instanceof is false for null, so this block runs only when the reload produced a flight.
        if (rl.getValue(FlightComplete.class) instanceof FlightComplete) {
            if (this.listener.row.table.dataHandler != null) {
                this.listener.row.table.dataHandler.newStwSetted(rl.getValue()
                        .getActiveStowingList());
            }
            FlightModuleDataHandler.revalidateMasterData(rl.getValue(), true, rl);
            FlightModuleDataHandler.loadSealConfiguration(rl.getValue());
        }
        FlightComplete flight = rl.getValue(FlightComplete.class);
        // Without a reloaded flight, the table and row nodes keep their old values and rl is
        // returned as it is.
        if (flight == null) {
            return rl;
        }

        // The table node is cleared, given the new flight, updated and then committed again, as at
        // the start of this method.
        this.listener.row.table.node.removeExistingValues();
        this.listener.row.table.node.setValue(flight, 0L);
        this.listener.row.table.node.updateNode();
        this.listener.row.table.node.commit(FlightComplete.class);

        this.listener.row.getModel().getNode().removeExistingValues();
        // Children are removed as well, so none built for the previous stowing list stay under the
        // row node.
        this.listener.row.getModel().getNode().removeAllChilds();
        this.listener.row.getModel().getNode().setValue(flight.getActiveStowingList(), 0l);
        this.listener.row.getModel().getNode().updateNode();

        return rl;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ReloadLoaderCallback(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
