/*
 * Lists the properties of TransgourmetSettingsComplete as static typed DtoField constants built
 * through the inherited factories. It also includes the clientOId and id identifiers, which the
 * DTO class does not itself declare.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * DtoModelFactory class for DTO TransgourmetSettingsComplete.
 * This is an alternative approach to accessing properties using {@link ch.selsalia.pegasus.server.dtos.metamodel.DtoField}'s.
 */

public final class TransgourmetSettingsComplete_ extends DtoModelFactory{

  public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
  public static final DtoField<Long> id = field("id", simpleType(Long.class));
  /**
   * defaultSupplier is a proxy node in the DTO, but this descriptor records only its declared
   * class, SupplierLight.
   */
  public static final DtoField<SupplierLight> defaultSupplier = field("defaultSupplier", simpleType(SupplierLight.class));
  public static final DtoField<Boolean> purchaseImportActive = field("purchaseImportActive", simpleType(Boolean.class));
  public static final DtoField<Boolean> priceImportActive = field("priceImportActive", simpleType(Boolean.class));
  public static final DtoField<Boolean> updatePurchasePriceAtOrderImport = field("updatePurchasePriceAtOrderImport", simpleType(Boolean.class));
  /**
   * collectionType pairs List.class with an element descriptor, because the raw List.class alone
   * cannot say that the entries are TransgourmetUnitMappingComplete.
   */
  public static final DtoField<List<TransgourmetUnitMappingComplete>> unitMapping = field("unitMapping", collectionType(List.class, simpleType(TransgourmetUnitMappingComplete.class)));

  private TransgourmetSettingsComplete_() {
    //utility class
  }

}
