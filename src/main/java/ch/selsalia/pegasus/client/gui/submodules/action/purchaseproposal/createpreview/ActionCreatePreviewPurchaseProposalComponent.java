/*
 * Asks the server for an order preview of one purchase proposal, shows the returned file, then
 * reloads the proposal into its table node. startPrinting first runs the superclass step and then
 * passes ThreadSafeLoader an executable. Its loadData makes two PurchaseProposalServiceManager
 * calls: createPreview yields a PegasusFileComplete, and getPurchaseProposal fetches the complete
 * proposal again by the light record's id. The file goes to PrintPopupToolkit.previewFile and the
 * fetched proposal replaces the node's values, while getInvoker ties the executable back to this
 * component.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.purchaseproposal.createpreview;

import ch.selsalia.pegasus.client.gui.submodules.action.DefaultActionComponentComponent;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.purchaseproposal.PurchaseProposalServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ActionCreatePreviewPurchaseProposalComponent extends DefaultActionComponentComponent<PurchaseProposalLight> {

    private static final long serialVersionUID = 1L;

    /**
     * ActionCreatePreviewPurchaseProposalComponent.
     * 
     * @param node Node<PurchaseProposalLight>
     * @param model RowModel
     */
    public ActionCreatePreviewPurchaseProposalComponent(Node<PurchaseProposalLight> node, RowModel model) {
        super(node, model);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleString() {
        return Words.CreateOrderPreview;
    }

    @Override
    protected String getProgressText() {
        return Words.Calculate;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleValue() {
        // Takes the value of the node's name child, so the title shows the proposal's name as held
        // in the row.
        return node.getChildNamed(PurchaseProposalLight_.name).getValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void startPrinting() {
        // The superclass step runs before the executable is built and handed to the loader.
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {

                PurchaseProposalLight o = node.getValue(PurchaseProposalLight.class);

                // createPreview yields only the file, not the proposal, so the proposal is fetched
                // separately afterwards. The node therefore receives the state read after the
                // preview call has returned.
                PegasusFileComplete no = ServiceManagerRegistry.getService(PurchaseProposalServiceManager.class).createPreview(o).getValue();

                // The lookup uses the id of the light record read from the node, wrapped in a
                // PurchaseProposalReference.
                PurchaseProposalComplete complete = ServiceManagerRegistry.getService(PurchaseProposalServiceManager.class).getPurchaseProposal(new PurchaseProposalReference(o.getId())).getValue();
 
                // Both server calls finish before the preview is shown. If either throws, no
                // preview opens and the node is left unchanged.
                PrintPopupToolkit.previewFile(no);

                node.removeExistingValues();
                // After removeExistingValues, the freshly fetched proposal is the node's only
                // value, stored under 0L. updateNode is called only once that value is set.
                node.setValue(complete, 0L);

                node.updateNode();

                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionCreatePreviewPurchaseProposalComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        // ThreadSafeLoader receives the executable; both service calls, the preview and the node
        // update run inside it.
        ThreadSafeLoader.run(run);
    }
}
