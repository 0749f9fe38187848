/*
 * Builds a print preview of every purchase order listed in the panel's group table and opens it.
 * loadData walks the children of the table model's root node, commits each one, numbers its
 * positions from zero and links them back to their order. It then sends the whole list to the
 * order report service, downloads the returned file with a listener and hands it to the print
 * preview. getInvoker supplies the loader that handles the outcome. loadData always returns null, so
 * the task yields no node.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils;

import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

class OrderBreadCrumpPanelClosure3 extends ThreadSafeExecutable {

    final OrderBreadCrumpPanel panel;

    OrderBreadCrumpPanelClosure3(final OrderBreadCrumpPanel panel) {
        Objects.requireNonNull(panel);
        this.panel = panel;
    }

    @Override
    public Node<?> loadData() throws Exception {
        List<PurchaseOrderComplete> orders = new ArrayList<PurchaseOrderComplete>();
        // The fail-safe iterator runs over the root node's children; each child is cast to a
        // purchase order node without checking its type.
        Iterator<Node<?>> it = this.panel.groups.getTable().getModel().getNode().getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<PurchaseOrderComplete> orderNode = (Node<PurchaseOrderComplete>) it.next();
            // Commit runs before getValue, so the value read reflects the node's committed state.
            orderNode.commit();
            PurchaseOrderComplete order = orderNode.getValue(PurchaseOrderComplete.class);
            // The counter restarts for each order, so an order with three positions gets sequence
            // numbers 0, 1 and 2, in list order.
            int count = 0;
            for (PurchaseOrderPositionComplete purchaseOrderPositionComplete : order.getOrderPositions()) {
                purchaseOrderPositionComplete.setSequenceNumber(count++);
                // Each position gets a back-reference to its owning order before the list goes to
                // the service.
                purchaseOrderPositionComplete.setOrder(order);
            }
            orders.add(order);
        }
        PegasusFileComplete file = (PegasusFileComplete) (ServiceManagerRegistry
                .getService(OrderReportServiceManager.class)).createPurchaseOrderPreview(new ListWrapper(orders))
                .getValue();
        // The file is downloaded first and only then previewed.
        FileTransferUtil.download(file, new FileTransferListener[] { new OrderBreadCrumpPanelClosure3x1(this) });
        PrintPopupToolkit.previewFile(file);
        return null;
    }

    @Override
    public RemoteLoader getInvoker() {
        return new OrderBreadCrumpPanelClosure3x2(this);
    }

    @Override
    public long getID() {
        // Every instance reports the same ID of 0.
        return 0L;
    }
}
