/*
 * Extends ALegComplete with a leg's flight number, flight time and two Boolean flags.
 * FlightScheduleComplete keeps these legs in its legs list and finds one by getId, or by
 * getClientOId when the id is null, to rebuild its staLeg and stdLeg links after XML is read.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Time;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.FlightScheduleLeg")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightScheduleLegComplete extends ALegComplete {

    @XmlAttribute
    private String flightNo;

    /**
     * Field access with no XmlAttribute makes this an element, and its value is converted through
     * SqlTimeAdapter rather than bound directly.
     */
    @XmlJavaTypeAdapter(SqlTimeAdapter.class)
    private Time flightTime;

    /**
     * Both flags start false. A document that omits them keeps false, because JAXB only sets the
     * attributes it finds.
     */
    @XmlAttribute
    private Boolean cateringLeg = false;

    @XmlAttribute
    private Boolean showLegOnDailyOps = false;

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public Time getFlightTime() {
        return flightTime;
    }

    public void setFlightTime(Time flightTime) {
        this.flightTime = flightTime;
    }

    public Boolean getCateringLeg() {
        return cateringLeg;
    }

    public void setCateringLeg(Boolean cateringLeg) {
        this.cateringLeg = cateringLeg;
    }

    public Boolean getShowLegOnDailyOps() {
        return showLegOnDailyOps;
    }

    public void setShowLegOnDailyOps(Boolean showLegOnDailyOps) {
        this.showLegOnDailyOps = showLegOnDailyOps;
    }

}
