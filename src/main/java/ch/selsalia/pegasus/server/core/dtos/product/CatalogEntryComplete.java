/*
 * Carries one catalog entry, made of a product and its sequence number, for mapping to a
 * CatalogEntry entity and for JAXB XML binding by field.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.CatalogEntry")
public class CatalogEntryComplete extends ADTO {

    /**
     * Written as an XML attribute of the entry element, while the product, with field access,
     * becomes a child element instead.
     */
    @XmlAttribute
    private Integer sequenceNumber;

    /**
     * Declared non-nullable for the DTO mapping and marked as a proxy node for client logic, yet
     * the setter below accepts null without any check.
     */
    @DTOField(nullable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete product;

    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public ProductComplete getProduct() {
        return product;
    }

    public void setProduct(ProductComplete product) {
        this.product = product;
    }

}
