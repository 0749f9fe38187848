/*
 * Summary DTO for a HACCP spot-check review, holding its name, flags, period, entry count, and
 * creation and review audit data, serialised to XML through JAXB field access. The name and the
 * scalar flags become XML attributes, the period and users are written as child elements, and the
 * two timestamps pass through SqlTimestampAdapter. HACCPSpotCheckReviewComplete extends this class
 * with the entry list, and it inherits identity from HACCPSpotCheckReviewReference. Every property
 * is a wrapper type with no default, so each getter returns null until it is set.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.haccp;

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

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.haccp.HACCPSpotCheckReview")
public class HACCPSpotCheckReviewLight extends HACCPSpotCheckReviewReference {


    /**
     * With FIELD access JAXB reads these fields directly, so the getters and setters play no part
     * in XML output. Nothing here ties reviewed to reviewedDate or reviewUser; each is set on its
     * own.
     */
    @XmlAttribute
    private String name;

    @XmlAttribute
    private Boolean valid;

    @XmlAttribute
    private Boolean reviewed;

    /**
     * The period has no XmlAttribute annotation, so it is written as a nested element, since an
     * attribute can hold only a simple value.
     */
    private TimestampPeriodComplete timestampPeriod;

    /**
     * The date period that the older review screens edit, beside the timestamp period.
     */
    private PeriodComplete period;

    @XmlAttribute
    private Boolean haccpSystem;

    /**
     * This is a stored count, not derived from any list. The Complete subclass does not update it
     * when setEntries changes the entries.
     */
    @XmlAttribute
    private Integer numberOfEntries;

    /**
     * Marked PROXYNODE for the client logic layer, as is reviewUser below.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight creationUser;

    /**
     * Both timestamps are converted through SqlTimestampAdapter when written to or read from XML.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationDate;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp reviewedDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight reviewUser;

    public HACCPSpotCheckReviewLight() {
        super();
    }


    public Boolean getHaccpSystem() {
        return haccpSystem;
    }


    public void setHaccpSystem(Boolean haccpSystem) {
        this.haccpSystem = haccpSystem;
    }


    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public Boolean getReviewed() {
        return reviewed;
    }


    public void setReviewed(Boolean reviewed) {
        this.reviewed = reviewed;
    }


    public UserLight getCreationUser() {
        return creationUser;
    }


    public void setCreationUser(UserLight creationUser) {
        this.creationUser = creationUser;
    }


    public Timestamp getCreationDate() {
        return creationDate;
    }


    public void setCreationDate(Timestamp creationDate) {
        this.creationDate = creationDate;
    }


    public Timestamp getReviewedDate() {
        return reviewedDate;
    }


    public void setReviewedDate(Timestamp reviewedDate) {
        this.reviewedDate = reviewedDate;
    }


    public UserLight getReviewUser() {
        return reviewUser;
    }


    public void setReviewUser(UserLight reviewUser) {
        this.reviewUser = reviewUser;
    }


    public Boolean getValid() {
        return valid;
    }


    public void setValid(Boolean valid) {
        this.valid = valid;
    }


    public TimestampPeriodComplete getTimestampPeriod() {
        return timestampPeriod;
    }


    public void setTimestampPeriod(TimestampPeriodComplete timestampPeriod) {
        this.timestampPeriod = timestampPeriod;
    }


    public Integer getNumberOfEntries() {
        return numberOfEntries;
    }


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
