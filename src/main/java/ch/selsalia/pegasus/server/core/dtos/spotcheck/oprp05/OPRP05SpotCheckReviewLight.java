/*
 * Summary form of a spot-check review: name, validity and reviewed flags, a measurement, a
 * timestamp period, an entry count, and who created and reviewed it and when. It leaves out the
 * entry list that OPRP05SpotCheckReviewComplete adds, and it maps to the same entity as the
 * Reference and Complete forms. JAXB binds by field: the four @XmlAttribute fields become
 * attributes and the rest child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.oprp05;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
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

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.oprp05.OPRP05SpotCheckReview")
public class OPRP05SpotCheckReviewLight extends OPRP05SpotCheckReviewReference {

    @XmlAttribute
    private String                 name;

    @XmlAttribute
    private Boolean                valid;

    /**
     * Review-level flag, separate from the reviewed flag each entry carries; nothing in these
     * classes derives one from the other.
     */
    @XmlAttribute
    private Boolean                reviewed;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private OPRP05MeasurementLight measurement;

    /**
     * Unlike measurement and the two users it has no PROXYNODE mode and is held as a Complete DTO,
     * so it is marshalled as an ordinary nested element.
     */
    private TimestampPeriodComplete timestampPeriod;

    /**
     * Stored on its own, so nothing here keeps it equal to the size of entries in the Complete
     * form; whoever fills the DTO must set it.
     */
    @XmlAttribute
    private Integer                numberOfEntries;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight              creationUser;

    /**
     * Both timestamps go through SqlTimestampAdapter to convert the java.sql.Timestamp value for
     * XML.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp              creationDate;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp              reviewedDate;

    /**
     * reviewUser and reviewedDate pair with the reviewed flag, but their setters are independent,
     * so the DTO does not force them to be set together.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight              reviewUser;

    public OPRP05SpotCheckReviewLight() {
    }

    public UserLight getCreationUser() {
        return this.creationUser;
    }

    public void setCreationUser(final UserLight creationUser) {
        this.creationUser = creationUser;
    }

    public UserLight getReviewUser() {
        return this.reviewUser;
    }

    public void setReviewUser(final UserLight reviewUser) {
        this.reviewUser = reviewUser;
    }

    public Boolean getReviewed() {
        return this.reviewed;
    }

    public void setReviewed(final Boolean reviewed) {
        this.reviewed = reviewed;
    }

    public Timestamp getReviewedDate() {
        return this.reviewedDate;
    }

    public void setReviewedDate(final Timestamp reviewedDate) {
        this.reviewedDate = reviewedDate;
    }

    public Timestamp getCreationDate() {
        return this.creationDate;
    }

    public void setCreationDate(final Timestamp creationDate) {
        this.creationDate = creationDate;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public Boolean getValid() {
        return this.valid;
    }

    public void setValid(final Boolean valid) {
        this.valid = valid;
    }

    public TimestampPeriodComplete getTimestampPeriod() {
        return this.timestampPeriod;
    }

    public void setTimestampPeriod(final TimestampPeriodComplete timestampPeriod) {
        this.timestampPeriod = timestampPeriod;
    }

    public Integer getNumberOfEntries() {
        return this.numberOfEntries;
    }

    public void setNumberOfEntries(final Integer numberOfEntries) {
        this.numberOfEntries = numberOfEntries;
    }

    public OPRP05MeasurementLight getMeasurement() {
        return this.measurement;
    }

    public void setMeasurement(final OPRP05MeasurementLight measurement) {
        this.measurement = measurement;
    }

}
