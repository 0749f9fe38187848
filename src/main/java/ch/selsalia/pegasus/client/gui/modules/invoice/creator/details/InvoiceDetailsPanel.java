/*
 * Shows the invoices being planned in the right half of a split screen and adds picked items to
 * the right invoice. addInvoiceItems looks in the view's second split list for the invoice node
 * whose customer equals the given one. If there is none, it builds a new PLANNED InvoiceComplete
 * at the top of that list. It then puts the item at the top of that invoice's "invoiceItems" child
 * list. The breadcrumb panel is bound to the same list node, so it shows every change made here
 * and by resetData; enable, kill and focus calls are passed on to it.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.creator.details;

import ch.selsalia.pegasus.client.gui.breadcrumb.BreadCrumbPanel;
import ch.selsalia.pegasus.client.gui.modules.invoice.creator.details.utils.InvoiceBreadCrumpPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitScreenView;
import ch.selsalia.pegasus.client.gui.screentemplates.splitscreen.SplitView;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceComplete;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight_;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.Iterator;
import java.util.List;

public class InvoiceDetailsPanel extends SplitView {

    private static final long serialVersionUID = 1L;

    /**
     * Only child component; it shows the second split list and is set to null once kill has run.
     */
    private BreadCrumbPanel breadCrumb;

    /**
     * Source of the second split list, which holds the invoice nodes and which both this panel and
     * the breadcrumb read and write.
     */
    private SplitScreenView view;

    public InvoiceDetailsPanel(SplitScreenView view, IDataHandler dataHandler) {
        super();
        this.view = view;
        this.breadCrumb = new InvoiceBreadCrumpPanel(dataHandler, view);
        // The breadcrumb shows the very list node that addInvoiceItems adds to and resetData
        // empties.
        this.breadCrumb.setNode(view.getSplitView2List());
        setLayout(new Layout());
        add(this.breadCrumb);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.breadCrumb.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // Makes kill idempotent; a second pass would otherwise call kill on the breadcrumb field,
        // which is already null.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.breadCrumb.kill();
        this.breadCrumb = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        return this.breadCrumb.getFocusComponents();
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // A width of 0 leaves the width to the parent; only the height of 350 is asked for.
            return new Dimension(0, 350);
        }

        /**
         * {@inheritDoc}
         *
         * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(Container parent) {
            // Leaves a 1-pixel border on every side; for example, a 400x300 parent gives the
            // breadcrumb a size of 398x298 at (1,1).
            InvoiceDetailsPanel.this.breadCrumb.setLocation(1, 1);
            InvoiceDetailsPanel.this.breadCrumb.setSize(
                    parent.getWidth() - 1 - 1,
                    parent.getHeight() - 1 - 1);
        }
    }

    @Override
    public void resetData() {
        // Empties the shared invoice list, which drops every planned invoice together with its
        // items.
        this.breadCrumb.getNode().removeAllChilds();
    }

    /**
     * The customer must not be null, because getInvoiceNode calls equals on it; periodComplete is
     * used only when a new invoice has to be built.
     */
    public void addInvoiceItems(Node node, CustomerLight customer, PeriodComplete periodComplete) {
        CustomerLight cl = customer;
        Node gn = getInvoiceNode(cl);

        if (gn == null) {

            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

            Date invoiceDate;
            // Boolean.TRUE.equals treats a null setting as false, so the end date of the period is
            // then used as the invoice date.
            if (Boolean.TRUE.equals(settings.getUseToadyForDefaultInvoiceDate())) {
                invoiceDate = new Date(System.currentTimeMillis());
            }
            else {
                invoiceDate = new Date(periodComplete.getEndDate().getTime());
            }

            InvoiceComplete i1 = new InvoiceComplete();
            // The only eligible location of the new invoice is the current user's location.
            i1.getEligibleLocations().add(
                    ServiceManagerRegistry.getService(UserServiceManager.class)
                    .getCurrentLocation().getValue());

            // Gives the new, still unsaved invoice an id from ADTO.getNextId.
            i1.setClientOId(ADTO.getNextId());
            i1.setCustomer(cl);
            i1.setExcludeVAT(cl.getExcludeVAT());
            i1.setInvoiceDate(invoiceDate);
            i1.setPeriod(periodComplete);
            i1.setState(InvoiceStateE.PLANNED);
            gn = INodeCreator.getDefaultImpl().getNode4DTO(i1, true, false);

            // Index 0 puts the newest invoice at the top of the list.
            this.view.getSplitView2List().addChild(gn, 0);
        }

        // The item list is created on first use, so an invoice node that was loaded without it
        // still accepts items; each new item goes in at index 0.
        if (gn.getChildNamed("invoiceItems") == null) {
            Node nii = new ListNode();
            nii.setName("invoiceItems");
            gn.addChild(nii, 0);
        }
        gn.getChildNamed("invoiceItems").addChild(node, 0);
    }

    /**
     * Linear search that returns the first invoice node whose customer child equals cl, or null if
     * none matches.
     */
    private Node getInvoiceNode(CustomerLight cl) {
        Iterator<Node> it = this.view.getSplitView2List().getFailSafeChildIterator();
        while (it.hasNext()) {
            Node n = it.next();
            if (cl.equals(n.getChildNamed(InvoiceLight_.customer).getValue())) {
                return n;
            }
        }
        return null;
    }

}
