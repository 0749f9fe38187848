/*
 * Carries the header of a HACCP spot check review: its name, its validity and reviewed flags, the
 * period, a haccpSystem flag, and who created and reviewed it and when. It sits between the
 * id-only reference class and the complete class that adds entries, so a header can be moved
 * without its entries. JAXB reads the private fields directly, while the getters and setters are
 * plain pass-throughs. Its fields match the allergen light class except for haccpSystem.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.haccp;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.sql.Timestamp;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.haccp.HACCPSpotCheckReview")
public class HACCPSpotCheckReviewLight extends HACCPSpotCheckReviewReference {

    /**
     * Name and the flags are XML attributes, which only simple values can be. For that reason the
     * period and the users stay as child elements.
     */
    @XmlAttribute
    private String  name;

    @XmlAttribute
    private Boolean valid;

    /**
     * Boxed Boolean, so an unset flag stays null and the attribute is left out of the XML instead
     * of being written as false.
     */
    @XmlAttribute
    private Boolean reviewed;

    /**
     * It has no annotation, so under field access it is written as a child element that holds the
     * whole period.
     */
    private PeriodComplete period;

    /**
     * Also an XML attribute. This field is the one the allergen light class does not have, and
     * both HACCP metamodels list it.
     */
    @XmlAttribute
    private Boolean haccpSystem;

    /**
     * Marked with the PROXYNODE client-logic mode. reviewUser has the same mark, while the period
     * and the dates have none.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight creationUser;

    /**
     * JAXB has no built-in mapping for java.sql.Timestamp, so this adapter converts the value to
     * and from XML.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationDate;

    /**
     * Adapted the same way as creationDate. Nothing here links it to the reviewed flag, so callers
     * keep the two in step.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp reviewedDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight reviewUser;

    /**
     * @return the haccpSystem
     */
    public Boolean getHaccpSystem() {
        // Returns the boxed flag as it is. Unboxing a never-set value throws NullPointerException.
        return this.haccpSystem;
    }

    /**
     * @param haccpSystem
     *            the haccpSystem to set
     */
    public void setHaccpSystem(Boolean haccpSystem) {
        this.haccpSystem = haccpSystem;
    }

    /**
     * @return the name
     */
    public String getName() {
        return this.name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the reviewed
     */
    public Boolean getReviewed() {
        // Returns the wrapper as stored, and it may be null when no review state was set.
        return this.reviewed;
    }

    /**
     * @param reviewed
     *            the reviewed to set
     */
    public void setReviewed(Boolean reviewed) {
        this.reviewed = reviewed;
    }

    /**
     * @return the period
     */
    public PeriodComplete getPeriod() {
        return this.period;
    }

    /**
     * @param period
     *            the period to set
     */
    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    /**
     * @return the creationUser
     */
    public UserLight getCreationUser() {
        return this.creationUser;
    }

    /**
     * @param creationUser
     *            the creationUser to set
     */
    public void setCreationUser(UserLight creationUser) {
        this.creationUser = creationUser;
    }

    /**
     * @return the creationDate
     */
    public Timestamp getCreationDate() {
        return this.creationDate;
    }

    /**
     * @param creationDate
     *            the creationDate to set
     */
    public void setCreationDate(Timestamp creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * @return the reviewedDate
     */
    public Timestamp getReviewedDate() {
        return this.reviewedDate;
    }

    /**
     * @param reviewedDate
     *            the reviewedDate to set
     */
    public void setReviewedDate(Timestamp reviewedDate) {
        this.reviewedDate = reviewedDate;
    }

    /**
     * @return the reviewUser
     */
    public UserLight getReviewUser() {
        return this.reviewUser;
    }

    /**
     * @param reviewUser
     *            the reviewUser to set
     */
    public void setReviewUser(UserLight reviewUser) {
        this.reviewUser = reviewUser;
    }

    /**
     * @return the valid
     */
    public Boolean getValid() {
        // valid and reviewed are set independently, and no rule in this class relates them.
        return this.valid;
    }

    /**
     * @param valid
     *            the valid to set
     */
    public void setValid(Boolean valid) {
        this.valid = valid;
    }

}
