/*
 * Holds the explicit list of flights for the detailed invoice report plus a pax scaling flag. It
 * binds to XML with the flag as an attribute and the flights as elements.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfigurationWithoutSearch;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightDetailedInvoiceReportConfiguration extends AReportConfigurationWithoutSearch {

    private List<FlightReference> flights = new ArrayList<>();

    @XmlAttribute
    private Boolean scalePaxBase;

    @Override
    protected void getConfiguration(List list) {

    }

    /**
     * The result limit equals the number of chosen flights, so an empty list gives 0. flights must
     * be non-null, because size() is called on it directly.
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

    public Boolean getScalePaxBase() {
        return scalePaxBase;
    }

    public void setScalePaxBase(Boolean scalePaxBase) {
        this.scalePaxBase = scalePaxBase;
    }
}
