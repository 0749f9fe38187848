/*
 * Runs halal spot check generation as a background task for a
 * PurchaseHalalSpotCheckExchangeInsert. loadData asks the SpotCheckServiceManager to generate the
 * check, then stores the halal settings on the insert both as the raw value and as a node, and
 * returns a node holding true. getInvoker hands that node to a HalalSpotCheckLoaderCallback, which
 * reaches the insert through this object.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

import java.util.Objects;

class PurchaseHalalSpotCheckExchangeInsertClosure4 extends ThreadSafeExecutable {

    final PurchaseHalalSpotCheckExchangeInsert insert;

    /**
     * Instantiates a new halal spot check loader.
     * 
     * @param insert the insert
     * @param caller the caller
     */
    PurchaseHalalSpotCheckExchangeInsertClosure4(final PurchaseHalalSpotCheckExchangeInsert insert, final Object caller) {
        super(caller);
        Objects.requireNonNull(insert);
        this.insert = insert;
    }

    @Override
    public Node<?> loadData() throws Exception {
        Node n = new Node();
        ServiceManagerRegistry.getService(SpotCheckServiceManager.class).generateHalalSpotCheck();
        // This is set only after generateHalalSpotCheck returns without throwing. An exception
        // there ends loadData before any result is built or any settings are stored.
        n.setValue(true, 0);
        insert.rimtesc =
            ServiceManagerRegistry.getService(SpotCheckServiceManager.class).getHalalSettings()
                .getValue();
        insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(insert.rimtesc, false, false);
        return n;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new HalalSpotCheckLoaderCallback(this);
    }

    @Override
    public long getID() {
        return 0;
    }
}
