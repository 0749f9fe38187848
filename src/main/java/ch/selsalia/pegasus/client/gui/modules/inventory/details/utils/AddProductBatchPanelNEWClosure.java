/*
 * Sends a completed position-based product count to the weekly plan service as an asynchronous
 * task, then clears the panel's editor and its store and position selections. The panel and the
 * transaction are captured at construction and used by loadData, which returns an empty view node.
 * getInvoker passes this instance to a separate loader class.
 */
package ch.selsalia.pegasus.client.gui.modules.inventory.details.utils;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.production_new.transactions.ProductCountTransactionComplete;

class AddProductBatchPanelNEWClosure extends ThreadSafeExecutable
{
    final ProductCountTransactionComplete    checkin;
    final AddProductBatchPanelNEW            panel;

    AddProductBatchPanelNEWClosure(final AddProductBatchPanelNEW panel, final Object caller,
            final ProductCountTransactionComplete checkin) {
        super(caller);
        this.checkin = checkin;
        this.panel = panel;
    }

    @Override
    public Node<?> loadData() throws Exception {
        final WeeklyPlanServiceManager wSrv = ServiceManagerRegistry
                .getService(WeeklyPlanServiceManager.class);
        // If this call throws, the exception leaves loadData before the resets below, so the
        // editor and selections stay as they were.
        wSrv.countProductPositionBased(this.checkin);
        // The node carries no data.
        final ViewNode n = new ViewNode("");
        // reset the editor and the store/position selection after counting
        this.panel.inventoryS.getEditor().remoteObjectLoaded(null);
        this.panel.box.getStoreNode().setValue(null, 0L);
        this.panel.box.getPositionNode().setValue(null, 0L);
        return n;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new AddProductBatchPanelNEWClosure1x1(this);
    }

    @Override
    public long getID() {
        // Every instance reports the same ID, 0.
        return 0L;
    }
}
