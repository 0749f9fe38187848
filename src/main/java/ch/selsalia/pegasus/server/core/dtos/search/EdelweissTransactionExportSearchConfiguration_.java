/*
 * Typed descriptors for the transaction export search configuration: locations as a List of
 * LocationComplete, period as PeriodComplete, and Boolean importValidity and transactionValidity,
 * each bound to its property name string.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class EdelweissTransactionExportSearchConfiguration_ extends DtoModelFactory {

  /**
   * The element descriptor for LocationComplete is wrapped in a List collection type.
   */
  public static final DtoField<List<LocationComplete>> locations =
      field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

  public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

  public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

  public static final DtoField<Boolean> transactionValidity = field("transactionValidity", simpleType(Boolean.class));

  /**
   * Private constructor keeps this a constants-only holder.
   */
  private EdelweissTransactionExportSearchConfiguration_() {
    super();
  }

}
