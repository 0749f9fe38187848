/*
 * Typed, static descriptors for the properties of a data-import search configuration. Each
 * constant pairs a property name string with a type descriptor built by the inherited field,
 * simpleType and collectionType helpers. The class is final and has a private constructor, so only
 * its constants are ever used.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class EdelweissDataImportSearchConfiguration_ extends DtoModelFactory {

  /**
   * collectionType wraps the LocationComplete element descriptor, so the constant keeps the full
   * List<LocationComplete> type.
   */
  public static final DtoField<List<LocationComplete>> locations =
      field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

  public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

  public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

  public static final DtoField<Boolean> transactionValidity = field("transactionValidity", simpleType(Boolean.class));

  private EdelweissDataImportSearchConfiguration_() {
    super();
  }

}
