/*
 * Popup body that recalculates the safety stock of one row. Its title pairs
 * Words.CalculateSafetyStock with the name child of the node, and its progress text is
 * Words.Calculate. startPrinting first runs the inherited step, then gives ThreadSafeLoader a
 * ThreadSafeExecutable. Its loadData reads the SafetyStockLight from the node, sends it to the
 * service's calculate call and puts the returned SafetyStockComplete into the same node.
 * getInvoker names this component as the RemoteLoader for that task.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.safetystock;

import ch.selsalia.pegasus.client.gui.submodules.action.DefaultActionComponentComponent;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.safetystock.SafetyStockServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class ActionCalculateSafetyStockComponent extends DefaultActionComponentComponent<SafetyStockLight> {

    private static final long serialVersionUID = 1L;

    /**
     * @param cardNode
     *            cardNode
     * @param model
     *            model
     */
    public ActionCalculateSafetyStockComponent(Node<SafetyStockLight> cardNode, RowModel model) {
        super(cardNode, model);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleString() {
        return Words.CalculateSafetyStock;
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
        // Needs the node to have a name child, because getValue is called on it directly.
        return node.getChildNamed(SafetyStockLight_.name).getValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void startPrinting() {
        super.startPrinting();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                SafetyStockLight o = node.getValue(SafetyStockLight.class);
                SafetyStockComplete no = ServiceManagerRegistry.getService(SafetyStockServiceManager.class).calculate(o)
                        .getValue();
                // Old values are removed before the complete result is stored at 0L, then
                // updateNode is called on the node before it is returned as the loaded result.
                node.removeExistingValues();
                node.setValue(no, 0L);
                node.updateNode();
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ActionCalculateSafetyStockComponent.this;
            }

            @Override
            public long getID() {
                // Every run of this task reports the fixed ID 0.
                return 0;
            }

        };
        ThreadSafeLoader.run(run);

    }

}
