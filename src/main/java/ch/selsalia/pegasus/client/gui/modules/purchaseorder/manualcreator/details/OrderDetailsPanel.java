/*
 * Shows one order breadcrumb panel that fills this split view, with a one-pixel margin on every
 * side, and passes enable state, focus, supplier validation and reset on to it. The breadcrumb is
 * built on the first order list that arrives, either in the constructor or through
 * setOrderListNode. It is built from the data handler, article panel, parent and two flags stored
 * at construction, so changing those later has no effect on an existing breadcrumb. Each
 * forwarding method falls back to a neutral result while the breadcrumb is missing.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details;

import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils.OrderBreadCrumpPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitScreenView;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitView;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailsPanel extends SplitView {

    private static final long serialVersionUID = 1L;

    private BreadCrumbPanel breadCrumb;
    private Container aParent;
    private IDataHandler dataHandler;
    private ArticleDetailsPanel ap;
    private boolean workOnPreviewBase;
    private boolean ordersFixed = false;

    public OrderDetailsPanel(final SplitScreenView view, final ArticleDetailsPanel ap) {
        // Uses the view itself as parent and takes its data handler and order list, with both
        // flags false.
        this(view, view.getDataHandler(), view.getSplitView2List(), ap, false, false);
    }

    public OrderDetailsPanel(final Container aParent, final IDataHandler dataHandler, final Node orderList,
            final ArticleDetailsPanel ap, final boolean workOnPreviewBase, final boolean ordersFixed) {
        this.aParent = aParent;
        this.dataHandler = dataHandler;
        this.ap = ap;
        // Read only when the breadcrumb is created, as is ordersFixed.
        this.workOnPreviewBase = workOnPreviewBase;
        this.ordersFixed = ordersFixed;
        // A null order list leaves the breadcrumb uncreated; every later use of it below checks
        // for null.
        if (orderList != null) {
            this.setOrderListNode(orderList);
        }
        this.setLayout(new Layout());
        if (this.breadCrumb != null) {
            this.add(this.breadCrumb);
        }
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.breadCrumb != null) {
            this.breadCrumb.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if (this.breadCrumb != null) {
            this.breadCrumb.kill();
        }
        // After this, every method takes its null branch, and a later setOrderListNode call builds
        // a fresh breadcrumb.
        this.breadCrumb = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Returns an empty list when no order list was ever set or after kill, since
        // breadCrumb is null then.
        if (this.breadCrumb == null) {
            return new ArrayList<Component>();
        }
        return this.breadCrumb.getFocusComponents();
    }

    /**
     * The first call creates and adds the breadcrumb; later calls only swap its node, so there is
     * never more than one breadcrumb.
     */
    public void setOrderListNode(final Node orderList) {
        boolean wasNotInit = false;
        if (this.breadCrumb == null) {
            wasNotInit = true;
            this.breadCrumb = new OrderBreadCrumpPanel(this.dataHandler, this.ap, this.aParent, this.workOnPreviewBase,
                    this.ordersFixed);
        }
        this.breadCrumb.setNode(orderList);
        if ((wasNotInit) && (this.breadCrumb != null)) {
            this.add(this.breadCrumb);
        }
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Asks for a fixed height of 350 pixels and no width, leaving the width to the parent.
            return new Dimension(0, 350);
        }

        @Override
        public void layoutContainer(final Container parent) {
            if (OrderDetailsPanel.this.breadCrumb != null) {
                OrderDetailsPanel.this.breadCrumb.setLocation(1, 1);
                // For a 400 by 300 parent, the breadcrumb is placed at (1, 1) and sized 398 by
                // 296.
                OrderDetailsPanel.this.breadCrumb.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
            }
        }

    }

    public boolean validateSuppliers() {
        if (this.breadCrumb != null) {
            // The cast holds because setOrderListNode is the only place that creates the
            // breadcrumb, and it creates an OrderBreadCrumpPanel; with no breadcrumb there is
            // nothing to reject, so the method answers true.
            return ((OrderBreadCrumpPanel) this.breadCrumb).validateSupplierConfiguration();
        }
        return true;
    }

    @Override
    public void resetData() {
        if (this.breadCrumb != null) {
            // Empties the current node's children but keeps the node and the breadcrumb, so the
            // panel can be filled again.
            this.breadCrumb.getNode().removeAllChilds();
        }
    }

}
