/*
 * Background task that runs one eSpecs data exchange, a receive when the read flag is set and a
 * send otherwise, using the insert's ESpecsConfig with CSV format and no headers. After the
 * exchange it reloads the eSpecs settings from the server, rebuilds the insert's settings node,
 * starts a fresh data view node and rebinds the last-updates and history views to them. It returns
 * a node carrying the read flag so that the callback can pick its success message.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.ESpecsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ESpecsSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.especs.ESpecsConfig;

import java.util.Objects;

class ESpecsInsertClosure3 extends ThreadSafeExecutable {
    final boolean read;
    final ESpecsInsert insert;

    ESpecsInsertClosure3(final ESpecsInsert insert, final Object object, final boolean read) {
        super(object);
        this.read = read;
        Objects.requireNonNull(insert);
        this.insert = insert;
    }

    @Override
    public Node<?> loadData() throws Exception {
        final ESpecsConfig config = this.insert.node.getValue();
        // The format and the header option are set on every run, overriding whatever the config
        // held before.
        config.setFormat(ReportingOutputFormatE.CSV);
        config.setIncludeHeaders(false);
        final Node n = new Node();
        if (this.read) {
            ServiceManagerRegistry.getService(ESpecsServiceManager.class).readESpecsData(config)
                    .getMap();
        } else {
            ServiceManagerRegistry.getService(ESpecsServiceManager.class).sendESpecsData(config)
                    .getMap();
        }
        // The result node carries only the read flag, which the callback uses to choose between
        // the import and export message.
        n.setValue(this.read, 0L);
        final ESpecsSettingsComplete esc = ServiceManagerRegistry.getService(ESpecsServiceManager.class)
                .getEspecsSettings().getValue();
        this.insert.settings = INodeCreator.getDefaultImpl().getNode4DTO(esc, false, false);
        // The data view is replaced by a new node named data before history is rebound to it.
        this.insert.eSpecsData = new ViewNode("data");
        this.insert.lastUpdates.setNode(this.insert.settings);
        this.insert.history.setNode(this.insert.eSpecsData);
        return n;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ESpecsInsertClosure3x1(this);
    }

    @Override
    public long getID() {
        return 0;
    }
}
