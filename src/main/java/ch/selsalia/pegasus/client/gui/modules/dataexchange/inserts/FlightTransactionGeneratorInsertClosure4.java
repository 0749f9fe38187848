/*
 * Background task that asks the flight transaction generator service to create flight
 * transactions, then reloads the generator settings into the insert. loadData does the remote work
 * and stores the new settings DTO and its node on the insert. getInvoker supplies a
 * CreateFlightTransactionsLoader, which receives the returned Boolean node and restores the UI.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.FlightTransactionGeneratorServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

import java.util.Objects;

class FlightTransactionGeneratorInsertClosure4 extends ThreadSafeExecutable {

    final FlightTransactionGeneratorInsert insert;

    FlightTransactionGeneratorInsertClosure4(final FlightTransactionGeneratorInsert insert, Object caller) {
        super(caller);
        Objects.requireNonNull(insert);
        this.insert = insert;
    }

    @Override
    public Node<?> loadData() throws Exception {
        Node<Boolean> n = new Node<Boolean>();
        // If this call throws, loadData leaves before the result is set and before the insert's
        // settings are refreshed.
        ServiceManagerRegistry.getService(FlightTransactionGeneratorServiceManager.class)
                .createFlightTransactions();
        n.setValue(true, 0L);
        // Settings are fetched again after processing, so the insert holds the server's state as
        // it stands after the run.
        insert.processingSettings = ServiceManagerRegistry.getService(FlightTransactionGeneratorServiceManager.class)
                .getSettings().getValue();
        // The insert's settings field is replaced with a node built from the fresh DTO, not
        // updated in place.
        insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(insert.processingSettings, false, false);
        return n;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new CreateFlightTransactionsLoader(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
