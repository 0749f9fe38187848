/*
 * Applies one row of a flight import to a flight's passenger figures. getFlightOrOpenIt fetches
 * the flight, first opening it on the server when it is still planned. updatePax then copies the
 * row's mapped columns into the matching legs' figures, capped by seat capacity through getNumber,
 * and also takes over the row's registration. Status, error and hint texts are written into the
 * row itself and messages collect in the shared warnings list, with ERROR never downgraded to
 * FINISHED; if anything changed, the flight and the import are saved through the flight service
 * manager.
 */
package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportCabinClassMappingEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportDataSetComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlightUpdaterToolkit {
    public static AirportComplete ds;
    public static AirportComplete ns;

    static Logger l = LoggerFactory.getLogger(FlightUpdaterToolkit.class);

    public static FlightComplete getFlightOrOpenIt(FlightLight flightLight, SystemSettingsComplete settings,
            FlightImportDataSetComplete data, java.util.List<String> warnings) throws ClientServerCallException {
        FlightComplete flight = null;

        // Planned flights are loaded, switched to OPEN and created on the server; flights in any
        // other state are only loaded, and failures there propagate as ClientServerCallException.
        switch (flightLight.getFlightState()) {
            case PLANNED :
                try {
                    flight = ServiceManagerRegistry.getService(FlightServiceManager.class)
                            .getPlannedFlightComplete(flightLight).getValue();
                } catch (Exception e) {
                    // Here and in the create step below, a failure marks the row ERROR, adds a
                    // warning and returns null, so callers must check for null.
                    data.setErrorText("Unable to open Flight");
                    data.setState(FlightImportStateE.ERROR);
                    warnings.add("Unable to open Flight");
                    l.warn("Unable to get planned Flight " + flightLight.getOutboundCode() + " " + e.getMessage());
                    return null;
                }
                try {
                    flight.setFlightState(FlightStateE.OPEN);
                    // The object returned by create replaces the loaded one, so the caller works
                    // with the server's opened flight.
                    flight = ServiceManagerRegistry.getService(FlightServiceManager.class).create(flight, warnings);
                } catch (Exception e) {
                    data.setErrorText("Unable to open Flight");
                    data.setState(FlightImportStateE.ERROR);
                    warnings.add("Unable to open Flight");
                    l.warn("Unable to open Flight " + flightLight.getOutboundCode() + " " + e.getMessage());
                    return null;
                }
                break;

            default :
                flight = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlight(flightLight)
                        .getValue();
                break;
        }

        return flight;
    }

    public static void updatePax(FlightLegComplete leg2, FlightComplete flight, FlightImportDataSetComplete data,
            FlightImportComplete flightImport, java.util.List<String> warnings) {
        boolean somethingWasUpdated = false;
        java.util.List<FlightImportCabinClassMappingEntryComplete> mapping = data.getFlightImport()
                .getCabinClassImportMapping();
        String flightLegNo = leg2.getFlightNo();
        // Only legs whose flight number equals that of leg2 are touched; each pax figure there is
        // matched against every mapping entry of the same cabin class, whose column index selects
        // the value in the row's other columns.
        for (FlightLegComplete leg : flight.getLegs()) {
            if (leg.getFlightNo().equals(flightLegNo)) {
                for (PaxFigureComplete paxf : leg.getPaxFigures()) {
                    for (FlightImportCabinClassMappingEntryComplete entry : mapping) {
                        if (entry.getCabinClass().equals(paxf.getCabinClass())) {
                            try {
                                int oldval = paxf.getNumber();
                                // A missing column (index beyond the row) or a null cell sets the
                                // figure to 0 instead of parsing.
                                if (data.getOtherColumns().size() > entry.getColumnIndex()
                                        && data.getOtherColumns().get(entry.getColumnIndex()) != null) {
                                    String number = data.getOtherColumns().get(entry.getColumnIndex());
                                    if (!paxf.getCabinClass().getCrewClass()) {
                                        // Parsing happens in getNumber; a NumberFormatException
                                        // there skips the remaining steps for this figure, so it
                                        // is neither counted as updated nor listed as a change.
                                        paxf.setNumber(getNumber(flightLegNo, paxf, number, flight, data));
                                    } else if (paxf.getCabinClass().getCrewClass()) {
                                        // crew figures are only taken over on the first catering leg
                                        if (checkIfFirstCateringLeg(flight, leg.getNumber())) {
                                            paxf.setNumber(getNumber(flightLegNo, paxf, number, flight, data));
                                        } else {
                                            // A skipped crew class marks the row FINISHED unless
                                            // an earlier entry already set ERROR.
                                            if (data.getState() != FlightImportStateE.ERROR) {
                                                data.setState(FlightImportStateE.FINISHED);
                                            }
                                            l.info("Flight " + flight.getOutboundCode() + " | " + "FlightLegNo "
                                                    + flightLegNo + " | Leg " + (leg.getNumber() + 1) + " | CC "
                                                    + paxf.getCabinClass().getCode()
                                                    + " Skipped Crew Class because it is not the first Catering Leg");
                                            // Skips the bookkeeping below, so a crew figure on a
                                            // later catering leg keeps its value and is not
                                            // reported as changed.
                                            continue;
                                        }
                                    }
                                } else {
                                    paxf.setNumber(0);
                                }
                                // Every processed figure counts as an update even when the new
                                // number equals the old one, which triggers the save further down.
                                somethingWasUpdated = true;
                                flight.setLastFlightUpdate(new FlightImportReference(data.getFlightImport().getId()));
                                // Change text example: class Y going from 100 to 120 yields "Y
                                // updated to 120 Passengers (Difference of 20) ".
                                data.getFlightImport().getChanges().add(paxf.getCabinClass().getCode() + " updated to "
                                        + paxf.getNumber() + " Passengers (Difference of "
                                        + (paxf.getNumber() - oldval) + ") ");
                                l.info("Flight " + flight.getOutboundCode() + " | " + "FlightLegNo " + flightLegNo
                                        + " | Leg " + (leg.getNumber() + 1) + " | CC "
                                        + paxf.getCabinClass().getCode() + " Updated to " + paxf.getNumber()
                                        + " Passengers (Difference of " + (paxf.getNumber() - oldval) + ")");
                            } catch (NumberFormatException e) {

                                data.setErrorText("The Column assigned to " + paxf.getCabinClass().getCode()
                                        + " contains Values that are no Numbers");
                                warnings.add("The Column assigned to " + paxf.getCabinClass().getCode()
                                        + " contains Values that are no Numbers");
                                // ERROR set here stays, since later steps only move to FINISHED
                                // when the state is not already ERROR.
                                data.setState(FlightImportStateE.ERROR);
                                l.info("Flight " + flight.getOutboundCode() + " | " + "FlightLegNo " + flightLegNo
                                        + " | Leg " + (leg.getNumber() + 1) + " | CC "
                                        + paxf.getCabinClass().getCode() + "  The Column assigned to "
                                        + paxf.getCabinClass().getCode()
                                        + " contains Values that are no Numbers");

                            }

                        }
                    }

                }
            }

        }
        try {
            // A differing registration also counts as a change, so a row with no pax changes can
            // still cause a save.
            if (!flight.getActiveStowingList().getMatriculation().equals(data.getReg())) {
                flight.getActiveStowingList().setMatriculation(data.getReg());
                l.info("Flight " + flight.getOutboundCode() + " Registration changed to " + data.getReg());
                somethingWasUpdated = true;
            }

            if (somethingWasUpdated) {
                // The server's returned flight replaces the local one, so its outbound code is the
                // one recorded on the row.
                flight = (FlightComplete) ServiceManagerRegistry.getService(FlightServiceManager.class)
                        .update(flight, new ListWrapper(warnings), false, false, false, false).getObject();
                data.setInfluencedFlight(flight.getOutboundCode());
                if (!data.getState().equals(FlightImportStateE.ERROR)) {
                    data.setState(FlightImportStateE.FINISHED);
                }

                // The import is saved only when something changed; otherwise neither the flight
                // nor the import is sent.
                flightImport = ServiceManagerRegistry.getService(FlightServiceManager.class)
                        .updateFlightImport(flightImport).getValue();

            }
        } catch (ClientServerCallException e) {
            // A failed server call marks the row ERROR and passes the message into the warnings.
            warnings.add(e.getMessage());
            data.setState(FlightImportStateE.ERROR);
            l.info("Flight " + flightLegNo + "  Error: " + e.getMessage());
        }

    }

    /**
     * Finds the lowest number among catering legs and compares it with the given one: with
     * catering legs 1 and 3, number 1 returns true and 3 returns false. The start value 100 is
     * kept when no leg is a catering leg, so then only 100 would match.
     */
    private static boolean checkIfFirstCateringLeg(FlightComplete flight, int number) {
        int lowestLegNowithCrew = 100;
        for (FlightLegComplete fleg : flight.getLegs()) {
            if (fleg.getCateringLeg()) {
                if (fleg.getNumber() < lowestLegNowithCrew) {
                    lowestLegNowithCrew = fleg.getNumber();
                }
            }
        }
        if (number == lowestLegNowithCrew) {
            return true;
        }
        return false;
    }

    /**
     * Parses a cell into a passenger count and caps it at the seat configuration capacity of the
     * figure's cabin class.
     */
    private static int getNumber(String flightLegNo, PaxFigureComplete paxf, String number, FlightComplete flight,
            FlightImportDataSetComplete data) {

        int num = 0;
        int maxPax = 0;

        // If several configurations share the cabin class the last one wins; with none, maxPax
        // stays 0 and every count is capped to 0.
        for (SeatConfigurationComplete sc : flight.getActiveStowingList().getSeatConfigurations()) {
            if (sc.getCabinClass().equals(paxf.getCabinClass())) {
                maxPax = sc.getNumber();
            }
        }
        // values like "12+3" are summed up
        if (number.contains("+")) {
            // "12+3" gives 12 + 3 = 15, and each part goes through Double so "12.7" is truncated
            // to 12; a value such as "1+2+3" only logs a warning and leaves the count at 0.
            String[] split = number.split("\\+");
            if (split.length == 2) {
                int a = Double.valueOf(split[0]).intValue();
                int b = Double.valueOf(split[1]).intValue();
                num = a + b;
            } else {
                l.warn("Flight " + flightLegNo + "  The Column assigned to " + paxf.getCabinClass().getCode()
                        + " is malformed");
            }
        } else {
            // Non-numeric text throws NumberFormatException, which updatePax catches.
            num = Double.valueOf(number).intValue();
        }
        // For a cell of 40 with capacity 32 the hint text is set on the row and 32 is returned.
        if (num > maxPax) {
            l.info("Flight " + flightLegNo + " Class " + paxf.getCabinClass().getCode() + " should have been set to "
                    + num + " Passengers. But is set to " + maxPax + " because of the maximal Capacity");

            data.setHintText("Class " + paxf.getCabinClass().getCode() + " should have been set to " + num
                    + " Passengers. But is set to " + maxPax + " because of the maximal Capacity");

        }
        // Integer.min passes values below capacity unchanged, including negative ones.
        return Integer.min(num, maxPax);
    }

}
