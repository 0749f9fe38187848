/*
 * Prints a stowing list as a PDF for one flight, reusing the shared stowing-list popup for its
 * options. The constructor hands the shared component a period and keeps the transfer object. The
 * background job builds a stowing-list configuration from the selected stylesheet and the
 * inherited options, then points it at this flight. It asks the flight report service for the file
 * and passes the result to processFile. The title combines the converted customer with the
 * outbound code.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.stowingreport;

import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.print.shared.stowinglistreport.PrintStowingListComponent;
import ch.selsalia.pegasus.client.gui.utils.TransferObject;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.StowingListReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

public class PrintFlightStowingListComponent extends PrintStowingListComponent<FlightLight> {

    private static final long serialVersionUID = -44930111910706168L;
    /**
     * The flight transfer object is kept whole, because the job, the title and getCurrentNode each
     * read it.
     */
    private final TransferObject<FlightLight> flight;

    /**
     * Setup components and initialize standard values
     *
     * @param transferObject
     *            the current object
     * @param p
     *            PeriodComplete for date information
     */
    public PrintFlightStowingListComponent(final TransferObject<FlightLight> transferObject, final PeriodComplete p) {
        // The period comes from the caller and carries the flight's date range.
        super(p, false);
        this.flight = transferObject;
    }

    @Override
    public boolean showPaxFinalize() {
        // The option to finalize pax is shown for flight stowing lists.
        return true;
    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                ReportFileComplete file = getSelectedReport();
                // The report type and the PDF output format are fixed here, and the selected
                // stylesheet is added to them.
                StowingListReportConfiguration<FlightReference, FlightLegComplete> config = new StowingListReportConfiguration<FlightReference, FlightLegComplete>(ReportTypeE.STOWINGLIST_REPORT,
                        ReportingOutputFormatE.PDF,
                        file);
                // The inherited options are copied in first. Because setDto runs after this, the
                // flight reference is what gets sent, whatever getConfig set.
                getConfig(config);
                config.setDto( new FlightReference(flight.getDto().getId()));
                // An empty ListWrapper is passed as the second argument on every call.
                PegasusFileComplete t = ServiceManagerRegistry.getService(FlightReportServiceManager.class).createFlightStowingListReport(config, new ListWrapper<>()).getValue();
                processFile(t);
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintFlightStowingListComponent.this;
            }

            @Override
            public long getID() {
                // Every job created here uses ID 0.
                return 0L;
            }
        };
        return run;
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return flight.getNode();
    }

    @Override
    public String getTitleValue() {
        CustomerConverter c1 = ConverterRegistry.getConverter(CustomerConverter.class);
        // The title is the converted customer text, a space, and the outbound code. For example,
        // "ABC" and "LX100" give "ABC LX100".
        return c1.convert(flight.getDto().getCustomer(), null) + " " + flight.getDto().getOutboundCode();
    }
}
