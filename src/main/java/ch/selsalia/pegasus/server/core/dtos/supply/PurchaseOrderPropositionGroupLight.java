/*
 * Embedded DTO summarising one supplier's group of purchase propositions: when it is first
 * required, the estimated cost, whether it falls in delivery time, a name and the supplier.
 * PurchaseOrderOverview holds a list of these. PurchaseOrderPropositionGroupComplete extends it
 * with the individual positions. The boolean flag and the name are XML attributes, and the other
 * fields become child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Date;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PurchaseOrderPropositionGroupLight extends AEmbeddedDTO {

    /**
     * A java.util.Date, unlike the java.sql dates elsewhere in this package, so no
     * XmlJavaTypeAdapter is attached.
     */
    private Date firstRequired;


    /**
     * @return the firstRequired
     */
    public Date getFirstRequired() {
        return this.firstRequired;
    }


    /**
     * @param firstRequired the firstRequired to set
     */
    public void setFirstRequired(final Date firstRequired) {
        this.firstRequired = firstRequired;
    }

    /**
     * Written as a nested PriceComplete element and stays null until set.
     */
    private PriceComplete estimatedCost;


    /**
     * @return the estimatedCost
     */
    public PriceComplete getEstimatedCost() {
        return this.estimatedCost;
    }


    /**
     * @param estimatedCost the estimatedCost to set
     */
    public void setEstimatedCost(final PriceComplete estimatedCost) {
        this.estimatedCost = estimatedCost;
    }

    /**
     * A Boolean rather than a boolean, so null is a third state and the attribute is left out when
     * unset.
     */
    @XmlAttribute
    private Boolean inDeliveryTime;

    @XmlAttribute
    private String name;


    /**
     * @return the inDeliveryTime
     */
    public Boolean getInDeliveryTime() {
        return this.inDeliveryTime;
    }


    /**
     * @param inDeliveryTime the inDeliveryTime to set
     */
    public void setInDeliveryTime(final Boolean inDeliveryTime) {
        this.inDeliveryTime = inDeliveryTime;
    }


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
     * Uses the PROXYNODE client logic mode, as the other DTOs do for referenced master data such
     * as stores, units and articles.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SupplierLight supplier;


    /**
     * @return the supplier
     */
    public SupplierLight getSupplier() {
        return this.supplier;
    }


    /**
     * @param supplier the supplier to set
     */
    public void setSupplier(final SupplierLight supplier) {
        this.supplier = supplier;
    }

}
