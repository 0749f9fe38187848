/*
 * Handles the data side of the customs document module. It updates and creates customs documents
 * through OrderServiceManager and loads the customs document types through
 * MasterDataServiceManager. Before a document opens, it reloads that document together with its
 * creation flights, stock transactions and stock groups, and publishes each of these lists as a
 * named affix node through NodeToolkit. Each remote operation is wrapped in a ThreadSafeExecutable
 * whose loadData makes the service calls and rewrites the given node, and the wrapper is then
 * passed to ThreadSafeLoader.run. The affixes are shared by name, so each reload removes the old
 * affix of the same name before adding the new one.
 */
package ch.selsalia.pegasus.client.gui.modules.customsdocument;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckinComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.List;

/**
 * getCommittingClass returns CustomsDocumentComplete, which matches both type arguments given to
 * DefaultDataHandler.
 */
public class CustomsDocumentModuleDataHandler extends DefaultDataHandler<CustomsDocumentComplete, CustomsDocumentComplete> {

    /**
     * Construct new DataHandler.
     * 
     * @param moduleId
     *            the modules id.
     * @param scrTblView
     *            the table view which holds this.
     */
    public CustomsDocumentModuleDataHandler(long moduleId, ScreenTableView scrTblView) {
        super(moduleId, scrTblView);
    }

    @Override
    public Node<CustomsDocumentComplete> createEmptyNode() {
        // No empty node is built here; the method returns null, so resetData below also yields
        // null whatever originNode holds.
        return null;
    }

    @Override
    public Node<CustomsDocumentComplete> resetData(Node<CustomsDocumentComplete> originNode) {
        return createEmptyNode();
    }

    @Override
    public String getRemoteValidationText() {
        // No remote validation text is supplied, and doRemoteValidation further down does nothing.
        return null;
    }

    @Override
    public Class<CustomsDocumentComplete> getCommittingClass() {
        return CustomsDocumentComplete.class;
    }

