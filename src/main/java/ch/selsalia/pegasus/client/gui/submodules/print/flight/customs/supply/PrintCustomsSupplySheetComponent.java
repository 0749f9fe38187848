/*
 * Holds the popup content for printing a flight's customs supply sheet and builds the background
 * job that produces the report. The constructor fixes the report type to FLIGHT_CUSTOMS_SHEET and
 * stores the flight node, which the title and the job read. insertElements installs a layout that
 * places only the inherited components, then creates them. getJob returns a job whose loadData
 * puts the flight id and the selected stylesheet into a report configuration, asks the flight
 * service to print it and hands the returned file to processFile. The filter chain, getValues and
 * batch job hooks all return null or do nothing.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.customs.supply;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.ServiceReturn;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.FlightCustomsSupplySheetReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintCustomsSupplySheetComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Flight node given to the constructor; getTitleValue, getCurrentNode and the print job all
     * read it.
     */
    private Node<FlightLight> node;

    public PrintCustomsSupplySheetComponent(Node<FlightLight> node) {
        super(true, false, false, false, ReportTypeE.FLIGHT_CUSTOMS_SHEET);
        this.node = node;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {

    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        // The title value is the flight's outbound code, shown next to the Words.Flight label from
        // getTitleString.
        return node.getValue().getOutboundCode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The preview button is enabled only after super.setInnerPopUp has run with the same
        // popup.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // When isKilled already reports true, super.kill is skipped, so a repeated call does
        // nothing.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Layout that places only the inherited components; this component adds none of its own.
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            layoutInheritedComponents(parent);
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height is the inherited components' height plus border, and the width is always
            // 0; for example 120 plus a border of 10 gives a preferred size of 0 by 130.
            int h = getInheritedComponentsHeight();
            h += border;
            return new Dimension(0, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The stylesheet is the report the user picked in the inherited report selection;
                // it is passed on unchanged, even when it is null.
                ReportFileComplete file = getSelectedReport();
                FlightCustomsSupplySheetReportConfiguration config = new FlightCustomsSupplySheetReportConfiguration();
                // Only the flight id is sent, wrapped in a FlightReference, not the whole DTO.
                config.setFlight(new FlightReference(node.getValue().getId()));
                config.setStylesheet(file);
                ServiceReturn<PegasusFileComplete> serviceReturn = ServiceManagerRegistry
                        .getService(FlightServiceManager.class).printFlightCustomsSupplySheet(config);

                // When the service returns an error message, its text is thrown as a
                // ClientCreateReportException, so processFile is never reached and no file is
                // handled.
                if (serviceReturn.getErrorMessage() != null) {
                    throw new ClientCreateReportException(serviceReturn.getErrorMessage().getMessage());
                }
                processFile(serviceReturn.getObject());

                // The job returns a Node holding true; the generated file has already gone to
                // processFile.
                Node<Boolean> result = new Node<Boolean>();
                result.setValue(true, 0);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintCustomsSupplySheetComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        return run;

    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return node;
    }

    @Override
    public void insertElements() {
        // The layout is set before createComponents so the inherited components are placed by it.
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
