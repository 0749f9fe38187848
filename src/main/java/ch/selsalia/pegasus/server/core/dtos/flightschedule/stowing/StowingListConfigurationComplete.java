/*
 * Carries one stowing-list configuration, the link between a flight schedule and a stowing list
 * template, plus a map that pairs template legs with schedule legs. During XML binding the two
 * object references travel only as id attributes: beforeMarshal copies their ids and then clears
 * the references, and afterUnmarshal rebuilds them. The schedule comes from the enclosing parent
 * element and the template from the shared XmlCache. The shared cache means the template side must
 * be resolvable by id whenever an instance arrives without its stowingList.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

import java.util.HashMap;
import java.util.Map;

@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.StowingListConfiguration")
public class StowingListConfigurationComplete extends ADTO {

    /**
     * Read-only on the DTO side; it is cleared before marshalling and restored only from a
     * FlightScheduleLight parent on unmarshal.
     */
    @DTOField(readonly = true)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private FlightScheduleLight flightSchedule;

    /**
     * Written as an attribute in place of flightSchedule, and filled from it in beforeMarshal;
     * nothing reads it back to resolve the schedule.
     */
    @IgnoreField
    @XmlAttribute
    private Long flightScheduleId;


    /**
     * Must be set and cannot change after creation; the Bidirectional target names the collection
     * on the template side that holds this configuration.
     */
    @DTOField(nullable = false, updatable = false)
    @Bidirectional(target = "stowingListConfigs")
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StowingListTemplateLight stowingList;

    /**
     * Written as an attribute in place of stowingList; afterUnmarshal uses it as the XmlCache key
     * when the reference itself is missing.
     */
    @IgnoreField
    @XmlAttribute
    private Long stowingListId;

    /**
     * Created empty in the constructor, so the getter returns an empty map rather than null unless
     * setLegMapping is given null.
     */
    @IgnoreField
    private Map<StowingListTemplateLegComplete, FlightScheduleLegComplete> legMapping;

    public StowingListConfigurationComplete() {
        legMapping = new HashMap<>();
    }

    @Override
    public String toString() {
        // Prints null for either side that is unset, for example after beforeMarshal has run.
        return this.stowingList + " -> " + this.flightSchedule;
    }

    /**
     * @return the flightSchedule
     */
    public FlightScheduleLight getFlightSchedule() {
        return flightSchedule;
    }

    /**
     * @param flightSchedule the flightSchedule to set
     */
    public void setFlightSchedule(FlightScheduleLight flightSchedule) {
        this.flightSchedule = flightSchedule;
    }

    /**
     * @return the stowingList
     */
    public StowingListTemplateLight getStowingList() {
        return stowingList;
    }

    /**
     * @param stowingList the stowingList to set
     */
    public void setStowingList(StowingListTemplateLight stowingList) {
        this.stowingList = stowingList;
    }

    /**
     * @return the legMapping
     */
    public Map<StowingListTemplateLegComplete, FlightScheduleLegComplete> getLegMapping() {
        return legMapping;
    }

    /**
     * @param legMapping the legMapping to set
     */
    public void setLegMapping(Map<StowingListTemplateLegComplete, FlightScheduleLegComplete> legMapping) {
        this.legMapping = legMapping;
    }

    public Long getStowingListId() {
        return stowingListId;
    }

    public void setStowingListId(Long stowingListId) {
        this.stowingListId = stowingListId;
    }

    public Long getFlightScheduleId() {
        return flightScheduleId;
    }

    public void setFlightScheduleId(Long flightScheduleId) {
        this.flightScheduleId = flightScheduleId;
    }

    /**
     * Mutates this instance: after marshalling both references are null, and only the id fields
     * keep the link.
     */
    public void beforeMarshal(Marshaller m) {
        if (stowingList != null) {
            stowingListId = stowingList.getId();
        }
        // Runs even when stowingList was already null, so stowingListId keeps any value it had
        // before.
        setStowingList(null);
        if (flightSchedule != null) {
            flightScheduleId = flightSchedule.getId();
        }
        setFlightSchedule(null);
    }

    /**
     * Handles three cases in order: the schedule is taken from the parent, a present template is
     * registered and its id recorded, and a missing template is fetched from the cache by id.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        if (parent instanceof FlightScheduleLight) {
            flightSchedule = ((FlightScheduleLight) parent);
        }
        // A template present here is registered in the cache under its own id, then its id is
        // mirrored into stowingListId.
        if (getStowingList() != null) {
            XmlCache.getXmlCache().put(getStowingList().getId(), getStowingList());
            setStowingListId(getStowingList().getId());
        }
        // With only an id present, the cache entry for that id must be a StowingListTemplateLight,
        // or the cast fails with ClassCastException.
        if (getStowingList() == null && getStowingListId() != null) {
            setStowingList((StowingListTemplateLight) XmlCache.getXmlCache().get(getStowingListId()));
        }
    }

}
