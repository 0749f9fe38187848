/*
 * Triggers manual KonterProben generation on the server from a worker task, then fetches the
 * KonterProben settings again. The fetched settings become the owner's edsc, settings node and
 * lastUpdates node. The returned node holds true, which GenerateKonterProbenLoader reads to decide
 * on the success message.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.internalconsumption.KonterProbenSettingsComplete;

import java.util.Objects;

class GenerateKonterProbenTask extends ThreadSafeExecutable {

    final InternalConsumptionExchangeInsert owner;

    /**
     * The extra object is handed unchanged to the ThreadSafeExecutable constructor.
     */
    GenerateKonterProbenTask(final InternalConsumptionExchangeInsert owner, Object object) {
        super(object);
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public Node<?> loadData() throws Exception {
        Node n = new Node();
        ServiceManagerRegistry.getService(StoreServiceManager.class).generateKonterProbenManually();
        // The value is set only after generateKonterProbenManually returns. An exception there
        // skips both the flag and the settings reload below.
        n.setValue(true, 0);

        this.owner.edsc = ServiceManagerRegistry.getService(StoreServiceManager.class).getKonterProbenSettings()
                .getValue();
        // The owner's settings field now points to a new node built from the fetched DTO. The
        // previous node, with any uncommitted edits, is no longer referenced by the owner.
        this.owner.settings = INodeCreator.getDefaultImpl().getNode4DTO(this.owner.edsc, false, false);
        this.owner.lastUpdates.setNode(this.owner.settings);

        return n;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new GenerateKonterProbenLoader(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
