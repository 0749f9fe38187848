/*
 * Builds the print popup for a sales-on-board predefined seals report on one flight. The panel
 * adds no fields of its own; its layout only arranges the inherited print components. When the job
 * runs, it puts the selected report file and a reference to the flight into a report
 * configuration. It asks the flight report service to create the report and passes the returned
 * file to processFile. Nothing is stored in a filter chain configuration and the popup returns no
 * values.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.predefinedsealsreport;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.SalesOnBoardPredefinedSealsReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintPredefinedSealsReportComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Its value supplies both the title and the flight ID sent to the server, so it must hold a
     * flight by the time either is used.
     */
    private final Node<FlightLight> node;

    public PrintPredefinedSealsReportComponent(Node<FlightLight> node) {
        // The report type given to the superclass is the predefined seals type.
        super(true, false, false, false, ReportTypeE.SOB_PREDEFINED_SEALS);
        this.node = node;
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    /**
     * No settings are restored, because createFilterChainConfig saves none.
     */
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        return this.node.getValue().getOutboundCode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Returns null rather than an array; results come from the job, not from the popup's
        // values.
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Adds one border below the inherited components to the preferred height.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            h += PrintPredefinedSealsReportComponent.this.border;
            // Width 0 leaves the width to the inherited components and the container.
            return new Dimension(0, h);
        }

    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The selected report file becomes the configuration's stylesheet.
                ReportFileComplete file = getSelectedReport();
                SalesOnBoardPredefinedSealsReportConfiguration config = new SalesOnBoardPredefinedSealsReportConfiguration();
                // Only the flight's ID is sent, wrapped in a FlightReference, not the whole flight
                // object.
                config.setFlight(new FlightReference(PrintPredefinedSealsReportComponent.this.node.getValue().getId()));
                config.setStylesheet(file);

                // getValue unwraps the generated file from the service response before processFile
                // handles it.
                PegasusFileComplete t = ServiceManagerRegistry
                        .getService(FlightReportServiceManager.class).createSobPredefinedSealsReport(config).getValue();
                processFile(t);
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(Boolean.valueOf(true), 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintPredefinedSealsReportComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this panel reports the same ID of 0.
                return 0;
            }
        };
        return run;
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return this.node;
    }

    @Override
    public void insertElements() {
        // The layout is set before createComponents so the inherited components are placed by it.
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        // No batch job is built for this panel.
        return null;
    }
}
