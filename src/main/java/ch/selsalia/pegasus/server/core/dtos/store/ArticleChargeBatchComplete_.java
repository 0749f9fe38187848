/*
 * Static field descriptors for ArticleChargeBatchComplete, each pairing a field's name with its
 * Java type through the inherited field and simpleType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class ArticleChargeBatchComplete_ extends DtoModelFactory {
  public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
  public static final DtoField<Long> id = field("id", simpleType(Long.class));
  public static final DtoField<ArticleChargeComplete> charge = field("charge", simpleType(ArticleChargeComplete.class));
  public static final DtoField<StorePositionLight> position = field("position", simpleType(StorePositionLight.class));
  public static final DtoField<StoreQuantityComplete> quantity = field("quantity", simpleType(StoreQuantityComplete.class));
  public static final DtoField<Timestamp> lastInventory = field("lastInventory", simpleType(Timestamp.class));
  public static final DtoField<String> storeName = field("storeName", simpleType(String.class));
  public static final DtoField<Long> chargeId = field("chargeId", simpleType(Long.class));
  /**
   * Private constructor, so the class serves only as a holder of constants.
   */
  private ArticleChargeBatchComplete_() { }
}
