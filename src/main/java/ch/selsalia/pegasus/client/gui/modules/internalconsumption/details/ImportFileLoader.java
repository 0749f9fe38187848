/*
 * Task behind the import button: it uploads the chosen file, asks the store service to generate an
 * internal consumption from it, and merges the result into the editor's model node. Customer,
 * count, description, sales price and transaction state are taken from the node's current value.
 * Movements, movement detail information and consumption date come from the generated object, and
 * the uploaded file becomes the import file. ImportFileLoaderListener, returned by getInvoker,
 * restores the editor afterwards.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption.details;

import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionComplete;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;

import java.sql.Date;
import java.util.Objects;

class ImportFileLoader extends ThreadSafeExecutable {
    final PegasusFileComplete sFile;
    final ImportDetailsPanel panel;

    ImportFileLoader(final ImportDetailsPanel panel, final PegasusFileComplete complete) {
        this.sFile = complete;
        Objects.requireNonNull(panel);
        this.panel = panel;
    }

    @Override
    public Node<?> loadData() throws Exception {
        // The upload runs with no transfer listeners; the file object it returns, not the local
        // sFile, is the one passed to the service and stored on the consumption.
        PegasusFileComplete file = FileTransferUtil.upload(this.sFile, new FileTransferListener[0]);
        InternalConsumptionComplete generated = ServiceManagerRegistry
                .getService(StoreServiceManager.class).generateInternalConsumption(file).getValue();

        Node<InternalConsumptionComplete> node = this.panel.editor.getModel().getNode();
        node.commit(InternalConsumptionComplete.class);
        InternalConsumptionComplete old = node.getValue();
        InternalConsumptionComplete consumption = node.getValue(InternalConsumptionComplete.class);
        consumption.setCustomer(old.getCustomer());
        consumption.setCount(old.getCount());
        consumption.setDescription(old.getDescription());
        // The sales price is set as a new PriceComplete built from the old price, not as the old
        // object itself.
        consumption.setSalesPrice(new PriceComplete(old.getSalesPrice()));
        consumption.setTransactionState(old.getTransactionState());
        consumption.setImportFile(file);
        consumption.setMovementDetailInformation(generated.getMovementDetailInformation());
        consumption.setMovementInformations(generated.getMovementInformations());
        // The generated date is rebuilt as a java.sql.Date from its millisecond value.
        consumption.setConsumptionDate(new Date(generated.getConsumptionDate().getTime()));
        // Each movement's article is replaced by the article the supply service returns for its
        // id, cast to BasicArticleLight; movements without an article are skipped. This makes one
        // service call per movement that has an article.
        for (InternalConsumptionMovementComplete move : consumption.getMovementInformations()) {
            if (move.getArticle() != null) {
                move.setArticle((BasicArticleLight) (ServiceManagerRegistry
                        .getService(SupplyServiceManager.class)).getBasicArticle(
                        new BasicArticleReference(move.getArticle().getId())).getValue());
            }
        }
        // The merged value is written back to the same node that was read, and that node is what
        // the listener receives.
        node.setValue(consumption, 0);
        node.updateNode();
        return (Node<?>) node;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new ImportFileLoaderListener(this);
    }

    @Override
    public long getID() {
        return 0;
    }

}
