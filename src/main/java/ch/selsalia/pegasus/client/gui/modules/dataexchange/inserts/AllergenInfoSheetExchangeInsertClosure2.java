/*
 * Runs one remote action: loadData gets the allergen info sheet exchange service manager from the
 * registry and asks it to send the Monday report, and getInvoker hands back an
 * AllergenInfoSheetExchangeInsertClosure2x1 built around this object to receive the outcome.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.AllergenInfoSheetExchangeServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

class AllergenInfoSheetExchangeInsertClosure2 extends ThreadSafeExecutable {

    final AllergenInfoSheetExchangeInsert insert;


    AllergenInfoSheetExchangeInsertClosure2(final AllergenInfoSheetExchangeInsert insert) {
        super();
        this.insert = insert;
    }


    @Override
    public Node<?> loadData() throws Exception {
        AllergenInfoSheetExchangeServiceManager manager = ServiceManagerRegistry
                .getService(AllergenInfoSheetExchangeServiceManager.class);
        manager.sendMondayReport();
        // The send produces nothing to show, so null is returned in place of a node.
        return null;
    }


    @Override
    public RemoteLoader getInvoker() {
        return new AllergenInfoSheetExchangeInsertClosure2x1(this);
    }


    @Override
    public long getID() {
        return 0;
    }

}