    @Override
    public void updateData(final Node<CustomsDocumentComplete> node, RemoteLoader nodeListener, ProgressListener progressListener) {
        ThreadSafeExecutable runner = new ThreadSafeExecutable(this) {
            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // commit runs before getValue, so the DTO read on the next line is the committed
                // one.
                node.commit(CustomsDocumentComplete.class);
                CustomsDocumentComplete dto = node.getValue(CustomsDocumentComplete.class);
                // The server's reply replaces the local DTO, so the node ends up with whatever
                // updateCustomsDocument returns rather than with what was sent.
                CustomsDocumentComplete nDto = ServiceManagerRegistry.getService(OrderServiceManager.class).updateCustomsDocument(dto).getValue();
                node.removeExistingValues();
                // Old values are removed first, then the server copy is stored with the current
                // time in milliseconds; createNewData stores its result with 0L instead.
                node.setValue(nDto, System.currentTimeMillis());
                // updateNode runs only after the new value is in place.
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return nodeListener;
            }

            @Override
            public long getID() {
                // Per-document runners report ID 0, while the master data runner reports the
                // moduleId.
                return 0;
            }
        };
        ThreadSafeLoader.run(runner);
    }

    @Override
    public void createNewData(final Node<CustomsDocumentComplete> node, RemoteLoader nodeListener, boolean createAndClose,
        ProgressListener progressListener) {
        ThreadSafeExecutable runner = new ThreadSafeExecutable(this) {
            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                node.commit(CustomsDocumentComplete.class);
                // Here the value is read with the no-argument getValue, whereas updateData passes
                // the class.
                CustomsDocumentComplete dto = node.getValue();
                CustomsDocumentComplete nDto = ServiceManagerRegistry.getService(OrderServiceManager.class).createCustomsDocument(dto).getValue();
                node.removeExistingValues();
                // The created DTO returned by the server replaces the draft values, with a
                // timestamp of 0L.
                node.setValue(nDto, 0L);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return nodeListener;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(runner);
    }

    @Override
    public void doRemoteValidation(Node<CustomsDocumentComplete> node, RemoteLoader listener, ProgressListener progressListener, boolean validateAll) {
    }

    @Override
    public void loadMasterData(long moduleId, RemoteLoader nodeListener, final ProgressListener progressListener) {
        ThreadSafeExecutable runner = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // One step is announced and one message is shown, which matches the single master
                // data call below.
                CustomsDocumentModuleDataHandler.this.setCurrentLoadMaximum(1);
                CustomsDocumentModuleDataHandler.this.showNextMessage(progressListener);
                // The returned list is not kept; the call is made only for its effect on the cache
                // of CustomsDocumentTypeComplete values.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CustomsDocumentTypeComplete.class);
                // An empty Node<Void> is returned, because no document node changes here.
                return new Node<Void>();
            }

            @Override
            public RemoteLoader getInvoker() {
                // The invoker is the handler's own model; the nodeListener parameter is not used
                // by this runner.
                return CustomsDocumentModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return moduleId;
            }
        };
        ThreadSafeLoader.run(runner);

    }

    @Override
    public boolean reloadDataAfterClosing(Node<?> node, RemoteLoader dpMigrationListener, final ProgressListener progressListener) {
        // Nothing is reloaded after closing, so this always returns false.
        return false;
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node node, RemoteLoader nodeListener, final ProgressListener pListener) {
        // The refresh message is shown before the runner is created and handed to the loader.
        showMessage(pListener, Words.RefreshData);
        ThreadSafeExecutable runner = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // node is a raw Node, so its value has to be cast to CustomsDocumentComplete.
                CustomsDocumentComplete cust = (CustomsDocumentComplete) node.getValue(CustomsDocumentComplete.class);
                // The document is fetched again from the server, and the later queries use this
                // fresh copy.
                CustomsDocumentComplete ncust =
                    ServiceManagerRegistry.getService(OrderServiceManager.class).getCustomsDocument(cust).getValue();
                
                List<FlightLight> creationFlight =
                    ServiceManagerRegistry.getService(OrderServiceManager.class).getCreationFlight(ncust).getList();
                List<StockTransactionComplete> creationTransaction =
                    ServiceManagerRegistry.getService(OrderServiceManager.class).getCreationTransaction(ncust).getList();
                
                // For manual check-ins and manual movements, the group reference is swapped for
                // the full group fetched from StoreServiceManager. A null group is left as it is,
                // and any other transaction type is not touched.
                for (StockTransactionComplete transaction : creationTransaction) {
                    if (transaction instanceof ManualStockCheckinComplete) {
                        ManualStockCheckinComplete checkin = (ManualStockCheckinComplete) transaction;
                        if (checkin.getContainingGroup() != null) {
                            StockCheckinGroupComplete group =
                                ServiceManagerRegistry.getService(StoreServiceManager.class).getStockCheckinGroup(checkin.getContainingGroup())
                                    .getValue();
                            checkin.setContainingGroup(group);
                        }
                    } else if (transaction instanceof ManualStockMovementComplete) {
                        ManualStockMovementComplete movement = (ManualStockMovementComplete) transaction;
                        if (movement.getContainingMovement() != null) {
                            StockMovementGroupComplete group = ServiceManagerRegistry.getService(StoreServiceManager.class)
                                .getStockMovementGroup(movement.getContainingMovement()).getValue();
                            movement.setContainingMovement(group);
                        }
                    }
                }
                
                // Both lists are wrapped in nodes with the flag false, then named with
                // DtoFieldConstants keys so they can be found by name as affixes.
                Node cfNode = INodeCreator.getDefaultImpl().createNodes(creationFlight, false);
                Node ctNode = INodeCreator.getDefaultImpl().createNodes(creationTransaction, false);
                cfNode.setName(DtoFieldConstants.CREATION_FLIGHT);
                ctNode.setName(DtoFieldConstants.TRANSACTIONS);
                
                // Any affix with the same field name is removed before the new one is added, so
                // each name holds only the latest document's list.
                NodeToolkit.removeAffixNamed(DtoFieldConstants.CREATION_FLIGHT.getFieldName());
                NodeToolkit.removeAffixNamed(DtoFieldConstants.TRANSACTIONS.getFieldName());
                NodeToolkit.addAffix(cfNode);
                NodeToolkit.addAffix(ctNode);
                
                List<StockCheckinGroupComplete> creationCheckinGroup =
                    ServiceManagerRegistry.getService(OrderServiceManager.class).getCreationCheckinGroup(ncust).getList();
                List<StockCheckoutGroupComplete> creationCheckoutGroup =
                    ServiceManagerRegistry.getService(OrderServiceManager.class).getCreationCheckoutGroup(cust).getList();
                List<StockMovementGroupComplete> creationMovementGroup =
                    ServiceManagerRegistry.getService(OrderServiceManager.class).getCreationMovementGroup(cust).getList();
                
                // The three group lists are wrapped and named in the same way as the flight and
                // transaction lists above.
                Node<List<StockCheckinGroupComplete>> checkinNode =
                    INodeCreator.getDefaultImpl().createNodes(creationCheckinGroup, false);
                checkinNode.setName(DtoFieldConstants.CHECKIN_GROUP);
                Node<List<StockCheckoutGroupComplete>> checkoutNode =
                    INodeCreator.getDefaultImpl().createNodes(creationCheckoutGroup, false);
                checkoutNode.setName(DtoFieldConstants.CHECKOUT_GROUP);
                Node<List<StockMovementGroupComplete>> movementNode =
                    INodeCreator.getDefaultImpl().createNodes(creationMovementGroup, false);
                movementNode.setName(DtoFieldConstants.MOVEMENT_GROUP);
                
                // As before, the previous affixes are removed by name before the new ones are
                // added.
                NodeToolkit.removeAffixNamed(DtoFieldConstants.CHECKIN_GROUP.getFieldName());
                NodeToolkit.removeAffixNamed(DtoFieldConstants.CHECKOUT_GROUP.getFieldName());
                NodeToolkit.removeAffixNamed(DtoFieldConstants.MOVEMENT_GROUP.getFieldName());
                NodeToolkit.addAffix(checkinNode);
                NodeToolkit.addAffix(checkoutNode);
                NodeToolkit.addAffix(movementNode);
                
                // The document node is rewritten only after every affix is registered, so when
                // updateNode runs, all the related lists for this document are already present.
                node.removeExistingValues();
                node.setValue(ncust, 0L);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return nodeListener;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(runner);
        // Returns true once the runner has been handed to ThreadSafeLoader.run, whatever the
        // runner's outcome.
        return true;
    }
}
