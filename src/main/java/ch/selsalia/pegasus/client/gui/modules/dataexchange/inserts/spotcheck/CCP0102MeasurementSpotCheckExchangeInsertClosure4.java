/*
 * Asks the server to generate a CCP0102 spot check, then reloads the CCP0102 settings into the
 * insert's rimtesc field and settings node. The task returns a Boolean node set to true, which
 * CCP0102MeasurementSpotCheckExchangeInsertClosure4x1 reads after the task ends.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts.spotcheck;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SpotCheckServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;

class CCP0102MeasurementSpotCheckExchangeInsertClosure4 extends ThreadSafeExecutable {
    final CCP0102MeasurementSpotCheckExchangeInsert insert;

    CCP0102MeasurementSpotCheckExchangeInsertClosure4(final CCP0102MeasurementSpotCheckExchangeInsert insert, final Object remoteObject) {
        super(remoteObject);
        this.insert = insert;
    }

    @Override
    public Node<?> loadData() throws Exception {
        Node<Boolean> result = new Node<Boolean>();
        // If generation throws, the exception leaves loadData before the result is set and before
        // the settings are reloaded.
        ServiceManagerRegistry.getService(SpotCheckServiceManager.class).generateCCP0102SpotCheck();
        result.setValue(true, 0L);
        // The settings are read again after generation, and the node is rebuilt from them, so the
        // insert shows what the server holds afterwards.
        insert.rimtesc = ServiceManagerRegistry.getService(SpotCheckServiceManager.class).getCCP0102Settings().getValue();
        insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(insert.rimtesc, false, false);
        return result;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new CCP0102MeasurementSpotCheckExchangeInsertClosure4x1(this);
    }

    @Override
    public long getID() {
        return 0L;
    }
}
