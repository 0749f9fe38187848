/*
 * Embedded DTO holding two day counts, includedDays and maxIncludedDays, written as XML
 * attributes. Both are Integer, so an unset value is null and its attribute is omitted instead of
 * written as 0. The same pair of values also appears on PurchaseOrderOverview and
 * PurchaseOrderProposition. The class itself does not enforce any relation between the two counts.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PurchaseOrderConfiguration extends AEmbeddedDTO {

    @XmlAttribute
    private Integer includedDays;

    @XmlAttribute
    private Integer maxIncludedDays;

    /**
     * @return the includedDays
     */
    public Integer getIncludedDays() {
        return this.includedDays;
    }

    /**
     * @param includedDays the includedDays to set
     */
    public void setIncludedDays(final Integer includedDays) {
        this.includedDays = includedDays;
    }

    /**
     * @return the maxIncludedDays
     */
    public Integer getMaxIncludedDays() {
        return this.maxIncludedDays;
    }

    /**
     * @param maxIncludedDays the maxIncludedDays to set
     */
    public void setMaxIncludedDays(final Integer maxIncludedDays) {
        this.maxIncludedDays = maxIncludedDays;
    }

}
