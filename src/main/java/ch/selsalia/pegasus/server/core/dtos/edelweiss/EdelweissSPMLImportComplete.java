/*
 * Links a cabin class and a special menu type to an order quantity. It serializes to XML with
 * FIELD access.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.importer.EdelweissSPMLImport")
public class EdelweissSPMLImportComplete extends ADTO {

    /**
     * `clazz` becomes a child element rather than an attribute and may be null.
     */
    private CabinClassComplete clazz;

    /**
     * `orderQuantity` is a Long wrapper. Null, zero and negative values are stored as given, with
     * no check here.
     */
    @XmlAttribute
    private Long orderQuantity;

    /**
     * `specialMenuType` is marked PROXYNODE, like the reference fields of the flight import DTO.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SpecialMenuTypeComplete specialMenuType;

    public CabinClassComplete getClazz() {
        return clazz;
    }

    public void setClazz(CabinClassComplete clazz) {
        this.clazz = clazz;
    }

    public Long getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(Long orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public SpecialMenuTypeComplete getSpecialMenuType() {
        return specialMenuType;
    }

    public void setSpecialMenuType(SpecialMenuTypeComplete specialMenuType) {
        this.specialMenuType = specialMenuType;
    }
}
