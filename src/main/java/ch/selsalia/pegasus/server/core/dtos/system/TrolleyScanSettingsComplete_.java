/*
 * Describes the properties of TrolleyScanSettingsComplete as static typed DtoField constants: the
 * Long identifiers clientOId and id and the five Boolean switches.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * DtoModelFactory class for DTO TrolleyScanSettingsComplete.
 * This is an alternative approach to accessing properties using {@link ch.selsalia.pegasus.server.dtos.metamodel.DtoField}'s.
 */

public final class TrolleyScanSettingsComplete_ extends DtoModelFactory{

  public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
  public static final DtoField<Long> id = field("id", simpleType(Long.class));
  /**
   * The switch constants follow the DTO's field declaration order, not the order of its getters,
   * which start with useTrolleyScan.
   */
  public static final DtoField<Boolean> scanTruck = field("scanTruck", simpleType(Boolean.class));
  public static final DtoField<Boolean> scanTruckSeal = field("scanTruckSeal", simpleType(Boolean.class));
  public static final DtoField<Boolean> useTrolleyScan = field("useTrolleyScan", simpleType(Boolean.class));
  public static final DtoField<Boolean> scanTruckDriver = field("scanTruckDriver", simpleType(Boolean.class));
  public static final DtoField<Boolean> autoGenerateLabels = field("autoGenerateLabels", simpleType(Boolean.class));

  /**
   * The constructor is private so no instance is made; the constants are reached only statically.
   */
  private TrolleyScanSettingsComplete_() {
    //utility class
  }

}
