/*
 * Describes the properties of TransgourmetUnitMappingComplete as static typed DtoField constants:
 * the two Long identifiers, the sourceUnit text and the mappedUnit reference.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * DtoModelFactory class for DTO TransgourmetUnitMappingComplete.
 * This is an alternative approach to accessing properties using {@link ch.selsalia.pegasus.server.dtos.metamodel.DtoField}'s.
 */

public final class TransgourmetUnitMappingComplete_ extends DtoModelFactory{

  public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
  public static final DtoField<Long> id = field("id", simpleType(Long.class));
  /**
   * The field call here receives only a name and a type, so these calls do not pass in the
   * nullable and empty rules that DTOField sets on the DTO.
   */
  public static final DtoField<String> sourceUnit = field("sourceUnit", simpleType(String.class));
  public static final DtoField<UnitComplete> mappedUnit = field("mappedUnit", simpleType(UnitComplete.class));

  private TransgourmetUnitMappingComplete_() {
    //utility class
  }

}
