/*
 * Runs the server calculation for a single purchase proposal and writes the result back into its
 * table node. startPrinting first runs the superclass step. It then passes ThreadSafeLoader an
 * executable whose loadData reads the light proposal from the node, calls
 * PurchaseProposalServiceManager.calculate and replaces the node's values with the complete
 * proposal returned. getInvoker ties that executable back to this component, and the title parts
 * come from the calculate wording and the node's name child.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.purchaseproposal.calculate;

import ch.selsalia.pegasus.client.gui.submodules.action.DefaultActionComponentComponent;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.purchaseproposal.PurchaseProposalServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ActionCalculatePurchaseProposalComponent extends DefaultActionComponentComponent<PurchaseProposalLight> {

    private static final long serialVersionUID = 1L;

    /**
     * ActionCalculatePurchaseProposalComponent.
     * 
     * @param node Node<PurchaseProposalLight>
     * @param model RowModel
     */
    public ActionCalculatePurchaseProposalComponent(Node<PurchaseProposalLight> node, RowModel model) {
        super(node, model);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleString() {
        return Words.CalculatePurchaseProposal;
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

                // The service call comes before the node is cleared, so if it throws, the row
                // keeps its previous values.
                PurchaseProposalComplete no = ServiceManagerRegistry.getService(PurchaseProposalServiceManager.class).calculate(o).getValue();

                node.removeExistingValues();
                // After removeExistingValues, the complete proposal is the node's only value,
                // stored under 0L. updateNode is called only once that value is set.
                node.setValue(no, 0L);

                node.updateNode();

                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionCalculatePurchaseProposalComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        // ThreadSafeLoader receives the executable; loadData and the node changes run inside it.
        ThreadSafeLoader.run(run);
    }
}
