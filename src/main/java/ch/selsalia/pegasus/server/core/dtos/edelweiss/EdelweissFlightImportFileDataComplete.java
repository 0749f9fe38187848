/*
 * Holds the full data of one imported flight record for the `EdelweissFlightImportFileData` entity
 * and serializes to and from XML through JAXB. Raw values from the import stay as unparsed
 * strings. Beside them sit resolved references (flight, aircraft, aircraft type), timestamps, a
 * passenger list, a warning list and two processing flags. The class only stores values: nothing
 * here validates them, derives one field from another or keeps related fields consistent. It
 * extends the Light and Reference variants, which add no fields of their own here, so everything
 * beyond the identity handled by `ADTO` lives in this class.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.importer.EdelweissFlightImportFileData")
public class EdelweissFlightImportFileDataComplete extends EdelweissFlightImportFileDataLight {

    /**
     * This and the following String attributes, through `createdDatetime`, hold imported text
     * exactly as set. No code in this class trims, parses or checks them, so null, empty or
     * malformed values pass through unchanged.
     */
    @XmlAttribute
    private String ftlCarrier;

    @XmlAttribute
    private String ftlNo;

    @XmlAttribute
    private String depAPTScd;

    @XmlAttribute
    private String depDayScd;

    @XmlAttribute
    private String depDayTime;

    /**
     * The UTC day and time are stored separately from `depDayScd` and `depDayTime`. Nothing here
     * converts between the two pairs or checks that they agree.
     */
    @XmlAttribute
    private String depDayScdUTC;

    @XmlAttribute
    private String depDayTimeUTC;

    @XmlAttribute
    private String arrAPTScd;

    @XmlAttribute
    private String aircraftCode;

    @XmlAttribute
    private String matriculation;

    @XmlAttribute
    private String aircraftOwner;

    @XmlAttribute
    private String mealRemarks;

    @XmlAttribute
    private String levelCode;

    @XmlAttribute
    private String mealC;

    @XmlAttribute
    private String mealY;

    @XmlAttribute
    private String mealCrew;

    /**
     * `createdDatetime` is a plain string, independent of the `createdData` Timestamp below.
     * Setting one never updates the other.
     */
    @XmlAttribute
    private String createdDatetime;

    private List<EdelweissPassengerImportComplete> passengers;

    /**
     * Timestamp values are converted through `SqlTimestampAdapter` in both directions during
     * marshalling and unmarshalling.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp createdData;

    @XmlAttribute
    private String filename;

    /**
     * `flight`, `aircraftType` and `aircraft` are object references marked PROXYNODE rather than
     * flat attribute values, and each may be null until the caller sets it.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private FlightLight flight;

    /**
     * `flightStd` is a separate Timestamp. This class never derives it from the departure day and
     * time strings.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp flightStd;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private AircraftTypeComplete aircraftType;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private AircraftLight aircraft;

    /**
     * `mealCrewCount` is an Integer that stands apart from the `mealCrew` string. No parsing links
     * the two.
     */
    @XmlAttribute
    private Integer mealCrewCount;

    /**
     * `warnings` is initialized inline, so a fresh instance has an empty list. It becomes null
     * only if `setWarnings(null)` is called.
     */
    private List<String> warnings = new ArrayList<>();

    /**
     * `paxProcessed` and `stowingListProcessed` are Boolean wrappers with three states, where null
     * means "not set". Auto-unboxing a null value to `boolean` throws a `NullPointerException`.
     */
    @XmlAttribute
    private Boolean paxProcessed;

    @XmlAttribute
    private Boolean stowingListProcessed;

    /**
     * The no-argument constructor, which JAXB uses when unmarshalling, ensures `passengers` starts
     * empty so that `getPassengers()` can be iterated without a null check.
     */
    public EdelweissFlightImportFileDataComplete() {
        this.passengers = new ArrayList<>();
    }

    public String getDepDayScdUTC() {
        return depDayScdUTC;
    }

    public void setDepDayScdUTC(String depDayScdUTC) {
        this.depDayScdUTC = depDayScdUTC;
    }

    public String getDepDayTimeUTC() {
        return depDayTimeUTC;
    }

    public void setDepDayTimeUTC(String depDayTimeUTC) {
        this.depDayTimeUTC = depDayTimeUTC;
    }

    public String getFtlCarrier() {
        return ftlCarrier;
    }

    public void setFtlCarrier(String ftlCarrier) {
        this.ftlCarrier = ftlCarrier;
    }

    public String getFtlNo() {
        return ftlNo;
    }

    public void setFtlNo(String ftlNo) {
        this.ftlNo = ftlNo;
    }

    public String getDepAPTScd() {
        return depAPTScd;
    }

    public void setDepAPTScd(String depAPTScd) {
        this.depAPTScd = depAPTScd;
    }

    public String getDepDayScd() {
        return depDayScd;
    }

    public void setDepDayScd(String depDayScd) {
        this.depDayScd = depDayScd;
    }

    public String getDepDayTime() {
        return depDayTime;
    }

    public void setDepDayTime(String depDayTime) {
        this.depDayTime = depDayTime;
    }

    public String getArrAPTScd() {
        return arrAPTScd;
    }

    public void setArrAPTScd(String arrAPTScd) {
        this.arrAPTScd = arrAPTScd;
    }

    public String getAircraftCode() {
        return aircraftCode;
    }

    public void setAircraftCode(String aircraftCode) {
        this.aircraftCode = aircraftCode;
    }

    public String getMatriculation() {
        return matriculation;
    }

    public void setMatriculation(String matriculation) {
        this.matriculation = matriculation;
    }

    public String getAircraftOwner() {
        return aircraftOwner;
    }

    public void setAircraftOwner(String aircraftOwner) {
        this.aircraftOwner = aircraftOwner;
    }

    public String getMealRemarks() {
        return mealRemarks;
    }

    public void setMealRemarks(String mealRemarks) {
        this.mealRemarks = mealRemarks;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getMealC() {
        return mealC;
    }

    public void setMealC(String mealC) {
        this.mealC = mealC;
    }

    public String getMealY() {
        return mealY;
    }

    public void setMealY(String mealY) {
        this.mealY = mealY;
    }

    public String getMealCrew() {
        return mealCrew;
    }

    public void setMealCrew(String mealCrew) {
        this.mealCrew = mealCrew;
    }

    public String getCreatedDatetime() {
        return createdDatetime;
    }

    public void setCreatedDatetime(String createdDatetime) {
        this.createdDatetime = createdDatetime;
    }

    public Timestamp getCreatedData() {
        return createdData;
    }

    public void setCreatedData(Timestamp createdData) {
        this.createdData = createdData;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public FlightLight getFlight() {
        return flight;
    }

    public void setFlight(FlightLight flight) {
        this.flight = flight;
    }

    public Timestamp getFlightStd() {
        return flightStd;
    }

    public void setFlightStd(Timestamp flightStd) {
        this.flightStd = flightStd;
    }

    public AircraftTypeComplete getAircraftType() {
        return aircraftType;
    }

    public void setAircraftType(AircraftTypeComplete aircraftType) {
        this.aircraftType = aircraftType;
    }

    public Integer getMealCrewCount() {
        return mealCrewCount;
    }

    public void setMealCrewCount(Integer mealCrewCount) {
        this.mealCrewCount = mealCrewCount;
    }

    /**
     * Returns the live list, not a copy. Adding a warning through the returned list changes this
     * DTO directly.
     */
    public List<String> getWarnings() {
        return warnings;
    }

    /**
     * Replaces the list reference without copying it, so later changes to the caller's list show
     * up here.
     */
    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }

    public AircraftLight getAircraft() {
        return aircraft;
    }

    public void setAircraft(AircraftLight aircraft) {
        this.aircraft = aircraft;
    }

    public Boolean getPaxProcessed() {
        return paxProcessed;
    }

    public void setPaxProcessed(Boolean paxProcessed) {
        this.paxProcessed = paxProcessed;
    }

    public Boolean getStowingListProcessed() {
        return stowingListProcessed;
    }

    public void setStowingListProcessed(Boolean stowingListProcessed) {
        this.stowingListProcessed = stowingListProcessed;
    }

    /**
     * Returns the live passenger list. Callers add entries to it in place.
     */
    public List<EdelweissPassengerImportComplete> getPassengers() {
        return passengers;
    }

    /**
     * Replaces the reference without copying. Passing null undoes the empty-list guarantee set up
     * in the constructor.
     */
    public void setPassengers(List<EdelweissPassengerImportComplete> passengers) {
        this.passengers = passengers;
    }
}
