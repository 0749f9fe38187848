/*
 * Connects the purchase-order template screen to the order service by wrapping each remote call in
 * a ThreadSafeExecutable and handing it to ThreadSafeLoader.run. Create and update send the
 * template held by the node. When the server returns a template, they swap it into the node and
 * refresh it. The reload before opening fetches the full template for the OrderTemplateReference
 * stored on the node. Master-data loading touches the cached cost center and location lists, and
 * remote validation is a no-op with a null validation text.
 */
package ch.selsalia.pegasus.client.gui.modules.template.purchaseorder;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateComplete;

/**
 * Both type parameters are PurchaseOrderTemplateComplete, so the node edited and the class
 * committed are the same DTO type.
 */
public class PurchaseTemplateModuleDataHandler extends DefaultDataHandler<PurchaseOrderTemplateComplete, PurchaseOrderTemplateComplete> {

    public PurchaseTemplateModuleDataHandler(long id, ScreenTableView tableView) {
        super(id, tableView);
    }

    @Override
    public String getRemoteValidationText() {
        return null;
    }

    @Override
    public Node<PurchaseOrderTemplateComplete> createEmptyNode() {
        PurchaseOrderTemplateComplete o = new PurchaseOrderTemplateComplete();
        // Gives the unsaved template a client-side id from ADTO.getNextId before it is wrapped in
        // a node.
        o.setClientOId(ADTO.getNextId());
        return INodeCreator.getDefaultImpl().getNode4DTO(o, false, false);
    }

    @Override
    public void updateData(final Node<PurchaseOrderTemplateComplete> n, RemoteLoader model, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                PurchaseOrderTemplateComplete o = n.getValue(PurchaseOrderTemplateComplete.class);
                // The service may return a null value; in that case the node keeps the template
                // the user edited and is returned unchanged.
                PurchaseOrderTemplateComplete no = ServiceManagerRegistry.getService(OrderServiceManager.class).updatePurchaseOrderTemplate(o).getValue();
                if (no != null) {
                    // Only PurchaseOrderTemplateComplete values are removed before the server copy
                    // is stored at index 0; createNewData instead clears every value on the node.
                    n.removeExistingValues(PurchaseOrderTemplateComplete.class);
                    n.setValue(no, 0);
                    n.updateNode();
                }
                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Falls back to the handler's own model field when the caller passes a null
                // loader, so the result still reaches a listener.
                if (model == null) {
                    return PurchaseTemplateModuleDataHandler.this.model;
                } else {
                    return model;
                }
            }

            @Override
            public long getID() {
                // Update and create jobs report id 0, while loadMasterData reports the id its
                // caller supplies.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void createNewData(final Node<PurchaseOrderTemplateComplete> n, RemoteLoader model, final boolean sameNode, final ProgressListener l) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                PurchaseOrderTemplateComplete o = n.getValue(PurchaseOrderTemplateComplete.class);
                // a new template is at least eligible for the current location
                if (o.getEligibleLocations().isEmpty()) {
                    o.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
                }
                PurchaseOrderTemplateComplete nO = ServiceManagerRegistry.getService(OrderServiceManager.class).createPurchaseOrderTemplate(o).getValue();
                if (nO != null) {
                    // Removes all values, not just templates, so the node holds only the newly
                    // created server copy afterwards.
                    n.removeExistingValues();
                    n.setValue(nO, 0);
                    n.updateNode();
                }
                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Unlike updateData, a null loader is passed through as is, with no fallback to
                // the handler's model.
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
    public void doRemoteValidation(Node<PurchaseOrderTemplateComplete> n, RemoteLoader listener, ProgressListener l, boolean validateAll) {
    }

    @Override
    public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // Two progress steps, one per cache load; showNextMessage is called before each
                // load so the message names the step in progress.
                setCurrentLoadMaximum(2);
                showNextMessage(progressListener);
                // The returned lists are ignored; the calls matter only for what the cached
                // service methods keep after they return.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CostCenterComplete.class);
                showNextMessage(progressListener);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
                // Nothing is handed back to the screen here, so a fresh empty node is returned.
                return new Node<Object>();
            }

            @Override
            public RemoteLoader getInvoker() {
                return PurchaseTemplateModuleDataHandler.this.model;
            }

            @Override
            public long getID() {
                return id;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public boolean reloadDataBeforeOpening(final Node n, final RemoteLoader listener, final ProgressListener progressListener) {
        // The message is shown on the calling thread before the job is scheduled.
        showMessage(progressListener, "Refresh Purchase Order Template");
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // Expects the node opened from the overview to carry an OrderTemplateReference;
                // the raw Node type makes the cast necessary.
                OrderTemplateReference temp = (OrderTemplateReference) n.getValue(OrderTemplateReference.class);
                PurchaseOrderTemplateComplete ntemp = ServiceManagerRegistry.getService(OrderServiceManager.class)
                        .getPurchaseOrderTemplate(temp).getValue();
                // There is no null check here, unlike update and create, so whatever the service
                // returns replaces the template value.
                n.removeExistingValues(PurchaseOrderTemplateComplete.class);
                n.setValue(ntemp, 0);
                n.updateNode();
                return n;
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
        // Returns true right after scheduling the job, whatever the outcome of the reload.
        return true;
    }

    @Override
    public Node<PurchaseOrderTemplateComplete> resetData(Node<PurchaseOrderTemplateComplete> n) {
        // Ignores the given node and returns a new empty DTONode.
        return new DTONode<PurchaseOrderTemplateComplete>();
    }

    @Override
    public Class<PurchaseOrderTemplateComplete> getCommittingClass() {
        return PurchaseOrderTemplateComplete.class;
    }

}
