/*
 * Copies passenger figures and optionally special meal orders from an earlier "historic" flight
 * onto a flight, then saves that flight and logs what changed. getFlightSearchDate turns the
 * flight's departure time and a time window into the earlier date to look at. The large
 * updateForecastPax searches for a flight with the same customer and flight number on that date,
 * then copies figures leg by leg (matched by leg number) and cabin class by cabin class. Along the
 * way it can add one Excel row per copied figure and HTML log lines to a shared StringBuffer.
 * getLeg and hasOrder are the matching helpers used when carrying special meal orders across.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.converter.FlightConverter;
import ch.selsalia.pegasus.client.converter.FlightDateConverter;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.util.TimeUtil;
import ch.selsalia.utils.ExcelRow;
import ch.selsalia.utils.StyledWorkbook;

import java.sql.Date;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.usermodel.Sheet;

public class PaxUpdateToolkit {

    /**
     * Works on a copy of the departure time (STD), so the old flight is not changed; units other
     * than the four handled return that copy as it is.
     */
    public static Date getFlightSearchDate(FlightLight oldFlight, DateDurationComplete timeWindow) {
        Date newDate = new Date(oldFlight.getStd().getTime());

        switch (timeWindow.getUnit()) {
            case DAY:
                // shift day
                long tw = 24 * 60 * 60 * 1000;
                // The product is cast back to long; for example a duration of 2 moves the date
                // 172,800,000 ms earlier.
                tw = (long) (tw * timeWindow.getDuration());
                newDate = new Date(newDate.getTime() - tw);
                break;

            // Going back by calendar months lands on whatever weekday that date falls on, so the
            // following steps move it back to the original weekday.
            case MONTH:
                Calendar c = TimeUtil.createCalendar();
                c.setTimeInMillis(newDate.getTime());
                int orgWeekDay = c.get(Calendar.DAY_OF_WEEK);
                c.add(Calendar.MONTH, -timeWindow.getDuration().intValue());
                int rolledWeekDay = c.get(Calendar.DAY_OF_WEEK);
                // Calendar.DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so the shift is between
                // -6 and 6; for example a Monday (2) rolling onto a Saturday (7) gives -5, moving
                // five days back to a Monday.
                int dayShift = orgWeekDay - rolledWeekDay;
                // Adding to DAY_OF_WEEK moves the date by whole days, which can cross into the
                // neighbouring month.
                c.add(Calendar.DAY_OF_WEEK, dayShift);
                newDate = new Date(c.getTimeInMillis());
                break;

            case WEEK:
                // shift week
                tw = 24 * 60 * 60 * 1000;
                // For example a duration of 3 weeks gives 21 days, or 1,814,400,000 ms.
                tw = (long) (tw * (7 * timeWindow.getDuration()));
                newDate = new Date(newDate.getTime() - tw);
                break;

            // Same weekday correction as for months, here after going back whole years.
            case YEAR:
                c = TimeUtil.createCalendar();
                c.setTimeInMillis(newDate.getTime());
                orgWeekDay = c.get(Calendar.DAY_OF_WEEK);
                c.add(Calendar.YEAR, -timeWindow.getDuration().intValue());
                rolledWeekDay = c.get(Calendar.DAY_OF_WEEK);
                dayShift = orgWeekDay - rolledWeekDay;
                c.add(Calendar.DAY_OF_WEEK, dayShift);
                newDate = new Date(c.getTimeInMillis());
                break;

            default:
                break;
        }

        return newDate;
    }

    @SuppressWarnings("unchecked")
    public static FlightLight getUpdateFlight(FlightLight oldFlight, Date newDate, String percentage, boolean useHistoric) {

        if (useHistoric) {
            FlightSearchConfiguration fsc = new FlightSearchConfiguration();
            fsc.setOnlyOpenFlights(true);
            fsc.setCustomer(oldFlight.getCustomer());
            fsc.setFlightNumber(oldFlight.getOutboundCode());
            fsc.setDayPeriod(new PeriodComplete(new Date(newDate.getTime()), new Date(newDate.getTime())));

            try {
                // Exceptions from the first search are printed and then the wider search is tried.
                SearchResultIterator<FlightLight> sri = new SearchResultIterator<FlightLight>((ASearchConfiguration) fsc);
                FlightLight newFlight = null;
                boolean found = false;
                while (sri.hasNext() && !found) {
                    newFlight = sri.next();
                    if (newFlight.getOutboundCode().equals(oldFlight.getOutboundCode())) {
                        return newFlight;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // A second search without the open-only restriction, so a flight in another state on
            // that day can still be used.
            fsc = new FlightSearchConfiguration();
            fsc.setCustomer(oldFlight.getCustomer());
            fsc.setFlightNumber(oldFlight.getOutboundCode());
            fsc.setDayPeriod(new PeriodComplete(new Date(newDate.getTime()), new Date(newDate.getTime())));

            try {
                SearchResultIterator<FlightLight> sri = new SearchResultIterator<FlightLight>((ASearchConfiguration) fsc);
                FlightLight newFlight = null;
                boolean found = false;
                while (sri.hasNext() && !found) {
                    newFlight = sri.next();
                    if (newFlight.getOutboundCode().equals(oldFlight.getOutboundCode())) {
                        return newFlight;
                    }
                }
                return oldFlight;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return oldFlight;
    }

    /**
     * Overwrites in place the number of each pax figure on the leg with the count mapped to its
     * cabin class; figures whose cabin class is not in the map, or maps to null, keep their
     * number.
     */
    public static void updateForecastPax(FlightLight orgFlight, FlightLight newFlight, FlightLegComplete orgFlightLeg, Map<CabinClassComplete, Integer> pax) {
        for (PaxFigureComplete f : orgFlightLeg.getPaxFigures()) {
            Integer paxCount = pax.get(f.getCabinClass());
            if (paxCount != null) {
                f.setNumber(paxCount);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static int updateForecastPax(FlightConverter fcon, FlightDateConverter fcdcon, Set<PaxFigureTypeComplete> usedTypes, boolean useFinalPax, boolean includeSPMLPax,
            boolean includePax, StyledWorkbook wb, Sheet sheet, int cr, DateDurationComplete timeWindow, FlightLight oldFlight, FlightComplete oldFlightComplete,
            boolean includeExcel, StringBuffer text, boolean openPlannedFlight) {

        Date newDate = getFlightSearchDate(oldFlight, timeWindow);
        FlightSearchConfiguration fsc = new FlightSearchConfiguration();
        fsc.setCustomer(oldFlight.getCustomer());
        fsc.setFlightNumber(oldFlight.getOutboundCode());
        fsc.setDayPeriod(new PeriodComplete(new Date(newDate.getTime()), new Date(newDate.getTime())));
        if (!openPlannedFlight) {
            fsc.setOnlyOpenFlights(true);
        }

        try {
            SearchResultIterator<FlightLight> sri = new SearchResultIterator<FlightLight>((ASearchConfiguration) fsc);
            FlightLight newFlight = null;
            boolean found = false;
            while (sri.hasNext() && !found) {
                newFlight = sri.next();
                if (newFlight.getOutboundCode().equals(oldFlight.getOutboundCode())) {
                    found = true;

                    FlightComplete fc = null;
                    // A flight without an id is read as a planned flight: a supplied
                    // oldFlightComplete is used as it is, otherwise the planned version is
                    // fetched. Flights with an id are loaded in full from the service.
                    if (oldFlight.getId() == null) {
                        fc = oldFlightComplete != null
                                ? oldFlightComplete
                                : ServiceManagerRegistry.getService(FlightServiceManager.class).getPlannedFlightComplete(oldFlight).getValue();
                    } else {
                        fc = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlight(oldFlight).getValue();

                    }

                    for (FlightLegComplete leg : fc.getLegs()) {
                        for (FlightLegComplete oleg : newFlight.getLegs()) {
                            if (oleg.getNumber().equals(leg.getNumber())) {
                                for (PaxFigureComplete pf : leg.getPaxFigures()) {
                                    // Figures with no type are taken only when useFinalPax is set;
                                    // typed figures are taken only if their type is in usedTypes.
                                    if ((pf.getPaxFigureType() == null && useFinalPax) || usedTypes.contains(pf.getPaxFigureType())) {
                                        // Figures of cabin classes flagged as crew classes are
                                        // copied only when includePax is true; all other classes
                                        // are always copied.
                                        if (includePax || !Boolean.TRUE.equals(pf.getCabinClass().getCrewClass())) {
                                            for (PaxFigureComplete opf : oleg.getPaxFigures()) {
                                                if (opf.getCabinClass().equals(pf.getCabinClass())) {
                                                    if (includeExcel) {
                                                        ExcelRow r = new ExcelRow();
                                                        r.addCell(oldFlight.getStd());
                                                        r.addCell(oldFlight.getOutboundCode());
                                                        r.addCell(oldFlight.getCustomer().getCode());
                                                        r.addCell(fc.getStd());
                                                        r.addCell(fc.getOutboundCode());
                                                        r.addCell(leg.getDepartureAirport().getCode() + " - " + leg.getArrivalAirport().getCode());
                                                        r.addCell(pf.getPaxFigureType() != null ? pf.getPaxFigureType().getCode() : "Final Pax");
                                                        r.addCell(opf.getCabinClass().getCode());
                                                        r.addCell(pf.getNumber());
                                                        r.addCell(opf.getNumber());
                                                        cr = r.writeRow(wb, sheet, false, cr);
                                                    }
                                                    pf.setNumber(opf.getNumber());
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }

                    if (includeSPMLPax) {
                        // The light search result is not used for this step; the found flight is
                        // fetched again by id to get its special meal orders.
                        FlightComplete nFlight = ServiceManagerRegistry.getService(FlightServiceManager.class)
                                .getFlight(new FlightReference(newFlight.getId())).getValue();
                        for (SpecialMealOrderComplete o : nFlight.getSpmlOrders()) {
                            // Orders that already match one on the target flight by cabin class,
                            // count and menu type are skipped, so running this twice does not add
                            // duplicates.
                            if (!hasOrder(o, fc.getSpmlOrders())) {
                                SpecialMealOrderComplete no = new SpecialMealOrderComplete();
                                // The copy gets a fresh client id, is marked not predefined, has
                                // no stowing position and is tied to the target flight.
                                no.setClientOId(ADTO.getNextId());
                                no.setCabinClass(o.getCabinClass());
                                no.setCount(o.getCount());
                                no.setFlight(fc);
                                no.setMenuType(o.getMenuType());
                                no.setPaxName(o.getPaxName());
                                no.setPredefined(false);
                                no.setSeatNumber(o.getSeatNumber());
                                no.setStowingPosition(null);
                                for (FlightLegComplete l : o.getLegs()) {
                                    // Each leg of the source order is mapped to the target
                                    // flight's leg with the same number; legs with no counterpart
                                    // are left out.
                                    FlightLegComplete nl = getLeg(l, fc.getLegs());
                                    if (nl != null) {
                                        no.getLegs().add(nl);
                                    }
                                }
                                fc.getSpmlOrders().add(no);
                            }
                        }
                    }

                    // Flights that already have an id are updated. Otherwise the flight is created
                    // as OPEN, using the matriculation of its active stowing list, and fc is
                    // replaced by the saved result.
                    if (fc.getId() != null) {
                        fc = (FlightComplete) (ServiceManagerRegistry.getService(FlightServiceManager.class)).update(fc, new ListWrapper(), false, false, false, false)
                                .getObject();
                    } else {
                        fc.setFlightState(FlightStateE.OPEN);
                        fc = (FlightComplete) (ServiceManagerRegistry.getService(FlightServiceManager.class)).create(fc, new ListWrapper(),
                                fc.getActiveStowingList().getMatriculation())
                                .getValue();
                    }
                    // Log lines are written only when includeExcel is true, even though text is
                    // not an Excel output.
                    if (includeExcel) {
                        text.append("- " + fcon.convert(oldFlight, null) + " " + fcdcon.convert(oldFlight, null) + " updated<br/>");
                        text.append("--> with " + fcon.convert(newFlight, null) + " " + fcdcon.convert(newFlight, null) + "<br/>");
                    }
                }
            }
            // Nothing was copied or saved; the failure is logged in red when includeExcel is true.
            if (!found) {
                newFlight = null;
                if (includeExcel) {
                    text.append("<font color=RED>- " + fcon.convert(oldFlight, null) + " " + fcdcon.convert(oldFlight, null) + " not updated<br/>");
                    text.append("--> NOT UPDATED</font><br/>");
                }
            }

        } catch (Exception e) {
            // Any failure in the search, the loading or the save is printed and swallowed. Rows
            // already written stay counted in cr.
            e.printStackTrace();
        }

        return cr;
    }

    /**
     * Returns the first leg whose number equals the origin's, or null if none matches or the list
     * is empty.
     */
    public static FlightLegComplete getLeg(FlightLegComplete origin, List<FlightLegComplete> legs) {
        for (FlightLegComplete l : legs) {
            if (l.getNumber().equals(origin.getNumber())) {
                return l;
            }
        }
        return null;
    }

    /**
     * Returns true on the first order that matches in all three fields; an empty list gives false.
     */
    public static boolean hasOrder(SpecialMealOrderComplete originOrder, List<SpecialMealOrderComplete> orders) {
        for (SpecialMealOrderComplete o : orders) {
            // simple comparison by cabin class, count and menu type
            if (o.getCabinClass().equals(originOrder.getCabinClass()) && o.getCount().equals(originOrder.getCount()) && o.getMenuType().equals(originOrder.getMenuType())) {
                return true;
            }
        }
        return false;
    }

}
