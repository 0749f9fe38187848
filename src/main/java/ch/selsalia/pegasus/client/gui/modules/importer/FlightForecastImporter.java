/*
 * Imports forecast passenger counts from a spreadsheet into flights. Each row gives a flight date,
 * a flight number and up to six cabin counts. importFlightForecast reads the rows, and getFlight
 * finds the matching stored or planned flight. updatePax then writes the counts into its legs, and
 * the flight is created or updated through the flight service. A row that cannot be matched or
 * saved adds a FATAL entry to the returned list, and the import goes on with the next row.
 */
package ch.selsalia.pegasus.client.gui.modules.importer;

import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.FlightToolkit;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.ExcelToolkit;
import ch.selsalia.utils.ExcelToolkitException;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FlightForecastImporter {

    /**
     * @param ignoreEnRouteRestriction
     *            also imports into cancelled, closed, deleted, dispatched and en route flights
     * @return List of warnings/errors/messages
     * @throws ExcelToolkitException
     */
    public List<ScreenValidationObject> importFlightForecast(File f, final LoadingAnimation animation,
            boolean ignoreEnRouteRestriction) throws ExcelToolkitException {
        // The animation is optional, and when given it shows the loading state once, not once per
        // row.
        if (animation != null) {
            animation.stateChanged(Words.LoadData);
        }
        List<ScreenValidationObject> warnigns = new ArrayList<ScreenValidationObject>();
        // find the predefined pax figure type
        PaxFigureTypeComplete paxType = null;
        // If more than one type is predefined, the loop keeps the last one. If none is, paxType
        // stays null and null is set as the selected type on each flight.
        List<PaxFigureTypeComplete> paxTypes = NodeToolkit.getAffixList(PaxFigureTypeComplete.class).getValue();
        for (PaxFigureTypeComplete pf : paxTypes) {
            if (pf.getPredefined()) {
                paxType = pf;
            }
        }
        // The home base in these settings decides in updatePax which legs receive the imported
        // counts.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

        List<ExcelRow> rows = ExcelToolkit.readRows(f);
        for (ExcelRow r : rows) {
            // The columns are fixed: 0 is the flight date, 1 the flight number, and 2 to 7 the
            // counts for cabin codes F, C, E, JC, JP and J in that order, so column 3 feeds code
            // C.
            Object flightDate = r.getCellValue(0);
            Object flightNo = r.getCellValue(1);
            Object paxF = r.getCellValue(2);
            Object paxB = r.getCellValue(3);
            Object paxE = r.getCellValue(4);
            Object paxJC = r.getCellValue(5);
            Object paxJP = r.getCellValue(6);
            Object paxJ = r.getCellValue(7);
            // Cells that are not numeric, including text and blanks, become null, which means no
            // figure for that cabin.
            Integer iF = getIntValue(paxF);
            Integer iB = getIntValue(paxB);
            Integer iE = getIntValue(paxE);
            Integer iJC = getIntValue(paxJC);
            Integer iJP = getIntValue(paxJP);
            Integer iJ = getIntValue(paxJ);

            // Rows without a date or a number, such as a header or trailing empty rows, are
            // skipped without a warning.
            if (flightDate == null || flightNo == null) {
                // invalid row
                continue;
            }
            // Only rows with at least one numeric count are imported, so a row with a date and a
            // number but no counts is ignored.
            if (iF != null || iB != null || iE != null || iJC != null || iJP != null || iJ != null) {
                // import
                try {
                    // The casts are inside the try, so a date cell that is not a Date, or a number
                    // cell that is not a String, ends as the FATAL warning below instead of an
                    // exception for the caller.
                    FlightComplete fc = getFlight((Date) flightDate, (String) flightNo, warnigns);
                    // A null flight means getFlight found nothing and has already added its own
                    // warning.
                    if (fc != null) {
                        switch (fc.getFlightState()) {
                        case CANCELLED:
                        case CLOSED:
                        case DELETED:
                        case DISPATCHED:
                        case EN_ROUTE:
                            // Here continue moves on to the next row, so flights in these states
                            // are left unchanged unless ignoreEnRouteRestriction is set.
                            if (!ignoreEnRouteRestriction) {
                                continue;
                            }
                            break;
                        default:
                            break;
                        }
                        // This runs before updatePax, which only writes into pax figures already
                        // present on the legs.
                        FlightToolkit.ensurePaxFigureTypesInserted(fc);
                        updatePax(fc, iF, iB, iE, iJC, iJP, iJ, settings);
                        fc.setSelectedPaxType(paxType);
                        // A flight without an id is a planned flight built by getFlight and not
                        // yet stored, so it is created as OPEN; a stored flight is updated
                        // instead.
                        if (fc.getId() == null) {
                            fc.setFlightState(FlightStateE.OPEN);
                            ServiceManagerRegistry.getService(FlightServiceManager.class)
                                    .create(fc, new ListWrapper(), "");
                        } else {
                            ServiceManagerRegistry.getService(FlightServiceManager.class)
                                    .update(fc, new ListWrapper(), false, false, false, false);
                        }
                    }
                } catch (Exception e) {
                    // Any failure in lookup, casting or saving becomes one FATAL message for this
                    // row, and the loop goes on.
                    warnigns.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            "Unable to update Flight " + flightNo + " @ " + flightDate));
                    continue;
                }
            }
        }
        return warnigns;
    }

    /**
     * Converts spreadsheet numbers to Integer by truncating toward zero, so 12.9 becomes 12 and
     * -2.5 becomes -2. Anything else, including null and strings, yields null.
     */
    private Integer getIntValue(Object o) {
        if (o instanceof Integer) {
            return (Integer) o;
        }
        if (o instanceof Long) {
            return ((Long) o).intValue();
        }
        if (o instanceof Double) {
            return ((Double) o).intValue();
        }
        if (o instanceof Float) {
            return ((Float) o).intValue();
        }
        return null;
    }

    /**
     * Only catering legs that depart from the home base take the imported counts, matched by cabin
     * class code, and a missing count there becomes 0. For example, a row with only the C column
     * at 40 sets C to 40 and F, E, JC, JP and J to 0. Figures with other codes, and those on all
     * other legs, are zeroed only for a flight not yet stored, so a stored flight keeps its
     * existing numbers there.
     */
    private void updatePax(FlightComplete flight, Integer pf, Integer pb, Integer pe, Integer pjc, Integer pjp,
            Integer pj, SystemSettingsComplete settings) {
        for (FlightLegComplete l : flight.getLegs()) {
            if (l.getCateringLeg() && l.getDepartureAirport().equals(settings.getHomeBase())) {
                // catering leg departing from the home base
                for (PaxFigureComplete f : l.getPaxFigures()) {
                    if (f.getCabinClass().getCode().equals("C")) {
                        if (pb != null) {
                            f.setNumber(pb);
                        } else {
                            f.setNumber(0);
                        }
                    } else if (f.getCabinClass().getCode().equals("E")) {
                        if (pe != null) {
                            f.setNumber(pe);
                        } else {
                            f.setNumber(0);
                        }
                    } else if (f.getCabinClass().getCode().equals("F")) {
                        if (pf != null) {
                            f.setNumber(pf);
                        } else {
                            f.setNumber(0);
                        }
                    } else if (f.getCabinClass().getCode().equals("JC")) {
                        if (pjc != null) {
                            f.setNumber(pjc);
                        } else {
                            f.setNumber(0);
                        }
                    } else if (f.getCabinClass().getCode().equals("JP")) {
                        if (pjp != null) {
                            f.setNumber(pjp);
                        } else {
                            f.setNumber(0);
                        }
                    } else if (f.getCabinClass().getCode().equals("J")) {
                        if (pj != null) {
                            f.setNumber(pj);
                        } else {
                            f.setNumber(0);
                        }
                    } else {
                        if (flight.getId() == null) { // flight not stored yet
                            f.setNumber(0);
                        }
                    }
                }
            } else {
                for (PaxFigureComplete f : l.getPaxFigures()) {
                    if (flight.getId() == null) { // flight not stored yet
                        f.setNumber(0);
                    }
                }
            }
        }
    }

    /**
     * Searches by flight number within the single day of flightDate, with the period starting and
     * ending on that day, and uses only the first hit. A hit without an id is a planned flight and
     * is expanded into a complete flight, while a hit with an id is loaded from storage. With no
     * hit it adds a FATAL warning and returns null.
     */
    private FlightComplete getFlight(Date flightDate, String flightNo, List<ScreenValidationObject> warnings)
            throws ServiceException {
        FlightSearchConfiguration fsc = new FlightSearchConfiguration();
        fsc.setFlightNumber(flightNo);
        fsc.setFlightStdSta(FlightSearchConfiguration.FLIGHT_STD_STA.staStd);
        fsc.setDayPeriod(new PeriodComplete(new java.sql.Date(flightDate.getTime()), new java.sql.Date(flightDate
                .getTime())));
        SearchResultIterator<FlightLight> sri = new SearchResultIterator<FlightLight>((ASearchConfiguration) fsc);
        if (sri.hasNext()) {
            FlightLight fl = sri.next();
            FlightComplete fc = null;
            if (fl.getId() == null) {
                fc = ServiceManagerRegistry.getService(FlightServiceManager.class)
                        .getPlannedFlightComplete(fl).getValue();
            } else {
                fc = ServiceManagerRegistry.getService(FlightServiceManager.class)
                        .getFlight(new FlightReference(fl.getId())).getValue();
            }
            return fc;
        }
        warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                "No Flight " + flightNo + " found @ " + flightDate));
        return null;
    }

}
