/*
 * Builds a popup that exports the positions of one purchase order template as a file. Unlike the
 * proposal popup, it keeps the template Node it was given. From that node it gets its title value,
 * the current node and the reference used for the export. When the inherited print flow runs the
 * job from getJob, loadData reads an OrderTemplateReference from the node and asks
 * OrderReportServiceManager for the template positions. It then passes the returned file to
 * processFile and returns a Node holding true. No filter settings or popup values are contributed.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.purchasetemplate;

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
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportPurchaseOrderTemplateComponent extends DefaultScrollablePrintPopup2<PurchaseOrderTemplateLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The template node given at construction, shared by the title, the export job and
     * getCurrentNode. It must not be null, because those methods dereference it.
     */
    private Node<PurchaseOrderTemplateLight> flight;

    public ExportPurchaseOrderTemplateComponent(Node<PurchaseOrderTemplateLight> dto) {
        super(false, false, false, false, null);
        this.flight = dto;
    }

    

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            @SuppressWarnings("unused")
            String n = s[0];
            @SuppressWarnings("unused")
            String s1 = s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // A new configuration with nothing added, so no properties of this popup enter the filter
        // chain.
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        // Sets Layout on the view container before createComponents adds the inherited components
        // to it.
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        // The title value comes from the node's name, shown next to the Flight label.
        return flight.getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The superclass stores the popup first, and then the preview button is enabled.
        ip.enablePreviewButton();
    }
    
    @Override
    public Object[] getValues(PopupAction isOK) {
        // Returns an empty array, so no values are handed back for any PopupAction.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // After isKilled reports true, repeated kill calls stop here and never reach super.kill.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Lays out only the inherited components. The preferred width is fixed at 250 and the height
     * matches those components.
     */
    private class Layout extends DefaultLayout {
        /*
         * (non-Javadoc)
         * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent) + ExportPurchaseOrderTemplateComponent.this.border;
        }

        /*
         * (non-Javadoc)
         * @see DefaultLayout#preferredLayoutSize(java.awt.Container)
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // For example, inherited components that need 90 pixels give a preferred size of 250
            // by 90.
            int h = getInheritedComponentsHeight();
            int w = 250;
            return new Dimension(w, h);
        }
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
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                List<OrderTemplateReference> flights = new ArrayList<OrderTemplateReference>();
                // Asks the node for its value as an OrderTemplateReference and casts it. This one
                // reference becomes the single entry of the list sent to the service.
                flights.add(flight.getValue(OrderTemplateReference.class));
                OrderReportServiceManager l = ServiceManagerRegistry
                        .getService(OrderReportServiceManager.class);
                // Requests the template positions as a file through the wrapped list, then unwraps
                // and casts the result. Exceptions leave loadData for the ThreadSafeExecutable
                // caller.
                PegasusFileComplete t = (PegasusFileComplete) l
                        .getPurchaseOrderTemplatePositions(new ListWrapper(flights)).getValue();
                // The file goes to the inherited processFile before the true result is returned.
                ExportPurchaseOrderTemplateComponent.this.processFile(t);
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The popup itself receives the job's outcome as its RemoteLoader.
                return ExportPurchaseOrderTemplateComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
    }

    @Override
    public Node<PurchaseOrderTemplateLight> getCurrentNode() {
        // Returns the node held since construction, not a newly built copy.
        return flight;
    }

    @Override
    public BatchJob<PurchaseOrderTemplateLight> createBatchJob(Node<PurchaseOrderTemplateLight> value,
            ThreadSafeExecutable job) {
        return null;
    }
}
