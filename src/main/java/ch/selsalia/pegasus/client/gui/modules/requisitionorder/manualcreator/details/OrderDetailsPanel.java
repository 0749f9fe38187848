/*
 * Shows a breadcrumb panel bound to the view's second split-view list node, whose children are the
 * requisition orders being built by hand. The panel fills itself with that breadcrumb and forwards
 * enabling, focus and teardown to it. updateOrders walks every order node and its position nodes
 * to write the department, delivery date, delivery time and receiving store into them. Once kill
 * has run, the breadcrumb field is null, so setEnabled, getFocusComponents, resetData and
 * updateOrders would throw NullPointerException if called afterwards.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.details;

import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.modules.requisitionorder.manualcreator.details.utils.OrderBreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitScreenView;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitView;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Time;
import java.util.Iterator;
import java.util.List;

public class OrderDetailsPanel extends SplitView {

    private static final long serialVersionUID = 1L;

    private BreadCrumbPanel breadCrumb;

    public OrderDetailsPanel(SplitScreenView view, ArticleDetailsPanel ap) {
        super();
        // The breadcrumb gets the article details panel and the view so it can work with them. Its
        // root node is set right away, so later calls that read getNode() find the orders list.
        this.breadCrumb = new OrderBreadCrumbPanel(view.getDataHandler(), ap, view);
        breadCrumb.setNode(view.getSplitView2List());
        setLayout(new Layout());
        add(breadCrumb);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.breadCrumb.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // The guard makes kill safe to call twice, because the second call returns before touching
        // the field that was set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        breadCrumb.kill();
        breadCrumb = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        return breadCrumb.getFocusComponents();
    }

    private class Layout extends DefaultLayout {

        /*
         * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width 0 leaves the width to the parent, and the height asks for a fixed 350 pixels.
            return new Dimension(0, 350);
        }

        /*
         * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(Container parent) {
            // This keeps a 1-pixel inset on every side. For example, a 400x350 parent places the
            // breadcrumb at (1,1) with size 398x348.
            breadCrumb.setLocation(1, 1);
            breadCrumb.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
        }

    }

    @Override
    public void resetData() {
        // Only the child order nodes are removed. The root node stays attached to the breadcrumb,
        // so new orders can be added to it again.
        this.breadCrumb.getNode().removeAllChilds();
    }

    public void updateOrders(InternalCostCenterComplete selectedDepartment, Date deliveryDate, StorePositionLight recei) {
        Iterator<Node<?>> it = this.breadCrumb.getNode().getFailSafeChildIterator();
        while (it.hasNext()) {
            // The unchecked cast assumes every child of the root is an order node.
            Node<RequisitionOrderComplete> order = (Node<RequisitionOrderComplete>) it.next();
            order.getChildNamed(RequisitionOrderComplete_.requiredBy).setValue(selectedDepartment, 0L);
            order.getChildNamed(RequisitionOrderComplete_.requiredOn).setValue(deliveryDate, 0L);
            // The time is built from the same milliseconds as the delivery date. A Date whose
            // millis fall at 14:30 therefore gives a required time of 14:30.
            order.getChildNamed(RequisitionOrderComplete_.requiredTime).setValue(new Time(deliveryDate.getTime()), 0L);
            // Positions sit under each order's orderPositions child. Every one of them receives
            // the same store.
            Iterator<Node<?>> it2 = order.getChildNamed(RequisitionOrderComplete_.orderPositions).getFailSafeChildIterator();
            while (it2.hasNext()) {
                Node<RequisitionOrderPositionComplete> position = (Node<RequisitionOrderPositionComplete>) it2.next();
                position.getChildNamed(RequisitionOrderPositionComplete_.receivingStore).setValue(recei, 0L);
            }
        }
        this.breadCrumb.getNode();
    }
}
