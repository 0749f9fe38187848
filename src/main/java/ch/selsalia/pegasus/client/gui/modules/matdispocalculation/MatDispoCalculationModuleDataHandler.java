/*
 * Drives the remote work behind material disposition calculations: updating, creating and
 * reloading a calculation, preparing a blank one, and preloading master data. Each remote
 * operation wraps its service call in an anonymous ThreadSafeExecutable handed to
 * ThreadSafeLoader.run, and getInvoker names the RemoteLoader that belongs to that call. The
 * update, create and reload paths share one pattern. They read a DTO from the node and send it to
 * DispositionServiceManager. Then they clear the node, put the returned DTO in at index 0, call
 * updateNode, and return the same node.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispocalculation;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.DispositionServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoCalculationStateE;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class MatDispoCalculationModuleDataHandler extends
        DefaultDataHandler<MaterialDispositionCalculationReference, MaterialDispositionCalculationComplete> {

    public MatDispoCalculationModuleDataHandler(final long id, final ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public void updateData(final Node<MaterialDispositionCalculationReference> node, final RemoteLoader model,
            final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The node is read as the complete DTO, so the whole calculation is sent for the
                // update.
                MaterialDispositionCalculationComplete d = node
                        .getValue(MaterialDispositionCalculationComplete.class);
                MaterialDispositionCalculationComplete dto = ServiceManagerRegistry
                        .getService(DispositionServiceManager.class)
                        .updateMatDispo(d).getValue();
                // The existing values are removed before the server's copy is set, so afterwards
                // the node holds only what the server returned. updateNode runs last, once the new
                // value is in place.
                node.removeExistingValues();
                node.setValue(dto, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                // Updates use the current time as their ID, while create and reload use 0 and
                // master data loading uses the id passed in.
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<MaterialDispositionCalculationComplete> createEmptyNode() {
        // A new calculation starts as a DRAFT. Its product due date is today, its period starts
        // and ends at the current moment, and its client-side id comes from ADTO.getNextId.
        MaterialDispositionCalculationComplete d = new MaterialDispositionCalculationComplete();
        d.setProductDueDate(new Date(System.currentTimeMillis()));
        d.setPeriod(new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()), new Timestamp(
                System.currentTimeMillis())));
        d.setClientOId(ADTO.getNextId());
        d.setMatDispoState(MatDispoCalculationStateE.DRAFT);
        return INodeCreator.getDefaultImpl().getNode4DTO(d, false,
                false);
    }

    @Override
    public void createNewData(final Node<MaterialDispositionCalculationComplete> node, final RemoteLoader model,
            final boolean sameNode, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                MaterialDispositionCalculationComplete d = node
                        .getValue(MaterialDispositionCalculationComplete.class);
                MaterialDispositionCalculationComplete dto = ServiceManagerRegistry
                        .getService(DispositionServiceManager.class)
                        .createMatDispo(d).getValue();
                node.removeExistingValues();
                node.setValue(dto, 0);
                node.updateNode();

                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The load maximum of 2 matches the two showNextMessage calls, one before each
                // cached master-data fetch.
                MatDispoCalculationModuleDataHandler.this.setCurrentLoadMaximum(2);
                MatDispoCalculationModuleDataHandler.this.showNextMessage(progressListener);
                // The returned lists are discarded; only the fetch through getAllCached matters
                // here.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        InternalCostCenterComplete.class);
                MatDispoCalculationModuleDataHandler.this.showNextMessage(progressListener);
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(
                        HaulTypeComplete.class);
                // An empty node is returned because this load yields no data of its own.
                return new Node();
            }

            @Override
            public RemoteLoader getInvoker() {
                // Unlike the other operations, this one names the handler's own model field as the
                // invoker, not a parameter.
                return MatDispoCalculationModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener,
            final ProgressListener progressListener) {
        // The message is shown on the calling thread before the load is handed off.
        showMessage(progressListener, Words.RefreshData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The node holds a light calculation, so only its id is used to fetch the complete
                // one, which then replaces it in the node.
                MaterialDispositionCalculationLight air = (MaterialDispositionCalculationLight) node
                        .getValue(MaterialDispositionCalculationLight.class);
                MaterialDispositionCalculationComplete nair = ServiceManagerRegistry
                        .getService(DispositionServiceManager.class).getMatDispo(
                                new MaterialDispositionCalculationReference(air.getId())).getValue();

                node.removeExistingValues();
                node.setValue(nair, 0);
                node.updateNode();

                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
        // True is returned for every node, right after the run is handed to ThreadSafeLoader.run.
        return true;
    }

    @Override
    public Node<MaterialDispositionCalculationComplete> resetData(
            final Node<MaterialDispositionCalculationComplete> node) {

        // The given node is ignored and a node for a blank DTO is returned. It lacks the draft
        // defaults that createEmptyNode sets and passes true as the first getNode4DTO flag.
        MaterialDispositionCalculationComplete n = new MaterialDispositionCalculationComplete();

        return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
    }

    @Override
    public void doRemoteValidation(final Node<MaterialDispositionCalculationReference> node,
            final RemoteLoader listener, final ProgressListener l, final boolean validateAll) {
    }

    @Override
    public Class<MaterialDispositionCalculationComplete> getCommittingClass() {
        return MaterialDispositionCalculationComplete.class;
    }
}
