/*
 * Static descriptors for an equipment template variant search, with the same names and types as
 * EquipmentTemplateSearchConfiguration_. Each pairs a property name with a type built by the
 * inherited helpers; locations alone is a List, of LocationComplete. The private constructor on
 * the final class leaves the constants as the only usable members.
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

public final class EquipmentTemplateVariantSearchConfiguration_ extends DtoModelFactory {

  public static final DtoField<List<LocationComplete>> locations =
      field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

  /**
   * A single point in time as java.sql.Timestamp, unlike the two PeriodComplete entries below.
   */
  public static final DtoField<Timestamp> validityDate = field("validityDate", simpleType(Timestamp.class));

  /**
   * Kept apart from period although both are PeriodComplete, and each is bound to its own name
   * string.
   */
  public static final DtoField<PeriodComplete> variantPeriod =
      field("variantPeriod", simpleType(PeriodComplete.class));

  public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

  /**
   * Uses CustomerReference, not a Complete DTO like product or galleyEquipmentType.
   */
  public static final DtoField<CustomerReference> customer = field("customer", simpleType(CustomerReference.class));

  public static final DtoField<String> name = field("name", simpleType(String.class));

  public static final DtoField<GalleyEquipmentTypeComplete> galleyEquipmentType =
      field("galleyEquipmentType", simpleType(GalleyEquipmentTypeComplete.class));

  public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

  public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

  public static final DtoField<ProductComplete> product = field("product", simpleType(ProductComplete.class));

  /**
   * Private constructor: the class is never instantiated.
   */
  private EquipmentTemplateVariantSearchConfiguration_() {
    super();
  }

}
