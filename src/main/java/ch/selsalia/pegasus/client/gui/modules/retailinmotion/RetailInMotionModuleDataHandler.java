/*
 * Backs the overview screen for import records with its remote operations. Opening a row reloads
 * the complete record from RetailInMotionServiceManager, saving sends an update or a create call,
 * and new or reset rows get locally built placeholder records. Each remote call is wrapped in a
 * ThreadSafeExecutable and passed to ThreadSafeLoader.run. Its loadData clears the node, stores
 * the server's answer at index 0 and calls updateNode, and its getInvoker returns the RemoteLoader
 * that the caller passed in. Remote validation is not done here: doRemoteValidation is empty and
 * getRemoteValidationText returns null.
 */
package ch.selsalia.pegasus.client.gui.modules.retailinmotion;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.RetailInMotionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class RetailInMotionModuleDataHandler extends
        DefaultDataHandler<RetailInMotionDataImportLight, RetailInMotionDataImportComplete> {

    public RetailInMotionModuleDataHandler(long id, ScreenTableView modelElement) {
        super(id, modelElement);
    }

    @Override
    public String getRemoteValidationText() {
        // No validation text is offered, which matches the empty doRemoteValidation at the end of
        // the class.
        return null;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, RemoteLoader listener,
            ProgressListener progressListener) {
        // The RefreshData message is shown on the progress listener before the load is handed to
        // ThreadSafeLoader.
        this.showMessage(progressListener, Words.RefreshData);
        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The node carries the light row from the table, and that value is the key sent to
                // the service to fetch the complete record.
                RetailInMotionDataImportLight id = (RetailInMotionDataImportLight) node
                        .getValue(RetailInMotionDataImportLight.class);
                RetailInMotionServiceManager retailInMotionServiceManager = ServiceManagerRegistry
                        .getService(RetailInMotionServiceManager.class);
                RetailInMotionDataImportComplete data = retailInMotionServiceManager.getRetailInMotionData(id)
                        .getValue();
                // A record without a delivery date gets one copied from its creation time, so the
                // date chooser has a value to show. For example, a creation timestamp of 5,000 ms
                // becomes a delivery Date of 5,000 ms.
                if (data.getDeliveryDate() == null) {
                    data.setDeliveryDate(new Date(data.getCreationTime().getTime()));
                }
                // Existing values are removed before the complete record is set at index 0, so the
                // node holds only the reloaded record when updateNode runs.
                node.removeExistingValues();
                node.setValue(data, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return listener;
            }

            @Override
            public long getID() {
                // This load always reports ID 0, whereas the update and create loads use the
                // current time and loadMasterData uses the id it is given.
                return 0;
            }
        };

        ThreadSafeLoader.run(run);
        // Returns true once ThreadSafeLoader.run returns, whatever loadData later yields.
        return true;

    }

    @Override
    public void updateData(final Node<RetailInMotionDataImportLight> node, RemoteLoader model,
            ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The edited complete record is sent as it stands, and the server's returned
                // version then replaces it in the node.
                RetailInMotionDataImportComplete value = node.getValue(RetailInMotionDataImportComplete.class);
                RetailInMotionServiceManager service = ServiceManagerRegistry
                        .getService(RetailInMotionServiceManager.class);
                RetailInMotionDataImportComplete resultValue = service.updateRetailInMotionData(value).getValue();
                node.removeExistingValues();
                node.setValue(resultValue, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                // The current time in milliseconds serves as this load's ID.
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<RetailInMotionDataImportComplete> createEmptyNode() {
        // Builds the placeholder for a new row, stamped with the current time, the current user
        // and the current location. Nothing is sent to the server here; the placeholder reaches
        // the server through createNewData.
        RetailInMotionDataImportComplete dummy = new RetailInMotionDataImportComplete();
        dummy.setCreationTime(new Timestamp(System.currentTimeMillis()));
        dummy.setCreationUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
        dummy.setLocation(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
        return INodeCreator.getDefaultImpl().getNode4DTO(dummy, false, false);
    }

    @Override
    public void createNewData(final Node<RetailInMotionDataImportComplete> node, RemoteLoader model, boolean sameNode,
            ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                RetailInMotionDataImportComplete value = node.getValue(RetailInMotionDataImportComplete.class);
                // The current location is filled in only when none is set, so a location the user
                // has already chosen is kept.
                if (value.getLocation() == null) {
                    LocationComplete currentLocation = ServiceManagerRegistry.getService(UserServiceManager.class)
                            .getCurrentLocation().getValue();
                    value.setLocation(currentLocation);
                }
                RetailInMotionServiceManager service = ServiceManagerRegistry
                        .getService(RetailInMotionServiceManager.class);
                RetailInMotionDataImportComplete resultValue = service.createRetailInMotionData(value).getValue();
                node.removeExistingValues();
                node.setValue(resultValue, 0);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return model;
            }

            @Override
            public long getID() {
                return System.currentTimeMillis();
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void loadMasterData(final long id, RemoteLoader loader, ProgressListener progressListener) {
        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // This module loads no master data, so the load maximum is set to 0 and an empty
                // node is returned.
                RetailInMotionModuleDataHandler.this.setCurrentLoadMaximum(0);
                return new Node<Object>();
            }

            @Override
            public RemoteLoader getInvoker() {
                // Uses the handler's own model field rather than the loader argument.
                return RetailInMotionModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };

        ThreadSafeLoader.run(run);
    }

    @Override
    public Node<RetailInMotionDataImportComplete> resetData(Node<RetailInMotionDataImportComplete> node) {
        RetailInMotionDataImportComplete dummy = new RetailInMotionDataImportComplete();
        // The given node is ignored. Reset returns a blank record with a fresh client id from
        // ADTO.getNextId, built with flags true,false, unlike createEmptyNode's false,false.
        dummy.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(dummy, true, false);
    }

    @Override
    public Class<RetailInMotionDataImportComplete> getCommittingClass() {
        return RetailInMotionDataImportComplete.class;
    }

    @Override
    public void doRemoteValidation(Node<RetailInMotionDataImportLight> node, RemoteLoader listener,
            ProgressListener progressListener, boolean validateAll) {

    }

}
