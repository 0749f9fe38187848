/*
 * Holds the popup content for printing a flight's delivery slip. The constructor stores the flight
 * and registers a load that runs before the popup is shown, fetching the delivery slip report file
 * assigned to the flight. selectReport uses that file's name, when there is one, to decide which
 * report radio button is checked. insertElements adds a finalize-flight checkbox and, when the
 * customer allows it, a send-by-mail checkbox. getJob builds a PDF delivery slip configuration
 * from these choices, swaps in a separate configuration for one stylesheet, sends it to the flight
 * report service and hands the result to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.deliveryslip;

import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.print.shared.deliveryslip.PrintDeliverySlipComponent;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TransferObject;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.DeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.FlightDeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Font;
import java.sql.Date;

public class PrintFlightDeliverySlipComponent extends PrintDeliverySlipComponent<FlightLight, FlightLegComplete> {

    private static final long serialVersionUID = -3352292231967302369L;

    private final TransferObject<FlightLight> flight;

    /**
     * Report file assigned to the flight, fetched before the popup is shown; it stays null when
     * the fetch fails, and selectReport then falls back to its argument.
     */
    private ReportFileComplete deliverySlip;

    public PrintFlightDeliverySlipComponent(TransferObject<FlightLight> transferObject, RDProvider provider) {
        super(provider, false);
        this.flight = transferObject;
        loadBeforeShowing(() -> {
            try {
                deliverySlip = ServiceManagerRegistry
                        .getService(FlightServiceManager.class).getFlightDeliverySlipReportFile(new FlightReference(flight.getDto().getId())).getValue();
            } catch (Exception e) {
                InnerPopupFactory.showErrorDialog(e, this);
            }
        });
    }
    
    @Override
    public void selectReport(String reportSelection) {
        
        // The flight's own delivery slip wins over the requested selection: if deliverySlip is
        // named "a.xsl", the button whose report file is named "a.xsl" is checked, whatever
        // reportSelection says.
        String name = deliverySlip != null ?
                deliverySlip.getFileName() : reportSelection;
        for (RadioButton rb : reportTypeBox.getButtons()) {
            // Every button in reportTypeBox is cast to ReportSelection, so the box must hold only
            // ReportSelection buttons.
            DefaultScrollablePrintPopup2.ReportSelection rs = (DefaultScrollablePrintPopup2.ReportSelection) rb;
            
            // Each matching button is checked; when none matches, no button is checked here.
            if (rs.getUserObject().getFileName().equals(name)) {
                rs.setChecked(true);
            }
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                ReportFileComplete file = PrintFlightDeliverySlipComponent.this.getSelectedReport();

                FlightDeliverySlipReportConfiguration config = new FlightDeliverySlipReportConfiguration(
                        ReportTypeE.DELIVERYSLIP, ReportingOutputFormatE.PDF, file);

                // The inherited getConfig is applied first; the finalize flag, DTO and validity
                // date set below override or add to what it sets.
                PrintFlightDeliverySlipComponent.this.getConfig(config);
                // finalizeFlight is created in insertElements; while it is null the finalize flag
                // is left as getConfig set it.
                if (PrintFlightDeliverySlipComponent.this.finalizeFlight != null) {
                    config.setFinalizeFlight(PrintFlightDeliverySlipComponent.this.finalizeFlight.getElement()
                            .isChecked());
                }
                config.setDto(PrintFlightDeliverySlipComponent.this.flight.getDto());
                // The validity date is the flight's STD converted through its millisecond value
                // into a java.sql.Date.
                config.setValidityDate(new Date(PrintFlightDeliverySlipComponent.this.flight.getDto().getStd()
                        .getTime()));

                // this stylesheet needs its own configuration
                if (file != null && file.getDescription().contains("Weisse Arena")) {
                    // This branch throws away the configuration built above, including the
                    // finalize flag and the validity date, and sends the flight only as a
                    // FlightReference by id, with body printing on, title page off, temperatures
                    // and drawers included.
                    config = new FlightDeliverySlipReportConfiguration();
                    config.setDto(new FlightReference(flight.getNode().getValue().getId()));
                    config.setFormat(ReportingOutputFormatE.PDF);
                    config.setStylesheet(file);
                    config.setPrintBody(true);
                    config.setPrintTitlepage(false);
                    // cashBased may be null; the cash slip option is then sent as false.
                    if (cashBased != null) {
                        config.setCashDeliverySlip(cashBased.getElement().isChecked());
                    } else {
                        config.setCashDeliverySlip(false);
                    }
                    config.setIncludeTemperature(true);
                    config.setIncludeDrawers(true);
                }

                // The report service gets the configuration together with an empty ListWrapper.
                PegasusFileComplete slip = ServiceManagerRegistry
                        .getService(FlightReportServiceManager.class).createFlightDeliverySlipReport(config,
                                new ListWrapper<>()).getValue();

                PrintFlightDeliverySlipComponent.this.processFile(slip);

                Node<Boolean> result = new Node<Boolean>();
                result.setValue(true, 0);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintFlightDeliverySlipComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        return run;

    }

    @Override
    public void insertElements() {
        // super.insertElements runs first, so the checkboxes below are added after the inherited
        // components.
        super.insertElements();
        // The checkbox labels use the look-and-feel default font and foreground colour, so they
        // match the inherited components.
        Font font = AttributesConverter.getFont4String(
                LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));
        Color foreground = AttributesConverter.getColor4String(LafLoader.getLafLoader()
                .getAttribute("default_foreground_color"));

        finalizeFlight = new TitledItem<CheckBox>(
                new CheckBox(), Words.SetPaxToFinal, TitledItem.TitledItemOrientation.EAST);
        finalizeFlight.getTitle().setForeground(foreground);
        finalizeFlight.getTitle().setFont(font);
        // Boolean.TRUE.equals treats a null customer setting the same as false, so the
        // send-by-mail checkbox is left out in both cases and sendDeliverySlip is not assigned
        // here.
        if (Boolean.TRUE.equals(this.flight.getDto().getCustomer().getShowSendDeliverySlipOptionAtFlight())) {
            sendDeliverySlip = new TitledItem<CheckBox>(
                    new CheckBox(), Words.SendDeliverySlipByMail, TitledItem.TitledItemOrientation.EAST);
            sendDeliverySlip.getTitle().setForeground(foreground);
            sendDeliverySlip.getTitle().setFont(font);

            // The send-by-mail checkbox, when present, is added before the finalize-flight
            // checkbox.
            getViewContainer().add(sendDeliverySlip);
        }
        getViewContainer().add(finalizeFlight);
    }

    @Override
    public String getTitleValue() {
        CustomerConverter customerConverter = ConverterRegistry
                .getConverter(CustomerConverter.class);
        // The title is the customer converted to text, a space, then the flight's outbound code.
        return customerConverter.convert(this.flight.getDto().getCustomer(), null) + " "
                + this.flight.getDto().getOutboundCode();
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        return flight.getNode();
    }

}
