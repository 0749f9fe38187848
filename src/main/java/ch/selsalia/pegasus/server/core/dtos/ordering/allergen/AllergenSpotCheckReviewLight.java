/*
 * Carries the header of an allergen spot check review: its name, its validity and reviewed flags,
 * the period it covers, and who created and reviewed it and when. It sits between the id-only
 * reference class and the complete class that adds entries, so a header can travel without its
 * entries. JAXB reads the private fields directly, and the getters and setters are plain
 * pass-throughs for Java callers.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.allergen;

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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.allergen.AllergenSpotCheckReview")
public class AllergenSpotCheckReviewLight extends AllergenSpotCheckReviewReference {

    /**
     * The name and the two flags are written as XML attributes rather than child elements. Only
     * simple values can map to attributes, so the period and the users stay as elements.
     */
    @XmlAttribute
    private String  name;

    /**
     * Boxed Boolean, so an unset flag stays null and JAXB leaves the attribute out instead of
     * writing false.
     */
    @XmlAttribute
    private Boolean valid;

    @XmlAttribute
    private Boolean reviewed;

    /**
     * It has no annotation, so under field access it is written as a child element that holds the
     * whole complete period.
     */
    private PeriodComplete period;

    /**
     * Marked with the PROXYNODE client-logic mode. reviewUser carries the same mark, but the
     * period and the dates do not.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight creationUser;

    /**
     * JAXB has no built-in mapping for java.sql.Timestamp, so the adapter converts the value to
     * and from its XML form.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp creationDate;

    /**
     * Uses the same adapter as creationDate. Nothing in this class ties it to the reviewed flag,
     * so callers must keep the two consistent.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp reviewedDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight reviewUser;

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
        // Returns the boxed flag as it is. Unboxing it in a condition throws NullPointerException
        // if it was never set.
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
        // valid is set independently of reviewed, and no rule in this class links the two flags.
        return valid;
    }

    /**
     * @param valid the valid to set
     */
    public void setValid(Boolean valid) {
        this.valid = valid;
    }

}
