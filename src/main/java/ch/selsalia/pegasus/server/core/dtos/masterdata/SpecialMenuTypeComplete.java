/*
 * Transfer object for a special menu type; it adds two Boolean flags to the menu-type base and
 * writes both as XML attributes.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.SpecialMenuType")
public class SpecialMenuTypeComplete extends AMenuTypeComplete {

    /**
     * Starts as FALSE, so a new instance reports a non-null value until a caller explicitly sets
     * null.
     */
    @XmlAttribute
    private Boolean additional = Boolean.FALSE;

    /**
     * Has no default, so unlike additional it reads as null until set; code that unboxes it must
     * handle that case.
     */
    @XmlAttribute
    private Boolean loadForOnlySPMLOnInbound;

    public Boolean getLoadForOnlySPMLOnInbound() {
        return loadForOnlySPMLOnInbound;
    }

    public void setLoadForOnlySPMLOnInbound(final Boolean loadForOnlySPMLOnInbound) {
        this.loadForOnlySPMLOnInbound = loadForOnlySPMLOnInbound;
    }

    /**
     * @return the additional
     */
    public Boolean getAdditional() {
        return additional;
    }

    /**
     * @param additional the additional to set
     */
    public void setAdditional(final Boolean additional) {
        this.additional = additional;
    }

}
