/*
 * Task for the Edelweiss purchase PDF exchange insert: loadData has the registered service send
 * the PDFs, then points the insert's lastUpdates at its settings and returns the insert's
 * stockLevelData.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.edelweiss;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissPurchasePDFExchangeServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

class EdelweissPurchasePDFExchangeInsertClosure3 extends ThreadSafeExecutable {
    /**
     * loadData reads and updates this insert's fields.
     */
    final EdelweissPurchasePDFExchangeInsert insert;

    EdelweissPurchasePDFExchangeInsertClosure3(final EdelweissPurchasePDFExchangeInsert insert, Object caller) {
        super(caller);
        this.insert = insert;
    }

    @Override
    public Node<?> loadData() throws Exception {
        EdelweissPurchasePDFExchangeServiceManager service =
                ServiceManagerRegistry.getService( EdelweissPurchasePDFExchangeServiceManager.class );
        // If sendPDFs throws, loadData stops here and lastUpdates keeps its old node.
        service.sendPDFs();

        insert.lastUpdates.setNode( insert.settings );
        // The service call produces nothing here; this is the insert's existing node.
        return insert.stockLevelData;
    }

    @Override
    public long getID() {
        // Every instance reports ID 0.
        return 0;
    }

    @Override
    public RemoteLoader getInvoker() {
        // Each call builds a new invoker wrapping this task.
        return new EdelweissPurchasePDFExchangeInsertClosure3x1(this);
    }
}
