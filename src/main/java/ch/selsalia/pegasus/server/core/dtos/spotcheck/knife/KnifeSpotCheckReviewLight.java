/*
 * Holds the summary view of a knife spot-check review: name, validity and review flags, the check
 * day, an entry count, creation and review audit data, and the department. It adds these to the
 * reference form and is the base of the complete form, which only adds the entry list. Field
 * access drives XML serialization, so the annotations on each field decide whether it is written
 * as an attribute, as an adapted element or as a nested node.
 */
package ch.selsalia.pegasus.server.core.dtos.spotcheck.knife;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.spotcheck.knife.KnifeSpotCheckReview")
public class KnifeSpotCheckReviewLight extends KnifeSpotCheckReviewReference {

    /**
     * Plain strings, Booleans and the Integer count are written as XML attributes and are left out
     * when null. All three Booleans are objects, so each one can be unset as well as true or
     * false.
     */
    @XmlAttribute
    private String name;

    @XmlAttribute
    private Boolean valid;

    /**
     * The flag is stored independently of reviewedDate and reviewUser, and nothing in this class
     * keeps the three consistent with one another.
     */
    @XmlAttribute
    private Boolean reviewed;

    @XmlJavaTypeAdapter(value = SqlDateAdapter.class)
    private Date spotCheckDay;

    /**
     * Kept as its own value rather than computed. In the complete subclass it is not derived from
     * entries.size(), so a review whose count is 5 can carry an entries list of any length.
     */
    @XmlAttribute
    private Integer numberOfEntries;

    /**
     * User and department links carry ClientLogicNodeMode PROXYNODE and are written as nested
     * elements rather than as attributes.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight creationUser;

    /**
     * Both timestamps use SqlTimestampAdapter for XML conversion, matching the adapter used for
     * spotCheckDay.
     */
    @XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
    private Timestamp creationDate;

    @XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
    private Timestamp reviewedDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight reviewUser;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InternalCostCenterComplete department;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public Boolean getReviewed() {
        return reviewed;
    }

    public void setReviewed(Boolean reviewed) {
        this.reviewed = reviewed;
    }

    public Integer getNumberOfEntries() {
        return numberOfEntries;
    }

    public void setNumberOfEntries(Integer numberOfEntries) {
        this.numberOfEntries = numberOfEntries;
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

    public InternalCostCenterComplete getDepartment() {
        return department;
    }

    public void setDepartment(InternalCostCenterComplete department) {
        this.department = department;
    }

    /**
     * The accessors simply get and set the fields: they perform no validation, defaulting or
     * copying, so callers see exactly the object that was stored.
     */
    public Date getSpotCheckDay() {
        return spotCheckDay;
    }

    public void setSpotCheckDay(Date spotCheckDay) {
        this.spotCheckDay = spotCheckDay;
    }

}
