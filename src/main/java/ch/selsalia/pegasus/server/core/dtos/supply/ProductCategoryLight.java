/*
 * Carries a product category to and from XML, with name, display, code and three flags as
 * attributes, and swaps the in-memory parent object for a numeric id on the wire. JAXB calls
 * beforeMarshal before writing, which copies the parent's cache id into parentCategoryId because
 * the parent field itself is never written. After reading, JAXB calls afterUnmarshal, which climbs
 * the ancestor chain through resolveParent, fetching each parent from the shared XmlCache by that
 * id. The class-level DTO annotation ties this class to the ProductCategory entity and maps parent
 * onto its superCategory field.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.ProductCategory")
@XmlRootElement
@XmlAccessorType(value = XmlAccessType.FIELD)
public class ProductCategoryLight extends ProductCategoryReference {

    /**
     * Shared by resolveParent and beforeMarshal to log any throwable they catch and swallow.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
    private static Logger logger = LoggerFactory.getLogger(ProductCategoryLight.class);

    @XmlAttribute
    private String name;

    /**
     * Marked XmlTransient, so this reference never appears in XML. The link survives a round trip
     * only through parentCategoryId, filled in beforeMarshal and turned back into an object in
     * resolveParent.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(target = "superCategory")
    @XmlTransient
    private ProductCategoryComplete parent;

    /**
     * Holds the parent's cache id for the XML form. Only beforeMarshal writes it, and only when a
     * parent is set; setParent(null) clears it, so a category whose parent was removed marshals
     * with no id.
     */
    @XmlAttribute
    @IgnoreField
    private Long parentCategoryId;

    @XmlAttribute
    private Boolean display;
    @XmlAttribute
    private String code;

    /**
     * This flag and the two commission flags start as false rather than null. An absent attribute
     * therefore leaves them false after unmarshalling as well.
     */
    @IgnoreField
    @XmlAttribute
    private Boolean excludeFromSob = false;

    @XmlAttribute
    private Boolean commissionForCrew = false;

    @XmlAttribute
    private Boolean commissionForAirline = false;


    /**
     * @return the name
     */
    public String getName() {
        return this.name;
    }


    /**
     * @param name the name to set
     */
    public void setName(final String name) {
        this.name = name;
    }


    /**
     * @return the parent
     */
    public ProductCategoryComplete getParent() {
        return this.parent;
    }

    /**
     * @param parent the parent to set
     */
    public void setParent(final ProductCategoryComplete parent) {
        this.parent = parent;
        if (parent == null) {
            this.parentCategoryId = null;
        }
    }

    /**
     * @return the display
     */
    public Boolean getDisplay() {
        return this.display;
    }


    /**
     * @param display the display to set
     */
    public void setDisplay(final Boolean display) {
        this.display = display;
    }


    /**
     * @return the code
     */
    public String getCode() {
        return this.code;
    }


    /**
     * @param code the code to set
     */
    public void setCode(final String code) {
        this.code = code;
    }


    /**
     * @return the excludeFromSob
     */
    public Boolean getExcludeFromSob() {
        return this.excludeFromSob;
    }


    /**
     * @param excludeFromSob the excludeFromSob to set
     */
    public void setExcludeFromSob(final Boolean excludeFromSob) {
        this.excludeFromSob = excludeFromSob;
    }


    /**
     * @return the commissionForCrew
     */
    public Boolean getCommissionForCrew() {
        return this.commissionForCrew;
    }


    /**
     * @param commissionForCrew the commissionForCrew to set
     */
    public void setCommissionForCrew(final Boolean commissionForCrew) {
        this.commissionForCrew = commissionForCrew;
    }


    /**
     * @return the commissionForAirline
     */
    public Boolean getCommissionForAirline() {
        return this.commissionForAirline;
    }


    /**
     * @param commissionForAirline the commissionForAirline to set
     */
    public void setCommissionForAirline(final Boolean commissionForAirline) {
        this.commissionForAirline = commissionForAirline;
    }


    /**
     * @return the parentCategoryId
     */
    public Long getParentCategoryId() {
        return this.parentCategoryId;
    }


    /**
     * @param parentCategoryId the parentCategoryId to set
     */
    public void setParentCategoryId(final Long parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    /**
     * Fetches the object stored in XmlCache under parentCategoryId, casts it and stores it as
     * parent when it is not null. Either way it returns it, so the caller can keep climbing. A
     * miss leaves any existing parent untouched. Any throwable, including a failed cast when the
     * cached object is of another type, is logged and ends in null, which stops afterUnmarshal's
     * loop.
     */
    protected ProductCategoryComplete resolveParent() {
        try {
            ProductCategoryComplete newParent = (ProductCategoryComplete) XmlCache.getXmlCache()
                    .get(this.parentCategoryId);
            if (newParent != null) {
                this.setParent(newParent);
            }
            return newParent;
        } catch (Throwable e) {
            logger.error("", e);
        }
        return null;
    }

    /**
     * JAXB marshal callback. Running before the write is what lets parentCategoryId carry the
     * transient parent. Errors are logged and not rethrown, so marshalling continues without the
     * id.
     */
    public void beforeMarshal(Marshaller m) {
        try {
            if (this.getParent() != null) {
                this.setParentCategoryId(this.getParent().getCacheId());
            }
        } catch (Throwable e) {
            logger.error("", e);
        }
    }


    /**
     * JAXB unmarshal callback. Its Object argument is the enclosing XML object, not the category
     * parent, and it is not used. The loop resolves one ancestor per step. For example, C with id
     * 5 finds B, B with id 2 finds A, and A's lookup returning null ends the walk.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        ProductCategoryLight cat = this;
        while (cat != null) {
            cat = cat.resolveParent();
        }
    }
}
