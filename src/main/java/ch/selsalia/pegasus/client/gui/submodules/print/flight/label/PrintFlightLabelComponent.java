/*
 * Prints the labels of one flight and then processes the label files that come back. A PDF
 * stowing-list report configuration is built for the flight and sent to the label report service.
 * getJob returns an executable whose loadData only returns a false Boolean node. The printing
 * itself happens in the invoker's remoteObjectLoaded, which ends by calling this component's own
 * remoteObjectLoaded with a true Boolean node. Messages from the service, or from a report
 * exception, are shown as warnings first, and the returned files are processed only after that
 * dialog is closed.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.label;

import ch.selsalia.pegasus.client.gui.submodules.print.shared.labels.PrintLabelComponent;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TransferObject;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.LabelReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientCreateReportException;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.StowingListReportConfiguration;
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Print-label insert bound to a single flight; the selected report comes from getSelectedReport
 * and the label options from getConfig, both inherited from PrintLabelComponent.
 */
public class PrintFlightLabelComponent extends PrintLabelComponent<FlightLight> {

    static Logger logger = LoggerFactory.getLogger(PrintFlightLabelComponent.class);

    private static final long serialVersionUID = 8898752790489802948L;

    /**
     * Set once in the constructor; it supplies the legs, the report DTO, the title and the node
     * returned by getCurrentNode.
     */
    final TransferObject<FlightLight> flight;

    /**
     * @param trans
     *            the flight to use
     */
    public PrintFlightLabelComponent(final TransferObject<FlightLight> trans) {
        this.flight = trans;
    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {
                    @Override
                    public void remoteObjectLoaded(final Node<?> node) {
                        // The configuration is filled in a fixed order: legs first, then
                        // getConfig, then the flight as DTO. The label options passed to
                        // printFlightLabel are read back from config, so they reflect whatever
                        // getConfig set on it.
                        ReportFileComplete file = getSelectedReport();
                        List<ScreenValidationObject> warnings = new ArrayList<>();

                        StowingListReportConfiguration<FlightReference, FlightLegComplete> config =
                                new StowingListReportConfiguration<FlightReference, FlightLegComplete>(
                                        ReportTypeE.STOWINGLIST_REPORT, ReportingOutputFormatE.PDF, file);
                        config.setLegs(flight.getDto().getLegs());
                        getConfig(config);
                        // This cast requires the runtime flight DTO to also be a FlightReference.
                        config.setDto((FlightReference) flight.getDto());
                        LabelReportServiceManager lrsd = null;

                        ServiceReturnWithMessage<List<PegasusFileComplete>> serviceReturn = null;

                        try {
                            lrsd = ServiceManagerRegistry.getService(LabelReportServiceManager.class);
                            // Only ClientCreateReportException is caught; its message is appended
                            // to the return's messages so it is shown the same way as server
                            // messages.
                            serviceReturn = lrsd.printFlightLabel(config,
                                    config.getSpmlLabel(),
                                    config.getDifferentOnly(),
                                    config.getLegs(),
                                    config.getLabelWithContents());
                        } catch (ClientCreateReportException e) {
                            logger.trace("Error while print Labels", e);
                            // When printFlightLabel throws, serviceReturn is still null, so an
                            // empty return is created just to carry the error text.
                            if (serviceReturn == null) {
                                serviceReturn = new ServiceReturnWithMessage<List<PegasusFileComplete>>();
                            }
                            serviceReturn.getMessage().add(e.getMessage());
                        }

                        // Each message becomes one WARNING entry, so two server messages give a
                        // dialog listing two warnings.
                        for (String s : serviceReturn.getMessage()) {
                            warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, s));
                        }

                        // Effectively final copy so the anonymous dialog listener can read the
                        // result.
                        final ServiceReturnWithMessage<List<PegasusFileComplete>> finalServiceReturn = serviceReturn;

                        // With warnings, files are processed only once the user closes the dialog.
                        // Without warnings, they are processed right away.
                        if (warnings.size() > 0) {
                            InnerPopupFactory.showMessageDialog(warnings, "", new InnerPopUpListener2() {

                                @Override
                                public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
                                    List<PegasusFileComplete> o = finalServiceReturn.getObject();

                                    try {
                                        // The file list may be null here, for example after a
                                        // caught report exception, so it is checked before
                                        // iterating.
                                        if (o != null) {
                                            for (PegasusFileComplete t : o) {
                                                processFile(t);
                                            }
                                        }
                                        // Reports completion to the component with a true value,
                                        // unlike the false node from loadData.
                                        Node<Boolean> b = new Node<Boolean>();
                                        b.setValue(Boolean.valueOf(true), 0);
                                        PrintFlightLabelComponent.this.remoteObjectLoaded(b);
                                    } catch (ClientException e) {
                                        // If processFile fails in this branch, the job ends
                                        // through the component's error handling, which shows
                                        // the error.
                                        e.printStackTrace();
                                        PrintFlightLabelComponent.this.errorOccurred(e);
                                    }
                                }
                            }, PrintFlightLabelComponent.this);
                        } else {
                            List<PegasusFileComplete> o = serviceReturn.getObject();

                            try {
                                for (PegasusFileComplete t : o) {
                                    processFile(t);
                                }
                            } catch (ClientException e) {
                                // In this branch completion is still signalled after a processFile
                                // failure, because the signal follows the try block.
                                e.printStackTrace();
                            }

                            Node<Boolean> b = new Node<Boolean>();
                            b.setValue(Boolean.valueOf(true), 0);
                            PrintFlightLabelComponent.this.remoteObjectLoaded(b);
                        }
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                    }
                };
            }

            @Override
            public Node<?> loadData() throws Exception {
                // The invoker's remoteObjectLoaded ignores the node it receives, so this false
                // value only marks that loading finished.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(Boolean.valueOf(false), 0);
                return b;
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
        return this.flight.getNode();
    }

    @Override
    public String getTitleValue() {
        // Falls back to an empty string when the transfer object or its DTO is missing.
        if (this.flight != null && this.flight.getDto() != null) {
            return this.flight.getDto().getOutboundCode();
        }
        return "";
    }

}
