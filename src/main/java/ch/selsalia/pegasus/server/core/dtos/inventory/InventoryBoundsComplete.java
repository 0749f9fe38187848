/*
 * Carries three timestamps and four flight lists as one JAXB-bindable value object extending ADTO,
 * with no logic beyond plain getters and setters. The timestamps go through SqlTimestampAdapter on
 * their way to and from XML. Each flight list pairs an include set with an exclude set, once for
 * the out direction and once for the return direction. The object holds no derived state, so the
 * fields change only through the setters or through unmarshalling.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * With field access, JAXB reads and writes the private fields directly, so XML element names
 * follow the field names and the accessors are bypassed during marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class InventoryBoundsComplete extends ADTO {

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp defaultBounds;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp flightOutBounds;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp flightReturnBounds;


    /**
     * Each list starts empty rather than null, so a freshly built object can be filled with add
     * calls; a setter can still replace it with null.
     */
    private List<FlightLight> includeOutFlights = new ArrayList<>();
    private List<FlightLight> excludeOutFlights = new ArrayList<>();
    private List<FlightLight> includeReturnFlights = new ArrayList<>();
    private List<FlightLight> excludeReturnFlights = new ArrayList<>();

    public Timestamp getDefaultBounds() {
        return this.defaultBounds;
    }

    public void setDefaultBounds(Timestamp defaultBounds) {
        this.defaultBounds = defaultBounds;
    }

    public Timestamp getFlightOutBounds() {
        return this.flightOutBounds;
    }

    public void setFlightOutBounds(Timestamp flightOutBounds) {
        this.flightOutBounds = flightOutBounds;
    }

    public Timestamp getFlightReturnBounds() {
        return this.flightReturnBounds;
    }

    public void setFlightReturnBounds(Timestamp flightReturnBounds) {
        this.flightReturnBounds = flightReturnBounds;
    }

    public List<FlightLight> getIncludeOutFlights() {
        return this.includeOutFlights;
    }

    /**
     * The given list is stored as is, not copied, so later changes the caller makes to it show up
     * here.
     */
    public void setIncludeOutFlights(List<FlightLight> inlcudeOutFlights) {
        this.includeOutFlights = inlcudeOutFlights;
    }

    public List<FlightLight> getExcludeOutFlights() {
        return this.excludeOutFlights;
    }

    public void setExcludeOutFlights(List<FlightLight> excludeOutFlights) {
        this.excludeOutFlights = excludeOutFlights;
    }

    public List<FlightLight> getIncludeReturnFlights() {
        return this.includeReturnFlights;
    }

    public void setIncludeReturnFlights(List<FlightLight> includeReturnFlights) {
        this.includeReturnFlights = includeReturnFlights;
    }

    public List<FlightLight> getExcludeReturnFlights() {
        return this.excludeReturnFlights;
    }

    public void setExcludeReturnFlights(List<FlightLight> excludeReturnFlights) {
        this.excludeReturnFlights = excludeReturnFlights;
    }
}
