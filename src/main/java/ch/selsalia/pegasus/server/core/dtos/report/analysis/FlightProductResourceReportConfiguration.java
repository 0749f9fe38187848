/*
 * Holds the selection for a flight production resource report: a flight list, an optional flight
 * search configuration, and flags for including crew, handlings and products. It also carries a
 * flag for computing man-minutes for one product, and a resource type. Only the flight list
 * affects getMaxResults, and getConfiguration contributes nothing.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfigurationWithoutSearch;
import ch.selsalia.pegasus.server.core.dtos.report.FlightProductionResourceTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.util.ArrayList;
import java.util.List;

public class FlightProductResourceReportConfiguration extends AReportConfigurationWithoutSearch {

    private List<FlightReference> flights;
    private FlightSearchConfiguration flightSearchConfiguration;
    private boolean includeCrew;
    private boolean includeHandlings;
    private boolean includeProducts;
    private boolean calculateManMinutesForOneProduct;
    /**
     * Stays null until setType is called, because the constructor sets only the flight list.
     */
    private FlightProductionResourceTypeE type;

    /**
     * The flight list starts as an empty ArrayList, so getMaxResults returns 0 before any flights
     * are set; the four flags default to false.
     */
    public FlightProductResourceReportConfiguration() {
        this.flights = new ArrayList<FlightReference>();
    }

    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configuration) {

    }

    public List<FlightReference> getFlights() {
        return this.flights;
    }

    /**
     * Stores the given list itself, so later changes by the caller affect getMaxResults.
     */
    public void setFlights(List<FlightReference> flights) {
        this.flights = flights;
    }

    public FlightSearchConfiguration getFlightSearchConfiguration() {
        return this.flightSearchConfiguration;
    }

    public void setFlightSearchConfiguration(FlightSearchConfiguration flightSearchConfiguration) {
        this.flightSearchConfiguration = flightSearchConfiguration;
    }

    /**
     * Counts only the selected flights, so an instance that holds a search configuration but no
     * flights yields 0. Replacing the list with null makes this throw NullPointerException.
     */
    @Override
    public Long getMaxResults() {
        return new Long(this.flights.size());
    }

    public boolean isIncludeCrew() {
        return this.includeCrew;
    }

    public void setIncludeCrew(boolean includeCrew) {
        this.includeCrew = includeCrew;
    }

    public boolean isIncludeHandlings() {
        return this.includeHandlings;
    }

    public void setIncludeHandlings(boolean includeHandlings) {
        this.includeHandlings = includeHandlings;
    }

    public boolean isIncludeProducts() {
        return this.includeProducts;
    }

    public void setIncludeProducts(boolean includeProducts) {
        this.includeProducts = includeProducts;
    }

    public boolean isCalculateManMinutesForOneProduct() {
        return this.calculateManMinutesForOneProduct;
    }

    public void setCalculateManMinutesForOneProduct(boolean calculateManMinutesForOneProduct) {
        this.calculateManMinutesForOneProduct = calculateManMinutesForOneProduct;
    }

    public FlightProductionResourceTypeE getType() {
        return this.type;
    }

    public void setType(FlightProductionResourceTypeE type) {
        this.type = type;
    }

}
