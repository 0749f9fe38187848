/*
 * Builds the popup content that prints the change report of one purchase order. The constructor
 * stores the order node, and the same node feeds the title, the print job and getCurrentNode.
 * createComponents, reached through insertElements, installs a layout that only places the
 * controls inherited from the base print popup. When the job from getJob runs, loadData reads the
 * order from the node, asks the order report service for a PDF of its changes using the selected
 * stylesheet, and passes the resulting file to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.purchase.changes;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.report.PurchaseOrderReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintPurchaseChangesComponent extends DefaultScrollablePrintPopup2<PurchaseOrderLight> {

    private static final long serialVersionUID = 1L;

    private Node<PurchaseOrderLight> currentNode;

    public PrintPurchaseChangesComponent(Node<PurchaseOrderLight> currentFile) {
        // Same base setup as the order printout except that the fourth flag is false here;
        // PURCHASE_ORDER_CHANGES is the report type passed to the base popup.
        super(true, true, false, false, ReportTypeE.PURCHASE_ORDER_CHANGES);
        this.currentNode = currentFile;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
            Boolean b = Boolean.valueOf(v);
        }
    }

    /**
     * Returns an empty configuration because this popup has no options of its own to store.
     */
    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();

        return conf;
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        // The base popup is attached first, then the preview button is turned on for this popup.
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public String getTitleString() {
        return Words.OrderNo;
    }

    @Override
    public String getTitleValue() {
        // Each step is null-checked, so a missing node, a missing number child or an unset number
        // yields an empty string instead of an exception; a number 1234 becomes "1234" by string
        // concatenation.
        if ((currentNode != null) && (currentNode.getChildNamed(PurchaseOrderLight_.number) != null)
                && (currentNode.getChildNamed(PurchaseOrderLight_.number).getValue() != null)) {
            return "" + currentNode.getChildNamed(PurchaseOrderLight_.number).getValue();
        }
        return "";
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();

    }

    @Override
    public void createComponents() {
        super.createComponents();

        // The layout is installed after the base components exist, and validate then lays them out
        // with it.
        getViewContainer().setLayout(new PrintPurchaseChangesComponent.Layout());

        validate();
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = super.getFocusComponents();

        return focusList;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // nothing to do here
        return new Object[] {};
    }

    @Override
    public void kill() {
        // A second call returns here, so super.kill runs only once.
        if (isKilled()) {
            return;
        }
        super.kill();

    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup.
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // While an animation is set, its preferred size wins; otherwise the height is the
            // inherited controls plus one border, with a fixed width of 100.
            if (animation != null) {
                return animation.getPreferredSize();
            }
            int h = getInheritedComponentsHeight();
            h += PrintPurchaseChangesComponent.this.border;

            return new Dimension(100, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Runs inside the job and expects the node to hold a PurchaseOrderLight with an
                // id.
                PurchaseOrderLight order = currentNode.getValue(PurchaseOrderLight.class);

                PurchaseOrderReportConfiguration config = new PurchaseOrderReportConfiguration();
                // Only the order id is sent, wrapped in a reference; output is always PDF here,
                // unlike the order printout, which also offers XLSX.
                config.setDto(new PurchaseOrderReference(order.getId()));
                config.setStylesheet(getSelectedReport());
                config.setFormat(ReportingOutputFormatE.PDF);

                PegasusFileComplete t = ServiceManagerRegistry.getService(OrderReportServiceManager.class)
                        .createPurchaseOrderChanges(config).getValue();

                // The generated file is handed on before the job reports success.
                processFile(t);

                // The returned node only signals completion with true; its value does not depend
                // on the file.
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The popup itself is the invoker of the job.
                return PrintPurchaseChangesComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<PurchaseOrderLight> getCurrentNode() {
        return currentNode;
    }

    @Override
    public BatchJob<PurchaseOrderLight> createBatchJob(Node<PurchaseOrderLight> value, ThreadSafeExecutable job) {
        return null;
    }

    @Override
    public void insertElements() {
        // All component setup for this popup goes through createComponents.
        createComponents();
    }

}
