package ch.selsalia.pegasus.server.core.dtos.spotcheck.halal;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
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

/**
 * Summary view of a review, mapped to the same entity as the reference and complete classes. The
 * scalar flags and the count are written as XML attributes; the period, users and dates become
 * child elements.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.halal.HalalSpotCheckReview")
public class HalalSpotCheckReviewLight extends HalalSpotCheckReviewReference {

    /**
     * Attributes are used here only for simple values that have a plain text form.
     */
    @XmlAttribute
    private String name;

    @XmlAttribute
    private Boolean valid;

    @XmlAttribute
    private Boolean reviewed;

    /**
     * Kept as a separate value, so it need not equal the size of the entries list in the complete
     * view.
     */
    @XmlAttribute
    private Integer numberOfEntries;

    private TimestampPeriodComplete timestampPeriod;


    /**
     * The date period of the review, kept beside the timestamp period.
     */
    private PeriodComplete period;

    /**
     * Marked as a proxy node for the client logic, so the user is handled as a reference within
     * this review rather than as an owned child.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight creationUser;

    /**
     * java.sql.Timestamp is not a type JAXB binds directly, so the adapter performs the XML
     * conversion.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationDate;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp reviewedDate;

    /**
     * Handled the same way as creationUser.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight reviewUser;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the reviewed
     */
    public Boolean getReviewed() {
        return reviewed;
    }

    /**
     * @param reviewed the reviewed to set
     */
    public void setReviewed(Boolean reviewed) {
        this.reviewed = reviewed;
    }

    /**
     * @return the creationUser
     */
    public UserLight getCreationUser() {
        return creationUser;
    }

    /**
     * @param creationUser the creationUser to set
     */
    public void setCreationUser(UserLight creationUser) {
        this.creationUser = creationUser;
    }

    /**
     * @return the creationDate
     */
    public Timestamp getCreationDate() {
        return creationDate;
    }

    /**
     * @param creationDate the creationDate to set
     */
    public void setCreationDate(Timestamp creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * @return the reviewedDate
     */
    public Timestamp getReviewedDate() {
        return reviewedDate;
    }

    /**
     * @param reviewedDate the reviewedDate to set
     */
    public void setReviewedDate(Timestamp reviewedDate) {
        this.reviewedDate = reviewedDate;
    }

    /**
     * @return the reviewUser
     */
    public UserLight getReviewUser() {
        return reviewUser;
    }

    /**
     * @param reviewUser the reviewUser to set
     */
    public void setReviewUser(UserLight reviewUser) {
        this.reviewUser = reviewUser;
    }

    /**
     * @return the valid
     */
    public Boolean getValid() {
        return valid;
    }

    /**
     * @param valid the valid to set
     */
    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    /**
     * @return the timestampPeriod
     */
    public TimestampPeriodComplete getTimestampPeriod() {
        return timestampPeriod;
    }

    /**
     * @param timestampPeriod the timestampPeriod to set
     */
    public void setTimestampPeriod(TimestampPeriodComplete timestampPeriod) {
        this.timestampPeriod = timestampPeriod;
    }

    /**
     * @return the numberOfEntries
     */
    public Integer getNumberOfEntries() {
        return numberOfEntries;
    }

    /**
     * @param numberOfEntries the numberOfEntries to set
     */
    public void setNumberOfEntries(Integer numberOfEntries) {
        this.numberOfEntries = numberOfEntries;
    }

    public PeriodComplete getPeriod() {
        return period;
    }

    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }
}
