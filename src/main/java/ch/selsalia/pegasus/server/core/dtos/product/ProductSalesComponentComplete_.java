/*
 * Describes the properties of ProductSalesComponentComplete as static, typed DtoField constants
 * built once through the inherited field and simpleType factories.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ProductSalesComponentComplete_ extends DtoModelFactory {

  /**
   * clientOId and id have no field in ProductSalesComponentComplete itself, yet are listed beside
   * its three own properties.
   */
  public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

  public static final DtoField<Long> id = field("id", simpleType(Long.class));

  public static final DtoField<String> salesProductName = field("salesProductName", simpleType(String.class));

  public static final DtoField<PriceComplete> salesProductPrice = field("salesProductPrice",
          simpleType(PriceComplete.class));

  public static final DtoField<QuantityComplete> componentQuantity = field("componentQuantity",
          simpleType(QuantityComplete.class));

  private ProductSalesComponentComplete_() {}
}
