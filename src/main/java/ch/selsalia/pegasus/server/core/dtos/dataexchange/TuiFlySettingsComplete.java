/*
 * Holds a set of Boolean switches, a time of day, three cabin class references whose names begin
 * with childMeal, and a list of cabin class name mappings. JAXB binds the fields directly: the
 * switches become attributes, the time goes through SqlTimeAdapter, and the other objects become
 * child elements. The accessors only store and return values; nothing here checks that the fields
 * agree, such as a switch time being present when the childMeal codes are set.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.TuiFlySettings")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TuiFlySettingsComplete extends ADTO {

    /**
     * Each switch starts with a value. A new instance and an XML document that omits the attribute
     * both yield that value, because JAXB builds the object through its no-argument constructor
     * first.
     */
    @XmlAttribute
    private Boolean userTuiFlyInterface = false;
    /**
     * The only switch that defaults to true, so code that treats an absent setting as off will
     * read this one as on.
     */
    @XmlAttribute
    private Boolean useFlightDayMatch = true;
    @XmlAttribute
    private Boolean openPlannedFlights = false;
    @XmlAttribute
    private Boolean legTimeIsInCatererLocalTime = false;
    @XmlAttribute
    private Boolean useAircraftMatch = false;
    @XmlAttribute
    private Boolean writePaxData = false;
    @XmlAttribute
    private Boolean useSelectStowingList = false;
    /**
     * java.sql.Time holds only a time of day; the adapter converts it for XML, and without a value
     * the field stays null.
     */
    @XmlJavaTypeAdapter(SqlTimeAdapter.class)
    private Time childMealSwitchTime;
    /**
     * The three cabin class fields are independent references: no code here keeps them apart from
     * each other or from the entries in paxClasses.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CabinClassComplete childMealCodeBefore;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CabinClassComplete childMealCodeAfter;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CabinClassComplete childMealCode;
    /**
     * Starts as an empty list, so getPaxClasses returns null only after setPaxClasses(null).
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<TuiFlyCabinClassMappingComplete> paxClasses = new ArrayList<>();

    /**
     * Any of these Boolean setters accepts null, and unboxing the getter's result then throws a
     * NullPointerException.
     */
    public Boolean getUserTuiFlyInterface() {
        return userTuiFlyInterface;
    }

    public void setUserTuiFlyInterface(Boolean userTuiFlyInterface) {
        this.userTuiFlyInterface = userTuiFlyInterface;
    }

    public Boolean getUseFlightDayMatch() {
        return useFlightDayMatch;
    }

    public void setUseFlightDayMatch(Boolean useFlightDayMatch) {
        this.useFlightDayMatch = useFlightDayMatch;
    }

    public Boolean getOpenPlannedFlights() {
        return openPlannedFlights;
    }

    public void setOpenPlannedFlights(Boolean openPlannedFlights) {
        this.openPlannedFlights = openPlannedFlights;
    }

    public Boolean getUseAircraftMatch() {
        return useAircraftMatch;
    }

    public void setUseAircraftMatch(Boolean useAircraftMatch) {
        this.useAircraftMatch = useAircraftMatch;
    }

    public Boolean getWritePaxData() {
        return writePaxData;
    }

    public void setWritePaxData(Boolean writePaxData) {
        this.writePaxData = writePaxData;
    }

    public Boolean getUseSelectStowingList() {
        return useSelectStowingList;
    }

    public void setUseSelectStowingList(Boolean useSelectStowingList) {
        this.useSelectStowingList = useSelectStowingList;
    }

    /**
     * Hands out the stored list, not a copy, so adding or removing entries through it changes this
     * settings object.
     */
    public List<TuiFlyCabinClassMappingComplete> getPaxClasses() {
        return paxClasses;
    }

    public void setPaxClasses(List<TuiFlyCabinClassMappingComplete> paxClasses) {
        this.paxClasses = paxClasses;
    }

    public Time getChildMealSwitchTime() {
        return childMealSwitchTime;
    }

    public void setChildMealSwitchTime(Time childMealSwitchTime) {
        this.childMealSwitchTime = childMealSwitchTime;
    }

    public void setChildMealCode(CabinClassComplete childMealCode) {
        this.childMealCode = childMealCode;
    }

    public CabinClassComplete getChildMealCode() {
        return childMealCode;
    }

    public void setChildMealCodeAfter(CabinClassComplete childMealCodeAfter) {
        this.childMealCodeAfter = childMealCodeAfter;
    }

    public CabinClassComplete getChildMealCodeAfter() {
        return childMealCodeAfter;
    }

    public void setChildMealCodeBefore(CabinClassComplete childMealCodeBefore) {
        this.childMealCodeBefore = childMealCodeBefore;
    }

    public CabinClassComplete getChildMealCodeBefore() {
        return childMealCodeBefore;
    }

    /**
     * Defaults to false like most switches; a null passed to the setter is stored as is.
     */
    public Boolean getLegTimeIsInCatererLocalTime() {
        return legTimeIsInCatererLocalTime;
    }

    public void setLegTimeIsInCatererLocalTime(Boolean legTimeIsInCatererLocalTime) {
        this.legTimeIsInCatererLocalTime = legTimeIsInCatererLocalTime;
    }
}
