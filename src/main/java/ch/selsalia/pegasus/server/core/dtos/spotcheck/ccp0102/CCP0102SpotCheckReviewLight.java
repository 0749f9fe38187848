/*
 * Holds the summary form of a spot-check review, mapped to the review entity and extended by the
 * complete form, which adds the entry list. Simple values (name, valid, reviewed, numberOfEntries)
 * are XML attributes; the period, measurement and users are child elements; the production date
 * and both timestamps pass through adapters. Creation and review are each recorded as a user plus
 * a timestamp.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.ccp0102.CCP0102SpotCheckReview")
public class CCP0102SpotCheckReviewLight extends CCP0102SpotCheckReviewReference {

    @XmlAttribute
    private String name;
    @XmlAttribute
    private Boolean valid;
    @XmlAttribute
    private Boolean reviewed;
    /**
     * No annotation, so with field access JAXB writes the period as a nested element, as a
     * structured type requires.
     */
    private TimestampPeriodComplete timestampPeriod;

    /**
     * Proxy-node mode here comes without the read-only flag that the entry class puts on its
     * measurement field.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CCP0102MeasurementLight measurement;

    /**
     * JAXB has no built-in mapping for java.sql.Date, so the adapter converts the value when
     * marshalling and unmarshalling.
     */
    @XmlJavaTypeAdapter(value = SqlDateAdapter.class)
    private Date productionDate;

    /**
     * Carries an entry count on the light form, which has no entry list of its own; nothing in
     * this class ties the count to the list held by the complete form.
     */
    @XmlAttribute
    private Integer numberOfEntries;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight creationUser;

    /**
     * Both timestamps use the timestamp adapter for the same reason the production date uses the
     * date adapter.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationDate;
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp reviewedDate;

    /**
     * Pairs with reviewedDate and reviewed; the three are separate fields and nothing here keeps
     * them consistent.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight reviewUser;

    public Boolean getReviewed() {
        return this.reviewed;
    }

    public void setReviewed( Boolean reviewed ) {
        this.reviewed = reviewed;
    }

    public Timestamp getReviewedDate() {
        return this.reviewedDate;
    }

    public void setReviewedDate( Timestamp reviewedDate ) {
        this.reviewedDate = reviewedDate;
    }

    public UserLight getReviewUser() {
        return this.reviewUser;
    }

    public void setReviewUser( UserLight reviewUser ) {
        this.reviewUser = reviewUser;
    }

    public UserLight getCreationUser() {
        return this.creationUser;
    }

    public void setCreationUser( UserLight creationUser ) {
        this.creationUser = creationUser;
    }

    public Timestamp getCreationDate() {
        return this.creationDate;
    }

    public void setCreationDate( Timestamp creationDate ) {
        this.creationDate = creationDate;
    }

    public String getName() {
        return this.name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public Boolean getValid() {
        return this.valid;
    }

    public void setValid( Boolean valid ) {
        this.valid = valid;
    }

    public TimestampPeriodComplete getTimestampPeriod() {
        return this.timestampPeriod;
    }

    public void setTimestampPeriod( TimestampPeriodComplete timestampPeriod ) {
        this.timestampPeriod = timestampPeriod;
    }

    public Integer getNumberOfEntries() {
        return this.numberOfEntries;
    }

    public void setNumberOfEntries( Integer numberOfEntries ) {
        this.numberOfEntries = numberOfEntries;
    }

    public CCP0102MeasurementLight getMeasurement() {
        return this.measurement;
    }

    public void setMeasurement( CCP0102MeasurementLight measurement ) {
        this.measurement = measurement;
    }

    public Date getProductionDate() {
        return this.productionDate;
    }

    public void setProductionDate( Date productionDate ) {
        this.productionDate = productionDate;
    }

}
