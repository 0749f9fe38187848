package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

@SuppressWarnings({"all"})
@javax.annotation.Generated(value="Dtos2Dependencies")
public final class HalalSpotCheckSearchConfiguration_ extends DtoModelFactory {
  public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,simpleType(LocationComplete.class)));

  public static final DtoField<String> name = field("name", simpleType(String.class));

  public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

  public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));

  private HalalSpotCheckSearchConfiguration_() {
  }
}
