/*
 * Typed descriptors for the ten properties of an equipment template search configuration, each
 * built with field() and the inherited type helpers. locations is the only collection; every other
 * entry is a single value of a simple or DTO type. The class is final with a private constructor,
 * so it only ever supplies its static constants.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;
import java.util.List;

public final class EquipmentTemplateSearchConfiguration_ extends DtoModelFactory {

  public static final DtoField<List<LocationComplete>> locations =
      field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

  /**
   * validityDate is a single java.sql.Timestamp, while period and variantPeriod both use
   * PeriodComplete.
   */
  public static final DtoField<Timestamp> validityDate = field("validityDate", simpleType(Timestamp.class));

  /**
   * This descriptor is separate from period even though both have the same type, so each is found
   * only by its own name string.
   */
  public static final DtoField<PeriodComplete> variantPeriod =
      field("variantPeriod", simpleType(PeriodComplete.class));

  public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

  /**
   * customer is typed as CustomerReference, whereas the other object-valued entries use Complete
   * types.
   */
  public static final DtoField<CustomerReference> customer = field("customer", simpleType(CustomerReference.class));

  public static final DtoField<String> name = field("name", simpleType(String.class));

  public static final DtoField<GalleyEquipmentTypeComplete> galleyEquipmentType =
      field("galleyEquipmentType", simpleType(GalleyEquipmentTypeComplete.class));

  public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

  public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

  public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

  /**
   * Private, so no instance is ever created.
   */
  private EquipmentTemplateSearchConfiguration_() {
    super();
  }

}
