/*
 * Summary DTO of one flight-data import run, holding the uploaded sheet, creating user, creation
 * time, location, delivery date, and a set of counters and flags. JAXB binds the fields directly.
 * Simple values go out as attributes, while nested DTOs and the import type become child elements.
 * The two SQL date values pass through adapters under fixed element names. Flags and counters are
 * wrapper types, so null means unset and is not written to the XML. Accessors only read and write
 * fields; nothing is derived or checked here.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.EdelweissDataImport")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class EdelweissDataImportLight extends EdelweissDataImportReference {

    /**
     * Has no annotation, so the sheet file DTO is marshalled as a nested element; unlike the user
     * and location DTOs, it carries no PROXYNODE mode.
     */
    private PegasusFileComplete sheet;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight creationUser;

    /**
     * JAXB cannot bind java.sql.Timestamp on its own because it has no no-argument constructor, so
     * SqlTimestampAdapter converts it; the explicit element name keeps the XML unchanged if the
     * field is renamed.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    @XmlElement(name = "EdelweissDataCreationTime")
    private Timestamp creationTime;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private LocationComplete location;

    /**
     * Same pattern with SqlDateAdapter for the java.sql.Date value; XML readers match on the
     * element name given here, not on deliveryDate.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    @XmlElement(name = "EdelweissDataDeliveryDate")
    private Date deliveryDate;

    /**
     * Boolean, not boolean: null means not set and is omitted from the XML, and unboxing a null
     * value into boolean throws NullPointerException.
     */
    @XmlAttribute
    private Boolean importValidity;

    /**
     * An Integer despite the name; the file DTO itself is held in sheet.
     */
    @XmlAttribute
    private Integer fileData;

    @XmlAttribute
    private Integer flightsFound;

    @XmlAttribute
    private Integer updatedFlights;

    /**
     * Becomes a nested child element, like importType below, since neither carries an XML
     * annotation.
     */
    private TimestampPeriodComplete exactFlightImportPeriod;

    @XmlAttribute
    private Boolean paxImported;

    @XmlAttribute
    private Boolean specialMealImported;

    @XmlAttribute
    private Boolean manualImport;

    @XmlAttribute
    private String description;

    private EdelweissImportTypeE importType;

    /**
     * Like the other getters, returns the wrapper as stored, so callers must handle null before
     * doing arithmetic with the count.
     */
    public Integer getUpdatedFlights() {
        return this.updatedFlights;
    }

    public void setUpdatedFlights(Integer updatedFlights) {
        this.updatedFlights = updatedFlights;
    }

    public TimestampPeriodComplete getExactFlightImportPeriod() {
        return this.exactFlightImportPeriod;
    }

    public void setExactFlightImportPeriod(TimestampPeriodComplete exactFlightImportPeriod) {
        this.exactFlightImportPeriod = exactFlightImportPeriod;
    }

    public Boolean getPaxImported() {
        return this.paxImported;
    }

    public void setPaxImported(Boolean paxImported) {
        this.paxImported = paxImported;
    }

    public Boolean getSpecialMealImported() {
        return this.specialMealImported;
    }

    public void setSpecialMealImported(Boolean specialMealImported) {
        this.specialMealImported = specialMealImported;
    }

    public Boolean getManualImport() {
        return this.manualImport;
    }

    public void setManualImport(Boolean manualImport) {
        this.manualImport = manualImport;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public UserLight getCreationUser() {
        return this.creationUser;
    }

    public void setCreationUser(UserLight creationUser) {
        this.creationUser = creationUser;
    }

    /**
     * Returns the stored Timestamp object itself; Timestamp is mutable, so a caller that changes
     * it also changes this DTO.
     */
    public Timestamp getCreationTime() {
        return this.creationTime;
    }

    public void setCreationTime(Timestamp creationTime) {
        this.creationTime = creationTime;
    }

    public PegasusFileComplete getSheet() {
        return this.sheet;
    }

    public void setSheet(PegasusFileComplete sheet) {
        this.sheet = sheet;
    }

    public Boolean getImportValidity() {
        return this.importValidity;
    }

    public void setImportValidity(Boolean importValidity) {
        this.importValidity = importValidity;
    }

    public Integer getFlightsFound() {
        return this.flightsFound;
    }

    public void setFlightsFound(Integer flightsFound) {
        this.flightsFound = flightsFound;
    }

    public Integer getFileData() {
        return this.fileData;
    }

    public void setFileData(Integer fileData) {
        this.fileData = fileData;
    }

    public LocationComplete getLocation() {
        return this.location;
    }

    public void setLocation(LocationComplete location) {
        this.location = location;
    }

    public Date getDeliveryDate() {
        return this.deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public EdelweissImportTypeE getImportType() {
        return this.importType;
    }

    public void setImportType(EdelweissImportTypeE importType) {
        this.importType = importType;
    }

}
