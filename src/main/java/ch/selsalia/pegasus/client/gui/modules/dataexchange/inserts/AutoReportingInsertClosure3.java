/*
 * Sends the auto-reporting data on request, then reloads the stored settings from the server into
 * the AutoReportingInsert. loadData returns a Boolean node set to true, the value type that
 * AutoReportingInsertClosure3x1 unboxes.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.AutoReportingServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

import java.util.Objects;

class AutoReportingInsertClosure3 extends ThreadSafeExecutable {

    final AutoReportingInsert owner;

    AutoReportingInsertClosure3(final AutoReportingInsert owner, final Object caller) {
        super(caller);
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    public Node<?> loadData() throws Exception {
        Node<Boolean> n = new Node<Boolean>();
        ServiceManagerRegistry.getService(AutoReportingServiceManager.class)
                .sendAutoReportingData();
        // Reached only if sendAutoReportingData returned without throwing, so true marks a
        // completed send.
        n.setValue(true, 0);
        owner.arisc = ServiceManagerRegistry
                .getService(AutoReportingServiceManager.class).getAutoReportingSettings().getValue();
        // owner.settings is replaced, so a later commit by AutoReportingInsertClosure2 works on
        // the reloaded node.
        owner.settings = INodeCreator.getDefaultImpl().getNode4DTO(owner.arisc, false, false);
        owner.lastUpdates.setNode(owner.settings);
       
        // autoReportingData is reused here, not recreated as it is in AutoReportingInsertClosure2.
        owner.history.setNode(owner.autoReportingData);
        
        return n;
    }

    public RemoteLoader getInvoker() {
        return new AutoReportingInsertClosure3x1(this);
    }

    public long getID() {
        return 0;
    }

}
