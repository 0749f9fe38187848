/*
 * Static helpers that build display text for invoice screens: a one-line summary of passengers per
 * leg, an HTML block on a flight's cancellation state and its predefined invoice parts, and HTML
 * help text for the invoice number format codes.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;

import java.util.Collections;

public class InvoiceToolkit {
    public static String getLegPaxCount(final FlightLight flight) {
        String t = "";
        // Sorts the list returned by getLegs in place, by its natural order; the pax figure lists
        // below are sorted the same way.
        Collections.sort(flight.getLegs());
        for (FlightLegComplete l : flight.getLegs()) {
            // Leg numbers are shown one-based, so leg number 0 prints as "Leg 1".
            t += "Leg " + (l.getNumber().intValue() + 1) + ": ";
            String r = "";
            Collections.sort(l.getPaxFigures());
            for (PaxFigureComplete pf : l.getPaxFigures()) {
                r += pf.getCabinClass().getCode() + "=" + pf.getNumber() + ", ";
            }
            // Drops the trailing ", " separator. For example, "Y=10, C=2, " becomes "Y=10, C=2",
            // and a leg with no figures gives "".
            if (r.length() > 2) {
                r = r.substring(0, r.length() - 2);
            }
            t += r + " / ";
        }
        // Drops the trailing " / ", giving for example "Leg 1: Y=10 / Leg 2: Y=8"; a flight with
        // no legs yields "".
        if (t.length() > 3) {
            t = t.substring(0, t.length() - 3);
        }
        return t;
    }

    public static String getCancelMessage(final FlightLight value, final SystemSettingsComplete settings) {
        if (value == null) {
            return "";
        }

        // The RTC setting switches the wording from "Flight" to "Retail" and reduces the invoice
        // list to products only.
        boolean rtc = CompanyUtil.isRTC(settings);

        String t = "";
        if (rtc) {
            t = "<b>Retail was ";
        } else {
            t = "<b>Flight was ";
        }
        // Any state other than CANCELLED prints "not canceled", and no cancel or invoice details
        // follow.
        if (value.getFlightState() != FlightStateE.CANCELLED) {
            t += "not ";
        }
        t += "canceled</b>";

        if (value.getFlightState() == FlightStateE.CANCELLED) {
            t += "<br/>Cancel Info<ul>";
            UserConverter c = ConverterRegistry.getConverter(UserConverter.class);
            DateTimeConverter c1 = ConverterRegistry.getConverter(DateTimeConverter.class);

            t += "<li>User: " + c.convert(value.getCancelUser(), null) + "</li>";
            t += "<li>Timestamp: " + c1.convert(value.getCancelTime(), null);
            t += "<li>Remark: " + value.getCancelRemark() + "</li>";
            t += "</ul><br/>Invoice Info<ul>";
            if (rtc) {
                // Boolean.TRUE.equals makes a null flag print as "no" rather than failing.
                t += "<li>Products: " + (Boolean.TRUE.equals(value.getPredefineInvoiceCanceledFlightAdditional()) ? "yes" : "no") + "</li>";
            } else {
                t += "<li>Meals: " + (Boolean.TRUE.equals(value.getPredefineInvoiceCanceledFlightMeal()) ? "yes" : "no") + "</li>";
                t += "<li>Standards: " + (Boolean.TRUE.equals(value.getPredefineInvoiceCanceledFlightStandard()) ? "yes" : "no") + "</li>";
                t += "<li>Additionals: " + (Boolean.TRUE.equals(value.getPredefineInvoiceCanceledFlightAdditional()) ? "yes" : "no") + "</li>";
                t += "<li>Handlings: " + (Boolean.TRUE.equals(value.getPredefineInvoiceCanceledFlightHandling()) ? "yes" : "no") + "</li>";
                t += "<li>Handlings from Stowing List: "
                                + (Boolean.TRUE.equals(value.getPredefineInvoiceCanceledFlightHandlingFromStowing()) ? "yes" : "no") + "</li>";
            }
            t += "</ul>";
        }
        return t;
    }

    /**
     * Returns fixed HTML help text; in the example, {No}, {Date} and {Loc} are replaced by number,
     * date and location.
     */
    public static String createInvoiceNumberConfigInfoText() {
        String t = "<b>Define the Naming Format for Invoice Number</b><br/>";
        t += "<ul>";
        t += "<li>{No} = Invoice Number or ???</li>";
        t += "<li>{Date} = Invoice Date</li>";
        t += "<li>{Loc} = Invoice Location</li>";
        t += "</ul>";
        t += "Arrange this Code Words to define the format of a Invoice Number on Invoice...<br/><br/>";
        t += "Example: {No}-{Date} {Loc}<br/>";
        t += "= 125-23.01.2013 ZRH";
        return t;
    }
}
