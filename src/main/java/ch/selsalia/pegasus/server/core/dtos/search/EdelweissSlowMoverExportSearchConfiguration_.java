/*
 * Typed descriptors for the slow-mover export search configuration. They match the other Edelweiss
 * metamodel classes: a List of LocationComplete, a PeriodComplete and two Boolean validity flags,
 * each bound to its property name.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class EdelweissSlowMoverExportSearchConfiguration_ extends DtoModelFactory {

  public static final DtoField<List<LocationComplete>> locations =
      field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

  public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

  /**
   * Both validity flags use the Boolean wrapper type rather than boolean.
   */
  public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

  public static final DtoField<Boolean> transactionValidity = field("transactionValidity", simpleType(Boolean.class));

  /**
   * Private constructor: only the static constants are used, never an instance.
   */
  private EdelweissSlowMoverExportSearchConfiguration_() {
    super();
  }

}
