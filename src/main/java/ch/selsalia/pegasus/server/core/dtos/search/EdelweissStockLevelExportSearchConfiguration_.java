/*
 * Static descriptors for the stock-level export search configuration, each created once at class
 * load from a name string and a type descriptor. The set is the same as for the other Edelweiss
 * exports: locations, period, importValidity and transactionValidity.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class EdelweissStockLevelExportSearchConfiguration_ extends DtoModelFactory {

  /**
   * collectionType keeps the generic List<LocationComplete> type on the descriptor.
   */
  public static final DtoField<List<LocationComplete>> locations =
      field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

  public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

  public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

  public static final DtoField<Boolean> transactionValidity = field("transactionValidity", simpleType(Boolean.class));

  /**
   * Private, so the final class cannot be instantiated.
   */
  private EdelweissStockLevelExportSearchConfiguration_() {
    super();
  }

}
