/*
 * Typed descriptors for FelFelSearchConfiguration: qrCode, checkin and date use the same names and
 * types as that class's fields, and locations is a List of LocationComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class FelFelSearchConfiguration_ extends DtoModelFactory {

  public static final DtoField<List<LocationComplete>> locations =
      field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

  public static final DtoField<String> qrCode = field("qrCode", simpleType(String.class));

  public static final DtoField<Boolean> checkin = field("checkin", simpleType(Boolean.class));

  public static final DtoField<PeriodComplete> date = field("date", simpleType(PeriodComplete.class));

  /**
   * Private, so only the static constants are used.
   */
  private FelFelSearchConfiguration_() {
    super();
  }

}
