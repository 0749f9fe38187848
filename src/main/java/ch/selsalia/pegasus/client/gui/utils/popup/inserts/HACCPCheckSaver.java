/*
 * Runs the save of a HACCP check for the charge selected in its owning popup insert, reporting the
 * outcome through the listener it creates.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;

class HACCPCheckSaver extends ThreadSafeExecutable {
    
    final HACCPCheckPopUpInsert owner;
    
    HACCPCheckSaver(final HACCPCheckPopUpInsert owner) {
        this.owner = owner;
    }
    
    @Override
    public Node<?> loadData() throws Exception {
        // Reads the DTO and the charge from the owner's parameter object at run time, so they must
        // be filled before this task executes; only the charge id goes to the server, wrapped in a
        // reference.
        PurchaseOrderPositionHACCPLogComplete dto = this.owner.parameterObject.getDTO();
        ServiceManagerRegistry.getService(OrderServiceManager.class).saveHACCPCheck(
                new ArticleChargeReference(this.owner.parameterObject.charge.getValue().getId()), dto);
        // The save yields no node, so the listener receives null.
        return null;
    }
    
    @Override
    public RemoteLoader getInvoker() {
        return new HACCPCheckSaverListener(this);
    }
    
    @Override
    public long getID() {
        return 0;
    }
}
