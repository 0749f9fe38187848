/*
 * One line of an imported order, maps to the JimdoOrderPosition entity and is held in the
 * orderPositions list of JimdoOrderImportComplete. It carries the external item number, quantity,
 * item name and variant as XML attributes, plus the product the line was matched to.
 */
package ch.selsalia.pegasus.server.core.dtos.jimdo;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType (XmlAccessType.FIELD)
@DTO (target = "ch.selsalia.pegasus.server.core.entities.jimdo.JimdoOrderPosition")
public class JimdoOrderPositionComplete extends ADTO {

    @XmlAttribute
    private String externalItemNumber;

    // An Integer wrapper, so a missing quantity is null rather than zero, and arithmetic on it
    // needs a null check first.
    @XmlAttribute
    private Integer quantity;

    @XmlAttribute
    private String itemName;

    @XmlAttribute
    private String variantType;

    // Not an attribute: under FIELD access JAXB writes the whole ProductComplete as a nested
    // element. It is marked PROXYNODE and stays null until setResolvedProduct is called.
    @ClientLogicNodeMode (type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete resolvedProduct;


    // No-argument constructor, which JAXB needs when unmarshalling.
    public JimdoOrderPositionComplete() {
        super();
    }

    public String getVariantType() {
        return variantType;
    }

    public void setVariantType(String variantType) {
        this.variantType = variantType;
    }

    public ProductComplete getResolvedProduct() {
        return resolvedProduct;
    }

    public void setResolvedProduct(ProductComplete resolvedProduct) {
        this.resolvedProduct = resolvedProduct;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getExternalItemNumber() {
        return externalItemNumber;
    }

    public void setExternalItemNumber(String externalItemNumber) {
        this.externalItemNumber = externalItemNumber;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }


}
