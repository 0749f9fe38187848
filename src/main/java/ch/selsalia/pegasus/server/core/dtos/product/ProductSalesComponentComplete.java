/*
 * Carries one product sales component between server and clients: the name and price of the sales
 * product plus the component's quantity. It is a JAXB-bound transfer object mapped to the
 * ProductSalesComponent entity.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * The target entity is named in a string, so the compiler does not check it, and renaming the
 * entity leaves this mapping stale.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ProductSalesComponent")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ProductSalesComponentComplete extends ADTO {

  private static final long serialVersionUID = 1L;

  @XmlAttribute
  private String salesProductName;

  private PriceComplete salesProductPrice;

  private QuantityComplete componentQuantity;

  public String getSalesProductName() {
    return this.salesProductName;
  }

  public void setSalesProductName(String salesProductName) {
    this.salesProductName = salesProductName;
  }

  public PriceComplete getSalesProductPrice() {
    return this.salesProductPrice;
  }

  public void setSalesProductPrice(PriceComplete salesProductPrice) {
    this.salesProductPrice = salesProductPrice;
  }

  public QuantityComplete getComponentQuantity() {
    return this.componentQuantity;
  }

  public void setComponentQuantity(QuantityComplete componentQuantity) {
    this.componentQuantity = componentQuantity;
  }
}
