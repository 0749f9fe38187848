/*
 * Static descriptors for the purchase PDF export search configuration, with the same four entries
 * as EdelweissDataImportSearchConfiguration_: locations, period, importValidity and
 * transactionValidity.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class EdelweissPurchasePDFExportSearchConfiguration_ extends DtoModelFactory {

  /**
   * The List wrapper comes from collectionType around the LocationComplete element descriptor.
   */
  public static final DtoField<List<LocationComplete>> locations =
      field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

  public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

  public static final DtoField<Boolean> importValidity = field("importValidity", simpleType(Boolean.class));

  public static final DtoField<Boolean> transactionValidity = field("transactionValidity", simpleType(Boolean.class));

  /**
   * Private, so the class is never instantiated and serves only as a holder of static constants.
   */
  private EdelweissPurchasePDFExportSearchConfiguration_() {
    super();
  }

}
