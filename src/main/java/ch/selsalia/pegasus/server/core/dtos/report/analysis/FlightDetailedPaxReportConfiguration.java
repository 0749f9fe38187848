/*
 * Holds the options for the detailed pax report over an explicit list of flights: a resource type,
 * a list of pax figure types, a flag that restricts output to the selected pax type, and three
 * split flags. Unlike the other configurations here, it carries no JAXB annotations. getMaxResults
 * ties the result limit to the number of flights.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfigurationWithoutSearch;
import ch.selsalia.pegasus.server.core.dtos.report.FlightProductionResourceTypeE;

import java.util.ArrayList;
import java.util.List;

public class FlightDetailedPaxReportConfiguration extends AReportConfigurationWithoutSearch {

    private List<FlightReference> flights = new ArrayList<>();

    /**
     * These are primitive booleans, so all four flags default to false and can never be null.
     */
    private boolean selectedPaxTypeOnly;

    private boolean splitSPML;

    private boolean splitAlaCarte;

    private boolean splitAdditional;

    private FlightProductionResourceTypeE type;

    /**
     * The list starts empty rather than null. setTypes replaces the list reference itself.
     */
    private List<PaxFigureTypeComplete> types = new ArrayList<>();

    @Override
    protected void getConfiguration(List list) {

    }

    /**
     * Returns the flight count as the result limit: 3 flights give 3, and an empty list gives 0.
     * flights must be non-null, because size() is called directly.
     */
    @Override
    public Long getMaxResults() {
        return new Long(flights.size());
    }

    public List<FlightReference> getFlights() {
        return flights;
    }

    public void setFlights(List<FlightReference> flights) {
        this.flights = flights;
    }

    public boolean isSelectedPaxTypeOnly() {
        return selectedPaxTypeOnly;
    }

    public void setSelectedPaxTypeOnly(boolean selectedPaxTypeOnly) {
        this.selectedPaxTypeOnly = selectedPaxTypeOnly;
    }

    public boolean isSplitSPML() {
        return splitSPML;
    }

    public void setSplitSPML(boolean splitSPML) {
        this.splitSPML = splitSPML;
    }

    public boolean isSplitAlaCarte() {
        return splitAlaCarte;
    }

    public void setSplitAlaCarte(boolean splitAlaCarte) {
        this.splitAlaCarte = splitAlaCarte;
    }

    public boolean isSplitAdditional() {
        return splitAdditional;
    }

    public void setSplitAdditional(boolean splitAdditional) {
        this.splitAdditional = splitAdditional;
    }

    public FlightProductionResourceTypeE getType() {
        return type;
    }

    public void setType(FlightProductionResourceTypeE type) {
        this.type = type;
    }

    public List<PaxFigureTypeComplete> getTypes() {
        return types;
    }

    public void setTypes(List<PaxFigureTypeComplete> types) {
        this.types = types;
    }
}
