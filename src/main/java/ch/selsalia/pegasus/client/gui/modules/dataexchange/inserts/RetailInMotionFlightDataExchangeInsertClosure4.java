/*
 * Runs the RetailInMotion data import in the background and then refreshes the insert from the
 * server. loadData asks RetailInMotionServiceManager to read the data, reloads the settings into
 * the insert's rimsc and settings fields, and rebinds lastUpdates and history. It returns a
 * Boolean node that ReadRetailInMotionDataTaskLoader uses to decide on its success message.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

import java.util.Objects;

class RetailInMotionFlightDataExchangeInsertClosure4 extends ThreadSafeExecutable {

    final RetailInMotionFlightDataExchangeInsert insert;

    RetailInMotionFlightDataExchangeInsertClosure4(final RetailInMotionFlightDataExchangeInsert insert, Object caller) {
        super(caller);
        Objects.requireNonNull(insert);
        this.insert = insert;
    }

    @Override
    public Node<?> loadData() throws Exception {
        Node<Boolean> n = new Node<Boolean>();
        ServiceManagerRegistry.getService(RetailInMotionServiceManager.class)
                .readRetailInMotionData();
        // Once reached, the flag is always true; a failed import shows up only as an exception
        // from the call above.
        n.setValue(true, 0);
        this.insert.rimsc = ServiceManagerRegistry
                .getService(RetailInMotionServiceManager.class).getRetailInMotionSettings().getValue();
        // The settings node is replaced rather than updated, so a later commit in Closure3 works
        // on these reloaded settings.
        this.insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(this.insert.rimsc, false, false);
        this.insert.lastUpdates.setNode(this.insert.settings);
        // history gets whatever retailInMotionData currently holds; this task creates no new node
        // for it.
        this.insert.history.setNode(this.insert.retailInMotionData);

        return n;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ReadRetailInMotionDataTaskLoader(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
