/*
 * DTO for one supplier that can serve as a purchase alternative, mapped to the Supplier entity.
 * Under field access, name and deliveryDays are written as XML attributes. The price and unit have
 * no attribute annotation, so they are written as nested child elements. All values are plain
 * get/set pairs, and every field may be null because each uses a wrapper or object type.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.Supplier")
public class PurchaseAlternativeSupplier extends ADTO {
    @XmlAttribute
    private String name;


    /**
     * Integer rather than int, so an unset count stays null and the attribute is left out of the
     * XML.
     */
    @XmlAttribute
    private Integer deliveryDays;

    /**
     * Has no XmlAttribute annotation, so it is written as a child element holding the full
     * PriceComplete.
     */
    private PriceComplete pricePerUnit;


    /**
     * Annotated with the PROXYNODE client logic mode, the same mode the other DTOs here use for
     * their referenced master data objects.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UnitComplete unit;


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
     * @return the deliveryDays
     */
    public Integer getDeliveryDays() {
        return this.deliveryDays;
    }


    /**
     * @param deliveryDays the deliveryDays to set
     */
    public void setDeliveryDays(final Integer deliveryDays) {
        this.deliveryDays = deliveryDays;
    }


    /**
     * @return the pricePerUnit
     */
    public PriceComplete getPricePerUnit() {
        return this.pricePerUnit;
    }


    /**
     * @param pricePerUnit the pricePerUnit to set
     */
    public void setPricePerUnit(final PriceComplete pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }


    /**
     * @return the unit
     */
    public UnitComplete getUnit() {
        return this.unit;
    }


    /**
     * @param unit the unit to set
     */
    public void setUnit(final UnitComplete unit) {
        this.unit = unit;
    }

}
