/*
 * Lets the user pick a truck report stylesheet and turns one truck into a PDF barcode report. The
 * constructor keeps the truck node, and insertElements installs a layout that only places the
 * inherited print controls. getJob hands back an asynchronous job. That job reads the selected
 * stylesheet and the truck, sends a TruckBarcodeReportConfiguration to the
 * TrackingReportServiceManager, and passes the returned file to processFile. The filter chain and
 * popup values are always empty, so the inherited report selection is the only input.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.truck;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.TrackingReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.TruckBarcodeReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class PrintTruckBarcodeComponent extends DefaultScrollablePrintPopup2<TruckComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Held for the popup's lifetime and read again when the job runs, so the configuration takes
     * whatever truck value the node holds at print time.
     */
    private final Node<TruckComplete> truck;

    public PrintTruckBarcodeComponent(Node<TruckComplete> truck2) {
        // The TRUCK report type given to the parent is the same type the job later sets on the
        // configuration.
        super(false, false, ReportTypeE.TRUCK);
        this.truck = truck2;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {}

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        // The layout is installed before createComponents, so the inherited controls it adds are
        // placed by Layout.
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    public String getTitleString() {
        return "Truck Barcode";
    }

    @Override
    public String getTitleValue() {
        // Expects the node to hold a truck, since getMatriculation is called on its value without
        // a check.
        return truck.getValue().getMatriculation();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The parent's setInnerPopUp runs first so the popup is stored before its preview button
        // is enabled.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Returns an empty array for every action, as this popup collects no values of its own.
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    @Override
    public void kill() {
        // Repeated kill calls return here, so super.kill runs at most once through this method.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container p) {
            layoutInheritedComponents(p);
        }

        @Override
        public Dimension preferredLayoutSize(Container p) {
            // Preferred width is always 0; the height is taken from the inherited components.
            int h = getInheritedComponentsHeight();
            int w = 0;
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
                // The stylesheet chosen in the inherited report selection becomes the
                // configuration's stylesheet.
                ReportFileComplete file = getSelectedReport();
                TruckBarcodeReportConfiguration config = new TruckBarcodeReportConfiguration();
                config.setFormat(ReportingOutputFormatE.PDF);
                config.setTruck(truck.getValue());
                config.setStylesheet(file);
                config.setReportType(ReportTypeE.TRUCK);
                // @formatter:off
				PegasusFileComplete t =
						
							ServiceManagerRegistry.getService(TrackingReportServiceManager.class)
								.createTruckBarcodeReport(config)
								.getValue();
				// @formatter:on
                processFile(t);
                // The returned node holds true and only signals that the job finished; the report
                // itself went to processFile.
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The component is the invoker, so the loader reports back to this popup.
                return PrintTruckBarcodeComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<TruckComplete> getCurrentNode() {
        return truck;
    }

    @Override
    public BatchJob<TruckComplete> createBatchJob(Node<TruckComplete> value, ThreadSafeExecutable job) {
        return null;
    }

}
